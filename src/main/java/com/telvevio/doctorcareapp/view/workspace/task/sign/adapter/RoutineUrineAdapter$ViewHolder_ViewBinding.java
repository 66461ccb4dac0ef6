/*
 * Binds a urine-routine list row's holder: it finds the title text view and the result table by id
 * in the row view and stores them on the holder. unbind clears both fields and fails if it is
 * called twice.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class RoutineUrineAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RoutineUrineAdapter.ViewHolder target;

  @UiThread
  public RoutineUrineAdapter$ViewHolder_ViewBinding(RoutineUrineAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if either id is missing from the row, or if the found view has another type.
    target.time = Utils.findRequiredViewAsType(source, R.id.content_inspection_record_list_item_title, "field 'time'", TextView.class);
    target.table = Utils.findRequiredViewAsType(source, R.id.content_inspection_record_list_item_table, "field 'table'", TableLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutineUrineAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.table = null;
  }
}
