/*
 * Builds the icon menu for the store management screen, choosing its entries by the current user
 * role. Each builder returns a new list, so callers may change it without affecting later calls.
 * Every list ends with the user guide entry, which carries a web page URL and a share flag in its
 * extras, followed by a placeholder entry whose activity class is null. The Bluetooth print entry
 * is left out whenever MApplication.hideBluetoothPrint is true.
 */
package store.menu;

import android.os.Bundle;

import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.module.common.btprint.activity.PrintMainActivity;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.cash.activity.CStoreManagerActivity;
import com.velritia.panda.module.store.cash.activity.CashiersListActivity;
import com.velritia.panda.module.store.cash.activity.InstructionManualActivity;
import com.velritia.panda.module.store.cash.activity.StoreQrcodeActivity;

import java.util.ArrayList;
import java.util.List;

public final class ManagerMenus {

    /**
     * Always returns the main-store menu, whatever the current role is.
     */
    public static List<MenuItem> getMainMenus() {
        return buildMainMenus();
    }

    private static List<MenuItem> buildMainMenus() {
        List<MenuItem> menuItems = new ArrayList<MenuItem>();

        // Titles here are empty strings; only the final placeholder has text.
        menuItems.add(new MenuItem(R.drawable.ic_cashier_manager, "",
                CashiersListActivity.class));

        menuItems.add(new MenuItem(R.drawable.ic_store_manager, "",
                CStoreManagerActivity.class));

        menuItems.add(new MenuItem(R.drawable.ic_store_qrcode, "",
                StoreQrcodeActivity.class));

        if (!MApplication.hideBluetoothPrint) {
            menuItems.add(new MenuItem(R.drawable.ic_bluetooth, "",
                    PrintMainActivity.class));
        }

        MenuItem inserItem = new MenuItem(R.drawable.ic_user_guide, "",
                InstructionManualActivity.class);
        // The guide's extras give an empty title, the demo URL from ServerUrls and sharing turned
        // on.
        Bundle bundle = new Bundle();
        bundle.putString("param_title", "");
        bundle.putString("param_url", ServerUrls.getDemoUrl());
        bundle.putBoolean("param_support_share", true);
        inserItem.setExtras(bundle);

        menuItems.add(inserItem);

        // With Bluetooth print shown the main menu has six entries, otherwise five.
        menuItems.add(new MenuItem(R.drawable.ic_store_more, "更多功能\n敬请期待",
                null));

        return menuItems;
    }

    private static List<MenuItem> buildCashierMenus() {
        List<MenuItem> menuItems = new ArrayList<MenuItem>();

        // The cashier's QR code entry carries the store id and the user id as strings, while the
        // QR code entries of the other role menus have no extras.
        MenuItem menuItem = new MenuItem(R.drawable.ic_store_qrcode, "",
                StoreQrcodeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("store_id", String.valueOf(UserSession.getStoreId()));
        bundle.putString("cashier_id", String.valueOf(UserSession.getUserId()));
        menuItem.setExtras(bundle);

        menuItems.add(menuItem);

        if (!MApplication.hideBluetoothPrint) {
            menuItems.add(new MenuItem(R.drawable.ic_bluetooth, "",
                    PrintMainActivity.class));
        }

        MenuItem inserItem = new MenuItem(R.drawable.ic_user_guide, "",
                InstructionManualActivity.class);
        Bundle extra = new Bundle();
        extra.putString("param_title", "");
        extra.putString("param_url", ServerUrls.getDemoUrl());
        extra.putBoolean("param_support_share", true);
        inserItem.setExtras(extra);

        menuItems.add(inserItem);

        menuItems.add(new MenuItem(R.drawable.ic_store_more, "更多功能\n尽情期待",
                null));

        return menuItems;
    }

    /**
     * Same entries as the main menu, minus the store manager entry.
     */
    private static List<MenuItem> buildSubStoreMenus() {
        List<MenuItem> menuItems = new ArrayList<MenuItem>();

        menuItems.add(new MenuItem(R.drawable.ic_cashier_manager, "",
                CashiersListActivity.class));

        menuItems.add(new MenuItem(R.drawable.ic_store_qrcode, "",
                StoreQrcodeActivity.class));

        if (!MApplication.hideBluetoothPrint) {
            menuItems.add(new MenuItem(R.drawable.ic_bluetooth, "",
                    PrintMainActivity.class));
        }

        MenuItem inserItem = new MenuItem(R.drawable.ic_user_guide, "",
                InstructionManualActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("param_title", "");
        bundle.putString("param_url", ServerUrls.getDemoUrl());
        bundle.putBoolean("param_support_share", true);
        inserItem.setExtras(bundle);

        menuItems.add(inserItem);

        menuItems.add(new MenuItem(R.drawable.ic_store_more, "更多功能\n尽情期待",
                null));

        return menuItems;
    }

    public static List<MenuItem> getMenusForRole() {
        // Roles other than the three listed fall back to the main-store menu.
        switch (UserSession.getCurrentRole()) {
            case MAIN_STORE:
                return buildMainMenus();
            case SUB_STORE:
                return buildSubStoreMenus();
            case CASHIER:
                return buildCashierMenus();
            default:
                break;
        }

        return buildMainMenus();
    }
}
