package com.telvevio.uilibrary.launcher.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off; pages then change only through setCurrentItem.
 */
public class KNoScrollViewPager extends ViewPager {

    private boolean noScroll = false;

    public KNoScrollViewPager(Context context) {
        super(context);
    }

    /**
     * true ignores every swipe (touches still reach the pages); false, the default, swipes as a
     * ViewPager does.
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }
}
