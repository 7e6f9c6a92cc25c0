/*
 * Screen that shows the store's bank account: type, holder, bank, branch, card number and a card
 * photo, with a button to request a change. onCreate registers with EventBus, looks up the views
 * by id, then sends the signed "atmdetail" request. A null data object hides the layout and shows
 * the empty state; otherwise the result is parsed into cardDetail and bound. The modify button
 * passes cardDetail to BankcardModifyActivity, and a BankEvent of type 1 or 2 closes this screen.
 */
package com.velritia.panda.module.store.user.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.AccountTypeConverter;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.dao.entity.store.CardDetailBean;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.event.BankEvent;

import de.greenrobot.event.EventBus;

import imageloader.ImageLoader;

public class BankcardActivity extends BaseActivity {

    private TextView typeText;
    private TextView nameText;
    private TextView bankText;
    private TextView branchText;
    private TextView cardNumberText;
    private TextView userTypeText;

    private RelativeLayout rootLayout;

    /**
     * Last parsed account. It is null before loading finishes and after an empty response, and it
     * is passed as-is to the modify screen.
     */
    private CardDetailBean cardDetail;

    private Button modifyButton;

    private ImageView idCardImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard);
        ButterKnife.bind(this);

        // Paired with the unregister in onDestroy; without it the bus would keep a reference to
        // the finished activity.
        EventBus.getDefault().register(this);

        // Views must be looked up before the request, because its callbacks write into them.
        initViews();

        loadCardDetail();

        setupToolbar();
    }

    private void setupToolbar() {
        setTitleWithBack("");
    }

    private void loadCardDetail() {
        MRequestParams requestParams = new MRequestParams();
        requestParams.putApiType("atmdetail");
        getHttpClient().postSigned(getContext(), requestParams, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject resp) {
                JSONObject bankData = resp.getJSONObject("data");
                if (bankData == null) {
                    cardDetail = null;
                    // INVISIBLE keeps the layout's space while the status layer shows its empty
                    // view.
                    rootLayout.setVisibility(View.INVISIBLE);
                    getStatusLayer().showEmpty();
                } else {
                    // Re-serializes the data object so fastjson can map it into CardDetailBean.
                    cardDetail = JSON.parseObject(bankData.toJSONString(), CardDetailBean.class);
                    bindCardDetail();
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });

    }

    @SuppressLint("ResourceType")
    private void bindCardDetail() {
        if (cardDetail != null) {
            // An is_add_atm value of 1 disables the button and shows the pending-change message; 0
            // sets the normal label; any other value leaves the button as laid out.
            if (cardDetail.getIs_add_atm() == 1) {
                modifyButton.setText("您的换卡申请正在处理中，请耐心等待");
                modifyButton.setEnabled(false);
            } else if (cardDetail.getIs_add_atm() == 0) {
                modifyButton.setText("更改银行账户");
            }
            // account_type is converted to an integer both for the type name and for the holder
            // label: 1 selects bankcard_user, and any other value selects bankcard_company.
            typeText.setText(AccountTypeConverter.newInstance().getName(Integer.valueOf(cardDetail.getAccount_type())));
            if (Integer.valueOf(cardDetail.getAccount_type()) == 1) {
                userTypeText.setText(getString(R.string.bankcard_user));
            } else {
                userTypeText.setText(getString(R.string.bankcard_company));
            }
            nameText.setText(cardDetail.getCardholder());
            bankText.setText(cardDetail.getBank_name());
            branchText.setText(cardDetail.getSubbranch_name());
            String cardString = cardDetail.getCard_number();
            // Empty card numbers, or those of 4 characters or fewer, are not written, so the
            // layout text stays.
            if (!TextUtils.isEmpty(cardString) && cardString.length() > 4) {
                cardNumberText.setText(cardString);
            }
            // The photo is requested only when a URL is present; otherwise the image view keeps
            // its layout content.
            if (!TextUtils.isEmpty(cardDetail.getYhkzm_picurl())) {
                ImageLoader.getInstance().display(cardDetail.getYhkzm_picurl(), idCardImage);
            }

        }
    }

    @OnClick(R.id.bc_modify)
    void modifyBankCard() {
        Intent intent = new Intent(this, BankcardModifyActivity.class);
        // cardDetail is null if loading has not finished or returned no data, and in that case the
        // extra is null too.
        intent.putExtra("bank", cardDetail);
        intent.putExtra("modify_type", "update");
        startActivity(intent);
    }

    private void initViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.rl_root);
        typeText = (TextView) findViewById(R.id.bc_type);
        nameText = (TextView) findViewById(R.id.bc_name);
        bankText = (TextView) findViewById(R.id.bc_bank);
        cardNumberText = (TextView) findViewById(R.id.bc_card);
        branchText = (TextView) findViewById(R.id.bc_branch);
        userTypeText = (TextView) findViewById(R.id.txt_card_user);
        idCardImage = (ImageView) findViewById(R.id.iv_idcard);
        modifyButton = (Button) findViewById(R.id.bc_modify);

        // Financiers cannot change the card
        if (UserSession.getCurrentRole() == Role.FINANCIER) {
            // Only visibility changes here; bindCardDetail still sets the button's text and
            // enabled state later.
            modifyButton.setVisibility(View.GONE);
        }
    }

    public void onEvent(BankEvent event) {
        // Types 1 and 2 finish the screen; every other type is ignored.
        switch (event.getEventType()) {
            case 1:
            case 2:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
