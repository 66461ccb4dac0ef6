/*
 * Binds HospitalDetailActivity's text, image, error-panel and dial-button views by id and routes
 * dial-button clicks to the activity's call method. The constructor assigns the activity's fields
 * directly, so those fields cannot be private. unbind reverses every assignment and detaches the
 * click listener.
 */
package com.telvevio.doctorcareapp.view.workspace.task.appoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class HospitalDetailActivity_ViewBinding implements Unbinder {
  private HospitalDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the same dial-button view after the activity
   * field has been cleared.
   */
  private View hospitalDetailPhoneIvView;

  @UiThread
  public HospitalDetailActivity_ViewBinding(HospitalDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HospitalDetailActivity_ViewBinding(final HospitalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.departmentAddressTvId = Utils.findRequiredViewAsType(source, R.id.hospital_detail_address_tv_id, "field 'departmentAddressTvId'", TextView.class);
    target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
    target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
    target.hospitalDetailIvId = Utils.findRequiredViewAsType(source, R.id.hospital_detail_iv_id, "field 'hospitalDetailIvId'", ImageView.class);
    target.hospitalTitleTvId = Utils.findRequiredViewAsType(source, R.id.hospital_title_tv_id, "field 'hospitalTitleTvId'", TextView.class);
    target.hospitalStatusTvId = Utils.findRequiredViewAsType(source, R.id.hospital_status_tv_id, "field 'hospitalStatusTvId'", TextView.class);
    target.hospitalContentTvId = Utils.findRequiredViewAsType(source, R.id.hospital_content_tv_id, "field 'hospitalContentTvId'", TextView.class);
    target.hospitalDetailPhoneTvId = Utils.findRequiredViewAsType(source, R.id.hospital_detail_phone_tv_id, "field 'hospitalDetailPhoneTvId'", TextView.class);
    // The dial button is found once as a plain view and then cast, because the same view both
    // fills a field and receives the click listener; the description names both uses for the error
    // raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.hospital_detail_phone_iv_id, "field 'hospitalDetailPhoneIvId' and method 'call'");
    target.hospitalDetailPhoneIvId = Utils.castView(view, R.id.hospital_detail_phone_iv_id, "field 'hospitalDetailPhoneIvId'", ImageButton.class);
    hospitalDetailPhoneIvView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding one
    // to call().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.call();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalDetailActivity target = this.target;
    // Calling unbind twice throws rather than touching a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.departmentAddressTvId = null;
    target.errPageRl = null;
    target.errNetworkRl = null;
    target.hospitalDetailIvId = null;
    target.hospitalTitleTvId = null;
    target.hospitalStatusTvId = null;
    target.hospitalContentTvId = null;
    target.hospitalDetailPhoneTvId = null;
    target.hospitalDetailPhoneIvId = null;

    // Removing the listener stops the retained button from calling back into the detached
    // activity.
    hospitalDetailPhoneIvView.setOnClickListener(null);
    hospitalDetailPhoneIvView = null;
  }
}
