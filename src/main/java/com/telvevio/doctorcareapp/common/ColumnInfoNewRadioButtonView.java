/*
 * Shows a left label with an optional icon and a group of up to four radio buttons. The third and
 * fourth buttons are shown only when the attributes ask for them. The selection is tracked as a
 * number from 1 to 4 in mCurSelect, which is 0 until something is chosen. Both the group's
 * checked-change callback and setRightSelect write that number, and getRightSelect reads it. The
 * constructor inflates the layout and then runs initView, initData and initListener in order, and
 * one ColumnInfoTextListener receives the group and the checked id after each change.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IntRange;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoNewRadioButtonView extends LinearLayout {

    private ImageView mLeftImageView;
    private TextView mLeftTitleView;
    private RadioGroup mRadioGroupView;
    private RadioButton mRadioButton1, mRadioButton2, mRadioButton3, mRadioButton4;

    private int id;
    /**
     * 0 means nothing is chosen. It is updated only by the group callback or by setRightSelect.
     */
    private int mCurSelect = 0;//默认没有选中
    private ColumnInfoTextListener listener;

    public ColumnInfoNewRadioButtonView(Context context) {
        this(context, null);
    }

    public ColumnInfoNewRadioButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoNewRadioButtonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the radio group and buttons become children of this view.
        layoutInflater.inflate(R.layout.column_info_new_radio_button_view, this, true);

        initView();//view初始化
        initData(context, attrs, defStyle);//数据初始化显示
        initListener();//设置监听

    }

    /**
     * view初始化
     */
    private void initView() {
        //radiobutton和文本
        mLeftImageView = (ImageView) findViewById(R.id.column_info_edit_view_left_name_iv_id);
        mLeftTitleView = (TextView) findViewById(R.id.column_info_view_left_name_id);
        mRadioGroupView = (RadioGroup) findViewById(R.id.column_info_view_radio_group_id);
        mRadioButton1 = (RadioButton) findViewById(R.id.column_info_view_radio_1_id);
        mRadioButton2 = (RadioButton) findViewById(R.id.column_info_view_radio_2_id);
        mRadioButton3 = (RadioButton) findViewById(R.id.column_info_view_radio_3_id);
        mRadioButton4 = (RadioButton) findViewById(R.id.column_info_view_radio_4_id);
    }

    /**
     * 初始化数据
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    private void initData(Context context, AttributeSet attrs, int defStyle) {
        // Every attribute is read by its position in the columnView styleable, so these indices
        // break if that styleable's attribute order changes.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyle, 0);
        //获取到相应的值
        String leftName = attributes.getString(11);
        String radioText1 = attributes.getString(3);
        String radioText2 = attributes.getString(4);
        String radioText3 = attributes.getString(5);
        String radioText4 = attributes.getString(6);
        int leftTitleColor = attributes.getColor(12, 0);
        int radioTextColor = attributes.getColor(15, 0);
        // The third and fourth buttons default to not shown; this code only makes them visible and
        // never hides them.
        boolean radio3Visible = attributes.getBoolean(20, false);
        boolean radio4Visible = attributes.getBoolean(21, false);
        boolean isImageShow = attributes.getBoolean(24, false);


        //设置相应值
        if (isImageShow) {
            mLeftImageView.setVisibility(VISIBLE);
        }
        if (radio3Visible) {
            mRadioButton3.setVisibility(VISIBLE);
        }
        if (radio4Visible) {
            mRadioButton4.setVisibility(VISIBLE);
        }
        //设置左边标题颜色
        if (leftTitleColor != 0) {
            mLeftTitleView.setTextColor(leftTitleColor);
        }
        // 设置radio颜色
        if (radioTextColor != 0) {
            // One colour is applied to all four buttons, including any that stay hidden. A value
            // of 0 means "not set" and leaves the layout colours in place.
            mRadioButton1.setTextColor(radioTextColor);
            mRadioButton2.setTextColor(radioTextColor);
            mRadioButton3.setTextColor(radioTextColor);
            mRadioButton4.setTextColor(radioTextColor);
        }

        //左边标题
        if (!TextUtils.isEmpty(leftName)) {
            mLeftTitleView.setText(leftName);
        }

        //设置四个radiobutton文本
        if (!TextUtils.isEmpty(radioText1)) {
            mRadioButton1.setText(radioText1);
        }
        if (!TextUtils.isEmpty(radioText2)) {
            mRadioButton2.setText(radioText2);
        }
        if (!TextUtils.isEmpty(radioText3)) {
            mRadioButton3.setText(radioText3);
        }
        if (!TextUtils.isEmpty(radioText4)) {
            mRadioButton4.setText(radioText4);
        }


        // Recycled once all values have been read out.
        attributes.recycle();
    }

    /**
     * 监听
     */
    private void initListener() {
        //监听radioButton的点击事件
        mRadioGroupView.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.column_info_view_radio_1_id) {//1
                mCurSelect = 1;
            } else if (checkedId == R.id.column_info_view_radio_2_id) {//2
                mCurSelect = 2;
            } else if (checkedId == R.id.column_info_view_radio_3_id) {//3
                mCurSelect = 3;
            } else {//4
                mCurSelect = 4;
            }

            // The listener receives the raw view id, not the 1 to 4 number. mCurSelect is already
            // updated at this point, so getRightSelect gives the number.
            if (listener != null) {
                listener.onCheckedChangeListener(group, checkedId);
            }

        });

    }

    /**
     * 设置右边选中值
     *
     * @param select
     */
    public void setRightSelect(@IntRange(from = 1, to = 4) int select) {
        // Clears all four buttons first. Each setChecked call goes through the RadioGroup, which
        // can fire the checked-change callback above, so the listener may be called during this
        // method.
        mRadioButton1.setChecked(false);
        mRadioButton2.setChecked(false);
        mRadioButton3.setChecked(false);
        mRadioButton4.setChecked(false);

        // For example, select 3 checks button 3, the callback sets mCurSelect to 3, and the
        // assignment below keeps it. Any value other than 1, 2 or 3 checks button 4.
        if (select == 1) {
            mRadioButton1.setChecked(true);
        } else if (select == 2) {
            mRadioButton2.setChecked(true);
        } else if (select == 3) {
            mRadioButton3.setChecked(true);
        } else {
            mRadioButton4.setChecked(true);
        }
        // Assigned after the checks, so the stored value equals the argument even if the callback
        // has already written one.
        mCurSelect = select;
    }

    /**
     * 获取当前选中值
     *
     * @return
     */
    public int getRightSelect() {
        // Returns 0 before any selection has been made.
        return mCurSelect;
    }

    /**
     * 选中改变监听
     */
    public void addCheckedChangeListener(ColumnInfoTextListener listener) {
        // Replaces any earlier listener; only one is kept.
        this.listener = listener;
    }

    /**
     * 选择改变向外提供
     */
    public interface ColumnInfoTextListener {
        void onCheckedChangeListener(RadioGroup radioGroup, int selectId);
    }

}
