/*
 * Builds and sends signed POST requests. newRequest returns a RequestBuilder that gathers an API
 * type and key/value pairs into one MRequestParams. send passes them, with the caller's
 * MRespHandler, to the host's HTTP client and context. When host is null, it uses this helper's
 * own requester with a null context.
 */
package com.velritia.panda.base.activity;

import app.ui.BaseView;

import com.velritia.panda.common.client.http.DefaultHttpRequester;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;

public class RequestHelper {

    public BaseView host;//所属的base对象
    /**
     * Made on the first send with no host, then reused by every later builder of this helper.
     */
    private DefaultHttpRequester client;


    public RequestHelper(BaseView host) {
        this.host = host;
    }

    protected RequestBuilder newRequest() {
        return new RequestBuilder();
    }

    public class RequestBuilder {

        MRequestParams params;

        RequestBuilder() {
            params = new MRequestParams();
        }

        public RequestBuilder setApiType(String api) {
            params.putApiType(api);
            return this;
        }

        public RequestBuilder putParam(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public RequestBuilder send(MRespHandler handler) {
            if (host == null) {
                // 没有所属对象时使用自己的客户端
                if (client == null) {
                    client = new DefaultHttpRequester();
                }
                client.postSigned(null, params, handler);
            } else {
                host.getHttpClient().postSigned(host.getContext(), params, handler);
            }

            return this;
        }
    }


}
