/*
 * Declares listener pairs for device setup, key sync, login and logout, profile, team, customer,
 * area, password, mobile, feedback, image and data downloads, software updates, message queue
 * binding and message requests. Each success method receives the result and each fail method an
 * int code. Every nested interface has two or more abstract methods, so none is a functional
 * interface; implementers need a class or anonymous class rather than a lambda. LoginCallback and
 * DownloadSoftCallback go beyond the plain success and fail pair.
 */
package com.telvevio.dhcontrol.manager.callback;

import android.graphics.Bitmap;

import com.telvevio.dhcontrol.manager.model.out.OutAboutUsInfo;
import com.telvevio.dhcontrol.manager.model.out.OutAreaDictionary;
import com.telvevio.dhcontrol.manager.model.out.OutCustomerUser;
import com.telvevio.dhcontrol.manager.model.out.OutDoctorSoft;
import com.telvevio.dhcontrol.manager.model.out.OutDoctorUser;
import com.telvevio.dhcontrol.manager.model.out.OutMessageInfo;
import com.telvevio.dhcontrol.manager.model.out.OutServiceTeam;

import java.util.List;

/**
 * 用户系统callback
 */
public interface CSCallback {
    // 初始化设备接口
    interface DeviceInitCallback {
        void onDeviceInitSuccess();
        void onDeviceInitFail(int code);
    }

    // 同步公钥接口
    interface SyncPublicKeyCallback {
        void onSyncPublicKeySuccess(String publicKey);
        void onSyncPublicKeyFail(int code);
    }

    // 登录接口
    interface LoginCallback {
        /**
         * A login listener must also implement onGetDoctorAndTeam, which delivers an OutDoctorUser
         * separately from the token passed to onLoginSuccess.
         */
        void onLoginSuccess(String token);
        void onGetDoctorAndTeam(OutDoctorUser outDoctorUser);
        void onLoginFail(int code);
    }

    // 退出登录接口
    interface ExitLoginCallback {
        void onExitLoginSuccess();
        void onExitLoginFail(int code);
    }

    interface GetDetailInfoCallback {
        void onGetDetailInfoSuccess(OutDoctorUser doctorUser);
        void onGetDetailInfoFail(int code);
    }

    interface ChangeUserInfoCallback {
        /**
         * Like several success methods below (password, mobile, feedback, upload, verification and
         * queue bind or unbind), this takes a boolean, so the success path can still report false
         * and implementers should branch on the value.
         */
        void onChangeUserInfoSuccess(boolean isSuccess);
        void onChangeUserInfoFail(int code);
    }

    interface IntroducemeCallback {
        void onIntroducemeSuccess(OutAboutUsInfo aboutUsInfo);
        void onIntroducemeFail(int code);
    }

    interface DoctorTeamCallback {
        void onDoctorTeamSuccess(OutServiceTeam outServiceTeam);
        void onDoctorTeamFail(int code);
    }

    interface CustomerCallback {
        void onCustomerSuccess(List<OutCustomerUser> lst);
        void onCustomerFail(int code);
    }

    // 外出地区
    interface OccurAreaCallback {
        void onOccurAreaSuccess(List<OutAreaDictionary> lst);
        void onOccurAreaFail(int code);
    }

    // 修改密码
    interface PasswordCallback {
        void onPasswordSuccess(boolean isSuccess);
        void onPasswordFail(int code);
    }

    // 绑定手机号
    interface MobileCallback {
        void onMobileSuccess(boolean isSuccess);
        void onMobileFail(int code);
    }

    // 意见反馈
    interface FeedbackCallback {
        void onFeedbackSuccess(boolean isSucess);
        void onFeedbackFail(int code);
    }

    // 上传头像
    interface UploadImageCallback {
        void onUploadImageSuccess(boolean isSuccess);
        void onUploadImageFail(int code);
    }

    // 下载头像
    interface DownloadImageCallback {
        /**
         * Receives an already decoded android.graphics.Bitmap, while DownloadDataCallback below
         * receives raw bytes for the caller to interpret.
         */
        void onDownloadImageSuccess(Bitmap image);
        void onDownloadImageFail(int code);
    }

    // 下载数据
    interface DownloadDataCallback {
        void onDownloadDataSuccess(byte[] data);
        void onDownloadDataFail(int code);
    }

    // 检查更新版本接口
    interface CheckSoftwareCallback {
        /**
         * Success reports only a boolean comparison result; the version object itself comes
         * through the separate NewSoftwareCallback.
         */
        void onCheckSoftwareSuccess(boolean isLatestVersion);
        void onCheckSoftwareFail(int code);
    }

    // 获取最新版本信息
    interface NewSoftwareCallback {
        void onNewSoftwareSuccess(OutDoctorSoft outDoctorSoft);
        void onNewSoftwareFail(int code);
    }

    // 下载软件
    interface DownloadSoftCallback {
        /**
         * This is the only listener in the file whose failure method takes no code, and start and
         * progress notifications come beside the final success or fail, so an implementer handles
         * four entry points; percent is a plain int whose range the interface does not define.
         */
        void onDownloadSuccess();
        void onDownloadFail();
        void onDownloadProgress(int percent);
        void onDownloadStart();
    }

    // 手机号绑定校验接口
    interface VerfyMobileCallback {
        void onVerfyMobileSuccess(boolean isSuccess);
        void onVerfyMobileFail(int code);
    }

    // 绑定MQ
    interface MQBindCallback {
        void onMQBindSuccess(boolean isSuccess);
        void onMQBindFail(int code);
    }

    // 解绑MQ
    interface MQUnBindCallback {
        void onMQUnBindSuccess(boolean isSuccess);
        void onMQUnBindFail(int code);
    }

    // 取会话消息列表
    interface MessageInfoListCallback {
        /**
         * Paging values arrive as separate ints beside the message list, and no relation between
         * them is enforced here.
         */
        void onMessageInfoListSuccess(int total, int pageNum, int pageSize, int pages, List<OutMessageInfo> lst);
        void onMessageInfoListFail(int code);
    }

    // 阅读会话
    interface ReadDcotorMessageCallback {
        /**
         * The result arrives as one String named numbers, and this interface does not define its
         * format.
         */
        void onReadDcotorMessageSuccess(String numbers);
        void onReadDcotorMessageFail(int code);
    }
}
