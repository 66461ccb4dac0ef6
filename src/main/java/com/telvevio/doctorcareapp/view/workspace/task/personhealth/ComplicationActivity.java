/*
 * Shows a person's complications grouped by follow-up type. Every onResumeView shows a cancelable
 * progress dialog and posts a request for the person's complication record. When the record has a
 * follow form map, it is resolved through the complication dictionary and the list of all follow
 * types into a map from follow type name to complication names, and that map replaces the
 * adapter's data. Three overlay layouts mark no data, a network error or a page error, chosen from
 * the result or the status code. Analytics page tracking starts in onResumeView and ends in
 * onPause under the same page name.
 */
package com.telvevio.doctorcareapp.view.workspace.task.personhealth;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutDictionary;
import com.telvevio.dhcontrol.model.OutPeopleComplication;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.ArchivesProxy;
import com.telvevio.dhcontrol.proxy.DictionaryProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.personhealth.adapter.ComplicationAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 并发症
 */
@ActivityInject(contentViewId = R.layout.activity_complication, toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarTitle = R.string.activity_complication_title)
public class ComplicationActivity extends BaseActivity {
    private Dog dog = Dog.getDog("doctorapp", ComplicationActivity.class);
    /**
     * The same name goes to onPageStart and onPageEnd so that each start pairs with its end.
     */
    private final String mPageName = "/Home/Health/Complication";

    /**
     * Set only in initData, from the saved state under out_people_info_key; onResumeView reads its
     * id for the request.
     */
    private OutPeopleInfo mPeopleInfo;
    private RecyclerView mRecyclerView;
    private ComplicationAdapter mAdapter;
    private CommProgressDialog progressDialog = null;
    private RelativeLayout nullRl;
    private RelativeLayout errNetworkRl;
    private RelativeLayout errPageRl;

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        // 关闭Activity自带的页面统计，页面统计在onResumeView和onPause中手动完成
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        nullRl = (RelativeLayout) findViewById(R.id.list_null_rl_id);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        mRecyclerView = (RecyclerView) findViewById(R.id.content_complication_recyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        OutPeopleInfo outPeopleInfo = null;
        // With no saved state, or no person in it, mPeopleInfo keeps its current value.
        if (null != savedInstanceState) {
            outPeopleInfo = (OutPeopleInfo) savedInstanceState.getSerializable("out_people_info_key");
        }
        if (null != outPeopleInfo) {
            mPeopleInfo = outPeopleInfo;
        }
        // The adapter is attached empty; showComplicationUI fills it once both dictionary lookups
        // return.
        mAdapter = new ComplicationAdapter(mContext);
        mRecyclerView.setAdapter(mAdapter);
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
        ComplicationActivity outer = this;
        // The dialog is created once and reused on later resumes.
        if (null == progressDialog) {
            progressDialog = new CommProgressDialog(mContext);
        }
        progressDialog.show();
        // Cancelling the dialog, such as with the back key, closes the page instead of leaving it
        // half loaded.
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                outer.progressDialog.dismiss();
                finish();
                return;
            }
        });
        // Posting defers the request until the current message finishes, so the dialog is shown
        // before the call is made.
        new Handler().post(() -> showComplication(outer.mPeopleInfo.getId()));
    }

    private void showComplication(String userId) {
        ArchivesProxy.getInstance(ComplicationActivity.this).showComplication(userId, new ResultBeanCallback<OutPeopleComplication>() {
            @Override
            public void onGetDataSuccess(OutPeopleComplication result) {
                dog.i("onComplicationInfoSuccess:" + result);
                // With either layout missing, the callback returns at once and leaves the dialog
                // open.
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                progressDialog.dismiss();
                // A present map hides all overlays and starts the dictionary lookups, which run
                // after the dialog has closed; an absent map shows the empty layout.
                if (null != result.getFollowFormMap()) {
                    nullRl.setVisibility(View.GONE);
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                    parseComplication(result);
                } else {
                    nullRl.setVisibility(View.VISIBLE);
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(int statuCode, String statusMsg, String... errorStr) {
                dog.i("onComplicationInfoFail:" + statuCode);
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                progressDialog.dismiss();
                // Status 200 counts as no data and shows the empty layout. Codes 1 to 4 show the
                // network error layout, and any other code shows the page error layout.
                if (200 == statuCode) {
                    nullRl.setVisibility(View.VISIBLE);
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                } else if (statuCode == 1 || statuCode == 2 || statuCode == 3 || statuCode == 4) {
                    errNetworkRl.setVisibility(View.VISIBLE);
                    errPageRl.setVisibility(View.GONE);
                    nullRl.setVisibility(View.GONE);
                } else {
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.VISIBLE);
                    nullRl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 解析并发症信息
     */
    private void parseComplication(OutPeopleComplication peopleComplication) {
        // Keys are follow type codes and values are comma-separated complication codes, as they
        // are read back in showComplicationUI.
        Map<String, String> followFormMap = peopleComplication.getFollowFormMap();
        final DictionaryProxy dictionaryProxy = DictionaryProxy.getInstance(this);
        // The complication dictionary is fetched first, then all follow types. The list updates
        // only if both calls succeed. On failure an error layout is shown and the dialog is
        // already closed.
        dictionaryProxy.wordComplication(new ResultListCallback<OutDictionary>() {
            @Override
            public void onResultListSuccess(List<OutDictionary> childOutDictionaries) {
                // 从字典查询所有随访类型
                dictionaryProxy.wordAllFollow(new ResultListCallback<OutDictionary>() {
                    @Override
                    public void onResultListSuccess(List<OutDictionary> result) {
                        // childOutDictionaries comes from the outer callback, so both dictionary
                        // lists reach the UI step together.
                        showComplicationUI(followFormMap, childOutDictionaries, result);
                    }

                    @Override
                    public void onFail(int i, String s, String... strings) {
                        showDictionaryFail(i);
                    }
                });
            }

            @Override
            public void onFail(int code, String msg, String... strings) {
                showDictionaryFail(code);
            }
        });
    }

    private void showDictionaryFail(int code) {
        dog.i("onDictionaryFail:" + code);
        if (errNetworkRl == null || errPageRl == null) {
            return;
        }
        // Same code split as onFail: 1 to 4 mean a network error and anything else a page error,
        // but here the empty layout stays hidden even for 200.
        boolean network = code == 1 || code == 2 || code == 3 || code == 4;
        nullRl.setVisibility(View.GONE);
        errNetworkRl.setVisibility(network ? View.VISIBLE : View.GONE);
        errPageRl.setVisibility(network ? View.GONE : View.VISIBLE);
    }

    private void showComplicationUI(Map<String, String> followFormMap, List<OutDictionary> childOutDictionaries, List<OutDictionary> result) {
        // Keyed by follow type name, so two types sharing a name keep only the later one, and the
        // adapter receives HashMap order rather than dictionary order.
        Map<String, List<String>> mapList = new HashMap<>();
        for (OutDictionary outDictionary : result) {
            List<String> names = new ArrayList<>();
            // Example: if a follow type's code maps to "a,b" and only a is in the complication
            // dictionary, the entry becomes that type's name mapped to a's name, and b is dropped.
            String followFormIds = followFormMap.get(outDictionary.getBianma());
            if (!TextUtils.isEmpty(followFormIds)) {
                // Codes are split on commas without trimming, so a space after a comma makes that
                // code match nothing.
                String[] formIds = followFormIds.split(",");
                for (String bianma : formIds) {
                    OutDictionary complication = findComplicationName(childOutDictionaries, bianma);
                    if (null != complication) {
                        names.add(complication.getName());
                    }
                }
            }
            // Follow types with no resolved names are left out, so only types with at least one
            // complication appear.
            if (names.size() > 0) {
                mapList.put(outDictionary.getName(), names);
            }
        }
        // Old rows are removed before the new map is added, then the list is redrawn.
        mAdapter.clearInfos();
        mAdapter.refreshData(mapList);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 按编码查找并发症字典项
     */
    private OutDictionary findComplicationName(List<OutDictionary> childOutDictionaries, String bianma) {
        // Scans the whole list for each code and returns the first item whose code is equal, or
        // null when there is none.
        for (OutDictionary outdictionary : childOutDictionaries) {
            if (outdictionary.getBianma().equals(bianma)) {
                return outdictionary;
            }
        }
        return null;
    }

}
