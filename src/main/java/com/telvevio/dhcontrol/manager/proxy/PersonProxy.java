/*
 * Gives callers one shared handle on the profile features, passing each request to a single
 * PersonProcesser created from the application context. Detail, team and story queries, profile,
 * password and mobile changes, feedback and head image upload and download all report through
 * callbacks, while the password check returns its answer at once. Several methods write their
 * argument to the "efollowup" log before forwarding.
 */
package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.manager.callback.CSCallback;
import com.telvevio.dhcontrol.manager.core.processer.PersonProcesser;
import com.telvevio.dhcontrol.manager.model.in.InDoctorUser;
import com.telvevio.dhcontrol.manager.model.in.InMobileInfo;

public class PersonProxy {
    private static final Dog dog = Dog.getDog("efollowup", PersonProxy.class);
    public static PersonProxy mInstance;
    private PersonProcesser mPersonProcesser;

    public PersonProxy(Context context) {
        mPersonProcesser = new PersonProcesser(context.getApplicationContext());
    }

    public static PersonProxy getInstance(Context context) {
        // Only the first call creates the proxy; the context of any later call is not used.
        if (mInstance == null) {
            mInstance = new PersonProxy(context);
        }
        return mInstance;
    }


    /**
     * <pre>
     *  获取医生详情信息
     * </pre>
     */
    public void getDetailInfo(CSCallback.GetDetailInfoCallback callback) {
        mPersonProcesser.getDetailInfo(callback);
    }

    /**
     * Uses the same callback type as getDetailInfo, so a caller can switch between the two without
     * changing its handler.
     */
    public void getDetailInfoAndTeam(CSCallback.GetDetailInfoCallback callback) {
        mPersonProcesser.getDetailInfoAndTeam(callback);
    }


    /**
     * <pre>
     * 修改个人信息
     * </pre>
     */
    public void changeUserInfo(InDoctorUser vi, CSCallback.ChangeUserInfoCallback callback) {
        dog.i("changeUserInfo[" + vi + "]");
        mPersonProcesser.changeUserInfo(vi, callback);
    }

    /**
     * <pre>
     *  个人故事
     * </pre>
     */
    public void introduceme(CSCallback.IntroducemeCallback callback) {
        mPersonProcesser.introduceme(callback);
    }



    public void getDoctorTeamInfo(CSCallback.DoctorTeamCallback callback) {
        mPersonProcesser.getDoctorTeamInfo(callback);
    }


    /**
     * <pre>
     * 修改密码
     * </pre>
     */
    public void changePassword(String originPwd, String newPwd, CSCallback.PasswordCallback callback) {
        // Only the tag is logged here, so neither password string reaches the log.
        dog.i("changePassword");
        mPersonProcesser.changePassword(originPwd, newPwd, callback);
    }

    /**
     * <pre>
     * 修改手机号
     * </pre>
     */
    public void changeMobile(InMobileInfo mi, CSCallback.MobileCallback callback) {
        dog.i("changeMobile:" + mi);
        mPersonProcesser.changeMobile(mi, callback);
    }


    /**
     * <pre>
     * 提交反馈
     * </pre>
     */
    public void reportFeedback(String feedbackMessage, CSCallback.FeedbackCallback callback) {
        dog.i("reportFeedback:" + feedbackMessage);
        mPersonProcesser.reportFeedback(feedbackMessage, callback);
    }


    /**
     * <pre>
     * 检测密码是否与当前密码一致
     * </pre>
     */
    public boolean checkPassword(String password) {
        // Unlike the other methods this one is synchronous and hands back the processor's boolean
        // directly.
        return mPersonProcesser.checkPassword(password);
    }

    /**
     * 上传头像图片
     * @param path  图片路径
     */
    public void uploadHeadImage(String path, CSCallback.UploadImageCallback callback){
        mPersonProcesser.uploadHeadImage(path,callback);
    }

    /**
     * 下载头像图片
     */
    public void downloadHeadImage(String headImageId, CSCallback.DownloadImageCallback callback) {
        // Delegates to the three-argument overload with null as the save path, so both forms end
        // in the same processor call.
        downloadHeadImage(headImageId, null, callback);
    }

    /**
     * 下载头像图片
     */
    public void downloadHeadImage(String headImageId, String savePath, CSCallback.DownloadImageCallback callback) {
        mPersonProcesser.downloadHeadImage(headImageId,savePath, callback);
    }
}
