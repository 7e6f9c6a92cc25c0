/*
 * Host contract a presenter drives: fragment operations, loading indicator, two HTTP requesters,
 * handler and lazily built title bar, gesture view and status layer.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.velritia.panda.common.client.http.HttpRequester;

public interface BaseView {

    Handler getHandler();

    void addFragment(int id, Fragment fragment);

    void addFragmentWithOptions(int id, Fragment fragment, boolean addToBackStack, boolean commitAllowingStateLoss);

    void replaceFragment(Fragment fragment);

    void removeFragment(Fragment fragment);

    Context getContext();

    void showLoading();

    void hideLoading();

    HttpRequester getHttpClient();

    HttpRequester getFallbackHttpClient();

    /**
     * In BaseFragment and BaseDialogFragment this pops the back stack immediately and returns
     * whether anything was popped, so calling it changes navigation; LoadingDialog returns false.
     */
    boolean isPageVisible();

    void popBackStack();

    void postRefresh();

    void postEmpty();

    void postOperate();

    TitleBar getTitleBar();

    GestureView getGestureView();

    StatusLayer getStatusLayer();

}
