/*
 * Callbacks for one request, in order: onStart, then onSuccess or onFailure, then onFinish.
 */
package com.velritia.panda.common.client.http;

import com.alibaba.fastjson.JSONObject;

public interface ResponseCallback {

    void onStart();

    void onSuccess(JSONObject response);

    void onFailure(MRespHandler.FailType failType, JSONObject errorResp);

    void onFinish();
}
