/*
 * Detects the soft keyboard from this root layout's own height, which shrinks and grows when the
 * window resizes for the keyboard. onSizeChanged keeps the height with the keyboard hidden in
 * mFullHeight and compares each new height against it. When the status or the keyboard height
 * changes, it calls the listener's show or hide method first and then keyBoardStatus.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 作为窗口根布局，根据自身高度的变化判断软键盘的弹出与收起（窗口随键盘调整大小时）
 */
public class SoftKeyBoardStatusView extends LinearLayout {
    public static final int KEYBOARD_HIDE = 0;
    public static final int KEYBOARD_SHOW = 1;
    /**
     * 高度变化超过该值（dp）才算键盘弹出或收起
     */
    private static final int CHANGE_MIN_DP = 100;

    /**
     * 软键盘状态监听
     */
    public interface SoftkeyBoardListener {
        void keyBoardVisable(int height);

        void keyBoardInvisable(int height);

        void keyBoardStatus(int status, int keyboardHeight, int oldStatus, int oldKeyboardHeight);
    }

    private SoftkeyBoardListener mListener;
    /**
     * Starts as hidden and changes only in onSizeChanged, never while the baseline is being reset.
     */
    private int mStatus = KEYBOARD_HIDE;
    private int mKeyboardHeight;
    /**
     * Height with the keyboard hidden. It is reset on the first layout and on any width change,
     * and raised whenever a hidden-state height is taller.
     */
    private int mFullHeight;

    public SoftKeyBoardStatusView(Context context) {
        super(context);
    }

    public SoftKeyBoardStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSoftKeyBoardListener(SoftkeyBoardListener listener) {
        mListener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Both cases only reset the baseline: mStatus stays as it was and the listener is not
        // called, because the old height no longer describes the hidden state.
        if (oldh == 0 || w != oldw) {
            // 首次布局或横竖屏变化：以当前高度为键盘收起时的高度
            mFullHeight = h;
            return;
        }
        // At density 3 the threshold is 300 px. With mFullHeight 1920 and h 1100, the difference
        // of 820 exceeds it, so the status becomes shown with keyboard height 820. A shrink within
        // the threshold falls to the hidden branch.
        int minChange = (int) (CHANGE_MIN_DP * getResources().getDisplayMetrics().density);
        int oldStatus = mStatus;
        int oldKeyboardHeight = mKeyboardHeight;
        if (mFullHeight - h > minChange) {
            mStatus = KEYBOARD_SHOW;
            mKeyboardHeight = mFullHeight - h;
        } else if (h >= mFullHeight - minChange) {
            mStatus = KEYBOARD_HIDE;
            mKeyboardHeight = 0;
            // Keeps the tallest hidden-state height, so a later small growth lifts the baseline.
            mFullHeight = Math.max(mFullHeight, h);
        }
        // Nothing is reported when neither the status nor the keyboard height changed, for example
        // a small resize while hidden.
        if (mListener == null || (oldStatus == mStatus && oldKeyboardHeight == mKeyboardHeight)) {
            return;
        }
        if (mStatus == KEYBOARD_SHOW) {
            mListener.keyBoardVisable(mKeyboardHeight);
        } else {
            // Passes the current layout height, not a keyboard height.
            mListener.keyBoardInvisable(h);
        }
        mListener.keyBoardStatus(mStatus, mKeyboardHeight, oldStatus, oldKeyboardHeight);
    }
}
