/*
 * setListener creates an instance whose global-layout callback on the decor view keeps a baseline
 * visible height. Each layout pass compares the window's visible frame with that baseline and
 * reports only large jumps. The instance stays reachable through the callback registered with the
 * view tree observer.
 */
package com.telvevio.doctorcareapp.view.workspace.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘弹出、收起的监听：观察窗口根视图的可见高度，变化超过200像素视为键盘弹出或收起
 */
public class SoftKeyBoardListener {
    private static final int CHANGE_MIN_PX = 200;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private final View rootView;
    private int rootViewVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect r = new Rect();
            rootView.getWindowVisibleDisplayFrame(r);
            int visibleHeight = r.height();
            // The first pass only records the baseline and reports nothing.
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            // This also covers any pass that runs while the listener is still null.
            if (rootViewVisibleHeight == visibleHeight || listener == null) {
                return;
            }
            // E.g. a baseline of 1920 and a visible height of 1100 report keyBoardShow(820) and
            // make 1100 the baseline. A change of 200 px or less is ignored and the baseline is
            // kept.
            if (rootViewVisibleHeight - visibleHeight > CHANGE_MIN_PX) {
                listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                rootViewVisibleHeight = visibleHeight;
            } else if (visibleHeight - rootViewVisibleHeight > CHANGE_MIN_PX) {
                listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    /**
     * 为该Activity的窗口注册监听，context须为Activity
     */
    public static void setListener(Context context, OnSoftKeyBoardChangeListener listener) {
        // A context that is not an Activity makes this cast throw ClassCastException.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener((Activity) context);
        softKeyBoardListener.listener = listener;
    }
}
