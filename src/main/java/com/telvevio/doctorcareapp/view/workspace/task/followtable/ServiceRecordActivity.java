/*
 * Shows one person's service records for a chosen year as a paged list with pull-to-refresh and
 * load-more, and opens the matching follow-up form screen when a row is tapped. The refresh and
 * load-more listeners, the year arrows and the year picker all set curPageIndex and then call
 * getServiceRecordNew. That method's callback reads curPageIndex again to decide whether to clear
 * the adapter or append to it. onResumeView creates the progress dialog that getServiceRecordNew
 * shows, and it starts the first load while the adapter is empty. onPause and onResumeView bracket
 * the analytics page timing for mPageName.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutServiceProjectItem;
import com.telvevio.dhcontrol.proxy.ResidentProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.common.NumberPickerDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.ServiceRecordAdapter;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@ActivityInject(contentViewId = R.layout.activity_service_record,
                toolbarIndicator = R.mipmap.title_bar_back_icon,
                toolbarTitle = R.string.service_record_list_title)
public class ServiceRecordActivity extends BaseActivity implements ZrcListView.OnItemClickListener, View.OnClickListener
{
    /**
     * Logger used for the listener and item-click traces below.
     */
    private Dog dog = Dog.getDog("doctorapp", ServiceRecordActivity.class);
    private OutPeopleInfo mOutPeopleInfo;
    private TextView mYearView;
    private ImageView mLeftView;
    private ImageView mRightView;
    /**
     * Analytics page name, passed to onPageStart in onResumeView and to onPageEnd in onPause.
     */
    private final String mPageName = "/Home/Health/ServiceRecode";
    /**
     * Replaced in initView by the device's current year, and sent to the server as a string with
     * each request.
     */
    private int mYear = 2018;

    /**
     * Created lazily in onResumeView, shown at the start of each request and dismissed in both
     * callbacks.
     */
    CommProgressDialog progressDialog = null;

    ZrcListView mListView;
    RelativeLayout nullRl;
    RelativeLayout errNetworkRl;
    RelativeLayout errPageRl;
    ServiceRecordAdapter serviceRecordAdapter;
    Handler handler;

    /**
     * One-based page number; the value 1 means a fresh list, so the success callback clears old
     * rows first.
     */
    int curPageIndex = 1;

    @Override
    protected void initView()
    {
        // Configures the analytics library before page tracking starts in onResumeView.
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);

        nullRl = (RelativeLayout)findViewById(R.id.list_null_rl_id);
        errNetworkRl = (RelativeLayout)findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout)findViewById(R.id.err_page_rl);

        mListView = (ZrcListView)findViewById(R.id.service_record_list_id);
        // The custom header drives the pull-to-refresh indicator and the footer drives load-more.
        CustomZrcHeader CustomZrcHeader = new CustomZrcHeader(mContext);
        mListView.setHeadable(CustomZrcHeader);
        CustomZrcFooter loadMoreFooterView = new CustomZrcFooter(mContext);
        mListView.setFootable(loadMoreFooterView);
        LinearLayout llDate = (LinearLayout)findViewById(R.id.fragment_blood_date_ll);
        mYearView = (TextView)findViewById(R.id.fragment_blood_date_label);
        mLeftView = (ImageView)findViewById(R.id.fragment_blood_date_turn_left);
        mRightView = (ImageView)findViewById(R.id.fragment_blood_date_turn_right);
        llDate.setBackgroundResource(R.color.colorTransparent);
        // The label starts at the current year, e.g. a clock in year Y shows Y followed by 年.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        mYear = calendar.get(Calendar.YEAR);
        mYearView.setText(mYear + "年");

        // Created here, so it is bound to this thread's looper; it is used to post list-state
        // changes after adapter updates.
        handler = new Handler(); // 用于更新listview
    }

    @Override
    protected void initListener()
    {
        mLeftView.setOnClickListener(this);
        mRightView.setOnClickListener(this);
        mYearView.setOnClickListener(this);
        mListView.setOnItemClickListener(this);
        // A pull-to-refresh always restarts at page 1, which makes the success callback replace
        // the rows rather than append.
        mListView.setOnRefreshStartListener(() ->
        {
            dog.i("setOnRefreshStartListener-onStart");
            curPageIndex = 1;
            getServiceRecordNew(curPageIndex);
        });
        // The page is advanced before the request is made and is left advanced if the request
        // fails.
        mListView.setOnLoadMoreStartListener(() ->
        {
            dog.i("setOnLoadMoreStartListener-onStart");
            curPageIndex += 1;
            getServiceRecordNew(curPageIndex);
        });
        // Turns on the load-more footer at start, so scrolling to the end can request the next
        // page.
        mListView.startLoadMore();

    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        // The person is read only when the bundle holds this key; without it, getServiceRecordNew
        // returns early and no rows load.
        if (savedInstanceState.containsKey("out_people_info_key"))
        {
            mOutPeopleInfo = (OutPeopleInfo)savedInstanceState.getSerializable("out_people_info_key");
        }
        // A non-empty adapter is reattached with its rows; otherwise a new empty one is made for
        // this activity.
        if ((serviceRecordAdapter == null) || (serviceRecordAdapter.getCount() == 0))
        {
            serviceRecordAdapter = new ServiceRecordAdapter(ServiceRecordActivity.this);
            mListView.setAdapter(serviceRecordAdapter);
        }
        else
        {
            mListView.setAdapter(serviceRecordAdapter);
        }
        serviceRecordAdapter.notifyDataSetChanged();
        // With hasMore false, both indicators stop at once until the first response arrives.
        finishLoad(false);
    }

    /**
     * Returns without any request when the person or its id is null; otherwise shows the dialog
     * and asks ResidentProxy for the given page of the selected year.
     */
    private void getServiceRecordNew(int page)
    {
        ResidentProxy mResidentProxy = ResidentProxy.getInstance(mContext);
        if ((mOutPeopleInfo==null)  || (mOutPeopleInfo.getId()==null)){
            return;
        }
        progressDialog.show();
        mResidentProxy.getServiceRecordNew(page, mOutPeopleInfo.getId(), 2, "" + mYear, new ResultPageListCallback<OutServiceProjectItem>()
        {

            @Override
            public void onFail(int code, String err, String... errDetail)
            {
                // If either error view is null, the callback returns before the dialog is
                // dismissed and the indicators are reset.
                if ((errNetworkRl==null ) || (errPageRl == null)){
                    return;
                }
                progressDialog.dismiss();
                mListView.setRefreshSuccess();
                mListView.stopLoadMore();
                // A fail callback with code 200 is shown as the empty-list state rather than as an
                // error.
                if (code == 200)
                {
                     nullRl.setVisibility(View.VISIBLE);
                     errNetworkRl.setVisibility(View.GONE);
                     errPageRl.setVisibility(View.GONE);
                }
                else if ((code == 1) || (code == 2)
                         || (code == 3) || (code == 4))
                {
                    if (curPageIndex == 1)
                    {
                         errNetworkRl.setVisibility(View.VISIBLE);
                         errPageRl.setVisibility(View.GONE);
                         nullRl.setVisibility(View.GONE);

                    }
                    else
                    {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                    }
                }
                else
                {
                    // Any other code shows the page-error view on page 1, or only a toast on later
                    // pages.
                    if (curPageIndex == 1)
                    {
                         errNetworkRl.setVisibility(View.GONE);
                         errPageRl.setVisibility(View.VISIBLE);
                         nullRl.setVisibility(View.GONE);
                    }
                    else{
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
                    }
                }

            }

            @Override
            public void onResultPageListSuccess(int currentPage, int totalCount, int pageSize, int totalPage,
                                                List<OutServiceProjectItem> result)
            {
                if ((errNetworkRl==null ) || (errPageRl == null)){
                    return;
                }
                progressDialog.dismiss();
                // Page 1 clears the old rows, scrolls to the top and hides all three state views;
                // later pages go straight to refreshData and append.
                if (curPageIndex == 1){
                    serviceRecordAdapter.clearData();
                    mListView.setSelection(0);
                     errNetworkRl.setVisibility(View.GONE);
                     errPageRl.setVisibility(View.GONE);
                     nullRl.setVisibility(View.GONE);
                }
                serviceRecordAdapter.refreshData(result);
                serviceRecordAdapter.notifyDataSetChanged();
                // Posted so the footer and header changes run on a later looper pass, after the
                // adapter change above.
                handler.post(() ->
                {
                    // Load-more stays on only when a full page came back and the server's
                    // currentPage differs from curPageIndex. For example, with pageSize 10, 10
                    // rows, currentPage 2 and curPageIndex 1, it stays on; with 7 rows, or with
                    // currentPage equal to curPageIndex, the footer stops.
                    if ((result.size() >= pageSize)&& (curPageIndex !=currentPage) )
                    {
                        mListView.startLoadMore();
                        mListView.setLoadMoreSuccess();
                    }
                    else
                    {
                        mListView.stopLoadMore();
                    }
                    mListView.setRefreshSuccess();
                });

            }

        });
    }

    /**
     * With hasMore true, both indicators are marked successful on a posted pass; with false,
     * refresh ends and load-more is stopped immediately.
     */
    private void finishLoad(boolean hasMore)
    {
        if (hasMore)
        {
            handler.post(() ->
            {
                mListView.setLoadMoreSuccess();
                mListView.setRefreshSuccess();
            });
        }
        else
        {
            mListView.setRefreshSuccess();
            mListView.stopLoadMore();
        }
    }

    @Override
    public void onPause()
    {
        super.onPause();
        // Closes the page timing opened by onPageStart in onResumeView.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResumeView()
    {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
        // Loads only while the adapter is empty, so returning from a form screen keeps the current
        // rows without a new request.
        if (serviceRecordAdapter.getCount() == 0)
        {             if (progressDialog == null) {
                progressDialog = new CommProgressDialog(mContext);
            }
            // Cancelling the progress dialog also finishes the activity.
            progressDialog.setOnCancelListener(dialog -> {
                progressDialog.dismiss();
                finish();
            });
            // Posted so the first request runs after the current resume work, with the dialog
            // already set up.
            new Handler().post(() -> {
                curPageIndex = 1;
                getServiceRecordNew(curPageIndex);
            });
        }

    }

    @Override
    public void onClick(View v)
    {
        // When StaticMethod.enableClick returns false, the click is ignored.
        if (!StaticMethod.enableClick())
        {
            return;
        }
        switch (v.getId())
        {
            case R.id.fragment_blood_date_label:
                yearPickerDialog();
                break;
            // Moves back one year with no lower bound, empties the list at once and reloads page
            // 1.
            case R.id.fragment_blood_date_turn_left:
                mYear--;
                curPageIndex = 1;
                mYearView.setText(mYear + "年");
                serviceRecordAdapter.clearData();
                serviceRecordAdapter.notifyDataSetChanged();
                getServiceRecordNew(curPageIndex);
                break;
            case R.id.fragment_blood_date_turn_right:
                // The next year goes through showErrorToast, which either rejects it with a toast
                // or applies it.
                showErrorToast( mYear+1);
                break;
            default:
                break;
        }
    }

    /**
     * 日期选择弹框
     */
    private void yearPickerDialog()
    {
        // Only the first picker value is used, as the year, within 1990 to the current year. The
        // second column is hidden.
        new NumberPickerDialog.Builder(mContext, (hour, minute) -> showErrorToast(hour)).setHour(mYear)
                .setHourMin(1990)
                .setHourMax(Math.max(2020, Calendar.getInstance().get(Calendar.YEAR)))
                .setMinuteShow(false)
                .setNegativeButton(R.string.workspace_item_person_setting_version_confirm, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel, (dialog, which) -> dialog.dismiss())
                .create().show();
    }

    /**
     * Despite its name, this method applies the year when the check passes: it updates the label,
     * clears the list and reloads page 1.
     */
    private void showErrorToast(int year)
    {
        // The year is rejected when StaticMethod.compareDateWithThisYear returns a negative value
        // for its decimal string.
        if (StaticMethod.compareDateWithThisYear(String.format("%d", year)) < 0)
        {
            ToastUtil.showShortToast(this, R.string.toast_blood_year_err);
        }
        else
        {
            mYear = year;
            mYearView.setText(mYear + "年");
            serviceRecordAdapter.clearData();
            serviceRecordAdapter.notifyDataSetChanged();
            curPageIndex = 1;
            getServiceRecordNew(curPageIndex);
        }
    }

    @Override
    public void onItemClick(ZrcListView parent, View view, int position, long id)
    {
        dog.i("onItemClick:" + position);
        if (!StaticMethod.enableClick())
        {
            return;
        }
        // Rows without an item or without a form id do nothing when tapped.
        OutServiceProjectItem outServiceProjectItem = serviceRecordAdapter.getItem(position);
        if ((outServiceProjectItem == null) || TextUtils.isEmpty(outServiceProjectItem.getFormId()))
        {
            return;
        }

        // Each of the four form-type codes opens its own activity with the same extras and "edit"
        // type; any other code does nothing.
        if ("fft_02".equals(outServiceProjectItem.getFollowFormType()))
        {

            //服务项目打开跟踪表--糖尿病
            if((outServiceProjectItem.getId() == null) || (mOutPeopleInfo.getId()==null)){
                return;
            }
            Intent intent2 = new Intent(mContext, FollowTableTnbActivity.class);
            // Concatenating with an empty string turns these values into strings; a null activity
            // id becomes the text "null".
            intent2.putExtra("id", "" + outServiceProjectItem.getFormId());
            intent2.putExtra("activityId", "" + outServiceProjectItem.getActivityId());
            intent2.putExtra("name", mOutPeopleInfo.getName());
            intent2.putExtra("idCard", mOutPeopleInfo.getIdCard());
            intent2.putExtra("sex", mOutPeopleInfo.getSex());
            intent2
                    .putExtra("peopleId", ""+mOutPeopleInfo.getId());
            // The target screen receives the fixed mode "edit" for an existing form.
            intent2.putExtra("type","edit");
            startActivity(intent2);
        }
        else if ("fft_01".equals(outServiceProjectItem.getFollowFormType()))
        {

            // Same extras as the branch above, but without the id checks.
            Intent intent2 = new Intent(mContext, FollowTableGxyActivity.class);
            intent2.putExtra("id", "" + outServiceProjectItem.getFormId());
            intent2.putExtra("activityId", "" + outServiceProjectItem.getActivityId());
            intent2.putExtra("name", mOutPeopleInfo.getName());
            intent2.putExtra("idCard", mOutPeopleInfo.getIdCard());
            intent2.putExtra("sex", mOutPeopleInfo.getSex());
            intent2
                    .putExtra("peopleId", ""+mOutPeopleInfo.getId());
            intent2.putExtra("type","edit");
            startActivity(intent2);
        } else if ("fft_03".equals(outServiceProjectItem.getFollowFormType())) {
            //跳转老年跟踪表
            Intent intent2 = new Intent(mContext, FollowTableOldActivity.class);
            // Same extras again, sent to the screen for this form type.
            intent2.putExtra("id", "" + outServiceProjectItem.getFormId());
            intent2.putExtra("activityId", "" + outServiceProjectItem.getActivityId());
            intent2.putExtra("name", mOutPeopleInfo.getName());
            intent2.putExtra("idCard", mOutPeopleInfo.getIdCard());
            intent2.putExtra("sex", mOutPeopleInfo.getSex());
            intent2
                    .putExtra("peopleId", ""+mOutPeopleInfo.getId());
            intent2.putExtra("type","edit");
            startActivity(intent2);
        } else if ("fft_04".equals(outServiceProjectItem.getFollowFormType())){
            //跳转中医跟踪表
            Intent intent2 = new Intent(mContext, ChineseMedicineResultAllActivity.class);
            // Same extras again, sent to the screen for this form type.
            intent2.putExtra("id", "" + outServiceProjectItem.getFormId());
            intent2.putExtra("activityId", "" + outServiceProjectItem.getActivityId());
            intent2.putExtra("name", mOutPeopleInfo.getName());
            intent2.putExtra("idCard", mOutPeopleInfo.getIdCard());
            intent2.putExtra("sex", mOutPeopleInfo.getSex());
            intent2
                    .putExtra("peopleId", ""+mOutPeopleInfo.getId());
            intent2.putExtra("type","edit");
            startActivity(intent2);
        }
    }

}
