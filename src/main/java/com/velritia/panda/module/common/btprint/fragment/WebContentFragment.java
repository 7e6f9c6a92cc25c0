/*
 * Shows a page with a web view that loads a fixed page, a prompt text that starts hidden, and a
 * buy button. The buy button opens a fixed link through any app that handles VIEW intents.
 * PrintMainActivity shows or hides mTVPrompt when this page is selected or left.
 */
package com.velritia.panda.module.common.btprint.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.BaseWebView;
import ui.fragment.BaseFragment;

public class WebContentFragment extends BaseFragment {

    @BindView(R.id.wc_prompt)
    public TextView mTVPrompt;

    @BindView(R.id.wc_bwv)
    BaseWebView mWebView;

    @OnClick(R.id.wc_buy)
    void buy() {
        // An implicit ACTION_VIEW intent with a web Uri lets the system pick the app that opens
        // the link.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri contentUrl = Uri.parse("https://item.taobao.com/item.htm?spm=a1z10.1-c.w4004-15421447795.12.oN1Hbw&id=541475639812");
        intent.setData(contentUrl);
        startActivity(intent);
    }

    @Override
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web_content, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The web view is attached to the activity before loadUrl is called.
        mWebView.attachActivity(getActivity());
        mWebView.loadUrl("https://static-pages.example/pay/bluetooth.html");
        // The prompt starts hidden because page 0, not this page, is shown first. The page
        // listener makes it visible when this page is selected.
        mTVPrompt.setVisibility(View.GONE);
    }

}
