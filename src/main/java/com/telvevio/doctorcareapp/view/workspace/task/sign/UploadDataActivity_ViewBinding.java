/*
 * Fills the tabs and viewPager fields of UploadDataActivity from a view tree and clears them again
 * in unbind. The binding keeps its activity only until unbind, so a second unbind throws.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

/**
 * Binds the tab strip and the pager of the vital-sign upload screen.
 */
public class UploadDataActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private UploadDataActivity target;

  @UiThread
  public UploadDataActivity_ViewBinding(UploadDataActivity target) {
    // Searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadDataActivity_ViewBinding(UploadDataActivity target, View source) {
    this.target = target;

    // Throws if source has no view with this id, or if that view is not of the requested type.
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Forgotten before the fields are nulled, so any later unbind fails at the check above.
    this.target = null;

    target.tabs = null;
    target.viewPager = null;
  }
}
