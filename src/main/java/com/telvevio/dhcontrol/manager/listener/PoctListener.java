package com.telvevio.dhcontrol.manager.listener;

import com.telvevio.dhcontrol.manager.model.out.OutPoctProject;
import com.telvevio.dhcontrol.manager.model.view.IpoctTakeViewInfo;

import java.util.List;

/**
 * @ClassName: PoctListener
 */
public class PoctListener {

    /**
     * Reports the current measurement items, or an error code on failure.
     */
    public interface PoctChecklistListener {
        /**
         * 获取当前测量项目的监听成功
         *
         * @param poctInfo 当前测量项目
         */
        void onPoctChecklistSuccess(List<IpoctTakeViewInfo> poctInfo);

        /**
         * 获取当前测量项目的监听失败
         *
         * @param info 错误码
         */
        void onPoctChecklistFail(int info);
    }

    /**
     * Reports every test project returned by the server, or an error code on failure.
     */
    public interface AllPoctProjectListener {
        /**
         * 获取所有检测项目的监听
         *
         * @param pp 服务端返回的所有检测项目
         */
        void onAllPoctProjectViewSuccess(List<OutPoctProject> pp);

        /**
         * 获取所有检测项目的监听失败
         *
         * @param info 错误码
         */
        void onAllPoctProjectViewFail(int info);
    }

}
