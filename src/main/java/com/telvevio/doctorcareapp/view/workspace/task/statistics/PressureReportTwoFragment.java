/*
 * Renders the blood-pressure trend part of a report as a six-cell table (highest, lowest and
 * average systolic and diastolic) and a line chart with four series. newInstance stores the report
 * in the arguments under "data". onResumeView draws the inherited pressureReport, and does nothing
 * until onCreateView has bound the views. The table is filled and the chart data set before the
 * viewport step, because that step reads the maximum viewport the chart derives from its data.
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

import com.telvevio.dhcontrol.model.OutBloodPressureReport;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 血压报告--健康监测报告
 */

public class PressureReportTwoFragment extends BaseReportFragment {
	// 统计表
	@BindView(R.id.report_chart_view)
	LineChartView reportChartView;
	@BindView(R.id.report_max_sbp)
	TextView reportMaxSbp;
	@BindView(R.id.report_max_dbp)
	TextView reportMaxDbp;
	@BindView(R.id.report_min_sbp)
	TextView reportMinSbp;
	@BindView(R.id.report_min_dbp)
	TextView reportMinDbp;
	@BindView(R.id.report_ave_sbp)
	TextView reportAveSbp;
	@BindView(R.id.report_ave_dbp)
	TextView reportAveDbp;

	/**
	 * Number of readings in the first chart window; longer series open on their newest seven.
	 */
	private static final int MAX_SIZE = 7;

	public static PressureReportTwoFragment newInstance(OutBloodPressureReport report) {
		PressureReportTwoFragment fragment = new PressureReportTwoFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("data", report);
		fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_pressure_report_two, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void onResumeView() {
		initViewByData(pressureReport);
	}

	private void initViewByData(OutBloodPressureReport pressureReport) {
		// Skips drawing when there is no report or the views are not bound.
		if (pressureReport == null || reportChartView == null) {
			return;
		}
		OutBloodPressureReport.TrendReport trendReport = pressureReport.getTrendReport();
		// 统计表
		updateTableView(trendReport);
		reportChartView.setLineChartData(getLineChartData(trendReport));

		resetViewPort(trendReport);
	}

	/**
	 * 当前视窗调整，数据量大时显示最近n条数据
	 *
	 * @param trendReport 数据
	 */
	private void resetViewPort(OutBloodPressureReport.TrendReport trendReport) {
		// Zoom off and selection on apply even when the early return below fires.
		reportChartView.setZoomEnabled(false);
		reportChartView.setValueSelectionEnabled(true);
		if (trendReport == null || trendReport.getTimeList() == null) {
			return;
		}

		Viewport maxViewport = new Viewport(reportChartView.getMaximumViewport());
		// Widens the vertical range to cover at least 30 to 155 mmHg: a data range of 60–140
		// becomes 30–155, while 20–180 is kept.
		if (maxViewport.bottom > 30) {
			maxViewport.bottom = 30;
		}
		if (maxViewport.top < 155) {
			maxViewport.top = 155;
		}
		// Half a step of margin on the right keeps the last point off the edge.
		maxViewport.right += 0.5f;
		reportChartView.setMaximumViewport(maxViewport);

		Viewport viewport = new Viewport(reportChartView.getMaximumViewport());
		// Example: 10 readings at x = 0..9 give left = 3, so the first view spans indices 3 to 9;
		// with 7 or fewer readings the whole range shows.
		if (trendReport.getTimeList().size() > MAX_SIZE) {
			viewport.left = trendReport.getTimeList().size() - MAX_SIZE;
		}
		reportChartView.setCurrentViewport(viewport);
	}


	private LineChartData getLineChartData(OutBloodPressureReport.TrendReport trendReport) {
		LineChartData chartData = new LineChartData();
		if (trendReport != null) {
			List<Line> lineList = new ArrayList<>();
			lineList.add(new Line());
			lineList.add(new Line());
			lineList.add(new Line());
			lineList.add(new Line());

			List<AxisValue> axisValues = new ArrayList<>();

			// 选色、粗细
			// 顺序为    收缩压、舒张压、收缩压趋势、舒张压趋势
			//				0		1		2		3
			int[] colors = {R.color.report_level_1, R.color.report_level_4, R.color.report_level_0, R.color.report_level_3};
			int[] widths = {2, 2, 1, 1};

			if (trendReport.getSbpTrendList() != null && trendReport.getTimeList() != null && trendReport.getDbpTrendList() != null && trendReport.getSbpList() != null && trendReport.getDbpList() != null) {
				int size = trendReport.getTimeList().size();
				if (trendReport.getDbpList().size() == size && trendReport.getSbpList().size() == size && trendReport.getDbpTrendList().size() == size && trendReport.getSbpTrendList().size() == size) {

					List<List<Integer>> dataList = new ArrayList<>(4);
					dataList.add(trendReport.getSbpList());
					dataList.add(trendReport.getDbpList());
					dataList.add(trendReport.getSbpTrendList());
					dataList.add(trendReport.getDbpTrendList());

					for (int i = 0; i < 4; i++) {
						List<PointValue> pointValues = new ArrayList<>(trendReport.getTimeList().size());

						String lastDay = "";
						List<Integer> curData = dataList.get(i);
						for (int j = 0; j < trendReport.getTimeList().size(); j++) {
							String s = trendReport.getTimeList().get(j);
							// Each point sits at its index j; its label is characters 11–15 of the
							// time string plus the value.
							pointValues.add(new PointValue(j, curData.get(j))
									.setLabel(s.substring(11, 16) + "  " + curData.get(j)));

							// Only the first line's pass builds date ticks, one at the first index
							// of each new day (characters 0–9), labelled MM/dd from characters 5–6
							// and 8–9. Several readings on one day share one tick.
							if (i == 0 && !lastDay.equals(s.substring(0, 10))) {
								lastDay = s.substring(0, 10);
								String label = s.substring(5, 7) + "/" + s.substring(8, 10);
								axisValues.add(new AxisValue(j).setLabel(label));
							}
						}
						// 末尾补一个无标签的刻度
						axisValues.add(new AxisValue(trendReport.getTimeList().size()));
						// Measured lines are thicker and show points; trend lines are thinner and
						// have no points.
						lineList.get(i)
								.setColor(ContextCompat.getColor(getContext(), colors[i]))
								.setHasPoints(i < 2 ? true : false)
								.setHasLabelsOnlyForSelected(true)
								.setPointRadius(3)
								.setStrokeWidth(widths[i])
								.setValues(pointValues);
					}
				}
			}
			chartData.setLines(lineList);
			if (axisValues.size() > 0) {
				chartData.setAxisXBottom(new Axis(axisValues));
			}
			chartData.setAxisYLeft(new Axis().setName("血压值(mmHg)"));
		}
		return chartData;
	}

	/**
	 * 更新统计表
	 *
	 * @param trendReport 数据
	 */
	private void updateTableView(OutBloodPressureReport.TrendReport trendReport) {
		// A null trend report clears all six cells.
		if (trendReport == null) {
			reportMaxSbp.setText(null);
			reportMaxDbp.setText(null);
			reportMinDbp.setText(null);
			reportMinSbp.setText(null);
			reportAveDbp.setText(null);
			reportAveSbp.setText(null);
		} else {
			reportMaxSbp.setText(getTableText(trendReport.getMaxSbp(), trendReport.getMaxSbpTime()));
			reportMaxDbp.setText(getTableText(trendReport.getMaxDbp(), trendReport.getMaxDbpTime()));
			reportMinDbp.setText(getTableText(trendReport.getMinDbp(), trendReport.getMinDbpTime()));
			reportMinSbp.setText(getTableText(trendReport.getMinSbp(), trendReport.getMinSbpTime()));
			// Averages carry no time, so these cells show only the value.
			reportAveDbp.setText(getTableText(trendReport.getAveDbp(), null));
			reportAveSbp.setText(getTableText(trendReport.getAveSbp(), null));
		}
	}

	/**
	 * 获取表格显示的字符串(颜色、时间)
	 *
	 * @param value 值
	 * @param date  时间
	 * @return 字符串  If value is null, return null
	 */
	private Spanned getTableText(Integer value, Date date) {
		if (value == null) {
			return null;
		}
		// A time, when present, goes on its own line under the tinted value; value 140 with a null
		// date renders just the tinted 140.
		String time = date == null ? "" : ("<br>" + StaticMethod.outDetailDateFormat.format(date));
		return Html.fromHtml("<font color=#3FC2BD>" + value + "</font>" + time);
	}

	@Override
	protected Bitmap getShareBmp() {
		return null;
	}
}
