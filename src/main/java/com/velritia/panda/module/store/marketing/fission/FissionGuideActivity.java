/*
 * First-run guide for fission marketing. Its next button, which is hidden when the display_next
 * extra is false, opens face-value selection with enter_fission_list set, then finishes the guide
 * so that Back does not return to it.
 */
package com.velritia.panda.module.store.marketing.fission;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;

/**
 * 裂变活动-首次引导
 */
public class FissionGuideActivity extends BaseActivity {

    @BindView(R.id.fg_next) Button fgNext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fission_guide);
        ButterKnife.bind(this);
        setTitleWithBack("裂变营销");
        // The button stays visible unless a caller explicitly passes display_next=false.
        fgNext.setVisibility(getIntent().getBooleanExtra("display_next", true) ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.fg_next)
    public void onViewClicked() {
        Intent intent = new Intent(this, FissionFaceValueActivity.class);
        intent.putExtra("enter_fission_list", true);
        startActivity(intent);
        finish();
    }
}
