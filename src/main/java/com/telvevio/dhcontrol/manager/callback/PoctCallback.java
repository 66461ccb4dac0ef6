/*
 * Declares listeners for point-of-care testing: reagent dates, card scans, checklists, project,
 * reagent and price lists, cost, submit and save steps, and paged or recent results. Success
 * methods carry the out-models, a String, a boolean or nothing, and fail methods an int code.
 */
package com.telvevio.dhcontrol.manager.callback;

import com.telvevio.dhcontrol.manager.model.out.OutPoctPrice;
import com.telvevio.dhcontrol.manager.model.out.OutPoctProject;
import com.telvevio.dhcontrol.manager.model.out.OutPoctProjectResult;
import com.telvevio.dhcontrol.manager.model.out.OutPoctReagent;
import com.telvevio.dhcontrol.manager.model.out.OutPoctTake;

import java.util.List;

/**
 * description: poct 即时检的callback
 *
 */
public interface PoctCallback {
    //查询试剂生产日期
    interface GetReagentProductionCallback {
        /**
         * The production date arrives as a String whose format this interface leaves open.
         */
        void onReagentProductionSuccess(String date);
        void onReagentProductionFail(int code);
    }

    //扫描试剂条信息接口
    interface ScanIpoctCardCallback {
        void onScanIpoctCardSuccess(boolean isSuccess);
        void onScanIpoctCardFail(int code);
    }

    //  poct 采样操作清单接口
    interface PoctChecklistCallback {
        void onPoctChecklistSuccess(List<OutPoctTake> lst);
        void onPoctChecklistFail(int code);
    }

    //  费用项
    interface CostPoctProjectCallback {
        /**
         * Cost, submit and save success methods take no arguments, so the only outcome signal is
         * which of the two methods runs.
         */
        void onCostPoctProjectSuccess();
        void onCostPoctProjectFail(int code);
    }

    //  提交项
    interface SubmitPoctProjectCallback {
        void onSubmitPoctProjectSuccess();
        void onSubmitPoctProjectFail(int code);
    }

    //  获取poct 所有项目
    interface AllPoctProjectCallback {
        /**
         * Success hands over two values together, the project list and one OutPoctPrice, so a
         * listener gets the price in the same call as the projects.
         */
        void onAllPoctProjectSuccess(List<OutPoctProject> lst, OutPoctPrice  outPoctPrice);
        void onAllPoctProjectFail(int code);
    }

    //  获取poct 所有试剂
    interface AllPoctReagentCallback {
        void onAllPoctReagentSuccess(List<OutPoctReagent> lst);
        void onAllPoctReagentFail(int code);
    }

    //  保存poct项目
    interface SavePoctProjectCallback {
        void onSavePoctProjectSuccess();
        void onSavePoctProjectFail(int code);
    }

    //  查询所有poct过程
    interface AllPoctResultCallback {
        /**
         * The four paging ints arrive as separate parameters beside the result list, with no
         * relation enforced between them.
         */
        void onAllPoctResultSuccess(int total, int pageNum, int pageSize, int pages, List<OutPoctProjectResult> lst);
        void onAllPoctResultFail(int code);
    }
    //查询最近查询的poct结果
    interface NewPoctResultCallback {
        void onNewPoctResultSuccess(List<OutPoctProjectResult> lst);
        void onNewPoctResultFail(int code);
    }

    //  检查项目详情
    interface PoctDetailCallback {
        /**
         * Details arrive as a List of OutPoctProject, the same element type as the all-projects
         * list.
         */
        void onPoctDetailSuccess(List<OutPoctProject> lst);
        void onPoctDetailFail(int code);
    }
}
