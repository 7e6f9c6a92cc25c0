/*
 * Shows one membership card's details and lets the store delete it or switch whether customers can
 * still open it. The card passed in the intent supplies the id for the detail request. Each
 * refresh reloads it: on create, on swipe, or on an EventBus event. bindCardInfo then replaces
 * card with the server copy and redraws every field. updateOperateButton and showOperateDialog
 * branch on the same rule: zero current holders means delete, otherwise status 1 or 2 picks stop
 * or resume. Deletes and status changes post to the server and then update card locally, and the
 * EventBus registration opened in onCreate is closed in onDestroy.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.VipCardInfo;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.widget.dialog.ChoiceDialog;
import com.selvania.schartview.CircleChartView;

import de.greenrobot.event.EventBus;

/**
 * 会员卡详情
 */

public class VipCardDetailActivity extends BaseActivity {

    @BindView(R.id.vcd_refresh)
    SwipeRefreshLayout vcdRefresh;
    @BindView(R.id.vcd_operate)
    Button vcdOperate;
    @BindView(R.id.vcd_card_name)
    TextView vcdCardName;
    @BindView(R.id.vcd_card_num)
    TextView vcdCardNum;
    @BindView(R.id.vcd_vips)
    Button vcdVips;
    @BindView(R.id.vcd_chart)
    CircleChartView vcdChart;
    @BindView(R.id.vcd_name)
    TextView vcdName;
    @BindView(R.id.vcd_amount)
    TextView vcdAmount;
    @BindView(R.id.vcd_discount)
    TextView vcdDiscount;
    @BindView(R.id.vcd_pay_giving)
    TextView vcdPayGiving;
    @BindView(R.id.vcd_recharge_giving)
    TextView vcdRechargeGiving;
    @BindView(R.id.vcd_recharge_min)
    TextView vcdRechargeMin;

    /**
     * Card being shown; it is first read from the intent extra, then replaced by each detail
     * response, and passed on to the edit and holder-record screens.
     */
    private VipCardInfo card;

    /**
     * Set on the first bound detail response; onClick ignores taps until then, so no dialog or
     * screen opens while only the intent copy is present.
     */
    private boolean loaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_detail);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy; the two onEvent methods below are the
        // subscribers this registers.
        EventBus.getDefault().register(this);

        // The edit action passes whatever card holds at tap time, which is the server copy once a
        // refresh has bound.
        setTitleWithRightText("会员卡详情", "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(),VipCardModifyActivity.class);
                intent.putExtra("vip_card",card);
                startActivity(intent);
            }
        });

        // Must run before postRefresh, because requestCardDetail reads the card id from this
        // object.
        loadCardFromIntent();
        setupRefresh();
        postRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Only UPDATE events reload; other card event types such as DELETE are ignored here.
     */
    public void onEvent(VipCardEvent event){
        if (event.getEventType() == VipCardEvent.UPDATE) {
            postRefresh();
        }
    }

    /**
     * Holder events of type 0 reload the card so the holder count and chart follow the change.
     */
    public void onEvent(VipCardUserEvent event){
        if (event.getEventType() == 0) {
            postRefresh();
        }
    }

    private void loadCardFromIntent() {
        card = (VipCardInfo) getIntent().getSerializableExtra("vip_card");
    }

    private void setupRefresh() {
        vcdRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                postRefresh();
            }
        });
    }

    /**
     * Called only from a successful detail response whose data object is non-null; it re-parses
     * that object into a VipCardInfo through its JSON text.
     */
    private void bindCardInfo(JSONObject info) {
        loaded = true;

        card = JSON.parseObject(info.toJSONString(), VipCardInfo.class);

        // With no current holders the holder-list button is hidden and disabled, and the operate
        // button gets the other background, matching the delete choice in updateOperateButton.
        if (card.getCur_num() == 0) {
            vcdVips.setEnabled(false);
            vcdVips.setVisibility(View.INVISIBLE);
            vcdOperate.setBackgroundResource(R.drawable.btn_reserve);
        } else {
            vcdVips.setEnabled(true);
            vcdVips.setVisibility(View.VISIBLE);
            vcdOperate.setBackgroundResource(R.drawable.btn_golden);
        }

        // bili is read as a percentage and turned into degrees: bili 25 gives 0.25 × 360 = 90,
        // bili 100 gives 360, and the int cast drops any fraction.
        float bili = card.getBili() / 100.0f;
        vcdChart.setChartData(null, null, -90, (int) (bili * 360));

        vcdCardNum.setText(String.format("%s 位", card.getCur_num()));
        vcdCardName.setText(card.getName());

        vcdName.setText(card.getName());
        vcdAmount.setText(String.format("%s 元", card.getOpen_amount()));
        vcdDiscount.setText(String.format("%s 折", card.getDiscount()));
        vcdPayGiving.setText(String.format("开卡即送 %s 元", card.getOpen_addamount()));
        vcdRechargeGiving.setText(String.format("每充值 %s 元，赠送 %s 元", card.getPay_amount(), card.getPay_addamount()));
        // A minimum of 0 hides the minimum-recharge line entirely instead of showing 0 元.
        if (card.getPay_min() == 0) {
            vcdRechargeMin.setVisibility(View.GONE);
        } else {
            vcdRechargeMin.setVisibility(View.VISIBLE);
            vcdRechargeMin.setText(String.format("起充金额 %s 元", card.getPay_min()));
        }

        updateOperateButton();

        // Shows the content area that postEmpty hides, so a later success after an empty state
        // brings it back.
        getGestureView().getContentView().setVisibility(View.VISIBLE);
    }

    /**
     * Sets the operate button from card, and the holder count is checked first, so a card with
     * zero holders always offers delete whatever its status. Status 1 offers stop, 2 offers
     * resume, and any other status hides the button, such as the -1 set after deletion.
     */
    private void updateOperateButton() {
        if (card.getCur_num() == 0) {
            vcdOperate.setVisibility(View.VISIBLE);
            vcdOperate.setText("删除会员卡");
            return;
        }

        switch (card.getStatus()) {
            case 1:
                vcdOperate.setVisibility(View.VISIBLE);
                vcdOperate.setText("停止开通会员卡");
                break;
            case 2:
                vcdOperate.setVisibility(View.VISIBLE);
                vcdOperate.setText("恢复开通会员卡");
                break;
            default:
                vcdOperate.setVisibility(View.GONE);
        }
    }

    /**
     * Both bound buttons arrive here through the binding's debounced listeners.
     */
    @OnClick({R.id.vcd_operate, R.id.vcd_vips})
    public void onClick(View v) {
        if (!loaded) {
            return;
        }

        switch (v.getId()) {
            case R.id.vcd_vips:
                Intent intent = new Intent(this, VipCardUserRecordActivity.class);
                intent.putExtra("vip_card_info", card);
                startActivity(intent);
                break;

            case R.id.vcd_operate:
                showOperateDialog();
                break;
        }
    }

    /**
     * Uses the same branch order as updateOperateButton, so the dialog matches the button label; a
     * status other than 1 or 2 shows no dialog.
     */
    private void showOperateDialog() {
        if (card.getCur_num() == 0) {
            ChoiceDialog dialog = new ChoiceDialog(this);
            dialog.setTitle("您确定要删除该卡吗？");
            dialog.setCancelText(getString(R.string.cancel));
            dialog.setConfirmText("删除会员卡");
            dialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteCard();
                }
            });
            dialog.show();
            return;
        }

        switch (card.getStatus()) {
            case 1:
                ChoiceDialog dialog1 = new ChoiceDialog(this);
                dialog1.setTitle("停止开通后，顾客不再支持开通该卡");
                dialog1.setCancelText(getString(R.string.cancel));
                dialog1.setConfirmText("停止开通会员卡");
                dialog1.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming stop sends status 2 and confirming resume below sends 1, so
                        // the two states toggle.
                        changeCardStatus(2);
                    }
                });
                dialog1.show();
                break;

            case 2:
                ChoiceDialog dialog2 = new ChoiceDialog(this);
                dialog2.setTitle("恢复开通后，顾客支持开通该卡");
                dialog2.setCancelText(getString(R.string.cancel));
                dialog2.setConfirmText("恢复开通会员卡");
                dialog2.setOnConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        changeCardStatus(1);
                    }
                });
                dialog2.show();
                break;
        }
    }

    /**
     * Runs the base refresh step and then the detail request; every refresh path in this screen
     * goes through here.
     */
    @Override
    public void postRefresh() {
        super.postRefresh();
        requestCardDetail();
    }

    /**
     * Hides the content area on top of the base empty handling; bindCardInfo makes it visible
     * again.
     */
    @Override
    public void postEmpty() {
        super.postEmpty();
        getGestureView().getContentView().setVisibility(View.GONE);
    }

    /**
     * Sends the card id and current store id. The swipe spinner shows on start and clears on
     * finish whatever the outcome, and a response without data leaves the screen as it was.
     */
    private void requestCardDetail() {
        MRequestParams params = new MRequestParams();
        params.putApiType("member_card_detail");
        params.put("card_id", card.getId());
        params.put("store_id", UserSession.getStoreId());

        getHttpClient().postSigned(this, params, new MRespHandler(this) {
            @Override
            public void onStart() {
                vcdRefresh.setRefreshing(true);
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                if (data == null) {
                    return;
                }
                bindCardInfo(data);
            }

            @Override
            public void onFinish() {
                vcdRefresh.setRefreshing(false);
            }
        });
    }

    private void deleteCard() {
        MRequestParams params = new MRequestParams();
        params.putApiType("del_card_info");
        params.put("id", card.getId());
        params.put("store_id", UserSession.getStoreId());

        // On success the card is marked -1, a DELETE event is posted for other subscribers, and
        // the screen closes.
        getHttpClient().postSigned(this, params, new MRespHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.show(getContext(), response.getString("msg"));

                // Status -1 falls to the default case in updateOperateButton, hiding the button
                // before finish.
                card.setStatus(-1);
                updateOperateButton();
                EventBus.getDefault().post(new VipCardEvent(VipCardEvent.DELETE));
                finish();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    /**
     * status is final so the success callback can store the value that was sent; the screen
     * changes only after the server answers.
     */
    private void changeCardStatus(final int status) {
        MRequestParams params = new MRequestParams();
        params.putApiType("edit_card_info_status");
        params.put("id", card.getId());
        params.put("store_id", UserSession.getStoreId());
        params.put("status", status);

        getHttpClient().postSigned(this, params, new MRespHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                ToastUtils.show(getContext(), response.getString("msg"));

                // Updates the local copy instead of reloading, so only the operate button changes
                // until the next refresh.
                card.setStatus(status);
                updateOperateButton();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
