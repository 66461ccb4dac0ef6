/*
 * Turns the doctor search results requested from TaskProjectGxyFragment's doctor row into a pop-up
 * picker. The chosen entry's name is shown on that row, and its id goes both into the row's tag
 * and into the fragment's request model as the doctor id. Failures are ignored.
 */
package com.telvevio.doctorcareapp.view.workspace.task.sign;

import android.view.Gravity;

import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.uilibrary.ui.PopUpSelectView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class DoctorListCallback implements ResultListCallback<OutDoctorUser>{
    private TaskProjectGxyFragment fragment;

    DoctorListCallback(TaskProjectGxyFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onResultListSuccess(List<OutDoctorUser> output){
        // Returns early when the fragment's doctor row field is null, since the picker is anchored
        // to that row and writes into it.
        if(fragment.taskProjectDoctorDoctorTvId == null){
            return;
        }
        if(output != null && output.size() > 0){
            // Keys are the ids as strings, so a duplicate id keeps the last name read. A null or
            // empty list opens no picker at all.
            Map<String, String> infoMap = new HashMap<>();
            for(OutDoctorUser data : output){
                infoMap.put(data.getId() + "", data.getName());
            }
            PopUpSelectView popUpSelectView = new PopUpSelectView(fragment.getContext(), infoMap, (position, id, name) -> {
                fragment.taskProjectDoctorDoctorTvId.setRightName(name);
                fragment.taskProjectDoctorDoctorTvId.setTag(id);
                fragment.inProjectHypertensionXiaoHang.setDoctorId(id);
            }, fragment.taskProjectDoctorDoctorTvId.getId());
            popUpSelectView.showAtLocation(fragment.taskProjectDoctorDoctorTvId, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }

    }

    @Override
    public void onFail(int code, String msg, String... extra){

    }
}
