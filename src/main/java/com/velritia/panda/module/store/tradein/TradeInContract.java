/*
 * Pairs the trade-in settings screen with its presenter: the presenter loads and saves, and the
 * view receives StoreInfoExt through showSettings.
 */
package com.velritia.panda.module.store.tradein;

import app.ui.Loadable;
import app.ui.Marker;

import com.velritia.panda.dao.entity.common.StoreInfoExt;

/**
 * 换购活动Contract
 */
public interface TradeInContract {

    interface TradeInView extends Loadable {

        void showSettings(StoreInfoExt storeInfo);

    }

    interface TradeInPresenter extends Marker<TradeInView> {

        /**
         * 加载换购设置
         */
        void loadSettings();

        /**
         * 保存换购活动设置
         */
        void saveAmount(String amount);

    }
}
