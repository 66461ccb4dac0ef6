/*
 * Connects ChineseMedicineResultActivity's @BindView fields to views found under a root view, and
 * later clears them. The one-argument constructor takes the activity window's decor view as that
 * root. Each lookup is required, so a missing id or a view of the wrong type fails binding at
 * once. unbind nulls the same eleven fields, and a second call is rejected.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class ChineseMedicineResultActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null here marks the bindings as already cleared.
   */
  private ChineseMedicineResultActivity target;

  @UiThread
  public ChineseMedicineResultActivity_ViewBinding(ChineseMedicineResultActivity target) {
    // Searches the whole window, so the activity's content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseMedicineResultActivity_ViewBinding(ChineseMedicineResultActivity target,
      View source) {
    this.target = target;

    // The quoted field name is used only to describe the failure when the id is missing or the
    // view type does not match.
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.chineseMedicineResultTvLeftId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_tv_left_id, "field 'chineseMedicineResultTvLeftId'", TextView.class);
    target.chineseMedicineResultTvId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_tv_id, "field 'chineseMedicineResultTvId'", TextView.class);
    target.chineseMedicineResultTvId2 = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_tv_id2, "field 'chineseMedicineResultTvId2'", TextView.class);
    target.chineseMedicineResultTvId3 = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_tv_id3, "field 'chineseMedicineResultTvId3'", TextView.class);
    target.chineseMedicineResultRlId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_rl_id, "field 'chineseMedicineResultRlId'", RelativeLayout.class);
    target.chineseMedicineResultRlId2 = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_rl_id2, "field 'chineseMedicineResultRlId2'", RelativeLayout.class);
    target.chineseMedicineResultRlId3 = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_rl_id3, "field 'chineseMedicineResultRlId3'", RelativeLayout.class);
    target.chineseMedicineResultIvId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_iv_id, "field 'chineseMedicineResultIvId'", ImageView.class);
    target.chineseMedicineResultPhysicallyLl = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_physically_ll, "field 'chineseMedicineResultPhysicallyLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseMedicineResultActivity target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This also nulls errPageRl and errNetworkRl, so after unbind the activity's request callbacks
    // return early, just as they do after onDestroy.
    target.errPageRl = null;
    target.errNetworkRl = null;
    target.chineseMedicineResultTvLeftId = null;
    target.chineseMedicineResultTvId = null;
    target.chineseMedicineResultTvId2 = null;
    target.chineseMedicineResultTvId3 = null;
    target.chineseMedicineResultRlId = null;
    target.chineseMedicineResultRlId2 = null;
    target.chineseMedicineResultRlId3 = null;
    target.chineseMedicineResultIvId = null;
    target.chineseMedicineResultPhysicallyLl = null;
  }
}
