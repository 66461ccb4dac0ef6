/*
 * Connects a PressureReportOneFragment to its layout as a ButterKnife Unbinder. The constructor
 * finds the pie chart, the seven legend text views and the summary text by id and assigns them to
 * the fragment's fields. unbind() nulls every one of those fields and then drops the target.
 * Clearing the target first means a repeated unbind() is caught at once.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

import lecho.lib.hellocharts.view.PieChartView;

public class PressureReportOneFragment_ViewBinding implements Unbinder {
  private PressureReportOneFragment target;

  @UiThread
  public PressureReportOneFragment_ViewBinding(PressureReportOneFragment target, View source) {
    this.target = target;

    // The chart must be a PieChartView; a missing id or another view type makes the lookup fail
    // with a message that names the field.
    target.reportChartView = Utils.findRequiredViewAsType(source, R.id.report_chart_view, "field 'reportChartView'", PieChartView.class);
    // The seven legend rows line up by number with levels 1 to 7, which updateLegendView in the
    // fragment relies on.
    target.reportLegend1 = Utils.findRequiredViewAsType(source, R.id.report_legend_1, "field 'reportLegend1'", TextView.class);
    target.reportLegend2 = Utils.findRequiredViewAsType(source, R.id.report_legend_2, "field 'reportLegend2'", TextView.class);
    target.reportLegend3 = Utils.findRequiredViewAsType(source, R.id.report_legend_3, "field 'reportLegend3'", TextView.class);
    target.reportLegend4 = Utils.findRequiredViewAsType(source, R.id.report_legend_4, "field 'reportLegend4'", TextView.class);
    target.reportLegend5 = Utils.findRequiredViewAsType(source, R.id.report_legend_5, "field 'reportLegend5'", TextView.class);
    target.reportLegend6 = Utils.findRequiredViewAsType(source, R.id.report_legend_6, "field 'reportLegend6'", TextView.class);
    target.reportLegend7 = Utils.findRequiredViewAsType(source, R.id.report_legend_7, "field 'reportLegend7'", TextView.class);
    target.reportString = Utils.findRequiredViewAsType(source, R.id.report_string, "field 'reportString'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PressureReportOneFragment target = this.target;
    // Once cleared, the binding cannot be reused; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's chart field is null, and its initViewByData treats that as "not
    // bound" and skips drawing.
    target.reportChartView = null;
    target.reportLegend1 = null;
    target.reportLegend2 = null;
    target.reportLegend3 = null;
    target.reportLegend4 = null;
    target.reportLegend5 = null;
    target.reportLegend6 = null;
    target.reportLegend7 = null;
    target.reportString = null;
  }
}
