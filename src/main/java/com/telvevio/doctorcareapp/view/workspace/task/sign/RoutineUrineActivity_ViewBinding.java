/*
 * Binds the four views that RoutineUrineActivity declares with @BindView. The constructor looks up
 * each id under the given root view, which defaults to the window's decor view, and stores it in
 * the activity's field. It fails if a view is missing or has another type. unbind() nulls the
 * fields and may be called only once.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

public class RoutineUrineActivity_ViewBinding implements Unbinder {
  private RoutineUrineActivity target;

  @UiThread
  public RoutineUrineActivity_ViewBinding(RoutineUrineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoutineUrineActivity_ViewBinding(RoutineUrineActivity target, View source) {
    this.target = target;

    target.zrcListView = Utils.findRequiredViewAsType(source, R.id.ur_list, "field 'zrcListView'", ZrcListView.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.nullRl = Utils.findRequiredViewAsType(source, R.id.list_null_rl_id, "field 'nullRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoutineUrineActivity target = this.target;
    // A second call throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulled fields are what the activity's callbacks test before touching views.
    target.zrcListView = null;
    target.errNetworkRl = null;
    target.errPageRl = null;
    target.nullRl = null;
  }
}
