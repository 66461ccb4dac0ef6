/*
 * Lists the districts of one hospital and sends a tapped district on to DepartmentActivity.
 * initData takes the hospital from its bundle and the district rows from the intent extra listobj,
 * then gives both to the adapter. HospitalActivity fills listobj only when its district lookup
 * returned rows. Tapping a row forwards the hospital together with that district's branch id and
 * name.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.model.OutGuaHaoHospital;
import com.telvevio.dhcontrol.model.OutGuaHaoHospitalDistrict;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter.HospitalDistrictAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

@ActivityInject(contentViewId = R.layout.activity_appoint_department, toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.medical_hospital_district)
public class HospitalDistrictActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    @BindView(R.id.medical_department_list_id)
    ListView listView;

    /**
     * Created once in initData with the hospital, which the adapter receives alongside the
     * district rows.
     */
    private HospitalDistrictAdapter mAdapter;
    private OutGuaHaoHospital mOutGuaHaoHospital;
    /**
     * Hospital id copied from the bundle's hospital in initData.
     */
    private Long hosid;
    ////////////////////////////////友盟统计///////////////////////////////////////////////
    private final String mPageName = "/Appoint/District";
    /////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        ////////////////////////////////友盟统计///////////////////////////////////////////////
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        /////////////////////////////////////////////////////////////////////////////////////
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // With no bundle, or no hospital in it, mOutGuaHaoHospital stays null and the adapter is
        // built with null.
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey("out_hospital_info_key")
                    && savedInstanceState.getSerializable("out_hospital_info_key") != null) {
                mOutGuaHaoHospital = (OutGuaHaoHospital) savedInstanceState.getSerializable("out_hospital_info_key");
                if (mOutGuaHaoHospital != null){
                    hosid = mOutGuaHaoHospital.getHosId();
                }
            }
        }
        if (mAdapter == null){
            mAdapter = new HospitalDistrictAdapter(mContext, mOutGuaHaoHospital);
        }
        listView.setAdapter(mAdapter);
        // The rows come from the starting intent, not from the bundle argument, and are cast to
        // ArrayList; HospitalActivity stores the district list under this key.
        ArrayList<OutGuaHaoHospitalDistrict> resultDataList = (ArrayList<OutGuaHaoHospitalDistrict>) getIntent().getSerializableExtra("listobj");
        mAdapter.refreshData(resultDataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        ////////////////////////////////友盟统计///////////////////////////////////////////////
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
        /////////////////////////////////////////////////////////////////////////////////////
    }

    @Override
    public void onResumeView() {
        ////////////////////////////////友盟统计///////////////////////////////////////////////
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        /////////////////////////////////////////////////////////////////////////////////////
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // StaticMethod.enableClick guards against rapid repeated taps; a rejected tap does
        // nothing.
        if (!StaticMethod.enableClick()) {//防止快速点击
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("out_hospital_info_key", mOutGuaHaoHospital);
        Intent intent = new Intent(this, DepartmentActivity.class);
        // DepartmentActivity receives the tapped district's branch id and name plus from set to
        // HospitalDistrict, none of which HospitalActivity's direct route to that screen sets.
        intent.putExtra("branchid", mAdapter.getItem(position).getBranchId());
        intent.putExtra("branchName", mAdapter.getItem(position).getBranchName());
        intent.putExtra("from", "HospitalDistrict");
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
