/*
 * Drives the logged-in home screen through Robolectric against a BackendServer that is started
 * before each test and stopped after it. It checks the workload counters, the search box, the QR
 * scanner and the list of residents waiting for service. Each test starts from the MainActivity
 * that Session.login returns, taps views through Await, and picks up the screens that open with
 * Session.next. The workload counts are computed from the seeded data through Residents.seeded, so
 * the assertions follow the data file instead of fixed numbers. The scan helper writes a QR image,
 * lets CaptureActivity read it and feeds the capture result back into the home activity.
 */
package com.telvevio.doctorcareapp.residents;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableSignatureActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.ServicePersonalWaitActivity;
import com.telvevio.doctorcareapp.view.workspace.task.importantcrowd.ImportantCrowdActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 14, 15, 16 and 24 from the home tab of doctor 13800000001 (team 11, hospital 1): the workload, the search
 * box, the scanner and the residents waiting for service.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * Started in setUp and stopped in tearDown, so every test gets its own server.
     */
    private BackendServer server;
    /**
     * The home activity after login; count, scan and every test read their views from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The server has to be running before the login, because Session.login is given this
        // server.
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Resets the app's process state so the next test's login starts from scratch.
        Session.freshProcess();
        // Clears the image path that scan sets, so a later test cannot capture a stale QR image.
        CaptureActivity.setCameraImage(null);
    }

    /**
     * Finds the counter label inside the given home button and returns its text as a string, which
     * is why callers compare it with String.valueOf of the expected number.
     */
    private String count(int button) {
        return ((TextView) main.findViewById(button).findViewById(R.id.task_main_center_button_count)).getText().toString();
    }

    /** Job 14: the counters come from the stored residents and applications; a service resident opens the file. */
    @Test
    public void todaysWorkloadAndAPersonalisedServiceResident() throws Exception {
        // Three counters filled from the seeded residents, plus the ids of every seeded resident
        // for the to-file count.
        int mine = 0;
        int key = 0;
        int abnormal = 0;
        List<String> filed = new ArrayList<>();
        // Each id is added before the hospital check, so an application already filed in any
        // hospital is left out of toFile.
        for (JSONObject row : Residents.seeded("peoples")) {
            filed.add(row.getString("id"));
            // Only residents of hospital "1" feed the three counters.
            if (!"1".equals(row.getString("hospitalId"))) {
                continue;
            }
            mine += "1001".equals(row.getString("doctorId")) ? 1 : 0;
            // Counts a row when its peopleTypeList holds people_01 to people_12; for example
            // "people_02" counts, "people_13" does not, and a null list counts zero.
            key += row.getString("peopleTypeList") != null && row.getString("peopleTypeList").matches(".*people_(0[1-9]|1[0-2]).*") ? 1 : 0;
            abnormal += row.getIntValue("abnormalState") == 1 ? 1 : 0;
        }
        int toFile = 0;
        for (JSONObject row : Residents.seeded("applies")) {
            // An application counts only when it belongs to hospital "1" and its id is not among
            // the seeded resident ids.
            toFile += "1".equals(row.getString("hospitalId")) && !filed.contains(row.getString("id")) ? 1 : 0;
        }
        // Copied into a final local because the lambda below cannot use the changing counter.
        int expectedMine = mine;
        // The counters fill asynchronously, so the test waits for the first one; the other three
        // are then checked directly.
        Await.until("counters", () -> String.valueOf(expectedMine).equals(count(R.id.task_main_center_btn_resident_id)));
        assertEquals(String.valueOf(key), count(R.id.task_main_center_btn_important_id));
        assertEquals(String.valueOf(abnormal), count(R.id.task_main_center_btn_sign_exception_id));
        assertEquals(String.valueOf(toFile), count(R.id.task_main_center_btn_need_to_doc_id));
        Await.until("hospital", () -> CSConfig.loginInfo.getOutHospitalInfo() != null);
        assertEquals("东湖社区卫生服务中心", CSConfig.loginInfo.getOutHospitalInfo().getName());

        // the three personalised-service residents whose next service comes first
        ListView service = main.findViewById(R.id.task_main_bottom_individuation_service_list);
        // Waits until the service list's adapter holds exactly three rows.
        Await.until("service residents", () -> service.getAdapter() != null && service.getAdapter().getCount() == 3);
        assertEquals(3, Residents.names(service).size());
        assertEquals("王建华", Residents.names(service).get(0));
        // Tapping the first row opens the resident file, whose intent carries the resident's
        // peopleId.
        Residents.tapRow(service, 0);
        TaskResidentFileActivity file = Session.next(TaskResidentFileActivity.class);
        assertEquals("2001", file.getIntent().getStringExtra("peopleId"));
    }

    /** Job 15: the home search box lists the residents whose name, ID number or phone holds the text. */
    @Test
    public void searchAResidentFromTheHomeBox() {
        ((EditText) main.findViewById(R.id.task_workspace_search_txt_id)).setText("1390000000");
        // The search text is typed first, then the button is tapped; the result opens in
        // ImportantCrowdActivity.
        Await.tap(main.findViewById(R.id.task_workspace_search_btn));
        ImportantCrowdActivity result = Session.next(ImportantCrowdActivity.class);
        ZrcListView list = result.findViewById(R.id.task_sign_resident_list_id);
        // Waits for more than one result, since the text can match several residents.
        Await.until("search result", () -> Residents.names(list).size() > 1);
        assertTrue(Residents.names(list).containsAll(java.util.Arrays.asList("王建华", "赵桂兰", "孙志强", "周秀英", "吴国庆", "郑丽娟")));
        // After the search, the home box is expected to be empty again.
        assertEquals("", ((EditText) main.findViewById(R.id.task_workspace_search_txt_id)).getText().toString());
    }

    /** Job 16: a scanned ID number opens that resident's file (the only match); a follow-up code the signature screen. */
    @Test
    public void scanAnIdNumberAndAFollowUpCode() throws Exception {
        // Grants the camera and storage permissions before the first tap on the scanner icon.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // An 18-character ID number first opens the search screen with it as condition_key; with a
        // single match that screen goes on to the resident file, carrying it as carId.
        scan("110105196511091056");
        ImportantCrowdActivity result = Session.next(ImportantCrowdActivity.class);
        assertEquals("110105196511091056", result.getIntent().getStringExtra("condition_key"));
        TaskResidentFileActivity file = Session.next(TaskResidentFileActivity.class);
        assertEquals("110105196511091056", file.getIntent().getStringExtra("carId"));

        // A follow-up code is "FF:" followed by the follow-up id and the form type, separated by
        // "|"; both parts must reach the signature screen as extras.
        scan("FF:201612150001|fft_01");
        // Read from the application's start queue, because the signature screen is checked only
        // through its intent.
        Intent signature = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FollowTableSignatureActivity.class.getName(), signature.getComponent().getClassName());
        assertEquals("201612150001", signature.getStringExtra("followId"));
        assertEquals("fft_01", signature.getStringExtra("type"));
    }

    /** Job 16's checks: a code that is neither an ID number nor a form code only says so. */
    @Test
    public void aScannedCodeThatIsNoIdNumberOnlyToasts() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Seventeen characters, one short of the 18 checked above, should only bring up the length
        // toast.
        scan("11010519651109105");
        assertEquals("身份证号长度不正确", ShadowToast.getTextOfLatestToast());
        // The same form as the valid follow-up code but with a short id should only bring up the
        // invalid-code toast.
        scan("FF:2016|fft_01");
        assertEquals("无效的随访二维码", ShadowToast.getTextOfLatestToast());
        // Drains every started intent; each one must either have no component or be the capture
        // screen, which proves neither bad code opened another screen.
        for (Intent started; (started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertTrue(started.getComponent() == null || started.getComponent().getClassName().endsWith("CaptureActivity"));
        }
    }

    /** Taps the home QR icon and shows the capture screen a QR code holding the text; its answer goes back to home. */
    private void scan(String text) throws Exception {
        // The QR picture goes into a temporary PNG file whose path the capture screen is given
        // below.
        File image = File.createTempFile("qrcode", ".png");
        // Encodes the text into a 300 by 300 module matrix.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage picture = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                // Each set module becomes a black pixel and each clear one a white pixel; get(x,
                // y) and setRGB(x, y) use the same order, so the picture is not transposed.
                picture.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ImageIO.write(picture, "png", image);
        // The capture screen is pointed at this file through its static setter; tearDown sets it
        // back to null.
        CaptureActivity.setCameraImage(image.getPath());

        // Tapping the QR icon starts the capture screen for a result.
        Await.tap(main.findViewById(R.id.task_workspace_zxing_id));
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), request.intent.getComponent().getClassName());
        // The same start also sits in the application's queue; reading it here takes it out, so
        // later getNextStartedActivity calls in the tests see only the screens opened after the
        // scan.
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Builds the capture screen from the requested intent; it is expected to decode the image
        // during setup and finish right away with RESULT_OK.
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, request.intent).setup().get();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        // Hands the capture result to the home activity, as Android would when the capture screen
        // closes.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Await.until("scan handled", () -> true);
    }

    /** Job 24: the residents waiting for personalised service, then for the basic package; a row opens the file. */
    @Test
    public void residentsWaitingForServiceByType() throws Exception {
        // Tapping the title of the personalised-service section opens the waiting list.
        Await.tap(main.findViewById(R.id.task_main_bottom_individuation_service_title_id));
        ServicePersonalWaitActivity wait = Session.next(ServicePersonalWaitActivity.class);
        ZrcListView list = wait.findViewById(R.id.service_wait_personal_list_id);
        // The first tab lists residents waiting for personalised service; the two residents
        // checked after the wait must not appear in it.
        Await.until("personalised", () -> Residents.names(list).contains("王建华"));
        assertFalse(Residents.names(list).contains("孙志强"));
        assertFalse("no service due", Residents.names(list).contains("钱玉珍"));

        // The button is also checked directly, so the basic-package tab is selected even if the
        // tap alone does not change its check state.
        Await.tap(wait.findViewById(R.id.title_rb_left));
        ((RadioButton) wait.findViewById(R.id.title_rb_left)).setChecked(true);
        Await.until("basic", () -> Residents.names(list).contains("孙志强"));
        assertFalse(Residents.names(list).contains("赵桂兰"));

        // The inner list is laid out so its rows exist as child views.
        ListView rows = Residents.inner(list);
        Residents.layOut(rows);
        int at = Residents.names(list).indexOf("孙志强");
        // The name index can be used as the child index because layout starts at position 0 on a
        // 1920-pixel-high screen; this holds only while that row is among the laid-out children.
        View row = rows.getChildAt(at);
        Await.tap(row.findViewById(R.id.individuation_service_rl));
        TaskResidentFileActivity file = Session.next(TaskResidentFileActivity.class);
        // The resident's file is expected to open with that resident's ID number as carId.
        assertEquals("110105196511091056", file.getIntent().getStringExtra("carId"));
    }
}
