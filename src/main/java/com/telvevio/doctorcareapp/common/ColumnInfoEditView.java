/*
 * Compound row that inflates a layout holding a left label, a right edit field and a star image,
 * styles them from the shared columnView XML attributes, and lets callers set or read the field's
 * text. Construction runs inflation, view lookup, attribute styling and listener setup in that
 * order, since each step needs the views found before it. Each edit of the field is reported to
 * one optional callback set through addTextChangeListener.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoEditView extends LinearLayout {

    private TextView mLeftTitleView;
    private EditText mRightTitleView;
    private ImageView mStarImageView;
    /**
     * Single callback slot; a later addTextChangeListener call replaces the earlier one, and null
     * turns notification off.
     */
    private ColumnInfoTextListener listener;

    public ColumnInfoEditView(Context context) {
        this(context, null);
    }

    public ColumnInfoEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);// 调用父类的构造函数

        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching with this view as root puts the layout's children directly inside it, so
        // findViewById in initView can reach them.
        mInflater.inflate(R.layout.column_info_edit_view, this, true);

        initView();
        // Styling runs before the text watcher is added, so the initial titleright text set here
        // raises no change callback.
        initData(context, attrs, defStyle);
        initListener();
    }

    private void initView() {
        mLeftTitleView   = (TextView) findViewById(R.id.column_info_edit_view_left_name_id);
        mRightTitleView  = (EditText) findViewById(R.id.column_info_edit_view_right_name_id);
        mStarImageView   = (ImageView) findViewById(R.id.column_info_edit_view_left_name_iv_id);
    }

    private void initListener() {
        mRightTitleView.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires after every edit, including programmatic setRightName calls, and passes no
                // text; callers read it through getRightName.
                if(listener != null){
                    listener.onTextChange();
                }
            }
        });
    }

    private void initData(Context context, AttributeSet attrs, int defStyle) {
        // defStyle is passed as the default style attribute; attributes absent from XML fall back
        // to the defaults given below.
        TypedArray mTypedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyle, 0);
        String titleleft       = mTypedArray.getString(R.styleable.columnView_titleleft);
        String titleright      = mTypedArray.getString(R.styleable.columnView_titleright);
        String titlerighthint  = mTypedArray.getString(R.styleable.columnView_titlerighthint);
        // Colour 0 stands for "not given", so an explicit fully transparent colour is ignored and
        // the layout's own colour stays.
        int leftcolor          = mTypedArray.getColor(R.styleable.columnView_titleleftcolor, 0);
        int rightcolor         = mTypedArray.getColor(R.styleable.columnView_titlerightcolor, 0);
        int righthintcolor     = mTypedArray.getColor(R.styleable.columnView_titlerighthintcolor, 0);
        boolean showstar       = mTypedArray.getBoolean(R.styleable.columnView_showstar, false);

        if (leftcolor != 0) {
            mLeftTitleView.setTextColor(leftcolor);
        }

        if (rightcolor != 0) {
            mRightTitleView.setTextColor(rightcolor);
        }

        if (righthintcolor != 0) {
            mRightTitleView.setHintTextColor(righthintcolor);
        }

        // Only a true value changes the star; false leaves whatever visibility the layout gives
        // it.
        if(showstar){
            mStarImageView.setVisibility(VISIBLE);
        }

        // Null or empty strings skip the setter, keeping the layout's default text.
        if (!TextUtils.isEmpty(titleleft)) {
            mLeftTitleView.setText(titleleft);
        }

        if (!TextUtils.isEmpty(titleright)) {
            mRightTitleView.setText(titleright);
        }

        if (!TextUtils.isEmpty(titlerighthint)) {
            mRightTitleView.setHint(titlerighthint);
        }

        // TypedArray是一个数组容器
        mTypedArray.recycle();
    }

    public void setRightName(String name) {
        mRightTitleView.setText(name);
    }

    public String getRightName() {
        return mRightTitleView.getText().toString();
    }

    public void addTextChangeListener(ColumnInfoTextListener l){
        listener = l;
    }

     /**
      * Callback with no arguments, raised from afterTextChanged for each edit of the right field.
      */
     public interface  ColumnInfoTextListener{
        void onTextChange();
    }
}
