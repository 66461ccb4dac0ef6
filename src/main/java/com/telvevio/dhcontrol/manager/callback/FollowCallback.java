/*
 * Declares listeners for follow-up records: listing, deleting, and adding, updating or fetching
 * details of elderly, diabetes and hypertension forms, plus record downloads, health suggestions,
 * sampling records and follow-up sync. Success methods receive the matching out-model, list, File,
 * bytes or nothing, and fail methods an int code. Save results differ by form kind: the elderly
 * add and update listeners return a String pkId, while the diabetes and hypertension ones return
 * nothing, so among these listeners only the elderly path hands back an id after saving.
 */
package com.telvevio.dhcontrol.manager.callback;

import com.telvevio.dhcontrol.manager.model.out.OutActivityForm;
import com.telvevio.dhcontrol.manager.model.out.OutDiabetesFormInfo;
import com.telvevio.dhcontrol.manager.model.out.OutFollowFormInfo;
import com.telvevio.dhcontrol.manager.model.out.OutGeriatricsFormInfo;
import com.telvevio.dhcontrol.manager.model.out.OutHypertensionFormInfo;
import com.telvevio.dhcontrol.manager.model.out.OutPrescription;
import com.telvevio.dhcontrol.manager.model.out.OutServiceTask;

import java.io.File;
import java.util.List;

/**
 * description: 随访的callback
 */
public interface FollowCallback {
    interface DeleteFollowCallback{
        void onDeleteFollowSuccess(); //删除随访
        void onDeleteFollowFail(int code);
    }

    // 随访列表
    interface ResidnetFollowsListCallback {
        /**
         * ResidentCallback declares a same-named interface with identical methods; the two are
         * distinct types, so an instance of one is not accepted where the other is required unless
         * its class implements both.
         */
        void onResidnetFollowsListSuccess(int total, int pageNum, int pageSize, int pages, List<OutFollowFormInfo> list);
        void onResidnetFollowsListFail(int code);
    }

    // 修改老年人随访
    interface UpdateGeriatricsFollowCallback {
        void onUpdateGeriatricsFollowSuccess(String pkId);
        void onUpdateGeriatricsFollowFail(int code);
    }
    // 添加老年人随访
    interface AddGeriatricsFollowCallback {
        void onAddGeriatricsFollowSuccess(String pkId);
        void onAddGeriatricsFollowFail(int code);
    }
    // 老年人随访详情
    interface GeriatricsFollowsDetailCallback {
        void onGeriatricsFollowsDetailSuccess(OutGeriatricsFormInfo followInfo);
        void onGeriatricsFollowsDetailFail(int code);
    }

    // 转换随访记录
    interface DownloadRecordCallback {
        /**
         * Delivers a java.io.File, whereas DownloadSrcRecordCallback below delivers the data as
         * bytes in memory.
         */
        void onDownloadRecordSuccess(File data);
        void onDownloadRecordFail(int code);
    }

    // 下载随访json
    interface DownloadSrcRecordCallback {
        void onDownloadSrcRecordSuccess(byte[] data);
        void onDownloadSrcRecordFail(int code);
    }
    // 修改糖尿病患者随访
    interface UpdateDiabetesFollowCallback {
        void onUpdateDiabetesFollowSuccess();
        void onUpdateDiabetesFollowFail(int code);
    }
    // 添加糖尿病患者随访
    interface AddDiabetesFollowCallback {
        void onAddDiabetesFollowSuccess();
        void onAddDiabetesFollowFail(int code);
    }

    // 糖尿病患者随访详情
    interface DiabetesFollowsDetailCallback {
        void onDiabetesFollowsDetailSuccess(OutDiabetesFormInfo followInfo);
        void onDiabetesFollowsDetailFail(int code);
    }
    // 修改高血压患者随访
    interface UpdateHypertensionFollowCallback {
        void onUpdateHypertensionFollowSuccess();
        void onUpdateHypertensionFollowFail(int code);
    }

    // 添加高血压患者随访
    interface AddHypertensionFollowCallback {
        void onAddHypertensionFollowSuccess();
        void onAddHypertensionFollowFail(int code);
    }

    // 高血压患者随访详情
    interface HypertensionFollowsDetailCallback {
        void onHypertensionFollowsDetailSuccess(OutHypertensionFormInfo followInfo);
        void onHypertensionFollowsDetailFail(int code);
    }

    // 获取列表获取健康建议
    interface SuggestHealthListCallback {
        /**
         * The page elements are OutFollowFormInfo, the same type as the follow list, not
         * OutPrescription, which only the single-item SuggestHealthTipCallback delivers.
         */
        void onListSuggestHealthSuccess(int total, int pageNum, int pageSize, int pages, List<OutFollowFormInfo> list);
        void onListSuggestHealthFail(int code);
    }

    // 获取健康建议
    interface SuggestHealthTipCallback {
        void onSuggestHealthTipSuccess(OutPrescription prescription);
        void onSuggestHealthTipFail(int code);
    }

    //  获取采样记录
    interface ServiceTaskCallback {
        /**
         * Delivers the whole list with no paging ints, unlike the follow and suggestion lists
         * above.
         */
        void onServiceTaskSuccess(List<OutServiceTask> list);
        void onServiceTaskFail(int code);
    }

    // 获取采样记录文本
    interface SampleHealthTextCallback {
        void onSampleHealthTextSuccess(String healthInfo);
        void onSampleHealthTextFail(int code);
    }

    // 同步随访信息
    interface SyncFollowInfoCallback {
        /**
         * Success gets one OutActivityForm, not a follow form type, so sync handling cannot reuse
         * the detail listeners above.
         */
        void onSyncFollowInfoSuccess(OutActivityForm activityForm);
        void onSyncFollowInfoFail(int code);
    }


}
