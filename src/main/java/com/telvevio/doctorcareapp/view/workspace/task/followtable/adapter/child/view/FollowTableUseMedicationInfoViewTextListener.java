/*
 * Routes every text change from an integer edit view to the static
 * FollowTableUseMedicationInfoView.onSignViewTextChange. The owning view, two integer edit views,
 * a decimal view and an index are stored once in final fields. So one listener always reports the
 * same group of views and the same index.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable.adapter.child.view;

import com.telvevio.doctorcareapp.common.ColumnInfoGxyDecimalTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyIntergerEditView;

public final class FollowTableUseMedicationInfoViewTextListener implements ColumnInfoGxyIntergerEditView.ColumnInfoTextListener {
    private final int index;
    private final ColumnInfoGxyDecimalTextView decimalView;
    private final ColumnInfoGxyIntergerEditView firstEditView;
    private final ColumnInfoGxyIntergerEditView secondEditView;
    private final FollowTableUseMedicationInfoView infoView;

    /**
     * Argument order matters: the second parameter is stored as firstEditView and the third as
     * secondEditView, and the handler receives them in that order.
     */
    public FollowTableUseMedicationInfoViewTextListener(FollowTableUseMedicationInfoView followTableUseMedicationInfoView, ColumnInfoGxyIntergerEditView columnInfoGxyIntergerEditView, ColumnInfoGxyIntergerEditView columnInfoGxyIntergerEditView2, ColumnInfoGxyDecimalTextView columnInfoGxyDecimalTextView, int i) {
        this.infoView = followTableUseMedicationInfoView;
        this.firstEditView = columnInfoGxyIntergerEditView;
        this.secondEditView = columnInfoGxyIntergerEditView2;
        this.decimalView = columnInfoGxyDecimalTextView;
        this.index = i;
    }

    @Override
    public final void onTextChange() {
        FollowTableUseMedicationInfoView.onSignViewTextChange(this.infoView, this.firstEditView, this.secondEditView, this.decimalView, this.index);
    }
}
