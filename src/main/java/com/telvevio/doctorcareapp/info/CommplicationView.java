/*
 * Pairs a CheckBox, looked up by resource id inside a parent view, with the value string it stands
 * for and a choose mode taken from ChooseType: SIGN (0) for single choice, DUPLICATE (1) for
 * multiple.
 */
package com.telvevio.doctorcareapp.info;

import android.view.View;
import android.widget.CheckBox;

/**
 * 合并方式View
 */
public class CommplicationView {
    public CheckBox checkBox;       //多选框
    public int resId;               //id
    public String value;            //合并方式
    public int choose;              //选择类型

    public interface ChooseType{
        //单选
        int SIGN = 0;
        //多选
        int DUPLICATE = 1;
    }

    public CommplicationView(View parent, int resId, String value, int choose){
        this.checkBox = (CheckBox)parent.findViewById(resId);
        this.resId = resId;
        this.value = value;
        this.choose = choose;
    }

}
