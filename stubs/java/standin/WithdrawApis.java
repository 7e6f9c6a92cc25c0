package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import static standin.StandInServer.FINANCIER;
import static standin.StandInServer.MAIN_STORE;
import static standin.StandInServer.SUB_STORE;

/**
 * Stand-in backend: the api_types of one area — 提现、提现密码、银行卡与结算.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 * <ul>
 * <li>Balance (sum_kt): per store, its paid orders less what was withdrawn from it; a withdrawal takes the whole
 * balance of the main store's stores.</li>
 * <li>Withdrawal passwords are kept here per main store (seed {@code withdraw_passwords}), never in a store's view.</li>
 * <li>Bank cards per main store (seed {@code bankcards}, banks and branches {@code banks}); the card with
 * is_check 1 is the default one (withdrawals and settlement go to it).</li>
 * <li>VIP-card service fees (seed {@code vipcard_serve_fees}) are the vendor's own billing: unpaid by default, they
 * block withdrawal; only a test's own call ({@link #setVipCardFeesPaid}) marks them paid.</li>
 * </ul>
 */
public final class WithdrawApis {
    private static final Map<StandInServer, WithdrawApis> INSTANCES = new WeakHashMap<>();

    private final StandInServer s;
    private final Map<Long, String> passwords = new HashMap<>();
    private final Map<String, Integer> wrongOldPwd = new HashMap<>(); // "mainId-day" -> wrong old passwords that day
    private final List<JSONObject> cards = new ArrayList<>();
    private final Map<Long, Double> withdrawn = new HashMap<>(); // store id -> withdrawn so far
    private final List<JSONObject> withdrawals = new ArrayList<>();
    private final Map<Long, Boolean> feesPaid = new HashMap<>();
    private long nextCardId = 7100;
    private long nextWithdrawalId = 8000;

    private WithdrawApis(StandInServer s) {
        this.s = s;
        JSONObject pwds = s.seed.getJSONObject("withdraw_passwords");
        for (Map.Entry<String, Object> e : pwds.entrySet()) {
            passwords.put(Long.parseLong(e.getKey()), (String) e.getValue());
        }
        for (Object o : s.seed.getJSONArray("bankcards")) {
            cards.add(((JSONObject) o).clone());
        }
    }

    static void register(StandInServer s) {
        WithdrawApis w = new WithdrawApis(s);
        synchronized (INSTANCES) {
            INSTANCES.put(s, w);
        }
        // ---- balance and withdrawal
        StandInServer.Handler storeList = s.apis.get("get_storemain_list"); // the store list (StaffApis); money added here
        s.auth("get_storemain_list", r -> w.storeMainList(r, storeList));
        s.auth("withdrawal", w::withdraw);
        s.auth("get_pay_list", w::payList);
        s.auth("pay_detail", w::payDetail);
        // ---- withdrawal password
        s.auth("set_password", w::setPassword);
        s.auth("edit_password", r -> {
            if (w.passwords.get(w.mainStoreId(r)) == null) {
                throw new StandInServer.Fail("您还没有设置提现密码");
            }
            return null;
        });
        s.auth("get_edit_pwdnum", r -> {
            w.checkOldPassword(r, r.str("oldpwd"));
            return null;
        });
        s.auth("edit_password_sure", w::changePassword);
        s.auth("sendphone", w::sendStoreCode);
        s.auth("forget_password_sure", w::resetPassword);
        // ---- bank cards
        s.auth("get_default_bank", r -> {
            JSONObject card = w.defaultCard(w.mainStoreId(r));
            return card == null ? null : w.cardView(card);
        });
        s.auth("atmlist", w::cardList);
        s.auth("edit_atm_check", w::setDefaultCard);
        s.auth("atmdetail", r -> {
            JSONObject card = w.defaultCard(w.mainStoreId(r));
            return card == null ? null : w.cardDetail(card);
        });
        s.auth("get_bankinfo", w::bankInfo);
        s.auth("addatm_sendphone", w::sendStoreCode);
        s.auth("check_atm", w::checkCard);
        s.auth("addatm", w::addCard);
        // ---- settlement (the list, store_clearing_list, is StandInServer's): automatic settlement is on once a
        // settlement card is bound, which the app tells the user once
        StandInServer.Handler clearing = s.apis.get("store_clearing_list");
        s.auth("store_clearing_list", r -> {
            JSONObject data = (JSONObject) clearing.handle(r);
            if (r.s.role != StandInServer.CASHIER && w.defaultCard(w.mainStoreId(r)) != null) {
                data.put("show_clearing_tip", "1");
            }
            return data;
        });
        s.auth("get_clearing_detail", w::clearingDetail);
        s.auth("settle_account_info", w::settleAccount);
    }

    /** Test hook: marks the VIP-card service fees of a main store paid (or unpaid again). */
    public static void setVipCardFeesPaid(StandInServer server, long mainStoreId, boolean paid) {
        synchronized (server) {
            of(server).feesPaid.put(mainStoreId, paid);
        }
    }

    private static WithdrawApis of(StandInServer server) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server);
        }
    }

    // ------------------------------------------------------------------ balance and withdrawal

    long mainStoreId(StandInServer.Req r) {
        if (r.s.role == MAIN_STORE || r.s.role == SUB_STORE) {
            return s.stores.get(r.s.userId).getLongValue("mainstore_id");
        }
        if (r.s.role == FINANCIER) {
            return s.finances.get(r.s.userId).getLongValue("mainstore_id");
        }
        throw new StandInServer.Fail("无权操作");
    }

    /** Withdrawable money of each store the session sees, by store id. */
    Map<Long, Double> balances(StandInServer.Req r) {
        Map<Long, Double> out = new LinkedHashMap<>();
        for (JSONObject store : s.visibleStores(r.s)) {
            long id = store.getLongValue("id");
            double income = StandInServer.sum(s.paidOrders(java.util.Collections.singletonList(store)));
            out.put(id, Math.max(0, round(income - withdrawn.getOrDefault(id, 0.0))));
        }
        return out;
    }

    /** Unpaid VIP-card service fees of a main store: {card_count, card_amounts, card_service_charge}. */
    JSONObject fees(long mainId) {
        JSONObject seeded = s.seed.getJSONObject("vipcard_serve_fees").getJSONObject(String.valueOf(mainId));
        boolean unpaid = seeded != null && !feesPaid.getOrDefault(mainId, false);
        int count = unpaid ? seeded.getIntValue("card_count") : 0;
        double charge = seeded == null ? 0 : seeded.getDoubleValue("card_service_charge");
        JSONObject f = new JSONObject(true);
        f.put("card_count", count);
        f.put("card_amounts", StandInServer.money(count * charge));
        f.put("card_service_charge", StandInServer.money(charge));
        return f;
    }

    Object storeMainList(StandInServer.Req r, StandInServer.Handler storeList) {
        JSONObject data = (JSONObject) storeList.handle(r);
        if (r.s.role == StandInServer.CASHIER) {
            return data;
        }
        long mainId = mainStoreId(r);
        Map<Long, Double> balances = balances(r);
        double total = 0;
        for (Object o : data.getJSONArray("store_list")) {
            JSONObject store = (JSONObject) o;
            double b = balances.getOrDefault(store.getLongValue("id"), 0.0);
            store.put("income_kt", StandInServer.money(b));
            total += b;
        }
        data.put("sum_kt", StandInServer.money(total));
        JSONObject more = s.stores.get(mainId).getJSONObject("store_info_more");
        JSONObject rates = new JSONObject(true);
        rates.put("wx_rate", more == null ? "0.38" : more.getString("wx_rate"));
        rates.put("zfb_rate", more == null ? "0.38" : more.getString("zfb_rate"));
        data.put("store_info_more", rates);
        data.put("timestamp", LocalDate.now(s.zone).plusDays(1).atStartOfDay(s.zone).toEpochSecond());
        data.putAll(fees(mainId));
        return data;
    }

    Object withdraw(StandInServer.Req r) {
        if (r.s.role != MAIN_STORE && r.s.role != FINANCIER) {
            throw new StandInServer.Fail("无权提现");
        }
        long mainId = mainStoreId(r);
        if (r.num("paytype", 1) != 1) {
            throw new StandInServer.Fail("暂不支持该提现方式");
        }
        JSONObject card = ownCard(mainId, r.need("atmid", "请选择银行卡"));
        String pwd = passwords.get(mainId);
        if (pwd == null) {
            throw new StandInServer.Fail("请先设置提现密码");
        }
        if (!pwd.equals(r.str("tx_pwd"))) {
            throw new StandInServer.Fail("提现密码错误");
        }
        if (fees(mainId).getIntValue("card_count") > 0) {
            throw new StandInServer.Fail("您有会员卡服务费尚未支付，支付后方可提现");
        }
        Map<Long, Double> balances = balances(r);
        double total = 0;
        JSONArray from = new JSONArray();
        for (Map.Entry<Long, Double> e : balances.entrySet()) {
            if (e.getValue() > 0) {
                total += e.getValue();
                JSONObject store = s.stores.get(e.getKey());
                JSONObject part = new JSONObject(true);
                part.put("store_id", e.getKey());
                part.put("store_name", store.getString("store_name"));
                part.put("pay_money", StandInServer.money(e.getValue()));
                part.put("money", StandInServer.money(e.getValue()));
                from.add(part);
            }
        }
        if (total <= 0) {
            throw new StandInServer.Fail("提现金额超过可提现余额");
        }
        for (Map.Entry<Long, Double> e : balances.entrySet()) {
            withdrawn.merge(e.getKey(), e.getValue(), Double::sum);
        }
        JSONObject more = s.stores.get(mainId).getJSONObject("store_info_more");
        for (Object o : from) {
            ((JSONObject) o).put("wx_rate", more == null ? "0.38" : more.getString("wx_rate"));
            ((JSONObject) o).put("zfb_rate", more == null ? "0.38" : more.getString("zfb_rate"));
        }
        long id = ++nextWithdrawalId;
        JSONObject w = new JSONObject(true);
        w.put("id", id);
        w.put("main_store_id", mainId);
        w.put("tx_no", "TX" + LocalDate.now(s.zone).toString().replace("-", "") + id);
        w.put("pay_type", 1);
        w.put("atmid", card.getString("id"));
        w.put("bank", card.getIntValue("bank"));
        w.put("bank_name", bankName(card.getString("bank")));
        w.put("card_number", card.getString("card_number"));
        w.put("account_type", "1".equals(card.getString("account_type")) ? "个人" : "公司");
        w.put("logo_url", s.absolute(bank(card.getString("bank")).getString("bank_img")));
        w.put("pay_money", StandInServer.money(total));
        w.put("pay_status", 0);
        w.put("pay_statuss", "申请提现");
        w.put("cdate", s.now());
        w.put("ok_date", 0);
        JSONObject applicant = r.s.role == FINANCIER ? s.finances.get(r.s.userId) : s.stores.get(r.s.userId);
        w.put("name", r.s.role == FINANCIER ? applicant.getString("name") : applicant.getString("store_name"));
        w.put("phone", applicant.getString("phone"));
        String arrive = LocalDate.now(s.zone).plusDays(1).toString();
        w.put("timestr", "预计" + arrive.substring(5, 7) + "月" + arrive.substring(8) + "日到账");
        w.put("store_num", from.size());
        w.put("storelist", from);
        withdrawals.add(0, w);
        r.msg = "提现申请已提交";
        return "提现申请已提交，预计" + arrive + "到账";
    }

    Object payList(StandInServer.Req r) {
        long mainId = mainStoreId(r);
        Map<Long, JSONObject> mine = new LinkedHashMap<>();
        for (JSONObject w : withdrawals) {
            if (w.getLongValue("main_store_id") == mainId) {
                mine.put(w.getLongValue("id"), w);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<Long, JSONObject> e : StandInServer.page(mine, r.num("currpage", 1), r.num("size", 20))) {
            list.add(e.getValue());
        }
        JSONObject data = new JSONObject(true);
        data.put("count_rs", String.valueOf(mine.size()));
        data.put("txpay_rs", list);
        return data;
    }

    Object payDetail(StandInServer.Req r) {
        long mainId = mainStoreId(r);
        long id = r.num("id", 0);
        for (JSONObject w : withdrawals) {
            if (w.getLongValue("id") == id && w.getLongValue("main_store_id") == mainId) {
                return w;
            }
        }
        throw new StandInServer.Fail("提现记录不存在");
    }

    // ------------------------------------------------------------------ withdrawal password

    static String sixDigits(String pwd) {
        if (!pwd.matches("^\\d{6}$")) {
            throw new StandInServer.Fail("提现密码须为6位数字");
        }
        return pwd;
    }

    long passwordOwner(StandInServer.Req r) {
        if (r.s.role != MAIN_STORE) {
            throw new StandInServer.Fail("仅总店可设置提现密码");
        }
        return r.s.userId;
    }

    Object setPassword(StandInServer.Req r) {
        long mainId = passwordOwner(r);
        String pwd = sixDigits(r.str("tx_pwd"));
        if (passwords.get(mainId) != null) {
            throw new StandInServer.Fail("您已设置过提现密码");
        }
        passwords.put(mainId, pwd);
        r.msg = "提现密码设置成功";
        return null;
    }

    /** Checks the old password; a wrong one answers the count of wrong tries today as msg (3 at most). */
    void checkOldPassword(StandInServer.Req r, String old) {
        long mainId = passwordOwner(r);
        String key = mainId + "-" + LocalDate.now(s.zone);
        int wrong = wrongOldPwd.getOrDefault(key, 0);
        if (wrong >= 3) {
            throw new StandInServer.Fail("3");
        }
        if (!old.equals(passwords.get(mainId))) {
            wrongOldPwd.put(key, wrong + 1);
            throw new StandInServer.Fail(String.valueOf(wrong + 1));
        }
    }

    Object changePassword(StandInServer.Req r) {
        checkOldPassword(r, r.str("tx_pwd_old"));
        passwords.put(r.s.userId, sixDigits(r.str("tx_pwd_new")));
        r.msg = "提现密码修改成功";
        return null;
    }

    Object sendStoreCode(StandInServer.Req r) {
        if (r.s.role != MAIN_STORE) {
            throw new StandInServer.Fail("仅总店可操作");
        }
        JSONObject p = new JSONObject();
        p.put("phone", s.stores.get(r.s.userId).getString("phone"));
        s.sendCode(new StandInServer.Req(p));
        r.msg = "验证码已发送";
        return null;
    }

    Object resetPassword(StandInServer.Req r) {
        long mainId = passwordOwner(r);
        String pwd = sixDigits(r.str("tx_pwd_new"));
        s.checkCode(s.stores.get(mainId).getString("phone"), r.need("yzm", "请输入验证码"));
        passwords.put(mainId, pwd);
        r.msg = "提现密码重置成功";
        return null;
    }

    // ------------------------------------------------------------------ bank cards

    JSONObject bank(String bankId) {
        for (Object o : s.seed.getJSONArray("banks")) {
            JSONObject b = (JSONObject) o;
            if (b.getString("bank_id").equals(bankId)) {
                return b;
            }
        }
        throw new StandInServer.Fail("请选择开户银行");
    }

    String bankName(String bankId) {
        return bank(bankId).getString("bank_name");
    }

    JSONObject branch(String bankId, String branchId) {
        for (Object o : bank(bankId).getJSONArray("branches")) {
            if (((JSONObject) o).getString("bank_id").equals(branchId)) {
                return (JSONObject) o;
            }
        }
        throw new StandInServer.Fail("请选择开户支行");
    }

    JSONObject defaultCard(long mainId) {
        for (JSONObject c : cards) {
            if (c.getLongValue("main_store_id") == mainId && c.getIntValue("is_check") == 1) {
                return c;
            }
        }
        return null;
    }

    JSONObject ownCard(long mainId, String id) {
        for (JSONObject c : cards) {
            if (c.getLongValue("main_store_id") == mainId && c.getString("id").equals(id)) {
                return c;
            }
        }
        throw new StandInServer.Fail("银行卡不存在");
    }

    JSONObject cardView(JSONObject c) {
        JSONObject v = new JSONObject(true);
        v.put("id", c.getString("id"));
        v.put("bank_img", s.absolute(bank(c.getString("bank")).getString("bank_img")));
        v.put("bank_name", bankName(c.getString("bank")));
        v.put("card_number", c.getString("card_number"));
        v.put("account_type_name", "1".equals(c.getString("account_type")) ? "个人账户" : "公司账户");
        v.put("is_check", c.getIntValue("is_check"));
        return v;
    }

    JSONObject cardDetail(JSONObject c) {
        JSONObject v = new JSONObject(true);
        for (String k : new String[] {"id", "account_type", "cardholder", "bank", "subbranch_id", "card_number"}) {
            v.put(k, c.getString(k));
        }
        v.put("bank_name", bankName(c.getString("bank")));
        v.put("subbranch_name", branch(c.getString("bank"), c.getString("subbranch_id")).getString("bank_name"));
        v.put("atmpic_id", c.getString("atmpic_id"));
        v.put("yhkzm_picurl", s.imageUrl(c.getLongValue("atmpic_id")));
        v.put("is_add_atm", 0);
        return v;
    }

    Object cardList(StandInServer.Req r) {
        long mainId = mainStoreId(r);
        if (r.num("main_store_id", mainId) != mainId) {
            throw new StandInServer.Fail("无权查看");
        }
        JSONArray list = new JSONArray();
        for (JSONObject c : cards) {
            if (c.getLongValue("main_store_id") == mainId) {
                list.add(cardView(c));
            }
        }
        return list.isEmpty() ? null : list;
    }

    Object setDefaultCard(StandInServer.Req r) {
        long mainId = mainStoreId(r);
        JSONObject card = ownCard(mainId, r.need("id", "请选择银行卡"));
        for (JSONObject c : cards) {
            if (c.getLongValue("main_store_id") == mainId) {
                c.put("is_check", c == card ? 1 : 0);
            }
        }
        r.msg = "设置成功";
        return "已设为默认银行卡";
    }

    Object bankInfo(StandInServer.Req r) {
        String pid = r.str("pid").trim();
        String name = r.str("name").trim();
        JSONArray source = pid.isEmpty() ? s.seed.getJSONArray("banks") : bank(pid).getJSONArray("branches");
        Map<String, JSONObject> found = new LinkedHashMap<>();
        for (Object o : source) {
            JSONObject b = (JSONObject) o;
            if (b.getString("bank_name").contains(name)) {
                JSONObject v = new JSONObject(true);
                v.put("bank_id", b.getString("bank_id"));
                v.put("bank_name", b.getString("bank_name"));
                found.put(b.getString("bank_id"), v);
            }
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, JSONObject> e : StandInServer.page(found, r.num("page", 1), 20)) {
            list.add(e.getValue());
        }
        JSONObject data = new JSONObject(true);
        data.put("data", list);
        return data;
    }

    /** Account check of a personal card: the holder must be the store's certified person (frname). */
    Object checkCard(StandInServer.Req r) {
        if (r.s.role != MAIN_STORE) {
            throw new StandInServer.Fail("仅总店可添加银行卡");
        }
        String holder = r.need("cardholder", "请输入持卡人姓名");
        if (!r.need("card_number", "请输入银行卡号").matches("^\\d{8,30}$")) {
            throw new StandInServer.Fail("银行卡号不正确");
        }
        JSONObject more = s.stores.get(r.s.userId).getJSONObject("store_info_more");
        if (more == null || !holder.equals(more.getString("frname"))) {
            throw new StandInServer.Fail("持卡人与店铺认证人不一致");
        }
        return null;
    }

    Object addCard(StandInServer.Req r) {
        if (r.s.role != MAIN_STORE) {
            throw new StandInServer.Fail("仅总店可添加银行卡");
        }
        long mainId = r.s.userId;
        String type = r.need("account_type", "请选择账户类型");
        if (!type.equals("1") && !type.equals("2")) {
            throw new StandInServer.Fail("账户类型错误");
        }
        String holder = r.need("cardholder", "请输入持卡人");
        String number = r.need("card_number", "请输入银行卡号");
        if (!number.matches("^\\d{8,30}$")) {
            throw new StandInServer.Fail("银行卡号不正确");
        }
        String bankId = r.need("bank", "请选择开户银行");
        branch(bankId, r.need("subbranch_id", "请选择开户支行"));
        long pic = s.requireImage(r.num("atmpic_id", 0));
        String sid = r.str("sid").trim();
        JSONObject card = sid.isEmpty() ? null : ownCard(mainId, sid);
        s.checkCode(s.stores.get(mainId).getString("phone"), r.need("code", "请输入验证码"));
        if (card == null) {
            card = new JSONObject(true);
            card.put("id", String.valueOf(++nextCardId));
            card.put("main_store_id", mainId);
            card.put("is_check", defaultCard(mainId) == null ? 1 : 0);
            cards.add(card);
            r.msg = "银行卡添加成功";
        } else {
            r.msg = "银行账户更改成功";
        }
        card.put("account_type", type);
        card.put("cardholder", holder);
        card.put("bank", bankId);
        card.put("subbranch_id", r.str("subbranch_id").trim());
        card.put("card_number", number);
        card.put("atmpic_id", pic);
        return cardView(card);
    }

    // ------------------------------------------------------------------ settlement

    Object clearingDetail(StandInServer.Req r) {
        long mainId = mainStoreId(r);
        if (r.num("mainstore_id", mainId) != mainId) {
            throw new StandInServer.Fail("无权查看");
        }
        String day = r.need("pay_date", "缺少结算日期");
        long start = s.dayStart(day);
        JSONArray shops = new JSONArray();
        double total = 0;
        for (JSONObject store : s.visibleStores(r.s)) {
            double money = 0;
            for (JSONObject o : s.paidOrders(java.util.Collections.singletonList(store))) {
                long t = o.getLongValue("pay_time");
                money += t >= start && t < start + 86400 ? o.getDoubleValue("sum_amount") : 0;
            }
            if (money > 0) {
                JSONObject shop = new JSONObject(true);
                shop.put("store_name", store.getString("store_name"));
                shop.put("money", StandInServer.money(money));
                shops.add(shop);
                total += money;
            }
        }
        if (shops.isEmpty()) {
            throw new StandInServer.Fail("该日没有结算记录");
        }
        boolean done = day.compareTo(LocalDate.now(s.zone).toString()) < 0;
        JSONObject card = defaultCard(mainId);
        JSONObject schedule = new JSONObject(true);
        schedule.put("step1", step(day + " 23:59", "发起结算", 1, ""));
        schedule.put("step2", step(LocalDate.parse(day).plusDays(1) + " 02:00", "银行处理中", done ? 1 : 0, ""));
        schedule.put("step3", step(LocalDate.parse(day).plusDays(1) + " 10:00", done ? "结算成功" : "等待到账", done ? 1 : 0,
                card == null ? "" : "结算至" + bankName(card.getString("bank")) + "（尾号"
                        + card.getString("card_number").substring(card.getString("card_number").length() - 4) + "）"));
        JSONObject data = new JSONObject(true);
        data.put("status", done ? 1 : -99);
        data.put("money", StandInServer.money(total));
        data.put("shop_list", shops);
        data.put("schedule", schedule);
        return data;
    }

    static JSONObject step(String time, String title, int finished, String tips) {
        JSONObject st = new JSONObject(true);
        st.put("stime", time);
        st.put("title", title);
        st.put("is_finished", finished);
        st.put("tips", tips);
        return st;
    }

    Object settleAccount(StandInServer.Req r) {
        JSONObject card = defaultCard(mainStoreId(r));
        if (card == null) {
            throw new StandInServer.Fail("暂无结算账户");
        }
        boolean person = "1".equals(card.getString("account_type"));
        JSONObject data = new JSONObject(true);
        data.put("account_type", person ? 1 : 2);
        data.put("account_type_name", person ? "个人账户" : "公司账户");
        data.put("cardholder", card.getString("cardholder"));
        data.put("card_number", card.getString("card_number"));
        data.put("bankname", bankName(card.getString("bank")));
        data.put("subBankName", branch(card.getString("bank"), card.getString("subbranch_id")).getString("bank_name"));
        return data;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }
}
