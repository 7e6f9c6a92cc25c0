/*
 * Wraps a content view, forwards touch events and toggles swipe handling.
 */
package app.ui;

import android.view.MotionEvent;
import android.view.View;

public interface GestureView {

    View getContentView();

    boolean dispatchTouch(MotionEvent e);

    void enableSwipe();

    void disableSwipe();

}
