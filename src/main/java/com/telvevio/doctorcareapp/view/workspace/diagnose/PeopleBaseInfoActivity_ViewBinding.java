/*
 * Binds and clears the six view fields of PeopleBaseInfoActivity. The constructors look up each id
 * under a root view and assign it to the matching field; findRequiredViewAsType fails if a view is
 * missing or has the wrong type. unbind sets every field back to null, and the archive callback
 * checks for that before it writes.
 */
package com.telvevio.doctorcareapp.view.workspace.diagnose;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class PeopleBaseInfoActivity_ViewBinding implements Unbinder {
  private PeopleBaseInfoActivity target;

  @UiThread
  public PeopleBaseInfoActivity_ViewBinding(PeopleBaseInfoActivity target) {
    // With no root given, the lookup searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PeopleBaseInfoActivity_ViewBinding(PeopleBaseInfoActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message when the lookup fails.
    target.infoName = Utils.findRequiredViewAsType(source, R.id.info_name, "field 'infoName'", TextView.class);
    target.infoSex = Utils.findRequiredViewAsType(source, R.id.info_sex, "field 'infoSex'", ImageView.class);
    target.infoAge = Utils.findRequiredViewAsType(source, R.id.info_age, "field 'infoAge'", TextView.class);
    target.infoCardId = Utils.findRequiredViewAsType(source, R.id.info_card_id, "field 'infoCardId'", TextView.class);
    target.infoPhone = Utils.findRequiredViewAsType(source, R.id.info_phone, "field 'infoPhone'", TextView.class);
    target.infoAddress = Utils.findRequiredViewAsType(source, R.id.info_address, "field 'infoAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleBaseInfoActivity target = this.target;
    // A second call to unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are set to null, so a repeated call is caught by the
    // check above.
    this.target = null;

    target.infoName = null;
    target.infoSex = null;
    target.infoAge = null;
    target.infoCardId = null;
    target.infoPhone = null;
    target.infoAddress = null;
  }
}
