/*
 * Runs the finance user's main screen: it hides the title bar, shows the avatar and, once a store
 * is selected, a two-page ViewPager with reconciliation at position 0 and settlement at 1, whose
 * top menu follows the page. loadStoreList asks the server for the user's stores and reconciles
 * the store held in FinanceUser, while EventBus events switch between the store pages and the
 * no-store state, reload the avatar, close the screen or check for updates. Notices are fetched on
 * resume and when pages are shown; a notice with a new id is cached, shown as a marquee and opened
 * in a dialog.
 */
package com.velritia.panda.module.finance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velritia.panda.MApplication;
import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.widget.ToastUtils;
import com.velritia.panda.common.client.http.ImageLoadHelper;
import com.velritia.panda.common.client.http.MRequestParams;
import com.velritia.panda.common.client.http.MRespHandler;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.dao.entity.common.Notice;
import com.velritia.panda.dao.entity.common.Store;
import com.velritia.panda.dao.entity.finance.Finance;
import com.velritia.panda.module.common.event.AppEvent;
import com.velritia.panda.module.common.event.StoreEvent;
import com.velritia.panda.module.common.event.UserEvent;
import com.velritia.panda.module.common.settlement.SettlementFragment;
import com.velritia.panda.module.common.settlement.SettlementSpecDialog;
import com.velritia.panda.module.common.user.UserSession;
import com.velritia.panda.module.finance.user.activity.FinanceDetailActivity;
import com.velritia.panda.module.store.cash.fragment.ReconciliationFragment;
import com.velritia.panda.module.store.event.ReconciliationRefreshEvent;
import com.velritia.panda.widget.dialog.NoticeDialog;
import com.umeng.analytics.MobclickAgent;
import com.selvania.svpindicator.RoundIndicator;

import de.greenrobot.event.EventBus;

import app.finance.user.FinanceUser;
import app.update.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

public class FinanceMainActivity extends BaseActivity {

    /**
     * These fields are assigned by FinanceMainActivity_ViewBinding when ButterKnife.bind runs in
     * onCreate.
     */
    @BindView(R.id.fm_avatar)
    ImageView mIVAvatar;
    @BindView(R.id.finance_vpi)
    RoundIndicator mVPI;
    @BindView(R.id.finance_vp)
    ViewPager mVP;
    @BindView(R.id.fm_no_store)
    TextView mTVNoStore;
    @BindView(R.id.txt_menu)
    TextView mTxtMenu;
    @BindView(R.id.img_menu)
    ImageView imgMenu;
    @BindView(R.id.rl_menu_bar)
    RelativeLayout mMenuBar;

    @OnClick(R.id.fm_avatar)
    void clickAvatar() {
        startActivity(new Intent(this, FinanceDetailActivity.class));
    }

    @OnClick(R.id.txt_menu)
    void onRightMenuClick() {
        // currentPage is set in onPageSelected; the filter text acts only on the reconciliation
        // page.
        if (currentPage == 0) {
            reconciliationFragment.fetchDevices();
        }
    }

    @OnClick(R.id.img_menu)
    void onImgMenuClicked() {
        // The image menu opens the settlement dialog only on page 1.
        if (currentPage == 1) {
            new SettlementSpecDialog(getContext()).show();
        }
    }

    /**
     * Counts back presses inside the exit window; backPressResetTask sets it back to 0.
     */
    private int backPressCount;
    /**
     * Starts at 0, the ViewPager's first page, and is updated only by onPageSelected.
     */
    private int currentPage;
    private Runnable backPressResetTask = new Runnable() {
        @Override
        public void run() {
            backPressCount = 0;
        }
    };

    /**
     * Both fragments are created once in onCreate and reused each time showStorePages builds a new
     * adapter.
     */
    private ReconciliationFragment reconciliationFragment;
    private SettlementFragment settlementFragment;// 结算页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_main);
        // Binding must come before loadAvatar and any other view access, or the view fields are
        // still null.
        ButterKnife.bind(this);
        // Registration lets the onEvent methods below receive posted events; onDestroy undoes it.
        EventBus.getDefault().register(this);
        getTitleBar().getRootLayout().setVisibility(View.GONE);

        loadAvatar(); // 加载头像
        loadStoreList();

        // These must exist before showStorePages runs, since it puts them into the adapter.
        reconciliationFragment = new ReconciliationFragment();
        settlementFragment = new SettlementFragment();


        // With a store already selected the pages are shown at once instead of waiting for a
        // StoreEvent.
        if (FinanceUser.getInstance().getStore()!= null) {
            showStorePages();
        }

        // 检测更新
        UpdateChecker.checkUpdateWithViews(this, true, null, null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UserSession.getStoreId() != 0) { // 如果有门店ID
            loadNotices(); // 刷新通知公告
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this); // 解注册
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent extra type of 3 becomes an update check; the store list is reloaded either
        // way.
        dispatchIntentEvent(intent);
        loadStoreList();
    }

    @Override
    public void onBackPressed() {
        // A popped fragment back-stack entry consumes the press without counting it.
        if (getSupportFragmentManager().popBackStackImmediate()) {
            return;
        }
        // The first press sets the count to 1 and restarts the 1800 ms reset timer; a second press
        // inside that window exits, while a later one counts as a first press again.
        if (backPressCount == 1) { // 再按一次
            super.onBackPressed();
        } else {
            backPressCount++;
            getHandler().removeCallbacks(backPressResetTask);
            getHandler().postDelayed(backPressResetTask, 1800);
            ToastUtils.show(this, "再按一次退出应用");
        }
    }

    /**
     * A reconciliation refresh also refreshes the notice.
     */
    public void onEvent(ReconciliationRefreshEvent refreshEvent) {
        loadNotices();
    }

    private void dispatchIntentEvent(Intent intent) {
        // A missing extra defaults to 0, so nothing is posted.
        int type = intent.getIntExtra("type", 0);
        if (type == 3) {
            EventBus.getDefault().post(new AppEvent(3));
        }
    }

    public void onEvent(AppEvent event) {
        if (event.getEventType() == 3) { // 检测新版本
            UpdateChecker.checkUpdateWithViews(getContext(), false, null, null);

        }
    }

    public void onEvent(UserEvent userEvent) {
        // Types other than 1 and 2 are ignored.
        switch (userEvent.getEventType()) { // 退出EventBus事件处理
            case 1:
                finish();
                break;
            case 2:
                loadAvatar();
                break;
        }
    }

    public void onEvent(StoreEvent event) {
        // Type 0 shows the store pages, type 2 the no-store state; any other type leaves the
        // screen as it is.
        switch (event.getEventType()) {
            case 0:
                showStorePages();
                break;
            case 2:
                showNoStoreState();
                break;
        }
    }

    private void loadAvatar() {
        // Without a Finance user the avatar view is left as it is.
        Finance finance = FinanceUser.getInstance().getUser(Finance.class);
        if (finance != null) {
            if (TextUtils.isEmpty(finance.getPic_img())) {
                mIVAvatar.setImageResource(R.drawable.avatar_male); // 加载男性默认头像
            } else {
                ImageLoadHelper.displayImageIfChanged(finance.getPic_img(), mIVAvatar);// 加载网络头像
            }
        }
    }

    /**
     * 显示没有门店状态
     */
    private void showNoStoreState() {
        // The status layer's empty view carries a retry that reloads the store list.
        showNoStoreView();
        mVPI.setVisibility(View.GONE);
        mVP.setVisibility(View.GONE);
        mTxtMenu.setVisibility(View.GONE);
        mTVNoStore.setVisibility(View.VISIBLE);
    }

    private void showStorePages() {
        dismissLoading();
        // The order of this list fixes the positions the menu handlers check: 0 is reconciliation,
        // 1 is settlement.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(reconciliationFragment);
        fragmentList.add(settlementFragment);
        mVP.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragmentList));
        mVPI.setViewPager(mVP);
        mVP.addOnPageChangeListener(pageChangeListener);
        mVPI.setVisibility(View.VISIBLE);
        mVP.setVisibility(View.VISIBLE);
        mTxtMenu.setVisibility(View.VISIBLE);
        mTVNoStore.setVisibility(View.GONE);
        // Notices are fetched only for a positive store id.
        if(UserSession.getStoreId() > 0){
            loadNotices();
        }
    }

    /**
     * Serves the fixed fragment list by index; the page count is the list size, 2 here.
     */
    private class FragmentAdapter extends android.support.v4.app.FragmentPagerAdapter {

        List<Fragment> fragments;

        FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
            super(fm);
            fragments = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }

    private void showNoStoreView() {
        getStatusLayer()
                .showEmpty()
                .setRetryListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadStoreList();
                    }
                })
                .setMessage("您未绑定门店\n请联系店长添加财务!")
                .setIconRes(R.drawable.img_finance_no_store);
    }

    private void dismissLoading() {
        getStatusLayer().showContent();
    }

    /**
     * Only onPageSelected reacts, updating the menu first and then currentPage.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int position) {
            // Do Nothing.
        }

        @Override
        public void onPageScrolled(int position, float offset, int offsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            updateMenuForPage(position);
            currentPage = position;
        }
    };

    /**
     * Page 0 shows the text filter menu and hides the image; any other page shows only the image
     * menu.
     */
    private void updateMenuForPage(int position) {
        if (position == 0) { // 如果是对账页
            mTxtMenu.setText("筛选");
            mTxtMenu.setVisibility(View.VISIBLE);
            imgMenu.setVisibility(View.GONE);
        } else { // 如果是结算页
            mTxtMenu.setVisibility(View.GONE);
            imgMenu.setVisibility(View.VISIBLE);
        }
    }

    private void loadStoreList() {
        // A user id of -1 means there is no session: an analytics event is logged and the app logs
        // out without sending a request.
        final long finance_uid = UserSession.getUserId();
        if (finance_uid == -1) {
            MobclickAgent.onEvent(this, "exception_logout");
            MApplication.logout();
            return;
        }
        MRequestParams params = new MRequestParams();
        params.putApiType("finace_index");
        params.put("finance_uid", finance_uid);
        // The loading indicator is shown on start and hidden in onFinish, which follows both
        // success and failure.
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
                showLoading();
            }
            @Override
            public void onSuccess(JSONObject jResponse) {
                JSONObject jData = jResponse.getJSONObject("data");
                // The store held by FinanceUser is reconciled with the list: zero stores or an
                // unparsable list clears it, a single store replaces a different one, and with
                // several stores a missing current store or one absent from the list is replaced
                // by the first entry; for example, current id 7 against ids 5, 7, 9 is kept,
                // against 5, 9 it becomes 5.
                int storeNum = jData.getIntValue("store_num");
                List<Store> storeList = null;
                if (storeNum > 0) {
                    storeList = JSON.parseArray(jData.getString("store_list"), Store.class);
                }
                if (storeNum == 0) {
                    FinanceUser.getInstance().clearStore();
                } else if (storeList == null) {
                    FinanceUser.getInstance().clearStore();
                } else if (storeNum == 1){
                    if (FinanceUser.getInstance().getStore()== null || storeList.get(0).getStore_id() != FinanceUser.getInstance().getStore().getStore_id()) {
                        FinanceUser.getInstance().selectStore(storeList.get(0));
                    }
                } else if (FinanceUser.getInstance().getStore() == null){
                    FinanceUser.getInstance().selectStore(storeList.get(0));
                } else {
                    boolean contains = false;
                    for(Store store : storeList){
                        if(FinanceUser.getInstance().getStore().getStore_id() == store.getStore_id()){
                            contains = true;
                        }
                    }
                    if(!contains){
                       FinanceUser.getInstance().selectStore(storeList.get(0));
                    }
                }

            }
            @Override
            public void onFailure(FailType failType, JSONObject resp) {
                FinanceUser.getInstance().clearStore();
            }
            @Override
            public void onFinish() {
                hideLoading();
            }
        });
    }

    private void showNoticeMarquee() {
        // notice_marquee is set true when a new notice is cached; then any current marquee is
        // hidden and the cached notice's info is shown, otherwise a fixed urgent text is shown.
        if (SharedPrefs.getBoolean2("notice_marquee", false)) {
            stopNoticeMarquee();
            Notice notice = JSON.parseObject(SharedPrefs.getCacheString("notice", null), Notice.class);
            if (notice != null) {
                showMarqueeText(notice.getInfo());
            }
        } else {
            showMarqueeText("这是一条紧急通知！！！");
        }
    }

    private void stopNoticeMarquee() {
        // Does nothing while the fragment field is null.
        if (reconciliationFragment != null) {
            reconciliationFragment.hideNotice();
        }
    }

    private void showMarqueeText(String text) {
        if (reconciliationFragment != null) {
            reconciliationFragment.showNotice(text);
        }
    }

    private void loadNotices() {
        MRequestParams params = new MRequestParams();
        params.putApiType("get_msgnotice");
        params.put("role", UserSession.getCurrentRole().value());
        getHttpClient().postSigned(getContext(), params, new MRespHandler(this) {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(JSONObject jResponse) {
                // The raw data string is cached unchanged, so the next response can be compared by
                // notice id.
                String notices = jResponse.getString("data");
                if (!TextUtils.isEmpty(notices)) {
                    Notice notice = JSON.parseObject(notices, Notice.class); // 读取通知内容
                    Notice cacheNotice = JSON.parseObject(SharedPrefs.getCacheString("notice", null), Notice.class);
                    if (notice != null && !TextUtils.isEmpty(notice.getInfo())) {
                        // The marquee and dialog appear only for a notice id different from the
                        // cached one, so an unchanged notice shows nothing on later resumes.
                        if (cacheNotice == null || !cacheNotice.getId().equals(notice.getId())) {
                            SharedPrefs.putCacheString("notice", notices);
                            SharedPrefs.putBoolean2("notice_marquee", true);
                            showNoticeMarquee();
                            NoticeDialog noticeDialog = new NoticeDialog(FinanceMainActivity.this);
                            noticeDialog.setNoticeTitle("通知");
                            noticeDialog.setNoticeContent(notice.getInfo());
                            noticeDialog.show();
                        }
                    } else {
                        // A notice without info, or an empty data string, hides the marquee.
                        stopNoticeMarquee();
                    }
                } else {
                    stopNoticeMarquee();
                }
            }
            @Override
            public void onFinish() {
            }
        });
    }
}
