/*
 * Robolectric tests for the VIP card purchase and service-fee screens, paid through WeChat Pay.
 * Before each test, the main store logs in and a WeChat package with a signature and a pay entry
 * class is installed in the shadow package manager, so the WeChat SDK accepts the app's pay
 * requests. weChatReceivesPayRequest captures the Intent sent to WeChat and returns its prepay id.
 * weChatAnswers sends a pay response back into WXPayEntryActivity the way the SDK delivers one.
 * Whether a screen treats an order as paid depends on the server order too: the tests mark it paid
 * with payLastOrder before a success answer. Paying screens are kept in payers and unregistered
 * from EventBus after each test.
 */
package com.velritia.panda.vipcard;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velritia.panda.R;
import com.velritia.panda.module.store.marketing.vipcard.VipCardBuyActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardBuyDetailActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardBuyRecordActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardBuyResultActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardEvent;
import com.velritia.panda.module.store.marketing.vipcard.VipCardPayRecordActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardServeDetailActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardServePayActivity;
import com.velritia.panda.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import standin.VipCardApis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The VIP cards: buying card quota through WeChat Pay (the vendor's billing: unpaid until the stand-in is
 * told the order is paid), the purchase records, the service-fee records and paying the service fee.
 */
public class VipCardBuyTest extends VipCardTestBase {
    /** The signing certificate of the WeChat app, as the WeChat SDK checks it. */
    private static final String WECHAT_SIGNATURE = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /**
     * Runs before each test, so every screen starts with the main store logged in and WeChat
     * already installed.
     */
    @Before
    public void loginMainWithWeChat() {
        loginStore("13800000001");
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // The SDK compares this signature with the one it expects for WeChat. Without it, or
        // without the package, the pay request would not be sent.
        wechat.signatures = new Signature[] {new Signature(WECHAT_SIGNATURE)};
        wechat.applicationInfo = new ApplicationInfo();
        wechat.applicationInfo.packageName = "com.tencent.mm";
        wechat.applicationInfo.metaData = new Bundle();
        // The meta-data names WeChat's pay entry class, which the SDK reads to address the pay
        // request.
        wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME", "com.tencent.mm.ui.PayEntryUI");
        shadowOf(app.getPackageManager()).installPackage(wechat);
    }

    /** Screens waiting for WeChat's answer; they stop listening when the test ends (the run keeps them alive). */
    private final java.util.List<Object> payers = new java.util.ArrayList<>();

    /**
     * Each screen that waited for a pay answer is unregistered. Otherwise a screen kept alive
     * would still receive pay events in later tests.
     */
    @After
    public void stopListening() {
        for (Object payer : payers) {
            EventBus.getDefault().unregister(payer);
        }
    }

    /** WeChat takes the pay request; returns its prepay id. */
    private String weChatReceivesPayRequest(android.app.Activity payer) {
        // The screen is recorded before the checks, so it is unregistered even if an assertion
        // below fails.
        payers.add(payer);
        // The pay request must be addressed to WeChat's package and carry a signature. The prepay
        // id it returns is what the test checks, for example that it starts with "wx".
        Intent toWeChat = waitForNext(payer);
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        assertNotNull(toWeChat.getStringExtra("_wxapi_payreq_sign"));
        return toWeChat.getStringExtra("_wxapi_payreq_prepayid");
    }

    /** WeChat answers the app's pay entry screen the way the SDK carries it. */
    private static void weChatAnswers(int errCode) {
        // The response's fields are written into a bundle together with the SDK's token key. The
        // bundle is then sent to this app's pay entry class through the SDK's own sender, which
        // must report success.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        extras.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = extras;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // The Intent the SDK started is replayed into a real WXPayEntryActivity. The entry screen
        // must finish after passing the answer on.
        Intent entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(WXPayEntryActivity.class, entry).setup().get().isFinishing());
    }

    /** Hears the dashboard's refresh event. */
    public static class CardEvents {
        /**
         * Holds the latest event, and stays null until one arrives.
         */
        VipCardEvent last;

        public void onEvent(VipCardEvent e) {
            last = e;
        }
    }

    @Test
    public void unpaidPurchaseGivesNoCards() {
        // At 0.5 each, "¥50" on the button means a default of 100 cards. Typing 30 gives 30 × 0.5
        // = 15, so the button must then show "¥15".
        VipCardBuyActivity buy = start(VipCardBuyActivity.class, new Intent().putExtra("remain", "8").putExtra("price", 0.5f));
        assertTrue(texts(buy).contains("当前剩余张数：8张"));
        assertTrue(texts(buy), texts(buy).contains("¥50 立即购买"));
        tap(buy, R.id.vcb_num);
        type(buy, R.id.vcb_num, "30");
        assertTrue(texts(buy), texts(buy).contains("¥15 立即购买"));
        tap(buy, R.id.vcb_buy);
        assertTrue(weChatReceivesPayRequest(buy).startsWith("wx"));
        // A cancelled payment shows the unpaid toast and never starts the result screen.
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL);
        waitForToast("未支付");
        assertNull(shadowOf(buy).getNextStartedActivity());
    }

    @Test
    public void paidPurchaseShowsTheResultAndItsRecord() {
        VipCardBuyActivity buy = start(VipCardBuyActivity.class, new Intent().putExtra("remain", "8").putExtra("price", 0.5f));
        tap(buy, R.id.vcb_num2);
        tap(buy, R.id.vcb_buy);
        weChatReceivesPayRequest(buy);
        // The server order is marked paid before WeChat answers success, so the screen's check
        // finds it paid and opens the result screen.
        assertNotNull(VipCardApis.payLastOrder(server));
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        VipCardBuyResultActivity result = startNext(buy, VipCardBuyResultActivity.class);
        CardEvents events = new CardEvents();
        // The listener is registered only around the tap and removed in finally. The tap must post
        // an event of type 3 and finish with result code 241.
        EventBus.getDefault().register(events);
        try {
            tap(result, R.id.vcbr_show_card);
        } finally {
            EventBus.getDefault().unregister(events);
        }
        assertEquals(3, events.last.getEventType());
        assertEquals(241, shadowOf(result).getResultCode());

        tapText(buy, "购卡记录");
        VipCardBuyRecordActivity records = startNext(buy, VipCardBuyRecordActivity.class);
        // The record is 200 cards, and at the 0.5 price from the purchase it costs 200 × 0.5 =
        // 100.00, which the detail must show together with the pay method.
        waitForText(records, "200 张会员卡");
        tapText(records, "200 张会员卡");
        VipCardBuyDetailActivity detail = startNext(records, VipCardBuyDetailActivity.class);
        String text = texts(detail);
        assertTrue(text, text.contains("100.00") && text.contains("200 张") && text.contains("微信支付"));
    }

    @Test
    public void serviceFeeRecordsWithTheirDetail() {
        VipCardPayRecordActivity records = start(VipCardPayRecordActivity.class, null);
        // The seeded server holds exactly one service-fee record.
        waitForText(records, "总共 1 条记录");
        tapText(records, "20 张会员卡");
        VipCardServeDetailActivity detail = startNext(records, VipCardServeDetailActivity.class);
        String text = texts(detail);
        assertTrue(text, text.contains("20 张") && text.contains("10.0") && text.contains("微信支付"));
    }

    @Test
    public void serviceFeeIsPaidOnlyWhenTheVendorConfirms() {
        // 6 cards at a fee of 0.5 each give the 3 passed as the amount.
        Intent fee = new Intent().putExtra("card_count", 6).putExtra("card_amount", 3f).putExtra("card_fee", 0.5f);
        VipCardServePayActivity pay = start(VipCardServePayActivity.class, fee);
        tap(pay, R.id.vcsp_pay);
        weChatReceivesPayRequest(pay);
        // A success answer alone is not enough: the order is still unpaid on the server, so the
        // screen shows the not-paid toast and stays open.
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        waitForToast("未支付成功");
        assertFalse(pay.isFinishing());
        // Once the server order is marked paid, the same success answer makes the screen report
        // success and finish with result code 241.
        assertNotNull(VipCardApis.payLastOrder(server));
        weChatAnswers(BaseResp.ErrCode.ERR_OK);
        waitForToast("支付成功");
        assertEquals(241, shadowOf(pay).getResultCode());
    }
}
