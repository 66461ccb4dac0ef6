/*
 * Connects the four menu views of DiagnosePeopleInfoActivity to its onViewClicked and disconnects
 * them on unbind. Each view is found by id, given a debouncing listener that passes the clicked
 * view on, and kept in a field so unbind can remove the listener later.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class DiagnosePeopleInfoActivity_ViewBinding implements Unbinder {
  private DiagnosePeopleInfoActivity target;

  private View view2131296377;

  private View view2131297124;

  private View view2131297249;

  private View view2131296779;

  @UiThread
  public DiagnosePeopleInfoActivity_ViewBinding(DiagnosePeopleInfoActivity target) {
    // Looks up the views under the window's decor view, the root of the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiagnosePeopleInfoActivity_ViewBinding(final DiagnosePeopleInfoActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.base_info, "method 'onViewClicked'");
    view2131296377 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one quick double tap does not open
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inspection, "method 'onViewClicked'");
    view2131297124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.medical_record, "method 'onViewClicked'");
    view2131297249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ecg, "method 'onViewClicked'");
    view2131296779 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null. The listeners are cleared so the
    // views no longer call into the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296377.setOnClickListener(null);
    view2131296377 = null;
    view2131297124.setOnClickListener(null);
    view2131297124 = null;
    view2131297249.setOnClickListener(null);
    view2131297249 = null;
    view2131296779.setOnClickListener(null);
    view2131296779 = null;
  }
}
