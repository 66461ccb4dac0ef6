/*
 * Shows a row made of a left label, a middle text field and a right label, with an optional icon
 * beside the left label. The row is configured from the shared columnView attributes and can be
 * changed later through setters. Construction inflates the layout, binds the views, applies the
 * attributes and only then attaches a text watcher. As a result, each later change to the middle
 * text, including one made by setMidName, reaches the single registered listener.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

/**
 * 仅仅有一个输入框的QC栏目控件
 */

public class ColumnInfoGxyDecimalTextView extends LinearLayout {
    private ColumnInfoTextListener listener;
    private TextView mLeftTitleView;
    private TextView mMidTitleView;
    private TextView mRightTitleView;
    private ImageView mLeftTitleIv;
    private int id;

    /**
     * @param context 上下文
     *
     *                Description：初始化控件
     */
    public ColumnInfoGxyDecimalTextView(Context context) {
        this(context, null);
    }

    /**
     * @param context 上下文
     *
     *                Description：初始化控件
     */
    public ColumnInfoGxyDecimalTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context  上下文
     * @param defStyle 样式
     *
     *                 Description：初始化控件
     */
    public ColumnInfoGxyDecimalTextView(Context context, AttributeSet attrs, int defStyle) {
        // initData and initListener rely on the views bound by initView, so these three calls must
        // stay in this order. Text applied in initData raises no notification, because the watcher
        // is attached afterwards.
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.column_info_gxy_decimal_text_view, this, true);
        initView();
        initData(context, attrs, defStyle);
        initListener();
    }


    private void initView() {
        mLeftTitleIv = (ImageView) findViewById(R.id.column_info_edit_view_left_name_iv_id);
        mLeftTitleView = (TextView) findViewById(R.id.column_info_edit_view_left_name_id);
        mMidTitleView = (TextView) findViewById(R.id.column_info_edit_view_mid_et_id);
        mRightTitleView = (TextView) findViewById(R.id.column_info_edit_view_right_name_id);
    }

    /**
     * @param context  上下文
     * @param attrs    自定义属性
     * @param defStyle 样式
     *
     *                 Description：初始化data
     */
    private void initData(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are read by their index in the columnView styleable, the same indices the
        // other column views use. Reordering that styleable changes what each line here reads.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyle, 0);
        String leftName = array.getString(11);
        String midName = array.getString(13);
        String rightName = array.getString(14);
        String midHint = array.getString(16);
        int leftTextColor = array.getColor(12, 0);
        int midTextColor = array.getColor(15, 0);
        int midHintColor = array.getColor(17, 0);
        boolean isShowLeft = array.getBoolean(24, true);
        boolean isShowIcon = array.getBoolean(18, false);
        // A max length of 0 means no limit. Any other value installs a LengthFilter, which
        // replaces the field's existing input filters.
        int maxLength = array.getInteger(2, 0);

        if (maxLength != 0) {
            mMidTitleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // The icon is shown only when that attribute is true; otherwise it keeps its layout
        // visibility.
        if (isShowIcon) {
            mLeftTitleIv.setVisibility(VISIBLE);
        }

        // Uses INVISIBLE rather than GONE, so the hidden label still takes its space and the
        // middle field stays in place.
        if (!isShowLeft) {
            mLeftTitleView.setVisibility(INVISIBLE);
        }

        // A colour of 0 counts as not set, so a fully transparent value cannot be applied through
        // attributes.
        if (leftTextColor != 0) {
            mLeftTitleView.setTextColor(leftTextColor);
        }

        if (midTextColor != 0) {
            mMidTitleView.setTextColor(midTextColor);
        }

        if (midHintColor != 0) {
            mMidTitleView.setHintTextColor(midHintColor);
        }

        if (!TextUtils.isEmpty(leftName)) {
            mLeftTitleView.setText(leftName);
        }

        if (!TextUtils.isEmpty(midName)) {
            mMidTitleView.setText(midName);
        }

        if (!TextUtils.isEmpty(rightName)) {
            mRightTitleView.setText(rightName);
        }

        if (!TextUtils.isEmpty(midHint)) {
            mMidTitleView.setHint(midHint);
        }
        array.recycle();
    }


    private void initListener() {
        mMidTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Fires after every change to the text, whether it comes from typing or from setText.
            // The listener receives no text and has to read it back with getMidName.
            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null)
                    listener.onTextChange();
            }
        });
    }

    public void setRightName(String rightName) {
        mRightTitleView.setText(rightName);
    }

    public void setMidName(String midName) {
        mMidTitleView.setText(midName);
    }

    public void setHint(String hint) {
        mMidTitleView.setHint(hint);
    }

    /**
     * Converts the field's current text to a String; an empty field gives an empty string.
     */
    public String getMidName() {
        return mMidTitleView.getText().toString();
    }

    /**
     * Holds only one listener: a later call replaces it, and null stops notifications.
     */
    public void addTextChangeListener(ColumnInfoTextListener listener) {

        this.listener = listener;
    }

    public interface ColumnInfoTextListener {
        void onTextChange();
    }

}
