// 替代 个推 Getui SDK (com.igexin.sdk.message.GTTransmitMessage)：透传消息
package com.igexin.sdk.message;

public class GTTransmitMessage {
    private final byte[] payload;

    public GTTransmitMessage(byte[] payload) {
        this.payload = payload;
    }

    public byte[] getPayload() {
        return payload;
    }
}
