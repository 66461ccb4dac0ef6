/*
 * Builds a compound button by inflating a fixed layout into this LinearLayout, finding its title,
 * count, image and tip-marker children, then applying styled attributes from XML or the theme. The
 * shorter constructors chain into the three-argument one. There, inflation must come before
 * initView so the lookups find the children, and initView must come before initData so the fields
 * are set. After construction, callers can only replace the count text and toggle the marker.
 */
package com.telvevio.doctorcareapp.view.workspace.common;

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

public class BigButtonWithImg extends LinearLayout {

    private TextView mTitleView;
    private TextView mCountView;
    private ImageView mImageView;
    private ImageView mImageTipView;

    public BigButtonWithImg(Context context) {
        this(context, null);
    }

    public BigButtonWithImg(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigButtonWithImg(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //设置控件布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.task_main_center_button, this, true);

        initView();

        //获取自定义属性和默认值
        initData(context, attrs, defStyleAttr);
    }


    private void initView() {
        mTitleView = (TextView) findViewById(R.id.task_main_center_button_title);
        mCountView = (TextView) findViewById(R.id.task_main_center_button_count);
        mImageView = (ImageView) findViewById(R.id.task_main_center_button_img);
        mImageTipView = (ImageView) findViewById(R.id.task_main_center_image_tip);
    }

    public void setNewMessage(boolean isNewMessage) {
        // INVISIBLE keeps the marker's space, so toggling it never shifts the other children.
        mImageTipView.setVisibility(isNewMessage ? View.VISIBLE : View.INVISIBLE);
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.getTheme().
                obtainStyledAttributes(attrs, R.styleable.BigButtonWithImg, defStyleAttr, 0);

        // The numbers are positions in R.styleable.BigButtonWithImg; unset entries read as 0 for
        // the image and colour, null for the strings and false for the flag.
        int imgResId = typedArray.getResourceId(2, 0);
        String title = typedArray.getString(4);
        String count = typedArray.getString(0);
        int countColor = typedArray.getColor(1, 0);
        boolean isCountVisibility = typedArray.getBoolean(3, false);
        if (isCountVisibility) {
            mCountView.setVisibility(VISIBLE);
        } else {
            mCountView.setVisibility(GONE);
        }
        // A colour of 0 counts as unset and keeps the layout's own colour.
        if (countColor != 0) {
            mCountView.setTextColor(countColor);
        }
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }
        if (!TextUtils.isEmpty(count)) {
            mCountView.setText(count);
        }
        if (imgResId != 0) {
            mImageView.setImageResource(imgResId);
        }

        // Recycling must follow the last read, since the array goes back to a shared pool.
        typedArray.recycle();
    }

    public void setCount(String count) {
        mCountView.setText(count);
    }
}
