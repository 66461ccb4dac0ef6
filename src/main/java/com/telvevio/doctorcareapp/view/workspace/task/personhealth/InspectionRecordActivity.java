/*
 * Shows one patient's test records as a pull-to-refresh list, filtered by a horizontal strip of
 * indicator radio buttons. initData reads the patient and an optional newline-separated list of
 * device result ids from the bundle it is given. With ids it looks those results up and then
 * either opens the IPOCT tab or starts the bind dialog; otherwise it loads the recent records. A
 * tab click goes through radioListener to changeRadioGroupCheckId, which maps the button id to
 * mType and calls getTypeSupplementary (paged) or, when mType is null, getRecentSupplementary
 * (unpaged). Both request paths share curPageIndex, rbClickAble, the adapter and the three error
 * overlays, and rbClickAble is cleared before each request and set again in its callbacks.
 */
package com.telvevio.doctorcareapp.view.workspace.task.personhealth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutPoctData;
import com.telvevio.dhcontrol.model.OutTestRecord;
import com.telvevio.dhcontrol.proxy.PoctProxy;
import com.telvevio.dhcontrol.proxy.SupplementaryProxy;
import com.telvevio.dhcontrol.proxy.SupplementaryProxy.SupplementaryTypeEnum;
import com.telvevio.dhcontrol.utils.ListErrorType;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.CustomZrcFooter;
import com.telvevio.doctorcareapp.common.CustomZrcHeader;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.ipoct.IPoctBindDialogActivity;
import com.telvevio.doctorcareapp.view.workspace.task.personhealth.adapter.InspectionRecordAdapter;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.telvevio.dhcontrol.proxy.SupplementaryProxy.SupplementaryTypeEnum.*;

/**
 * 类描述：检验记录页面
 * 备注消息：流程说明：当页面启动后会先发一个获取最近检验结果的请求，只有当点击了相关的tab时，才会请求该tab下对应类型的数据。
 */
@ActivityInject(
        contentViewId = R.layout.activity_inspection_record,
        toolbarTitle = R.string.inspection_record_my,
        toolbarIndicator = R.mipmap.title_bar_back_icon
)
public class InspectionRecordActivity extends BaseActivity {
    /**从外部设备跳转到ipoct绑定界面请求码*/
    private static final int BIND_POCT_REQUEST_CODE = 99;
    /**
     * Logger for the request callbacks; each success or failure is logged with its error code and
     * message.
     */
    final Dog dog = Dog.getDog("doctorapp", InspectionRecordActivity.class);
    /**
     * Page name passed to the analytics page start and end calls in onResumeView and onPause,
     * which must use the same name to pair up.
     */
    private final String mPageName = "/Home/Health/InspectionRecord";
    /**
     * errNetworkRl, errPageRl and nullRl are mutually exclusive overlays: setErrorType hides all
     * three before showing at most one, and every new tab load hides them first.
     */
    RelativeLayout errNetworkRl;
    RelativeLayout errPageRl;
    RelativeLayout nullRl;
    private TextView nullTv;
    ZrcListView mListView;
    /**
     * Created in initView; the list's load-state updates are posted through it so they run as a
     * later message on the thread that created it.
     */
    Handler handler;
    InspectionRecordAdapter mAdapter;

    //指标RadioGroup
    private RadioGroup mIndexRadioGroup;
    private HorizontalScrollView mScrollView;

    /**
     * Patient whose records are shown; peopleId is re-read from it before every request and stays
     * null if it was never set.
     */
    private OutPeopleInfo mOutPeopleInfo;
    private String peopleId = null;
    /**
     * 当前显示的页面下标
     */
    int curPageIndex = 1;
    /**
     * Created only in initData when a patient id is present; every tab switch and the IPOCT jump
     * call show() on it.
     */
    CommProgressDialog progressDialog = null;
    /**
     * Screen width in pixels, split into thirds by radioListener to decide whether the tab strip
     * should scroll.
     */
    private int width;
    /**当前检验记录的类型：默认是null，表示最近（近期）检验记录，当点击了检验记录中的各项目时，再赋相应的值，再发起相应的项目数据请求*/
    private SupplementaryProxy.SupplementaryTypeEnum mType = null;
    /**上一次选中的指标类型id*/
    private int lastSelectIndex = 0;
    /**请求返回前禁止切换指标*/
    boolean rbClickAble = false;
    /**最近检验记录的类型标识*/
    private final String RECENT_TYPE = "recent";

    /**
     * Finds the views, fits the list with refresh and load-more indicators and wires both gestures
     * to the request matching the current tab.
     */
    @Override
    protected void initView() {
        //友盟统计的公共接口 设置场景类型 初始化配置
        MobclickAgent.setDebugMode(true);
        // Automatic activity timing is turned off, so page timing relies only on the manual page
        // start and end calls in onResumeView and onPause.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // Screen width in pixels; for example 1080 gives thirds at 360 and 720 for the scroll test
        // in radioListener.
        width = wm.getDefaultDisplay().getWidth();

        errNetworkRl = (RelativeLayout) findViewById(R.id.err_network_rl);
        errPageRl = (RelativeLayout) findViewById(R.id.err_page_rl);
        nullRl = (RelativeLayout) findViewById(R.id.list_null_rl_id);
        nullTv = (TextView) findViewById(R.id.list_null_tv_id);
        mListView = (ZrcListView) findViewById(R.id.content_inspection_record_list_id);
        mScrollView = (HorizontalScrollView) findViewById(R.id.inspection_record_sv);

        mIndexRadioGroup = (RadioGroup) findViewById(R.id.inspection_record_index_group);


        // 设置下拉刷新的样式（可选，但如果没有Header则无法下拉刷新）
        CustomZrcHeader headerView = new CustomZrcHeader(mContext);
        // Without a header the list cannot be pulled to refresh.
        mListView.setHeadable(headerView);
        // 设置加载更多的样式（可选）
        CustomZrcFooter footerView = new CustomZrcFooter(mContext);
        mListView.setFootable(footerView);

        handler = new Handler();

        // An existing adapter is kept, so rebinding it to the list does not drop loaded rows.
        if (null == mAdapter) {
            mAdapter = new InspectionRecordAdapter(mContext);
        }
        mListView.setAdapter(mAdapter);

        // 下拉刷新事件回调
        mListView.setOnRefreshStartListener(() -> {
            // A typed tab refreshes from page 1. The recent tab has no pages, so it simply
            // reloads. Either way the tabs are locked until the response.
            if (null != mType) {
                curPageIndex = 1;
                rbClickAble = false;
                getTypeSupplementary(curPageIndex, mType);
            } else {
                rbClickAble = false;
                getRecentSupplementary();
            }
        });

        // 加载更多事件回调
        mListView.setOnLoadMoreStartListener(() -> {
            // Load-more works only on typed tabs. On the recent tab the gesture starts no request,
            // and getRecentSupplementary has already stopped load-more.
            if (null != mType) {
                curPageIndex++;
                rbClickAble = false;
                getTypeSupplementary(curPageIndex, mType);
            }
        });

    }

    @Override
    protected void initListener() {
        // Each child gets its own click listener instead of a group change listener. A rejected
        // click is undone by re-checking lastSelectIndex, and the group must have at least one
        // child for getChildAt(0).
        int childCount = mIndexRadioGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            mIndexRadioGroup.getChildAt(i).setOnClickListener(radioListener);
        }
        //以第一个指标作为初始选中项
        lastSelectIndex = mIndexRadioGroup.getChildAt(0).getId();
    }

    /**
     * 指标点击事件
     */
    private final View.OnClickListener radioListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Two gates: StaticMethod.enableClick() and rbClickAble. If either fails, the previous
            // button is checked again, which undoes the check the radio button gave itself on
            // click.
            if (!StaticMethod.enableClick()) {
                mIndexRadioGroup.check(lastSelectIndex);
                return;
            }
            if (!rbClickAble) {
                mIndexRadioGroup.check(lastSelectIndex);
                return;
            }
            // If the button's center lies in the left third of the screen, the strip scrolls left
            // by one button width; in the right third, it scrolls right, clamped to 0 and the
            // group width. With width 1080 and a 200px button at x=650, the center is 750, which
            // is over 720, so it scrolls right by 200.
            int[] loc = new int[2];
            v.getLocationOnScreen(loc);

            if ((loc[0] + v.getWidth() / 2) < (width / 3)) {
                int x = mScrollView.getScrollX() - v.getWidth();
                if (x < 0) {
                    x = 0;
                } else if (x > mIndexRadioGroup.getWidth()) {
                    x = mIndexRadioGroup.getWidth();
                }
                mScrollView.smoothScrollTo(x, 0);
            } else if ((loc[0] + v.getWidth() / 2) > (2 * width / 3)) {
                int x = mScrollView.getScrollX() + v.getWidth();
                if (x < 0) {
                    x = 0;
                } else if (x > mIndexRadioGroup.getWidth()) {
                    x = mIndexRadioGroup.getWidth();
                }
                mScrollView.smoothScrollTo(x, 0);
            }
            // Only a button that ends up checked starts a load.
            if (((RadioButton) v).isChecked()) {
                changeRadioGroupCheckId(v.getId());
            }
        }
    };

    /**
     * 改变RadioGroup选择的id，并发起相应类型的请求
     *
     * @param id
     */
    private void changeRadioGroupCheckId(int id) {
        // Maps the clicked button id to a record type; the recent button sets null, and an id not
        // listed leaves mType unchanged.
        switch (id) {
            //近期结果
            case R.id.inspection_record_recent_results_btn:
                mType = null;
                break;
            //血氧
            case R.id.inspection_record_blood_oxygen_btn:
                mType = TEST_BLOODOXYGEN;
                break;
            //血压
            case R.id.inspection_record_blood_pressure_btn:
                mType = TEST_BLOODPRESSURE;
                break;
            //血糖
            case R.id.inspection_record_blood_sugar_btn:
                mType = TEST_BLOODSUGAR;
                break;
            //体温
            case R.id.inspection_record_temperature_btn:
                mType = TEST_BODYTEMPERATURE;
                break;
            //胆固醇
            case R.id.inspection_record_cholesterol_btn:
                mType = TEST_CHOLESTEROL;
                break;
            //血脂
            case R.id.inspection_record_blood_lipid_btn:
                mType = TEST_BLOODLIPID;
                break;
            //尿大常规
            case R.id.inspection_record_urine_routine_btn:
                mType = TEST_ROUTINEURINE;
                break;
            //血红蛋白
            case R.id.inspection_record_hemoglobin_btn:
                mType = TEST_HEMOGLOBIN;
                break;
            //尿酸
            case R.id.inspection_record_uric_acid_btn:
                mType = TEST_URICACID;
                break;
            //动脉硬化
            case R.id.inspection_record_arteriosclerosis_btn:
                mType = TEST_ARTERIOSCLEROSIS;
                break;
            //肺功能
            case R.id.inspection_record_lung_btn:
                mType = TEST_LUNG;
                break;
            //脂肪仪
            case R.id.inspection_record_fat_btn:
                mType = TEST_FAT;
                break;
            //心电
            case R.id.inspection_record_ecg_btn:
                mType = TEST_ECG;
                break;
            //健康评估
            case R.id.inspection_record_health_btn:
                mType = TEST_BMI;
                break;
            //ipoct
            case R.id.inspection_record_ipoct_btn:
                mType = TEST_IPOCT;
                break;
        }
        //防止重复点击相同的RadioButton
        if (lastSelectIndex == id) {
            return;
        }
        // Resets the view for the new tab before requesting: shows the dialog, locks the tabs,
        // records the id, goes back to page 1, empties the list, scrolls to top and hides the
        // overlays.
        if (mListView != null && mAdapter != null) {
            progressDialog.show();
            rbClickAble = false;
            mIndexRadioGroup.check(id);
            lastSelectIndex = id;
            //切换指标类型后重新设置当前显示的页码
            curPageIndex = 1;
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
            mListView.setSelection(0);
            errNetworkRl.setVisibility(View.GONE);
            errPageRl.setVisibility(View.GONE);
            nullRl.setVisibility(View.GONE);
            if (null != mType) {
                getTypeSupplementary(curPageIndex, mType);
            } else {
                getRecentSupplementary();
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
    public void onResumeView() {
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null && savedInstanceState.containsKey("out_people_info_key")) {
            mOutPeopleInfo = (OutPeopleInfo) savedInstanceState.getSerializable("out_people_info_key");
            if (mOutPeopleInfo != null) {
                peopleId = mOutPeopleInfo.getId();
                if (peopleId != null) {
                    if (progressDialog == null) {
                        progressDialog = new CommProgressDialog(mContext);
                    }
                    progressDialog.show();
                    // Cancelling the loading dialog closes the whole activity.
                    progressDialog.setOnCancelListener(dialog -> {
                        progressDialog.dismiss();
                        InspectionRecordActivity.this.finish();
                    });

                    final Handler handler = new Handler();
                    //检查外部设备传来结果，如果有则获取相关结果数据
                    String result = savedInstanceState.getString("result");
                    if (!TextUtils.isEmpty(result)) {
                        List<String> ids = new ArrayList<>(Arrays.asList(result.split("\n")));
                        getPoctDataByIds(ids);
                    } else {
                        // The recent load is posted, so it starts after initData has returned.
                        handler.post(() -> getRecentSupplementary());
                    }
                }
            }
        }
    }

    /**
     * 根据结果id集合获取相关结果
     *
     * @param ids 结果id集合
     */
    private void getPoctDataByIds(final List<String> ids) {
        // Looks up device results by id. On failure, code 200 opens the bind dialog with only the
        // ids, codes 1 to 4 show the network toast and any other code shows a generic toast. Every
        // failure also loads the recent records.
        PoctProxy.getInstance(mContext).getIpoctResults(ids, new ResultListCallback<OutPoctData>() {
            @Override
            public void onFail(int errorCode, String message, String... args) {
                dog.i("onGetPoctDataFail:" + errorCode + message);
                if (errorCode == 200) {
                    //根据提起获取不到结果，跳转到绑定界面
                    toIpoctBindDialog(null, ids);
                } else if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4) {
                    ToastUtil.showShortToast(mContext, R.string.exception_network_disconnect_tips);
                } else {
                    ToastUtil.showShortToast(mContext, "获取数据失败");
                }
                //发起检验记录的网络请求
                getRecentSupplementary();
            }

            @Override
            public void onResultListSuccess(List<OutPoctData> list) {
                //查询到poct结果的病人id集合,有可能会有多个id
                ArrayList<String> peopleIds = new ArrayList<>();
                //总共能取到id的结果数
                int count = 0;
                //从获取的数据中去除病人id均为空的情况
                for (OutPoctData poctData : list) {
                    String id = poctData.getPeopleId();
                    if (!TextUtils.isEmpty(id)) {
                        ++count;
                        if (!peopleIds.contains(id)) {
                            peopleIds.add(id);
                        }
                    }
                }
                //获取到有效的id，并且只有一个，再判断这个id和需要绑定到的病人id是否相同，如果相同，则说明已经绑定过，无需再绑定
                //相同是指所有的结果取出的id都和要绑定到的病人id一样
                if (peopleIds.size() > 0 && peopleIds.size() == 1 && peopleIds.get(0).equals(mOutPeopleInfo.getId())
                        && count == ids.size()) {
                    ToastUtil.showShortToast(mContext, "本次检验结果已上传");
                    toIpoctTab();
                } else {
                    //返回的非空结果中的病人id是同一个且不为空，其他情况跳转到选择绑定界面
                    toIpoctBindDialog(list, ids);
                }
            }
        });
    }

    /**
     * 跳转IPOCT绑定对话框
     *
     * @param poctDataList 获取到的结果集
     */
    private void toIpoctBindDialog(List<OutPoctData> poctDataList, List<String> ids) {
        // Packs the fetched results, if any, the requested ids and the patient into the bundle for
        // the bind dialog; its answer returns through onActivityResult with
        // BIND_POCT_REQUEST_CODE.
        Bundle bundle = new Bundle();
        //poct数据集不为空则添加
        if (poctDataList != null) {
            bundle.putParcelableArrayList("poctData", new ArrayList<>(poctDataList));
        }
        //若提起id集合不为空则添加
        if (ids != null) {
            bundle.putStringArrayList("bindIds", new ArrayList<>(ids));
        }
        //添加病人信息
        bundle.putSerializable("out_people_info_key", mOutPeopleInfo);
        startActivityForResult(new Intent(InspectionRecordActivity.this, IPoctBindDialogActivity.class).putExtras(bundle), BIND_POCT_REQUEST_CODE);
    }

    /**
     * 获取某一项目的检验数据
     */
    private void getTypeSupplementary(int page, SupplementaryTypeEnum type) {
        // Requests one page of records of the given type for the current patient. On success, page
        // 1 replaces the list and later pages are passed to the adapter without clearing it.
        if (null != mOutPeopleInfo) {
            peopleId = mOutPeopleInfo.getId();
        }
        SupplementaryProxy.getInstance(mContext).getSupplementaryData(page, peopleId, type, new ResultPageListCallback<OutTestRecord>() {
            @Override
            public void onResultPageListSuccess(int totalPage, int totalResult, int showResult,
                                                int curPage, List<OutTestRecord> list) {
                dog.i("onGetSupplementaryDataSuccess:" + "totalPage:" + totalPage + " totalResult:" + totalResult
                        + " showResult:" + showResult + " curPage:" + curPage + " list:" + list);
                // If the overlay views are not set, the response is dropped without touching any
                // state.
                if (null == errNetworkRl || null == errPageRl) {
                    return;
                }
                rbClickAble = true;
                // Only page 1 dismisses the dialog, hides the overlays and clears earlier rows.
                if (curPageIndex == 1) {
                    progressDialog.dismiss();
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                    nullRl.setVisibility(View.GONE);

                    mAdapter.clearData();
                }
                mAdapter.refreshData(list);
                mAdapter.notifyDataSetChanged();

                // 刷新完毕
                handler.post(() -> {
                    // A page shorter than showResult, or reaching totalPage, stops load-more;
                    // otherwise load-more is re-enabled. For example, showResult 10, 10 items,
                    // totalPage 3 and curPageIndex 2 keeps load-more; at curPageIndex 3 it stops.
                    if (list.size() < showResult) {
                        mListView.stopLoadMore();
                    } else {
                        if (curPageIndex == totalPage) {
                            mListView.stopLoadMore();
                        } else {
                            mListView.startLoadMore(); // 开启LoadingMore功能
                            mListView.setLoadMoreSuccess();
                        }
                    }
                    mListView.setRefreshSuccess();
                });
            }

            @Override
            public void onFail(int errorCode, String message, String... args) {
                dog.i("onGetSupplementaryDataFail:" + errorCode + message);
                if (null == errNetworkRl || null == errPageRl) {
                    return;
                }
                // The overlays replace the list only when page 1 failed and the adapter is empty.
                // Otherwise a toast appears and the loaded rows stay: code 200 shows the empty
                // view, 1 to 4 the network view, and any other code the page view.
                finishLoad(false);
                rbClickAble = true;
                progressDialog.dismiss();
                if (errorCode == 200) {
                    if (curPageIndex == 1 && 0 == mAdapter.getCount()) {
                        setErrorType(ListErrorType.LIST_NULL, "");
                    }
                } else if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4) {
                    if (curPageIndex == 1 && 0 == mAdapter.getCount()) {
                        setErrorType(ListErrorType.NETWORK, "");
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_fail);
                    }
                } else {
                    if (curPageIndex == 1 && 0 == mAdapter.getCount()) {
                        setErrorType(ListErrorType.PAGE, "");
                    } else {
                        ToastUtil.showShortToast(getApplicationContext(), R.string.toast_connect_net_fail);
                    }
                }
            }
        });
    }

    /**
     * 获取最近检验记录
     */
    private void getRecentSupplementary() {
        // Loads the recent records, which have no pages, so each success replaces the whole list
        // and stops load-more.
        if (null != mOutPeopleInfo) {
            peopleId = mOutPeopleInfo.getId();
        }
        SupplementaryProxy.getInstance(mContext).getRecentSupplementary(peopleId, new ResultListCallback<OutTestRecord>() {
            @Override
            public void onResultListSuccess(List<OutTestRecord> list) {
                dog.i("onGetRecentSupplementarySuccess:" + list);
                if (null == errNetworkRl || null == errPageRl) {
                    return;
                }
                rbClickAble = true;
                progressDialog.dismiss();
                mAdapter.clearData();
                mAdapter.refreshData(list);
                mAdapter.notifyDataSetChanged();

                // 刷新完毕
                handler.post(() -> {
                    mListView.stopLoadMore();
                    mListView.setRefreshSuccess();
                });
            }

            @Override
            public void onFail(int errorCode, String message, String... args) {
                dog.i("onGetRecentSupplementaryFail:" + errorCode + message);
                if (null == errNetworkRl || null == errPageRl) {
                    return;
                }
                finishLoad(false);
                rbClickAble = true;
                progressDialog.dismiss();
                // Any failure of the recent load shows an overlay, even if rows were shown before;
                // RECENT_TYPE picks the recent-specific empty text.
                if (errorCode == 200) {
                    setErrorType(ListErrorType.LIST_NULL, RECENT_TYPE);
                } else if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4) {
                    setErrorType(ListErrorType.NETWORK, RECENT_TYPE);
                } else {
                    setErrorType(ListErrorType.PAGE, RECENT_TYPE);
                }
            }
        });
    }


    /**
     * With true, load-more and refresh success are posted through the handler; with false, refresh
     * success is set and load-more stopped at once.
     */
    final void finishLoad(boolean isHaveMore) {
        if (isHaveMore) {
            handler.post(() -> {
                mListView.setLoadMoreSuccess();
                mListView.setRefreshSuccess();
            });
        } else {
            mListView.setRefreshSuccess();
            mListView.stopLoadMore();
        }
    }

    /**
     * 设置错误类型
     *
     * @param listErrorType 错误类型
     */
    final void setErrorType(ListErrorType listErrorType, String type) {
        // Hides all three overlays and then shows the one matching the type; null leaves all of
        // them hidden.
        dog.i("setErrorType:" + listErrorType);
        errNetworkRl.setVisibility(View.GONE);
        errPageRl.setVisibility(View.GONE);
        nullRl.setVisibility(View.GONE);
        if (listErrorType != null) {
            switch (listErrorType) {
                //列表为空
                case LIST_NULL:
                    nullRl.setVisibility(View.VISIBLE);
                    if (RECENT_TYPE.equals(type)) {
                        nullTv.setText(R.string.inspection_record_recent_results_null);
                    } else {
                        nullTv.setText(R.string.list_null_txt);
                    }
                    break;
                //页面错误
                case PAGE:
                    errPageRl.setVisibility(View.VISIBLE);
                    break;
                //网络错误
                case NETWORK:
                    errNetworkRl.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (BIND_POCT_REQUEST_CODE == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                //跳转到IPOCT标签页
                toIpoctTab();
            } else {
                //发起检验记录的网络请求
                rbClickAble = false;
                getRecentSupplementary();
            }
        }
    }

    /**
     * 跳转IPOCT标签页
     */
    private void toIpoctTab() {
        // Forces the IPOCT tab with the same reset as changeRadioGroupCheckId, but without the
        // same-tab check, so it always reloads page 1 even when IPOCT is already selected.
        if (mListView != null && mAdapter != null) {
            mType = TEST_IPOCT;
            progressDialog.show();
            rbClickAble = false;
            mIndexRadioGroup.check(R.id.inspection_record_ipoct_btn);
            lastSelectIndex = R.id.inspection_record_ipoct_btn;
            //切换指标类型后重新设置当前显示的页码
            curPageIndex = 1;
            mAdapter.clearData();
            mAdapter.notifyDataSetChanged();
            mListView.setSelection(0);
            errNetworkRl.setVisibility(View.GONE);
            errPageRl.setVisibility(View.GONE);
            nullRl.setVisibility(View.GONE);
            getTypeSupplementary(curPageIndex, mType);
        }
    }
}
