/*
 * Relays the outcome of a logout request to SettingActivity. Success also ends the analytics
 * profile, and both success and failure call exitSystem, so local sign-out happens even when the
 * server call fails.
 */
package com.telvevio.doctorcareapp.view.workspace.person;

import android.support.annotation.NonNull;

import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.umeng.analytics.MobclickAgent;

class LogoutCallback implements CSCallback.ResultStringCallback {
    final SettingActivity activity;

    LogoutCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResultStringSuccess(@NonNull String response) {
        MobclickAgent.onProfileSignOff();
        activity.exitSystem();
    }

    @Override
    public void onFail(int resultCode, String resultMsg, String... params) {
        activity.exitSystem();
    }
}
