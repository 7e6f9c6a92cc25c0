/*
 * Shows the stored finance user's avatar, name and gender label above a set of settings rows, each
 * of which opens another screen or action. onCreate binds the views, puts an edit button in the
 * title bar, hides rows by flavor and configuration, fills the header through loadFinance and then
 * registers on EventBus. When the edit screen posts UserEvent(2) after a save, onEvent calls
 * loadFinance again, so the page updates without being recreated. onDestroy removes the
 * registration.
 */
package com.velritia.panda.module.finance.user.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.constant.ServerUrls;
import com.velritia.panda.common.tools.FlavorCompact;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.dao.entity.finance.Finance;
import com.velritia.panda.module.common.event.UserEvent;
import com.velritia.panda.module.common.settings.PayeeSettings;
import com.velritia.panda.module.common.user.activity.FeedbackActivity;
import com.velritia.panda.module.store.cash.activity.InstructionManualActivity;
import com.velritia.panda.module.store.user.activity.PasswordSettingActivity;
import com.velritia.panda.widget.dialog.ChoiceDialog;

import de.greenrobot.event.EventBus;

import app.finance.user.FinanceUser;
import app.update.UpdateChecker;

public class FinanceDetailActivity extends BaseActivity {

    @BindView(R.id.fd_avatar)
    ImageView mIVAvatar;
    @BindView(R.id.fd_name)
    TextView mTVName;
    @BindView(R.id.fd_update)
    View mVUpdate;
    @BindView(R.id.fd_update_text)
    TextView mTVUpdateText;
    @BindView(R.id.fd_update_point)
    ImageView mIVUpdatePoint;
    @BindView(R.id.fd_comment)
    RelativeLayout rlComment;

    @OnClick(R.id.fd_feedback)
    void clickFeedback() {
        startActivity(new Intent(FinanceDetailActivity.this, FeedbackActivity.class));
    }

    @OnClick(R.id.finace_service_phone)
    void callServicePhone(){
        // A repeated fast tap is dropped so the dialer is not launched twice.
        if (!PermissionUtils.isFastDoubleClick()) {
            // ACTION_DIAL only opens the dialer with the number filled in, so the user still
            // places the call and no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + getString(R.string.service_phone));
            intent.setData(data);
            startActivity(intent);
        }
    }

    @OnClick(R.id.rl_user_guide)
    void clickUserGuide() {
        Intent intent = new Intent(FinanceDetailActivity.this, InstructionManualActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("param_title", "帮助与客服");
        bundle.putString("param_url", ServerUrls.getDemoUrl());
        bundle.putBoolean("param_support_share", true);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @OnClick(R.id.fd_comment)
    void clickComment() {
        PermissionUtils.openMarketComment(this);
    }

    @OnClick(R.id.fd_update)
    void exUpdate() {
        // The dot and text views are handed over so the update check can change the row in place.
        UpdateChecker.checkUpdateWithViews(getContext(), false, mIVUpdatePoint, mTVUpdateText);
    }

    @OnClick(R.id.fd_payee)
    void onPayeeClicked() {
        startActivity(new Intent(this, PayeeSettings.class));
    }

    @OnClick(R.id.fd_pwd)
    void onPwdClicked() {
        startActivity(new Intent(this, PasswordSettingActivity.class));
    }

    @OnClick(R.id.fd_logout)
    void clickLogout() {
        // Logging out and closing this screen happen only in the confirm listener.
        ChoiceDialog dialog = new ChoiceDialog(this);
        dialog.setTitle("是否退出登录");
        dialog.setMessage("");
        dialog.setConfirmText("确定");
        dialog.setOnConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MApplication.logout();
                finish();
            }
        });
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_financier_detail);
        // Must follow setContentView, because the binding looks views up in the window's decor
        // view.
        ButterKnife.bind(this);
        // The title bar's right text opens FinanceEditActivity, which posts the event that makes
        // onEvent refresh this page.
        setTitleWithRightText("个人信息", "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinanceDetailActivity.this, FinanceEditActivity.class);
                startActivity(intent);
            }
        });

        hideCommentForFlavor();
        loadFinance();
        EventBus.getDefault().register(this);
    }

    private void hideCommentForFlavor() {
        if (FlavorCompact.Flavor.DEVILSTORE == FlavorCompact.getFlavor()) {
            rlComment.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this public method by its name and parameter type. Type 2 is what
     * FinanceEditActivity posts after a successful save.
     */
    public void onEvent(UserEvent event) {
        if (event.getEventType() == 2) {
            loadFinance();
        }
    }

    /**
     * When no Finance user is stored, the header views keep their current content, but the update
     * row check below still runs.
     */
    private void loadFinance() {
        Finance finance = FinanceUser.getInstance().getUser(Finance.class);
        if (finance != null) {
            if (!TextUtils.isEmpty(finance.getPic_img())) {
                ImageLoadHelper.displayImageIfChanged(finance.getPic_img(), mIVAvatar);
            } else {
                mIVAvatar.setImageResource(R.drawable.avatar_male_small);
            }
            mTVName.setText(finance.getName());

            // Sex 1 picks the male label. Any other value, such as 0 or 2, picks the female label.
            int resId = finance.getSex() == 1 ? R.drawable.ic_male_label : R.drawable.ic_female_label;
            Drawable drawableRight = getResources().getDrawable(resId);
            mTVName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRight, null);
        }

        // When updates are disabled app-wide, the whole update row leaves the layout.
        if (MApplication.updateDisabled) {
            mVUpdate.setVisibility(View.GONE);
        }
    }
}
