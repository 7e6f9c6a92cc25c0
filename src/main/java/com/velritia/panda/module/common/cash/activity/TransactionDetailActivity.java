/*
 * Shows the detail of one transaction and offers printing and refund. On create it reads ids from
 * the intent and hides print and refund for the financier role. postRefresh then loads either a
 * normal order ("order_deals", by id and search_id) or a fission order ("hb_use_deals", by store
 * and fission ids), depending on the is_fission_detail extra. Both responses are parsed into a
 * CashOrder kept in the order field; bindOrder renders it, and the print and refund handlers read
 * it, so they do nothing until a load has succeeded. Printing goes to the cloud printer when
 * enabled, otherwise to a connected Bluetooth printer.
 */
package com.velritia.panda.module.common.cash.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import api.AccountApi;
import printer.ReceiptPrinter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.DensityUtils;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.common.CashOrder;
import com.velritia.panda.dao.entity.common.CateOrder;
import com.velritia.panda.dao.entity.common.CateOrderData;
import com.velritia.panda.dao.entity.common.CateOrderInfo;
import com.velritia.panda.module.common.btprint.BtPrinter;
import com.velritia.panda.module.common.btprint.PrintCenter;
import com.velritia.panda.module.common.btprint.activity.PrintMainActivity;
import com.velritia.panda.module.common.cash.adapter.CateOrderAdapter;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.refund.RefundDialog;
import com.velritia.panda.widget.dialog.ChoiceDialog;
import com.velritia.panda.widget.view.AvatarImageView;
import com.google.gson.JsonElement;
import com.velnonex.btprint.bt.BtUtils;
import com.velnonex.btprint.bt.IBtConnector;

import imageloader.ImageLoader;

import io.reactivex.android.schedulers.AndroidSchedulers;

import observer.ApiObserver;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 交易详情
 */
public class TransactionDetailActivity extends BaseActivity {

    @BindView(R.id.td_amount) TextView tdAmount;
    @BindView(R.id.td_user_avatar) AvatarImageView tdUserAvatar;
    @BindView(R.id.td_user_name) TextView tdUserName;
    @BindView(R.id.td_order_amount) TextView tdOrderAmount;
    @BindView(R.id.td_cut_amount) TextView tdCutAmount;
    @BindView(R.id.td_coupon_amount) TextView tdCouponAmount;
    @BindView(R.id.td_share_amount) TextView tdShareAmount;
    @BindView(R.id.td_daijin_amount) TextView tdDaijinAmount;
    @BindView(R.id.td_vip_discount) TextView tdVipDiscount;
    @BindView(R.id.td_vip_amount) TextView tdVipAmount;
    @BindView(R.id.td_minus_amount) TextView tdMinusAmount;
    @BindView(R.id.td_store_name) TextView tdStoreName;
    @BindView(R.id.td_order_no) TextView tdOrderNo;
    @BindView(R.id.td_checkout_type) TextView tdCheckoutType;
    @BindView(R.id.td_pay_type) TextView tdPayType;
    @BindView(R.id.td_pay_date) TextView tdPayDate;
    @BindView(R.id.td_payee) TextView tdPayee;
    @BindView(R.id.td_fee_rate) TextView tdFeeRate;
    @BindView(R.id.td_fee_money) TextView tdFeeMoney;
    @BindView(R.id.td_cate) View tdCate;
    @BindView(R.id.td_rv) RecyclerView tdRv;
    @BindView(R.id.td_cate_title) TextView tdCateTitle;
    @BindView(R.id.td_cate_desk) TextView tdCateDesk;
    @BindView(R.id.td_cate_person_count) TextView tdCatePersonCount;
    @BindView(R.id.td_cate_order_remark) TextView tdCateOrderRemark;
    @BindView(R.id.td_cate_order_no) TextView tdCateOrderNo;
    @BindView(R.id.td_cate_order_time) TextView tdCateOrderTime;
    @BindView(R.id.btn_refund) Button btnRefund;
    @BindView(R.id.tv_fission) TextView tvFission;
    @BindView(R.id.td_fission_amount) TextView tdFissionAmount;
    @BindView(R.id.tv_cut) TextView tvCut;
    @BindView(R.id.tv_coupon) TextView tvCoupon;
    @BindView(R.id.tv_share) TextView tvShare;
    @BindView(R.id.tv_daijin) TextView tvDaijin;
    @BindView(R.id.td_print) Button tdPrint;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_detail);
        ButterKnife.bind(this);
        setTitleWithBack("交易详情");
        initArgs();
        // Must follow ButterKnife.bind because it changes bound views.
        applyRoleVisibility();
        // The first load goes through the same path a refresh uses.
        postRefresh();
    }

    @Override public void postRefresh() {
        super.postRefresh();
        // When the extra is absent, the normal order request is used.
        if (getIntent().getBooleanExtra("is_fission_detail", false)) {
            loadFissionOrder();
        } else {
            loadOrder();
        }
    }

    @Override public void postEmpty() {
        super.postEmpty();
    }

    /**
     * Sent as "id" in the normal detail request only.
     */
    private String id;
    /**
     * Sent as "search_id" alongside id.
     */
    private String searchId;
    /**
     * Used only when cloud printing is off and the Bluetooth connection state is CONNECTED.
     */
    private BtPrinter printer;

    private void initArgs() {
        id = getIntent().getStringExtra("id");
        searchId = getIntent().getStringExtra("search_id");
        printer = new BtPrinter();
    }

    private void applyRoleVisibility() {
        // Applied before loading; bindOrder may hide these views again for refund orders but never
        // shows them.
        if (UserSession.getCurrentRole() == Role.FINANCIER) {
            tdPrint.setVisibility(View.GONE);
            btnRefund.setVisibility(View.GONE);
        }
    }

    /**
     * 加载订单详情
     */
    private void loadOrder() {
        MRequestParams params = new MRequestParams();
        params.putApiType("order_deals");
        params.put("id", id);
        params.put("search_id", searchId);
        // Signed POST. showLoading and hideLoading bracket the request through onStart and
        // onFinish.
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override public void onStart() {
                showLoading();
            }

            @Override public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                // A response without a data object leaves the previous order and the views
                // untouched.
                if (data == null) return;
                // The parsed order is stored in the field before binding so print and refund can
                // use it.
                order = JSON.parseObject(data.toJSONString(), CashOrder.class);
                if (order == null) return;
                bindOrder(order);
            }

            @Override public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 加载裂变订单详情
     */
    private void loadFissionOrder() {
        MRequestParams params = new MRequestParams();
        params.putApiType("hb_use_deals");
        params.put("store_id", getIntent().getStringExtra("store_id"));
        params.put("fission_id", getIntent().getStringExtra("fission_id"));
        params.put("fission_hbid", getIntent().getStringExtra("fission_hbid"));
        // The response is handled exactly like loadOrder's; only the api type and parameters
        // differ.
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override public void onStart() {
                showLoading();
            }

            @Override public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                if (data == null) return;
                order = JSON.parseObject(data.toJSONString(), CashOrder.class);
                if (order == null) return;
                bindOrder(order);
            }

            @Override public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 显示订单数据
     */
    private void bindOrder(CashOrder order) {
        String sumAmount = StringUtils.formatFloat(order.getSum_amount());
        String money;
        // For type "99" the headline uses refund_amount and both print and refund buttons are
        // hidden. Any other type uses total_amount.
        if ("99".equals(order.getOrder_type())) { // 退款订单
            money = String.format(Locale.CHINA, "¥ %s", order.getRefund_amount());
            tdPrint.setVisibility(View.GONE);
            btnRefund.setVisibility(View.GONE);
        } else {
            money = String.format(Locale.CHINA, "¥ %s", order.getTotal_amount());
        }
        SpannableString spannableString = new SpannableString(money);
        // Only index 0 to 1, the ¥ sign, is sized. Without the dip flag AbsoluteSizeSpan takes
        // pixels, so 16dp is converted first; the rest keeps the view's own size.
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(this, 16)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tdAmount.setText(spannableString);

        // 用户信息
        if (!TextUtils.isEmpty(order.getNick_name())) {
            tdUserAvatar.setVisibility(View.VISIBLE);
            tdUserName.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(order.getHead_img())) {
                // Without a head image, sex selects the placeholder: 1 gives the male image, and
                // any other value gives the female one.
                if (order.getSex() == 1) { // 1 为男
                    tdUserAvatar.setImageResource(R.drawable.avatar_male);
                } else {
                    tdUserAvatar.setImageResource(R.drawable.avatar_female);
                }
            } else {
                ImageLoader.getInstance().load(order.getHead_img(), tdUserAvatar);
            }
            tdUserName.setText(TextUtils.isEmpty(order.getNick_name()) ? "" : order.getNick_name());
        }

        tdOrderAmount.setText(sumAmount);

        // 裂变优惠
        if (order.getFission_amount() != 0) {
            tvFission.setVisibility(View.VISIBLE);
            tdFissionAmount.setVisibility(View.VISIBLE);
            tdFissionAmount.setText(String.format("-%s", StringUtils.formatFloat(order.getFission_amount())));
        }

        // 砍价优惠
        if (order.getDown_amount() != 0) {
            tvCut.setVisibility(View.VISIBLE);
            tdCutAmount.setVisibility(View.VISIBLE);
            tdCutAmount.setText(String.format("-%s", StringUtils.formatFloat(order.getDown_amount())));
        }

        // 优惠券
        if (order.getBoost_amount() != 0) {
            tvCoupon.setVisibility(View.VISIBLE);
            tdCouponAmount.setVisibility(View.VISIBLE);
            tdCouponAmount.setText(String.format("-%s", StringUtils.formatFloat(order.getBoost_amount())));
        }

        // 分销金额
        if (order.getFx_amount() != 0) {
            tvShare.setVisibility(View.VISIBLE);
            tdShareAmount.setVisibility(View.VISIBLE);
            tdShareAmount.setText(String.format("-%s", StringUtils.formatFloat(order.getFx_amount())));
        }

        // 代金券
        if (order.getHb_amout() != 0) {
            tvDaijin.setVisibility(View.VISIBLE);
            tdDaijinAmount.setVisibility(View.VISIBLE);
            tdDaijinAmount.setText(String.format("-%s", StringUtils.formatFloat(order.getHb_amout())));
        }

        // vip优惠
        if (order.getCard_discount_money() != 0) {
            tdVipDiscount.setVisibility(View.VISIBLE);
            tdVipAmount.setVisibility(View.VISIBLE);
            // card_discount is inserted as given; for example, a value of 8.5 yields
            // "会员卡抵用（8.5折）".
            tdVipDiscount.setText(String.format("会员卡抵用（%s折）", order.getCard_discount()));
            tdVipAmount.setText(String.format("-%s", StringUtils.formatFloat(order.getCard_discount_money())));
        }

        // 随机立减活动补贴
        float speAmount = order.getSpe_amount() + order.getMinus_amount();
        if (speAmount == 0) {
            tdMinusAmount.setVisibility(View.GONE);
        } else {
            tdMinusAmount.setVisibility(View.VISIBLE);
            tdMinusAmount.setText(String.format("示例商户随机立减活动补贴%s", StringUtils.formatFloat(speAmount)));
        }

        tdStoreName.setText(order.getStore_info().getStore_name());
        tdCheckoutType.setText(order.getCheckout_type_name());
        tdPayType.setText(order.getPay_type());
        // cdate is multiplied by 1000, so it is read as seconds and passed on as milliseconds.
        tdPayDate.setText(DateUtils.formatSmartTime(order.getCdate() * 1000L));
        tdOrderNo.setText(order.getOrder_no());

        tdPayee.setText(order.getPayee_name());
        tdFeeRate.setText(String.format("交易手续费（%s）", order.getRate_describe()));
        tdFeeMoney.setText(StringUtils.formatFloat(order.getRate_amount()));

        // 餐饮订单
        tdRv.setLayoutManager(new LinearLayoutManager(this));
        // Type "2" fills the table, head count, remark and item list from cate_order. Any other
        // type hides the block and its title.
        if (order.getOrder_type().equals("2")) {
            CateOrder cateOrder = order.getCate_order();
            tdCateTitle.setText(order.getOrder_type_name());
            tdCateDesk.setText(cateOrder.getTable_name());
            tdCatePersonCount.setText(cateOrder.getNumber());
            tdCateOrderRemark.setText(cateOrder.getRemarks());
            tdCateOrderNo.setText(order.getOrder_no());
            // Uses pay_time rather than cdate, also as seconds times 1000.
            tdCateOrderTime.setText(DateUtils.formatDate(order.getPay_time() * 1000L, "yyyy-MM-dd HH:mm:ss"));
            List<CateOrderData> list = buildCateOrderData(order);
            if (list == null) return;
            tdRv.setAdapter(new CateOrderAdapter(list));
        } else {
            tdCateTitle.setVisibility(View.GONE);
            tdCate.setVisibility(View.GONE);
        }
    }

    /**
     * 组装餐饮数据
     */
    private List<CateOrderData> buildCateOrderData(CashOrder order) {
        // Flattens the categories into one list for the adapter. Each category adds a header of
        // type 0 with its id and name, then all of its class_data items. For example, two
        // categories with 3 and 2 items give 7 entries.
        List<CateOrderData> list = new ArrayList<>();
        for (CateOrderInfo itemInfo : order.getCate_order_info()) {
            CateOrderData head = new CateOrderData();
            head.setClass_id(itemInfo.getClass_id());
            head.setClass_name(itemInfo.getClass_name());
            head.setType(0);
            list.add(head);
            list.addAll(Arrays.asList(itemInfo.getClass_data()));
        }
        return list;
    }

    /**
     * The last successfully parsed order; while it is null, print and refund do nothing.
     */
    private CashOrder order;

    @OnClick(R.id.td_print) public void onClick() {
        onPrintClick();
    }

    private void onPrintClick() {
        if (order == null) return;
        String amount = StringUtils.formatFloat(order.getSum_amount());
        // The discount line is total minus sum; for example, sum 100 and total 80 give -20 before
        // formatting.
        String discount = StringUtils.formatFloat(order.getTotal_amount() - order.getSum_amount());
        String totalAmount = StringUtils.formatFloat(order.getTotal_amount());
        // The receipt date uses cdate as seconds with a full date-time pattern.
        String date = DateUtils.formatDate(order.getCdate() * 1000L, "yyyy-MM-dd HH:mm:ss");
        // Cloud printing does not check the Bluetooth state at all.
        if (MApplication.cloudPrintEnabled) { // 判断云打印是否打开
            ReceiptPrinter.getInstance(this).print(order, amount, discount, totalAmount, date);
        } else {
            // Without a connected printer, a dialog states the reason and offers to open the
            // printer settings instead of printing.
            if (PrintCenter.getState() != IBtConnector.State.CONNECTED) {
                String hint;
                // Hint priority: Bluetooth off comes first, then an IDLE connector, and any other
                // state that is not connected is reported as still connecting.
                if (!BtUtils.isBluetoothEnabled()) {
                    hint = "未开启蓝牙";
                } else if (PrintCenter.getState() == IBtConnector.State.IDLE) {
                    hint = "未连接打印机";
                } else {
                    hint = "正在连接";
                }
                ChoiceDialog dialog = new ChoiceDialog(this);
                dialog.setTitle(hint);
                dialog.setCancelText("取消");
                dialog.setConfirmText("去设置");
                dialog.setOnConfirmListener(this::openPrintMain);
                dialog.show();
            } else {
                try {
                    // Type "2" prints the itemised order layout; every other type prints a plain
                    // receipt.
                    if ("2".equals(order.getOrder_type())) printer.printOrder(order, this); else printer.printReceipt(order, this);
                } catch (UnsupportedEncodingException e) {
                    // An encoding failure goes only to the stack trace, and the user sees no
                    // message.
                    e.printStackTrace();
                }
            }
        }
    }

    private void openPrintMain(View v) {
        startActivity(new Intent(this, PrintMainActivity.class));
    }

    @OnClick(R.id.btn_refund) public void onRefundClicked() {
        showRefundDialog();
    }

    /**
     * 显示退款弹框
     */
    private void showRefundDialog() {
        // The dialog receives the headline text as displayed, including the ¥ prefix.
        final RefundDialog dialog = new RefundDialog(this, tdAmount.getText().toString());
        // requestRefund runs only through the dialog's callback.
        dialog.setCallback(this::requestRefund);
        dialog.show();
    }

    /**
     * 退款
     */
    private void requestRefund() {
        // Without a loaded order nothing is sent, and no loading indicator appears.
        if (order == null) return;
        showLoading();
        // The refund is requested by order number, and results are delivered on the main thread so
        // views and toasts can be touched.
        AccountApi.refundOrder(order.getOrder_no())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new ApiObserver() {
                @Override protected void onSuccess(String msg, JsonElement result) {
                    // Both outcomes hide the loading indicator; the screen is not reloaded after
                    // success.
                    hideLoading();
                    ToastUtils.show(getContext(), "退款申请成功");
                }

                @Override protected void onError(String msg) {
                    hideLoading();
                    // Shows the returned error message as given.
                    ToastUtils.show(getContext(), msg);
                }
            });
    }
}
