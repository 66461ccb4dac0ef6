/*
 * Shows one patient's blood sugar data in two swipeable tabs, a chart and a detail list, and lets
 * the doctor open a report or release the bound meter. initData reads the patient, physiological
 * index, device id and location from its bundle. It builds both fragments with the same peopleId
 * and hands them to initSlideTab, which connects the ViewPager to the sliding tab strip. The
 * toolbar action opens BloodReportActivity. unbindingClick asks for confirmation in a dialog, and
 * only then does unbinding send the device record to the server and finish the screen on success.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.InOtherDeviceInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.OtherDeviceProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.common.TabFragmentAdapter;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.uilibrary.slidetab.SlidingTabLayout;
import com.telvevio.uilibrary.slidetab.TabPagerItem;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@ActivityInject(
        contentViewId = R.layout.activity_type_monitor,
        toolbarTitle = R.string.activity_blood_sugar_title,
        toolbarDoTitle = R.string.title_activity_report,
        toolbarIndicator = R.mipmap.title_bar_back_icon)
public class BloodSugarActivity extends BaseActivity implements BaseActivity.ToolbarListener {

    private ViewPager mViewPager;

    private final Dog dog = Dog.getDog("doctorapp",BloodSugarActivity.class);
    private TextView toolbarDoTitle;
    /**
     * mTabs and fragments are filled in the same order, so pager position i and mTabs.get(i)
     * describe the same tab; the tab colorizer depends on this.
     */
    private final List<TabPagerItem> mTabs = new ArrayList<TabPagerItem>();
    private final List<Fragment> fragments = new ArrayList<Fragment>();
    private OutPeopleInfo mOutPeopleInfo;
    /**
     * These empty defaults last only when the bundle lacks out_people_info_key; once that key is
     * present, getString returns null for a missing "deviceId" or "location" and overwrites them.
     */
    private String peopleId = "";
    private String devId = "";
    private String location = "";

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.monitor_viewpager);
        toolbarDoTitle = (TextView) findViewById(R.id.toolbar_do_title);
    }

    @Override
    protected void initListener() {
        addToolbarListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        OutArchivesInfo.OutPhysiologicalIndex physiologicalIndex = null;
        // Nothing is read unless out_people_info_key is present; otherwise peopleId stays "" and
        // physiologicalIndex stays null, and both fragments are still built with those values.
        if (null != savedInstanceState && savedInstanceState.containsKey("out_people_info_key")) {
            Serializable out = savedInstanceState.getSerializable("out_people_info_key");
            location = savedInstanceState.getString("location");
            devId = savedInstanceState.getString("deviceId");
            if(out != null) {
                mOutPeopleInfo = (OutPeopleInfo) out;
                peopleId = mOutPeopleInfo.getId();
            }
            if(savedInstanceState.containsKey("physiological_key")){
                physiologicalIndex = (OutArchivesInfo.OutPhysiologicalIndex) savedInstanceState.getSerializable("physiological_key");
            }
        }
        // The chart fragment alone receives the physiological index read above, which is null when
        // the bundle had no physiological_key.
        BloodChartFragment bloodChartFragment = new BloodChartFragment(mContext.getString(R.string.fragment_blood_chart_title), Color.parseColor("#3FC3BD"), Color.GRAY,peopleId);
        bloodChartFragment.setBmiData(physiologicalIndex);
        mTabs.add(new TabPagerItem(mContext.getString(R.string.fragment_blood_chart_title),Color.parseColor("#3FC3BD"),0 ,bloodChartFragment));
        mTabs.add(new TabPagerItem(mContext.getString(R.string.fragment_blood_detail_title),Color.parseColor("#3FC3BD"),0 ,new BloodDetailFragment(mContext.getString(R.string.fragment_blood_detail_title), Color.parseColor("#3FC3BD"), Color.GRAY,peopleId)));
        // fragments ends up as chart first and detail second, the same order as mTabs.
        for(TabPagerItem item : mTabs) {
            fragments.add(item.getFragment());
        }
        // This needs mViewPager from initView, and it must run after the loop above because the
        // adapter takes the fragments list as filled at this point.
        initSlideTab();
    }
    /**
     * 初始化
     */
    private void initSlideTab() {
        TabFragmentAdapter tabFragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        mViewPager.setAdapter(tabFragmentAdapter);
        SlidingTabLayout slidingTabLayout  = (SlidingTabLayout)findViewById(R.id.monitor_sliding_tabs);
        slidingTabLayout.setViewPager(mViewPager);
        slidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // position comes from the tab strip and indexes mTabs directly, so with two tabs
                // only positions 0 and 1 are valid.
                return mTabs.get(position).getIndicatorColor();
            }

            @Override
            public int getDividerColor(int position) {
                return mTabs.get(position).getDividerColor();
            }
        });
    }


    @Override
    public void onPause() {
        super.onPause();
        // This pairs with MobclickAgent.onResume in onResumeView, so analytics measures each
        // period the screen is visible.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResumeView() {
        MobclickAgent.onResume(this);
    }


    @Override
    public void onToolbarDo() {
        // is_from_blood_sugar is always true; the patient is attached only when known, so the
        // report screen may receive the flag alone.
        Intent intent=new Intent(this,BloodReportActivity.class);
        Bundle bundle=new Bundle();
        bundle.putBoolean("is_from_blood_sugar", true);
        if(mOutPeopleInfo != null){
            dog.i(mOutPeopleInfo.toString());
            bundle.putSerializable("out_people_info_key", mOutPeopleInfo);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void unbindingClick(View view){
        // The negative button carries the confirm label and triggers unbinding, while the positive
        // button carries the cancel label and only dismisses the dialog.
        ExitDialog.Builder builder=new ExitDialog.Builder(this);
        builder.setMessage(R.string.glu_un_binding_info);
        builder.setNegativeButton(R.string.workspace_item_person_setting_version_confirm,(dialog,which)->{
            dialog.dismiss();
            unbinding();
        });
        builder.setPositiveButton(R.string.workspace_item_person_setting_version_cancel,(dialog,which)->{
            dialog.dismiss();
        });
        builder.create().show();
    }

    /**
     * Sends devId, device type "02", the stored location and the logged-in user's hospital id
     * through addDeviceInfo, setting no people id; the server response decides whether the screen
     * closes.
     */
    private void unbinding() {
        InOtherDeviceInfo info=new InOtherDeviceInfo();
        info.setId(devId);
        info.setDevTypeId("02");
        info.setLocation(location);
        OutDoctorUser user= LoginProxy.getInstance(this).getLoginUser();
        // The hospital id stays unset when no user is logged in.
        if(user!=null){
            info.setHospitalId(user.getHospitalId());
        }
        OtherDeviceProxy.getInstance(this).addDeviceInfo(info,new CSCallback.ResultStringCallback(){

            @Override
            public void onResultStringSuccess(@NonNull String response) {
                finish();
                ToastUtil.showShortToast(mContext, R.string.un_binding_dev_success);
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... errorField) {
                // No toast is shown when toolbarDoTitle is null.
                if (toolbarDoTitle == null) {
                    return;
                }
                // Error codes 1 and 3 show toast_connect_fail; every other code shows
                // toast_connect_net_fail.
                if (errorCode == 1||errorCode == 3) {
                    ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                } else {
                    ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                }
            }
        });
    }
}
