/*
 * Connects the views of a ChineseMedicineAddBaseActivity layout to that activity's fields, and
 * later clears them. One constructor looks up each view by resource id under a root view and
 * assigns it, checked against the field's widget type. The other constructor uses the activity
 * window's decor view as that root. unbind must follow a bind exactly once: it nulls every field
 * it set, so the activity no longer holds the view tree, and a second call throws.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.VerticalViewPager;

public class ChineseMedicineAddBaseActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private ChineseMedicineAddBaseActivity target;

  /**
   * Binds against the whole window, so the activity's layout must already be set before this runs,
   * or the lookups below find nothing.
   */
  @UiThread
  public ChineseMedicineAddBaseActivity_ViewBinding(ChineseMedicineAddBaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id, and every listed view must exist below it.
   */
  @UiThread
  public ChineseMedicineAddBaseActivity_ViewBinding(ChineseMedicineAddBaseActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error. A missing view therefore stops binding at the first
    // failure and leaves the fields assigned before it set.
    target.toolbarDoTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_do_title, "field 'toolbarDoTitle'", TextView.class);
    target.chineseMedicineQuestionIndexGroup = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_question_index_group, "field 'chineseMedicineQuestionIndexGroup'", RadioGroup.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_question_sv, "field 'mScrollView'", HorizontalScrollView.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.chineseMedicineBaseLl = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_base_ll, "field 'chineseMedicineBaseLl'", LinearLayout.class);
    target.questionsHintDelIv = Utils.findRequiredViewAsType(source, R.id.questions_hint_del_iv, "field 'questionsHintDelIv'", ImageView.class);
    target.questionsHintTipRl = Utils.findRequiredViewAsType(source, R.id.questions_hint_tip_rl, "field 'questionsHintTipRl'", RelativeLayout.class);
    // The type check means the layout must hold a VerticalViewPager, or a subclass of it, at this
    // id; a plain ViewPager would fail.
    target.questionsViewpager = Utils.findRequiredViewAsType(source, R.id.questions_viewpager, "field 'questionsViewpager'", VerticalViewPager.class);
    target.chineseMedicineQuestionLl = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_question_ll, "field 'chineseMedicineQuestionLl'", LinearLayout.class);
    target.followTableGxyBaseNumberTv = Utils.findRequiredViewAsType(source, R.id.follow_table_gxy_base_number_tv, "field 'followTableGxyBaseNumberTv'", TextView.class);
    target.followTableGxyBaseNameTv = Utils.findRequiredViewAsType(source, R.id.follow_table_gxy_base_name_tv, "field 'followTableGxyBaseNameTv'", TextView.class);
    target.followTableGxyBaseLastDayTv = Utils.findRequiredViewAsType(source, R.id.follow_table_gxy_base_last_day_tv, "field 'followTableGxyBaseLastDayTv'", TextView.class);
    target.followTableGxyBaseThisDayTv = Utils.findRequiredViewAsType(source, R.id.follow_table_gxy_base_this_day_tv, "field 'followTableGxyBaseThisDayTv'", TextView.class);
    target.followTableGxyBaseWayTv = Utils.findRequiredViewAsType(source, R.id.follow_table_gxy_base_way_tv, "field 'followTableGxyBaseWayTv'", TextView.class);
    target.followTableGxyBaseWayLl = Utils.findRequiredViewAsType(source, R.id.follow_table_gxy_base_way_ll, "field 'followTableGxyBaseWayLl'", LinearLayout.class);
    target.followTableGxyBaseDoctorTv = Utils.findRequiredViewAsType(source, R.id.follow_table_gxy_base_doctor_tv, "field 'followTableGxyBaseDoctorTv'", TextView.class);
    target.followTableGxyBaseDoctorLl = Utils.findRequiredViewAsType(source, R.id.follow_table_gxy_base_doctor_ll, "field 'followTableGxyBaseDoctorLl'", LinearLayout.class);
    target.chineseMedicineBaseStartBtnId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_base_start_btn_id, "field 'chineseMedicineBaseStartBtnId'", Button.class);
    target.followTableGxyBaseThisDayLl = Utils.findRequiredViewAsType(source, R.id.follow_table_gxy_base_this_day_ll, "field 'followTableGxyBaseThisDayLl'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseMedicineAddBaseActivity target = this.target;
    // A null target means unbind already ran, so a double unbind fails here instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the local copy is only used to clear the fields
    // below.
    this.target = null;

    // Nulls the same twenty fields the constructor sets, so any binding added there needs a
    // matching line here.
    target.toolbarDoTitle = null;
    target.chineseMedicineQuestionIndexGroup = null;
    target.mScrollView = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
    target.chineseMedicineBaseLl = null;
    target.questionsHintDelIv = null;
    target.questionsHintTipRl = null;
    target.questionsViewpager = null;
    target.chineseMedicineQuestionLl = null;
    target.followTableGxyBaseNumberTv = null;
    target.followTableGxyBaseNameTv = null;
    target.followTableGxyBaseLastDayTv = null;
    target.followTableGxyBaseThisDayTv = null;
    target.followTableGxyBaseWayTv = null;
    target.followTableGxyBaseWayLl = null;
    target.followTableGxyBaseDoctorTv = null;
    target.followTableGxyBaseDoctorLl = null;
    target.chineseMedicineBaseStartBtnId = null;
    target.followTableGxyBaseThisDayLl = null;
  }
}
