/*
 * Shows fourteen complication checkboxes and keeps them in step with the complications string of
 * an OutComplication model. setupView builds the CommplicationView entries, and initListener makes
 * this object the listener of each box. setContent loads a model and ticks boxes from its string,
 * and onCheckedChanged writes each tick or untick back to that model while keeping the last box
 * exclusive of the other thirteen. saveData then copies the selection into an InArchivesInfo.
 * setupView must run before initListener and before setContent has any visible effect, since both
 * walk the list it fills.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.info.CommplicationView;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.sign.adapter.child.BaseAdapterView;

import java.util.ArrayList;
import java.util.List;

public class ComplicationView extends BaseAdapterView implements CompoundButton.OnCheckedChangeListener {

    private Dog dog = Dog.getDog("doctorapp", ComplicationView.class);
    /**
     * Filled only by setupView. While it is empty, setViewInfo and initListener do nothing and
     * saveData falls back to the stored string.
     */
    private List<CommplicationView> mCommplicationViews = new ArrayList<>();
    private OutArchivesInfo outArchivesInfo = new OutArchivesInfo();
    /**
     * Default model taken from a fresh OutArchivesInfo and used until setContent supplies one;
     * getContent returns whichever model is current.
     */
    private OutArchivesInfo.OutComplication mComplication = outArchivesInfo.getComplication();

    public ComplicationView(Context context) {
        super(context);
    }


    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.task_record_new_complication, null);
    }

    @Override
    public void setContent(Object object) {
        // An OutComplication is used as it is, and a whole OutArchivesInfo contributes its
        // complication. Any other object keeps the current model, and the view is refreshed in
        // every case.
        if (object instanceof OutArchivesInfo.OutComplication) {
            mComplication = (OutArchivesInfo.OutComplication) object;
        }
        if (object instanceof OutArchivesInfo) {
            mComplication = ((OutArchivesInfo) object).getComplication();
        }
        setViewInfo(mComplication);
    }

    @Override
    public Object getContent() {
        return mComplication;
    }

    /**
     * Sets each box from whether StaticMethod.checkBoxStatus finds that entry's value in the model
     * string. Once initListener has run, each state change made here also goes through
     * onCheckedChanged.
     */
    private void setViewInfo(OutArchivesInfo.OutComplication outComplication) {
        if (mCommplicationViews.size() > 0) {
            for (CommplicationView model : mCommplicationViews) {
                model.checkBox.setChecked(StaticMethod.checkBoxStatus(outComplication.getComplications(), model.value));

            }
        }
    }


    @Override
    public void setupView(View view) {
        // Clearing first stops a repeated call from doubling the entries. The last argument marks
        // the group: the first thirteen values carry 1, and complications_14 carries 0, the one
        // entry that excludes all others.
        mCommplicationViews.clear();
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err1, "complications_01", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err2, "complications_02", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err3, "complications_03", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err4, "complications_04", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err5, "complications_05", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err6, "complications_06", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err7, "complications_07", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err8, "complications_08", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err9, "complications_09", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err10, "complications_10", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err11, "complications_11", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err12, "complications_12", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err13, "complications_13", 1));
        mCommplicationViews.add(new CommplicationView(view, R.id.task_recode_new_complication_err14, "complications_14", 0));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Finds the entry whose resId matches the toggled button; a button not in the list is
        // ignored.
        int id = buttonView.getId();
        CommplicationView clickBox = null;
        for (CommplicationView b : mCommplicationViews) {
            if (b.resId == id) {
                clickBox = b;
                break;
            }
        }
        if (clickBox != null) {
            // Checking the 0 entry unchecks every 1 entry, and checking any 1 entry unchecks the 0
            // entry; the break relies on there being one such entry. Each forced uncheck re-enters
            // this method with isChecked false and removes that value before the clicked value is
            // saved below. Example: with complications_01 and complications_03 ticked, ticking
            // complications_14 clears both boxes and removes their values through the else branch
            // before complications_14 is saved.
            if (isChecked) {
                if (clickBox.choose == 0) {
                    for (CommplicationView b : mCommplicationViews) {
                        if (b.choose == 1) {
                            b.checkBox.setChecked(false);
                        }
                    }
                } else if (clickBox.choose == 1) {
                    for (CommplicationView b : mCommplicationViews) {
                        if (b.choose == 0) {
                            b.checkBox.setChecked(false);
                            break;
                        }
                    }
                }
                mComplication.setComplications(StaticMethod.saveBoxStatus(clickBox.value, mComplication.getComplications()));
            } else {
                mComplication.setComplications(StaticMethod.removeBoxStatus(clickBox.value, mComplication.getComplications()));
            }
            dog.i("mHypertensionFormInfo.getComplications()==" + mComplication.getComplications());
        }
    }

    @Override
    public void initListener() {
        for (CommplicationView view : mCommplicationViews) {
            view.checkBox.setOnCheckedChangeListener(this);
        }
    }

    @Override
    public boolean saveData(Object object) {
        // Non-InArchivesInfo arguments are ignored. The method always returns true, so this
        // section never blocks a save.
        if (object instanceof InArchivesInfo) {
            InArchivesInfo info = (InArchivesInfo) object;
            InArchivesInfo.InComplication inComplication = info.getComplication();
            // With views built, the string is rebuilt from the current box states in list order
            // through StaticMethod.paymentMethodString, starting from an empty string. Without
            // them, the loaded model string is copied.
            if (mCommplicationViews.size() > 0) {
                String str = "";
                for (CommplicationView commplicationView : mCommplicationViews) {
                    str = StaticMethod.paymentMethodString(commplicationView.checkBox, str, commplicationView.value);
                }
                inComplication.setComplications(str);
            } else {
                inComplication.setComplications(mComplication.getComplications());
            }
            info.setComplication(inComplication);
        }
        return true;
    }
}
