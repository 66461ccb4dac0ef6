/*
 * Binds the column-chart view and the seven period-average TextViews of the per-period report
 * layout into a SugarReportThreeFragment, and clears them again in unbind. The fields set here
 * match the @BindView fields of that fragment one to one. Adding a bound view there therefore
 * needs a matching lookup here and a matching null in unbind.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

import lecho.lib.hellocharts.view.ColumnChartView;

public class SugarReportThreeFragment_ViewBinding implements Unbinder {
    private SugarReportThreeFragment target;

    @UiThread
    public SugarReportThreeFragment_ViewBinding(SugarReportThreeFragment target, View source) {
        this.target = target;

        // A lookup throws when an id is absent from source or has another view class, so the
        // layout must hold every one of these ids.
        target.reportChartView = Utils.findRequiredViewAsType(source, R.id.report_chart_view, "field 'reportChartView'", ColumnChartView.class);
        target.reportTimeOneBefore = Utils.findRequiredViewAsType(source, R.id.report_time_one_before, "field 'reportTimeOneBefore'", TextView.class);
        target.reportTimeOneAfter = Utils.findRequiredViewAsType(source, R.id.report_time_one_after, "field 'reportTimeOneAfter'", TextView.class);
        target.reportTimeTwoBefore = Utils.findRequiredViewAsType(source, R.id.report_time_two_before, "field 'reportTimeTwoBefore'", TextView.class);
        target.reportTimeTwoAfter = Utils.findRequiredViewAsType(source, R.id.report_time_two_after, "field 'reportTimeTwoAfter'", TextView.class);
        target.reportTimeThreeBefore = Utils.findRequiredViewAsType(source, R.id.report_time_three_before, "field 'reportTimeThreeBefore'", TextView.class);
        target.reportTimeThreeAfter = Utils.findRequiredViewAsType(source, R.id.report_time_three_after, "field 'reportTimeThreeAfter'", TextView.class);
        target.reportTimeFour = Utils.findRequiredViewAsType(source, R.id.report_time_four, "field 'reportTimeFour'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SugarReportThreeFragment target = this.target;
        // The target is cleared first, so any second unbind fails here; the fields are then nulled
        // so the fragment keeps no views once its layout is gone.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportChartView = null;
        target.reportTimeOneBefore = null;
        target.reportTimeOneAfter = null;
        target.reportTimeTwoBefore = null;
        target.reportTimeTwoAfter = null;
        target.reportTimeThreeBefore = null;
        target.reportTimeThreeAfter = null;
        target.reportTimeFour = null;
    }
}
