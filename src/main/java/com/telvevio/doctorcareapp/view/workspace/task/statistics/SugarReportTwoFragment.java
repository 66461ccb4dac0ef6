/*
 * Shows the blood sugar trend report as a line chart of each reading over time with a flat average
 * line, plus a table of before and after maxima, minima and averages. newInstance stores the
 * OutBloodSugarData argument, onCreateView binds the views, and onResumeView renders the inherited
 * sugarReport. initViewByData fills the table, sets the chart data built by getLineChartData and
 * then calls resetViewPort, which scrolls long series to their last seven points. The viewport
 * step must follow the data step because it starts from the chart's maximum viewport.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spanned;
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
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

public class SugarReportTwoFragment extends BaseReportFragment {
    private static final int MAX_SIZE = 7;
    @BindView(R.id.report_chart_view)
    LineChartView reportChartView;
    @BindView(R.id.report_max_before)
    TextView reportMaxBefore;
    @BindView(R.id.report_max_after)
    TextView reportMaxAfter;
    @BindView(R.id.report_min_before)
    TextView reportMinBefore;
    @BindView(R.id.report_min_after)
    TextView reportMinAfter;
    @BindView(R.id.report_ave_before)
    TextView reportAveBefore;
    @BindView(R.id.report_ave_after)
    TextView reportAveAfter;

    public SugarReportTwoFragment() {
    }

    public static SugarReportTwoFragment newInstance(OutBloodSugarData data) {
        SugarReportTwoFragment fragment = new SugarReportTwoFragment();
        Bundle args = new Bundle();
        args.putSerializable("data", data);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_blood_sugar_report_two, container, false);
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
        // Returns before binding or when no report is set; a null trend report inside a set report
        // still clears the table and draws an empty chart.
        if(data == null || reportChartView == null) {
            return;
        }
        OutBloodSugarReport.OutTrendReport report = data.getTrendReport();

        updateTableView(report);

        reportChartView.setLineChartData(getLineChartData(report));

        resetViewPort(report);
    }

    private void resetViewPort(OutBloodSugarReport.OutTrendReport report) {
        reportChartView.setZoomEnabled(false);

        // Only series longer than seven points get a custom viewport; shorter ones keep the
        // chart's own fit. The bottom is pinned to 0, the top raised to at least 10, and half a
        // unit added on the right. The current viewport then starts at size − 7, so with 10
        // readings x runs from 3 to the padded right edge and the last seven readings are in view.
        if(report != null && report.getTimeList() != null && report.getTimeList().size() > 7) {
            Viewport y;
            y = new Viewport(reportChartView.getMaximumViewport());
            if(y.bottom > 0.0F) {
                y.bottom = 0.0F;
            }

            if(y.top < 10.0F) {
                y.top = 10.0F;
            }

            y.right += 0.5D;
            reportChartView.setMaximumViewport(y);
            // A fresh copy is read back so the current viewport inherits the adjusted top, bottom
            // and right.
            y = new Viewport(reportChartView.getMaximumViewport());
            y.left = (float)(report.getTimeList().size() - 7);
            reportChartView.setCurrentViewport(y);
        }

        reportChartView.setValueSelectionEnabled(true);
    }

    private LineChartData getLineChartData(OutBloodSugarReport.OutTrendReport report) {
        LineChartData lineChartData = new LineChartData();
        if(report != null) {
            List linesList = new ArrayList();
            List xAxisValues = new ArrayList();

            int normalId = R.color.report_level_7;
            int avgId = R.color.report_level_1;
            int normalColor = ContextCompat.getColor(this.getContext(), normalId);
            int avgColor = ContextCompat.getColor(this.getContext(), avgId);


            List avgValues = new ArrayList();
            // A line is built only when both lists exist, are non-empty and have the same length;
            // otherwise the chart gets an empty line list and no x axis.
            if(report.getGluList() != null && report.getTimeList() != null) {
                int pointSize = report.getTimeList().size();
                if(pointSize > 0 && report.getGluList().size() == pointSize) {
                    // The list is copied so the one-point duplication below leaves the report's
                    // own list unchanged.
                    List datas = new ArrayList(report.getGluList());
                    List times = report.getTimeList();

                    String lastDate;

                    List dataValues;

                    // a single value is duplicated so that a line can be drawn
                    if(pointSize == 1) {
                        datas.add(datas.get(0));
                    }
                    dataValues = new ArrayList(pointSize);
                    lastDate = "";

                    String date;

                    for(int i = 0; i < datas.size(); ++i) {
                        // Math.min reuses the last time for the duplicated single reading. Times
                        // are sliced at fixed offsets, so each must follow a 'yyyy-MM-dd HH:mm'
                        // layout of at least 16 characters. The point label is the 'HH:mm' part,
                        // then two spaces, then the reading.
                        String time = (String)times.get(Math.min(i, times.size() - 1));
                        dataValues.add((new PointValue((float)i, ((Double)datas.get(i)).floatValue())).setLabel(time.substring(11, 16) + "  " + datas.get(i)));
                        // An x-axis label is added only at the first reading of each calendar day,
                        // shown as ' MM/dd ' at that reading's index.
                        if(!lastDate.equals(time.substring(0, 10))) {
                            lastDate = time.substring(0, 10);
                            date = " " + time.substring(5, 7) + "/" + time.substring(8, 10) + " ";
                            xAxisValues.add((new AxisValue((float)i)).setLabel(date));
                        }
                    }

                    // The average line has just two points, from x = 0 to x = pointSize − 1, at
                    // the report's overall average, and it shows no point markers.
                    avgValues.add((new PointValue(0.0F, report.getGluAvg().floatValue())));
                    avgValues.add((new PointValue((float)(pointSize - 1), report.getGluAvg().floatValue())));
                    Line avgLine = (new Line(avgValues)).setColor(avgColor).setShape(ValueShape.CIRCLE).setHasLabelsOnlyForSelected(true).setHasPoints(false).setPointRadius(2).setStrokeWidth(1).setPointColor(avgColor);
                    // Readings use the level-7 colour, with visible points and with labels shown
                    // only for a selected point.
                    Line dataLine = (new Line(dataValues)).setColor(normalColor).setShape(ValueShape.CIRCLE).setHasLabelsOnlyForSelected(true).setHasPoints(true).setPointRadius(4).setStrokeWidth(2).setPointColor(normalColor);

                    linesList.add(avgLine);
                    linesList.add(dataLine);
                }
            }

            lineChartData.setLines(linesList);
            // The x axis is set only when day labels exist, while the y axis is always added for a
            // non-null report.
            if(xAxisValues.size() > 0) {
                lineChartData.setAxisXBottom(new Axis(xAxisValues));
            }

            lineChartData.setAxisYLeft(new Axis());
        }

        return lineChartData;
    }

    private void updateTableView(OutBloodSugarReport.OutTrendReport report) {
        // A null trend report clears all six cells; the average rows pass no time, so they show
        // only the value.
        if(report == null) {
            this.reportMaxBefore.setText(null);
            this.reportMaxAfter.setText(null);
            this.reportMinBefore.setText(null);
            this.reportMinAfter.setText(null);
            this.reportAveBefore.setText(null);
            this.reportAveAfter.setText(null);
        } else {
            this.reportMaxBefore.setText(this.getTableText(report.getGluMaxBefore(), report.getTimeMaxBefore()));
            this.reportMaxAfter.setText(this.getTableText(report.getGluMaxAfter(), report.getTimeMaxAfter()));
            this.reportMinBefore.setText(this.getTableText(report.getGluMinBefore(), report.getTimeMinBefore()));
            this.reportMinAfter.setText(this.getTableText(report.getGluMinAfter(), report.getTimeMinAfter()));
            this.reportAveBefore.setText(this.getTableText(report.getGluAvgBefore(), null));
            this.reportAveAfter.setText(this.getTableText(report.getGluAvgAfter(), null));
        }

    }

    private Spanned getTableText(Double value, String time) {
        // A null value returns null, which empties the cell; otherwise the value is drawn in a
        // fixed colour, and any time follows on a new line via <br>.
        if(value == null) {
            return null;
        } else {
            if(time == null) {
                time = "";
            } else {
                time = "<br>" + time;
            }

            return Html.fromHtml("<font color=#3FC2BD>" + value + "</font>" + time);
        }
    }
}
