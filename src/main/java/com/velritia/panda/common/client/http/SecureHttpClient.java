package com.velritia.panda.common.client.http;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.MySSLSocketFactory;

import java.security.KeyStore;

public class SecureHttpClient extends AsyncHttpClient {

    public SecureHttpClient() {
        super();
        setEnableRedirects(true);
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            MySSLSocketFactory sf = new MySSLSocketFactory(trustStore);
            sf.setHostnameVerifier(MySSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            setTimeout(40000);
            setSSLSocketFactory(sf);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public SecureHttpClient(int network_time_out) {
        super();
        setEnableRedirects(true);
        try {
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            MySSLSocketFactory sf = new MySSLSocketFactory(trustStore);
            sf.setHostnameVerifier(MySSLSocketFactory.ALLOW_ALL_HOSTNAME_VERIFIER);
            setTimeout(network_time_out);
            setSSLSocketFactory(sf);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
