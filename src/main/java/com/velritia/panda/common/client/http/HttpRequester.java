/*
 * Contract for sending requests: signed posts to a fixed endpoint, plain calls to any URL, and a
 * network check that fails the callback directly when offline.
 */
package com.velritia.panda.common.client.http;

import android.content.Context;

public interface HttpRequester {

    RequestHandle postSigned(Context context, ParamSink params, ResponseCallback callback);

    RequestHandle postSignedWithTimeout(Context context, ParamSink params, ResponseCallback callback, int time);

    RequestHandle get(Context context, String url, ParamSink params, ResponseCallback callback);

    boolean checkNetwork(ResponseCallback callback);

    RequestHandle post(Context context, String url, ParamSink params, ResponseCallback callback);

    RequestHandle put(Context context, String url, ParamSink params, ResponseCallback callback);
}
