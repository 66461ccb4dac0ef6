/*
 * Connects a MedicalRecordAdapter.ViewHolder to the six views of an inflated row and releases them
 * later. The constructor looks up each view by resource id, casts it to the field's type and keeps
 * the holder as target. unbind nulls the same six fields and target, so calling it a second time
 * throws.
 */
package com.telvevio.doctorcareapp.view.workspace.task.medical.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class MedicalRecordAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MedicalRecordAdapter.ViewHolder target;

  @UiThread
  public MedicalRecordAdapter$ViewHolder_ViewBinding(MedicalRecordAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails at once, with the
    // field named in the message.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", ImageView.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", ImageView.class);
    target.image3 = Utils.findRequiredViewAsType(source, R.id.image_3, "field 'image3'", ImageView.class);
    target.imageLl = Utils.findRequiredViewAsType(source, R.id.image_ll, "field 'imageLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalRecordAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.image1 = null;
    target.image2 = null;
    target.image3 = null;
    target.imageLl = null;
  }
}
