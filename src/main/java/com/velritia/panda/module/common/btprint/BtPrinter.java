/*
 * Builds receipt bytes for a Bluetooth printer and keeps the printer settings in shared
 * preferences. printReceipt and printOrder each fill a new ByteArrayOutputStream in the same
 * order: appendHeader, optional order lines, then appendPayment. Every text line is encoded as GBK
 * by text(). send() then passes the bytes to PrintCenter, but only when the shared connection
 * reports CONNECTED. The saved address, the cate flag and the cate copy count are stored under
 * three keys, and getPrintCount combines the last two.
 */
package com.velritia.panda.module.common.btprint;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.constant.PayTypeEnum;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.common.CashOrder;
import com.velritia.panda.dao.entity.common.CateOrder;
import com.velritia.panda.dao.entity.common.CateOrderData;
import com.velritia.panda.dao.entity.common.CateOrderInfo;
import com.velritia.panda.module.common.user.UserSession;
import com.velnonex.btprint.bt.BtHelper;
import com.velnonex.btprint.bt.IBtConnector;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import app.ui.BaseView;

/**
 * 蓝牙小票打印：保存的打印机、餐饮订单打印设置，以及 ESC/POS 小票的生成与打印
 */
public class BtPrinter {
    /**
     * The getters and setters share these keys. Renaming a key leaves any value saved under the
     * old name unreadable.
     */
    private static final String KEY_ADDRESS = "bt_printers_address";
    private static final String KEY_CATE_FLAG = "bt_cate_print_flag";
    private static final String KEY_CATE_NUM = "bt_cate_print_num";
    /**
     * A 32-dash divider ending in a newline. It separates the header, the item list and the
     * payment block.
     */
    private static final String LINE = "--------------------------------\n";

    /**
     * Used only by send() to decide whether to show the not-connected error. It stays null when
     * the no-argument constructor is used.
     */
    private BaseView view;

    public BtPrinter() {
    }

    public BtPrinter(BaseView view) {
        this.view = view;
    }

    public String getDeviceAddress() {
        // The null default means no printer address has been saved yet.
        return SharedPrefs.getString2(KEY_ADDRESS, null);
    }

    public void saveDeviceAddress(String address) {
        SharedPrefs.putString2(KEY_ADDRESS, address);
    }

    /** 上次连接的打印机 */
    public BluetoothDevice getSavedDevice() {
        // Passes the saved address straight through, so the argument is null when nothing was
        // saved.
        return BtHelper.getRemoteDevice(getDeviceAddress());
    }

    public String getCatePrintFlag() {
        // The empty default means cate order printing is off; getPrintCount relies on this.
        return SharedPrefs.getString2(KEY_CATE_FLAG, "");
    }

    public void setCatePrintFlag(String flag) {
        SharedPrefs.putString2(KEY_CATE_FLAG, flag);
    }

    public String getCatePrintNum() {
        // Defaults to one copy when no count has been saved.
        return SharedPrefs.getString2(KEY_CATE_NUM, "1");
    }

    public void setCatePrintNum(String num) {
        SharedPrefs.putString2(KEY_CATE_NUM, num);
    }

    /** 餐饮订单的打印份数，未开启餐饮打印时为 0 */
    public String getPrintCount() {
        // Any non-empty flag counts as on. For example, flag "1" with num "2" gives "2", while
        // flag "" gives "0" whatever num holds.
        return TextUtils.isEmpty(getCatePrintFlag()) ? "0" : getCatePrintNum();
    }

    /** 打印收款小票 */
    public void printReceipt(CashOrder order, Context context) throws UnsupportedEncodingException {
        // Each call builds its own buffer, so separate prints share no byte state.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        appendHeader(out);
        appendPayment(out, order);
        send(out, context);
    }

    /** 打印餐饮订单（桌号、菜品和收款信息） */
    public void printOrder(CashOrder order, Context context) throws UnsupportedEncodingException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        appendHeader(out);
        // The table block is optional, and each of its fields goes through nonNull. An order
        // without cate data prints only the header and the payment block.
        CateOrder cate = order.getCate_order();
        if (cate != null) {
            text(out, "桌号：" + nonNull(cate.getTable_name()) + "\n");
            text(out, "人数：" + nonNull(cate.getNumber()) + "\n");
            if (!TextUtils.isEmpty(cate.getRemarks())) {
                text(out, "备注：" + cate.getRemarks() + "\n");
            }
        }
        if (order.getCate_order_info() != null) {
            text(out, LINE);
            for (CateOrderInfo info : order.getCate_order_info()) {
                // Each category heading is printed even when its dish list is null and the loop
                // skips it.
                text(out, "【" + nonNull(info.getClass_name()) + "】\n");
                if (info.getClass_data() == null) {
                    continue;
                }
                for (CateOrderData food : info.getClass_data()) {
                    // The spec appears in parentheses only when it is non-empty. For example, name
                    // "Rice", spec "Large", number "2" and price "12.00" print as "Rice(Large) x2
                    // 12.00".
                    String spec = TextUtils.isEmpty(food.getSpec_name()) ? "" : "(" + food.getSpec_name() + ")";
                    text(out, food.getFood_name() + spec + " x" + nonNull(food.getNumber())
                            + "  " + nonNull(food.getSum_sale_price()) + "\n");
                }
            }
        }
        appendPayment(out, order);
        send(out, context);
    }

    private void appendHeader(ByteArrayOutputStream out) throws UnsupportedEncodingException {
        // The two fixed command sequences bracket the store-name line and must stay in this order
        // around it, with their lengths (8 and 6) matching the arrays.
        out.write(new byte[]{0x1b, 0x40, 0x1b, 0x61, 1, 0x1d, 0x21, 0x11}, 0, 8);
        text(out, UserSession.getStoreName() + "\n");
        out.write(new byte[]{0x1d, 0x21, 0, 0x1b, 0x61, 0}, 0, 6);
    }

    private void appendPayment(ByteArrayOutputStream out, CashOrder order) throws UnsupportedEncodingException {
        text(out, LINE);
        text(out, "订单号：" + nonNull(order.getOrder_no()) + "\n");
        if (!TextUtils.isEmpty(order.getReceipt_num())) {
            text(out, "小票号：" + order.getReceipt_num() + "\n");
        }
        text(out, "支付方式：" + payTypeName(order) + "\n");
        // Uses two decimals under Locale.CHINA, so the decimal separator is always a dot.
        text(out, String.format(Locale.CHINA, "应收金额：\uFFE5%.2f\n", order.getTotal_amount()));
        // The discount line appears only when the total exceeds the amount paid. For example,
        // total 50.00 and sum 45.50 print a discount of 4.50; equal amounts skip the line.
        if (order.getTotal_amount() > order.getSum_amount()) {
            text(out, String.format(Locale.CHINA, "优惠金额：-\uFFE5%.2f\n", order.getTotal_amount() - order.getSum_amount()));
        }
        text(out, String.format(Locale.CHINA, "实收金额：\uFFE5%.2f\n", order.getSum_amount()));
        if (order.getPay_time() > 0) {
            // pay_time is in seconds and is multiplied by 1000 for formatDate. A value of zero or
            // less omits the line.
            text(out, "支付时间：" + DateUtils.formatDate(order.getPay_time() * 1000, "yyyy-MM-dd HH:mm:ss") + "\n");
        }
        // The closing divider is followed by blank lines, so the last printed text is pushed out
        // past the print head.
        text(out, LINE + "\n\n\n");
    }

    /**
     * Prefers the checkout type name sent with the order. Otherwise it maps the pay type enum: two
     * pairs of types each share one label, VIPCARD has its own, and every other type prints the
     * generic label.
     */
    private static String payTypeName(CashOrder order) {
        if (!TextUtils.isEmpty(order.getCheckout_type_name())) {
            return order.getCheckout_type_name();
        }
        switch (PayTypeEnum.findByType(order.getPay_type())) {
            case WX:
            case WX_CODE:
                return "微信支付";
            case ZFB:
            case ZFB1:
                return "支付宝";
            case VIPCARD:
                return "会员卡";
            default:
                return "其他";
        }
    }

    private static String nonNull(String value) {
        return value == null ? "" : value;
    }

    private static void text(ByteArrayOutputStream out, String text) throws UnsupportedEncodingException {
        // Every line is encoded as GBK, so the printer must expect that encoding.
        // UnsupportedEncodingException propagates up to the callers of printReceipt and
        // printOrder.
        byte[] bytes = text.getBytes("GBK");
        out.write(bytes, 0, bytes.length);
    }

    private void send(ByteArrayOutputStream out, Context context) {
        // The state is checked when sending, not when building. If the printer is not connected,
        // the built bytes are dropped. The error toast appears only when a view was passed to the
        // constructor.
        if (PrintCenter.getState() != IBtConnector.State.CONNECTED) {
            if (view != null) {
                ToastUtils.showError(context, "未连接蓝牙打印机");
            }
            return;
        }
        // The write happens later on PrintCenter's worker thread, so returning here does not mean
        // the receipt was printed.
        PrintCenter.print(out.toByteArray());
    }
}
