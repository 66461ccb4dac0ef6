/*
 * Wires the ID card screen's input field, next button, doctor label and input layout into the
 * activity, and routes taps on the next button and the scan control to onViewClicked. A required
 * id that is missing or has the wrong type fails during construction. unbind clears the fields and
 * detaches the listeners, and may be called only once.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class DiagnoseCheckCardActivity_ViewBinding implements Unbinder {
  private DiagnoseCheckCardActivity target;

  /**
   * Kept so unbind can detach the listener; the same view is also stored in
   * target.addDiagnoseNext.
   */
  private View addDiagnoseNextClickView;

  /**
   * add_diagnose_scan has no activity field, so this reference exists only so unbind can remove
   * its listener.
   */
  private View addDiagnoseScanClickView;

  @UiThread
  public DiagnoseCheckCardActivity_ViewBinding(DiagnoseCheckCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnoseCheckCardActivity_ViewBinding(final DiagnoseCheckCardActivity target, View source) {
    this.target = target;

    View view;
    target.addDiagnoseCard = Utils.findRequiredViewAsType(source, R.id.add_diagnose_card, "field 'addDiagnoseCard'", EditText.class);
    // Looked up untyped so that one view is both cast into the button field and used as a click
    // source.
    view = Utils.findRequiredView(source, R.id.add_diagnose_next, "field 'addDiagnoseNext' and method 'onViewClicked'");
    target.addDiagnoseNext = Utils.castView(view, R.id.add_diagnose_next, "field 'addDiagnoseNext'", Button.class);
    addDiagnoseNextClickView = view;
    // Debouncing drops rapid repeated taps; the activity tells the two sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addDiagnoseDoctor = Utils.findRequiredViewAsType(source, R.id.add_diagnose_doctor, "field 'addDiagnoseDoctor'", TextView.class);
    target.addDiagnoseCardLayout = Utils.findRequiredViewAsType(source, R.id.add_diagnose_card_layout, "field 'addDiagnoseCardLayout'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.add_diagnose_scan, "method 'onViewClicked'");
    addDiagnoseScanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DiagnoseCheckCardActivity target = this.target;
    // Fails on a second call, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addDiagnoseCard = null;
    target.addDiagnoseNext = null;
    target.addDiagnoseDoctor = null;
    target.addDiagnoseCardLayout = null;

    addDiagnoseNextClickView.setOnClickListener(null);
    addDiagnoseNextClickView = null;
    addDiagnoseScanClickView.setOnClickListener(null);
    addDiagnoseScanClickView = null;
  }
}
