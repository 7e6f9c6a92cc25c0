/*
 * Turns a pushed JSON message into app reactions: notifications, red-dot flags, voice
 * announcements and receipt printing. onMessageReceived drops a message when no user role is set
 * or its account differs from the cached ALIAS. It then records the order_no in the PushEntity
 * table off the main thread so that repeats can be skipped. Once the insert result returns on the
 * main thread, dispatchMessage falls back to a SharedPrefs list if the insert failed.
 * dispatchByType then picks the reaction from the message type and the current role, and red dots
 * are stored in SharedPrefs and announced on EventBus.
 */
package com.velritia.panda.module.common.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.db.DbPlugin;
import com.velritia.panda.common.db.PushEntity;
import com.velritia.panda.common.db.PushEntityDao;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.Logger;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.common.CashOrder;
import com.velritia.panda.module.cashier.CashierMainActivity;
import com.velritia.panda.module.common.btprint.BtPrinter;
import com.velritia.panda.module.common.event.CashInMsgEvent;
import com.velritia.panda.module.common.event.CashOutMsgEvent;
import com.velritia.panda.module.common.event.MsgEvent;
import com.velritia.panda.module.common.event.PayMessageEvent;
import com.velritia.panda.module.common.event.SysMsgEvent;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.StoreMainActivity;

import de.greenrobot.event.EventBus;

import cash.icon.GatheringPayeeActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import printer.ReceiptPrinter;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 功能：推送消息处理类
 */

public class PushMessageHandler {

    private static final String TAG = "PushHandler";

    /**
     * 消息类型
     */
    public static final int TYPE_ORDER = 0;
    /**
     * These values are matched against the message's type field in dispatchByType.
     */
    public static final int TYPE_GATHERING = 1;
    public static final int TYPE_WITHDRAWAL = 2;
    public static final int TYPE_ACTIVE = 3;
    public static final int TYPE_NOTIFICATION = 4;
    private static final int TYPE_UNUSED = 5;

    /**
     * One printer wrapper per handler instance; autoPrint uses it for the device address, the
     * print count and the printing itself.
     */
    private BtPrinter btPrinter = new BtPrinter();
    /**
     * Created lazily on the first order_type "2" auto-print and reused after that.
     */
    private GatheringPayeeActivity orderPrinter;

    /**
     * Each push receiver in this package builds its own instance, so the printer fields are not
     * shared between receivers.
     */
    PushMessageHandler() {
    }

    /**
     * Expects messageStr to be JSON with account and type fields, a data field holding order_no,
     * and optional test and sound fields. Nothing is dispatched synchronously; the result arrives
     * later through loadPushEntity.
     */
    void onMessageReceived(Context context, String title, String content, String messageStr) {

        // 未登录，不做任何处理
        if (UserSession.getCurrentRole() == Role.NONE) {
            return;
        }

        JSONObject jo = JSON.parseObject(messageStr);
        // Reading data with getString and then parseObject accepts it either as a nested object,
        // which fastjson renders back to JSON text, or as a JSON string.
        JSONObject data = JSON.parseObject(jo.getString("data"));
        if (data == null) {
            return;
        }
        String guid = data.getString("order_no");

        // 检查是否是当前用户的消息
        String alias = jo.getString("account");
        String currUserId = SharedPrefs.getCacheString("ALIAS", null);
        // TextUtils.equals treats two nulls as equal, so a message without an account passes when
        // no ALIAS is cached.
        if (!TextUtils.equals(alias, currUserId)) {
            return;
        }

        // order_no is the dedup key; title and the parsed message are captured for the later
        // callback.
        loadPushEntity(guid, isExist -> dispatchMessage(context, title, jo, guid, isExist));
    }

    /**
     * isExist is true when the PushEntity insert succeeded and false when it failed. Only the
     * failure path consults the SharedPrefs list before dispatching.
     */
    private void dispatchMessage(Context context, String title, JSONObject jo, String guid, boolean isExist) {
        if (isExist) {
            dispatchByType(context, title, jo);
        } else {
            // 写入数据库失败时，用SP缓存的订单号去重，再发送消息
            try {
                // The list holds at most 100 order numbers. Example: with 100 stored, a new guid
                // is appended as the 101st and the oldest at index 0 is removed, leaving 100
                // again. A guid already present stops the message here.
                String ordersStr = SharedPrefs.getCacheString("push_orders", null);
                List<String> orders = JSON.parseArray(ordersStr, String.class);
                if (orders == null) {
                    orders = new ArrayList<>();
                }
                if (orders.contains(guid)) {
                    return;
                }
                orders.add(guid);
                if (orders.size() > 100) {
                    orders.remove(0);
                }
                SharedPrefs.putCacheString("push_orders", JSON.toJSONString(orders));

                // Any exception in this block, including one thrown while dispatching, is
                // swallowed and the message ends silently.
                dispatchByType(context, title, jo);
            } catch (Exception ignored) {
            }
        }
    }

    private void dispatchByType(Context context, String title, JSONObject jo) {
        String totalAmount = null;
        String sumAmount = null;
        String payType = null;
        // Amounts and pay type stay strings and feed postCashOrderEvent, while the data object
        // itself goes to notifications and printing.
        JSONObject data = JSON.parseObject(jo.getString("data"));
        if (data != null) {
            totalAmount = data.getString("total_amount");
            sumAmount = data.getString("sum_amount");
            payType = data.getString("pay_type");
        }

        // 不是测试版，但消息标识是测试消息，则不处理
        if (!MApplication.isTestVersion() && jo.containsKey("test")) {
            boolean isTest = jo.getIntValue("test") == 1;
            if (isTest) {
                return;
            }
        }

        // A missing type reads as 0, the TYPE_ORDER code, because fastjson getIntValue returns 0
        // for an absent key. A code with no case below does nothing.
        int type = jo.getIntValue("type");
        // The sound value picks the notification sound in showNotification; when it is empty, it
        // also suppresses the voice announcement.
        String sound = jo.getString("sound");

        switch (type) {
            case TYPE_ORDER:
                showNotification(context, type, title, data, sound);
                postCashOrderEvent(sound, totalAmount, sumAmount, payType);
                break;
            // Collection messages set the message and activity red dots. Only store roles get a
            // notification, and only while the system_push setting (default true) is on.
            case TYPE_GATHERING:
                showMessageRedDot();
                showActiveRedDot();
                //非收银员进行推送
                switch (UserSession.getCurrentRole()) {
                    case MAIN_STORE:
                    case SUB_STORE:
                        if (SharedPrefs.getBoolean2("system_push", true)) {
                            showNotification(context, type, title, data, "notification");
                        }
                        break;
                    default:
                        break;
                }
                break;
            // For store roles and cashiers, a withdrawal message brings a notification and a voice
            // announcement. If the device has a printer and the role's setting (manager_print or
            // clerk_print, default true) is on, it also prints through ReceiptPrinter. autoPrint
            // runs in both cases.
            case TYPE_WITHDRAWAL:
                showMessageRedDot();
                showGatheringRedDot();
                switch (UserSession.getCurrentRole()) {
                    case MAIN_STORE:
                    case SUB_STORE:
                        showNotification(context, type, title, data, sound);
                        postCashOrderEvent(sound, totalAmount, sumAmount, payType);

                        /** 打印小票 */
                        if (MApplication.hasPrinter) {
                            if (SharedPrefs.getBoolean2("manager_print",true)) {
                                printCashOrder(context, data);
                            }
                        }

                        autoPrint(data,context);

                        break;
                    case CASHIER:
                        showNotification(context, type, title, data, sound);
                        postCashOrderEvent(sound, totalAmount, sumAmount, payType);

                        /** 打印小票 */
                        if (MApplication.hasPrinter) {
                            if (SharedPrefs.getBoolean2("clerk_print",true)) {
                                printCashOrder(context, data);
                            }
                        }

                        autoPrint(data,context);

                        break;
                    default:
                        break;
                }
                break;
            // Activity messages are ignored entirely on devices with a printer; elsewhere they
            // notify with the default sound.
            case TYPE_ACTIVE:
                if (MApplication.hasPrinter) {
                    return;
                }

                showNotification(context, type, title, data, "notification");
                break;
            // System notifications set red dots for every role, including the withdrawal dot that
            // makes WithdrawalMessageFragment reload, but only the main store gets a notification.
            case TYPE_NOTIFICATION:
                showMessageRedDot();
                showWithdrawalRedDot();
                switch (UserSession.getCurrentRole()) {
                    case MAIN_STORE:
                        showNotification(context, type, title, data, "notification");
                        break;
                    case SUB_STORE:
                        break;
                    case CASHIER:
                        break;
                    default:
                        break;
                }
                break;
            case TYPE_UNUSED:
                showNotification(context, type, title, data, "notification");
                break;
        }
    }

    /**
     * Opens the role's main screen through a launcher intent, with the message type and the data
     * id (0 when id is absent) as extras. Roles other than store and cashier get no explicit
     * activity class.
     */
    private void showNotification(Context context, int type, String title, JSONObject data, String sound) {

        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        intent.putExtra("type", type);
        if (UserSession.getCurrentRole() == Role.MAIN_STORE || UserSession.getCurrentRole() == Role.SUB_STORE) {
            intent.setClass(context, StoreMainActivity.class);
        } else if (UserSession.getCurrentRole() == Role.CASHIER) {
            intent.setClass(context, CashierMainActivity.class);
        }

        if (data != null) {
            long gathering_id = data.getLongValue("id");
            intent.putExtra("id", gathering_id);
        }

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }

        // Request code 0 and notification id 0 are shared by every message, so each new
        // notification replaces the previous one, and FLAG_UPDATE_CURRENT rewrites the pending
        // intent's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        Uri soundUri = Uri.parse("android.resource://com.velritia.panda/2131689484");

        NotificationCompat.Builder mBuilder;
        // From API 26 a notification needs a channel. Creating the "push" channel again on every
        // call does not add a second channel.
        if (android.os.Build.VERSION.SDK_INT >= 26) {// 特殊处理Android 8.0
            int channelImportance = NotificationManager.IMPORTANCE_LOW;
            String channelId = "push";
            NotificationChannel androidChannel = new NotificationChannel(channelId, channelId, channelImportance);
            androidChannel.enableLights(true); // 显示桌面上图标的闪动灯
            manager.createNotificationChannel(androidChannel);
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(context.getString(R.string.notification_title))
                    .setContentText(title)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
        } else {
            mBuilder = new NotificationCompat.Builder(context);
            mBuilder.setContentTitle(context.getString(R.string.notification_title))
                    .setContentText(title)
                    .setSmallIcon(R.drawable.ic_launcher)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true);
        }

        // "notification" uses all system defaults, an empty or null sound is silent, and any other
        // value plays the resource URI above on the music stream.
        if ("notification".equals(sound)) {
            mBuilder.setDefaults(Notification.DEFAULT_ALL);
        } else if (TextUtils.isEmpty(sound)) {
            mBuilder.setSound(null);
        } else {
            mBuilder.setSound(soundUri, AudioManager.STREAM_MUSIC);
        }

        // The compat builder carries no channel id, so on API 26 and above the built notification
        // is rebuilt with setChannelId("push") to match the channel created above.
        manager.notify(0, Build.VERSION.SDK_INT >= 26 ? Notification.Builder.recoverBuilder(context, mBuilder.build()).setChannelId("push").build() : mBuilder.build());
    }

    /**
     * Each red-dot helper stores its flag in SharedPrefs, so it persists when no screen is
     * listening, and posts an EventBus event for screens already registered.
     */
    private void showMessageRedDot() {
        // 小红点的显示
        SharedPrefs.putBoolean2("red_point_message", true);
        EventBus.getDefault().post(new MsgEvent(0));
    }

    private void showGatheringRedDot() {
        SharedPrefs.putBoolean2("red_point_message_gathering", true);
        EventBus.getDefault().post(new CashInMsgEvent(1));
    }

    private void showWithdrawalRedDot() {
        SharedPrefs.putBoolean2("red_point_message_withdrawal", true);
        EventBus.getDefault().post(new CashOutMsgEvent(1));
    }

    private void showActiveRedDot() {
        SharedPrefs.putBoolean2("red_point_message_active", true);
        EventBus.getDefault().post(new SysMsgEvent(1));
    }

    /**
     * The voice announcement needs both a sound value and sum_amount; totalAmount and payType may
     * be null.
     */
    private void postCashOrderEvent(String sound, String totalAmount, String sumAmount, String payType) {
        if (TextUtils.isEmpty(sound) || TextUtils.isEmpty(sumAmount)) {
            return;
        }

        VoicePlayer.getInstance().play(new PayMessageEvent(totalAmount, sumAmount, payType));
    }

    /**
     * Example: sum_amount 100 and total_amount 88.5 give "¥100.00", "-¥11.50" and "¥88.50". The
     * discount is sum minus total, printed after a minus sign.
     */
    private void printCashOrder(Context context, JSONObject data) {
        String order_no = data.getString("order_no");// 订单编号

        float sum_amount = data.getFloatValue("sum_amount");// 实收
        float total_amount = data.getFloatValue("total_amount");// 应收

        String actualCollection = String.format(Locale.CHINA, "\u00A5%.2f", sum_amount);// 实收：￥239.00
        String discount = String.format(Locale.CHINA, "-\u00A5%.2f", (sum_amount - total_amount));// 满减：-￥5.00
        String collect = String.format(Locale.CHINA, "\u00A5%.2f", total_amount);// 应收：￥234.00

        // pay_time arrives in seconds and is turned into milliseconds before formatting.
        String payTime = DateUtils.formatDate(data.getLongValue("pay_time") * 1000, "yyyy-MM-dd HH:mm");// 时间

        CashOrder cashOrderActivity = new CashOrder();
        cashOrderActivity.setOrder_no(order_no);
        cashOrderActivity.setReceipt_num(data.getString("receipt_num"));

        ReceiptPrinter.getInstance(context.getApplicationContext()).print(cashOrderActivity, actualCollection, discount, collect, payTime);
    }

    /**
     * For order_type "2", full order details are fetched from the server and printed, but only
     * when a printer address is configured. Every other type builds a CashOrder from the push
     * fields and prints a receipt unless bt_printer_auto_print (default true) is off.
     */
    private void autoPrint(JSONObject data,Context context){
        if ("2".equals(data.getString("order_type"))) {
            if (btPrinter == null ) {
                btPrinter = new BtPrinter(null);
            }
            if (TextUtils.isEmpty(btPrinter.getDeviceAddress())) {
                return;
            }
            if (orderPrinter == null) {
                orderPrinter = new GatheringPayeeActivity(null);
            }

            orderPrinter.requestOrderDeals(data.getString("id"), data.getString("order_no"),
                    String.valueOf(UserSession.getStoreId()),new MRespHandler(){
                @Override
                public void onSuccess(JSONObject responseBody) {
                    JSONObject json = responseBody.getJSONObject("data");
                    if (json == null) {
                        return;
                    }
                    CashOrder cashOrder = JSON.parseObject(json.toJSONString(), CashOrder.class);
                    if (cashOrder == null) {
                        return;
                    }
                    String orderStoreId = cashOrder.getStore_id();
                    // Order type "2" details that belong to a store other than the logged-in one
                    // are not printed.
                    if(cashOrder.getOrder_type().equals("2")&&!String.valueOf(UserSession.getStoreId()).equals(orderStoreId)){
                        return;
                    }
                    try {
                        // The configured print count is parsed on each loop test; for example, "2"
                        // prints the order twice.
                        for (int i = 0; i < Integer.parseInt(btPrinter.getPrintCount()); i++) {
                            btPrinter.printOrder(cashOrder, context);
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }
            }.setShowErrorToast(false));
        } else {
            if (!SharedPrefs.getBoolean2("bt_printer_auto_print", true)) {
                return;
            }
            CashOrder cashOrder = new CashOrder();
            cashOrder.setId(data.getString("id"));
            cashOrder.setOrder_no(data.getString("order_no"));
            cashOrder.setSum_amount(data.getFloatValue("sum_amount"));
            cashOrder.setTotal_amount(data.getFloatValue("total_amount"));
            cashOrder.setOrder_type(data.getString("order_type"));
            cashOrder.setPay_time(data.getLongValue("pay_time"));
            cashOrder.setPay_type(data.getString("pay_type"));
            cashOrder.setReceipt_num(data.getString("receipt_num"));
            try {
                btPrinter.printReceipt(cashOrder, context);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }


    interface PushResultListener {
        void onNext(boolean isExist);
    }

    /**
     * Lookups run on RxJava's single-thread scheduler, so they are handled one at a time. A record
     * that is found is only logged, and the message stops there. An error from the lookup is what
     * leads to inserting the guid and dispatching.
     */
    private void loadPushEntity(String guid, PushResultListener listener) {
        PushEntityDao dao = DbPlugin.getInstance().getPushEntityDao();
        dao.findByGuid(guid)
                .subscribeOn(Schedulers.single())
                .subscribe(PushMessageHandler::logPushEntity,
                        e -> retryInsertEntity(guid, dao, listener, e));
    }

    private static void logPushEntity(PushEntity pe) throws Exception {
        Logger.logInfo(TAG, "getPushEntity:" + pe.toString());
    }

    private static void retryInsertEntity(String guid, PushEntityDao dao, PushResultListener listener, Throwable e) throws Exception {
        Logger.logInfo(TAG, "getPushEntity:" + e.toString());
        // fromCallable runs the insert on the thread that delivered the error. observeOn then
        // moves the result to the main thread, so dispatchMessage and everything it calls run
        // there.
        Observable.fromCallable(() -> insertEntity(guid, dao))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> notifyInsertResult(listener, r), e1 -> notifyInsertFailure(listener, e1));
    }

    private static Boolean insertEntity(String guid, PushEntityDao dao) throws Exception {
        Logger.logInfo(TAG, "insertEntity:" + guid);
        // Seconds since the epoch, truncated to an int.
        int curr_timestamp = (int) (System.currentTimeMillis() / 1000);
        dao.insert(new PushEntity(guid, curr_timestamp));
        return true;
    }

    /**
     * Reports true whatever r holds, since insertEntity can only complete by returning true.
     */
    private static void notifyInsertResult(PushResultListener listener, Boolean r) throws Exception {
        Logger.logInfo(TAG, "insertEntity:" + r);
        listener.onNext(true);
    }

    /**
     * Any insert failure routes the message to the SharedPrefs fallback.
     */
    private static void notifyInsertFailure(PushResultListener listener, Throwable e) throws Exception {
        Logger.logInfo(TAG, "insertEntity:" + e);
        listener.onNext(false);
    }
}
