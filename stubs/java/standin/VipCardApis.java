package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.time.Instant;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: the api_types of one area — 会员卡 (VIP cards: service check, summary, cards, members,
 * open/recharge/consume records, card-quota purchases and service-fee records). State is seeded from
 * {@code vip_cards} in stubs/seed.json. Buying card quota is the vendor's billing: an order stays NOTPAY until a
 * test marks it paid with {@link #payLastOrder(StandInServer)}.
 */
public final class VipCardApis {
    static final int OPEN = 1, RECHARGE = 2, CONSUME = 3;
    static final int CARD_ON = 1, CARD_STOPPED = 2, CARD_DELETED = -1;
    private static final Map<StandInServer, VipCardApis> STATES = new HashMap<>();

    final StandInServer s;
    final JSONObject conf;
    final Map<Long, JSONObject> storeState = new HashMap<>();
    final List<JSONObject> cards = new ArrayList<>();
    final List<JSONObject> members = new ArrayList<>();
    final List<JSONObject> records = new ArrayList<>();
    final List<JSONObject> buyOrders = new ArrayList<>();
    final List<JSONObject> serviceLogs = new ArrayList<>();
    long nextId = 600;

    private VipCardApis(StandInServer s) {
        this.s = s;
        conf = s.seed.getJSONObject("vip_cards");
        long now = s.now();
        for (Map.Entry<String, Object> e : conf.getJSONObject("stores").entrySet()) {
            storeState.put(Long.parseLong(e.getKey()), ((JSONObject) e.getValue()).clone());
        }
        for (Object o : conf.getJSONArray("cards")) {
            JSONObject c = ((JSONObject) o).clone();
            c.put("cdate", now - 86400 * 30);
            cards.add(c);
        }
        for (Object o : conf.getJSONArray("members")) {
            JSONObject m = ((JSONObject) o).clone();
            m.put("cdate", now - 86400 * m.getLongValue("days_ago"));
            members.add(m);
        }
        for (Object o : conf.getJSONArray("records")) {
            JSONObject r = ((JSONObject) o).clone();
            r.put("cdate", now - 86400 * r.getLongValue("days_ago"));
            records.add(r);
        }
        for (Object o : conf.getJSONArray("buys")) {
            JSONObject b = ((JSONObject) o).clone();
            b.put("out_trade_no", "VC" + (++nextId));
            b.put("paid", true);
            b.put("pay_time", now - 86400 * b.getLongValue("days_ago"));
            buyOrders.add(b);
        }
        for (Object o : conf.getJSONArray("service_logs")) {
            JSONObject l = ((JSONObject) o).clone();
            l.put("pay_time", now - 86400 * l.getLongValue("days_ago"));
            serviceLogs.add(l);
        }
    }

    static void register(StandInServer s) {
        VipCardApis v = new VipCardApis(s);
        synchronized (STATES) {
            STATES.put(s, v);
        }
        s.auth("check_member_card_service", v::checkService);
        s.auth("member_card_summary", v::summary);
        s.auth("get_card_service_terms", r -> v.conf.getJSONObject("terms"));
        s.auth("add_card_info", v::addCard);
        s.auth("edit_card_info", v::editCard);
        s.auth("member_card_detail", v::cardDetail);
        s.auth("edit_card_info_status", v::cardStatus);
        s.auth("del_card_info", v::deleteCard);
        s.auth("get_card_info_list", v::cardList);
        s.auth("get_memebers", v::memberList);
        s.auth("open_member_record", v::recordList);
        s.auth("member_detail", v::memberDetail);
        s.auth("update_card_id", v::changeCard);
        s.auth("make_card_prepare_id", v::prepareOrder);
        s.auth("card_serve_order_query", v::queryOrder);
        s.auth("buy_card_record", v::buyRecords);
        s.auth("get_card_service_log_list", v::serviceLogList);
    }

    /**
     * Test hook (the vendor's payment notice): marks the newest unpaid card-quota order paid, adds its cards to the
     * store's quota and returns its out_trade_no (null if none is waiting).
     */
    public static String payLastOrder(StandInServer server) {
        VipCardApis v;
        synchronized (STATES) {
            v = STATES.get(server);
        }
        synchronized (server) {
            for (int i = v.buyOrders.size() - 1; i >= 0; i--) {
                JSONObject o = v.buyOrders.get(i);
                if (!o.getBooleanValue("paid")) {
                    o.put("paid", true);
                    o.put("pay_time", server.now());
                    JSONObject st = v.state(o.getLongValue("store_id"));
                    st.put("card_num", st.getIntValue("card_num") + o.getIntValue("card_count"));
                    return o.getString("out_trade_no");
                }
            }
            return null;
        }
    }

    // ------------------------------------------------------------------ helpers

    /** The store a store user works on (store_id, else its own); other roles are refused. */
    JSONObject store(StandInServer.Req r) {
        if (r.s.role != StandInServer.MAIN_STORE && r.s.role != StandInServer.SUB_STORE) {
            throw new StandInServer.Fail("无权操作");
        }
        return s.visibleStore(r.s, r.num("store_id", StandInServer.defaultStoreId(r.s)));
    }

    JSONObject state(long storeId) {
        return storeState.computeIfAbsent(storeId, k -> {
            JSONObject st = new JSONObject();
            st.put("card_num", 0);
            st.put("gift", 10);
            return st;
        });
    }

    JSONObject card(long storeId, String id) {
        for (JSONObject c : cards) {
            if (c.getLongValue("store_id") == storeId && c.getString("id").equals(id) && c.getIntValue("status") != CARD_DELETED) {
                return c;
            }
        }
        throw new StandInServer.Fail("会员卡不存在");
    }

    JSONObject member(long storeId, String id) {
        for (JSONObject m : members) {
            if (m.getLongValue("store_id") == storeId && m.getString("id").equals(id)) {
                return m;
            }
        }
        throw new StandInServer.Fail("会员不存在");
    }

    List<JSONObject> cardsOf(long storeId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : cards) {
            if (c.getLongValue("store_id") == storeId && c.getIntValue("status") != CARD_DELETED) {
                out.add(c);
            }
        }
        return out;
    }

    List<JSONObject> membersOf(long storeId, String cardId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject m : members) {
            if (m.getLongValue("store_id") == storeId && (cardId == null || cardId.equals(m.getString("card_id")))) {
                out.add(m);
            }
        }
        return out;
    }

    JSONObject cardView(JSONObject c, long storeId) {
        JSONObject v = c.clone();
        int cur = membersOf(storeId, c.getString("id")).size();
        int all = membersOf(storeId, null).size();
        v.put("cur_num", cur);
        v.put("bili", all == 0 ? 0 : cur * 100 / all);
        return v;
    }

    double sumRecords(long storeId, int type) {
        double sum = 0;
        for (JSONObject rec : records) {
            if (rec.getIntValue("type") == type && ofStore(rec, storeId)) {
                sum += rec.getDoubleValue("amount");
            }
        }
        return sum;
    }

    boolean ofStore(JSONObject rec, long storeId) {
        for (JSONObject m : members) {
            if (m.getString("id").equals(rec.getString("member_id"))) {
                return m.getLongValue("store_id") == storeId;
            }
        }
        return false;
    }

    String cardName(long storeId, String cardId) {
        for (JSONObject c : cards) {
            if (c.getLongValue("store_id") == storeId && c.getString("id").equals(cardId)) {
                return c.getString("name");
            }
        }
        return "";
    }

    static List<JSONObject> page(List<JSONObject> all, long page, long size) {
        int from = (int) Math.min(all.size(), Math.max(0, page * size));
        return all.subList(from, (int) Math.min(all.size(), from + Math.max(size, 0)));
    }

    static int amount(StandInServer.Req r, String key, String label) {
        String v = r.need(key, label + "不能为空");
        int n;
        try {
            n = Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new StandInServer.Fail(label + "必须为整数");
        }
        if (n <= 0 || n > 10000) {
            throw new StandInServer.Fail(label + "必须大于0元且不超过10000元");
        }
        return n;
    }

    /** Reads and checks the card fields of add_card_info / edit_card_info into the card. */
    void fillCard(StandInServer.Req r, JSONObject c, long storeId) {
        String name = r.need("name", "会员卡名称不能为空");
        for (JSONObject other : cardsOf(storeId)) {
            if (other.getString("name").equals(name) && !other.getString("id").equals(c.getString("id"))) {
                throw new StandInServer.Fail("会员卡名称已存在");
            }
        }
        c.put("name", name);
        c.put("open_amount", amount(r, "open_amount", "开卡所需储值金额"));
        c.put("open_addamount", r.str("open_addamount").isEmpty() ? 0 : amount(r, "open_addamount", "开卡送金额"));
        boolean pay = !r.str("pay_amount").isEmpty();
        c.put("pay_amount", pay ? amount(r, "pay_amount", "充值金额") : 0);
        c.put("pay_addamount", pay ? amount(r, "pay_addamount", "充值送金额") : 0);
        c.put("pay_min", r.num("has_pay_min", 0) == 1 ? amount(r, "pay_min", "起充金额") : 0);
    }

    static float discount(StandInServer.Req r) {
        BigDecimal d;
        try {
            d = new BigDecimal(r.need("discount", "折扣不能为空"));
        } catch (NumberFormatException e) {
            throw new StandInServer.Fail("折扣格式错误");
        }
        if (d.signum() <= 0 || d.compareTo(BigDecimal.TEN) > 0 || d.stripTrailingZeros().scale() > 1) {
            throw new StandInServer.Fail("折扣须大于0折且不超过10折，最多1位小数");
        }
        return d.floatValue();
    }

    // ------------------------------------------------------------------ service and summary

    Object checkService(StandInServer.Req r) {
        JSONObject store = store(r);
        JSONObject service = conf.getJSONObject("service");
        boolean closed = StandInServer.contains(service.getJSONArray("closed_stores"), store.getLongValue("id"));
        JSONObject data = new JSONObject(true);
        data.put("open_card_status", closed ? 0 : 1);
        data.put("message", closed ? service.getString("message") : "");
        data.put("phone", service.getString("phone"));
        return data;
    }

    Object summary(StandInServer.Req r) {
        long storeId = store(r).getLongValue("id");
        JSONObject st = state(storeId);
        String popWindow = "1";
        if (st.getIntValue("gift") > 0) { // the free cards are given once, on the first look at the feature
            st.put("card_num", st.getIntValue("card_num") + st.getIntValue("gift"));
            st.put("gift", 0);
            popWindow = "2";
        }
        JSONArray list = new JSONArray();
        for (JSONObject c : cardsOf(storeId)) {
            list.add(cardView(c, storeId));
        }
        JSONObject data = new JSONObject(true);
        data.put("member_num", membersOf(storeId, null).size());
        data.put("recharge_amount", StandInServer.money(sumRecords(storeId, RECHARGE)));
        data.put("consumption_amount", StandInServer.money(sumRecords(storeId, CONSUME)));
        data.put("card_service_charge", conf.getFloatValue("price"));
        data.put("card_num", String.valueOf(st.getIntValue("card_num")));
        data.put("pop_window", popWindow);
        data.put("list", list);
        return data;
    }

    // ------------------------------------------------------------------ cards

    Object addCard(StandInServer.Req r) {
        JSONObject store = store(r);
        if (store.getBooleanValue("demo")) {
            throw new StandInServer.Fail("体验账号不支持创建会员卡");
        }
        long storeId = store.getLongValue("id");
        JSONObject c = new JSONObject(true);
        c.put("id", String.valueOf(++nextId));
        c.put("store_id", storeId);
        fillCard(r, c, storeId);
        c.put("discount", discount(r));
        c.put("status", CARD_ON);
        c.put("cdate", s.now());
        cards.add(c);
        r.msg = "创建成功";
        return cardView(c, storeId);
    }

    Object editCard(StandInServer.Req r) {
        long storeId = store(r).getLongValue("id");
        JSONObject c = card(storeId, r.need("id", "会员卡不存在"));
        if (discount(r) != c.getFloatValue("discount")) {
            throw new StandInServer.Fail("会员卡折扣不能修改");
        }
        JSONObject edited = c.clone();
        fillCard(r, edited, storeId);
        c.putAll(edited);
        r.msg = "修改成功";
        return cardView(c, storeId);
    }

    Object cardDetail(StandInServer.Req r) {
        long storeId = store(r).getLongValue("id");
        return cardView(card(storeId, r.need("card_id", "会员卡不存在")), storeId);
    }

    Object cardStatus(StandInServer.Req r) {
        long storeId = store(r).getLongValue("id");
        JSONObject c = card(storeId, r.need("id", "会员卡不存在"));
        long status = r.num("status", 0);
        if (status != CARD_ON && status != CARD_STOPPED) {
            throw new StandInServer.Fail("状态错误");
        }
        c.put("status", (int) status);
        r.msg = status == CARD_STOPPED ? "已停止开通该会员卡" : "已恢复开通该会员卡";
        return null;
    }

    Object deleteCard(StandInServer.Req r) {
        long storeId = store(r).getLongValue("id");
        JSONObject c = card(storeId, r.need("id", "会员卡不存在"));
        if (!membersOf(storeId, c.getString("id")).isEmpty()) {
            throw new StandInServer.Fail("该卡已有会员开通，不能删除");
        }
        c.put("status", CARD_DELETED);
        r.msg = "删除成功";
        return null;
    }

    Object cardList(StandInServer.Req r) {
        long storeId = store(r).getLongValue("id");
        JSONArray list = new JSONArray();
        for (JSONObject c : cardsOf(storeId)) {
            list.add(cardView(c, storeId));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return data;
    }

    // ------------------------------------------------------------------ members and records

    JSONObject memberRow(JSONObject m, long storeId) {
        JSONObject v = new JSONObject(true);
        v.put("bangding_id", m.getString("id"));
        v.put("phone", m.getString("phone"));
        v.put("cdate", m.getLongValue("cdate"));
        v.put("card_name", cardName(storeId, m.getString("card_id")));
        return v;
    }

    Object memberList(StandInServer.Req r) {
        long storeId = store(r).getLongValue("id");
        String cardId = r.str("card_id").isEmpty() ? null : r.str("card_id");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject m : membersOf(storeId, cardId)) {
            if (m.getString("phone").contains(r.str("phone").trim())) {
                found.add(0, m);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject m : page(found, r.num("page", 0), r.num("page_size", 20))) {
            list.add(memberRow(m, storeId));
        }
        JSONObject data = new JSONObject(true);
        data.put("list", list);
        return data;
    }

    /** Open (type 1), recharge (2) or consume (3) records, newest first, by phone and card. */
    Object recordList(StandInServer.Req r) {
        long storeId = store(r).getLongValue("id");
        long type = r.num("type", OPEN);
        String cardId = r.str("card_id");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject rec : records) {
            if (rec.getIntValue("type") != type || !ofStore(rec, storeId)) {
                continue;
            }
            JSONObject m = member(storeId, rec.getString("member_id"));
            if (m.getString("phone").contains(r.str("phone").trim()) && (cardId.isEmpty() || cardId.equals(m.getString("card_id")))) {
                JSONObject row = memberRow(m, storeId);
                row.put("cdate", rec.getLongValue("cdate"));
                row.put("pay_time", rec.getLongValue("cdate"));
                row.put("amount", rec.getString("amount"));
                row.put("type_name", type == OPEN ? "开卡" : type == RECHARGE ? "充值" : "消费");
                found.add(0, row);
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("list", new JSONArray(new ArrayList<>(page(found, r.num("page", 0), r.num("page_size", 20)))));
        return data;
    }

    Object memberDetail(StandInServer.Req r) {
        long storeId = store(r).getLongValue("id");
        JSONObject m = member(storeId, r.need("bangding_id", "会员不存在"));
        JSONObject c = null;
        for (JSONObject card : cards) {
            if (card.getLongValue("store_id") == storeId && card.getString("id").equals(m.getString("card_id"))) {
                c = card;
            }
        }
        double recharge = 0;
        int consumptions = 0;
        for (JSONObject rec : records) {
            if (rec.getString("member_id").equals(m.getString("id"))) {
                recharge += rec.getIntValue("type") == RECHARGE ? rec.getDoubleValue("amount") : 0;
                consumptions += rec.getIntValue("type") == CONSUME ? 1 : 0;
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("bangding_id", m.getString("id"));
        data.put("card_id", m.getString("card_id"));
        data.put("store_id", String.valueOf(storeId));
        data.put("name", c == null ? "" : c.getString("name"));
        data.put("discount", c == null ? 10 : c.getFloatValue("discount"));
        data.put("phone", m.getString("phone"));
        data.put("amount", m.getString("amount"));
        data.put("consumption_count", String.valueOf(consumptions));
        data.put("recharge_amount", StandInServer.money(recharge));
        data.put("cdate", m.getLongValue("cdate"));
        return data;
    }

    Object changeCard(StandInServer.Req r) {
        long storeId = store(r).getLongValue("id");
        JSONObject m = member(storeId, r.need("id", "会员不存在"));
        JSONObject c = card(storeId, r.need("card_id", "请选择会员卡"));
        if (c.getString("id").equals(m.getString("card_id"))) {
            throw new StandInServer.Fail("该会员已是此会员卡");
        }
        m.put("card_id", c.getString("id"));
        r.msg = "更换成功";
        return null;
    }

    // ------------------------------------------------------------------ card quota purchase (vendor billing)

    Object prepareOrder(StandInServer.Req r) {
        JSONObject store = s.visibleStore(r.s, StandInServer.defaultStoreId(r.s));
        long count = r.num("card_count", 0);
        if (count <= 0) {
            throw new StandInServer.Fail("请选择购买张数");
        }
        double amounts;
        try {
            amounts = Double.parseDouble(r.need("card_amounts", "金额错误"));
        } catch (NumberFormatException e) {
            throw new StandInServer.Fail("金额错误");
        }
        if (amounts <= 0) {
            throw new StandInServer.Fail("金额错误");
        }
        JSONObject order = new JSONObject(true);
        order.put("out_trade_no", "VC" + s.now() + (++nextId));
        order.put("store_id", store.getLongValue("id"));
        order.put("card_count", (int) count);
        order.put("amounts", StandInServer.money(amounts));
        order.put("paid", false);
        buyOrders.add(order);
        JSONObject data = new JSONObject(true);
        data.put("mch_id", conf.getString("mch_id"));
        // prepay_id is made locally from the order number, and no WeChat Pay unified order is
        // placed. A client that passes it to the WeChat SDK cannot complete a real payment.
        data.put("prepay_id", "wx" + order.getString("out_trade_no"));
        data.put("nonce_str", Long.toHexString(s.random.nextLong()));
        data.put("out_trade_no", order.getString("out_trade_no"));
        return data;
    }

    Object queryOrder(StandInServer.Req r) {
        String no = r.need("out_trade_no", "订单号不能为空");
        long storeId = StandInServer.defaultStoreId(r.s);
        for (JSONObject o : buyOrders) {
            if (o.getString("out_trade_no").equals(no) && o.getLongValue("store_id") == storeId) {
                JSONObject data = new JSONObject(true);
                data.put("out_trade_no", no);
                data.put("trade_state", o.getBooleanValue("paid") ? "SUCCESS" : "NOTPAY");
                return data;
            }
        }
        throw new StandInServer.Fail("订单不存在");
    }

    Object buyRecords(StandInServer.Req r) {
        long storeId = StandInServer.defaultStoreId(r.s);
        List<JSONObject> paid = new ArrayList<>();
        for (JSONObject o : buyOrders) {
            if (o.getBooleanValue("paid") && o.getLongValue("store_id") == storeId) {
                paid.add(0, o);
            }
        }
        DateTimeFormatter full = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(s.zone);
        DateTimeFormatter month = DateTimeFormatter.ofPattern("yyyy-MM").withZone(s.zone);
        JSONArray list = new JSONArray();
        for (JSONObject o : page(paid, r.num("currpage", 1) - 1, r.num("size", 20))) {
            Instant t = Instant.ofEpochSecond(o.getLongValue("pay_time"));
            JSONObject v = new JSONObject(true);
            v.put("id", o.getString("out_trade_no"));
            v.put("card_count", String.valueOf(o.getIntValue("card_count")));
            v.put("amounts", o.getString("amounts"));
            v.put("pay_time", o.getLongValue("pay_time"));
            v.put("pay_time_m", month.format(t));
            v.put("pay_time_s", full.format(t));
            v.put("pay_type", 1);
            v.put("pay_type_name", "微信支付");
            list.add(v);
        }
        JSONObject data = new JSONObject(true);
        data.put("total_num", String.valueOf(paid.size()));
        data.put("list", list);
        return data;
    }

    Object serviceLogList(StandInServer.Req r) {
        long storeId = StandInServer.defaultStoreId(r.s);
        List<JSONObject> logs = new ArrayList<>();
        for (JSONObject l : serviceLogs) {
            if (l.getLongValue("store_id") == storeId) {
                logs.add(0, l);
            }
        }
        JSONArray list = new JSONArray();
        for (JSONObject l : page(logs, r.num("page", 0), r.num("page_size", 20))) {
            JSONObject v = new JSONObject(true);
            v.put("card_count", l.getIntValue("card_count"));
            v.put("pay_time", l.getLongValue("pay_time"));
            v.put("amounts", l.getFloatValue("amounts"));
            list.add(v);
        }
        JSONObject data = new JSONObject(true);
        data.put("sum", logs.size());
        data.put("data", list);
        return data;
    }
}
