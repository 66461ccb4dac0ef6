/*
 * Finds the four views of the card screen in the activity's layout, stores them in its fields, and
 * connects the delete icon to clearCardEt and the next button to nextStepSign through
 * DebouncingOnClickListener. unbind undoes both the field assignments and the listeners, and it
 * can succeed only once per binding.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class TaskRecordCardActivity_ViewBinding implements Unbinder {
  private TaskRecordCardActivity target;

  private View view2131296695;

  private View view2131296698;

  @UiThread
  public TaskRecordCardActivity_ViewBinding(TaskRecordCardActivity target) {
    // Binds against the window's decor view, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskRecordCardActivity_ViewBinding(final TaskRecordCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.content_task_sign_card_del_iv, "field 'modifyAddressIv' and method 'clearCardEt'");
    target.modifyAddressIv = Utils.castView(view, R.id.content_task_sign_card_del_iv, "field 'modifyAddressIv'", ImageView.class);
    // The view is kept so that unbind can remove its click listener later.
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCardEt();
      }
    });
    target.modifyAddressEt = Utils.findRequiredViewAsType(source, R.id.content_task_sign_card_et, "field 'modifyAddressEt'", EditText.class);
    target.contentTaskSignCardErrHint = Utils.findRequiredViewAsType(source, R.id.content_task_sign_card_err_hint, "field 'contentTaskSignCardErrHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.content_task_sign_card_next_btn, "field 'contentTaskSignCardNextBtn' and method 'nextStepSign'");
    target.contentTaskSignCardNextBtn = Utils.castView(view, R.id.content_task_sign_card_next_btn, "field 'contentTaskSignCardNextBtn'", TextView.class);
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStepSign();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskRecordCardActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.modifyAddressIv = null;
    target.modifyAddressEt = null;
    target.contentTaskSignCardErrHint = null;
    target.contentTaskSignCardNextBtn = null;

    // Removing the listeners stops the views from calling back into the activity once the fields
    // are null.
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
  }
}
