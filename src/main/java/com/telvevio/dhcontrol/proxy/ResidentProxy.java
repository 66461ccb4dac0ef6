/*
 * Client-side request layer for resident records: guardians, signed agreements and service
 * packages, protocol images, and service records. Each public method first calls checkLocalInfo
 * and returns when it is false. It then fills an In* request object from its arguments and from
 * the logged-in state in CSConfig.loginInfo. That object goes, with an endpoint from CSConfig.Url
 * and a response key, to a BaseProxy helper that hands the parsed result to the caller's callback.
 * Images also use a disk cache keyed by the relative path joined to a quality string, which is
 * checked before any download and written after one.
 */
package com.telvevio.dhcontrol.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telvevio.dhcontrol.cache.disklrc.DiskLrcControl;
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.CallBackUtil;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultListCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InAgreement;
import com.telvevio.dhcontrol.model.InGuardianInfo;
import com.telvevio.dhcontrol.model.InImageInfo;
import com.telvevio.dhcontrol.model.InPhone;
import com.telvevio.dhcontrol.model.InSearchId;
import com.telvevio.dhcontrol.model.InSearchService;
import com.telvevio.dhcontrol.model.InServicePackage;
import com.telvevio.dhcontrol.model.InServiceProject;
import com.telvevio.dhcontrol.model.OutAgreement;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.dhcontrol.model.OutServicePackage;
import com.telvevio.dhcontrol.model.OutServicePackageType;
import com.telvevio.dhcontrol.model.OutServiceProject;
import com.telvevio.dhcontrol.model.OutServiceProjectItem;
import com.telvevio.dhcontrol.model.OutServiceTeam;

import java.io.ByteArrayOutputStream;

import okhttp3.Call;

/**
 * @ Describe 居民相关操作
 */
public class ResidentProxy extends BaseProxy {
    /**
     * Suppresses the lint warning for a static field holding an object built from a Context.
     */
    @SuppressLint("StaticFieldLeak")
    private static ResidentProxy mInstance;

    private ResidentProxy(Context context) {
        super(context);
    }

    /**
     * Creates the instance on the first call and returns it on every later call, so the context
     * passed to later calls is ignored and the first caller's Context is the one given to the
     * constructor.
     */
    public static ResidentProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new ResidentProxy(context);
        }
        return mInstance;
    }

    /**
     * 获取监护人列表
     *
     * @param peopleId
     * @param outPeopleListener
     */
    public void getGuardians(String peopleId, ResultListCallback<OutGuardianInfo> outPeopleListener) {
        // Every public request method opens with this guard; when it returns false, no request
        // object is built and nothing is sent.
        if (!checkLocalInfo(outPeopleListener)) {
            return;
        }
        InSearchId inSearchId = new InSearchId();
        inSearchId.setPeopleId(peopleId);
        // The server's list sits under the key guardianList and each element is parsed as
        // OutGuardianInfo; the people id is the only filter sent.
        getListResult("guardianList", CSConfig.Url.getGuardians, 0,
                inSearchId, outPeopleListener, OutGuardianInfo.class);
    }

    /**
     * 添加监护人信息
     *
     * @param inGuardianInfo
     * @param outAddStringListener
     */
    public void addGuardian(InGuardianInfo inGuardianInfo, CSCallback.ResultStringCallback outAddStringListener) {
        if (!checkLocalInfo(outAddStringListener)) {
            return;
        }
        // The caller's request object is sent as given, and the result string is read from the
        // success key.
        getStringResult("success", CSConfig.Url.addGuardian, 0, inGuardianInfo, outAddStringListener);
    }

    /**
     * 展示监护人资料
     *
     * @param guardianId
     * @param outGuardianListener
     */
    public void showGuardianDetail(String guardianId, ResultBeanCallback<OutGuardianInfo> outGuardianListener) {
        if (!checkLocalInfo(outGuardianListener)) {
            return;
        }
        InSearchId inSearchId = new InSearchId();
        inSearchId.setId(guardianId);
        // The guardian's own id goes in the generic id field, unlike getGuardians, which filters
        // by peopleId.
        getBeanResult("guardianInfo", CSConfig.Url.showGuardianDetail, 0,
                inSearchId, outGuardianListener, OutGuardianInfo.class);
    }

    /**
     * 删除监护人
     *
     * @param guardianId
     * @param outDeleteListener
     */
    public void deleteGuardian(String guardianId, CSCallback.ResultStringCallback outDeleteListener) {
        if (!checkLocalInfo(outDeleteListener)) {
            return;
        }
        InSearchId inSearchId = new InSearchId();
        inSearchId.setId(guardianId);
        // Same id-only request as showGuardianDetail, but against the delete endpoint; the answer
        // is the string under success.
        getStringResult("success", CSConfig.Url.deleteGuardian, 0, inSearchId, outDeleteListener);
    }

    /**
     * 修改监护人基本信息
     *
     * @param inGuardianInfo
     * @param outChangeListener
     */
    public void changeGuardian(InGuardianInfo inGuardianInfo, CSCallback.ResultStringCallback outChangeListener) {
        if (!checkLocalInfo(outChangeListener)) {
            return;
        }
        getStringResult("success", CSConfig.Url.changeGuardian, 0, inGuardianInfo, outChangeListener);
    }

    /**
     * 监护人手机号码唯一
     *
     * @param peopleId
     * @param phone
     * @param outPhoneOnlyListener
     */
    public void checkOnlyGuardian(String peopleId, String phone, CSCallback.ResultBooleanCallback outPhoneOnlyListener) {
        if (!checkLocalInfo(outPhoneOnlyListener)) {
            return;
        }
        // Beyond the common guard, this call also needs a logged-in doctor user; without one the
        // callback gets code 11 and no request is made.
        if (CSConfig.loginInfo.getOutDoctorUser() == null) {
            outPhoneOnlyListener.onFail(11, " userinfo is null");
            return;
        }
        InPhone inPhone = new InPhone();
        inPhone.setPeopleId(peopleId);
        inPhone.setPhone(phone);
        // Resident id and phone travel together in one InPhone, and the boolean read under success
        // is passed straight to the callback.
        getBooleanResult("success", CSConfig.Url.checkOnlyGuardian, 0, inPhone, outPhoneOnlyListener);
    }

    /**
     * 获取居民已签的服务协议，分页显示
     *
     * @param pageNumber
     * @param peopleId
     * @param protocolListener
     */
    public void getServicePackages(@IntRange(from = 1) int pageNumber, String peopleId, ResultPageListCallback<OutAgreement> protocolListener) {
        if (!checkLocalInfo(protocolListener)) {
            return;
        }
        InSearchId inSearchId = new InSearchId();
        inSearchId.setCurrentPage(pageNumber);
        inSearchId.setPeopleId(peopleId);
        // Page size is fixed at 16, the same size used by getServiceRecordNew and the activity
        // queries; pageNumber is forwarded unchanged.
        inSearchId.setShowCount(16);
        getPagedListResult("data", CSConfig.Url.getServicePackages, 0,
                inSearchId, protocolListener, OutAgreement.class);
    }

    /**
     * 展示单个服务包详情
     *
     * @param agreementCode
     * @param outServicePackage
     */
    public void showServicePackageDetail(String agreementCode, ResultBeanCallback<OutServicePackage> outServicePackage) {
        if (!checkLocalInfo(outServicePackage)) {
            return;
        }
        InSearchId inSearchId = new InSearchId();
        inSearchId.setAgreementCode(agreementCode);
        // Shares its endpoint with the list overload of showServicePackageDetail further down.
        // This one reads a single OutServicePackage under servicePackageInfo, and Java picks the
        // overload by the callback type.
        getBeanResult("servicePackageInfo", CSConfig.Url.showServicePackageDetail,
                0, inSearchId, outServicePackage, OutServicePackage.class);
    }

    /**
     * 医生获取服务包列表
     *
     * @param serviceListListener
     */
    public void listServicePackage(ResultListCallback<OutServicePackageType> serviceListListener) {
        if (!checkLocalInfo(serviceListListener)) {
            return;
        }
        InSearchId inSearchId = new InSearchId();
        // The area always comes from the login's team area, even when it is null.
        inSearchId.setAreaId(CSConfig.loginInfo.getTeamArea());
        // The hospital comes from the service team if there is one, otherwise from the doctor
        // user, and stays unset when neither exists.
        if (CSConfig.loginInfo.getServiceTeam() != null) {
            inSearchId.setHospitalId(CSConfig.loginInfo.getServiceTeam().getHospitalId());
        } else if (CSConfig.loginInfo.getOutDoctorUser() != null) {
            PersonProxy.getInstance(mContext).getDoctorTeamInfo(null, new ResultBeanCallback<OutServiceTeam>() {
                @Override
                public void onFail(int code, @Nullable String msg, String... failData) {

                }

                @Override
                public void onGetDataSuccess(OutServiceTeam outServiceTeam) {

                }
            });
            inSearchId.setHospitalId(CSConfig.loginInfo.getOutDoctorUser().getHospitalId());
        }
        getListResult("servicePackageTypeList", CSConfig.Url.listServicePackage,
                0, inSearchId, serviceListListener, OutServicePackageType.class);
    }

    /**
     * 上传协议图片
     *
     * @param inSearchId
     * @param imagePath
     * @param outFileListener
     */
    public void uploadProtocolImage(InSearchId inSearchId, String imagePath, final CSCallback.ResultStringCallback outFileListener) {
        if (!checkLocalInfo(outFileListener)) {
            return;
        }
        // Both the agreement code and the local image path must be non-empty; if either is missing
        // the call fails with code 10 before any upload.
        if (TextUtils.isEmpty(inSearchId.getAgreementCode())
                || TextUtils.isEmpty(imagePath)) {
            outFileListener.onFail(10, "protocolInfo param error");
            return;
        }
        // Unlike the other calls, this one passes false as the first argument and the image path
        // as a trailing argument; the result string is read from data.
        getStringResult(false, "data", CSConfig.Url.uploadProtocolImage,
                1, inSearchId, outFileListener, imagePath);
    }

    /**
     * 获取协议图片，默认压缩
     *
     * @param imagePath
     * @param outImageListener
     */
    public void downProtocolImage(@NonNull String imagePath, ResultBitmapCallback outImageListener) {
        // Uses a fixed quality string and never forces a refresh. deleteProtocolImage removes the
        // cache entry under the same literal w600_h800_q0, so the two strings must stay equal.
        downResidentHeadImage(imagePath, "w600_h800_q0", false, outImageListener);
    }

    /**
     * 获取居民头像，优先取磁盘缓存
     *
     * @param imagePath
     * @param imageQualityInfo
     * @param outImageListener
     */
    public void downResidentHeadImage(String imagePath, String imageQualityInfo, ResultBitmapCallback outImageListener) {
        // Convenience form that always keeps any cached copy.
        downResidentHeadImage(imagePath, imageQualityInfo, false, outImageListener);
    }

    /**
     * 获取居民头像
     *
     * @param imagePath        相对路径
     * @param imageQualityInfo "w100_h100_q0";单双项都可以填 "w100_q0";
     * @param refreshImage     为 true 时忽略磁盘缓存，重新下载
     * @param outImageListener
     */
    public void downResidentHeadImage(String imagePath, String imageQualityInfo, boolean refreshImage, ResultBitmapCallback outImageListener) {
        if (!checkLocalInfo(outImageListener)) {
            return;
        }
        // imagePath : 签约usr/20180131/pic/20180131075200.xbj
        if (TextUtils.isEmpty(imagePath)) {
            outImageListener.onFail(10, "path is null");
            return;
        }
        // 先看磁盘缓存中是否已经存在
        Bitmap bitmap = DiskLrcControl.getInstance(mContext).loadImageFromDisk(imagePath + imageQualityInfo);
        if (bitmap != null) {
            // A forced refresh frees the cached bitmap and drops its entry before downloading.
            // Without a cached copy, refreshImage changes nothing, because the else branch
            // downloads anyway.
            if (refreshImage) {
                bitmap.recycle();
                DiskLrcControl.getInstance(mContext).removeImage(imagePath + imageQualityInfo);
                downLoadImageAndSave(imagePath, imageQualityInfo, outImageListener);
                return;
            }
            // On a cache hit the callback receives the bitmap directly on the calling thread, with
            // no network call.
            outImageListener.onGetBitmapSuccess(bitmap);
        } else {
            downLoadImageAndSave(imagePath, imageQualityInfo, outImageListener);
        }
    }

    /**
     * Splits the relative path into name and suffix for the server and downloads the image at the
     * requested quality. It then stores the image under the same key downResidentHeadImage reads
     * and passes it to the caller.
     */
    private void downLoadImageAndSave(String imagePath, String imageQualityInfo, ResultBitmapCallback outImageListener) {
        InImageInfo inImageInfo = new InImageInfo();
        // Splits on literal dots: a/b.xbj gives name a/b and suffix xbj. A path with no dot, or
        // ending in a dot (split drops trailing empty pieces), sends no suffix. With several dots,
        // only the first two pieces are used.
        String[] path = imagePath.split("\\.");
        inImageInfo.setName(path[0]);
        if (path.length > 1 && !TextUtils.isEmpty(path[1])) {
            inImageInfo.setSuf(path[1]);
        }
        inImageInfo.setWhq(imageQualityInfo);
        // 从网络下载
        parseAESData(CSConfig.Url.downProctolImage, 2, inImageInfo, new CallBackUtil.CallBackBitmap() {
            @Override
            public void onFailure(Call call, Exception e) {
                // Network failures reach the caller as code 902 with the exception's message; a
                // null bitmap is reported as code 200.
                outImageListener.onFail(902, e.getMessage());
            }

            @Override
            public void onResponse(Bitmap response) {
                if (response != null) {
                    // 存储
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // The downloaded bitmap is re-encoded as PNG for the disk cache, so the stored
                    // bytes are not the server's original encoding.
                    response.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    DiskLrcControl.getInstance(mContext).saveImageToDisk(imagePath + imageQualityInfo, baos.toByteArray());
                    // The caller gets the in-memory bitmap from the response, not one reloaded
                    // from disk.
                    outImageListener.onGetBitmapSuccess(response);
                } else {
                    outImageListener.onFail(200, "result is empty");
                }
            }
        }, null);
    }

    /**
     * 删除已上传的协议图片
     *
     * @param inSearchId
     * @param imagePath
     * @param outImageListener
     */
    public void deleteProtocolImage(InSearchId inSearchId, final String imagePath, final CSCallback.ResultStringCallback outImageListener) {
        if (!checkLocalInfo(outImageListener)) {
            return;
        }
        // Only the path is validated; the InSearchId is sent as given.
        if (TextUtils.isEmpty(imagePath)) {
            outImageListener.onFail(10, "path is null");
            return;
        }
        // 服务器和本地缓存同时删除 imagePath : 签约usr/20180131/pic/20180131075200.xbj
        getStringResult("data", CSConfig.Url.deleteProctolImage, 0,
                inSearchId, new CSCallback.ResultStringCallback() {
                    @Override
                    public void onResultStringSuccess(@NonNull String result) {
                        // The caller is told of success first and the local copy is dropped
                        // afterwards; the cache is only touched when the server delete succeeds.
                        outImageListener.onResultStringSuccess(result);
                        // 同时删除本地磁盘缓存
                        Bitmap bitmap = DiskLrcControl.getInstance(mContext).loadImageFromDisk(imagePath + "w600_h800_q0");
                        if (bitmap != null) {
                            DiskLrcControl.getInstance(mContext).removeImage(imagePath + "w600_h800_q0");
                        }
                    }

                    @Override
                    public void onFail(int error, String msg, String... data) {
                        // A server failure leaves the cache as it was and forwards only the code
                        // and message, not the extra data strings.
                        outImageListener.onFail(error, msg);
                    }
                });
    }

    /**
     * 获取服务列表
     *
     * @param peopleId
     * @param outServiceProjectListener
     */
    public void getServiceContent(String peopleId, ResultListCallback<OutServiceProject> outServiceProjectListener) {
        if (!checkLocalInfo(outServiceProjectListener)) {
            return;
        }
        InSearchService inSearchService = new InSearchService();
        inSearchService.setPeopleId(peopleId);
        // Results are read under the key gsc and filtered by people id only.
        getListResult("gsc", CSConfig.Url.getServiceContent, 0,
                inSearchService, outServiceProjectListener, OutServiceProject.class);
    }

    /**
     * 签入服务
     *
     * @param inServiceProject
     * @param outString
     */
    public void signInService(InServiceProject inServiceProject, CSCallback.ResultStringCallback outString) {
        if (!checkLocalInfo(outString)) {
            return;
        }
        // Fills the caller's own object in place, overwriting what it held. The doctor id always
        // comes from loginInfo, and the hospital id follows the same service-team-then-doctor-user
        // order as listServicePackage.
        inServiceProject.setDoctorId(CSConfig.loginInfo.getId());
        if (CSConfig.loginInfo.getServiceTeam() != null) {
            inServiceProject.setHospitalId(CSConfig.loginInfo.getServiceTeam().getHospitalId());
        } else if (CSConfig.loginInfo.getOutDoctorUser() != null) {
            PersonProxy.getInstance(mContext).getDoctorTeamInfo(null, new ResultBeanCallback<OutServiceTeam>() {
                @Override
                public void onFail(int code, @Nullable String msg, String... failData) {

                }

                @Override
                public void onGetDataSuccess(OutServiceTeam outServiceTeam) {

                }
            });
            inServiceProject.setHospitalId(CSConfig.loginInfo.getOutDoctorUser().getHospitalId());
        }
        // The team id comes from the doctor user even when the hospital came from the service
        // team.
        if (CSConfig.loginInfo.getOutDoctorUser() != null) {
            inServiceProject.setTeamId(CSConfig.loginInfo.getOutDoctorUser().getTeamId());
        }
        getStringResult("data", CSConfig.Url.signInService,
                0, inServiceProject, outString);
    }

    /**
     * 获取服务记录
     *
     * @param inPeopleId
     * @param serviceTime
     * @param outServiceRecordListener
     */
    public void getServiceRecord(String inPeopleId, String serviceTime, ResultListCallback<OutServiceProjectItem> outServiceRecordListener) {
        if (!checkLocalInfo(outServiceRecordListener)) {
            return;
        }
        InSearchService inSearchService = new InSearchService();
        inSearchService.setPeopleId(inPeopleId);
        // The serviceTime argument is sent in the year field.
        inSearchService.setYear(serviceTime);
        getListResult("gsr", CSConfig.Url.getServiceRecord, 0,
                inSearchService, outServiceRecordListener, OutServiceProjectItem.class);
    }

    /**
     * 解除协议
     *
     * @param peopleId
     * @param code
     */
    public void disssolutionAgreement(String peopleId, String reason, String code, final CSCallback.ResultStringCallback outClearListener) {
        if (!checkLocalInfo(outClearListener)) {
            return;
        }
        InAgreement inAgreement = new InAgreement();
        // The free-text reason travels as the agreement's note, and code identifies the agreement
        // being dissolved.
        inAgreement.setNote(reason);
        inAgreement.setCode(code);
        inAgreement.setPeopleId(peopleId);
        getStringResult("data", CSConfig.Url.disssolutionAgreement, 0,
                inAgreement, outClearListener);
    }

    /**
     * 获取服务包详情列表
     *
     * @param inSearchId
     * @param outServicePackageList
     */
    public void showServicePackageDetail(String inSearchId, ResultListCallback<OutServicePackage> outServicePackageList) {
        if (!checkLocalInfo(outServicePackageList)) {
            return;
        }
        InSearchId inId = new InSearchId();
        inId.setAgreementCode(inSearchId);
        // Same endpoint as the single-bean overload above, but reads a list of OutServicePackage
        // under data.
        getListResult("data", CSConfig.Url.showServicePackageDetail, 0,
                inId, outServicePackageList, OutServicePackage.class);
    }

    /**
     * 签署服务包
     *
     * @param inServicePackage
     * @param code
     * @param outStringListener
     */
    public void addServicePackage(InServicePackage inServicePackage, String code, final CSCallback.ResultStringCallback outStringListener) {
        if (!checkLocalInfo(outStringListener)) {
            return;
        }
        // The code is passed as a trailing argument rather than set on the request object.
        getStringResult("success", CSConfig.Url.addServicePackage, 1, inServicePackage,
                outStringListener, code);
    }

    /**
     * 服务包列表
     *
     * @param serviceListener
     */
    public void listServicePackageNew(ResultListCallback<OutServicePackage> serviceListener) {
        if (!checkLocalInfo(serviceListener)) {
            return;
        }
        InSearchId inSearchId = new InSearchId();
        // Only the hospital id is set, in the same service-team-then-doctor-user order; no area id
        // is sent, unlike listServicePackage.
        if (CSConfig.loginInfo.getServiceTeam() != null) {
            inSearchId.setHospitalId(CSConfig.loginInfo.getServiceTeam().getHospitalId());
        } else if (CSConfig.loginInfo.getOutDoctorUser() != null) {
            PersonProxy.getInstance(mContext).getDoctorTeamInfo(null, new ResultBeanCallback<OutServiceTeam>() {
                @Override
                public void onFail(int code, @Nullable String msg, String... failData) {

                }

                @Override
                public void onGetDataSuccess(OutServiceTeam outServiceTeam) {

                }
            });
            inSearchId.setHospitalId(CSConfig.loginInfo.getOutDoctorUser().getHospitalId());
        }
        getListResult("data", CSConfig.Url.listServicePackageNew,
                0, inSearchId, serviceListener, OutServicePackage.class);
    }

    /**
     * 签约
     *
     * @param inAgreement
     * @param outAgreement
     */

    public void addServicePackageNew (InAgreement inAgreement, final CSCallback.ResultStringCallback outAgreement){
        if (!checkLocalInfo(outAgreement)) {
            return;
        }
        // Area, hospital and team are written into the caller's InAgreement, as in signInService.
        // The area is always written; the others only when a source exists.
        inAgreement.setAreaId(CSConfig.loginInfo.getTeamArea());
        if (CSConfig.loginInfo.getServiceTeam() != null) {
            inAgreement.setHospitalId(CSConfig.loginInfo.getServiceTeam().getHospitalId());
        } else if (CSConfig.loginInfo.getOutDoctorUser() != null) {
            PersonProxy.getInstance(mContext).getDoctorTeamInfo(null, new ResultBeanCallback<OutServiceTeam>() {
                @Override
                public void onFail(int code, @Nullable String msg, String... failData) {

                }

                @Override
                public void onGetDataSuccess(OutServiceTeam outServiceTeam) {

                }
            });
            inAgreement.setHospitalId(CSConfig.loginInfo.getOutDoctorUser().getHospitalId());
        }
        if (CSConfig.loginInfo.getOutDoctorUser() != null) {
            inAgreement.setTeamId(CSConfig.loginInfo.getOutDoctorUser().getTeamId());
        }
        getStringResult("data", CSConfig.Url.addServicePackageNew,
                1, inAgreement, outAgreement);
    }

    /**
     * 获取服务记录列表
     *
     * @param currentPage
     * @param peopleId
     * @param state
     * @param serviceTime
     * @param outServiceRecordList
     */
    public void getServiceRecordNew(@IntRange(from = 1) int currentPage, String peopleId,
                                    int state, String serviceTime,
                                    ResultPageListCallback<OutServiceProjectItem> outServiceRecordList) {
        if (!checkLocalInfo(outServiceRecordList)) {
            return;
        }
        InServiceProject inService = new InServiceProject();
        inService.setPeopleId(peopleId);
        // A null or empty serviceTime leaves the time field unset, while state and page are always
        // set, including a state of 0.
        if (!TextUtils.isEmpty(serviceTime)) {
            inService.setServiceTime(serviceTime);
        }
        inService.setState(state);
        inService.setCurrentPage(currentPage);
        inService.setShowCount(16);
        getPagedListResult("data", CSConfig.Url.getPersonServiceList, 0,
                inService, outServiceRecordList, OutServiceProjectItem.class);
    }
}
