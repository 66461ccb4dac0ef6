/*
 * Shows one person's blood pressure records for a single calendar month, and lets the user move
 * between months with two arrows or a month picker. Creating the view binds the widgets, restores
 * the person id, and calls initData, which sets the current year and then the month. Setting the
 * month updates the label and starts a fetch. Each fetch builds a fresh adapter and asks
 * MachineProxy for the records from the first to the last day of that month; the reply shows
 * either the list or one of three status layouts. mYear and mMonth (1 to 12) are the state shared
 * by the arrows, the picker and pull-to-refresh.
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
import com.telvevio.dhcontrol.model.OutBloodPressureData;
import com.telvevio.dhcontrol.proxy.MachineProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.MonthPickerDialog;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.adapter.BloodPressureDetailAdapter;
import com.telvevio.uilibrary.slidetab.ISlideFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

@SuppressLint("DefaultLocale")
public class BloodPressureDetailFragment extends ISlideFragment {
    /**
     * Joins year, month and day with hyphens and pads month and day to two digits, so month 3 and
     * day 5 become "03" and "05".
     */
    private static final String IN_DATE_FORMAT = "%d-%02d-%02d";

    private final String PEOPLE_ID_KEY = "people_id";
    /**
     * Set by the argument constructor or, when still empty, read back from saved state in
     * defaultView; it is sent with every fetch.
     */
    private String peopleId = "";
    private Unbinder unbinder;
    @BindView(R.id.fragment_blood_recycler_view)
    RecyclerView fragmentBloodRecyclerView;
    @BindView(R.id.fragment_blood_date_label)
    TextView fragmentBloodDateLabel;
    @BindView(R.id.blood_detail_item_time)
    TextView bloodDetailItemTime;
    @BindView(R.id.blood_detail_item_value1)
    TextView bloodDetailItemValue1;
    @BindView(R.id.blood_detail_item_value2)
    TextView bloodDetailItemValue2;
    @BindView(R.id.blood_detail_item_value3)
    TextView bloodDetailItemValue3;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    @BindView(R.id.list_null_rl_id)
    RelativeLayout nullRl;
    @BindView(R.id.fragment_blood_detail_swipe)
    SwipeRefreshLayout swipeRefreshView;

    /**
     * initData overwrites this and mMonth with the current year and month before the first fetch.
     */
    private int mYear = 2016;

    public int getmYear() {
        return mYear;
    }

    private void setmYear(int mYear) {
        this.mYear = mYear;
    }

    private int mMonth = 6;

    public int getmMonth() {
        return mMonth;
    }

    /**
     * Only when the view is bound does this update the label and fetch. The label reads the mYear
     * field, so callers must set the year before calling this. The fetch receives the new month as
     * a parameter, so it does not matter that the field is written last.
     */
    private void setmMonth(int mMonth) {
        if (fragmentBloodDateLabel != null) {
            fragmentBloodDateLabel.setText(String.format("%d年%02d月", this.mYear, mMonth));
            getData(mYear, mMonth);
        }
        this.mMonth = mMonth;
    }

    /**
     * Takes a picked year and month (1 to 12). If StaticMethod.compareDateWithThisMonth returns a
     * negative value for it, a toast appears and nothing changes. Otherwise the year is stored and
     * then the month is applied, which reloads the list.
     */
    private void showErrorToast(int year, int month) {
        if (StaticMethod.compareDateWithThisMonth(String.format("%d-%02d", year, month)) < 0) {
            ToastUtil.showShortToast(Objects.requireNonNull(getContext()), R.string.toast_blood_month_err);
        } else {
            setmYear(year);
            setmMonth(month);
        }
    }

    public BloodPressureDetailFragment() {
    }

    /**
     * Page name reported to MobclickAgent on resume and pause.
     */
    private final String mPageName = "/Home/Health/BloodPressure/Detail";

    @Override
    public void refreshView(String openDateInfo) {

    }

    @SuppressLint("ValidFragment")
    public BloodPressureDetailFragment(CharSequence title, int w, int h, String peopleId) {
        super(title, "", w, h);
        this.peopleId = peopleId;
    }

    @Override
    protected View defaultView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_detail, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Only an empty id is replaced from saved state, so an id passed through the constructor
        // takes precedence.
        if (TextUtils.isEmpty(peopleId) && savedInstanceState != null) {
            peopleId = savedInstanceState.getString(PEOPLE_ID_KEY);
        }
        swipeRefreshView.setColorSchemeResources(R.color.colorDarkGreenPressed, R.color.Indigo_color_teal);
        // Pull-to-refresh reloads the month currently shown.
        swipeRefreshView.setOnRefreshListener(() -> getData(mYear, mMonth));
        // Must run after binding, because it writes to bound views and, through setmMonth, starts
        // the first fetch.
        initData();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onDestroyView() {
        // Clearing unbinder makes any later call skip unbind, which throws once its bindings have
        // been cleared.
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
    }

    @OnClick({R.id.fragment_blood_date_turn_left, R.id.fragment_blood_date_label, R.id.fragment_blood_date_turn_right})
    public void onClick(View view) {
        // Returns early when StaticMethod.enableClick reports false, so that click causes no
        // navigation.
        if (!StaticMethod.enableClick()) return;
        switch (view.getId()) {
            case R.id.fragment_blood_date_turn_left:
                // The year changes before setmMonth so the label and the fetch use it; month 1
                // becomes month 12 of the previous year.
                if (mMonth == 1) {
                    mYear--;
                    setmMonth(12);
                } else {
                    setmMonth(mMonth - 1);
                }
                break;
            case R.id.fragment_blood_date_label:

                // The picker takes a zero-based month, hence mMonth - 1, and day 1; the chosen
                // value comes back through DateSet.
                MonthPickerDialog monthPickerDialog = new MonthPickerDialog(getContext(),DateSet, mYear, mMonth-1, 1);

                monthPickerDialog.show();

                break;
            case R.id.fragment_blood_date_turn_right:

                // A comparison result of zero or less blocks the forward step with a toast. The
                // picker rejects only negative results, so it accepts a month that this arrow will
                // not move past.
                if (StaticMethod.compareDateWithThisMonth(String.format("%d-%02d", mYear, mMonth)) <= 0) {
                    ToastUtil.showShortToast(Objects.requireNonNull(getContext()), R.string.toast_blood_month_err);
                    return;
                } else {
                    // Month 12 rolls over to month 1 of the next year; as with the left arrow, the
                    // year changes before setmMonth reads it.
                    if (mMonth == 12) {
                        mYear++;
                        setmMonth(1);
                    } else {
                        setmMonth(mMonth + 1);
                    }
                }
                break;
        }
    }

    private void initData() {
        // Fills the column headers; the third value column, for pulse, is also made visible.
        bloodDetailItemTime.setText(R.string.fragment_blood_detail_pressure_title1);
        bloodDetailItemValue1.setText(R.string.fragment_blood_detail_pressure_title2);
        bloodDetailItemValue2.setText(R.string.fragment_blood_detail_pressure_title3);
        bloodDetailItemValue3.setText(R.string.fragment_pulse_label);
        bloodDetailItemValue3.setVisibility(View.VISIBLE);
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        // Order matters: setmYear only stores the year, while setmMonth then sets the label and
        // fetches using that stored year.
        setmYear(c.get(Calendar.YEAR));
        setmMonth(c.get(Calendar.MONTH) + 1);
    }

    private void getData(int year, int month) {
        // A new adapter on each call means a reply to an earlier request fills only the adapter
        // that request created, which is no longer attached to the list.
        final BloodPressureDetailAdapter adapter = new BloodPressureDetailAdapter();
        fragmentBloodRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        fragmentBloodRecyclerView.setAdapter(adapter);
        Calendar a = Calendar.getInstance();
        a.set(Calendar.YEAR, year);
        a.set(Calendar.MONTH, month - 1);
        // Day 1 is set so that today's day number cannot push the calendar into the following
        // month, for example day 31 combined with month 2.
        a.set(Calendar.DATE, 1);
        // Last day of the requested month; month 2 in a non-leap year gives 28, so the requested
        // range ends at day 28.
        int maxDays = a.getActualMaximum(Calendar.DATE);
        // The spinner stays on until one of the two callbacks turns it off.
        swipeRefreshView.setRefreshing(true);
        MachineProxy.getInstance(getContext()).getBloodPressureData(peopleId, String.format(IN_DATE_FORMAT, year, month, 1),
                String.format(IN_DATE_FORMAT, year, month, maxDays),
                new ResultListCallback<OutBloodPressureData>() {
                    @Override
                    public void onResultListSuccess(List<OutBloodPressureData> list) {
                        // The reply can arrive after onDestroyView has cleared the bound views, so
                        // a null swipe layout means the reply is dropped.
                        if (swipeRefreshView == null) {
                            return;
                        }
                        swipeRefreshView.setRefreshing(false);
                        // Hides any earlier status layout before the list is replaced with the new
                        // records.
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.GONE);
                        nullRl.setVisibility(View.GONE);
                        adapter.clearData();
                        adapter.refreshData(list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int what, String msg, String... failArray) {
                        if (swipeRefreshView == null) {
                            return;
                        }
                        swipeRefreshView.setRefreshing(false);
                        // Code 200 shows the empty-list layout, codes 1 to 4 show the network
                        // error layout, and any other code shows the page error layout; the other
                        // two layouts are hidden in each case.
                        if (what == 200) {
                            nullRl.setVisibility(View.VISIBLE);
                            errNetworkRl.setVisibility(View.GONE);
                            errPageRl.setVisibility(View.GONE);

                        } else if (what == 1 || what == 2 || what == 3 || what == 4) {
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

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stores the person id so defaultView can restore it when the field comes back empty.
        outState.putString(PEOPLE_ID_KEY, peopleId);
        super.onSaveInstanceState(outState);
    }

    /**
     * 月份选择回调
     */
    private final DatePickerDialog.OnDateSetListener DateSet = (view, year, month, dayOfMonth) -> {

        // DatePickerDialog reports a zero-based month, so one is added before showErrorToast
        // checks and applies the choice. The calendar is used only to read the picked values back
        // out.
        Calendar calendar = Calendar.getInstance();
        calendar.set(year,month,dayOfMonth);
        showErrorToast(calendar.get(Calendar.YEAR),calendar.get(Calendar.MONTH)+1);
    };
}
