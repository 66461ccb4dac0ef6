/*
 * Displays a read-only label and value row with an optional left icon and a right image that is
 * shown by default. All styling is applied once from columnView attributes during construction.
 * After that only the right value text can be changed or read, plus a String tag kept in its own
 * field.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoTextView extends LinearLayout {
    private TextView mLeftTitleView;
    private TextView mRightTitleView;
    private ImageView mLeftImageView;
    private ImageView mRightImageView;
    private int id;
    private String tag;

    public ColumnInfoTextView(Context context) {
        this(context, null);
    }

    public ColumnInfoTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.column_info_text_view, this, true);
        initView();
        initData(context, attrs, defStyleAttr);
    }


    private void initView() {
        mLeftTitleView = (TextView) findViewById(R.id.column_info_view_left_name_id);
        mRightTitleView = (TextView) findViewById(R.id.column_info_view_right_name_id);
        mLeftImageView = (ImageView) findViewById(R.id.column_info_view_left_iv_id);
        mRightImageView = (ImageView) findViewById(R.id.column_info_view_right_image_id);
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);
        String leftName = a.getString(11);
        String leftName2 = a.getString(14);
        int leftColor = a.getColor(12, 0);
        int rightColor = a.getColor(15, 0);
        int leftImageResId = a.getResourceId(1, 0);
        // Defaults to true, so the right image stays unless the attribute is false, in which case
        // GONE removes its space.
        boolean showRightArrow = a.getBoolean(18, true);
        if (!showRightArrow){
            mRightImageView.setVisibility(View.GONE);
        }
        if (leftColor != 0){
            mLeftTitleView.setTextColor(leftColor);
        }
        if (rightColor != 0){
            mRightTitleView.setTextColor(rightColor);
        }
        if (!TextUtils.isEmpty(leftName)){
            mLeftTitleView.setText(leftName);
        }
        if (!TextUtils.isEmpty(leftName2)){
            mRightTitleView.setText(leftName2);
        }
        // The left image gets a drawable and is made visible only when a non-zero resource id is
        // given.
        if (leftImageResId != 0){
            mLeftImageView.setImageResource(leftImageResId);
            mLeftImageView.setVisibility(View.VISIBLE);
        }
        a.recycle();
    }

    /**
     * Returns the String field, not the Object stored by View.setTag(Object); only setTag(String)
     * below writes it.
     */
    @Override
    public String getTag() {
        return tag;
    }

    /**
     * This overloads rather than overrides View.setTag(Object), so a call with a non-String
     * argument goes to View and leaves this field unchanged.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 设置右边的值
     */
    public void setRightName(String name) {
        mRightTitleView.setText(name);
    }

    /**
     * 获取右边的值
     */
    public String getRightName() {
        // Returns a String copy of the displayed text.
        return mRightTitleView.getText().toString();
    }

}
