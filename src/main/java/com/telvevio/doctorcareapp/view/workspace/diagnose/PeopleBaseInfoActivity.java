/*
 * Shows one person's basic archive details (name, sex icon, age, ID card number, phone and
 * address), loaded once by id through ArchivesProxy. ButterKnife binds the views in initView.
 * initData then reads "peopleId" from the bundle it receives and fills the views in the success
 * callback. A failure is ignored, so the views keep their layout defaults.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.umeng.analytics.MobclickAgent;

@ActivityInject(contentViewId = R.layout.activity_people_base_info, toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.person_base_info)
public class PeopleBaseInfoActivity extends BaseActivity {
    @BindView(R.id.info_name)
    TextView infoName;
    @BindView(R.id.info_sex)
    ImageView infoSex;
    @BindView(R.id.info_age)
    TextView infoAge;
    @BindView(R.id.info_card_id)
    TextView infoCardId;
    @BindView(R.id.info_phone)
    TextView infoPhone;
    @BindView(R.id.info_address)
    TextView infoAddress;

    /**
     * Read from the bundle key "peopleId" and passed to getArchiveDetail.
     */
    private String mPeopleId;
    private final String mPageName = "/Diagnose/PeopleBaseInfo";
    @Override
    protected void initView() {
        // Must run before the archive callback touches the bound fields.
        ButterKnife.bind(this);
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = savedInstanceState;
        mPeopleId = bundle.getString("peopleId");
        ArchivesProxy.getInstance(this).getArchiveDetail(mPeopleId, new ResultBeanCallback<OutArchivesInfo>() {
            @Override
            public void onGetDataSuccess(OutArchivesInfo archivesInfo) {
                // unbind sets the bound fields to null, so a null infoAddress tells the callback
                // that the views are gone and it returns without touching them.
                if(infoAddress == null){
                    return;
                }

                OutPeopleInfo peopleInfo = archivesInfo.getPeopleInfo();
                // The address is the map value stored under "addressBorough", passed through
                // StaticMethod.nullToSpace.
                infoAddress.setText(StaticMethod.nullToSpace(String.valueOf(peopleInfo.getMapValue().get("addressBorough"))));
                infoPhone.setText(peopleInfo.getPhone());
                infoCardId.setText(peopleInfo.getIdCard());
                // StaticMethod.getAge computes the age from the birth date, and the result is
                // shown as a number.
                infoAge.setText(String.valueOf(StaticMethod.getAge(peopleInfo.getBirthDate())));
                infoName.setText(peopleInfo.getName());
                // Only the codes sex_01, sex_02 and sex_09 pick an icon; any other value, or an
                // empty one, leaves the icon as it is.
                if(!TextUtils.isEmpty(peopleInfo.getSex())){
                    String sex = peopleInfo.getSex();
                    if("sex_01".equals(sex)){
                        infoSex.setImageResource(R.mipmap.sex_01);
                    } else if("sex_02".equals(sex)){
                        infoSex.setImageResource(R.mipmap.sex_02);
                    } else if("sex_09".equals(sex)){
                        infoSex.setImageResource(R.mipmap.sex_09);
                    }
                }

            }

            @Override
            public void onFail(int code, String message, String... error) {

            }
        });


    }

    @Override
    protected void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }
}
