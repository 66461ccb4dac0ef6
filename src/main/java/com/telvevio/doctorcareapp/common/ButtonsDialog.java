/*
 * Builds a centered dialog from a fixed layout with a title and up to two buttons. Callers fill a
 * Builder with a title, button labels and listeners, then call create. create sizes the window
 * against the host Activity's display, inflates the layout, fills in or hides each part, and
 * returns the dialog without showing it. A button click first passes a shared click gate and only
 * then reaches the caller's listener, which receives the dialog and BUTTON_POSITIVE or
 * BUTTON_NEGATIVE.
 */
package com.telvevio.doctorcareapp.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.Objects;

/**
 * 公共标题的Dialog
 */
public class ButtonsDialog extends Dialog {

    public ButtonsDialog(Context context) {
        super(context);
    }

    public ButtonsDialog(Context context,int themeResId) {
        super(context, themeResId);
    }

    /**
     * Touch handling is left to Dialog's default, which decides whether a touch outside the window
     * cancels the dialog.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        isOutOfBounds(getContext(), event);
        return super.onTouchEvent(event);
    }

    /**
     * Reports whether a touch falls outside the decor view, widened on every side by the window
     * touch slop. Coordinates are window-relative: with a slop of 16 px and a width of 800 px, an
     * x from -16 to 816 counts as inside.
     */
    private boolean isOutOfBounds(Context context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = Objects.requireNonNull(getWindow()).getDecorView();
        return (x < -slop) || (y < -slop)
                || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }

    /**
     * Setters only store plain fields and no view is touched until create. Setters may therefore
     * be called in any order, and a later call to the same setter overwrites the earlier one.
     */
    public static class Builder {
        private CharSequence title;
        private Context context;
        private String positiveButtonText;
        private String negativeButtonText;
        private View contentView;
        private DialogInterface.OnClickListener positiveButtonClickListener,
                negativeButtonClickListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Resolves the string resource at once through the Builder's context, not when the dialog
         * is created.
         */
        public Builder setTitle(@StringRes int title) {
            this.title = context.getText(title);
            return this;
        }

        /**
         * The resource text is cast to String, so the resource must be plain text. A styled
         * resource yields a non-String CharSequence, and the cast throws ClassCastException.
         */
        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = (String) context.getText(textId);
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveButtonText = text;
            this.positiveButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = (String) context.getText(textId);
            this.negativeButtonClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeButtonText = text;
            this.negativeButtonClickListener = listener;
            return this;
        }

        public ButtonsDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context
                    .LAYOUT_INFLATER_SERVICE);
            final ButtonsDialog dialog = new ButtonsDialog(context, R.style.Dialog);
            Window window = dialog.getWindow();
            // Clears the decor padding so the width set below goes to the content rather than to
            // padding.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams params = window.getAttributes();
            // The context must be an Activity because its WindowManager supplies the display
            // metrics; any other Context fails the cast with ClassCastException.
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Width is 78% of the screen width in pixels, truncated: a 1080 px wide display gives
            // 842 px, and height wraps the content.
            params.width = (int) (dm.widthPixels * 0.78f);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
            // Inflated without a parent, so its sizing comes from the parameters given when it is
            // attached to the dialog.
            View layout = inflater.inflate(R.layout.dialog_buttons_layout, null);
            dialog.addContentView(layout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            // With no title set, the title view keeps whatever text the layout gives it.
            if (title != null) {
                ((TextView) layout.findViewById(R.id.follow_table_buttom_title_tv)).setText(title);
            }
            // A label with no listener shows the button but gives it no click handler. No label at
            // all hides the button with GONE, so it takes no room.
            if (positiveButtonText != null) {
                ((Button) layout.findViewById(R.id.buttom_btn1)).setText(positiveButtonText);
                if (positiveButtonClickListener != null) {
                    layout.findViewById(R.id.buttom_btn1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // When StaticMethod.enableClick returns false, the tap is dropped and
                            // the caller's listener is not called. Nothing here dismisses the
                            // dialog, so the listener must do that itself.
                            if(!StaticMethod.enableClick()) {
                                return;
                            }
                            positiveButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_POSITIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.buttom_btn1).setVisibility(View.GONE);
            }
            // Follows the same rules as the positive button, with BUTTON_NEGATIVE passed to its
            // listener.
            if (negativeButtonText != null) {
                ((Button) layout.findViewById(R.id.buttom_btn2)).setText(negativeButtonText);
                if (negativeButtonClickListener != null) {
                    layout.findViewById(R.id.buttom_btn2).setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            if(!StaticMethod.enableClick()) {
                                return;
                            }
                            negativeButtonClickListener.onClick(dialog,
                                    DialogInterface.BUTTON_NEGATIVE);
                        }
                    });
                }
            } else {
                layout.findViewById(R.id.buttom_btn2).setVisibility(View.GONE);
            }
            // The returned dialog is not yet visible; the caller must call show on it.
            dialog.setContentView(layout);
            return dialog;
        }
    }

}
