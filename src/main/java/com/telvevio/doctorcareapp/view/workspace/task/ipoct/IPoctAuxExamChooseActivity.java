/*
 * Lists every POCT reagent so that some can be checked and sent to the pay screen. initData reads
 * the patient extras, shows a cancellable spinner and requests the reagent production string into
 * taskProjectIds. That request calls listAllPoctReagent whether it succeeds or fails, so the list
 * always loads after it. A successful list load fills data, builds the adapter with taskProjectIds
 * and enables the toolbar action. onToolbarDo maps the adapter's check flags to reagent ids by
 * index, and a RESULT_OK from the pay screen closes this one.
 */
package com.telvevio.doctorcareapp.view.workspace.task.ipoct;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutPoctReagent;
import com.telvevio.dhcontrol.proxy.PoctProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.ipoct.adapter.IPoctAuxExamChooseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@ActivityInject(contentViewId = R.layout.activity_ipoct_aux_exam_choose,
        toolbarTitle = R.string.activity_ipoct_aux_exam_choose,
        toolbarDoTitle = R.string.activity_ipoct_aux_exam_confirm_open,
        toolbarIndicator = R.mipmap.title_bar_back_icon)
public class IPoctAuxExamChooseActivity extends BaseActivity implements BaseActivity.ToolbarListener{
    private final Dog dog = Dog.getDog("doctorapp", IPoctAuxExamChooseActivity.class);
    private ListView mListView;
    private RelativeLayout nullRl,errNetworkRl,errPageRl;
    private IPoctAuxExamChooseAdapter mPoctAuxExamAdapter;
    private String name;
    private String peopleId;
    private String idCard;
    private  String activityId;
    private PoctProxy proxy;
    private CommProgressDialog progressDialog = null;
    private String taskProjectIds = "";
    /**
     * Each successful load appends with addAll, and onToolbarDo reads its indices in step with the
     * adapter's check flags.
     */
    private List<OutPoctReagent> data = new ArrayList<>();
    private TextView toolbarDoTitle;

    private final String mPageName = "/Home/Health/Poct/Choose";
    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // The toolbar action view is enabled or disabled by the outcome of the list load.
        toolbarDoTitle = (TextView) findViewById(R.id.toolbar_do_title);
        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        nullRl = (RelativeLayout) findViewById(R.id.list_null_rl_id);
        mListView = (ListView)findViewById(R.id.content_ipoct_aux_exam_choose_list_id);
    }

    @Override
    protected void initListener() {
        addToolbarListener(this);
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

    @Override
    protected void initData(Bundle savedInstanceState) {
        proxy = PoctProxy.getInstance(this);
        name = getIntent().getStringExtra("name");
        peopleId = getIntent().getStringExtra("peopleId");
        idCard = getIntent().getStringExtra("idCard");
        activityId = getIntent().getStringExtra("activityId");

        dog.i("taskProjectIds=3="+ taskProjectIds);

        if(progressDialog==null)
        {
            progressDialog = new CommProgressDialog(mContext);
        }
        progressDialog.show();
        // Cancelling the spinner closes the screen.
        progressDialog.setOnCancelListener(dialog -> {
            progressDialog.dismiss();
            finish();
        });

        // On failure taskProjectIds stays "", and the reagent list loads either way.
        proxy.getReagentProduction(null, peopleId, new CSCallback.ResultStringCallback() {
            @Override
            public void onResultStringSuccess(@NonNull String result) {
                dog.i("onReagentProductionSuccess:"+result);
                taskProjectIds =  result;
                listAllPoctReagent();
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... args) {
                dog.i("onReagentProductionFail:"+errorCode+errorMsg);
                listAllPoctReagent();
            }
        });

    }

    private void listAllPoctReagent() {
        proxy.listAllPoctReagent(new ResultListCallback<OutPoctReagent>() {
            @Override
            public void onResultListSuccess(List<OutPoctReagent> list) {
                if(errNetworkRl == null || errPageRl == null){
                    return;
                }
                progressDialog.dismiss();
                data.addAll(list);
                // A successful load enables both the action flag and the toolbar view.
                titleRightClickAble = true;
                toolbarDoTitle.setEnabled(true);
                nullRl.setVisibility(View.GONE);
                errNetworkRl.setVisibility(View.GONE);
                errPageRl.setVisibility(View.GONE);
                // The adapter is built only here, after taskProjectIds has its final value.
                mPoctAuxExamAdapter = new IPoctAuxExamChooseAdapter(mContext,taskProjectIds);
                mPoctAuxExamAdapter.refreshData(data);
                mListView.setAdapter(mPoctAuxExamAdapter);

            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... args) {
                if(errNetworkRl == null || errPageRl == null){
                    return;
                }
                progressDialog.dismiss();
                // A failed load disables the view and leaves titleRightClickAble false.
                toolbarDoTitle.setEnabled(false);
                // 200 means no data, codes 1-4 are network errors
                if(errorCode == 200){
                    nullRl.setVisibility(View.VISIBLE);
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                }else if(errorCode == 1
                        || errorCode == 2
                        || errorCode == 3
                        || errorCode == 4){
                    errNetworkRl.setVisibility(View.VISIBLE);
                    errPageRl.setVisibility(View.GONE);
                    nullRl.setVisibility(View.GONE);
                }else{
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.VISIBLE);
                    nullRl.setVisibility(View.GONE);
                }
            }
        });
    }
    /**
     * Set true only by a successful list load; until then toolbar taps do nothing and the adapter
     * may not exist.
     */
    private boolean titleRightClickAble = false;

    @Override
    public void onToolbarDo() {
        if (titleRightClickAble)
        {
            // Flags follow data by index; with three reagents and flags [true, false, true], the
            // ids at 0 and 2 are sent.
            boolean[] isChecks = mPoctAuxExamAdapter.getCheckReagentId();
            ArrayList<String> reagents = new ArrayList<String>();
            for (int i = 0; i < data.size(); i++) {
                if(isChecks[i]){
                    reagents.add(data.get(i).getReagentId());
                }
            }
            // An empty selection shows a toast and starts nothing.
            if(reagents.size()!=0) {
                Intent intent = new Intent(this, IPoctAuxExamChoosePayActivity.class);
                intent.putExtra("name", name);
                intent.putStringArrayListExtra("reagents", reagents);
                intent.putExtra("peopleId", peopleId);
                intent.putExtra("idCard", idCard);
                intent.putExtra("activityId", activityId);
                intent.putExtra("type", "new");
                // The request code is not checked when the result comes back.
                startActivityForResult(intent, 0);
            }else{
                ToastUtil.showShortToast(mContext,R.string.activity_ipoct_aux_exam_tab_title_choose_null);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Any RESULT_OK from the pay screen also closes this chooser.
        if(resultCode == RESULT_OK){
            finish();
        }
    }
}
