/*
 * Connects a PressureReportThreeFragment to its layout as a ButterKnife Unbinder. The constructor
 * finds the combined line-and-column chart and the summary text by id. unbind() nulls both fields
 * and drops the target, so a binding is released once.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

import lecho.lib.hellocharts.view.ComboLineColumnChartView;

public class PressureReportThreeFragment_ViewBinding implements Unbinder {
  private PressureReportThreeFragment target;

  @UiThread
  public PressureReportThreeFragment_ViewBinding(PressureReportThreeFragment target, View source) {
    this.target = target;

    // The view under this id must be a ComboLineColumnChartView; otherwise the lookup fails with a
    // message naming the field.
    target.reportChartView = Utils.findRequiredViewAsType(source, R.id.report_chart_view, "field 'reportChartView'", ComboLineColumnChartView.class);
    target.reportString = Utils.findRequiredViewAsType(source, R.id.report_string, "field 'reportString'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PressureReportThreeFragment target = this.target;
    // A repeated unbind() throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportChartView = null;
    target.reportString = null;
  }
}
