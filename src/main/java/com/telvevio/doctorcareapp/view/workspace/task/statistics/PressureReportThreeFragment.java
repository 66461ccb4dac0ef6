/*
 * Draws the high-pressure-by-time-of-day report as a combined chart. Each of six time slots gets a
 * line point for its average, on the left axis, and a column for its measurement count.
 * getLineChartData builds both data sets. Counts are scaled up so the columns fill the left-axis
 * range, and HeightValueFormatter divides the right-axis ticks back to counts. After the data is
 * set, resetViewPort widens the visible range and turns on value selection, which the
 * selected-only labels depend on.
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

import lecho.lib.hellocharts.formatter.SimpleAxisValueFormatter;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.ComboLineColumnChartData;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.ComboLineColumnChartView;

public class PressureReportThreeFragment extends BaseReportFragment {

    @BindView(R.id.report_chart_view) ComboLineColumnChartView reportChartView;
    @BindView(R.id.report_string) TextView reportString;

    public static PressureReportThreeFragment newInstance(OutBloodPressureReport report) {
        PressureReportThreeFragment fragment = new PressureReportThreeFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", report);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pressure_report_three, container, false);
        Bundle bundle = getArguments();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onResumeView() {
        initViewByData(pressureReport);
    }

    private void initViewByData(OutBloodPressureReport report) {
        if (report == null) {
            return;
        }
        // A null chart field means the views are not bound, so nothing is drawn.
        if (reportChartView != null) {
            OutBloodPressureReport.HighAverageReport highAverageReport = report.getHighAverageReport();
            reportChartView.setComboLineColumnChartData(getLineChartData(highAverageReport));
            // Must follow setting the data, because the maximum viewport it widens is the one the
            // chart derives from that data.
            resetViewPort();
        }
    }

    @Override
    protected Bitmap getShareBmp() {
        return null;
    }

    /**
     * Guarantees a visible range of at least 85 to 152 mmHg. For data spanning 110 to 140, top
     * becomes 152 and bottom 85. A bottom already at 90 or below and a top at 152 or above are
     * left unchanged. Zoom is disabled so the user cannot leave this range.
     */
    private void resetViewPort() {
        reportChartView.setZoomEnabled(false);
        // Works on a copy, so the chart's own maximum viewport object is not altered until it is
        // set back.
        Viewport viewport = new Viewport(reportChartView.getMaximumViewport());
        if (viewport.top < 152) {
            viewport.top = 152f;
        }
        if (viewport.bottom > 90) {
            viewport.bottom = 85f;
        }
        reportChartView.setMaximumViewport(viewport);
        reportChartView.setCurrentViewport(viewport);
        reportChartView.setValueSelectionEnabled(true);
    }

    private ComboLineColumnChartData getLineChartData(OutBloodPressureReport.HighAverageReport report) {
        LineChartData lineChartData = new LineChartData();
        ColumnChartData columnChartData = new ColumnChartData();
        lineChartData.setAxisYLeft(new Axis());
        columnChartData.setAxisYRight(new Axis());
        int columnColor = ContextCompat.getColor(getContext(), R.color.report_level_0);
        int lineColor = ContextCompat.getColor(getContext(), R.color.report_level_7);
        // Starts at 100 and only grows to the largest average, so it is never zero by the check
        // further down.
        float leftMax = 100f;   //左边最大值
        // scale applied to the counts so the columns share the left axis range
        float rightBottomValue = 10f;
        // Starts at 7 and is raised to the largest count, so it is at least 7 when the scale is
        // chosen.
        float rightMax = 7f;
        float rightMin = 0f;
        if (report != null) {
            // All six averages and counts must be non-null, because the comparisons and point
            // values below unbox them.
            Integer[] averageValues = new Integer[]{report.getTimeAve1(), report.getTimeAve2(), report.getTimeAve3(), report.getTimeAve4(),
                    report.getTimeAve5(), report.getTimeAve6()};
            // One label per time slot, in the same order as the averages and counts; index i is
            // also the x position of both point and column.
            String[] colunmXAxisLabels = new String[]{"清晨", "上午", "中午", "下午", "晚上", "夜间"};
            Integer[] counts = new Integer[]{report.getTimeNum1(), report.getTimeNum2(), report.getTimeNum3(), report.getTimeNum4(), report.getTimeNum5(), report.getTimeNum6()};
            //设置线数据
            List<Line> lines = new ArrayList<>();
            List<PointValue> values = new ArrayList<>(6);
            for (int i = 0; i < averageValues.length; i++) {
                if (averageValues[i] > leftMax) {
                    leftMax = averageValues[i];
                }
                values.add(new PointValue(i, averageValues[i]));
            }
            // Point labels appear only for the selected point, which works together with
            // setValueSelectionEnabled in resetViewPort.
            lines.add(new Line(values).setStrokeWidth(2).setPointRadius(3).setColor(lineColor).setHasLabelsOnlyForSelected(true));
            lineChartData.setLines(lines);
            //设置柱状图数据
            for (Integer count : counts) {
                if (count > rightMax) {
                    rightMax = count;
                }
            }

            // Chooses the factor by which counts are multiplied so the columns reach roughly the
            // height of the pressure values. Max count 7 gives factor 15 (tallest column 105). Max
            // 12 gives 10 (120), max 40 gives 3 (120), max 80 gives 1.5 (120), and max 200 gives
            // 1.
            if (rightMax < 5f) {
                rightBottomValue = 10f;
                rightMax = 5f;
            } else if (rightMax <= 10f) {
                rightBottomValue = 15f;
            } else if (rightMax <= 15f) {
                rightBottomValue = 10f;
            } else if (rightMax <= 30f) {
                rightBottomValue = 5f;
            } else if (rightMax <= 50f) {
                rightBottomValue = 3f;
            } else if (rightMax <= 100f) {
                rightBottomValue = 1.5f;
            } else {
                rightBottomValue = 1f;
            }

            List<Column> columns = new ArrayList<Column>();
            List<SubcolumnValue> columnValues;
            List<AxisValue> columnAxisXValues = new ArrayList<>(6);
            for (int i = 0; i < counts.length; i++) {
                columnValues = new ArrayList<>(1);
                // The column height is the scaled count, but its label shows the raw count.
                columnValues.add(new SubcolumnValue(counts[i] * rightBottomValue, columnColor).setLabel(counts[i].toString()));
                columns.add(new Column(columnValues).setHasLabelsOnlyForSelected(true));
                columnAxisXValues.add(new AxisValue(i).setLabel(colunmXAxisLabels[i]));
            }
            columnChartData.setColumns(columns);
            if (columnAxisXValues.size() > 0) {
                columnChartData.setAxisXBottom(new Axis(columnAxisXValues));
            }
        }
        ComboLineColumnChartData comboLineColumnChartData = new ComboLineColumnChartData(columnChartData, lineChartData);
        comboLineColumnChartData.setAxisYLeft(lineChartData.getAxisYLeft().setName("高压平均值(mmHg)"));
        if (leftMax != 0 && rightMax != 0) {
            // The formatter divides each right-axis tick by the same factor; with factor 10, a
            // tick at 120 reads 12. rightMin is 0, so it adds nothing before dividing.
            comboLineColumnChartData.setAxisYRight(columnChartData.getAxisYRight().setName("测量次数(次)")
                    .setFormatter(new HeightValueFormatter(rightBottomValue, rightMin, 0)).setHasLines(true).setTextColor(columnColor));
        }
        comboLineColumnChartData.setAxisXBottom(columnChartData.getAxisXBottom());
        return comboLineColumnChartData;
    }

    /**
     * Turns a scaled axis value back into the original unit by adding sub and dividing by scale.
     * With sub 0 and scale 15, the value 45 prints as 3.
     */
    private static class HeightValueFormatter extends SimpleAxisValueFormatter {

        private float scale = 1f;
        private float sub = 0f;
        private int decimalDigits = 0;

        public HeightValueFormatter(float scale, float sub, int decimalDigits) {
            this.scale = scale;
            this.sub = sub;
            this.decimalDigits = decimalDigits;
        }

        @Override
        public int formatValueForAutoGeneratedAxis(char[] formattedValue, float value, int autoDecimalDigits) {
            value = (value + sub) / scale;
            // The fixed decimalDigits replaces the chart's automatic digit count, so with 0 the
            // counts print as whole numbers.
            return super.formatValueForAutoGeneratedAxis(formattedValue, value, decimalDigits);
        }
    }
}
