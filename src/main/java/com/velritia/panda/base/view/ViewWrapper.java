/*
 * Adapts a plain View to GestureView: the view itself is the content, and enabling or disabling
 * swipe switches its visibility between visible and gone. Touches are passed to its
 * dispatchTouchEvent.
 */
package com.velritia.panda.base.view;

import android.view.MotionEvent;
import android.view.View;

import app.ui.GestureView;

public class ViewWrapper implements GestureView {

    private View view;

    public ViewWrapper(View view) {
        this.view = view;
    }

    @Override public View getContentView() {
        return view;
    }

    @Override public void enableSwipe() {
        view.setVisibility(View.VISIBLE);
    }

    @Override public void disableSwipe() {
        view.setVisibility(View.GONE);
    }

    @Override public boolean dispatchTouch(MotionEvent ev) {
        return view.dispatchTouchEvent(ev);
    }
}
