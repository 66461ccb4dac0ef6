/*
 * Looks up sixteen views of a BloodChartFragment layout by id and stores each in the matching
 * field of the fragment, then clears those same fields again in unbind. The constructor runs on
 * the UI thread against the inflated root view, and unbind may be called only once after that.
 * From then on the fragment's fields read as null. No listeners are attached here, so the views
 * are only referenced, not wired to any behaviour.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

import lecho.lib.hellocharts.view.LineChartView;

public class BloodChartFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null means the bindings were already cleared.
   */
  private BloodChartFragment target;

  @UiThread
  public BloodChartFragment_ViewBinding(BloodChartFragment target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from source or the view is not of the given
    // class, and the quoted field name goes into the error message. So a layout change that drops
    // or retypes one of these views breaks binding instead of leaving a null field behind.
    target.bloodChartLine1Bg = Utils.findRequiredViewAsType(source, R.id.blood_chart_line1_bg, "field 'bloodChartLine1Bg'", ImageView.class);
    target.bloodChartLine2Bg = Utils.findRequiredViewAsType(source, R.id.blood_chart_line2_bg, "field 'bloodChartLine2Bg'", ImageView.class);
    target.chartTop = Utils.findRequiredViewAsType(source, R.id.chart_top, "field 'chartTop'", LineChartView.class);
    target.bloodChartLatestExceptionTitle = Utils.findRequiredViewAsType(source, R.id.blood_chart_latest_exception_title, "field 'bloodChartLatestExceptionTitle'", TextView.class);
    target.bloodDetailItemTime = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_time, "field 'bloodDetailItemTime'", TextView.class);
    target.bloodDetailItemValue1 = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_value1, "field 'bloodDetailItemValue1'", TextView.class);
    target.bloodDetailItemValue2 = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_value2, "field 'bloodDetailItemValue2'", TextView.class);
    target.bloodDetailItemException2 = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_exception2, "field 'bloodDetailItemException2'", ImageView.class);
    target.bloodChartExceptionFrame = Utils.findRequiredViewAsType(source, R.id.blood_chart_exception_frame, "field 'bloodChartExceptionFrame'", FrameLayout.class);
    target.bloodChartNoExceptionBg = Utils.findRequiredViewAsType(source, R.id.blood_chart_no_exception_bg, "field 'bloodChartNoExceptionBg'", LinearLayout.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.fragment_blood_chart_swipe, "field 'swipeRefreshView'", SwipeRefreshLayout.class);
    target.bloodChartWeight = Utils.findRequiredViewAsType(source, R.id.blood_chart_weight, "field 'bloodChartWeight'", TextView.class);
    target.bloodChartWeightAnalysis = Utils.findRequiredViewAsType(source, R.id.blood_chart_weight_analysis, "field 'bloodChartWeightAnalysis'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target and clears it before touching the fields, so a second unbind finds null and
    // throws instead of doing nothing.
    BloodChartFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released with the fragment's view hierarchy while the
    // fragment object lives on. Fragment code that runs after this must expect these fields to be
    // null.
    target.bloodChartLine1Bg = null;
    target.bloodChartLine2Bg = null;
    target.chartTop = null;
    target.bloodChartLatestExceptionTitle = null;
    target.bloodDetailItemTime = null;
    target.bloodDetailItemValue1 = null;
    target.bloodDetailItemValue2 = null;
    target.bloodDetailItemException2 = null;
    target.bloodChartExceptionFrame = null;
    target.bloodChartNoExceptionBg = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
    target.swipeRefreshView = null;
    target.bloodChartWeight = null;
    target.bloodChartWeightAnalysis = null;
    target.scrollView = null;
  }
}
