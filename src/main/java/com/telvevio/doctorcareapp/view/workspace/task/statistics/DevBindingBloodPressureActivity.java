/*
 * Binds a blood pressure device to a patient by scanning the device's QR code, looking the device
 * up on the server, choosing slot A or B, and registering the binding. The flow is: the scan
 * button checks the camera permission, showScanUI resets the form and opens CaptureActivity, and
 * onActivityResult sends the scanned text to OtherDeviceProxy. The lookup callback fills devId,
 * shows the device number and preselects a free slot; the radio listener also writes location.
 * binding() sends devId, location and peopleId together, then opens BloodPressureActivity. Page
 * time is reported to Umeng analytics from onResumeView and onPause.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.InOtherDeviceInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutOtherDeviceInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.OtherDeviceProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.zxing.activity.CaptureActivity;

import java.io.Serializable;

/**
 * 血压绑定设备
 */
@ActivityInject(contentViewId = R.layout.activity_pressure_dev_binding, toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.binding_my_dev)
public class DevBindingBloodPressureActivity extends BaseActivity {
    /**
     * Views bound by ButterKnife in initView; the async server callbacks check some of them for
     * null before touching the UI.
     */
    @BindView(R.id.column_info_view_radio_group_id)
    RadioGroup columnInfoViewRadioGroupId;
    @BindView(R.id.pressure_dev_binding_top_no)
    TextView pressureDevBindingTopNo;
    @BindView(R.id.pressure_dev_binding_top_tishi_rl)
    RelativeLayout pressureDevBindingTopTishiRl;
    @BindView(R.id.pressure_dev_binding_mid_tishi_tv)
    TextView pressureDevBindingMidTishiTv;
    @BindView(R.id.column_info_view_radio_1_id)
    RadioButton columnInfoViewRadio1Id;
    @BindView(R.id.column_info_view_radio_2_id)
    RadioButton columnInfoViewRadio2Id;
    @BindView(R.id.pressure_dev_binding_mid_rl)
    RelativeLayout pressureDevBindingMidRl;
    @BindView(R.id.pressure_dev_binding_scans_btn)
    Button pressureDevBindingScansBtn;
    @BindView(R.id.pressure_dev_binding_btn_id)
    Button pressureDevBindingBtnId;
    private final Dog dog = Dog.getDog("doctorapp", DevBindingBloodPressureActivity.class);

    /**
     * Page name sent to analytics, with onPageStart in onResumeView matched by onPageEnd in
     * onPause.
     */
    private final String mPageName = "/Home/Health/BloodPressure/Binding";
    /**
     * Set only by a successful device lookup in onActivityResult and stays empty until then;
     * binding() sends it as the device id.
     */
    private String devId = ""; // 设备编号
    /**
     * Holds "A" or "B" once a slot is chosen by the radio listener or by the lookup result;
     * binding() refuses to submit while it is empty.
     */
    private String location = ""; // 按键的位置，A  B
    /**
     * peopleId and mOutPeopleInfo are filled only in initData from the saved-state bundle; both
     * are passed on to the server request and the next screen.
     */
    private String peopleId = ""; // 健康档案id or 用户id
    private OutPeopleInfo mOutPeopleInfo = null;
    /**
     * Sent on to BloodPressureActivity under the key "physiological_key" after a successful
     * binding.
     */
    private OutArchivesInfo.OutPhysiologicalIndex mOutPhysiologicalIndex = null;

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        // Automatic activity duration tracking is turned off, so pages are reported by hand
        // through onPageStart/onPageEnd.
        MobclickAgent.openActivityDurationTrack(false);//禁止默认的页面统计方式
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);//普通统计场景类型
        // Must run before the view calls below, which would hit null fields without it.
        ButterKnife.bind(this);
        // Binding stays disabled and both hint panels stay hidden until a scan and a slot choice
        // make the form complete.
        pressureDevBindingBtnId.setEnabled(false);
        pressureDevBindingTopTishiRl.setVisibility(View.GONE);
        pressureDevBindingMidRl.setVisibility(View.GONE);
    }

    @Override
    protected void initListener() {
        // setChecked() calls in the lookup callback also fire this listener, so a preselected slot
        // sets location and enables binding the same way a tap does.
        columnInfoViewRadioGroupId.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.column_info_view_radio_1_id) {
                location = "A";
                pressureDevBindingBtnId.setEnabled(true);
            } else if (checkedId == R.id.column_info_view_radio_2_id) {
                location = "B";
                pressureDevBindingBtnId.setEnabled(true);
            }
        });
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // Restores the patient saved under "out_people_info_key"; when there is no saved state,
        // peopleId stays empty.
        if (savedInstanceState != null && savedInstanceState.containsKey("out_people_info_key")) {
            Serializable data = savedInstanceState.getSerializable("out_people_info_key");
            if (data != null) {
                mOutPeopleInfo = (OutPeopleInfo) data;
                peopleId = mOutPeopleInfo.getId();
            }
        }

    }

    /**
     * Runs only after the click throttle, a non-empty device number and a chosen slot; the button
     * is disabled for the duration of the request and enabled again only in onFail.
     */
    @OnClick(R.id.pressure_dev_binding_btn_id)
    void binding() {
        //防止短时间内重复点击
        if (!StaticMethod.enableClick()) {
            return;
        }
        // The number view is filled only by a successful lookup, and showScanUI clears it, so
        // empty text means no valid device has been scanned.
        if ("".equals(pressureDevBindingTopNo.getText().toString())) {
            ToastUtil.showShortToast(mContext, R.string.please_scans_dev_no);
            return;
        }
        if ("".equals(location)) {
            ToastUtil.showShortToast(mContext, R.string.please_choose_dev_user);
            return;
        }
        pressureDevBindingBtnId.setEnabled(false);
        InOtherDeviceInfo inOtherDeviceInfo = new InOtherDeviceInfo();
        inOtherDeviceInfo.setId(devId);
        // "01" is the same type code the lookup in onActivityResult accepts, so only devices of
        // that type get this far.
        inOtherDeviceInfo.setDevTypeId("01");
        inOtherDeviceInfo.setPeopleId(peopleId);
        inOtherDeviceInfo.setLocation(location);
        OutDoctorUser loginUser = LoginProxy.getInstance(DevBindingBloodPressureActivity.this).getLoginUser();
        // With no logged-in user the request goes out without a hospital id.
        if (loginUser != null) {
            inOtherDeviceInfo.setHospitalId(loginUser.getHospitalId());
        }

        OtherDeviceProxy.getInstance(DevBindingBloodPressureActivity.this).addDeviceInfo(inOtherDeviceInfo, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String result) {
                // The binding screen is finished before BloodPressureActivity opens, so back
                // navigation does not return to it.
                DevBindingBloodPressureActivity.this.finish();
                ToastUtil.showShortToast(mContext, R.string.binding_dev_success);
                Bundle bundle = new Bundle();
                bundle.putSerializable("out_people_info_key", mOutPeopleInfo);
                bundle.putSerializable("physiological_key", mOutPhysiologicalIndex);
                bundle.putString("deviceId", devId);
                bundle.putString("location", location);

                Intent intent = new Intent(mContext, BloodPressureActivity.class);
                intent.putExtras(bundle);
                DevBindingBloodPressureActivity.this.startActivity(intent);
            }

            @Override
            public void onFail(int code, String msg, String... errorMsg) {
                // The request may return after the views are released; in that case the callback
                // returns without touching the UI.
                if (pressureDevBindingBtnId == null) {
                    return;
                }
                pressureDevBindingBtnId.setEnabled(true);
                // Codes 1 and 3 show the connect-failure toast; every other code shows the
                // network-failure toast.
                if (code == 1 || code == 3) {
                    ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                    return;
                }
                ToastUtil.showShortToast(DevBindingBloodPressureActivity.this.mContext, R.string.toast_connect_net_fail);
            }
        });

    }


    //调用拍照功能的的请求码
    private static final int OPEN_CAMERA_CODE = 2;
    /**
     * SHOW_PERMISSION_CODE links the camera permission request to onRequestPermissionsResult;
     * REQUEST_PERMISSION_SETTING makes onActivityResult run showScan again.
     */
    private static final int SHOW_PERMISSION_CODE = 3;
    private static final int REQUEST_PERMISSION_SETTING = 4;

    @OnClick(R.id.pressure_dev_binding_scans_btn)
    void showScan() {
        //防止短时间内重复点击
        if (!StaticMethod.enableClick()) {
            return;
        }
        // If the permission is missing, the request result arrives in onRequestPermissionsResult,
        // which opens the scanner only when the permission is granted.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, SHOW_PERMISSION_CODE);
        } else {
            // Below Android M there is no runtime permission, so an exception while opening the
            // scanner is answered with a dialog asking the user to allow the camera in settings.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                try {
                    showScanUI();
                } catch (Exception e) {
                    showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
                }
            } else {
                showScanUI();
            }
        }
    }

    /**
     * Clears the previous scan result so that a new scan starts clean: the number is emptied, both
     * panels are hidden, and both slots are enabled again because the lookup may have disabled
     * one. The bind button stays enabled only if a slot was already chosen.
     */
    private void showScanUI() {
        pressureDevBindingTopNo.setText("");
        pressureDevBindingTopTishiRl.setVisibility(View.GONE);
        pressureDevBindingMidRl.setVisibility(View.GONE);
        if (TextUtils.isEmpty(location)) {
            pressureDevBindingBtnId.setEnabled(false);
        }
        columnInfoViewRadio1Id.setEnabled(true);
        columnInfoViewRadio2Id.setEnabled(true);
        // 扫描二维码
        Intent intent = new Intent(mContext, CaptureActivity.class);
        startActivityForResult(intent, OPEN_CAMERA_CODE);
    }

    //没有相机权限,提示
    private void showPermissionDialog(String message) {
        // The dialog cannot be dismissed by tapping outside it; its single button only closes it.
        new AlertDialog.Builder(mContext)
                .setTitle("权限设置")
                .setMessage(message)
                .setNegativeButton("确定", null)
                .setCancelable(false)
                .show();
    }

    /**
     * 根据二维码的值扫描添加设备
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scanner returns its text under the extra "result"; an empty result or a missing data
        // intent does nothing.
        if (requestCode == OPEN_CAMERA_CODE && data != null) {
            Bundle bundle = data.getExtras();
            String result = bundle == null ? null : bundle.getString("result");
            dog.i("DevTypeId=onScanIpoctCard result======" + result);
            if (!TextUtils.isEmpty(result)) {
                // Text shorter than 9 characters is rejected locally without a server call; for
                // example an 8-character code shows the no-such-device toast.
                if (result.length() < 9) {
                    ToastUtil.showShortToast(mContext, R.string.binding_pressure_dev_nohas_err);
                    pressureDevBindingBtnId.setEnabled(false);
                    return;
                }
                OtherDeviceProxy.getInstance(DevBindingBloodPressureActivity.this).getDeviceInfoByDeviceId(result, new ResultBeanCallback<OutOtherDeviceInfo>() {
                    @Override
                    public void onGetDataSuccess(OutOtherDeviceInfo resultBean) {
                        dog.i("onGetOtherDeviceInfoSuccess=" + resultBean);
                        if (columnInfoViewRadio1Id == null) {
                            return;
                        }
                        // A null result or a missing type code is treated as an unknown device.
                        if (resultBean == null || TextUtils.isEmpty(resultBean.getDevTypeId())) {
                            ToastUtil.showShortToast(mContext, R.string.binding_pressure_dev_nohas_err);
                            pressureDevBindingBtnId.setEnabled(false);
                        } else {
                            // Type "02" is rejected with a wrong-device toast; a type other than
                            // "01" or "02" leaves the form as it is.
                            if ("02".equals(resultBean.getDevTypeId())) {
                                ToastUtil.showShortToast(mContext, R.string.binding_pressure_dev_err);
                                pressureDevBindingBtnId.setEnabled(false);
                                return;
                            }
                            if ("01".equals(resultBean.getDevTypeId())) {
                                // When both user slots are taken, the full-device hint is shown
                                // and binding stays disabled.
                                if (!TextUtils.isEmpty(resultBean.getUserOne()) && !TextUtils.isEmpty(resultBean.getUserTwo())) {
                                    pressureDevBindingTopTishiRl.setVisibility(View.VISIBLE);
                                    pressureDevBindingBtnId.setEnabled(false);
                                } else {
                                    // The taken slot is disabled and the other is checked. For
                                    // example, with userOne set, slot A is disabled and B is
                                    // checked, so location becomes "B". When neither slot is
                                    // taken, nothing is checked and location keeps its previous
                                    // value.
                                    if (!TextUtils.isEmpty(resultBean.getUserOne())) {
                                        columnInfoViewRadio1Id.setEnabled(false);
                                        location = "B";
                                        columnInfoViewRadio2Id.setChecked(true);
                                    }
                                    if (!TextUtils.isEmpty(resultBean.getUserTwo())) {
                                        columnInfoViewRadio2Id.setEnabled(false);
                                        location = "A";
                                        columnInfoViewRadio1Id.setChecked(true);
                                    }
                                    // Binding is enabled here even when no slot is chosen;
                                    // binding() then asks for a slot.
                                    pressureDevBindingBtnId.setEnabled(true);
                                    devId = resultBean.getId();
                                    pressureDevBindingTopNo.setText(devId);
                                    pressureDevBindingMidRl.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFail(int code, String msg, String... errorMsg) {
                        if (columnInfoViewRadio1Id == null) {
                            return;
                        }
                        if (code == 1 || code == 3) {
                            ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                            return;
                        }
                        ToastUtil.showShortToast(DevBindingBloodPressureActivity.this.mContext, R.string.toast_connect_net_fail);
                    }
                });
            }
        }
        // On return from the settings screen the scan is retried, which checks the permission
        // again.
        if (requestCode == REQUEST_PERMISSION_SETTING) {
            showScan();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName); //统计页面
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext);          //统计时长
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // An empty grantResults array, which comes from a cancelled request, is ignored.
        if (requestCode == SHOW_PERMISSION_CODE && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                showScanUI();
            } else {
                // On denial the settings dialog appears only when the system will no longer show a
                // rationale, as happens after "don't ask again"; otherwise the denial is silent.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.CAMERA)) {
                    showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
                }
            }
        }
    }
}
