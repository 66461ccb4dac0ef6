/*
 * Draws the list footer text centred in the area it is handed. It switches between a loading
 * message with a cycling run of dots and an idle prompt. The footer height is fixed at 50dp
 * converted to pixels.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.TypedValue;

import com.telvevio.uilibrary.zrc.widget.Footable;

/**
 * ZrcListView的加载更多脚：加载中画“正在加载…”（圆点循环变化），否则画“上拉加载更多”
 */
public class CustomZrcFooter implements Footable {
    private static final long DOT_MS = 300;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mHeight;

    public CustomZrcFooter(Context context) {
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
        // Uptime in 300 ms steps, modulo 4, gives 0 to 3 dots. At 900 ms there are 3 dots, and at
        // 1200 ms the count is back to 0. This returns true while show returns false, as the
        // header returns true only in its animated state.
        int dots = (int) (SystemClock.uptimeMillis() / DOT_MS % 4);
        drawText(c, "正在加载" + "...".substring(0, dots), tx, ty, layoutW, layoutH);
        return true;
    }

    @Override
    public boolean show(Canvas c, int tx, int ty, int layoutW, int layoutH) {
        drawText(c, "上拉加载更多", tx, ty, layoutW, layoutH);
        return false;
    }

    private void drawText(Canvas c, String text, int tx, int ty, int layoutW, int layoutH) {
        // The baseline sits half a text size below the vertical centre. For example, layoutH 150
        // and text size 42 px give ty + 96.
        float baseline = ty + (layoutH + mPaint.getTextSize()) / 2f;
        c.drawText(text, tx + layoutW / 2f, baseline, mPaint);
    }
}
