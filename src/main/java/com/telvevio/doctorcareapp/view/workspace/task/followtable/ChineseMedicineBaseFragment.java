/*
 * Base for fragments that show Chinese medicine follow-up questions. The host pushes data in
 * through updatePressureReport, and each subclass redraws in onResumeView, which runs on every
 * resume.
 */
package com.telvevio.doctorcareapp.view.workspace.task.followtable;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.telvevio.dhcontrol.model.InChineseMedicineInfo;
import com.telvevio.dhcontrol.model.OutChineseQuestion;

import java.util.List;

public abstract class ChineseMedicineBaseFragment extends Fragment {

    /**
     * Not saved in the instance state, so this stays null after recreation until
     * updatePressureReport is called again.
     */
    protected List<OutChineseQuestion> outChineseQList;
    /**
     * Receives answers from subclasses; like the list, it is not restored after recreation.
     */
    protected onAdapterChangeCallback callback;
    protected InChineseMedicineInfo inChineseMedicineInfo;
    protected int no;


    public interface onAdapterChangeCallback {
        void onItt01Success(int index, String guid, String value);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restores the values onSaveInstanceState wrote, so the keys here must match the ones used
        // there.
        if (savedInstanceState != null) {
            inChineseMedicineInfo = (InChineseMedicineInfo) savedInstanceState.getSerializable("bloodReport");
            no = savedInstanceState.getInt("no");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable("bloodReport", inChineseMedicineInfo);
        outState.putInt("no", no);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeView();
    }

    /**
     * Stores the data and, when the fragment is attached (context non-null), redraws at once
     * through onResume. When detached, the stored values are shown at the next resume.
     */
    public void updatePressureReport(InChineseMedicineInfo inChineseMedicineInfo, List<OutChineseQuestion> outChineseQList, int no, onAdapterChangeCallback callback) {
        this.inChineseMedicineInfo = inChineseMedicineInfo;
        this.no = no;
        this.outChineseQList = outChineseQList;
        this.callback = callback;
        if (getContext() != null) {
            onResume();
        }
    }

    /**
     * Subclasses read the protected fields here and must cope with a null list or callback after
     * recreation.
     */
    protected abstract void onResumeView();

}
