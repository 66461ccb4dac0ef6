/*
 * Binds the views of a ToFileResidentActivity to its fields and sends taps on the search button to
 * the activity's onClick method. The constructor looks up each required view by id under a source
 * view, by default the window's decor view, and stores it on the target. unbind later nulls those
 * fields and detaches the click listener, and it may run only once per binding.
 */
package com.telvevio.doctorcareapp.view.workspace.task.tofile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

public class ToFileResidentActivity_ViewBinding implements Unbinder {
  private ToFileResidentActivity target;

  private View taskToFileSearchBtnView;

  @UiThread
  public ToFileResidentActivity_ViewBinding(ToFileResidentActivity target) {
    // The decor view is the root of the whole window, so every id in the activity's content can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToFileResidentActivity_ViewBinding(final ToFileResidentActivity target, View source) {
    this.target = target;

    View view;
    // The button is also kept in taskToFileSearchBtnView so that unbind can still remove its
    // listener after the target's field has been nulled.
    view = Utils.findRequiredView(source, R.id.task_to_file_search_btn, "field 'taskToFileSearchBtn' and method 'onClick'");
    target.taskToFileSearchBtn = Utils.castView(view, R.id.task_to_file_search_btn, "field 'taskToFileSearchBtn'", Button.class);
    taskToFileSearchBtnView = view;
    // Taps pass through ButterKnife's debouncing listener before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    // Each of these lookups throws if its id is missing or the view has another type, so the
    // layout must contain all of these views.
    target.taskToFileSearchTxtId = Utils.findRequiredViewAsType(source, R.id.task_to_file_search_txt_id, "field 'taskToFileSearchTxtId'", ClearEditTextView.class);
    target.taskToFileListId = Utils.findRequiredViewAsType(source, R.id.task_to_file_list_id, "field 'taskToFileListId'", ZrcListView.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.searchNullPageRl = Utils.findRequiredViewAsType(source, R.id.search_null_page_rl, "field 'searchNullPageRl'", RelativeLayout.class);
    target.listNullRlId = Utils.findRequiredViewAsType(source, R.id.list_null_rl_id, "field 'listNullRlId'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToFileResidentActivity target = this.target;
    // The first call nulls target, so any later call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.taskToFileSearchBtn = null;
    target.taskToFileSearchTxtId = null;
    target.taskToFileListId = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
    target.searchNullPageRl = null;
    target.listNullRlId = null;

    taskToFileSearchBtnView.setOnClickListener(null);
    taskToFileSearchBtnView = null;
  }
}
