// Stand-in for the EaseUI chat kit's EasePhotoView: an ImageView for one photo that reports a
// tap with its place (as fractions of the view's width and height) and zooms to twice its size
// and back on a double tap.
package com.hyphenate.easeui.widget.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class EasePhotoView extends ImageView {
    public interface OnPhotoTapListener {
        void onPhotoTap(View view, float x, float y);
    }

    private OnPhotoTapListener photoTapListener;
    private final GestureDetector gestureDetector;

    public EasePhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A photo-tap listener takes the tap; without one it is a plain click.
                if (photoTapListener == null) {
                    return performClick();
                }
                float x = getWidth() > 0 ? e.getX() / getWidth() : 0f;
                float y = getHeight() > 0 ? e.getY() / getHeight() : 0f;
                photoTapListener.onPhotoTap(EasePhotoView.this, x, y);
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                float scale = getScaleX() > 1f ? 1f : 2f;
                setPivotX(e.getX());
                setPivotY(e.getY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        photoTapListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }
}
