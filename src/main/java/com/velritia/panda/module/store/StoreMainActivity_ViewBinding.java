/*
 * Connects StoreMainActivity's annotated fields and handlers to the views in its layout. The
 * constructor finds each view by id under the source view, fails when a required view is missing
 * or of the wrong type, stores it on the activity, and attaches click or touch listeners that call
 * the activity's methods. unbind reverses this by nulling the fields and listeners, and it may run
 * only once per binding.
 */
package com.velritia.panda.module.store;

import android.annotation.SuppressLint;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class StoreMainActivity_ViewBinding implements Unbinder {
    private StoreMainActivity target;

    private View cashView;
    private View messageView;
    private View shopView;
    private View tradingGuideView;
    private View tradingGuideDismissView;

    @UiThread
    public StoreMainActivity_ViewBinding(StoreMainActivity target) {
        // Searching from the decor view covers the whole window, so setContentView must already
        // have run, as it does in onCreate.
        this(target, target.getWindow().getDecorView());
    }

    @SuppressLint("ClickableViewAccessibility")
    @UiThread
    public StoreMainActivity_ViewBinding(final StoreMainActivity target, View source) {
        this.target = target;

        View view;
        // These lookups throw when the id is absent or the view has another type; the quoted text
        // names the field for that error message.
        target.mVP = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'mVP'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.main_cash, "field 'mIVCash' and method 'cash'");
        target.mIVCash = Utils.castView(view, R.id.main_cash, "field 'mIVCash'", ImageView.class);
        cashView = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap switches the
        // tab once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cash();
            }
        });
        target.mIVMessagePoint = Utils.findRequiredViewAsType(source, R.id.main_message_point, "field 'mIVMessagePoint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.main_message, "field 'mIVMessage' and method 'message'");
        target.mIVMessage = Utils.castView(view, R.id.main_message, "field 'mIVMessage'", ImageView.class);
        messageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.message();
            }
        });
        target.mIVShopPoint = Utils.findRequiredViewAsType(source, R.id.main_shop_point, "field 'mIVShopPoint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.main_shop, "field 'mIVShop' and method 'shop'");
        target.mIVShop = Utils.castView(view, R.id.main_shop, "field 'mIVShop'", ImageView.class);
        shopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.shop();
            }
        });
        view = Utils.findRequiredView(source, R.id.trading_guide, "field 'tradingGuide' and method 'tradingGuide'");
        target.tradingGuide = view;
        tradingGuideView = view;
        // A plain touch listener is used because the return value matters: it passes on the
        // activity's choice of whether to consume the event.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View p0, MotionEvent p1) {
                return target.tradingGuide(p1);
            }
        });
        // The dismiss button has no field on the activity; the view is kept here only so unbind
        // can detach its listener.
        view = Utils.findRequiredView(source, R.id.trading_guide_dismiss, "method 'tradingGuideDismiss'");
        tradingGuideDismissView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.tradingGuideDismiss();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreMainActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVP = null;
        target.mIVCash = null;
        target.mIVMessagePoint = null;
        target.mIVMessage = null;
        target.mIVShopPoint = null;
        target.mIVShop = null;
        target.tradingGuide = null;

        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        cashView.setOnClickListener(null);
        cashView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        shopView.setOnClickListener(null);
        shopView = null;
        tradingGuideView.setOnTouchListener(null);
        tradingGuideView = null;
        tradingGuideDismissView.setOnClickListener(null);
        tradingGuideDismissView = null;
    }
}
