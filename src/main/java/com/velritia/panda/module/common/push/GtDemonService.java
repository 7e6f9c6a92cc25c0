package com.velritia.panda.module.common.push;

import com.igexin.sdk.PushService;

/**
 * 功能：个推的推送服务（个推 SDK 要求由应用声明的自定义 PushService）
 */
public class GtDemonService extends PushService {
}
