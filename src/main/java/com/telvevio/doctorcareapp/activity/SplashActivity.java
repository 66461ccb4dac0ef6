/*
 * Acts as the launch screen: after a short delay it asks the server for the newest software
 * version and compares it with the version stored in the "config" properties. If they match, or
 * the request fails, it moves on at once; otherwise it shows an upgrade dialog. toMainActivity is
 * the common exit: it picks LoginActivity or MainActivity from the stored login state and, for a
 * logged-in user whose chat client is not connected, starts a chat login that finishes after the
 * splash has closed. The upgrade path runs dialog, storage permission, download with progress,
 * then package install, and its decline, cancel and failure branches fall back to toMainActivity.
 * softPath and versionName are saved when versions differ so the permission callback can resume
 * the download.
 */
package com.telvevio.doctorcareapp.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.controller.EaseUI;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.config.CSSystem;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutDoctorSoft;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutEscrowAccount;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.PersonProxy;
import com.telvevio.dhcontrol.proxy.SoftwareProxy;
import com.telvevio.dhcontrol.utils.ProperUtil;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.common.CustomerProgressDialog;
import com.telvevio.doctorcareapp.common.SoftwareProxyDialog;
import com.telvevio.doctorcareapp.database.easedb.EaseDBManager;
import com.telvevio.doctorcareapp.helper.EaseHelper;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

public class SplashActivity extends AppCompatActivity {

    private CSSystem mCSSystem;
    /**
     * Delay in milliseconds before the version request is posted, so the splash layout stays up
     * for at least this long.
     */
    private static final int SHOW_TIME_MINI = 800;
    final Dog dog = Dog.getDog("doctorapp", SplashActivity.class);

    /**
     * 权限类型
     */
    private static final int CODE_FOR_WRITE_PERMISSION = 101;
    /**
     * Set in onGetDataSuccess when the versions differ and read after the permission dialog, whose
     * callback does not carry the OutDoctorSoft; an empty path makes startDownLoad skip straight
     * to the next screen.
     */
    String softPath = "";
    String versionName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launch into a task that already has activities closes itself, instead of repeating the
        // update check and navigation.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_splash);

        //在开发调试阶段，通过在调用任意友盟SDK API之前，加入以下代码打开调试模式
        MobclickAgent.setDebugMode(true);
        MobclickAgent.openActivityDurationTrack(false);
        // 自定义埋点使用scenario_type字段上报数据到后台。对于这部分数据，后台不会自动生成pv打点，设置为E_UM_NORMAL模式会自动生成pv打点，设置为E_UM_GAME模式则不会自动生成pv。E_UM_GAME模式为兼容
        // 老版本的2D、3D产品
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
        // Holds the first-launch and login-required flags read in loadMainUI and toMainActivity.
        mCSSystem = CSSystem.getInstance(this);
        loadMainUI();

    }

    /**
     * Both branches end in launcherMainActivity, because launchGuardUi delegates to it.
     */
    private void loadMainUI() {
        // 检查是不是第一次启动APP
        if (mCSSystem.isFirstInitApp()) {
            // 进入导航页(引导页)
            launchGuardUi();
        } else {
            // 进入主页面
            launcherMainActivity();
        }
    }

    private void launchGuardUi() {
        launcherMainActivity();
    }

    private void launcherMainActivity() {
        final SplashActivity activity = this;
        // 检查版本更新
        new Handler().postDelayed(() -> SoftwareProxy.getInstance(activity).getNewSoftware(new ResultBeanCallback<OutDoctorSoft>() {
            @Override
            public void onGetDataSuccess(OutDoctorSoft doctorSoft) {
                dog.i("onGetDataSuccess" + doctorSoft.getVersionName());
                // Compared by string equality, so any difference prompts an upgrade, older or
                // newer: local "1.2.0" against server "1.2.1" shows the dialog, while "1.2.0"
                // against "1.2.0" goes straight on.
                String curVersion = ProperUtil.getProperties(activity, "config", "softUpdateSubVersion");

                dog.i("onNewSoftwareSuccessCurVersion" + curVersion);
                String newVersion = doctorSoft.getVersionName();
                if (!curVersion.equals(newVersion)) {
                    softPath = doctorSoft.getSoftPath();
                    versionName = newVersion;
                    activity.showNewSoftTip(doctorSoft, newVersion);
                } else {
                    // 不更新直接进行跳转
                    toMainActivity();
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg, String... errorCodeAttach) {
                // A failed version check never blocks startup; navigation continues as if no
                // update existed.
                toMainActivity();
            }
        }), SHOW_TIME_MINI);
    }

    /**
     * Chooses the next screen: needLogin true goes to LoginActivity; a stored user with a null
     * team id goes to LoginActivity with the extra; a user with a team, or no stored user, goes to
     * MainActivity.
     */
    final void toMainActivity() {
        // 跳转到MainActivity
        Intent intent = new Intent();
        if (mCSSystem.needLogin()) {
            intent.setClass(SplashActivity.this, LoginActivity.class);
        } else {
            OutDoctorUser user = LoginProxy.getInstance(SplashActivity.this).getLoginUser();
            if (user != null && user.getTeamId() == null) {
                intent.setClass(SplashActivity.this, LoginActivity.class);
                // Marks this login launch as coming from a stored user who has no team.
                intent.putExtra("out_doctor_info_key", "out_doctor_info_key");
            } else {
                intent.setClass(SplashActivity.this, MainActivity.class);
            }

            if(user != null) {
                //登陆成功后设置头像
                EaseUI.getInstance().setUserCurrentAvatar(user.getHeadImg());

                dog.i("Connect:" + EMClient.getInstance().isConnected()
                        + " isLoginBefore:" + EMClient.getInstance().isLoggedInBefore()
                        + " currentUser:" + EMClient.getInstance().getCurrentUser()
                        + " doctorId:" + user.getId());

                // Chat login is attempted only while the client is disconnected, and the local
                // chat database is closed first.
                if (!EMClient.getInstance().isConnected()) {
                    // 进入环信的时候先关闭数据库
                    EaseDBManager.getInstance().closeDB();
                    // Fresh profile details supply the escrow account under key "01", whose id and
                    // password log in to chat; a map without that key leads to no chat login.
                    PersonProxy.getInstance(getApplicationContext()).getDetailInfo(new ResultBeanCallback<OutDoctorUser>() {
                        @Override
                        public void onGetDataSuccess(OutDoctorUser data) {
                            if (data.getEscrowAccountMap().containsKey("01")) {
                                OutEscrowAccount mOutEscrowAccount = data.getEscrowAccountMap().get("01");
                                EaseHelper.getInstance().setCurrentUserName(mOutEscrowAccount.getAccountId());
                                EaseHelper.getInstance().easeLogin(mOutEscrowAccount.getAccountId(), mOutEscrowAccount.getAccountPwd());
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String errorMsg, String... errorCodeAttach) {
                            // 请求失败时（900除外）使用本地登录用户的托管账号登录环信
                            if (errorCode != 900 && user.getEscrowAccountMap().containsKey("01")) {
                                OutEscrowAccount mOutEscrowAccount = user.getEscrowAccountMap().get("01");
                                EaseHelper.getInstance().setCurrentUserName(mOutEscrowAccount.getAccountId());
                                EaseHelper.getInstance().easeLogin(mOutEscrowAccount.getAccountId(), mOutEscrowAccount.getAccountPwd());
                            }
                        }
                    });
                }
            }
        }
        // Runs right away without waiting for the detail request, which continues on the
        // application context after this activity finishes.
        startActivity(intent);
        finish();
    }

    /**
     * The negative button carries the upgrade label and starts the permission check; the positive
     * button carries the cancel label and continues to the next screen.
     */
    final void showNewSoftTip(final OutDoctorSoft doctorSoft, final String versionName) {
        final SplashActivity activity = this;
        SoftwareProxyDialog dialog = new SoftwareProxyDialog.Builder(SplashActivity.this)
                .setTitle(R.string.workspace_item_person_setting_version_upgrade_title)
                .setMessage(doctorSoft.getSoftUpdateLog())
                .setNegativeButton(R.string.workspace_item_person_setting_version_upgrade, (dialog1, which) -> {
                    dialog1.dismiss();
                    checkUpdatePermission(doctorSoft, versionName);
                })
                .setPositiveButton(R.string.workspace_item_person_setting_version_upgrade_cancel, (dialog1, which) -> {
                    activity.toMainActivity();
                    dialog1.dismiss();
                })
                .create();
        // Outside touches cannot dismiss the prompt; a back-key cancel reaches toMainActivity
        // through the cancel listener.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(dialog1 -> activity.toMainActivity());
        // The dialog is shown only while the activity is not already finishing.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * When permission is missing, the download resumes in onRequestPermissionsResult from the
     * saved fields; when it is already granted, it starts at once from doctorSoft.
     */
    private void checkUpdatePermission(OutDoctorSoft doctorSoft, String versionName) {
        if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    CODE_FOR_WRITE_PERMISSION);
        } else {
            startDownLoad(doctorSoft.getSoftPath(), versionName);
        }
    }

    /**
     * A null or empty path skips the update. The progress dialog's maximum of 100 treats each
     * progress value as a percent, and the title reads "更新版本 V1.2.1" for versionName "1.2.1".
     */
    private void startDownLoad(String softPath, String versionName) {
        if (TextUtils.isEmpty(softPath)) {
            toMainActivity();
            return;
        }
        final SoftwareProxy instance = SoftwareProxy.getInstance(this);
        // 进行更新
        final CustomerProgressDialog dialogProgress = new CustomerProgressDialog(this);
        dialogProgress.setMessage("更新版本 V" + versionName);
        dialogProgress.setMax(100);
        instance.installNewSoft(softPath, new CSCallback.DownloadSoftCallback() {
            @Override
            public void onDownloadStart() {
                // The progress dialog appears only once the download reports that it started, and
                // resets to zero.
                dialogProgress.show();
                dialogProgress.setProgress(0);
            }

            @Override
            public void onDownloadProgress(int progress) {
                dialogProgress.setProgress(progress);
            }

            @Override
            public void onDownloadSuccess(File file) {
                dialogProgress.dismiss();

                // After handing the file to the installer the splash closes without opening the
                // next screen.
                installApk(file);
                finish();
            }

            @Override
            public void onDownloadFail() {
                dialogProgress.dismiss();
                ToastUtil.showShortToast(getApplicationContext(), "下载失败，无法更新");
                // A failed download still lets the user into the app, after the toast.
                toMainActivity();
            }
        });
    }

    private void installApk(@NonNull File file) {
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            AndPermission.with(SplashActivity.this)
                    .install()
                    .file(file)
                    .start();
        } else {
            //安装应用
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The installer starts in its own task because this activity finishes right after.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(intent);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case CODE_FOR_WRITE_PERMISSION:
                // An empty result array, as when the request is interrupted, is treated as a
                // denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                {
                    startDownLoad(softPath, versionName);
                } else {
                    ToastUtil.showShortToast(getApplicationContext(), "权限被拒绝，无法更新");
                    toMainActivity();
                }
                break;
        }
        // Passed on to the superclass so fragment permission requests still get their results.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
