// 替代 个推 Getui SDK (com.igexin.sdk.message.GTCmdMessage)：命令回执（绑定别名等）
package com.igexin.sdk.message;

public class GTCmdMessage {
    private final int action;
    private final String code;

    public GTCmdMessage(int action, String code) {
        this.action = action;
        this.code = code;
    }

    @Override
    public String toString() {
        return "GTCmdMessage{action=" + action + ", code=" + code + "}";
    }
}
