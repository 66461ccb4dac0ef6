/*
 * Renders the pull-to-refresh header text from a state that the list pushes through stateChange,
 * together with an optional message. The message is used for the result states and for the
 * fallback Toast. draw picks the text for each state and returns true only while loading, when the
 * dot count comes from uptime. Any other unlisted state draws nothing and returns false. The
 * message is kept until the next stateChange replaces it.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.Toast;

import com.telvevio.uilibrary.zrc.widget.Headable;

/**
 * ZrcListView的下拉刷新头：按状态画出提示文字（下拉刷新 / 松开刷新 / 正在刷新… / 刷新结果），
 * 刷新中文字后的圆点循环变化
 */
public class CustomZrcHeader implements Headable {
    private static final long DOT_MS = 300;

    private final Context mContext;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeight;
    /**
     * State codes come from the implemented interface. The rest state falls to the default branch
     * and draws nothing.
     */
    private int mState = STATE_REST;
    /**
     * Caller-supplied result text. An empty value means the built-in success or failure wording is
     * shown.
     */
    private String mMsg;

    public CustomZrcHeader(Context context) {
        mContext = context;
        mHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50,
                context.getResources().getDisplayMetrics());
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public int getHeight() {
        return mHeight;
    }

    @Override
    public boolean draw(Canvas c, int tx, int ty, int layoutW, int layoutH) {
        String text;
        boolean animating = false;
        switch (mState) {
            case STATE_PULL:
                text = "下拉刷新";
                break;
            case STATE_RELEASE:
                text = "松开刷新";
                break;
            case STATE_LOADING:
                int dots = (int) (SystemClock.uptimeMillis() / DOT_MS % 4);
                text = "正在刷新" + "...".substring(0, dots);
                animating = true;
                break;
            case STATE_SUCCESS:
                text = resultText("刷新成功");
                break;
            case STATE_FAIL:
                text = resultText("刷新失败");
                break;
            default:
                return false;
        }
        // 文字在可见部分的底部居中，随下拉露出
        float baseline = ty + layoutH - (mHeight - mPaint.getTextSize()) / 2f;
        c.drawText(text, tx + layoutW / 2f, baseline, mPaint);
        return animating;
    }

    @Override
    public void stateChange(int newState, String msg) {
        mState = newState;
        mMsg = msg;
    }

    @Override
    public int getState() {
        return mState;
    }

    /**
     * 头部不可见时，调用方给出的结果信息以Toast提示
     */
    @Override
    public void toastResultInOtherWay(Context context, int mLastState) {
        if ((mLastState == STATE_SUCCESS || mLastState == STATE_FAIL) && !TextUtils.isEmpty(mMsg)) {
            // Falls back to the constructor's context when none is passed. Only a success or
            // failure last state with a non-empty message shows a Toast.
            Toast.makeText(context != null ? context : mContext, mMsg, Toast.LENGTH_SHORT).show();
        }
    }

    private String resultText(String defaultText) {
        return TextUtils.isEmpty(mMsg) ? defaultText : mMsg;
    }
}
