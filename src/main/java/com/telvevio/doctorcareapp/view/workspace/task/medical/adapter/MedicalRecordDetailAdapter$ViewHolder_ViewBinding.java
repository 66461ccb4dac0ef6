/*
 * Connects a MedicalRecordDetailAdapter.ViewHolder to its image and caption views and releases
 * them. The constructor requires both ids to exist with the expected view types. unbind nulls both
 * fields and target, and a second unbind throws because target is already null.
 */
package com.telvevio.doctorcareapp.view.workspace.task.medical.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class MedicalRecordDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicalRecordDetailAdapter.ViewHolder target;

  @UiThread
  public MedicalRecordDetailAdapter$ViewHolder_ViewBinding(MedicalRecordDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here, with the field named in the message.
    target.medicalRecordImage = Utils.findRequiredViewAsType(source, R.id.medical_record_image, "field 'medicalRecordImage'", ImageView.class);
    target.medicalRecordTip = Utils.findRequiredViewAsType(source, R.id.medical_record_tip, "field 'medicalRecordTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalRecordDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.medicalRecordImage = null;
    target.medicalRecordTip = null;
  }
}
