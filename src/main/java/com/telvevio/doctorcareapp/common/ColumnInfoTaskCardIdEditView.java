/*
 * Builds a labelled editable row with an optional required mark and an optional length limit,
 * inflated from its own layout and configured from columnView attributes. The constructor runs
 * inflation, view lookup, attribute application and watcher registration in that order. Callers
 * set and read the text, receive one callback per edit through ColumnInfoTextListener, and can
 * reach the inner EditText directly through getmRightTitleView.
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

/**
 * 身份证自定义填写项
 */

public class ColumnInfoTaskCardIdEditView extends LinearLayout {
    private TextView mLeftTitleView;
    private EditText mRightTitleView;
    private ImageView mStarImageView;
    /**
     * Optional single callback target. The watcher skips it while it is null.
     */
    private ColumnInfoTextListener listener;

    private int id;

    public ColumnInfoTaskCardIdEditView(Context context) {
        this(context, null);
    }

    public ColumnInfoTaskCardIdEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoTaskCardIdEditView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout's children must be attached before initView looks them up.
        inflater.inflate(R.layout.column_info_task_card_id_edit_view, this, true);
        initView();
        initData(context, attrs, defStyleAttr);
        // The watcher is added after initData, so the attribute text does not trigger it.
        initListener();
    }

    private void initView() {
        mLeftTitleView = (TextView) findViewById(R.id.column_info_edit_view_left_name_id);
        mRightTitleView = (EditText) findViewById(R.id.column_info_edit_view_right_name_id);
        mStarImageView = (ImageView) findViewById(R.id.column_info_edit_view_left_name_iv_id);
    }

    private void initListener() {
        mRightTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged also fires for setRightName and for edits made through the
                // exposed EditText.
                if(listener != null){
                    listener.onTextChange();
                }
            }
        });
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs is null from the one-argument constructor. Every read then yields its default, and
        // the views stay as the layout made them.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);
        String leftName = typedArray.getString(R.styleable.columnView_leftName);
        String rightName = typedArray.getString(R.styleable.columnView_rightName);
        String rightHintName = typedArray.getString(R.styleable.columnView_rightHintName);
        int leftNameColor = typedArray.getColor(R.styleable.columnView_leftNameColor, 0);
        int rightNameColor = typedArray.getColor(R.styleable.columnView_rightNameColor, 0);
        int rightHintNameColor = typedArray.getColor(R.styleable.columnView_rightHintNameColor, 0);
        boolean isStar = typedArray.getBoolean(R.styleable.columnView_leftNameStar, false);
        int maxNumber = typedArray.getInteger(R.styleable.columnView_maxNumber, 0);
        // LengthFilter caps the character count and also cuts the rightName set below: maxNumber
        // 18 with a 20-character rightName keeps the first 18. setFilters replaces the layout's
        // filters, and 0 skips this step.
        if(maxNumber != 0){
            InputFilter[] filters = {new InputFilter.LengthFilter(maxNumber)};
            mRightTitleView.setFilters(filters);
        }

        // Colour 0 stands for "unset", so a fully transparent XML colour has no effect.
        if(leftNameColor != 0){
            mLeftTitleView.setTextColor(leftNameColor);
        }
        if(rightNameColor != 0){
            mRightTitleView.setTextColor(rightNameColor);
        }
        if(rightHintNameColor != 0){
            mRightTitleView.setHintTextColor(rightHintNameColor);
        }
        // The star is only ever turned on here.
        if(isStar){
            mStarImageView.setVisibility(VISIBLE);
        }

        if(!TextUtils.isEmpty(leftName)){
            mLeftTitleView.setText(leftName);
        }
        if(!TextUtils.isEmpty(rightName)){
            mRightTitleView.setText(rightName);
        }
        if(!TextUtils.isEmpty(rightHintName)){
            mRightTitleView.setHint(rightHintName);
        }
        // The array goes back to the framework, so reads must precede this.
        typedArray.recycle();
    }

    public void setRightName(String name){
        mRightTitleView.setText(name);
    }

    public String getRightName(){
        return mRightTitleView.getText().toString();
    }

    /**
     * Stores one listener, replacing any previous one. Null stops callbacks.
     */
    public void addTextChangeListener(ColumnInfoTextListener listener){
        this.listener = listener;
    }

    /**
     * Returns the live EditText so callers can adjust it. The watcher from initListener remains
     * attached to it.
     */
    public EditText getmRightTitleView() {
        return mRightTitleView;
    }

    public interface ColumnInfoTextListener{
        void onTextChange();
    }
}
