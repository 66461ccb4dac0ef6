/*
 * Shows a department's doctors and their appointment schedules, optionally narrowed to one day
 * picked from a three-page strip of 21 date labels. initView builds the strip and wires each label
 * to set begindate and enddate and then reload. initData reads the department from the intent and
 * starts the first load. getDoctorList fetches the department's doctors once and caches them, then
 * getDoctorScheduleList fetches schedules, merges them to one entry per doctor, copies in doctor
 * name, job title and department name, and hands the list to the adapter. Both request callbacks
 * return early once onDestroy has set errNetworkRl and errPageRl to null, so responses after
 * destruction touch no views.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutGuaHaoDepartmentDoctor;
import com.telvevio.dhcontrol.model.OutGuaHaoHospital;
import com.telvevio.dhcontrol.model.OutGuaHaoSchedule;
import com.telvevio.dhcontrol.proxy.GuaHaoProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.common.CommProgressDialog;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.adapter.DoctorChooseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 选择的号源
 */
@ActivityInject(contentViewId = R.layout.activity_appoint_doctor, toolbarTitle = R.string.medical_doctor, toolbarIndicator = R.mipmap.title_bar_back_icon, toolbarDoTitle = R.string.medical_doctor_all)
@SuppressLint("InflateParams")
public class DoctorChooseActivity extends BaseActivity implements BaseActivity.ToolbarListener {

    private final Dog dog = Dog.getDog("doctorapp", DoctorChooseActivity.class);
    /**
     * Key passed to both MobclickAgent.onPageStart and onPageEnd, so the two calls are counted as
     * one page visit.
     */
    private final String mPageName = "/Appoint/DoctorChoose";

    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.medical_department_list_id)
    ListView listView;

    private String deptName;

    private CommProgressDialog progressDialog = null;
    private DoctorChooseAdapter mAdapter;

    private GuaHaoProxy proxy;
    private final List<OutGuaHaoSchedule> mOutGuaHaoScheduleList = new ArrayList<>();
    /**
     * Cache of the department's doctors; once it is non-empty, picking another day skips the
     * doctor request and only refetches schedules.
     */
    private List<OutGuaHaoDepartmentDoctor> mOutGuaHaoDepartmentDoctorList = new ArrayList<>();
    /**
     * Comma-prefixed ids of doctors already kept from the current schedule response, for example
     * ",5,9" after doctors 5 and 9; it is reset at the start of each schedule request.
     */
    private String docidListss = "";
    private final Long docid = null;
    private Long deptid;
    /**
     * Null until a day label is clicked, and set back to null by the toolbar action; when set,
     * begindate and enddate always hold the same date.
     */
    private String begindate = null;
    private String enddate = null;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    @BindView(R.id.list_null_rl_id)
    RelativeLayout mNullBg;
    /**
     * The 21 day labels in date order, so index i carries the tag of the i-th date from get7date.
     */
    private final List<TextView> textViews = new ArrayList<>();

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        //获得屏幕的宽高
        WindowManager wm = this.getWindowManager();
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // One seventh of the screen width per label after subtracting 7 pixels, for example (1080
        // - 7) / 7 = 153 pixels.
        int width = (dm.widthPixels - 7) / 7;

        // Activity duration tracking is turned off so pages are counted only by the manual
        // onPageStart/onPageEnd calls in onResumeView and onPause.
        MobclickAgent.setDebugMode(true);
        // SDK在统计Fragment时，需要关闭Activity自带的页面统计，
        // 然后在每个页面中重新集成页面统计的代码(包括调用了 onResume 和 onPause 的Activity)。
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);


        // Both lists hold 22 entries; the loop below uses only the first 21, with the display text
        // from datas and the raw date from datas2 as the tag.
        List<String> datas = get7week();//获得日期及星期
        List<String> datas2 = get7date();//获得日期


        ViewPager viewPager = findViewById(R.id.viewPager);
        //TableLayout
        View view1 = LayoutInflater.from(this).inflate(R.layout.content_appoint_doctor_week, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.content_appoint_doctor_week, null);
        View view3 = LayoutInflater.from(this).inflate(R.layout.content_appoint_doctor_week, null);

        TableLayout tableLayout = view1.findViewById(R.id.tl);
        TableRow tableRow = new TableRow(this);

        TableLayout tableLayout2 = view2.findViewById(R.id.tl);
        TableRow tableRow2 = new TableRow(this);

        TableLayout tableLayout3 = view3.findViewById(R.id.tl);
        TableRow tableRow3 = new TableRow(this);

        // Labels 0 to 6 go to the first page, 7 to 13 to the second and 14 to 20 to the third, one
        // row of seven each.
        for (int i = 0; i < 21; i++) {
            View childview = LayoutInflater.from(this).inflate(R.layout.content_appoint_doctor_day, null);
            TextView txt = childview.findViewById(R.id.day_title);
            textViews.add(txt);
            txt.setText(datas.get(i));
            txt.setTag(datas2.get(i));
            txt.setWidth(width);
            if (i < 7) {
                tableRow.addView(childview);
            } else if (i >= 7 && i < 14) {
                tableRow2.addView(childview);
            } else if (i >= 14 && i < 21) {
                tableRow3.addView(childview);
            }

        }
        // Each row is added to its table only after all seven cells are in it.
        tableLayout.addView(tableRow);
        tableLayout2.addView(tableRow2);
        tableLayout3.addView(tableRow3);
        //创建一个view集合，作为viewpager的数据源
        ArrayList<View> views;
        views = new ArrayList<>();
        views.add(view1);
        views.add(view2);
        views.add(view3);
        // setViews must run before setAdapter, because getCount reads the list as soon as the
        // pager has an adapter.
        MYViewPagerAdapter myViewPagerAdapter = new MYViewPagerAdapter();
        myViewPagerAdapter.setViews(views);
        viewPager.setAdapter(myViewPagerAdapter);
        for (int i = 0; i < textViews.size(); i++) {
            final TextView textView = textViews.get(i);
            textView.setOnClickListener(v -> {

                // Drops the click when StaticMethod.enableClick() returns false.
                if (!StaticMethod.enableClick()) {
                    return;
                }
                // Resets every label to the default color so that only the clicked one stays
                // highlighted.
                for (int j = 0; j < textViews.size(); j++) {
                    textViews.get(j).setTextColor(ContextCompat.getColor(mContext, R.color.black_dark_txt));
                }
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.gxy_blue));
                // Start and end get the same tag, so the schedule request covers just that one
                // day.
                begindate = v.getTag().toString();
                enddate = v.getTag().toString();
                getDoctorList();
            });
        }

    }

    /**
     * Builds the display text for each date: "今天" when the date formats equal to today, otherwise
     * the weekday from getWeek, then a line break and the last two characters of the formatted
     * date.
     */
    private List<String> get7week() {
        List<String> stringList = new ArrayList<>();
        List<String> stringList2 = get7date();
        Date date = new Date();
        for (String string : stringList2) {
            String str;
            if (string.equals(StaticMethod.inNormalDateFormat.format(date))) {
                str = "今天";
            } else {
                str = getWeek(string);
            }
            str = str + "\n" + string.substring(string.length() - 2, string.length());
            stringList.add(str);

        }
        return stringList;
    }


    /**
     * Produces the same strings as get7week.
     */
    private List<String> get7Tagweek() {
        List<String> stringList = new ArrayList<>();
        List<String> stringList2 = get7date();
        Date date = new Date();
        for (String string : stringList2) {
            String str;
            if (string.equals(StaticMethod.inNormalDateFormat.format(date))) {
                str = "今天";
            } else {
                str = getWeek(string);
            }
            str = str + "\n" + string.substring(string.length() - 2, string.length());
            stringList.add(str);

        }
        return stringList;
    }

    /**
     * Parses a date formatted by inNormalDateFormat and returns its weekday text; on a parse
     * failure it returns an empty string, so the label shows only the line break and the two
     * trailing characters.
     */
    private static String getWeek(String date) {
        String week;
        try {
            Date dt = StaticMethod.inNormalDateFormat.parse(date);
            week = StaticMethod.getWeekString(dt, true);
        } catch (ParseException e) {
            e.printStackTrace();
            week = "";
        }
        return week;
    }

    /**
     * Returns 22 formatted dates: today and then the next 21 days, each step adding one calendar
     * day to a calendar set to GMT+8.
     */
    private List<String> get7date() {
        List<String> stringList = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = calendar.getTime();
        stringList.add(StaticMethod.inNormalDateFormat.format(date));
        for (int i = 0; i < 21; i++) {
            calendar.add(Calendar.DATE, 1);
            date = calendar.getTime();
            stringList.add(StaticMethod.inNormalDateFormat.format(date));
        }

        return stringList;
    }


    @Override
    protected void initListener() {
        addToolbarListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The department id arrives as an int extra and is widened to Long; a missing extra gives
        // 0.
        deptid = Long.valueOf(getIntent().getIntExtra("deptid", 0));
        deptName = getIntent().getStringExtra("deptName");
        toolbarTitle.setText(deptName);

        if (mAdapter == null) {
            mAdapter = new DoctorChooseAdapter(mContext);
        }
        listView.setAdapter(mAdapter);
        // Restores the hospital object kept under "out_hospital_info_key" in saved state and gives
        // it to the adapter.
        if (savedInstanceState != null && savedInstanceState.containsKey("out_hospital_info_key") && savedInstanceState.getSerializable("out_hospital_info_key") != null) {
            OutGuaHaoHospital mOutGuaHaoHospital = (OutGuaHaoHospital) savedInstanceState.getSerializable("out_hospital_info_key");
            mAdapter.setOutGuaHaoHospital(mOutGuaHaoHospital);
        }
        if (progressDialog == null) {
            progressDialog = new CommProgressDialog(mContext);
        }
        progressDialog.show();
        // Cancelling the loading dialog closes the whole screen, not just the dialog.
        progressDialog.setOnCancelListener(dialog -> {
            progressDialog.dismiss();
            finish();
        });


        getDoctorList();


    }

    /**
     * Shows the loading dialog and hides the list, empty view and both error views before any
     * request, so only the outcome of this load is visible afterwards.
     */
    private void getDoctorList() {
        progressDialog.show();
        listView.setVisibility(View.GONE);
        mNullBg.setVisibility(View.GONE);
        errNetworkRl.setVisibility(View.GONE);
        errPageRl.setVisibility(View.GONE);
        dog.i("onGetDoctorScheduleListSuccess===begindate=" + begindate + "enddate=" + enddate);
        // With doctors already cached, this goes straight to the schedule request; otherwise the
        // doctor request runs first and its success triggers the schedule request.
        if (mOutGuaHaoDepartmentDoctorList != null && mOutGuaHaoDepartmentDoctorList.size() > 0) {
            getDoctorScheduleList();
        } else {
            if (proxy == null) {
                proxy = GuaHaoProxy.getInstance(this);
            }
            dog.i("onGetDepartmentDoctorListdeptid" + deptid);
            proxy.getDepartmentDoctorList(deptid, 0, new ResultListCallback<OutGuaHaoDepartmentDoctor>() {
                @SuppressWarnings("ConstantConditions")
                @Override
                public void onResultListSuccess(List<OutGuaHaoDepartmentDoctor> result) {
                    dog.i("onGetDepartmentDoctorListSuccess" + result + String.valueOf(deptid));
                    // The dialog is not dismissed here, because the schedule request that follows
                    // dismisses it.
                    if (errNetworkRl != null && errPageRl != null) {
                        mOutGuaHaoDepartmentDoctorList = result;
                        getDoctorScheduleList();
                    }
                }

                @SuppressWarnings("ConstantConditions")
                @Override
                public void onFail(int statusCode, String errMsg, String... args) {
                    if (errNetworkRl == null || errPageRl == null) {
                        return;
                    }
                    progressDialog.dismiss();
                    // Status codes 1 to 4 show the network error layout; any other code shows the
                    // general error page.
                    if (statusCode == 1 || statusCode == 2 || statusCode == 3 || statusCode == 4) {
                        errNetworkRl.setVisibility(View.VISIBLE);
                        errPageRl.setVisibility(View.GONE);
                    } else {
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.VISIBLE);
                    }

                }
            });
        }
    }

    private void getDoctorScheduleList() {
        // Cleared so that merging by doctor id starts fresh for each response.
        docidListss = "";
        if (proxy == null) {
            proxy = GuaHaoProxy.getInstance(this);
        }
        proxy.getDoctorScheduleList(deptid, docid, begindate, enddate, new ResultListCallback<OutGuaHaoSchedule>() {

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onResultListSuccess(List<OutGuaHaoSchedule> result) {
                dog.i("onGetDoctorScheduleListSuccess" + result + "deptid=" + String.valueOf(deptid) + "docid=" + String.valueOf(docid));
                if (errNetworkRl != null && errPageRl != null) {
                    progressDialog.dismiss();

                    // A null or empty result shows the empty-list background instead of the list.
                    if (result == null || result.size() <= 0) {
                        listView.setVisibility(View.GONE);
                        mNullBg.setVisibility(View.VISIBLE);
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.GONE);

                    } else {
                        mOutGuaHaoScheduleList.clear();
                        for (OutGuaHaoSchedule s : result) {
                            dog.i("onGetDoctorScheduleListSuccessdocidListss" + docidListss + "s.getDocId()" + s.getDocId());
                            // A schedule whose doctor id StaticMethod.checkBoxStatus does not
                            // report in docidListss is kept, and its id is appended; otherwise it
                            // takes the else branch and is not added again.
                            if (!TextUtils.isEmpty(s.getDocId() + "")) {
                                if (!StaticMethod.checkBoxStatus(docidListss, s.getDocId() + "")) {
                                    docidListss = docidListss + "," + s.getDocId();
                                    mOutGuaHaoScheduleList.add(s);
                                } else {
                                    // A repeat schedule with hasRes 1 marks the first kept entry
                                    // for that doctor; for example, kept hasRes 0 followed by a
                                    // repeat with hasRes 1 leaves one entry with hasRes 1.
                                    if ("1".equals(s.getHasRes() + "")) {
                                        for (int i = 0; i < mOutGuaHaoScheduleList.size(); i++) {
                                            if (s.getDocId().equals(mOutGuaHaoScheduleList.get(i).getDocId())) {
                                                mOutGuaHaoScheduleList.get(i).setHasRes(1);
                                                break;
                                            }
                                        }

                                    }
                                }


                                dog.i("onGetDoctorScheduleListSuccess0" + mOutGuaHaoScheduleList.size());
                            }
                        }

                        // Copies name and job title from the first cached doctor whose id string
                        // matches, plus the screen's department name; entries with no matching
                        // doctor keep whatever name they already had.
                        for (int i = 0; i < mOutGuaHaoScheduleList.size(); i++) {
                            OutGuaHaoSchedule outGuaHaoSchedule = mOutGuaHaoScheduleList.get(i);
                            for (OutGuaHaoDepartmentDoctor outGuaHaoDepartmentDoctor :
                                    mOutGuaHaoDepartmentDoctorList) {
                                if (outGuaHaoSchedule.getDocId().toString().equals(outGuaHaoDepartmentDoctor.getDocId().toString())) {
                                    outGuaHaoSchedule.setDocName(outGuaHaoDepartmentDoctor.getDocName());
                                    outGuaHaoSchedule.setJobTitle(outGuaHaoDepartmentDoctor.getJobTitle());
                                    outGuaHaoSchedule.setDeptName(deptName);
                                    dog.i("onGetDepartmentDoctor==" + outGuaHaoDepartmentDoctor.getDocName());
                                    mOutGuaHaoScheduleList.set(i, outGuaHaoSchedule);
                                    break;
                                }

                            }

                        }

                        listView.setVisibility(View.VISIBLE);
                        // The adapter receives the merged list; notifyDataSetChanged then redraws
                        // the rows.
                        mAdapter.refreshData(mOutGuaHaoScheduleList);
                        mAdapter.notifyDataSetChanged();

                    }
                }
            }

            @SuppressWarnings("ConstantConditions")
            @Override
            public void onFail(int statusCode, String errMsg, String... args) {
                if (errNetworkRl == null || errPageRl == null) {
                    return;
                }
                progressDialog.dismiss();
                listView.setVisibility(View.GONE);
                mNullBg.setVisibility(View.GONE);
                if (statusCode == 1 || statusCode == 2 || statusCode == 3 || statusCode == 4) {
                    errNetworkRl.setVisibility(View.VISIBLE);
                    errPageRl.setVisibility(View.GONE);
                } else {
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.VISIBLE);
                }


            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed so it does not outlive the window; nulling the two error layouts
        // afterward is the signal the pending callbacks test.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        errNetworkRl = null;
        errPageRl = null;
        super.onDestroy();
    }

    @Override
    public void onResumeView() {
        // Starts the page visit that onPause ends, using the same mPageName key.
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onToolbarDo() {
        // Clears the day filter, un-highlights every label and reloads using null dates, reusing
        // the cached doctor list if present.
        begindate = null;
        enddate = null;
        for (int i = 0; i < textViews.size(); i++) {
            textViews.get(i).setTextColor(ContextCompat.getColor(mContext, R.color.black_dark_txt));
        }
        getDoctorList();
    }

    /**
     * Pager over a fixed list of pre-built views, one per week page, where each page object is the
     * View itself.
     */
    public class MYViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views;

        public void setViews(ArrayList<View> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        /**
         * Removes the page's stored view from the pager; the view stays in the list and is added
         * again when the page is instantiated later.
         */
        @Override
        public void destroyItem(@NonNull View container, int position, @NonNull Object object) {
            ((ViewPager) container).removeView(views.get(position));
        }

        /**
         * Adds the stored view and returns that same view as the page key, which is why
         * isViewFromObject can compare by identity.
         */
        @Override
        @NonNull
        public Object instantiateItem(@NonNull View container, int position) {
            ((ViewPager) container).addView(views.get(position));
            return views.get(position);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
