/*
 * Variant of BigButtonWithImg that inflates a layout without a count view, reads only the image
 * and title attributes, and lets callers swap the image or toggle the new-message marker later.
 * Inflation still has to precede the view lookups, which must precede attribute reading.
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

/**
 * 大按钮
 */
public class BigButtonWithImgNew extends LinearLayout {

    private TextView mTitleView;
    private ImageView mImageView;
    private ImageView mImageTipView;

    public BigButtonWithImgNew(Context context) {
        this(context, null);
    }

    public BigButtonWithImgNew(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BigButtonWithImgNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //设置控件布局
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.task_main_center_button_new, this, true);

        initView();

        //获取自定义属性和默认值
        initData(context, attrs, defStyleAttr);
    }


    private void initView() {
        mTitleView = (TextView) findViewById(R.id.task_main_center_button_title);
        mImageView = (ImageView) findViewById(R.id.task_main_center_button_img);
        mImageTipView = (ImageView) findViewById(R.id.task_main_center_image_tip);
    }

    public void setNewMessage(boolean isNewMessage) {
        mImageTipView.setVisibility(isNewMessage ? View.VISIBLE : View.INVISIBLE);
    }

    private void initData(Context context, AttributeSet attrs, int defStyleAttr) {
        // Reads the BigButtonWithImg styleable, so both buttons share one attribute declaration
        // and the same positions 2 and 4 for image and title.
        TypedArray typedArray = context.getTheme().
                obtainStyledAttributes(attrs, R.styleable.BigButtonWithImg, defStyleAttr, 0);

        int imgResId = typedArray.getResourceId(2, 0);
        String title = typedArray.getString(4);
        // An empty or absent title and an image id of 0 both leave the layout's defaults in place.
        if (!TextUtils.isEmpty(title)) {
            mTitleView.setText(title);
        }
        if (imgResId != 0) {
            mImageView.setImageResource(imgResId);
        }

        typedArray.recycle();
    }

    /**
     * Unlike the attribute path, this applies any id without checking for 0.
     */
    public void setImage(int  resId){
        mImageView.setImageResource(resId);
    }

}
