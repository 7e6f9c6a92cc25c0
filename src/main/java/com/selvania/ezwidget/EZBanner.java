/*
 * ViewPager that can advance its pages on a timer and wraps around its ends. createPageViews puts
 * copies of the last two elements in front of the full element list. The page listener jumps
 * without animation from an end copy to the matching real page, and setAdapter starts on the first
 * real element. The touch, window focus and detach callbacks start and stop a Timer. Its task
 * posts to the UI thread and moves one page forward only while nobody is touching the view and the
 * pager is idle.
 */
package com.selvania.ezwidget;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class EZBanner<T,V extends View> extends ViewPager {
    /**
     * Replaced on each startLoop, because a Timer cannot schedule new tasks once it has been
     * cancelled.
     */
    private Timer timer;
    /**
     * Mirrors the pager's scroll state, updated by onPageScrollStateChanged and read by the timer
     * and the delayed wrap check.
     */
    private int pageScrollState;
    /**
     * Zero means auto-advance is off; startLoop rejects any value below 1000 ms.
     */
    private int loopInterval;
    private boolean looping;
    private boolean userTouching;

    public EZBanner(Context context) {
        super(context);
        initBanner();
    }

    public EZBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBanner();
    }

    private void initBanner(){
        timer=new Timer();
        pageScrollState=SCROLL_STATE_IDLE;
        loopInterval=0;
        looping=false;
        userTouching=false;

        addOnPageChangeListener(new OnPageChangeListener(){

            int lastPosition;
            float lastOffset;
            int selectedPage;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // A falling offset means a leftward drag. With pages [B,C,A,B,C] (count 5),
                // reaching page 0 (B) jumps to page 3, the real B. Reaching the last page (C)
                // jumps to page 1, the same C.
                boolean leftScroll=lastOffset>positionOffset;
                lastPosition=position;
                if (leftScroll) {
                    lastPosition=(int) Math.ceil(lastPosition+positionOffset);
                    if(lastPosition==0){
                        setCurrentItem(getAdapter().getCount()-2,false);
                    }
                } else {
                    if(lastPosition==getAdapter().getCount()-1){
                        setCurrentItem(1,false);
                    }
                }
                lastOffset=positionOffset;
            }

            @Override
            public void onPageSelected(int position) {
                selectedPage=position;
                // After an automatic move onto the last page, a delayed check (2500 ms for a 3000
                // ms interval) jumps back to page 1 once the pager is idle, before the next tick.
                if( !userTouching && loopInterval>0){
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(pageScrollState==SCROLL_STATE_IDLE &&
                                    selectedPage==getAdapter().getCount()-1){
                                setCurrentItem(1,false);
                            }
                        }
                    },loopInterval-500);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                pageScrollState=state;
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Index 2 is the first real element, because createPageViews puts two copies in front.
        setCurrentItem(2);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (loopInterval == 0) {
            return super.dispatchTouchEvent(ev);
        } else {
            // A press pauses auto-advance and a release or cancel restarts it. The event is still
            // passed on, so paging by hand keeps working.
            switch (ev.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    userTouching = false;
                    startLoop();
                    break;
                case MotionEvent.ACTION_DOWN:
                    userTouching = true;
                    stopLoop();
                    break;
            }
            return super.dispatchTouchEvent(ev);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if(loopInterval==0)
            return;
        // Regaining focus restarts the loop only if it is not already running, so a second timer
        // is never scheduled.
        if(hasWindowFocus){
            if(looping)
                return;
            else
                startLoop();
        }else{
            stopLoop();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopLoop();
    }

    public void setLoopInterval(int loopInterval){
        this.loopInterval=loopInterval;
        startLoop();
    }

    public boolean isLooping(){
        return looping;
    }

    /**
     * Throws IllegalArgumentException below 1000 ms, even when called from touch or focus
     * handling. The first tick runs one full interval after the start.
     */
    private void startLoop(){
        if( loopInterval <1000){
            throw new IllegalArgumentException("Loop interval can not <1000");
        }
        if(looping)
            return;
        looping=true;
        timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the timer's background thread, so the page change is posted to
                // the view's UI thread.
                post(new Runnable() {
                    @Override
                    public void run() {
                        if(!userTouching && pageScrollState==SCROLL_STATE_IDLE){
                            setCurrentItem(getCurrentItem()+1,true);
                        }
                    }
                });
            }
        }, loopInterval, loopInterval);
        looping=true;
    }

    private void stopLoop(){
        looping=false;
        timer.cancel();
    }

    /**
     * With elements [A,B,C], i runs from 1 to 2 and adds B and C, then A, B and C follow, giving
     * [B,C,A,B,C]. The list needs at least two elements, or the index goes negative.
     */
    public List<V> createPageViews(List<T> elements, ViewFactory viewFactory){
        List views=new ArrayList<>();
        for (int i = elements.size()-2; i <elements.size(); i++) {
            views.add(viewFactory.createView(elements.get((i + elements.size()) % elements.size())));
        }
        for (T t:elements){
            views.add(viewFactory.createView(t));
        }
        return views;
    }

    public static class ViewListAdapter<V extends View> extends PagerAdapter{
        private List<V> views;

        public ViewListAdapter(List<V> views){
            this.views= views;
        }

        @Override
        public final int getCount() {
            return views.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(views.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view==object;
        }
    }

    /**
     * Builds one page view from one data element; createPageViews calls it once per page.
     */
    public interface ViewFactory<T,V extends View> {
        V createView(T data);
    }
}
