/*
 * Presenter that fetches store info for the trade-in settings and saves a new amount, reporting
 * back only through the view it was built with. Both requests observe on the main thread, so the
 * view callbacks run on the UI thread.
 */
package com.velritia.panda.module.store.tradein;

import com.alibaba.fastjson.JSON;
import com.velritia.panda.dao.entity.common.StoreInfoExt;
import com.google.gson.JsonElement;

import observer.ApiObserver;
import api.AccountApi;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 换购活动Presenter
 */
public class TradeInPresenterImpl implements TradeInContract.TradeInPresenter {

    private TradeInContract.TradeInView view;

    public TradeInPresenterImpl(TradeInContract.TradeInView view) {
        this.view = view;
    }

    @Override
    public void loadSettings() {
        AccountApi.getStoreInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(view) {
                    @Override
                    protected void onSuccess(String msg, JsonElement jsonElement) {
                        try {
                            // Round-trips the Gson element through its JSON text so fastjson can
                            // map it into StoreInfoExt. Any parse or view exception is swallowed,
                            // leaving the screen as it was.
                            StoreInfoExt storeInfo = JSON.parseObject(jsonElement.toString(), StoreInfoExt.class);
                            view.showSettings(storeInfo);
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                });
    }

    @Override
    public void saveAmount(String amount) {
        AccountApi.saveHuangouAmount((String) null, amount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver(view) {
                    @Override
                    protected void onSuccess(String msg, JsonElement jsonElement) {
                        // The success message goes through showError, which the settings screen
                        // shows as a toast.
                        view.showError("保存成功");
                    }
                });
    }
}
