/*
 * Shows the failed-appointment result screen, which loads its layout and records Umeng page
 * timing; it reads no data and sets no listener. initView turns off automatic activity timing, so
 * the page span opened in onResumeView and closed in onPause under mPageName is the screen's
 * record.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

/**
 * 门诊挂号预约失败界面
 */
@ActivityInject(contentViewId = R.layout.activity_appoint_result_error,
        toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.medical_result)
public class AppointResultErrorActivity extends BaseActivity
{
    /**页面名称*/
    private final String mPageName = "/Appoint/Result/Error";

    @Override
    protected void initView()
    {
        ButterKnife.bind(this);
        //统计数据配置
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void initListener()
    {

    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {

    }

    @Override
    public void onPause()
    {
        // The Umeng end and pause calls run after super.onPause, in the same order as on the
        // detail screen.
        super.onPause();
        //页面时长统计
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView()
    {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }
}
