/*
 * Wraps an inflated action bar layout as a TitleBar. ButterKnife binds its six child views and the
 * getters hand them out. The setters write title text, right text or right image, and return this
 * so calls can chain. showBackButton and hideBackButton restyle the whole bar and differ only in
 * the bar background.
 */
package com.velritia.panda.base.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;

import app.ui.TitleBar;

public class ActionbarView implements TitleBar {

    @BindView(R.id.actionbar_left) ImageView mIVLeft;
    @BindView(R.id.actionbar_left_text) TextView mTVLeftText;
    @BindView(R.id.actionbar_title) TextView mTVTitle;
    @BindView(R.id.actionbar_right_img) ImageView mIVRight;
    @BindView(R.id.actionbar_right_text) TextView mTVRight;
    @BindView(R.id.actionbar) RelativeLayout actionbar;

    /**
     * The view must contain all six bound ids; if any is missing, bind throws.
     */
    public ActionbarView(View view) {
        ButterKnife.bind(this, view);
        mTVLeftText.setVisibility(View.GONE);
    }

    @Override public ImageView getBackButton() {
        return mIVLeft;
    }

    @Override public TextView getTitleView() {
        // Returns the left text view, which the constructor hides, not the centred title that
        // setTitle writes; that one comes from getCenterText.
        return mTVLeftText;
    }

    @Override public TextView getCenterText() {
        return mTVTitle;
    }

    @Override public TextView getRightText() {
        return mTVRight;
    }

    @Override public ImageView getRightIcon() {
        return mIVRight;
    }

    @Override
    public RelativeLayout getRootLayout() {
        return actionbar;
    }

    @Override public TitleBar setTitle(String title) {
        mTVTitle.setText(title);
        return this;
    }

    @Override public TitleBar setTitleWithRight(String title, String rightTitle) {
        setTitle(title);
        mTVRight.setText(rightTitle);
        return this;
    }

    @Override
    public TitleBar setTitleWithColor(String title, int colorImgRes) {
        setTitle(title);
        mIVRight.setImageResource(colorImgRes);
        return this;
    }

    @Override public TitleBar showBackButton() {
        actionbar.setBackgroundResource(R.drawable.gradient_bg_red);
        mIVLeft.setImageResource(R.drawable.ic_back_white);
        mTVTitle.setTextColor(mTVTitle.getResources().getColor(R.color.text_white));
        mTVRight.setTextColor(mTVRight.getResources().getColor(R.color.text_white));
        return this;
    }

    /**
     * Sets the same back icon and white text as showBackButton, with a black background instead;
     * neither method changes the back image's visibility.
     */
    @Override public TitleBar hideBackButton() {
        actionbar.setBackgroundResource(R.color.black);
        mIVLeft.setImageResource(R.drawable.ic_back_white);
        mTVTitle.setTextColor(mTVTitle.getResources().getColor(R.color.text_white));
        mTVRight.setTextColor(mTVRight.getResources().getColor(R.color.text_white));
        return this;
    }
}
