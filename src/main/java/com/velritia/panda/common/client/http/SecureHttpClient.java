/*
 * AsyncHttpClient that follows redirects, uses the default SSL socket factory and a settable
 * timeout, and gives each request its own HTTP context.
 */
package com.velritia.panda.common.client.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpRequest;
import com.loopj.android.http.ResponseHandlerInterface;

import cz.msebera.android.httpclient.client.methods.HttpUriRequest;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.protocol.BasicHttpContext;
import cz.msebera.android.httpclient.protocol.HttpContext;

public class SecureHttpClient extends AsyncHttpClient {

    /**
     * The timeout is 40000 ms. Any exception is printed, and the library defaults stay in place.
     */
    public SecureHttpClient() {
        super();
        setEnableRedirects(true);
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            setTimeout(40000);
            setSSLSocketFactory(sf);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The timeout is in milliseconds, as setTimeout takes it.
     */
    public SecureHttpClient(int network_time_out) {
        super();
        setEnableRedirects(true);
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            setTimeout(network_time_out);
            setSSLSocketFactory(sf);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 每个请求使用自己的HttpContext（共享的context里会互相读到对方的连接，并发请求时报Connection has been shut down）
     */
    @Override
    protected AsyncHttpRequest newAsyncHttpRequest(DefaultHttpClient client, HttpContext httpContext, HttpUriRequest uriRequest,
                                                   String contentType, ResponseHandlerInterface responseHandler, Context context) {
        // The new context reads through to the shared one as its parent but keeps its own writes,
        // so attributes set on the shared context are still seen.
        return super.newAsyncHttpRequest(client, new BasicHttpContext(httpContext), uriRequest, contentType, responseHandler, context);
    }
}
