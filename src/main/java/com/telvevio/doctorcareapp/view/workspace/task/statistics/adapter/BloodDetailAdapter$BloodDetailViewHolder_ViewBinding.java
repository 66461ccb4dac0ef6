/*
 * Binds the four views of one blood sugar detail row into a
 * BloodDetailAdapter.BloodDetailViewHolder and later clears them again. The constructor looks up
 * each view by id under source and stores it in the matching holder field. unbind then sets those
 * fields and its own reference to null, so it may be called only once per binding.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class BloodDetailAdapter$BloodDetailViewHolder_ViewBinding implements Unbinder {
  private BloodDetailAdapter.BloodDetailViewHolder target;

  @UiThread
  public BloodDetailAdapter$BloodDetailViewHolder_ViewBinding(BloodDetailAdapter.BloodDetailViewHolder target,
      View source) {
    // The kept reference lets unbind reach the same holder, and its null state tells unbind
    // whether clearing has already happened.
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field given here. Note that bloodDetailItemType is taken from the value1
    // id and bloodDetailItemValue from the value2 id.
    target.bloodDetailItemTime = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_time, "field 'bloodDetailItemTime'", TextView.class);
    target.bloodDetailItemType = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_value1, "field 'bloodDetailItemType'", TextView.class);
    target.bloodDetailItemValue = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_value2, "field 'bloodDetailItemValue'", TextView.class);
    target.bloodDetailItemException = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_exception2, "field 'bloodDetailItemException'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodDetailAdapter.BloodDetailViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bloodDetailItemTime = null;
    target.bloodDetailItemType = null;
    target.bloodDetailItemValue = null;
    target.bloodDetailItemException = null;
  }
}
