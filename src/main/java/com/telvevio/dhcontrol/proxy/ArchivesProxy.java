/*
 * Builds request objects for patient archive operations and hands them, together with a URL from
 * CSConfig.Url and a result callback, to the request helpers inherited from BaseProxy. Each public
 * method first calls checkLocalInfo with its callback and does nothing more when that returns
 * false. The list methods share getPeopleInfos, which checks the page, fixes the page size and
 * fills in the hospital id from the logged-in doctor. When no doctor is cached, it first fetches
 * the doctor's details through PersonProxy. Create and edit also copy team and hospital ids from
 * that doctor before sending, and results and failures come back only through the callbacks.
 */
package com.telvevio.dhcontrol.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.telvevio.dhcontrol.cache.disklrc.DiskLrcControl;
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.InPeopleInfo;
import com.telvevio.dhcontrol.model.InPeopleInfoTag;
import com.telvevio.dhcontrol.model.InPhone;
import com.telvevio.dhcontrol.model.InSearchId;
import com.telvevio.dhcontrol.model.InSearchPeopleInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutPeopleComplication;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfoTag;
import com.telvevio.dhcontrol.model.OutPeopleOtherInfo;

public class ArchivesProxy extends BaseProxy {
    /**
     * Holds the single instance, and with it the Context given when it was first created, for as
     * long as the class stays loaded.
     */
    @SuppressLint("StaticFieldLeak")
    private static ArchivesProxy mInstance;

    private ArchivesProxy(Context context) {
        super(context);
    }

    public static ArchivesProxy getInstance(Context context) {
        // Lazy creation without synchronization; the Context passed on the first call is the one
        // kept, and Contexts passed later are ignored.
        if (mInstance == null) {
            mInstance = new ArchivesProxy(context);
        }
        return mInstance;
    }

    private void getPeopleInfos(CSConfig.Url url, final InSearchPeopleInfo searchPeopleInfo,
                                final ResultPageListCallback<OutPeopleInfo> callback) {
        // This is the runtime page check for every list method, since @IntRange is only an
        // annotation: a page of 0 fails with code 10 and no request is made.
        if (searchPeopleInfo.getCurrentPage() < 1) {
            callback.onFail(10, "page < 1");
            return;
        }
        // Overwrites any page size the caller set, so every page asks for 16 rows.
        searchPeopleInfo.setShowCount(16);

        // The doctor cached in CSConfig.loginInfo decides the path: if present, the request goes
        // out at once with that doctor's hospital id.
        OutDoctorUser outDoctorUser = CSConfig.loginInfo.getOutDoctorUser();
        if (outDoctorUser != null) {
            searchPeopleInfo.setHospitalId(outDoctorUser.getHospitalId());
            getPagedListResult("peopleInfoList", url, 0, searchPeopleInfo, callback, OutPeopleInfo.class);
        } else {
            // 本地没有医生信息时先获取医生详情，再查询
            PersonProxy.getInstance(mContext).getDetailInfo(new ResultBeanCallback<OutDoctorUser>() {
                @Override
                public void onGetDataSuccess(OutDoctorUser outDoctorUser) {
                    // Runs once the doctor detail fetch succeeds; the search object captured from
                    // the outer call is completed and sent here, so the list request waits for
                    // that extra round trip.
                    searchPeopleInfo.setHospitalId(outDoctorUser.getHospitalId());
                    getPagedListResult("peopleInfoList", url, 0, searchPeopleInfo, callback, OutPeopleInfo.class);
                }

                @Override
                public void onFail(int resultCode, String resultReason, String... errors) {
                    // A failed doctor lookup fails the list request with the same code and reason;
                    // any extra error strings are dropped.
                    callback.onFail(resultCode, resultReason);
                }
            });
        }
    }


    public void getArchivesInfos(String condition, @IntRange(from = 1) int currentPage,
                                 ResultPageListCallback<OutPeopleInfo> callback) {
        if (checkLocalInfo(callback)) {
            InSearchPeopleInfo searchPeopleInfo = new InSearchPeopleInfo();
            // A null or empty condition leaves the condition unset rather than sending an empty
            // one.
            if (!TextUtils.isEmpty(condition)) {
                searchPeopleInfo.setCondition(condition);
            }
            searchPeopleInfo.setCurrentPage(currentPage);
            getPeopleInfos(CSConfig.Url.getArchiveInfos, searchPeopleInfo, callback);
        }
    }

    public void getMyArchivesInfos(String condition, @IntRange(from = 1) int currentPage,
                                   ResultPageListCallback<OutPeopleInfo> callback) {
        if (checkLocalInfo(callback)) {
            InSearchPeopleInfo searchPeopleInfo = new InSearchPeopleInfo();
            if (!TextUtils.isEmpty(condition)) {
                searchPeopleInfo.setCondition(condition);
            }
            searchPeopleInfo.setCurrentPage(currentPage);
            // Differs from getArchivesInfos only by adding the login id as doctorId and by using
            // the my-archives URL.
            searchPeopleInfo.setDoctorId(CSConfig.loginInfo.getId());
            getPeopleInfos(CSConfig.Url.getMyArchiveInfos, searchPeopleInfo, callback);
        }
    }

    /**
     * 根据搜索条件加载档案列表
     *
     * @param searchPeopleInfo 搜索条件
     * @param currentPage      分页显示的页面
     * @param callback         数据异步回调，返回OutPeopleInfo对象的一页。
     */
    public void searchArchivesInfos(@NonNull InSearchPeopleInfo searchPeopleInfo,
                                    @IntRange(from = 1) int currentPage,
                                    ResultPageListCallback<OutPeopleInfo> callback) {
        if (checkLocalInfo(callback)) {
            // The caller's search object is changed in place: the current page here, then the show
            // count and hospital id in getPeopleInfos, so reusing it carries those values into the
            // next call.
            searchPeopleInfo.setCurrentPage(currentPage);
            getPeopleInfos(CSConfig.Url.getArchiveInfos, searchPeopleInfo, callback);
        }
    }

    /**
     * 根据搜索条件加载我的档案列表
     *
     * @param searchPeopleInfo 搜索条件
     * @param currentPage      分页显示的页面
     * @param callback         数据异步回调，返回OutPeopleInfo对象的一页。
     */
    public void searchMyArchivesInfos(@NonNull InSearchPeopleInfo searchPeopleInfo,
                                      @IntRange(from = 1) int currentPage,
                                      ResultPageListCallback<OutPeopleInfo> callback) {
        if (checkLocalInfo(callback)) {
            // Same as searchArchivesInfos but against the my-archives URL; unlike
            // getMyArchivesInfos, no doctorId is set here.
            searchPeopleInfo.setCurrentPage(currentPage);
            getPeopleInfos(CSConfig.Url.getMyArchiveInfos, searchPeopleInfo, callback);
        }
    }

    public void getFocusArchivesInfos(String condition, @IntRange(from = 1) int currentPage,
                                      ResultPageListCallback<OutPeopleInfo> callback) {
        if (checkLocalInfo(callback)) {
            InSearchPeopleInfo searchPeopleInfo = new InSearchPeopleInfo();
            if (!TextUtils.isEmpty(condition)) {
                searchPeopleInfo.setCondition(condition);
            }
            searchPeopleInfo.setCurrentPage(currentPage);
            // Focus-list counterpart of getArchivesInfos; only the URL differs.
            getPeopleInfos(CSConfig.Url.getFocusArchiveInfos, searchPeopleInfo, callback);
        }
    }

    public void searchFocusArchivesInfos(InSearchPeopleInfo searchPeopleInfo,
                                         @IntRange(from = 1) int currentPage,
                                         ResultPageListCallback<OutPeopleInfo> callback) {
        if (checkLocalInfo(callback)) {
            // The parameter carries no @NonNull, and a null search object throws
            // NullPointerException when its page is set.
            searchPeopleInfo.setCurrentPage(currentPage);
            getPeopleInfos(CSConfig.Url.getFocusArchiveInfos, searchPeopleInfo, callback);
        }
    }

    public void getArchiveDetail(String id, ResultBeanCallback<OutArchivesInfo> callback) {
        if (checkLocalInfo(callback)) {
            // The three detail lookups share one URL and key, and differ only in which field of
            // the search object is set: id, idCard or phone.
            InSearchPeopleInfo info = new InSearchPeopleInfo();
            info.setId(id);
            getBeanResult("archivesInfo", CSConfig.Url.getArachiveDetail, 0, info, callback, OutArchivesInfo.class);
        }
    }

    public void getArchiveDetailByIdCard(String idCard, ResultBeanCallback<OutArchivesInfo> callback) {
        if (checkLocalInfo(callback)) {
            InSearchPeopleInfo info = new InSearchPeopleInfo();
            info.setIdCard(idCard);
            getBeanResult("archivesInfo", CSConfig.Url.getArachiveDetail, 0, info, callback, OutArchivesInfo.class);
        }
    }

    public void getArchiveDetailByPhone(String phone, ResultBeanCallback<OutArchivesInfo> callback) {
        if (checkLocalInfo(callback)) {
            InSearchPeopleInfo info = new InSearchPeopleInfo();
            info.setPhone(phone);
            getBeanResult("archivesInfo", CSConfig.Url.getArachiveDetail, 0, info, callback, OutArchivesInfo.class);
        }
    }

    public void addArchivesInfo(InArchivesInfo archivesInfo, String imgFilePath, CSCallback.ResultStringCallback callback) {
        if (checkLocalInfo(callback)) {
            OutDoctorUser outDoctorUser = CSConfig.loginInfo.getOutDoctorUser();
            if (outDoctorUser==null || outDoctorUser.getTeamId() == null) { // 如果获取的队伍id为空，则提示添加用户失败。
                callback.onFail(9, "");
                return;
            }
            // The new patient's team and hospital come from the logged-in doctor, overwriting any
            // values the caller set, and the image path goes with the request as an extra
            // argument.
            archivesInfo.getPeopleInfo().setTeamId(outDoctorUser.getTeamId());
            archivesInfo.getPeopleInfo().setHospitalId(outDoctorUser.getHospitalId());
            getStringResult("peopleId", CSConfig.Url.addArchivesInfo, 1, archivesInfo, callback, imgFilePath);
        }
    }

    public void deleteArchivesInfo(String id, CSCallback.ResultStringCallback callback) {
        if (checkLocalInfo(callback)) {
            InSearchId inSearchId = new InSearchId();
            inSearchId.setId(id);
            getStringResult("success", CSConfig.Url.deleteArchivesInfo, 0, inSearchId, callback);
        }
    }

    public void changeArchivesInfo(String archivesId, InArchivesInfo archivesInfo, String imgFilePath,
                                   CSCallback.ResultStringCallback callback) {
        if (checkLocalInfo(callback)) {
            // Checks run in order: an empty archive id fails with code 10, then an empty idCard
            // fails with code 10, then checkDoctorUser must pass before the doctor is read below.
            if (!TextUtils.isEmpty(archivesId)) {
                InPeopleInfo peopleInfo = archivesInfo.getPeopleInfo();
                String idCard = peopleInfo.getIdCard();
                if (TextUtils.isEmpty(idCard)) {
                    callback.onFail(10, "idCard is null");
                    return;
                }
                if (!checkDoctorUser(callback)) {
                    return;
                }
                OutDoctorUser outDoctorUser = CSConfig.loginInfo.getOutDoctorUser();
                peopleInfo.setId(archivesId);
                // A team id already on the edited record is kept and only an empty one is filled
                // from the doctor, while the hospital id is always overwritten.
                if (TextUtils.isEmpty(peopleInfo.getTeamId())) {
                    peopleInfo.setTeamId(outDoctorUser.getTeamId());
                }
                peopleInfo.setHospitalId(outDoctorUser.getHospitalId());
                // When a new image file is given, the image named by the record's current headImg
                // is removed from the disk cache before the change is sent.
                if (!TextUtils.isEmpty(imgFilePath)) {
                    DiskLrcControl.getInstance(mContext).removeImage(peopleInfo.getHeadImg());
                }
                // Uses the same key as addArchivesInfo; the archive id travels inside peopleInfo,
                // which was set above.
                getStringResult("peopleId", CSConfig.Url.changeArchivesInfo, 1, archivesInfo, callback, imgFilePath);
            } else {
                callback.onFail(10, "archivesID is null");
            }
        }
    }

    public void showComplication(String id, ResultBeanCallback<OutPeopleComplication> callback) {
        if (checkLocalInfo(callback)) {
            InSearchId info = new InSearchId();
            info.setId(id);
            getBeanResult("complication", CSConfig.Url.showComplication, 0, info, callback, OutPeopleComplication.class);
        }
    }

    public void checkCardStatus(String idCard, CSCallback.ResultStringCallback callback) {
        if (checkLocalInfo(callback)) {
            InPeopleInfo inPeopleInfo = new InPeopleInfo();
            inPeopleInfo.setIdCard(idCard);
            getStringResult("success", CSConfig.Url.checkCardStatus, 0, inPeopleInfo, callback);
        }
    }

    public void getUserDefaultInfo(String userId,
                                   String userIdCard,
                                   String serviceProjectIds,
                                   String planServiceTimes,
                                   String followFormTypes,
                                   ResultBeanCallback<OutPeopleOtherInfo> callback) {
        if (checkLocalInfo(callback)) {
            // The five strings are copied into one search object exactly as given; none of them is
            // checked here.
            InSearchPeopleInfo inSearchPeopleInfo = new InSearchPeopleInfo();
            inSearchPeopleInfo.setId(userId);
            inSearchPeopleInfo.setIdCard(userIdCard);
            inSearchPeopleInfo.setServiceProjectId(serviceProjectIds);
            inSearchPeopleInfo.setPlanServiceTime(planServiceTimes);
            inSearchPeopleInfo.setFollowFormType(followFormTypes);
            getBeanResult("peopleHealthInfo", CSConfig.Url.getUserDefaultInfo, 0, inSearchPeopleInfo,
                    callback, OutPeopleOtherInfo.class);
        }
    }

    public void getArchivesTag(String archivesId, ResultBeanCallback<OutPeopleInfoTag> callback) {
        if (checkLocalInfo(callback)) {
            InSearchId inSearchId = new InSearchId();
            inSearchId.setId(archivesId);
            getBeanResult("peopleInfoTag", CSConfig.Url.getArchivesTag, 0, inSearchId, callback, OutPeopleInfoTag.class);
        }
    }

    public void updateArchivesTag(InPeopleInfoTag peopleInfoTag, CSCallback.ResultBooleanCallback callback) {
        if (checkLocalInfo(callback)) {
            // The caller's tag object is sent as it is, and the result is read as a boolean.
            getBooleanResult("success", CSConfig.Url.updateArchivesTag, 0, peopleInfoTag, callback);
        }
    }

    public void checkOnlyNum(String phone, CSCallback.ResultStringCallback callback) {
        if (checkLocalInfo(callback)) {
            InPhone inPhone = new InPhone();
            inPhone.setPhone(phone);
            getStringResult("success", CSConfig.Url.checkOnlyNum, 0, inPhone, callback);
        }
    }


    public void getApplyList(InSearchPeopleInfo inSearchPeopleInfo,
                             ResultPageListCallback<OutPeopleInfo> callback) {
        if (checkLocalInfo(callback)) {
            // Unlike the other list methods, no page is set here, so the caller's object must
            // already carry a current page of at least 1 or getPeopleInfos fails with code 10; its
            // show count and hospital id are overwritten.
            getPeopleInfos(CSConfig.Url.getApplyList, inSearchPeopleInfo, callback);
        }
    }

}
