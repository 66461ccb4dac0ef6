/*
 * Attaches SugarReportFourFragment's chart and list fields to views found by id under the given
 * root, and clears both on unbind. A second unbind throws because target is already null.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class SugarReportFourFragment_ViewBinding implements Unbinder {
  private SugarReportFourFragment target;

  @UiThread
  public SugarReportFourFragment_ViewBinding(SugarReportFourFragment target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or its view has another class, naming the field in the
    // error.
    target.reportChartView = Utils.findRequiredViewAsType(source, R.id.report_chart_view, "field 'reportChartView'", ColumnChartView.class);
    target.reportRecyclerView = Utils.findRequiredViewAsType(source, R.id.report_recycler_view, "field 'reportRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SugarReportFourFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.reportChartView = null;
    target.reportRecyclerView = null;
  }
}
