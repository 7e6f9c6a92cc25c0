/*
 * Sends the app's HTTP calls through a shared SecureHttpClient and builds the signed, encrypted
 * body used for the data endpoint. Every send path first runs checkNetwork. When there is no
 * network, checkNetwork reports the failure to the callback, and the method returns null instead
 * of a handle. For the signed posts, buildSignedParams adds session fields and a request time,
 * drops empty values and adds an MD5 sign from buildSignature. The resulting JSON is AES-encrypted
 * into the data field and posted with the common params. Callers must pass MRequestParams and a
 * callback that is also a loopj response handler, since both are cast.
 */
package com.velritia.panda.common.client.http;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.common.tools.CommonParams;
import com.velritia.panda.common.tools.Logger;
import com.velritia.panda.common.tools.Md5Utils;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.module.common.user.UserSession;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;

import crypto.aes.AesCipher;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DefaultHttpRequester implements HttpRequester {

    // CUSTOMIZE HTTP CLIENT
    private static final SecureHttpClient client = new SecureHttpClient();

    /**
     * Uses the shared client with its 40000 ms timeout; returns null after the offline callbacks
     * when no network is available.
     */
    @Override
    public RequestHandle get(Context context, String url, ParamSink params, ResponseCallback callback) {
        if (!checkNetwork(callback)) {
            return null;
        }
        return RequestHandleWrapper.wrap(client.get(context, url, (RequestParams) params, (ResponseHandlerInterface) callback));
    }

    /**
     * The caller's params end up only inside the encrypted data field, and the target is the fixed
     * data URL.
     */
    @Override
    public RequestHandle postSigned(Context context, ParamSink params, ResponseCallback callback) {
        MRequestParams signedParams = new MRequestParams();
        // 公共参数，无需加密
        signedParams.put("params", JSON.toJSONString(CommonParams.getInstance().asMap()));
        // 加密后所有参数合并为data
        signedParams.put("data", AesCipher.encrypt(buildSignedParams((MRequestParams) params).toJSONString()));
        return post(context, ServerUrls.getDataNewsUrl(), signedParams, callback);
    }

    @Override
    public RequestHandle postSignedWithTimeout(Context context, ParamSink params, ResponseCallback callback, int time) {
        MRequestParams signedParams = new MRequestParams();
        // 公共参数，无需加密
        signedParams.put("params", JSON.toJSONString(CommonParams.getInstance().asMap()));
        // 加密后所有参数合并为data
        signedParams.put("data", AesCipher.encrypt(buildSignedParams((MRequestParams) params).toJSONString()));
        
        return postWithTimeout(context, ServerUrls.getDataNewsUrl(), signedParams, callback, time);
    }

    /**
     * Builds a fresh client per call, so the custom timeout never changes the shared client used
     * by the other methods.
     */
    public RequestHandle postWithTimeout(Context context, String url, ParamSink params, ResponseCallback callback, int time) {
        if (!checkNetwork(callback)) {
            return null;
        }
        return RequestHandleWrapper.wrap(new SecureHttpClient(time).post(context, url, (RequestParams) params, (ResponseHandlerInterface) callback));
    }

    @Override
    public RequestHandle post(Context context, String url, ParamSink params, ResponseCallback callback) {
        if (!checkNetwork(callback)) {
            return null;
        }
        return RequestHandleWrapper.wrap(client.post(context, url, (RequestParams) params, (ResponseHandlerInterface) callback));
    }

    @Override
    public RequestHandle put(Context context, String url, ParamSink params, ResponseCallback callback) {
        if (!checkNetwork(callback)) {
            return null;
        }
        return RequestHandleWrapper.wrap(client.put(context, url, (RequestParams) params, (ResponseHandlerInterface) callback));
    }

    /**
     * When offline, runs the whole callback sequence on the calling thread: onStart, then
     * onFailure with NETWORK and a body with code 101, then onFinish. It then returns false so
     * nothing is sent; when online it does not touch the callback.
     */
    @Override
    public boolean checkNetwork(ResponseCallback callback) {
        if (!PermissionUtils.isNetworkAvailable()) {
            callback.onStart();
            JSONObject response = new JSONObject();
            response.put(MRespHandler.CODE_KEY, 101);
            response.put(MRespHandler.MSG_KEY, "当前无网络");
            callback.onFailure(MRespHandler.FailType.NETWORK, response);
            callback.onFinish();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Sorts the list from getParamsList in place by name, in ascending String order; the sort is
     * stable, so pairs with the same name keep their order.
     */
    private List<BasicNameValuePair> sortParams(MRequestParams params) {
        List<BasicNameValuePair> rawParams = params.getParamsList();
        Collections.sort(rawParams, new Comparator<BasicNameValuePair>() {
            public int compare(BasicNameValuePair o1, BasicNameValuePair o2) {
                return compareByName(o1, o2);
            }

            public int compareByName(BasicNameValuePair o1, BasicNameValuePair o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });
        return rawParams;
    }

    /**
     * Joins the sorted pairs as name=value with & between, cuts the last &, appends a constant
     * suffix and takes the MD5. Example: a=1 and b=2 hash the string a=1&b=2 plus the suffix. With
     * no pairs the substring end would be -1 and throw; buildSignedParams always adds reqtime
     * first.
     */
    private String buildSignature(MRequestParams params) {
        StringBuilder signature = new StringBuilder();
        for (BasicNameValuePair param : sortParams(params)) {
            signature.append(param.toString()).append("&");
        }
        return Md5Utils.md5(new StringBuilder(signature.substring(0, signature.length() - 1))
                .append("YOUR_SIGN_SECRET").toString());
    }

    /**
     * Mutates the caller's params: session fields overwrite any caller values, reqtime is in
     * seconds, and empty-valued keys are removed before buildSignature runs, so they are left out
     * of both the JSON and the sign.
     */
    private JSONObject buildSignedParams(MRequestParams params) {
        // 添加session中的参数
        if (UserSession.currentSession() != null) {
            params.put("user_id", UserSession.getUserId());
            params.put("user_type", UserSession.getCurrentRole().value());
            params.put("access_token", UserSession.getAccessToken());

            long storeId = UserSession.getStoreId();
            // A store_id the caller set wins; the session value is used only when it is not -1.
            if (!params.has("store_id") && storeId != -1) { // 请求不存在store_id 从session中获取
                params.put("store_id", storeId);
            }
        }
        // 添加请求时间
        params.put("reqtime", System.currentTimeMillis() / 1000L);
        // 生成json格式
        JSONObject jsonParams = new JSONObject();
        for (BasicNameValuePair param : sortParams(params)) {
            // TextUtils.isEmpty treats null and an empty string alike.
            if (TextUtils.isEmpty(param.getValue())) {
                params.remove(param.getName());
            } else {
                jsonParams.put(param.getName(), param.getValue());
            }
        }
        // 拼接签名添加参数
        jsonParams.put("sign", buildSignature(params));
        // 日志中不输出access_token
        JSONObject loggedParams = jsonParams.clone();
        // Only the copy loses access_token; the returned JSON still carries it.
        loggedParams.remove("access_token");
        Logger.logInfo("params", loggedParams.toJSONString());
        return jsonParams;
    }
}
