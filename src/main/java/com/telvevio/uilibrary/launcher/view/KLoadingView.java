/*
 * Draws a 270-degree arc inside a square centred in the view, with a start angle taken from the
 * uptime clock. Each draw schedules the next one about 16 ms later while the view is shown, so the
 * arc turns once every TURN_MS.
 */
package com.telvevio.uilibrary.launcher.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.telvevio.uilibrary.R;

/**
 * A waiting indicator: an arc that turns while the view is shown.
 */
public class KLoadingView extends View {

    /** One full turn takes this long. */
    private static final long TURN_MS = 1000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public KLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(getResources().getDimension(R.dimen.uilibrary_loading_stroke));
        paint.setColor(ContextCompat.getColor(context, R.color.uilibrary_loading));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The square is inset by one stroke width on each side to keep the stroke inside the view.
        // Example: a 100×60 view with a 4 px stroke gives size 52, left 24 and top 4.
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight()) - 2 * inset;
        // A view too small for the stroke draws nothing and schedules no further frame.
        if (size <= 0) {
            return;
        }
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        bounds.set(left, top, left + size, top + size);
        // Example: an uptime of 12250 ms leaves 250, which is 90 degrees.
        float start = (SystemClock.uptimeMillis() % TURN_MS) * 360f / TURN_MS;
        canvas.drawArc(bounds, start, 270f, false, paint);
        // Frames stop once the view is hidden, and the next draw restarts them.
        if (isShown()) {
            postInvalidateDelayed(16);
        }
    }
}
