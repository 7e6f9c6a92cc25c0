/*
 * Fluent contract for an overlay that switches a page between its content and status states such
 * as empty, error, network error, offline, timeout and retry; each setter returns the layer so
 * calls chain, and BaseFragment builds one lazily from a view stub.
 */
package app.ui;

import android.view.View;

public interface StatusLayer {

    /**
     * show content layer
     */
    StatusLayer showContent();

    /**
     * set image icon res
     */
    StatusLayer setIconRes(int resId);

    StatusLayer setRetryListener(View.OnClickListener listener);

    /**
     * set custom content view.
     */
    StatusLayer setContentView(View view);

    StatusLayer setMessage(String message);

    StatusLayer hide();

    StatusLayer setActionListener(View.OnClickListener listener);

    StatusLayer setActionText(String text);

    StatusLayer setEmptyListener(View.OnClickListener listener);

    StatusLayer showEmpty();

    StatusLayer showError();

    StatusLayer showNetworkError();

    StatusLayer showOffline();

    StatusLayer showEmptyPage();

    StatusLayer showNoData();

    StatusLayer showTimeout();

    StatusLayer showRetry();

}
