package com.telvevio.uilibrary.ui;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.telvevio.uilibrary.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An EditText with a clear mark at its right end, shown while the box has focus and text. A tap on
 * the mark empties the box and then runs the clear callbacks (callers hide the keyboard and search
 * again). A drawableRight set in the layout is used as the mark; otherwise a grey dot.
 */
public class ClearEditTextView extends AppCompatEditText {

    /**
     * Runs after the box was emptied by its clear mark.
     */
    public interface ClearCallback {
        void closeSoftKeyboard();
    }

    /**
     * The same callback under another name; it can be passed wherever a ClearCallback goes.
     */
    public interface ClearListener extends ClearCallback {
        void clearCallBack();

        @Override
        default void closeSoftKeyboard() {
            clearCallBack();
        }
    }

    private Drawable clearIcon;
    private final List<ClearCallback> clearCallbacks = new ArrayList<ClearCallback>();

    public ClearEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearIcon = getCompoundDrawables()[2];
        if (clearIcon == null) {
            clearIcon = ContextCompat.getDrawable(context, R.drawable.uilibrary_clear_edit_icon);
        }
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        updateClearIcon();
    }

    /**
     * Adds a callback run after each clear, in the order added.
     */
    public void addClearCallBack(ClearCallback callback) {
        clearCallbacks.add(callback);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable shown = getCompoundDrawables()[2];
        if (shown != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            int right = getWidth() - getPaddingRight();
            int left = right - shown.getBounds().width();
            if (event.getX() >= left && event.getX() <= right) {
                setText("");
                for (ClearCallback callback : new ArrayList<ClearCallback>(clearCallbacks)) {
                    callback.closeSoftKeyboard();
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    private void updateClearIcon() {
        // onTextChanged already runs inside the superclass constructor, before the icon is set.
        if (clearIcon == null) {
            return;
        }
        Drawable[] drawables = getCompoundDrawables();
        Drawable wanted = hasFocus() && length() > 0 ? clearIcon : null;
        if (drawables[2] != wanted) {
            setCompoundDrawables(drawables[0], drawables[1], wanted, drawables[3]);
        }
    }
}
