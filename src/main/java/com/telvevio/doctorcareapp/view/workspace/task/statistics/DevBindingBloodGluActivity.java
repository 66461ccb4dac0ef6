/*
 * Lets a doctor scan a blood glucose meter's barcode and bind it to the current patient. showScan
 * checks camera permission and opens CaptureActivity limited to CODE_128 codes. onActivityResult
 * looks up the scanned number on the server and enables the bind button only for a type "02"
 * device with no user yet. binding posts that device with the patient id and location "A"; on
 * success it finishes and opens BloodSugarActivity with the same patient data. ButterKnife binds
 * the views in initView and clears them in onDestroy, so each server callback first checks a view
 * field for null.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.zxing.BarcodeFormat;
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
import java.util.ArrayList;
import java.util.List;

@ActivityInject(
        contentViewId = R.layout.activity_glu_dev_binding,
        toolbarTitle = R.string.binding_my_dev,
        toolbarIndicator = R.mipmap.title_bar_back_icon)
public class DevBindingBloodGluActivity extends BaseActivity {
    private Unbinder unbinder;


    @BindView(R.id.pressure_dev_binding_scans_btn)
    Button pressureDevBindingScansBtn;
    @BindView(R.id.pressure_dev_binding_top_no)
    TextView pressureDevBindingTopNo;
    @BindView(R.id.pressure_dev_binding_top_tishi_rl)
    RelativeLayout pressureDevBindingTopTishiRl;
    @BindView(R.id.pressure_dev_binding_btn_id)
    Button pressureDevBindingBtnId;
    private final Dog dog=Dog.getDog("doctorapp",DevBindingBloodGluActivity.class);
    /**
     * devId stays "" until a lookup finds a free "02" device; the bind button stays disabled until
     * then.
     */
    private String peopleId = "";
    private String devId = "";
    private OutPeopleInfo mOutPeopleInfo = null;
    private OutArchivesInfo.OutPhysiologicalIndex mOutPhysiologicalIndex = null;
    /**
     * OPEN_CAMERA_CODE tags the scan result, SHOW_PERMISSION_CODE the camera permission request,
     * and REQUEST_PERMISSION_SETTING makes onActivityResult rerun showScan.
     */
    private static final int OPEN_CAMERA_CODE = 2;
    private static final int SHOW_PERMISSION_CODE = 0x003;
    private static final int REQUEST_PERMISSION_SETTING = 0x004;
    /**
     * Page name reported through MobclickAgent.onPageStart and onPageEnd.
     */
    private final String mPageName = "/Home/Health/BloodSugar/Binding";
    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        //SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        //然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);
        //普通统计场景类型
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Must run before the next line, since pressureDevBindingBtnId is null until bound.
        unbinder = ButterKnife.bind(this);
        // Starts disabled so binding cannot run before a scan has chosen a device.
        pressureDevBindingBtnId.setEnabled(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls the bound view fields; the server callbacks test those fields to detect a
        // destroyed screen.
        unbinder.unbind();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Nothing is read unless out_people_info_key is present; otherwise peopleId stays "" and
        // both objects stay null, and binding and its success path pass them on unchanged.
        if(null!=savedInstanceState&&savedInstanceState.containsKey("out_people_info_key")){
            Serializable out=savedInstanceState.getSerializable("out_people_info_key");
            if(out!=null){
                mOutPeopleInfo=(OutPeopleInfo)out;
                peopleId=mOutPeopleInfo.getId();
            }else {
                dog.i("WithOut PeopleInfo");
            }
            if (savedInstanceState.containsKey("physiological_key")){
                mOutPhysiologicalIndex=(OutArchivesInfo.OutPhysiologicalIndex)savedInstanceState.getSerializable("physiological_key");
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
    public void onResumeView(){
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @OnClick(R.id.pressure_dev_binding_btn_id)
    void binding(){
        // The tap is ignored when StaticMethod.enableClick() returns false.
        if(!StaticMethod.enableClick()){
            return;
        }
        // Disabled before the request so a second tap cannot send a duplicate; only onFail enables
        // it again, because success finishes the screen.
        pressureDevBindingBtnId.setEnabled(false);
        //绑定
        InOtherDeviceInfo deviceInfo=new InOtherDeviceInfo();
        deviceInfo.setId(devId);
        deviceInfo.setDevTypeId("02");
        deviceInfo.setPeopleId(peopleId);
        // Location "A" matches the "location" extra sent on success, which BloodSugarActivity
        // later sends back when unbinding.
        deviceInfo.setLocation("A");
        OutDoctorUser user= LoginProxy.getInstance(this).getLoginUser();
        if(user!=null){
            deviceInfo.setHospitalId(user.getHospitalId());
        }
        OtherDeviceProxy.getInstance(this).addDeviceInfo(deviceInfo,new CSCallback.ResultStringCallback(){

            @Override
            public void onResultStringSuccess(@NonNull String response) {
                finish();
                ToastUtil.showShortToast(mContext, R.string.binding_dev_success);
                // The new screen gets the patient, index, device id and location under the keys
                // BloodSugarActivity reads in initData; a null patient or index is still put into
                // the bundle.
                Bundle bundle=new Bundle();
                bundle.putSerializable("out_people_info_key",mOutPeopleInfo);
                bundle.putSerializable("physiological_key",mOutPhysiologicalIndex);
                bundle.putString("deviceId",devId);
                bundle.putString("location","A");
                Intent intent=new Intent(mContext,BloodSugarActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... errorField) {
                // A response that arrives after onDestroy finds the field cleared by unbind and
                // touches no views.
                if (pressureDevBindingBtnId==null){
                    return;
                }
                pressureDevBindingBtnId.setEnabled(true);
                // Error codes 1 and 3 show toast_connect_fail; every other code shows
                // toast_connect_net_fail.
                if (errorCode==1
                        ||errorCode==3){
                    ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                }else {
                    ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                }
            }
        });
    }

    @OnClick(R.id.pressure_dev_binding_scans_btn)
    void showScan(){
        if(!StaticMethod.enableClick()){
            return;
        }

        //首先判断是否有权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //如果权限没打开则申请权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, SHOW_PERMISSION_CODE);
        }else {
            //6.0及以上系统
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //直接进入扫描UI
                showScanUI();
            }else {//6.0以下系统
                // On these versions the permission check is not relied on alone;
                // StaticMethod.isCameraCanUse() decides between opening the scanner and showing
                // the settings hint.
                if (StaticMethod.isCameraCanUse()) {
                    showScanUI();
                } else {
                    showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
                }
            }
        }

    }

    //扫描UI
    private void showScanUI(){
        // Clears the previous device number, hides the in-use hint and disables binding, so an
        // earlier device cannot be bound while a new scan is pending.
        pressureDevBindingTopNo.setText("");
        pressureDevBindingTopTishiRl.setVisibility(View.GONE);
        pressureDevBindingBtnId.setEnabled(false);
        //跳转到二维码UI
        Intent intent=new Intent(mContext,CaptureActivity.class);
        List<BarcodeFormat> formats=new ArrayList<>();
        // Only CODE_128 barcodes are requested; the ArrayList is cast to Serializable to fit
        // putExtra under BARCODE_FORMAT_KEY.
        formats.add(BarcodeFormat.CODE_128);
        intent.putExtra("BARCODE_FORMAT_KEY",(Serializable) formats);
        startActivityForResult(intent,OPEN_CAMERA_CODE);
    }


    /**
     * 弹出权限未开对话框,并且不能点击外部消失
     */
    private void showPermissionDialog(String msg){
        // The single button has a null listener and only dismisses; setCancelable(false) also
        // blocks the back key.
        new AlertDialog.Builder(mContext)
                .setTitle("权限设置")
                .setMessage(msg)
                .setNegativeButton("确定",null)
                .setCancelable(false)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The scan result is processed only when data is non-null and is read from the "result"
        // extra.
        if(requestCode==OPEN_CAMERA_CODE&&data!=null){
            Bundle bundle = data.getExtras();
            String scanResult = bundle == null ? null : bundle.getString("result");
            dog.i("DevTypeId=onScanIpoctCard result======"+scanResult);
            // An empty or missing result is ignored without a message.
            if(!TextUtils.isEmpty(scanResult)){
                // Short numbers are rejected without a server call: "12345678" has 8 characters
                // and shows binding_dev_nohas_err, while a 9-character code goes on to the lookup.
                if(scanResult.length()<9){
                    ToastUtil.showShortToast(mContext,R.string.binding_dev_nohas_err);
                    return;
                }
                // 查询设备编号对应的设备
                OtherDeviceProxy.getInstance(this).getDeviceInfoByDeviceId(scanResult, new ResultBeanCallback<OutOtherDeviceInfo>() {

                    @Override
                    public void onGetDataSuccess(OutOtherDeviceInfo outDeviceInfo) {
                        // A response after onDestroy finds the field cleared and returns.
                        if(pressureDevBindingTopNo==null){
                            return;
                        }
                        dog.i("onGetOtherDeviceInfoSuccess="+outDeviceInfo);
                        // A null record or an empty type id is treated as no such device.
                        if(outDeviceInfo==null||TextUtils.isEmpty(outDeviceInfo.getDevTypeId())){
                            //无此设备
                            ToastUtil.showShortToast(mContext,R.string.binding_dev_nohas_err);
                            return;
                        }
                        if("01".equals(outDeviceInfo.getDevTypeId())){
                            //如果扫到是血压仪器
                            ToastUtil.showShortToast(mContext,R.string.binding_dev_err);
                            return;
                        }

                        // Any type id other than "01" or "02" passes both checks and changes
                        // nothing on screen.
                        if("02".equals(outDeviceInfo.getDevTypeId())){
                            //如果扫到是血糖仪器
                            if(TextUtils.isEmpty(outDeviceInfo.getUserOne())){
                                //设备编号空闲，可以添加到此患者名下
                                devId=outDeviceInfo.getId();
                                // devId comes from the server record rather than the raw scan
                                // string, and it is what binding later sends.
                                pressureDevBindingTopNo.setText(devId);
                                pressureDevBindingBtnId.setEnabled(true);
                            }else {
                                //设备编号已使用，弹出提示窗
                                pressureDevBindingTopTishiRl.setVisibility(View.VISIBLE);
                            }

                        }
                    }

                    @Override
                    public void onFail(int errorCode, String errorMsg, String... errorField) {
                        // A response after onDestroy finds the field cleared and skips the toast.
                        if(pressureDevBindingTopNo==null){
                            return;
                        }
                        if (errorCode==1
                                ||errorCode==3){
                            ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                        }else {
                            ToastUtil.showShortToast(mContext, R.string.toast_connect_net_fail);
                        }
                    }
                });
            }
        }
        // When REQUEST_PERMISSION_SETTING returns, the whole showScan check runs again, including
        // the click throttle.
        if(requestCode==REQUEST_PERMISSION_SETTING){
            showScan();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,@NonNull String[] permissions,@NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 请求被中断时结果数组为空
        if(requestCode==SHOW_PERMISSION_CODE && grantResults.length > 0){
            // grantResults[0] belongs to the single CAMERA permission requested in showScan.
            if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
                //授权成功后，进入扫描UI
                showScanUI();
            }else {
                //如果权限申请失败则判断是否勾选"不再询问"
                if(!ActivityCompat.shouldShowRequestPermissionRationale(this,Manifest.permission.CAMERA)){
                    // The dialog appears only when the system will no longer show its own prompt;
                    // otherwise nothing happens and the user can tap scan again.
                    showPermissionDialog("请在[设置-权限管理]选项中允许App访问你的相机");
                }
            }
        }
    }
}
