/*
 * Holds one background-running setting: a display name, a Checker deciding whether this phone
 * needs it, and a Setting that opens the system page and reports whether it could.
 */
package optimize;

import android.content.Context;

/**
 * 后台运行优化项：名称、是否需要设置、打开设置页
 */
public class OptimizeItem {

    /**
     * 判断当前手机是否需要此项设置
     */
    public interface Checker {
        boolean isSupported(Context context);
    }

    /**
     * 打开系统设置页，无法打开时返回 false
     */
    public interface Setting {
        boolean open(Context context);
    }

    private final String name;
    private final Checker checker;
    private final Setting setting;

    /**
     * All three parts are stored as given, with no null checks.
     */
    public OptimizeItem(String name, Checker checker, Setting setting) {
        this.name = name;
        this.checker = checker;
        this.setting = setting;
    }

    public String getName() {
        return name;
    }

    public Checker getChecker() {
        return checker;
    }

    public Setting getSetting() {
        return setting;
    }
}
