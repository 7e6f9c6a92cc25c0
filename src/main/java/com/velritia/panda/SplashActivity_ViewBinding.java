/*
 * Connects SplashActivity's bound fields and its onViewClicked handler to views under a given
 * root, and undoes that in unbind. The constructor looks up each required view by id and stores it
 * on the target. For the picture, the web view and the skip button, it also installs a debouncing
 * click listener that forwards to onViewClicked. The progress circle and the seconds label are
 * only assigned. The three clickable views are kept in this object so unbind can remove their
 * listeners after clearing the target's fields.
 */
package com.velritia.panda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvania.ezwidget.ezprogress.EZProgressCircle;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View splashPicView;
    private View splashWvView;
    private View splashSkipView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        // If the id is absent, findRequiredView throws an exception naming the field and method,
        // instead of leaving the field null.
        view = Utils.findRequiredView(source, R.id.splash_pic, "field 'splashPic' and method 'onViewClicked'");
        target.splashPic = Utils.castView(view, R.id.splash_pic, "field 'splashPic'", ImageView.class);
        splashPicView = view;
        // The debouncing listener drops repeat clicks that arrive in quick succession, so one
        // rapid double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.splash_wv, "field 'splashWv' and method 'onViewClicked'");
        target.splashWv = Utils.castView(view, R.id.splash_wv, "field 'splashWv'", WebView.class);
        splashWvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.splash_skip, "field 'splashSkip' and method 'onViewClicked'");
        // The skip view is used as a plain View, so no cast is needed.
        target.splashSkip = view;
        splashSkipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.splashSkipPc = Utils.findRequiredViewAsType(source, R.id.splash_skip_pc, "field 'splashSkipPc'", EZProgressCircle.class);
        target.splashSkipSecond = Utils.findRequiredViewAsType(source, R.id.splash_skip_second, "field 'splashSkipSecond'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.splashPic = null;
        target.splashWv = null;
        target.splashSkip = null;
        target.splashSkipPc = null;
        target.splashSkipSecond = null;

        // Listeners are removed so the views no longer keep a path back to the activity through
        // their click handlers.
        splashPicView.setOnClickListener(null);
        splashPicView = null;
        splashWvView.setOnClickListener(null);
        splashWvView = null;
        splashSkipView.setOnClickListener(null);
        splashSkipView = null;
    }
}
