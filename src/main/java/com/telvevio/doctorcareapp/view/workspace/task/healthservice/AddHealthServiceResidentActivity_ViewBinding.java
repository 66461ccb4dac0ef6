/*
 * Binds the views of AddHealthServiceResidentActivity to its fields and later clears them, as a
 * ButterKnife Unbinder. The one-argument constructor searches under the activity window's decor
 * view; the two-argument form accepts any root view. Every lookup by resource id is required and
 * type-checked. So a missing id or a view of the wrong class fails while binding, instead of
 * leaving a null field. unbind may run once: it drops the stored activity and nulls each bound
 * field.
 */
package com.telvevio.doctorcareapp.view.workspace.task.healthservice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.uilibrary.ui.ClearEditTextView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

public class AddHealthServiceResidentActivity_ViewBinding implements Unbinder {
    private AddHealthServiceResidentActivity target;

    @UiThread
    public AddHealthServiceResidentActivity_ViewBinding(AddHealthServiceResidentActivity target) {
        // The decor view is the window's root. The activity's content must already be set before
        // this runs, or the required lookups find nothing.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddHealthServiceResidentActivity_ViewBinding(AddHealthServiceResidentActivity target, View source) {
        this.target = target;
        // The quoted text names the field in the error ButterKnife raises when the id is absent or
        // the view is not an ImageView.
        target.taskWorkspaceSearchBtn = Utils.findRequiredViewAsType(source, R.id.task_workspace_search_btn, "field 'taskWorkspaceSearchBtn'", ImageView.class);
        target.taskWorkspaceZxingId = Utils.findRequiredViewAsType(source, R.id.task_workspace_zxing_id, "field 'taskWorkspaceZxingId'", ImageView.class);
        target.taskWorkspaceSearchTxtId = Utils.findRequiredViewAsType(source, R.id.task_workspace_search_txt_id, "field 'taskWorkspaceSearchTxtId'", ClearEditTextView.class);
        // The resident list is a ZrcListView and the search box a ClearEditTextView. A layout that
        // uses a different widget class under these ids fails the type check.
        target.taskSignResidentListId = Utils.findRequiredViewAsType(source, R.id.task_sign_resident_list_id, "field 'taskSignResidentListId'", ZrcListView.class);
        target.listNullRlId = Utils.findRequiredViewAsType(source, R.id.list_null_rl_id, "field 'listNullRlId'", RelativeLayout.class);
        target.errPageRl = Utils.findRequiredViewAsType(source, R.id.err_page_rl, "field 'errPageRl'", RelativeLayout.class);
        target.errNetworkRl = Utils.findRequiredViewAsType(source, R.id.err_network_rl, "field 'errNetworkRl'", RelativeLayout.class);
        target.searchNullPageRl = Utils.findRequiredViewAsType(source, R.id.search_null_page_rl, "field 'searchNullPageRl'", RelativeLayout.class);
        target.fileNowBtn = Utils.findRequiredViewAsType(source, R.id.file_now_btn, "field 'fileNowBtn'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddHealthServiceResidentActivity target = this.target;
        // A second unbind finds target already null and throws, instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The activity reference is dropped before its fields are cleared, so this binding stops
        // holding the activity.
        this.target = null;
        target.taskWorkspaceSearchBtn = null;
        target.taskWorkspaceZxingId = null;
        target.taskWorkspaceSearchTxtId = null;
        target.taskSignResidentListId = null;
        target.listNullRlId = null;
        target.errPageRl = null;
        target.errNetworkRl = null;
        target.searchNullPageRl = null;
        target.fileNowBtn = null;
    }
}
