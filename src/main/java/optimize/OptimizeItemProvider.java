/*
 * Builds the list of three background-running items shown to the user: ignoring battery
 * optimisation, vendor auto-start and notification access. Each item pairs a Checker with a
 * Setting. Every Setting goes through start, which launches an intent only if the package manager
 * can resolve it. The auto-start item probes the vendor pages in order through autoStartIntent.
 */
package optimize;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台运行优化项列表：电池优化白名单、自启动、通知
 */
public final class OptimizeItemProvider {

    /** 各厂商自启动管理页面 */
    private static final ComponentName[] AUTO_START_PAGES = {
            new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
            new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
            new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
            new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
            new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"),
    };

    /**
     * A fresh list in this fixed order is built on each call.
     */
    public static List<OptimizeItem> getItems(Context context) {
        List<OptimizeItem> items = new ArrayList<>();
        items.add(new OptimizeItem("忽略电池优化", new OptimizeItem.Checker() {
            @Override
            public boolean isSupported(Context ctx) {
                // The battery whitelist API exists from Android 6.0 (M), so below that the item is
                // never needed.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return false;
                }
                PowerManager pm = (PowerManager) ctx.getSystemService(Context.POWER_SERVICE);
                // The item is needed only while the app is not yet exempt; a missing PowerManager
                // counts as not needed.
                return pm != null && !pm.isIgnoringBatteryOptimizations(ctx.getPackageName());
            }
        }, new OptimizeItem.Setting() {
            @Override
            public boolean open(Context ctx) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return false;
                }
                Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                // The request names this package through a package: URI, so the dialog targets
                // this app.
                intent.setData(Uri.parse("package:" + ctx.getPackageName()));
                return start(ctx, intent);
            }
        }));
        items.add(new OptimizeItem("允许自启动", new OptimizeItem.Checker() {
            @Override
            public boolean isSupported(Context ctx) {
                // The item is needed exactly when some vendor auto-start page resolves on this
                // phone.
                return autoStartIntent(ctx) != null;
            }
        }, new OptimizeItem.Setting() {
            @Override
            public boolean open(Context ctx) {
                Intent intent = autoStartIntent(ctx);
                return intent != null && start(ctx, intent);
            }
        }));
        items.add(new OptimizeItem("允许通知", new OptimizeItem.Checker() {
            @Override
            public boolean isSupported(Context ctx) {
                // Always listed; it opens this app's details page in system settings.
                return true;
            }
        }, new OptimizeItem.Setting() {
            @Override
            public boolean open(Context ctx) {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.parse("package:" + ctx.getPackageName()));
                return start(ctx, intent);
            }
        }));
        return items;
    }

    private static Intent autoStartIntent(Context context) {
        // Array order sets priority: the first vendor page that resolves wins, and null means none
        // is installed.
        for (ComponentName page : AUTO_START_PAGES) {
            Intent intent = new Intent().setComponent(page);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                return intent;
            }
        }
        return null;
    }

    private static boolean start(Context context, Intent intent) {
        // An intent that cannot be resolved returns false, so startActivity never meets an
        // unresolvable intent.
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return true;
    }
}
