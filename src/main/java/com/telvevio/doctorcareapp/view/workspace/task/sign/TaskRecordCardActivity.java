/*
 * Takes an ID card number typed into a text field, checks it with CheckIDCard, and then asks
 * ArchivesProxy.checkCardStatus whether the card may be used. On an "apply_00" reply it builds an
 * OutPeopleInfo from the number, adding any id and phone from state restored in initData, passes
 * it to TaskRecordFastActivity and finishes. The next button stays disabled until the field holds
 * at least 15 characters, and is disabled again while the server request runs. Pressing back with
 * text still in the field asks for confirmation before leaving, and Umeng page tracking runs
 * between onResumeView and onPause.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.model.InPeopleInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.utils.CheckIDCard;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

@ActivityInject(contentViewId = R.layout.activity_task_sign_card, toolbarTitle = R.string.task_recode_new, toolbarIndicator = R.mipmap.title_bar_back_icon)
public class TaskRecordCardActivity extends BaseActivity {
    private final Dog dog = Dog.getDog("doctorapp", TaskRecordCardActivity.class);
    /**
     * The same page name goes to onPageStart in onResumeView and to onPageEnd in onPause, so the
     * two calls pair up.
     */
    private final String mPageName = "/Home/Health/Card";
    @BindView(R.id.content_task_sign_card_del_iv)
    ImageView modifyAddressIv;
    @BindView(R.id.content_task_sign_card_et)
    EditText modifyAddressEt;
    @BindView(R.id.content_task_sign_card_err_hint)
    TextView contentTaskSignCardErrHint;
    @BindView(R.id.content_task_sign_card_next_btn)
    TextView contentTaskSignCardNextBtn;
    /**
     * Set only from savedInstanceState in initData. When present, its non-null id and phone are
     * copied into the OutPeopleInfo sent to the next screen.
     */
    private OutPeopleInfo mmOutPeopleInfo;
    /**
     * Bundle key used both when reading saved state in initData and when passing the flag on to
     * TaskRecordFastActivity.
     */
    public static final String FROM_ADD_RESIDENT = "from_add_resident";
    public static final int RESULT_CODE = 1;
    /**
     * Stays false unless saved state holds true. It is forwarded unchanged under
     * FROM_ADD_RESIDENT.
     */
    private boolean fromAddServiceResident = false;

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        MobclickAgent.setDebugMode(true);
        // Automatic activity duration tracking is turned off, so page timing comes only from the
        // manual onPageStart and onPageEnd calls below.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // The button starts disabled. Within this class, only afterTextChanged enables it in
        // response to input.
        contentTaskSignCardNextBtn.setEnabled(false);
    }

    @Override
    protected void initListener() {
        modifyAddressEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Only the length is checked here: 14 characters keep the button disabled, while
                // 15 or 18 enable it. Checking the content waits for nextStepSign.
                String workCode = modifyAddressEt.getText().toString();
                if(workCode.length() >= 15) {
                    contentTaskSignCardNextBtn.setEnabled(true);
                } else {
                    contentTaskSignCardNextBtn.setEnabled(false);
                }
            }
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // On first creation savedInstanceState is null, so both fields keep their defaults.
        if (savedInstanceState != null) {
            fromAddServiceResident = savedInstanceState.getBoolean(FROM_ADD_RESIDENT);
            // Both the key and a non-null value are checked before the cast, so mmOutPeopleInfo is
            // left null when nothing was saved.
            if (savedInstanceState.containsKey("out_people_info_key")
                    && savedInstanceState.getSerializable("out_people_info_key") != null) {
                mmOutPeopleInfo = (OutPeopleInfo) savedInstanceState.getSerializable("out_people_info_key");
                dog.i("InPeople1:" + mmOutPeopleInfo);
            }
        }
    }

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

    @OnClick(R.id.content_task_sign_card_del_iv)
    void clearCardEt() {
        // Emptying the field also fires afterTextChanged, which disables the next button again.
        modifyAddressEt.setText("");
    }

    @OnClick(R.id.content_task_sign_card_next_btn)
    void nextStepSign() {
        // When StaticMethod.enableClick returns false the tap is ignored and no validation or
        // request runs.
        if (!StaticMethod.enableClick()) {
            return;
        }

        // Hides the message from a previous attempt, so only the result of this attempt can show.
        contentTaskSignCardErrHint.setVisibility(View.INVISIBLE);

        String str = modifyAddressEt.getText().toString();

        // A "0" result gives the wrong-length message. Any other result that is not "ok" gives the
        // wrong-identity message, and only "ok" continues.
        if ("0".equals(CheckIDCard.IDCardValidate(str))) {
            contentTaskSignCardErrHint.setVisibility(View.VISIBLE);
            contentTaskSignCardErrHint.setText(mContext.getResources().getString(R.string.workspace_item_person_edit_wrong_id_length));
            return;
        }
        if (!"ok".equals(CheckIDCard.IDCardValidate(str))) {
            contentTaskSignCardErrHint.setVisibility(View.VISIBLE);
            contentTaskSignCardErrHint.setText(mContext.getResources().getString(R.string.workspace_item_person_edit_wrong_id_identify));
            return;
        }
        // Disabled before the request so another tap cannot start a second one while it runs. It
        // is enabled again in onFail and in the "apply_00" branch.
        contentTaskSignCardNextBtn.setEnabled(false);
        InPeopleInfo inPeopleInfo = new InPeopleInfo();
        inPeopleInfo.setIdCard(str);
        ArchivesProxy.getInstance(mContext).checkCardStatus(str, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String resultString) {
                dog.i("onCardStatusSuccess:" + resultString);
                // The binding's unbind sets the view fields to null. This check makes a reply that
                // arrives afterwards return without touching views.
                if (contentTaskSignCardNextBtn == null) {
                    return;
                }
                // Only the exact reply "apply_00" moves on. Any other string shows the
                // resident-exists toast, and the screen stays open.
                if ("apply_00".equals(resultString)) {
                    ToastUtil.showShortToast(mContext, R.string.task_sign_fast_dialog_toast_success);
                    OutPeopleInfo out = new OutPeopleInfo();
                    // Only non-null id and phone values are copied, so out keeps its defaults for
                    // anything missing or when no state was restored.
                    if (mmOutPeopleInfo != null) {
                        if (mmOutPeopleInfo.getId() != null) {
                            out.setId(mmOutPeopleInfo.getId());
                        }
                        if (mmOutPeopleInfo.getPhone() != null) {
                            out.setPhone(mmOutPeopleInfo.getPhone());
                        }
                    }
                    // The ID card is read from the field again when the reply arrives, not taken
                    // from the value that was validated.
                    out.setIdCard(modifyAddressEt.getText().toString());
                    dog.i("InPeople2:" + out);
                    Bundle saveArchivesInfo = new Bundle();
                    saveArchivesInfo.putSerializable("out_people_info_key", out);
                    saveArchivesInfo.putBoolean(FROM_ADD_RESIDENT, fromAddServiceResident);
                    Intent TaskRecordFastIntent = new Intent(mContext, TaskRecordFastActivity.class);
                    TaskRecordFastIntent.putExtras(saveArchivesInfo);
                    startActivity(TaskRecordFastIntent);
                    contentTaskSignCardNextBtn.setEnabled(true);
                    // Finishing removes this screen, so going back from TaskRecordFastActivity
                    // does not return to it.
                    finish();
                } else {
                    ToastUtil.showShortToast(mContext, R.string.toast_resident_has);
                }
            }

            @Override
            public void onFail(int errorCode, String message, String... errors) {
                if (contentTaskSignCardNextBtn == null) {
                    return;
                }
                contentTaskSignCardNextBtn.setEnabled(true);
                // Error codes 1 and 3 show the connect-fail toast, and every other code shows the
                // network-fail toast.
                if (errorCode == 1 || errorCode == 3) {
                    ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                } else {
                    ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                }
            }
        });
    }

    @SuppressLint("StringFormatInvalid")
    private void reDialog(String content, OutArchivesInfo outArchivesInfo) {
        if (outArchivesInfo.getPeopleInfo() != null) {
            OutDoctorUser OutDoctorUser = LoginProxy.getInstance(mContext).getLoginUser();
            if (OutDoctorUser != null && OutDoctorUser.getTeamId().equals(outArchivesInfo.getPeopleInfo().getTeamId())) {
                new ExitDialog.Builder(mContext)
                        .setMessage(R.string.task_sign_fast_dialog_title)
                        .setNegativeButton(R.string.task_sign_fast_dialog_btn_re_put, (dialog, which) -> dialog.dismiss())
                        .setPositiveButton(R.string.task_sign_fast_dialog_btn_select, (dialog, which) -> {
                            dialog.dismiss();
                            OutPeopleInfo temp = new OutPeopleInfo();
                            temp.setIdCard(modifyAddressEt.getText().toString());
                            Bundle saveArchivesInfo = new Bundle();
                            saveArchivesInfo.putSerializable("out_people_info_key", temp);
                            Intent residentFileInfo = new Intent(mContext, TaskResidentFileActivity.class);
                            residentFileInfo.putExtras(saveArchivesInfo);
                            residentFileInfo.putExtra("carId", temp.getIdCard());
                            residentFileInfo.putExtra("peopleId", outArchivesInfo.getPeopleInfo().getId());
                            startActivity(residentFileInfo);
                        })
                        .create().show();
            } else {
                String creatDepartment = String.valueOf(outArchivesInfo.getPeopleInfo().getMapValue().get("createArchivesUnits"));
                String creatTeam = String.valueOf(outArchivesInfo.getPeopleInfo().getMapValue().get("teamId"));
                if (creatDepartment.length() > 2 && "\u533b\u9662".equals(creatDepartment.substring(creatDepartment.length() - 2, creatDepartment.length()))) {
                    creatDepartment = creatDepartment.substring(0, creatDepartment.length() - 2);
                }
                if (creatTeam.length() > 2 && "\u56e2\u961f".equals(creatTeam.substring(creatTeam.length() - 2, creatTeam.length()))) {
                    creatTeam = creatTeam.substring(0, creatTeam.length() - 2);
                }
                ToastUtil.showShortToast(mContext, String.format(getResources().getString(R.string.task_sign_fast_dialog_other_team_format), creatDepartment, creatTeam));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The text is trimmed first, so a field holding only spaces counts as empty and back
        // leaves straight away.
        if (!TextUtils.isEmpty(modifyAddressEt.getText().toString().trim())) {
            abandonDialog();
        } else {
            super.onBackPressed();
        }
    }

    private void abandonDialog() {
        new ExitDialog.Builder(mContext)
                .setMessage(R.string.common_dialog_abandon_title)
                .setNegativeButton(R.string.common_dialog_abandon, (dialog, which) -> {
                    dialog.dismiss();
                    finish();
                })
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> dialog.dismiss())
                .create().show();
    }
}
