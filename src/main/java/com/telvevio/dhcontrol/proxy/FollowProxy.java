/*
 * Builds request objects for follow-up form, drug list, suggestion and signature endpoints, and
 * hands them to the BaseProxy helpers (getBeanResult, getListResult, getPagedListResult,
 * getStringResult, getBooleanResult, downLoadPrivateFile); each method picks the helper that
 * matches the callback type it takes. Every request method first passes its callback to
 * checkLocalInfo and sends nothing when that returns false. The drug list and the geriatrics add
 * also need checkDoctorUser to pass. Several requests read the shared CSConfig.loginInfo, so login
 * data must be filled before those calls. Calls that carry a filePath also pass the int argument
 * 1, and the others pass 0.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.telvevio.dhcontrol.cache.disklrc.DiskLrcControl;
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultDownloadFileCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InChineseMedicineInfo;
import com.telvevio.dhcontrol.model.InChineseQuestion;
import com.telvevio.dhcontrol.model.InDiabetesFormInfo;
import com.telvevio.dhcontrol.model.InFileInfo;
import com.telvevio.dhcontrol.model.InFollowFormInfo;
import com.telvevio.dhcontrol.model.InFollowIDInfo;
import com.telvevio.dhcontrol.model.InGeriatricsFormInfo;
import com.telvevio.dhcontrol.model.InHypertensionFormInfo;
import com.telvevio.dhcontrol.model.InSearchId;
import com.telvevio.dhcontrol.model.OutActivityForm;
import com.telvevio.dhcontrol.model.OutChineseMedicineInfo;
import com.telvevio.dhcontrol.model.OutChineseQuestion;
import com.telvevio.dhcontrol.model.OutDiabetesFormInfo;
import com.telvevio.dhcontrol.model.OutDrug;
import com.telvevio.dhcontrol.model.OutFollowFormInfo;
import com.telvevio.dhcontrol.model.OutGeriatricsFormInfo;
import com.telvevio.dhcontrol.model.OutHypertensionFormInfo;
import com.telvevio.dhcontrol.model.OutPrescription;

import java.io.File;

/**
 * 随访相关的 restful api 接口代理类
 */

public class FollowProxy extends BaseProxy {


    /**
     * Created lazily by getInstance and then shared by every caller, so the proxy keeps the
     * Context it was first built with.
     */
    private static FollowProxy mInstance;

    /**
     * 获取单例
     *
     * @param context
     * @return
     */
    public static FollowProxy getInstance(Context context) {
        // Only the first call builds the instance. Later calls return it and ignore the Context
        // they pass.
        if (null == mInstance) {
            mInstance = new FollowProxy(context);
        }
        return mInstance;
    }

    /**
     * 构造方法
     *
     * @param context
     */
    private FollowProxy(Context context) {
        super(context);
    }

    /**
     * 获取随访列表
     *
     * @param currentPage 当前页数
     * @param peopleId    所需查询用户随访信息的id
     * @param callback
     */
    public void getResidentFollows(@IntRange(from = 1) int currentPage, @NonNull String peopleId,
                                   ResultPageListCallback<OutFollowFormInfo> callback) {
        // The request is sent only when the local check passes. The page size is fixed at 16, so
        // page 2 asks for items 17 to 32.
        if (checkLocalInfo(callback)) {
            InFollowFormInfo in = new InFollowFormInfo();
            in.setCurrentPage(currentPage);
            in.setShowCount(16);
            in.setPeopleId(peopleId);

            getPagedListResult("peopleInfoList", CSConfig.Url.getResidnetFollows,
                    0, in, callback, OutFollowFormInfo.class);
        }
    }

    /**
     * 获取高血压随访表单详情
     *
     * @param id                  随访表单id
     * @param hypertensionScreeId 随访活动id
     * @param peopleId            对应的people的id
     * @param callback
     */
    public void getHypertensionFollowDetail(String id, String hypertensionScreeId, String peopleId,
                                            ResultBeanCallback<OutHypertensionFormInfo> callback) {
        // The form id, the activity id and the people id all go in one InSearchId and are sent
        // together. The result is parsed into OutHypertensionFormInfo.
        if (checkLocalInfo(callback)) {
            InSearchId in = new InSearchId();
            in.setId(id);
            in.setActivityId(hypertensionScreeId);
            in.setPeopleId(peopleId);

            getBeanResult("hypertensionFormInfo", CSConfig.Url.getHypertensionFollowDetail,
                    0, in, callback, OutHypertensionFormInfo.class);
        }

    }

    /**
     * 获取用户最后一条高血压随访表单
     * @param peopleId    对应的people的id
     * @param callback
     */
    public void getHypertensionFollowLastDetail(String peopleId,
                                            ResultBeanCallback<OutHypertensionFormInfo> callback) {
        // Only the people id is set. The form id and the activity id stay unset, unlike in
        // getHypertensionFollowDetail.
        if (checkLocalInfo(callback)) {
            InSearchId in = new InSearchId();
            in.setPeopleId(peopleId);

            getBeanResult("data", CSConfig.Url.getHypertensionFollowLastDetail,
                    0, in, callback, OutHypertensionFormInfo.class);
        }

    }

    /**
     * 添加高血压随访信息
     *
     * @param in
     * @param filePath
     * @param callback
     */
    public void addHypertensionFollow(InHypertensionFormInfo in, String filePath,
                                      CSCallback.ResultStringCallback callback) {
        // The caller's form object is sent as given, together with the file at filePath. No follow
        // form type is set here, unlike in the geriatrics and Chinese medicine adds.
        if (checkLocalInfo(callback)) {
            getStringResult("data", CSConfig.Url.addHypertensionFollow, 1, in,
                    callback, filePath);
        }
    }

    /**
     * 更新高血压随访信息
     *
     * @param in
     * @param filePath
     * @param callback
     */
    public void updateHypertensionFollow(InHypertensionFormInfo in, String filePath,
                                         CSCallback.ResultStringCallback callback) {
        // Uses the same request shape as addHypertensionFollow but a different URL. The form
        // object must already carry whatever identifies the record being updated.
        if (checkLocalInfo(callback)) {
            getStringResult("data", CSConfig.Url.updateHypertensionFollow, 1, in,
                    callback, filePath);
        }
    }

    /**
     * 删除随访表单信息
     *
     * @param id
     * @param followFormType 随访表单类型
     * @param callback
     */
    public void deleteFollow(String id, String followFormType, CSCallback.ResultStringCallback callback) {
        // The caller must supply the form type, because the request carries only the id and that
        // type. Elsewhere in this class the type is set to values such as "fft_03" and "fft_04".
        if (checkLocalInfo(callback)) {
            InFollowIDInfo in = new InFollowIDInfo();
            in.setId(id);
            in.setFollowFormType(followFormType);

            getStringResult("success", CSConfig.Url.deleteFollow, 0, in, callback);
        }
    }

    /**
     * 根据音频文件地址获取音频文件
     *
     * @param filePath
     * @param callback
     */
    public void downRecordSuggest(final String filePath, final ResultDownloadFileCallback callback) {
        if (checkLocalInfo(callback)) {
            // An empty or null path fails at once with code 10, and neither the disk cache nor the
            // network is touched.
            if (TextUtils.isEmpty(filePath)) {
                callback.onFail(10, "The path is empty");
            } else {
                // The disk cache is checked first, with filePath and "record.file.m4a" as
                // arguments. A cache hit skips the download entirely.
                File file = DiskLrcControl.getInstance(mContext).loadFileFromDisk(filePath, "record.file.m4a");
                if (file == null) {
                    InFileInfo in = new InFileInfo();
                    // The path must split on "." into exactly two non-empty parts. For example,
                    // "abc.m4a" gives name "abc" and suffix "m4a". "a.b.m4a" gives three parts and
                    // fails. ".m4a" has an empty name and fails. "abc." and "abc" each give a
                    // single part and fail.
                    String[] files = filePath.split("\\.");
                    if (files.length != 2 || TextUtils.isEmpty(files[0]) || TextUtils.isEmpty(files[1])) {
                        callback.onFail(10, "path is invalid");
                        // The return stops the download after the failure has been reported.
                        return;
                    }
                    in.setName(files[0]);
                    in.setSuf(files[1]);

                    downLoadPrivateFile(filePath, CSConfig.Url.downRecordFile, in, callback);
                } else {
                    callback.onDownloadFileSuccess(file);
                }
            }
        }
    }

    /**
     * 获取糖尿病患者随访表单信息
     *
     * @param id                 随访表单id
     * @param diabetesScreeningId 随访活动id
     * @param peopleId           对应的people的id
     * @param callback
     */
    public void getDiabetesFollowDetail(String id, String diabetesScreeningId, String peopleId,
                                        ResultBeanCallback<OutDiabetesFormInfo> callback) {
        // Works like getHypertensionFollowDetail, but for diabetes forms, with its own URL and
        // result class.
        if (checkLocalInfo(callback)) {
            InSearchId in = new InSearchId();
            in.setId(id);
            in.setActivityId(diabetesScreeningId);
            in.setPeopleId(peopleId);

            getBeanResult("diabetesFormInfo", CSConfig.Url.getDiabetesFollowDetail,
                    0, in, callback, OutDiabetesFormInfo.class);
        }

    }

    /**
     * 获取用户最后一条糖尿病随访表单
     * @param peopleId    对应的people的id
     * @param callback
     */
    public void getDiabetesFollowLastDetail(String peopleId,
                                                ResultBeanCallback<OutDiabetesFormInfo> callback) {
        // Only the people id is sent, as in getHypertensionFollowLastDetail.
        if (checkLocalInfo(callback)) {
            InSearchId in = new InSearchId();
            in.setPeopleId(peopleId);

            getBeanResult("data", CSConfig.Url.getDiabetesFollowLastDetail,
                    0, in, callback, OutDiabetesFormInfo.class);
        }

    }

    /**
     * 添加糖尿病随访表单信息
     *
     * @param in
     * @param filePath
     * @param callback
     */
    public void addDiabetesFollow(InDiabetesFormInfo in, String filePath,
                                  CSCallback.ResultStringCallback callback) {
        // Sends the caller's diabetes form and the file at filePath unchanged. No form type or
        // team id is filled in here.
        if (checkLocalInfo(callback)) {
            getStringResult("data", CSConfig.Url.addDiabetesFollow, 1, in, callback, filePath);
        }

    }

    /**
     * 更新糖尿病随访表单信息
     *
     * @param in
     * @param filePath
     * @param callback
     */
    public void updateDiabetesFollow(InDiabetesFormInfo in, String filePath,
                                     CSCallback.ResultStringCallback callback) {
        // Same shape as addDiabetesFollow, but sent to the update URL.
        if (checkLocalInfo(callback)) {
            getStringResult("data", CSConfig.Url.updateDiabetesFollow, 1, in, callback, filePath);
        }
    }

    /**
     * 获取推荐药品列表
     *
     * @param drugType 药品类别
     * @param drugName 药品名称
     * @param callback
     */
    public void getDruglist(String drugType, String drugName, ResultListCallback<OutDrug> callback) {
        // Because of the short-circuit &&, getOutDoctorUser is reached only after both
        // checkLocalInfo and checkDoctorUser return true.
        if (checkLocalInfo(callback) && checkDoctorUser(callback)) {
            InSearchId in = new InSearchId();
            // The hospital id comes from the logged-in doctor.
            in.setHospitalId(CSConfig.loginInfo.getOutDoctorUser().getHospitalId());
            in.setDrugType(drugType);
            in.setDrugName(drugName);

            getListResult("data", CSConfig.Url.getDrugList, 0, in, callback,
                    OutDrug.class);
        }
    }

    /**
     * 查询所有的建议干预表单
     * @param currentPage 当前页数
     * @param peopleId    所需查询用户随访信息的id
     * @param callback
     */
    public void listSuggestHealths(@IntRange(from = 1) int currentPage, String peopleId,
                                   ResultPageListCallback<OutFollowFormInfo> callback) {
        // Uses the same URL and page size as getResidentFollows. A null peopleId falls back to the
        // logged-in user's id. An empty string is not null, so it is sent unchanged.
        if (checkLocalInfo(callback)) {
            InFollowFormInfo in = new InFollowFormInfo();
            in.setCurrentPage(currentPage);
            in.setShowCount(16);
            in.setPeopleId(peopleId == null ? CSConfig.loginInfo.getId() : peopleId);
            getPagedListResult("peopleInfoList", CSConfig.Url.getResidnetFollows,
                    0, in, callback, OutFollowFormInfo.class);
        }
    }

    /***
     * 干预建议提示
     *
     * @param suggestId 主键
     * @param id
     * @param callback
     */
    public void tipSuggestHealth(String suggestId,String id, ResultBeanCallback<OutPrescription> callback) {
        // suggestId is sent as the request id, and the second parameter is sent in the follow form
        // type field.
        if (checkLocalInfo(callback)) {
            InFollowIDInfo in = new InFollowIDInfo();
            in.setId(suggestId);
            in.setFollowFormType(id);
            getBeanResult("prescription",CSConfig.Url.tipSuggestHealth,
                    0,in,callback, OutPrescription.class);
        }
    }

    /**
     * 获得示例文本
     *
     * @param peopleType
     * @param callback
     */
    public void displaySampleHealthText( String peopleType,
                                         CSCallback.ResultStringCallback callback) {
        // Only the people type and the team area taken from the login info are sent, so loginInfo
        // must be set before this is called.
        if (checkLocalInfo(callback)) {
            InFollowIDInfo in = new InFollowIDInfo();
            in.setPeopleTypeList(peopleType);
            in.setAreaId(CSConfig.loginInfo.getTeamArea());
            getStringResult("content", CSConfig.Url.displaySampleHealthText,
                    0,in,callback);
        }
    }

    /***
     * 从活动同步表单信息
     *
     * @param activityId
     * @param peopleId
     * @param callback
     */
    public void syncFollowInfo(String activityId, String peopleId,
                               ResultBeanCallback<OutActivityForm> callback) {
        // Sends the activity id and the people id, and reads the result into OutActivityForm.
        if (checkLocalInfo(callback)) {
            InSearchId in = new InSearchId();
            in.setActivityId(activityId);
            in.setPeopleId(peopleId);

            getBeanResult("content", CSConfig.Url.syncFollowInfo,
                    0, in, callback, OutActivityForm.class);
        }
    }

    /**
     * 获取老年人随访详情
     *
     * @param id
     * @param callback
     */
    public void getGeriatricsFollowDetail(String id, String questionaryId, String peopleId, ResultBeanCallback<OutGeriatricsFormInfo> callback) {
        // questionaryId is sent in the activity id field, in the same way the hypertension and
        // diabetes detail lookups send their activity ids.
        if (checkLocalInfo(callback)) {
            InSearchId in = new InSearchId();
            in.setId(id);
            in.setActivityId(questionaryId);
            in.setPeopleId(peopleId);

            getBeanResult("geriatricsFormInfo", CSConfig.Url.getGeriatricsFollowDetail,
                    0, in, callback, OutGeriatricsFormInfo.class);
        }
    }


    /**
     * 添加老年人随访信息
     *
     * @param in
     * @param callback
     */

    public void addGeriatricsFollow(InGeriatricsFormInfo in, String filePath, CSCallback.ResultStringCallback callback) {
        // The team id is read from the doctor user, which is why checkDoctorUser must also pass.
        // The form type is always overwritten with "fft_03", whatever the caller set.
        if (checkLocalInfo(callback) && checkDoctorUser(callback)) {
            in.setTeamId(CSConfig.loginInfo.getOutDoctorUser().getTeamId());
            in.setFollowFormType("fft_03");
            getStringResult("data", CSConfig.Url.addGeriatricsFollow, 1
                    , in, callback, filePath);
        }
    }

    /**
     * 更新老年人病随访信息
     *
     * @param in
     * @param filePath
     * @param callback
     */
    public void updateGeriatricsFollow(InGeriatricsFormInfo in, String filePath, CSCallback.ResultStringCallback callback) {
        if (checkLocalInfo(callback)) {
            // The cached entry for the form's current voice reference is removed from
            // DiskLrcControl before the update is sent.
            DiskLrcControl.getInstance(mContext).removeImage(in.getPrescriptionVoice());
            // The null check comes before equals, which avoids a NullPointerException on an unset
            // time. When the time compares equal to 0, the voice reference is sent as an empty
            // string.
            if (in.getPrescriptionVoiceTime() != null && in.getPrescriptionVoiceTime().equals(0)) {
                in.setPrescriptionVoice("");
            }
            // The form type is forced to "fft_03", the same value addGeriatricsFollow uses.
            in.setFollowFormType("fft_03");
            getStringResult("data", CSConfig.Url.updateGeriatricsFollow
                    , 1, in, callback, filePath);
        }
    }

    /**
     * 添加随访表单签字图片接口
     *
     * @param id
     * @param formType
     * @param filePath
     * @param callback
     */
    public void addFollowSignPic(String id, String formType, String filePath, CSCallback.ResultBooleanCallback callback) {
        // The form id, the form type and the picture file are sent together. The result comes back
        // as a boolean rather than a string.
        if (checkLocalInfo(callback)) {
            InFollowFormInfo in = new InFollowFormInfo();
            in.setId(id);
            in.setFollowFormType(formType);
            getBooleanResult("data", CSConfig.Url.addFollowSignPic,
                    1, in, callback, filePath);
        }
    }

    /**
     * 添加签约签字图片接口
     *
     * @param agreementCode
     * @param filePath
     * @param callback
     */
    public void addServiceSignPic(String agreementCode, String filePath, CSCallback.ResultBooleanCallback callback) {
        // Only the agreement code and the file go out, and the result comes back through the
        // boolean callback.
        if (checkLocalInfo(callback)) {
            InSearchId in = new InSearchId();
            in.setAgreementCode(agreementCode);
            getBooleanResult("data", CSConfig.Url.addServiceSignPic, 1, in, callback,  filePath);
        }

    }

    /**
     * 得到中医体质答题列表
     *
     * @param questionType 中医体质编号
     * @param callback
     */
    public void getChineseMedicineQuestion(String questionType, ResultListCallback<OutChineseQuestion> callback) {
        // Only the question type is sent. The list comes back as OutChineseQuestion items.
        if (checkLocalInfo(callback)) {
            InChineseQuestion in = new InChineseQuestion();
            in.setQuestionType(questionType);
            getListResult("questionInfo", CSConfig.Url.getChineseMedicineQuestion, 0, in, callback,
                    OutChineseQuestion.class);
        }
    }

    /**
     * 得到中医体质答题随访详情
     * @param id
     * @param questionaryId
     * @param peopleId
     * @param callback
     */
    public void getChineseMedicineFormInfo(String id, String questionaryId, String peopleId, ResultBeanCallback<OutChineseMedicineInfo> callback) {
        // questionaryId goes into the activity id field, matching the other detail lookups.
        if (checkLocalInfo(callback)) {
            InChineseMedicineInfo in = new InChineseMedicineInfo();
            in.setId(id);
            in.setPeopleId(peopleId);
            in.setActivityId(questionaryId);
            getBeanResult("chineseMedicineInfo", CSConfig.Url.getChineseMedicineFormInfo, 0, in, callback,
                    OutChineseMedicineInfo.class);
        }
    }

    /**
     * 添加中医随访表单
     * @param in
     * @param callback
     */
    public void addChineseMedicineFormInfo(InChineseMedicineInfo in, CSCallback.ResultStringCallback callback) {
        if (checkLocalInfo(callback)) {
            // The form type is forced to "fft_04". This add passes 0 and no file path, unlike the
            // other add methods.
            in.setFollowFormType("fft_04");
            getStringResult("data", CSConfig.Url.addChineseMedicineFormInfo, 0, in, callback);
        }

    }
}
