/*
 * Inflates the static blood sugar tip layout. newInstance stores the report string under the
 * "name" argument, and onCreateView reads no values from the arguments.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvevio.doctorcareapp.R;

public class SugarReportTipFragment extends Fragment {
    public SugarReportTipFragment() {

    }

    /**
     * This factory is package-private, so only classes in this package can create the tip page
     * this way.
     */
    static SugarReportTipFragment newInstance(String report) {
        SugarReportTipFragment fragment = new SugarReportTipFragment();

        Bundle args = new Bundle();
        args.putString("name", report);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_blood_sugar_report_tip, container, false);
        getArguments();

        return root;
    }
}
