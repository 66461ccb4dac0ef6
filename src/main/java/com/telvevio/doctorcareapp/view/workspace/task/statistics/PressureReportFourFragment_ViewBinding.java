/*
 * Connects a PressureReportFourFragment to the views of its inflated layout as a ButterKnife
 * Unbinder. The constructor looks up the line chart and the summary text by id and writes them
 * into the fragment's fields. unbind() later clears those fields and the stored target, so each
 * binding can be released once.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

import lecho.lib.hellocharts.view.LineChartView;

public class PressureReportFourFragment_ViewBinding implements Unbinder {
  private PressureReportFourFragment target;

  @UiThread
  public PressureReportFourFragment_ViewBinding(PressureReportFourFragment target, View source) {
    this.target = target;

    // A missing view or one of another type makes the lookup fail with a message naming the field,
    // so the layout must contain both ids.
    target.reportChartView = Utils.findRequiredViewAsType(source, R.id.report_chart_view, "field 'reportChartView'", LineChartView.class);
    target.reportString = Utils.findRequiredViewAsType(source, R.id.report_string, "field 'reportString'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PressureReportFourFragment target = this.target;
    // A second unbind() finds the target already cleared and throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportChartView = null;
    target.reportString = null;
  }
}
