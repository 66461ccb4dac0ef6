/*
 * Builds a read-only labelled row: a left caption, a left image and a right text, set once from
 * columnView attributes and changed afterwards through setters. It has no listener and no input
 * filter. A String tag is stored in its own field, separate from the View tag.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

/**
 * 静态显示操作
 */

public class ColumnInfoTaskBaseTextView extends LinearLayout {
    private TextView mLeftTitleView;
    private TextView mRightTitleView;
    private ImageView mLeftImageView;
    /**
     * Read and written only through the String overloads of getTag and setTag below.
     */
    private String tag;

    private int id;

    public ColumnInfoTaskBaseTextView(Context context) {
        this(context, null);
    }

    public ColumnInfoTaskBaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoTaskBaseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.column_info_task_base_text_view, this, true);
        initView();
        // initData relies on the views found by initView, so the two calls cannot swap.
        initData(context, attrs, defStyleAttr);
    }

    private void initView() {
        mLeftTitleView = (TextView) findViewById(R.id.column_info_edit_view_left_name_id);
        mRightTitleView = (TextView) findViewById(R.id.column_info_edit_view_right_name_id);
        mLeftImageView = (ImageView) findViewById(R.id.column_info_edit_view_left_name_iv_id);
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyleAttr, 0);
        String leftName = typedArray.getString(R.styleable.columnView_leftName);
        String rightName = typedArray.getString(R.styleable.columnView_rightName);
        String rightHintName = typedArray.getString(R.styleable.columnView_rightHintName);
        int leftNameColor = typedArray.getColor(R.styleable.columnView_leftNameColor, 0);
        int rightNameColor = typedArray.getColor(R.styleable.columnView_rightNameColor, 0);
        // 0 means no leftNameImg attribute, since 0 is never a valid resource id.
        int drawableId = typedArray.getResourceId(R.styleable.columnView_leftNameImg, 0);


        // The left image becomes visible when the star flag is set or a leftNameImg is given. A
        // given drawable replaces the image the layout shows.
        boolean isStar = typedArray.getBoolean(R.styleable.columnView_leftNameStar, false);
        if(isStar){
            mLeftImageView.setVisibility(VISIBLE);
        }

        if(leftNameColor != 0){
            mLeftTitleView.setTextColor(leftNameColor);
        }
        if(rightNameColor != 0){
            mRightTitleView.setTextColor(rightNameColor);
        }

        if(!TextUtils.isEmpty(leftName)){
            mLeftTitleView.setText(leftName);
        }
        // The hint is set before the text. It shows only while the right text is empty.
        if(!TextUtils.isEmpty(rightHintName)){
            mRightTitleView.setHint(rightHintName);
        }
        if(!TextUtils.isEmpty(rightName)){
            mRightTitleView.setText(rightName);
        }
        if(drawableId != 0){
            mLeftImageView.setImageResource(drawableId);
            mLeftImageView.setVisibility(VISIBLE);
        }
        // No attribute may be read after recycle.
        typedArray.recycle();
    }

    /**
     * Covariant override that returns only what setTag(String) stored, or null by default. A value
     * passed to View's setTag(Object) stays in the View tag and is not returned here.
     */
    @Override
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setRightName(String name){
        mRightTitleView.setText(name);
    }

    public void setRightHint(String hint){
        mRightTitleView.setHint(hint);
    }

    /**
     * getHint returns null when no hint exists. Call this only after a hint has been given through
     * rightHintName or setRightHint.
     */
    public String getRightHint(){
        return mRightTitleView.getHint().toString();
    }

    public String getRightName(){
        return mRightTitleView.getText().toString();
    }
}
