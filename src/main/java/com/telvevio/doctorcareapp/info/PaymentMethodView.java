/*
 * Binds a CheckBox, looked up by resource id under a parent view, to the payment-method value
 * string it represents, keeping the id too.
 */
package com.telvevio.doctorcareapp.info;

import android.view.View;
import android.widget.CheckBox;

public class PaymentMethodView {
    public CheckBox checkBox;
    public int resId;
    public String value;

    public PaymentMethodView(View parent, int resId, String value){
        this.checkBox = (CheckBox) parent.findViewById(resId);
        this.resId = resId;
        this.value = value;
    }
}
