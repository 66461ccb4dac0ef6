/*
 * Shows one person's blood pressure over the last 60 days as a scrollable line chart, together
 * with their latest reading checked against fixed normal ranges. Creating the view binds the
 * widgets, restores the person id if it is missing, wires up swipe-to-refresh and a touch handler,
 * and then calls initData. initData draws an empty chart at once and starts two requests: one for
 * the readings in the date range and one for the latest reading. Each reply updates its part of
 * the screen only while the views are still bound, because onDestroyView clears every bound field.
 * generateData installs the lines and axis and resetViewport then sets the chart window, so
 * resetViewport must run after generateData, which lets the chart recompute its viewport when data
 * is set.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutBloodPressureData;
import com.telvevio.dhcontrol.model.OutBloodPressureNumber;
import com.telvevio.dhcontrol.proxy.MachineProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.adapter.BloodPressureRecentlyAdapter;
import com.telvevio.uilibrary.slidetab.ISlideFragment;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

/**
 * 血压数据折线图
 */
public class BloodPressureChartFragment extends ISlideFragment {
    /**
     * Released in onDestroyView; unbinding twice throws, so the field is set to null after the
     * first call.
     */
    private Unbinder unbinder;


    /**
     * Reported to analytics as a page start in onResume and a page end in onPause.
     */
    private final String mPageName = "/Home/Health/BloodPressure/Chart";

    /**
     * The same colour paints the systolic line and its legend swatch in initData, so the legend
     * always matches the line; lineTwoColor does the same for diastolic.
     */
    private final int lineOneColor = ChartUtils.COLOR_BLUE;
    private final int lineTwoColor = ChartUtils.COLOR_GREEN;
    /**
     * Fill colours of the systolic and diastolic reference bands; LINE_THREE_COLOR draws the
     * heart-rate line.
     */
    private final static int LINE_REFERENCE_ONE_COLOR = 0xFF99EFF8;
    private final static int LINE_REFERENCE_TWO_COLOR = 0xFFDDFFAA;
    private final static int LINE_THREE_COLOR = 0xFFF67F4F;
    private static final String PEOPLE_ID_KEY = "people_id";
    /**
     * Stays empty when the fragment is re-created through the no-argument constructor; defaultView
     * then reads it from the state saved by onSaveInstanceState.
     */
    private String peopleId = "";

    @BindView(R.id.chart_top)
    LineChartView chartTop;

    @BindView(R.id.blood_pressure_chart_line1_bg)
    ImageView bloodPressureChartLine1Bg;
    @BindView(R.id.blood_pressure_chart_line2_bg)
    ImageView bloodPressureChartLine2Bg;

    @BindView(R.id.blood_pressure_recently_number)
    TextView bloodPressureRecentlyNumber;
    @BindView(R.id.blood_pressure_recently_sbp)
    TextView bloodPressureRecentlySbp;
    @BindView(R.id.blood_pressure_recently_dbp)
    TextView bloodPressureRecentlyDbp;

    @BindView(R.id.blood_pressure_recently_frame)
    LinearLayout bloodPressureRecentlyFrame;
    @BindView(R.id.blood_pressure_recently_frame_empty)
    LinearLayout bloodPressureRecentlyFrameEmpty;
    @BindView(R.id.blood_pressure_recently_sbp_exception)
    ImageView bloodPressureRecentlySbpException;
    @BindView(R.id.blood_pressure_recently_dbp_exception)
    ImageView bloodPressureRecentlyDbpException;
    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;
    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;
    @BindView(R.id.fragment_blood_pressure_chart_swipe)
    SwipeRefreshLayout mSwipeRefreshView;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    /**
     * Used when the system re-creates the fragment; peopleId is then recovered from the saved
     * state.
     */
    public BloodPressureChartFragment() {
    }

    @SuppressLint("ValidFragment")
    public BloodPressureChartFragment(CharSequence title, int titleSize,
                                      int titleColor, String peopleId) {
        super(title, "", titleSize, titleColor);
        this.peopleId = peopleId;
    }

    @Override
    protected View defaultView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_pressure_chart, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A fragment built with the id keeps it; only an empty id is replaced, and a fresh
        // fragment has no saved state.
        if (TextUtils.isEmpty(peopleId) && savedInstanceState != null) {
            peopleId = savedInstanceState.getString(PEOPLE_ID_KEY);
        }

        mSwipeRefreshView.setColorSchemeResources(R.color.colorDarkGreenPressed, R.color.Indigo_color_teal);
        // A refresh restarts both requests, and the spinner is hidden at once rather than when the
        // replies arrive.
        mSwipeRefreshView.setOnRefreshListener(() -> {
            initData();
            mSwipeRefreshView.setRefreshing(false);
        });
        // Lets horizontal drags on the chart pan it instead of being taken by the surrounding
        // scroll and refresh views.
        chartTop.setOnTouchListener(new View.OnTouchListener() {

            float mLastX = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                int action = motionEvent.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    mLastX = motionEvent.getX();
                }
                // After the finger moves more than 30 pixels sideways from where it went down
                // (e.g. down at x=100, now at x=135, a 35-pixel move), pull-to-refresh is turned
                // off and the scroll view stops intercepting, so the chart gets the drag.
                if (action == MotionEvent.ACTION_MOVE && Math.abs(motionEvent.getX() - mLastX) > 30) {
                    mSwipeRefreshView.setEnabled(false);
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
                // Lifting the finger hands touch handling back to the scroll view and re-enables
                // refresh.
                if (action == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    mSwipeRefreshView.setEnabled(true);
                }
                // Returning false leaves the chart's own touch handling active for every event.
                return false;
            }
        });
        // Runs on every view creation, including when the view is rebuilt after a configuration
        // change.
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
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

    private void initData() {
        bloodPressureChartLine1Bg.setBackgroundColor(lineOneColor);
        bloodPressureChartLine2Bg.setBackgroundColor(lineTwoColor);

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String end = StaticMethod.inNormalDateFormat.format(calendar.getTime());
        // Stepping back 59 days makes the range 60 days counting today, which matches the count of
        // 60 passed on.
        calendar.add(Calendar.DATE, -59);
        String start = StaticMethod.inNormalDateFormat.format(calendar.getTime());
        generateValues(start, end, 60);

        getRecently();
    }

    /**
     * 获取最新血压数据
     */
    private void getRecently() {
        MachineProxy.getInstance(getContext()).getMaxBloodPressRecord(peopleId,
                new ResultBeanCallback<OutBloodPressureNumber>() {
                    @Override
                    public void onGetDataSuccess(OutBloodPressureNumber outBloodPressureNumber) {
                        // Fields are null once the bindings are cleared, and the context is null
                        // once the fragment is detached. A late reply then changes nothing.
                        if (null == bloodPressureRecentlyFrame || null == getContext()) {
                            return;
                        }
                        // If either pressure is missing, the empty placeholder is shown instead of
                        // a partial reading.
                        if (null == outBloodPressureNumber.getSbp() || null == outBloodPressureNumber.getDbp()) {
                            bloodPressureRecentlyFrame.setVisibility(View.GONE);
                            bloodPressureRecentlyFrameEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        bloodPressureRecentlyFrame.setVisibility(View.VISIBLE);
                        bloodPressureRecentlyFrameEmpty.setVisibility(View.GONE);

                        bloodPressureRecentlyNumber.setText(String.valueOf(outBloodPressureNumber.getNumber()));
                        // Systolic is normal from 90 up to but not including 140: 139 stays dark
                        // with no icon, 140 turns orange with the up icon, and 89 turns orange
                        // with the down icon.
                        bloodPressureRecentlySbp.setText(String.valueOf(outBloodPressureNumber.getSbp()));
                        //判断是否异常
                        if (outBloodPressureNumber.getSbp().compareTo(140) < 0 &&
                                outBloodPressureNumber.getSbp().compareTo(90) >= 0) {
                            bloodPressureRecentlySbpException.setVisibility(View.GONE);
                            bloodPressureRecentlySbp.setTextColor(ContextCompat.getColor(getContext(), R.color.black_light_txt));
                        } else {
                            bloodPressureRecentlySbpException.setVisibility(View.VISIBLE);
                            // The down icon appears only below the lower bound; any other abnormal
                            // value is at or above the upper bound.
                            bloodPressureRecentlySbpException.setImageResource(outBloodPressureNumber.getSbp().compareTo(90) < 0 ? R.mipmap.ipoct_item_down : R.mipmap.ipoct_item_up);
                            bloodPressureRecentlySbp.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_txt));
                        }
                        // Diastolic follows the same pattern with a normal range of 60 to 89: 59
                        // shows the down icon and 90 the up icon.
                        bloodPressureRecentlyDbp.setText(String.valueOf(outBloodPressureNumber.getDbp()));
                        //判断是否异常
                        if (outBloodPressureNumber.getDbp().compareTo(90) < 0 &&
                                outBloodPressureNumber.getDbp().compareTo(60) >= 0) {
                            bloodPressureRecentlyDbpException.setVisibility(View.GONE);
                            bloodPressureRecentlyDbp.setTextColor(ContextCompat.getColor(getContext(), R.color.black_light_txt));
                        } else {
                            bloodPressureRecentlyDbpException.setVisibility(View.VISIBLE);
                            bloodPressureRecentlyDbpException.setImageResource(outBloodPressureNumber.getDbp().compareTo(60) < 0 ? R.mipmap.ipoct_item_down : R.mipmap.ipoct_item_up);
                            bloodPressureRecentlyDbp.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_txt));
                        }
                    }

                    @Override
                    public void onFail(int statusCode, String errorCode, String... errorDesc) {
                        // Only the bound view is checked here, since this path does not need a
                        // context.
                        if (null == bloodPressureRecentlyFrame) {
                            return;
                        }
                        // A failed request looks the same to the user as having no reading.
                        bloodPressureRecentlyFrame.setVisibility(View.GONE);
                        bloodPressureRecentlyFrameEmpty.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 获取血压异常记录
     */
    private void getRecentlyException(final BloodPressureRecentlyAdapter adapter) {
        MachineProxy.getInstance(getContext()).getRecentBloodPressRecord(peopleId,
                new ResultListCallback<OutBloodPressureData>() {
                    @Override
                    public void onResultListSuccess(List<OutBloodPressureData> list) {
                        if (null == adapter) {
                            return;
                        }
                        // The list is cleared before it is refilled, so a reply replaces the rows
                        // instead of appending to them; a failed request leaves the old rows.
                        adapter.clearData();
                        adapter.refreshData(list);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(int statusCode, String errorCode, String... errorDesc) {

                    }
                });
    }

    /**
     * 获取血压折线图数据
     *
     * @param dateStart 开始日期
     * @param dateEnd   结束日期
     * @param dateCount 总展示日期数量
     */
    private void generateValues(String dateStart, final String dateEnd, final int dateCount) {
        Date startDate;
        try {
            // The start string is parsed with the shared format. If that format rejects it, the
            // string is parsed again as yyyy-mm-dd, and a string matching neither format throws
            // IllegalArgumentException.
            startDate = StaticMethod.inNormalDateFormat.parse(dateStart);
        } catch (ParseException e) {
            startDate = java.sql.Date.valueOf(dateStart);
        }
        chartTop.setViewportCalculationEnabled(true);
        // Draws the chart at once with no readings, so the axis and reference bands show while the
        // request is pending; the y top is then the floor of 145.
        float top = generateData(startDate, new ArrayList<>(), dateCount);
        resetViewport(top, dateCount);

        // A successful reply rebuilds the whole chart from scratch rather than adding to the empty
        // one.
        MachineProxy.getInstance(getContext()).getBloodPressureData(peopleId, dateStart, dateEnd,
                new ResultListCallback<OutBloodPressureData>() {
                    @Override
                    public void onResultListSuccess(List<OutBloodPressureData> list) {
                        // errNetworkRl serves as the check that the view is still bound.
                        if (null == errNetworkRl) {
                            return;
                        }
                        errNetworkRl.setVisibility(View.GONE);
                        errPageRl.setVisibility(View.GONE);
                        Date startDate;
                        try {
                            startDate = StaticMethod.inNormalDateFormat.parse(dateStart);
                        } catch (ParseException e) {
                            startDate = java.sql.Date.valueOf(dateStart);
                        }
                        chartTop.setViewportCalculationEnabled(true);
                        float top = generateData(startDate, list, dateCount);
                        resetViewport(top, dateCount);
                    }

                    @Override
                    public void onFail(int statusCode, String errorCode, String... errorDesc) {
                        if (null == errNetworkRl) {
                            return;
                        }
                        // Status codes 1 to 4 show the network error panel, 200 hides both panels,
                        // and any other code shows the page error; the chart keeps whatever was
                        // last drawn.
                        if (statusCode == 1 || statusCode == 2 || statusCode == 3 || statusCode == 4) {
                            errNetworkRl.setVisibility(View.VISIBLE);
                            errPageRl.setVisibility(View.GONE);
                        } else {
                            if (statusCode == 200) {
                                errNetworkRl.setVisibility(View.GONE);
                                errPageRl.setVisibility(View.GONE);
                            } else {
                                errNetworkRl.setVisibility(View.GONE);
                                errPageRl.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                });
    }

    /**
     * 填充血压折线图数据
     *
     * @param dateStart      上一次请求的开始时间
     * @param dataList       返回的血压数据列表
     * @param mRequestNumber 展示的天数
     * @return 表格Y轴最大值
     */
    private float generateData(Date dateStart, List<OutBloodPressureData> dataList,
                               int mRequestNumber) {
        // Every x value here is in minutes since the epoch (milliseconds / 60000), so one day is
        // 1440 and one week is 10080. The method sets the lines and x axis on the chart and
        // returns the y top for resetViewport.
        List<Line> lines = new ArrayList<>();
        //横坐标坐标点（日期）
        List<AxisValue> xCoord = new ArrayList<>();
        //三条曲线坐标点
        List<PointValue> sbpPoints = new ArrayList<>();
        List<PointValue> dbpPoints = new ArrayList<>();
        List<PointValue> hrPoints = new ArrayList<>();

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        final Calendar calendar = Calendar.getInstance();
        calendar.setTime(dateStart);

        //默认坐标点
        for (int i = 0; i < mRequestNumber + 2; i++) {
            // Adds mRequestNumber + 2 day ticks starting at dateStart, e.g. 62 ticks for 60 days.
            // Each tick is labelled month-day, with the zero-based month shifted up by one, and
            // sits at dateStart's time of day.
            Date date = calendar.getTime();
            AxisValue axis = new AxisValue(date.getTime() / 60000).
                    setLabel(String.format("%d-%d", (calendar.get(Calendar.MONTH) + 1),
                            calendar.get(Calendar.DAY_OF_MONTH)));
            xCoord.add(axis);
            calendar.add(Calendar.DATE, 1);
        }
        //只有一条数据时补一个相同的点
        if (dataList.size() == 1) {
            // Duplicates a lone record so its lines get two points; this changes the caller's
            // list.
            dataList.add(dataList.get(0));
        }

        //坐标最大值
        float maxNum = 145;

        // maxNum starts at 145, so the y top never drops below that; a reading of 160/100 raises
        // it to 161.
        for (int i = 0; i < dataList.size(); i++) {
            //取收缩压、舒长压较大值，最大值+1
            float num = Math.max(dataList.get(i).getSbp(), dataList.get(i).getDbp()) + 1;
            if (maxNum < num) {
                maxNum = num;
            }
            Date date = dataList.get(i).getUseTime();
            float x = date.getTime() / 60000;
            //切割超过一星期的记录
            if (sbpPoints.size() > 0 &&
                    sbpPoints.get(sbpPoints.size() - 1).getX() < x - 10080
                    ) {
                // Reached when the previous point is more than a week before this one, going by
                // list order. The three open point lists are closed as lines and new ones are
                // started, so no segment joins readings more than 10080 minutes apart; e.g. points
                // at minute 1,000,000 and 1,012,000 are 12,000 apart and are split.
                Line line = new Line(sbpPoints);
                setLineProperty(line, lineOneColor);
                lines.add(line);

                line = new Line(dbpPoints);
                setLineProperty(line, lineTwoColor);
                lines.add(line);

                line = new Line(hrPoints);
                setLineProperty(line, LINE_THREE_COLOR);
                lines.add(line);

                sbpPoints = new ArrayList<>();
                dbpPoints = new ArrayList<>();
                hrPoints = new ArrayList<>();
            }
            sbpPoints.add(new PointValue(x, dataList.get(i).getSbp()).setLabel(simpleDateFormat.format
                    (date) + " \u6536\u7f29\u538b\uff1a" + dataList.get(i).getSbp()));
            dbpPoints.add(new PointValue(x, dataList.get(i).getDbp()).setLabel(simpleDateFormat.format
                    (date) + " \u8212\u5f20\u538b\uff1a" + dataList.get(i).getDbp()));
            // Heart rate is optional, so this line can have fewer points than the two pressure
            // lines.
            if (null != dataList.get(i).getHr()) {
                hrPoints.add(new PointValue(x, dataList.get(i).getHr()).setLabel(simpleDateFormat.format
                        (date) + " \u8109\u640f\uff1a" + dataList.get(i).getHr()));
            }
        }

        //添加收缩压
        Line line = new Line(sbpPoints);
        // Closes the last segment; with no data these three lines are empty.
        setLineProperty(line, lineOneColor);
        lines.add(line);

        //添加舒张压
        line = new Line(dbpPoints);
        setLineProperty(line, lineTwoColor);
        lines.add(line);

        line = new Line(hrPoints);
        setLineProperty(line, LINE_THREE_COLOR);
        lines.add(line);

        //添加收缩压参考区
        List<PointValue> lineReferenceValues = new ArrayList<>();
        long currentTime = System.currentTimeMillis();
        // The bands span from mRequestNumber days before now (60 days is 86,400 minutes) to two
        // days (2880 minutes) after now, matching the maximum viewport set in resetViewport.
        float xStart = (float) (currentTime - mRequestNumber * 24 * 3600000L) / 60000;
        // Five points trace a closed rectangle from 90 to 139, which is drawn filled with zero
        // stroke and no points as a background band.
        lineReferenceValues.add(new PointValue(xStart, 90));
        lineReferenceValues.add(new PointValue(xStart, 139));
        float xEnd = (currentTime + 48 * 3600 * 1000L) / 60000;
        lineReferenceValues.add(new PointValue(xEnd, 139));
        lineReferenceValues.add(new PointValue(xEnd, 90));
        lineReferenceValues.add(new PointValue(xStart, 90));


        line = new Line(lineReferenceValues);
        line.setColor(LINE_REFERENCE_ONE_COLOR).setStrokeWidth(0).setFilled(true).setHasPoints(false);
        lines.add(line);

        //添加舒张压参考区
        List<PointValue> lineReferenceValues2 = new ArrayList<>();
        // The same rectangle outline for the diastolic band, 60 to 89.
        lineReferenceValues2.add(new PointValue(xStart, 60));
        lineReferenceValues2.add(new PointValue(xStart, 89));
        lineReferenceValues2.add(new PointValue(xEnd, 89));
        lineReferenceValues2.add(new PointValue(xEnd, 60));
        lineReferenceValues2.add(new PointValue(xStart, 60));

        line = new Line(lineReferenceValues2);
        line.setColor(LINE_REFERENCE_TWO_COLOR).setStrokeWidth(0).setFilled(true).setHasPoints(false);
        lines.add(line);

        LineChartData lineChartData = new LineChartData(lines);
        Axis axisX = new Axis(xCoord);
        // The y axis has no explicit values and draws horizontal grid lines.
        Axis axisY = new Axis().setHasLines(true);
        lineChartData.setAxisXBottom(axisX);
        lineChartData.setAxisYLeft(axisY);
        lineChartData.setBaseValue(Float.NEGATIVE_INFINITY);
        chartTop.setLineChartData(lineChartData);

        return maxNum;
    }

    /**
     * 重置血压折线图视图
     */
    private void resetViewport(float y, int requestNumber) {
        // The y range runs from 0 to the top returned by generateData.
        long currentTime = System.currentTimeMillis();
        // 设置顶部图表最大最小分别为今天以后2天到数据查询最早一天
        Viewport v = new Viewport(chartTop.getMaximumViewport());
        v.bottom = 0;
        v.top = y;

        // Panning is limited to the span from requestNumber days ago to two days ahead.
        v.left = (float) (currentTime - requestNumber * 24 * 3600 * 1000L) / 60000;
        v.right = (currentTime + 48 * 3600 * 1000L) / 60000;
        chartTop.setMaximumViewport(v);

        //设置初始显示范围
        v = new Viewport(chartTop.getMaximumViewport());
        v.bottom = 0;
        v.top = y;
        // The first visible window covers the last 5 days plus 2 days ahead, i.e. 7 days of the
        // 62-day range.
        v.left = (float) (currentTime - 5 * 24 * 3600 * 1000) / 60000;
        v.right = (float) (currentTime + 48 * 3600 * 1000) / 60000;
        chartTop.setCurrentViewport(v);

        // With zoom off, the window stays 7 days wide and can only pan. Value selection lets a tap
        // show a point's time-and-value label, because lines show labels only for selected values.
        chartTop.setZoomEnabled(false);
        chartTop.setValueSelectionEnabled(true);
    }

    /**
     * 设置线属性
     *
     * @param line  线
     * @param color 颜色
     */
    private void setLineProperty(Line line, int color) {
        // Shared by every data line so that all segments of one measure look alike.
        line.setColor(color).setShape(ValueShape.CIRCLE);
        line.setFilled(false);
        line.setHasLabelsOnlyForSelected(true);
        line.setHasPoints(true);
        line.setPointRadius(2);
        line.setStrokeWidth(1).setPointColor(color);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored so that defaultView can recover the id after the fragment is re-created.
        outState.putString(PEOPLE_ID_KEY, peopleId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void refreshView(String message) {
    }
}
