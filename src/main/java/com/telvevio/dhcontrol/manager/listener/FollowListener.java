/*
 * Declares the callbacks for loading service tasks: success delivers the tasks grouped in a map
 * from String keys to task lists, and failure delivers an int code.
 */
package com.telvevio.dhcontrol.manager.listener;

import com.telvevio.dhcontrol.manager.model.view.ServiceTaskView;

import java.util.List;
import java.util.Map;

/**
 * @ClassName: FollowListener
 */
public class FollowListener {

    /**
     * 获取福祉任务的监听
     * @ClassName: ServiceTaskListener
     */
    public interface ServiceTaskListener {
        /**
         * 获取福祉任务的监听成功
         *
         * @param stv 福祉任务
         */
        void onServiceTaskSuccess(Map<String, List<ServiceTaskView>> stv);

        void onServiceTaskFail(int info);
    }

}
