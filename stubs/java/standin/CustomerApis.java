package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

import standin.StandInServer.Fail;
import standin.StandInServer.Req;

/**
 * Stand-in backend: the api_types of one area — 顾客管理（付费服务，试用与到期）.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 * <ul>
 * <li>The service is per store and starts not applied; {@code customerapply} starts a one-year free trial;
 * {@code customerrenew} with t=1 / t=2 only records the wish to open / renew (a salesman calls back). A paid period
 * and a moved end time come only from a test's own call ({@link #setPaidUntil}, {@link #moveEnd}).</li>
 * <li>While no period runs, every customer data call is refused; the consumption-habits report needs a paid period
 * ({@code checkpower}).</li>
 * <li>A store's customers are the fans of its paid orders (seed {@code orders}); names, sex, phone, remarks come
 * from seed {@code customers} and {@code updatecustomer}.</li>
 * </ul>
 */
public final class CustomerApis {
    static final int NOT_APPLIED = 0, TRIAL = 1, PAID = 2;
    static final long YEAR = 365L * 86400;
    static final int PAGE_SIZE = 20;
    static final String[] COLORS = {"#FF7A45", "#36CFC9", "#597EF7", "#FFC53D", "#9254DE"};
    private static final Map<StandInServer, CustomerApis> INSTANCES = new WeakHashMap<>();

    private final StandInServer s;
    private final Map<Long, JSONObject> services = new HashMap<>(); // store id -> {status, endtime, applied}
    private final Map<String, JSONObject> profiles = new HashMap<>(); // "storeId-fansId" -> edited details

    private CustomerApis(StandInServer s) {
        this.s = s;
        for (Object o : s.seed.getJSONArray("customers")) {
            JSONObject c = ((JSONObject) o).clone();
            profiles.put(c.getLongValue("store_id") + "-" + c.getString("fans_id"), c);
        }
    }

    static void register(StandInServer s) {
        CustomerApis c = new CustomerApis(s);
        synchronized (INSTANCES) {
            INSTANCES.put(s, c);
        }
        s.auth("checkcustomerstatus", c::status);
        s.auth("customerapply", c::apply);
        s.auth("customerrenew", c::renew);
        s.auth("my_customer", c::myCustomer);
        for (String chart : new String[] {"customercount", "customermoney", "customernumber"}) {
            s.auth(chart, r -> c.category(r, chart, 1));
            s.auth(chart + "load", r -> c.category(r, chart, Math.max(1, r.num("page", 1))));
        }
        s.auth("searchcustomer", c::search);
        s.auth("getcustomerdetail", c::detail);
        s.auth("getcustomerrecord", c::records);
        s.auth("checkpower", c::checkPower);
        s.auth("getcustomerhabit", c::habits);
        s.auth("updatecustomer", c::update);
    }

    // ------------------------------------------------------------------ test hooks

    /** Test hook: the store has paid for the service until {@code endtime} (unix seconds; past = paid period over). */
    public static void setPaidUntil(StandInServer server, long storeId, long endtime) {
        synchronized (server) {
            JSONObject service = of(server).service(storeId);
            service.put("status", PAID);
            service.put("endtime", endtime);
            service.put("applied", false);
        }
    }

    /** Test hook: moves the end of the store's current period (trial or paid) to {@code endtime} (unix seconds). */
    public static void moveEnd(StandInServer server, long storeId, long endtime) {
        synchronized (server) {
            JSONObject service = of(server).service(storeId);
            if (service.getIntValue("status") == NOT_APPLIED) {
                throw new IllegalStateException("store " + storeId + " has not applied for the customer service");
            }
            service.put("endtime", endtime);
        }
    }

    /** Test hook: the store's service goes back to its start state (not applied). */
    public static void reset(StandInServer server, long storeId) {
        synchronized (server) {
            of(server).services.remove(storeId);
        }
    }

    private static CustomerApis of(StandInServer server) {
        synchronized (INSTANCES) {
            return INSTANCES.get(server);
        }
    }

    // ------------------------------------------------------------------ the service

    JSONObject service(long storeId) {
        JSONObject service = services.get(storeId);
        if (service == null) {
            service = new JSONObject();
            service.put("status", NOT_APPLIED);
            service.put("endtime", 0L);
            service.put("applied", false);
            services.put(storeId, service);
        }
        return service;
    }

    long storeId(Req r) {
        long storeId = r.num("store_id", StandInServer.defaultStoreId(r.s));
        s.visibleStore(r.s, storeId);
        return storeId;
    }

    boolean running(JSONObject service) {
        return service.getIntValue("status") != NOT_APPLIED && service.getLongValue("endtime") >= s.now();
    }

    /** The store whose customers a call asks for; refused unless a trial or paid period runs. */
    long servedStore(Req r) {
        long storeId = storeId(r);
        JSONObject service = service(storeId);
        if (service.getIntValue("status") == NOT_APPLIED) {
            throw new Fail("您还没有开通顾客管理服务");
        }
        if (!running(service)) {
            throw new Fail(service.getIntValue("status") == TRIAL ? "顾客管理试用已到期，请开通服务" : "顾客管理服务已到期，请续费");
        }
        return storeId;
    }

    Object status(Req r) {
        JSONObject service = service(storeId(r));
        JSONObject data = new JSONObject(true);
        data.put("status", service.getIntValue("status"));
        data.put("endtime", service.getLongValue("endtime"));
        return data;
    }

    Object apply(Req r) {
        JSONObject service = service(storeId(r));
        if (service.getIntValue("status") != NOT_APPLIED) {
            throw new Fail("您已申请过免费试用");
        }
        service.put("status", TRIAL);
        service.put("endtime", s.now() + YEAR);
        r.msg = "已开通免费试用";
        return status(r);
    }

    /** sq_type: 0 free trial, 1 formal open, 2 renew, 3 open applied, 4 renew applied. */
    Object renew(Req r) {
        JSONObject service = service(storeId(r));
        int status = service.getIntValue("status");
        long t = r.num("t", 0);
        if (t == 1 || t == 2) {
            if (status != (t == 1 ? TRIAL : PAID) || service.getBooleanValue("applied")) {
                throw new Fail(t == 1 ? "当前不能申请开通服务" : "当前不能申请续费");
            }
            service.put("applied", true);
            r.msg = t == 1 ? "确认开通成功，请等待业务员联系" : "已收到您的续费申请，请等待业务员联系";
        } else if (t != 0) {
            throw new Fail("参数错误：t");
        }
        int sqType = status == NOT_APPLIED ? 0 : status == TRIAL ? 1 : 2;
        if (service.getBooleanValue("applied")) {
            sqType += 2;
        }
        JSONObject data = new JSONObject(true);
        data.put("sq_type", sqType);
        data.put("endtime", service.getLongValue("endtime"));
        return data;
    }

    // ------------------------------------------------------------------ customers

    /** The store's customers (fans of its paid orders), newest visit first. */
    List<JSONObject> customers(long storeId) {
        Map<String, JSONObject> byFan = new LinkedHashMap<>();
        for (JSONObject o : s.paidOrders(java.util.Collections.singletonList(s.stores.get(storeId)))) {
            String fan = o.getString("fans_id");
            JSONObject c = byFan.get(fan);
            if (c == null) {
                c = new JSONObject(true);
                c.put("fans_id", fan);
                c.put("id", Long.parseLong(fan));
                c.put("nickname", o.getString("nick_name"));
                c.put("sum_ddcs", 0);
                c.put("sum_amount", 0.0);
                c.put("latest_date", 0L);
                c.put("orders", new ArrayList<JSONObject>());
                byFan.put(fan, c);
            }
            c.put("sum_ddcs", c.getIntValue("sum_ddcs") + 1);
            c.put("sum_amount", c.getDoubleValue("sum_amount") + o.getDoubleValue("sum_amount"));
            c.put("latest_date", Math.max(c.getLongValue("latest_date"), o.getLongValue("pay_time")));
            ordersOf(c).add(o);
        }
        List<JSONObject> out = new ArrayList<>(byFan.values());
        for (JSONObject c : out) {
            JSONObject p = profile(storeId, c.getString("fans_id"));
            c.put("sex", p.getIntValue("sex"));
            c.put("org", s.imageUrl(p.getLongValue("picid")));
            if (!p.getString("real_name").isEmpty()) {
                c.put("nickname", p.getString("real_name"));
            }
            c.put("phone", p.getString("phone"));
        }
        out.sort((a, b) -> Long.compare(b.getLongValue("latest_date"), a.getLongValue("latest_date")));
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<JSONObject> ordersOf(JSONObject customer) {
        return (List<JSONObject>) customer.get("orders");
    }

    JSONObject profile(long storeId, String fansId) {
        JSONObject p = profiles.get(storeId + "-" + fansId);
        if (p == null) {
            p = new JSONObject();
            p.put("store_id", storeId);
            p.put("fans_id", fansId);
            profiles.put(storeId + "-" + fansId, p);
        }
        for (String k : new String[] {"real_name", "phone", "remarks", "weixin_user", "real_id"}) {
            if (p.getString(k) == null) {
                p.put(k, "");
            }
        }
        return p;
    }

    JSONObject customer(long storeId, String fansId) {
        for (JSONObject c : customers(storeId)) {
            if (c.getString("fans_id").equals(fansId)) {
                return c;
            }
        }
        throw new Fail("顾客不存在");
    }

    static JSONObject item(JSONObject c) {
        JSONObject v = c.clone();
        v.remove("orders");
        v.remove("phone");
        v.put("sum_amount", StandInServer.money(c.getDoubleValue("sum_amount")));
        return v;
    }

    /** Whether a customer falls into a category: traffic by last visit, spend by total, repeat by visits. */
    boolean inCategory(String chart, int cusType, JSONObject c) {
        switch (chart) {
            case "customercount": {
                long days = (s.now() - c.getLongValue("latest_date")) / 86400;
                int[] within = {3, 7, 15, 30};
                return cusType == 5 ? days >= 30 : cusType >= 1 && cusType <= 4 && days < within[cusType - 1];
            }
            case "customermoney": {
                double amount = c.getDoubleValue("sum_amount");
                double[] bounds = {0, 100, 200, 500, 1000, 3000, Double.MAX_VALUE};
                return cusType >= 1 && cusType <= 6 && amount >= bounds[cusType - 1] && amount < bounds[cusType];
            }
            default: {
                int visits = c.getIntValue("sum_ddcs");
                int[] bounds = {2, 4, 6, 11, 31, Integer.MAX_VALUE};
                return cusType >= 1 && cusType <= 5 && visits >= bounds[cusType - 1] && visits < bounds[cusType];
            }
        }
    }

    static final Map<String, String[]> LABELS = new HashMap<>();

    static {
        LABELS.put("customercount", new String[] {"近3日到店", "近7日到店", "近15日到店", "近30日到店", "30日未到店"});
        LABELS.put("customermoney", new String[] {"消费0~100元", "消费100~200元", "消费200~500元", "消费500~1000元",
                "消费1000~3000元", "消费3000元以上"});
        LABELS.put("customernumber", new String[] {"到店2~3次", "到店3~5次", "到店5~10次", "到店10~30次", "到店30次以上"});
    }

    List<JSONObject> inCategory(long storeId, String chart, int cusType) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject c : customers(storeId)) {
            if (inCategory(chart, cusType, c)) {
                out.add(c);
            }
        }
        return out;
    }

    Object category(Req r, String chart, long page) {
        long storeId = servedStore(r);
        int cusType = (int) r.num("cus_type", 0);
        if (cusType < 1 || cusType > LABELS.get(chart).length) {
            throw new Fail("参数错误：cus_type");
        }
        List<JSONObject> all = customers(storeId);
        List<JSONObject> found = inCategory(storeId, chart, cusType);
        JSONArray list = new JSONArray();
        for (int i = (int) ((page - 1) * PAGE_SIZE); i < found.size() && i < page * PAGE_SIZE; i++) {
            list.add(item(found.get(i)));
        }
        JSONObject data = new JSONObject(true);
        data.put("allcount", found.size());
        data.put("bili", all.isEmpty() ? 0 : found.size() * 100 / all.size());
        data.put("nextlist", list);
        return data;
    }

    JSONArray statistics(long storeId, String chart) {
        int all = customers(storeId).size();
        JSONArray out = new JSONArray();
        String[] labels = LABELS.get(chart);
        for (int i = 0; i < labels.length; i++) {
            int count = inCategory(storeId, chart, i + 1).size();
            JSONObject st = new JSONObject(true);
            st.put("count", labels[i] + " " + count + "人");
            st.put("ratio", String.format(Locale.US, "占比%.2f%%", all == 0 ? 0.0 : count * 100.0 / all));
            st.put("cus_type", i + 1);
            out.add(st);
        }
        return out;
    }

    Object myCustomer(Req r) {
        long storeId = servedStore(r);
        List<JSONObject> all = customers(storeId);
        long today = s.dayStart(s.day(s.now()));
        int todayCount = 0, yesterdayCount = 0, repeat = 0;
        double amount = 0;
        int orderCount = 0;
        for (JSONObject c : all) {
            boolean t = false, y = false;
            for (JSONObject o : ordersOf(c)) {
                long at = o.getLongValue("pay_time");
                t |= at >= today;
                y |= at >= today - 86400 && at < today;
                amount += o.getDoubleValue("sum_amount");
                orderCount++;
            }
            todayCount += t ? 1 : 0;
            yesterdayCount += y ? 1 : 0;
            repeat += c.getIntValue("sum_ddcs") > 1 ? 1 : 0;
        }
        JSONObject flow = new JSONObject(true);
        flow.put("proposal", "发起裂变活动，让老顾客带来新顾客");
        JSONObject header = new JSONObject(true);
        header.put("yesterday", String.valueOf(yesterdayCount));
        header.put("today", String.valueOf(todayCount));
        flow.put("header", header);
        flow.put("statistics", statistics(storeId, "customercount"));
        JSONObject money = new JSONObject(true);
        money.put("proposal", "设置满减活动，提高客单价");
        header = new JSONObject(true);
        header.put("unit_price", StandInServer.money(orderCount == 0 ? 0 : amount / orderCount));
        money.put("header", header);
        money.put("statistics", statistics(storeId, "customermoney"));
        JSONObject customer = new JSONObject(true);
        customer.put("proposal", "开通会员卡，让顾客成为回头客");
        header = new JSONObject(true);
        header.put("count", String.valueOf(repeat));
        header.put("ratio", String.format(Locale.US, "%.2f%%", all.isEmpty() ? 0.0 : repeat * 100.0 / all.size()));
        customer.put("header", header);
        customer.put("statistics", statistics(storeId, "customernumber"));
        JSONObject data = new JSONObject(true);
        data.put("endtime", service(storeId).getLongValue("endtime"));
        data.put("flow", flow);
        data.put("amount", money);
        data.put("customer", customer);
        return data;
    }

    Object search(Req r) {
        long storeId = servedStore(r);
        String keyword = r.need("keyword", "请输入手机号或昵称");
        JSONArray list = new JSONArray();
        for (JSONObject c : customers(storeId)) {
            if (c.getString("nickname").contains(keyword) || c.getString("phone").contains(keyword)) {
                list.add(item(c));
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("nextlist", list);
        return data;
    }

    Object detail(Req r) {
        long storeId = servedStore(r);
        String fansId = r.need("fans_id", "参数错误：fans_id");
        JSONObject c = customer(storeId, fansId);
        JSONObject p = profile(storeId, fansId);
        JSONObject v = new JSONObject(true);
        v.put("id", fansId);
        v.put("org", c.getString("org"));
        v.put("real_name", p.getString("real_name"));
        v.put("nick_name", ordersOf(c).get(0).getString("nick_name"));
        v.put("weixin_user", p.getString("weixin_user"));
        v.put("sex", p.getIntValue("sex"));
        v.put("phone", p.getString("phone"));
        v.put("countall", c.getIntValue("sum_ddcs"));
        v.put("sumtotal", StandInServer.money(c.getDoubleValue("sum_amount")));
        v.put("remarks", p.getString("remarks"));
        v.put("picid", p.getLongValue("picid"));
        v.put("real_id", p.getString("real_id"));
        JSONObject data = new JSONObject(true);
        data.put("nextlist", v);
        return data;
    }

    Object records(Req r) {
        long storeId = servedStore(r);
        List<JSONObject> orders = ordersOf(customer(storeId, r.need("fans_id", "参数错误：fans_id")));
        orders.sort((a, b) -> Long.compare(b.getLongValue("pay_time"), a.getLongValue("pay_time")));
        long page = Math.max(1, r.num("page", 1));
        JSONArray list = new JSONArray();
        for (int i = (int) ((page - 1) * PAGE_SIZE); i < orders.size() && i < page * PAGE_SIZE; i++) {
            JSONObject o = orders.get(i);
            JSONObject v = new JSONObject(true);
            v.put("id", o.getLongValue("id"));
            v.put("pay_time", o.getLongValue("pay_time"));
            v.put("pay_type", o.getIntValue("pay_type"));
            v.put("paydate", s.day(o.getLongValue("pay_time")));
            v.put("sum_amount", StandInServer.money(o.getDoubleValue("sum_amount")));
            v.put("total_amount", StandInServer.money(o.getDoubleValue("total_amount")));
            list.add(v);
        }
        JSONObject data = new JSONObject(true);
        data.put("nextlist", list);
        return data;
    }

    /** The habits report is part of the paid service only: status 1 while a paid period runs. */
    Object checkPower(Req r) {
        JSONObject service = service(storeId(r));
        JSONObject next = new JSONObject();
        next.put("status", service.getIntValue("status") == PAID && running(service) ? 1 : 0);
        JSONObject data = new JSONObject();
        data.put("nextlist", next);
        return data;
    }

    Object habits(Req r) {
        long storeId = servedStore(r);
        JSONObject service = service(storeId);
        if (service.getIntValue("status") != PAID) {
            throw new Fail("消费习惯报告仅对正式开通的门店开放");
        }
        JSONObject c = customer(storeId, r.need("fans_id", "参数错误：fans_id"));
        Map<String, Double> byType = new LinkedHashMap<>();
        for (JSONObject o : ordersOf(c)) {
            byType.merge(o.getString("order_type_name"), o.getDoubleValue("sum_amount"), Double::sum);
        }
        double total = c.getDoubleValue("sum_amount");
        JSONArray orderData = new JSONArray();
        int i = 0;
        for (Map.Entry<String, Double> e : byType.entrySet()) {
            JSONObject h = new JSONObject(true);
            h.put("color", COLORS[i++ % COLORS.length]);
            h.put("category", e.getKey());
            h.put("ratio", Math.round(e.getValue() * 10000 / total) / 100.0);
            orderData.add(h);
        }
        double avgUser = total / c.getIntValue("sum_ddcs");
        List<JSONObject> storeOrders = s.paidOrders(java.util.Collections.singletonList(s.stores.get(storeId)));
        double avg = StandInServer.sum(storeOrders) / storeOrders.size();
        double max = Math.max(avgUser, avg);
        JSONObject data = new JSONObject(true);
        data.put("order_data", orderData);
        data.put("avg_user", StandInServer.money(avgUser));
        data.put("avg_user_ratio", Math.round(avgUser * 100 / max));
        data.put("avg", StandInServer.money(avg));
        data.put("avg_ratio", Math.round(avg * 100 / max));
        return data;
    }

    Object update(Req r) {
        long storeId = servedStore(r);
        if (Boolean.TRUE.equals(s.stores.get(storeId).getBoolean("demo"))) {
            throw new Fail("对不起，体验账号不支持编辑顾客");
        }
        String fansId = r.need("fans_id", "参数错误：fans_id");
        customer(storeId, fansId);
        String phone = r.str("phone").trim();
        if (!phone.isEmpty() && !phone.matches("1\\d{10}")) {
            throw new Fail("手机号码格式不正确");
        }
        long sex = r.num("sex", 0);
        if (sex < 0 || sex > 2) {
            throw new Fail("参数错误：sex");
        }
        long picId = r.num("showimg_id", 0);
        if (picId > 0) {
            s.requireImage(picId);
        }
        JSONObject p = profile(storeId, fansId);
        p.put("real_name", r.str("real_name").trim());
        p.put("phone", phone);
        p.put("remarks", r.str("remarks").trim());
        p.put("sex", sex);
        p.put("picid", picId);
        r.msg = "顾客信息已保存";
        return null;
    }
}
