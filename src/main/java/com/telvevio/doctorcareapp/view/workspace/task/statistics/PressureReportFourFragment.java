/*
 * Shows the pulse pressure section of a blood pressure report as a hellocharts line chart with the
 * report's text below it. newInstance stores the report in the fragment arguments; onCreateView
 * inflates and binds the views; each onResumeView redraws from the pressureReport field the
 * fragment inherits. getLineChartData builds the data series and resetViewPort then fixes the
 * visible vertical range.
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

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 血压报告 -- 4
 */
public class PressureReportFourFragment extends BaseReportFragment {
    @BindView(R.id.report_chart_view)
    LineChartView reportChartView;
    @BindView(R.id.report_string)
    TextView reportString;

    /**
     * The report is stored under the key "data", so OutBloodPressureReport must be Serializable.
     */
    public static PressureReportFourFragment newInstance(OutBloodPressureReport pressureReport) {
        PressureReportFourFragment fragment = new PressureReportFourFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", pressureReport);  //bundle中可以存对象
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_pressure_report_four, container, false);
        getArguments();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onResumeView() {
        // Redrawn on every resume, so later report data shows up without creating the view again.
        initViewByData(pressureReport);
    }

    private void initViewByData(OutBloodPressureReport pressureReport) {
        // Skips drawing when there is no report or when the views are not yet bound.
        if (pressureReport == null || reportChartView == null) {
            return;
        }
        OutBloodPressureReport.PulsePressureReport bean = pressureReport.getPulsePressureReport();
        reportChartView.setLineChartData(getLineChartData(bean));
        if (bean != null) {
            reportString.setText(bean.getReportStr());
        } else {
            // When the report has no pulse section, the chart gets empty data and the text is
            // cleared.
            reportString.setText(null);
        }
        resetViewPort();
    }
    /**
     * Returns data with no lines and no axis when bean is null. The series are built only when the
     * times and the values are both present and the same length; otherwise the lines list stays
     * empty but the y axis is still set.
     */
    private LineChartData getLineChartData(OutBloodPressureReport.PulsePressureReport bean) {
        LineChartData data = new LineChartData();
        if (bean != null) {
            List<Line> lines = new ArrayList<>(3);
            Line line = new Line();
            Line line2 = new Line();
            Line line3 = new Line();
            List<PointValue> values = new ArrayList<>();
            List<PointValue> values2 = new ArrayList<>();
            List<PointValue> values3 = new ArrayList<>();
            if (bean.getPulsePressure() != null && bean.getTime() != null && bean.getTime().size() == bean.getPulsePressure().size()) {
                for (int i = 0; i < bean.getPulsePressure().size(); i++) {
                    String timeStr = bean.getTime().get(i);
                    String time = "";
                    // Only strings of at least 9 characters get a time label; for example a
                    // 19-character string keeps characters 5 to 15, dropping the first 5 and the
                    // last 3.
                    if (timeStr != null && timeStr.length() - 3 > 5) {
                        time = timeStr.substring(5, timeStr.length() - 3) + "   ";
                    }
                    // Each point uses its index as x and the pulse pressure as y; its label, the
                    // trimmed time plus the value, shows only when the point is selected.
                    values.add(new PointValue(i, bean.getPulsePressure().get(i)).setLabel(time + String.valueOf(bean.getPulsePressure().get(i))));
                    // Two flat guide series at y=60 and y=20 get one point per x, so they span the
                    // same width as the data.
                    values2.add(new PointValue(i, 60));
                    values3.add(new PointValue(i, 20));
                }
                // Only the data series is curved and shows points; the two guide series are drawn
                // as plain thin lines.
                line.setColor(ContextCompat.getColor(getContext(), R.color.report_level_1)).setStrokeWidth(2).setPointRadius(2)
                        .setCubic(true).setHasLabelsOnlyForSelected(true).setValues(values);
                line2.setHasPoints(false).setColor(0xeecccccc).setStrokeWidth(1).setValues(values2);
                line3.setHasPoints(false).setColor(0xeecccccc).setStrokeWidth(1).setValues(values3);

                lines.add(line);
                lines.add(line2);
                lines.add(line3);
            }
            data.setLines(lines);
            //设置坐标系
            data.setAxisYLeft(new Axis().setName("脉压差(mmHg)"));
        }
        return data;
    }

    /**
     * 设置坐标值
     */
    private void resetViewPort() {
        reportChartView.setZoomEnabled(false);//设置是否支持缩放
        reportChartView.setValueSelectionEnabled(true);//显示Value值
        //设置 MaximumViewport
        final Viewport v = new Viewport(reportChartView.getMaximumViewport());
        // Sets the top to just above the data: a top under 80 becomes 94. Otherwise the top is
        // rounded down to a multiple of 10, then 14 is added, so 87 gives 87+10-7+4 = 94 and 120
        // gives 134.
        if (v.top < 80) {
            v.top = 84 + 10;
        } else {
            v.top = v.top + 10 - v.top % 10 + 4;
        }
        // The bottom is pinned at 0, and the same viewport is used as both the maximum and the
        // current view, so the full range is shown with zoom turned off.
        v.bottom = 0;
        reportChartView.setMaximumViewport(v);
        reportChartView.setCurrentViewport(v);
    }

    @Override
    protected Bitmap getShareBmp() {
        return null;
    }
}
