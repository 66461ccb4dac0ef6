/*
 * Binds and unbinds blood-pressure monitors and glucose meters from a resident's file, with codes
 * fed in through DeviceScreens.scan, and checks the refusals for codes that cannot be bound. Each
 * flow runs file → binding screen → scan → bind → monitoring screen, then back to the file.
 * Tapping the same entry there shows the binding state: it opens the monitoring screen while a
 * device is bound, and the binding screen again once unbound. Toasts are compared with the app's
 * own strings through string.
 */
package com.telvevio.doctorcareapp.device;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;

import com.google.zxing.BarcodeFormat;
import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.BloodPressureActivity;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.BloodSugarActivity;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.DevBindingBloodGluActivity;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.DevBindingBloodPressureActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telvevio.doctorcareapp.device.DeviceScreens.openFile;
import static com.telvevio.doctorcareapp.device.DeviceScreens.scan;
import static com.telvevio.doctorcareapp.device.DeviceScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 50 and 53: binding a blood-pressure monitor (user key A or B) and a glucose meter to a resident by scanning
 * the device's code, and unbinding them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceBindingTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
        // Only the camera permission is granted; the scans need it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() throws Exception {
        // Clears the image set through CaptureActivity's static setter, so a later test does not
        // start with this test's code.
        CaptureActivity.setCameraImage(null);
        server.stop();
        Session.freshProcess();
    }

    /**
     * A resource lookup, so each check compares against the app's current strings, not a copy of
     * them.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void bindAPressureMonitorOnKeyBThenUnbindIt() throws Exception {
        TaskResidentFileActivity file = openFile(main, "王建华");
        // No device is bound yet, so the pressure entry opens the binding screen.
        Await.tap(file.findViewById(R.id.task_resident_file_pressure_tv_id));
        DevBindingBloodPressureActivity binding = Session.next(DevBindingBloodPressureActivity.class);

        Await.tap(binding.findViewById(R.id.pressure_dev_binding_scans_btn));
        scan(binding, "BP100000001", BarcodeFormat.QR_CODE);
        // The number appears once the app has read the code; waiting for it puts the key tap after
        // that.
        Await.until("the device number", () -> "BP100000001".equals(text(binding, R.id.pressure_dev_binding_top_no)));
        // radio_2 is key B, as the location extra checked below confirms.
        Await.tap(binding.findViewById(R.id.column_info_view_radio_2_id));
        Await.tap(binding.findViewById(R.id.pressure_dev_binding_btn_id));

        BloodPressureActivity monitor = Session.next(BloodPressureActivity.class);
        // Binding closes the binding screen and opens the monitor.
        assertTrue(binding.isFinishing());
        assertEquals(string(R.string.binding_dev_success), ShadowToast.getTextOfLatestToast());
        assertEquals("B", monitor.getIntent().getStringExtra("location"));

        // Back on the file, the pressure entry now follows the binding the server keeps.
        DeviceScreens.backTo(file);
        // the file now opens the monitoring screen for this resident: the stand-in keeps the binding on key B
        Await.tap(file.findViewById(R.id.task_resident_file_pressure_tv_id));
        BloodPressureActivity again = Session.next(BloodPressureActivity.class);
        assertEquals("BP100000001", again.getIntent().getStringExtra("deviceId"));
        assertEquals("B", again.getIntent().getStringExtra("location"));

        // The unbind button is found by its text in the monitor's window.
        Await.tap(DeviceScreens.viewWithText(again.getWindow().getDecorView(), "解除绑定"));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is the one that confirms the unbind here.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Await.until("unbound", again::isFinishing);
        assertEquals(string(R.string.un_binding_dev_success), ShadowToast.getTextOfLatestToast());

        DeviceScreens.backTo(file);
        Await.tap(file.findViewById(R.id.task_resident_file_pressure_tv_id));
        // The binding screen opens again, so the device is no longer bound to this resident.
        Session.next(DevBindingBloodPressureActivity.class);
    }

    @Test
    public void bindAGlucoseMeterByItsBarcodeThenUnbindIt() throws Exception {
        TaskResidentFileActivity file = openFile(main, "王建华");
        Await.tap(file.findViewById(R.id.task_resident_file_sugar_tv_id));
        DevBindingBloodGluActivity binding = Session.next(DevBindingBloodGluActivity.class);

        Await.tap(binding.findViewById(R.id.pressure_dev_binding_scans_btn));
        // The meter's code is read as a CODE_128 barcode, not a QR code.
        scan(binding, "GLU10000001", BarcodeFormat.CODE_128);
        Await.until("the meter number", () -> "GLU10000001".equals(text(binding, R.id.pressure_dev_binding_top_no)));
        // No key is chosen for the meter; binding goes straight to the monitor.
        Await.tap(binding.findViewById(R.id.pressure_dev_binding_btn_id));

        BloodSugarActivity monitor = Session.next(BloodSugarActivity.class);
        assertEquals("GLU10000001", monitor.getIntent().getStringExtra("deviceId"));

        Await.tap(DeviceScreens.viewWithText(monitor.getWindow().getDecorView(), "解除绑定"));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Await.until("unbound", monitor::isFinishing);
        DeviceScreens.backTo(file);

        Await.tap(file.findViewById(R.id.task_resident_file_sugar_tv_id));
        Session.next(DevBindingBloodGluActivity.class);
    }

    @Test
    public void scannedCodesThatCannotBeBound() throws Exception {
        TaskResidentFileActivity file = openFile(main, "王建华");
        Await.tap(file.findViewById(R.id.task_resident_file_pressure_tv_id));
        DevBindingBloodPressureActivity binding = Session.next(DevBindingBloodPressureActivity.class);
        View bind = binding.findViewById(R.id.pressure_dev_binding_btn_id);

        // a code too short to be a device number is refused on the phone
        Await.tap(binding.findViewById(R.id.pressure_dev_binding_scans_btn));
        scan(binding, "BP1", BarcodeFormat.QR_CODE);
        // Checked with no wait, since this refusal happens on the phone.
        assertEquals(string(R.string.binding_pressure_dev_nohas_err), ShadowToast.getTextOfLatestToast());

        // a number the server does not know
        Await.tap(binding.findViewById(R.id.pressure_dev_binding_scans_btn));
        scan(binding, "BP999999999", BarcodeFormat.QR_CODE);
        // This toast's text matches the one before, so the wait counts toasts instead: a second
        // toast means the server's answer has arrived.
        Await.until("unknown device", () -> ShadowToast.shownToastCount() == 2);
        assertEquals(string(R.string.binding_pressure_dev_nohas_err), ShadowToast.getTextOfLatestToast());

        // a glucose meter is not a blood-pressure monitor
        Await.tap(binding.findViewById(R.id.pressure_dev_binding_scans_btn));
        scan(binding, "GLU10000001", BarcodeFormat.QR_CODE);
        Await.until("wrong type", () -> ShadowToast.shownToastCount() == 3);
        assertEquals(string(R.string.binding_pressure_dev_err), ShadowToast.getTextOfLatestToast());
        // After a wrong device type, binding stays off.
        assertFalse(bind.isEnabled());

        // key A is taken by another resident: key B is chosen and A cannot be
        Await.tap(binding.findViewById(R.id.pressure_dev_binding_scans_btn));
        scan(binding, "BP100000002", BarcodeFormat.QR_CODE);
        Await.until("the device number", () -> "BP100000002".equals(text(binding, R.id.pressure_dev_binding_top_no)));
        // Key A is disabled and key B already checked, because A is taken.
        assertFalse(binding.findViewById(R.id.column_info_view_radio_1_id).isEnabled());
        assertTrue(((RadioButton) binding.findViewById(R.id.column_info_view_radio_2_id)).isChecked());

        // both keys taken: the hint shows and binding stays off
        Await.tap(binding.findViewById(R.id.pressure_dev_binding_scans_btn));
        scan(binding, "BP100000003", BarcodeFormat.QR_CODE);
        Await.until("the full hint", () -> binding.findViewById(R.id.pressure_dev_binding_top_tishi_rl).getVisibility() == View.VISIBLE);
        // When both keys are taken, the number field is left empty.
        assertEquals("", text(binding, R.id.pressure_dev_binding_top_no));
        assertFalse(bind.isEnabled());
    }
}
