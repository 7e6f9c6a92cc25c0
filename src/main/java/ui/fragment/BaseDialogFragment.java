/*
 * A DialogFragment base that implements BaseView. The constructor fixes the style, onCreateDialog
 * sets the window animation, and onViewCreated binds views with ButterKnife, makes a tap on the
 * root view dismiss the dialog, and creates the handler, progress dialog and both HTTP requesters.
 * Those members stay null until onViewCreated runs, so postTask and the loading methods depend on
 * that order. Fragment-management and post callbacks are empty, and title bar, gesture view and
 * status layer return null.
 */
package ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

import com.velritia.panda.base.widget.ProgressDialog;
import com.velritia.panda.common.client.http.DefaultHttpRequester;
import com.velritia.panda.common.client.http.ExtendedHttpRequester;
import com.velritia.panda.common.client.http.HttpRequester;

import app.ui.BaseView;
import app.ui.GestureView;
import app.ui.StatusLayer;
import app.ui.TitleBar;

public class BaseDialogFragment extends DialogFragment implements BaseView {

    private Handler handler;

    private ProgressDialog progressDialog;

    private HttpRequester httpClient;

    private HttpRequester fallbackHttpClient;

    /**
     * 初始化Fragment样式
     */
    public BaseDialogFragment() {
        super();
        setStyle(1, com.velritia.panda.R.style.Dialog_Fragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding runs after super so annotated fields resolve against the view created for this
        // fragment.
        ButterKnife.bind(this, view);
        // Clicks on the root view itself dismiss the dialog; clicks that child views handle
        // themselves do not reach this listener.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Created on the thread running this callback, which is the main thread, so posted tasks
        // run there.
        handler = new Handler();
        progressDialog = new ProgressDialog(getContext());
        httpClient = new DefaultHttpRequester();
        fallbackHttpClient = new ExtendedHttpRequester();
    }

    /**
     * Throws rather than returning null when there is no view, before onCreateView returns one or
     * after the view is destroyed.
     */
    protected final View findView(int id) {
        if (getView() == null) {
            throw new NullPointerException("View have not init!");
        }
        return getView().findViewById(id);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        // Animations are set through the window's attributes; the check skips this when the dialog
        // has no window.
        if (window != null) {
            window.getAttributes().windowAnimations = com.velritia.panda.R.style.Dialog_FragmentAnim;
        }
        return dialog;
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
    public boolean isPageVisible() {
        // Pops the child back stack at once and returns whether an entry was popped; false when
        // the child stack is empty.
        return getChildFragmentManager().popBackStackImmediate();
    }

    @Override
    public void popBackStack() {
        // Queued pop of the child back stack, unlike the immediate pop in isPageVisible.
        getChildFragmentManager().popBackStack();
    }

    @Override
    public final void showLoading() {
        showLoadingMessage("");
    }

    public final void showLoadingMessage(CharSequence msg) {
        // Does nothing while already showing, so a new message is not applied to a visible
        // indicator.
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

    /**
     * 去主线程运行
     */
    public final void postTask(Runnable task) {
        // Requires onViewCreated to have run, because handler is assigned there.
        handler.post(task);
    }

    /**
     * 去主线程运行
     */
    public final void postTaskDelayed(Runnable task, long delayMillis) {
        // Same precondition as postTask; the task runs after delayMillis milliseconds.
        handler.postDelayed(task, delayMillis);
    }

    @Override
    public void addFragment(int id, Fragment fragment) {

    }

    @Override
    public void addFragmentWithOptions(int id, Fragment fragment, boolean addToBackStack, boolean commitAllowingStateLoss) {

    }

    @Override
    public void replaceFragment(Fragment fragment) {

    }

    @Override
    public void removeFragment(Fragment fragment) {

    }

    @Override
    public void postRefresh() {

    }

    @Override
    public void postEmpty() {

    }

    @Override
    public void postOperate() {

    }

    @Override
    public TitleBar getTitleBar() {
        return null;
    }

    @Override
    public GestureView getGestureView() {
        return null;
    }

    @Override
    public StatusLayer getStatusLayer() {
        return null;
    }

}
