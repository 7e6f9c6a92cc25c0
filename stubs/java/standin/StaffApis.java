package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static standin.StandInServer.CASHIER;
import static standin.StandInServer.FINANCIER;
import static standin.StandInServer.MAIN_STORE;
import static standin.StandInServer.SUB_STORE;

/**
 * Stand-in backend: the api_types of one area — 店铺资料、店员、分店、设置、登录与退款密码、换购.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 * Login and refund passwords are kept here (never shown in a store's view), seeded from seed.json
 * ({@code login_passwords} keyed "role-id", {@code refund_passwords} keyed by store id).
 */
public final class StaffApis {
    private StaffApis() {
    }

    /** Test hook: signs a branch store in with its account and password (as SonLoginFragment does). */
    public static JSONObject subStoreLogin(StandInServer s, String account, String password) {
        JSONObject params = new JSONObject();
        params.put("phone", account);
        params.put("password", password);
        synchronized (s) {
            return (JSONObject) s.subStoreLogin(new StandInServer.Req(params));
        }
    }

    /** Test hook: closes a store for a reason (status -1, the reason in shutdown), or reopens it (reason null). */
    public static void closeStore(StandInServer s, long storeId, String reason) {
        synchronized (s) {
            JSONObject store = s.stores.get(storeId);
            store.put("status", reason == null ? "3" : "-1");
            store.put("shutdown", reason == null ? "" : reason);
        }
    }

    /** Test hook: the id of the last image uploaded (grows with each upload). */
    public static long lastImageId(StandInServer s) {
        synchronized (s) {
            return s.nextImageId;
        }
    }

    static void register(StandInServer s) {
        Map<String, String> loginPwd = s.loginPasswords; // shared with the password login (StandInServer.pwdLogin)
        Map<Long, String> refundPwd = new HashMap<>();
        for (Map.Entry<String, Object> e : s.seed.getJSONObject("refund_passwords").entrySet()) {
            refundPwd.put(Long.parseLong(e.getKey()), (String) e.getValue());
        }
        Map<String, Integer> speechSwitch = new HashMap<>();
        Set<Long> mayReset = new HashSet<>(); // stores whose old refund password or SMS code was just verified

        // ---- areas, categories, invite code
        s.open("get_area_province", r -> areas(s, 0));
        s.open("get_area_city", r -> areas(s, r.num("id", -1)));
        s.open("get_area_district", r -> areas(s, r.num("id", -1)));
        s.open("get_category", r -> s.seed.getJSONObject("categories"));
        s.auth("yqm_check", r -> inviter(s, r.need("yqcode", "请输入邀请码")));

        // ---- store information
        StandInServer.Handler perfect = s.apis.get("store_info_perfect");
        s.auth("store_info_perfect", r -> {
            if (!r.str("yqm").isEmpty()) {
                inviter(s, r.str("yqm"));
            }
            notDemo(s, r);
            perfect.handle(r);
            JSONObject store = s.stores.get(r.s.userId);
            if (!"-2".equals(store.getString("status"))) {
                store.put("status", "0");
                store.put("status_name", "审核中");
            }
            JSONObject view = s.storeView(names(s, store));
            view.put("access_token", r.str("access_token")); // the app signs in again with this reply
            return view;
        });
        s.auth("edit_shop_info", r -> {
            notDemo(s, r);
            JSONObject store = ownStore(s, r, r.num("store_id", r.s.userId));
            editStore(s, r, store);
            r.msg = "修改成功";
            return s.storeView(store);
        });
        s.auth("store_checkinfo", r -> {
            JSONObject store = ownStore(s, r, r.s.userId);
            JSONObject data = new JSONObject(true);
            JSONObject more = store.getJSONObject("store_info_more");
            data.put("store_info_more", more == null ? new JSONObject() : more);
            return data;
        });
        s.auth("submitPerfectInfo", r -> {
            notDemo(s, r);
            JSONObject store = ownStore(s, r, r.s.userId);
            JSONObject sent = JSON.parseObject(r.need("perfect_info", "请上传资料照片"));
            JSONObject info = store.getJSONObject("perfect_info");
            if (info == null) {
                store.put("perfect_info", info = new JSONObject(true));
            }
            for (Map.Entry<String, Object> e : sent.entrySet()) {
                String v = e.getValue() == null ? "" : String.valueOf(e.getValue());
                if (e.getKey().endsWith("_org") || v.isEmpty()) {
                    continue;
                }
                boolean removed = "0".equals(v);
                info.put(e.getKey(), removed ? "" : v);
                info.put(e.getKey() + "_org", removed ? "" : s.imageUrl(s.requireImage(Long.parseLong(v))));
            }
            String type = r.need("license_type", "请选择营业执照类型");
            if (!type.matches("[234]")) {
                throw new StandInServer.Fail("营业执照类型错误");
            }
            JSONObject more = store.getJSONObject("store_info_more");
            if (more == null) {
                store.put("store_info_more", more = new JSONObject(true));
            }
            more.put("license_type", type);
            r.msg = "资料已提交，请等待审核";
            return s.storeView(store);
        });

        // ---- staff
        s.open("send_code_cashier", r -> {
            s.sendCode(r);
            return null;
        });
        s.auth("cashier_list", r -> cashierList(s, r));
        s.auth("add_cashier", r -> addStaff(s, r));
        s.auth("del_cashier", r -> deleteStaff(s, r));

        // ---- several stores
        s.auth("get_storemain_list", r -> {
            JSONArray list = new JSONArray();
            for (JSONObject store : s.visibleStores(r.s)) {
                list.add(s.storeView(store));
            }
            JSONObject data = new JSONObject(true);
            data.put("store_list", list);
            return data;
        });
        s.auth("get_store_list", r -> {
            mainOnly(r);
            JSONArray list = new JSONArray();
            for (JSONObject store : s.visibleStores(r.s)) {
                if (store.getLongValue("id") != r.s.userId) {
                    list.add(s.storeView(store));
                }
            }
            JSONObject data = new JSONObject(true);
            data.put("sum", list.size());
            data.put("list", list);
            return data;
        });
        s.auth("edit_store", r -> editBranch(s, r));

        // ---- settings
        s.auth("set_cashmsg_onoff", r -> {
            JSONObject store = ownStore(s, r, r.num("store_id", r.s.userId));
            store.put("is_cashmsg", (int) r.num("status", 0) == 1 ? 1 : 0);
            return null;
        });
        s.auth("get_switch", r -> {
            JSONObject data = new JSONObject(true);
            data.put("is_switch", speechSwitch.getOrDefault(r.s.role + "-" + r.s.userId, 1));
            return data;
        });
        s.auth("save_switch", r -> {
            long on = r.num("switch", 0);
            if (on != 1 && on != 2) {
                throw new StandInServer.Fail("参数错误：switch");
            }
            speechSwitch.put(r.s.role + "-" + r.s.userId, on == 1 ? 1 : 0);
            return null;
        });
        s.auth("setDiscountOverlay", r -> {
            notDemo(s, r);
            ext(ownStore(s, r, r.s.userId)).put("is_all_discounts", r.num("is_all_discounts", 0) == 1 ? "1" : "0");
            return null;
        });

        // ---- trade-in
        s.auth("getStoreInfo", r -> ext(ownStore(s, r, r.s.userId)));
        s.auth("saveHuangouAmount", r -> {
            notDemo(s, r);
            long storeId = r.str("store_id").isEmpty() ? r.s.userId : r.num("store_id", r.s.userId);
            String amount = r.need("huangou_amount", "请输入换购金额");
            double value;
            try {
                value = Double.parseDouble(amount);
            } catch (NumberFormatException e) {
                throw new StandInServer.Fail("请输入正确的金额");
            }
            if (value < 0) {
                throw new StandInServer.Fail("请输入正确的金额");
            }
            ext(ownStore(s, r, storeId)).put("huangou_amount", StandInServer.money(value));
            r.msg = "保存成功";
            return null;
        });

        // ---- login password
        s.open("sendResetSms", r -> {
            String phone = r.need("phone", "请输入手机号");
            if (accounts(s, phone).isEmpty()) {
                throw new StandInServer.Fail("该手机号未注册");
            }
            s.sendCode(r);
            return null;
        });
        s.open("verifySms", r -> {
            String phone = r.need("phone", "请输入手机号");
            String code = r.need("code", "请输入验证码");
            if (!(s.isDemoPhone(phone) && s.demoCode().equals(code)) && !code.equals(s.pendingCodes.get(phone))) {
                throw new StandInServer.Fail("验证码错误");
            }
            String[] account = account(s, r, phone);
            JSONObject data = new JSONObject(true);
            data.put("pw_status", loginPwd.containsKey(account[0] + "-" + account[1]) ? 1 : 0);
            data.put("user_id", account[1]);
            return data;
        });
        s.open("resetPassword", r -> {
            String password = r.need("password", "请输入新密码");
            if (!password.matches("^.{6,20}$")) {
                throw new StandInServer.Fail("密码长度为6-20位");
            }
            String[] account;
            if (r.str("phone").isEmpty()) { // change while logged in: code is the old password
                StandInServer.Session session = s.tokens.get(r.str("access_token"));
                if (session == null) {
                    throw new StandInServer.Fail(StandInServer.TOKEN_EXPIRED, "登录已过期，请重新登录");
                }
                account = new String[] {String.valueOf(session.role), String.valueOf(session.userId)};
                String old = loginPwd.get(account[0] + "-" + account[1]);
                if (old == null || !old.equals(r.str("code"))) {
                    throw new StandInServer.Fail("原密码错误");
                }
            } else {
                String phone = r.str("phone");
                account = account(s, r, phone);
                s.checkCode(phone, r.need("code", "请输入验证码"));
            }
            if (s.isDemoPhone(phoneOf(s, account))) {
                throw new StandInServer.Fail("体验账号不支持修改密码");
            }
            loginPwd.put(account[0] + "-" + account[1], password);
            r.msg = "密码设置成功";
            return null;
        });
        s.open("loginMainStoreBySms", s::storeLogin);
        s.open("loginCashierBySms", s::cashierLogin);
        s.open("loginFinanceBySms", s::financeLogin);

        // ---- refund password (main store)
        s.auth("verifyPassword", r -> {
            mainOnly(r);
            mayReset.add(checkRefundPwd(s, r, refundPwd));
            r.msg = "验证成功";
            return null;
        });
        s.auth("verifyRefundPassword", r -> {
            checkRefundPwd(s, r, refundPwd);
            r.msg = "验证成功";
            return null;
        });
        s.auth("sendSmsCode", r -> {
            mainOnly(r);
            JSONObject params = new JSONObject();
            params.put("phone", s.stores.get(r.s.userId).getString("phone"));
            s.sendCode(new StandInServer.Req(params));
            r.msg = "验证码已发送";
            return null;
        });
        s.auth("verifySmsCode", r -> {
            mainOnly(r);
            s.checkCode(s.stores.get(r.s.userId).getString("phone"), r.need("code", "请输入验证码"));
            mayReset.add(r.s.userId);
            r.msg = "验证成功";
            return null;
        });
        s.auth("resetRefundPassword", r -> {
            mainOnly(r);
            notDemo(s, r);
            String password = r.need("password", "请输入退款密码");
            if (!password.matches("^[0-9]{6}$")) {
                throw new StandInServer.Fail("退款密码为6位数字");
            }
            if (!mayReset.remove(r.s.userId) && refundPwd.containsKey(r.s.userId)) {
                throw new StandInServer.Fail("请先验证原退款密码或短信验证码");
            }
            refundPwd.put(r.s.userId, password);
            r.msg = "设置成功";
            return null;
        });
    }

    // ------------------------------------------------------------------ helpers

    /** Checks the refund password of the caller's main store; returns that store's id. */
    static long checkRefundPwd(StandInServer s, StandInServer.Req r, Map<Long, String> refundPwd) {
        long storeId = s.visibleStores(r.s).isEmpty() ? -1 : s.visibleStores(r.s).get(0).getLongValue("mainstore_id");
        if (r.s.role != MAIN_STORE && r.s.role != SUB_STORE && r.s.role != FINANCIER && r.s.role != CASHIER) {
            throw new StandInServer.Fail("无权操作");
        }
        String pwd = refundPwd.get(storeId);
        if (pwd == null) {
            throw new StandInServer.Fail("您还没有设置退款密码");
        }
        if (!pwd.equals(r.need("password", "请输入退款密码"))) {
            throw new StandInServer.Fail("退款密码错误");
        }
        return storeId;
    }

    static JSONArray areas(StandInServer s, long parent) {
        JSONArray list = new JSONArray();
        for (Object o : s.seed.getJSONArray("areas")) {
            JSONObject a = (JSONObject) o;
            if (a.getLongValue("parent_id") == parent) {
                JSONObject v = new JSONObject(true);
                v.put("area_id", a.get("area_id"));
                v.put("area_name", a.get("area_name"));
                list.add(v);
            }
        }
        return list;
    }

    static String inviter(StandInServer s, String code) {
        String name = s.seed.getJSONObject("invite_codes").getString(code.trim().toUpperCase());
        if (name == null) {
            throw new StandInServer.Fail("邀请码不存在");
        }
        return name;
    }

    static String areaName(StandInServer s, long id) {
        for (Object o : s.seed.getJSONArray("areas")) {
            if (((JSONObject) o).getLongValue("area_id") == id) {
                return ((JSONObject) o).getString("area_name");
            }
        }
        return "";
    }

    /** Fills the province/city/district and category names from their ids. */
    static JSONObject names(StandInServer s, JSONObject store) {
        store.put("province_name", areaName(s, store.getLongValue("province")));
        store.put("city_name", areaName(s, store.getLongValue("city")));
        store.put("district_name", areaName(s, store.getLongValue("district")));
        JSONObject big = s.seed.getJSONObject("categories").getJSONObject(store.getString("category_big"));
        if (big != null) {
            JSONObject mid = big.getJSONObject("category_mid").getJSONObject(store.getString("category_mid"));
            store.put("category_big_name", big.getString("name"));
            store.put("category_mid_name", mid == null ? "" : mid.getString("name"));
            store.put("category_name", big.getString("name") + (mid == null ? "" : "/" + mid.getString("name")));
        }
        return store;
    }

    /** Name, address, scope and avatar of a store from edit_shop_info / edit_store. */
    static void editStore(StandInServer s, StandInServer.Req r, JSONObject store) {
        String name = r.need("store_name", "请输入店铺名称");
        if (!name.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9()（）]{1,30}$")) {
            throw new StandInServer.Fail("店铺名称不合法");
        }
        store.put("store_name", name);
        long province = r.num("province", 0), city = r.num("city", 0);
        if (areaName(s, province).isEmpty() || areaName(s, city).isEmpty()) {
            throw new StandInServer.Fail("店铺地址不合法");
        }
        store.put("province", province);
        store.put("city", city);
        store.put("district", r.num("district", 0));
        store.put("address", r.str("address"));
        JSONObject big = s.seed.getJSONObject("categories").getJSONObject(r.str("category_big"));
        if (big == null || big.getJSONObject("category_mid").getJSONObject(r.str("category_mid")) == null) {
            throw new StandInServer.Fail("经营范围不合法");
        }
        store.put("category_big", r.num("category_big", 0));
        store.put("category_mid", r.num("category_mid", 0));
        long img = r.num("showimg_id", 0);
        if (img > 0) {
            store.put("showimg_id", s.requireImage(img));
        }
        store.put("udate", s.now());
        names(s, store);
    }

    static void mainOnly(StandInServer.Req r) {
        if (r.s.role != MAIN_STORE) {
            throw new StandInServer.Fail("仅总店可以操作");
        }
    }

    static void notDemo(StandInServer s, StandInServer.Req r) {
        JSONObject store = r.s.role == MAIN_STORE || r.s.role == SUB_STORE ? s.stores.get(r.s.userId) : null;
        if (store != null && store.getBooleanValue("demo")) {
            throw new StandInServer.Fail("体验账号不支持该操作");
        }
    }

    /** A store the logged-in store may change: itself, or (main store) one of its branches. */
    static JSONObject ownStore(StandInServer s, StandInServer.Req r, long storeId) {
        if (r.s.role != MAIN_STORE && r.s.role != SUB_STORE) {
            throw new StandInServer.Fail("无权操作");
        }
        return s.visibleStore(r.s, storeId);
    }

    static JSONObject ext(JSONObject store) {
        JSONObject ext = store.getJSONObject("store_info_ext");
        if (ext == null) {
            store.put("store_info_ext", ext = new JSONObject(true));
            ext.put("huangou_amount", "0");
            ext.put("is_all_discounts", "0");
        }
        return ext;
    }

    static long nextId(Map<Long, JSONObject> table) {
        long max = 0;
        for (long id : table.keySet()) {
            max = Math.max(max, id);
        }
        return max + 1;
    }

    // ------------------------------------------------------------------ staff

    static Object cashierList(StandInServer s, StandInServer.Req r) {
        List<JSONObject> scope;
        long mainId;
        if (r.s.role == SUB_STORE) {
            scope = s.visibleStores(r.s);
            mainId = -1;
        } else {
            mainOnly(r);
            mainId = r.s.userId;
            long ch = r.num("ch_store_id", -1);
            scope = ch > 0 ? java.util.Collections.singletonList(s.visibleStore(r.s, ch)) : s.visibleStores(r.s);
        }
        long type = r.num("cashtype", 0);
        List<JSONObject> rows = new ArrayList<>();
        if (type == 0 || type == 1) {
            for (JSONObject c : s.cashiers.values()) {
                List<String> names = new ArrayList<>();
                long first = -1;
                for (JSONObject store : scope) {
                    if (StandInServer.contains(c.getJSONArray("stores"), store.getLongValue("id"))) {
                        names.add(store.getString("store_name"));
                        first = first < 0 ? store.getLongValue("id") : first;
                    }
                }
                if (!names.isEmpty()) {
                    rows.add(staffRow(s, c, 1, first, String.join("、", names)));
                }
            }
        }
        if ((type == 0 || type == 2) && mainId > 0) {
            for (JSONObject f : s.finances.values()) {
                if (f.getLongValue("mainstore_id") == mainId) {
                    rows.add(staffRow(s, f, 2, mainId, "全部门店"));
                }
            }
        }
        JSONArray storeInfo = new JSONArray();
        for (JSONObject store : s.visibleStores(r.s)) {
            storeInfo.add(s.storeView(store));
        }
        long page = r.num("currpage", 1), size = 20;
        JSONArray list = new JSONArray();
        list.addAll(rows.subList((int) Math.min(rows.size(), (page - 1) * size), (int) Math.min(rows.size(), page * size)));
        JSONObject data = new JSONObject(true);
        data.put("num", rows.size());
        data.put("storeinfo", storeInfo);
        data.put("data", list);
        return data;
    }

    static JSONObject staffRow(StandInServer s, JSONObject person, int cashType, long storeId, String storeName) {
        JSONObject v = new JSONObject(true);
        v.put("id", String.valueOf(person.getLongValue("id")));
        v.put("cashier_id", cashType == 1 ? String.valueOf(person.getLongValue("id")) : "");
        v.put("name", person.getString("name"));
        v.put("phone", person.getString("phone"));
        v.put("sex", String.valueOf(person.getIntValue("sex")));
        v.put("head_img", s.imageUrl(person.getLongValue("pic_id")));
        v.put("store_id", String.valueOf(storeId));
        v.put("storename", storeName);
        v.put("cash_type", cashType);
        return v;
    }

    static Object addStaff(StandInServer s, StandInServer.Req r) {
        if (r.s.role != MAIN_STORE && r.s.role != SUB_STORE) {
            throw new StandInServer.Fail("无权添加店员");
        }
        notDemo(s, r);
        String phone = r.need("phone", "请输入手机号");
        if (!phone.matches("^1[3-9][0-9]{9}$")) {
            throw new StandInServer.Fail("手机号码不合法");
        }
        String type = r.need("cash_type", "请选择店员职位");
        s.checkCode(phone, r.need("code", "请输入验证码"));
        if ("2".equals(type)) {
            mainOnly(r);
            JSONObject f = StandInServer.findByPhone(s.finances, phone);
            if (f != null) {
                throw new StandInServer.Fail("该手机号已是财务人员");
            }
            f = new JSONObject(true);
            f.put("id", nextId(s.finances));
            f.put("phone", phone);
            f.put("name", "");
            f.put("sex", 0);
            f.put("pic_id", 0);
            f.put("mainstore_id", r.s.userId);
            s.finances.put(f.getLong("id"), f);
            r.msg = "添加财务成功";
            return null;
        }
        long storeId = s.visibleStore(r.s, r.num("ch_store_id", r.s.userId)).getLongValue("id");
        JSONObject c = StandInServer.findByPhone(s.cashiers, phone);
        if (c == null) {
            c = new JSONObject(true);
            c.put("id", nextId(s.cashiers));
            c.put("phone", phone);
            c.put("name", "");
            c.put("sex", 0);
            c.put("pic_id", 0);
            c.put("stores", new JSONArray());
            c.put("cdate", s.now());
            s.cashiers.put(c.getLong("id"), c);
        } else if (StandInServer.contains(c.getJSONArray("stores"), storeId)) {
            throw new StandInServer.Fail("该手机号已是本店收银员");
        }
        c.getJSONArray("stores").add(storeId);
        r.msg = "添加收银员成功";
        return null;
    }

    static Object deleteStaff(StandInServer s, StandInServer.Req r) {
        if (r.s.role != MAIN_STORE && r.s.role != SUB_STORE) {
            throw new StandInServer.Fail("无权删除店员");
        }
        notDemo(s, r);
        if (!r.str("cw_id").isEmpty()) {
            mainOnly(r);
            JSONObject f = s.finances.get(r.num("cw_id", -1));
            if (f == null || f.getLongValue("mainstore_id") != r.s.userId) {
                throw new StandInServer.Fail("店员不存在");
            }
            s.finances.remove(f.getLong("id"));
        } else {
            JSONObject c = s.cashiers.get(r.num("cashier_id", -1));
            boolean removed = false;
            if (c != null) {
                for (JSONObject store : s.visibleStores(r.s)) {
                    removed |= c.getJSONArray("stores").remove(Long.valueOf(store.getLongValue("id")))
                            | c.getJSONArray("stores").remove(Integer.valueOf((int) store.getLongValue("id")));
                }
            }
            if (!removed) {
                throw new StandInServer.Fail("店员不存在");
            }
        }
        r.msg = "删除成功";
        return null;
    }

    // ------------------------------------------------------------------ branches

    static Object editBranch(StandInServer s, StandInServer.Req r) {
        mainOnly(r);
        notDemo(s, r);
        long type = r.num("type", 0);
        if (type == 1) {
            JSONObject store = new JSONObject(true);
            long id = nextId(s.stores);
            store.put("id", id);
            store.put("mainstore_id", r.s.userId);
            store.put("door_pic", s.requireImage(r.num("door_pic", 0)));
            store.put("amb_pic", s.requireImage(r.num("amb_pic", 0)));
            editStore(s, r, store);
            account(s, store, r);
            store.put("status", "1");
            store.put("status_name", "待审核");
            store.put("cdate", s.now());
            s.stores.put(id, store);
            r.msg = "门店添加成功，请等待审核";
            return null;
        }
        JSONObject store = s.visibleStore(r.s, r.num("id", -1));
        if (store.getLongValue("id") == r.s.userId) {
            throw new StandInServer.Fail("不能修改总店");
        }
        if (type == 2) {
            editStore(s, r, store);
            r.msg = "门店修改成功";
        } else if (type == 3) {
            account(s, store, r);
            r.msg = "账号密码修改成功";
        } else {
            throw new StandInServer.Fail("参数错误：type");
        }
        return null;
    }

    /** Sets a branch's login account and password (unique account name). */
    static void account(StandInServer s, JSONObject store, StandInServer.Req r) {
        String account = r.need("phone", "请输入登录账号");
        String password = r.need("password", "请输入登录密码");
        if (!account.matches("^[\\u4e00-\\u9fa5a-zA-Z0-9_]{3,30}$")) {
            throw new StandInServer.Fail("登录账号名不合法");
        }
        if (!password.matches("^.{6,30}$")) {
            throw new StandInServer.Fail("登录密码不合法");
        }
        for (JSONObject other : s.stores.values()) {
            if (other != store && account.equals(other.getString("account"))) {
                throw new StandInServer.Fail("该登录账号已被使用");
            }
        }
        store.put("account", account);
        store.put("phone", account); // a branch's login name is shown as its phone
        store.put("password", password);
    }

    // ------------------------------------------------------------------ login passwords

    /** Every account with this phone, as {role, id}: main store, cashier, financier. */
    static List<String[]> accounts(StandInServer s, String phone) {
        List<String[]> out = new ArrayList<>();
        for (JSONObject store : s.stores.values()) {
            if (phone.equals(store.getString("phone")) && StandInServer.isMainStore(store)) {
                out.add(new String[] {String.valueOf(MAIN_STORE), store.getString("id")});
            }
        }
        JSONObject c = StandInServer.findByPhone(s.cashiers, phone);
        if (c != null) {
            out.add(new String[] {String.valueOf(CASHIER), c.getString("id")});
        }
        JSONObject f = StandInServer.findByPhone(s.finances, phone);
        if (f != null) {
            out.add(new String[] {String.valueOf(FINANCIER), f.getString("id")});
        }
        return out;
    }

    /** The account of a phone: the one of the caller's role (user_type) or user_id, else the first. */
    static String[] account(StandInServer s, StandInServer.Req r, String phone) {
        List<String[]> all = accounts(s, phone);
        if (all.isEmpty()) {
            throw new StandInServer.Fail("该手机号未注册");
        }
        for (String[] a : all) {
            if (a[0].equals(r.str("user_type")) || a[1].equals(r.str("user_id"))) {
                return a;
            }
        }
        return all.get(0);
    }

    static String phoneOf(StandInServer s, String[] account) {
        long id = Long.parseLong(account[1]);
        switch (Integer.parseInt(account[0])) {
            case MAIN_STORE:
            case SUB_STORE:
                return s.stores.get(id).getString("phone");
            case CASHIER:
                return s.cashiers.get(id).getString("phone");
            default:
                return s.finances.get(id).getString("phone");
        }
    }
}
