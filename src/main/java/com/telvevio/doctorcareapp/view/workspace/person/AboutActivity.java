/*
 * Shows the app version on the About screen and reports this page to MobclickAgent analytics. The
 * version text comes from the "softUpdateSubVersion" key of the "config" properties and gets a "V
 * " prefix.
 */
package com.telvevio.doctorcareapp.view.workspace.person;

import android.os.Bundle;
import android.widget.TextView;

import com.telvevio.dhcontrol.utils.ProperUtil;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 关于界面
 *
 */
@ActivityInject(contentViewId = R.layout.activity_about, toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.setting_about)
public class AboutActivity extends BaseActivity {

	/**
	 * 版本号显示
	 */
	private TextView mVersionView;

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		// Uses mVersionView, so initView must have run before this method.
		String version = ProperUtil.getProperties(this, "config", "softUpdateSubVersion");
		mVersionView.setText("V " + version);
	}

	@Override
	protected void initView() {
		// Automatic page tracking is turned off so that onResumeView and onPause can report this
		// screen under mPageName.
		MobclickAgent.setDebugMode(true);
		// 禁止默认的页面统计方式
		MobclickAgent.openActivityDurationTrack(false);
		// 设置统计场景类型
		MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

		mVersionView = (TextView) findViewById(R.id.workspace_item_person_about_app_version_id);

	}

	private final String mPageName = "/Person/Setting/AboutUs";

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}

	@Override
	public void onResumeView() {
		// Opens the page span that onPause closes under the same mPageName.
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

}
