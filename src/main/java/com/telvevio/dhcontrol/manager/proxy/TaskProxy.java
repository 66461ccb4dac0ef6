/*
 * Builds the task overview in two steps: it asks TaskProcesser for the overview, then fills it
 * with recent service activities fetched through the ServiceActivityProxy singleton before passing
 * it on. The caller's callback is told of success only after both requests succeed, and a failure
 * in either one is passed on with its code.
 */
package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.manager.callback.ServiceActivityCallback;
import com.telvevio.dhcontrol.manager.callback.TaskCallback;
import com.telvevio.dhcontrol.manager.core.processer.TaskProcesser;
import com.telvevio.dhcontrol.manager.model.out.OutServiceActivity;
import com.telvevio.dhcontrol.manager.model.view.TaskOverviewViewInfo;

import java.util.List;

public class TaskProxy {
    public static TaskProxy mInstance;
    private TaskProcesser mTaskProcesser;
    /**
     * Kept as the application context so it can be handed to ServiceActivityProxy.getInstance when
     * the activity step runs.
     */
    private Context context;

    public TaskProxy(Context context) {
      this.context = context.getApplicationContext();
        mTaskProcesser = new TaskProcesser(context.getApplicationContext());
    }

    public static TaskProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new TaskProxy(context);
        }
        return mInstance;
    }

    /**
     * 获取任务概览
     *
     * @param callback 回调
     */
    public void getTaskOverview(final TaskCallback.TaskOverviewCallback callback) {
        mTaskProcesser.getTaskOverview(new TaskCallback.TaskOverviewCallback() {
            @Override
            public void onTaskOverviewSuccess(final TaskOverviewViewInfo info) {
                // Runs only after the overview succeeds; the overview object is held until the
                // activity list arrives.
                ServiceActivityProxy.getInstance(context).queryRecentActivity(new ServiceActivityCallback.RecentActivityCallback() {
                    @Override
                    public void onRecentActivitySuccess(List<OutServiceActivity> outServiceActivity) {
                        info.setListService(outServiceActivity);
                        callback.onTaskOverviewSuccess(info);
                    }

                    @Override
                    public void onRecentActivityFail(int code) {
                        // The caller sees the same failure method for both steps, so a failure
                        // code alone does not say which step failed.
                        callback.onTaskOverviewFail(code);
                    }
                });
            }

            @Override
            public void onTaskOverviewFail(int code) {
                callback.onTaskOverviewFail(code);
            }
        });
    }

}
