/*
 * Attaches the two buttons of the automatic settlement dialog to its fields and routes taps on
 * both to onViewClicked. On unbind it removes the listeners and clears every reference.
 */
package com.velritia.panda.module.common.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class SettlementAutoDialog_ViewBinding implements Unbinder {
    private SettlementAutoDialog target;

    private View settlementAccountView;
    private View okView;

    @UiThread
    public SettlementAutoDialog_ViewBinding(SettlementAutoDialog target) {
        // Searches from the dialog window's decor view, so the content view must be set before
        // binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementAutoDialog_ViewBinding(final SettlementAutoDialog target, View source) {
        this.target = target;

        View view;
        // Each view is found once and then cast, because it serves both as a Button field and as a
        // click source. Either step throws if the id is missing or the view is not a Button.
        view = Utils.findRequiredView(source, R.id.sa_settlement_account, "field 'saSettlementAccount' and method 'onViewClicked'");
        target.saSettlementAccount = Utils.castView(view, R.id.sa_settlement_account, "field 'saSettlementAccount'", Button.class);
        settlementAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view itself, so onViewClicked can tell the two buttons apart
                // by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sa_ok, "field 'saOk' and method 'onViewClicked'");
        target.saOk = Utils.castView(view, R.id.sa_ok, "field 'saOk'", Button.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Uses a local copy so the dialog's fields can be cleared after this.target is nulled. A
        // second unbind throws.
        SettlementAutoDialog target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.saSettlementAccount = null;
        target.saOk = null;

        // Listeners are removed before the saved views are dropped. Both buttons are handled the
        // same way.
        settlementAccountView.setOnClickListener(null);
        settlementAccountView = null;
        okView.setOnClickListener(null);
        okView = null;
    }
}
