package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stand-in backend: the api_types of one area — 店铺首页、消息、店铺中心、更新、反馈（store-home）.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 * <ul>
 * <li>Settlement/withdrawal messages (get_clearing_msg) are made from the settled days (store_clearing_list) and the
 * withdrawals (get_pay_list) of the session; system messages come from seed {@code system_msgs}.</li>
 * <li>Web-console login: the console shows a one-time code ({@link #consoleQrCode}); scan_login with it logs the
 * store in there.</li>
 * <li>App update: getappver answers seed {@code app_version}; {@link #offerUpdate} publishes a newer one (with an
 * APK served at its app_url), {@link #withdrawUpdate} goes back to the released one.</li>
 * </ul>
 */
public final class StoreApis {
    private static final Map<StandInServer, StoreApis> INSTANCES = new WeakHashMap<>();

    private final StandInServer s;
    private final Map<String, Long> bannerClicks = new HashMap<>();
    private final Map<String, Long> consoleCodes = new LinkedHashMap<>(); // code -> store logged in (0 = waiting)
    private final List<JSONObject> feedbacks = new ArrayList<>();
    private JSONObject released;

    private StoreApis(StandInServer s) {
        this.s = s;
    }

    static void register(StandInServer s) {
        StoreApis a = new StoreApis(s);
        synchronized (INSTANCES) {
            INSTANCES.put(s, a);
        }
        s.auth("get_clearing_msg", a::clearingMessages);
        s.auth("get_msgpush_list", a::systemMessages);
        s.auth("update_msgpush_puv", a::bannerClicked);
        s.auth("scan_login", a::scanLogin);
        s.auth("addfeedback", a::addFeedback);
    }

    private static StoreApis of(StandInServer s) {
        synchronized (INSTANCES) {
            return INSTANCES.get(s);
        }
    }

    // ------------------------------------------------------------------ test hooks

    /**
     * Test hook: what the stand-in answers (the reply's data) to an api_type for a user (role as the app's user_type),
     * for a test to compare a screen with the backend's state as other tests left it.
     */
    public static Object answer(StandInServer s, String apiType, int role, long userId, JSONObject params) {
        synchronized (s) {
            StandInServer.Req r = new StandInServer.Req(params == null ? new JSONObject() : params);
            r.s = new StandInServer.Session(role, userId);
            return s.apis.get(apiType).handle(r);
        }
    }

    /** Test hook: the web console shows a new login QR code; returns its content. */
    public static String consoleQrCode(StandInServer s) {
        synchronized (s) {
            String code = "panda-console-" + Long.toHexString(s.random.nextLong());
            of(s).consoleCodes.put(code, 0L);
            return code;
        }
    }

    /** Test hook: the store logged in on the web console with this code (0 if none yet). */
    public static long consoleLoggedInStore(StandInServer s, String code) {
        synchronized (s) {
            return of(s).consoleCodes.getOrDefault(code, 0L);
        }
    }

    /** Test hook: feedback received so far (store_id, content, contactway). */
    public static List<JSONObject> feedbacks(StandInServer s) {
        synchronized (s) {
            return new ArrayList<>(of(s).feedbacks);
        }
    }

    /** Test hook: how often a banner was opened. */
    public static long bannerClicks(StandInServer s, String bannerId) {
        synchronized (s) {
            return of(s).bannerClicks.getOrDefault(bannerId, 0L);
        }
    }

    /** Test hook: publishes a newer app version (is_bx 1 forced, 2 optional) whose APK the stand-in serves. */
    public static void offerUpdate(StandInServer s, int ver, String verName, int isBx) {
        synchronized (s) {
            StoreApis a = of(s);
            if (a.released == null) {
                a.released = s.seed.getJSONObject("app_version");
            }
            long apkId = s.nextImageId++;
            s.images.put(apkId, ("PK\u0003\u0004 panda " + verName).getBytes());
            JSONObject v = a.released.clone();
            v.put("ver", ver);
            v.put("ver_name", verName);
            v.put("content", "1.修复已知问题<br>2.优化收款速度");
            v.put("is_bx", isBx);
            v.put("app_url", s.baseUrl() + "img/" + apkId);
            v.put("push_time", s.now());
            s.seed.put("app_version", v);
        }
    }

    /** Test hook: getappver answers the released version again. */
    public static void withdrawUpdate(StandInServer s) {
        synchronized (s) {
            StoreApis a = of(s);
            if (a.released != null) {
                s.seed.put("app_version", a.released);
            }
        }
    }

    // ------------------------------------------------------------------ home

    /**
     * Adds to the platform notice (get_msgnotice) what the session's store still has to do: its merchant documents
     * (none submitted yet, see submitPerfectInfo) and its WeChat merchant sign-up (seed {@code wx_signed: false}).
     */
    static void storeTasks(StandInServer s, StandInServer.Req r, JSONObject notice) {
        if (r.s.role != StandInServer.MAIN_STORE && r.s.role != StandInServer.SUB_STORE) {
            return;
        }
        JSONObject store = s.stores.get(r.s.userId);
        if (store.getBooleanValue("demo")) {
            return;
        }
        if (store.getJSONObject("perfect_info") == null) {
            notice.put("is_need_perfect_info", 1);
            notice.put("perfect_info_tips", "您的商户资料尚未完善，请尽快补充营业执照等资料，以免影响结算");
        }
        if (Boolean.FALSE.equals(store.getBoolean("wx_signed"))) {
            JSONObject wx = new JSONObject(true);
            wx.put("id", String.valueOf(store.getLongValue("id")));
            wx.put("sign_url", s.baseUrl() + "demo?wx_sign=" + store.getLongValue("id"));
            notice.put("wx_info", wx);
        }
    }

    // ------------------------------------------------------------------ messages

    /** 结算消息: settled days and withdrawals of the session, newest first ({@code data.cash_rs}). */
    Object clearingMessages(StandInServer.Req r) {
        List<Object[]> all = new ArrayList<>(); // {time, title, content}
        JSONObject query = new JSONObject();
        query.put("page", "1");
        query.put("page_size", "1000");
        JSONArray days = ((JSONObject) call("store_clearing_list", query, r)).getJSONArray("list");
        for (Object o : days) {
            JSONObject d = (JSONObject) o;
            if (d.getIntValue("status") == 1) {
                all.add(new Object[] {d.getLongValue("ok_date"), "结算到账",
                        d.getString("pay_date_name") + "收款¥" + d.getString("money") + "已结算到您的银行卡"});
            }
        }
        if (r.s.role == StandInServer.MAIN_STORE || r.s.role == StandInServer.FINANCIER) {
            query.put("currpage", "1");
            query.put("size", "1000");
            Object pays = call("get_pay_list", query, r);
            if (pays instanceof JSONObject) {
                for (Object o : ((JSONObject) pays).getJSONArray("txpay_rs")) {
                    JSONObject w = (JSONObject) o;
                    all.add(new Object[] {w.getLongValue("cdate"), "提现" + w.getString("pay_statuss"),
                            "提现金额¥" + w.getString("pay_money") + "，" + w.getString("timestr")});
                }
            }
        }
        all.sort((a, b) -> Long.compare((Long) b[0], (Long) a[0]));
        JSONArray list = new JSONArray();
        long size = Math.max(1, r.num("size", 20));
        for (int i = (int) ((r.num("currpage", 1) - 1) * size); i >= 0 && i < all.size() && list.size() < size; i++) {
            JSONObject m = new JSONObject(true);
            m.put("title", all.get(i)[1]);
            m.put("content", all.get(i)[2]);
            m.put("cdate", Instant.ofEpochSecond((Long) all.get(i)[0]).atZone(s.zone).toLocalDateTime().toString()
                    .replace('T', ' ').substring(0, 16));
            list.add(m);
        }
        JSONObject data = new JSONObject(true);
        data.put("cash_rs", list);
        return data;
    }

    /** Another area's api_type answered for this session; null when it refuses. */
    private Object call(String apiType, JSONObject params, StandInServer.Req r) {
        StandInServer.Handler h = s.apis.get(apiType);
        if (h == null) {
            return null;
        }
        StandInServer.Req inner = new StandInServer.Req(params);
        inner.s = r.s;
        try {
            return h.handle(inner);
        } catch (StandInServer.Fail f) {
            return null;
        }
    }

    /** 系统消息 (seed system_msgs), newest first. */
    Object systemMessages(StandInServer.Req r) {
        List<JSONObject> all = new ArrayList<>();
        for (Object o : s.seed.getJSONArray("system_msgs")) {
            JSONObject m = ((JSONObject) o).clone();
            m.put("imgurl", s.absolute(m.getString("imgurl")));
            m.put("share_url", s.absolute(m.getString("share_url")));
            all.add(m);
        }
        all.sort((a, b) -> Long.compare(b.getLongValue("pushtime"), a.getLongValue("pushtime")));
        long size = Math.max(1, r.num("size", 20));
        int from = (int) Math.min(all.size(), Math.max(0, (r.num("currpage", 1) - 1) * size));
        return new JSONArray(new ArrayList<>(all.subList(from, (int) Math.min(all.size(), from + size))));
    }

    /** A banner was opened: counts it. */
    Object bannerClicked(StandInServer.Req r) {
        String id = r.need("id", "缺少参数id");
        for (Object o : s.seed.getJSONArray("banners")) {
            if (id.equals(((JSONObject) o).getString("id"))) {
                bannerClicks.merge(id, 1L, Long::sum);
                return null;
            }
        }
        throw new StandInServer.Fail("广告不存在");
    }

    // ------------------------------------------------------------------ store centre

    /** Logs the store in on the web console that showed the scanned code (once per code). */
    Object scanLogin(StandInServer.Req r) {
        if (r.s.role != StandInServer.MAIN_STORE && r.s.role != StandInServer.SUB_STORE) {
            throw new StandInServer.Fail("请使用店铺账号扫码登录");
        }
        String code = r.need("authcode", "二维码无效");
        Long state = consoleCodes.get(code);
        if (state == null || state != 0) {
            throw new StandInServer.Fail("二维码已失效，请刷新后重新扫描");
        }
        consoleCodes.put(code, s.visibleStore(r.s, r.num("store_id", r.s.userId)).getLongValue("id"));
        r.msg = "登录成功";
        return null;
    }

    Object addFeedback(StandInServer.Req r) {
        JSONObject f = new JSONObject(true);
        f.put("store_id", r.num("store_id", StandInServer.defaultStoreId(r.s)));
        f.put("role", r.s.role);
        f.put("user_id", r.s.userId);
        f.put("content", r.need("content", "请输入反馈内容"));
        f.put("contactway", r.str("contactway"));
        f.put("cdate", s.now());
        feedbacks.add(f);
        r.msg = "感谢您的反馈";
        return null;
    }
}
