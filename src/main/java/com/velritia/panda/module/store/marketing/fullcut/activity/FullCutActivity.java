/*
 * Shows three fragments in a swipeable pager with a line indicator under a title bar whose
 * right-hand "新建" action opens FullCutAddOrUpdateActivity. setupViewPager builds the fragment list
 * once, hands it to a FragmentPagerAdapter and then selects the middle page.
 */
package com.velritia.panda.module.store.marketing.fullcut.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import fullcut.fragment.FullCutEndFragment;
import fullcut.fragment.FullCutInFragment;
import fullcut.fragment.FullCutNoFragment;
import com.selvania.svpindicator.LineIndicator;

import java.util.ArrayList;
import java.util.List;

public class FullCutActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_cut);

        setupViewPager();
        // The intent carries no "full_cut" extra, so FullCutAddOrUpdateActivity finds a null
        // fullCut and opens in add mode with one blank row.
        setTitleWithRightText("满即减", "新建", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getBaseContext(), FullCutAddOrUpdateActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupViewPager() {
        LineIndicator indicator = (LineIndicator) findViewById(R.id.fc_indicator);
        ViewPager vp = (ViewPager) findViewById(R.id.fc_vp);

        List<Fragment> fcFragments = new ArrayList<>();
        fcFragments.add(new FullCutNoFragment());
        fcFragments.add(new FullCutInFragment());
        fcFragments.add(new FullCutEndFragment());

        // With three pages and a limit of 3, every page stays within the limit of whichever page
        // is shown, so no page's view is torn down while swiping.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(new FullCutPagerAdapter(getSupportFragmentManager(), fcFragments));

        indicator.setViewPager(vp);
        // Index 1 is the FullCutInFragment, so the screen opens on the middle page.
        vp.setCurrentItem(1);
    }

    /**
     * Serves the fixed fragment list by position. FragmentPagerAdapter only calls getItem when the
     * FragmentManager holds no fragment for that position yet.
     */
    private class FullCutPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        FullCutPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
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
}
