/*
 * Binds the add-diagnosis activity's layout views to its fields, and sends taps on the address row
 * and the ipoct title to the activity's onViewClicked. The two-argument constructor does every
 * lookup against a source view and fails at once if a required id is missing or has the wrong
 * type. The one-argument form uses the window's decor view as that source. Each clickable view is
 * kept in a field so unbind can detach its listener. unbind clears the target and may run only
 * once.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskNameEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoView;

public class AddDiagnoseNoPeopleActivity_ViewBinding implements Unbinder {
  private AddDiagnoseNoPeopleActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same view is also stored in
   * target.txtAddress.
   */
  private View txtAddressClickView;

  /**
   * txt_ipoct_title has no field on the activity, so this reference is the only handle unbind has
   * for removing its listener.
   */
  private View txtIpoctTitleClickView;

  @UiThread
  public AddDiagnoseNoPeopleActivity_ViewBinding(AddDiagnoseNoPeopleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDiagnoseNoPeopleActivity_ViewBinding(final AddDiagnoseNoPeopleActivity target,
      View source) {
    this.target = target;

    View view;
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", ColumnInfoTaskNameEditView.class);
    target.txtAge = Utils.findRequiredViewAsType(source, R.id.txt_age, "field 'txtAge'", ColumnInfoView.class);
    target.txtIdCard = Utils.findRequiredViewAsType(source, R.id.txt_id_card, "field 'txtIdCard'", ColumnInfoView.class);
    target.txtContact = Utils.findRequiredViewAsType(source, R.id.txt_contact, "field 'txtContact'", ColumnInfoTaskIntergerEditView.class);
    // Looked up untyped first so that one view serves both as the typed field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.txt_address, "field 'txtAddress' and method 'onViewClicked'");
    target.txtAddress = Utils.castView(view, R.id.txt_address, "field 'txtAddress'", ColumnInfoTaskBaseTextView.class);
    txtAddressClickView = view;
    // The debouncing listener drops rapid repeated taps before forwarding the tapped view. Both
    // click sources call the same target method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbSexMale = Utils.findRequiredViewAsType(source, R.id.rb_sex_male, "field 'rbSexMale'", RadioButton.class);
    target.rbSexFemale = Utils.findRequiredViewAsType(source, R.id.rb_sex_female, "field 'rbSexFemale'", RadioButton.class);
    target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentList'", RecyclerView.class);
    target.rvPoctList = Utils.findRequiredViewAsType(source, R.id.rv_poct_list, "field 'rvPoctList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txt_ipoct_title, "method 'onViewClicked'");
    txtIpoctTitleClickView = view;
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
    AddDiagnoseNoPeopleActivity target = this.target;
    // A second call fails fast because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtAge = null;
    target.txtIdCard = null;
    target.txtContact = null;
    target.txtAddress = null;
    target.rbSexMale = null;
    target.rbSexFemale = null;
    target.rvContentList = null;
    target.rvPoctList = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which
    // reference the activity.
    txtAddressClickView.setOnClickListener(null);
    txtAddressClickView = null;
    txtIpoctTitleClickView.setOnClickListener(null);
    txtIpoctTitleClickView = null;
  }
}
