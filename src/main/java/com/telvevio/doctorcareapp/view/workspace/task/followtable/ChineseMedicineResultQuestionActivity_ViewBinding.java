/*
 * Binds the three view fields of ChineseMedicineResultQuestionActivity. The one-argument
 * constructor searches the window's decor view, and the other looks up each id under source,
 * failing if a view is missing or of the wrong class. unbind nulls those fields and may run only
 * once.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class ChineseMedicineResultQuestionActivity_ViewBinding implements Unbinder {
  private ChineseMedicineResultQuestionActivity target;

  @UiThread
  public ChineseMedicineResultQuestionActivity_ViewBinding(
      ChineseMedicineResultQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChineseMedicineResultQuestionActivity_ViewBinding(
      ChineseMedicineResultQuestionActivity target, View source) {
    this.target = target;

    target.chineseMedicineQuestionsLv = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_questions_lv, "field 'chineseMedicineQuestionsLv'", ListView.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseMedicineResultQuestionActivity target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's callbacks see null views and return early.
    target.chineseMedicineQuestionsLv = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
  }
}
