/*
 * Connects CashOutDetailActivity to its layout. ButterKnife.bind(this) in the activity builds this
 * binder with the window's decor view. The binder looks up each bound id, casts it and stores it
 * in the activity's field, then attaches click listeners that call the activity's click methods.
 * The four clickable views are also kept in fields of their own, so unbind can detach their
 * listeners. unbind nulls the target first, so a second call throws instead of repeating.
 */
package com.velritia.panda.module.common.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;

public class CashOutDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value here is how a repeated unbind is
     * detected.
     */
    private CashOutDetailActivity target;

    /**
     * Held so that unbind can remove the listener; cod_service is both a bound field and a click
     * target.
     */
    private View serviceView;

    private View openShopsView;

    private View callView;

    private View warnView;

    @UiThread
    public CashOutDetailActivity_ViewBinding(CashOutDetailActivity activity) {
        // The decor view is the search root, so ids resolve anywhere in the window; setContentView
        // must already have run, as it does in onCreate.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public CashOutDetailActivity_ViewBinding(final CashOutDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.mTVAmount = Utils.findRequiredViewAsType(source, R.id.cod_amount, "field 'mTVAmount'", TextView.class);
        target.mTVPrompt = Utils.findRequiredViewAsType(source, R.id.cod_prompt, "field 'mTVPrompt'", TextView.class);
        target.mLLShops = Utils.findRequiredViewAsType(source, R.id.cod_shops, "field 'mLLShops'", LinearLayout.class);
        target.mTVShopTotal = Utils.findRequiredViewAsType(source, R.id.cod_shop_total, "field 'mTVShopTotal'", TextView.class);
        target.mIVShopArrow = Utils.findRequiredViewAsType(source, R.id.cod_shop_arrow, "field 'mIVShopArrow'", ImageView.class);
        target.mIVBankLogo = Utils.findRequiredViewAsType(source, R.id.cod_bank_logo, "field 'mIVBankLogo'", ImageView.class);
        target.mTVBankName = Utils.findRequiredViewAsType(source, R.id.cod_bank_name, "field 'mTVBankName'", TextView.class);
        target.mTVBankcard = Utils.findRequiredViewAsType(source, R.id.cod_bankcard, "field 'mTVBankcard'", TextView.class);
        target.mTVNo = Utils.findRequiredViewAsType(source, R.id.cod_no, "field 'mTVNo'", TextView.class);
        target.mTVSettleTime = Utils.findRequiredViewAsType(source, R.id.cod_settle_time, "field 'mTVSettleTime'", TextView.class);
        target.mTVStatus = Utils.findRequiredViewAsType(source, R.id.cod_status, "field 'mTVStatus'", TextView.class);
        target.mVSettled = Utils.findRequiredView(source, R.id.cod_settled, "field 'mVSettled'");
        target.mTVSettledTime = Utils.findRequiredViewAsType(source, R.id.cod_settled_time, "field 'mTVSettledTime'", TextView.class);
        target.mVTradingFeeLyt = Utils.findRequiredView(source, R.id.cod_trading_fee_lyt, "field 'mVTradingFeeLyt'");
        target.mTVTradingFee = Utils.findRequiredViewAsType(source, R.id.cod_trading_fee, "field 'mTVTradingFee'", TextView.class);
        target.mTVApplicantName = Utils.findRequiredViewAsType(source, R.id.cod_applicant_name, "field 'mTVApplicantName'", TextView.class);
        // One lookup serves both the mVService field and the callService listener, so the same
        // view is stored twice.
        view = Utils.findRequiredView(source, R.id.cod_service, "field 'mVService' and method 'callService'");
        target.mVService = view;
        serviceView = view;
        // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a
        // rapid double tap invokes callService only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callService();
            }
        });
        target.mTVServicePhone = Utils.findRequiredViewAsType(source, R.id.cod_service_phone, "field 'mTVServicePhone'", TextView.class);
        target.mTVRate = Utils.findRequiredViewAsType(source, R.id.cod_rate, "field 'mTVRate'", TextView.class);
        // cod_open_shops has no field in the activity, so openShopsView is its only reference,
        // kept for unbind.
        view = Utils.findRequiredView(source, R.id.cod_open_shops, "method 'openShops'");
        openShopsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openShops();
            }
        });
        view = Utils.findRequiredView(source, R.id.cod_applicant_call, "method 'exCall'");
        callView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exCall();
            }
        });
        view = Utils.findRequiredView(source, R.id.cod_warn, "method 'exWarn'");
        warnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.exWarn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CashOutDetailActivity target = this.target;
        // A second unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views; the activity must not
        // use them after this.
        target.mTVAmount = null;
        target.mTVPrompt = null;
        target.mLLShops = null;
        target.mTVShopTotal = null;
        target.mIVShopArrow = null;
        target.mIVBankLogo = null;
        target.mTVBankName = null;
        target.mTVBankcard = null;
        target.mTVNo = null;
        target.mTVSettleTime = null;
        target.mTVStatus = null;
        target.mVSettled = null;
        target.mTVSettledTime = null;
        target.mVTradingFeeLyt = null;
        target.mTVTradingFee = null;
        target.mTVApplicantName = null;
        target.mVService = null;
        target.mTVServicePhone = null;
        target.mTVRate = null;

        // The listeners capture target, so they are cleared to stop the views from keeping the
        // activity reachable.
        serviceView.setOnClickListener(null);
        serviceView = null;
        openShopsView.setOnClickListener(null);
        openShopsView = null;
        callView.setOnClickListener(null);
        callView = null;
        warnView.setOnClickListener(null);
        warnView = null;
    }
}
