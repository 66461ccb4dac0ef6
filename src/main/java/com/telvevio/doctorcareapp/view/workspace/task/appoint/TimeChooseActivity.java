/*
 * Shows today's date and one doctor's schedule entries as rows for booking. initData reads a
 * hospital record and a doctor schedule record from the bundle. The hospital record goes to the
 * adapter, and the doctor's name and job title fill the header. The doctor's department id and
 * doctor id drive a schedule request through GuaHaoProxy while a progress dialog is shown.
 * Returned entries with a blank name, job title or department are filled in from the header and
 * the passed record before the adapter is refreshed. A failure shows either a network panel or a
 * page error panel.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutGuaHaoHospital;
import com.telvevio.dhcontrol.model.OutGuaHaoSchedule;
import com.telvevio.dhcontrol.proxy.GuaHaoProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter.TimeChooseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.Date;
import java.util.List;

@ActivityInject(contentViewId = R.layout.activity_appoint_time, toolbarTitle = R.string.medical_time, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class TimeChooseActivity extends BaseActivity {
    private final Dog dog = Dog.getDog("doctorapp", TimeChooseActivity.class);
    @BindView(R.id.medical_department_list_id)
    ListView listView;
    @BindView(R.id.time_today_tv_id)
    TextView timeTv;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    @BindView(R.id.doctor_item_iv)
    ImageView doctorItemIv;
    @BindView(R.id.doctor_title_tv_id)
    TextView doctorTitleTvId;
    @BindView(R.id.doctor_level_tv_id)
    TextView doctorLevelTvId;
    @BindView(R.id.doctor_content_tv_id)
    TextView doctorContentTvId;
    /**
     * Created once in initData; it receives the hospital record, if any, before the schedule rows
     * arrive.
     */
    private TimeChooseAdapter mAdapter;
    /**
     * Passed to both onPageStart and onPageEnd, so each page visit is recorded as a matching pair.
     */
    private final String mPageName = "/Appoint/DoctorChoose/Time";
    /**
     * Created and shown only when a doctor record is present; both callbacks dismiss it.
     */
    private CommProgressDialog progressDialog = null;


    @Override
    protected void initView() {
        ButterKnife.bind(this);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if(mAdapter == null) {
            mAdapter = new TimeChooseAdapter(mContext);
        }
        listView.setAdapter(mAdapter);
        Date date = new Date();
        // The header shows the current date, formatted with StaticMethod.outDateFormat.
        timeTv.setText(StaticMethod.outDateFormat.format(date));
        //从外部初始化Bundle
        Bundle bund = savedInstanceState;
        // A missing or null hospital entry is skipped, and the adapter gets no hospital record.
        if (bund != null && bund.containsKey("out_hospital_info_key") && bund.getSerializable("out_hospital_info_key") != null) {
            OutGuaHaoHospital outGuaHaoHospital = (OutGuaHaoHospital) bund.getSerializable("out_hospital_info_key");
            mAdapter.setOutGuaHaoHospital(outGuaHaoHospital);
        }


        if (bund != null && bund.containsKey("out_doctor_info_key") && bund.getSerializable("out_doctor_info_key") != null) {
            OutGuaHaoSchedule outGuaHaoSchedule = (OutGuaHaoSchedule) bund.getSerializable("out_doctor_info_key");

            // Without a doctor record no request is sent, so the list stays empty and no error
            // panel appears.
            if (outGuaHaoSchedule != null) {
                doctorTitleTvId.setText(outGuaHaoSchedule.getDocName());
                doctorLevelTvId.setText(outGuaHaoSchedule.getJobTitle());
                // Final so the callback can use it to fill schedule entries that have a blank
                // department name.
                final String departmentName = outGuaHaoSchedule.getDeptName();
                if(progressDialog == null) {
                    progressDialog = new CommProgressDialog(mContext);
                }
                progressDialog.show();


                //获取医生排班信息
                GuaHaoProxy.getInstance(this).getDoctorScheduleList((long) outGuaHaoSchedule.getDeptId(), (long) outGuaHaoSchedule.getDocId(), null, null, new ResultListCallback<OutGuaHaoSchedule>() {



                    @Override
                    public void onFail(int status, String msg, String... args) {
                        // onDestroy nulls these panels, so a reply that comes after the screen is
                        // gone stops here.
                        if(errNetworkRl == null || errPageRl == null) {
                            return;
                        }
                        progressDialog.dismiss();
                        // Statuses 1 to 4 show the network panel; any other status shows the page
                        // panel. Both panels are set each time, so only one is visible.
                        if (status == 1 || status == 2 || status == 3 || status == 4) {
                            errNetworkRl.setVisibility(View.VISIBLE);
                            errPageRl.setVisibility(View.GONE);
                        } else {
                            errNetworkRl.setVisibility(View.GONE);
                            errPageRl.setVisibility(View.VISIBLE);
                        }

                    }

                    @Override
                    public void onResultListSuccess(List<OutGuaHaoSchedule> results) {
                        dog.i("onGetDoctorScheduleListSuccess" + results);
                        if(errNetworkRl == null || errPageRl == null) {
                            return;
                        }
                        progressDialog.dismiss();

                        // A null or empty result only closes the spinner; the list stays as it was
                        // and no panel appears.
                        if (results != null && results.size() > 0) {
                            for (int i = 0; i < results.size(); i++) {
                                OutGuaHaoSchedule outGuaHaoSchedule = results.get(i);
                                // Blank fields take the header text, after
                                // StaticMethod.nullToSpace, or departmentName. Example: an entry
                                // with an empty job title gets the text shown in doctorLevelTvId.
                                if (TextUtils.isEmpty(outGuaHaoSchedule.getDocName())) {
                                    outGuaHaoSchedule.setDocName(StaticMethod.nullToSpace((String) doctorTitleTvId.getText()));
                                }
                                if (TextUtils.isEmpty(outGuaHaoSchedule.getJobTitle())) {
                                    outGuaHaoSchedule.setJobTitle(StaticMethod.nullToSpace((String) doctorLevelTvId.getText()));
                                }
                                if (TextUtils.isEmpty(outGuaHaoSchedule.getDeptName())) {
                                    outGuaHaoSchedule.setDeptName(departmentName);
                                }
                                results.set(i, outGuaHaoSchedule);
                            }
                            mAdapter.refreshData(results);
                            mAdapter.notifyDataSetChanged();

                        }

                    }

                });
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    /**
     * Starts the page record that onPause ends, and resumes the session that onPause pauses.
     */
    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onDestroy() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Nulling these makes both schedule callbacks return early if a reply arrives after
        // destruction.
        errNetworkRl = null;
        errPageRl = null;
        super.onDestroy();
    }

}
