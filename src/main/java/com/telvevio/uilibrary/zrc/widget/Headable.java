/*
 * Header contract: its height, canvas drawing, and the six STATE_ codes, set with a message
 * through stateChange and read through getState.
 */
package com.telvevio.uilibrary.zrc.widget;

import android.content.Context;
import android.graphics.Canvas;

public interface Headable {

    static final int STATE_REST = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_SUCCESS = 2;
    static final int STATE_FAIL = 3;
    /**
     * 提示下拉刷新
     */
    static final int STATE_PULL = 4;
    /**
     * 提示松开刷新
     */
    static final int STATE_RELEASE = 5;


    int getHeight();

    boolean draw(Canvas c, int tx, int ty, int layoutW, int layoutH);

    void stateChange(int newState, String msg);
    int getState();
    void toastResultInOtherWay(Context context, int mLastState);
}
