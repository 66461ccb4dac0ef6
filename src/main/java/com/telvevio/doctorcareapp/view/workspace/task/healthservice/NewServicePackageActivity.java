/*
 * Lets a doctor attach a service package to a resident, either as the last step of registering a
 * new resident's archive or for a resident already on file. initData restores the mode and the
 * resident from a bundle, then fetches the package types and the doctor team. Each response builds
 * a PopUpSelectView whose picks are kept as string ids in the rows' tags. Submitting reads those
 * tags and works out the term, then either saves or changes the archive before calling
 * addServicePackage, or calls it directly. In new-resident mode the choices and the protocol image
 * path are kept as a draft in SharedPreferences when leaving, and that draft is cleared after a
 * successful submit.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.InServicePackage;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutServicePackageType;
import com.telvevio.dhcontrol.model.OutServiceTeam;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ColumnInfoTextView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordFastActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordNewActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.uilibrary.ui.PopUpSelectView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建(签约)服务包
 */
@ActivityInject(contentViewId = R.layout.activity_new_service_package, toolbarDoTitle = R.string.title_activity_null,
        toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.activity_new_service_package_title)
public class NewServicePackageActivity extends BaseActivity implements BaseActivity.ToolbarListener,
        View.OnClickListener, PopUpSelectView.OnPopUpItemClickListener {
    /**
     * Page name reported to MobclickAgent in onResumeView and onPause, because initView turns off
     * the automatic activity tracking.
     */
    private final String mPageName = "/Home/Health/ServicePackage/Add"; //页面名称
    private final String ACTION_NAME = "closeTaskRecordNew";
    // 新居民档案
    public static final String FROM_NEW_RESIDENT = "from_new_resident";
    /**
     * Selects the mode. When true, the archive step runs before the package is added and the draft
     * is saved on leaving. It stays true unless the restored bundle contains FROM_NEW_RESIDENT.
     */
    private boolean isFromNewResident = true;

    /**
     * Result set as soon as a submit passes its checks, before any request answers. A successful
     * new-resident submit replaces it with RESULT_OK.
     */
    public static final int RESULT_CODE = 1;
    /**
     * 电子协议回调
     */
    public static final int GET_PROTOCOL_RESULT_KEY = 2;
    /**
     * 电子协议key
     */
    public static final String GET_PROTOCOL_IMG_KEY = "get_protocol_img";
    /**
     * Request code for SignProtocolActivity. onActivityResult reads the image only for this code
     * when it comes back with GET_PROTOCOL_RESULT_KEY.
     */
    private static final int GET_PROTOCOL_KEY = 1;

    /**
     * 居民个人信息
     */
    private OutPeopleInfo mPeopleInfo;
    private TextView leftTitle;
    private RelativeLayout errNetworkRl;
    private RelativeLayout errPageRl;
    private View mSubmitButtonView;
    private ColumnInfoTextView mTypeSelectView;
    private ColumnInfoTextView mYearSelectView;
    private View mProtocolSelectView;
    private ImageView mProtocolRightImageView;
    private ColumnInfoTextView mTeamSelectView;
    private ColumnInfoTextView mDoctorSelectView;
    /**
     * Term labels from the term array resource. A picked term is stored as its list index, and
     * submit turns that index into index + 1.
     */
    private List<String> listTerms;
    /**
     * Doctor popup, built only when the team request returns a non-empty doctor list. While it is
     * null, tapping the doctor row does nothing.
     */
    private PopUpSelectView popUpSelectView;
    /**
     * Package type popup, built only when the type request returns a non-empty list. While it is
     * null, tapping the type row does nothing.
     */
    private PopUpSelectView packageLevelPopUpSelectView;
    /**
     * Handed to getServicePackageTypes, which falls back to ResidentProxy.getInstance when it is
     * null.
     */
    private ResidentProxy mResidentProxy;
    /**
     * Handed to getDoctorsInfo, which falls back to PersonProxy.getInstance when it is null.
     */
    private PersonProxy mPersonProxy;
    private Dog dog = Dog.getDog("doctorapp", NewServicePackageActivity.class);
    /**
     * Archive of the new resident, restored from the bundle. It supplies the details copied into
     * mPeopleInfo and is what the archive step saves or changes.
     */
    private InArchivesInfo archivesInfo;
    /**
     * Shown while a submit is in flight and dismissed in every success and failure callback that
     * follows it.
     */
    private ProgressDialog progressDialog;
    /**
     * Local path of the signed protocol image, where empty means none. It is sent with the package
     * and stored in the draft.
     */
    private String localBitmapPath = "";
    /**
     * The "test" preferences file that holds the new-resident draft. addServicePackage clears the
     * whole file after a success.
     */
    private SharedPreferences mySharePreferences;
    /**
     * Compared with "signTypeFast" after a successful new-resident submit to pick which record
     * activity the returned intent names.
     */
    private String signType = "";
    /**
     * Apply status taken from the bundle. "apply_00" makes submit create the archive; any other
     * value makes it change the existing one.
     */
    private String appleStatus = "";
    /**
     * Doctor id taken from the doctor popup or the draft. In new-resident mode, submit refuses to
     * start while it is empty.
     */
    private String doctorId = "";
    /**
     * Held only by this activity instance; it is written neither to the draft nor to any bundle.
     */
    private boolean mArchiveAdded = false;

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);//false是禁止默认的页面统计方式
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // Looks up every view that the listeners, the popups and the draft code use later on.
        leftTitle = (TextView) findViewById(R.id.toolbar_title_left);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mSubmitButtonView = findViewById(R.id.new_service_package_submit_btn);
        mTypeSelectView = (ColumnInfoTextView) findViewById(R.id.new_service_package_type);
        mYearSelectView = (ColumnInfoTextView) findViewById(R.id.new_service_package_term);
        mProtocolSelectView = findViewById(R.id.new_service_package_protocol);
        mProtocolRightImageView = (ImageView) findViewById(R.id.new_service_package_protocol_right_img);
        mTeamSelectView = (ColumnInfoTextView) findViewById(R.id.new_service_package_team);
        mDoctorSelectView = (ColumnInfoTextView) findViewById(R.id.new_service_package_doctor);

    }

    @Override
    public void onToolbarDo() {

    }

    @Override
    protected void initListener() {
        // The team row gets no click listener: the team name is only displayed, never chosen.
        this.addToolbarListener(this);
        leftTitle.setOnClickListener(this);
        mTypeSelectView.setOnClickListener(this);
        mYearSelectView.setOnClickListener(this);
        mProtocolSelectView.setOnClickListener(this);
        mDoctorSelectView.setOnClickListener(this);
        mSubmitButtonView.setOnClickListener(this);
    }

    /**
     * State is restored only when the bundle holds FROM_NEW_RESIDENT. Otherwise the defaults
     * stand, with new-resident mode on and no people info, so submit only logs and at most shows
     * the no-type toast.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        // The preferences are fetched before the restore below, because readData reads from them.
        mySharePreferences = getSharedPreferences("test", Activity.MODE_PRIVATE);
        if (savedInstanceState != null && savedInstanceState.containsKey(FROM_NEW_RESIDENT)) {
            isFromNewResident = savedInstanceState.getBoolean(FROM_NEW_RESIDENT);
            signType = savedInstanceState.getString("signType");
            appleStatus = savedInstanceState.getString("apply_status_key");
            if (isFromNewResident) {
                archivesInfo = (InArchivesInfo) savedInstanceState.getSerializable("archivesInfo_info_key");
                // Builds a fresh OutPeopleInfo by copying only the listed fields from the archive.
                // The id card copied here is the one addServicePackage sends.
                mPeopleInfo = new OutPeopleInfo();
                mPeopleInfo.setIdCard(archivesInfo.getPeopleInfo().getIdCard());
                mPeopleInfo.setPhone(archivesInfo.getPeopleInfo().getPhone());
                mPeopleInfo.setNextServiceTime(archivesInfo.getPeopleInfo().getNextServiceTime());
                mPeopleInfo.setName(archivesInfo.getPeopleInfo().getName());
                mPeopleInfo.setBirthDate(archivesInfo.getPeopleInfo().getBirthDate());
                mPeopleInfo.setSex(archivesInfo.getPeopleInfo().getSex());
                mPeopleInfo.setPeopleTypeList(archivesInfo.getPeopleInfo().getPeopleTypeList());
                // Loads the draft after the archive is restored, so a resident who left and came
                // back sees the earlier choices again.
                readData();
            } else {
                // For an existing resident only the type, term and protocol are chosen, so the
                // team and doctor rows are hidden.
                mTeamSelectView.setVisibility(View.GONE);
                mDoctorSelectView.setVisibility(View.GONE);
                mPeopleInfo = (OutPeopleInfo) savedInstanceState.getSerializable("out_people_info_key");
            }
        }
        // Loaded here so that getTermType has labels to show when the term row is tapped.
        listTerms = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.new_service_package_term_array)));

        //获取服务包等级
        getServicePackageTypes(mResidentProxy);
        //获取医生信息
        getDoctorsInfo(mPersonProxy);
    }

    //存入数据
    public void writeData() {
        // Saves each row's label together with its tag, passing the tag through
        // StaticMethod.nullToSpace and storing it as a string. apply writes in the background and
        // reports no failure.
        SharedPreferences.Editor editor = mySharePreferences.edit();
        editor.putString("typeName", mTypeSelectView.getRightName());
        editor.putString("typeId", "" + StaticMethod.nullToSpace(mTypeSelectView.getTag()));
        editor.putString("yearName", mYearSelectView.getRightName());
        editor.putString("yearId", "" + StaticMethod.nullToSpace(mYearSelectView.getTag()));
        editor.putString("doctorName", mDoctorSelectView.getRightName());
        editor.putString("doctorId", "" + StaticMethod.nullToSpace(mDoctorSelectView.getTag()));
        editor.putString("img", localBitmapPath);
        editor.apply();
    }

    //读取本地存储的数据
    public void readData() {
        mTypeSelectView.setRightName(mySharePreferences.getString("typeName", ""));
        // The type tag is restored only for a non-empty stored id; an empty one leaves the tag as
        // it was.
        if (!TextUtils.isEmpty(mySharePreferences.getString("typeId", ""))) {
            mTypeSelectView.setTag(mySharePreferences.getString("typeId", ""));
        }
        // Without a draft the term falls back to the label "一年" with tag "0", which submit sends
        // as 1.
        mYearSelectView.setRightName(mySharePreferences.getString("yearName", "一年"));
        mYearSelectView.setTag(mySharePreferences.getString("yearId", "0"));
        mDoctorSelectView.setRightName(mySharePreferences.getString("doctorName", ""));
        if (!TextUtils.isEmpty(mySharePreferences.getString("doctorId", ""))) {
            mDoctorSelectView.setTag(mySharePreferences.getString("doctorId", ""));
        }
        // Set even when empty, so a draft without a doctor keeps the new-resident submit blocked
        // until a doctor is picked.
        doctorId = mySharePreferences.getString("doctorId", "");
        localBitmapPath = mySharePreferences.getString("img", "");
        // An empty path clears the preview. BitmapFactory.decodeFile returns null for a file it
        // cannot decode, which also clears it.
        if (TextUtils.isEmpty(localBitmapPath)) {
            mProtocolRightImageView.setImageBitmap(null);
        } else {
            mProtocolRightImageView.setImageBitmap(BitmapFactory.decodeFile(localBitmapPath));
        }
    }

    public void onPause() {
        // Page end and pause pair with the page start and resume calls in onResumeView, so Umeng
        // can time the page.
        super.onPause();
        MobclickAgent.onPageEnd(mPageName); //统计页面
        MobclickAgent.onPause(mContext); //统计时长
    }

    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName); //统计页面
        MobclickAgent.onResume(mContext); //统计时长
    }

    /**
     * Builds a new popup on each tap from listTerms, passing the term row's id as descResId so
     * that onPopUpItemClick knows which row it serves. The popup is anchored to the type row's
     * window, and nothing is shown while the list is empty.
     */
    private void getTermType(int descResId) {
        if (listTerms != null && listTerms.size() > 0) {
            PopUpSelectView popUpSelectView = new PopUpSelectView(mContext,
                    listTerms, this, descResId);
            popUpSelectView.showAtLocation(mTypeSelectView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Saves the draft only in new-resident mode, then finishes. Returning false keeps the key
        // away from super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isFromNewResident) {
                writeData();
            }
            this.finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        // Every row and the submit button pass through this guard, so clicks that
        // StaticMethod.enableClick rejects are dropped.
        if (!StaticMethod.enableClick()) {
            return;
        }
        int id = v.getId();
        switch (id) {
            case R.id.toolbar_title_left:
                // The toolbar title acts like the back key: it saves the draft in new-resident
                // mode and then finishes.
                if (isFromNewResident) {
                    writeData();
                }
                this.finish();
                break;
            // 选择服务类型
            case R.id.new_service_package_type:
                if (packageLevelPopUpSelectView != null) {
                    packageLevelPopUpSelectView.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            // 选择服务年限
            case R.id.new_service_package_term:
                getTermType(id);
                break;
            // 选择电子协议
            case R.id.new_service_package_protocol:
                Intent intent = new Intent(mContext, SignProtocolActivity.class);
                // Passes the current image path to SignProtocolActivity. The new path comes back
                // through onActivityResult.
                intent.putExtra("extra_local_img_path", localBitmapPath);
                startActivityForResult(intent, GET_PROTOCOL_KEY);
                break;
            // 选择医生
            case R.id.new_service_package_doctor:
                if (popUpSelectView != null) {
                    popUpSelectView.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            case R.id.new_service_package_submit_btn:
                // Submit needs resident info and a chosen type. Otherwise it only logs, and shows
                // a toast only when the type is missing.
                if (mPeopleInfo != null && mTypeSelectView.getTag() != null) {
                    // Disabled first so a second tap cannot send twice. Every failure path turns
                    // it back on, and success finishes the activity.
                    mSubmitButtonView.setEnabled(false);
                    // The type tag is the package id string taken from the type popup.
                    final String servicePackageId = mTypeSelectView.getTag();
                    // The mode is captured in a final local so the asynchronous callbacks see the
                    // value it had at submit time.
                    final boolean isNewResident = isFromNewResident;
                    setResult(RESULT_CODE);
                    // The term tag holds the popup index as a string. For example, tag "2" gives
                    // agreementPeriod 2 and year 3, while no tag gives year 1.
                    int agreementPeriod = 0;
                    if (mYearSelectView.getTag() != null) {
                        agreementPeriod = Integer.parseInt(mYearSelectView.getTag());
                    }
                    final int year = agreementPeriod + 1;
                    if (isNewResident) {
                        // A new resident needs a doctor before any request is made.
                        if (!TextUtils.isEmpty(doctorId)) {
                            progressDialog = ProgressDialog.show(mContext, "提示", "正在创建...");
                            if (archivesInfo != null) {
                                ArchivesProxy archivesProxy = ArchivesProxy.getInstance(mContext);
                                // For status "apply_00" the archive is created, once: after a
                                // successful create, a retry goes straight to addServicePackage.
                                // For any other status the existing archive is changed by its
                                // people id. The service package is only added after the archive
                                // step succeeds, so a failed archive step never leaves a package
                                // behind.
                                if (mArchiveAdded) {
                                    addServicePackage(servicePackageId, localBitmapPath, year, mPeopleInfo, isNewResident);
                                } else if ("apply_00".equals(appleStatus)) {
                                    archivesProxy.addArchivesInfo(archivesInfo, archivesInfo.getPeopleInfo().getLocalImagePath(),
                                            new CSCallback.ResultStringCallback() {
                                                @Override
                                                public void onResultStringSuccess(String data) {
                                                    // Set before the package request, so a failed
                                                    // package request followed by a retry skips creating
                                                    // the archive again.
                                                    mArchiveAdded = true;
                                                    dog.i("onToolbarDo:onArchivesAddSuccess" +
                                                            archivesInfo.getPeopleInfo().getName() + ";" + String.valueOf
                                                            (archivesInfo));
                                                    addServicePackage(servicePackageId, localBitmapPath, year,
                                                            mPeopleInfo, isNewResident);
                                                }

                                                @Override
                                                public void onFail(int errorCode, String url, String... extraStr) {
                                                    // Dismisses the dialog, turns the button back on and
                                                    // shows a toast, so the user can submit again.
                                                    progressDialog.dismiss();
                                                    mSubmitButtonView.setEnabled(true);
                                                    ToastUtil.showShortToast(mContext, "居民建档不成功");
                                                    dog.i("onToolbarDo:onArchivesAddFail" + errorCode + "---------------" +
                                                            archivesInfo.getPeopleInfo().getName() + ";" + String.valueOf
                                                            (archivesInfo));
                                                }
                                            });
                                } else {
                                    // The existing archive is addressed by the people id held
                                    // inside archivesInfo.
                                    archivesProxy.changeArchivesInfo(archivesInfo.getPeopleInfo().getId(),
                                            archivesInfo, archivesInfo.getPeopleInfo().getLocalImagePath(),
                                            new CSCallback.ResultStringCallback() {
                                                @Override
                                                public void onResultStringSuccess(String data) {
                                                    dog.i("onToolbarDo:onArchivesAddSuccess" +
                                                            archivesInfo.getPeopleInfo().getName() + ";" + String.valueOf
                                                            (archivesInfo));
                                                    addServicePackage(servicePackageId, localBitmapPath, year,
                                                            mPeopleInfo, isNewResident);
                                                }

                                                @Override
                                                public void onFail(int errorCode, String url, String... extraStr) {
                                                    progressDialog.dismiss();
                                                    mSubmitButtonView.setEnabled(true);
                                                    ToastUtil.showShortToast(mContext, "居民建档不成功");
                                                    dog.i("onToolbarDo:onArchivesAddFail" + errorCode + "---------------" +
                                                            archivesInfo.getPeopleInfo().getName() + ";" + String.valueOf
                                                            (archivesInfo));
                                                }
                                            });
                                }
                            }
                        } else {
                            // No dialog was shown on this path, so only the button is turned back
                            // on before the toast.
                            mSubmitButtonView.setEnabled(true);
                            ToastUtil.showShortToast(mContext, R.string.toast_package_add_no_doctor);
                        }
                    } else {
                        // An existing resident skips both the archive step and the doctor check.
                        progressDialog = ProgressDialog.show(mContext, "提示", "正在创建...");
                        addServicePackage(servicePackageId, localBitmapPath, year, mPeopleInfo, isNewResident);
                    }
                } else {
                    dog.i("onToolbarDo:" + mPeopleInfo + mTypeSelectView.getTag());
                    if (mTypeSelectView.getTag() == null) {
                        ToastUtil.showShortToast(mContext, R.string.toast_package_add_no_type);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPopUpItemClick(int position, int descResId) {
        // Only the term row is handled here; the type and doctor popups report through their own
        // listeners.
        switch (descResId) {
            case R.id.new_service_package_term:
                // Stores the index as the tag: position 1 becomes "1", which submit sends as a
                // term of 2.
                mYearSelectView.setTag(String.valueOf(position));
                mYearSelectView.setRightName(listTerms.get(position));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the request from the arguments plus the doctorId field and today's date.
     * agreementPeriod arrives already as the index plus one.
     */
    private void addServicePackage(final String servicePackageId, String path, int agreementPeriod,
                                   OutPeopleInfo peopleInfo, final boolean isNewResident) {
        ResidentProxy mResidentProxy = ResidentProxy.getInstance(this);
        InServicePackage servicePackage = new InServicePackage();
        // The start time is today's date in the device's default time zone, formatted as
        // year-month-day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        servicePackage.setAgreementPeriod(agreementPeriod);
        servicePackage.setIdCard(peopleInfo.getIdCard());
        servicePackage.setServicePackage(servicePackageId);
        servicePackage.setStartTime(sdf.format(new Date()));
        servicePackage.setStatus(0);
        // The doctor id is attached only when one was chosen or restored: the id string stored
        // from the doctor popup.
        if (!TextUtils.isEmpty(doctorId)) {
            servicePackage.setDoctorId(doctorId);
        }
        mResidentProxy.addServicePackage(servicePackage, path, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(String data) {
                // Both callbacks dismiss the dialog that onClick showed before every call that
                // leads here.
                progressDialog.dismiss();
                if (isNewResident) {
                    ToastUtil.showShortToast(mContext, "居民建档成功");

                    // Clearing the whole "test" file means the next new-resident form starts
                    // without a draft.
                    SharedPreferences mySharePreferences = getSharedPreferences("test",Activity.MODE_PRIVATE);
                    SharedPreferences.Editor editor = mySharePreferences.edit();
                    editor.clear();
                    editor.apply();

                    Intent intent2 = new Intent();
                    // Any signType other than "signTypeFast" selects TaskRecordNewActivity.
                    if (signType.equals("signTypeFast")) {
                        intent2.setClass(mContext, TaskRecordFastActivity.class);
                    } else {
                        intent2.setClass(mContext, TaskRecordNewActivity.class);
                    }
                    // RESULT_OK replaces the RESULT_CODE that onClick set, and the intent tells
                    // the caller which record activity to use.
                    setResult(Activity.RESULT_OK, intent2);

                    // Records the chosen package id on the people info before handing it, along
                    // with its id card, to TaskResidentFileActivity.
                    mPeopleInfo.setServicePackage(servicePackageId);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("out_people_info_key", mPeopleInfo);
                    Intent intent = new Intent(mContext, TaskResidentFileActivity.class);
                    intent.putExtra(TaskResidentFileActivity.RESIDENT_CARD_ID_KEY, mPeopleInfo.getIdCard());
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    ToastUtil.showShortToast(mContext, R.string.toast_package_add_success);
                }
                // The activity finishes after success in both modes.
                NewServicePackageActivity.this.finish();
            }

            @Override
            public void onFail(int errorCode, String url, String... extraStr) {
                progressDialog.dismiss();
                // The button is turned back on so the user can retry; the dialog is gone and the
                // choices stay as they were.
                mSubmitButtonView.setEnabled(true);
                if (isNewResident) {
                    ToastUtil.showShortToast(mContext, "居民建档不成功");
                } else {
                    ToastUtil.showShortToast(mContext, R.string.toast_package_add_fail);
                }
            }
        });
    }

    /**
     * 获取服务包类型
     */
    private void getServicePackageTypes(ResidentProxy residentProxy) {
        // Falls back to the shared instance when no proxy is passed in.
        if (residentProxy == null) {
            residentProxy = ResidentProxy.getInstance(this);
        }
        residentProxy.listServicePackage(new ResultListCallback<OutServicePackageType>() {
            @Override
            public void onResultListSuccess(List<OutServicePackageType> servicePackageTypes) {
                dog.i("onListServicePackageSuccess:" + servicePackageTypes);
                // The popup is built and the error layouts hidden only when both layouts exist;
                // otherwise the list is dropped.
                if (errNetworkRl != null && errPageRl != null) {
                    addPackageLevelListView(mTypeSelectView, servicePackageTypes);
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int errorCode, String url, String... extraStr) {
                if (errNetworkRl != null && errPageRl != null) {
                    // 状态码1到4显示网络异常界面,其余显示系统故障界面
                    if (errorCode == 1
                            || errorCode == 2
                            || errorCode == 3
                            || errorCode == 4) {
                        errNetworkRl.setVisibility(View.VISIBLE);
                        errPageRl.setVisibility(View.GONE);
                    } else {
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    /**
     * 获取医生信息
     */
    private void getDoctorsInfo(PersonProxy personProxy) {
        if (personProxy == null) {
            personProxy = PersonProxy.getInstance(mContext);
        }
        // On failure nothing changes, so the team name stays blank and the doctor popup stays
        // null.
        personProxy.getDoctorTeamInfo(null, new ResultBeanCallback<OutServiceTeam>() {
            @Override
            public void onGetDataSuccess(OutServiceTeam outServiceTeam) {
                // The team name and the doctor popup are set only while the team row exists.
                if (mTeamSelectView != null) {
                    mTeamSelectView.setRightName(outServiceTeam.getName());
                    List<OutDoctorUser> outDoctorUsers = outServiceTeam.getDoctorUsers();
                    addDoctorListView(mDoctorSelectView, outDoctorUsers);
                }
            }

            @Override
            public void onFail(int status, String url, String... extraStr) {

            }
        });

    }

    private void addDoctorListView(final ColumnInfoTextView columnView, List<OutDoctorUser> outDoctorUsers) {
        // A null or empty list leaves any earlier popup in place.
        if (outDoctorUsers != null && outDoctorUsers.size() > 0) {
            Map<String, String> results = new HashMap<>();
            for (OutDoctorUser outDoctorUser : outDoctorUsers) {
                dog.i("addDoctorListView:" + outDoctorUser.getId() + ";code=" + outDoctorUser.getDoctorCode() + " outDoctorUser.getName():" + outDoctorUser.getName());
                // Only doctors of type "dt_01" are offered. The map is keyed by the id as a
                // string, so a repeated id keeps the last name seen.
                if ("dt_01".equals(outDoctorUser.getDoctorType())) {
                    results.put(outDoctorUser.getId() + "", outDoctorUser.getName());
                }
            }
            popUpSelectView = new PopUpSelectView(mContext, results, new PopUpSelectView.OnPopUpItemSelectListener() {
                @Override
                public void onPopUpItemClick(int descResId, String result, String name) {
                    // The label, the tag and doctorId all take the pick. doctorId is the value
                    // that submit checks and sends.
                    columnView.setRightName(name);
                    columnView.setTag(result);
                    doctorId = result;
                }
            }, columnView.getId());
        }
    }

    private void addPackageLevelListView(final ColumnInfoTextView columnView, List<OutServicePackageType> packageTypes) {
        if (packageTypes != null && packageTypes.size() > 0) {
            Map<String, String> results = new HashMap<>();
            for (OutServicePackageType outPackageType : packageTypes) {
                // Keyed by the id as a string with the package level as its label. The chosen id
                // becomes the type tag that submit sends as the package id.
                results.put(outPackageType.getId() + "", outPackageType.getPackageLevel());
            }
            packageLevelPopUpSelectView = new PopUpSelectView(mContext, results, new PopUpSelectView.OnPopUpItemSelectListener() {
                @Override
                public void onPopUpItemClick(int descResId, String result, String name) {
                    columnView.setRightName(name);
                    columnView.setTag(result);
                }
            }, columnView.getId());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        dog.i("requestCode:" + requestCode + " resultCode:" + resultCode + " " + data);
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_CODE has the same value 1, but it is this activity's own result and plays no part
        // in this check.
        if (requestCode == GET_PROTOCOL_KEY) {
            if (resultCode == GET_PROTOCOL_RESULT_KEY && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null && bundle.containsKey(GET_PROTOCOL_IMG_KEY)) {
                    // The returned path replaces the old one even when it is empty, which clears
                    // the preview and drops the image from the next submit and the next draft.
                    localBitmapPath = bundle.getString(GET_PROTOCOL_IMG_KEY);
                    if (TextUtils.isEmpty(localBitmapPath)) {
                        mProtocolRightImageView.setImageBitmap(null);
                    } else {
                        mProtocolRightImageView.setImageBitmap(BitmapFactory.decodeFile(localBitmapPath));
                    }
                }
            }
        }
    }
}
