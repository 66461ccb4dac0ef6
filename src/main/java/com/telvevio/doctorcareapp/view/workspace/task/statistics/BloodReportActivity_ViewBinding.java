/*
 * Wires BloodReportActivity to its layout for ButterKnife. The constructor finds each required
 * view under source, casts it and stores it in the activity's fields. For the eight clickable
 * views it installs a DebouncingOnClickListener that forwards to target.onClick. It keeps those
 * clickable views in its own fields so unbind can detach their listeners after nulling the
 * activity's fields. An instance can be unbound once; a second unbind throws.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.VerticalViewPager;

public class BloodReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BloodReportActivity target;

  /**
   * Kept only so unbind can remove listeners. The tip and share buttons have no activity field, so
   * these are their only references.
   */
  private View fragmentBloodDateLabelView;
  private View fragmentBloodDateTurnLeftView;
  private View fragmentBloodDateTurnRightView;
  private View shareFriendRlView;
  private View shareCycleRlView;
  private View shareRlView;
  private View reportTipBtnView;
  private View reportShareBtnView;

  @UiThread
  public BloodReportActivity_ViewBinding(BloodReportActivity target) {
    // The window's decor view is used as the root, so lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BloodReportActivity_ViewBinding(final BloodReportActivity target, View source) {
    this.target = target;

    View view;
    target.reportTypeSelectWeek = Utils.findRequiredViewAsType(source, R.id.report_type_select_week, "field 'reportTypeSelectWeek'", RadioButton.class);
    target.reportTypeSelectMonth = Utils.findRequiredViewAsType(source, R.id.report_type_select_month, "field 'reportTypeSelectMonth'", RadioButton.class);
    target.reportTypeSelectGroup = Utils.findRequiredViewAsType(source, R.id.report_type_select_group, "field 'reportTypeSelectGroup'", RadioGroup.class);
    // A view that needs both a field and a listener is found first and cast separately. The
    // description string names the field and method in the exception Utils raises when the id is
    // missing or the type is wrong.
    view = Utils.findRequiredView(source, R.id.fragment_blood_date_label, "field 'fragmentBloodDateLabel' and method 'onClick'");
    target.fragmentBloodDateLabel = Utils.castView(view, R.id.fragment_blood_date_label, "field 'fragmentBloodDateLabel'", TextView.class);
    fragmentBloodDateLabelView = view;
    // The debouncing listener ignores further clicks until its posted re-enable runs, so a double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view forwards to the same onClick, which tells them apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_blood_date_turn_left, "field 'fragmentBloodDateTurnLeft' and method 'onClick'");
    target.fragmentBloodDateTurnLeft = Utils.castView(view, R.id.fragment_blood_date_turn_left, "field 'fragmentBloodDateTurnLeft'", ImageView.class);
    fragmentBloodDateTurnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_blood_date_turn_right, "field 'fragmentBloodDateTurnRight' and method 'onClick'");
    target.fragmentBloodDateTurnRight = Utils.castView(view, R.id.fragment_blood_date_turn_right, "field 'fragmentBloodDateTurnRight'", ImageView.class);
    fragmentBloodDateTurnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click handler are found and cast in one step.
    target.reportViewpager = Utils.findRequiredViewAsType(source, R.id.report_viewpager, "field 'reportViewpager'", VerticalViewPager.class);
    target.shareFriendIv = Utils.findRequiredViewAsType(source, R.id.share_friend_iv, "field 'shareFriendIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_friend_rl, "field 'shareFriendRl' and method 'onClick'");
    target.shareFriendRl = Utils.castView(view, R.id.share_friend_rl, "field 'shareFriendRl'", RelativeLayout.class);
    shareFriendRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareCycleIv = Utils.findRequiredViewAsType(source, R.id.share_cycle_iv, "field 'shareCycleIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.share_cycle_rl, "field 'shareCycleRl' and method 'onClick'");
    target.shareCycleRl = Utils.castView(view, R.id.share_cycle_rl, "field 'shareCycleRl'", RelativeLayout.class);
    shareCycleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.share_rl, "field 'shareRl' and method 'onClick'");
    target.shareRl = Utils.castView(view, R.id.share_rl, "field 'shareRl'", RelativeLayout.class);
    shareRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bloodReportFrameEmpty = Utils.findRequiredViewAsType(source, R.id.blood_report_frame_empty, "field 'bloodReportFrameEmpty'", FrameLayout.class);
    // Listener only; the activity holds no field for this view.
    view = Utils.findRequiredView(source, R.id.report_tip_btn, "method 'onClick'");
    reportTipBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.report_share_btn, "method 'onClick'");
    reportShareBtnView = view;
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
    BloodReportActivity target = this.target;
    // Guards against a second unbind, which would otherwise touch views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity sees null for every bound view from here on, including any callback still
    // pending.
    target.reportTypeSelectWeek = null;
    target.reportTypeSelectMonth = null;
    target.reportTypeSelectGroup = null;
    target.fragmentBloodDateLabel = null;
    target.fragmentBloodDateTurnLeft = null;
    target.fragmentBloodDateTurnRight = null;
    target.reportViewpager = null;
    target.shareFriendIv = null;
    target.shareFriendRl = null;
    target.shareCycleIv = null;
    target.shareCycleRl = null;
    target.shareRl = null;
    target.bloodReportFrameEmpty = null;

    // Each listener is removed before its reference is dropped, so the views no longer point back
    // to the activity.
    fragmentBloodDateLabelView.setOnClickListener(null);
    fragmentBloodDateLabelView = null;
    fragmentBloodDateTurnLeftView.setOnClickListener(null);
    fragmentBloodDateTurnLeftView = null;
    fragmentBloodDateTurnRightView.setOnClickListener(null);
    fragmentBloodDateTurnRightView = null;
    shareFriendRlView.setOnClickListener(null);
    shareFriendRlView = null;
    shareCycleRlView.setOnClickListener(null);
    shareCycleRlView = null;
    shareRlView.setOnClickListener(null);
    shareRlView = null;
    reportTipBtnView.setOnClickListener(null);
    reportTipBtnView = null;
    reportShareBtnView.setOnClickListener(null);
    reportShareBtnView = null;
  }
}
