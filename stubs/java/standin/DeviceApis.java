package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in backend: the api_types of one area — 打印、推送、分享与收款硬件.
 * Each handler reads and changes the server's in-memory state; see StandInServer.registerApis.
 * Cash-collection devices (seed "cash_equipments") belong to a store. submitEquipment answers the QR code
 * ({@code org}, a QR image served at /img/) that the device scans to take its network settings: its content is the
 * JSON of the store, equipment_sn, network type, Wi-Fi name and password; with no equipment_sn for a new device, else
 * for one of the store's own devices, whose network settings it changes.
 */
final class DeviceApis {
    private DeviceApis() {
    }

    static void register(StandInServer s) {
        List<JSONObject> equipments = new ArrayList<>();
        Map<String, Long> codes = new HashMap<>();
        JSONArray seeded = s.seed.getJSONArray("cash_equipments");
        if (seeded != null) {
            for (Object o : seeded) {
                equipments.add((JSONObject) o);
            }
        }
        s.auth("getCashEquipmentList", r -> {
            long storeId = storeOf(r);
            JSONArray list = new JSONArray();
            for (JSONObject e : equipments) {
                if (e.getLongValue("store_id") == storeId) {
                    list.add(e);
                }
            }
            return list;
        });
        s.auth("submitEquipment", r -> {
            long storeId = storeOf(r);
            int network = (int) r.num("network_type", 0);
            if (network != 1 && network != 2) {
                throw new StandInServer.Fail("请选择网络类型");
            }
            String wifiName = network == 2 ? r.need("wifi_name", "请输入WiFi名称") : "";
            String sn = r.str("equipment_sn").trim();
            if (!sn.isEmpty()) {
                JSONObject device = null;
                for (JSONObject e : equipments) {
                    if (e.getLongValue("store_id") == storeId && sn.equals(e.getString("equipment_sn"))) {
                        device = e;
                    }
                }
                if (device == null) {
                    throw new StandInServer.Fail("设备不存在");
                }
                device.put("network_type", network);
                device.put("wifi_name", wifiName);
            }
            JSONObject settings = new JSONObject(true);
            settings.put("store_id", storeId);
            settings.put("equipment_sn", sn);
            settings.put("network_type", network);
            settings.put("wifi_name", wifiName);
            settings.put("wifi_pwd", network == 2 ? r.str("wifi_pwd") : "");
            return CashApis.qr(s, codes, settings.toJSONString());
        });
    }

    /** Devices are a store's: only a store account manages them. */
    private static long storeOf(StandInServer.Req r) {
        if (r.s.role != StandInServer.MAIN_STORE && r.s.role != StandInServer.SUB_STORE) {
            throw new StandInServer.Fail("仅门店账号可管理收款设备");
        }
        return r.s.userId;
    }
}
