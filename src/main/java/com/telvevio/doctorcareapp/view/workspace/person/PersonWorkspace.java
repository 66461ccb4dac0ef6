/*
 * Personal-center tab page, built as an IWorkspace. newInstance packs the title and layout into
 * the arguments. defaultView binds the views and click listeners, and each resumeView starts page
 * tracking and reloads the logged-in user from LoginProxy to fill the name, job line, hospital,
 * incomplete-info tip and avatar. Clicks open the team, appointment-record, settings or profile
 * screens, or dismiss the tip. onSaveInstanceState saves the shown texts, tip visibility and
 * avatar id, and resetViewState puts them back.
 */
package com.telvevio.doctorcareapp.view.workspace.person;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.easeui.controller.EaseUI;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.AppointRecordActivity;
import com.telvevio.uilibrary.launcher.workspace.IWorkspace;
import com.telvevio.uilibrary.ui.CircleImageView;
import com.umeng.analytics.MobclickAgent;

/**
 * 功 能: 个人中心界面
 */
public class PersonWorkspace extends IWorkspace implements View.OnClickListener {
    private static final Dog dog = Dog.getDog("doctorapp", PersonWorkspace.class);

    private View mMyTeamOptionView;
    private View mMyMedicalOptionView;
    private View mMySettingOptionView;
    private CircleImageView mHeadView;
    private TextView mNameView;
    private TextView mJobView;
    private TextView mHospitalView;
    private RelativeLayout mTipView;
    private ImageView mDelView;
    private View mEditMyInfoView;
    /**
     * Holds the user from the last initData. onClick and onSaveInstanceState read it; it is null
     * before the first load or when no user is logged in.
     */
    private OutDoctorUser outDoctorUser;

    /**
     * The page is set up only through arguments: the given title string and the person_center
     * layout id.
     */
    public static PersonWorkspace newInstance(String title) {
        PersonWorkspace pageView = new PersonWorkspace();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putInt("layout", R.layout.person_center);
        pageView.setArguments(args);
        return pageView;
    }

    @Override
    public void defaultView(View rootView) {
        initView(rootView);
        initListener();
    }

    /**
     * Every resume reloads the user, so the header reflects the latest logged-in user data each
     * time the page comes back.
     */
    @Override
    public void resumeView() {

        MobclickAgent.onPageStart(mPageName);
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    /**
     * Used by both onPageStart and onPageEnd so the analytics calls pair up.
     */
    private final String mPageName = "/Person";

    /**
     * 初始化数据
     */
    private void initData(){
        outDoctorUser = LoginProxy.getInstance(context).getLoginUser();
        // With no user, or a user with an empty phone, the method returns and the views keep their
        // previous content.
        if (outDoctorUser == null || TextUtils.isEmpty(outDoctorUser.getPhone()))
            return;
            mNameView.setText(outDoctorUser.getName());
        dog.i("outDoctorUser.getType()" + outDoctorUser.getType());
            // The job line is the department display value, plus " | title" when the raw job-title
            // field is non-empty. For example, a department "Cardiology" with title "Chief" gives
            // "Cardiology | Chief". A health commissioner gets a blank line, and any other type
            // leaves the text unchanged.
            if ("type_doctor".equals(outDoctorUser.getType())){
                mJobView.setText(String.valueOf(outDoctorUser.getMapValue().get("departmentId")) + (TextUtils.isEmpty(outDoctorUser.getDoctorJobTitle()) ? "" : " | " + outDoctorUser.getMapValue().get("doctorJobTitle").toString()));
            }else if ("type_nursingstaff".equals(outDoctorUser.getType())){
                mJobView.setText(String.valueOf(outDoctorUser.getMapValue().get("departmentId")) + (TextUtils.isEmpty(outDoctorUser.getNurseJobTitle()) ? "" : " | " + outDoctorUser.getMapValue().get("nurseJobTitle").toString()));
            }else if ("type_healthcommissioner".equals(outDoctorUser.getType())){
                mJobView.setText("");
            }
            mHospitalView.setText(String.valueOf(outDoctorUser.getMapValue().get("hospitalId")));
        // The tip shows only when informationOk is exactly 0; null or any other value hides it.
        if(outDoctorUser.getInformationOk() != null && outDoctorUser.getInformationOk() == 0){
            mTipView.setVisibility(View.VISIBLE);
        }else{
            mTipView.setVisibility(View.GONE);
        }
        setHeadImageView(outDoctorUser.getHeadImg());
    }

    /**
     * 根据guid从服务器下载头像，并且赋值给自定义的头像View
     * @param guid  头像图片的id
     */
    private void setHeadImageView(String guid) {

        // The avatar id goes to the chat UI before the empty check, so an empty id is passed on
        // too.
        EaseUI.getInstance().setUserCurrentAvatar(guid);
        if (TextUtils.isEmpty(guid)) {
            return;
        }
        PersonProxy.getInstance(context).downloadHeadImage(guid, "w148_h148_q5",
                new ResultBitmapCallback() {
                    @Override
                    public void onGetBitmapSuccess(Bitmap bitmap) {
                        // If the view is gone when the download finishes, the bitmap is recycled
                        // because nothing will show it.
                        if (mHeadView != null) {
                            mHeadView.setImageBitmap(bitmap);
                        } else {
                            bitmap.recycle();
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errDesc, String... args) {

                    }
                });
    }

    private void initView(View rootView) {
        ((TextView) rootView.findViewById(R.id.toolbar_title)).setText("个人中心");
        mDelView = (ImageView) rootView.findViewById(R.id.person_center_my_tip_del_id);
        mHeadView = (CircleImageView) rootView.findViewById(R.id.person_center_top_head_img);
        mNameView = (TextView) rootView.findViewById(R.id.person_center_top_name);
        mJobView = (TextView) rootView.findViewById(R.id.person_center_top_job);
        mHospitalView = (TextView) rootView.findViewById(R.id.person_center_top_hospital);
        mTipView = (RelativeLayout) rootView.findViewById(R.id.person_center_my_tip_rl_id);
        mMyTeamOptionView = rootView.findViewById(R.id.person_center_option_my_team);
        mMyMedicalOptionView = rootView.findViewById(R.id.person_center_option_my_medical);
        mMySettingOptionView = rootView.findViewById(R.id.person_center_option_my_setting);
        mEditMyInfoView = rootView.findViewById(R.id.person_center_top_edit_txt);
    }

    private void initListener() {
        mDelView.setOnClickListener(this);
        mMyTeamOptionView.setOnClickListener(this);
        mMyMedicalOptionView.setOnClickListener(this);
        mMySettingOptionView.setOnClickListener(this);
        mEditMyInfoView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click is dropped when StaticMethod.enableClick() returns false.
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.person_center_option_my_team:
                startActivity(new Intent(context, MyTeamActivity.class));
                break;
            case R.id.person_center_option_my_medical:
                startActivity(new Intent(context, AppointRecordActivity.class));
                break;
            case R.id.person_center_option_my_setting:
                Intent intent = new Intent(context, SettingActivity.class);
                if (outDoctorUser != null){
                    // The settings screen receives the number of teams under "teamList". The extra
                    // is absent when no user has been loaded.
                    intent.putExtra("teamList", outDoctorUser.getTeamList().size());
                }
                startActivity(intent);
                break;
            case R.id.person_center_my_tip_del_id:
                mTipView.setVisibility(View.GONE);
                break;
            case R.id.person_center_top_edit_txt:
                startActivity(new Intent(context,PersonInfoActivity.class));
                break;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // A null name view means the views are not bound yet, so no texts are saved. The tip is
        // stored as its View visibility constant.
        if (mNameView != null) {
            outState.putCharSequence("person_name", mNameView.getText());
            outState.putCharSequence("person_job", mJobView.getText());
            outState.putCharSequence("person_hospital", mHospitalView.getText());
            outState.putInt("person_tip", mTipView.getVisibility());
        }
        if (outDoctorUser != null) {
            outState.putString("person_head_img", outDoctorUser.getHeadImg());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void resetViewState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            dog.i("resetViewState:" + savedInstanceState);
            mNameView.setText(savedInstanceState.getCharSequence("person_name"));
            mJobView.setText(savedInstanceState.getCharSequence("person_job"));
            mHospitalView.setText(savedInstanceState.getCharSequence("person_hospital"));
            // View.VISIBLE is 0, so a saved visible tip, or a missing key (default 0), restores it
            // as visible; any other value hides it.
            mTipView.setVisibility(savedInstanceState.getInt("person_tip", 0) == 0 ? View.VISIBLE : View.GONE);
            // The avatar is downloaded again from the saved id, since no bitmap is kept in the
            // bundle.
            setHeadImageView(savedInstanceState.getString("person_head_img"));
        }
    }
}
