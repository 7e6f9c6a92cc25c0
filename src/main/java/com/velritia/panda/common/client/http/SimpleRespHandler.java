/*
 * Handler with empty onStart, onSuccess and onFinish, so only MRespHandler's failure handling and
 * toasts take effect.
 */
package com.velritia.panda.common.client.http;

import com.alibaba.fastjson.JSONObject;

/**
 * 简单回调对应
 */
public class SimpleRespHandler extends MRespHandler {
    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(JSONObject response) {

    }

    @Override
    public void onFinish() {

    }
}
