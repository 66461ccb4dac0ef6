/*
 * Connects the annotated fields of FeedbackActivity to views in a layout and sends submit-button
 * clicks to FeedbackActivity.onClick. The constructor fills the fields and installs the click
 * listener; unbind clears both and may run only once.
 */
package com.telvevio.doctorcareapp.view.workspace.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View feedbackSubmitBtnView;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of the wrong type throws instead of leaving
    // the field null.
    target.feedbackTypeRadioGroup = Utils.findRequiredViewAsType(source, R.id.feedback_type_radio_group, "field 'feedbackTypeRadioGroup'", RadioGroup.class);
    target.feedbackText = Utils.findRequiredViewAsType(source, R.id.feedback_text, "field 'feedbackText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.feedback_submit_btn, "field 'feedbackSubmitBtn' and method 'onClick'");
    target.feedbackSubmitBtn = Utils.castView(view, R.id.feedback_submit_btn, "field 'feedbackSubmitBtn'", Button.class);
    feedbackSubmitBtnView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.feedbackTipId = Utils.findRequiredViewAsType(source, R.id.feedback_tip_id, "field 'feedbackTipId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.feedbackTypeRadioGroup = null;
    target.feedbackText = null;
    target.feedbackSubmitBtn = null;
    target.feedbackTipId = null;

    // Removing the listener drops the reference it held back to the activity.
    feedbackSubmitBtnView.setOnClickListener(null);
    feedbackSubmitBtnView = null;
  }
}
