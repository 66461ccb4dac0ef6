/*
 * A compound view that inflates a title, a count and a tip image into itself and then applies
 * styled XML attributes. The one- and two-argument constructors chain to the three-argument one,
 * which inflates the layout, looks up the child views and reads the attributes, in that order.
 * setCount later replaces the count text.
 */
package com.telvevio.doctorcareapp.view.workspace.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ButtonWithCountLabel extends LinearLayout {

    private TextView mTitleView;
    private TextView mCountView;
    private ImageView mImageView;

    public ButtonWithCountLabel(Context context) {
        this(context, null);
    }

    public ButtonWithCountLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonWithCountLabel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this LinearLayout and
        // findViewById below can find them.
        inflater.inflate(R.layout.button_with_count_label, this, true);
        initView();
        initData(context, attrs, defStyle);
    }

    private void initView() {
        mTitleView = (TextView) findViewById(R.id.button_with_count_label_title);
        mCountView = (TextView) findViewById(R.id.button_with_count_label_count);
        mImageView = (ImageView) findViewById(R.id.button_with_count_label_tip);
    }

    private void initData(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are read by index into R.styleable.ButtonWithCountLabel: 0 title, 1 count, 2
        // count colour, 3 title colour, 4 title size, 5 count size, 6 show tip.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ButtonWithCountLabel, defStyle, 0);
        boolean showTip = ta.getBoolean(6, false);
        String title = ta.getString(0);
        String count = ta.getString(1);
        int countColor = ta.getColor(2, 0);
        int titleColor = ta.getColor(3, 0);
        float countSize = ta.getDimension(5, 0);
        float titleSize = ta.getDimension(4, 0);
        // A size of 0 counts as unset and falls back to 12 in scaled pixels, the default unit of
        // setTextSize. A set size is applied as raw pixels because getDimension has already
        // converted it.
        if (countSize == 0) {
            mCountView.setTextSize(12);
        } else {
            mCountView.setTextSize(TypedValue.COMPLEX_UNIT_PX, countSize);
        }
        if (titleSize == 0) {
            mTitleView.setTextSize(12);
        } else {
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        // A colour of 0 counts as unset, so fully transparent black given in XML is also ignored
        // and the layout's colour stays.
        if (titleColor != 0) {
            mTitleView.setTextColor(titleColor);
        }
        if (countColor != 0) {
            mCountView.setTextColor(countColor);
        }
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }
        if (!TextUtils.isEmpty(count)) {
            mCountView.setText(count);
        }
        // The tip image is only ever made visible here and never hidden, so when showTip is false
        // it keeps whatever visibility the layout gives it.
        if (showTip) {
            mImageView.setVisibility(View.VISIBLE);
        }
        // The TypedArray must not be read after recycle, so every attribute is taken above first.
        ta.recycle();
    }

    /**
     * Replaces the count text directly, so null or empty text is shown as given, unlike the XML
     * path, which skips an empty count.
     */
    public void setCount(String name) {
        mCountView.setText(name);
    }
}
