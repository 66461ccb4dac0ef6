/*
 * Attaches OldRecordInfoView's two TextViews by id from a layout and detaches them again. The
 * constructor does the lookups. unbind clears the target's fields, which makes that view's null
 * checks skip later broadcast updates.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class OldRecordInfoView_ViewBinding implements Unbinder {
	private OldRecordInfoView target;

	@UiThread
	public OldRecordInfoView_ViewBinding(OldRecordInfoView target, View source) {
		this.target = target;

		// Fails at bind time if the id is missing or the view is not a TextView.
		target.followTableOldRecord = Utils.findRequiredViewAsType(source, R.id.follow_table_old_record, "field 'followTableOldRecord'", TextView.class);
		target.followTableOldRecordLevel = Utils.findRequiredViewAsType(source, R.id.follow_table_old_record_level, "field 'followTableOldRecordLevel'", TextView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OldRecordInfoView target = this.target;
		// Unbinding can be done only once; a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.followTableOldRecord = null;
		target.followTableOldRecordLevel = null;
	}
}
