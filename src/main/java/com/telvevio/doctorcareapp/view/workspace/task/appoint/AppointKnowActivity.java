/*
 * Shows the appointment notice screen, whose layout, toolbar title and back icon come from the
 * ActivityInject annotation; it loads no data, sets no listeners and only reports page views to
 * Umeng analytics.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.os.Bundle;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**预约需知
 * @fileName AppointKnowActivity.java
 * @packageName com.telvevio.doctorcareapp.view.workspace.task.appoint
 */
@ActivityInject(contentViewId = R.layout.activity_appoint_know, toolbarTitle = R.string.medical_know, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class AppointKnowActivity extends BaseActivity {
    private final String mPageName = "/Appoint/Know";

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        // Activity duration tracking is turned off because this screen reports itself as a page
        // through onPageStart and onPageEnd.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onPause() {
        super.onPause();
        // This onPageEnd pairs with the onPageStart in onResumeView under the same page name.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }
}
