/*
 * ViewPager that pages vertically. Touch coordinates are swapped and scaled to the view size
 * before ViewPager sees them, so a vertical drag reads as a horizontal one. The page transformer
 * moves each page up or down instead of sideways.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 上下滑动翻页的ViewPager：页面按竖直方向排列，触摸事件的横竖坐标互换后交给ViewPager处理
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Swaps the event back, because a child that receives it next needs the real coordinates.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        if (width == 0 || height == 0) {
            // Before layout the size is zero and the scaling would divide by it, so the event is
            // left as it is.
            return ev;
        }
        // On a 1080×1920 view, a touch at (100, 960) becomes (540, about 177.8), so movement along
        // y turns into movement along x.
        float newX = (ev.getY() / height) * width;
        float newY = (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    /**
     * 抵消ViewPager的横向位移，改为按页序号竖直平移
     */
    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            if (position < -1 || position > 1) {
                // Pages more than one position away are made invisible.
                view.setAlpha(0f);
            } else {
                view.setAlpha(1f);
                // ViewPager shifts a page by position × width. This cancels that shift and moves
                // the page by position × height instead, so position 1 puts the next page one full
                // height below.
                view.setTranslationX(view.getWidth() * -position);
                view.setTranslationY(position * view.getHeight());
            }
        }
    }
}
