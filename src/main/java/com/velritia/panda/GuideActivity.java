/*
 * First-run guide screen. A ViewPager shows the guide images full screen, one per page, and the
 * start button ends the guide. Pressing start stores is_new_user as false and then passes
 * navigation to StartupRouter.
 */
package com.velritia.panda;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.common.tools.SharedPrefs;
import com.velritia.panda.module.common.user.StartupRouter;

/**
 * 新用户引导页：看完引导后不再显示，进入登录或首页
 */
public class GuideActivity extends BaseActivity {
    /**
     * Page images in display order; the array length sets the page count.
     */
    private static final int[] PAGES = {R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3};

    @BindView(R.id.guide_vp)
    ViewPager guideVp;

    @BindView(R.id.guide_start)
    View guideStart;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Binding must follow setContentView, since the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        guideVp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PAGES.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView page = new ImageView(container.getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                page.setImageResource(PAGES[position]);
                // The page must be added to the container here; ViewPager does not add it itself.
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes a page the pager no longer keeps.
                container.removeView((View) object);
            }
        });
    }

    @OnClick(R.id.guide_start)
    void start() {
        // The flag is written before routing starts.
        SharedPrefs.putBoolean2("is_new_user", false);
        new StartupRouter(this).route();
    }
}
