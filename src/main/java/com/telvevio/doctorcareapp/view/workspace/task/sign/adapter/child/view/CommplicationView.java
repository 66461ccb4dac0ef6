/*
 * Holds a CheckBox found by resId in the given view, together with its value and a choose code
 * from ChooseType.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.view.View;
import android.widget.CheckBox;

class CommplicationView {
    public CheckBox checkBox;
    public int resId;
    public String value;
    public int choose;

    public CommplicationView(View view, int resId, String value, int choose){
        // The cast throws ClassCastException when resId names a view that is not a CheckBox.
        checkBox = (CheckBox) view.findViewById(resId);
        this.resId = resId;
        this.value = value;
        this.choose = choose;
    }

    public interface ChooseType{
        int SIGN = 0;
        int DUPLICATE = 1;
    }
}
