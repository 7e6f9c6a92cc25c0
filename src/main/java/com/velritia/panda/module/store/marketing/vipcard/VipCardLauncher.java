/*
 * Decides which vip card screen to open for the current store. A main store with vip enabled goes
 * straight to the guide screen. Any other store first asks the server whether the card service is
 * open. Only if it is does the launcher fetch the card summary, whose list picks the guide screen
 * when empty or the card screen when not. The loading indicator is shown when each request starts.
 * It is hidden on failure, when the service is closed, or when the summary request finishes.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Intent;
import android.view.View;

import app.ui.BaseView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.base.activity.RequestHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.common.tools.SharedPrefs;
import store.StoreManager;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.widget.dialog.ChoiceDialog;

public class VipCardLauncher extends RequestHelper {
    public VipCardLauncher(BaseView host) {
        super(host);
    }

    /**
     * 创建会员卡
     */
    public void openVipCard() {
        // Both conditions must hold to skip the server check. For example, a main store with vip
        // disabled still goes through checkMemberCard.
        if (UserSession.getCurrentRole() == Role.MAIN_STORE && StoreManager.getInstance().isVipEnabled()) {
            Intent intent = new Intent(host.getContext(), VipCardGuideActivity.class);
            host.getContext().startActivity(intent);
        } else {
            checkMemberCard();
        }
    }

    /**
     * 检验会员卡状态
     */
    private void checkMemberCard() {
        MRequestParams params = new MRequestParams();
        params.putApiType("check_member_card_service");
        params.put("store_id", UserSession.getStoreId());
        // Posts the store id as a signed request; the handler below chooses the next step from the
        // reply.
        host.getHttpClient().postSigned(host.getContext(), params, new MRespHandler() {

            @Override
            public void onStart() {
                host.showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                final JSONObject data = response.getJSONObject("data");
                // A reply with no data object is dropped and no further request is made.
                if (data == null) {
                    return;
                }
                // checkOpenStatus shows its own dialog when the service is closed, so this branch
                // only picks the next step. It either loads the summary, which shows loading again
                // and hides it when finished, or it hides loading now.
                boolean canOpen = checkOpenStatus(data);
                if (canOpen) {
                    loadMemberCardSummary();
                } else {
                    host.hideLoading();
                }
            }

            @Override
            public void onFailure(FailType failType, JSONObject errResponse) {
                // super runs first so the base handler's failure handling still applies before
                // loading is hidden.
                super.onFailure(failType, errResponse);
                host.hideLoading();
            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 检验会员卡是否开通
     */
    private boolean checkOpenStatus(final JSONObject data) {
        // getIntValue gives 0 when the key is absent, so a missing open_card_status counts as
        // closed and shows the dialog.
        int openCardStatus = data.getIntValue("open_card_status");
        if (openCardStatus == 0) {
            ChoiceDialog dialog = new ChoiceDialog(this.host.getContext());
            dialog.setTitle(data.getString("message"));
            dialog.setCancelText("取消");
            dialog.setConfirmText("联系工作人员");
            dialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The phone number is read from the same captured reply object at click time.
                    PermissionUtils.callPhone(host.getContext(), data.getString("phone"), null);

                }
            });
            dialog.show();
            // false tells the caller to stop. Any nonzero status, such as 1 or 2, returns true.
            return false;
        } else return true;

    }

    /**
     * 获取会员卡概览信息
     */
    private void loadMemberCardSummary() {
        MRequestParams params = new MRequestParams();
        params.putApiType("member_card_summary");
        params.put("store_id", UserSession.getStoreId());
        host.getHttpClient().postSigned(host.getContext(), params, new MRespHandler() {

            @Override
            public void onStart() {
                host.showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                final JSONObject data = response.getJSONObject("data");
                JSONArray list = data.getJSONArray("list");
                String popWindow = data.getString("pop_window");
                // Only the value "2" is cached under vip_card_pop_window. Other values leave any
                // earlier cached value as it is.
                if ("2".equals(popWindow)) {
                    SharedPrefs.putCacheString("vip_card_pop_window", popWindow);
                }
                // A null list and an empty list both go to the guide screen; one or more entries
                // open VipCardActivity.
                if (list == null || list.size() == 0) {
                    Intent intent = new Intent(host.getContext(), VipCardGuideActivity.class);
                    host.getContext().startActivity(intent);
                } else {
                    Intent intent = new Intent(host.getContext(), VipCardActivity.class);
                    host.getContext().startActivity(intent);
                }
            }

            @Override
            public void onFinish() {
                // Hides the loading indicator that this request's onStart showed.
                host.hideLoading();
            }
        });
    }

}
