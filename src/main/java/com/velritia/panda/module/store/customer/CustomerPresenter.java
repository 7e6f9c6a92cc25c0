/*
 * Checks the store's customer-service status and opens the screen that matches it, loads the
 * customer statistics payload, and maps a statistics tab to its request type and title. Tab
 * identity crosses screens as CustomerStatisticsType ordinals. checkStatusAndNavigate passes the
 * ordinal to CustomerActivity2 as the "type" extra, and loadCustomerStatistics and
 * getStatisticsTitle take the same ordinal back as an int. Every request carries the store id from
 * StoreManager.
 */
package com.velritia.panda.module.store.customer;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.base.activity.RequestHelper;
import com.velritia.panda.common.client.http.DefaultHttpRequester;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.module.store.customer.activity.CustomerActivity2;
import com.velritia.panda.module.store.customer.activity.CustomerGuideActivity;
import com.velritia.panda.module.store.customer.activity.CustomerOverdueActivity;
import com.velritia.panda.module.store.customer.activity.CustomerTrialOverdueActivity;
import com.velritia.panda.module.store.customer.entity.CustomerStatisticsType;
import app.ui.BaseView;
import store.StoreManager;

public class CustomerPresenter extends RequestHelper {

    public CustomerPresenter(BaseView host) {
        super(host);
    }

    /**
     * Posts a signed "checkcustomerstatus" request. The handler shows loading until it finishes
     * and routes on the returned status and endtime. The statistics screen opens only for status 1
     * or 2 while endtime has not passed.
     */
    public void checkStatusAndNavigate(final CustomerStatisticsType type) {
        MRequestParams params = new MRequestParams();
        params.putApiType("checkcustomerstatus");
        params.put("store_id", StoreManager.getStoreId());
        new DefaultHttpRequester().postSigned(host.getContext(), params, new MRespHandler(host) {
            @Override
            public void onStart() {
                host.showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                int status = data.getIntValue("status");
                // Converts to seconds so it can be compared with endtime, which the comparisons
                // treat as seconds. For example, endtime 100 against now 150 counts as expired.
                long nowTime = System.currentTimeMillis() / 1000;
                long endTime = data.getLongValue("endtime");
                if (status == 0) {
                    Intent intent = new Intent(host.getContext(), CustomerGuideActivity.class);
                    host.getContext().startActivity(intent);
                } else if (status == 1) {
                    if (endTime < nowTime) {
                        Intent intent = new Intent(host.getContext(), CustomerTrialOverdueActivity.class);
                        host.getContext().startActivity(intent);
                    } else {
                        navigateToStatistics();
                    }
                } else if (status == 2) {
                    if (endTime < nowTime) {
                        Intent intent = new Intent(host.getContext(), CustomerOverdueActivity.class);
                        host.getContext().startActivity(intent);
                    } else {
                        navigateToStatistics();
                    }
                } else if (status == 3) {
                    Intent intent = new Intent(host.getContext(), CustomerOverdueActivity.class);
                    host.getContext().startActivity(intent);
                } else if (status == 4) {
                    Intent intent = new Intent(host.getContext(), CustomerTrialOverdueActivity.class);
                    host.getContext().startActivity(intent);
                }
            }

            @Override
            public void onFinish() {
                host.hideLoading();
            }

            // A null type stops the navigation silently. Otherwise the ordinal goes into the
            // "type" extra that CustomerActivity2.initSelectedTab reads.
            private void navigateToStatistics() {
                if (type == null) {
                    return;
                }
                Intent intent = new Intent(host.getContext(), CustomerActivity2.class);
                intent.putExtra("type", type.ordinal());
                host.getContext().startActivity(intent);
            }
        });
    }

    public void loadMyCustomer(MRespHandler handler) {
        newRequest().setApiType("my_customer").putParam("store_id", StoreManager.getStoreId()).send(handler);
    }

    /**
     * Picks the first-page API for page 0 and the "load" variant for later pages. For example,
     * PRICE with page 0 sends customermoney, and PRICE with page 2 sends customermoneyload with
     * page=2. A chartType matching none of the three keeps customercountload for every page. The
     * page parameter is only added when page is above 0.
     */
    public void loadCustomerStatistics(int page, int chartType, int cusType, MRespHandler handler) {
        String apiType = "customercountload";
        if (chartType == CustomerStatisticsType.TRAFFIC.ordinal()) {
            apiType = page == 0 ? "customercount" : "customercountload";
        }

        if (chartType == CustomerStatisticsType.PRICE.ordinal()) {
            apiType = page == 0 ? "customermoney" : "customermoneyload";
        }

        if (chartType == CustomerStatisticsType.REPEAT.ordinal()) {
            apiType = page == 0 ? "customernumber" : "customernumberload";
        }

        RequestHelper.RequestBuilder builder = newRequest();
                builder.setApiType(apiType).putParam("store_id", StoreManager.getStoreId()).putParam("cus_type", cusType);
        if (page > 0) {
            builder.putParam("page", page);
        }
        builder.send(handler);
    }

    /**
     * Returns the Chinese title for a known ordinal and an empty string for any other value.
     */
    public String getStatisticsTitle(int type) {
        if (type == CustomerStatisticsType.TRAFFIC.ordinal()) {
            return "门店客流统计";
        }

        if (type == CustomerStatisticsType.PRICE.ordinal()) {
            return "顾客消费能力统计";
        }

        if (type == CustomerStatisticsType.REPEAT.ordinal()) {
            return "顾客到店次数统计";
        }

        return "";
    }
}
