/*
 * Shows a row made of a left label, a middle edit field for numbers and a right label, inflated
 * from its own layout into this LinearLayout. Every constructor leads to the three-argument one,
 * which inflates the layout and then runs initView, initData and initListener in that order. The
 * views must be looked up before styled attributes are applied to them, and the watcher is
 * attached last. Callers read and write the middle field through getMidName and the setters. One
 * ColumnInfoTextListener, kept in a field, is called after every change to that field's text.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoGxyIntergerEditView extends LinearLayout {

    private TextView mLeftTitleView;//左边标题文本
    private EditText mMidTitleView;//中间标题文本
    private TextView mRightTitleView;//右边标题文本

    private int id;
    /**
     * This is a single listener slot: addTextChangeListener overwrites it, and while it is null,
     * text changes are not reported to anyone.
     */
    private ColumnInfoTextListener listener;

    public ColumnInfoGxyIntergerEditView(Context context) {
        this(context, null);
    }

    public ColumnInfoGxyIntergerEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoGxyIntergerEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views become children of this view and the
        // findViewById calls on this view can find them.
        layoutInflater.inflate(R.layout.column_info_gxy_integer_edit_view, this, true);

        initView();//view初始化
        initData(context, attrs, defStyle);//数据初始化显示
        initListener();

    }

    /**
     * view初始化
     */
    private void initView() {
        //文本
        mLeftTitleView = (TextView) findViewById(R.id.column_info_edit_view_left_name_id);
        mMidTitleView = (EditText) findViewById(R.id.column_info_edit_view_mid_et_id);
        mRightTitleView = (TextView) findViewById(R.id.column_info_edit_view_right_name_id);
        // Puts the middle field in the number input class, so the soft keyboard opens in number
        // mode.
        mMidTitleView.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    /**
     * 数据初始化显示
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    private void initData(Context context, AttributeSet attrs, int defStyle) {
        // Values are read from the columnView styleable by position. Each number below is an index
        // into that array, so the indices stay correct only while the attribute order in that
        // styleable is unchanged.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyle, 0);
        //取到相应的值
        String leftTitle = attributes.getString(11);
        String midTitle = attributes.getString(13);
        String rightTitle = attributes.getString(14);
        String midHintTitle = attributes.getString(16);
        // A default of 0 also means "not set". A colour given as fully transparent 0x00000000
        // reads as 0 and is skipped by the checks below.
        int leftTitleColor = attributes.getColor(12, 0);
        int rightTitleColor = attributes.getColor(15, 0);
        int rightHintTitleColor = attributes.getColor(17, 0);
        boolean isLeftShow = attributes.getBoolean(24, true);
        // A max length of 0 means no limit. For example, 11 installs a LengthFilter that drops
        // typed characters after the 11th. setFilters replaces the whole filter array rather than
        // adding to it.
        int maxLength = attributes.getInteger(2, 0);
        if (maxLength != 0) {
            mMidTitleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        //显示或隐藏相应项
        if (!isLeftShow) {
            // Uses INVISIBLE rather than GONE, so the label keeps its space and the middle field
            // stays where it is.
            mLeftTitleView.setVisibility(View.INVISIBLE);
        }
        //设置标题文本颜色
        if (leftTitleColor != 0) {
            mLeftTitleView.setTextColor(leftTitleColor);
        }
        //设置值文本颜色
        if (rightTitleColor != 0) {
            mRightTitleView.setTextColor(rightTitleColor);
        }
        //设置提示文本颜色
        if (rightHintTitleColor != 0) {
            mMidTitleView.setHintTextColor(rightHintTitleColor);
        }

        //设置标题
        if (!TextUtils.isEmpty(leftTitle)) {
            mLeftTitleView.setText(leftTitle);
        }
        //设置中等标题
        if (!TextUtils.isEmpty(midTitle)) {
            // The watcher is attached only after initData, so this initial text produces no
            // callback.
            mMidTitleView.setText(midTitle);
        }
        //设置值
        if (!TextUtils.isEmpty(rightTitle)) {
            mRightTitleView.setText(rightTitle);
        }
        //设置中等标题提示文本
        if (!TextUtils.isEmpty(midHintTitle)) {
            mMidTitleView.setHint(midHintTitle);
        }

        // Recycled only after every read above, because the array must not be read once it is
        // recycled.
        attributes.recycle();
    }

    private void initListener() {
        //中间EditView的监听事件
        mMidTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the text, whether typed or set through setMidName.
                // The listener gets no arguments and has to call getMidName for the value.
                if (ColumnInfoGxyIntergerEditView.this.listener != null) {
                    ColumnInfoGxyIntergerEditView.this.listener.onTextChange();
                }
            }
        });
    }

    /**
     * 设置右边的文本
     *
     * @param rightName
     */
    public void setRightName(String rightName) {
        mRightTitleView.setText(rightName);
    }

    /**
     * 设置中等标题方法
     *
     * @param name
     */
    public void setMidName(String name) {
        // Passes through the watcher, so a registered listener is notified.
        mMidTitleView.setText(name);
    }

    /**
     * 设置中等EditText提示
     *
     * @param name
     */
    public void setMidHintName(String name) {
        mMidTitleView.setHint(name);
    }

    /**
     * 设置中等EditText提示
     *
     * @param name
     */
    public void setHint(String name) {
        // Has the same effect as setMidHintName.
        mMidTitleView.setHint(name);
    }

    /**
     * 获取中等EditText的文本
     *
     * @return
     */
    public String getMidName() {
        return mMidTitleView.getText().toString();
    }

    /**
     * 文本改变监听
     *
     * @param listener
     */
    public void addTextChangeListener(ColumnInfoTextListener listener) {
        this.listener = listener;
    }

    /**
     * 文本改变向外提供接口
     */
    public interface ColumnInfoTextListener {
        void onTextChange();
    }

    /**
     * 设置不可点击
     */
    public void setClickEnableFalse() {
        // Clears both focus flags, so the field can take focus neither by touch nor by other
        // means, which blocks typing into it. Nothing in this class turns focus back on.
        mMidTitleView.setFocusable(false);
        mMidTitleView.setFocusableInTouchMode(false);
    }
}
