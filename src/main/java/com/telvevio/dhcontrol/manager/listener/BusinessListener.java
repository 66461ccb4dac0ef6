package com.telvevio.dhcontrol.manager.listener;

import java.util.Map;

/**
 * 获取CRM任务和会员数量变化的监听
 * @ClassName: BusinessListener
 */
public class BusinessListener {

    /**
     * Callback pair for an overview refresh: counts per task type plus per-day totals in timesMap,
     * or an error code.
     */
    public interface BusinessOverrviewListener{
        /**
         * 获取CRM任务和会员数量变化的监听成功
         * @param doorTask 上门访视任务数量
         * @param assTask 慢病复评任务数量
         * @param otherTask 其他任务数量
         * @param newPersonNum 新增会员数量
         * @param timesMap 每天任务数量
         */
        void onRefreshOverView(int doorTask, int assTask, int otherTask, int newPersonNum, Map<String, Long> timesMap);

        /**
         * 获取CRM任务和会员数量变化失败
         *
         * @param info 错误码
         */
        void onRefreshOverFail(int info);
    }
}
