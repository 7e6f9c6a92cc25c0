/*
 * Launches WeChat Pay for an order the server has already prepaid. It registers the app with the
 * WeChat SDK and stops with a warning if WeChat is missing. Otherwise it fills a PayReq, signs it
 * locally and sends it. The sign is the uppercase MD5 hex of the parameter string with the key
 * appended.
 */
package pay;

import android.app.Activity;

import com.velritia.panda.base.widget.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.security.MessageDigest;

/**
 * 微信支付, 结果由 WXPayEntryActivity 以 CardServePayEvent 发出
 */
public class WxPayHelper {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
    /** 商户平台 API 密钥, 用于 APP 调起支付的签名 */
    public static final String API_KEY = "YOUR_WECHAT_API_KEY";

    private Activity activity;

    public WxPayHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 调起微信支付
     */
    public void startPay(String mchId, String prepayId, String nonceStr) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity.getApplicationContext(), APP_ID, true);
        api.registerApp(APP_ID);
        if (!api.isWXAppInstalled()) {
            ToastUtils.showWarning(activity, "请先安装微信客户端");
            return;
        }
        PayReq req = new PayReq();
        req.appId = APP_ID;
        req.partnerId = mchId;
        req.prepayId = prepayId;
        req.nonceStr = nonceStr;
        // The timestamp is in seconds: the current millis divided by 1000.
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.packageValue = "Sign=WXPay";
        // The string lists the fields in alphabetical key order with exactly the values set on
        // req, so any change here changes the sign.
        req.sign = sign("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
                + "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp);
        api.sendReq(req);
    }

    /**
     * 调起支付的签名: 参数按字典序拼接后加 key 的 MD5 (大写)
     */
    private static String sign(String params) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest((params + "&key=" + API_KEY).getBytes("UTF-8"))) {
                // b & 0xff maps the signed byte to 0–255, so each byte gives two hex digits, and
                // -1 becomes FF.
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
