/*
 * Feeds scanned codes to the home screen and drives the signature screen they open, then checks
 * what the server stores. scanOnly taps the scan icon, checks that the capture screen started, and
 * returns a code to the home screen as that screen's result. scan then expects the signature
 * screen to be next. Both tests depend on the server holding a follow-up form under FORM, which
 * ContractScreens.stored reads back.
 */
package com.telvevio.doctorcareapp.contract;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableSignatureActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 40 for a follow-up form: the code printed on the form is scanned from the home tab, the resident signs on the
 * pad and the signature is uploaded and kept with the form. (For an agreement: SignPackagesTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class SignatureTest {

    /**
     * The form id put into each code, and the key of that form's row in the server's follows
     * collection.
     */
    private static final String FORM = "2026120300001";

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
        // Camera and storage are granted before each test, so the scan icon goes straight to the
        // capture screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    @Test
    public void theResidentSignsAFollowUpFormScannedFromHome() throws Exception {
        // A full code: the FF: prefix, the form id, then the form type after |.
        FollowTableSignatureActivity signature = scan("FF:" + FORM + "|fft_01");
        View ok = signature.findViewById(R.id.follow_table_signature_ok_btn);
        ContractScreens.sign(signature.findViewById(R.id.signature_pad));
        assertTrue(ok.isEnabled());
        // Clearing must turn confirm off and bring the hint back, so an empty pad cannot be sent.
        Await.tap(signature.findViewById(R.id.follow_table_signature_clear_btn));
        assertFalse(ok.isEnabled());
        assertEquals(View.VISIBLE, signature.findViewById(R.id.follow_table_signature_left_tv).getVisibility());

        // The second stroke, drawn after the clear, is the one uploaded.
        ContractScreens.sign(signature.findViewById(R.id.signature_pad));
        Await.tap(ok);
        Await.until("the upload", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(signature.isFinishing());
        // The form row now carries signPhoto, the id of a stored image.
        JSONObject form = ContractScreens.stored(server, "follows", FORM);
        assertNotNull(ContractScreens.stored(server, "images", form.getString("signPhoto")));
    }

    @Test
    public void codesThatNameNoFormAreTurnedAway() throws Exception {
        // the app checks the code's form: too short, or without its form type
        scanOnly("AGC:12345");
        assertEquals("无效的管理方案二维码", ShadowToast.getTextOfLatestToast());
        scanOnly("FF:" + FORM);
        assertEquals("无效的随访二维码", ShadowToast.getTextOfLatestToast());
        // Drains every intent started so far; one without a component, an implicit intent, passes,
        // and none may be the signature screen. The drain also leaves the queue empty, so next in
        // scan below meets the new intent first.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNotEquals(FollowTableSignatureActivity.class.getName(), next.getComponent() == null ? null : next.getComponent().getClassName());
        }

        // the server knows no diabetes form with this id: the signature is not taken, and can be sent again
        FollowTableSignatureActivity signature = scan("FF:" + FORM + "|fft_02");
        ContractScreens.sign(signature.findViewById(R.id.signature_pad));
        Await.tap(signature.findViewById(R.id.follow_table_signature_ok_btn));
        Await.until("the answer", () -> "提交不成功".equals(ShadowToast.getTextOfLatestToast()));
        // The screen stays open with confirm still on, so the same signature can be sent again.
        assertFalse(signature.isFinishing());
        assertTrue(signature.findViewById(R.id.follow_table_signature_ok_btn).isEnabled());
        // fastjson's getString returns null for a key that is absent, so this checks that the form
        // row got no signPhoto.
        assertNull(ContractScreens.stored(server, "follows", FORM).getString("signPhoto"));
    }

    /** Home → the scan icon; the camera reads the code. */
    private void scanOnly(String code) {
        Await.tap(main.findViewById(R.id.task_workspace_zxing_id));
        // Read from the application's queue, which takes the intent off it.
        Intent camera = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.zxing.activity.CaptureActivity", camera.getComponent().getClassName());
        // The code reaches the home screen in the extra named result, as the capture screen's
        // result.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("result", code));
        Await.until("the code read", () -> true);
    }

    /**
     * Only for codes that should open the signature screen; next fails if any other screen starts
     * instead.
     */
    private FollowTableSignatureActivity scan(String code) {
        scanOnly(code);
        return ContractScreens.next(FollowTableSignatureActivity.class).get();
    }
}
