/*
 * Lists the departments of one hospital for appointment booking and opens a doctor-choice screen
 * for the chosen one. initData reads the hospital from the incoming bundle. When the launch came
 * from a hospital district screen, it also reads a numeric branch id from the intent. It then
 * shows a cancelable progress dialog and requests the department list through GuaHaoProxy. The
 * callback fills the adapter, shows an empty panel, or shows one of two error panels, and does
 * nothing once onDestroy has nulled the error panels. Item taps and the toolbar action pass the
 * same hospital object on to the next screens.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutGuaHaoHospital;
import com.telvevio.dhcontrol.model.OutGuaHaoHospitalDepartment;
import com.telvevio.dhcontrol.proxy.GuaHaoProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter.DepartmentAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

@ActivityInject(contentViewId = R.layout.activity_appoint_department, toolbarDo = R.mipmap.hospital_home,
toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.medical_department)
public class DepartmentActivity extends BaseActivity implements BaseActivity.ToolbarListener, AdapterView.OnItemClickListener {

    private final Dog dog = Dog.getDog("doctorapp", DepartmentActivity.class);
    /**
     * Shared by onResumeView and onPause so the analytics page start and end calls use the same
     * name.
     */
    private final String mPageName = "/Appoint/Department";

    private DepartmentAdapter mAdapter;
    /**
     * Set in initData and forwarded unchanged to both DoctorChooseActivity and
     * HospitalDetailActivity; it stays null when the bundle lacks it.
     */
    private OutGuaHaoHospital mOutGuaHaoHospital;
    private CommProgressDialog progressDialog=null;

    /**
     * Stays null unless the bundle carries a non-null hospital, and is passed to the department
     * request as it is.
     */
    private Long hosid;
    private final Integer isbooking=0;
    /**
     * Null unless the launch came from "HospitalDistrict" with a digits-only branchid extra; for
     * example "12" becomes 12, while "" or "-3" leaves it null because '-' is not a digit.
     */
    private Long branchid = null;

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_do_title)
    TextView tooldoTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.medical_department_list_id)
    ListView listView;
    @BindView(R.id.list_null_rl_id)
    RelativeLayout mNullBg;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;

    @Override
    protected void initView() {
        // Fills the @BindView fields; listView, the toolbar title and the panels are null until
        // this runs.
        ButterKnife.bind(this);
        MobclickAgent.setDebugMode(true);
        // Automatic activity duration tracking is turned off, so page timing comes from the
        // onPageStart and onPageEnd calls in onResumeView and onPause.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void initListener() {
        addToolbarListener(this);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void initData(Bundle bundle) {
        // Each nested check covers a missing bundle, a missing key or a null value; any miss
        // leaves hosid null and the title unchanged.
        if(bundle != null){
            if(bundle.containsKey("out_hospital_info_key")){
                if(bundle.getSerializable("out_hospital_info_key")!=null) {
                    mOutGuaHaoHospital = (OutGuaHaoHospital) bundle.getSerializable("out_hospital_info_key");
                    if (mOutGuaHaoHospital != null) {
                        hosid = mOutGuaHaoHospital.getHosId();
                        toolbarTitle.setText(mOutGuaHaoHospital.getHosName());
                    }
                }
            }
        }

        if("HospitalDistrict".equals(this.getIntent().getStringExtra("from"))){
            String branchstr = this.getIntent().getStringExtra("branchid");
            if(!TextUtils.isEmpty(branchstr) && TextUtils.isDigitsOnly(branchstr)){
                branchid=Long.valueOf(branchstr);
            }
        }
        // Keeps an existing adapter if initData runs again instead of building a new one.
        if (mAdapter == null) {
            mAdapter = new DepartmentAdapter(mContext);
        }
        listView.setAdapter(mAdapter);

        if(progressDialog==null) {
            progressDialog = new CommProgressDialog(mContext);
        }
        progressDialog.show();
        // Cancelling the dialog also finishes the activity, so the user leaves rather than staying
        // on a list that is still loading.
        progressDialog.setOnCancelListener(dialog -> {
            progressDialog.dismiss();
            finish();
        });
        GuaHaoProxy.getInstance(this).getHospitalDepartmentList(hosid,isbooking,branchid, new ResultListCallback<OutGuaHaoHospitalDepartment>() {
            @Override
            public void onResultListSuccess(List<OutGuaHaoHospitalDepartment> list) {
                dog.i("onGetHospitalDepartmentListSuccess" + list);
                //判断该页面是否已经销毁
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                // This is reached only while the activity lives, because onDestroy nulls both
                // error panels and the check above treats that as its signal.
                progressDialog.dismiss();

                // A null or empty list shows the empty-state panel instead, and the adapter keeps
                // whatever it already held.
                if (list != null && list.size() >0) {
                    mAdapter.refreshData(list);
                    mAdapter.notifyDataSetChanged();
                }
                else{
                    mNullBg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFail(int code, String message, String... args) {
                //判断该页面是否已经销毁
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                progressDialog.dismiss();
                //网络连接问题弹泡
                if (code == 1 || code == 2
                        || code == 3 ||
                        code == 4) {
                    // Codes 1 through 4 show the network panel and hide the page error panel; any
                    // other code shows the page error panel and hides the network panel.
                    errNetworkRl.setVisibility(View.VISIBLE);
                    errPageRl.setVisibility(View.GONE);
                } else {
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Nulling these lets a request callback that arrives later see that the screen is gone and
        // return before it touches views or the dialog.
        errNetworkRl = null;
        errPageRl = null;
        super.onDestroy();
    }

    @Override
    public void onResumeView() {
        // Pairs with onPause: starts page and session timing under mPageName.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!StaticMethod.enableClick()) return;

        // Concatenating with "" compares the text form, so a hasRes of 0, whether number or
        // string, blocks the tap, while null becomes "null" and lets it through.
        if("0".equals(""+mAdapter.getItem(position).getHasRes())){//不可选择
            return;
        }
        // The next screen gets the hospital under the same key this screen read it from, plus the
        // tapped department's id and name as extras.
        Bundle b = new Bundle();
        b.putSerializable("out_hospital_info_key", mOutGuaHaoHospital);
        Intent i = new Intent(DepartmentActivity.this, DoctorChooseActivity.class);
        dog.i("nGetDepartmentDoctor" + mAdapter.getItem(position).getDeptId());
        i.putExtra("deptid", mAdapter.getItem(position).getDeptId());
        i.putExtra("deptName", mAdapter.getItem(position).getDeptName());
        i.putExtras(b);
        startActivity(i);
    }

    @Override
    public void onToolbarDo() {
        // The toolbar action opens the hospital detail screen with the same hospital object, which
        // may be null.
        Bundle b = new Bundle();
        b.putSerializable("out_hospital_info_key", mOutGuaHaoHospital);
        Intent i = new Intent(DepartmentActivity.this,HospitalDetailActivity.class);
        i.putExtras(b);
        startActivity(i);
    }
}
