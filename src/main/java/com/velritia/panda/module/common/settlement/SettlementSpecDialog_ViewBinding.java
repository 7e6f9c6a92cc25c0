/*
 * Wires the dialog's views to its fields and the cancel button to onViewClicked, and undoes that
 * wiring in unbind. The one-argument constructor looks views up in the dialog window's decor view.
 * unbind works once only: a second call finds target null and throws.
 */
package com.velritia.panda.module.common.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class SettlementSpecDialog_ViewBinding implements Unbinder {
    private SettlementSpecDialog target;

    private View ssCancelView;

    @UiThread
    public SettlementSpecDialog_ViewBinding(SettlementSpecDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementSpecDialog_ViewBinding(final SettlementSpecDialog target, View source) {
        this.target = target;

        View view;
        target.ssSpec = Utils.findRequiredViewAsType(source, R.id.ss_spec, "field 'ssSpec'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ss_cancel, "field 'ssCancel' and method 'onViewClicked'");
        target.ssCancel = Utils.castView(view, R.id.ss_cancel, "field 'ssCancel'", Button.class);
        // The cancel view is kept so that unbind can detach its listener after the target's fields
        // have been cleared.
        ssCancelView = view;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap does
        // not cancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SettlementSpecDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ssSpec = null;
        target.ssCancel = null;

        ssCancelView.setOnClickListener(null);
        ssCancelView = null;
    }
}
