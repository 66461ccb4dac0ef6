/*
 * Shows one person's blood sugar readings for a single calendar month in a list, with arrows and a
 * month picker to change the month and a swipe gesture to reload it. defaultView binds the views,
 * restores peopleId from saved state if needed and calls initData, which selects the current
 * month. Every change of month goes through setmMonth, which updates the label and calls getData.
 * getData asks MachineProxy for the readings from the first to the last day of that month, and its
 * callback either fills a new adapter or shows the empty, network-error or page-error layout.
 * mYear and mMonth are state shared by onClick, the picker listener and the refresh listener.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutBloodSugarData;
import com.telvevio.dhcontrol.proxy.MachineProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.MonthPickerDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.adapter.BloodDetailAdapter;
import com.telvevio.uilibrary.slidetab.ISlideFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * 血糖详情
 */
@SuppressLint("DefaultLocale")
public class BloodDetailFragment extends ISlideFragment {
    /**
     * Bundle key under which onSaveInstanceState stores peopleId and defaultView reads it back.
     */
    private static final String PEOPLE_ID_KEY = "people_id";
    /**
     * Year, zero-padded month and zero-padded day: 2016, 2, 29 becomes 2016-02-29. Used for both
     * ends of the query range.
     */
    private static final String IN_DATE_FORMAT = "%d-%02d-%02d";
    /**
     * Page name passed to the analytics page start and end calls in onResume and onPause.
     */
    private final String mPageName = "/Home/Health/BloodSugar/Detail";
    @BindView(R.id.fragment_blood_date_label)
    TextView fragmentBloodDateLabel;
    // 展示血糖详情的recycler view
    @BindView(R.id.fragment_blood_recycler_view)
    RecyclerView fragmentBloodRecyclerView;
    /**
     * Header cells of the list; initData gives them their title texts.
     */
    @BindView(R.id.blood_detail_item_time)
    TextView bloodDetailItemTime;
    @BindView(R.id.blood_detail_item_value1)
    TextView bloodDetailItemValue1;
    @BindView(R.id.blood_detail_item_value2)
    TextView bloodDetailItemValue2;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    /**
     * Made visible only when onFail reports code 200.
     */
    @BindView(R.id.list_null_rl_id)
    RelativeLayout nullRl;
    // 滑动刷新
    @BindView(R.id.fragment_blood_detail_swipe)
    SwipeRefreshLayout swipeRefreshView;
    /**
     * Person whose readings are fetched. It stays empty when the fragment is created through the
     * no-argument constructor, until defaultView restores it from saved state.
     */
    private String peopleId = "";
    /**
     * mMonth is one-based, 1 to 12, and the Calendar calls subtract one from it. initData replaces
     * both initial values with the current year and month before the first fetch.
     */
    private int mYear = 2016;
    private int mMonth = 6;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    private Unbinder unbinder;


    /**
     * Lets the system recreate the fragment; peopleId then comes from the saved Bundle.
     */
    public BloodDetailFragment() {
        super();
    }

    /**
     * 声明一个新的血糖详情页
     */
    @SuppressLint("ValidFragment")
    public BloodDetailFragment(CharSequence resTitle, int position, int pic, String peopleId) {
        super(resTitle, "", position, pic);
        this.peopleId = peopleId;
    }

    public int getmYear() {
        return mYear;
    }

    private void setmYear(int mYear) {
        this.mYear = mYear;
    }

    public int getmMonth() {
        return mMonth;
    }

    /**
     * The label and the fetch read the field mYear together with the new month, so callers must
     * change mYear first. If the view is not bound, only the field changes and nothing is fetched.
     */
    private void setmMonth(int mMonth) {
        if (fragmentBloodDateLabel != null) {
            fragmentBloodDateLabel.setText(String.format("%d年%02d月", mYear, mMonth));
            getData(mYear, mMonth);
        }
        this.mMonth = mMonth;
    }

    @Override
    public void refreshView(String genderStr) {

    }

    @Override
    protected View defaultView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_blood_detail, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        // Falls back to the saved value only when no id came through the constructor, so an id
        // passed in is not overwritten.
        if (TextUtils.isEmpty(peopleId) && savedInstanceState != null) {
            peopleId = savedInstanceState.getString(PEOPLE_ID_KEY);
        }
        // 滑动刷新
        swipeRefreshView.setColorSchemeResources(R.color.colorDarkGreenPressed, R.color.Indigo_color_teal);
        // Reloads the month currently shown, using whatever mYear and mMonth hold at the time of
        // the swipe.
        swipeRefreshView.setOnRefreshListener(() -> {
            getData(mYear, mMonth);
        });
        // Must come after binding, because initData writes to bound views and triggers the first
        // fetch.
        initData();
        return contentView;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Setting unbinder to null afterwards keeps a repeated call from unbinding twice, which
        // would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @OnClick({R.id.fragment_blood_date_turn_left, R.id.fragment_blood_date_label,
            R.id.fragment_blood_date_turn_right})
    public void onClick(View v) {
        // The click is dropped whenever StaticMethod.enableClick returns false.
        if (!StaticMethod.enableClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.fragment_blood_date_turn_left:
                // Stepping back from January wraps to December of the previous year. mYear is
                // lowered first, so setmMonth labels and fetches month 12 of that year.
                if (mMonth == 1) {
                    mYear = mYear - 1;
                    setmMonth(12);
                } else {
                    setmMonth(mMonth - 1);
                }
                break;
            case R.id.fragment_blood_date_label:
                // The picker takes a zero-based month, hence mMonth - 1, and the day is fixed at
                // 1.
                new MonthPickerDialog(getContext(), DateSet, mYear, mMonth - 1, 1).show();
                break;
            case R.id.fragment_blood_date_turn_right:
                // If the helper returns zero or less for the displayed month, a toast is shown and
                // the month stays as it is. Otherwise the month moves forward, and December wraps
                // to January of the next year.
                if (StaticMethod.compareDateWithThisMonth(String.format("%d-%02d", mYear, mMonth)) <= 0) {
                    ToastUtil.showShortToast(Objects.requireNonNull(getContext()), R.string.toast_blood_month_err);
                } else {
                    if (mMonth == 12) {
                        mYear = mYear + 1;
                        setmMonth(1);
                    } else {
                        setmMonth(mMonth + 1);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        bloodDetailItemTime.setText(R.string.fragment_blood_detail_title1);
        bloodDetailItemValue1.setText(R.string.fragment_blood_detail_title2);
        bloodDetailItemValue2.setText(R.string.fragment_blood_detail_title3);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        setmYear(calendar.get(Calendar.YEAR));
        // The year is set before the month because setmMonth reads mYear. Calendar.MONTH is
        // zero-based, so one is added to match mMonth.
        setmMonth(calendar.get(Calendar.MONTH) + 1);
    }

    /**
     * 获取数据
     */
    private void getData(int mYear, int mMonth) {
        // A new adapter is created and attached for every request, so each callback fills only the
        // adapter made for its own request.
        final BloodDetailAdapter adapter = new BloodDetailAdapter();
        fragmentBloodRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fragmentBloodRecyclerView.setAdapter(adapter);
        Calendar calendar = Calendar.getInstance();
        // Sets day 1 of the month, with the month made zero-based; getActualMaximum then gives the
        // month's length. For February 2016 it gives 29, so the range is 2016-02-01 to 2016-02-29.
        calendar.set(mYear, mMonth - 1, 1);
        int lastDay = calendar.getActualMaximum(Calendar.DATE);
        // The spinner is turned on here and turned off in both callback branches.
        swipeRefreshView.setRefreshing(true);
        MachineProxy.getInstance(getContext()).getSugarData(peopleId,
                String.format(IN_DATE_FORMAT, mYear, mMonth, 1),
                String.format(IN_DATE_FORMAT, mYear, mMonth, lastDay),
                new ResultListCallback<OutBloodSugarData>() {
                    @Override
                    public void onResultListSuccess(List<OutBloodSugarData> result) {
                        // After onDestroyView the bound fields are null, so a response that
                        // arrives later is ignored instead of touching released views.
                        if (swipeRefreshView == null) {
                            return;
                        }
                        swipeRefreshView.setRefreshing(false);
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.GONE);
                        nullRl.setVisibility(View.GONE);
                        // The adapter is new for each request, so clearing it removes nothing from
                        // earlier months, and the list then shows exactly result.
                        adapter.clearData();
                        adapter.refreshData(result);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int code, String msg, String... exceptionMsg) {
                        if (swipeRefreshView == null) {
                            return;
                        }
                        swipeRefreshView.setRefreshing(false);
                        // Code 200 is treated as an empty month: only the empty layout is shown,
                        // and the list is left as it was.
                        if (code == 200) {
                            nullRl.setVisibility(View.VISIBLE);
                            errNetworkRl.setVisibility(View.GONE);
                            errPageRl.setVisibility(View.GONE);
                            return;
                        }
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.GONE);
                        nullRl.setVisibility(View.GONE);
                        // All three layouts are hidden first, so exactly one is visible
                        // afterwards. Codes 1 to 4 select the network layout; any other code
                        // selects the page layout.
                        switch (code) {
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                errNetworkRl.setVisibility(View.VISIBLE);
                                break;
                            default:
                                errPageRl.setVisibility(View.VISIBLE);
                                break;
                        }
                    }
                });
    }

    /**
     * datepicker监听
     */
    private final DatePickerDialog.OnDateSetListener DateSet = (view, year, month, day) -> {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month, day);
        int selectedYear = calendar.get(Calendar.YEAR);
        int selectedMonth = calendar.get(Calendar.MONTH) + 1;
        showErrorToast(selectedYear, selectedMonth);
    };

    /**
     * 日期选择时，显示时间选择错误的toast
     */
    private void showErrorToast(int selectedYear, int selectedMonth) {
        // Unlike the right arrow, only a negative result is refused here, so a zero result is
        // accepted and loads that month.
        if (StaticMethod.compareDateWithThisMonth(String.format("%d-%02d", selectedYear, selectedMonth)) < 0) {
            ToastUtil.showShortToast(Objects.requireNonNull(getContext()), R.string.toast_blood_month_err);
        } else {
            mYear = selectedYear;
            setmMonth(selectedMonth);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Saves peopleId so a recreated fragment can restore it in defaultView.
        outState.putString(PEOPLE_ID_KEY, peopleId);
        super.onSaveInstanceState(outState);
    }
}
