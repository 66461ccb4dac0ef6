/*
 * Binds the fragment's three question views and submit button to the views with matching ids under
 * the inflated root, and unbind clears those four fields again. The binding keeps the fragment as
 * its target until unbind is called.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoChineseMedicineRadioButtonView;

public class ChineseMedicineQuestionFragment_ViewBinding implements Unbinder {
  private ChineseMedicineQuestionFragment target;

  @UiThread
  public ChineseMedicineQuestionFragment_ViewBinding(ChineseMedicineQuestionFragment target,
      View source) {
    this.target = target;

    // Each lookup is required. The description string names the field that could not be bound.
    target.oneRb = Utils.findRequiredViewAsType(source, R.id.one_rb, "field 'oneRb'", ColumnInfoChineseMedicineRadioButtonView.class);
    target.twoRb = Utils.findRequiredViewAsType(source, R.id.two_rb, "field 'twoRb'", ColumnInfoChineseMedicineRadioButtonView.class);
    target.threeRb = Utils.findRequiredViewAsType(source, R.id.three_rb, "field 'threeRb'", ColumnInfoChineseMedicineRadioButtonView.class);
    target.chineseMedicineQuestionSubmitBtnId = Utils.findRequiredViewAsType(source, R.id.chinese_medicine_question_submit_btn_id, "field 'chineseMedicineQuestionSubmitBtnId'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChineseMedicineQuestionFragment target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneRb = null;
    target.twoRb = null;
    target.threeRb = null;
    target.chineseMedicineQuestionSubmitBtnId = null;
  }
}
