/*
 * Connects each of the fourteen view fields of BloodPressureChartFragment to the widget with the
 * matching id in the inflated layout, and clears them again on unbind. ButterKnife.bind in
 * defaultView creates this object, and the fragment calls unbind from onDestroyView.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

import lecho.lib.hellocharts.view.LineChartView;

public class BloodPressureChartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null so that a second call can be detected.
   */
  private BloodPressureChartFragment target;

  @UiThread
  public BloodPressureChartFragment_ViewBinding(BloodPressureChartFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view has a different type.
    target.chartTop = Utils.findRequiredViewAsType(source, R.id.chart_top, "field 'chartTop'", LineChartView.class);
    target.bloodPressureChartLine1Bg = Utils.findRequiredViewAsType(source, R.id.blood_pressure_chart_line1_bg, "field 'bloodPressureChartLine1Bg'", ImageView.class);
    target.bloodPressureChartLine2Bg = Utils.findRequiredViewAsType(source, R.id.blood_pressure_chart_line2_bg, "field 'bloodPressureChartLine2Bg'", ImageView.class);
    target.bloodPressureRecentlyNumber = Utils.findRequiredViewAsType(source, R.id.blood_pressure_recently_number, "field 'bloodPressureRecentlyNumber'", TextView.class);
    target.bloodPressureRecentlySbp = Utils.findRequiredViewAsType(source, R.id.blood_pressure_recently_sbp, "field 'bloodPressureRecentlySbp'", TextView.class);
    target.bloodPressureRecentlyDbp = Utils.findRequiredViewAsType(source, R.id.blood_pressure_recently_dbp, "field 'bloodPressureRecentlyDbp'", TextView.class);
    target.bloodPressureRecentlyFrame = Utils.findRequiredViewAsType(source, R.id.blood_pressure_recently_frame, "field 'bloodPressureRecentlyFrame'", LinearLayout.class);
    target.bloodPressureRecentlyFrameEmpty = Utils.findRequiredViewAsType(source, R.id.blood_pressure_recently_frame_empty, "field 'bloodPressureRecentlyFrameEmpty'", LinearLayout.class);
    target.bloodPressureRecentlySbpException = Utils.findRequiredViewAsType(source, R.id.blood_pressure_recently_sbp_exception, "field 'bloodPressureRecentlySbpException'", ImageView.class);
    target.bloodPressureRecentlyDbpException = Utils.findRequiredViewAsType(source, R.id.blood_pressure_recently_dbp_exception, "field 'bloodPressureRecentlyDbpException'", ImageView.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.fragment_blood_pressure_chart_swipe, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureChartFragment target = this.target;
    // A second unbind throws, which is why the fragment sets its Unbinder to null after the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's request callbacks test these nulled fields to ignore replies that arrive
    // after the view is gone.
    target.chartTop = null;
    target.bloodPressureChartLine1Bg = null;
    target.bloodPressureChartLine2Bg = null;
    target.bloodPressureRecentlyNumber = null;
    target.bloodPressureRecentlySbp = null;
    target.bloodPressureRecentlyDbp = null;
    target.bloodPressureRecentlyFrame = null;
    target.bloodPressureRecentlyFrameEmpty = null;
    target.bloodPressureRecentlySbpException = null;
    target.bloodPressureRecentlyDbpException = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
    target.mSwipeRefreshView = null;
    target.scrollView = null;
  }
}
