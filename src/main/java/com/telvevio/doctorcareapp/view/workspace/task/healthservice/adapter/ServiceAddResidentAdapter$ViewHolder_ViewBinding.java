/*
 * Connects one add-resident row's views to the fields of a ServiceAddResidentAdapter.ViewHolder
 * and later disconnects them. The constructor looks up each id under the row's root view and
 * assigns it, checked for type, to the matching holder field. unbind nulls those same fields and
 * drops the holder reference.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

/**
 * Keeps the bound holder only until unbind, so a non-null target means the bindings are live.
 */
public class ServiceAddResidentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ServiceAddResidentAdapter.ViewHolder target;

  @UiThread
  public ServiceAddResidentAdapter$ViewHolder_ViewBinding(ServiceAddResidentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: a missing id, or a view of another type, fails here with the quoted
    // field name in the message instead of leaving a null field.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
    target.target1 = Utils.findRequiredViewAsType(source, R.id.target_1, "field 'target1'", ImageView.class);
    target.target2 = Utils.findRequiredViewAsType(source, R.id.target_2, "field 'target2'", ImageView.class);
    target.target3 = Utils.findRequiredViewAsType(source, R.id.target_3, "field 'target3'", ImageView.class);
    target.target4 = Utils.findRequiredViewAsType(source, R.id.target_4, "field 'target4'", ImageView.class);
    target.target5 = Utils.findRequiredViewAsType(source, R.id.target_5, "field 'target5'", ImageView.class);
    target.target6 = Utils.findRequiredViewAsType(source, R.id.target_6, "field 'target6'", ImageView.class);
    target.target7 = Utils.findRequiredViewAsType(source, R.id.target_7, "field 'target7'", ImageView.class);
    target.target8 = Utils.findRequiredViewAsType(source, R.id.target_8, "field 'target8'", ImageView.class);
    target.target9 = Utils.findRequiredViewAsType(source, R.id.target_9, "field 'target9'", ImageView.class);
    target.target10 = Utils.findRequiredViewAsType(source, R.id.target_10, "field 'target10'", ImageView.class);
    target.target11 = Utils.findRequiredViewAsType(source, R.id.target_11, "field 'target11'", ImageView.class);
    target.target12 = Utils.findRequiredViewAsType(source, R.id.target_12, "field 'target12'", ImageView.class);
    target.nextServiceTime = Utils.findRequiredViewAsType(source, R.id.next_service_time, "field 'nextServiceTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceAddResidentAdapter.ViewHolder target = this.target;
    // A second unbind call finds target already null and throws, so each binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the holder drop its view references once it is unbound.
    target.name = null;
    target.sex = null;
    target.age = null;
    target.target1 = null;
    target.target2 = null;
    target.target3 = null;
    target.target4 = null;
    target.target5 = null;
    target.target6 = null;
    target.target7 = null;
    target.target8 = null;
    target.target9 = null;
    target.target10 = null;
    target.target11 = null;
    target.target12 = null;
    target.nextServiceTime = null;
  }
}
