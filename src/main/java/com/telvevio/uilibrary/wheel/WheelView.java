package com.telvevio.uilibrary.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telvevio.uilibrary.R;
import com.telvevio.uilibrary.wheel.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel: the rows of a WheelViewAdapter, the current one in the middle between
 * two lines. Dragging turns the wheel row by row and a tap on a row above or below the middle
 * turns it there; every change of the current row is reported to the changing listeners.
 */
public class WheelView extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 5;

    private WheelViewAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    /** Holds the row views around the current row, from firstShown on. */
    private final LinearLayout itemsLayout;
    private int firstShown;
    private int itemHeight;
    /** How far the rows are dragged off their rest position, within half a row. */
    private int scrollingOffset;

    private final Paint linePaint = new Paint();
    private final int touchSlop;
    private float downY;
    private float lastY;
    private boolean dragging;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(ContextCompat.getColor(context, R.color.uilibrary_wheel_line));
        linePaint.setStrokeWidth(getResources().getDimension(R.dimen.uilibrary_wheel_line_width));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * Shows the rows of adapter. The current index is kept; callers set it again as needed.
     */
    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        invalidateWheel(true);
    }

    /**
     * How many rows the wheel is tall.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Moves the wheel to index. An index outside the adapter's rows, or an empty wheel, changes
     * nothing; a new index is reported to the changing listeners as (old, new).
     */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0 || index < 0 || index >= count || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        scrollingOffset = 0;
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, old, currentItem);
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * Redraws the rows; with clearCaches the row views are made anew by the adapter.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            itemsLayout.removeAllViews();
        }
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                : MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.AT_MOST);
        buildItems(childWidthSpec);
        int width = resolveSize(Math.max(itemsLayout.getMeasuredWidth(), getSuggestedMinimumWidth()), widthMeasureSpec);
        int height = resolveSize(itemHeight * visibleItems, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        buildItems(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY));
        if (itemHeight == 0) {
            return;
        }
        int centerTop = (getHeight() - itemHeight) / 2;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.translate(0, centerTop - (currentItem - firstShown) * itemHeight + scrollingOffset);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
        canvas.drawLine(0, centerTop + itemHeight, getWidth(), centerTop + itemHeight, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                lastY = downY;
                dragging = false;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    scrollBy((int) (event.getY() - lastY));
                }
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging && itemHeight > 0) {
                    float fromCenter = event.getY() - getHeight() / 2f;
                    int rows = Math.round(fromCenter / itemHeight);
                    int target = Math.max(0, Math.min(itemsCount() - 1, currentItem + rows));
                    setCurrentItem(target);
                }
                scrollingOffset = 0;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                scrollingOffset = 0;
                invalidate();
                return true;
            default:
                return true;
        }
    }

    /**
     * Drags the rows by dy pixels (down is positive); each half row passed moves the current row
     * by one. The ends stop the wheel half a row past the first or last row.
     */
    private void scrollBy(int dy) {
        if (itemHeight == 0) {
            return;
        }
        scrollingOffset += dy;
        int half = itemHeight / 2;
        int target = currentItem;
        while (scrollingOffset > half && target > 0) {
            target--;
            scrollingOffset -= itemHeight;
        }
        while (scrollingOffset < -half && target < itemsCount() - 1) {
            target++;
            scrollingOffset += itemHeight;
        }
        scrollingOffset = Math.max(-half, Math.min(half, scrollingOffset));
        int offset = scrollingOffset;
        setCurrentItem(target);
        scrollingOffset = offset;
        invalidate();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Fills itemsLayout with the rows from half a wheel above the current row to half a wheel
     * below it (plus one each side for dragging), reusing the row views already there, and lays
     * it out. Sets itemHeight from the first row.
     */
    private void buildItems(int widthSpec) {
        if (viewAdapter == null) {
            itemsLayout.removeAllViews();
            itemHeight = 0;
            return;
        }
        int half = visibleItems / 2 + 1;
        firstShown = currentItem - half;
        int last = currentItem + half;
        int slot = 0;
        for (int index = firstShown; index <= last; index++, slot++) {
            View cached = slot < itemsLayout.getChildCount() ? itemsLayout.getChildAt(slot) : null;
            View row = null;
            if (index >= 0 && index < viewAdapter.getItemsCount()) {
                row = viewAdapter.getItem(index, cached, itemsLayout);
            }
            if (row == null) {
                row = viewAdapter.getEmptyItem(cached, itemsLayout);
            }
            if (row != cached) {
                if (cached != null) {
                    itemsLayout.removeViewAt(slot);
                }
                if (row.getParent() != null) {
                    ((ViewGroup) row.getParent()).removeView(row);
                }
                itemsLayout.addView(row, slot);
            }
        }
        while (itemsLayout.getChildCount() > slot) {
            itemsLayout.removeViewAt(itemsLayout.getChildCount() - 1);
        }
        itemsLayout.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        itemsLayout.layout(0, 0, itemsLayout.getMeasuredWidth(), itemsLayout.getMeasuredHeight());
        itemHeight = itemsLayout.getChildCount() > 0 ? itemsLayout.getChildAt(0).getMeasuredHeight() : 0;
    }
}
