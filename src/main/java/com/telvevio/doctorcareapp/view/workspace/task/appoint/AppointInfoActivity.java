/*
 * Shows a confirmation screen for booking one schedule slot with a chosen doctor, lets the user
 * pick a patient and, where offered, a return-visit group, and then submits the registration.
 * pointId, seq, day and time come from Intent extras. The schedule, hospital and time-period
 * objects are read only from the Bundle handed to initData. The patient is chosen in
 * PatChooseActivity and comes back through onActivityResult. On confirm an InGuaHaoAppointment is
 * built from all of these, and a successful commit opens AppointResultSuccessActivity and closes
 * this screen. MobclickAgent page tracking is paired between onResumeView and onPause.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.InGuaHaoAppointment;
import com.telvevio.dhcontrol.model.OutGuaHaoCommitAppointment;
import com.telvevio.dhcontrol.model.OutGuaHaoHospital;
import com.telvevio.dhcontrol.model.OutGuaHaoSchedule;
import com.telvevio.dhcontrol.model.OutGuaHaoTimePeriod;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.GuaHaoProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskTextEditView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ActivityInject(contentViewId = R.layout.activity_appoint_info,
        toolbarTitle = R.string.medical_info,
        toolbarDoTitle = R.string.medical_know,
        toolbarIndicator = R.mipmap.title_bar_back_icon)
public class AppointInfoActivity extends BaseActivity implements BaseActivity.ToolbarListener {
    /**
     * Request code used to start PatChooseActivity and to recognise its result in
     * onActivityResult.
     */
    private final static int REQUEST_CODE_OUT_PENSON = 0x4;
    private final Dog dog = Dog.getDog("doctorapp", AppointInfoActivity.class);
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.doctor_item_iv)
    ImageView doctorItemIv;
    @BindView(R.id.doctor_title_tv_id)
    TextView doctorTitleTvId;
    @BindView(R.id.doctor_level_tv_id)
    TextView doctorLevelTvId;
    @BindView(R.id.doctor_content_tv_id)
    TextView doctorContentTvId;
    @BindView(R.id.medical_info_hospital_tv_id)
    TextView medicalInfoHospitalTvId;
    @BindView(R.id.medical_info_time_tv_id)
    TextView medicalInfoTimeTvId;
    @BindView(R.id.medical_info_department_tv_id)
    TextView medicalInfoDepartmentTvId;
    @BindView(R.id.medical_info_type_tv_id)
    TextView medicalInfoTypeTvId;
    @BindView(R.id.medical_info_reg_fee_tv_id)
    TextView medicalInfoRegFeeTvId;
    @BindView(R.id.medical_info_reg_pat_name_tv_id)
    ColumnInfoTaskBaseTextView medicalInfoRegPatNameTvId;
    @BindView(R.id.medical_info_reg_card_type_tv_id)
    ColumnInfoTaskBaseTextView medicalInfoRegCardTypeTvId;
    @BindView(R.id.medical_info_reg_card_no_tv_id)
    ColumnInfoTaskIntergerEditView medicalInfoRegCardNoTvId;
    @BindView(R.id.medical_info_reg_card_password_tv_id)
    ColumnInfoTaskTextEditView medicalInfoRegCardPasswordTvId;
    @BindView(R.id.medical_info_reg_return_flag_tv_id)
    ColumnInfoTaskBaseTextView medicalInfoRegReturnFlagTvId;
    @BindView(R.id.medical_info_reg_confirm_btn_id)
    Button medicalInfoRegConfirmBtnId;
    private OutGuaHaoSchedule mOutGuaHaoSchedule;
    private OutGuaHaoTimePeriod mOutGuaHaoTimePeriod;
    /**
     * Maps each time-period group type to its comment; the popup passes the type back as the tag
     * of the chosen entry.
     */
    private Map<String, String> nationResults;
    /**
     * Group comments in the order the groups arrive, used as the popup's list of labels.
     */
    private List<String> names;
    private String seq;
    private String pointId;
    private String time;
    private String day;
    /**
     * Patient returned by PatChooseActivity; it stays null until a result arrives, and confirm
     * refuses to submit while it is null.
     */
    private OutPeopleInfo outPeopleInfo;
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        MobclickAgent.setDebugMode(true);
        // SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        // 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void initListener() {
        addToolbarListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        pointId = getIntent().getStringExtra("pointId");
        seq = getIntent().getStringExtra("seq");
        day = getIntent().getStringExtra("day");
        time = getIntent().getStringExtra("time");
        // day and time are joined with no separator for display.
        medicalInfoTimeTvId.setText(day + time);

        // Doctor, fee, hospital and return-group data come only from this Bundle; when it is null
        // the screen shows just the time and mOutGuaHaoSchedule stays null.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("out_doctor_info_key")
                    && savedInstanceState.getSerializable("out_doctor_info_key") != null) {
                mOutGuaHaoSchedule = (OutGuaHaoSchedule) savedInstanceState.getSerializable("out_doctor_info_key");
                doctorTitleTvId.setText(mOutGuaHaoSchedule == null ? null : mOutGuaHaoSchedule.getDocName());
                doctorLevelTvId.setText(mOutGuaHaoSchedule == null ? null : mOutGuaHaoSchedule.getJobTitle());

                medicalInfoDepartmentTvId.setText(mOutGuaHaoSchedule.getDeptName());
                // The type is turned into a string so that codes 1 to 4 map to outpatient-type
                // labels and any other value shows the fallback label.
                switch (mOutGuaHaoSchedule.getSchType() + "") {
                    case "1":
                        medicalInfoTypeTvId.setText("专家门诊");
                        break;
                    case "2":
                        medicalInfoTypeTvId.setText("普通门诊");
                        break;
                    case "3":
                        medicalInfoTypeTvId.setText("急诊");
                        break;
                    case "4":
                        medicalInfoTypeTvId.setText("特需门诊");
                        break;
                    default:
                        medicalInfoTypeTvId.setText("暂无");
                        break;
                }

                // Integer division by 100, so a fee of 1250 shows as "12"; a null fee shows empty
                // text.
                medicalInfoRegFeeTvId.setText(mOutGuaHaoSchedule.getRegFee() == null ? "" : mOutGuaHaoSchedule.getRegFee().intValue() / 100 + "");
            }

            if (savedInstanceState.containsKey("out_hospital_info_key")
                    && savedInstanceState.getSerializable("out_hospital_info_key") != null) {
                OutGuaHaoHospital outGuaHaoHospital = (OutGuaHaoHospital) savedInstanceState.getSerializable("out_hospital_info_key");
                if (outGuaHaoHospital != null) {
                    medicalInfoHospitalTvId.setText(outGuaHaoHospital.getHosName());
                }
            }

            if (savedInstanceState.containsKey("out_time_period_info_key")
                    && savedInstanceState.getSerializable("out_time_period_info_key") != null) {
                mOutGuaHaoTimePeriod = (OutGuaHaoTimePeriod) savedInstanceState.getSerializable("out_time_period_info_key");

                if (mOutGuaHaoTimePeriod != null) {

                    dog.i("MedicalInfoActivity" + mOutGuaHaoTimePeriod);
                    // The return-group selector is made visible only when the period has groups. A
                    // repeated group type overwrites its map entry, while names keeps every
                    // comment.
                    if (mOutGuaHaoTimePeriod.getGroups() != null && mOutGuaHaoTimePeriod.getGroups().size() > 0) {

                        dog.i("onGetTimePeriodSuccess" + mOutGuaHaoTimePeriod.getGroups());
                        medicalInfoRegReturnFlagTvId.setVisibility(View.VISIBLE);
                        nationResults = new HashMap<>();
                        names = new ArrayList<>(mOutGuaHaoTimePeriod.getGroups().size());
                        for (int i = 0, size = mOutGuaHaoTimePeriod.getGroups().size(); i < size; i++) {
                            OutGuaHaoTimePeriod.Group group = mOutGuaHaoTimePeriod.getGroups().get(i);
                            nationResults.put(group.getGroupType(), group.getGroupComment());
                            names.add(group.getGroupComment());
                        }

                        // Only the first group's plugins decide whether the card number and
                        // password fields are shown.
                        List<OutGuaHaoTimePeriod.Group.Plugin> plugins = mOutGuaHaoTimePeriod.getGroups().get(0).getPlugins();
                        if (plugins != null && plugins.size() > 0) {
                            medicalInfoRegCardNoTvId.setVisibility(View.VISIBLE);
                            medicalInfoRegCardPasswordTvId.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

        }
    }

    /**
     * Same page name for onPageStart and onPageEnd, so the two calls pair up in the analytics.
     */
    private final String mPageName = "/Appoint/Know";
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @OnClick({R.id.medical_info_reg_pat_name_tv_id, R.id.medical_info_reg_return_flag_tv_id, R.id.medical_info_reg_confirm_btn_id})
    public void onClick(View view) {
        if (!StaticMethod.enableClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.medical_info_reg_pat_name_tv_id:
                // The current patient is passed to the picker under the same key the result is
                // read from.
                Intent intent = new Intent(this, PatChooseActivity.class);
                Bundle outPeopBundle = new Bundle();
                outPeopBundle.putSerializable("out_people_info_key", outPeopleInfo);
                intent.putExtras(outPeopBundle);
                startActivityForResult(intent, REQUEST_CODE_OUT_PENSON);
                break;
            case R.id.medical_info_reg_return_flag_tv_id:
                // The chosen group's type is kept as the view's tag and read back when the
                // appointment is submitted.
                new PopUpSelectView(mContext, nationResults, names, (position, tag, name) -> {
                    medicalInfoRegReturnFlagTvId.setRightName(StaticMethod.nullToSpace(name));
                    medicalInfoRegReturnFlagTvId.setTag(tag);
                }, medicalInfoRegReturnFlagTvId.getId())
                        .showAtLocation(medicalInfoRegReturnFlagTvId,
                        Gravity.BOTTOM | Gravity.CENTER, 0, 0);
                break;
            case R.id.medical_info_reg_confirm_btn_id:
                if (outPeopleInfo == null) {
                    ToastUtil.showShortToast(mContext, "请先选择就诊人");
                    return;
                }

                GuaHaoProxy guaHaoProxy = GuaHaoProxy.getInstance(this);
                InGuaHaoAppointment inGuaHaoAppointment = new InGuaHaoAppointment();
                inGuaHaoAppointment.setSchid(mOutGuaHaoSchedule.getSchId());
                inGuaHaoAppointment.setPointid(pointId);
                inGuaHaoAppointment.setSchtime(time);
                inGuaHaoAppointment.setSeq(seq);
                // The tag is parsed as an integer only while the selector is visible and a group
                // was picked, so tag "2" gives 2; otherwise 0 is sent.
                if (medicalInfoRegReturnFlagTvId.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(medicalInfoRegReturnFlagTvId.getTag())) {
                    inGuaHaoAppointment.setReturnflag(Integer.valueOf(medicalInfoRegReturnFlagTvId.getTag()));
                } else {
                    inGuaHaoAppointment.setReturnflag(0);
                }

                inGuaHaoAppointment.setPatname(outPeopleInfo.getName());
                // The ID card type is always sent as "1".
                inGuaHaoAppointment.setIdcardtype("1");
                inGuaHaoAppointment.setPatidcard(outPeopleInfo.getIdCard());
                inGuaHaoAppointment.setPatmobile(outPeopleInfo.getPhone());
                // Removes the "sex_0" text from the sex code, so "sex_01" becomes "1".
                inGuaHaoAppointment.setPatgender(outPeopleInfo.getSex().replace("sex_0", ""));
                inGuaHaoAppointment.setBirthday(outPeopleInfo.getBirthDate());
                dog.i("AppointInfoActivity=InGuaHaoAppointment=" + inGuaHaoAppointment);

                // Sent asynchronously. On success the result and seq go to the success screen and
                // finish() removes this screen from the back stack. On failure, status 1 or 3
                // shows the connection-failure toast and any other status shows a failure toast
                // with the code appended.
                guaHaoProxy.commitAppointment(inGuaHaoAppointment, new ResultBeanCallback<OutGuaHaoCommitAppointment>() {
                    @Override
                    public void onGetDataSuccess(OutGuaHaoCommitAppointment outGuaHaoTimePeriod) {
                        dog.i("onCommitAppointmentSuccess" + outGuaHaoTimePeriod);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("out_commit_appointment_info_key", outGuaHaoTimePeriod);
                        Intent intent = new Intent(mContext, AppointResultSuccessActivity.class);
                        intent.putExtras(bundle);
                        intent.putExtra("seq", seq);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onFail(int status, String errorMessage, final String... errorReason) {
                        dog.i("onCommitAppointmentFail" + status + errorMessage);
                        if (status == 1 || status == 3) {
                            ToastUtil.showShortToast(mContext.getApplicationContext(), R.string.toast_connect_fail);
                        } else {
                            ToastUtil.showShortToast(mContext, "挂号失败" + status);
                        }
                    }
                });

                break;
        }
    }

    @Override
    public void onToolbarDo() {
        Intent intent = new Intent(AppointInfoActivity.this, AppointKnowActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {//　注意本例中的第一个参数：
        // 与startActivityForResult中的requestCode一样
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_OUT_PENSON:
                    outPeopleInfo = (OutPeopleInfo) data.getExtras().getSerializable("out_people_info_key");
                    medicalInfoRegPatNameTvId.setRightName(outPeopleInfo == null ? null : outPeopleInfo.getName());
                    dog.i("AppointInfoActivity=onActivityResult=" + outPeopleInfo);
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
