/*
 * Runs the doctor login sequence and keeps the resulting session data. login first fetches a
 * public key and stores it in ServiceApi and mRecorderHelper. loginService then sends the
 * credentials, with the stored secret key, through getRSAStringResult and gets back a token. On
 * success the token and login info are saved to ServiceApi, CSConfig.loginInfo and local storage,
 * the doctor details are fetched, and BaiduMQWork is started with the doctor and team ids. The
 * getters read CSConfig.loginInfo, falling back to the locally saved copy, and setTeamId changes
 * the current team in memory and in storage.
 */
package com.telvevio.dhcontrol.proxy;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.httpservice.ServiceApi;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.message.baidu.BaiduMQWork;
import com.telvevio.dhcontrol.model.InLoginInfo;
import com.telvevio.dhcontrol.model.InPhone;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutHospitalInfo;
import com.telvevio.dhcontrol.model.OutServiceTeam;
import com.telvevio.dhcontrol.utils.TokenUtil;

public class LoginProxy extends BaseProxy {

    private static final Dog dog = Dog.getDog("efollowup", LoginProxy.class);

    private static LoginProxy mInstance;

    private LoginProxy(Context context) {
        super(context);
    }

    /**
     * Lazily creates the single shared instance; only the context passed on the first call reaches
     * the constructor, and contexts from later calls are ignored.
     */
    public static LoginProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LoginProxy(context);
        }
        return mInstance;
    }


    /**
     * 校验手机号
     *
     * @param inData
     * @param resultCallback
     */
    public void verifyMobile(InPhone inData, CSCallback.ResultBooleanCallback resultCallback) {
        dog.i("verifyMobile:" + inData);
        // Without a network the callback gets code 3 at once and no request is made; every network
        // check in this class reports the same code and message.
        if (!mNetworkHelper.checkNetwork()) {
            resultCallback.onFail(3, "无网络连接");
            return;
        }

        getBooleanResult(false, "success", CSConfig.Url.verfiyPhone,
                0, inData, resultCallback);
    }

    /**
     * 用户登录
     *
     * @param inData
     * @param callback
     */
    public void login(final InLoginInfo inData, final CSCallback.LoginCallback callback) {
        if (!mNetworkHelper.checkNetwork()) {
            callback.onLoginFail(3, "无网络连接");
            return;
        }

        // The public key has to be fetched first, because loginService is only called from this
        // success callback; a failure here reaches the caller as onLoginFail.
        getStringResult(false, "publicKey", CSConfig.Url.getPublicKey,
                0, null, new CSCallback.ResultStringCallback() {
                    @Override
                    public void onResultStringSuccess(@NonNull String result) {
                        // 公钥
                        ServiceApi.publicKey = result;
                        mRecorderHelper.savePublicKey(result);
                        // This wrapper callback lets login do the session bookkeeping before the
                        // caller's callback hears of success.
                        loginService(inData, result, new CSCallback.LoginCallback() {
                            @Override
                            public void onLoginSuccess(String token) {
                                ServiceApi.token = token;

                                // 原始token解析id
                                String[] strings = TokenUtil.getId(token).split(",");
                                // Takes the second comma-separated field of the value
                                // TokenUtil.getId returns, so that value must contain a comma; for
                                // "a,42" the id becomes "42".
                                inData.setId(strings[1]);

                                // 保存上次登录人的id
                                if (!TextUtils.isEmpty(strings[1])
                                        && !strings[1].equals(mRecorderHelper.getLastPeopleId())) {
                                    mRecorderHelper.saveLastPeopleId(strings[1]);
                                }

                                // 本地记住登录信息
                                mRecorderHelper.saveToken(token);
                                // The caller is told of success before the doctor details arrive,
                                // so onLoginFail may still follow if the details request below
                                // fails.
                                callback.onLoginSuccess(token);

                                // Saved now so the getters already find a login info, though the
                                // doctor user from the details request is only added in the
                                // callback below.
                                CSConfig.loginInfo = inData;
                                mRecorderHelper.putLocalUserInfo(inData);


                                PersonProxy.getInstance(mContext).getDetailInfoAndTeam(new ResultBeanCallback<OutDoctorUser>() {
                                    @Override
                                    public void onGetDataSuccess(OutDoctorUser outDoctorUser) {
                                        inData.setOutDoctorUser(outDoctorUser);

                                        // Stored again so both memory and local storage include
                                        // the doctor user just fetched.
                                        CSConfig.loginInfo = inData;
                                        mRecorderHelper.putLocalUserInfo(inData);

                                        // Starts the messaging work with the doctor id and team
                                        // id, each turned into a string by concatenating with an
                                        // empty string.
                                        BaiduMQWork.getInstance(mContext).init(CSConfig.loginInfo.getOutDoctorUser().getId() + "",
                                                CSConfig.loginInfo.getOutDoctorUser().getTeamId() + "");
                                        // The hospital id comes with the doctor user, so the hospital is fetched now.
                                        PersonProxy.getInstance(mContext).getHospitalDetail(new ResultBeanCallback<OutHospitalInfo>() {
                                            @Override
                                            public void onGetDataSuccess(OutHospitalInfo outHospitalInfo) {

                                            }

                                            @Override
                                            public void onFail(int responseCode, @Nullable String msg, @Nullable String... err) {

                                            }
                                        });
                                        // This is the last step of a full login, and it runs
                                        // without waiting for the hospital request above to
                                        // finish.
                                        callback.onGetDoctorAndTeam(outDoctorUser);
                                    }

                                    @Override
                                    public void onFail(int responseCode, String msg, String... err) {
                                        callback.onLoginFail(responseCode, msg);
                                    }
                                });

                            }

                            // Left empty because loginService only reports through onLoginSuccess
                            // and onLoginFail.
                            @Override
                            public void onGetDoctorAndTeam(OutDoctorUser outDoctorUser) {

                            }

                            @Override
                            public void onLoginFail(int responseCode, String msg) {
                                callback.onLoginFail(responseCode, msg);
                            }
                        });
                    }

                    @Override
                    public void onFail(int responseCode, String msg, String... err) {
                        callback.onLoginFail(responseCode, msg);
                    }
                });
    }

    /**
     * 接口登录
     *
     * @param inData
     * @param publicKey
     * @param callback
     */
    private void loginService(InLoginInfo inData, String publicKey, final CSCallback.LoginCallback callback) {
        // Checked again because this runs later, inside the public-key callback.
        if (!mNetworkHelper.checkNetwork()) {
            callback.onLoginFail(3, "无网络连接");
            return;
        }

        inData.setSecretKey(mRecorderHelper.getSecretKey()); // 填入密钥
        getRSAStringResult("doctorToken", CSConfig.Url.login,
                0, inData, new CSCallback.ResultStringCallback() {
                    @Override
                    public void onResultStringSuccess(@NonNull String result) {

                        // A successful response with an empty token becomes a failure with code 2,
                        // so onLoginSuccess only ever receives a non-empty token.
                        if (TextUtils.isEmpty(result)) {
                            callback.onLoginFail(2, "TOKEN 为空");
                            return;
                        }

                        callback.onLoginSuccess(result);
                    }

                    @Override
                    public void onFail(int responseCode, String msg, String... err) {
                        callback.onLoginFail(responseCode, msg);
                    }
                });
    }

    /**
     * 登出
     *
     * @param callback
     */
    public void exit(CSCallback.ResultStringCallback callback) {
        if (!mNetworkHelper.checkNetwork()) {
            callback.onFail(3, "无网络连接");
            return;
        }

        // Passes null as the request object and hands the caller's callback straight to the
        // helper.
        getStringResult("success", CSConfig.Url.exit,
                0, null, callback);
    }

    /**
     * 获取登录人信息
     *
     * @return
     */
    public
    @Nullable
    OutDoctorUser getLoginUser() {
        // When no login is held in memory, the locally saved info is loaded and cached in
        // CSConfig.loginInfo; the result is null when neither copy exists.
        if (CSConfig.loginInfo == null) {
            CSConfig.loginInfo = mRecorderHelper.getLocalUserInfo();
        }

        return CSConfig.loginInfo == null ? null : CSConfig.loginInfo.getOutDoctorUser();
    }

    public
    @Nullable
    OutHospitalInfo getLoginHospital() {
        // Same lazy load from local storage as getLoginUser.
        if (CSConfig.loginInfo == null) {
            CSConfig.loginInfo = mRecorderHelper.getLocalUserInfo();
        }

        return CSConfig.loginInfo == null ? null : CSConfig.loginInfo.getOutHospitalInfo();
    }

    public
    @Nullable
    OutServiceTeam getLoginTeam() {
        // Same lazy load from local storage as getLoginUser.
        if (CSConfig.loginInfo == null) {
            CSConfig.loginInfo = mRecorderHelper.getLocalUserInfo();
        }

        return CSConfig.loginInfo == null ? null : CSConfig.loginInfo.getServiceTeam();
    }

    /**
     * 切换团队
     *
     * @param id
     */
    public void setTeamId(@NonNull final String id) {
        // Requires CSConfig.loginInfo and its doctor user to be set already; unlike the getters,
        // this method does not load them from local storage.
        CSConfig.loginInfo.getOutDoctorUser().setTeamId(id);

        mRecorderHelper.saveLastTeamId(id);
        // The cached team belongs to the old id, so it is cleared and getLoginTeam returns null
        // instead of the previous team.
        CSConfig.loginInfo.setServiceTeam(null);
        dog.i("setTeamId-[" + id + "]");

        // Requests the new team's details; the callbacks here ignore both the result and any
        // failure.
        PersonProxy.getInstance(mContext).getDoctorTeamInfo(id, new ResultBeanCallback<OutServiceTeam>() {
            @Override
            public void onGetDataSuccess(OutServiceTeam outServiceTeam) {

            }

            @Override
            public void onFail(int responseCode, String msg, String... err) {

            }
        });
    }
}
