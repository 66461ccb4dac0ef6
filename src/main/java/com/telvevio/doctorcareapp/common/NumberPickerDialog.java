/*
 * Builds an alert dialog with two NumberPickers separated by a dot, read as a whole part and a
 * fractional part. The builder collects ranges, start values, optional labels for the second
 * column and button texts, and create turns them into views and buttons. On a negative-button
 * click, the current values of both pickers go to the constructor listener first, then the
 * button's own listener runs, and then the platform closes the dialog. The positive button only
 * runs its listener.
 */
package com.telvevio.doctorcareapp.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * 两列数字选择框（整数部分“hour”和小数部分“minute”，以“.”分隔；小数列可隐藏）。
 * 选中的值在点击否定按钮（各处用作“确定”）时交给构造时的监听，随后才调用该按钮自己的监听
 */
public class NumberPickerDialog extends AlertDialog {

    /**
     * 接收选中的两列数值
     */
    public interface OnNumberSetListener {
        void onNumberSet(int hour, int minute);
    }

    private NumberPickerDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private final OnNumberSetListener numberSetListener;
        /**
         * Start value. NumberPicker clamps it into hourMin to hourMax, so the default 0 becomes
         * hourMin when the range starts higher.
         */
        private int hour;
        private int hourMin = 0;
        private int hourMax = 23;
        private int minute;
        private int minuteMin = 0;
        private int minuteMax = 59;
        /**
         * One label per value. A range of 0 to 9 needs ten strings, with label k standing for the
         * value minuteMin + k.
         */
        private String[] displayedValues;
        private boolean minuteShow = true;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context, OnNumberSetListener listener) {
            this.context = context;
            this.numberSetListener = listener;
        }

        public Builder setHour(int hour) {
            this.hour = hour;
            return this;
        }

        public Builder setHourMin(int hourMin) {
            this.hourMin = hourMin;
            return this;
        }

        public Builder setHourMax(int hourMax) {
            this.hourMax = hourMax;
            return this;
        }

        public Builder setMinute(int minute) {
            this.minute = minute;
            return this;
        }

        public Builder setMinuteMin(int minuteMin) {
            this.minuteMin = minuteMin;
            return this;
        }

        public Builder setMinuteMax(int minuteMax) {
            this.minuteMax = minuteMax;
            return this;
        }

        /**
         * 小数列显示的文字（与setMinuteMin/setMinuteMax的范围一一对应）
         */
        public Builder setDisplayedValues(String[] displayedValues) {
            this.displayedValues = displayedValues;
            return this;
        }

        public Builder setMinuteShow(boolean minuteShow) {
            this.minuteShow = minuteShow;
            return this;
        }

        public Builder setPositiveButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            this.positiveText = context.getText(text);
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int text, DialogInterface.OnClickListener listener) {
            this.negativeText = context.getText(text);
            this.negativeListener = listener;
            return this;
        }

        public NumberPickerDialog create() {
            NumberPickerDialog dialog = new NumberPickerDialog(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.HORIZONTAL);
            content.setGravity(Gravity.CENTER);

            final NumberPicker hourPicker = new NumberPicker(context);
            hourPicker.setMinValue(hourMin);
            hourPicker.setMaxValue(hourMax);
            hourPicker.setValue(hour);
            content.addView(hourPicker);

            TextView dot = new TextView(context);
            dot.setText(".");
            dot.setTextSize(20);
            content.addView(dot);

            final NumberPicker minutePicker = new NumberPicker(context);
            if (displayedValues != null) {
                // 显示文字的个数须与取值范围一致，先清空旧的显示文字再改范围
                minutePicker.setDisplayedValues(null);
                minutePicker.setMinValue(minuteMin);
                minutePicker.setMaxValue(minuteMax);
                // With labels set, the picker shows labels[value − minuteMin] while getValue still
                // returns the number. For example, minuteMin 0 and labels {"0","5"} show "5" for
                // the value 1.
                minutePicker.setDisplayedValues(displayedValues);
            } else {
                minutePicker.setMinValue(minuteMin);
                minutePicker.setMaxValue(minuteMax);
            }
            // Set after the range so that clamping uses the final bounds.
            minutePicker.setValue(minute);
            content.addView(minutePicker);
            // A hidden second column still reports its start value, clamped into range, because
            // the user cannot change it.
            if (!minuteShow) {
                dot.setVisibility(View.GONE);
                minutePicker.setVisibility(View.GONE);
            }
            dialog.setView(content);

            if (positiveText != null) {
                dialog.setButton(BUTTON_POSITIVE, positiveText, positiveListener);
            }
            if (negativeText != null) {
                // The lambda captures the pickers made for this dialog, so each create call yields
                // an independent dialog.
                dialog.setButton(BUTTON_NEGATIVE, negativeText, (d, which) -> {
                    // 先结束输入框中的编辑，使手动输入的值生效
                    hourPicker.clearFocus();
                    minutePicker.clearFocus();
                    // Numbers are delivered before the negative listener runs, and either step is
                    // skipped when its listener is null.
                    if (numberSetListener != null) {
                        numberSetListener.onNumberSet(hourPicker.getValue(), minutePicker.getValue());
                    }
                    if (negativeListener != null) {
                        negativeListener.onClick(d, which);
                    }
                });
            }
            return dialog;
        }
    }
}
