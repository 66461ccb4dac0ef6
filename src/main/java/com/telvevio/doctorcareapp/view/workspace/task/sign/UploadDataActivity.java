/*
 * Hosts the sign-data entry screen as two tabbed pages, one for blood pressure and one for blood
 * sugar, both built for the same person id. initListener sets up the BLE library, asks to turn
 * Bluetooth on when it is off, and registers a receiver for three device broadcast actions.
 * onDestroy unregisters that receiver. The pager is filled in initData, and only when the saved
 * state carries a person record under out_people_info_key.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clj.fastble.BleManager;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 录入体征数据的页面
 *
 * <p>现在包括血压、血糖的录入</p>
 *
 * @see UploadBloodPressureFragment 血压录入的Fragment
 * @see UploadBloodSugarFragment 血糖录入的Fragment
 */
@ActivityInject(contentViewId = R.layout.activity_upload_data,
        toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.resident_file_upload)
public class UploadDataActivity extends BaseActivity {

    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

	@Override
	protected void initView() {
	    // Fills the @BindView fields; tabs and viewPager stay null until this runs, so it must
	    // come before initData uses them.
	    ButterKnife.bind(this);
	}

	@Override
	protected void initListener() {
        //ble  相关初始化
        BleManager bleManager = BleManager.getInstance();
        // The BLE manager is a shared instance, and it is given the application rather than the
        // activity as its context.
        bleManager.init(getApplication());
        // Turns logging off and allows one reconnect attempt after 5000 ms, with a 5000 ms timeout
        // per operation.
        bleManager.enableLog(false)
                .setReConnectCount(1, 5000)
                .setOperateTimeout(5000);

        if (!bleManager.isBlueEnable()) {
            bleManager.enableBluetooth();
        }
        // Paired with the unregister in onDestroy; unregisterReceiver throws
        // IllegalArgumentException if this registration never happened.
        registerReceiver(mBtReceiver, makeIntentFilter());
	}

	@Override
    protected void initData(Bundle savedInstanceState) {
        // With no saved state, or with no entry under the key, no adapter is set and both the tabs
        // and the pager stay empty.
        if(savedInstanceState != null){
            Serializable serializable = savedInstanceState.getSerializable("out_people_info_key");
            if(serializable != null){
                // The cast assumes the stored value is an OutPeopleInfo; any other Serializable
                // would throw ClassCastException.
                String id = ((OutPeopleInfo) serializable).getId();
                setupViewPager(viewPager, id);
                // Passing false means the tabs are not rebuilt if the adapter's data changes
                // later; tab titles come from getPageTitle.
                tabs.setupWithViewPager(viewPager, false);
            }
        }

    }

	@Override
    protected void onResumeView() {
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, so no further broadcast reaches the finishing
        // activity.
        unregisterReceiver(mBtReceiver);
        super.onDestroy();
    }

    private IntentFilter makeIntentFilter() {
        final IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("SN_mainhandler.ACTION_SN_CONNECTION_STATE_CHANGED");
        intentFilter.addAction("SN_mainhandler.ACTION_SN_ERROR_STATE");
        intentFilter.addAction("SN_mainhandler.ACTION_SN_MC_STATE");
        return intentFilter;
    }

    /**
     * 蓝牙的广播接收者
     */
    private final BroadcastReceiver mBtReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            // The three action strings must match the ones added in makeIntentFilter, since only
            // those actions are delivered here.
            if ("SN_mainhandler.ACTION_SN_CONNECTION_STATE_CHANGED".equals(action)) {
                if (!BleManager.getInstance().isSupportBle()) {
                    Log.i("doctorapp", "手机设备不支持低功耗蓝牙，无法连接设备");
                }
            } else if ("SN_mainhandler.ACTION_SN_ERROR_STATE".equals(action)) {
                // getExtras() is read without a null check, so this branch expects the broadcast
                // to carry extras.
                final int errorState = intent.getExtras().getInt("EXTRA_ERROR_STATUS");
                // Each listed status value maps to one log line; a value with no case logs
                // nothing.
                switch (errorState) {
                    case 1:
                        Log.i("doctorapp","错误码：E-1 电力不足");
                        break;
                    case 2:
                        Log.i("doctorapp","错误码：E-2 超过仪器测试温度范围");
                        break;
                    case 3:
                        Log.i("doctorapp","错误码：E-3 错误操作");
                        break;
                    case 6:
                        Log.i("doctorapp","错误码：E-6 出厂设置错误");
                        break;
                    case 16:
                        Log.i("doctorapp","错误码：SC_AUTH_ERROR 鉴权失败");
                        break;
                    case 255:
                        Log.i("doctorapp","错误码：未知错误");
                        break;
                    case 17:
                        Log.i("doctorapp","错误码：HI 高于33.3 mmol/L");
                        break;
                    case 18:
                        Log.i("doctorapp","错误码：LO 低于1.1");
                        break;

                }
            } else if ("SN_mainhandler.ACTION_SN_MC_STATE".equals(action)) {
                Log.i("doctorapp", "机器状态的状态变化反馈");
                intent.getExtras().getInt("EXTRA_MC_STATUS");
            }
        }
    };

    private void setupViewPager(ViewPager viewPager, String uuid) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of adding sets the tab order: blood pressure at position 0 and blood sugar at
        // position 1.
        adapter.addFragment(UploadBloodPressureFragment.newInstance(uuid), "血压");
        adapter.addFragment(UploadBloodSugarFragment.newInstance(uuid), "血糖");
        viewPager.setAdapter(adapter);
    }

    /**
     * Keeps fragments and their titles in two lists that addFragment grows together, so index i in
     * one list matches index i in the other.
     */
    private class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentPagerAdapter calls this only when no fragment is attached yet for the
            // position; positions run from 0 to getCount() - 1.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
