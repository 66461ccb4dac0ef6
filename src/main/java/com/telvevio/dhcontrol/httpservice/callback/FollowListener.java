/*
 * Holds the listener for the follow-up task request, which delivers task lists grouped under
 * string keys or fails with only an int code.
 */
package com.telvevio.dhcontrol.httpservice.callback;

import com.telvevio.dhcontrol.model.ServiceTaskView;

import java.util.List;
import java.util.Map;

/**
 * 随访请求接口，通过该类获取随访数据
 */

public class FollowListener {

    // 医生获取今日和所有的待办任务接口
    public interface ServiceTaskListener{
          void onServiceTaskSuccess(Map<String,List<ServiceTaskView>> maps);
          void onServiceTaskFail(int what);

    }
}
