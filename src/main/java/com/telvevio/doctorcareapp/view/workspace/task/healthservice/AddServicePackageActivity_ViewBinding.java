/*
 * Connects the views of AddServicePackageActivity to its fields, and disconnects them, through
 * ButterKnife's Unbinder contract. Construction looks up each view by resource id under either the
 * decor view or a given root. Every lookup is required and must match the declared class. Each
 * choice is bound twice, as a RadioButton and as the LinearLayout row around it, so the activity
 * can treat both as targets. unbind works once and then clears the target and every field.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class AddServicePackageActivity_ViewBinding implements Unbinder {
    private AddServicePackageActivity target;

    @UiThread
    public AddServicePackageActivity_ViewBinding(AddServicePackageActivity target) {
        // Uses the window's decor view as the search root. This constructor therefore needs the
        // content layout to be in place already.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddServicePackageActivity_ViewBinding(AddServicePackageActivity target, View source) {
        this.target = target;
        // The sign control comes from service_package_sign and is bound as a TextView, so any view
        // class deriving from TextView passes the type check.
        target.signBtn = Utils.findRequiredViewAsType(source, R.id.service_package_sign, "field 'signBtn'", TextView.class);
        target.startTimeId = Utils.findRequiredViewAsType(source, R.id.start_time_id, "field 'startTimeId'", TextView.class);
        target.endTimeId = Utils.findRequiredViewAsType(source, R.id.end_time_id, "field 'endTimeId'", TextView.class);
        target.timeMidId = Utils.findRequiredViewAsType(source, R.id.time_mid_id, "field 'timeMidId'", TextView.class);
        // The radio button and its LinearLayout row are separate fields with separate ids. A
        // missing row fails binding just as a missing button does.
        target.timeOneRbId = Utils.findRequiredViewAsType(source, R.id.time_one_rb_id, "field 'timeOneRbId'", RadioButton.class);
        target.timeOneLlId = Utils.findRequiredViewAsType(source, R.id.time_one_ll_id, "field 'timeOneLlId'", LinearLayout.class);
        target.timeCustomRbId = Utils.findRequiredViewAsType(source, R.id.time_custom_rb_id, "field 'timeCustomRbId'", RadioButton.class);
        target.timeCustomLlId = Utils.findRequiredViewAsType(source, R.id.time_custom_ll_id, "field 'timeCustomLlId'", LinearLayout.class);
        target.newServiceBasePackageTypeRbId = Utils.findRequiredViewAsType(source, R.id.new_service_base_package_type_rb_id, "field 'newServiceBasePackageTypeRbId'", RadioButton.class);
        target.newServiceIndividualizationPackageTypeRbId = Utils.findRequiredViewAsType(source, R.id.new_service_individualization_package_type_rb_id, "field 'newServiceIndividualizationPackageTypeRbId'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddServicePackageActivity target = this.target;
        // Calling unbind a second time throws, because target was nulled by the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first means the binding no longer refers to the activity, even while
        // its fields are being nulled.
        this.target = null;
        target.signBtn = null;
        target.startTimeId = null;
        target.endTimeId = null;
        target.timeMidId = null;
        target.timeOneRbId = null;
        target.timeOneLlId = null;
        target.timeCustomRbId = null;
        target.timeCustomLlId = null;
        target.newServiceBasePackageTypeRbId = null;
        target.newServiceIndividualizationPackageTypeRbId = null;
    }
}
