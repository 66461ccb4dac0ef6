package com.telvevio.uilibrary.wheel.adapters;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvevio.uilibrary.R;

/**
 * Base of the wheel adapters whose rows are one line of text. Subclasses give the count and the
 * text of each row; this class makes the centred TextView rows in the chosen colour and size.
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

    private static final int DEFAULT_TEXT_COLOR = 0xFF585858;
    private static final int DEFAULT_TEXT_SIZE = 18;

    protected Context context;
    private int textColor = DEFAULT_TEXT_COLOR;
    private int textSize = DEFAULT_TEXT_SIZE;

    protected AbstractWheelTextAdapter(Context context) {
        this.context = context;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * @param textSize in sp
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    /**
     * The text of row index, or null for none.
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * The row view of index (cachedView is reused when it is a row this adapter made), or null
     * when index is out of range.
     */
    @Override
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView view = rowView(cachedView);
        CharSequence text = getItemText(index);
        view.setText(text == null ? "" : text);
        return view;
    }

    /**
     * A blank row, used above the first and below the last item.
     */
    @Override
    public View getEmptyItem(View cachedView, ViewGroup parent) {
        TextView view = rowView(cachedView);
        view.setText("");
        return view;
    }

    /**
     * The rows are fixed once the adapter is made (a new list means a new adapter), so there is
     * never a change to report.
     */
    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
    }

    private TextView rowView(View cachedView) {
        if (cachedView instanceof TextView) {
            return (TextView) cachedView;
        }
        TextView view = new TextView(context);
        int padding = context.getResources().getDimensionPixelSize(R.dimen.uilibrary_wheel_item_padding);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextColor(textColor);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }
}
