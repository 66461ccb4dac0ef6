/*
 * Declares the callback for loading all of the current doctor's projects together with their
 * price; failure carries only an int code.
 */
package com.telvevio.dhcontrol.httpservice.callback;

import com.telvevio.dhcontrol.model.OutPoctPrice;
import com.telvevio.dhcontrol.model.OutPoctProject;

import java.util.List;

/**
 * 质检回调
 */

public interface PoctCallback {
    // 获取当前医生的所有质检项目及价格
    public interface AllPoctProjectCallback{
        void onAllPoctProjectSuccess(List<OutPoctProject> projects, OutPoctPrice price);
        void onAllPoctProjectFail(int what);
    }

}
