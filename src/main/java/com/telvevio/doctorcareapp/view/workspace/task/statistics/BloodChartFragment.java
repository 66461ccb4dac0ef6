/*
 * Shows fifty days of one person's blood-sugar readings as a pannable line chart, with a weight
 * and BMI panel and the latest abnormal reading. defaultView binds the layout, restores the person
 * id and BMI data after recreation, and wires pull-to-refresh and a chart touch listener. It then
 * calls initData, which fills the weight panel and starts two requests: the latest sugar record
 * and the readings from 49 days ago to today. generateValues draws an empty chart at once and
 * redraws it from the reply; generateData builds the lines and resetViewport fixes the range.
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
import android.widget.FrameLayout;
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
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutBloodSugarData;
import com.telvevio.dhcontrol.proxy.MachineProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.uilibrary.slidetab.ISlideFragment;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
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

public class BloodChartFragment extends ISlideFragment {
    private Unbinder unbinder;
    /**
     * Set by the four-argument constructor; when empty after recreation, defaultView reads it back
     * from saved state.
     */
    private String peopleId = "";

    /**
     * Page name sent to analytics from onResume and onPause as a start/end pair.
     */
    private final String mPageName = "/Home/Health/BloodSugar/Chart";


    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.fragment_blood_chart_swipe)
    SwipeRefreshLayout swipeRefreshView;

    @BindView(R.id.blood_chart_weight_analysis)
    TextView bloodChartWeightAnalysis;
    @BindView(R.id.blood_chart_weight)
    TextView bloodChartWeight;

    @BindView(R.id.blood_chart_line1_bg)
    ImageView bloodChartLine1Bg;

    @BindView(R.id.blood_chart_line2_bg)
    ImageView bloodChartLine2Bg;

    @BindView(R.id.blood_chart_no_exception_bg)
    LinearLayout bloodChartNoExceptionBg;

    @BindView(R.id.blood_chart_exception_frame)
    FrameLayout bloodChartExceptionFrame;

    @BindView(R.id.blood_chart_latest_exception_title)
    TextView bloodChartLatestExceptionTitle;

    @BindView(R.id.blood_detail_item_time)
    TextView bloodDetailItemTime;

    @BindView(R.id.blood_detail_item_value1)
    TextView bloodDetailItemValue1;

    @BindView(R.id.blood_detail_item_value2)
    TextView bloodDetailItemValue2;

    @BindView(R.id.blood_detail_item_exception2)
    ImageView bloodDetailItemException2;

    @BindView(R.id.chart_top)
    LineChartView chartTop;

    @BindView(R.id.err_network_rl)
    RelativeLayout errNetworkRl;

    @BindView(R.id.err_page_rl)
    RelativeLayout errPageRl;


    /**
     * Each color is used both for its legend swatch in initData and for its series in
     * generateData, including split-off segments.
     */
    private final int lineOneColor = ChartUtils.COLOR_BLUE;// 第一条线的颜色
    private final int lineTwoColor = ChartUtils.COLOR_GREEN;// 第二条线的颜色


    /**
     * Used when the framework recreates the fragment; peopleId then starts empty and is filled
     * from saved state.
     */
    public BloodChartFragment() {
    }

    @SuppressLint("ValidFragment")
    public BloodChartFragment(CharSequence text, int imageResId, int selectedImageResId, String userid) {
        super(text, "", imageResId, selectedImageResId);
        this.peopleId = userid;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected View defaultView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_blood_chart, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Restores only when no id came from a constructor, which is the recreation path through
        // the no-argument constructor.
        if (TextUtils.isEmpty(peopleId) && savedInstanceState != null) {
            peopleId = savedInstanceState.getString(PEOPLE_ID_KEY);
            Serializable o = savedInstanceState.getSerializable(OUT_PHYSIOLOGICAL_INDEX_KEY);
            if (o != null) {
                mBMIData = (OutArchivesInfo.OutPhysiologicalIndex) o;
            }
        }
        swipeRefreshView.setColorSchemeResources(R.color.colorDarkGreenPressed, R.color.Indigo_color_teal);

        // Refreshing re-runs initData and hides the spinner at once; the spinner does not wait for
        // the requests.
        swipeRefreshView.setOnRefreshListener(() -> {
            initData();
            swipeRefreshView.setRefreshing(false);
        });
        // touch 一条曲线时的监听,避免和下拉动作冲突
        chartTop.setOnTouchListener(new View.OnTouchListener() {
            // X of the last ACTION_DOWN; later moves are measured from it.
            float mLastX = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    mLastX = event.getX();
                }
                if (action == MotionEvent.ACTION_MOVE) {
                    // A horizontal drag of more than 30 pixels from the down point turns off
                    // pull-to-refresh and stops the ScrollView from taking the gesture, so the
                    // chart can pan. For example, down at x=100 and a move to x=135 gives 35 > 30.
                    if (Math.abs(event.getX() - mLastX) > 30) {
                        swipeRefreshView.setEnabled(false);
                        scrollView.requestDisallowInterceptTouchEvent(true);
                    }
                }
                // Lifting the finger gives gestures back to the ScrollView and re-enables refresh.
                if (action == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                    swipeRefreshView.setEnabled(true);
                }
                // Returning false lets the chart itself still handle each event for panning and
                // point selection.
                return false;
            }
        });

        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind sets the bound fields to null, and the network callbacks check
        // those fields for null before touching any view.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * Keys written in onSaveInstanceState and read back in defaultView.
     */
    private final String PEOPLE_ID_KEY = "people_id";
    private final String OUT_PHYSIOLOGICAL_INDEX_KEY = "out_physiological_index";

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
    public void refreshView(String arg) {

    }

    private OutArchivesInfo.OutPhysiologicalIndex mBMIData;

    /**
     * mBMIData is read only in initData, so a new value shows after the next view creation or
     * pull-to-refresh.
     */
    public void setBmiData(OutArchivesInfo.OutPhysiologicalIndex mBMIData) {
        this.mBMIData = mBMIData;
    }

    private void initData() {
        bloodChartLine1Bg.setBackgroundColor(lineOneColor);
        bloodChartLine2Bg.setBackgroundColor(lineTwoColor);
        if (mBMIData != null) {
            if (mBMIData.getWeight() != null)
                bloodChartWeight.setText(String.valueOf(mBMIData.getWeight()));
            bloodChartWeightAnalysis.setText(mBMIData.getBmiAnalysis());
            if (mBMIData.getBmi() != null) {
                // A BMI below 18.5 or at least 25 turns the weight text orange; e.g. 17.9 or 25.0
                // are flagged, 24.9 is not.
                if (mBMIData.getBmi() < 18.5 || mBMIData.getBmi() >= 25) {
                    bloodChartWeight.setTextColor(ContextCompat.getColor(getContext(), R.color.orange_dark_text));
                }
            }
        }
        Calendar calendar = Calendar.getInstance();//获得一个日历
        calendar.setTime(new Date());//设置当前日期
        // The range runs from 49 days before today to today, 50 calendar days inclusive, which
        // matches the count of 50 passed to generateValues.
        String lastDate = StaticMethod.inNormalDateFormat.format(calendar.getTime());
        calendar.add(Calendar.DAY_OF_MONTH, -49);//向前走49天
        String firstDate = StaticMethod.inNormalDateFormat.format(calendar.getTime());
        initLatestException();
        generateValues(firstDate, lastDate, 50);
    }

    /**
     * 初始化最后一次异常数据
     */
    private void initLatestException() {
        MachineProxy.getInstance(getContext()).getRecentSugarRecord(peopleId, new ResultBeanCallback<OutBloodSugarData>() {
            @Override
            public void onGetDataSuccess(OutBloodSugarData data) {
                // Returns early when the view was unbound before the reply arrived.
                if(bloodChartNoExceptionBg == null) return;
                // A record without an id is treated as no recent reading, so the placeholder
                // layout is shown instead of the detail frame.
                if (data.getId() == null) {
                    //数据为空
                    bloodChartNoExceptionBg.setVisibility(View.VISIBLE);
                    bloodChartExceptionFrame.setVisibility(View.GONE);
                    bloodChartLatestExceptionTitle.setText(R.string.fragment_recently_blood_sugar);
                } else {
                    //有异常数据
                    bloodChartNoExceptionBg.setVisibility(View.GONE);
                    bloodChartExceptionFrame.setVisibility(View.VISIBLE);
                    bloodChartLatestExceptionTitle.setText(R.string.fragment_last_blood_sugar_exception);
                    bloodDetailItemTime.setText(StaticMethod.outDetailDateLineTwoFormat.format(data.getUseTime()));
                    // A null type or 0 is labelled before-meal; every other value is labelled after-meal.
                    bloodDetailItemValue1.setText(data.getType() == null || data.getType() == 0 ? R.string.fragment_before_fast_blood_label : R.string.fragment_after_fast_blood_label);
                    bloodDetailItemValue2.setText(String.valueOf(data.getGlu()));
                    // Any non-empty exception type colors the value; only et_01/et_05 and
                    // et_02/et_04 also get an arrow icon, and other types clear the icon.
                    if (!TextUtils.isEmpty(data.getExceptionType())) {
                        bloodDetailItemValue2.setTextColor(0XFFF67F4F);
                        //设置异常标示
                        if ("et_01".equals(data.getExceptionType()) || "et_05".equals(data.getExceptionType())) {
                            //血糖过大
                            bloodDetailItemException2.setImageResource(R.mipmap.ipoct_item_up);
                        } else if ("et_02".equals(data.getExceptionType()) || "et_04".equals(data.getExceptionType())) {
                            //血糖过小
                            bloodDetailItemException2.setImageResource(R.mipmap.ipoct_item_down);
                        } else {
                            bloodDetailItemException2.setImageBitmap(null);
                        }
                    } else {
                        //正常无图标显示
                        bloodDetailItemException2.setImageBitmap(null);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String message, String... addition) {
                // The same placeholder layout as the empty-record case is shown.
                if(bloodChartNoExceptionBg == null) return;
                //获取异常数据失败显示默认数据
                bloodChartNoExceptionBg.setVisibility(View.VISIBLE);
                bloodChartExceptionFrame.setVisibility(View.GONE);
                bloodChartLatestExceptionTitle.setText(R.string.fragment_recently_blood_sugar);
            }
        });
    }

    /**
     * 生成点的数据集合
     */
    private void generateValues(final String firstDate, final String lastDate, final int datecount) {
        Date date;
        try {
            // java.sql.Date.valueOf is the fallback for yyyy-mm-dd text the formatter cannot
            // parse; it throws IllegalArgumentException for any other form.
            date = StaticMethod.inNormalDateFormat.parse(firstDate);
        } catch (ParseException e) {
            date = java.sql.Date.valueOf(firstDate);
        }
        // Automatic viewport calculation is off so resetViewport's ranges are kept; the empty
        // chart drawn next shows the axes and range bands even if the request fails.
        chartTop.setViewportCalculationEnabled(false);
        //默认一条空线先画出来
        float up1 = generateData(date, new ArrayList<OutBloodSugarData>(), datecount);
        //重设X, Y轴范围
        resetViewport(up1, datecount);

        // 请求数据后获取BloodSugar list, 之后组织曲线等数据
        MachineProxy.getInstance(getContext()).getSugarData(peopleId, firstDate, lastDate, new ResultListCallback<OutBloodSugarData>() {
            @Override
            public void onResultListSuccess(List<OutBloodSugarData> results) {
                // errNetworkRl doubles as the check that the views are still bound.
                if(errNetworkRl != null){
                    errNetworkRl.setVisibility(View.GONE);
                    errPageRl.setVisibility(View.GONE);
                    Date date;
                    try {
                        date = StaticMethod.inNormalDateFormat.parse(firstDate);
                    } catch (ParseException e) {
                        date = java.sql.Date.valueOf(firstDate);
                    }
                    chartTop.setViewportCalculationEnabled(false);
                    // The start date is parsed again the same way, and the whole chart is rebuilt
                    // from the results, replacing the empty one.
                    float up = generateData(date, results, datecount);
                    //重设X, Y轴范围
                    resetViewport(up, datecount);
                }
            }

            @Override
            public void onFail(int errorCode, String message, String... addition) {
                if(errNetworkRl != null){
                    // Codes 1 to 4 show the network error layout, 200 hides both error layouts,
                    // and any other code shows the page error layout; the empty chart stays in
                    // place.
                    if (errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 4) {
                        errNetworkRl.setVisibility(View.VISIBLE);
                        errPageRl.setVisibility(View.GONE);
                    } else if (errorCode == 200) {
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
     * 生成所有的点线对象并设置到图表中, 返回Y轴最大刻度
     */
    private float generateData(Date firstDate, List<OutBloodSugarData> sugars, int datecount) {
        // The Y top starts at 10.5 and only grows, so the 6.7–9.4 band always fits.
        float up = 10.5f; //Y轴最大刻度

        //每一条线的集合, 最后构建Data
        List<Line> lines = new ArrayList<Line>();

        // 轴上的所有点
        List<AxisValue> axisValuesX = new ArrayList<AxisValue>();

        // 每一条线上的点集合, 之后创建一条线时, 将其传入构造函数
        List<PointValue> firstPopuPointValues = new ArrayList<>();
        List<PointValue> secondPopuPointValues = new ArrayList<PointValue>();

        //创建批量点label的格式
        SimpleDateFormat fotmat = new SimpleDateFormat("HH:mm");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(firstDate);

        //构建Axis上的AxisValue对象并放入集合
        for (int i = 0; i < datecount + 2; i++) {
            // datecount + 2 labels start at firstDate; with 50 and a start 49 days ago they end
            // two days after today, matching the viewport's right edge.
            Date date = calendar.getTime();
            String dayOfMonth = String.format("%d-%d", calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
            // X values are epoch minutes, the same unit used for points and viewports, so labels
            // line up with readings; labels are unpadded month-day, e.g. 3-7.
            AxisValue axisValue = new AxisValue(date.getTime() / 60000).setLabel(dayOfMonth);
            axisValuesX.add(axisValue);
            calendar.add(Calendar.DATE, 1);
        }

        // 画点, 用List来获取单条线上的点集合
        double normalPopuValue;
        for (int i = 0; i < sugars.size(); i++) {
            // When a reading plus 0.5 exceeds the top, the top becomes its ceiling: a reading of
            // 12.3 gives 12.8, so the top becomes 13.
            if ((sugars.get(i).getGlu() + 0.5) > up) {
                up = (float) Math.ceil(sugars.get(i).getGlu() + 0.5); //将最大Y值向上取整
            }
            normalPopuValue = sugars.get(i).getGlu();
            Date data = sugars.get(i).getUseTime();
            // getTime()/60000 is whole-minute long division done before the float conversion.
            float xDate = data.getTime() / 60000;
            // The label shows HH:mm and a meal tag; a null or 0 type reads as before-meal, as in
            // the latest-exception panel.
            PointValue value = new PointValue(xDate, (float) normalPopuValue)
                    .setLabel(fotmat.format(data) + "\n" + (sugars.get(i).getType() == null || sugars.get(i).getType() == 0 ? "餐前:" : "餐后:") + String.valueOf((float) normalPopuValue));
            // Type 2 readings go to the second series and every other type, including null, to the
            // first.
            if (sugars.get(i).getType() != null && 2 == sugars.get(i).getType()) {
                // If the last collected point is more than 7 days (10080 minutes) before this one,
                // the collected points close as their own line and collection restarts, leaving a
                // gap. The check compares with the previous point in list order, so it relies on
                // readings coming in time order.
                if( secondPopuPointValues.size() > 0 && secondPopuPointValues.get(secondPopuPointValues.size() -1).getX() < xDate - 7 * 24 * 60){
                    //如果间隔7天以上的数据，隔断画线
                    Line line = new Line(secondPopuPointValues);
                    line.setColor(lineTwoColor).setShape(ValueShape.CIRCLE).setHasLabelsOnlyForSelected(true);
                    line.setHasPoints(true).setPointRadius(2).setStrokeWidth(1).setPointColor(lineTwoColor);
                    lines.add(line);
                    //清空收集
                    secondPopuPointValues = new ArrayList<>();
                }
                secondPopuPointValues.add(value);
            } else {
                if( firstPopuPointValues.size() > 0 && firstPopuPointValues.get(firstPopuPointValues.size() -1).getX() < xDate - 7 * 24 * 60){
                    //如果间隔7天以上的数据，隔断画线
                    Line line = new Line(firstPopuPointValues);
                    line.setColor(lineOneColor).setShape(ValueShape.CIRCLE).setHasLabelsOnlyForSelected(true);
                    line.setHasPoints(true).setPointRadius(2).setStrokeWidth(1).setPointColor(lineOneColor);
                    lines.add(line);
                    //清空收集
                    firstPopuPointValues = new ArrayList<>();
                }
                firstPopuPointValues.add(value);
            }
        }

        // 正常值区间
        List<PointValue> centerPopuPointValues = new ArrayList<PointValue>();
        // The bands span from datecount days before now to two days after, the same limits as the
        // maximum viewport, so they cover every pan position.
        long curric = System.currentTimeMillis();
        float left = (curric - (datecount * 24 * 60 * 60 * 1000L)) / 60000.0f;
        float right = (curric + (24 * 60 * 60 * 1000) * 2) / 60000;
        // Five points trace a closed rectangle from 3.9 to 6.1; drawn filled with zero stroke and
        // no points, it shades a horizontal band.
        centerPopuPointValues.add(new PointValue(left, 3.9f));
        centerPopuPointValues.add(new PointValue(left, 6.1f));
        centerPopuPointValues.add(new PointValue(right, 6.1f));
        centerPopuPointValues.add(new PointValue(right, 3.9f));
        centerPopuPointValues.add(new PointValue(left, 3.9f));
        Line centerLine = new Line(centerPopuPointValues).setColor(0XFF99EFF8).setStrokeWidth(0).setFilled(true).setHasPoints(false).setShape(ValueShape.SQUARE);

        List<PointValue> fastPopuPointValues = new ArrayList<PointValue>();
        // Same closed-rectangle shape for the band from 6.7 to 9.4.
        fastPopuPointValues.add(new PointValue(left, 6.7f));
        fastPopuPointValues.add(new PointValue(left, 9.4f));
        fastPopuPointValues.add(new PointValue(right, 9.4f));
        fastPopuPointValues.add(new PointValue(right, 6.7f));
        fastPopuPointValues.add(new PointValue(left, 6.7f));
        Line eatAfter = new Line(fastPopuPointValues).setColor(0XFFDDFFAA).setStrokeWidth(0).setFilled(true).setHasPoints(false);
        
        // Points left after the last gap become each series' final segment; an empty list still
        // yields a line, which is how the empty chart is drawn.
        Line firstLine = new Line(firstPopuPointValues);
        Line secondLine = new Line(secondPopuPointValues);

        firstLine.setColor(lineOneColor).setShape(ValueShape.CIRCLE);
        // 当setHasLabelsOnlyForSelected为true的时候,当一个点被点击的时候其label才会被显示
        firstLine.setHasLabelsOnlyForSelected(true);
        // 当setPointRadius为0的时候,点都不显示
        firstLine.setHasPoints(true);
        firstLine.setPointRadius(2);
        // 设置线条颜色和粗细
        firstLine.setStrokeWidth(1).setPointColor(lineOneColor);

        // 第二条数据, 绿色
        secondLine.setHasPoints(true);
        secondLine.setPointRadius(2);
        // 设置线的粗细和颜色
        secondLine.setColor(lineTwoColor).setShape(ValueShape.CIRCLE).setHasLabelsOnlyForSelected(true);
        secondLine.setHasPoints(true).setPointRadius(2).setStrokeWidth(1).setPointColor(lineTwoColor);
        // The bands come after any split-off segments but before the two final series in the list.
        lines.add(centerLine);
        lines.add(eatAfter);
        lines.add(firstLine);
        lines.add(secondLine);

        /************************************************ Data *********************************************************/

        LineChartData data = new LineChartData(lines);
        // The X axis uses the precomputed date labels; the Y axis has no fixed values and draws
        // grid lines.
        Axis axisX = new Axis(axisValuesX);
        Axis axisY = new Axis().setHasLines(true);
        axisY.setHasSeparationLine(true);
        data.setAxisXBottom(axisX);
        data.setAxisYLeft(axisY);
        //设置基线
        data.setBaseValue(Float.NEGATIVE_INFINITY);
        //让这个Data对象显示在Chart中
        chartTop.setLineChartData(data);
        // The chart data is already applied; the Y top is returned so the caller can size the
        // viewport.
        return up;
    }

    /**
     * 重新设置线图显示范围
     */
    private void resetViewport(float up, int datecount) {
        //设置Maximum的目的是为了能够自由滑动
        Viewport v = new Viewport(chartTop.getMaximumViewport());
        //Y轴一定是从0开始的
        v.bottom = 0;
        // Maximum viewport: 0 to up vertically, and datecount days back to 2 days ahead in epoch
        // minutes, which bounds panning.
        v.top = up;
        v.left = (System.currentTimeMillis() - datecount * 24 * 3600 * 1000L) / 60000.0f;
        v.right = (System.currentTimeMillis() + (24 * 3600 * 1000) * 2) / 60000;
        // 初始显示最近五天
        Viewport vCur = new Viewport(chartTop.getMaximumViewport());
        vCur.bottom = 0;
        vCur.top = up;
        // The current viewport first shows the last 5 days plus 2 ahead, 7 days of the 52-day
        // range.
        vCur.left = (System.currentTimeMillis() - 5 * 24 * 3600 * 1000) / 60000.0f;
        vCur.right = (System.currentTimeMillis() + (24 * 3600 * 1000) * 2) / 60000.0f;

        chartTop.setMaximumViewport(v);
        chartTop.setCurrentViewport(vCur);
        //禁止手动缩放
        chartTop.setZoomEnabled(false);
        chartTop.setValueSelectionEnabled(true);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // These values are read back in defaultView, but only when peopleId is empty.
        outState.putString(PEOPLE_ID_KEY, peopleId);
        outState.putSerializable(OUT_PHYSIOLOGICAL_INDEX_KEY, mBMIData);
        super.onSaveInstanceState(outState);
    }
}
