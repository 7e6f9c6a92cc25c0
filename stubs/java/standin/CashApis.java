package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import static standin.StandInServer.CASHIER;
import static standin.StandInServer.FINANCIER;
import static standin.StandInServer.Fail;
import static standin.StandInServer.Req;
import static standin.StandInServer.money;

/**
 * Stand-in backend: the api_types of one area — 收款、二维码、交易与对账.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 * <ul>
 * <li>Collecting money: the stand-in plays the payment processor. {@code micropaycheck} checks the customer's pay
 * code (WeChat: 18 digits starting 10-15, Alipay: 16-24 digits starting 25-30) and records a pending order from the
 * request; {@code micropay} / {@code alifacepay} charge it (the order becomes paid). The POS card pay is
 * {@code create_order_pos_pay} / {@code update_order_pos_pay}. The running full-cut of a store comes from seed
 * {@code fullcuts}; favourite amounts are kept per store (and per cashier and store).</li>
 * <li>Fixed payment QR codes ({@code qrcode}, {@code pay_set_bymoney}) are real QR images served at /img/;
 * each store's and each cashier's code is a "pay code" device of the transactions filter.</li>
 * <li>Transactions ({@code day_deals_list}), the e-mailed statement ({@code order_export}, kept in {@link #exports}),
 * one order ({@code order_deals}), refunds ({@code refundOrder}), devices ({@code getDevices}). A refund adds a
 * refund record (order_type 99) that the lists show but that is not takings: totals and the statement leave it out.</li>
 * </ul>
 */
final class CashApis {
    private static final Pattern WECHAT_CODE = Pattern.compile("^1[0-5]\\d{16}$");
    private static final Pattern ALIPAY_CODE = Pattern.compile("^(2[5-9]|30)\\d{14,22}$");
    private static final Pattern MAIL = Pattern.compile("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
    private static final double RATE = 0.0038;

    /** Statements sent by e-mail: {mail_address, count, money}. */
    static final List<JSONObject> exports = new ArrayList<>();

    private CashApis() {
    }

    static void register(StandInServer s) {
        Map<String, Long> qrImages = new HashMap<>();
        long[] nextOrder = {9000};

        // ---- collecting money
        s.auth("mjj_going", r -> {
            long storeId = s.visibleStore(r.s, r.num("store_id", StandInServer.defaultStoreId(r.s))).getLongValue("id");
            JSONArray all = s.seed.getJSONArray("fullcuts");
            long now = s.now();
            for (Object o : all == null ? new JSONArray() : all) {
                JSONObject f = (JSONObject) o;
                if (f.getLongValue("store_id") == storeId && f.getIntValue("status") == 1
                        && f.getLongValue("starttime") <= now && now < f.getLongValue("endtime")) {
                    return f;
                }
            }
            throw new Fail("暂无进行中的满减活动");
        });
        s.auth("sel_money_list", r -> amounts(s.visibleStore(r.s, StandInServer.defaultStoreId(r.s)), "money_list"));
        s.auth("add_del_money_list", r -> {
            s.visibleStore(r.s, StandInServer.defaultStoreId(r.s)).put("money_list", parseAmounts(r));
            r.msg = "保存成功";
            return null;
        });
        s.auth("cashier_sel_money_list", r -> amounts(s.cashierOf(r), "money_list_" + cashierStore(s, r)));
        s.auth("cashier_add_del_moneylist", r -> {
            s.cashierOf(r).put("money_list_" + cashierStore(s, r), parseAmounts(r));
            r.msg = "保存成功";
            return null;
        });
        s.auth("micropaycheck", r -> {
            JSONObject store = s.visibleStore(r.s, r.num("store_id", StandInServer.defaultStoreId(r.s)));
            String code = r.need("auth_code", "请扫描顾客的付款码");
            int payType = WECHAT_CODE.matcher(code).matches() ? 3 : ALIPAY_CODE.matcher(code).matches() ? 4 : 0;
            if (payType == 0) {
                throw new Fail("付款码无效，请让顾客刷新付款码后重新扫码");
            }
            double total = amount(r, "total_fee");
            double money = amount(r, "money");
            double down = r.str("down_amount").isEmpty() ? 0 : amount(r, "down_amount");
            if (Math.abs(money - down - total) > 0.005) {
                throw new Fail("收款金额有误");
            }
            JSONObject order = newOrder(s, r, store, ++nextOrder[0], money, total);
            order.put("down_amount", down);
            order.put("fullcut_id", r.str("fullcut_id"));
            order.put("auth_code", code);
            order.put("pay_type", payType == 3 ? "1" : "2");
            order.put("order_type_name", payType == 3 ? "微信支付" : "支付宝支付");
            order.put("fans_id", "8" + code.substring(code.length() - 6));
            order.put("nick_name", payType == 3 ? "微信用户" : "支付宝用户");
            JSONObject data = new JSONObject(true);
            data.put("pay_type", payType);
            data.put("auth_code", code);
            data.put("body", r.str("body"));
            data.put("total_fee", money(total));
            data.put("orderid", order.getString("order_no"));
            data.put("store_id", store.getString("id"));
            data.put("cashorder_id", order.getString("id"));
            return data;
        });
        StandInServer.Handler charge = r -> {
            JSONObject order = order(s, r, r.need("cashorder_id", "订单不存在"));
            if (!order.getString("order_no").equals(r.str("orderid")) || !r.str("auth_code").equals(order.getString("auth_code"))) {
                throw new Fail("订单信息不一致");
            }
            if (order.getIntValue("status") != 0) {
                throw new Fail("订单已支付");
            }
            // Marks the order paid at once, with no call to WeChat Pay or Alipay, unlike a real
            // pay-code charge, which goes through the payment provider and can be declined.
            paid(s, order);
            r.msg = "支付成功";
            return orderView(s, order);
        };
        s.auth("micropay", charge);
        s.auth("alifacepay", charge);
        s.auth("create_order_pos_pay", r -> {
            JSONObject store = s.visibleStore(r.s, r.num("store_id", StandInServer.defaultStoreId(r.s)));
            double sum = amount(r, "sum_amount");
            JSONObject order = newOrder(s, r, store, ++nextOrder[0], sum, sum);
            order.put("pay_type", "5");
            order.put("order_type_name", "刷卡支付");
            return orderView(s, order);
        });
        s.auth("update_order_pos_pay", r -> {
            JSONObject order = order(s, r, r.need("id", "订单不存在"));
            if (!order.getString("order_no").equals(r.str("order_no"))) {
                throw new Fail("订单信息不一致");
            }
            if (!"1".equals(r.str("order_status"))) {
                order.put("status_name", "支付失败");
                throw new Fail("刷卡未成功");
            }
            order.put("pk_order_num", r.str("pk_order_no"));
            paid(s, order);
            return orderView(s, order);
        });

        // ---- fixed payment QR codes
        s.auth("qrcode", r -> {
            JSONObject store = s.visibleStore(r.s, r.num("store_id", StandInServer.defaultStoreId(r.s)));
            String cashierId = r.str("cashier_id").trim();
            if (!cashierId.isEmpty() && !StandInServer.contains(cashierStores(s, cashierId), store.getLongValue("id"))) {
                throw new Fail("收银员不属于该门店");
            }
            String device = "QR" + store.getLongValue("id") + (cashierId.isEmpty() ? "" : "-" + cashierId);
            return qr(s, qrImages, s.baseUrl() + "pay?code=" + device);
        });
        s.auth("pay_set_bymoney", r -> {
            JSONObject store = s.visibleStore(r.s, r.num("store_id", StandInServer.defaultStoreId(r.s)));
            double money = amount(r, "money");
            String device = "QR" + store.getLongValue("id") + (r.s.role == CASHIER ? "-" + r.s.userId : "");
            return qr(s, qrImages, s.baseUrl() + "pay?code=" + device + "&money=" + money(money));
        });

        // ---- transactions
        s.auth("getDevices", r -> {
            List<String> boxes = new ArrayList<>();
            List<String> codes = new ArrayList<>();
            JSONArray equipments = s.seed.getJSONArray("cash_equipments");
            for (JSONObject store : s.visibleStores(r.s)) {
                long id = store.getLongValue("id");
                for (Object o : equipments == null ? new JSONArray() : equipments) {
                    if (((JSONObject) o).getLongValue("store_id") == id) {
                        boxes.add(((JSONObject) o).getString("equipment_sn"));
                    }
                }
                codes.add("QR" + id);
                for (JSONObject c : s.cashiers.values()) {
                    if (StandInServer.contains(c.getJSONArray("stores"), id)) {
                        codes.add("QR" + id + "-" + c.getLongValue("id"));
                    }
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("smart_box", device("智能盒子", boxes));
            data.put("pay_code", device("收款码", codes));
            data.put("pos", device("POS机", new ArrayList<>()));
            return data;
        });
        s.auth("get_cashier_list", r -> { // the payees of one store, for the transactions filter
            JSONObject store = s.visibleStore(r.s, r.num("store_id", StandInServer.defaultStoreId(r.s)));
            JSONArray list = new JSONArray();
            for (JSONObject c : s.cashiers.values()) {
                if (StandInServer.contains(c.getJSONArray("stores"), store.getLongValue("id")) && !c.getString("name").isEmpty()) {
                    JSONObject v = new JSONObject(true);
                    v.put("id", c.getString("id"));
                    v.put("cashier_id", c.getString("id"));
                    v.put("name", c.getString("name"));
                    v.put("phone", c.getString("phone"));
                    v.put("sex", c.getString("sex"));
                    v.put("store_id", store.getString("id"));
                    v.put("storename", store.getString("store_name"));
                    v.put("cash_type", 1);
                    list.add(v);
                }
            }
            return list;
        });
        s.auth("day_deals_list", r -> {
            List<JSONObject> found = query(s, r);
            List<JSONObject> paid = StandInServer.takings(found);
            double sum = 0;
            for (JSONObject o : paid) {
                sum += o.getDoubleValue("sum_amount") * ("1".equals(r.str("is_rate")) ? 1 - RATE : 1);
            }
            long size = r.num("page_size", 20);
            long from = r.num("page", 0) * size;
            JSONArray list = new JSONArray();
            for (int i = (int) from; i < found.size() && i < from + size; i++) {
                JSONObject o = found.get(i);
                JSONObject f = new JSONObject(true);
                for (String k : new String[] {"order_no", "fans_id", "store_id", "sum_amount", "total_amount", "down_amount",
                        "pay_time", "cdate", "status", "nick_name", "fullcut_id", "cashier_id"}) {
                    f.put(k, o.get(k));
                }
                f.put("id", o.getString("id"));
                f.put("cash_id", o.getString("id"));
                f.put("cash_store_id", o.getString("store_id"));
                f.put("pay_type", payName(o));
                f.put("rate_amount", money(o.getDoubleValue("sum_amount") * RATE));
                list.add(f);
            }
            JSONObject data = new JSONObject(true);
            data.put("money", money(sum));
            data.put("num", String.valueOf(paid.size()));
            data.put("req_id", list.isEmpty() ? r.str("req_id") : list.getJSONObject(list.size() - 1).getString("id"));
            data.put("list", list);
            return data;
        });
        s.auth("order_export", r -> {
            String mail = r.need("mail_address", "请输入邮箱地址").trim();
            if (!MAIL.matcher(mail).matches()) {
                throw new Fail("邮箱地址格式不正确");
            }
            List<JSONObject> found = StandInServer.takings(query(s, r));
            JSONObject sent = new JSONObject(true);
            sent.put("mail_address", mail);
            sent.put("count", found.size());
            sent.put("money", money(StandInServer.sum(found)));
            // Only records the request in exports and sends no e-mail, although the reply message
            // says the statement was sent; a real export mails it.
            exports.add(sent);
            r.msg = "对账单已发送至" + mail;
            return null;
        });
        s.auth("order_deals", r -> {
            JSONObject order = order(s, r, r.str("id").isEmpty() ? null : r.str("id"));
            return orderView(s, order);
        });
        s.auth("refundOrder", r -> {
            if (r.s.role == FINANCIER) {
                throw new Fail("无权退款");
            }
            String no = r.need("order_no", "订单号不能为空");
            JSONObject order = null;
            for (JSONObject o : s.orders) {
                if (no.equals(o.getString("order_no"))) {
                    order = o;
                }
            }
            if (order == null) {
                throw new Fail("订单不存在");
            }
            s.visibleStore(r.s, order.getLongValue("store_id"));
            if (order.getIntValue("status") != 1 || StandInServer.isRefund(order)) {
                throw new Fail(order.getIntValue("status") == 2 ? "该订单已退款" : "该订单不能退款");
            }
            order.put("status", 2);
            order.put("status_name", "已退款");
            JSONObject refund = order.clone();
            refund.put("id", String.valueOf(++nextOrder[0]));
            refund.put("order_no", "R" + order.getString("order_no"));
            refund.put("order_type", "99");
            refund.put("order_type_name", "退款");
            refund.put("refund_amount", money(order.getDoubleValue("sum_amount")));
            refund.put("status_name", "退款成功");
            refund.put("cdate", s.now());
            refund.put("pay_time", s.now()); // listed on the day of the refund
            refund.remove("cate_order");
            refund.remove("cate_order_info");
            s.orders.add(refund);
            r.msg = "退款申请成功";
            return null;
        });
    }

    // ------------------------------------------------------------------ helpers

    static double amount(Req r, String key) {
        try {
            double v = Double.parseDouble(r.str(key).trim());
            if (v > 0 && v <= 10000) {
                return v;
            }
        } catch (NumberFormatException ignored) {
            // refused below
        }
        throw new Fail("金额有误");
    }

    static long cashierStore(StandInServer s, Req r) {
        JSONObject cashier = s.cashierOf(r);
        long storeId = r.num("store_id", -1);
        if (!StandInServer.contains(cashier.getJSONArray("stores"), storeId)) {
            throw new Fail("门店不存在或无权查看");
        }
        return storeId;
    }

    static JSONArray cashierStores(StandInServer s, String cashierId) {
        JSONObject c = s.cashiers.get(StandInServer.parseLong(cashierId));
        if (c == null) {
            throw new Fail("收银员不存在");
        }
        return c.getJSONArray("stores");
    }

    static Object amounts(JSONObject owner, String key) {
        JSONArray list = owner.getJSONArray(key);
        return list == null ? new JSONArray() : list;
    }

    static JSONArray parseAmounts(Req r) {
        JSONArray list;
        try {
            list = JSON.parseArray(r.need("money_list", "请输入金额"));
        } catch (RuntimeException e) {
            throw new Fail("金额有误");
        }
        JSONArray out = new JSONArray();
        for (Object o : list) {
            try {
                double v = Double.parseDouble(String.valueOf(o));
                if (v <= 0 || v > 10000) {
                    throw new Fail("金额有误");
                }
            } catch (NumberFormatException e) {
                throw new Fail("金额有误");
            }
            out.add(String.valueOf(o));
        }
        return out;
    }

    static JSONObject newOrder(StandInServer s, Req r, JSONObject store, long id, double money, double total) {
        JSONObject order = new JSONObject(true);
        order.put("id", String.valueOf(id));
        order.put("order_no", "P" + id + String.format(Locale.US, "%06d", s.random.nextInt(1000000)));
        order.put("store_id", store.getLongValue("id"));
        order.put("cashier_id", r.s.role == CASHIER ? String.valueOf(r.s.userId) : "0");
        order.put("total_amount", money);
        order.put("sum_amount", total);
        order.put("order_type", "1");
        order.put("status", 0);
        order.put("status_name", "未支付");
        order.put("cdate", s.now());
        order.put("pay_time", 0);
        s.orders.add(order);
        return order;
    }

    static void paid(StandInServer s, JSONObject order) {
        order.put("status", 1);
        order.put("status_name", "支付成功");
        order.put("pay_time", s.now());
    }

    /** One order of a store the session may see (by id). */
    static JSONObject order(StandInServer s, Req r, String id) {
        for (JSONObject o : s.orders) {
            if (o.getString("id").equals(id)) {
                s.visibleStore(r.s, o.getLongValue("store_id"));
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    static JSONObject orderView(StandInServer s, JSONObject o) {
        JSONObject v = o.clone();
        v.remove("auth_code");
        JSONObject store = s.stores.get(o.getLong("store_id"));
        v.put("store_info", s.storeView(store));
        v.put("store_name", store.getString("store_name"));
        v.put("pay_type", payName(o));
        JSONObject cashier = s.cashiers.get(o.getLongValue("cashier_id"));
        v.put("payee_name", cashier == null ? store.getString("store_name") : cashier.getString("name"));
        v.put("checkout_type_name", "扫码收款");
        v.put("rate_describe", "0.38%");
        v.put("rate_amount", money(o.getDoubleValue("sum_amount") * RATE));
        return v;
    }

    /** The orders that the transactions list and the export look for, newest first. */
    static List<JSONObject> query(StandInServer s, Req r) {
        long searchId = r.num("search_id", -1);
        List<JSONObject> scope = searchId > 0 ? Arrays.asList(s.visibleStore(r.s, searchId)) : s.visibleStores(r.s);
        long from = time(s, r.str("stime"), false);
        long to = time(s, r.str("etime"), true);
        String payType = r.str("pay_type");
        String cashierId = r.str("cashier_id");
        double min = r.str("start_total").isEmpty() ? 0 : Double.parseDouble(r.str("start_total"));
        double max = r.str("end_total").isEmpty() ? Double.MAX_VALUE : Double.parseDouble(r.str("end_total"));
        List<String> devices = new ArrayList<>();
        for (String k : new String[] {"smart_box_ids", "pay_code_ids", "pos_ids"}) {
            for (String id : r.str(k).split(",")) {
                if (!id.isEmpty()) {
                    devices.add(id);
                }
            }
        }
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.orders(scope, true)) {
            long t = o.getLongValue("pay_time");
            double sum = o.getDoubleValue("sum_amount");
            if (t >= from && t < to && (payType.isEmpty() || payType.equals(o.getString("pay_type")))
                    && (cashierId.isEmpty() || "-1".equals(cashierId) || cashierId.equals(o.getString("cashier_id")))
                    && sum >= min && sum <= max
                    && (devices.isEmpty() || devices.contains(o.getString("device_id")))) {
                out.add(o);
            }
        }
        out.sort((a, b) -> Long.compare(b.getLongValue("pay_time"), a.getLongValue("pay_time")));
        return out;
    }

    /** "yyyy-MM-dd", "yyyy-MM-dd HH:mm:ss" or empty (no bound); an end day includes the whole day. */
    static long time(StandInServer s, String value, boolean end) {
        String v = value.trim();
        if (v.isEmpty()) {
            return end ? Long.MAX_VALUE : Long.MIN_VALUE;
        }
        long day = s.dayStart(v);
        if (v.length() < 19) {
            return end ? day + 86400 : day;
        }
        String[] hms = v.substring(11, 19).split(":");
        return day + Integer.parseInt(hms[0]) * 3600 + Integer.parseInt(hms[1]) * 60 + Integer.parseInt(hms[2]) + (end ? 1 : 0);
    }

    /** The name of the order's pay type ("1" WeChat, "2" Alipay, "5" bank card), as the lists show it. */
    static String payName(JSONObject o) {
        String type = o.getString("pay_type");
        return "1".equals(type) ? "微信支付" : "2".equals(type) ? "支付宝支付" : "5".equals(type) ? "刷卡支付" : "其他";
    }

    static JSONObject device(String name, List<String> ids) {
        JSONObject d = new JSONObject(true);
        d.put("name", name);
        d.put("ids", ids);
        return d;
    }

    /** A QR image of the text (the same text keeps its image), served by the stand-in: {org: url}. */
    static JSONObject qr(StandInServer s, Map<String, Long> cache, String text) {
        Long id = cache.get(text);
        if (id == null) {
            try {
                BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
                BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < m.getWidth(); x++) {
                    for (int y = 0; y < m.getHeight(); y++) {
                        img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xFFFFFF);
                    }
                }
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ImageIO.write(img, "png", png);
                id = ++s.nextImageId;
                s.images.put(id, png.toByteArray());
                cache.put(text, id);
            } catch (WriterException | IOException e) {
                throw new IllegalStateException(e);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("org", s.imageUrl(id));
        data.put("content", text);
        return data;
    }
}
