/*
 * Shows the per-period blood sugar report as a seven-column chart of counts plus a seven-cell
 * table of period averages. newInstance builds the fragment and stores the OutBloodSugarData
 * argument, and onCreateView binds the views. onResumeView then renders the inherited sugarReport
 * through initViewByData, which fills the table, sets the column data and afterwards adjusts the
 * chart's viewport. The views must already be bound for anything to show.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.model.OutBloodSugarData;
import com.telvevio.dhcontrol.model.OutBloodSugarReport;
import com.telvevio.doctorcareapp.R;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

public class SugarReportThreeFragment extends BaseReportFragment {
    @BindView(R.id.report_chart_view)
    ColumnChartView reportChartView;
    @BindView(R.id.report_time_one_before)
    TextView reportTimeOneBefore;
    @BindView(R.id.report_time_one_after)
    TextView reportTimeOneAfter;
    @BindView(R.id.report_time_two_before)
    TextView reportTimeTwoBefore;
    @BindView(R.id.report_time_two_after)
    TextView reportTimeTwoAfter;
    @BindView(R.id.report_time_three_before)
    TextView reportTimeThreeBefore;
    @BindView(R.id.report_time_three_after)
    TextView reportTimeThreeAfter;
    @BindView(R.id.report_time_four)
    TextView reportTimeFour;
    /**
     * String resources for the seven x-axis labels, in column order; getColumnChartData indexes
     * this by column position, so it must keep exactly seven entries.
     */
    private int[] mTitles = new int[] {R.string.report_meal_time_1, R.string.report_meal_time_2, R.string.report_meal_time_3, R.string.report_meal_time_4, R.string.report_meal_time_5, R.string.report_meal_time_6, R.string.report_meal_time_7};

    public SugarReportThreeFragment() {
    }

    public static SugarReportThreeFragment newInstance(OutBloodSugarData data) {
        SugarReportThreeFragment fragment = new SugarReportThreeFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_blood_sugar_report_three, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    protected void onResumeView() {
        initViewByData(sugarReport);
    }

    @Override
    protected Bitmap getShareBmp() {
        return null;
    }

    private void initViewByData(OutBloodSugarReport data) {
        // Nothing is drawn before binding or while no report is set, so a call before onCreateView
        // or with a null report just returns.
        if(data == null || reportChartView == null) {
            return;
        }
        OutBloodSugarReport.OutPeriodTimeReport report = data.getPeriodTimeReport();

        updateTableView(report);

        reportChartView.setColumnChartData(getColumnChartData(report));

        // The viewport is read only after the chart data is set, so that it reflects the new
        // columns. The bottom is pinned to 0 and the top raised to at least 7, so small counts sit
        // on a fixed scale; for example a maximum of bottom 2, top 4 becomes bottom 0, top 7. The
        // right edge then gains half a unit of room.
        Viewport v;
        if(report != null && reportChartView != null) {
            v = new Viewport(reportChartView.getMaximumViewport());
            if(v.bottom > 0.0F) {
                v.bottom = 0.0F;
            }

            if(v.top < 7.0F) {
                v.top = 7.0F;
            }

            v.right += 0.5D;
            reportChartView.setMaximumViewport(v);
            reportChartView.setCurrentViewport(v);
        }

        reportChartView.setValueSelectionEnabled(true);
        reportChartView.setZoomEnabled(false);
    }

    private ColumnChartData getColumnChartData(OutBloodSugarReport.OutPeriodTimeReport report) {
        List columns = new ArrayList();
        List axisValues = new ArrayList();
        // Columns are built only when exactly seven counts are present, matching mTitles; any
        // other size yields a chart with no columns and an empty x axis instead of an index error.
        if(report != null && report.getNumList().size() == 7) {
            SubcolumnValue columnValue;
            for(int i = 0; i < report.getNumList().size(); ++i) {
                Integer n = (Integer) report.getNumList().get(i);
                // Each count becomes one blue sub-column at x = i, and its label shows only while
                // that column is selected.
                columnValue = new SubcolumnValue((float)n.intValue(), ChartUtils.COLOR_BLUE);
                List values = new ArrayList(1);
                values.add(columnValue);
                columns.add((new Column(values)).setHasLabelsOnlyForSelected(true));
                axisValues.add((new AxisValue((float)i)).setLabel(getResources().getString(this.mTitles[i])));
                Log.i("doctorapp", values.size() + " " + columns.size() + ((Column)columns.get(i)).getValues().get(0).toString());
            }
        }

        ColumnChartData data = new ColumnChartData(columns);
        data.setAxisXBottom(new Axis(axisValues));
        // The y axis gets a fixed name, and the bars take 55% of each column slot.
        data.setAxisYLeft((new Axis()).setName("单位：次"));
        data.setFillRatio(0.55F);
        return data;
    }

    private void updateTableView(OutBloodSugarReport.OutPeriodTimeReport report) {
        // A null period report clears all seven cells; otherwise each cell shows one period
        // average as plain text.
        if(report == null) {
            this.reportTimeOneBefore.setText(null);
            this.reportTimeOneAfter.setText(null);
            this.reportTimeTwoBefore.setText(null);
            this.reportTimeTwoAfter.setText(null);
            this.reportTimeThreeBefore.setText(null);
            this.reportTimeThreeAfter.setText(null);
            this.reportTimeFour.setText(null);
        } else {
            this.reportTimeOneBefore.setText(String.valueOf(report.getGluAvgBeforeBreakfast()));
            this.reportTimeOneAfter.setText(String.valueOf(report.getGluAvgAfterBreakfast()));
            this.reportTimeTwoBefore.setText(String.valueOf(report.getGluAvgBeforeLunch()));
            this.reportTimeTwoAfter.setText(String.valueOf(report.getGluAvgAfterLunch()));
            this.reportTimeThreeBefore.setText(String.valueOf(report.getGluAvgBeforeDinner()));
            this.reportTimeThreeAfter.setText(String.valueOf(report.getGluAvgAfterDinner()));
            this.reportTimeFour.setText(String.valueOf(report.getGluAvgNight()));
        }

    }
}
