/*
 * Declares listeners for test records: a paged list of people with abnormal indicators, latest and
 * paged records, starting a test, and reading a processing time. Success methods get out-models or
 * Strings, failures an int code.
 */
package com.telvevio.dhcontrol.manager.callback;

import com.telvevio.dhcontrol.manager.model.out.OutPeopleInfo;
import com.telvevio.dhcontrol.manager.model.out.OutTestRecord;

import java.util.List;

/**
 * 测试的callback
 */
public interface TestCallback {
    // 患者异常指标
    interface AbnormityCrowdCallback {
        void onAbnormityCrowdSuccess(int total, int pageNum, int pageSize, int pages, List<OutPeopleInfo> list);
        void onAbnormityCrowdFail(int code);
    }

    // 获取最近一次检测记录
    interface LatestRecordCallback {
        void onLatestRecordSuccess(List<OutTestRecord> list);
        void onLatestRecordFail(int code);
    }

    // 所有测试记录
    interface AllRecordCallback {
        void onAllRecordSuccess(int total, int pageNum, int pageSize, int pages, List<OutTestRecord> list);
        void onAllRecordFail(int code);
    }

    // 做检测
    interface DoRecordCallback {
        /**
         * Success returns a String recordId, the only value this listener hands back after a test
         * is started.
         */
        void onDoRecordSuccess(String recordId);
        void onDoRecordFail(int code);
    }

    // 获取检测处理时间
    interface ProcessTimeCallback {
        /**
         * The time arrives as a String whose format this interface does not define.
         */
        void onProcessTimeSuccess(String time);
        void onProcessTimeFail(int code);
    }
}
