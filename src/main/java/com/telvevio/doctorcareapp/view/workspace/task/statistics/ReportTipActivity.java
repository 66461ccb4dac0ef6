/*
 * Hosts the report notes screen. initData reads the "is_from_blood_sugar" flag once and fills the
 * container with either the blood-sugar or the blood-pressure tip fragment. The layout, back icon
 * and title come from the ActivityInject annotation, and the remaining lifecycle hooks are empty.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.os.Bundle;

import com.telvevio.atlas.log.Dog;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;

/**
 * 报告须知
 */
@ActivityInject(contentViewId = R.layout.activity_report_tip,
        toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.report_tip_title)
public class ReportTipActivity extends BaseActivity {

	private final Dog dog = Dog.getDog("doctorapp", ReportTipActivity.class);

	private boolean isBloodSugar; //是否为血糖

	@Override
	protected void initView() {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// BaseActivity passes the launch extras here, not saved state. Without the flag the
		// blood-pressure tip is shown.
		if (savedInstanceState != null) {
			isBloodSugar = savedInstanceState.getBoolean("is_from_blood_sugar", false);
		}
		dog.i("isBloodSugar:" + isBloodSugar);

		// replace rather than add leaves a single tip fragment in the container.
		if (isBloodSugar) {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.report_tip_container, SugarReportTipFragment.newInstance(""))
					.commit();
		} else {
			getSupportFragmentManager()
					.beginTransaction()
					.replace(R.id.report_tip_container, PressureReportTipFragment.newInstance(""))
					.commit();
		}
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void onResumeView() {

	}
}
