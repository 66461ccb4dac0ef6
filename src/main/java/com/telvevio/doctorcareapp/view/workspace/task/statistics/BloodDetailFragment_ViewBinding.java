/*
 * Connects a BloodDetailFragment to its inflated layout. Nine fields receive their views, and the
 * date label and the two arrow views each forward clicks to the fragment's onClick. The three
 * clickable views are kept in fields so unbind can remove their listeners. unbind then nulls the
 * fragment's fields, and it may run only once.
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

public class BloodDetailFragment_ViewBinding implements Unbinder {
  private BloodDetailFragment target;

  /**
   * Clicked views are kept only so unbind can detach their listeners.
   */
  private View view2131297054;

  private View view2131297056;

  private View view2131297057;

  @UiThread
  public BloodDetailFragment_ViewBinding(final BloodDetailFragment target, View source) {
    this.target = target;

    View view;
    // The date label is both a field and a click target, so it is found once and cast separately,
    // and that same view gets the listener.
    view = Utils.findRequiredView(source, R.id.fragment_blood_date_label, "field 'fragmentBloodDateLabel' and method 'onClick'");
    target.fragmentBloodDateLabel = Utils.castView(view, R.id.fragment_blood_date_label, "field 'fragmentBloodDateLabel'", TextView.class);
    view2131297054 = view;
    // DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread. This comes on top of the fragment's own enableClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.fragmentBloodRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_blood_recycler_view, "field 'fragmentBloodRecyclerView'", RecyclerView.class);
    target.bloodDetailItemTime = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_time, "field 'bloodDetailItemTime'", TextView.class);
    target.bloodDetailItemValue1 = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_value1, "field 'bloodDetailItemValue1'", TextView.class);
    target.bloodDetailItemValue2 = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_value2, "field 'bloodDetailItemValue2'", TextView.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.nullRl = Utils.findRequiredViewAsType(source, R.id.list_null_rl_id, "field 'nullRl'", RelativeLayout.class);
    target.swipeRefreshView = Utils.findRequiredViewAsType(source, R.id.fragment_blood_detail_swipe, "field 'swipeRefreshView'", SwipeRefreshLayout.class);
    // The arrows are looked up without a field, because the fragment only needs their clicks.
    view = Utils.findRequiredView(source, R.id.fragment_blood_date_turn_left, "method 'onClick'");
    view2131297056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_blood_date_turn_right, "method 'onClick'");
    view2131297057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BloodDetailFragment target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentBloodDateLabel = null;
    target.fragmentBloodRecyclerView = null;
    target.bloodDetailItemTime = null;
    target.bloodDetailItemValue1 = null;
    target.bloodDetailItemValue2 = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
    target.nullRl = null;
    target.swipeRefreshView = null;

    // Removing the listeners drops the views' references to the fragment, which the anonymous
    // listeners capture, before the view fields are cleared too.
    view2131297054.setOnClickListener(null);
    view2131297054 = null;
    view2131297056.setOnClickListener(null);
    view2131297056 = null;
    view2131297057.setOnClickListener(null);
    view2131297057 = null;
  }
}
