/*
 * Hosts a vertically paged screen with two pages: WebTitleFragment on page 0 and
 * WebContentFragment on page 1. The adapter creates both fragments and keeps the activity's two
 * fields pointing at the instances actually in use. Each time a page is selected, the prompt text
 * of that page is shown and the prompt text of the other page is hidden.
 */
package com.velritia.panda.module.common.btprint.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.module.common.btprint.fragment.WebContentFragment;
import com.velritia.panda.module.common.btprint.fragment.WebTitleFragment;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class PrintMainActivity extends BaseActivity {

    @BindView(R.id.bm_vvp)
    VerticalViewPager mVVP;

    /**
     * First assigned in the adapter constructor, then replaced in instantiateItem by the instance
     * the FragmentManager really shows. The page listener reads this field.
     */
    private WebTitleFragment webTitleFragment;

    private WebContentFragment webContentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_btp_main);
        ButterKnife.bind(this);
        setTitleWithBack("蓝牙小票机");
        setupViewPager();
    }

    private void setupViewPager() {
        mVVP.setAdapter(new FragmentAdapter(getSupportFragmentManager()));
        // Each fragment's mTVPrompt must already be bound when a page is selected; the listener
        // assumes this.
        mVVP.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // The pager has exactly two pages, so 0 and 1 are the only positions it reports.
                if (position == 0) {
                    webTitleFragment.mTVPrompt.setVisibility(View.VISIBLE);
                    webContentFragment.mTVPrompt.setVisibility(View.GONE);
                } else if (position == 1) {
                    webTitleFragment.mTVPrompt.setVisibility(View.GONE);
                    webContentFragment.mTVPrompt.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }
        });
    }

    private class FragmentAdapter extends FragmentPagerAdapter {

        private List<Fragment> fragments = new ArrayList<>();

        FragmentAdapter(FragmentManager fm) {
            super(fm);
            // The order in which fragments are added sets the page order: index 0 is the title
            // page and index 1 is the content page.
            fragments.add(webTitleFragment = new WebTitleFragment());
            fragments.add(webContentFragment = new WebContentFragment());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        /**
         * FragmentPagerAdapter's own instantiateItem may return a fragment that the
         * FragmentManager already holds, for example one restored after the activity was
         * recreated. Reassigning the fields here keeps the page listener working on the fragments
         * that are on screen, not on the unused ones created in the constructor.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (position == 0) {
                webTitleFragment = (WebTitleFragment) item;
            } else if (position == 1) {
                webContentFragment = (WebContentFragment) item;
            }
            return item;
        }

    }

}
