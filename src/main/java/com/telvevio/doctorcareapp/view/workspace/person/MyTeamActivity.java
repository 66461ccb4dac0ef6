/*
 * Shows the logged-in doctor's service team. initData opens a cancellable progress dialog, then
 * fetches the team through PersonProxy. On success it fills the logo, name, slogan and hospital,
 * the contact rows, a sorted member list and a per-population count list; on failure it shows one
 * of two error panels. The count list needs a second async dictionary request, which runs only
 * when the team has a non-empty people-type map, so it can fill in after the rest of the page.
 * Page analytics start in onResumeView and end in onPause under the same page name.
 */
package com.telvevio.doctorcareapp.view.workspace.person;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutServiceTeam;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.info.TeamMemberInfo;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.common.ScrolledListView;
import com.telvevio.doctorcareapp.view.workspace.person.adapter.TeamMemberAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@ActivityInject(contentViewId = R.layout.activity_my_team,
        toolbarTitle = R.string.person_center_option_my_team,
        toolbarIndicator = R.mipmap.title_bar_back_icon)
public class MyTeamActivity extends BaseActivity {

    /**
     * Created lazily in initData and reused if it already exists; it stays up until the team
     * request answers with success or failure.
     */
    private CommProgressDialog progressDialog = null;

    /**
     * The success path hides both error panels; onFail shows exactly one of them, chosen by
     * failure type.
     */
    private RelativeLayout errNetworkRl;
    private RelativeLayout errPageRl;

    private ScrollView mRootScrollView;
    private ImageView mLogoView;
    private TextView mNameView;
    private TextView mSloganView;
    private TextView mContact1View;
    private TextView mContact2View;
    private TextView mHospitalView;
    /**
     * Member rows come from TeamMemberAdapter; population rows get a new SimpleAdapter on each
     * dictionary reply.
     */
    private ScrolledListView mMembersListView;
    private ScrolledListView mPeopleListView;
    private View mContactFrameView;


    private TeamMemberAdapter teamMemberAdapter;
    private DictionaryProxy mDictionaryProxy;

    /**
     * Binds every view field by id. The request callbacks in initData write to these fields, and
     * their null checks skip the work when a field is unset.
     */
    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        // SDK在统计Activity时，不能直接开启activity的页面统计方法
        MobclickAgent.openActivityDurationTrack(false);

        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mRootScrollView = (ScrollView) findViewById(R.id.person_center_my_team_root);
        mLogoView = (ImageView) findViewById(R.id.person_center_my_team_logo);
        mNameView = (TextView) findViewById(R.id.person_center_my_team_name);
        mSloganView = (TextView) findViewById(R.id.person_center_my_team_slogan);
        mContact1View = (TextView) findViewById(R.id.person_center_my_team_contact_tv_1);
        mContact2View = (TextView) findViewById(R.id.person_center_my_team_contact_tv_2);
        mHospitalView = (TextView) findViewById(R.id.person_center_my_team_hospital_tv);
        mMembersListView = (ScrolledListView) findViewById(R.id.person_center_my_team_member_list);
        mPeopleListView = (ScrolledListView) findViewById(R.id.person_center_my_team_population_list);
        mContactFrameView = findViewById(R.id.person_center_my_team_contact_frame);
    }

    /**
     * The same string is passed to onPageStart and onPageEnd so the analytics calls pair up.
     */
    private final String mPageName = "/Person/Team";

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);  //手动统计页面,在每个页面都要写
        MobclickAgent.onPause(mContext); //统计时长
    }

    @Override
    public void onResumeView() {

        MobclickAgent.onPageStart(mPageName);  //手动统计页面，在每个页面都要写
        MobclickAgent.onResume(mContext);  //统计时长
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        if (progressDialog == null) {
            progressDialog = new CommProgressDialog(mContext);
        }
        progressDialog.show();
        // Cancelling the loading dialog closes the whole screen, so the user never sees a
        // half-filled page.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                progressDialog.dismiss();
                finish();
            }
        });
        // setTeamHeadImg reads mPersonProxy, so it must only run after this assignment.
        mPersonProxy = PersonProxy.getInstance(mContext);
        mDictionaryProxy = DictionaryProxy.getInstance(mContext);

        // 初始化适配器
        if (teamMemberAdapter == null || teamMemberAdapter.getCount() == 0) {
            teamMemberAdapter = new TeamMemberAdapter(this);
            mMembersListView.setAdapter(teamMemberAdapter);
        } else {
            mMembersListView.setAdapter(teamMemberAdapter);
        }
        teamMemberAdapter.notifyDataSetChanged();

        mPersonProxy.getDoctorTeamInfo(null, new ResultBeanCallback<OutServiceTeam>() {
            @Override
            public void onGetDataSuccess(OutServiceTeam outServiceTeam) {
                // When the error panels are not bound, the callback returns before any UI work,
                // including dismissing the dialog.
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                progressDialog.dismiss();
                if (outServiceTeam != null) {
                    String headUrl = outServiceTeam.getHeadImg();
                    if (!TextUtils.isEmpty(headUrl)) {
                        // The logo loads only when there is a non-empty URL; otherwise it keeps
                        // the layout's default image.
                        setTeamHeadImg(headUrl);
                    }
                    mRootScrollView.setVisibility(View.VISIBLE);
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);

                    mNameView.setText(outServiceTeam.getName());
                    mSloganView.setText(outServiceTeam.getSlogan());
                    // An empty hospital id shows a placeholder string resource; otherwise the
                    // display value stored in getMapValue under "hospitalId" is shown.
                    if (TextUtils.isEmpty(outServiceTeam.getHospitalId())) {
                        mHospitalView.setText(R.string.person_center_my_team_hospital_detail);
                    } else {
                        mHospitalView.setText(String.valueOf(outServiceTeam.getMapValue().get("hospitalId")));
                    }
                    // Keys are people-type codes and values are counts; the map is final because
                    // the dictionary callback reads it later.
                    final Map<String,Integer> peopleMap = outServiceTeam.getPeopleTypeMap();
                    if (peopleMap != null && peopleMap.size() > 0) {
                        List<Map<String, Object>> dataList = new ArrayList<>();
                        // Index 0 feeds the label view and index 1 feeds the count view; the same
                        // array is the SimpleAdapter "from" list.
                        final String[] fromString = new String[]{"label", "value"};
                        // The overall total row, when present, is added first, ahead of every
                        // dictionary-ordered row.
                        if (peopleMap.containsKey("people_all")) {
                            Map<String, Object> map = new HashMap<>();
                            map.put(fromString[0], "建档总计");
                            map.put(fromString[1], String.valueOf(peopleMap.get("people_all")));
                            dataList.add(map);
                        }
                        // The dictionary reply sets the display order. Rows are appended in that
                        // order, but only for codes present in peopleMap. Example: peopleMap
                        // {people_all:12, A:5, B:7} with dictionary order [B, C, A] gives the rows
                        // total 12, B 7, A 5; C is skipped.
                        mDictionaryProxy.wordPeopleSort(new ResultListCallback<OutDictionary>() {
                            @Override
                            public void onResultListSuccess(List<OutDictionary> outDictionaries) {
                                // The reply can arrive after the views are gone; in that case it
                                // returns without building an adapter.
                                if (mPeopleListView == null) {
                                    return;
                                }
                                for (OutDictionary outDictionary : outDictionaries) {
                                    if (peopleMap.containsKey(outDictionary.getBianma())) {
                                        Map<String, Object> map = new HashMap<>();
                                        map.put(fromString[0], outDictionary.getName());
                                        map.put(fromString[1], String.valueOf(peopleMap.get(outDictionary.getBianma())));
                                        dataList.add(map);
                                    }
                                }
                                SimpleAdapter simpleAdapter = new SimpleAdapter(mContext,
                                        dataList,
                                        R.layout.person_center_my_team_population_column,
                                        fromString,
                                        new int[]{R.id.person_center_my_team_people_label, R.id.person_center_my_team_people_count});
                                mPeopleListView.setAdapter(simpleAdapter);
                            }

                            // On failure no adapter is set, so the population list stays empty.
                            @Override
                            public void onFail(int type, String code, String... args) {

                            }


                        });
                    }

                    // 有联系人时显示联系信息的框，并隐藏为空的联系人行
                    String contactOne = outServiceTeam.getContactOne();
                    String contactTwo = outServiceTeam.getContactTwo();
                    // The frame is shown when either contact is non-null. Each row is hidden when
                    // its contact is null or empty. Nothing here hides the frame again or re-shows
                    // a row, so their other states come from the layout.
                    if (contactOne != null || contactTwo != null) {
                        mContactFrameView.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(contactOne)) {
                            mContact1View.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(contactTwo)) {
                            mContact2View.setVisibility(View.GONE);
                        }
                    }
                    // The row text combines the name and phone display values from getMapValue,
                    // using an empty string for a missing one. For example, a name "Li" with no
                    // phone gives "Li : ".
                    if (contactOne != null) {
                        final String format = "%s : %s";
                        mContact1View.setText(String.format(format,
                                outServiceTeam.getMapValue().get("contactOne") == null ? "" : outServiceTeam.getMapValue().get("contactOne"),
                                outServiceTeam.getMapValue().get("contactOnePhone") == null ? "" : outServiceTeam.getMapValue().get("contactOnePhone")));
                    }
                    if (contactTwo != null) {
                        final String format = "%s : %s";
                        mContact2View.setText(String.format(format,
                                outServiceTeam.getMapValue().get("contactTwo") == null ? "" : outServiceTeam.getMapValue().get("contactTwo"),
                                outServiceTeam.getMapValue().get("contactTwoPhone") == null ? "" : outServiceTeam.getMapValue().get("contactTwoPhone")));
                    }

                    // Each member is converted to a TeamMemberInfo. A member is flagged as leader
                    // only when leaderId is non-empty and exactly equals the member's id.
                    List<OutDoctorUser> memberList = outServiceTeam.getDoctorUsers();
                    String leaderId = outServiceTeam.getTeamLeader();
                    List<TeamMemberInfo> teamMemberInfoList = new ArrayList<>();
                    for (OutDoctorUser item : memberList) {
                        TeamMemberInfo itemInfo = new TeamMemberInfo();
                        itemInfo.fromOutUserInfo(item);
                        if (!TextUtils.isEmpty(leaderId)) {
                            itemInfo.setIsTeamLeader(item.getId().compareTo(leaderId) == 0);
                        }
                        teamMemberInfoList.add(itemInfo);
                    }
                    // Sorting and then reversing gives the descending order of TeamMemberInfo's
                    // natural ordering.
                    Collections.sort(teamMemberInfoList);
                    Collections.reverse(teamMemberInfoList);
                    // The adapter receives the new list first, then the notify call redraws the
                    // member rows.
                    teamMemberAdapter.refreshData(teamMemberInfoList);
                    teamMemberAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFail(int type, String code, String... args) {
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                progressDialog.dismiss();
                // Failure types 1 through 4 show the network error panel; any other type shows the
                // generic page error panel.
                if ((type == 1) || (type == 2) || (type == 3) || (type == 4)) {
                    errNetworkRl.setVisibility(View.VISIBLE);
                    errPageRl.setVisibility(View.GONE);
                } else {
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.VISIBLE);
                }
            }


        });
    }

    /**
     * Assigned in initData; setTeamHeadImg uses it.
     */
    private PersonProxy mPersonProxy;

    /**
     * 设置团队头像
     */
    private void setTeamHeadImg(String headUrl) {
        // The downloaded bitmap is set on the logo. If the logo view is gone, the bitmap is
        // recycled because nothing will display it.
        mPersonProxy.downloadHeadImage(headUrl, "w800_h800_q0", new ResultBitmapCallback() {
            @Override
            public void onGetBitmapSuccess(Bitmap bitmap) {
                if (mLogoView == null) {
                    bitmap.recycle();
                    return;
                }
                mLogoView.setImageBitmap(bitmap);
            }

            // On failure the logo keeps whatever image it already has.
            @Override
            public void onFail(int type, String code, String... args) {

            }
        });
    }

}
