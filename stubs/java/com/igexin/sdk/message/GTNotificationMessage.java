// 替代 个推 Getui SDK (com.igexin.sdk.message.GTNotificationMessage)：通知消息
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
