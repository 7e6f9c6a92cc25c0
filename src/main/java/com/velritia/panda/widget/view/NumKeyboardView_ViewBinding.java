/*
 * Connects the keypad layout to NumKeyboardView. It resolves the four side-key views into the
 * view's fields and attaches a click listener to each of the fourteen keys, which calls the
 * matching handler method on the view. It keeps its own reference to every view it touches, so
 * unbind can remove those listeners and null the fields again. The two-argument constructor
 * matches the ButterKnife.bind(this, this) call in NumKeyboardView, where the view is both the
 * object being filled and the root searched for ids.
 */
package com.velritia.panda.widget.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class NumKeyboardView_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null is how a second unbind is detected.
     */
    private NumKeyboardView target;
    private View viewDot;
    private View viewClear;
    private View viewDel;
    private View viewConfirm;
    /**
     * The digit keys have no field on NumKeyboardView, so their views are held only here, to be
     * released in unbind.
     */
    private View view0;
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;

    @UiThread
    public NumKeyboardView_ViewBinding(NumKeyboardView target) {
        // Uses the target itself as the root that ids are searched in.
        this(target, target);
    }

    @UiThread
    public NumKeyboardView_ViewBinding(final NumKeyboardView target, View source) {
        this.target = target;
        // findRequiredView throws an exception naming this description if the id is missing from
        // the layout, and castView does the same if the view is not a TextView. A mismatched
        // layout therefore fails at bind time, not on the first click.
        View view = Utils.findRequiredView(source, R.id.num_keyboard_dot, "field 'numKeyboardDot' and method 'numKeyboardDot'");
        target.numKeyboardDot = Utils.castView(view, R.id.num_keyboard_dot, "field 'numKeyboardDot'", TextView.class);
        this.viewDot = view;
        // ButterKnife's debouncing listener ignores a click that comes before the previous one has
        // been handled, so quick repeated taps on the keys are not all delivered.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboardDot(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.num_keyboard_clear, "field 'numKeyboardClear' and method 'numKeyboardClear'");
        target.numKeyboardClear = Utils.castView(view, R.id.num_keyboard_clear, "field 'numKeyboardClear'", TextView.class);
        this.viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboardClear(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.num_keyboard_del, "field 'numKeyboardDel' and method 'numKeyboardDel'");
        // Unlike the other three side keys, the delete key is cast to an ImageView.
        target.numKeyboardDel = Utils.castView(view, R.id.num_keyboard_del, "field 'numKeyboardDel'", ImageView.class);
        this.viewDel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboardDel(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.num_keyboard_confirm, "field 'numKeyboardConfirm' and method 'numKeyboardConfirm'");
        target.numKeyboardConfirm = Utils.castView(view, R.id.num_keyboard_confirm, "field 'numKeyboardConfirm'", TextView.class);
        this.viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboardConfirm(v);
            }
        });
        // Digit keys only need a click handler, so each view is found but nothing is cast or
        // stored on the target.
        this.view0 = Utils.findRequiredView(source, R.id.num_keyboard_0, "method 'numKeyboard0'");
        this.view0.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboard0(v);
            }
        });
        this.view1 = Utils.findRequiredView(source, R.id.num_keyboard_1, "method 'numKeyboard1'");
        this.view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboard1(v);
            }
        });
        this.view2 = Utils.findRequiredView(source, R.id.num_keyboard_2, "method 'numKeyboard2'");
        this.view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboard2(v);
            }
        });
        this.view3 = Utils.findRequiredView(source, R.id.num_keyboard_3, "method 'numKeyboard3'");
        this.view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboard3(v);
            }
        });
        this.view4 = Utils.findRequiredView(source, R.id.num_keyboard_4, "method 'numKeyboard4'");
        this.view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboard4(v);
            }
        });
        this.view5 = Utils.findRequiredView(source, R.id.num_keyboard_5, "method 'numKeyboard5'");
        this.view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboard5(v);
            }
        });
        this.view6 = Utils.findRequiredView(source, R.id.num_keyboard_6, "method 'numKeyboard6'");
        this.view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboard6(v);
            }
        });
        this.view7 = Utils.findRequiredView(source, R.id.num_keyboard_7, "method 'numKeyboard7'");
        this.view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboard7(v);
            }
        });
        this.view8 = Utils.findRequiredView(source, R.id.num_keyboard_8, "method 'numKeyboard8'");
        this.view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboard8(v);
            }
        });
        this.view9 = Utils.findRequiredView(source, R.id.num_keyboard_9, "method 'numKeyboard9'");
        this.view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.numKeyboard9(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local so the field can be cleared before the rest of the
        // teardown runs.
        NumKeyboardView target = this.target;
        if (target == null) {
            // Any unbind after the first one throws here.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulling the target's fields and every listener removes the references that link the
        // view, its keys and this object.
        target.numKeyboardDot = null;
        target.numKeyboardClear = null;
        target.numKeyboardDel = null;
        target.numKeyboardConfirm = null;
        this.viewDot.setOnClickListener(null);
        this.viewDot = null;
        this.viewClear.setOnClickListener(null);
        this.viewClear = null;
        this.viewDel.setOnClickListener(null);
        this.viewDel = null;
        this.viewConfirm.setOnClickListener(null);
        this.viewConfirm = null;
        this.view0.setOnClickListener(null);
        this.view0 = null;
        this.view1.setOnClickListener(null);
        this.view1 = null;
        this.view2.setOnClickListener(null);
        this.view2 = null;
        this.view3.setOnClickListener(null);
        this.view3 = null;
        this.view4.setOnClickListener(null);
        this.view4 = null;
        this.view5.setOnClickListener(null);
        this.view5 = null;
        this.view6.setOnClickListener(null);
        this.view6 = null;
        this.view7.setOnClickListener(null);
        this.view7 = null;
        this.view8.setOnClickListener(null);
        this.view8 = null;
        this.view9.setOnClickListener(null);
        this.view9 = null;
    }
}
