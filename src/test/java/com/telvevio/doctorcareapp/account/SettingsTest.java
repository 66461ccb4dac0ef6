/*
 * Walks through the entries of the Settings screen, which openSettings reaches from the Me tab
 * after logging in. setUp starts the server and logs in, and tearDown stops it and resets the
 * process. The tests act on the real dialogs and screens the app opens, find them through the
 * Robolectric shadows, and check toasts, labels and the files written.
 */
package com.telvevio.doctorcareapp.account;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.telvevio.backend.AccountRoutes;
import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.cache.disklrc.DiskLrcControl;
import com.telvevio.dhcontrol.config.CSSystem;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.LoginActivity;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.common.ExitDialog;
import com.telvevio.doctorcareapp.common.SoftwareProxyDialog;
import com.telvevio.doctorcareapp.view.workspace.person.AboutActivity;
import com.telvevio.doctorcareapp.view.workspace.person.FeedbackActivity;
import com.telvevio.doctorcareapp.view.workspace.person.SettingActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Me → Settings: log out, check for updates, clear the cache, send feedback, about.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    private SettingActivity openSettings() {
        // Tab index 3 is the Me tab, where the settings entry is.
        main.clickTabIndex(3);
        Await.tap(main.findViewById(R.id.person_center_option_my_setting));
        return Session.next(SettingActivity.class);
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void loggingOutEndsTheSessionAndTheChatAndShowsLogin() {
        SettingActivity setting = openSettings();
        Await.tap(setting.findViewById(R.id.person_setting_exit_btn_id));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The logout confirmation is the app's own ExitDialog.
        assertTrue(dialog instanceof ExitDialog);
        // In this dialog the negative button is the one that confirms the logout.
        Await.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        Session.next(LoginActivity.class);
        assertFalse(EMClient.getInstance().isConnected());
        assertTrue(CSSystem.getInstance(setting).needLogin());
    }

    @Test
    public void aNewReleaseFoundFromSettingsIsDownloaded() throws Exception {
        // Any bytes will do as the package, because the download is compared with them byte for
        // byte.
        byte[] apk = "DoctorcareApp 1.2.0 package".getBytes(StandardCharsets.UTF_8);
        // Publishing 1.2.0 with a release note gives the server a newer version to report when
        // Settings checks.
        AccountRoutes.publish(server, "DoctorcareApp", "1.2.0", "新增随访提醒", apk);
        // Write permission is granted before opening Settings, since the package is saved under
        // external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingActivity setting = openSettings();
        // The label is polled because the version answer arrives after the screen opens.
        Await.until("version label", () -> text(setting, R.id.person_setting_upgrade_right_tv_id).equals("有新版本"));

        Await.tap(setting.findViewById(R.id.person_setting_upgrade_tv_id));
        Await.until("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() instanceof SoftwareProxyDialog);
        SoftwareProxyDialog dialog = (SoftwareProxyDialog) ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's message is the release note published above.
        assertEquals("新增随访提醒", shadowOf(dialog).getMessage().toString());
        Await.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // The file name is built from the published name and version, inside the download folder
        // of external storage.
        File file = new File(Environment.getExternalStorageDirectory(), "download/DoctorcareApp-1.2.0.apk");
        // AndPermission hands the package to the system installer through its bridge screen
        Intent installer = Session.nextIntent();
        // The saved file holds exactly the published bytes.
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        assertEquals("com.yanzhenjie.permission.bridge.BridgeActivity", installer.getComponent().getClassName());
    }

    @Test
    public void theNewestVersionNeedsNoUpdate() {
        SettingActivity setting = openSettings();
        // With nothing published, the server's version is not newer and the label reads as up to
        // date.
        Await.until("version label", () -> text(setting, R.id.person_setting_upgrade_right_tv_id).equals("已是最新版本"));
        Await.tap(setting.findViewById(R.id.person_setting_upgrade_tv_id));
        Await.until("toast", () -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearingTheCacheShowsItsSizeBeforeAndAfter() {
        // A 2048-byte image in the disk cache is 2048 / 1024 = 2.00 KB, which the label shows with
        // two decimals.
        DiskLrcControl.getInstance(main).saveImageToDisk("doc/1001/head.png", new byte[2048]);
        SettingActivity setting = openSettings();
        TextView size = setting.findViewById(R.id.person_setting_clear_cache_tv_id).findViewById(R.id.column_info_view_right_name_id);
        assertEquals("2.00KB", size.getText().toString());
        Await.tap(setting.findViewById(R.id.person_setting_clear_cache_tv_id));
        // After clearing, the size label reads 0B, with no decimals.
        Await.until("cache cleared", () -> "0B".equals(size.getText().toString()));
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsSentAndThanked() {
        SettingActivity setting = openSettings();
        Await.tap(setting.findViewById(R.id.person_setting_feedback_tv_id));
        FeedbackActivity feedback = Session.next(FeedbackActivity.class);
        ((RadioGroup) feedback.findViewById(R.id.feedback_type_radio_group)).check(R.id.feed_type_3);
        EditText content = feedback.findViewById(R.id.feedback_text);
        assertTrue(content.isShown());
        // one character is not enough to send
        content.setText("慢");
        assertFalse(feedback.findViewById(R.id.feedback_submit_btn).isEnabled());
        // Seven characters are enough to enable sending.
        content.setText("居民列表加载慢");
        Await.tap(feedback.findViewById(R.id.feedback_submit_btn));
        // Both the dialog class and its success type must match.
        Await.until("thanks", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog
                && ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getAlerType() == SweetAlertDialog.SUCCESS_TYPE);
        // After the thanks, the feedback screen closes itself.
        Await.until("closed", feedback::isFinishing);
    }

    @Test
    public void aboutShowsTheVersion() {
        SettingActivity setting = openSettings();
        Await.tap(setting.findViewById(R.id.person_setting_about_tv_id));
        AboutActivity about = Session.next(AboutActivity.class);
        // The label puts "V" and a space before the version name.
        assertEquals("V 1.0.0", text(about, R.id.workspace_item_person_about_app_version_id));
    }
}
