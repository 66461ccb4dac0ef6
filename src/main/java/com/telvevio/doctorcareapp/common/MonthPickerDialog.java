/*
 * Uses the platform date dialog in the Holo light dialog theme and hides the day column once the
 * dialog is created. The title is kept showing the current year and month.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.os.Bundle;

import com.telvevio.doctorcareapp.utils.StaticMethod;

/**
 * 只选年、月的日期框（滚轮样式，隐藏“日”一列）。month 从0开始，与系统DatePickerDialog相同
 */
public class MonthPickerDialog extends android.app.DatePickerDialog {

    public MonthPickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, android.R.style.Theme_Holo_Light_Dialog, listener, year, month, dayOfMonth);
        setTitle(year + "年" + (month + 1) + "月");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the day column through the shared helper on the picker the base dialog owns.
        StaticMethod.hideDatePickerDay(getDatePicker());
    }

    @Override
    public void onDateChanged(android.widget.DatePicker view, int year, int month, int dayOfMonth) {
        super.onDateChanged(view, year, month, dayOfMonth);
        // month is 0-based, so 0 is shown as 1月. The super call keeps the base dialog's own
        // handling of the change.
        setTitle(year + "年" + (month + 1) + "月");
    }
}
