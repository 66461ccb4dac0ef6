/*
 * Binds the six views of one blood pressure detail row into a
 * BloodPressureDetailAdapter.BloodDetailViewHolder and clears them again on unbind. The
 * constructor resolves three value texts, the time text and two icon views by id under source.
 * unbind drops its holder reference before nulling the fields, so a second call throws instead of
 * repeating the work. The order of the lookups has no effect, since each one writes a separate
 * field.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvevio.doctorcareapp.R;

public class BloodPressureDetailAdapter$BloodDetailViewHolder_ViewBinding implements Unbinder {
    private BloodPressureDetailAdapter.BloodDetailViewHolder target;

    @UiThread
    public BloodPressureDetailAdapter$BloodDetailViewHolder_ViewBinding(BloodPressureDetailAdapter.BloodDetailViewHolder target,
                                                                        View source) {
        // This stored holder is the only link unbind has to the fields it must null, and a null
        // value marks the binding as spent.
        this.target = target;

        target.bloodDetailItemTime = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_time, "field 'bloodDetailItemTime'", TextView.class);
        target.bloodDetailItemValue1 = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_value1, "field 'bloodDetailItemValue1'", TextView.class);
        target.bloodDetailItemValue2 = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_value2, "field 'bloodDetailItemValue2'", TextView.class);
        target.bloodDetailItemValue3 = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_value3, "field 'bloodDetailItemValue3'", TextView.class);
        // Any of these ids missing from the row, or of another view type, makes the constructor
        // throw with the quoted field name. That stops a row being built half-bound.
        target.bloodDetailItemException2 = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_exception2, "field 'bloodDetailItemException2'", ImageView.class);
        target.bloodDetailItemException1 = Utils.findRequiredViewAsType(source, R.id.blood_detail_item_exception1, "field 'bloodDetailItemException1'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BloodPressureDetailAdapter.BloodDetailViewHolder target = this.target;
        // Reads and clears the reference before touching the fields, so a repeated unbind always
        // hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bloodDetailItemTime = null;
        target.bloodDetailItemValue1 = null;
        target.bloodDetailItemValue2 = null;
        target.bloodDetailItemValue3 = null;
        target.bloodDetailItemException2 = null;
        target.bloodDetailItemException1 = null;
    }
}
