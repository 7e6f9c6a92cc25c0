/*
 * Requests the store info and the speech switch, passing start, data and finish to the caller's
 * Callback through StorePresenter.CallbackHandler.
 */
package store;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.module.common.user.UserSession;

import app.ui.BasePresenter;
import app.ui.BaseView;

/**
 * 店铺设置：店铺信息（收款消息开关等）、语音播报开关
 */
public class SettingsPresenter extends BasePresenter {

    public SettingsPresenter(BaseView view) {
        super(view);
    }

    /**
     * 获取店铺信息并更新缓存
     */
    public void loadStoreInfo(Callback callback) {
        newRequest().setApiType("store_info")
                .putParam("store_id", UserSession.getStoreId())
                .send(new StorePresenter.CallbackHandler(view, callback) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        // data holds the store as a JSON string. A parsed store becomes the
                        // current one before the caller sees the reply, and a null parse still
                        // forwards the reply.
                        Store store = JSON.parseObject(response.getString("data"), Store.class);
                        if (store != null) {
                            StoreManager.getInstance().switchStore(store);
                        }
                        super.onSuccess(response);
                    }
                });
    }

    /**
     * 获取语音播报开关，data.is_switch
     */
    public void loadSpeechSwitch(Callback callback) {
        // Unlike store_info, this request sends no store_id.
        newRequest().setApiType("get_switch")
                .send(new StorePresenter.CallbackHandler(view, callback));
    }
}
