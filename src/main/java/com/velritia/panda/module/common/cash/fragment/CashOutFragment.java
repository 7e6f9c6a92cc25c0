/*
 * Runs the withdrawal screen for a store's available balance. On view creation and on each
 * pull-to-refresh it sends two signed requests, one for store funds and one for the default bank
 * card, and fills the amount, rates, income-shop list, arrival date and card views from their
 * replies. A counter shared by those two requests keeps the refresh spinner showing until both
 * have finished. Tapping withdraw first checks for unpaid membership-card service fees, then opens
 * a password screen for a result. The returned password drives the withdrawal request, and card
 * choices arrive either from the card list request or as BankEvent posts on the default EventBus,
 * which the fragment receives only between view creation and view destruction.
 */
package com.velritia.panda.module.common.cash.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.common.tools.Logger;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.store.Bankcard;
import com.velritia.panda.module.common.cash.activity.CashOutListActivity;
import com.velritia.panda.module.common.cash.activity.CashOutPwdActivity;
import com.velritia.panda.module.common.cash.activity.CashOutSuccessActivity;
import com.velritia.panda.module.common.cash.dialog.WithdrawalSpecDialog;
import com.velritia.panda.module.common.cash.view.CashOutShopsView;
import com.velritia.panda.module.common.user.BankcardListActivity;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.event.BankEvent;
import com.velritia.panda.module.store.marketing.vipcard.VipCardPayRecordActivity;
import com.velritia.panda.module.store.marketing.vipcard.VipCardServePayActivity;
import com.velritia.panda.module.store.user.activity.BankcardActivity;
import com.velritia.panda.module.store.user.activity.BankcardModifyActivity;
import com.velritia.panda.widget.dialog.SingleChoiceDialog;

import de.greenrobot.event.EventBus;

import dialog.option.OptionItem;

import store.StoreManager;

import imageloader.ImageLoader;

import ui.fragment.BaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CashOutFragment extends BaseFragment {

    @BindView(R.id.co_refresh)
    SwipeRefreshLayout mRefreshLayout;

    @BindView(R.id.co_money)
    TextView mTVMoney;

    @BindView(R.id.co_rate)
    TextView mTVRate;

    @BindView(R.id.co_shops_arrow)
    ImageView mIVShopsArrow;

    @BindView(R.id.co_shop_list)
    LinearLayout mLLShopList;

    @BindView(R.id.co_shops_count)
    TextView mTVShopsCount;

    @BindView(R.id.co_withdrawal)
    LinearLayout mBtnWithdrawal;

    @BindView(R.id.co_arrive_day)
    TextView mTVArriveDay;

    @BindView(R.id.co_add_bankcard)
    View mVAddBankcard;

    @BindView(R.id.co_bankcard)
    View mVBankcard;

    @BindView(R.id.co_bank_img)
    ImageView mIVBankImg;

    @BindView(R.id.co_bank_name)
    TextView mTVBankName;

    @BindView(R.id.co_bank_no)
    TextView mTVBankNo;
    @BindView(R.id.co_withdrawal_vip)
    TextView withdrawalVip;
    @BindView(R.id.co_withdrawal_text)
    TextView withdrawalText;
    @BindView(R.id.co_withdrawal_type)
    TextView mTVWithdrawalType;

    /** 银行卡 */
    Bankcard bankcard;
    /**
     * Created once in onViewCreated and linked to this fragment before any show() call; it is
     * shown only when the card list request returns more than one card.
     */
    BankcardDialogFragment bankcardDialog;

    /** 当前用户 */
    UserSession currentUser;

    /** 提现金额 */
    float money;
    /** 收入来源 */
    CashOutShopsView shopsView;
    /**
     * Starts false, which matches the shop list being hidden in onViewCreated; shops() flips it
     * together with the list visibility.
     */
    boolean shopsExpanded;

    /**
     * Holds the data object from the last funds reply. While it is null the withdraw button does
     * nothing, and its card counts decide whether withdrawal is blocked by unpaid fees.
     */
    JSONObject storeData;

    /**
     * Passed to the success screen along with money and arriveTime.
     */
    float tradingFee;
    /**
     * MM-dd text built from the server timestamp in showStoreInfo, also passed to the success
     * screen.
     */
    String arriveTime;

    /** 支付方式; 1-银行卡 2-微信 */
    int payType = 1;

    /** 进行中的刷新请求数: get_storemain_list, get_default_bank */
    int pendingRequests = 0;

    /** 微信提现费率 */
    String wxRate = "0.00";
    /** 支付宝提现费率 */
    String zfbRate = "0.00";

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the inflated view is returned and the container is only used
        // for layout parameters.
        return inflater.inflate(R.layout.fragment_cash_out, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Paired with the unregister in onDestroyView, so onEvent receives BankEvent posts only
        // while this view exists.
        EventBus.getDefault().register(this);

        currentUser = UserSession.getInstance();

        bankcardDialog = new BankcardDialogFragment();
        bankcardDialog.setCashOutFragment(this);

        // Init cash_out shops view
        shopsView = new CashOutShopsView(getBaseActivity());
        // The shop view is inserted at index 0, ahead of any children the layout already declares,
        // and the list stays hidden until the user expands it.
        mLLShopList.addView(shopsView.getRootView(), 0);
        mLLShopList.setVisibility(View.GONE);

        // Reads the rate from the cached session store, which is separate from the rate later
        // taken from the funds reply.
        Logger.logDebug("CashOutFragment",
                currentUser.getStore().getStore_info_more() == null ?
                        "store_info_more is null" : "wx rate " + currentUser.getStore().getStore_info_more().getWx_rate());

        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRefresh();
            }
        });
        //自动刷新
        mRefreshLayout.post(new Runnable() {
            // Posting defers the first refresh until the layout is attached, so setRefreshing in
            // each request's onStart can show the spinner on open.
            @Override public void run() {
                postRefresh();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 241 with result 241 means the password screen sent back a password under the
        // "pwd" extra, which starts the withdrawal; that result must carry an Intent.
        if (requestCode == 241 && resultCode == 241) {
            String pwd = data.getStringExtra("pwd");
            withdraw(pwd);
        }
        // Request 242 is the membership-fee payment screen; result 241 from it reloads funds and
        // card, so the fee hint and the withdraw gate reflect the payment.
        if (requestCode == 242 && resultCode == 241) {
            postRefresh();
        }
    }

    /**
     * 显示费率说明弹窗
     */
    @OnClick(R.id.co_ex_warn)
    void exWarn() {
        // The rates are whatever the last funds reply held, or the "0.00" defaults before any
        // reply.
        new WithdrawalSpecDialog(getContext(), wxRate, zfbRate).show();
    }

    /**
     * 查看结算记录
     */
    @OnClick(R.id.co_ex_settle_list)
    void exSettleList() {
        startActivity(new Intent(getContext(), CashOutListActivity.class));
    }

    /**
     * 显示收入来源
     */
    @OnClick(R.id.co_shops)
    void shops() {
        // The arrow turns to 90 degrees when expanded and back to 0 when collapsed; animate()
        // makes the turn smooth instead of instant.
        if (shopsExpanded) {
            shopsExpanded = false;
            mLLShopList.setVisibility(View.GONE);
            mIVShopsArrow.animate().rotation(0);
        } else {
            shopsExpanded = true;
            mLLShopList.setVisibility(View.VISIBLE);
            mIVShopsArrow.animate().rotation(90);
        }
    }

    /**
     * 点击卡片
     */
    @OnClick({R.id.co_bankcard, R.id.co_add_bankcard})
    void bankcard() {
        // With a card already chosen it opens that card's detail page. Otherwise it loads the card
        // list in non-silent mode, so the user can pick or add one.
        if (bankcard != null) {
            Intent intent = new Intent(getContext(), BankcardActivity.class);
            intent.putExtra("bankcard", bankcard);
            startActivity(intent);
        } else {
            loadBankcardList(false);
        }
    }

    /**
     * 会员卡服务费记录
     */
    @OnClick(R.id.co_vip_card_fee)
    void vipCardFee() {
        startActivity(new Intent(getContext(), VipCardPayRecordActivity.class));
    }

    @OnClick(R.id.co_withdrawal)
    void withdrawal() {

        // Nothing happens until a funds reply has arrived.
        if (storeData == null) {
            return;
        }

        // Unpaid card fees come first: the fee payment screen opens instead, and the user has to
        // tap withdraw again afterwards.
        if (payVipCardFeeIfNeeded(storeData)) {
            return;
        }

        // The amount sent is the whole sum_kt balance; the screen's result returns to
        // onActivityResult under code 241.
        Intent intent = new Intent(getContext(), CashOutPwdActivity.class);
        intent.putExtra("amount", money);
        startActivityForResult(intent, 241);
        //弹窗输入密码动画效果
        getActivity().overridePendingTransition(R.anim.alpha_in, 0);
    }

    @OnClick(R.id.co_withdrawal_type_lyt)
    void withdrawalTypeLyt() {
    }

    /**
     * Handler for BankEvent posts, named onEvent as this EventBus requires. Type 1 carries a
     * chosen card, which replaces the current one when it is not null. Other types, including the
     * 0 that setDefaultBankcard posts, do nothing here.
     */
    public void onEvent(BankEvent bankEvent) {
        switch (bankEvent.getEventType()) {
            case 2:
                loadBankcardList(true);
            case 1:
                Bankcard bankcard = bankEvent.getBankCard();
                if (bankcard != null) {
                    setBankcard(bankcard);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null card only clears the field and leaves the card views as they were.
     */
    public void setBankcard(Bankcard bankcard) {
        this.bankcard = bankcard;
        if (this.bankcard != null) {
            mVBankcard.setVisibility(View.VISIBLE);
            mVAddBankcard.setVisibility(View.GONE);
            showBankcardInfo();
        }
    }

    private void showBankcardInfo() {
        if (bankcard == null) {
            return;
        }
        String bank_img = bankcard.getBank_img();
        ImageLoader.getInstance().display(bank_img, mIVBankImg);
        mTVBankName.setText(bankcard.getBank_name());
        // Shows the last four characters of card_number, so "6222021234567890" gives "尾号 7890
        // 储蓄卡"; the number needs at least four characters.
        mTVBankNo.setText(String.format(Locale.CHINA, "尾号 %s 储蓄卡", bankcard.getCard_number().substring(bankcard.getCard_number().length() - 4, bankcard.getCard_number().length())));
    }

    /**
     * Picking an option updates the label and payType. WeChat hides both card views; bank card
     * shows either the card or the add-card prompt, depending on whether a card is held.
     */
    private void showWithdrawalTypeDialog() {
        List<OptionItem> optionList = new ArrayList<OptionItem>();
        optionList.add(new OptionItem("微信零钱包"));
        optionList.add(new OptionItem("银行卡"));
        // SingleChoiceDialog takes its options as an array, so the list is copied into one of
        // matching size.
        OptionItem[] options = new OptionItem[optionList.size()];
        optionList.toArray(options);
        new SingleChoiceDialog<OptionItem>(getContext(), options, new SingleChoiceDialog.OnSelectListener<OptionItem>() {
            @Override
            public void onSelected(OptionItem item) {
                mTVWithdrawalType.setText(item.getTitle());
                // Options are matched by title text, so these strings must stay identical to the
                // ones added above.
                if ("微信零钱包".equals(item.getTitle())) {
                    payType = 2;
                    mVBankcard.setVisibility(View.GONE);
                    mVAddBankcard.setVisibility(View.GONE);
                } else if ("银行卡".equals(item.getTitle())) {
                    payType = 1;
                    if (bankcard != null) {
                        mVBankcard.setVisibility(View.VISIBLE);
                        mVAddBankcard.setVisibility(View.GONE);
                    } else {
                        mVBankcard.setVisibility(View.GONE);
                        mVAddBankcard.setVisibility(View.VISIBLE);
                    }
                }
            }
        }).show();
    }

    /**
     * Both requests go out at once without waiting for each other, and their onStart/onFinish
     * pairs share pendingRequests. While payType is 2, only the funds request is sent.
     */
    @Override
    public void postRefresh() {
        // 获取店铺资金
        loadStoreList();
        // 获取默认银行卡
        loadDefaultBank();
    }

    /**
     * 获取店铺资金
     */
    private void loadStoreList() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_storemain_list");
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                // With both requests running the counter reaches 2. The first onFinish takes it to
                // 1 and the spinner stays; only the second, bringing it to 0, stops it.
                pendingRequests++;
                mRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                // Stored even when null, which disables withdrawal until a later refresh succeeds.
                storeData = data.getJSONObject("data");
                if (storeData == null) {
                    ToastUtils.showMessage(getContext(), "获取店铺列表失败");
                    return;
                }
                showMoney(storeData);
                showStoreInfo(storeData);
                // Runs even when showStoreInfo returned early because store_list was empty.
                showVipCardHint(storeData);
            }

            @Override
            public void onFinish() {
                // Decrements and stops the spinner only when no request of this refresh is still
                // counted as pending.
                pendingRequests--;
                if (pendingRequests == 0) {
                    mRefreshLayout.setRefreshing(false);
                }
            }

            /**
             * 显示钱数
             */
            private void showMoney(com.alibaba.fastjson.JSONObject data) {
                // fastjson's getFloatValue gives 0 for a missing sum_kt, and a zero or negative
                // balance disables the button.
                money = data.getFloatValue("sum_kt");
                withdrawalText.setText(R.string.onkey_withdraw);

                if (money > 0) {
                    mBtnWithdrawal.setEnabled(true);
                } else {
                    mBtnWithdrawal.setEnabled(false);
                }

                // For example, sum_kt 1234.5 formats to "1234.50", and the span sets the last two
                // characters "50" to the text_subtitle2 size.
                String moneyStr = String.format(Locale.CHINA, "%.2f", data.getFloat("sum_kt"));
                SpannableString spannableString = new SpannableString(moneyStr);
                spannableString.setSpan(new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_subtitle2)),
                        moneyStr.length() - 2, moneyStr.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                mTVMoney.setText(spannableString);
            }

            /**
             * 显示费率、营收来源、到账预览
             */
            private void showStoreInfo(com.alibaba.fastjson.JSONObject data) {
                /** 商户号店铺列表 */
                String store_list = data.getString("store_list");
                // Without a store list, the rates, shop count, income view and arrival text all
                // keep their previous values.
                if (TextUtils.isEmpty(store_list)) {
                    return;
                }

                com.alibaba.fastjson.JSONObject store_info_more = data.getJSONObject("store_info_more");
                // Rates change only when store_info_more is present; otherwise the last values, or
                // the "0.00" defaults, are shown.
                if (store_info_more != null) {
                    wxRate = store_info_more.getString("wx_rate");
                    zfbRate = store_info_more.getString("zfb_rate");
                }
                // 显示费率
                mTVRate.setText(String.format(Locale.CHINA, getString(R.string.cash_out_rate), wxRate, zfbRate));

                // For example, three stores in store_list give the text "可提现金额来自 3 家门店", and the
                // income view splits sum_kt over them.
                List<Store> stores = com.alibaba.fastjson.JSON.parseArray(store_list, Store.class);
                mTVShopsCount.setText(String.format(Locale.CHINA, "可提现金额来自 %d 家门店", stores.size()));
                // 显示营收来源
                shopsView.showIncomeShops(stores, 0, data.getFloatValue("sum_kt"));
                // 显示到账时间
                long timestamp = data.getLongValue("timestamp") * 1000;
                // The server timestamp is in seconds and is multiplied by 1000 into milliseconds
                // before formatting as MM-dd.
                arriveTime = DateUtils.formatDate(timestamp, "MM-dd");

                mTVArriveDay.setText(String.format("1、现在提现预计 %s 到账；若遇银行系统维护等特殊情况，到帐时间请以具体公告为准", arriveTime));
            }

            /**
             * 显示会员费提醒
             */
            private void showVipCardHint(com.alibaba.fastjson.JSONObject data) {
                // The hint shows only when both card_count and card_amounts are non-zero, the same
                // test payVipCardFeeIfNeeded uses to block withdrawal.
                int cardCount = storeData.getIntValue("card_count");
                float cardAmounts = storeData.getFloatValue("card_amounts");
                if (cardCount == 0 || cardAmounts == 0) {
                    withdrawalVip.setVisibility(View.GONE);
                } else {
                    withdrawalVip.setVisibility(View.VISIBLE);
                    String hint = String.format("截止昨日您有%s张会员卡尚未支付服务费，支付后方可提现", data.getString("card_count"));
                    withdrawalVip.setText(hint);
                }
            }
        });
    }

    /**
     * 有会员卡费没有处理，
     * 不允许提现，先去处理
     */
    private boolean payVipCardFeeIfNeeded(com.alibaba.fastjson.JSONObject data) {
        // Returns true after starting the payment screen, telling the caller to stop; false means
        // withdrawal may go ahead.
        if (data == null) {
            return false;
        }

        int cardCount = data.getIntValue("card_count");
        float cardAmounts = data.getFloatValue("card_amounts");
        float cardFee = data.getFloatValue("card_service_charge");
        // For example, card_count 2 with card_amounts 0 is not treated as owing, so withdrawal
        // goes ahead.
        if (cardCount == 0 || cardAmounts == 0) {
            return false;
        }

        Intent intent = new Intent(getContext(), VipCardServePayActivity.class);
        intent.putExtra("card_count", cardCount);
        intent.putExtra("card_amount", cardAmounts);
        intent.putExtra("card_fee", cardFee);
        // Result code 242 is handled in onActivityResult, which refreshes when that screen returns
        // 241.
        startActivityForResult(intent, 242);
        return true;
    }

    /**
     * 获取默认银行卡
     */
    private void loadDefaultBank() {
        // With WeChat chosen no card is needed, so the request is skipped and the counter is left
        // alone.
        if (payType == 2) {
            return;
        }

        MRequestParams params = new MRequestParams();
        params.putApiType("get_default_bank");
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                pendingRequests++;
                mRefreshLayout.setRefreshing(true);
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject response) {
                // payType is checked again because the user can switch it while the request is in
                // flight.
                if (payType == 2) {
                    return;
                }
                com.alibaba.fastjson.JSONObject data = response.getJSONObject("data");
                // With no default card, the add-card prompt shows and bankcard is cleared, so a
                // bank withdrawal is refused until a card is set.
                if (data == null) {
                    mVBankcard.setVisibility(View.GONE);
                    mVAddBankcard.setVisibility(View.VISIBLE);
                    bankcard = null;
                } else {
                    mVBankcard.setVisibility(View.VISIBLE);
                    mVAddBankcard.setVisibility(View.GONE);
                    // Re-serializes the data object and parses it into a Bankcard through
                    // fastjson.
                    bankcard = com.alibaba.fastjson.JSON.parseObject(data.toJSONString(), Bankcard.class);
                    showBankcardInfo();
                }
            }

            @Override
            public void onFinish() {
                pendingRequests--;
                if (pendingRequests == 0) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 提现
     */
    private void withdraw(final String pwd) {
        // A bank-card payout needs a chosen card, and this guard stops before any request is
        // built.
        if (payType == 1 && bankcard == null) {
            ToastUtils.showWarning(getContext(), "请先添加银行卡");
            return;
        }

        MRequestParams params = new MRequestParams();
        params.putApiType("withdrawal");
        // paytype is 1 for bank card or 2 for WeChat, atmid is the chosen card's id, and tx_pwd is
        // the password from the password screen.
        params.put("paytype", payType);
        params.put("atmid", bankcard.getId());
        params.put("tx_pwd", pwd);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                // Shows the server's message, then hands the success screen the amount, fee and
                // arrival date held before postRefresh reloads them.
                ToastUtils.showSuccess(getContext(), data.getString("data"));
                Intent intent = new Intent(getContext(), CashOutSuccessActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("trading_fee", tradingFee);
                intent.putExtra("arrive_time", arriveTime);
                startActivity(intent);
                postRefresh();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 加载银行卡列表
     *
     * @param silent true 不显示加载框，也不打开选择银行卡的页面，只在没有默认银行卡时将第一张设为默认
     */
    private void loadBankcardList(final boolean silent) {
        // Loads every card under the main store. Non-silent mode, used by a card tap, lets the
        // user pick or add one; silent mode only makes sure a default exists.
        MRequestParams params = new MRequestParams();
        params.putApiType("atmlist");
        params.put("main_store_id", UserSession.getMainStoreId());
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                if (!silent) {
                    showLoading();
                }
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                // An empty data field counts as having no cards and leads to the add-card flow,
                // even in silent mode.
                if (TextUtils.isEmpty(data.getString("data"))) {
                    addBankcard();
                    return;
                }

                List<Bankcard> bankcards = com.alibaba.fastjson.JSON.parseArray(data.getString("data"), Bankcard.class);
                if (!silent) {
                    chooseBankcard(bankcards);
                } else {// 使用默认银行卡
                    checkDefaultBankcard(bankcards);
                }
            }

            @Override
            public void onFinish() {
                if (!silent) {
                    hideLoading();
                }
            }

            /**
             * 弹窗给用户选择银行卡
             */
            private void chooseBankcard(List<Bankcard> bankcards) {
                // With one card, Role.FINANCIER users get it set directly, or a warning if it is
                // already current, while other roles go to the card list page with from=1. With
                // several cards, the picker dialog opens with the current card preselected, and an
                // empty list leads to addBankcard.
                if (bankcards != null && bankcards.size() > 0) {
                    if (bankcards.size() == 1) {
                        if (UserSession.getRole() == Role.FINANCIER) {
                            // 财务人员不能添加银行卡
                            if (bankcard != null && bankcard.getId().equals(bankcards.get(0).getId())) {
                                ToastUtils.showWarning(getContext(), "您当前只有一张银行卡");
                            } else {
                                setBankcard(bankcards.get(0));
                            }
                        } else {
                            Intent intent = new Intent(getContext(), BankcardListActivity.class);
                            intent.putExtra("from", 1);
                            startActivity(intent);
                        }
                    } else {
                        bankcardDialog.setBankcards(bankcards);
                        bankcardDialog.setSelectedCard(bankcard);
                        bankcardDialog.show(getFragmentManager(), null);
                    }
                } else {
                    addBankcard();
                }
            }

            /**
             * 自动使用默认银行卡
             */
            private void checkDefaultBankcard(List<Bankcard> bankcards) {
                // An empty or null list leaves nothing to make default.
                if (bankcards == null || bankcards.isEmpty()) {
                    return;
                }
                // 查找默认银行卡
                boolean hasDefaultBankcard = false;
                // A card counts as default when is_check is 1; the loop keeps going after a match,
                // which does not change the result.
                for (Bankcard bankcard : bankcards) {
                    if (bankcard.getIs_check() == 1) {
                        hasDefaultBankcard = true;
                    }
                }
                // 如果没有默认银行卡，将第一张设置为默认
                if (!hasDefaultBankcard) {
                    ToastUtils.showMessage(getContext(), "正在设置默认银行卡");
                    // The first card in server order becomes the default.
                    setDefaultBankcard(bankcards.get(0));
                }
            }
        });
    }

    /**
     * Marks the card as default on the server under StoreManager's main store id. On success it
     * shows the reply and posts BankEvent type 0.
     */
    private void setDefaultBankcard(final Bankcard bankcard) {
        MRequestParams params = new MRequestParams();
        params.putApiType("edit_atm_check");
        params.put("store_id", StoreManager.getMainStoreId());
        params.put("id", bankcard.getId());
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(com.alibaba.fastjson.JSONObject data) {
                ToastUtils.showSuccess(getContext(), data.getString("data"));
                EventBus.getDefault().post(new BankEvent(0));
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * 新增一张银行卡
     */
    private void addBankcard() {
        // Role.FINANCIER users and demo accounts get a warning instead of the add-card page.
        if (UserSession.getRole() == Role.FINANCIER) {
            ToastUtils.showWarning(getContext(), "暂无银行卡，请联系店长添加");
            return;
        }
        UserSession userSession = UserSession.getInstance();
        if (userSession != null && userSession.isDemoAccount()) {
            ToastUtils.showWarning(getContext(), getString(R.string.tips_add_bankcard));
            return;
        }
        Intent intent = new Intent(getContext(), BankcardModifyActivity.class);
        intent.putExtra("modify_type", "add");
        startActivityForResult(intent, 241);
    }

}
