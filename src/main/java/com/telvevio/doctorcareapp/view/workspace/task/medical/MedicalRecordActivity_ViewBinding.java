/*
 * Binds MedicalRecordActivity to its layout. The list and tip views go into the activity's fields,
 * and the add button gets a debounced listener that calls the no-argument onClick(). unbind()
 * clears those fields and the listener, and throws if called again.
 */
package com.telvevio.doctorcareapp.view.workspace.task.medical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

public class MedicalRecordActivity_ViewBinding implements Unbinder {
  private MedicalRecordActivity target;

  private View view2131297250;

  @UiThread
  public MedicalRecordActivity_ViewBinding(MedicalRecordActivity target) {
    // Lookup starts at the decor view, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalRecordActivity_ViewBinding(final MedicalRecordActivity target, View source) {
    this.target = target;

    View view;
    target.medicalRecordList = Utils.findRequiredViewAsType(source, R.id.medical_record_list, "field 'medicalRecordList'", ZrcListView.class);
    target.medicalRecordTip = Utils.findRequiredViewAsType(source, R.id.medical_record_tip, "field 'medicalRecordTip'", TextView.class);
    // The add button is kept only here and not on the activity, so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.medical_record_add, "method 'onClick'");
    view2131297250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicalRecordList = null;
    target.medicalRecordTip = null;

    view2131297250.setOnClickListener(null);
    view2131297250 = null;
  }
}
