/*
 * Application subclass that sets up the app process and handles leaving a login session. onCreate
 * stores a static instance, installs leak detection and crash reporting, and registers this object
 * with the CSSystem singleton for exit callbacks. It then configures that system and the chat and
 * album helpers from the "config" properties. An exit reported by CSSystem goes through
 * exitSystem(false) to the login screen. exitSystem(true) clears saved login data and, after five
 * seconds, fetches the user's details again to log back into chat.
 */
package com.telvevio.doctorcareapp;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.utils.GlideImageLoader;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.config.CSSystem;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutEscrowAccount;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.dhcontrol.utils.ProperUtil;
import com.telvevio.doctorcareapp.activity.LoginActivity;
import com.telvevio.doctorcareapp.helper.EaseHelper;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.squareup.leakcanary.LeakCanary;
import com.tencent.bugly.crashreport.CrashReport;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumConfig;

public class App extends MultiDexApplication implements CSSystem.SystemExitCallback {
    private final static Dog DOG = Dog.getDog("doctorapp", App.class);
    /**
     * Assigned in onCreate and used by exitSystem, so exitSystem must not be called before
     * onCreate has run.
     */
    private CSSystem mPoctSystem;
    /**
     * Set first in onCreate so that getInstance returns this object to later code, including the
     * delayed callback in checkRemoteLoginState.
     */
    private static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LeakCanary.install(this);
        CrashReport.initCrashReport(this);
        CrashReport.setIsDevelopmentDevice(this, false);
        mPoctSystem = CSSystem.getInstance(this);
        mPoctSystem.addSystemExitCallback(this);
        // Must follow the assignment of mPoctSystem above, since initCSParam calls methods on it.
        initCSParam();
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 初始化数据
     */
    private void initCSParam() {
        // The same server URL is given to CSSystem here and to EaseHelper further down, so both
        // talk to the configured server.
        String serverUrl = ProperUtil.getProperties(this, "config", "serverUrl");
        DOG.i("config server url=" + serverUrl);
        mPoctSystem.switchServerUrl(serverUrl);

        String softVersion = ProperUtil.getProperties(this, "config", "softUpdateSubVersion");
        String softLog = ProperUtil.getProperties(this, "config", "softUpdateLog");
        DOG.i("config softVersion=" + softVersion);
        DOG.i("config softLog=" + softLog);
        mPoctSystem.setSoftVersion(softVersion);

        // The init result is only logged; a failure is not retried and does not stop startup.
        mPoctSystem.init(new CSSystem.SystemInitCallback() {
            @Override
            public void onSystemInitSuccess() {
                DOG.i("initSystem success");
            }

            @Override
            public void onSystemInitFail(int errorCode) {
                DOG.i("initSystem fail");
            }
        });

        EaseHelper.getInstance().init(this, serverUrl);

        Album.initialize(new AlbumConfig.Build()
                .setImageLoader(new GlideImageLoader())
                .build());
    }

    @Override
    public void onSystemExit() {
        // An exit reported by CSSystem is treated as local, so it always ends on the login screen.
        exitSystem(false);
    }

    /**
     * When login is required, both paths clear the chat user name and avatar and log out of chat
     * if a chat session existed; only the remote path also empties saved login data. The remote
     * path then tries to restore chat login, and the local path opens LoginActivity.
     */
    public void exitSystem(boolean isFromRemote) {
        if (mPoctSystem.needLogin()) {
            EaseHelper.getInstance().setCurrentUserName(null);
            EaseUI.getInstance().setUserCurrentAvatar(null);
            if (EMClient.getInstance().isLoggedInBefore()) {
                //退出环信
                EaseHelper.getInstance().easeLogout(false, null);
            }
            if (isFromRemote) {
                //清除本地用户登录信息
                mPoctSystem.emptySavedData();
            }
        }
        if (isFromRemote) {
            checkRemoteLoginState();
        } else {
            //跳转登录页
            Intent in = new Intent();
            // NEW_TASK is needed to start an activity from the Application context, and CLEAR_TASK
            // drops the existing back stack so Back cannot return to a logged-in screen.
            in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            in.setClass(this, LoginActivity.class);
            startActivity(in);
            EaseHelper.getInstance().setCurrentUserName(null);
            //退出环信
            EaseHelper.getInstance().easeLogout(false, null);
            ToastUtil.showLongToast(this, R.string.activity_login_other_device);
        }
        EaseHelper.getInstance().setCurrentUserName(null);
    }

    /**
     * 重新拉取用户信息并登陆
     */
    private void checkRemoteLoginState() {
        OutDoctorUser user = LoginProxy.getInstance(this).getLoginUser();
        // With no stored user or an empty id there is nothing to restore, so it falls back to the
        // local exit and the login screen.
        if (user == null || TextUtils.isEmpty(user.getId())) {
            exitSystem(false);
            return;
        }
        // Runs on the main thread after 5000 ms; the request uses the static instance as its
        // context.
        new Handler(Looper.getMainLooper()).postDelayed(() -> PersonProxy.getInstance(App.getInstance())
                .getDetailInfo(new ResultBeanCallback<OutDoctorUser>() {
                    @Override
                    public void onGetDataSuccess(OutDoctorUser userBean) {
                        // A null result is ignored, which leaves chat logged out.
                        if (userBean == null) {
                            return;
                        }
                        // Only the escrow account stored under key "01" is used: its account id
                        // becomes the current chat user and, with its password, logs into chat.
                        if (userBean.getEscrowAccountMap().containsKey("01")) {
                            OutEscrowAccount easeUser = userBean.getEscrowAccountMap().get("01");
                            EaseHelper.getInstance().setCurrentUserName(easeUser.getAccountId());
                            //登陆环信
                            EaseHelper.getInstance().easeLogin(easeUser.getAccountId(), easeUser.getAccountPwd());
                        }
                    }

                    // Failures are ignored, so chat stays logged out.
                    @Override
                    public void onFail(int errorCode, @Nullable String errorMsg, String... args) {
                    }
                }), 5000);
    }
}
