/*
 * Password login shared by several roles. requestLogin picks the API type from the current role
 * and posts the phone and password. On success it saves the returned user through that role's
 * session holder. Cashier, financier and every other role each take their own path, and only a
 * successful save leads to StartupRouter. The nested Factory only creates new instances.
 */
package com.velritia.panda.module.store.user.fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.dao.entity.cashier.Cashier;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.finance.Finance;
import com.velritia.panda.module.common.user.StartupRouter;
import com.velritia.panda.module.common.user.UserSession;

import app.finance.user.FinanceUser;
import cashier.session.ClerkUser;
import store.StoreManager;

/**
 * 密码登录（店长、收银员、财务共用），界面与分店登录相同，按当前角色调用各自的登录接口
 */
public class PwdLoginFragmentFactory extends SonLoginFragment {

    @Override
    protected void requestLogin(String phone, String pwd) {
        // The role is read once and captured, so the request and the response handler take the
        // same branch.
        final Role role = UserSession.getCurrentRole();
        MRequestParams params = new MRequestParams();
        if (role == Role.CASHIER) {
            params.put("api_type", "cashier_pwd_login");
        } else if (role == Role.FINANCIER) {
            params.put("api_type", "finace_pwd_login");
        } else {
            params.put("api_type", "store_pwd_login");
        }
        params.put("phone", phone);
        params.put("password", pwd);
        getHttpClient().postSigned(getActivity(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject jo) {
                // Without a data object nothing is saved and no routing happens.
                if (jo == null || jo.getJSONObject("data") == null) {
                    return;
                }
                JSONObject data = jo.getJSONObject("data");
                boolean saved;
                if (role == Role.CASHIER) {
                    Cashier cashier = JSON.parseObject(data.toJSONString(), Cashier.class);
                    if (cashier.getShopinfo() != null) {
                        // Copies each store's store_id into its id before saving, so the saved
                        // stores carry the value in both fields.
                        for (Store store : cashier.getShopinfo()) {
                            store.setId(store.getStore_id());
                        }
                    }
                    saved = ClerkUser.getInstance().saveUser((JSONObject) JSON.toJSON(cashier), Cashier.class);
                } else if (role == Role.FINANCIER) {
                    saved = FinanceUser.getInstance().loginUser(data, Finance.class);
                } else {
                    // For the store role, both the login save and selecting the returned store
                    // must succeed; && skips selectStore when loginUser returns false.
                    saved = StoreManager.getInstance().loginUser(data, Store.class)
                            && StoreManager.getInstance().selectStore(JSON.parseObject(data.toJSONString(), Store.class));
                }
                // 按登录后的会话进入对应首页
                if (saved) {
                    new StartupRouter(PwdLoginFragmentFactory.this).route();
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    public static final class Factory {

        public static PwdLoginFragmentFactory newInstance() {
            return new PwdLoginFragmentFactory();
        }

        /**
         * create is an alias for newInstance, so each call builds a new fragment.
         */
        public static PwdLoginFragmentFactory create() {
            return newInstance();
        }
    }
}
