/*
 * Attaches OldScoreInfoView's five radio rows by id from a layout and detaches them again. Lookups
 * happen once, in the constructor. After unbind the target's row fields are null, so its
 * setViewInfo stops drawing and saveData falls back to the codes stored in the model.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.ColumnInfoFollowOldRadioButtonView;

public class OldScoreInfoView_ViewBinding implements Unbinder {
	private OldScoreInfoView target;

	@UiThread
	public OldScoreInfoView_ViewBinding(OldScoreInfoView target, View source) {
		this.target = target;

		// Each lookup fails at once if its id is missing or the view is not a
		// ColumnInfoFollowOldRadioButtonView, so the layout must contain all five rows.
		target.followTableOldMeal = Utils.findRequiredViewAsType(source, R.id.follow_table_old_meal, "field 'followTableOldMeal'", ColumnInfoFollowOldRadioButtonView.class);
		target.followTableOldWash = Utils.findRequiredViewAsType(source, R.id.follow_table_old_wash, "field 'followTableOldWash'", ColumnInfoFollowOldRadioButtonView.class);
		target.followTableOldDress = Utils.findRequiredViewAsType(source, R.id.follow_table_old_dress, "field 'followTableOldDress'", ColumnInfoFollowOldRadioButtonView.class);
		target.followTableOldToilet = Utils.findRequiredViewAsType(source, R.id.follow_table_old_toilet, "field 'followTableOldToilet'", ColumnInfoFollowOldRadioButtonView.class);
		target.followTableOldActivity = Utils.findRequiredViewAsType(source, R.id.follow_table_old_activity, "field 'followTableOldActivity'", ColumnInfoFollowOldRadioButtonView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		OldScoreInfoView target = this.target;
		// Can be called only once; a second call throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Only the fields are cleared; the row views themselves are left untouched.
		target.followTableOldMeal = null;
		target.followTableOldWash = null;
		target.followTableOldDress = null;
		target.followTableOldToilet = null;
		target.followTableOldActivity = null;
	}
}
