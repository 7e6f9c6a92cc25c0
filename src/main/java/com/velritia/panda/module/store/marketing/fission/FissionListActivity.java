/*
 * Hosts the three fission tabs (waiting, ongoing and ended) in a ViewPager linked to a
 * LineIndicator, and opens on the ongoing tab. The right-hand title action starts face-value
 * selection with no extras, so that screen gets no campaign and a false enter_fission_list.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.selvania.svpindicator.LineIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 裂变活动列表: 未开始/进行中/已结束
 */
public class FissionListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fission_list);
        setTitleWithRightText("裂变营销", "新建", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getBaseContext(), FissionFaceValueActivity.class));
            }
        });

        LineIndicator indicator = (LineIndicator) findViewById(R.id.fl_indicator);
        ViewPager vp = (ViewPager) findViewById(R.id.fl_vp);
        // The fragments are built once here, and getItem returns them by position instead of
        // creating new ones.
        final List<Fragment> fragments = new ArrayList<>();
        fragments.add(new FissionWaitingFragment());
        fragments.add(new FissionOngoingFragment());
        fragments.add(new FissionEndedFragment());
        // A limit of 3 keeps all three pages alive while swiping, so each tab keeps its loaded
        // list and its EventBus subscription.
        vp.setOffscreenPageLimit(3);
        vp.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        indicator.setViewPager(vp);
        // Index 1 is FissionOngoingFragment in the list above.
        vp.setCurrentItem(1);
    }
}
