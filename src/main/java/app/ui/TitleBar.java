/*
 * Fluent contract for a page header exposing its back button, title, centre and right text, right
 * icon and root layout, with setters returning the bar for chaining; BaseFragment inflates it
 * lazily and wires its back button to pop the back stack.
 */
package app.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public interface TitleBar {

    /**
     * 返回按钮
     */
    ImageView getBackButton();

    /**
     * 设置标题栏
     */
    TitleBar setTitle(String title);

    /**
     * 设置标题栏
     */
    TitleBar setTitleWithColor(String title, int icon);

    /**
     * 设置标题栏
     */
    TitleBar setTitleWithRight(String title, String text);

    /**
     * 标题
     */
    TextView getTitleView();

    /**
     * 中间文字
     */
    TextView getCenterText();

    /**
     * 右边文字
     */
    TextView getRightText();

    /**
     * 右边图标
     */
    ImageView getRightIcon();

    /**
     * 整个标题栏布局
     */
    RelativeLayout getRootLayout();

    /**
     * 显示返回按钮
     */
    TitleBar showBackButton();

    /**
     * 隐藏返回按钮
     */
    TitleBar hideBackButton();

}
