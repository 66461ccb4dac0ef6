/*
 * Shows the overall blood-sugar report: a donut chart of reading counts by state, a summary text
 * and four legend rows of percentage and count. Once the views are bound, onResumeView draws the
 * inherited sugarReport, updating the legend, the summary and the chart from its comprehensive
 * report.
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

import com.telvevio.dhcontrol.model.OutBloodSugarData;
import com.telvevio.dhcontrol.model.OutBloodSugarReport;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.SugarComprehensiveLegend;
import com.telvevio.uilibrary.launcher.util.DisplayUtil;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.model.PieChartData;
import lecho.lib.hellocharts.model.SliceValue;
import lecho.lib.hellocharts.view.PieChartView;

/**
 * 血糖综合报告
 */

public class SugarReportOneFragment extends BaseReportFragment {

	@BindView(R.id.report_chart_view)
	PieChartView reportChartView;
	@BindView(R.id.report_string)
	TextView reportString;
	@BindView(R.id.blood_report_legend_normal)
	SugarComprehensiveLegend bloodReportLegendNormal;
	@BindView(R.id.blood_report_legend_high)
	SugarComprehensiveLegend bloodReportLegendHigh;
	@BindView(R.id.blood_report_legend_low)
	SugarComprehensiveLegend bloodReportLegendLow;
	@BindView(R.id.blood_report_legend_sick)
	SugarComprehensiveLegend bloodReportLegendSick;

	public static SugarReportOneFragment newInstance(OutBloodSugarData report) {
		SugarReportOneFragment fragment = new SugarReportOneFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", report);
		fragment.setArguments(bundle);

		return fragment;
	}


	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_blood_sugar_report_one, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	protected void onResumeView() {
		initViewByData(sugarReport);
	}

	private void initViewByData(OutBloodSugarReport sugarReport) {
		// Nothing is drawn without a report or before binding. A null comprehensive part still
		// clears the summary and shows an empty chart reading 0次, while the legend keeps its
		// earlier text.
		if (sugarReport == null || reportChartView == null) {
			return;
		}
		OutBloodSugarReport.OutComprehensiveReport report = sugarReport.getComprehensiveReport();
		updateLegendView(report);
		reportString.setText(report == null ? null : report.getReportStr());
		reportChartView.setPieChartData(getPieChartData(report));
		reportChartView.setValueSelectionEnabled(true);

	}

	/**
	 * A slice is added only for a state with a non-null, non-zero count. States 1 to 4 are
	 * coloured light green, orange, blue and red, the same states the Normal, High, Low and Sick
	 * legend rows show.
	 */
	private PieChartData getPieChartData(OutBloodSugarReport.OutComprehensiveReport report) {
		PieChartData chartData = new PieChartData();
		int circleNum = 0;
		List<SliceValue> values = new ArrayList<>();
		if (report != null) {
			if (report.getState1() != null && report.getState1() != 0) {
				values.add(new SliceValue(report.getState1()
						, ContextCompat.getColor(getContext(), R.color.light_green)));
			}
			if (report.getState2() != null && report.getState2() != 0) {
				values.add(new SliceValue(report.getState2()
						, ContextCompat.getColor(getContext(), R.color.colorOrange)));
			}
			if (report.getState3() != null && report.getState3() != 0) {
				values.add(new SliceValue(report.getState3()
						, ContextCompat.getColor(getContext(), R.color.colorBlue)));
			}
			if (report.getState4() != null && report.getState4() != 0) {
				values.add(new SliceValue(report.getState4()
						, ContextCompat.getColor(getContext(), R.color.colorRed)));
			}
			// The centre total counts nulls as zero: counts 5, 2, null and 0 give 7, shown as
			// "7次", with two slices.
			circleNum += (report.getState1() == null ? 0 : report.getState1())
					+ (report.getState2() == null ? 0 : report.getState2())
					+ (report.getState3() == null ? 0 : report.getState3())
					+ (report.getState4() == null ? 0 : report.getState4());
		}

		// Dimensions come back in pixels and are converted with DisplayUtil.px2sp before going to
		// the font size setters.
		chartData.setValueLabelTextSize(DisplayUtil.px2sp(getContext(), getContext().getResources().getDimension(R.dimen.layout_small_text_size)));
		chartData.setValues(values);
		chartData.setHasCenterCircle(true);
		// Slice labels appear only for a selected slice, which relies on the selection that
		// initViewByData enables.
		chartData.setHasLabelsOnlyForSelected(true);
		chartData.setCenterText1(circleNum + "次");
		chartData.setCenterText1FontSize(DisplayUtil.px2sp(getContext(), getContext().getResources().getDimension(R.dimen.middle_text_size)));
		chartData.setCenterText1Color(ContextCompat.getColor(getContext(), R.color.black_light_txt));
		return chartData;
	}

	private void updateLegendView(OutBloodSugarReport.OutComprehensiveReport report) {
		if (report == null) {
			return;
		}
		// The first three rows are always filled, each count through String.valueOf and each
		// proportion with a percent sign.
		bloodReportLegendNormal.setLeftText(report.getProportion1() + "%");
		bloodReportLegendNormal.setRightText(String.valueOf(report.getState1()));
		bloodReportLegendHigh.setLeftText(report.getProportion2() + "%");
		bloodReportLegendHigh.setRightText(String.valueOf(report.getState2()));
		bloodReportLegendLow.setLeftText(report.getProportion3() + "%");
		bloodReportLegendLow.setRightText(String.valueOf(report.getState3()));
		// The fourth row appears only for a positive count; otherwise GONE collapses its space.
		if (report.getState4() != null && report.getState4() > 0) {
			bloodReportLegendSick.setVisibility(View.VISIBLE);
			bloodReportLegendSick.setLeftText(report.getProportion4() + "%");
			bloodReportLegendSick.setRightText(String.valueOf(report.getState4()));
		} else {
			bloodReportLegendSick.setVisibility(View.GONE);
		}
	}

	@Override
	protected Bitmap getShareBmp() {
		return null;
	}
}
