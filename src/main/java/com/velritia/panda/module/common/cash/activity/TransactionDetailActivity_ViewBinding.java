/*
 * Connects the views of the transaction detail layout to fields of TransactionDetailActivity, and
 * routes the refund and print buttons to the activity's handlers. Construction must happen after
 * the activity's layout is set, because every lookup is required: Butterknife's Utils fails with
 * an exception that quotes the given description if an id is absent or has the wrong type. unbind
 * then reverses the work once. It nulls each activity field and detaches both click listeners
 * through the binding's own view references. A second unbind throws.
 */
package com.velritia.panda.module.common.cash.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velritia.panda.R;
import com.velritia.panda.widget.view.AvatarImageView;

public class TransactionDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind sets it back to null and uses that null to
     * detect a repeated call.
     */
    private TransactionDetailActivity target;

    /**
     * Kept separately from target.btnRefund and target.tdPrint because unbind nulls those activity
     * fields before it detaches the listeners.
     */
    private View btnRefundView;
    private View tdPrintView;

    @UiThread
    public TransactionDetailActivity_ViewBinding(TransactionDetailActivity target) {
        // Searches the whole window through the decor view, so it only succeeds once
        // setContentView has inflated the detail layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TransactionDetailActivity_ViewBinding(final TransactionDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup searches source by id and casts to the given class. The quoted string is
        // used only in the error raised when the view is missing or of another type.
        target.tdAmount = Utils.findRequiredViewAsType(source, R.id.td_amount, "field 'tdAmount'", TextView.class);
        target.tdUserAvatar = Utils.findRequiredViewAsType(source, R.id.td_user_avatar, "field 'tdUserAvatar'", AvatarImageView.class);
        target.tdUserName = Utils.findRequiredViewAsType(source, R.id.td_user_name, "field 'tdUserName'", TextView.class);
        target.tdOrderAmount = Utils.findRequiredViewAsType(source, R.id.td_order_amount, "field 'tdOrderAmount'", TextView.class);
        target.tdFissionAmount = Utils.findRequiredViewAsType(source, R.id.td_fission_amount, "field 'tdFissionAmount'", TextView.class);
        target.tdCutAmount = Utils.findRequiredViewAsType(source, R.id.td_cut_amount, "field 'tdCutAmount'", TextView.class);
        target.tvFission = Utils.findRequiredViewAsType(source, R.id.tv_fission, "field 'tvFission'", TextView.class);
        target.tdCouponAmount = Utils.findRequiredViewAsType(source, R.id.td_coupon_amount, "field 'tdCouponAmount'", TextView.class);
        target.tvCut = Utils.findRequiredViewAsType(source, R.id.tv_cut, "field 'tvCut'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.tdShareAmount = Utils.findRequiredViewAsType(source, R.id.td_share_amount, "field 'tdShareAmount'", TextView.class);
        target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
        target.tdDaijinAmount = Utils.findRequiredViewAsType(source, R.id.td_daijin_amount, "field 'tdDaijinAmount'", TextView.class);
        target.tdVipDiscount = Utils.findRequiredViewAsType(source, R.id.td_vip_discount, "field 'tdVipDiscount'", TextView.class);
        target.tdVipAmount = Utils.findRequiredViewAsType(source, R.id.td_vip_amount, "field 'tdVipAmount'", TextView.class);
        target.tvDaijin = Utils.findRequiredViewAsType(source, R.id.tv_daijin, "field 'tvDaijin'", TextView.class);
        target.tdMinusAmount = Utils.findRequiredViewAsType(source, R.id.td_minus_amount, "field 'tdMinusAmount'", TextView.class);
        target.tdStoreName = Utils.findRequiredViewAsType(source, R.id.td_store_name, "field 'tdStoreName'", TextView.class);
        target.tdCheckoutType = Utils.findRequiredViewAsType(source, R.id.td_checkout_type, "field 'tdCheckoutType'", TextView.class);
        target.tdPayType = Utils.findRequiredViewAsType(source, R.id.td_pay_type, "field 'tdPayType'", TextView.class);
        target.tdPayDate = Utils.findRequiredViewAsType(source, R.id.td_pay_date, "field 'tdPayDate'", TextView.class);
        target.tdOrderNo = Utils.findRequiredViewAsType(source, R.id.td_order_no, "field 'tdOrderNo'", TextView.class);
        target.tdPayee = Utils.findRequiredViewAsType(source, R.id.td_payee, "field 'tdPayee'", TextView.class);
        target.tdFeeRate = Utils.findRequiredViewAsType(source, R.id.td_fee_rate, "field 'tdFeeRate'", TextView.class);
        target.tdFeeMoney = Utils.findRequiredViewAsType(source, R.id.td_fee_money, "field 'tdFeeMoney'", TextView.class);
        target.tdCateTitle = Utils.findRequiredViewAsType(source, R.id.td_cate_title, "field 'tdCateTitle'", TextView.class);
        // tdCate is bound as a plain View with no cast, so any view type under that id is
        // accepted.
        target.tdCate = Utils.findRequiredView(source, R.id.td_cate, "field 'tdCate'");
        target.tdRv = Utils.findRequiredViewAsType(source, R.id.td_rv, "field 'tdRv'", RecyclerView.class);
        target.tdCateDesk = Utils.findRequiredViewAsType(source, R.id.td_cate_desk, "field 'tdCateDesk'", TextView.class);
        target.tdCatePersonCount = Utils.findRequiredViewAsType(source, R.id.td_cate_person_count, "field 'tdCatePersonCount'", TextView.class);
        target.tdCateOrderRemark = Utils.findRequiredViewAsType(source, R.id.td_cate_order_remark, "field 'tdCateOrderRemark'", TextView.class);
        target.tdCateOrderNo = Utils.findRequiredViewAsType(source, R.id.td_cate_order_no, "field 'tdCateOrderNo'", TextView.class);
        target.tdCateOrderTime = Utils.findRequiredViewAsType(source, R.id.td_cate_order_time, "field 'tdCateOrderTime'", TextView.class);
        // Fetched as a plain View first, so the same instance can be cast into the field and also
        // receive the click listener. The description therefore names both the field and the
        // handler method.
        view = Utils.findRequiredView(source, R.id.btn_refund, "field 'btnRefund' and method 'onRefundClicked'");
        target.btnRefund = Utils.castView(view, R.id.btn_refund, "field 'btnRefund'", Button.class);
        btnRefundView = view;
        // The debouncing listener suppresses rapid repeat taps. The clicked view argument is
        // ignored, and onRefundClicked takes no parameters.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefundClicked();
            }
        });
        // Same pattern as the refund button: one view serves as the tdPrint field and the click
        // source, and it dispatches to onClick.
        view = Utils.findRequiredView(source, R.id.td_print, "field 'tdPrint' and method 'onClick'");
        target.tdPrint = Utils.castView(view, R.id.td_print, "field 'tdPrint'", Button.class);
        tdPrintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TransactionDetailActivity target = this.target;
        // Guard against double unbinding: the second call finds target already null and throws
        // IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the field nulling below, so any later unbind call hits the guard even if
        // nulling is interrupted.
        this.target = null;

        // Every field assigned in the constructor is set back to null here, so the activity keeps
        // no references to views from this layout.
        target.tdAmount = null;
        target.tdUserAvatar = null;
        target.tdUserName = null;
        target.tdOrderAmount = null;
        target.tdFissionAmount = null;
        target.tdCutAmount = null;
        target.tvFission = null;
        target.tdCouponAmount = null;
        target.tvCut = null;
        target.tvCoupon = null;
        target.tdShareAmount = null;
        target.tvShare = null;
        target.tdDaijinAmount = null;
        target.tdVipDiscount = null;
        target.tdVipAmount = null;
        target.tvDaijin = null;
        target.tdMinusAmount = null;
        target.tdStoreName = null;
        target.tdCheckoutType = null;
        target.tdPayType = null;
        target.tdPayDate = null;
        target.tdOrderNo = null;
        target.tdPayee = null;
        target.tdFeeRate = null;
        target.tdFeeMoney = null;
        target.tdCateTitle = null;
        target.tdCate = null;
        target.tdRv = null;
        target.tdCateDesk = null;
        target.tdCatePersonCount = null;
        target.tdCateOrderRemark = null;
        target.tdCateOrderNo = null;
        target.tdCateOrderTime = null;
        target.btnRefund = null;
        target.tdPrint = null;

        // Listeners are removed through the binding's saved references, since target.btnRefund and
        // target.tdPrint were already nulled above.
        btnRefundView.setOnClickListener(null);
        btnRefundView = null;
        tdPrintView.setOnClickListener(null);
        tdPrintView = null;
    }
}
