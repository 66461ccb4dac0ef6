/*
 * Binds MedicalRecordDetailActivity's title, time and list views into its fields by id, and clears
 * them again in unbind. No click listeners are attached, so unbind only nulls those fields.
 */
package com.telvevio.doctorcareapp.view.workspace.task.medical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class MedicalRecordDetailActivity_ViewBinding implements Unbinder {
  private MedicalRecordDetailActivity target;

  @UiThread
  public MedicalRecordDetailActivity_ViewBinding(MedicalRecordDetailActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalRecordDetailActivity_ViewBinding(MedicalRecordDetailActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.listViewContent = Utils.findRequiredViewAsType(source, R.id.list_view_content, "field 'listViewContent'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalRecordDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.listViewContent = null;
  }
}
