/*
 * Displays one hospital's picture, name, type, level, address and telephone, taken in initData
 * from the bundle under out_hospital_info_key, and lets the user dial that number with a phone
 * button. The button is shown only when the stored number looks long enough to dial. Analytics
 * page tracking starts in onResumeView and ends in onPause.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.telvevio.dhcontrol.model.OutGuaHaoHospital;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.umeng.analytics.MobclickAgent;

/**
 * 医院详情
 */
@ActivityInject(contentViewId = R.layout.activity_appoint_hospital_detail, toolbarIndicator = R.mipmap.title_bar_back_icon,
        toolbarTitle = R.string.medical_hospital_title)
public class HospitalDetailActivity extends BaseActivity {

    @BindView(R.id.hospital_detail_address_tv_id)
    TextView departmentAddressTvId;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    @BindView(R.id.hospital_detail_iv_id)
    ImageView hospitalDetailIvId;
    @BindView(R.id.hospital_title_tv_id)
    TextView hospitalTitleTvId;
    @BindView(R.id.hospital_status_tv_id)
    TextView hospitalStatusTvId;
    @BindView(R.id.hospital_content_tv_id)
    TextView hospitalContentTvId;
    @BindView(R.id.hospital_detail_phone_tv_id)
    TextView hospitalDetailPhoneTvId;
    @BindView(R.id.hospital_detail_phone_iv_id)
    ImageButton hospitalDetailPhoneIvId;

    /**
     * Set only by initData when the bundle carries a hospital; call() reads its telephone number.
     */
    private OutGuaHaoHospital mOutGuaHaoHospital;
    ////////////////////////////////友盟统计///////////////////////////////////////////////
    private final String mPageName = "/Appoint/HospitalDetail";
    /////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void initView() {
        // initData writes into the bound text and image views, so binding has to happen before it.
        ButterKnife.bind(this);
        ////////////////////////////////友盟统计///////////////////////////////////////////////
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        /////////////////////////////////////////////////////////////////////////////////////
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Nothing is displayed unless the bundle exists and holds a non-null hospital under the
        // key; otherwise the layout keeps its default contents.
        if (null != savedInstanceState) {
            if (savedInstanceState.containsKey("out_hospital_info_key")
                    && savedInstanceState.getSerializable("out_hospital_info_key") != null) {
                mOutGuaHaoHospital = (OutGuaHaoHospital) savedInstanceState.getSerializable("out_hospital_info_key");
                if (mOutGuaHaoHospital != null){
                    // Glide shows the placeholder image until the picture loads, then cross-fades
                    // to it; the application context ties the request to the app's lifecycle
                    // instead of this activity's.
                    Glide.with(getApplicationContext()).load(mOutGuaHaoHospital.getPicture())
                            .placeholder(R.mipmap.hospital_detail_bg).crossFade().into(hospitalDetailIvId);
                    hospitalTitleTvId.setText(mOutGuaHaoHospital.getHosName());
                    // The type name is shown with every occurrence of the literal passed to
                    // replace removed.
                    hospitalStatusTvId.setText(mOutGuaHaoHospital.getTypeName().replace("医院",""));
                    hospitalContentTvId.setText(mOutGuaHaoHospital.getLevelName());
                    departmentAddressTvId.setText("地址  "+mOutGuaHaoHospital.getAddress());
                    hospitalDetailPhoneTvId.setText("电话  "+mOutGuaHaoHospital.getTel());
                    // The dial button appears only for a number of at least 5 characters: an empty
                    // number or "1234" hides it, while "12345" shows it. The phone text above is
                    // set in either case.
                    if (TextUtils.isEmpty(mOutGuaHaoHospital.getTel()) || mOutGuaHaoHospital.getTel().length() < 5){
                        hospitalDetailPhoneIvId.setVisibility(View.GONE);
                    } else {
                        hospitalDetailPhoneIvId.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    }

    /**
     * Dial button handler. It is reached through the view binding's debounced listener and is also
     * guarded by StaticMethod.enableClick against rapid repeats, then passes the stored telephone
     * number to StaticMethod.callDial.
     */
    @OnClick(R.id.hospital_detail_phone_iv_id)
    void call() {
        if (!StaticMethod.enableClick()) {
            return;
        }
        StaticMethod.callDial(this, mOutGuaHaoHospital.getTel());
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
}
