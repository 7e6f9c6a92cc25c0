/*
 * Wraps each account, device, refund-password, SMS and login endpoint as an RxJava Observable of a
 * Gson JsonElement. Every public method builds an MRequestParams with params(), which sets only
 * the API type. It then adds its own fields and hands the set to post(), which runs the signed
 * request through the single shared requester. Results arrive through the handler callbacks and
 * are re-emitted to the subscriber, and failures become an Exception whose message is ready to
 * show. Nothing is sent until an Observable is subscribed, because the request starts inside
 * Observable.create.
 */
package api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.velritia.panda.common.client.http.DefaultHttpRequester;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.common.PerfectInfo;

import io.reactivex.Observable;

/**
 * 账户相关接口，每个请求是一次签名的postSigned，发出解密后的返回结果（code、msg、data）
 */
public class AccountApi {

    /**
     * One static requester serves every call in this class, so all requests share it whoever the
     * caller is.
     */
    private static final DefaultHttpRequester requester = new DefaultHttpRequester();

    /**
     * 收款设备（智能盒子、收款码、POS）
     */
    public static Observable<JsonElement> getDevices() {
        return post(params("getDevices"));
    }

    /**
     * 退款
     */
    public static Observable<JsonElement> refundOrder(String orderNo) {
        MRequestParams params = params("refundOrder");
        params.put("order_no", orderNo);
        return post(params);
    }

    /**
     * 收款设备列表
     */
    public static Observable<JsonElement> getCashEquipmentList() {
        return post(params("getCashEquipmentList"));
    }

    /**
     * 验证退款密码（修改前）
     */
    public static Observable<JsonElement> verifyPassword(String password) {
        MRequestParams params = params("verifyPassword");
        params.put("password", password);
        return post(params);
    }

    /**
     * 发送重置退款密码的短信验证码
     */
    public static Observable<JsonElement> sendSmsCode() {
        return post(params("sendSmsCode"));
    }

    /**
     * 校验短信验证码
     */
    public static Observable<JsonElement> verifySmsCode(String code) {
        MRequestParams params = params("verifySmsCode");
        params.put("code", code);
        return post(params);
    }

    /**
     * 退款时验证退款密码
     */
    public static Observable<JsonElement> verifyRefundPassword(String password) {
        MRequestParams params = params("verifyRefundPassword");
        params.put("password", password);
        return post(params);
    }

    /**
     * 设置新的退款密码
     */
    public static Observable<JsonElement> resetRefundPassword(String password) {
        MRequestParams params = params("resetRefundPassword");
        params.put("password", password);
        return post(params);
    }

    /**
     * 店铺扩展信息
     */
    public static Observable<JsonElement> getStoreInfo() {
        return post(params("getStoreInfo"));
    }

    /**
     * 保存换购金额，storeId为空时使用当前店铺
     */
    public static Observable<JsonElement> saveHuangouAmount(String storeId, String amount) {
        MRequestParams params = params("saveHuangouAmount");
        // Both values are sent as given strings; this method neither formats nor validates the
        // amount.
        params.put("store_id", storeId);
        params.put("huangou_amount", amount);
        return post(params);
    }

    /**
     * 提交完善资料
     */
    public static Observable<JsonElement> submitPerfectInfo(PerfectInfo perfectInfo, String licenseType) {
        MRequestParams params = params("submitPerfectInfo");
        // The whole object is serialized by fastjson into one JSON string, so the server receives
        // perfect_info as a single text field, not as separate form fields.
        params.put("perfect_info", JSON.toJSONString(perfectInfo));
        params.put("license_type", licenseType);
        return post(params);
    }

    /**
     * 设置优惠是否叠加，1叠加 0不叠加
     */
    public static Observable<JsonElement> setDiscountOverlay(int isAllDiscounts) {
        MRequestParams params = params("setDiscountOverlay");
        // Sent as an int; this method rejects no value, so anything other than 1 or 0 reaches the
        // server unchanged.
        params.put("is_all_discounts", isAllDiscounts);
        return post(params);
    }

    /**
     * 添加/修改收款设备，返回设备扫码用的二维码（org）
     */
    public static Observable<JsonElement> submitEquipment(int networkType, String equipmentSn, String wifiName, String wifiPwd) {
        MRequestParams params = params("submitEquipment");
        // All four values are sent as given: the network type as an int, the rest as strings.
        params.put("network_type", networkType);
        params.put("equipment_sn", equipmentSn);
        params.put("wifi_name", wifiName);
        params.put("wifi_pwd", wifiPwd);
        return post(params);
    }

    /**
     * 发送找回/设置登录密码的短信验证码
     */
    public static Observable<JsonElement> sendResetSms(String phone) {
        MRequestParams params = params("sendResetSms");
        params.put("phone", phone);
        return post(params);
    }

    /**
     * 校验找回/设置登录密码的短信验证码，返回pw_status、user_id
     */
    public static Observable<JsonElement> verifySms(String phone, String code) {
        MRequestParams params = params("verifySms");
        params.put("phone", phone);
        params.put("code", code);
        return post(params);
    }

    /**
     * 设置新的登录密码，code为验证码
     */
    public static Observable<JsonElement> resetPassword(String code, String password, String phone, String type, String userId) {
        MRequestParams params = params("resetPassword");
        params.put("code", code);
        params.put("password", password);
        params.put("phone", phone);
        params.put("type", type);
        params.put("user_id", userId);
        return post(params);
    }

    /**
     * 主店短信验证码登录
     */
    public static Observable<JsonElement> loginMainStoreBySms(String phone, String code) {
        // The three SMS logins differ only in API type and share smsLogin for the phone and code
        // fields.
        return smsLogin("loginMainStoreBySms", phone, code);
    }

    /**
     * 收银员短信验证码登录
     */
    public static Observable<JsonElement> loginCashierBySms(String phone, String code) {
        return smsLogin("loginCashierBySms", phone, code);
    }

    /**
     * 财务短信验证码登录
     */
    public static Observable<JsonElement> loginFinanceBySms(String phone, String code) {
        return smsLogin("loginFinanceBySms", phone, code);
    }

    /**
     * Common body of the role-specific SMS logins: the API type selects the role, and phone and
     * code are the only extra fields.
     */
    private static Observable<JsonElement> smsLogin(String apiType, String phone, String code) {
        MRequestParams params = params(apiType);
        params.put("phone", phone);
        params.put("code", code);
        return post(params);
    }

    /**
     * Every request starts here with a fresh parameter set holding only the API type, so fields
     * never carry over between calls.
     */
    private static MRequestParams params(String apiType) {
        MRequestParams params = new MRequestParams();
        params.putApiType(apiType);
        return params;
    }

    /**
     * 签名请求，成功时发出返回结果，失败时以msg结束
     */
    static Observable<JsonElement> post(final MRequestParams params) {
        // Each subscription runs its own postSigned call, so subscribing twice sends the request
        // twice.
        return Observable.create(emitter -> requester.postSigned(null, params, new MRespHandler() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(JSONObject response) {
                // The fastjson response is serialized to a string and reparsed as a Gson tree, so
                // subscribers only ever see JsonElement.
                emitter.onNext(JsonParser.parseString(response.toJSONString()));
            }

            @Override
            public void onFailure(FailType failType, JSONObject errorResp) {
                // The message is chosen in order: the server's msg from the error body, then a
                // timeout text when failType is TIMEOUT, then a generic network text. tryOnError
                // does not route the error to the global handler if the subscriber has already
                // disposed.
                String msg = errorResp != null ? errorResp.getString(MSG_KEY) : null;
                emitter.tryOnError(new Exception(msg != null ? msg : failType == FailType.TIMEOUT ? "请求超时，请稍后重试" : "网络异常，请稍后重试"));
            }

            @Override
            public void onFinish() {
                // Completes the stream. If this follows a failure, the completion is dropped,
                // since the emitter has already terminated with the error.
                emitter.onComplete();
            }
        }.setShowErrorToast(false)));
    }
}
