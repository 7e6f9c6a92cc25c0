/*
 * Drives push payloads through the JPush, Getui and Xinge dispatch entry points and checks what
 * the app does with them: the notification and the screen it opens, the events posted on the
 * default EventBus, the dropping of repeats, of other accounts' messages and of test messages, the
 * receipt printed on a connected Bluetooth printer, and the voice clips chosen for an amount. Each
 * test gets a new Events listener, registered before the test and unregistered after it, so counts
 * start at zero. Payloads come from payment(), and each test gives its orders a fresh number.
 */
package com.velritia.panda.device;

import android.app.Notification;
import android.app.NotificationManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.module.common.event.CashInMsgEvent;
import com.velritia.panda.module.common.event.CashOutMsgEvent;
import com.velritia.panda.module.common.event.MsgEvent;
import com.velritia.panda.module.common.event.SysMsgEvent;
import com.velritia.panda.module.common.push.GtPushService;
import com.velritia.panda.module.common.voice.VoiceTextConverter;
import com.velritia.panda.module.common.voice.VoliceElement;
import com.velritia.panda.module.store.StoreMainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import com.igexin.sdk.PushManager;
import com.tencent.android.tpush.XGPushManager;
import de.greenrobot.event.EventBus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Push messages through the three SDKs, auto-print on payment, the spoken amount. */
public class PushTest extends DeviceTest {
    /**
     * One counter per event type; JUnit builds a new test instance for every method, so this
     * starts at zero in each test.
     */
    private final Events events = new Events();
    private Context context;

    @Before
    public void listen() {
        context = RuntimeEnvironment.getApplication();
        // The default bus is a process-wide singleton that outlives the test, hence the matching
        // unregister in stopListening.
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        EventBus.getDefault().unregister(events);
    }

    /** A payment message as the backend pushes it to the store's alias. */
    private static String payment(String orderNo, String alias) {
        JSONObject data = new JSONObject();
        data.put("order_no", orderNo);
        // 5001 comes back as the long extra "id" of the notification's open intent.
        data.put("id", 5001);
        // total_amount 60.00 minus sum_amount 58.00 is the 2.00 discount the printed receipt must
        // show.
        data.put("total_amount", "60.00");
        data.put("sum_amount", "58.00");
        data.put("pay_type", "1");
        data.put("order_type", "1");
        // pay_time is in seconds, not milliseconds.
        data.put("pay_time", System.currentTimeMillis() / 1000);
        JSONObject message = new JSONObject();
        message.put("title", "微信收款58.00元");
        message.put("content", "微信收款58.00元");
        // This must match the signed-in store's account, 13800000001 in these tests; any other
        // value is dropped as another account's message.
        message.put("account", alias);
        // Type 2 marks a payment and reaches the notification intent as the "type" extra;
        // rewriting it to 4 turns the same payload into a settlement that posts a CashOutMsgEvent.
        message.put("type", 2);
        message.put("sound", "pay");
        message.put("data", data);
        // fastjson writes compact JSON without spaces, which the "\"type\":2" replace in the
        // delivery test relies on.
        return message.toJSONString();
    }

    private List<Notification> notifications() {
        // Every notification posted so far, read from Robolectric's shadow of the notification
        // manager.
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void paymentPushNotifiesPostsEventsAndOpensMessagePage() {
        signInStore();
        // The nanoTime order number keeps this order from matching one pushed earlier in the same
        // process, which would count as a repeat.
        JPushInterface.dispatchMessage(context, "微信收款58.00元", "", payment("J" + System.nanoTime(), "13800000001"));
        // Both conditions are awaited because the notification and the event arrive separately.
        waitUntil(() -> !notifications().isEmpty() && events.cashIn > 0);
        Notification notification = notifications().get(0);
        assertEquals("微信收款58.00元", shadowOf(notification).getContentText());
        // The saved Intent of the content PendingIntent is what tapping the notification would
        // launch.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(StoreMainActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, open.getIntExtra("type", 0));
        assertEquals(5001, open.getLongExtra("id", 0));
        assertTrue(events.msg > 0);
    }

    @Test
    public void everySdkDeliversAndRepeatsOtherAccountsAndTestMessagesAreDropped() {
        signInStore();
        String orderNo = "G" + System.nanoTime();
        // Getui hands over raw bytes, so the JSON is encoded as UTF-8 to keep the Chinese title
        // intact.
        PushManager.getInstance().dispatchMessage(context, payment(orderNo, "13800000001").getBytes(StandardCharsets.UTF_8));
        // Without this the Getui service only sits in Robolectric's started-services queue and no
        // event would be counted.
        runGetuiService();
        waitUntil(() -> events.cashIn == 1);
        // the same order again (another SDK) is a repeat; a message for another account is not ours
        XGPushManager.dispatchTextMessage(context, "微信收款58.00元", "", payment(orderNo, "13800000001"));
        XGPushManager.dispatchTextMessage(context, "微信收款58.00元", "", payment("X" + System.nanoTime(), "13900000000"));
        JSONObject test = JSONObject.parseObject(payment("T" + System.nanoTime(), "13800000001"));
        test.put("test", 1);
        JPushInterface.dispatchMessage(context, "test", "", test.toJSONString());
        // Only the top-level key matches: in "pay_type" and "order_type" no quote precedes "type",
        // and their values are strings.
        String settlement = payment("S" + System.nanoTime(), "13800000001").replace("\"type\":2", "\"type\":4");
        XGPushManager.dispatchTextMessage(context, "结算通知", "", settlement);
        // The settlement goes out last, so waiting for its cash-out event gives the three messages
        // before it time to be handled before cashIn is checked.
        waitUntil(() -> events.cashOut == 1);
        assertEquals(1, events.cashIn);

        // isDebug is static and survives into later tests, so the finally block puts it back.
        MApplication.isDebug = true; // a test build takes test messages
        try {
            // A fresh order number, so this resend differs from the dropped test message only by
            // the debug flag.
            test.put("data", test.getJSONObject("data").fluentPut("order_no", "T" + System.nanoTime()));
            JPushInterface.dispatchMessage(context, "test", "", test.toJSONString());
            waitUntil(() -> events.cashIn == 2);
        } finally {
            MApplication.isDebug = false;
        }
    }

    @Test
    public void paymentPushPrintsReceiptOnConnectedPrinter() throws Exception {
        signInStore();
        BluetoothSocket socket = pairPrinter();
        connectPrinter();
        String orderNo = "A" + System.nanoTime();
        JPushInterface.dispatchMessage(context, "微信收款58.00元", "", payment(orderNo, "13800000001"));
        String printed = readPrinted(socket, "实收金额：\uFFE558.00");
        assertTrue(printed, printed.contains("订单号：" + orderNo));
        // 60.00 due minus 58.00 received.
        assertTrue(printed, printed.contains("优惠金额：-\uFFE52.00"));
    }

    /** Runs the Getui intent service for what the SDK handed it (Robolectric only records started services). */
    private void runGetuiService() {
        Intent started;
        // Drains the queue: getNextStartedService consumes each recorded start and returns null
        // once empty, and starts of other services are skipped without running.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (GtPushService.class.getName().equals(started.getComponent().getClassName())) {
                // Builds the service from the recorded intent and runs one onStartCommand with
                // flags 0 and start id 1.
                Robolectric.buildIntentService(GtPushService.class, started).create().startCommand(0, 1);
            }
        }
    }

    /** The clips spoken for an amount: pay type, the digits with their units, 元. */
    private static int[] clips(String payType, String amount) {
        char[] digits = VoiceTextConverter.convert(amount);
        List<Integer> ids = new ArrayList<>();
        // The first clip names the pay type; "1" and "3" both map to R.raw.wx.
        ids.add(com.velritia.panda.common.constant.PayTypeEnum.findByType(payType).element.id);
        for (char c : digits) {
            ids.add(VoliceElement.findElementByChar(c).id);
        }
        ids.add(VoliceElement.YUAN.id);
        return ids.stream().mapToInt(Integer::intValue).toArray();
    }

    @Test
    public void spokenClipsForAmounts() {
        // 1005.50 reads one, thousand, zero, five, dot, five: the two inner zeros collapse to one
        // zero and the trailing decimal zero is silent.
        assertArrayEquals(new int[]{R.raw.wx, R.raw.one, R.raw.thousand, R.raw.zero, R.raw.five, R.raw.dot, R.raw.five,
                R.raw.yuan}, clips("1", "1005.50"));
        // 10010 reads one, ten_thousand, zero, one, ten: the zeros of the thousands and hundreds
        // become one zero and the final zero is silent.
        assertArrayEquals(new int[]{R.raw.zfb, R.raw.one, R.raw.ten_thousand, R.raw.zero, R.raw.one, R.raw.ten,
                R.raw.yuan}, clips("4", "10010"));
        // 58.00 drops its zero decimals and reads five, ten, eight.
        assertArrayEquals(new int[]{R.raw.vipcard, R.raw.five, R.raw.ten, R.raw.eight, R.raw.yuan}, clips("5", "58.00"));
        // Below one yuan, both the leading zero and the decimal zero are spoken.
        assertArrayEquals(new int[]{R.raw.middle, R.raw.zero, R.raw.dot, R.raw.zero, R.raw.one, R.raw.yuan},
                clips("9", "0.01"));
        assertArrayEquals(new int[]{R.raw.wx, R.raw.two, R.raw.hundred, R.raw.zero, R.raw.three, R.raw.yuan},
                clips("3", "203"));
        assertNull(VoiceTextConverter.convert("100000"));
        // the amount spoken is the one received (sum_amount), not the one due
        assertEquals("58.00", new com.velritia.panda.module.common.event.PayMessageEvent("60.00", "58.00", "1").getAmount());
    }

    /**
     * Counters are package-private so the tests read them directly; EventBus calls the onEvent
     * overload whose parameter type matches the posted event.
     */
    public static class Events {
        int msg;
        int cashIn;
        int cashOut;
        int sys;

        public void onEvent(MsgEvent e) {
            msg++;
        }

        public void onEvent(CashInMsgEvent e) {
            cashIn++;
        }

        public void onEvent(CashOutMsgEvent e) {
            cashOut++;
        }

        public void onEvent(SysMsgEvent e) {
            sys++;
        }
    }
}
