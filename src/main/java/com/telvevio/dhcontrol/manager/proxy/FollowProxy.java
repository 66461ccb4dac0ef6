package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.dhcontrol.manager.callback.FollowCallback;
import com.telvevio.dhcontrol.manager.core.processer.FollowProcesser;
import com.telvevio.dhcontrol.manager.listener.FollowListener;
import com.telvevio.dhcontrol.manager.model.in.InDiabetesFormInfo;
import com.telvevio.dhcontrol.manager.model.in.InGeriatricsFormInfo;
import com.telvevio.dhcontrol.manager.model.in.InHypertensionFormInfo;

/**
 * 随访相关数据接口代理类。<br>
 */
public class FollowProxy {
    /**
     * Each method forwards its arguments unchanged to this processer. Results arrive only through
     * the callback.
     */
    private FollowProcesser mFollowProcesser;
    /**
     * 接口的调用实例
     */
    public static FollowProxy mInstance;

    /**
     * FollowProxy构造函数，初始化FollowProcesser变量。<br>
     * 
     * @param context
     */
    public FollowProxy(Context context) {
        // Keeps the application context so the shared instance does not retain the caller. A null
        // context throws here.
        mFollowProcesser = new FollowProcesser(context.getApplicationContext());
    }

    /**
     * 返回接口的调用实例。<br>
     * 
     * @param context
     * @return 返回接口的调用实例
     */
    public static FollowProxy getInstance(Context context) {
        // Only the first context is used. Later calls return the existing instance and ignore
        // their argument.
        if (mInstance == null) {
            mInstance = new FollowProxy(context);
        }

        return mInstance;
    }

    /**
     * 获取居民档案的随访表单列表。<br>
     * 
     * @param pageNo
     * @param archivesId
     * @param callback
     */
    public void getResidnetFollows(int pageNo, Long archivesId, final FollowCallback.ResidnetFollowsListCallback callback) {
        // archivesId is a Long here, while ArchivesProxy passes archive ids mostly as Strings.
        mFollowProcesser.getResidnetFollows(pageNo, archivesId, callback);
    }

    /**
     * 获取高血压随访表单详情。<br>
     * 
     * @param followId
     * @param hypertensionType
     * @param callback
     */
    public void getHypertensionFollowDetail(String followId, String hypertensionType,
            final FollowCallback.HypertensionFollowsDetailCallback callback) {
        // Both arguments are Strings, in the order follow id then type. Swapped values still
        // compile.
        mFollowProcesser.getHypertensionFollowDetail(followId, hypertensionType, callback);
    }

    /**
     * 新建高血压随访表单。<br>
     * 
     * @param inHypertensionFormInfo
     *            传递给服务器的参数
     * @param teamId
     *            团队id
     * @param callback
     */
    public void addHypertensionFollow(InHypertensionFormInfo inHypertensionFormInfo, String teamId,
            final FollowCallback.AddHypertensionFollowCallback callback) {
        mFollowProcesser.addHypertensionFollow(inHypertensionFormInfo, teamId, callback);
    }

    /**
     * 修改高血压随访表单。<br>
     * 
     * @param inHypertensionFormInfo
     *            传递给服务器的参数
     * @param teamId
     *            团队id
     * @param callback
     */
    public void updateHypertensionFollow(InHypertensionFormInfo inHypertensionFormInfo, String teamId,
            final FollowCallback.UpdateHypertensionFollowCallback callback) {
        mFollowProcesser.updateHypertensionFollow(inHypertensionFormInfo, teamId, callback);
    }

    /**
     * 删除随访表单。<br>
     * 
     * @param type
     *            随访类型
     * @param followId
     *            随访表单Id
     * @param callback
     */
    public void deleteFollow(String type, String followId, final FollowCallback.DeleteFollowCallback callback) {
        // Type comes before the follow id, the reverse of the detail getters. Both are Strings, so
        // a swap compiles and reaches the processer.
        mFollowProcesser.deleteFollow(type, followId, callback);
    }

    /**
     * 下载随访记录建议。<br>
     *
     * @param followType
     * @param callback
     */
    public void downRecordSuggest(String followType, final FollowCallback.DownloadRecordCallback callback) {
        mFollowProcesser.downRecordSuggest(followType, callback);
    }

    /**
     * 获取糖尿病申请表单-详情<br>
     * 
     * @param followId
     * @param diabetesType
     * @param callback
     */
    public void getDiabetesFollowDetail(String followId, String diabetesType,
            final FollowCallback.DiabetesFollowsDetailCallback callback) {
        mFollowProcesser.getDiabetesFollowDetail(followId, diabetesType, callback);
    }

    /**
     * 新建糖尿病随访表。<br>
     * 
     * @param inDiabetesFormInfo
     * @param teamId
     * @param callback
     */
    public void addDiabetesFollow(InDiabetesFormInfo inDiabetesFormInfo, String teamId,
            final FollowCallback.AddDiabetesFollowCallback callback) {
        mFollowProcesser.addDiabetesFollow(inDiabetesFormInfo, teamId, callback);
    }

    /**
     * 修改糖尿病基本信息。<br>
     * 
     * @param inDiabetesFormInfo
     * @param teamId
     * @param callback
     */
    public void updateDiabetesFollow(InDiabetesFormInfo inDiabetesFormInfo, String teamId,
            final FollowCallback.UpdateDiabetesFollowCallback callback) {
        mFollowProcesser.updateDiabetesFollow(inDiabetesFormInfo, teamId, callback);
    }

    /**
     * 获取健康建议的列表。<br>
     * 
     * @param pageNo
     * @param medicalId
     * @param callback
     */
    public void listSuggestHealths(int pageNo, Long medicalId, final FollowCallback.SuggestHealthListCallback callback) {
        mFollowProcesser.listSuggestHealths(pageNo, medicalId, callback);
    }

    /**
     * 提示当前有健康建议要进行。<br>
     * 
     * @param healthId
     * @param healthType
     * @param callback
     */
    public void tipSuggestHealth(String healthId, String healthType, final FollowCallback.SuggestHealthTipCallback callback) {
        // Id first, then type, both Strings.
        mFollowProcesser.tipSuggestHealth(healthId, healthType, callback);
    }

    /**
     * 展示服务任务。<br>
     * 
     * @param followId
     * @param followType
     * @param callback
     */
    public void showServiceTask(String followId, String followType, final FollowListener.ServiceTaskListener callback) {
        // Reports through FollowListener.ServiceTaskListener, not through a FollowCallback type.
        mFollowProcesser.showServiceTask(followId, followType, callback);
    }

    /**
     * 获取健康宣教文本内容。<br>
     *
     * @param healthType
     * @param callback
     */
    public void displaySampleHealthText(String healthType, final FollowCallback.SampleHealthTextCallback callback) {
        mFollowProcesser.displaySampleHealthText(healthType, callback);
    }

    /**
     * 同步随访数据。<br>
     * 
     * @param followId
     * @param sourceFollowId
     * @param callback
     */
    public void syncFollowInfo(String followId, String sourceFollowId, final FollowCallback.SyncFollowInfoCallback callback) {
        // followId comes before sourceFollowId. Both are Strings, so reversing them still
        // compiles.
        mFollowProcesser.syncFollowInfo(followId, sourceFollowId, callback);
    }

    /**
     * 获取随访记录的详情。<br>
     * 
     * @param followId
     * @param archivesId
     * @param callback
     */
    public void getGeriatricsFollowDetail(Long followId, Long archivesId,
            final FollowCallback.GeriatricsFollowsDetailCallback callback) {
        // The follow id is a Long here, unlike the String follow ids taken by the hypertension and
        // diabetes methods.
        mFollowProcesser.getGeriatricsFollowDetail(followId, archivesId, callback);
    }

    /**
     * 新增老年人健康记录。<br>
     * 
     * @param inGeriatricsFormInfo
     * @param teamId
     * @param callback
     */
    public void addGeriatricsFollow(InGeriatricsFormInfo inGeriatricsFormInfo, String teamId,
            final FollowCallback.AddGeriatricsFollowCallback callback) {
        mFollowProcesser.addGeriatricsFollow(inGeriatricsFormInfo, teamId, callback);
    }

    /**
     * 修改老年人健康记录。<br>
     * 
     * @param inGeriatricsFormInfo
     * @param teamId
     * @param callback
     */
    public void updateGeriatricsFollow(InGeriatricsFormInfo inGeriatricsFormInfo, String teamId,
            final FollowCallback.UpdateGeriatricsFollowCallback callback) {
        mFollowProcesser.updateGeriatricsFollow(inGeriatricsFormInfo, teamId, callback);
    }
}
