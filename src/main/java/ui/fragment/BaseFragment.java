/*
 * A Fragment base implementing BaseView that wraps each subclass's content in a shared frame.
 * onCreateView inflates the frame, asks createContentView for the subclass view, inserts it into
 * the content container and wraps it as the gesture view; the title bar and status layer are
 * inflated from view stubs in that frame on first access. onViewCreated then binds views, makes
 * the root consume touches, and creates the handler and a non-cancelable progress dialog. Fragment
 * operations go through the parent FragmentManager, and the title helpers wire the back button to
 * pop its back stack.
 */
package ui.fragment;

import android.annotation.TargetApi;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velritia.panda.R;
import com.velritia.panda.base.activity.BaseActivity;
import com.velritia.panda.base.view.ActionbarView;
import com.velritia.panda.base.view.ViewWrapper;
import com.velritia.panda.base.view.StatusView;
import com.velritia.panda.base.widget.ProgressDialog;
import com.velritia.panda.common.client.http.DefaultHttpRequester;
import com.velritia.panda.common.client.http.ExtendedHttpRequester;
import com.velritia.panda.common.client.http.HttpRequester;
import com.velritia.panda.common.tools.Logger;

import java.lang.reflect.Field;

import app.ui.BaseView;
import app.ui.GestureView;
import app.ui.StatusLayer;
import app.ui.TitleBar;

/**
 * Fragment基类
 */
public class BaseFragment extends Fragment implements BaseView {

    /**
     * Both requesters are created in the constructor, so they exist before the view does, unlike
     * the handler and progress dialog.
     */
    private HttpRequester httpClient;

    private HttpRequester fallbackHttpClient;

    private Handler handler;

    private ProgressDialog progressDialog;

    /**
     * Frame inflated in onCreateView; getTitleBar and getStatusLayer search it for their stubs, so
     * both need onCreateView to have run.
     */
    private ViewGroup rootView;

    /**
     * Null until getTitleBar first inflates it, then cached.
     */
    private TitleBar titleBar;

    private GestureView gestureView;

    /**
     * Null until getStatusLayer first inflates it, then cached.
     */
    private StatusLayer statusLayer;

    public BaseFragment() {
        httpClient = new DefaultHttpRequester();
        fallbackHttpClient = new ExtendedHttpRequester();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the fragment manager attaches the returned view.
        rootView = (ViewGroup) inflater.inflate(R.layout.fragment_base, container, false);

        ViewGroup contentView = (ViewGroup) rootView.findViewById(R.id.content);
        // Subclasses supply the page content by overriding createContentView; its result is added
        // to the frame.
        View view = createContentView(inflater, container, savedInstanceState);
        // Inserted as the first child of the content container, ahead of any views the frame
        // layout already places there.
        contentView.addView(view, 0);

        gestureView = new ViewWrapper(view);
        return rootView;
    }

    /**
     * Default delegates to Fragment.onCreateView; override this instead of onCreateView so the
     * content lands inside the frame.
     */
    public View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // Consuming every touch on the root keeps touches on this page from reaching views behind
        // it, which matters because addFragment stacks fragments with add rather than replacing
        // them.
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });
        handler = new Handler();
        progressDialog = new ProgressDialog(getContext());
        // Not cancelable, so the back key does not dismiss it; it closes through hideLoading.
        progressDialog.setCancelable(false);
    }

    @Override
    @TargetApi(19)
    public void onDetach() {
        super.onDetach();
        // Sets Fragment's private mChildFragmentManager field to null by reflection after detach;
        // this depends on that field existing in the support library in use, and a missing field
        // or denied access is rethrown unchecked from onDetach.
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public HttpRequester getHttpClient() {
        return httpClient;
    }

    @Override
    public HttpRequester getFallbackHttpClient() {
        return fallbackHttpClient;
    }

    @Override
    public TitleBar getTitleBar() {
        // On first call inflates the stub with id va and wraps the frame; a ViewStub leaves the
        // hierarchy once inflated, so the cached field is what prevents a second lookup from
        // finding nothing.
        if (titleBar == null) {
            ViewStub vs = (ViewStub) rootView.findViewById(R.id.va);
            vs.inflate();
            titleBar = new ActionbarView(rootView);
        }
        return titleBar;
    }

    @Override
    public GestureView getGestureView() {
        return gestureView;
    }

    @Override
    public StatusLayer getStatusLayer() {
        // Same lazy pattern with the stub with id vs; the fragment itself is passed to StatusView
        // along with the frame.
        if (statusLayer == null) {
            ViewStub vs = (ViewStub) rootView.findViewById(R.id.vs);
            vs.inflate();
            statusLayer = new StatusView(rootView, this);
        }
        return statusLayer;
    }

    @Override
    public void postRefresh() {
        // Only logs; subclasses override these post callbacks to react.
        Logger.logDebug("BaseFragment", "postRefresh");
    }

    @Override
    public void postEmpty() {
        Logger.logDebug("BaseFragment", "postEmpty");
    }

    @Override
    public void postOperate() {
        Logger.logDebug("BaseFragment", "postOperate");
    }

    @Override
    public final void addFragment(int id, Fragment fragment) {
        // Always adds to the back stack with the fade animations.
        commitFragment(id, fragment, null, true, true);
    }

    @Override
    public final void replaceFragment(Fragment fragment) {
        // Only shows a fragment that is already added; nothing is swapped in or out of a
        // container.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.show(fragment).commit();
    }

    @Override
    public final void removeFragment(Fragment fragment) {
        // Hides rather than removes, so the fragment stays added with its state.
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        ft.hide(fragment).commit();
    }

    @Override
    public final boolean isPageVisible() {
        // Pops the parent manager's back stack at once and returns whether an entry was popped;
        // the title back buttons call this.
        return getFragmentManager().popBackStackImmediate();
    }

    @Override
    public void popBackStack() {
        // Queued pop, unlike the immediate one in isPageVisible.
        getFragmentManager().popBackStack();
    }

    @Override
    public final void addFragmentWithOptions(int id, Fragment fragment, boolean addToBackStack, boolean commitAllowingStateLoss) {
        commitFragment(id, fragment, null, addToBackStack, commitAllowingStateLoss);
    }

    /**
     * The commitAllowingStateLoss flag only decides whether fade animations are set; the commit
     * below always uses commitAllowingStateLoss, so it does not throw after state is saved. With
     * the flag set, the fragment fades in on enter and fades out when popped, while the zeros mean
     * no animation for exit and pop-enter.
     */
    public final void commitFragment(int id, Fragment fragment, String tag, boolean addToBackStack, boolean commitAllowingStateLoss) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (commitAllowingStateLoss) {
            ft.setCustomAnimations(R.anim.alpha_in, 0, 0, R.anim.alpha_out);
        }
        ft.add(id, fragment, tag);
        if (addToBackStack) {
            // Null name gives an unnamed back stack entry, which one pop removes.
            ft.addToBackStack(null);
        }
        ft.commitAllowingStateLoss();
    }

    @Override
    public final void showLoading() {
        showLoadingMessage("");
    }

    public final void showLoadingMessage(CharSequence msg) {
        // Skips while already showing, so a new message is not applied to a visible indicator.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    @Override
    public final void hideLoading() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
    }

    public void setTitleWithBack(String title) {
        // The back button pops the back stack through isPageVisible and ignores the result, so
        // with an empty stack a tap does nothing.
        getTitleBar().setTitle(title).getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPageVisible();
            }
        });
    }

    public void setTitleWithRightAction(String title, String actionTitle, View.OnClickListener listener) {
        // Sets title and right text in one call, then attaches the caller's listener to the right
        // text.
        TitleBar titleBar = getTitleBar().setTitleWithRight(title, actionTitle);
        titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isPageVisible();
            }
        });
        titleBar.getRightText().setOnClickListener(listener);
    }

    public void setTitleWithRightIcon(String title, int icon, View.OnClickListener listener) {
        // Passes the icon through setTitleWithColor, then attaches the caller's listener to the
        // right icon.
        TitleBar titleBar = getTitleBar().setTitleWithColor(title, icon);
        titleBar.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isPageVisible();
            }
        });
        titleBar.getRightIcon().setOnClickListener(listener);
    }

    public ImageView getBackIcon() {
        return getTitleBar().getBackButton();
    }

    public TextView getCenterText() {
        return getTitleBar().getCenterText();
    }

    public View getRightView() {
        // Prefers the right icon and falls back to the right text only when the bar has no icon
        // view; each call reuses the cached title bar.
        return getTitleBar().getRightIcon() == null ?
                getTitleBar().getRightText() : getTitleBar().getRightIcon();
    }

    /**
     * 去主线程运行
     */
    protected final void postTask(Runnable task) {
        // Posts through the root view's queue rather than the handler, and drops the task silently
        // when there is no view.
        if (getView() != null) {
            getView().post(task);
        }
    }

    /**
     * 去主线程运行
     */
    protected final void postTaskDelayed(Runnable task, int delayMillis) {
        // Same as postTask, running the task after delayMillis milliseconds.
        if (getView() != null) {
            getView().postDelayed(task, delayMillis);
        }
    }

    /**
     * 获取颜色
     */
    public final int getResColor(int resId) {
        return getResources().getColor(resId);
    }

    /**
     * 获取string
     */
    public final String getResString(int resId) {
        return getResources().getString(resId);
    }

    /**
     * 获取BaseActivity
     */
    public BaseActivity getBaseActivity() {
        // Returns null when detached; the cast fails if the host activity is not a BaseActivity.
        return (BaseActivity) getActivity();
    }

    public View findViewById(int id) {
        View view = getView();
        // Returns null rather than throwing when there is no view, unlike findView in
        // BaseDialogFragment.
        return view == null ? null : view.findViewById(id);
    }

}
