/*
 * Displays a static row with a left label and a right value, both filled from columnView
 * attributes during construction. Only the right text can change later, through setRightName and
 * getRightName.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoView extends LinearLayout {
    private TextView mLeftTitleView;
    private TextView mRightTitleView;
    public ColumnInfoView(Context context) {
        this(context, null);
    }

    public ColumnInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.column_info_view, this, true);
        initView();
        // initView must run before initData, which writes to the two text views it finds.
        initData(context, attrs, defStyleAttr);
    }

    private void initView() {
        mLeftTitleView = (TextView) findViewById(R.id.column_info_view_left_name_id);
        mRightTitleView = (TextView) findViewById(R.id.column_info_view_right_name_id);
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);
        String leftName = a.getString(11);
        String leftName2 = a.getString(14);
        // Only the right text color is read here; 0 is treated as unset and keeps the layout
        // color.
        int rightColor = a.getColor(15, 0);
        if (rightColor != 0){
            mRightTitleView.setTextColor(rightColor);
        }
        // Texts are set only when non-empty, so a missing attribute keeps the layout's text.
        if (!TextUtils.isEmpty(leftName)){
            mLeftTitleView.setText(leftName);
        }
        if (!TextUtils.isEmpty(leftName2)){
            mRightTitleView.setText(leftName2);
        }
        a.recycle();
    }

    /**
     * 设置右边的值
     * @param name
     */
    public void setRightName(String name){
        mRightTitleView.setText(name);
    }

    /**
     * 获取右边的值
     */
    public CharSequence getRightName(){
        // Returns the TextView's CharSequence itself rather than a String, so callers that need a
        // snapshot must convert it.
        return mRightTitleView.getText();
    }

}
