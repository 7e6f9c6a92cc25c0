/*
 * Builds a three-page pager of message lists: payments, settlements and system messages. A
 * TabLayout is linked to it, and each tab takes its label from titles through the adapter's
 * getPageTitle.
 */
package com.velritia.panda.module.common.message;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velritia.panda.R;

import ui.fragment.BaseFragment;

/**
 * 消息：收款消息、结算消息、系统消息三页
 */
public class MessageFragment extends BaseFragment {

    public ViewPager messageVp;

    private final String[] titles = {"收款消息", "结算消息", "系统消息"};

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        messageVp = (ViewPager) view.findViewById(R.id.message_vp);
        // A limit equal to the page count keeps every page's fragment alive while swiping, so no
        // page is rebuilt when the user returns to it.
        messageVp.setOffscreenPageLimit(titles.length);
        messageVp.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position order must match titles: 0 is payments, 1 is settlements, and any other
                // position is system messages.
                switch (position) {
                    case 0:
                        return new GatheringMessageFragment();
                    case 1:
                        return new WithdrawalMessageFragment();
                    default:
                        return new ActiveMessageFragment();
                }
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Read by setupWithViewPager, which names each tab from this array.
                return titles[position];
            }
        });
        ((TabLayout) view.findViewById(R.id.message_tabs)).setupWithViewPager(messageVp);
        return view;
    }
}
