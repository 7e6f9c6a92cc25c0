/*
 * View binding for GuideActivity. It finds the pager and start button in a root view, stores them
 * in the activity's fields, and wires the button click to start(). unbind undoes this once,
 * clearing the fields and the click listener.
 */
package com.velritia.panda;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GuideActivity_ViewBinding implements Unbinder {
    private GuideActivity target;

    private View guideStartView;

    @UiThread
    public GuideActivity_ViewBinding(GuideActivity target) {
        // Without an explicit root, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GuideActivity_ViewBinding(final GuideActivity target, View source) {
        this.target = target;

        View view;
        target.guideVp = Utils.findRequiredViewAsType(source, R.id.guide_vp, "field 'guideVp'", ViewPager.class);
        // Throws when the id is missing, naming the field and method in the message.
        view = Utils.findRequiredView(source, R.id.guide_start, "field 'guideStart' and method 'start'");
        target.guideStart = view;
        guideStartView = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so start() does not run twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        GuideActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.guideVp = null;
        target.guideStart = null;

        guideStartView.setOnClickListener(null);
        guideStartView = null;
    }
}
