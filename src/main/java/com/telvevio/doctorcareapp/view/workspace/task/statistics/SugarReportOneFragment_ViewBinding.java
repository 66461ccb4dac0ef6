/*
 * Copies the views of the pie-chart report layout into a SugarReportOneFragment's fields and later
 * clears them again. The constructor looks up one pie chart, four SugarComprehensiveLegend views
 * and one TextView by id under the given root view. After that, unbind may run at most once, and
 * it returns each of those fragment fields to null.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.SugarComprehensiveLegend;

import lecho.lib.hellocharts.view.PieChartView;

public class SugarReportOneFragment_ViewBinding implements Unbinder {
    private SugarReportOneFragment target;

    @UiThread
    public SugarReportOneFragment_ViewBinding(SugarReportOneFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted field name only feeds that error message.
        target.reportChartView = Utils.findRequiredViewAsType(source, R.id.report_chart_view, "field 'reportChartView'", PieChartView.class);
        target.bloodReportLegendNormal = Utils.findRequiredViewAsType(source, R.id.blood_report_legend_normal, "field 'bloodReportLegendNormal'", SugarComprehensiveLegend.class);
        target.bloodReportLegendHigh = Utils.findRequiredViewAsType(source, R.id.blood_report_legend_high, "field 'bloodReportLegendHigh'", SugarComprehensiveLegend.class);
        target.bloodReportLegendLow = Utils.findRequiredViewAsType(source, R.id.blood_report_legend_low, "field 'bloodReportLegendLow'", SugarComprehensiveLegend.class);
        target.bloodReportLegendSick = Utils.findRequiredViewAsType(source, R.id.blood_report_legend_sick, "field 'bloodReportLegendSick'", SugarComprehensiveLegend.class);
        target.reportString = Utils.findRequiredViewAsType(source, R.id.report_string, "field 'reportString'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SugarReportOneFragment target = this.target;
        // Clearing the target before the fields makes a second unbind call fail here instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportChartView = null;
        target.bloodReportLegendNormal = null;
        target.bloodReportLegendHigh = null;
        target.bloodReportLegendLow = null;
        target.bloodReportLegendSick = null;
        target.reportString = null;
    }
}
