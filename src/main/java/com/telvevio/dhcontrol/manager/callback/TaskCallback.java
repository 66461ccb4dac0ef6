/*
 * Declares one listener whose success receives the view model TaskOverviewViewInfo rather than an
 * out-model, and whose failure receives an int code.
 */
package com.telvevio.dhcontrol.manager.callback;

import com.telvevio.dhcontrol.manager.model.view.TaskOverviewViewInfo;

/**
 * 任务栏相关的回调
 */
public interface TaskCallback {
    interface TaskOverviewCallback {
        void onTaskOverviewSuccess(TaskOverviewViewInfo taskOverview);
        void onTaskOverviewFail(int code);
    }
}
