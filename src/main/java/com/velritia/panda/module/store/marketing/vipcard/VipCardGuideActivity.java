/*
 * Introduces membership cards with a four-page swipe guide and gates creating one on a server
 * check. On open, the service check only enables or disables the create button. Tapping create
 * repeats the check and, if it passes, opens the edit screen for a result. Main-store users on a
 * trial account are stopped before any request, and when the edit screen returns result code 241
 * the guide is replaced by the card list screen.
 */
package com.velritia.panda.module.store.marketing.vipcard;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.constant.Role;
import com.velritia.panda.common.tools.PermissionUtils;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.widget.dialog.ChoiceDialog;
import com.velritia.panda.widget.view.PointIndicatorView;

import store.StoreManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡引导页
 */

public class VipCardGuideActivity extends BaseActivity {
    @BindView(R.id.vcg_vp)
    ViewPager mViewPager;
    @BindView(R.id.vcg_indicator)
    PointIndicatorView mPIV;
    @BindView(R.id.vcg_create)
    Button vcgCreate;

    /**
     * Trial accounts are refused only under the main-store role; other roles go straight to the
     * check.
     */
    @OnClick(R.id.vcg_create)
    void create() {
        if (UserSession.getCurrentRole() == Role.MAIN_STORE) {
            if (StoreManager.getInstance().isTrialAccount()) {
                ToastUtils.show(this, "体验账号不支持创建会员卡！");
                return;
            }
        }
        
        // Passing true makes a passing check open the edit screen; the onCreate call passes false
        // and only updates the button.
        requestServiceCheck(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_card_guide);
        ButterKnife.bind(this);

        setTitleWithBack("会员卡");
        initPages();
        requestServiceCheck(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request and the result code must be 241, so an edit that returns any other code
        // leaves the guide open.
        if (requestCode == 241 && resultCode == 241) {
            startActivity(new Intent(this, VipCardActivity.class));
            finish();
        }
    }

    /**
     * Builds the guide pages once and keeps the same view objects for the adapter to attach and
     * detach.
     */
    private void initPages() {
        List<View> pages = new ArrayList<>();

        ViewPager.LayoutParams params = new ViewPager.LayoutParams();
        params.width = ViewPager.LayoutParams.MATCH_PARENT;
        params.height = ViewPager.LayoutParams.MATCH_PARENT;

        View page1 = LayoutInflater.from(this).inflate(R.layout.index_vip_card_1, null);
        pages.add(page1);

        View page2 = LayoutInflater.from(this).inflate(R.layout.index_vip_card_2, null);
        pages.add(page2);

        View page3 = LayoutInflater.from(this).inflate(R.layout.index_vip_card_3, null);
        pages.add(page3);

        View page4 = LayoutInflater.from(this).inflate(R.layout.index_vip_card_4, null);
        pages.add(page4);

        mViewPager.setAdapter(new PagePagerAdapter(pages));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // Feeds the current page and fractional offset to the indicator so its dot moves
                // with the finger.
                mPIV.setScrollOffset(position, offset);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Pages over a fixed list of prebuilt views, using each view itself as the page key.
     */
    private class PagePagerAdapter extends PagerAdapter {
        List<View> pages;

        PagePagerAdapter(List<View> pages) {
            this.pages = pages;
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // An identity check is enough because instantiateItem returns the very view it added.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = pages.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view without discarding it, so the same view can be added again when the
            // page comes back.
            container.removeView(pages.get(position));
        }
    }

    /**
     * Returns false and disables create when open_card_status is 0, showing the server message
     * with an option to call the phone number it sends; any other value enables create and returns
     * true.
     */
    private boolean checkOpenStatus(final JSONObject info) {
        if (info.getIntValue("open_card_status") == 0) {
            vcgCreate.setEnabled(false);

            ChoiceDialog dialog = new ChoiceDialog(this);
            dialog.setTitle(info.getString("message"));
            dialog.setCancelText("取消");
            dialog.setConfirmText("联系工作人员");
            dialog.setOnConfirmListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The phone is read from info when the button is tapped, which is why info is
                    // final.
                    PermissionUtils.callPhone(getContext(), info.getString("phone"), null);
                }
            });
            dialog.show();
            return false;
        } else {
            vcgCreate.setEnabled(true);
        }
        return true;
    }

    /**
     * Loading is shown for the request's life. A response without data or with a closed open
     * status stops before the edit screen is opened.
     */
    private void requestServiceCheck(final boolean openModify) {
        MRequestParams params = new MRequestParams();
        params.putApiType("check_member_card_service");
        params.put("store_id", UserSession.getStoreId());

        getHttpClient().postSigned(this, params, new MRespHandler() {
            @Override
            public void onStart() {
                showLoading();
            }

            @Override
            public void onSuccess(JSONObject response) {
                JSONObject data = response.getJSONObject("data");
                if (data == null) {
                    return;
                }
                if (!checkOpenStatus(data)) {
                    return;
                }

                if (openModify) {
                    Intent intent = new Intent(VipCardGuideActivity.this, VipCardModifyActivity.class);
                    // Started for result with 241 so onActivityResult can recognise the return.
                    startActivityForResult(intent, 241);
                }
            }

            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }
}
