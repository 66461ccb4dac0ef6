/*
 * Runs the signed-in user's settings screen, routing taps on six option views through one click
 * handler to the about and feedback pages, an update check, cache clearing, team switching or
 * sign-out. An update is offered when the version name from getNewSoftware differs from the local
 * softUpdateSubVersion property. Accepting it checks write-storage permission, downloads with a
 * progress dialog and hands the file to the installer. softPath and versionName carry the pending
 * update across a permission request. Sign-out calls LoginProxy.exit with LogoutCallback, which
 * calls back into exitSystem, and page analytics start in onResumeView and end in onPause.
 */
package com.telvevio.doctorcareapp.view.workspace.person;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.PermissionChecker;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telvevio.dhcontrol.cache.disklrc.DiskLrcControl;
import com.telvevio.dhcontrol.config.CSSystem;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.model.OutDoctorSoft;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.dhcontrol.proxy.SoftwareProxy;
import com.telvevio.dhcontrol.utils.FileSizeUtil;
import com.telvevio.dhcontrol.utils.ProperUtil;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.LoginActivity;
import com.telvevio.doctorcareapp.annotation.ActivityInject;
import com.telvevio.doctorcareapp.base.BaseActivity;
import com.telvevio.doctorcareapp.common.ColumnInfoTextView;
import com.telvevio.doctorcareapp.common.CustomerProgressDialog;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.common.SoftwareProxyDialog;
import com.telvevio.doctorcareapp.helper.EaseHelper;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.utils.ToastUtil;
import com.umeng.analytics.MobclickAgent;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

@ActivityInject(contentViewId = R.layout.activity_setting, toolbarIndicator = R.mipmap.title_bar_back_icon,toolbarTitle = R.string.setting)
public class SettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Page name passed to both onPageStart and onPageEnd; the two calls must use the same string
     * for the page to be counted.
     */
    private static final String mPageName = "/Person/Setting";
    private View mAboutOptionView;
    private View mUpdateOptionView;
    private TextView mUpdateOptionTvView;
    private View mUpdateOptionIvView;
    private ColumnInfoTextView mClearCacheView;
    private LoginProxy mLoginManager;
    private View mExitBtn;
    private View mChangeTeamView;
    private View mFeedbackView;
    /**
     * Filled in by updateDialog only when a different version is found, and read back in
     * onRequestPermissionsResult. Until then it is empty, and startDownLoad does nothing for an
     * empty path.
     */
    private String softPath = "";
    private String versionName = "";
    /**
     * Request code passed to requestPermissions and matched again in onRequestPermissionsResult.
     */
    private static final int CODE_FOR_WRITE_PERMISSION = 102;

    @Override
    protected void initView() {
        // Automatic activity duration tracking is turned off because this screen reports its page
        // by hand through mPageName.
        MobclickAgent.setDebugMode(true);
        //禁止界面停留时间跟踪
        MobclickAgent.openActivityDurationTrack(false);
        //普通统计场景
        MobclickAgent.setScenarioType(mContext, MobclickAgent.EScenarioType.E_UM_NORMAL);
        mAboutOptionView = findViewById(R.id.person_setting_about_tv_id);
        mUpdateOptionView = findViewById(R.id.person_setting_upgrade_tv_id);
        mExitBtn = findViewById(R.id.person_setting_exit_btn_id);
        mUpdateOptionTvView = ((TextView) findViewById(R.id.person_setting_upgrade_right_tv_id));
        mUpdateOptionIvView = findViewById(R.id.person_setting_upgrade_right_iv_id);
        mChangeTeamView = findViewById(R.id.person_setting_change_team_btn_id);
        mFeedbackView = findViewById(R.id.person_setting_feedback_tv_id);
        mClearCacheView = ((ColumnInfoTextView) findViewById(R.id.person_setting_clear_cache_tv_id));
    }

    @Override
    protected void initListener() {
        mAboutOptionView.setOnClickListener(this);
        mUpdateOptionView.setOnClickListener(this);
        mExitBtn.setOnClickListener(this);
        mChangeTeamView.setOnClickListener(this);
        mFeedbackView.setOnClickListener(this);
        mClearCacheView.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing "teamList" extra reads as 0. The change-team option is shown only for values
        // above 1, so with 0 or 1 teams it is hidden.
        int intExtra = getIntent().getIntExtra("teamList", 0);
        if (intExtra > 1) {
            mChangeTeamView.setVisibility(View.VISIBLE);
        } else {
            mChangeTeamView.setVisibility(View.GONE);
        }

        // Kept for exitDialog, which starts the logout through it.
        mLoginManager = LoginProxy.getInstance(this);
        // Checks for an update when the screen opens, so the upgrade row shows a status before the
        // user taps it.
        SoftwareProxy.getInstance(this).getNewSoftware(new ResultBeanCallback<OutDoctorSoft>() {
            @Override
            public void onGetDataSuccess(final OutDoctorSoft outResultSoft) {
                String properties = ProperUtil.getProperties(mContext, "config", "softUpdateSubVersion");
                // Plain string inequality, so any difference counts as an update. For example, a
                // local "1.3" against a server "1.2" still shows the "has upgrade" text and arrow.
                if (!properties.equals(outResultSoft.getVersionName())) {
                    mUpdateOptionTvView.setVisibility(View.VISIBLE);
                    mUpdateOptionIvView.setVisibility(View.VISIBLE);
                    mUpdateOptionTvView.setText(R.string.person_setting_upgrade_has);
                } else {
                    mUpdateOptionTvView.setVisibility(View.VISIBLE);
                    mUpdateOptionIvView.setVisibility(View.INVISIBLE);
                    mUpdateOptionTvView.setText(R.string.person_setting_upgrade_no);
                }
            }

            @Override
            public void onFail(int resultCode, String resultMsg, String... params) {
                // A failed check shows the same "no upgrade" state as an up-to-date app, with the
                // arrow hidden.
                mUpdateOptionTvView.setVisibility(View.VISIBLE);
                mUpdateOptionIvView.setVisibility(View.INVISIBLE);
                mUpdateOptionTvView.setText(R.string.person_setting_upgrade_no);
            }
        });
    }

    //excute in back ,when jump to a new activity
    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd(mPageName); // 保证 onPageEnd 在onPause 之前调用,因为 onPause 中会保存信息
        MobclickAgent.onPause(mContext);
    }

    //excute in front with mContext.startActivity
    @Override
    public void onResumeView() {
        //设置右侧缓存显示值
        mClearCacheView.setRightName(getCacheSize());
        //手动统计页面
        MobclickAgent.onPageStart(mPageName);
         //统计时长
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void onClick(View v) {
        // Taps rejected by StaticMethod.enableClick are dropped before the id dispatch below.
        if (!StaticMethod.enableClick()) {
            return;
        }

        switch (v.getId()) {
            case R.id.person_setting_about_tv_id:
                startActivity(new Intent(SettingActivity.this, AboutActivity.class));
                break;
            case R.id.person_setting_upgrade_tv_id:
                updateDialog();
                break;
            case R.id.person_setting_exit_btn_id:
                exitDialog();
                break;
            case R.id.person_setting_change_team_btn_id:
                MobclickAgent.onEvent(mContext, "buttonPress", "person_setting_change_team");
                // The event is logged before changeTeam, so it is recorded even if the login
                // screen does not open.
                changeTeam();
                break;
            case R.id.person_setting_feedback_tv_id:
                startActivity(new Intent(SettingActivity.this, FeedbackActivity.class));
                break;
            case R.id.person_setting_clear_cache_tv_id:
                clearCache();
                break;
            default:
                break;
        }
    }

    private void clearCache() {
        //清除常规缓存
        DiskLrcControl.getInstance(mContext).removeAllCache();

        //清除Glide缓存
        Glide.get(mContext).clearMemory();
        new Thread(() -> {

            //清除缓存那个方法需要在子线程中执行
            try {
                Glide.get(mContext).clearDiskCache();
                // The toast and the size label touch views, so they are posted back to the UI
                // thread once the disk clear has finished.
                SettingActivity.this.runOnUiThread(() -> {
                   ToastUtil.showShortToast(mContext,"清除缓存成功");
                   //更新右侧文件缓存值
                   mClearCacheView.setRightName(getCacheSize());
                });
            } catch (Exception e) {
                // On failure the error is only printed: no toast is shown and the size label keeps
                // its old value.
                e.printStackTrace();
            }
        }).start();

    }

    /**
     * Adds the byte size of Glide's image_manager_disk_cache folder under the app cache dir to the
     * DiskLrcControl cache size, then formats the total. Any exception yields an empty string, so
     * the cache row shows no value.
     */
    private String getCacheSize() {
        try {
            //文件缓存
            long imageDownLoadCache = FileSizeUtil.getFileSizes(new File(mContext.getCacheDir() + "/image_manager_disk_cache"));
            //常规缓存
            long diskCacheSize = DiskLrcControl.getInstance(mContext.getApplicationContext()).getDiskCacheSize();
            // The two long sizes are summed before widening to double for getFormatSize, so the
            // result is exact up to Long.MAX_VALUE.
            double size = imageDownLoadCache + diskCacheSize;
            return FileSizeUtil.getFormatSize(size);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 展示app最新的软件，返回版本号，以及是否下载新版本
     */
    private void updateDialog() {
        // Runs a fresh server query on every tap rather than reusing the result from initData. A
        // failed query does nothing visible.
        SoftwareProxy.getInstance(this).getNewSoftware(new ResultBeanCallback<OutDoctorSoft>() {
            @Override
            public void onGetDataSuccess(final OutDoctorSoft outResultSoft) {
                //对比当前版本
                String property = ProperUtil.getProperties(mContext, "config", "softUpdateSubVersion");
                String versionCode = outResultSoft.getVersionName();
                // Same comparison as in initData: equal names mean a toast, and any other value
                // opens the upgrade dialog.
                if (property.equals(versionCode)) {
                    //当前就是最新版本
                    ToastUtil.showShortToast(mContext, R.string.workspace_item_person_setting_version_newest);
                } else {
                    //有新版本
                    softPath = outResultSoft.getSoftPath();
                    versionName = versionCode;
                    showNewSoftTip(outResultSoft, versionCode);
                }
            }

            @Override
            public void onFail(int resultCode, String resultMsg, String... params) {

            }
        });
    }

    /**
     * 显示新版本软件的提示
     */
    private void showNewSoftTip( final OutDoctorSoft outResultSoft, final String versionCode) {
        // Here the negative button carries the upgrade label and starts the permission check. The
        // positive button carries the cancel label and only logs the refusal and dismisses.
        new SoftwareProxyDialog.Builder(this).setTitle(R.string.workspace_item_person_setting_version_upgrade_title).setMessage(outResultSoft.getSoftUpdateLog())
                .setNegativeButton(R.string.workspace_item_person_setting_version_upgrade, (dialog, which) -> {
                    dialog.dismiss();
                    checkUpdatePermission(outResultSoft, versionCode);

                }).setPositiveButton(R.string.workspace_item_person_setting_version_upgrade_cancel, (dialog, which) -> {
                    MobclickAgent.onEvent(this.mContext, "buttonPress", "person_update_no");
                    dialog.dismiss();
                }).create().show();

    }

    /**
     * 安装app
     */
    private void installApk(@NonNull File file) {
        if (Build.VERSION.SDK_INT >= 24) {
            AndPermission.with(this)
                    .install()
                    .file(file)
                    .start();
        } else {
            Intent installIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the package installer start in its own task.
            installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            installIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            startActivity(installIntent);
        }

    }

    /**
     * 检测写权限
     */
    private void checkUpdatePermission(OutDoctorSoft outResultSoft, String versionCode) {
        // When permission is missing, the download waits for onRequestPermissionsResult. That path
        // uses the stored softPath and versionName, not these arguments.
        if (PermissionChecker.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, CODE_FOR_WRITE_PERMISSION);
        } else {
            // Permission is already held, so the download starts at once with the path from the
            // server bean.
            startDownLoad(outResultSoft.getSoftPath(), versionCode);
        }
    }

    /**
     * 下载新版本app
     */
    private void startDownLoad(String path, String versionCode) {
        // A null or empty path skips everything, including the analytics event and the progress
        // dialog.
        if (!TextUtils.isEmpty(path)) {
            MobclickAgent.onEvent(this.mContext, "buttonPress", "person_update_yes");
            SoftwareProxy softwareProxy = SoftwareProxy.getInstance(SettingActivity.this);
            final CustomerProgressDialog dialogProgress = new CustomerProgressDialog(SettingActivity.this);
            dialogProgress.setMessage("更新版本 V" + versionCode);
            // Max is 100 because onDownloadProgress reports a percentage that is passed straight
            // to setProgress.
            dialogProgress.setMax(100);
            softwareProxy.installNewSoft(path, new CSCallback.DownloadSoftCallback() {

                @Override
                public void onDownloadStart() {
                    // The progress dialog appears only when the download actually starts, and is
                    // reset to 0 each time.
                    dialogProgress.show();
                    dialogProgress.setProgress(0);
                }

                @Override
                public void onDownloadProgress(int percent) {
                    dialogProgress.setProgress(percent);
                }

                @Override
                public void onDownloadSuccess(File file) {
                    // The dialog is dismissed before the installer is launched, so it does not
                    // remain behind the install screen.
                    dialogProgress.dismiss();
                    installApk(file);
                }

                @Override
                public void onDownloadFail() {
                    // TODO 增加失败的提示的数据
                    dialogProgress.dismiss();
                }
            });
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            //检测写权限后下载app
            case CODE_FOR_WRITE_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Resumes the update using the fields stored in updateDialog, which hold the
                    // last version found by this activity.
                    startDownLoad(softPath, versionName);
                } else {
                    // A refusal leaves softPath and versionName set, so a later grant through this
                    // code would retry the same version.
                    ToastUtil.showShortToast(getApplicationContext(), "权限被拒绝，无法更新");
                }
            }
        }
        // The base class gets every result after the write-permission case has been handled.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 退出账号的 dialog
     */
    private void exitDialog() {
        // Logged when the dialog opens, so it is recorded even if the user then cancels.
        MobclickAgent.onEvent(this.mContext, "buttonPress", "person_setting_exit");
        new ExitDialog.Builder(this)
                .setMessage(R.string.setting_exit_account_info)
                .setNegativeButton(R.string.workspace_item_person_setting_version_exit, (dialog, which) -> {
                    dialog.dismiss();
                    // LogoutCallback calls exitSystem on both success and failure, so confirming
                    // always leads to the login screen.
                    mLoginManager.exit(new LogoutCallback(SettingActivity.this));
                })
                .setPositiveButton(R.string.workspace_item_person_setting_version_cancel,
                        (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    /**
     * 清除登录数据并跳转到登录页
     */
    final void exitSystem() {
        // NEW_TASK together with CLEAR_TASK empties the back stack, so the login screen becomes
        // the only activity and Back cannot return to this screen.
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // Chat logout and clearing of saved data happen before the login screen is started, so it
        // opens without the old session's stored data.
        EaseHelper.getInstance().easeLogout(false, null);
        CSSystem.getInstance(mContext).emptySavedData();
        startActivity(intent);
    }

    private void changeTeam() {
        // Opens the login screen with request code 1, using "out_doctor_info_key" as both the
        // extra's name and its value to mark a team switch. This screen stays on the back stack.
        Intent intent = new Intent(mContext, LoginActivity.class);
        intent.putExtra("out_doctor_info_key", "out_doctor_info_key");
        startActivityForResult(intent, 1);
    }
}
