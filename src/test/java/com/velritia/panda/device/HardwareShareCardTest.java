/*
 * Drives the device, sharing and card-payment screens as the store signed in through DeviceTest.
 * It checks results where the app hands off: the QR code image it draws, the Intents it starts for
 * QQ and WeChat, and the EventBus event it posts for a POS result. The share tests install
 * packages in the shadow package manager so the apps' presence checks pass or fail as needed. The
 * WeChat test reads the SDK's own signature constant by reflection so that its signature check
 * accepts the installed package. CardEvents is registered inside try/finally, so a failed
 * assertion cannot leave it subscribed for later tests.
 */
package com.velritia.panda.device;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velritia.panda.R;
import com.velritia.panda.module.common.card.CardPayCallbackActivity;
import com.velritia.panda.module.common.cashdevice.CashEquipmentAddActivity;
import com.velritia.panda.module.common.cashdevice.CashEquipmentCodeActivity;
import com.velritia.panda.module.common.cashdevice.CashEquipmentListActivity;
import com.velritia.panda.module.common.event.CardPayEvent;
import com.velritia.panda.module.common.hardware.HardwareMangerActivity;
import com.velritia.panda.module.common.share.activity.QQShareActivity;
import com.velritia.panda.module.common.share.activity.WXShareActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Share to QQ and WeChat, cash-collection devices, the POS card-payment result. */
public class HardwareShareCardTest extends DeviceTest {

    /**
     * Lists the store's devices from the hardware screen, then enters Wi-Fi details and decodes
     * the app's QR code to check that it carries them as JSON.
     */
    @Test
    public void listDevicesAndMakeNetworkQrCodeForNewDevice() throws Exception {
        signInStore();
        HardwareMangerActivity hardware = start(HardwareMangerActivity.class, null);
        click(hardware, R.id.rl_cashier);
        CashEquipmentListActivity list = startNext(hardware, CashEquipmentListActivity.class);
        // The store's list shows the device with serial PD58A0001 and its Wi-Fi network.
        assertTrue(texts(list).contains("PD58A0001"));
        assertTrue(texts(list).contains("WIFI  panda-shop"));

        CashEquipmentAddActivity add = start(CashEquipmentAddActivity.class, null);
        type(add, R.id.edt_wifiname, "panda-5g");
        type(add, R.id.edt_wifipwd, "12345678");
        click(add, R.id.btn_add);
        Intent code = waitForNext(add);
        assertEquals(CashEquipmentCodeActivity.class.getName(), code.getComponent().getClassName());
        CashEquipmentCodeActivity shown = start(CashEquipmentCodeActivity.class, code);
        ImageView image = (ImageView) shown.findViewById(R.id.iv_code);
        waitUntil(() -> image.getDrawable() != null);
        // The drawable is read as a BitmapDrawable. Its ARGB pixels are copied row by row, with
        // the width as stride, into the array that ZXing's luminance source reads.
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The decoded QR text is JSON holding the entered Wi-Fi name and store id 1001 from the
        // signed-in store.
        JSONObject settings = JSON.parseObject(new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText());
        assertEquals("panda-5g", settings.getString("wifi_name"));
        assertEquals(1001, settings.getIntValue("store_id"));
        // Confirming sets RESULT_OK as the code screen's result for the screen that started it.
        click(shown, R.id.btn_confirm);
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
    }

    /**
     * Two refusals: an empty Wi-Fi name is caught on the screen, and a serial the server does not
     * know is refused with 设备不存在.
     */
    @Test
    public void deviceSettingsRefusedWithoutWifiNameOrForUnknownSerial() {
        signInStore();
        CashEquipmentAddActivity add = start(CashEquipmentAddActivity.class, null);
        click(add, R.id.btn_add);
        waitForToast("请输入WiFi名称");

        // A device built locally, with serial NOT-MINE-01 and network type 1, is passed to the
        // screen as its data extra; type 1 shows as GPRS.
        com.velritia.panda.module.common.cashdevice.CashEquipment other =
                new com.velritia.panda.module.common.cashdevice.CashEquipment();
        other.setEquipment_sn("NOT-MINE-01");
        other.setNetwork_type(1);
        // The Parcelable cast picks the putExtra(String, Parcelable) overload, so the device
        // travels as a parcel.
        CashEquipmentAddActivity modify = start(CashEquipmentAddActivity.class, new Intent().putExtra("data", (android.os.Parcelable) other));
        assertTrue(texts(modify).contains("GPRS"));
        click(modify, R.id.btn_add);
        waitForToast("设备不存在");
    }

    /**
     * With the QQ package installed, type 1 shares a web page to Qzone. The mqqapi Intent carries
     * the url and title as query parameters.
     */
    @Test
    public void shareWebPageToQqAndQzone() {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        Intent intent = new Intent().putExtra("type", 1).putExtra("title", "熊猫收银").putExtra("content", "一起来收款")
                .putExtra("share_url", "https://example.com/p/1");
        QQShareActivity share = start(QQShareActivity.class, intent);
        Intent toQq = waitForNext(share);
        assertEquals("mqqapi", toQq.getData().getScheme());
        assertEquals("/to_qzone", toQq.getData().getPath());
        assertEquals("https://example.com/p/1", toQq.getData().getQueryParameter("url"));
        assertEquals("熊猫收银", toQq.getData().getQueryParameter("title"));
    }

    @Test
    public void shareRefusedWithoutQq() {
        // No QQ package is installed here, so the screen shows a toast and is already finishing
        // once start() returns.
        QQShareActivity share = start(QQShareActivity.class, new Intent().putExtra("type", 0));
        assertEquals("请先安装QQ客户端", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
    }

    /**
     * First, without WeChat, the screen refuses with a toast and finishes. Then, with WeChat
     * installed under the signature the SDK expects, it sends the share request.
     */
    @Test
    public void shareWebPageToWeChatMoments() throws Exception {
        Intent intent = new Intent().putExtra("share_type", 1).putExtra("title", "熊猫收银")
                .putExtra("share_url", "https://example.com/p/1");
        // share_type 1 selects Moments, which appears as WXSceneTimeline in the request read back
        // below.
        assertTrue(start(WXShareActivity.class, intent).isFinishing());
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat installed, signed with the certificate the SDK checks (its own constant)
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm")
                .getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // The package lookup returns this signature, which the SDK's check then compares with its
        // own constant.
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        WXShareActivity share = start(WXShareActivity.class, intent);
        // The Intent is read from the application's shadow, which records the activities started
        // through the application context.
        Intent toWeChat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.tencent.mm", toWeChat.getComponent().getPackageName());
        // Rebuilding the Req from the Intent's extras reads back what the SDK packed: the scene,
        // the web page URL and the title.
        SendMessageToWX.Req sent = new SendMessageToWX.Req(toWeChat.getExtras());
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.scene);
        assertEquals("https://example.com/p/1", ((WXWebpageObject) sent.message.mediaObject).webpageUrl);
        assertEquals("熊猫收银", sent.message.title);
        assertTrue(share.isFinishing());
    }

    /**
     * The callback activity must be exported so the POS app can start it. Its result bundle must
     * reach EventBus unchanged, and the screen must finish.
     */
    @Test
    public void posCardPaymentResultIsPassedOn() throws Exception {
        // the POS terminal's app, another app, starts the callback
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), CardPayCallbackActivity.class), 0).exported);
        CardEvents events = new CardEvents();
        EventBus.getDefault().register(events);
        try {
            Bundle result = new Bundle();
            result.putString("pk_order_no", "PK0001");
            result.putString("order_status", "1");
            result.putString("sum_amount", "12.00");
            // The assertions follow start() with no wait, so the activity posts the event while it
            // starts.
            CardPayCallbackActivity callback = start(CardPayCallbackActivity.class, new Intent().putExtras(result));
            assertTrue(callback.isFinishing());
            assertEquals("PK0001", events.last.getBundle().getString("pk_order_no"));
            assertEquals("1", events.last.getBundle().getString("order_status"));
        } finally {
            EventBus.getDefault().unregister(events);
        }
    }

    /**
     * An EventBus subscriber found by its public onEvent method. It keeps only the latest
     * CardPayEvent.
     */
    public static class CardEvents {
        CardPayEvent last;

        public void onEvent(CardPayEvent e) {
            last = e;
        }
    }
}
