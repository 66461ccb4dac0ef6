/*
 * Drives the app's start under Robolectric against a BackendServer started for each test. A 1.1.0
 * release is published, the splash screen runs, and its update dialog shows the release note. Each
 * test then takes one branch: accept with storage permission already granted, so the package is
 * downloaded and handed to the installer; decline and go on to login; or accept, deny the
 * permission, and go on to login with no file. The last test logs in, ends the process, reruns
 * App.onCreate and the splash with the saved login, and waits for the chat client to reconnect as
 * the same user.
 */
package com.telvevio.doctorcareapp.account;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.hyphenate.chat.EMClient;
import com.telvevio.backend.AccountRoutes;
import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.App;
import com.telvevio.doctorcareapp.activity.LoginActivity;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.activity.SplashActivity;
import com.telvevio.doctorcareapp.common.SoftwareProxyDialog;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start as the launcher runs it: the update check against the newest release on the stand-in (offered, downloaded,
 * refused), and the chat session restored when the app starts again with a saved login.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpdateTest {

    /**
     * The package bytes the server serves. The download test compares the saved file with them
     * byte for byte, so only their identity matters, not their content.
     */
    private static final byte[] APK = "DoctorcareApp 1.1.0 package".getBytes(StandardCharsets.UTF_8);

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Session.app(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Pairs with setUp, stopping the server and starting a fresh process, so no test sees
        // another test's release or login.
        Session.freshProcess();
    }

    /**
     * Kept in a field so that, after startWithNewRelease returns, a test can check that the splash
     * finishes or feed it a permission result.
     */
    private SplashActivity splash;

    /**
     * Publishes before the splash is built so the release is already on the server when the splash
     * checks. Returns the showing update dialog after checking that its message is the note passed
     * to publish.
     */
    private SoftwareProxyDialog startWithNewRelease() {
        AccountRoutes.publish(server, "DoctorcareApp", "1.1.0", "修复已知问题", APK);
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The check goes over the network, so the dialog appears later. This waits until the
        // latest dialog is the update dialog and is showing.
        Await.until("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() instanceof SoftwareProxyDialog
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        SoftwareProxyDialog dialog = (SoftwareProxyDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("修复已知问题", shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    @Test
    public void aNewerVersionIsOfferedAndItsPackageDownloaded() {
        // Granted up front so accepting goes straight to the download. The denial test leaves it
        // ungranted and sees the request instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SoftwareProxyDialog dialog = startWithNewRelease();

        // In this dialog the negative button accepts the update and the positive one declines, as
        // the other two tests show.
        Await.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        File apk = new File(Environment.getExternalStorageDirectory(), "download/DoctorcareApp-1.1.0.apk");
        // The download is asynchronous. The file's existence marks its end, and only then is the
        // installer intent taken.
        Await.until("download", apk::exists);
        // AndPermission hands the package to the system installer through its bridge screen
        Intent installer = Session.nextIntent();
        assertArrayEquals(APK, read(apk));
        assertEquals("com.yanzhenjie.permission.bridge.BridgeActivity", installer.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusingTheUpdateGoesOnToLogin() {
        SoftwareProxyDialog dialog = startWithNewRelease();
        Await.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Session.next(LoginActivity.class);
    }

    @Test
    public void refusingTheStoragePermissionGoesOnWithoutDownload() {
        SoftwareProxyDialog dialog = startWithNewRelease();
        Await.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        // the system asks; the user denies
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        // Robolectric only records the request, so the denial is fed back by hand with the request
        // code the splash used.
        splash.onRequestPermissionsResult(shadowOf(splash).getLastRequestedPermission().requestCode,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("权限被拒绝，无法更新", ShadowToast.getTextOfLatestToast());
        Session.next(LoginActivity.class);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "download/DoctorcareApp-1.1.0.apk").exists());
    }

    @Test
    public void theChatSessionIsRestoredWhenTheAppStartsAgain() throws Exception {
        Session.login(server, "13800000001");
        // The chat user for this phone number comes from the server's account data. It is checked
        // again after the restart.
        assertEquals("doctor1001", EMClient.getInstance().getCurrentUser());

        // the process ends and the app starts again from the launcher with the saved login
        Session.freshProcess();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // Binds the restarted app to the same server, which still holds the account logged in
        // above.
        Session.app(server);
        // The client is disconnected before the splash runs, so the later connection must come
        // from the start itself and not from the first login.
        assertFalse(EMClient.getInstance().isConnected());
        Robolectric.buildActivity(SplashActivity.class).setup();
        Session.next(MainActivity.class);
        Await.until("chat login", () -> EMClient.getInstance().isConnected());
        assertEquals("doctor1001", EMClient.getInstance().getCurrentUser());
    }

    /**
     * Wraps the checked exception so the read can sit inside an assertion call.
     */
    private static byte[] read(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
