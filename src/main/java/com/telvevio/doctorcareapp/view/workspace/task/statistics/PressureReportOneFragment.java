/*
 * Shows the comprehensive blood-pressure report as a pie chart with up to seven level slices, a
 * legend row per level and a summary text. newInstance puts the report into the fragment
 * arguments. onCreateView inflates the layout and binds the views with ButterKnife. Each time the
 * base class calls onResumeView, the view is rebuilt from the inherited pressureReport.
 * updateLegendView and getPieChartData read the same seven level counts, so the legend and the
 * slices come from one source.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.model.OutBloodPressureReport;
import com.telvevio.doctorcareapp.R;
import com.telvevio.uilibrary.launcher.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

public class PressureReportOneFragment extends BaseReportFragment {

    @BindView(R.id.report_chart_view) PieChartView reportChartView;
    @BindView(R.id.report_legend_1) TextView reportLegend1;
    @BindView(R.id.report_legend_2) TextView reportLegend2;
    @BindView(R.id.report_legend_3) TextView reportLegend3;
    @BindView(R.id.report_legend_4) TextView reportLegend4;
    @BindView(R.id.report_legend_5) TextView reportLegend5;
    @BindView(R.id.report_legend_6) TextView reportLegend6;
    @BindView(R.id.report_legend_7) TextView reportLegend7;
    @BindView(R.id.report_string) TextView reportString;

    /**
     * The report is stored as a Serializable under the key "data", which has to match the key used
     * when the arguments are read back.
     */
    public static PressureReportOneFragment newInstance(OutBloodPressureReport report) {
        PressureReportOneFragment fragment = new PressureReportOneFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", report);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pressure_report_one, container, false);
        // Fills the @BindView fields; onResumeView depends on them, so it has to come after this
        // call.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onResumeView() {
        // Runs on every resume, so the chart, legends and text are fully rebuilt each time rather
        // than updated in place.
        initViewByData(pressureReport);
    }

    private void initViewByData(OutBloodPressureReport report) {
        // With no report, the views keep whatever they showed before.
        if (report == null) {
            return;
        }
        // The chart field is null before binding and after unbind, so this one check guards every
        // view access below, on the assumption that the legends and text are bound together with
        // it.
        if (reportChartView != null) {
            OutBloodPressureReport.ComprehensiveReport comprehensiveReport = report.getComprehensiveReport();
            updateLegendView(comprehensiveReport);
            // A missing comprehensive report clears the text rather than leaving an old summary.
            reportString.setText(comprehensiveReport == null ? null : comprehensiveReport.getReportStr());
            reportChartView.setPieChartData(getPieChartData(comprehensiveReport));
        }
    }

    @Override
    protected Bitmap getShareBmp() {
        return null;
    }

    /**
     * Adds a slice for each level whose count is non-null and non-zero, in level order 1 to 7,
     * coloured by level and labelled with the raw count. For example, levels 3, 0, null, 2 and the
     * rest null give two slices labelled "3" and "2". A null report gives an empty pie that still
     * has the styling below.
     */
    private PieChartData getPieChartData(OutBloodPressureReport.ComprehensiveReport report) {
        PieChartData pieChartData = new PieChartData();
        List<SliceValue> values = new ArrayList<>();
        if (report != null) {
            if (report.getLevel1() != null && report.getLevel1() != 0)
                values.add(new SliceValue(report.getLevel1(), ContextCompat.getColor(getContext(), R.color.report_level_1)).setLabel(report.getLevel1().toString()));
            if (report.getLevel2() != null && report.getLevel2() != 0)
                values.add(new SliceValue(report.getLevel2(), ContextCompat.getColor(getContext(), R.color.report_level_2)).setLabel(report.getLevel2().toString()));
            if (report.getLevel3() != null && report.getLevel3() != 0)
                values.add(new SliceValue(report.getLevel3(), ContextCompat.getColor(getContext(), R.color.report_level_3)).setLabel(report.getLevel3().toString()));
            if (report.getLevel4() != null && report.getLevel4() != 0)
                values.add(new SliceValue(report.getLevel4(), ContextCompat.getColor(getContext(), R.color.report_level_4)).setLabel(report.getLevel4().toString()));
            if (report.getLevel5() != null && report.getLevel5() != 0)
                values.add(new SliceValue(report.getLevel5(), ContextCompat.getColor(getContext(), R.color.report_level_5)).setLabel(report.getLevel5().toString()));
            if (report.getLevel6() != null && report.getLevel6() != 0)
                values.add(new SliceValue(report.getLevel6(), ContextCompat.getColor(getContext(), R.color.report_level_6)).setLabel(report.getLevel6().toString()));
            if (report.getLevel7() != null && report.getLevel7() != 0)
                values.add(new SliceValue(report.getLevel7(), ContextCompat.getColor(getContext(), R.color.report_level_7)).setLabel(report.getLevel7().toString()));
        }
        // The small-text dimension is read in pixels and converted to sp for the value label size.
        pieChartData.setValueLabelTextSize(DisplayUtil.px2sp(getContext(), getContext().getResources().getDimension(R.dimen.layout_small_text_size)));
        pieChartData.setHasLabels(true);
        pieChartData.setValueLabelBackgroundEnabled(false);
        // Labels are drawn in opaque grey with no background box.
        pieChartData.setValueLabelsTextColor(0xff666666);
        pieChartData.setValues(values);
        return pieChartData;
    }

    /**
     * Each legend row is shown only when its level count is positive and is removed from the
     * layout otherwise; a null report hides all seven.
     */
    private void updateLegendView(OutBloodPressureReport.ComprehensiveReport report) {
        reportLegend1.setVisibility((report != null && report.getLevel1() != null && report.getLevel1() > 0) ? View.VISIBLE : View.GONE);
        reportLegend2.setVisibility((report != null && report.getLevel2() != null && report.getLevel2() > 0) ? View.VISIBLE : View.GONE);
        reportLegend3.setVisibility((report != null && report.getLevel3() != null && report.getLevel3() > 0) ? View.VISIBLE : View.GONE);
        reportLegend4.setVisibility((report != null && report.getLevel4() != null && report.getLevel4() > 0) ? View.VISIBLE : View.GONE);
        reportLegend5.setVisibility((report != null && report.getLevel5() != null && report.getLevel5() > 0) ? View.VISIBLE : View.GONE);
        reportLegend6.setVisibility((report != null && report.getLevel6() != null && report.getLevel6() > 0) ? View.VISIBLE : View.GONE);
        reportLegend7.setVisibility((report != null && report.getLevel7() != null && report.getLevel7() > 0) ? View.VISIBLE : View.GONE);
    }


}
