/*
 * Displays a row of a left label, a right text value with a hint, and a left image that attributes
 * can show or replace, with no user input. Only the constructor path of inflate, initView and
 * initData exists, and there is no change listener. Callers set the right text and hint through
 * setRightName and setRightHint and read both back. A separate String tag field takes the place of
 * View's tag for this class's getTag.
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

public class ColumnInfoNewTaskBaseTextView extends LinearLayout {

    private TextView mLeftTitleView;//左边标题文本(普通)
    private TextView mRightTitleView;//右边标题文本(普通)
    private ImageView mLeftImageView;//左侧的选择框
    private int id;
    /**
     * This field is separate from View's own tag. A value stored through View.setTag(Object) is
     * not returned by getTag here, and setTag(String) does not write to View's storage.
     */
    private String tag;

    public ColumnInfoNewTaskBaseTextView(Context context) {
        this(context, null);
    }

    public ColumnInfoNewTaskBaseTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoNewTaskBaseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layoutInflater.inflate(R.layout.column_info_new_task_base_text_view, this, true);

        initView();//view初始化
        initData(context, attrs, defStyle);//数据初始化显示
    }

    /**
     * view初始化
     */
    private void initView() {
        //文本
        mLeftTitleView = (TextView) findViewById(R.id.column_info_edit_view_left_name_id);
        mRightTitleView = (TextView) findViewById(R.id.column_info_edit_view_right_name_id);
        mLeftImageView = (ImageView) findViewById(R.id.column_info_edit_view_left_name_iv_id);
    }

    /**
     * 数据初始化显示
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    private void initData(Context context, AttributeSet attrs, int defStyle) {
        // Values are fetched by positional index into the columnView styleable, so they rely on
        // its attribute order staying the same.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyle, 0);
        //取到相应的值(普通：左边标题；右边标题；右边文本提示；右边标题颜色)
        String leftTitle = attributes.getString(11);
        String rightTitle = attributes.getString(14);
        String rightEditHintTitle = attributes.getString(16);
        int leftTitleColor = attributes.getColor(12, 0);//左边标题颜色
        int rightTitleColor = attributes.getColor(15, 0);//右边标题颜色
        //选择框图标
        int id = attributes.getResourceId(1,0);

        // The image defaults to hidden, and the flag can only turn it on.
        boolean showStarImage = attributes.getBoolean(24, false);//默认是不显示图片

        if (showStarImage) {
            mLeftImageView.setVisibility(VISIBLE);
        }
        //普通
        //设置标题文本颜色
        if (leftTitleColor != 0) {
            mLeftTitleView.setTextColor(leftTitleColor);
        }
//        设置值颜色
        if (rightTitleColor != 0) {
            mRightTitleView.setTextColor(rightTitleColor);
        }

        //设置标题
        if (!TextUtils.isEmpty(leftTitle)) {
            mLeftTitleView.setText(leftTitle);
        }

        //设置值提示
        if (!TextUtils.isEmpty(rightEditHintTitle)) {
            // Both hint and text can be set here; the hint shows only while the text is empty.
            mRightTitleView.setHint(rightEditHintTitle);
        }

        if (!TextUtils.isEmpty(rightTitle)) {
            mRightTitleView.setText(rightTitle);
        }

        //设置选择框图标
        if(0 != id){
            // A given icon is shown even when the flag above is false, so either attribute alone
            // makes the image visible.
            mLeftImageView.setImageResource(id);
            mLeftImageView.setVisibility(VISIBLE);
        }

        // Recycled after the final read from the array.
        attributes.recycle();
    }

    @Override
    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 设置右边普通TextView显示文本
     *
     * @param rightName
     */
    public void setRightName(String rightName) {

        mRightTitleView.setText(rightName);
    }

    /**
     * 设置右边普通TextView提示文本
     *
     * @param rightName
     */
    public void setRightHint(String rightName) {

        mRightTitleView.setHint(rightName);
    }

    /**
     * 获取右边普通TextView的hint
     */
    public String getRightHint() {
        // Gives back whatever hint setRightHint or the attribute last set, as a String.
        return mRightTitleView.getHint().toString();
    }
    /**
     * 获取右边普通TextView的值
     */
    public String getRightName() {
        return mRightTitleView.getText().toString();
    }
}
