/*
 * Connects the fragment's fields to views in its layout and sends clicks on the month label and
 * both arrows to the fragment's onClick. The constructor looks up each required view, assigns it
 * to the target's field, and keeps the three clickable views so unbind can later detach their
 * listeners. unbind clears every field and listener, and it can succeed only once per binding.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class BloodPressureDetailFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a second unbind is detected.
   */
  private BloodPressureDetailFragment target;

  /**
   * Kept only so unbind can remove the click listener; the matching field on the target is cleared
   * separately.
   */
  private View fragmentBloodDateLabelView;
  private View turnLeftView;
  private View turnRightView;

  @UiThread
  public BloodPressureDetailFragment_ViewBinding(final BloodPressureDetailFragment target,
      View source) {
    this.target = target;

    View view;
    // The label is both a field and a click target, so it is looked up once, cast to TextView, and
    // also given a listener.
    view = Utils.findRequiredView(source, R.id.fragment_blood_date_label, "field 'fragmentBloodDateLabel' and method 'onClick'");
    target.fragmentBloodDateLabel = Utils.castView(view, R.id.fragment_blood_date_label, "field 'fragmentBloodDateLabel'", TextView.class);
    fragmentBloodDateLabelView = view;
    // DebouncingOnClickListener lets ButterKnife drop clicks that arrive too close together;
    // accepted clicks reach the fragment through doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Each lookup fails with the given description if the id is missing from the layout or has
    // another type, so layout changes must keep these ids and types.
    target.bloodDetailItemTime = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_time, "field 'bloodDetailItemTime'", TextView.class);
    target.bloodDetailItemValue1 = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_value1, "field 'bloodDetailItemValue1'", TextView.class);
    target.bloodDetailItemValue2 = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_value2, "field 'bloodDetailItemValue2'", TextView.class);
    target.bloodDetailItemValue3 = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_value3, "field 'bloodDetailItemValue3'", TextView.class);
    target.fragmentBloodRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_blood_recycler_view, "field 'fragmentBloodRecyclerView'", RecyclerView.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.nullRl = Utils.findRequiredViewAsType(source, R.id.list_null_rl_id, "field 'nullRl'", RelativeLayout.class);
    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.fragment_blood_detail_swipe, "field 'swipeRefreshView'", SwipeRefreshLayout.class);
    // The arrows have no fields in the fragment, so only their listeners and local references are
    // set.
    view = Utils.findRequiredView(source, R.id.fragment_blood_date_turn_left, "method 'onClick'");
    turnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_blood_date_turn_right, "method 'onClick'");
    turnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodPressureDetailFragment target = this.target;
    // A second call throws instead of repeating the work; the fragment avoids this by clearing its
    // unbinder after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fetch callbacks check these nulled fields to detect a destroyed view.
    target.fragmentBloodDateLabel = null;
    target.bloodDetailItemTime = null;
    target.bloodDetailItemValue1 = null;
    target.bloodDetailItemValue2 = null;
    target.bloodDetailItemValue3 = null;
    target.fragmentBloodRecyclerView = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
    target.nullRl = null;
    target.swipeRefreshView = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // callbacks into the fragment.
    fragmentBloodDateLabelView.setOnClickListener(null);
    fragmentBloodDateLabelView = null;
    turnLeftView.setOnClickListener(null);
    turnLeftView = null;
    turnRightView.setOnClickListener(null);
    turnRightView = null;
  }
}
