/*
 * Binds the four result TextViews of AppointResultSuccessActivity to the views with matching ids
 * and clears them again in unbind. No click handler is bound, so there is no stored view or
 * listener to detach, and unbind only nulls the fields after guarding against a second call.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class AppointResultSuccessActivity_ViewBinding implements Unbinder
{
    private AppointResultSuccessActivity target;

    @UiThread
    public AppointResultSuccessActivity_ViewBinding(AppointResultSuccessActivity target)
    {
        // The window's decor view is the root under which the ids are searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppointResultSuccessActivity_ViewBinding(AppointResultSuccessActivity target, View source)
    {
        this.target = target;

        // Each lookup throws IllegalStateException if its id is absent or the view is not a
        // TextView, and the quoted text names the field.
        target.medicalResultSuccessCodeTv = Utils.findRequiredViewAsType(source, R.id.medical_result_success_code_tv, "field 'medicalResultSuccessCodeTv'", TextView.class);
        target.medicalResultSuccessNoTv = Utils.findRequiredViewAsType(source, R.id.medical_result_success_no_tv, "field 'medicalResultSuccessNoTv'", TextView.class);
        target.medicalResultSuccessMessageTv = Utils.findRequiredViewAsType(source, R.id.medical_result_success_message_tv, "field 'medicalResultSuccessMessageTv'", TextView.class);
        target.medicalResultSuccessTipTv = Utils.findRequiredViewAsType(source, R.id.medical_result_success_tip_tv, "field 'medicalResultSuccessTipTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind()
    {
        AppointResultSuccessActivity target = this.target;
        if (target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a repeated unbind hits the check above and
        // throws.
        this.target = null;

        target.medicalResultSuccessCodeTv = null;
        target.medicalResultSuccessNoTv = null;
        target.medicalResultSuccessMessageTv = null;
        target.medicalResultSuccessTipTv = null;
    }
}
