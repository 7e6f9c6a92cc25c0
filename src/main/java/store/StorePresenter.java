/*
 * Presenter for store-centre requests: refreshing the cached store and confirming a scanned
 * web-login code. Both build a request through newRequest and answer through CallbackHandler.
 * CallbackHandler maps the response handler's start, success and finish onto the Callback's
 * onStart, onData and onFinish. It is package-visible, so SettingsPresenter reuses it.
 */
package store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.user.UserSession;

import app.ui.BasePresenter;
import app.ui.BaseView;

/**
 * 店铺中心：刷新店铺信息、扫码登录网页后台
 */
public class StorePresenter extends BasePresenter {

    public StorePresenter(BaseView view) {
        super(view);
    }

    /**
     * 重新获取店铺信息并更新缓存
     */
    public void refresh(final Callback callback) {
        newRequest().setApiType("store_info")
                .putParam("store_id", UserSession.getStoreId())
                .send(new CallbackHandler(view, callback) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // The cached store is replaced before super forwards the reply, so
                        // callbacks already see the new store.
                        Store store = JSON.parseObject(response.getString("data"), Store.class);
                        if (store != null) {
                            StoreManager.getInstance().switchStore(store);
                        }
                        super.onSuccess(response);
                    }
                });
    }

    /**
     * 扫码登录网页后台，authcode 为二维码内容
     */
    public void login(String authcode, Callback callback) {
        newRequest().setApiType("scan_login")
                .putParam("store_id", UserSession.getStoreId())
                .putParam("authcode", authcode)
                .send(new CallbackHandler(view, callback));
    }

    /**
     * 把请求的开始、数据、结束转给Callback
     */
    static class CallbackHandler extends MRespHandler {
        private final Callback callback;

        CallbackHandler(Object target, Callback callback) {
            // target is handed to MRespHandler as is; both presenters pass their view.
            super(target);
            this.callback = callback;
        }

        @Override
        public void onStart() {
            callback.onStart();
        }

        @Override
        public void onSuccess(JSONObject response) {
            // The whole response goes to onData, not just data, so callers read its fields
            // themselves.
            callback.onData(response);
        }

        @Override
        public void onFinish() {
            callback.onFinish();
        }
    }
}
