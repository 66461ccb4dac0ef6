/*
 * Links PatChooseActivity's @BindView fields to the views with matching ids and routes search
 * button clicks to its onClick. Each required lookup throws with a message naming the field when
 * the id is missing or the view has the wrong type. unbind reverses this: it clears target, nulls
 * every field and removes the button's listener.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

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

public class PatChooseActivity_ViewBinding implements Unbinder {
  private PatChooseActivity target;

  /**
   * Kept so that unbind can remove the click listener from the button.
   */
  private View taskToFileSearchBtnView;

  @UiThread
  public PatChooseActivity_ViewBinding(PatChooseActivity target) {
    // With only the activity given, views are looked up from the window's decor view, which holds
    // the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatChooseActivity_ViewBinding(final PatChooseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.task_to_file_search_btn, "field 'taskToFileSearchBtn' and method 'onClick'");
    target.taskToFileSearchBtn = Utils.castView(view, R.id.task_to_file_search_btn, "field 'taskToFileSearchBtn'", Button.class);
    taskToFileSearchBtnView = view;
    // DebouncingOnClickListener ignores further clicks delivered before the next main-loop pass,
    // then calls target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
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
    PatChooseActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here and does not touch
    // the released fields.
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
