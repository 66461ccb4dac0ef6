/*
 * Builds an alert dialog holding an optional message above a DatePicker, with button texts taken
 * from string resources. The builder only stores values until create, which assembles the view and
 * wires the buttons. The negative button's real handler is attached in an on-show callback,
 * because the button view is returned by getButton only once the dialog is shown. That handler
 * reports the picked date and never dismisses, so the listener must call dismiss on the dialog it
 * receives.
 */
package com.telvevio.doctorcareapp.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 带提示信息的日期选择框。否定按钮（各处用作“确定”）把选中的日期交给监听，且不自动关闭，
 * 由监听决定是否关闭（日期不合适时可保持打开）；肯定按钮点击后关闭
 */
public class DatePickerDialog extends AlertDialog {

    private DatePickerDialog(Context context) {
        super(context);
    }

    public static class Builder {

        /**
         * month 从0开始
         */
        public interface OnDateSetListener {
            void onDateSet(DialogInterface dialog, DatePicker datePicker, int year, int month, int day);
        }

        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private OnDateSetListener dateSetListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(@StringRes int title) {
            this.title = context.getText(title);
            return this;
        }

        public Builder setMessage(@StringRes int message) {
            this.message = context.getText(message);
            return this;
        }

        public Builder setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(text);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int text, OnDateSetListener listener) {
            this.negativeText = context.getText(text);
            this.dateSetListener = listener;
            return this;
        }

        public DatePickerDialog create() {
            final DatePickerDialog dialog = new DatePickerDialog(context);
            dialog.setTitle(title);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            // 16dp in pixels: at a density of 3 this gives 48 px. Bottom padding is left at zero.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            content.setPadding(pad, pad, pad, 0);
            if (message != null) {
                TextView messageView = new TextView(context);
                messageView.setText(message);
                content.addView(messageView);
            }
            final DatePicker datePicker = new DatePicker(context);
            content.addView(datePicker);
            dialog.setView(content);
            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                // 先占位，显示后换成不自动关闭的点击处理
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (DialogInterface.OnClickListener) null);
                // Runs on every show and reinstalls the same handler. Calling setOnShowListener
                // again elsewhere would drop it.
                dialog.setOnShowListener(d -> dialog.getButton(BUTTON_NEGATIVE).setOnClickListener(v -> {
                    // clearFocus commits any value typed into the picker's text fields before the
                    // year, month and day are read.
                    datePicker.clearFocus();
                    if (dateSetListener != null) {
                        dateSetListener.onDateSet(dialog, datePicker, datePicker.getYear(),
                                datePicker.getMonth(), datePicker.getDayOfMonth());
                    }
                }));
            }
            return dialog;
        }
    }
}
