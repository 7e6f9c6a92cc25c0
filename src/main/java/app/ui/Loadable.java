/*
 * Contract for views that show, hide and retry an error.
 */
package app.ui;

public interface Loadable {

    void onRetry();

    void showError(String msg);

    void hideError();

}
