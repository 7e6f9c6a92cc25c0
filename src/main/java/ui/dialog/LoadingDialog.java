/*
 * A Dialog that meets BaseView only in part: it owns a progress dialog and two HTTP requesters,
 * all created in the constructor, while the fragment, navigation and post callbacks are empty and
 * the handler, title bar, gesture view and status layer accessors return null. A presenter given
 * this dialog as its view can issue requests through either requester and toggle the loading
 * indicator, but gets no navigation or layered UI from it.
 */
package ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.velritia.panda.R;
import com.velritia.panda.base.widget.ProgressDialog;
import com.velritia.panda.common.client.http.DefaultHttpRequester;
import com.velritia.panda.common.client.http.ExtendedHttpRequester;
import com.velritia.panda.common.client.http.HttpRequester;

import app.ui.BaseView;
import app.ui.GestureView;
import app.ui.StatusLayer;
import app.ui.TitleBar;

/**
 * 浮动加载
 */
public class LoadingDialog extends Dialog implements BaseView {

    private ProgressDialog progressDialog;

    private HttpRequester httpClient;

    private HttpRequester fallbackHttpClient;

    protected LoadingDialog(Context context) {
        // Defaults to the alert dialog style.
        this(context, R.style.Dialog_Alert);
    }

    protected LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Created eagerly, so the null checks in showLoading and hideLoading pass for any instance
        // built through these constructors.
        progressDialog = new ProgressDialog(context);
        httpClient = new DefaultHttpRequester();
        fallbackHttpClient = new ExtendedHttpRequester();
    }

    @Override
    public void showLoading() {
        // Skips show while already showing, so repeated calls do not stack indicators.
        if (progressDialog != null && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Cancels only a visible indicator, so calling hideLoading twice or before showLoading
        // does nothing.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.cancel();
        }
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
        // Returns false without touching any back stack.
        return false;
    }

    @Override
    public void popBackStack() {

    }

    @Override
    public Handler getHandler() {
        return null;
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
