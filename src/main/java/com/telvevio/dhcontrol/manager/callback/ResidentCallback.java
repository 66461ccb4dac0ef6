/*
 * Declares listeners for resident requests: guardians and their uniqueness check, service packages
 * and package types, signed protocol images, head images and follow lists. Success methods receive
 * out-models, Bitmaps, Strings, booleans or nothing, and fail methods an int code.
 */
package com.telvevio.dhcontrol.manager.callback;

import android.graphics.Bitmap;

import com.telvevio.dhcontrol.manager.model.out.OutFollowFormInfo;
import com.telvevio.dhcontrol.manager.model.out.OutGuardianInfo;
import com.telvevio.dhcontrol.manager.model.out.OutServicePackage;
import com.telvevio.dhcontrol.manager.model.out.OutServicePackageType;

import java.util.List;

/**
 * 居民的模块callback
 */
public interface ResidentCallback {
    // 获取监护人信息
    interface GuardianInfoCallback {
        void onGuardianInfoSuccess(List<OutGuardianInfo> list);
        void onGuardianInfoFail(int code);
    }

    // 新增监护人信息
    interface AddGuardianCallback {
        void onAddGuardianSuccess();
        void onAddGuardianFail(int code);
    }

    // 监护人信息
    interface GuardianDetailCallback {
        void onGuardianDetailSuccess(OutGuardianInfo guardianInfo);
        void onGuardianDetailFail(int code);
    }

    // 删除监护人
    interface DeleteGuardianCallback {
        void onDeleteGuardianSuccess();
        void onDeleteGuardianFail(int code);
    }

    // 修改监护人
    interface ChangeGuardianCallback {
        void onChangeGuardianSuccess();
        void onChangeGuardianFail(int code);
    }

    // 唯一检查
    interface CheckOnlyGuardianCallback {
        /**
         * Success carries a boolean, so reaching it does not by itself show the check passed; read
         * the argument.
         */
        void onCheckOnlyGuardianSuccess(boolean isSuccess);
        void onCheckOnlyGuardianFail(int code);
    }

    // 查询签约套餐列表
    interface ServicePackagesCallback {
        /**
         * The four paging ints are independent parameters here; use pages as delivered rather than
         * recompute it.
         */
        void onServicePackagesSuccess(int total, int pageNum, int pageSize, int pages, List<OutServicePackage> list);
        void onServicePackagesFail(int code);
    }

    // 查询签约套餐详情
    interface ServicePackageDetailCallback {
        void onServicePackageDetailSuccess(OutServicePackage servicePackage);
        void onServicePackageDetailFail(int code);
    }

    // 新增签约套餐信息
    interface AddServicePackageCallback {
        void onAddServicePackageSuccess();
        void onAddServicePackageFail(int code);
    }

    // 查询套餐列表
    interface ListServicePackageCallback {
        /**
         * Unlike ServicePackagesCallback above, this delivers OutServicePackageType elements with
         * no paging ints, so the two listeners are not interchangeable.
         */
        void onListServicePackageSuccess(List<OutServicePackageType> list);
        void onListServicePackageFail(int code);
    }

    // 删除签约信息
    interface DeleteServicePackageCallback {
        void onDeleteServicePackageSuccess();
        void onDeleteServicePackageFail(int code);
    }

    //上传签约图片
    interface UploadProtocolCallback {
        void onUploadProtocolSuccess(String result);
        void onUploadProtocolFail(int code);
    }

    //下载签约图片
    interface DownloadProtocolCallback {
        /**
         * Both image downloads in this file deliver a decoded android.graphics.Bitmap rather than
         * raw bytes.
         */
        void onDownloadProtocolSuccess(Bitmap bitmap);
        void onDownloadProtocolFail(int code);
    }

    //删除签约图片
    interface DeleteProtocolCallback {
        void onDeleteProtocolSuccess();
        void onDeleteProtocolFail(int code);
    }

    //下载头像
    interface DownloadHeadCallback {
        void onDownloadHeadSuccess(Bitmap bitmap);
        void onDownloadHeadFail(int code);
    }

    // 随访列表
    interface ResidnetFollowsListCallback {
        /**
         * Same name and methods as FollowCallback.ResidnetFollowsListCallback, but a separate
         * type; a class must implement both to serve either call.
         */
        void onResidnetFollowsListSuccess(int total, int pageNum, int pageSize, int pages, List<OutFollowFormInfo> list);
        void onResidnetFollowsListFail(int code);
    }

}
