/*
 * Static shortcuts that forward unsigned get, post and put to one shared DefaultHttpRequester and
 * return its handle, or null when offline; the signed posts are not exposed here.
 */
package com.velritia.panda.common.client.http;

import android.content.Context;

public class HttpFacade {

    private static DefaultHttpRequester requester = new DefaultHttpRequester();

    public static RequestHandle get(Context context, String url, ParamSink params, ResponseCallback callback) {
        return requester.get(context, url, params, callback);
    }

    public static RequestHandle post(Context context, String url, ParamSink params, ResponseCallback callback) {
        return requester.post(context, url, params, callback);
    }

    public static RequestHandle put(Context context, String url, ParamSink params, ResponseCallback callback) {
        return requester.put(context, url, params, callback);
    }
}
