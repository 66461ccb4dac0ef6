package com.telvevio.uilibrary.zrc.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telvevio.uilibrary.R;

/**
 * A list with pull-to-refresh, load-more, item taps and sideways item slides.
 * <p>
 * The rows are shown by a ListView inside this view; the ListView attributes of the layout
 * (divider, selector, padding...) apply to it. Positions are adapter positions.
 * <ul>
 * <li>Pull to refresh (needs a Headable): pulling the list down at its top uncovers the header
 * (STATE_PULL, then STATE_RELEASE once it is fully out); letting go then starts a refresh
 * (STATE_LOADING) and runs the refresh OnStartListener. refresh() starts one in code. The caller
 * ends it with setRefreshSuccess, which shows STATE_SUCCESS in the header and folds it away, or,
 * when the header was pushed out of sight meanwhile, lets the header report the result its own
 * way (toastResultInOtherWay).</li>
 * <li>Load more: startLoadMore switches it on. When the last row comes into view the load-more
 * OnStartListener runs once and the Footable is drawn below the last row until
 * setLoadMoreSuccess; stopLoadMore switches it off (no further pages).</li>
 * </ul>
 */
public class ZrcListView extends FrameLayout {

    public interface OnStartListener {
        void onStart();
    }

    public interface OnItemClickListener {
        void onItemClick(ZrcListView parent, View view, int position, long id);
    }

    /**
     * A row swiped sideways; view is the row's view.
     */
    public interface OnItemSlideListener {
        void onItemSlideLeft(ZrcListView parent, View view, int position);

        void onItemSlideRight(ZrcListView parent, View view, int position);
    }

    /** How long a finished refresh shows its result before the header folds away. */
    private static final long RESULT_SHOW_MS = 800;
    private static final long FOLD_MS = 250;
    /** The header moves at half the finger's speed. */
    private static final float PULL_RESISTANCE = 2f;

    private static final int GESTURE_NONE = 0;
    private static final int GESTURE_PULL = 1;
    private static final int GESTURE_SLIDE = 2;

    private final InnerListView listView;
    private final int basePaddingBottom;
    private final int touchSlop;
    private final int slideDistance;

    private Headable header;
    private Footable footer;
    private OnStartListener onRefreshStartListener;
    private OnStartListener onLoadMoreStartListener;
    private OnItemClickListener onItemClickListener;
    private OnItemSlideListener onItemSlideListener;

    /** Height of the header strip uncovered above the list. */
    private int pullOffset;
    private boolean refreshing;
    private boolean loadMoreOn;
    private boolean loadingMore;
    private ValueAnimator pullAnimator;

    private int gesture = GESTURE_NONE;
    private float downX;
    private float downY;
    private int downPullOffset;
    private int downPosition = AdapterView.INVALID_POSITION;

    private final Runnable foldAfterResult = new Runnable() {
        @Override
        public void run() {
            if (!refreshing) {
                animatePullTo(0);
            }
        }
    };

    private final Runnable checkLoadMore = new Runnable() {
        @Override
        public void run() {
            checkLoadMore();
        }
    };

    public ZrcListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The list takes the layout's attributes; what concerns this view as a whole (id,
        // background, visibility, alpha, padding) stays with this view alone.
        listView = new InnerListView(context, attrs);
        listView.setId(View.NO_ID);
        listView.setBackground(null);
        listView.setVisibility(View.VISIBLE);
        listView.setAlpha(1f);
        listView.setClipToPadding(false);
        setPadding(0, 0, 0, 0);
        basePaddingBottom = listView.getPaddingBottom();
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        slideDistance = getResources().getDimensionPixelSize(R.dimen.uilibrary_zrc_slide_distance);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(ZrcListView.this, view, position, id);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                checkLoadMore();
            }
        });
    }

    public void setAdapter(ListAdapter adapter) {
        listView.setAdapter(adapter);
    }

    public void setHeadable(Headable header) {
        this.header = header;
        invalidate();
    }

    public void setFootable(Footable footer) {
        this.footer = footer;
        updateListPadding();
    }

    public void setOnRefreshStartListener(OnStartListener listener) {
        this.onRefreshStartListener = listener;
    }

    public void setOnLoadMoreStartListener(OnStartListener listener) {
        this.onLoadMoreStartListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnItemSlideListener(OnItemSlideListener listener) {
        this.onItemSlideListener = listener;
    }

    public void setSelection(int position) {
        listView.setSelection(position);
    }

    public int getFirstVisiblePosition() {
        return listView.getFirstVisiblePosition();
    }

    public Object getItemAtPosition(int position) {
        return listView.getItemAtPosition(position);
    }

    /**
     * A disabled list takes no taps, pulls or slides.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        listView.setEnabled(enabled);
    }

    /**
     * Starts a refresh as a released pull does: shows the loading header (if any) and runs the
     * refresh listener. Does nothing while a refresh is running.
     */
    public void refresh() {
        if (!refreshing) {
            startRefresh();
        }
    }

    public void setRefreshSuccess() {
        setRefreshSuccess(null);
    }

    /**
     * Ends the running refresh; msg is the header's result text (null: the header's own). Outside
     * a refresh it does nothing.
     */
    public void setRefreshSuccess(String msg) {
        endRefresh(Headable.STATE_SUCCESS, msg);
    }

    /**
     * Ends the running refresh with the header's failure state. Outside a refresh it does nothing.
     */
    public void setRefreshFail() {
        endRefresh(Headable.STATE_FAIL, null);
    }

    private void endRefresh(int state, String msg) {
        if (!refreshing) {
            return;
        }
        refreshing = false;
        if (header == null) {
            post(checkLoadMore);
            return;
        }
        header.stateChange(state, msg);
        if (pullOffset > 0) {
            invalidate();
            postDelayed(foldAfterResult, RESULT_SHOW_MS);
        } else {
            header.toastResultInOtherWay(getContext(), state);
            header.stateChange(Headable.STATE_REST, null);
        }
        post(checkLoadMore);
    }

    /**
     * Switches load-more on: from now on, reaching the last row asks for the next page.
     */
    public void startLoadMore() {
        loadMoreOn = true;
        updateListPadding();
        post(checkLoadMore);
    }

    /**
     * The requested page has arrived; the next one is asked for when the (new) last row is
     * reached.
     */
    public void setLoadMoreSuccess() {
        loadingMore = false;
        listView.invalidate();
        post(checkLoadMore);
    }

    /**
     * Switches load-more off (no further pages) and hides the footer.
     */
    public void stopLoadMore() {
        loadMoreOn = false;
        loadingMore = false;
        updateListPadding();
        listView.invalidate();
    }

    private void startRefresh() {
        refreshing = true;
        removeCallbacks(foldAfterResult);
        if (header != null) {
            header.stateChange(Headable.STATE_LOADING, null);
            animatePullTo(header.getHeight());
        }
        if (onRefreshStartListener != null) {
            onRefreshStartListener.onStart();
        }
    }

    private void checkLoadMore() {
        if (!loadMoreOn || loadingMore || refreshing || onLoadMoreStartListener == null) {
            return;
        }
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null || adapter.getCount() == 0
                || listView.getLastVisiblePosition() < adapter.getCount() - 1) {
            return;
        }
        loadingMore = true;
        listView.invalidate();
        final OnStartListener listener = onLoadMoreStartListener;
        // Not from inside the list's layout or scroll pass, where the caller's adapter changes
        // would land; a stopLoadMore in between (the page was the last) cancels the request.
        post(new Runnable() {
            @Override
            public void run() {
                if (loadMoreOn) {
                    listener.onStart();
                }
            }
        });
    }

    /**
     * Room under the last row for the footer while load-more is on.
     */
    private void updateListPadding() {
        int bottom = basePaddingBottom + (footer != null && loadMoreOn ? footer.getHeight() : 0);
        listView.setPadding(listView.getPaddingLeft(), listView.getPaddingTop(), listView.getPaddingRight(), bottom);
    }

    private boolean isListAtTop() {
        if (listView.getChildCount() == 0) {
            return true;
        }
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    private void setPullOffset(int offset) {
        pullOffset = offset;
        listView.setTranslationY(offset);
        invalidate();
    }

    private void animatePullTo(int target) {
        if (pullAnimator != null) {
            pullAnimator.cancel();
        }
        pullAnimator = ValueAnimator.ofInt(pullOffset, target);
        pullAnimator.setDuration(FOLD_MS);
        pullAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setPullOffset((Integer) animation.getAnimatedValue());
            }
        });
        if (target == 0) {
            pullAnimator.addListener(new AnimatorListenerAdapter() {
                private boolean cancelled;

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled && !refreshing && header != null) {
                        header.stateChange(Headable.STATE_REST, null);
                    }
                }
            });
        }
        pullAnimator.start();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downPullOffset = pullOffset;
                gesture = GESTURE_NONE;
                downPosition = listView.pointToPosition((int) ev.getX(), (int) (ev.getY() - listView.getTranslationY()));
                break;
            case MotionEvent.ACTION_MOVE:
                if (gesture == GESTURE_NONE) {
                    gesture = detectGesture(ev);
                    if (gesture == GESTURE_PULL) {
                        // The header follows the finger from here, without a jump by the slop.
                        if (pullAnimator != null) {
                            pullAnimator.cancel();
                        }
                        downPullOffset = pullOffset;
                        downY = ev.getY();
                    }
                }
                break;
            default:
                break;
        }
        return gesture != GESTURE_NONE;
    }

    private int detectGesture(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
            // Down at the top uncovers the header; up first folds a header already showing.
            if (header != null && !refreshing && dy > 0 && isListAtTop()) {
                return GESTURE_PULL;
            }
            if (pullOffset > 0 && dy < 0) {
                return GESTURE_PULL;
            }
        }
        if (onItemSlideListener != null && downPosition != AdapterView.INVALID_POSITION
                && Math.abs(dx) > touchSlop && Math.abs(dx) > 2 * Math.abs(dy)) {
            return GESTURE_SLIDE;
        }
        return GESTURE_NONE;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (gesture == GESTURE_PULL) {
                    movePull(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (gesture == GESTURE_PULL) {
                    finishPull();
                } else if (gesture == GESTURE_SLIDE) {
                    finishSlide(ev.getX() - downX);
                }
                gesture = GESTURE_NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (gesture == GESTURE_PULL) {
                    finishPull();
                }
                gesture = GESTURE_NONE;
                break;
            default:
                break;
        }
        return gesture != GESTURE_NONE;
    }

    private void movePull(float dy) {
        int limit = header != null ? 2 * header.getHeight() : pullOffset;
        int offset = Math.round(downPullOffset + dy / PULL_RESISTANCE);
        setPullOffset(Math.max(0, Math.min(limit, offset)));
        if (!refreshing && header != null) {
            int state = pullOffset >= header.getHeight() ? Headable.STATE_RELEASE : Headable.STATE_PULL;
            if (header.getState() != state) {
                header.stateChange(state, null);
            }
        }
    }

    private void finishPull() {
        if (header == null) {
            animatePullTo(0);
        } else if (refreshing) {
            // While loading, the header either stays fully out or folds away completely.
            animatePullTo(pullOffset * 2 >= header.getHeight() ? header.getHeight() : 0);
        } else if (header.getState() == Headable.STATE_RELEASE) {
            startRefresh();
        } else {
            animatePullTo(0);
        }
    }

    private void finishSlide(float dx) {
        if (Math.abs(dx) < slideDistance || onItemSlideListener == null) {
            return;
        }
        View row = listView.getChildAt(downPosition - listView.getFirstVisiblePosition());
        if (row == null) {
            return;
        }
        if (dx < 0) {
            onItemSlideListener.onItemSlideLeft(this, row, downPosition);
        } else {
            onItemSlideListener.onItemSlideRight(this, row, downPosition);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (header != null && pullOffset > 0) {
            int saved = canvas.save();
            canvas.clipRect(0, 0, getWidth(), pullOffset);
            boolean more = header.draw(canvas, 0, 0, getWidth(), pullOffset);
            canvas.restoreToCount(saved);
            if (more) {
                postInvalidateOnAnimation();
            }
        }
    }

    /**
     * The list itself; it draws the footer right below its last row.
     */
    private class InnerListView extends ListView {

        InnerListView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (footer == null || !loadMoreOn) {
                return;
            }
            ListAdapter adapter = getAdapter();
            if (adapter == null || adapter.getCount() == 0
                    || getLastVisiblePosition() != adapter.getCount() - 1 || getChildCount() == 0) {
                return;
            }
            int top = getChildAt(getChildCount() - 1).getBottom();
            boolean more = loadingMore
                    ? footer.draw(canvas, 0, top, getWidth(), footer.getHeight())
                    : footer.show(canvas, 0, top, getWidth(), footer.getHeight());
            if (more) {
                postInvalidateOnAnimation();
            }
        }
    }
}
