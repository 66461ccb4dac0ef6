/*
 * Links TimeChooseActivity's @BindView fields to the views with matching ids. When only the
 * activity is given, the lookups run against the window's decor view. A missing id or a view of
 * another type throws at once with a message naming the field. No listeners are attached here, so
 * unbind only clears target and nulls each field, and a second unbind throws.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class TimeChooseActivity_ViewBinding implements Unbinder {
  private TimeChooseActivity target;

  @UiThread
  public TimeChooseActivity_ViewBinding(TimeChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeChooseActivity_ViewBinding(TimeChooseActivity target, View source) {
    this.target = target;

    // Every field is bound with a required lookup, so the activity can use any of them without
    // null checks while bound.
    target.listView = Utils.findRequiredViewAsType(source, R.id.medical_department_list_id, "field 'listView'", ListView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_today_tv_id, "field 'timeTv'", TextView.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.doctorItemIv = Utils.findRequiredViewAsType(source, R.id.doctor_item_iv, "field 'doctorItemIv'", ImageView.class);
    target.doctorTitleTvId = Utils.findRequiredViewAsType(source, R.id.doctor_title_tv_id, "field 'doctorTitleTvId'", TextView.class);
    target.doctorLevelTvId = Utils.findRequiredViewAsType(source, R.id.doctor_level_tv_id, "field 'doctorLevelTvId'", TextView.class);
    target.doctorContentTvId = Utils.findRequiredViewAsType(source, R.id.doctor_content_tv_id, "field 'doctorContentTvId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimeChooseActivity target = this.target;
    // target is cleared before the fields are nulled, so any later unbind call fails here instead
    // of writing into a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.timeTv = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
    target.doctorItemIv = null;
    target.doctorTitleTvId = null;
    target.doctorLevelTvId = null;
    target.doctorContentTvId = null;
  }
}
