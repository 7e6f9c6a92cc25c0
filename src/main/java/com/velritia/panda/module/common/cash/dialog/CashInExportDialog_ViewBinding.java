/*
 * Connects CashInExportDialog's annotated fields and click handlers to the views of its layout,
 * and can later disconnect them. The single-argument constructor searches the dialog window's
 * decor view, so it works only after the content view is set, as in onCreate. Each required lookup
 * throws an exception naming the field or method when its id is absent. The two click views are
 * kept so that unbind can remove their listeners.
 */
package com.velritia.panda.module.common.cash.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashInExportDialog_ViewBinding implements Unbinder {
    private CashInExportDialog target;

    /**
     * Held only so that unbind can clear the listeners set on the cancel and send views.
     */
    private View view2131296602;
    private View view2131296616;

    @UiThread
    public CashInExportDialog_ViewBinding(CashInExportDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CashInExportDialog_ViewBinding(final CashInExportDialog target, View source) {
        this.target = target;

        View view;
        target.mETEmail = Utils.findRequiredViewAsType(source, R.id.ce_email, "field 'mETEmail'", EditText.class);
        target.mTVEmailErr = Utils.findRequiredViewAsType(source, R.id.ce_email_err, "field 'mTVEmailErr'", TextView.class);
        target.mTVShop = Utils.findRequiredViewAsType(source, R.id.ce_shop, "field 'mTVShop'", TextView.class);
        target.mTVTime = Utils.findRequiredViewAsType(source, R.id.ce_time, "field 'mTVTime'", TextView.class);

        view = Utils.findRequiredView(source, R.id.ce_cancel, "method 'exCancel'");
        view2131296602 = view;
        // A debouncing listener drops a second click that arrives before the first has been
        // handled, so a double tap on send does not start two exports.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exCancel();
            }
        });
        view = Utils.findRequiredView(source, R.id.ce_send, "method 'exSend'");
        view2131296616 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exSend();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CashInExportDialog target = this.target;
        // A second call throws here, because the views were already released by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mETEmail = null;
        target.mTVEmailErr = null;
        target.mTVShop = null;
        target.mTVTime = null;

        view2131296602.setOnClickListener(null);
        view2131296602 = null;
        view2131296616.setOnClickListener(null);
        view2131296616 = null;
    }
}
