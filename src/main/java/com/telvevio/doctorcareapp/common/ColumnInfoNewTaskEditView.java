/*
 * Shows an editable row with a left label, a right EditText for the value and a left icon that can
 * be made visible, all configured from styled attributes. The constructor inflates the layout and
 * runs initView, initData and initListener in that order. Attribute text is therefore placed
 * before the watcher exists and produces no callback. After construction, every change to the
 * right field, whether typed or made through setRightName, notifies the single
 * ColumnInfoTextListener kept in a field. getRightName reads the text back.
 */
package com.telvevio.doctorcareapp.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;

public class ColumnInfoNewTaskEditView extends LinearLayout {

    private TextView mLeftTitleView;//左边标题文本(普通)
    private EditText mRightTitleView;//右边标题文本(普通)
    private ImageView mStarImageView;//左边标题图片

    private int id;
    /**
     * This is a single listener slot: addTextChangeListener overwrites it, and a null value means
     * changes are not reported.
     */
    private ColumnInfoTextListener listener;

    public ColumnInfoNewTaskEditView(Context context) {
        this(context, null);
    }

    public ColumnInfoNewTaskEditView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnInfoNewTaskEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the inflated views live inside this LinearLayout.
        layoutInflater.inflate(R.layout.column_info_new_task_edit_view, this, true);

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
        mRightTitleView = (EditText) findViewById(R.id.column_info_edit_view_right_name_id);
        mStarImageView = (ImageView) findViewById(R.id.column_info_edit_view_left_name_iv_id);
    }

    /**
     * 设置监听
     */
    private void initListener(){
        //右边EditView的监听事件
        mRightTitleView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener receives no arguments and reads the value with getRightName.
                if(ColumnInfoNewTaskEditView.this.listener != null){
                    ColumnInfoNewTaskEditView.this.listener.onTextChange();
                }
            }
        });
    }
    /**
     * 数据初始化显示
     *
     * @param context
     * @param attrs
     * @param defStyle
     */
    private void initData(Context context, AttributeSet attrs, int defStyle) {
        // Attributes are read by their position in the columnView styleable; reordering that
        // styleable would shift every index below.
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.columnView, defStyle, 0);
        //取到相应的值(普通：左边标题；右边标题；右边文本提示；右边标题颜色)
        String leftTitle = attributes.getString(11);
        String rightTitle = attributes.getString(14);
        String rightEditHintTitle = attributes.getString(16);
        int leftTitleColor = attributes.getColor(12, 0);//左边标题颜色
        int rightTitleColor = attributes.getColor(15, 0);//右边标题颜色
        int hintTitleColor = attributes.getColor(17, 0);
        boolean isImageShow = attributes.getBoolean(24, false);//默认是不显示图片
        int maxLength = attributes.getInteger(2, 0);//最大长度限制
        // Only the exact string "right" changes the gravity. Any other value, or none, keeps the
        // layout's gravity.
        String gravity = attributes.getString(0);

        if(!TextUtils.isEmpty(gravity) && "right".equals(gravity)){
            // setGravity replaces the field's whole gravity value.
            mRightTitleView.setGravity(Gravity.RIGHT);
        }
        if(maxLength != 0){
            // 0 means no limit; a value of 20 stops input at 20 characters. setFilters replaces
            // the field's filter array.
            mRightTitleView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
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
        // 设置右边标题提示颜色
        if (hintTitleColor != 0) {
            mRightTitleView.setHintTextColor(hintTitleColor);

        }
        //显示左边图片
        if (isImageShow) {
            // The icon can only be switched on here; it is never hidden.
            mStarImageView.setVisibility(VISIBLE);
        }

        //设置标题
        if (!TextUtils.isEmpty(leftTitle)) {
            mLeftTitleView.setText(leftTitle);
        }

        //设置值
        if (!TextUtils.isEmpty(rightTitle)) {
            // Set before the watcher is attached, so it produces no callback.
            mRightTitleView.setText(rightTitle);
        }

        //设置值提示
        if (!TextUtils.isEmpty(rightEditHintTitle)) {
            mRightTitleView.setHint(rightEditHintTitle);
        }

        // Recycled after all values have been taken from the array.
        attributes.recycle();
    }

    /**
     * 设置右边EditView显示文本
     *
     * @param rightName
     */
    public void setRightName(String rightName){
        // Triggers the watcher, so a registered listener is told about the new text.
        mRightTitleView.setText(rightName);
    }

    /**
     * 获取EditText的值
     * @return
     */
    public String getRightName(){
        return mRightTitleView.getText().toString();
    }

    public void addTextChangeListener(ColumnInfoTextListener listener){
        // Replaces any earlier listener.
        this.listener = listener;
    }

    /**
     * 文本改变向外提供接口
     */
    public interface ColumnInfoTextListener{
        void onTextChange();
    }

}
