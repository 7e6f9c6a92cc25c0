/*
 * Request parameters sent as UTF-8 that also serve as the ParamSink the requesters accept.
 */
package com.velritia.panda.common.client.http;

import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.List;

public class MRequestParams extends RequestParams implements ParamSink {

    public MRequestParams() {
        super();
        setContentEncoding("utf-8");
    }

    /**
     * Made public so DefaultHttpRequester can read and sort the pairs.
     */
    @Override
    public List<BasicNameValuePair> getParamsList() {
        return super.getParamsList();
    }

    public void putApiType(String apiType) {
        super.put("api_type", apiType);
    }
}
