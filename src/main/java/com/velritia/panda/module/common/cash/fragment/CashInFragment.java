/*
 * Runs the cash-register screen: the cashier types an amount on a numeric keypad or picks a saved
 * common amount, and the code subtracts the store's current spend-and-save discount before
 * charging. A card charge creates a server order and hands it to an external intent; its result
 * comes back as a CardPayEvent and is posted back to the server. A scan charge opens
 * ManagerScannerActivity, then checks the returned auth code and pays with it in two server calls.
 * Both paths end on TransactionDetailActivity. While the screen is resumed, a Handler reloads the
 * discount plan every minute. Saved common amounts are cached locally and synced with the server.
 */
package com.velritia.panda.module.common.cash.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.common.tools.StringUtils;
import com.velritia.panda.dao.entity.common.CashOrder;
import com.velritia.panda.dao.entity.store.FullCut;
import com.velritia.panda.dao.entity.store.FullCutInfo;
import com.velritia.panda.module.common.cash.activity.TransactionDetailActivity;
import com.velritia.panda.module.common.cash.activity.UsedMoneyAdapter;
import com.velritia.panda.module.common.event.CardPayEvent;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.cash.activity.CashQrcodeActivity;
import com.velritia.panda.module.store.cash.activity.ManagerScannerActivity;
import com.velritia.panda.widget.dialog.ChoiceDialog;
import com.velritia.panda.widget.dialog.PromptDialog;
import com.velritia.panda.widget.view.DecimalInputFilter;
import com.velritia.panda.widget.view.NumKeyboardView;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import ui.fragment.BaseFragment;

/**
 * One fragment holds the whole flow. The fields amount, realMoney, discount, payType, cashOrder,
 * fullCutId and cashOrderId carry state from one step to the next, so the steps must run in the
 * order shown.
 */
public class CashInFragment extends BaseFragment {

    /**
     * payType holds one of these. openScanner sends it as "pay_type", and
     * onRequestPermissionsResult reads it to pick which flow to resume. payWithAuthCode overwrites
     * it with the value the server returns.
     */
    public static final int PAY_TYPE_CARD = 3;
    public static final int PAY_TYPE_ALIPAY = 4;
    private int payType = 0;
    /**
     * The entered amount before any discount. It is -1 when StringUtils.parseAmount rejects the
     * text, and every step checks for -1 before using it. On the scan path it is forced to 0.01
     * for demo accounts.
     */
    public float amount;

    @BindView(R.id.ci_money)
    EditText mETMoney;
    @BindView(R.id.ci_keyboard)
    NumKeyboardView mNKV;
    @BindView(R.id.ci_rv)
    RecyclerView mRecyclerView;
    @BindView(R.id.ci_add_amount)
    View mVAddAmount;
    @BindView(R.id.ll_user_tips)
    View mUserTips;
    @BindView(R.id.ci_card)
    Button mBtnCard;
    @BindView(R.id.ci_zfb)
    Button mBtnZFB;

    private UserSession userManager;
    /**
     * Shows the saved common amounts. It gets a reference to this fragment, so tapping an amount
     * can call back into the fragment.
     */
    private UsedMoneyAdapter adapter;// 常用收款金额
    private CashOrder cashOrder;
    /**
     * Set by prepareAmount as amount minus discount. It is the value actually charged: sum_amount
     * for card orders, total_fee for scans.
     */
    private float realMoney;// 减免后的金额
    /**
     * The cut-down of the matching tier. It is 0 when no tier applies, and it is reset on every
     * prepareAmount call.
     */
    private float discount;// 满减金额

    /**
     * The discount plan and its tiers from loadFullCut. Both are cleared to null when the plan
     * can't be read, which turns the discount off.
     */
    private FullCut fullCut; //满减商家设置
    private List<FullCutInfo> fullCutInfos;
    /**
     * Only used to schedule refreshRunnable on the main thread.
     */
    private Handler handler2;
    /**
     * Stops refreshRunnable from rescheduling itself even if a run is already queued.
     */
    private boolean paused;
    /**
     * Reloads the discount plan without a loading dialog, then reposts itself after 60 000 ms. It
     * runs once a minute while the fragment is resumed.
     */
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            if (!paused) {
                loadFullCut(true);
                handler2.postDelayed(this, 60 * 1000);
            }
        }
    };
    /**
     * The server's cash order id from payWithAuthCode. openTransactionDetail reads it to open the
     * right record.
     */
    private long cashOrderId;

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_cash_in, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Needed to receive CardPayEvent in onEvent. It is paired with unregister in onDestroy,
        // not onPause, so a card result that arrives while an external app is in front is still
        // delivered.
        EventBus.getDefault().register(this);

        setTitleWithRightAction("收款", "顾客扫我", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CashQrcodeActivity.class);
                startActivity(intent);
            }
        });

        getBackIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        userManager = UserSession.getInstance();
        adapter = new UsedMoneyAdapter();
        handler2 = new Handler();

        adapter.setFragment(this);
        // The custom keypad types straight into the amount field. The filters set below also apply
        // to keypad input.
        mNKV.setEditText(mETMoney);

        SpannableString hint = new SpannableString("请输入交易金额（元）");
        AbsoluteSizeSpan size = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.text_subtitle));
        hint.setSpan(size, 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mETMoney.setHint(hint);

        // Caps the field at 10000 with two decimals, so the amount parsed at checkout already lies
        // in that range.
        DecimalInputFilter filter = new DecimalInputFilter();
        filter.setMaxValue(10000);//输入框接收的金额数不能超过10000
        filter.setDecimalDigits(2);//小数点后只能输入两位
        InputFilter[] filters = new InputFilter[]{filter};
        mETMoney.setFilters(filters);

        // Three columns. The first and last items span all three, and every other amount takes one
        // cell.
        GridLayoutManager glm = new GridLayoutManager(getContext(), 3);
        glm.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {//第一项和最后一项 占3格(全屏)
                    return 3;
                }
                // Read on each layout pass, so the full-width last cell follows adapter size
                // changes.
                if (position == adapter.getItemCount() - 1) {
                    return 3;
                }
                return 1;
            }
        });

        mRecyclerView.setLayoutManager(glm);
        mRecyclerView.setAdapter(adapter);

        // 初始化收款金额
        mVAddAmount.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.GONE);
        // 加载用户自定义常用金额
        loadFullCut(false);// 获取满减活动设置
        // The cached list is shown at once. loadAmountList then replaces it with the server list,
        // and for demo accounts it simply reloads the cache.
        loadConstantAmounts();// 默认先加载本地缓存
        loadAmountList();// 从服务端获取

        UserSession current = UserSession.getInstance();

        // Demo accounts see a tip banner. Their scan charges are forced to 0.01 in payByAlipay.
        if (current != null && current.isDemoAccount()) {
            mUserTips.setVisibility(View.VISIBLE);
        }

        updateCardButtonVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        mETMoney.requestFocus();// 让输入框获取焦点
        // Posts the refresh at once, so every resume reloads the discount plan before the first
        // charge.
        startRefreshTimer();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels pending refreshes so no request runs while the screen is hidden.
        stopRefreshTimer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this by method name. The bundle holds the card terminal's result, and it must
     * follow createPosPayOrder, because updateOrderPayStatus reads the cashOrder set there.
     */
    public void onEvent(CardPayEvent event) {
        updateOrderPayStatus(event.getBundle());
    }

    @OnClick(R.id.ci_add_amount)
    public void addAmount() {
        final ChoiceDialog dialog = new ChoiceDialog(getContext());
        dialog.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        dialog.setMaxLength(10);
        dialog.setInputFilter(new DecimalInputFilter());
        dialog.setTitle("添加常用收款金额");
        dialog.setMessage("请输入收款金额（元）");
        dialog.setCancelText("取消");
        dialog.setConfirmText("添加");
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // parseAmount returns -1 for text it can't read.
                float amount = StringUtils.parseAmount(getContext(), dialog.getInputText());

                if (amount == -1) {
                    ToastUtils.showToast(getContext(), "金额输入错误");
                    return;
                }

                // Works on a copy, so the adapter's list changes only after the save reloads it.
                List<String> amounts = new ArrayList<>(adapter.getAmounts());

                // The duplicate check compares float strings. For example, typing "50" parses to
                // 50.0 and is stored as "50.0", so it matches an existing "50.0".
                boolean exists = amounts.contains(String.valueOf(amount));

                if (exists) {
                    ToastUtils.showToast(getContext(), "金额已存在");
                    return;
                }

                amounts.add(String.valueOf(amount));

                // Sends the whole updated list. Demo accounts keep it only in the local cache.
                saveAmounts(amounts);
            }
        });
        dialog.show();
    }

    @OnTextChanged(value = R.id.ci_money, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void money(CharSequence options) {
        // The pay buttons are enabled only while the field has text. An unparsable amount still
        // goes through -1 checks later.
        if (options.length() > 0) {
            mBtnCard.setEnabled(true);
            mBtnZFB.setEnabled(true);
        } else {
            mBtnCard.setEnabled(false);
            mBtnZFB.setEnabled(false);
        }

    }

    /**
     * POS刷卡按钮
     */
    @OnClick(R.id.ci_card)
    void card() {
        // Reads the typed amount here; the common-amount adapter may instead set amount and call
        // createPosPayOrder directly.
        amount = StringUtils.parseAmount(getContext(), mETMoney.getText().toString());
        createPosPayOrder();
    }

    // 生成判断POS收款Action订单
    public void createPosPayOrder() {
        // Set before prepareAmount, so if the permission prompt interrupts,
        // onRequestPermissionsResult restarts this card flow.
        payType = PAY_TYPE_CARD;
        if (!prepareAmount()) {
            return;
        }
        if (amount == -1) {
            return;
        }
        // The server order is created with the discounted realMoney, not the raw amount.
        MRequestParams params = new MRequestParams();
        params.putApiType("create_order_pos_pay");
        params.put("sum_amount", realMoney);
        params.put("store_id", UserSession.getStoreId());

        getHttpClient().postSigned(getContext(), params, new MRespHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Kept in the field because updateOrderPayStatus needs its id and order_no when
                // the card result event arrives.
                cashOrder = JSON.parseObject(response.getString("data"), CashOrder.class);
                Intent intent = new Intent();
                // Starts the external card-payment app by intent action, passing the order's
                // amount and number as strings.
                intent.setAction("com.huifu.carpPay");
                Bundle bundle = new Bundle();
                bundle.putString("amount", String.valueOf(cashOrder.getSum_amount()));
                bundle.putString("order_no", cashOrder.getOrder_no());
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * 支付
     */
    @OnClick(R.id.ci_zfb)
    void zfb() {
        amount = StringUtils.parseAmount(getContext(), mETMoney.getText().toString());
        payByAlipay();
    }

    public void payByAlipay() {
        // Demo accounts always charge 0.01 whatever was typed.
        if (userManager.isDemoAccount()) {
            amount = 0.01F;
        }

        payType = PAY_TYPE_ALIPAY;
        // openScanner runs the discount calculation and the permission check before launching the
        // scanner.
        openScanner();
    }

    private void updateCardButtonVisibility() {

        // A global flag decides whether card payment is offered.
        if (MApplication.supportCardPay) {
            mBtnCard.setVisibility(View.VISIBLE);
        } else {
            mBtnCard.setVisibility(View.GONE);
        }
    }

    /**
     * Reports the card terminal's result to the server, then opens the resulting order's detail
     * page. The values come from the event bundle; pay_time is read as an int and the rest as
     * strings.
     */
    private void updateOrderPayStatus(Bundle bundle) {
        MRequestParams params = new MRequestParams();
        params.putApiType("update_order_pos_pay");
        params.put("id", cashOrder.getId());
        params.put("order_no", cashOrder.getOrder_no());
        params.put("pk_order_no", bundle.getString("pk_order_no"));
        params.put("sum_amount", bundle.getString("sum_amount"));
        params.put("total_amount", bundle.getString("total_amount"));
        params.put("order_status", bundle.getString("order_status"));
        params.put("store_id", UserSession.getStoreId());
        params.put("pay_time", bundle.getInt("pay_time"));
        getHttpClient().postSigned(getContext(), params, new MRespHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Shadows the field. The updated order from the response is used only to build the
                // detail intent.
                CashOrder cashOrder = JSON.parseObject(response.getString("data"), CashOrder.class);
                Intent intent = new Intent(getContext(), TransactionDetailActivity.class);
                intent.putExtra("id", String.valueOf(cashOrder.getId()));
                intent.putExtra("search_id", String.valueOf(cashOrder.getStore_id()));
                startActivity(intent);
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });

    }

    /**
     * 打开扫码的回调函数
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled scan does nothing. The request code isn't checked, since this fragment only
        // starts the scanner for a result.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            // The scanner returns the scanned payment code under "result".
            String authCode = bundle.getString("result");// 返回的授权号码
            checkMicroPayResult(authCode);// 检查授权码是否有效
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Must match the code used in prepareAmount, or a granted permission will never resume the
        // payment.
        final int PERMISSION_REQUEST_CODE_CAMERA = 241;

        if (requestCode == PERMISSION_REQUEST_CODE_CAMERA) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Resumes whichever flow asked, using payType. Both routes call prepareAmount
                // again, now with the permission granted.
                if (payType == PAY_TYPE_CARD) {
                    createPosPayOrder();
                } else {
                    openScanner();
                }
            } else {
                ToastUtils.showToast(getContext(), "应用没有相机权限");
            }
        }
    }


    /**
     * 获取优惠金额
     */
    private boolean prepareAmount() {
        // Returns false only when camera permission is missing. In that case it has already asked
        // for it, and the caller must stop and wait for onRequestPermissionsResult.
        final int PERMISSION_REQUEST_CODE_CAMERA = 241;

        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA}, PERMISSION_REQUEST_CODE_CAMERA);
            return false;
        }
        // Reset first so a discount from an earlier charge never carries over.
        discount = 0;
        // Tiers must be sorted by ascending amount; loadFullCut sorts them.
        if (fullCutInfos != null && !fullCutInfos.isEmpty() && amount != -1) {
            FullCutInfo lastInfo = fullCutInfos.get(fullCutInfos.size() - 1);
            float lastAmount = lastInfo.getAmount();
            // At or above the highest threshold, the highest cut applies. For example, with tiers
            // 100→10, 200→25, 500→80, an amount of 600 gets 80.
            if (amount >= lastAmount) {
                discount = lastInfo.getCutdown();
            } else {
                // A lone tier applies only when the amount reaches its threshold; otherwise
                // discount stays 0.
                if (fullCutInfos.size() == 1) {
                    float singleAmount = fullCutInfos.get(0).getAmount();
                    if (amount >= singleAmount) {
                        discount = fullCutInfos.get(0).getCutdown();
                    }
                } else {
                    // Finds the band amount falls in. With the tiers above, 250 fails 100≤250<200,
                    // then matches 200≤250<500 and gets 25. An amount of 50 matches none and gets
                    // 0.
                    for (int i = 0; i < fullCutInfos.size() - 1; i++) {
                        float currentAmount = fullCutInfos.get(i).getAmount();
                        float nextAmount = fullCutInfos.get(i + 1).getAmount();
                        if (amount >= currentAmount && amount < nextAmount) {
                            discount = fullCutInfos.get(i).getCutdown();
                            break;
                        }
                    }
                }
            }
        }
        // The subtraction goes through decimal strings to avoid float rounding. For example, 250
        // minus 25 gives 225.0, and 0.3 minus 0.1 gives exactly 0.2 before converting back to
        // float.
        if (amount != -1) {
            BigDecimal leftD = new BigDecimal(Float.toString(amount));
            BigDecimal rightD = new BigDecimal(Float.toString(discount));
            realMoney = leftD.subtract(rightD).floatValue();
        }
        return true;
    }

    /**
     * 打开扫码
     */
    private void openScanner() {
        // Stops if permission is pending; the permission callback calls this method again.
        if (!prepareAmount()) {
            return;
        }
        if (amount != -1) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), ManagerScannerActivity.class);

            // Both the gross and discounted amounts go to the scanner screen.
            intent.putExtra("money", amount);
            intent.putExtra("real_money", realMoney);
            // The plan id is sent only when a tier matched, and it is stored in fullCutId because
            // checkMicroPayResult needs it after the scan returns.
            if (discount > 0) {
                fullCutId = fullCut.getId();
                intent.putExtra("fullcut_id", fullCutId);
                intent.putExtra("fullcut_money", discount);
            }
            intent.putExtra("pay_type", payType);

            // onActivityResult handles the returned code.
            startActivityForResult(intent, 0);
        }
    }

    public void saveAmounts(List<String> amounts) {
        if (userManager.isDemoAccount()) {
            // Demo lists are sorted by numeric value, ascending, before caching.
            Collections.sort(amounts, new Comparator<String>() {
                @Override
                public int compare(String o1, String o2) {
                    return Float.parseFloat(o1) > Float.parseFloat(o2) ? 1 : -1;
                }
            });
            // The cache is the only store for demo accounts, so it is reloaded straight from
            // there.
            SharedPrefs.putCacheString("cash_in_constant_amount", JSON.toJSONString(amounts));
            loadConstantAmounts();
            return;
        }

        MRequestParams params = new MRequestParams();
        // Cashiers save to their own list, keyed by cashier and store; other roles use a separate
        // API.
        if (UserSession.getRole() == Role.CASHIER) {
            params.putApiType("cashier_add_del_moneylist");
            params.put("cashier_id", UserSession.getCashierId());
            params.put("store_id", UserSession.getStoreId());
        } else {
            params.putApiType("add_del_money_list");
        }

        // The full list is sent, not just the new value.
        params.put("money_list", JSON.toJSONString(amounts));
        getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                // Reloads from the server, which also refreshes the local cache.
                loadAmountList();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    // 加载常用金额（从本地缓存）
    private void loadConstantAmounts() {
        // Missing cache gives null, which leads to the add-amount view.
        String value = SharedPrefs.getCacheString("cash_in_constant_amount", null);
        List<String> amounts = JSON.parseArray(value, String.class);

        if (amounts != null && amounts.size() > 0) {
            adapter.setAmounts(amounts);

            mVAddAmount.setVisibility(View.GONE);
            mRecyclerView.setVisibility(View.VISIBLE);
        } else {
            mVAddAmount.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }

    }

    // 加载常用金额（从服务端）
    private void loadAmountList() {
        // Demo accounts never hit the server; the local cache is their list.
        if (userManager.isDemoAccount()) {
            loadConstantAmounts();
            return;
        }

        MRequestParams params = new MRequestParams();

        // Same role split as in saveAmounts.
        if (UserSession.getRole() == Role.CASHIER) {
            params.putApiType("cashier_sel_money_list");
            params.put("cashier_id", UserSession.getCashierId());
            params.put("store_id", UserSession.getStoreId());
        } else {
            params.putApiType("sel_money_list");
        }

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {

                // A null array means the server has no list.
                JSONArray data = response.getJSONArray("data");

                if (data != null) {
                    List<String> amounts = JSON.parseArray(data.toJSONString(), String.class);

                    // Sorted ascending by parsed amount, so the grid always shows the smallest
                    // first.
                    Collections.sort(amounts, new Comparator<String>() {
                        @Override
                        public int compare(String o1, String o2) {
                            return StringUtils.parseAmount(getContext(), o1) - StringUtils.parseAmount(getContext(), o2) > 0 ? 1 : -1;
                        }
                    });

                    adapter.setAmounts(amounts);

                    // Cached so the next screen open can show this list before the server answers.
                    SharedPrefs.putCacheString("cash_in_constant_amount", JSON.toJSONString(amounts));

                    // An empty list shows the add-amount view instead of the grid.
                    if (amounts.size() == 0) {
                        mVAddAmount.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        mVAddAmount.setVisibility(View.GONE);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Clears the grid and the cache so a stale list doesn't show on the next open.
                    adapter.setAmounts((List<String>) null);

                    mVAddAmount.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);

                    SharedPrefs.putCacheString("cash_in_constant_amount", null);
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void startRefreshTimer() {
        // Cleared before posting, so the runnable's paused check lets it run and reschedule.
        paused = false;
        handler2.post(refreshRunnable);
    }

    private void stopRefreshTimer() {
        paused = true;
        // Removes any queued run. paused also stops a run that is in progress from posting again.
        handler2.removeCallbacks(refreshRunnable);
    }

    /**
     * Plan id of the discount applied to the current scan charge.
     */
    private long fullCutId;

    // 获取进行中的满减方案
    private void loadFullCut(final boolean silent) {
        MRequestParams params = new MRequestParams();
        params.putApiType("mjj_going");
        params.put("store_id", UserSession.getStoreId());

        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                if (!silent) {
                    showLoading();
                }
            }

            @Override
            public void onSuccess(JSONObject response) {
                try {
                    // Only code 100 replaces the plan; any other code keeps the previous plan and
                    // tiers.
                    if (response != null && response.containsKey("code")) {
                        int code = response.getIntValue("code");
                        if (code == 100) {
                            JSONObject dataStr = response.getJSONObject("data");
                            fullCut = JSON.parseObject(dataStr.toJSONString(), FullCut.class);
                            // The tiers sit under data.info, next to the plan fields parsed just
                            // above.
                            JSONArray data = response.getJSONObject("data").getJSONArray("info");
                            fullCutInfos = JSON.parseArray(data.toJSONString(), FullCutInfo.class);

                            // Ascending by threshold, which prepareAmount's band search depends
                            // on.
                            Collections.sort(fullCutInfos, new Comparator<FullCutInfo>() {
                                @Override
                                public int compare(FullCutInfo o1, FullCutInfo o2) {
                                    return o1.getAmount() > o2.getAmount() ? 1 : -1;
                                }
                            });
                        }
                    }
                } catch (Exception e) {
                    fullCut = null;
                    fullCutInfos = null;
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(FailType type, JSONObject response) {
                super.onFailure(type, response);
                // Only a server-side RESPONSE failure clears the plan; other failure types keep
                // the last plan.
                if (type == FailType.RESPONSE) {
                    fullCut = null;
                    fullCutInfos = null;
                }
            }

            @Override
            public void onFinish() {
                if (!silent) {
                    hideLoading();
                }
            }
        }.setShowErrorToast(false));
    }

    // 检查授权码是否正确
    private void checkMicroPayResult(String authCode) {
        // First step of a scan charge. It sends the scanned code with the gross and discounted
        // amounts, plus the plan id and cut when a discount applied.
        MRequestParams params = new MRequestParams();
        params.putApiType("micropaycheck");
        params.put("store_id", UserSession.getStoreId());
        params.put("auth_code", authCode);
        params.put("total_fee", realMoney);// 使用者付费
        params.put("money", amount);// 实际收款
        params.put("body", "商品");
        if (discount > 0) {
            params.put("fullcut_id", fullCutId);
            params.put("down_amount", discount);
        }
        // 1000*60*3/2 is 90 000 ms, longer than a normal request, since the customer may still be
        // confirming the payment.
        getHttpClient().postSignedWithTimeout(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoadingMessage(getString(R.string.cutomer_paying));
            }

            @Override
            public void onSuccess(JSONObject response) {
                payWithAuthCode(response);
            }

            @Override
            public void onFailure(FailType type, JSONObject response) {
                super.onFailure(type, response);

                // onFinish is empty, so the dialog must be hidden here. On success it stays up
                // while payWithAuthCode shows the same message.
                hideLoading();
            }

            @Override
            public void onFinish() {
            }
        }, 1000 * 60 * 3 / 2);
    }

    // 获取authCode 进行微信 或 支付宝 支付
    private void payWithAuthCode(JSONObject response) {
        // Second step. It forwards the server-checked values from micropaycheck rather than local
        // fields, so both calls charge the same order.
        JSONObject data = response.getJSONObject("data");
        // The server's pay_type replaces the local value and picks the API below.
        payType = data.getIntValue("pay_type");
        MRequestParams params = new MRequestParams();
        params.put("auth_code", data.getString("auth_code"));
        params.put("body", data.getString("body"));
        params.put("total_fee", data.getString("total_fee"));
        params.put("orderid", data.getString("orderid"));
        params.put("store_id", data.getString("store_id"));
        // Saved for openTransactionDetail after the payment succeeds.
        params.put("cashorder_id", cashOrderId = data.getLongValue("cashorder_id"));
        params.putApiType(payType == PAY_TYPE_CARD ? "micropay" : "alifacepay");
        getHttpClient().postSignedWithTimeout(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoadingMessage(getString(R.string.cutomer_paying));
            }

            @Override
            public void onSuccess(JSONObject response) {
                //支付成功直接跳转到交易明细
                openTransactionDetail();
            }

            @Override
            public void onFailure(FailType type, JSONObject response) {
                super.onFailure(type, response);

                // For network, timeout or server failures the outcome is unknown, so a dialog
                // tells the cashier to check reconciliation later.
                if (type == FailType.NETWORK || type == FailType.TIMEOUT || type == FailType.SERVER) {
                    new PromptDialog(getContext(), "网络异常", "当前网络异常，请稍后至对账模块查看该比款项是否收款成功").show();
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        }, 1000 * 60 * 3 / 2);
    }

    // 验证成功，打开交易明细页面
    private void openTransactionDetail() {
        // Opens the detail of the cash order paid in payWithAuthCode, using the current store as
        // search_id.
        Intent intent = new Intent();
        intent.setClass(getActivity(), TransactionDetailActivity.class);
        intent.putExtra("id", String.valueOf(cashOrderId));
        intent.putExtra("search_id", String.valueOf(UserSession.getStoreId()));
        startActivity(intent);
    }
}
