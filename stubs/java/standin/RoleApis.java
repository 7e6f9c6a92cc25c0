package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in backend: the api_types of one area — 收银员与财务.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 * A cashier's per-store "receive payment pushes" switch lives in the cashier's state as {@code recv: {storeId: 0|1}}
 * (absent = 1, receive).
 */
public final class RoleApis {
    private RoleApis() {
    }

    /** Test hook: a cashier's receive switch for one store as the server keeps it (1 receive, 0 not). */
    public static int receiveSwitch(StandInServer s, long cashierId, long storeId) {
        synchronized (s) {
            JSONObject recv = s.cashiers.get(cashierId).getJSONObject("recv");
            return recv == null || !recv.containsKey(String.valueOf(storeId)) ? 1 : recv.getIntValue(String.valueOf(storeId));
        }
    }

    static void register(StandInServer s) {
        // 收银员设置：各门店收款推送接收开关（api_type 拼写同 app: recvtime_vashier）
        s.auth("recvtime_vashier", r -> receiveSettings(s, r));
        s.auth("set_recvtime_cashier", r -> saveReceiveSettings(s, r));
        // 收款消息（消息页第一页；另一区域已提供时用它的）
        if (!s.apis.containsKey("get_cashmsg_list")) {
            s.auth("get_cashmsg_list", r -> paymentMessages(s, r));
        }
    }

    /** The cashier's bound stores with their receive switch; refused when the store the app works in is no longer bound. */
    static Object receiveSettings(StandInServer s, StandInServer.Req r) {
        JSONObject cashier = s.cashierOf(r);
        if (r.num("cashier_id", cashier.getLongValue("id")) != cashier.getLongValue("id")) {
            throw new StandInServer.Fail("无权查看");
        }
        JSONArray bound = cashier.getJSONArray("stores");
        long storeId = r.num("store_id", -1);
        if (storeId > 0 && !StandInServer.contains(bound, storeId)) {
            throw new StandInServer.Fail("您已不是该门店的收银员");
        }
        JSONObject recv = cashier.getJSONObject("recv");
        JSONArray list = new JSONArray();
        for (Object id : bound) {
            JSONObject store = s.stores.get(((Number) id).longValue());
            JSONObject push = new JSONObject(true);
            push.put("store_id", store.getLongValue("id"));
            push.put("store_name", store.getString("store_name"));
            push.put("is_recv", recv == null || !recv.containsKey(store.getString("id")) ? 1 : recv.getIntValue(store.getString("id")));
            list.add(push);
        }
        return list;
    }

    static Object saveReceiveSettings(StandInServer s, StandInServer.Req r) {
        JSONObject cashier = s.cashierOf(r);
        JSONArray info;
        try {
            info = JSON.parseArray(r.need("recv_info", "缺少参数recv_info"));
        } catch (JSONException e) {
            throw new StandInServer.Fail("参数错误：recv_info");
        }
        JSONObject recv = cashier.getJSONObject("recv");
        JSONObject changed = recv == null ? new JSONObject() : recv.clone();
        for (Object o : info) {
            JSONObject push = (JSONObject) o;
            long storeId = push.getLongValue("store_id");
            if (!StandInServer.contains(cashier.getJSONArray("stores"), storeId)) {
                throw new StandInServer.Fail("门店不存在或无权设置");
            }
            changed.put(String.valueOf(storeId), push.getIntValue("is_recv") == 1 ? 1 : 0);
        }
        cashier.put("recv", changed);
        r.msg = "保存成功";
        return null;
    }

    /** Payment messages, newest first: of the store the app works in (store_id), else of every store the user sees. */
    static Object paymentMessages(StandInServer s, StandInServer.Req r) {
        long storeId = r.num("store_id", -1);
        List<JSONObject> scope = storeId > 0 ? Arrays.asList(s.visibleStore(r.s, storeId)) : s.visibleStores(r.s);
        List<JSONObject> paid = new ArrayList<>(s.paidOrders(scope));
        paid.sort((a, b) -> Long.compare(b.getLongValue("pay_time"), a.getLongValue("pay_time")));
        long size = Math.max(1, r.num("size", 20));
        int from = (int) Math.min(paid.size(), Math.max(0, (r.num("currpage", 1) - 1) * size));
        JSONArray list = new JSONArray();
        for (JSONObject o : paid.subList(from, (int) Math.min(paid.size(), from + size))) {
            JSONObject cashier = s.cashiers.get(o.getLongValue("cashier_id"));
            JSONObject m = new JSONObject(true);
            m.put("id", o.getString("id"));
            m.put("pay_type", o.getString("pay_type"));
            m.put("pay_type_describe", o.getString("order_type_name"));
            m.put("cashier_name", cashier == null ? null : cashier.getString("name"));
            m.put("order_type", o.getString("order_type"));
            m.put("status", o.getIntValue("status"));
            m.put("total_amount", o.get("total_amount"));
            m.put("sum_amount", o.get("sum_amount"));
            m.put("cdate", o.getLongValue("pay_time"));
            JSONObject item = new JSONObject(true);
            item.put("cashorder", m);
            list.add(item);
        }
        return list;
    }
}
