/*
 * Binds the dissolution agreement screen's views onto fields of a DisssolutionAgreementActivity
 * and later clears them. The constructor looks up each view by resource id under a root view and
 * casts it to the field's type. unbind releases the same fields and the stored target, so it can
 * run only once per binding.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class DisssolutionAgreementActivity_ViewBinding implements Unbinder {
  private DisssolutionAgreementActivity target;

  @UiThread
  public DisssolutionAgreementActivity_ViewBinding(DisssolutionAgreementActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's inflated window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisssolutionAgreementActivity_ViewBinding(DisssolutionAgreementActivity target,
      View source) {
    // Stored so that unbind can reach the same activity; once it is null, the binding counts as
    // cleared.
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes
    // Utils.findRequiredViewAsType throw, naming the field from the quoted text, instead of
    // leaving the field null.
    target.dissolutionAgreementResult1RbId = Utils.findRequiredViewAsType(source, R.id.dissolution_agreement_result1_rb_id, "field 'dissolutionAgreementResult1RbId'", RadioButton.class);
    target.dissolutionAgreementResult1LlId = Utils.findRequiredViewAsType(source, R.id.dissolution_agreement_result1_ll_id, "field 'dissolutionAgreementResult1LlId'", LinearLayout.class);
    target.dissolutionAgreementResult2RbId = Utils.findRequiredViewAsType(source, R.id.dissolution_agreement_result2_rb_id, "field 'dissolutionAgreementResult2RbId'", RadioButton.class);
    target.dissolutionAgreementResult2LlId = Utils.findRequiredViewAsType(source, R.id.dissolution_agreement_result2_ll_id, "field 'dissolutionAgreementResult2LlId'", LinearLayout.class);
    target.dissolutionAgreementResult3RbId = Utils.findRequiredViewAsType(source, R.id.dissolution_agreement_result3_rb_id, "field 'dissolutionAgreementResult3RbId'", RadioButton.class);
    target.dissolutionAgreementResult3LlId = Utils.findRequiredViewAsType(source, R.id.dissolution_agreement_result3_ll_id, "field 'dissolutionAgreementResult3LlId'", LinearLayout.class);
    target.dissolutionAgreementResult4RbId = Utils.findRequiredViewAsType(source, R.id.dissolution_agreement_result4_rb_id, "field 'dissolutionAgreementResult4RbId'", RadioButton.class);
    target.dissolutionAgreementResult4LlId = Utils.findRequiredViewAsType(source, R.id.dissolution_agreement_result4_ll_id, "field 'dissolutionAgreementResult4LlId'", LinearLayout.class);
    target.dissolutionAgreementResult4EtId = Utils.findRequiredViewAsType(source, R.id.dissolution_agreement_result4_et_id, "field 'dissolutionAgreementResult4EtId'", EditText.class);
    // The submit control is bound as a plain TextView, so only TextView methods are available
    // through this field without a cast.
    target.mSubmitButtonView = Utils.findRequiredViewAsType(source, R.id.dissolution_agreement_btn, "field 'mSubmitButtonView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DisssolutionAgreementActivity target = this.target;
    // A second unbind call throws here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled, so the activity no longer holds these views
    // through them.
    target.dissolutionAgreementResult1RbId = null;
    target.dissolutionAgreementResult1LlId = null;
    target.dissolutionAgreementResult2RbId = null;
    target.dissolutionAgreementResult2LlId = null;
    target.dissolutionAgreementResult3RbId = null;
    target.dissolutionAgreementResult3LlId = null;
    target.dissolutionAgreementResult4RbId = null;
    target.dissolutionAgreementResult4LlId = null;
    target.dissolutionAgreementResult4EtId = null;
    target.mSubmitButtonView = null;
  }
}
