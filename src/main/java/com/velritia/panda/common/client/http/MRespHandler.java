/*
 * Base response handler. loopj hands it the raw body, decodeResponse decrypts and parses it, and
 * handleSuccess or handleFailure turn the result into onSuccess or onFailure with a FailType. Code
 * 100 is success, 142 forces logout, and any other code is a RESPONSE failure. Before any callback
 * it checks that the target host is still alive. It calls onFinish itself, so the library's finish
 * message is swallowed.
 */
package com.velritia.panda.common.client.http;

import android.app.Activity;
import android.os.Build;
import android.os.Message;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.tools.Logger;
import com.loopj.android.http.BaseJsonHttpResponseHandler;

import crypto.aes.AesCipher;
import cz.msebera.android.httpclient.Header;

import java.util.regex.Pattern;

public abstract class MRespHandler extends BaseJsonHttpResponseHandler implements ResponseCallback {

    private final String TAG = MRespHandler.class.getSimpleName();

    public static final String CODE_KEY = "code";
    public static final String MSG_KEY = "msg";
    public static final String DATA_KEY = "data";
    private final String NO_DATA_MSG = "没有有效信息";
    private final String TIMEOUT_MSG = "请求超时，请稍后重试";
    private final String NETWORK_ERROR_MSG = "网络异常，请稍后重试";

    /**
     * Host whose lifecycle gates the callbacks; null means no gating.
     */
    protected Object target;
    private boolean showErrorToast;
    private boolean showResponseToast;

    public MRespHandler() {
        this(null);
    }

    public MRespHandler(Object target) {
        this.target = target;
        showErrorToast = true;
        showResponseToast = true;
    }

    public MRespHandler setShowErrorToast(boolean showErrorToast) {
        this.showErrorToast = showErrorToast;
        return this;
    }

    public MRespHandler setShowResponseToast(boolean showResponseToast) {
        this.showResponseToast = showResponseToast;
        return this;
    }

    /**
     * Example: an Activity already finishing gets no onStart.
     */
    @Override
    protected void handleMessage(Message message) {
        // 宿主存活时才回调onStart()；onFinish()由handleSuccess/handleFailure回调，不重复
        if ((message.what == START_MESSAGE && !isHostAlive()) || message.what == FINISH_MESSAGE) {
            return;
        }
        super.handleMessage(message);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        handleSuccess(statusCode, headers, rawJsonResponse, (JSONObject) response);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, Object errorResponse) {
        handleFailure(statusCode, headers, throwable, rawJsonData, (JSONObject) errorResponse);
    }

    /**
     * 网络请求成功处理（AsyncHttpClient）
     */
    public void handleSuccess(int statusCode, Header[] headers, String rawResult, JSONObject jsonResult) {
        // If the host is gone, nothing runs, not even onFinish. Otherwise onFinish runs once after
        // the code branch, even if that branch threw.
        try {
            if (!isHostAlive()) {
                return;
            }
            // A body without code becomes a SERVER failure with code set to the string 101; the
            // message is the network text in debug builds and the no-data text otherwise.
            if (!jsonResult.containsKey(CODE_KEY)) {
                jsonResult.put(CODE_KEY, "101");
                jsonResult.put(MSG_KEY, MApplication.isDebug ? NETWORK_ERROR_MSG : NO_DATA_MSG);
                onFailure(FailType.SERVER, jsonResult);
            } else {
                switch (jsonResult.getIntValue(CODE_KEY)) {
                    case 100:
                        if("".equals(jsonResult.getString(MSG_KEY))){
                            jsonResult.put(MSG_KEY, null);
                        }
                        String data = jsonResult.getString(DATA_KEY);
                        // A data value of {} with only spaces inside, or of only spaces, is stored
                        // as null, so subclasses can test data for null.
                        if(data != null && (Pattern.matches("^\\{[ ]*\\}$",data) || Pattern.matches("^[ ]*$",data))){
                            jsonResult.put(DATA_KEY, null);
                        }
                        dispatchSuccess(jsonResult);
                        break;
                    // Shows the server message and logs out; neither onSuccess nor onFailure is
                    // called, but onFinish still is.
                    case 142:
                        ToastUtils.showMessage(jsonResult.getString(MSG_KEY));
                        MApplication.logout();
                        break;
                    default:
                        onFailure(FailType.RESPONSE, jsonResult);
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onFinish();
    }

    /**
     * 网络请求失败处理（AsyncHttpClient）
     */
    public void handleFailure(int statusCode, Header[] headers, Throwable throwable, String rawErrorResponse, JSONObject jsonErrorResponse) {
        try {
            Logger.logInfo(TAG, "onFailure:" + rawErrorResponse);
            if (!isHostAlive()) {
                return;
            }
            // Status 0 means no HTTP reply arrived and is reported as TIMEOUT; any other status is
            // SERVER.
            if (statusCode == 0) {
                onFailure(FailType.TIMEOUT, jsonErrorResponse);
            } else {
                onFailure(FailType.SERVER, jsonErrorResponse);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        onFinish();
    }

    @Override
    protected Object parseResponse(String rawJsonData, boolean isFailure) throws Throwable {
        return decodeResponse(rawJsonData, isFailure);
    }

    /**
     * 响应数据解析
     */
    protected JSONObject decodeResponse(String rawResponse, boolean useJsonStreamer) throws Throwable {
        // 解密
        JSONObject jsonObject = null;
        // Holds the raw body until decryption returns, then the decrypted text, which the catch
        // below scans.
        String response = rawResponse;
        try {
            Logger.logInfo(TAG, rawResponse);
            response = AesCipher.decrypt(rawResponse);
            Logger.logInfo(TAG, response);
            jsonObject = JSON.parseObject(response);
            // A null parse result, as for blank text, is replaced by a code-101 body.
            if (null == jsonObject) {
                jsonObject = new JSONObject();
                jsonObject.put("code", 101);
                if (MApplication.isDebug) {
                    jsonObject.put("msg", "返回结果无法解析");
                } else {
                    jsonObject.put("msg", NO_DATA_MSG);
                }
            }
        } catch (JSONException e) {
            // 无法解密或解析时返回默认错误
            jsonObject = new JSONObject();
            // Only JSONException is caught. A text containing the server's signature-check error
            // gets its own message.
            jsonObject.put("code", 101);
            jsonObject.put("msg", NO_DATA_MSG);
            if (response.contains("验签错误"))
                jsonObject.put("msg", "服务器安全验证失败，请勿非法使用");
        }
        return jsonObject;
    }

    /**
     * Hook called first by the default onFailure with the error body.
     */
    protected void onDataReceived(JSONObject response) { }

    /**
     * 分发成功回调
     *
     * @param jsonResult
     */
    private void dispatchSuccess(JSONObject jsonResult) {
        // An exception from onSuccess is caught and shown as a toast, so onFinish still runs.
        // Debug builds show its message; release builds use showErrorToast and obey its flag.
        try {
            onSuccess(jsonResult);
        } catch (Exception e) {
            e.printStackTrace();
            if (MApplication.isDebug) {
                ToastUtils.showError(MApplication.getContext(), e.getMessage());
            } else {
                showErrorToast(NO_DATA_MSG);
            }
        }
    }

    /**
     * An Activity must have a base context and be neither finishing nor, from API 17, destroyed. A
     * support Fragment must have a context and be neither removing nor detached. Any other target
     * type counts as dead, so its onStart and both handle methods are skipped.
     */
    private boolean isHostAlive() {
        if (target == null) {
            return true;
        }
        if (target instanceof Activity) {
            Activity activity = ((Activity) target);

            boolean isFinishing = activity.isFinishing();
            boolean isDestroyed = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                isDestroyed = activity.isDestroyed();
            }
            return activity.getBaseContext() != null && !isFinishing && !isDestroyed;
        } else if (target instanceof Fragment) {
            Fragment fragment = ((Fragment) target);

            return fragment.getContext() != null && !fragment.isRemoving() && !fragment.isDetached();
        }
        return false;
    }

    /**
     * RESPONSE shows the server message only when both showResponseToast and showErrorToast are
     * on; the other types use fixed texts.
     */
    @Override
    public void onFailure(FailType failType, JSONObject errorResp) {
        onDataReceived(errorResp);
        switch (failType) {
            case RESPONSE:
                if (showResponseToast) {
                    showInfoToast(errorResp.getString(MSG_KEY));
                }
                break;
            case NETWORK:
                showErrorToast("无网络");
                break;
            case TIMEOUT:
                showInfoToast("请求超时，请稍后重试");
                break;
            case SERVER:
                showInfoToast("网络异常，请稍后重试");
                break;
        }
    }

    private void showErrorToast(String msg) {
        if (!showErrorToast) {
            return;
        }
        ToastUtils.showError(msg);
    }

    /**
     * Gated by the same showErrorToast flag.
     */
    private void showInfoToast(String msg) {
        if (!showErrorToast) {
            return;
        }
        ToastUtils.showInfo(msg);
    }

    /**
     * NETWORK comes from checkNetwork, TIMEOUT from status 0, SERVER from other HTTP failures or a
     * missing code, RESPONSE from codes other than 100 and 142.
     */
    public enum FailType {
        RESPONSE,
        NETWORK,
        TIMEOUT,
        SERVER
    }
}
