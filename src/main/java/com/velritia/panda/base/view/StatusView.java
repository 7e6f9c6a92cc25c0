/*
 * Drives a status overlay for loading states, wiring clicks on the container and content area to
 * the host's refresh hook and the operate button to its operate hook. The show methods switch the
 * overlay on or off and set the button and arrow. setMessage and setIconRes update the views and
 * also cache the values so showError can reapply them. The listener setters replace the stored
 * listeners, and showError registers the container and content ones again each time it runs.
 */
package com.velritia.panda.base.view;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velritia.panda.R;

import app.ui.BaseView;
import app.ui.StatusLayer;

public class StatusView implements StatusLayer {

    @BindView(R.id.vs_container) View mVContainer;
    @BindView(R.id.vs_arrow) ImageView mIVArrow;
    @BindView(R.id.vs_content) View mVContent;
    @BindView(R.id.vs_text) TextView mTVText;
    @BindView(R.id.vs_img) ImageView mIVImg;
    @BindView(R.id.vs_operate) Button mBtnOperate;
    /**
     * Cached text and icon for showError; an empty message or a 0 icon leaves that view unchanged.
     */
    private String message;
    private int imageRes;
    private View.OnClickListener containerClickListener;
    private BaseView host;
    private View.OnClickListener contentClickListener;
    private View.OnClickListener operateClickListener;

    public StatusView(View statusView, BaseView base) {
        ButterKnife.bind(this, statusView);
        this.host = base;
        initListeners();

    }

    private void initListeners() {
        message = "";
        imageRes = 0;
        containerClickListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                host.postRefresh();
            }
        };
        mVContainer.setOnClickListener(containerClickListener);

        // For events where dispatchTouch returns true, the container's own touch handling is
        // skipped, so its click listener may not fire.
        mVContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                return host.getGestureView().dispatchTouch(event);
            }
        });

        contentClickListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                host.postRefresh();
            }
        };
        mVContent.setOnClickListener(contentClickListener);

        operateClickListener = new View.OnClickListener() {
            @Override public void onClick(View v) {
                host.postOperate();
            }
        };
        mBtnOperate.setOnClickListener(operateClickListener);
    }

    @Override public StatusLayer setContentView(final View contentView) {
        // Posted so it runs after layout, when positions and measured height are known. The
        // overlay's top margin becomes the content view's bottom minus the gesture content's top,
        // both in window coordinates: content at y 200 with height 100 and gesture content at y 50
        // give 250. The container's layout params must be FrameLayout params or the cast throws.
        mVContainer.post(new Runnable() {
            @Override public void run() {
                int[] locations = new int[2];
                contentView.getLocationInWindow(locations);
                int[] loads = new int[2];
                host.getGestureView().getContentView().getLocationInWindow(loads);
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mVContainer.getLayoutParams();
                params.topMargin = locations[1] + contentView.getMeasuredHeight() - loads[1];
                mVContainer.setLayoutParams(params);
            }
        });
        return this;
    }

    @Override public StatusLayer showNetworkError() {
        // Each of these four methods calls postEmpty first. showError then runs with the cached
        // message and icon, the new ones overwrite them, and the button and arrow end hidden.
        host.postEmpty();
        return showError()
                .setMessage("无网络")
                .setIconRes(R.drawable.ic_net_disable)
                .showNoData()
                .hide();
    }

    @Override public StatusLayer showTimeout() {
        host.postEmpty();
        return showError()
                .setMessage("加载超时")
                .setIconRes(R.drawable.ic_net_timeout)
                .showNoData()
                .hide();
    }

    @Override public StatusLayer showOffline() {
        host.postEmpty();
        return showError()
                .setMessage("网络异常")
                .setIconRes(R.drawable.ic_net_err)
                .showNoData()
                .hide();
    }

    @Override public StatusLayer showEmpty() {
        host.postEmpty();
        return showError()
                .setMessage("无记录")
                .setIconRes(R.drawable.ic_no_data)
                .showNoData()
                .hide();
    }

    @Override public StatusLayer showError() {
        // Shows the overlay with the operate button and arrow hidden; listeners are reattached so
        // ones replaced by setRetryListener or setActionListener take effect.
        mVContainer.setVisibility(View.VISIBLE);
        mVContent.setVisibility(View.VISIBLE);
        showNoData();
        hide();
        if (!TextUtils.isEmpty(message)) {
            mTVText.setText(message);
        }
        if (imageRes != 0) {
            mIVImg.setImageResource(imageRes);
        }
        mVContainer.setOnClickListener(containerClickListener);
        mVContent.setOnClickListener(contentClickListener);
        return this;
    }

    @Override public StatusLayer showContent() {
        mVContainer.setVisibility(View.GONE);
        mVContent.setVisibility(View.GONE);
        showNoData();
        hide();
        return this;
    }

    @Override public StatusLayer setMessage(String message) {
        // The text view is null once the binding is cleared; the message is still cached for a
        // later showError.
        if (mTVText != null) {
            mTVText.setText(message);
        }
        this.message = message;
        return this;
    }

    @Override public StatusLayer setIconRes(int res) {
        if (mIVImg != null) {
            mIVImg.setImageResource(res);
        }
        this.imageRes = res;
        return this;
    }

    @Override public StatusLayer showEmptyPage() {
        // Only the button's visibility changes; showError and showContent hide it again through
        // showNoData.
        mBtnOperate.setVisibility(View.VISIBLE);
        return this;
    }

    @Override public StatusLayer showNoData() {
        mBtnOperate.setVisibility(View.GONE);
        return this;
    }

    @Override public StatusLayer setActionText(String action) {
        mBtnOperate.setText(action);
        return this;
    }

    @Override public StatusLayer showRetry() {
        mIVArrow.setVisibility(View.VISIBLE);
        return this;
    }

    @Override public StatusLayer hide() {
        mIVArrow.setVisibility(View.GONE);
        return this;
    }

    /**
     * Replaces the content area's click handler, which starts as host.postRefresh.
     */
    @Override public StatusLayer setRetryListener(View.OnClickListener listener) {
        if (mVContent != null) {
            mVContent.setOnClickListener(listener);
        }
        this.contentClickListener = listener;
        return this;
    }

    /**
     * Replaces the container's click handler, which starts as host.postRefresh; the touch
     * forwarding set in initListeners stays.
     */
    @Override public StatusLayer setActionListener(View.OnClickListener listener) {
        if (mVContainer != null) {
            mVContainer.setOnClickListener(listener);
        }
        this.containerClickListener = listener;
        return this;
    }

    /**
     * Replaces the operate button's handler, which starts as host.postOperate; showError does not
     * reattach this one.
     */
    @Override public StatusLayer setEmptyListener(View.OnClickListener listener) {
        if (mBtnOperate != null) {
            mBtnOperate.setOnClickListener(listener);
        }
        this.operateClickListener = listener;
        return this;
    }

}
