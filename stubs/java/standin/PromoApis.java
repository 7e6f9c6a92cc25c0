package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import static standin.StandInServer.Fail;
import static standin.StandInServer.Req;
import static standin.StandInServer.money;

/**
 * Stand-in backend: the api_types of one area — 满减、裂变、礼金与助力礼金.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 * <ul>
 * <li>Full-cut (满即减): the activities are seed {@code fullcuts} (the table CashApis' {@code mjj_going} applies at
 * checkout). One is not started before its start, running until its end, ended after it or once ended by hand
 * (status 2). Times are seconds. Activities of one store may not overlap; only a not-started one may be edited, a
 * running one may not be deleted. The orders that used one carry its {@code fullcut_id}.</li>
 * <li>Fission (裂变) activities, their red packets and the orders that used them: seed {@code promo.fissions},
 * {@code promo.fission_hbs} (an order carries {@code fission_id}).</li>
 * <li>Boost coupons (礼金营销, "lijin") and assisted gift money (助力礼金, "hongbao"/"daijin"): a store has a running
 * campaign, a pending application (msg 1), only past campaigns (msg 2) or none (msg 0); applying makes it pending
 * (the vendor's review never passes in the stand-in). Coupons, red packets and their helpers come from seed
 * {@code promo}; an order that used gift money carries {@code daijin_id} and {@code hb_amout}.</li>
 * <li>The demo store may not change any activity.</li>
 * </ul>
 */
public final class PromoApis {
    private static final int PAGE = 20;
    private static final Map<StandInServer, PromoApis> STATES = new HashMap<>();

    final StandInServer s;
    final JSONObject conf;
    final JSONArray fullCuts;
    final List<JSONObject> fissions = new ArrayList<>();
    final List<JSONObject> fissionHbs = new ArrayList<>();
    final List<JSONObject> boosts = new ArrayList<>();
    final List<JSONObject> coupons = new ArrayList<>();
    final List<JSONObject> daijins = new ArrayList<>();
    final List<JSONObject> hongbaos = new ArrayList<>();
    final List<JSONObject> helpers = new ArrayList<>();
    final Set<Long> boostApplied = new HashSet<>();
    final Set<Long> daijinApplied = new HashSet<>();
    long nextId = 7500;

    private PromoApis(StandInServer s) {
        this.s = s;
        conf = s.seed.getJSONObject("promo");
        JSONArray all = s.seed.getJSONArray("fullcuts");
        if (all == null) {
            all = new JSONArray();
            s.seed.put("fullcuts", all);
        }
        fullCuts = all;
        copy("fissions", fissions);
        copy("fission_hbs", fissionHbs);
        copy("boosts", boosts);
        copy("coupons", coupons);
        copy("daijins", daijins);
        copy("hongbaos", hongbaos);
        copy("hb_helpers", helpers);
        for (List<JSONObject> l : java.util.Arrays.asList(fissionHbs, coupons, hongbaos, helpers)) {
            for (JSONObject o : l) {
                o.put("cdate", s.now() - 86400 * o.getLongValue("days_ago"));
                JSONObject order = o.getLongValue("order_id") > 0 ? order(o.getString("order_id")) : null;
                o.put("utime", order == null ? 0 : order.getLongValue("pay_time"));
            }
        }
    }

    private void copy(String key, List<JSONObject> into) {
        JSONArray a = conf == null ? null : conf.getJSONArray(key);
        for (Object o : a == null ? new JSONArray() : a) {
            into.add(((JSONObject) o).clone());
        }
    }

    static void register(StandInServer s) {
        PromoApis p = new PromoApis(s);
        synchronized (STATES) {
            STATES.put(s, p);
        }
        // full-cut
        s.auth("mjj_no_starting", r -> p.page(p.fullCutsOf(r, NOT_STARTED), r.num("currpage", 1)));
        StandInServer.Handler going = s.apis.get("mjj_going"); // CashApis: the running one of the store
        s.auth("mjj_going", r -> p.fullCutView((JSONObject) going.handle(r)));
        s.auth("mjj_ending", r -> p.page(p.fullCutsOf(r, ENDED), r.num("currpage", 1)));
        s.auth("fullcut", r -> p.saveFullCut(r, null));
        s.auth("edit_huodong", r -> p.saveFullCut(r, p.fullCut(r)));
        s.auth("end_huodong", p::endFullCut);
        s.auth("del_huodong", p::deleteFullCut);
        s.auth("data_list", p::fullCutOrders);
        // fission
        s.auth("fission_no_starting", r -> p.page(p.fissionsOf(r, NOT_STARTED), r.num("currpage", 1)));
        s.auth("fission_going", r -> {
            List<JSONObject> l = p.fissionsOf(r, RUNNING);
            return l.isEmpty() ? null : l.get(0);
        });
        s.auth("fission_ending", r -> p.page(p.fissionsOf(r, ENDED), r.num("currpage", 1)));
        s.auth("get_fission_amount", r -> p.conf.getJSONArray("fission_amounts"));
        s.auth("fission_check_time", r -> {
            p.checkFissionTime(r, p.store(r).getLongValue("id"), r.str("id"));
            r.msg = "活动时间可用";
            return null;
        });
        s.auth("add_activity_fission", r -> p.saveFission(r, null));
        s.auth("edit_activity_fission", r -> p.saveFission(r, p.fission(r, r.str("id"))));
        s.auth("del_activity_fission", p::deleteFission);
        s.auth("end_activity_fission", p::endFission);
        s.auth("get_fission_hblist", r -> {
            String id = p.fission(r, r.str("id")).getString("id");
            JSONArray list = new JSONArray();
            for (JSONObject hb : p.newestFirst(p.fissionHbs)) {
                if (id.equals(hb.getString("fission_id"))) {
                    list.add(p.packetView(hb));
                }
            }
            return list;
        });
        s.auth("get_fission_hbdetail", r -> {
            JSONObject hb = p.fissionHb(r, r.str("id"));
            JSONObject v = p.packetView(hb);
            v.put("fission_id", hb.getString("fission_id"));
            v.put("amount", p.fission(r, hb.getString("fission_id")).getString("amount"));
            return v;
        });
        s.auth("hb_use_deals", r -> {
            JSONObject hb = p.fissionHb(r, r.need("fission_hbid", "红包不存在"));
            if (!hb.getString("fission_id").equals(r.str("fission_id")) || hb.getIntValue("status") != 2) {
                throw new Fail("该红包尚未使用");
            }
            return CashApis.orderView(s, p.order(hb.getString("order_id")));
        });
        // boost coupons (礼金营销)
        s.auth("lijin", r -> p.campaign(r, p.boosts, p.boostApplied));
        s.auth("lijin_shouyin_detail", r -> p.apply(r, p.boosts, p.boostApplied));
        s.auth("lijin_data", r -> {
            JSONObject b = p.campaignOf(r, p.boosts, r.num("boost_id", -1));
            return p.packetStats(p.packetsOf(p.coupons, "boost_id", b), "money", "countone", "counttwo");
        });
        s.auth("get_lijin_list", r -> {
            JSONObject b = p.campaignOf(r, p.boosts, r.num("boost_id", -1));
            return p.page(p.packetList(p.packetsOf(p.coupons, "boost_id", b), r), r.num("currpage", 1));
        });
        s.auth("old_lijin_list", r -> p.pastCampaigns(r, p.boosts));
        // assisted gift money (助力礼金)
        s.auth("hongbao", r -> p.campaign(r, p.daijins, p.daijinApplied));
        s.auth("applypasshongbao", r -> p.apply(r, p.daijins, p.daijinApplied));
        s.auth("hongbao_data", r -> {
            JSONObject d = p.campaignOf(r, p.daijins, r.num("daijin_id", -1));
            JSONObject data = p.packetStats(p.packetsOf(p.hongbaos, "daijin_id", d), "sum_money", "chuanbonum", "usenum");
            data.put("sum_money", data.remove("total_amount"));
            return data;
        });
        s.auth("get_hongbao_list", r -> {
            JSONObject d = p.campaignOf(r, p.daijins, r.num("daijin_id", -1));
            return p.page(p.packetList(p.packetsOf(p.hongbaos, "daijin_id", d), r), r.num("currpage", 1));
        });
        s.auth("get_zhuli_load", r -> {
            long hbId = r.num("hb_id", -1);
            JSONObject hb = null;
            for (JSONObject h : p.hongbaos) {
                hb = h.getLongValue("id") == hbId ? h : hb;
            }
            if (hb == null) {
                throw new Fail("礼金不存在");
            }
            p.campaignOf(r, p.daijins, hb.getLongValue("daijin_id"));
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject h : p.newestFirst(p.helpers)) {
                if (h.getLongValue("hb_id") == hbId) {
                    JSONObject v = h.clone();
                    v.remove("days_ago");
                    v.put("head_img", "");
                    list.add(v);
                }
            }
            return p.page(list, r.num("page", 0) + 1); // 0-based
        });
        s.auth("get_zhuli_count", r -> {
            JSONObject d = p.campaignOf(r, p.daijins, r.num("daijin_id", -1));
            List<JSONObject> orders = p.ordersWith("daijin_id", d.getString("id"));
            JSONObject data = new JSONObject(true);
            data.put("actliushui", money(StandInServer.sum(orders)));
            data.put("actordernum", String.valueOf(orders.size()));
            double lijin = 0;
            for (JSONObject o : orders) {
                lijin += o.getDoubleValue("hb_amout");
            }
            data.put("actlijin", money(lijin));
            data.put("nextlist", p.days(orders, 1));
            return data;
        });
        s.auth("get_count_load", r -> {
            JSONObject d = p.campaignOf(r, p.daijins, r.num("daijin_id", -1));
            JSONObject data = new JSONObject(true);
            data.put("nextlist", p.days(p.ordersWith("daijin_id", d.getString("id")), r.num("page", 2)));
            return data;
        });
        s.auth("old_hongbao_list", r -> p.pastCampaigns(r, p.daijins));
    }

    /** Test hook: one full-cut activity as the server keeps it (null if unknown). */
    public static JSONObject fullCut(StandInServer server, long id) {
        PromoApis p = of(server);
        synchronized (server) {
            for (Object o : p.fullCuts) {
                if (((JSONObject) o).getLongValue("id") == id) {
                    return ((JSONObject) o).clone();
                }
            }
            return null;
        }
    }

    /** Test hook: one fission activity as the server keeps it (null if unknown). */
    public static JSONObject fission(StandInServer server, String id) {
        PromoApis p = of(server);
        synchronized (server) {
            for (JSONObject f : p.fissions) {
                if (id.equals(f.getString("id"))) {
                    return f.clone();
                }
            }
            return null;
        }
    }

    /** Test hook: the fission activities of a store, newest first. */
    public static List<JSONObject> fissionsOf(StandInServer server, long storeId) {
        PromoApis p = of(server);
        synchronized (server) {
            List<JSONObject> out = new ArrayList<>();
            for (JSONObject f : p.fissions) {
                if (f.getLongValue("store_id") == storeId) {
                    out.add(0, f.clone());
                }
            }
            return out;
        }
    }

    private static PromoApis of(StandInServer server) {
        synchronized (STATES) {
            return STATES.get(server);
        }
    }

    // ------------------------------------------------------------------ states of an activity

    static final int NOT_STARTED = 0, RUNNING = 1, ENDED = 2;

    int state(JSONObject a) {
        long now = s.now();
        if (a.getIntValue("status") == 2 || a.getLongValue("endtime") <= now) {
            return ENDED;
        }
        return a.getLongValue("starttime") > now ? NOT_STARTED : RUNNING;
    }

    JSONObject store(Req r) {
        return s.visibleStore(r.s, r.num("store_id", StandInServer.defaultStoreId(r.s)));
    }

    /** The store an activity is changed for; the demo store may look but not change. */
    JSONObject changingStore(Req r) {
        JSONObject store = store(r);
        if (store.getBooleanValue("demo")) {
            throw new Fail("对不起，体验账号不支持该操作");
        }
        return store;
    }

    JSONArray page(List<JSONObject> all, long page) {
        JSONArray out = new JSONArray();
        for (int i = (int) Math.max(0, (page - 1) * PAGE); i < all.size() && i < page * PAGE; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    List<JSONObject> newestFirst(List<JSONObject> l) {
        List<JSONObject> out = new ArrayList<>(l);
        out.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("cdate")).reversed());
        return out;
    }

    JSONObject order(String id) {
        for (JSONObject o : s.orders) {
            if (o.getString("id").equals(id)) {
                return o;
            }
        }
        throw new Fail("订单不存在");
    }

    List<JSONObject> ordersWith(String key, String id) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject o : s.orders) {
            if (o.getIntValue("status") == 1 && id.equals(o.getString(key))) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingLong((JSONObject o) -> o.getLongValue("pay_time")).reversed());
        return out;
    }

    boolean overlaps(JSONObject a, long start, long end) {
        return state(a) != ENDED && a.getLongValue("starttime") < end && start < a.getLongValue("endtime");
    }

    long[] times(Req r) {
        long start = r.num("starttime", 0);
        long end = r.num("endtime", 0);
        if (start <= 0 || end <= 0) {
            throw new Fail("请选择活动时间");
        }
        if (end <= start) {
            throw new Fail("开始时间要小于结束时间");
        }
        if (end <= s.now()) {
            throw new Fail("结束时间不能早于当前时间");
        }
        return new long[] {start, end};
    }

    // ------------------------------------------------------------------ full-cut

    List<JSONObject> fullCutsOf(Req r, int state) {
        long storeId = store(r).getLongValue("id");
        List<JSONObject> out = new ArrayList<>();
        for (Object o : fullCuts) {
            JSONObject f = (JSONObject) o;
            if (f.getLongValue("store_id") == storeId && state(f) == state) {
                out.add(fullCutView(f));
            }
        }
        out.sort(Comparator.comparingLong((JSONObject f) -> f.getLongValue("starttime")));
        if (state == ENDED) {
            out.sort(Comparator.comparingLong((JSONObject f) -> f.getLongValue("endtime")).reversed());
        }
        return out;
    }

    JSONObject fullCutView(JSONObject f) {
        JSONObject v = f.clone();
        List<JSONObject> used = ordersWith("fullcut_id", f.getString("id"));
        double down = 0;
        for (JSONObject o : used) {
            down += o.getDoubleValue("down_amount");
        }
        v.put("count", used.size());
        v.put("total_amount", money(StandInServer.sum(used)));
        v.put("down_amount", money(down));
        v.put("status_name", new String[] {"未开始", "进行中", "已结束"}[state(f)]);
        return v;
    }

    JSONObject fullCut(Req r) {
        long storeId = store(r).getLongValue("id");
        long id = r.num("id", -1);
        for (Object o : fullCuts) {
            JSONObject f = (JSONObject) o;
            if (f.getLongValue("id") == id && f.getLongValue("store_id") == storeId) {
                return f;
            }
        }
        throw new Fail("活动不存在");
    }

    Object saveFullCut(Req r, JSONObject edited) {
        long storeId = changingStore(r).getLongValue("id");
        if (edited != null && state(edited) != NOT_STARTED) {
            throw new Fail("只能编辑未开始的活动");
        }
        String name = r.need("name", "名称不能为空");
        long[] t = times(r);
        JSONArray info = new JSONArray();
        try {
            for (Object o : JSON.parseArray(r.need("info", "请填写优惠信息"))) {
                JSONObject tier = (JSONObject) o;
                double amount = tier.getDoubleValue("amount");
                double cutdown = tier.getDoubleValue("cutdown");
                if (cutdown <= 0 || amount <= cutdown) {
                    throw new Fail("消费金额要大于优惠金额");
                }
                JSONObject saved = new JSONObject(true);
                saved.put("amount", amount);
                saved.put("cutdown", cutdown);
                info.add(saved);
            }
        } catch (JSONException | ClassCastException e) {
            throw new Fail("优惠信息格式错误");
        }
        if (info.isEmpty()) {
            throw new Fail("请填写优惠信息");
        }
        for (Object o : fullCuts) {
            JSONObject f = (JSONObject) o;
            if (f != edited && f.getLongValue("store_id") == storeId && overlaps(f, t[0], t[1])) {
                throw new Fail("该时间段内已有满减活动「" + f.getString("name") + "」");
            }
        }
        JSONObject f = edited;
        if (f == null) {
            f = new JSONObject(true);
            f.put("id", ++nextId);
            f.put("store_id", storeId);
            f.put("status", 1);
            f.put("cdate", s.now());
            fullCuts.add(f);
        }
        f.put("name", name.trim());
        f.put("starttime", t[0]);
        f.put("endtime", t[1]);
        f.put("info", info);
        f.put("udate", s.now());
        r.msg = edited == null ? "添加成功" : "修改成功";
        return fullCutView(f);
    }

    Object endFullCut(Req r) {
        changingStore(r);
        JSONObject f = fullCut(r);
        if (state(f) != RUNNING) {
            throw new Fail("只能结束进行中的活动");
        }
        f.put("status", 2);
        f.put("endtime", s.now());
        r.msg = "活动已结束";
        return null;
    }

    Object deleteFullCut(Req r) {
        changingStore(r);
        JSONObject f = fullCut(r);
        if (state(f) == RUNNING) {
            throw new Fail("进行中的活动不能删除，请先结束活动");
        }
        fullCuts.remove(f);
        r.msg = "删除成功";
        return null;
    }

    Object fullCutOrders(Req r) {
        JSONObject f = fullCut(rWithId(r, "fullcut_id"));
        List<JSONObject> used = ordersWith("fullcut_id", f.getString("id"));
        List<JSONObject> views = new ArrayList<>();
        for (JSONObject o : used) {
            JSONObject v = new JSONObject(true);
            for (String k : new String[] {"id", "order_no", "nick_name", "pay_time", "sum_amount", "total_amount", "down_amount"}) {
                v.put(k, o.get(k));
            }
            views.add(v);
        }
        JSONObject data = new JSONObject(true);
        data.put("count_num", used.size());
        data.put("list", page(views, r.num("currpage", 1)));
        return data;
    }

    /** The same call with "id" read from another parameter. */
    static Req rWithId(Req r, String key) {
        Req copy = new Req(r.p.clone());
        copy.s = r.s;
        copy.p.put("id", r.str(key));
        return copy;
    }

    // ------------------------------------------------------------------ fission

    List<JSONObject> fissionsOf(Req r, int state) {
        long storeId = store(r).getLongValue("id");
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject f : fissions) {
            if (f.getLongValue("store_id") == storeId && state(f) == state) {
                out.add(fissionView(f));
            }
        }
        out.sort(Comparator.comparingLong((JSONObject f) -> f.getLongValue("starttime")));
        return out;
    }

    JSONObject fissionView(JSONObject f) {
        JSONObject v = f.clone();
        int spread = 0, used = 0;
        double total = 0, down = 0;
        for (JSONObject hb : fissionHbs) {
            if (f.getString("id").equals(hb.getString("fission_id"))) {
                spread++;
                if (hb.getIntValue("status") == 2) {
                    used++;
                    down += hb.getDoubleValue("sum_money");
                    total += order(hb.getString("order_id")).getDoubleValue("sum_amount");
                }
            }
        }
        v.put("spread_num", String.valueOf(spread));
        v.put("used_num", String.valueOf(used));
        v.put("total_amount", money(total));
        v.put("down_amount", money(down));
        v.put("starttime", f.getString("starttime"));
        v.put("endtime", f.getString("endtime"));
        return v;
    }

    JSONObject fission(Req r, String id) {
        long storeId = store(r).getLongValue("id");
        for (JSONObject f : fissions) {
            if (f.getString("id").equals(id) && f.getLongValue("store_id") == storeId) {
                return f;
            }
        }
        throw new Fail("活动不存在");
    }

    JSONObject fissionHb(Req r, String id) {
        for (JSONObject hb : fissionHbs) {
            if (hb.getString("id").equals(id)) {
                fission(r, hb.getString("fission_id")); // the store's own
                return hb;
            }
        }
        throw new Fail("红包不存在");
    }

    void checkFissionTime(Req r, long storeId, String id) {
        long[] t = times(r);
        for (JSONObject f : fissions) {
            if (!f.getString("id").equals(id) && f.getLongValue("store_id") == storeId && overlaps(f, t[0], t[1])) {
                throw new Fail("该时间段内已有裂变活动，请重新选择活动时间");
            }
        }
    }

    Object saveFission(Req r, JSONObject edited) {
        long storeId = changingStore(r).getLongValue("id");
        if (edited != null && state(edited) != NOT_STARTED) {
            throw new Fail("只能编辑未开始的活动");
        }
        String amount = r.need("amount", "请选择优惠券面值");
        if (!conf.getJSONArray("fission_amounts").contains(amount)) {
            throw new Fail("优惠券面值不可用");
        }
        checkFissionTime(r, storeId, edited == null ? "" : edited.getString("id"));
        long sumCount = r.num("sum_count", 0);
        if (sumCount <= 0) {
            throw new Fail("优惠券数量必须大于0");
        }
        double getMin = decimal(r, "get_min");
        double payMin = decimal(r, "pay_min");
        if (payMin <= Double.parseDouble(amount)) {
            throw new Fail("使用门槛须大于优惠券面值");
        }
        JSONObject f = edited;
        if (f == null) {
            f = new JSONObject(true);
            f.put("id", String.valueOf(++nextId));
            f.put("store_id", storeId);
            f.put("status", 1);
            fissions.add(f);
        }
        f.put("amount", amount);
        f.put("starttime", r.num("starttime", 0));
        f.put("endtime", r.num("endtime", 0));
        f.put("sum_count", String.valueOf(sumCount));
        f.put("get_min", StandInServer.money(getMin).replaceAll("\\.00$", ""));
        f.put("pay_min", StandInServer.money(payMin).replaceAll("\\.00$", ""));
        r.msg = edited == null ? "活动创建成功" : "活动修改成功";
        return fissionView(f);
    }

    static double decimal(Req r, String key) {
        try {
            double v = Double.parseDouble(r.str(key).trim());
            if (v < 0) {
                throw new NumberFormatException();
            }
            return v;
        } catch (NumberFormatException e) {
            throw new Fail("请输入正确的金额");
        }
    }

    Object deleteFission(Req r) {
        changingStore(r);
        JSONObject f = fission(r, r.str("id"));
        if (state(f) == RUNNING) {
            throw new Fail("进行中的活动不能删除，请先结束活动");
        }
        fissions.remove(f);
        r.msg = "删除成功";
        return null;
    }

    Object endFission(Req r) {
        changingStore(r);
        JSONObject f = fission(r, r.str("id"));
        if (state(f) != RUNNING) {
            throw new Fail("只能结束进行中的活动");
        }
        f.put("status", 2);
        f.put("endtime", s.now());
        r.msg = "活动已结束";
        return null;
    }

    // ------------------------------------------------------------------ boost coupons and gift money

    /** The running campaign of the store, or the msg the app turns into its page: 0 none, 1 applied, 2 only past. */
    Object campaign(Req r, List<JSONObject> campaigns, Set<Long> applied) {
        long storeId = store(r).getLongValue("id");
        boolean past = false;
        for (JSONObject c : campaigns) {
            if (c.getLongValue("store_id") == storeId) {
                if (state(c) == RUNNING) {
                    JSONObject data = new JSONObject(true);
                    data.put("onearr", campaignView(c));
                    return data;
                }
                past |= state(c) == ENDED;
            }
        }
        throw new Fail(applied.contains(storeId) ? "1" : past ? "2" : "0");
    }

    Object apply(Req r, List<JSONObject> campaigns, Set<Long> applied) {
        long storeId = changingStore(r).getLongValue("id");
        for (JSONObject c : campaigns) {
            if (c.getLongValue("store_id") == storeId && state(c) == RUNNING) {
                throw new Fail("活动已开通");
            }
        }
        if (!applied.add(storeId)) {
            throw new Fail("您已提交申请，请耐心等待审核");
        }
        r.msg = "申请已提交";
        return null;
    }

    JSONObject campaignView(JSONObject c) {
        JSONObject v = c.clone();
        v.put("start_time", c.getLongValue("starttime"));
        v.remove("levels");
        if (c.containsKey("levels")) {
            v.put("allarr", c.getJSONArray("levels").toJSONString());
        }
        return v;
    }

    JSONObject campaignOf(Req r, List<JSONObject> campaigns, long id) {
        long storeId = store(r).getLongValue("id");
        for (JSONObject c : campaigns) {
            if (c.getLongValue("id") == id && c.getLongValue("store_id") == storeId) {
                return c;
            }
        }
        throw new Fail("活动不存在");
    }

    Object pastCampaigns(Req r, List<JSONObject> campaigns) {
        long storeId = store(r).getLongValue("id");
        List<JSONObject> past = new ArrayList<>();
        for (JSONObject c : campaigns) {
            if (c.getLongValue("store_id") == storeId && state(c) == ENDED) {
                past.add(campaignView(c));
            }
        }
        past.sort(Comparator.comparingLong((JSONObject c) -> c.getLongValue("endtime")).reversed());
        JSONObject data = new JSONObject(true);
        data.put("num", String.valueOf(past.size()));
        data.put("arrlist", page(past, r.num("currpage", 1)));
        return data;
    }

    List<JSONObject> packetsOf(List<JSONObject> packets, String key, JSONObject campaign) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : newestFirst(packets)) {
            if (p.getLongValue(key) == campaign.getLongValue("id")) {
                out.add(p);
            }
        }
        return out;
    }

    List<JSONObject> packetList(List<JSONObject> packets, Req r) {
        boolean usedOnly = r.num("status", 0) == 2;
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject p : packets) {
            if (!usedOnly || p.getIntValue("status") == 2) {
                out.add(packetView(p));
            }
        }
        return out;
    }

    JSONObject packetView(JSONObject p) {
        JSONObject v = p.clone();
        v.remove("days_ago");
        v.put("head_img", "");
        return v;
    }

    JSONObject packetStats(List<JSONObject> packets, String moneyKey, String countKey, String usedKey) {
        int used = 0;
        double total = 0, down = 0;
        for (JSONObject p : packets) {
            if (p.getIntValue("status") == 2) {
                used++;
                down += p.getDoubleValue(moneyKey);
                total += order(p.getString("order_id")).getDoubleValue("sum_amount");
            }
        }
        JSONObject data = new JSONObject(true);
        data.put(countKey, String.valueOf(packets.size()));
        data.put(usedKey, String.valueOf(used));
        data.put("total_amount", money(total));
        data.put("down_amount", money(down));
        return data;
    }

    /** The orders of one campaign by day, newest day first, one page of 20 days. */
    JSONArray days(List<JSONObject> orders, long page) {
        Map<String, List<JSONObject>> byDay = new TreeMap<>(Comparator.reverseOrder());
        for (JSONObject o : orders) {
            byDay.computeIfAbsent(s.day(o.getLongValue("pay_time")), k -> new ArrayList<>()).add(o);
        }
        JSONArray list = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> e : StandInServer.page(byDay, page, PAGE)) {
            double total = 0, lijin = 0;
            JSONArray detail = new JSONArray();
            for (JSONObject o : e.getValue()) {
                total += o.getDoubleValue("total_amount");
                lijin += o.getDoubleValue("hb_amout");
                JSONObject c = new JSONObject(true);
                for (String k : new String[] {"id", "order_no", "nick_name", "fans_id", "pay_time", "sum_amount", "total_amount", "hb_amout"}) {
                    c.put(k, o.get(k));
                }
                c.put("org", "");
                c.put("pay_date", Instant.ofEpochSecond(o.getLongValue("pay_time")).atZone(s.zone).toLocalTime().toString().substring(0, 5));
                detail.add(c);
            }
            JSONObject g = new JSONObject(true);
            g.put("date_day", e.getKey());
            g.put("week", StandInServer.WEEKS[LocalDate.parse(e.getKey()).getDayOfWeek().getValue() - 1]);
            g.put("activity_order_num", e.getValue().size());
            g.put("sum_amount", money(StandInServer.sum(e.getValue())));
            g.put("total_amount", money(total));
            g.put("lijin_amount", money(lijin));
            g.put("detail", detail);
            list.add(g);
        }
        return list;
    }
}
