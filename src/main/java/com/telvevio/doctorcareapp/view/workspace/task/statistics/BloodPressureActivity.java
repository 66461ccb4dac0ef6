/*
 * Shows a patient's blood pressure data as two swipeable tabs, a chart and a detail list, for the
 * person passed in the launching bundle. initData reads the person, device id and location, builds
 * one TabPagerItem per tab, copies their fragments into a parallel list, and hands both to the
 * pager and the sliding tab strip. The toolbar action opens BloodReportActivity for the same
 * person. The unbind flow asks for confirmation in a dialog, then sends a device record to
 * OtherDeviceProxy and finishes the screen on success. View fields are bound in initView and
 * released in onDestroy, so callbacks that run after the screen closes check them for null.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.InOtherDeviceInfo;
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

@ActivityInject(contentViewId = R.layout.activity_type_monitor, toolbarTitle = R.string.activity_blood_pressure_title, toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarDoTitle = R.string.title_activity_report)
public class BloodPressureActivity extends BaseActivity implements BaseActivity.ToolbarListener {

    @BindView(R.id.toolbar_do_title)
    TextView toolbarDoTitle;
    @BindView(R.id.monitor_sliding_tabs)
    SlidingTabLayout monitorSlidingTabs;
    @BindView(R.id.monitor_viewpager)
    ViewPager monitorViewpager;
    @BindView(R.id.monitor_sliding_ll)
    LinearLayout slidingLl;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;

    /**
     * Tab descriptors; index i here matches index i in fragments, and the tab colorizer depends on
     * that.
     */
    private final List<TabPagerItem> mTabs = new ArrayList<>();
    private final List<Fragment> fragments = new ArrayList<>();
    private OutPeopleInfo mOutPeopleInfo;
    /**
     * Stays empty unless initData finds a person in the bundle; the fragments receive this value
     * either way.
     */
    private String peopleId = "";
    /**
     * devId and location come from the same bundle and are read only by unbinding.
     */
    private String devId = "";
    private String location = "";
    private Unbinder unbinder;
    @Override
    protected void initView() {
        // Keeps the Unbinder so onDestroy can clear the bound view fields.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this call, bound fields such as toolbarDoTitle are null, which the unbind failure
        // callback checks for.
        unbinder.unbind();
    }

    @Override
    protected void initListener() {
        addToolbarListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResumeView() {
        MobclickAgent.onResume(this);
    }


    @Override
    protected void initData(Bundle data) {

        // location and devId are read only when the person key exists; otherwise they, peopleId
        // and mOutPeopleInfo keep their defaults.
        if (data != null) {
            if (data.containsKey("out_people_info_key")) {
                Serializable serializable = data.getSerializable("out_people_info_key");
                location = data.getString("location");
                devId = data.getString("deviceId");
                // If the key is present but its value is null, peopleId stays empty while location
                // and devId are still taken from the bundle.
                if (null != serializable) {
                    mOutPeopleInfo = (OutPeopleInfo) serializable;
                    peopleId = mOutPeopleInfo.getId();
                }
            }
        }
        // Chart tab first, detail tab second; both use the same indicator color and a gray
        // divider, and each fragment receives peopleId as it stands at this point.
        mTabs.add(new TabPagerItem(mContext.getString(R.string.fragment_blood_pressure_chart_title),
                Color.parseColor("#3FC3BD"), 0,
                new BloodPressureChartFragment(mContext.getString(R.string.fragment_blood_pressure_chart_title),
                Color.parseColor("#3FC3BD"), Color.GRAY, peopleId)));

        mTabs.add(new TabPagerItem(mContext.getString(R.string.fragment_blood_pressure_detail_title),
                Color.parseColor("#3FC3BD"), 0,
                new BloodPressureDetailFragment(mContext.getString(R.string.fragment_blood_pressure_detail_title),
                Color.parseColor("#3FC3BD"), Color.GRAY, peopleId)));

        // The adapter takes plain fragments, so they are copied out in tab order.
        for (TabPagerItem mTab : mTabs) {
            fragments.add(mTab.getFragment());
        }


        // Called last so both lists are complete before the adapter and the colorizer read them.
        initSlideTab();
    }

    /**
     * Relies on the views bound in initView; the adapter is set on the pager before the tab strip
     * is attached to it.
     */
    private void initSlideTab() {

        TabFragmentAdapter adapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments);
        monitorViewpager.setAdapter(adapter);
        monitorSlidingTabs.setViewPager(monitorViewpager);
        monitorSlidingTabs.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // position is the page index, which lines up with mTabs because fragments was
                // filled in the same order.
                return mTabs.get(position).getIndicatorColor();
            }

            @Override
            public int getDividerColor(int position) {
                return mTabs.get(position).getDividerColor();
            }
        });
    }

    @Override
    public void onToolbarDo() {
        Intent intent = new Intent(this, BloodReportActivity.class);
        Bundle bundle = new Bundle();
        // Tells the report screen to show the blood pressure variant rather than blood sugar.
        bundle.putBoolean("is_from_blood_sugar", false);
        // Without a person, only the flag is sent.
        if (mOutPeopleInfo != null) {
            bundle.putSerializable("out_people_info_key", mOutPeopleInfo);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void unbindingClick(View view) {
        // The negative button is labeled confirm and starts unbinding; the positive button is
        // labeled cancel and only closes the dialog.
        new ExitDialog.Builder(this)
                .setMessage(R.string.pressure_un_binding_info)
                .setNegativeButton(R.string.workspace_item_person_setting_version_confirm,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                unbinding();
                            }
                        })
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .create()
                .show();
    }

    private void unbinding() {
        InOtherDeviceInfo deviceInfo = new InOtherDeviceInfo();
        deviceInfo.setId(devId);
        // Fixed device type code, sent together with an empty people id, the stored device id and
        // the location.
        deviceInfo.setDevTypeId("01");
        deviceInfo.setPeopleId("");
        deviceInfo.setLocation(location);
        OutDoctorUser loginUser = LoginProxy.getInstance(this).getLoginUser();
        // If no user is logged in, the record is sent without a hospital id.
        if (loginUser != null) {
            deviceInfo.setHospitalId(loginUser.getHospitalId());
        }
        OtherDeviceProxy.getInstance(this).addDeviceInfo(deviceInfo, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String result) {
                // Closes the screen on success, then shows the success toast.
                finish();
                ToastUtil.showShortToast(mContext, R.string.un_binding_dev_success);
            }

            @Override
            public void onFail(int errorCode, String msg, String... errorInfo) {
                // Returns when onDestroy has already unbound the views, so no toast is shown for a
                // screen that has closed.
                if (toolbarDoTitle == null) return;
                switch (errorCode) {
                    // Error codes 1 and 3 show the connection-failure message; any other code
                    // shows the network-failure message.
                    case 1:
                    case 3:
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                        break;
                    default:
                        ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                        break;
                }
            }
        });

    }
}
