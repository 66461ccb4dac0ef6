/*
 * Declares one listener for adding a problem report: success receives a String pkId, failure an
 * int code.
 */
package com.telvevio.dhcontrol.manager.callback;

/**
 * description: 问题反馈的callback
 */
public interface ProblemFeedbackCallback {
    // 添加问题反馈
    interface AddProblemFeedbackCallback {
        void onAddProblemFeedbackSuccess(String pkId);
        void onAddProblemFeedbackFail(int code);
    }

}
