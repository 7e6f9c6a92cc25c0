/*
 * Shows a four-image swipeable guide for the paid customer-management feature and a start button
 * whose label and action depend on a status code from the server. onCreate builds the pager pages,
 * strikes through the price and calls loadRenewStatus, which stores sq_type in currentStatus and
 * shows or hides the start button, expiry date and status message. A tap on the start layout reads
 * currentStatus: the free trial posts an apply request and moves on to CustomerActivity2, while
 * formal opening and renewal first ask for confirmation and then post a renew request that reloads
 * the status when it succeeds.
 */
package com.velritia.panda.module.store.customer.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.DateUtils;
import com.velritia.panda.widget.dialog.ChoiceDialog;
import store.StoreManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 顾客管理付费引导页
 */

public class CustomerGuideActivity extends BaseActivity {

    /**
     * These views are filled in by ButterKnife.bind in onCreate and stay null before that call.
     */
    @BindView(R.id.cg_vp)
    ViewPager mViewPager;
    @BindView(R.id.cg_start_lyt)
    View mVStart;
    @BindView(R.id.cg_start)
    TextView mTVStart;
    @BindView(R.id.cg_status)
    TextView mTVStatus;
    @BindView(R.id.cg_time)
    TextView mTVTime;
    @BindView(R.id.cg_price)
    TextView mTVPrice;

    /**
     * Holds the last sq_type from the server and is read by start(). It starts at 0, which equals
     * stateFreeTrial, so a tap before the first response arrives submits the free-trial apply.
     */
    int currentStatus;
    /**
     * Values the server returns in sq_type. States 3 and 4 hide the start layout, and start() has
     * no case for them, so any other value makes a tap do nothing.
     */
    final int stateFreeTrial = 0;
    final int stateFormalOpen = 1;
    final int stateRenew = 2;
    final int stateApplied = 3 ;
    final int stateRenewApplied = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_guide);
        // Binding must come after setContentView, because it looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        setTitleWithBack("顾客管理");
        // The four pages are built once here and are kept by the adapter for the life of the
        // activity.
        List<View> pageViews = new ArrayList<>();
        pageViews.add(createPageView(R.drawable.img_customer_guide1));
        pageViews.add(createPageView(R.drawable.img_customer_guide2));
        pageViews.add(createPageView(R.drawable.img_customer_guide3));
        pageViews.add(createPageView(R.drawable.img_customer_guide4));
        mViewPager.setAdapter(new ImagePagerAdapter(pageViews));
        // Draws the list price with a line through it.
        mTVPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Runs after the views are bound, because its response handler writes to them.
        loadRenewStatus();
    }

    /**
     * Wraps the image in a FrameLayout so the layout gravity can center it horizontally. The
     * CENTER scale type shows the drawable at its own size without scaling.
     */
    private View createPageView(int resource) {
        ImageView imageView = new ImageView(this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        imageView.setLayoutParams(layoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        imageView.setImageResource(resource);
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.addView(imageView);
        return frameLayout;
    }

    @OnClick(R.id.cg_start_lyt)
    void start() {
        switch (currentStatus) {
            // The free trial is submitted at once, with no confirmation dialog.
            case stateFreeTrial:
                submitApply();
                break;
            // The renew request with t=1 is sent only if the user taps the confirm button in the
            // dialog.
            case stateFormalOpen: {
                ChoiceDialog dialog = new ChoiceDialog(this);
                dialog.setTitle("你确定要开通服务吗？");
                dialog.setMessage("确认开通后将有业务员与您联系");
                dialog.setConfirmText("确定");
                dialog.setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                submitRenewTypeOne();
                            }
                        }
                );
                dialog.setCancelText("取消");
                dialog.show();
                break;
            }
            // Same flow as opening the service, but the request is sent with t=2.
            case stateRenew: {
                ChoiceDialog dialog = new ChoiceDialog(this);
                dialog.setTitle("你确定要续费服务吗？");
                dialog.setMessage("确认续费后将有业务员与您联系");
                dialog.setConfirmText("确定");
                dialog.setOnConfirmListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                submitRenewTypeTwo();
                            }
                        }
                );
                dialog.setCancelText("取消");
                dialog.show();
                break;
            }
        }
    }

    /**
     * Posts customerrenew with only store_id and no t, and uses the reply as a status query.
     * submitRenewTypeOne and submitRenewTypeTwo call the same API with t added, and both call this
     * method again on success.
     */
    private void loadRenewStatus() {
        MRequestParams params = new MRequestParams();
        params.putApiType("customerrenew");
        params.put("store_id", StoreManager.getStoreId());
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                JSONObject data = object.getJSONObject("data");
                // With no data object, both currentStatus and the views keep their previous
                // values.
                if (data == null) return;
                // The status is stored before the switch, so later taps act on the newest state.
                currentStatus = data.getIntValue("sq_type");
                switch (currentStatus) {
                    case stateFreeTrial:
                        mVStart.setVisibility(View.VISIBLE);
                        mTVStart.setText("限时免费 1 年");
                        mTVTime.setVisibility(View.GONE);
                        mTVStatus.setVisibility(View.GONE);
                        break;
                    case stateFormalOpen:
                        mVStart.setVisibility(View.VISIBLE);
                        mTVStart.setText("正式开通服务");
                        mTVTime.setVisibility(View.GONE);
                        mTVStatus.setVisibility(View.GONE);
                        break;
                    case stateRenew:
                        mTVStart.setVisibility(View.VISIBLE);
                        mTVStart.setText("续费服务");
                        mTVTime.setVisibility(View.VISIBLE);
                        // The endtime value is multiplied by 1000 before it is formatted with the
                        // yyyy-MM-dd pattern.
                        mTVTime.setText(String.format(Locale.CHINA, "服务将于 %s 过期", DateUtils.formatDate(data.getLongValue("endtime") * 1000, "yyyy-MM-dd")));
                        mTVStatus.setVisibility(View.GONE);
                        break;
                    case stateApplied:
                        // Both pending states hide the start layout, so there is nothing left to
                        // tap until the status changes.
                        mVStart.setVisibility(View.GONE);
                        mTVTime.setVisibility(View.GONE);
                        mTVStatus.setVisibility(View.VISIBLE);
                        mTVStatus.setText("确认开通成功，请等待业务员联系");
                        break;
                    case stateRenewApplied:
                        mVStart.setVisibility(View.GONE);
                        mTVTime.setVisibility(View.VISIBLE);
                        mTVTime.setText(String.format(Locale.CHINA, "服务将于 %s 过期", DateUtils.formatDate(data.getLongValue("endtime") * 1000, "yyyy-MM-dd")));
                        mTVStatus.setVisibility(View.VISIBLE);
                        mTVStatus.setText("已收到您的续费申请，请等待业务员联系");
                        break;
                }
            }
        });
    }

    /**
     * On success it opens CustomerActivity2 and finishes this activity, so Back does not return to
     * the guide.
     */
    private void submitApply() {
        MRequestParams params = new MRequestParams();
        params.putApiType("customerapply");
        params.put("store_id", StoreManager.getStoreId());
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                Intent intent = new Intent(getBaseContext(), CustomerActivity2.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Sends renew type 1, the formal opening. On success it reloads the status, which updates the
     * buttons and text.
     */
    private void submitRenewTypeOne() {
        MRequestParams params = new MRequestParams();
        params.putApiType("customerrenew");
        params.put("store_id", StoreManager.getStoreId());
        params.put("t", 1);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                loadRenewStatus();
            }
        });
    }

    /**
     * Sends renew type 2, the renewal. It then reloads the status in the same way as type 1.
     */
    private void submitRenewTypeTwo() {
        MRequestParams params = new MRequestParams();
        params.putApiType("customerrenew");
        params.put("store_id", StoreManager.getStoreId());
        params.put("t", 2);
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onFinish() {
                hideLoading();
            }

            @Override
            public void onSuccess(JSONObject object) {
                loadRenewStatus();
            }
        });
    }

    /**
     * Shows a fixed list of views that already exist. instantiateItem adds the stored view to the
     * container and returns that same view as the page key, and isViewFromObject matches by
     * identity. destroyItem removes the view so it can be added again later without already having
     * a parent.
     */
    private class ImagePagerAdapter extends PagerAdapter {
        List<View> pages;

        ImagePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
