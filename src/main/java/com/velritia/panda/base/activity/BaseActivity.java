/*
 * Base activity extended by SplashActivity and BaseWebViewActivity. It wraps each screen's layout
 * in a common frame and lazily inflates a title bar and a status layer from view stubs in that
 * frame. Through the BaseView interface it exposes a UI handler, two HTTP requesters, a loading
 * dialog and fragment helpers. setContentView must run before getTitleBar or getStatusLayer,
 * because both look up stubs in the frame it creates. Delayed work is posted on the window's decor
 * view, which is how SplashActivity runs its timers.
 */
package com.velritia.panda.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.velritia.panda.R;
import com.velritia.panda.base.view.ActionbarView;
import com.velritia.panda.base.view.StatusView;
import com.velritia.panda.base.view.ViewWrapper;
import com.velritia.panda.base.widget.ProgressDialog;
import com.velritia.panda.common.client.http.DefaultHttpRequester;
import com.velritia.panda.common.client.http.ExtendedHttpRequester;
import com.velritia.panda.common.client.http.HttpRequester;
import com.velritia.panda.module.common.push.PushHelper;
import com.umeng.analytics.MobclickAgent;

import app.ui.BaseView;
import app.ui.GestureView;
import app.ui.StatusLayer;
import app.ui.TitleBar;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Custom activity from which other activities should derive.
 */
public class BaseActivity extends SwipeBackActivity implements BaseView {
    /**
     * Frame inflated from activity_base in setContentView; it stays null until then and holds the
     * stubs and the R.id.content container.
     */
    private ViewGroup contentRoot;
    private Handler uiHandler;
    private ProgressDialog loadingDialog;
    private TitleBar actionBarView;
    private GestureView gestureView;
    private StatusLayer statusView;
    private HttpRequester httpRequester;
    private HttpRequester fallbackHttpRequester;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A no-argument Handler binds to the looper of the thread running onCreate, which is the
        // main thread for an activity.
        uiHandler = new Handler();

        loadingDialog = new ProgressDialog(this);
        // The user cannot dismiss the loading dialog; only hideLoading closes it.
        loadingDialog.setCancelable(false);

        // getHttpClient and getFallbackHttpClient return these same two instances for the whole
        // life of the activity.
        httpRequester = new DefaultHttpRequester();
        fallbackHttpRequester = new ExtendedHttpRequester();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 友盟
        MobclickAgent.onResume(this);
        // Only resume touches push; onPause only pauses analytics.
        PushHelper.resumePush(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 友盟
        MobclickAgent.onPause(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating without a parent means the root's layout_ attributes are ignored. The result
        // then goes through the View overload below.
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View contentView) {
        gestureView = new ViewWrapper(contentView);
        // contentView is used only as the source of layout params (attachToRoot is false), but the
        // cast means a content view that is not a ViewGroup throws ClassCastException here.
        contentRoot = (ViewGroup) LayoutInflater.from(this)
                .inflate(R.layout.activity_base, (ViewGroup) contentView, false);
        ViewGroup decorContentView = (ViewGroup) contentRoot.findViewById(R.id.content);
        // Index 0 puts the screen's view first in the content container, so it draws beneath any
        // children the frame already has there.
        decorContentView.addView(contentView, 0);
        super.setContentView(contentRoot);
        // Every setContentView call plays the slide-in-from-right transition, and finish plays the
        // reverse.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public final Handler getHandler() {
        return uiHandler;
    }

    @Override
    public HttpRequester getHttpClient() {
        return httpRequester;
    }

    @Override
    public HttpRequester getFallbackHttpClient() {
        return fallbackHttpRequester;
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * 标题栏
     */
    @Override
    public TitleBar getTitleBar() {
        // A ViewStub can be inflated only once, so the wrapper is cached and later calls reuse it.
        // contentRoot must already exist, or this throws NullPointerException.
        if (actionBarView == null) {
            ViewStub viewStub = (ViewStub) contentRoot.findViewById(R.id.va);
            viewStub.inflate();
            actionBarView = new ActionbarView(contentRoot);
        }
        return actionBarView;
    }

    @Override
    public GestureView getGestureView() {
        return gestureView;
    }

    @Override
    public StatusLayer getStatusLayer() {
        // Same one-time lazy inflation as getTitleBar, using stub R.id.vs and giving the status
        // view this activity as well.
        if (statusView == null) {
            ViewStub viewStub = (ViewStub) contentRoot.findViewById(R.id.vs);
            viewStub.inflate();
            statusView = new StatusView(contentRoot, this);
        }
        return statusView;
    }

    @Override
    public final void addFragment(int containerViewId, Fragment fragment) {
        addFragmentWithTag(containerViewId, fragment, null, true, true);
    }

    @Override
    public void replaceFragment(Fragment fragment) {
        // Shows an existing fragment instead of swapping it in; nothing is added and no back-stack
        // entry is made.
        getSupportFragmentManager().beginTransaction()
                .show(fragment).commit();
    }

    @Override
    public void removeFragment(Fragment fragment) {
        // Hides instead of removing, so the fragment stays attached to the manager.
        getSupportFragmentManager().beginTransaction()
                .hide(fragment).commit();
    }

    @Override
    public boolean isPageVisible() {
        // Runs any pending fragment transactions synchronously and returns whether there were any
        // to run.
        return getSupportFragmentManager().executePendingTransactions();
    }

    @Override
    public void popBackStack() {
        getSupportFragmentManager().popBackStack();
    }

    @Override
    public final void addFragmentWithOptions(
            int containerViewId, Fragment fragment, boolean addToBackStack, boolean addTransition) {
        addFragmentWithTag(containerViewId, fragment, null, addToBackStack, addTransition);
    }

    /**
     * Shared path for addFragment (no tag, back stack and fade both on) and addFragmentWithOptions
     * (no tag).
     */
    public final void addFragmentWithTag(
            int containerViewId,
            Fragment fragment,
            String tag,
            boolean addToBackStack,
            boolean addTransition) {
        final FragmentTransaction fragmentTransaction = this
                .getSupportFragmentManager()
                .beginTransaction();
        if (addTransition) {
            // Fades in on enter and fades out on pop-exit; exit and pop-enter get no animation
            // (0).
            fragmentTransaction.setCustomAnimations(R.anim.alpha_in, 0, 0, R.anim.alpha_out);
        }
        fragmentTransaction.add(containerViewId, fragment, tag);
        if (addToBackStack) {
            // The back-stack entry has no name, so it can be popped by position but not by name.
            fragmentTransaction.addToBackStack((String) null);
        }
        // commitAllowingStateLoss does not throw after onSaveInstanceState, but a transaction
        // committed then may be lost if the activity is recreated.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void setTitleWithBack(String titleText) {
        getTitleBar().setTitle(titleText).getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setTitleWithRightText(String titleText, String rightText, View.OnClickListener listener) {
        TitleBar titleBar = getTitleBar().setTitleWithRight(titleText, rightText);
        titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getRightText().setOnClickListener(listener);
    }

    public void setTitleWithRightIcon(String titleText, int resId, View.OnClickListener listener) {
        TitleBar titleBar = getTitleBar().setTitleWithColor(titleText, resId);
        // The back arrow here only finishes. A later setOnClickListener on the same view replaces
        // this listener, as BaseWebViewActivity.initView does.
        titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.getRightIcon().setOnClickListener(listener);
    }

    public ImageView getLeftImage() {
        TitleBar actionBarView = getTitleBar();
        return actionBarView.getBackButton();
    }

    public TextView getTitleView() {
        TitleBar actionBarView = getTitleBar();
        return actionBarView.getCenterText();
    }

    public View getRightView() {
        // Prefers the right icon when the bar has one, otherwise the right text. Repeated
        // getTitleBar calls return the cached bar and do not inflate again.
        if (getTitleBar().getRightIcon() != null) {
            return getTitleBar().getRightIcon();
        } else
            return getTitleBar().getRightText();
    }

    @Override
    public final void showLoading() {
        showLoading("");
    }

    public final void showLoading(CharSequence message) {
        // A call while the dialog is already showing leaves the current message in place and
        // ignores the new one.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.setMessage(message);
            loadingDialog.show();
        }
    }

    @Override
    public final void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            // cancel closes the dialog even though it is not user-cancelable.
            loadingDialog.cancel();
        }
    }

    @Override
    public void postEmpty() {
    }

    @Override
    public void postOperate() {
    }

    @Override
    public void postRefresh() {
    }

    public final void postRunnable(Runnable action) {
        getWindow().getDecorView().post(action);
    }

    public final void postRunnableDelayed(Runnable action, int delayMillis) {
        // Runs on the decor view's message queue on the UI thread. removeRunnable cancels the
        // action only when given the same Runnable instance.
        getWindow().getDecorView().postDelayed(action, delayMillis);
    }

    public final void removeRunnable(Runnable action) {
        getWindow().getDecorView().removeCallbacks(action);
    }

    public final void finishWithDefaultDelay() {
        // Fixed 800 ms delay before finishDelayed closes the screen.
        finishDelayed(800);
    }

    public final void finishDelayed(int delayMillis) {
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The isFinishing check stops finish from running twice if the activity was
                // already finished during the delay.
                if (!isFinishing()) {
                    finish();
                }
            }
        }, delayMillis);
    }

    public final int getColorValue(int id) {
        return getResources().getColor(id);
    }

    public final String getStringValue(int resId) {
        return getString(resId);
    }

}
