/*
 * Single-line text view that draws its text itself and slides it from the right edge to past the
 * left edge in a loop. Attaching to a window starts the animation after 2000 ms. The animator
 * writes scrollX on every frame and invalidates, and onDraw paints the text at that offset.
 * Detaching clears the scrolling flag, and the next animation frame then cancels the animator.
 */
package com.selvania.ezwidget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

public class EZMarqueeTextView extends AppCompatTextView {
    private ValueAnimator animator;
    private int scrollX;
    private boolean scrolling;

    public EZMarqueeTextView(Context context) {
        super(context);
        init();
    }

    public EZMarqueeTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EZMarqueeTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        scrollX=0;
        scrolling=true;
        setSingleLine(true);
        // onDraw paints with getPaint() directly, so the paint is given the text color once here;
        // later color changes are not picked up here.
        getPaint().setColor(getCurrentTextColor());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scrolling=true;
        postDelayed(new Runnable() {
            @Override
            public void run() {
                startScroll();
            }
        },2000);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopScroll();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The superclass draw is skipped, so only the raw text is painted, at scrollX on the
        // normal baseline.
        canvas.drawText(getText().toString(), scrollX, getBaseline(), getPaint());
    }

    private void startScroll(){
        if(animator !=null && animator.isStarted())
            animator.cancel();
        int textWidth=(int) getPaint().measureText(getText().toString());
        // Integer division runs first, giving about 120 pixels per second in whole seconds. A
        // width of 600 and text of 300 give 900/120 = 7, so 7000 ms, and a sum below 120 gives 0.
        int duration=(getMeasuredWidth()+textWidth)/120*1000;
        animator=new ValueAnimator();
        // Starts with the text just off the right edge and ends with it fully past the left edge.
        animator.setIntValues(getMeasuredWidth(),-textWidth);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollX =(Integer)animation.getAnimatedValue();
                postInvalidate();
                if(!scrolling){
                    animator.cancel();
                }
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    private void stopScroll(){
        scrolling=false;
    }
}
