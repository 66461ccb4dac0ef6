/*
 * A fragment that inflates the fixed pressure-report tip layout. newInstance packs the given name
 * into the arguments under "name", and onCreateView inflates the layout without attaching it to
 * the container.
 */
package com.telvevio.doctorcareapp.view.workspace.task.statistics;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvevio.doctorcareapp.R;

public class PressureReportTipFragment extends Fragment {

    /**
     * Package-private, so only classes in this statistics package can create the fragment this
     * way; a null name is stored as null.
     */
    static PressureReportTipFragment newInstance(String name) {
        PressureReportTipFragment fragment = new PressureReportTipFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pressure_report_tip, container, false);
        Bundle bundle = getArguments();
        if (bundle != null) {
            bundle.getString("name");
        }

        return view;
    }

}
