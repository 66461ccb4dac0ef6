/*
 * Declares listeners for the project list and the checklist. Each has a success method taking its
 * list and a failure method passing only an int code, not RequestFailCallBack.
 */
package com.telvevio.dhcontrol.httpservice.callback;

import com.telvevio.dhcontrol.model.IpoctTakeViewInfo;
import com.telvevio.dhcontrol.model.OutPoctProject;

import java.util.List;

/**
 * 质检回调
 */

public class PoctListener {

    public interface AllPoctProjectListener{
        void onAllPoctProjectViewSuccess(List<OutPoctProject> projectslist);
        void onAllPoctProjectViewFail(int what);
    }

    public interface PoctChecklistListener{
        void onPoctChecklistSuccess( List<IpoctTakeViewInfo> ipoctTakeViewInfoList);
        void onPoctChecklistFail(int what);
    }

}
