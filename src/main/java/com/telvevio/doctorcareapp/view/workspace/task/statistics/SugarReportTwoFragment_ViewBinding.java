/*
 * Binds the line-chart view and the six max, min and average TextViews of the trend report layout
 * into a SugarReportTwoFragment, and clears them again in unbind. Each field set here corresponds
 * to a @BindView field in that fragment, so the two lists must change together.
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

public class SugarReportTwoFragment_ViewBinding implements Unbinder {
    private SugarReportTwoFragment target;

    @UiThread
    public SugarReportTwoFragment_ViewBinding(SugarReportTwoFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another class; the
        // quoted name is used only in that message.
        target.reportChartView = Utils.findRequiredViewAsType(source, R.id.report_chart_view, "field 'reportChartView'", LineChartView.class);
        target.reportMaxBefore = Utils.findRequiredViewAsType(source, R.id.report_max_before, "field 'reportMaxBefore'", TextView.class);
        target.reportMaxAfter = Utils.findRequiredViewAsType(source, R.id.report_max_after, "field 'reportMaxAfter'", TextView.class);
        target.reportMinBefore = Utils.findRequiredViewAsType(source, R.id.report_min_before, "field 'reportMinBefore'", TextView.class);
        target.reportMinAfter = Utils.findRequiredViewAsType(source, R.id.report_min_after, "field 'reportMinAfter'", TextView.class);
        target.reportAveBefore = Utils.findRequiredViewAsType(source, R.id.report_ave_before, "field 'reportAveBefore'", TextView.class);
        target.reportAveAfter = Utils.findRequiredViewAsType(source, R.id.report_ave_after, "field 'reportAveAfter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SugarReportTwoFragment target = this.target;
        // Nulling the target first makes a repeated unbind throw; the fields are nulled afterward
        // so the fragment holds no stale views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportChartView = null;
        target.reportMaxBefore = null;
        target.reportMaxAfter = null;
        target.reportMinBefore = null;
        target.reportMinAfter = null;
        target.reportAveBefore = null;
        target.reportAveAfter = null;
    }
}
