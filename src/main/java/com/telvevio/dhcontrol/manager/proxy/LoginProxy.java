/*
 * Fronts login-related calls (mobile verification, login, logout, current-user lookup and team
 * selection) by forwarding each to one shared PersonProcesser. Login runs in two steps: the
 * processer first fetches a public key, and the login request is sent with that key only after the
 * fetch succeeds. A failure at either step reaches the caller through the LoginCallback.
 */
package com.telvevio.dhcontrol.manager.proxy;

import android.content.Context;
import android.support.annotation.Nullable;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.manager.callback.CSCallback;
import com.telvevio.dhcontrol.manager.core.processer.PersonProcesser;
import com.telvevio.dhcontrol.manager.model.in.InLoginInfo;
import com.telvevio.dhcontrol.manager.model.in.InPhone;
import com.telvevio.dhcontrol.manager.model.out.OutDoctorUser;

/**
 * 登陆数据接口代理类。<br>
 */
public class LoginProxy {
    /**
     * 日志类
     */
    private static final Dog dog = Dog.getDog("efollowup", LoginProxy.class);
    private PersonProcesser mPersonProcesser;
    /**
     * 接口的调用实例
     */
    public static LoginProxy mInstance;

    /**
     * LoginProxy构造函数，初始化PersonProcesser变量。<br>
     *
     * @param context
     */
    public LoginProxy(Context context) {
        mPersonProcesser = new PersonProcesser(context.getApplicationContext());
    }

    /**
     * 返回接口的调用实例。<br>
     *
     * @param context
     * @return 返回接口的调用实例
     */
    public static LoginProxy getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new LoginProxy(context);
        }

        return mInstance;
    }

    /**
     * 认证手机号。<br>
     *
     * @param inPhone
     * @param callback
     */
    public void verfyMobile(InPhone inPhone, final CSCallback.VerfyMobileCallback callback) {
        // String concatenation turns a null inPhone into the text null instead of throwing.
        dog.i("verfyMobile:" + inPhone);
        mPersonProcesser.verfyMobile(inPhone, callback);
    }

    /**
     * 登录。<br>
     *
     * @param inLoginInfo
     * @param callback
     */
    public void login(final InLoginInfo inLoginInfo, final CSCallback.LoginCallback callback) {
        // Unlike verfyMobile, toString is called explicitly here, so inLoginInfo must be non-null
        // or a NullPointerException is thrown before any request is made.
        dog.i("login:" + inLoginInfo.toString());
        mPersonProcesser.syncPublicKey(new CSCallback.SyncPublicKeyCallback() {
            @Override
            public void onSyncPublicKeySuccess(String publickey) {
                mPersonProcesser.login(inLoginInfo, publickey, callback);
            }

            @Override
            public void onSyncPublicKeyFail(int statusCode) {
                // A key-sync failure is reported as a login failure with the same status code, so
                // the caller only needs to handle LoginCallback.
                callback.onLoginFail(statusCode);
            }
        });
    }

    /**
     * 退出登录。<br>
     *
     * @param callback
     */
    public void exit(final CSCallback.ExitLoginCallback callback) {
        dog.i("exit:");
        mPersonProcesser.exit(new CSCallback.ExitLoginCallback() {
            @Override
            public void onExitLoginSuccess() {
                // The caller's success handler runs before the second dog.i call.
                callback.onExitLoginSuccess();
                dog.i("exit-2:");
            }

            @Override
            public void onExitLoginFail(int statusCode) {
                callback.onExitLoginFail(statusCode);
            }
        });
    }

    /**
     * 获取当前用户登录信息。<br>
     *
     * @return
     */
    @Nullable
    public OutDoctorUser getLoginUser() {
        // May return null, as the annotation marks, so callers must check before using the result.
        return mPersonProcesser.getLoginUser();
    }

    /**
     * 设置团队id。<br>
     *
     * @param teamId
     */
    public void setTeamId(Long teamId) {
        mPersonProcesser.setTeamId(teamId);
    }
}
