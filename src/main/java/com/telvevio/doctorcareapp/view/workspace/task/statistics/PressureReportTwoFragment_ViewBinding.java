/*
 * Connects PressureReportTwoFragment's seven view fields to views in an inflated layout and
 * releases them again. The constructor looks up each id under source and assigns the view to the
 * matching field; unbind nulls the same fields and works once per binding.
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

public class PressureReportTwoFragment_ViewBinding implements Unbinder {
  private PressureReportTwoFragment target;

  @UiThread
  public PressureReportTwoFragment_ViewBinding(PressureReportTwoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.reportChartView = Utils.findRequiredViewAsType(source, R.id.report_chart_view, "field 'reportChartView'", LineChartView.class);
    target.reportMaxSbp = Utils.findRequiredViewAsType(source, R.id.report_max_sbp, "field 'reportMaxSbp'", TextView.class);
    target.reportMaxDbp = Utils.findRequiredViewAsType(source, R.id.report_max_dbp, "field 'reportMaxDbp'", TextView.class);
    target.reportMinSbp = Utils.findRequiredViewAsType(source, R.id.report_min_sbp, "field 'reportMinSbp'", TextView.class);
    target.reportMinDbp = Utils.findRequiredViewAsType(source, R.id.report_min_dbp, "field 'reportMinDbp'", TextView.class);
    target.reportAveSbp = Utils.findRequiredViewAsType(source, R.id.report_ave_sbp, "field 'reportAveSbp'", TextView.class);
    target.reportAveDbp = Utils.findRequiredViewAsType(source, R.id.report_ave_dbp, "field 'reportAveDbp'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PressureReportTwoFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportChartView = null;
    target.reportMaxSbp = null;
    target.reportMaxDbp = null;
    target.reportMinSbp = null;
    target.reportMinDbp = null;
    target.reportAveSbp = null;
    target.reportAveDbp = null;
  }
}
