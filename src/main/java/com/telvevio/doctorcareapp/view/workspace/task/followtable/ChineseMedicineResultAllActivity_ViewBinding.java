/*
 * Connects the view fields of ChineseMedicineResultAllActivity to the views in its layout, and
 * later clears those fields again. The one-argument constructor uses the window's decor view as
 * the search root and hands off to the two-argument one. That constructor looks up each id under
 * source and assigns the cast view to the matching field of target. unbind may run only once after
 * binding: it drops the reference to target and sets every field it filled back to null.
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
import com.telvevio.doctorcareapp.common.ColumnInfoTaskBaseTextView;

public class ChineseMedicineResultAllActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It becomes null after unbind, which is how a second
   * unbind is detected.
   */
  private ChineseMedicineResultAllActivity target;

  @UiThread
  public ChineseMedicineResultAllActivity_ViewBinding(ChineseMedicineResultAllActivity target) {
    // The decor view is the root of the whole window, so every id in the content view can be found
    // under it. The content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseMedicineResultAllActivity_ViewBinding(ChineseMedicineResultAllActivity target,
      View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent under source or the view is not
    // of the given class. The quoted field name is only used in that error message.
    target.chineseMedicineResultNoTvId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_no_tv_id, "field 'chineseMedicineResultNoTvId'", ColumnInfoTaskBaseTextView.class);
    target.chineseMedicineResultNameTvId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_name_tv_id, "field 'chineseMedicineResultNameTvId'", ColumnInfoTaskBaseTextView.class);
    target.chineseMedicineResultLastTimeTvId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_last_time_tv_id, "field 'chineseMedicineResultLastTimeTvId'", ColumnInfoTaskBaseTextView.class);
    target.chineseMedicineResultThisTimeTvId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_this_time_tv_id, "field 'chineseMedicineResultThisTimeTvId'", ColumnInfoTaskBaseTextView.class);
    target.chineseMedicineResultFfwTvId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_ffw_tv_id, "field 'chineseMedicineResultFfwTvId'", ColumnInfoTaskBaseTextView.class);
    target.chineseMedicineResultDoctorTvId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_doctor_tv_id, "field 'chineseMedicineResultDoctorTvId'", ColumnInfoTaskBaseTextView.class);
    target.chineseMedicineResultQuestionsTvId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_questions_tv_id, "field 'chineseMedicineResultQuestionsTvId'", ColumnInfoTaskBaseTextView.class);
    target.chineseMedicineResultTvLeftId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_tv_left_id, "field 'chineseMedicineResultTvLeftId'", TextView.class);
    target.chineseMedicineResultTvId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_tv_id, "field 'chineseMedicineResultTvId'", TextView.class);
    target.chineseMedicineResultTvId2 = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_tv_id2, "field 'chineseMedicineResultTvId2'", TextView.class);
    target.chineseMedicineResultTvId3 = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_tv_id3, "field 'chineseMedicineResultTvId3'", TextView.class);
    target.chineseMedicineResultRlId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_rl_id, "field 'chineseMedicineResultRlId'", RelativeLayout.class);
    target.chineseMedicineResultRlId2 = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_rl_id2, "field 'chineseMedicineResultRlId2'", RelativeLayout.class);
    target.chineseMedicineResultRlId3 = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_rl_id3, "field 'chineseMedicineResultRlId3'", RelativeLayout.class);
    target.chineseMedicineResultIvId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_iv_id, "field 'chineseMedicineResultIvId'", ImageView.class);
    // The id here is chinese_medicine_base_ll, not a chinese_medicine_result_ id, so the field
    // name and the id differ. The layout must contain exactly this id.
    target.chineseMedicineResultBaseLl = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_base_ll, "field 'chineseMedicineResultBaseLl'", LinearLayout.class);
    target.chineseMedicineResultPhysicallyLl = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_result_physically_ll, "field 'chineseMedicineResultPhysicallyLl'", LinearLayout.class);
    // These two ids are the error views shared with other screens. The activity toggles their
    // visibility to switch between its error states.
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseMedicineResultAllActivity target = this.target;
    // A second unbind fails loudly instead of clearing fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before its fields, so if a later step throws, a retry still reports the
    // bindings as cleared.
    this.target = null;

    // After this point any code that reads these fields gets null. Callers, such as asynchronous
    // callbacks, must check for null before touching the views.
    target.chineseMedicineResultNoTvId = null;
    target.chineseMedicineResultNameTvId = null;
    target.chineseMedicineResultLastTimeTvId = null;
    target.chineseMedicineResultThisTimeTvId = null;
    target.chineseMedicineResultFfwTvId = null;
    target.chineseMedicineResultDoctorTvId = null;
    target.chineseMedicineResultQuestionsTvId = null;
    target.chineseMedicineResultTvLeftId = null;
    target.chineseMedicineResultTvId = null;
    target.chineseMedicineResultTvId2 = null;
    target.chineseMedicineResultTvId3 = null;
    target.chineseMedicineResultRlId = null;
    target.chineseMedicineResultRlId2 = null;
    target.chineseMedicineResultRlId3 = null;
    target.chineseMedicineResultIvId = null;
    target.chineseMedicineResultBaseLl = null;
    target.chineseMedicineResultPhysicallyLl = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
  }
}
