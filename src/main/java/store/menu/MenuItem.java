/*
 * Holds one menu entry: an icon resource, a title, the activity to open and optional extras, all
 * of which can be changed through setters.
 */
package store.menu;

import android.app.Activity;
import android.os.Bundle;

public class MenuItem {

    private int iconRes;
    private Class<? extends Activity> activityClass;
    private String title;
    private Bundle extras;

    /**
     * 构造方法
     */
    public MenuItem(int iconRes, String title,
            Class<? extends Activity> activityClass) {
        // extras stays null until setExtras is called; activityClass may be null, as in
        // placeholder entries.
        super();
        this.iconRes = iconRes;
        this.title = title;
        this.activityClass = activityClass;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Class<? extends Activity> getActivityClass() {
        return activityClass;
    }

    public void setActivityClass(Class<? extends Activity> activityClass) {
        this.activityClass = activityClass;
    }

    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
