package pay;

import android.app.Activity;

import com.velritia.panda.base.widget.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付, 结果由 WXPayEntryActivity 以 CardServePayEvent 发出
 */
public class WxPayHelper {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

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
        req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        req.packageValue = "Sign=WXPay";
        api.sendReq(req);
    }
}
