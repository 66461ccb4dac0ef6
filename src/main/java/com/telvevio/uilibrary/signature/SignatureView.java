package com.telvevio.uilibrary.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telvevio.uilibrary.R;

/**
 * A signature pad: the finger draws smooth ink strokes. The listener hears onSigned after each
 * stroke and onClear after clear().
 */
public class SignatureView extends View {

    public interface OnSignedListener {
        /** A stroke was added; the pad is no longer empty. */
        void onSigned();

        /** The pad was emptied by clear(). */
        void onClear();
    }

    private final Path path = new Path();
    private final Paint inkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int paperColor;
    private OnSignedListener onSignedListener;
    private float lastX;
    private float lastY;

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inkPaint.setStyle(Paint.Style.STROKE);
        inkPaint.setStrokeCap(Paint.Cap.ROUND);
        inkPaint.setStrokeJoin(Paint.Join.ROUND);
        inkPaint.setStrokeWidth(getResources().getDimension(R.dimen.uilibrary_signature_stroke));
        inkPaint.setColor(ContextCompat.getColor(context, R.color.uilibrary_signature_ink));
        paperColor = ContextCompat.getColor(context, R.color.uilibrary_signature_paper);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.onSignedListener = listener;
    }

    /**
     * Removes every stroke and tells the listener onClear.
     */
    public void clear() {
        path.reset();
        invalidate();
        if (onSignedListener != null) {
            onSignedListener.onClear();
        }
    }

    /**
     * The strokes on white paper, as large as the view. The view must be laid out.
     */
    public Bitmap getSignatureBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(paperColor);
        canvas.drawPath(path, inkPaint);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(path, inkPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                path.moveTo(x, y);
                // A tap alone leaves a dot.
                path.lineTo(x + 0.1f, y);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    curveTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                curveTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                if (onSignedListener != null) {
                    onSignedListener.onSigned();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Curves through the midpoints between touch points, which keeps the line smooth.
     */
    private void curveTo(float x, float y) {
        path.quadTo(lastX, lastY, (lastX + x) / 2f, (lastY + y) / 2f);
        lastX = x;
        lastY = y;
    }
}
