/*
 * Wraps the store's fission-activity server calls in one helper bound to a BaseView host. Each
 * request method builds a request with newRequest, names the API type, adds the current store id
 * from UserSession and passes the response to a caller-supplied or built-in MRespHandler. Delete
 * and end report success by posting a FissionEvent on the default EventBus, which the list screens
 * listen for. openFissionList chains up to three list queries to pick which screen to start, and
 * openFissionSpec hands the amount and record to the spec screen through Intent extras.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.base.activity.RequestHelper;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.dao.entity.store.ActivityFission;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.store.event.FissionEvent;

import app.ui.BaseView;
import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 裂变活动-api
 */

public class FissionApi extends RequestHelper {

    /**
     * The host supplies the Context for starting activities and the showLoading/hideLoading calls
     * used by the built-in handlers below.
     */
    public FissionApi(BaseView host) {
        super(host);
    }

    /**
     * 获取裂变金额
     */
    public void getFissionAmount(MRespHandler handler) {
        newRequest().setApiType("get_fission_amount").putParam("store_id", UserSession.getStoreId()).send(handler);
    }

    /**
     * 打开裂变说明页面, 创建裂变记录的时候把这个记录传递过去
     */
    public void openFissionSpec(String amount, ActivityFission fission, boolean enterFissionList) {
        // The three extra keys are read back by FissionSpecActivity and forwarded to
        // FissionCreateActivity. A null fission leaves out the activity_fission extra. Otherwise
        // the record's amount is overwritten with the passed amount before it is attached, so the
        // caller's object is changed as well.
        Intent intent = new Intent(host.getContext(), FissionSpecActivity.class);
        intent.putExtra("fission_face_value", amount);
        if (fission != null) {
            fission.setAmount(amount);
            intent.putExtra("activity_fission", fission);
        }
        intent.putExtra("enter_fission_list", enterFissionList);
        host.getContext().startActivity(intent);
    }

    /**
     * 活动时间校验
     */
    public void checkFissionTime(String starttime, String endtime, String id, MRespHandler handler) {
        RequestHelper.RequestBuilder requestBuilder = newRequest()
                .setApiType("fission_check_time")
                .putParam("store_id", UserSession.getStoreId())
                .putParam("starttime", starttime)
                .putParam("endtime", endtime);
        // The id is sent only when it is non-empty, which matches the edit case in saveFission; a
        // new activity is checked without it.
        if (!TextUtils.isEmpty(id)) {
            requestBuilder.putParam("id", id);
        }
        requestBuilder.send(handler);
    }

    /**
     * 新增/编辑裂变记录
     */
    public void saveFission(String id, String amount, String starttime, String endtime, String sum_count, String get_min, String pay_min, MRespHandler handler) {
        RequestHelper.RequestBuilder requestBuilder = newRequest();

        // Only the API type and whether the id is sent differ between add and edit; every other
        // parameter is the same in both.
        if (TextUtils.isEmpty(id)) {    // 新增
            requestBuilder.setApiType("add_activity_fission");
        } else {
            requestBuilder.setApiType("edit_activity_fission").putParam("id", id);
        }
        requestBuilder.putParam("store_id", UserSession.getStoreId())
                .putParam("amount", amount)
                .putParam("starttime", starttime)
                .putParam("endtime", endtime)
                .putParam("sum_count", sum_count)
                .putParam("get_min", get_min)
                .putParam("pay_min", pay_min)
                .send(handler);
    }

    /**
     * 返回没有开始的活动
     */
    public void getNotStartingFissions(int currpage, MRespHandler handler) {
        // Every caller shown here starts currpage at 1.
        newRequest().setApiType("fission_no_starting")
                .putParam("store_id", UserSession.getStoreId())
                .putParam("currpage", currpage).send(handler);
    }

    /**
     * 返回进行中的活动
     */
    public void getOngoingFissions(MRespHandler handler) {
        // Unlike the not-started and ended lists, this call takes no page number, and
        // openFissionList parses its data as a single object rather than an array.
        newRequest().setApiType("fission_going")
                .putParam("store_id", UserSession.getStoreId()).send(handler);
    }

    /**
     * 返回已经结束了的活动
     */
    public void getEndedFissions(int currpage, MRespHandler handler) {
        newRequest().setApiType("fission_ending")
                .putParam("store_id", UserSession.getStoreId())
                .putParam("currpage", currpage).send(handler);
    }

    /**
     * 删除裂变活动
     */
    public void deleteFission(String id) {
        // The loading view is shown at start and hidden in onFinish. onFailure is not overridden
        // here, and no event is posted unless the call succeeds.
        newRequest().setApiType("del_activity_fission")
                .putParam("store_id", UserSession.getStoreId())
                .putParam("id", id)
                .send(new MRespHandler() {
                    @Override public void onStart() {
                        host.showLoading();
                    }

                    @Override public void onSuccess(JSONObject response) {
                        // 发出事件，在未开始的页面进行刷新
                        EventBus.getDefault().post(new FissionEvent(1));
                    }

                    @Override public void onFinish() {
                        host.hideLoading();
                    }
                });
    }

    /**
     * 结束活动
     */
    public void endFission(String id) {
        newRequest().setApiType("end_activity_fission")
                .putParam("store_id", UserSession.getStoreId())
                .putParam("id", id)
                .send(new MRespHandler() {
                    @Override public void onStart() {
                        host.showLoading();
                    }

                    @Override public void onSuccess(JSONObject response) {
                        // FissionWaitingFragment refreshes on type 3, while FissionSpecActivity
                        // ignores it.
                        EventBus.getDefault().post(new FissionEvent(3));
                    }

                    @Override public void onFinish() {
                        host.hideLoading();
                    }
                });
    }

    /**
     * 活动id-红包列表
     */
    public void getFissionHbList(String id, MRespHandler handler) {
        newRequest().setApiType("get_fission_hblist")
                .putParam("id", id)
                .putParam("store_id", UserSession.getStoreId())
                .send(handler);
    }

    /**
     * 裂变活动红包详情
     */
    public void getFissionHbDetail(String id, MRespHandler handler) {
        newRequest().setApiType("get_fission_hbdetail")
                .putParam("id", id)
                .putParam("store_id", UserSession.getStoreId())
                .send(handler);
    }

    /**
     * 打开裂变列表之前的操作
     */
    public void openFissionList() {
        // Picks the screen in order. If page 1 of not-started activities has any entries, the list
        // opens. Otherwise, if the ongoing activity has a non-empty id, the list opens. Otherwise,
        // if page 1 of ended activities has any entries, the list opens. If none of these hold,
        // the guide opens. Each step runs only after the previous request succeeds.
        MRespHandler handler = new MRespHandler() {
            @Override public void onStart() {
                host.showLoading();
            }

            // The outer onFinish is empty, so the loading view stays up while nested requests run.
            // Each path hides it itself: right after starting the list, in onFailure, or in the
            // innermost onFinish.
            @Override public void onSuccess(JSONObject response) {
                List<ActivityFission> data = JSON.parseArray(response.getString("data"), ActivityFission.class);
                if (data != null && data.size() > 0) { // 存在未开启的活动, 打开裂变列表
                    host.getContext().startActivity(new Intent(host.getContext(), FissionListActivity.class));
                    host.hideLoading();
                } else { // 查看是否在有运行中的裂变活动
                    getOngoingFissions(new MRespHandler() {
                        @Override public void onStart() {
                            host.showLoading();
                        }

                        @Override public void onSuccess(JSONObject response) {
                            // Here data is a single object. A null result or an empty id counts as
                            // no ongoing activity.
                            ActivityFission data = JSON.parseObject(response.getString("data"), ActivityFission.class);
                            if (data != null && !TextUtils.isEmpty(data.getId())) {    // 存在正在运行的活动, 跳转裂变列表
                                host.getContext().startActivity(new Intent(host.getContext(), FissionListActivity.class));
                                host.hideLoading();
                            } else {    // 没有正在运行的活动, 查看历史裂变活动, 存在历史活动: 进入裂变列表, 不存在历史活动进入裂变说明
                                // Only page 1 is fetched, because one ended activity is enough to
                                // choose the list.
                                getEndedFissions(1, new MRespHandler() {
                                    @Override public void onStart() {
                                        host.showLoading();
                                    }

                                    @Override public void onSuccess(JSONObject response) {
                                        List<ActivityFission> data = JSON.parseArray(response.getString("data"), ActivityFission.class);
                                        if (data != null && data.size() != 0) { // 有历史活动, 进入裂变列表
                                            host.getContext().startActivity(new Intent(host.getContext(), FissionListActivity.class));
                                        } else {
                                            Intent itt = new Intent(host.getContext(), FissionGuideActivity.class);
                                            host.getContext().startActivity(itt);
                                        }
                                    }

                                    @Override public void onFinish() {
                                        host.hideLoading();
                                    }
                                });
                            }
                        }

                        // A failed ongoing check ends the chain, so loading is hidden here.
                        // onFinish below stays empty so that loading stays visible if the
                        // ended-list request follows.
                        @Override public void onFailure(FailType failType, JSONObject failResponse) {
                            super.onFailure(failType, failResponse);
                            host.hideLoading();
                        }

                        @Override public void onFinish() {
                        }
                    });
                }
            }

            @Override public void onFailure(FailType failType, JSONObject failResponse) {
                super.onFailure(failType, failResponse);
                host.hideLoading();
            }

            @Override public void onFinish() {
            }
        };
        // The chain starts from page 1 of the not-started list, and every hideLoading call sits
        // inside the handler above.
        getNotStartingFissions(1, handler);
    }

    /**
     * 请求未开始活动的第一页, 不处理结果
     */
    public void preload() {
        // All callbacks are empty, so the response is discarded and no loading view is shown;
        // onFailure is not overridden.
        getNotStartingFissions(1, new MRespHandler() {
            @Override public void onStart() {
            }

            @Override public void onSuccess(JSONObject response) {
            }

            @Override public void onFinish() {
            }
        });
    }
}
