/*
 * Uses one host view to send gathering-related API requests, keep per-user filter switches, open
 * the statement export dialog and show or hide the filter fragment. Each boolean filter is stored
 * in SharedPrefs under a fixed prefix followed by the text in storeId, so switches saved under one
 * login are not read under another. The filter fragment is created once by showFilterFragment and
 * then shown or removed by toggleFilterFragment, which therefore needs showFilterFragment to have
 * run first.
 */
package cash.icon;

import android.os.Bundle;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.RequestHelper;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.module.common.cash.dialog.CashInExportDialog;
import com.velritia.panda.module.common.cash.fragment.GatheringFilterFragment;
import com.velritia.panda.module.common.user.UserSession;

import app.ui.BaseView;

public class GatheringPayeeActivity extends RequestHelper {

    private GatheringFilterFragment filterFragment;
    /**
     * Holds the current user's id as text, whatever its name says; it stays null when no session
     * or user is loaded, and every preference key then ends in "null".
     */
    private String storeId = null;

    public GatheringPayeeActivity(BaseView baseView) {
        super(baseView);

        // Both checks are needed because currentSession() and loadCurrentUser() can each return
        // null.
        if (UserSession.currentSession() != null &&
                UserSession.currentSession().loadCurrentUser() != null) {
            storeId = String.valueOf(UserSession.currentSession().loadCurrentUser().getId());
        }
    }

    /**
     * 查询收银员列表
     */
    public void requestCashierList(long storeId, MRespHandler ajaxHandler) {
        // The storeId argument shadows the field, so the request sends the caller's numeric id and
        // not the stored user id.
        newRequest().setApiType("get_cashier_list").putParam("store_id", storeId).
                send(ajaxHandler);
    }

    /**
     * 查询订单列表
     */
    public void requestOrderDeals(String type, String searchType,
                                  String searchContent, MRespHandler ajaxHandler) {
        // Arguments map to API keys by position: type goes to "id", searchType to "order_no" and
        // searchContent to "search_id".
        newRequest().setApiType("order_deals").putParam("id", type).
                putParam("order_no", searchType).
                putParam("search_id", searchContent).
                send(ajaxHandler);
    }

    public void setPayeeFilter(boolean show) {
        // Example: with a stored user id of 42 the key is "gathering_payee_filter42"; the other
        // filters follow the same pattern with their own prefixes.
        SharedPrefs.putBoolean2("gathering_payee_filter" + storeId, show);
    }

    public boolean isPayeeFilter() {
        return SharedPrefs.getBoolean2("gathering_payee_filter" + storeId, false);
    }

    /**
     * 设备
     */
    public void setDevicesFilter(boolean show) {
        SharedPrefs.putBoolean2("gathering_payee_filter_devices" + storeId, show);
    }

    public boolean isDevicesFilter() {
        return SharedPrefs.getBoolean2("gathering_payee_filter_devices"
                + storeId, false);
    }

    /**
     * 手续费
     */
    public void setPoundageFilter(boolean show) {
        SharedPrefs.putBoolean2("gathering_payee_filter_poundage" + storeId, show);
    }

    public boolean isPoundageFilter() {
        return SharedPrefs.getBoolean2("gathering_payee_filter_poundage"
                + storeId, false);
    }

    public void setQuotaFilter(boolean show) {
        SharedPrefs.putBoolean2("gathering_payee_filter_quota" + storeId, show);
    }

    public boolean isQuotaFilter() {
        return SharedPrefs.getBoolean2("gathering_payee_filter_quota"
                + storeId, false);
    }

    /**
     * 显示是否导出对账单
     */
    public void showExportDialog(String showAllAgent, int storeId, String type, String startTime, String endTime, int currentUserType,
            String begin_time, long end_time, String deals,
            String showPayType, String searbyid, String[] extraParams) {
        // The poundage filter state is passed as the string "1" or "0" right after deals; every
        // other argument is forwarded unchanged.
        CashInExportDialog cashInExportDialog = new CashInExportDialog(host.getContext(), showAllAgent, storeId, type, startTime, endTime, currentUserType,
                begin_time, end_time, deals,
                isPoundageFilter() ? "1" : "0",
                showPayType, searbyid, extraParams);
        cashInExportDialog.show();
    }

    /**
     * 显示筛选的碎片
     * @return true：碎片已存在，false：刚添加了碎片
     */
    public boolean showFilterFragment(Bundle bundle, GatheringFilterFragment.ConfirmListener confirmListener) {
        // Only the first call builds and adds the fragment; later calls ignore the new bundle and
        // listener and just return true.
        if (filterFragment != null) {
            return true;
        } else {
            filterFragment = new GatheringFilterFragment();
            // Sub-store and cashier roles get show_store set to false, written into the caller's
            // bundle before it becomes the fragment's arguments.
            if (UserSession.getCurrentRole() == Role.SUB_STORE ||
                    UserSession.getCurrentRole() == Role.CASHIER) {
                bundle.putBoolean("show_store", false);
            }
            filterFragment.setArguments(bundle);
            filterFragment.setConfirmListener(confirmListener);

            host.addFragmentWithOptions(R.id.fragment, filterFragment, false, false);
        }

        return false;
    }

    public void toggleFilterFragment() {
        // A hidden fragment is brought back with replaceFragment and a visible one is removed;
        // filterFragment is null until showFilterFragment has run, so that must be called first.
        if (filterFragment.isHidden()) {
            host.replaceFragment(filterFragment);
        } else {
            host.removeFragment(filterFragment);
        }
    }
}
