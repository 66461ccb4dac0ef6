/*
 * Shows the blood-sugar distribution by meal time as a column chart with one column per slot, plus
 * a horizontal list fed the same per-day data. onCreateView binds the views and gives the list a
 * horizontal layout. onResumeView then draws the inherited sugarReport: it sets the chart data
 * before adjusting the viewport and hands the raw day counts to SugarReportFourAdapter.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.model.OutBloodSugarData;
import com.telvevio.dhcontrol.model.OutBloodSugarReport;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.adapter.SugarReportFourAdapter;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.view.ColumnChartView;

/**
 * 血糖分布统计
 */

public class SugarReportFourFragment extends BaseReportFragment {
	// 柱状图
	@BindView(R.id.report_chart_view)
	ColumnChartView reportChartView;
	// 列表
	@BindView(R.id.report_recycler_view)
	RecyclerView reportRecyclerView;

	/**
	 * X-axis titles; index i into daysNum picks the title, so the seven entries line up with the
	 * seven expected columns.
	 */
	private int[] mTitles = {
			R.string.report_meal_time_1,
			R.string.report_meal_time_2,
			R.string.report_meal_time_3,
			R.string.report_meal_time_4,
			R.string.report_meal_time_5,
			R.string.report_meal_time_6,
			R.string.report_meal_time_7};

	public static SugarReportFourFragment newInstance(OutBloodSugarData report) {
		SugarReportFourFragment fragment = new SugarReportFourFragment();

		Bundle bundle = new Bundle();
		bundle.putSerializable("data", report);
		fragment.setArguments(bundle);

		return fragment;
	}


	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_blood_sugar_report_four, container, false);
		ButterKnife.bind(this, view);

		LinearLayoutManager layoutManager = new LinearLayoutManager(container.getContext());
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		reportRecyclerView.setLayoutManager(layoutManager);
		return view;
	}

	@Override
	protected void onResumeView() {
		initViewByData(sugarReport);
	}

	private void initViewByData(OutBloodSugarReport sugarReport) {
		if (sugarReport == null || reportChartView == null) {
			return;
		}
		OutBloodSugarReport.OutDistributionDayReport distributionDayReport = sugarReport.getDistributionDayReport();
		reportChartView.setColumnChartData(getColumnChartData(distributionDayReport));
		initList(distributionDayReport);

		reportChartView.setZoomEnabled(false);
		reportChartView.setValueSelectionEnabled(true);

		// Sets the top of the maximum viewport to 110, so percent values have a range reaching a
		// little past 100; the whole range is then shown.
		reportChartView.getMaximumViewport().top = 110;
		reportChartView.setCurrentViewport(reportChartView.getMaximumViewport());
	}

	private void initList(OutBloodSugarReport.OutDistributionDayReport distributionDayReport) {
		SugarReportFourAdapter adapter = new SugarReportFourAdapter(getContext());
		reportRecyclerView.setAdapter(adapter);
		// Unlike the chart, the list gets getDayNum() without the size checks.
		adapter.refreshData(distributionDayReport.getDayNum());
		adapter.notifyDataSetChanged();
	}

	/**
	 * Columns are built only when there are exactly seven day entries; otherwise the chart has no
	 * columns and an X axis with no ticks. An entry of exactly three numbers becomes blue, light
	 * green and orange sub-columns. An entry of any other length still gets its tick but an empty
	 * column.
	 */
	private ColumnChartData getColumnChartData(OutBloodSugarReport.OutDistributionDayReport distributionDayReport) {
		List<List<Integer>> daysNum = distributionDayReport.getDayNum();
		List<AxisValue> axisValues = new ArrayList<>();
		List<Column> columnList = new ArrayList<>();

		if (daysNum.size() == 7) {
			for (int i = 0; i < daysNum.size(); i++) {
				List<Integer> oneDay = daysNum.get(i);
				List<SubcolumnValue> values = new ArrayList<>(3);
				if (oneDay.size() == 3) {
					values.add(new SubcolumnValue(oneDay.get(0), ContextCompat.getColor(getContext(), R.color.colorBlue)));

					values.add(new SubcolumnValue(oneDay.get(1), ContextCompat.getColor(getContext(), R.color.light_green)));

					values.add(new SubcolumnValue(oneDay.get(2), ContextCompat.getColor(getContext(), R.color.colorOrange)));

				}
				axisValues.add(new AxisValue(i).setLabel(getResources().getString(mTitles[i])));
				// Labels show only for the selected column, which relies on the value selection
				// enabled in initViewByData.
				columnList.add(new Column(values).setHasLabelsOnlyForSelected(true));

			}
		}
		ColumnChartData chartData = new ColumnChartData(columnList);
		chartData.setAxisXBottom(new Axis(axisValues));
		chartData.setAxisYLeft(new Axis().setName("占比(%)"));
		return chartData;
	}

	@Override
	protected Bitmap getShareBmp() {
		return null;
	}
}
