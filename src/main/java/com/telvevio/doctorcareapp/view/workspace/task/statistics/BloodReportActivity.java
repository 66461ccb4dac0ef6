/*
 * Shows a blood pressure or blood sugar report for one person over a week or a month, split across
 * four report fragments in a vertical pager. initData reads the report kind and the person from
 * the saved state, builds the fragment set, initialises both periods, then checks the week button
 * so the group's change listener can load the first report. doUpdate disables the period controls,
 * relabels the period and requests the report through MachineProxy; the callback pushes a
 * non-empty result into every fragment or shows the empty frame, then re-enables the controls.
 * Arrow taps, the date pickers and the share panel all go through onClick and the two picker
 * listeners. With no saved state, the kind stays blood pressure and peopleId is null.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutBloodPressureReport;
import com.telvevio.dhcontrol.model.OutBloodSugarReport;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.MachineProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.MonthPickerDialog;
import com.telvevio.doctorcareapp.common.VerticalViewPager;
import com.telvevio.doctorcareapp.info.MonthAndWeekDateInfo;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

@ActivityInject(contentViewId = R.layout.activity_report, toolbarIndicator = R.mipmap.title_bar_back_icon)
@SuppressLint("DefaultLocale")
public class BloodReportActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Created by ButterKnife.bind in initView and released in onDestroy.
     */
    private Unbinder unbinder;
    /**
     * Action of every Intent built in onClick: the share broadcasts and the explicit intent that
     * opens ReportTipActivity.
     */
    public static final String ACTION_NAME = "share_blood_pressure";//分享

    public static final String ACTION_NAME_SHARE_FRIEND= "share_friend";//分享给朋友
    public static final String ACTION_NAME_SHARE_CYCLE = "share_cycle";//分享到朋友圈

    /**
     * Extra key of the share broadcast; its value is ACTION_NAME_SHARE_FRIEND or
     * ACTION_NAME_SHARE_CYCLE.
     */
    public static final String ACTION_NAME_SHARE_TYPE  = "shareType";//分享参数

    public static final int SHARE_FRIEND_CODE = 0;
    public static final int SHARE_CYCLE_CODE = 1;

    /**
     * Used both as the saved-state key read in initData and as the extra passed to
     * ReportTipActivity.
     */
    public static final String IS_FROM_BLOODSUGAR_KEY = "is_from_blood_sugar";
    /**
     * Page name passed to MobclickAgent page start and end, so the two calls must use the same
     * string.
     */
    private final String mPageName = "/Home/Health/Report";
    @BindView(R.id.report_type_select_week)
    RadioButton reportTypeSelectWeek;
    @BindView(R.id.report_type_select_month)
    RadioButton reportTypeSelectMonth;
    @BindView(R.id.report_type_select_group)
    RadioGroup reportTypeSelectGroup;
    @BindView(R.id.fragment_blood_date_label)
    TextView fragmentBloodDateLabel;
    @BindView(R.id.fragment_blood_date_turn_left)
    ImageView fragmentBloodDateTurnLeft;
    @BindView(R.id.fragment_blood_date_turn_right)
    ImageView fragmentBloodDateTurnRight;
    @BindView(R.id.report_viewpager)
    VerticalViewPager reportViewpager;
    @BindView(R.id.share_friend_iv)
    ImageView shareFriendIv;
    @BindView(R.id.share_friend_rl)
    RelativeLayout shareFriendRl;
    @BindView(R.id.share_cycle_iv)
    ImageView shareCycleIv;
    @BindView(R.id.share_cycle_rl)
    RelativeLayout shareCycleRl;
    @BindView(R.id.share_rl)
    RelativeLayout shareRl;
    @BindView(R.id.blood_report_frame_empty)
    FrameLayout bloodReportFrameEmpty;

    /**
     * Month and week periods are kept separately, so switching the radio buttons returns each mode
     * to where it was left.
     */
    private final MonthAndWeekDateInfo monthDateInfo = new MonthAndWeekDateInfo();
    private final MonthAndWeekDateInfo weekDateInfo = new MonthAndWeekDateInfo();
    private OutPeopleInfo mOutPeopleInfo;
    private String peopleId;
    private boolean isWeek = true;
    /**
     * Fixed once initViewPager has run, since the fragment set is built only then; it selects both
     * the fragments and the report request.
     */
    private boolean isBloodSugar = false;
    private ArrayList<BaseReportFragment> fragments;

    @Override
    protected void initView() {
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Bound fields stay null until this call.
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind nulls every bound field, so view code running after this must tolerate null
        // views.
        unbinder.unbind();
    }

    @Override
    protected void initListener() {
        reportTypeSelectGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked id other than the week button means month mode.
            isWeek = checkedId == R.id.report_type_select_week;
            doUpdate();
        });
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            isBloodSugar = savedInstanceState.getBoolean(IS_FROM_BLOODSUGAR_KEY, false);
            if (savedInstanceState.containsKey("out_people_info_key")) {
                Serializable serializable = savedInstanceState.getSerializable("out_people_info_key");
                if (serializable != null) {
                    mOutPeopleInfo = (OutPeopleInfo) serializable;
                }
            }
        }
        // Must run before any doUpdate, because the report callbacks iterate fragments.
        initViewPager(isBloodSugar);

        // A freshly initialised MonthAndWeekDateInfo is also what the right arrow and the pickers
        // compare against as the latest allowed period.
        monthDateInfo.init(false);
        weekDateInfo.init(true);
        peopleId = (mOutPeopleInfo == null) ? null : mOutPeopleInfo.getId();
        reportTypeSelectWeek.setChecked(true);
    }

    private void doUpdate() {
        // Re-enabled in both the success and the failure callbacks, so a request never leaves the
        // controls locked.
        updateViewEnable(false);
        MonthAndWeekDateInfo monthAndWeekDateInfo = isWeek ? weekDateInfo : monthDateInfo;
        fragmentBloodDateLabel.setText(monthAndWeekDateInfo.toString());
        if (isWeek) {
            updateContent(peopleId, weekDateInfo.getStartString(), weekDateInfo.getEndString(), "week");
        } else {
            updateContent(peopleId, monthDateInfo.getStartString(), monthDateInfo.getEndString(), "month");
        }
    }

    /**
     * On success, emptiness is judged by one list per kind: the day numbers of the sugar
     * distribution report, or the pulse pressure values of the pressure report. Every fragment
     * then receives the same result object.
     */
    private void updateContent(String peopleId, String startTime, String endTime, String timeWindowType) {
        if (isBloodSugar) {
            MachineProxy.getInstance(this).getBloodSugarReport(peopleId, startTime, endTime, timeWindowType,
                    new ResultBeanCallback<OutBloodSugarReport>() {
                        @Override
                        public void onGetDataSuccess(OutBloodSugarReport result) {
                            if (result.getDistributionDayReport().getDayNum().size() > 0) {
                                bloodReportFrameEmpty.setVisibility(View.GONE);
                                reportViewpager.setVisibility(View.VISIBLE);
                                for (BaseReportFragment fragment : fragments) {
                                    fragment.updateSugarReport(result);
                                }
                            } else {
                                // Only the empty frame is shown; the pager keeps whatever
                                // visibility it had, so a report loaded earlier can stay visible
                                // behind it.
                                bloodReportFrameEmpty.setVisibility(View.VISIBLE);
                            }
                            updateViewEnable(true);
                        }

                        @Override
                        public void onFail(int statusCode, String errorType, String... errorMessage) {
                            // Failure only unlocks the controls; the label already shows the new
                            // period while the content stays as before.
                            updateViewEnable(true);
                        }
                    });
        } else {
            MachineProxy.getInstance(this).getBloodPressureReport(peopleId, startTime, endTime, timeWindowType,
                    new ResultBeanCallback<OutBloodPressureReport>() {
                        @Override
                        public void onGetDataSuccess(OutBloodPressureReport result) {
                            if (result.getPulsePressureReport().getPulsePressure().size() > 0) {
                                bloodReportFrameEmpty.setVisibility(View.GONE);
                                reportViewpager.setVisibility(View.VISIBLE);
                                for (BaseReportFragment fragment : fragments) {
                                    fragment.updatePressureReport(result);
                                }
                            } else {
                                bloodReportFrameEmpty.setVisibility(View.VISIBLE);
                            }
                            updateViewEnable(true);
                        }

                        @Override
                        public void onFail(int statusCode, String errorType, String... errorMessage) {
                            updateViewEnable(true);
                        }
                    });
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

    /**
     * The pager stays INVISIBLE until the first non-empty report arrives. List order is page
     * order.
     */
    private void initViewPager(boolean isBloodSugar) {
        reportViewpager.setVisibility(View.INVISIBLE);
        fragments = new ArrayList<BaseReportFragment>(4);
        if (isBloodSugar) {
            fragments.add(SugarReportOneFragment.newInstance(null));
            fragments.add(SugarReportTwoFragment.newInstance(null));
            fragments.add(SugarReportThreeFragment.newInstance(null));
            fragments.add(SugarReportFourFragment.newInstance(null));
        } else {
            fragments.add(PressureReportOneFragment.newInstance(null));
            fragments.add(PressureReportTwoFragment.newInstance(null));
            fragments.add(PressureReportThreeFragment.newInstance(null));
            fragments.add(PressureReportFourFragment.newInstance(null));
        }

        reportViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // With an empty body, FragmentPagerAdapter never detaches a page, so all four
            // fragments stay attached and each one can take updates.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }
        });
        // A limit of 4 covers the three other pages, so every page is created without being
        // scrolled to.
        reportViewpager.setOffscreenPageLimit(4);
    }

    private void updateViewEnable(boolean enable) {
        // Bound fields are null after onDestroy's unbind, so a late callback does nothing here.
        if (reportTypeSelectGroup != null) {
            reportTypeSelectGroup.setEnabled(enable);
            fragmentBloodDateTurnLeft.setEnabled(enable);
            fragmentBloodDateTurnRight.setEnabled(enable);
            fragmentBloodDateLabel.setEnabled(enable);
        }
    }

    @OnClick({R.id.report_tip_btn, R.id.report_share_btn,
            R.id.fragment_blood_date_turn_left, R.id.fragment_blood_date_label,
            R.id.fragment_blood_date_turn_right,
            R.id.share_friend_rl, R.id.share_cycle_rl, R.id.share_rl})
    @Override
    public void onClick(View v) {
        // Built for every click, but used only by the tip and share cases.
        Intent intent = new Intent(ACTION_NAME);
        switch (v.getId()) {
            case R.id.report_tip_btn:
                // Opening the tip screen is skipped when StaticMethod.enableClick() returns false.
                if (!StaticMethod.enableClick()) {
                    return;
                }
                // setClass makes the intent explicit while it keeps ACTION_NAME as its action.
                intent.setClass(this, ReportTipActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean(IS_FROM_BLOODSUGAR_KEY, isBloodSugar);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.report_share_btn:
                shareRl.setVisibility(View.VISIBLE);
                break;
            // Moving back has no lower bound.
            case R.id.fragment_blood_date_turn_left:
                if (isWeek) {
                    weekDateInfo.minusWeek();
                } else {
                    monthDateInfo.minusMonth();
                }
                doUpdate();
                break;
            case R.id.fragment_blood_date_label:
                dateLabelClick();
                break;
            case R.id.fragment_blood_date_turn_right:
                // A fresh instance holds the current period. The test is plain String.compareTo on
                // labels, so it orders periods only while labels are year-first and zero-padded.
                MonthAndWeekDateInfo monthAndWeekDateInfo = new MonthAndWeekDateInfo();
                monthAndWeekDateInfo.init(isWeek);
                // only move forward while the shown period is before the current one
                if (monthAndWeekDateInfo.toString().compareTo(isWeek ? weekDateInfo.toString() : monthDateInfo.toString()) > 0) {
                    if (isWeek) {
                        weekDateInfo.addWeek();
                    } else {
                        monthDateInfo.addMonth();
                    }
                    doUpdate();
                } else {
                    ToastUtil.showShortToast(mContext, isWeek ? R.string.toast_report_week_err : R.string.toast_report_month_err);
                }
                break;

            case R.id.share_friend_rl:
                intent.putExtra(ACTION_NAME_SHARE_TYPE,ACTION_NAME_SHARE_FRIEND);
                mContext.sendBroadcast(intent);
                shareRl.setVisibility(View.GONE);
                break;
            case R.id.share_cycle_rl:
                intent.putExtra(ACTION_NAME_SHARE_TYPE,ACTION_NAME_SHARE_CYCLE);
                mContext.sendBroadcast(intent);
                shareRl.setVisibility(View.GONE);
                break;
            // Tapping the panel itself closes it without sharing.
            case R.id.share_rl:
                shareRl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Month picker result. monthOfYear is 0-based, so 2 becomes "03" in the "%d年%02d月" label.
     * isWeek is false here, because selectMonth is reached only in month mode, so the fresh
     * instance holds the current month and a later month is rejected.
     */
    private final DatePickerDialog.OnDateSetListener monthDateSet = (view, year, monthOfYear, dayOfMonth) -> {
        MonthAndWeekDateInfo monthAndWeekDateInfo = new MonthAndWeekDateInfo();
        monthAndWeekDateInfo.init(isWeek);
        String provide = String.format("%d年%02d月", year, monthOfYear + 1);
        if (monthAndWeekDateInfo.toString().compareTo(provide) < 0) {
            ToastUtil.showShortToast(mContext, R.string.toast_report_month_err);
        } else {
            monthDateInfo.setmYear(year);
            // Stored 1-based, matching selectMonth, which subtracts 1 again for the picker.
            monthDateInfo.setmMonth(monthOfYear + 1);
            doUpdate();
        }
    };
    private void dateLabelClick() {
        if (isWeek) {
            selectWeek();
        } else {
            selectMonth();
        }
    }

    private void selectMonth() {
        // The picker expects a 0-based month; the last argument is passed as the day.
        new MonthPickerDialog(this, monthDateSet, monthDateInfo.getmYear(),
                monthDateInfo.getmMonth() - 1, 1).show();
    }

    private void selectWeek() {
        // The picked day is shifted to its week's Monday by offset (DAY_OF_WEEK + 7 − MONDAY) % 7:
        // Wednesday gives (4 + 7 − 2) % 7 = 2 days back, Sunday gives (1 + 7 − 2) % 7 = 6 days
        // back, and Monday gives 0.
        DatePickerDialog.OnDateSetListener weekDateSet = (view, year, month, dayOfMonth) -> {
            MonthAndWeekDateInfo monthAndWeekDateInfo = new MonthAndWeekDateInfo();
            monthAndWeekDateInfo.init(isWeek);
            Calendar calendar = Calendar.getInstance();
            calendar.set(year, month, dayOfMonth);
            // move back to the Monday of the selected week
            int offset = calendar.get(Calendar.DAY_OF_WEEK) + 7 - Calendar.MONDAY;
            offset = offset % 7;
            calendar.add(Calendar.DATE, -offset);

            String provide = String.format("%d.%02d.%02d - %d.%02d.%02d", calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                    calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH) + 6);
            // Accepts the current week as well as earlier ones, because equal labels compare as 0.
            if (monthAndWeekDateInfo.toString().compareTo(provide) >= 0) {
                // The calendar was moved to Monday above, so it is rebuilt from the picked date
                // before being stored.
                calendar = Calendar.getInstance();
                calendar.set(year, month, dayOfMonth);
                weekDateInfo.setByCalendar(true, calendar);

                doUpdate();
            } else {
                ToastUtil.showShortToast(mContext, R.string.toast_report_week_err);
            }
        };
        // 注意是减一
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, weekDateSet, weekDateInfo.getmYear(), weekDateInfo.getmMonth() - 1, weekDateInfo.getmDay());
        datePickerDialog.show();
    }

}
