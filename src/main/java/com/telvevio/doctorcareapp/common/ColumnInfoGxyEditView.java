/*
 * Shows the same left label, middle field and right label row as the decimal column view, without
 * the icon, with the middle field being a ContainsEmojiEditView. At construction, attributes set
 * the labels, text, hint, colours, left-label visibility and a length limit, and setters change
 * them later. A text watcher is added last and reports every change to the middle text to the one
 * registered listener.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

/**
 * 仅仅有一个输入框的QC栏目控件
 */

public class ColumnInfoGxyEditView extends LinearLayout {
    private ColumnInfoTextListener listener;
    private TextView mLeftTitleView;
    private ContainsEmojiEditView mMidTitleView;
    private TextView mRightTitleView;
    private int id;

    /**
     * @param context 上下文
     *
     *                Description：初始化控件
     */
    public ColumnInfoGxyEditView(Context context) {
        this(context, null);
    }

    /**
     * @param context 上下文
     *
     *                Description：初始化控件
     */
    public ColumnInfoGxyEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * @param context  上下文
     * @param defStyle 样式
     *
     *                 Description：初始化控件
     */
    public ColumnInfoGxyEditView(Context context, AttributeSet attrs, int defStyle) {
        // initData and initListener use the views bound by initView, so the order is required.
        // Attribute text set in initData is applied before the watcher exists and raises no
        // notification.
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.column_info_gxy_edit_view, this, true);
        initView();
        initData(context, attrs, defStyle);
        initListener();
    }


    private void initView() {
        mLeftTitleView = (TextView) findViewById(R.id.column_info_edit_view_left_name_id);
        mMidTitleView = (ContainsEmojiEditView) findViewById(R.id.column_info_edit_view_mid_et_id);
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
        // Reads attributes by their index in the columnView styleable, matching the sibling column
        // views. A missing string is null and is skipped below.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyle, 0);
        String leftName = array.getString(11);
        String midName = array.getString(13);
        String rightName = array.getString(14);
        String midHint = array.getString(16);
        int leftTextColor = array.getColor(12, 0);
        int midTextColor = array.getColor(15, 0);
        int midHintColor = array.getColor(17, 0);
        boolean isShowLeft = array.getBoolean(24, true);
        // 0 leaves the length unlimited, and any other value is applied as a LengthFilter through
        // setFilters.
        int maxLength = array.getInteger(2, 0);

        if (maxLength != 0) {
            mMidTitleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        // INVISIBLE keeps the label's space, so the middle field does not shift when the label is
        // hidden.
        if (!isShowLeft) {
            mLeftTitleView.setVisibility(INVISIBLE);
        }

        // 0 counts as no colour given, so a colour value of 0 is never applied here.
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

            // Reports after every change to the field, including setMidName. The listener receives
            // no text and reads it back with getMidName.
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

    /**
     * Converts the field's current text to a String.
     */
    public String getMidName() {
        return mMidTitleView.getText().toString();
    }

    /**
     * Unlike the attribute path, which skips empty values, an empty string passed here clears the
     * hint.
     */
    public void setHintName(String hintText) {
        mMidTitleView.setHint(hintText);
    }

    /**
     * Holds only one listener, and a later call replaces it.
     */
    public void addTextChangeListener(ColumnInfoTextListener listener) {

        this.listener = listener;
    }

    public interface ColumnInfoTextListener {
        void onTextChange();
    }

}
