/*
 * Binds HospitalDistrictActivity's single list view by id, using the activity's decor view when no
 * source view is given, and clears it in unbind.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class HospitalDistrictActivity_ViewBinding implements Unbinder {
  private HospitalDistrictActivity target;

  @UiThread
  public HospitalDistrictActivity_ViewBinding(HospitalDistrictActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalDistrictActivity_ViewBinding(HospitalDistrictActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or that view is not a ListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.medical_department_list_id, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalDistrictActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
