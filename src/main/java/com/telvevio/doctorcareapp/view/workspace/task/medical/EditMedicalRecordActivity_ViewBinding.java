/*
 * Wires an EditMedicalRecordActivity to its layout. The constructor looks up four required views
 * under a source view and stores them in the activity's fields. It gives the input card and the
 * submit button debounced click listeners that both forward to the activity's single
 * onClick(View). unbind() reverses all of this and works only once per binding.
 */
package com.telvevio.doctorcareapp.view.workspace.task.medical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class EditMedicalRecordActivity_ViewBinding implements Unbinder {
  private EditMedicalRecordActivity target;

  private View view2131296340;

  private View view2131296343;

  @UiThread
  public EditMedicalRecordActivity_ViewBinding(EditMedicalRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditMedicalRecordActivity_ViewBinding(final EditMedicalRecordActivity target,
      View source) {
    this.target = target;

    View view;
    target.addMedicalRecordName = Utils.findRequiredViewAsType(source, R.id.add_medical_record_name, "field 'addMedicalRecordName'", EditText.class);
    target.addMedicalRecordLl = Utils.findRequiredViewAsType(source, R.id.add_medical_record_ll, "field 'addMedicalRecordLl'", LinearLayout.class);
    // The view is both a field and a click source, so it is fetched once, cast, kept here for
    // unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.add_medical_record_input_card, "field 'addMedicalRecordInputCard' and method 'onClick'");
    target.addMedicalRecordInputCard = Utils.castView(view, R.id.add_medical_record_input_card, "field 'addMedicalRecordInputCard'", CardView.class);
    view2131296340 = view;
    // Both listeners pass the clicked view on, so onClick has to tell the card from the submit
    // button by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_medical_record_submit, "field 'addMedicalRecordSubmit' and method 'onClick'");
    target.addMedicalRecordSubmit = Utils.castView(view, R.id.add_medical_record_submit, "field 'addMedicalRecordSubmit'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditMedicalRecordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of quietly doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addMedicalRecordName = null;
    target.addMedicalRecordLl = null;
    target.addMedicalRecordInputCard = null;
    target.addMedicalRecordSubmit = null;

    // Removing the listeners drops the references from the kept views to the activity, which the
    // anonymous listener classes capture.
    view2131296340.setOnClickListener(null);
    view2131296340 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
  }
}
