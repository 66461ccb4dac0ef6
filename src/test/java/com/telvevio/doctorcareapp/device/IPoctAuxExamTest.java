/*
 * Drives the iPOCT auxiliary-exam screens against a local backend for one resident. The exam list
 * is started directly by intent, two reagents are chosen, the cost split is checked, the order is
 * submitted unpaid, paid from the list, and then reagent cards are scanned. Robolectric does not
 * run the activities the app starts, so each such screen is either taken with Session.next or
 * built by hand from the intent the app fired, and its result is handed back with receiveResult.
 * Each test gets its own server and login; tearDown clears the camera image and the session state.
 */
package com.telvevio.doctorcareapp.device;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.view.workspace.task.ipoct.IPoctAuxExamActivity;
import com.telvevio.doctorcareapp.view.workspace.task.ipoct.IPoctAuxExamChooseActivity;
import com.telvevio.doctorcareapp.view.workspace.task.ipoct.IPoctAuxExamChoosePayActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.telvevio.doctorcareapp.device.DeviceScreens.scan;
import static com.telvevio.doctorcareapp.device.DeviceScreens.started;
import static com.telvevio.doctorcareapp.device.DeviceScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 60: iPOCT auxiliary exams (IPoctAuxExamActivity, which no screen starts: started here by intent): the list,
 * choosing reagents and their projects, the cost, submitting and paying, scanning the reagent card.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IPoctAuxExamTest {

    /**
     * A new backend for each test, stopped in tearDown.
     */
    private BackendServer server;
    /**
     * The exam list under test; later steps return to it with DeviceScreens.backTo after the
     * screens it started finish.
     */
    private IPoctAuxExamActivity exams;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Session.login(server, "13800000001");
        // The resident goes in as intent extras, so they must be on the intent before
        // buildActivity runs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IPoctAuxExamActivity.class)
                .putExtra("name", "王建华").putExtra("peopleId", "2001").putExtra("idCard", "110105195203141010");
        // setup() takes the activity through create, start and resume, so its first load of the
        // list is already under way when the test begins.
        exams = Robolectric.buildActivity(IPoctAuxExamActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // setCameraImage is static on CaptureActivity and scan sets it, so it is cleared here;
        // otherwise a later test's scanner would see this test's card.
        CaptureActivity.setCameraImage(null);
        server.stop();
        Session.freshProcess();
    }

    @Test
    public void orderTwoReagentsPayThenScanTheCard() throws Exception {
        // With no exams yet the empty-state view is visible, and it is also the tap target that
        // opens the reagent choice.
        Await.until("no exams yet", () -> exams.findViewById(R.id.content_ipoct_aux_exam_result_list_null_rl).getVisibility() == View.VISIBLE);
        Await.tap(exams.findViewById(R.id.content_ipoct_aux_exam_result_list_null_rl));
        IPoctAuxExamChooseActivity choose = Session.next(IPoctAuxExamChooseActivity.class);
        ListView reagents = choose.findViewById(R.id.content_ipoct_aux_exam_choose_list_id);
        // The backend offers three reagents; rows 0 and 1 are checked below.
        Await.until("the reagents", () -> reagents.getAdapter() != null && reagents.getAdapter().getCount() == 3);

        // nothing chosen yet
        Await.tap(choose.findViewById(R.id.toolbar_do_title));
        // With nothing checked, the submit shows this toast instead of opening the payment screen.
        assertEquals("请选择检查项目", ShadowToast.getTextOfLatestToast());

        // row builds a fresh view through the adapter, so the tap reaches only the listener that
        // getView attached, not a view that is on screen.
        Await.tap(row(reagents, 0).findViewById(R.id.content_ipoct_aux_exam_choose_item_cb_ll));
        Await.tap(row(reagents, 1).findViewById(R.id.content_ipoct_aux_exam_choose_item_cb_ll));
        Await.tap(choose.findViewById(R.id.toolbar_do_title));
        // The payment screen's intent is taken from the started queue, its class is checked, and
        // the screen is built from that intent by hand.
        Intent payRequest = started(IPoctAuxExamChoosePayActivity.class);
        IPoctAuxExamChoosePayActivity pay = Robolectric.buildActivity(IPoctAuxExamChoosePayActivity.class, payRequest).setup().get();
        // CRP 30 (20 by the government) and the four lipids 4 x 15 (4 x 10)
        Await.until("the cost", () -> "90.0".equals(text(pay, R.id.content_ipoct_aux_exam_choose_pay_footer_price)));
        // Traced: total 30 + 4 × 15 = 90, government share 20 + 4 × 10 = 60, and the resident pays
        // 90 − 60 = 30.
        assertEquals("60.0", text(pay, R.id.content_ipoct_aux_exam_choose_pay_footer_gov));
        assertEquals("30.0", text(pay, R.id.content_ipoct_aux_exam_choose_pay_footer_person));
        // Five projects: CRP plus four lipids. The adapter counts one row more than the projects,
        // hence the minus one.
        assertEquals(5, ((ListView) pay.findViewById(R.id.content_ipoct_aux_exam_choose_pay_list_id)).getAdapter().getCount() - 1);

        // submitted unpaid: back on the list, waiting for payment
        Await.tap(pay.findViewById(R.id.content_ipoct_aux_exam_choose_ipoct_btn));
        // Submitting without paying closes the payment screen; the choice screen then closes only
        // after it receives that result.
        Await.until("submitted", pay::isFinishing);
        shadowOf(choose).receiveResult(payRequest, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
        Await.until("the choice closed", choose::isFinishing);
        // Pausing and resuming the list runs its resume handling, which makes the submitted exam
        // appear.
        DeviceScreens.backTo(exams);
        ListView list = exams.findViewById(R.id.content_ipoct_aux_exam_result_list_id);
        Await.until("the exam", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View waiting = row(list, 0);
        assertEquals(View.VISIBLE, waiting.findViewById(R.id.content_ipoct_result_list_item_wait_pay).getVisibility());
        assertEquals("张建国", cell(waiting, R.id.content_ipoct_result_list_item_name));

        // Paying an existing exam starts from the row's wait-pay marker. This time the screen is
        // taken with Session.next, and it shows the same 90.0 as at submission.
        Await.tap(waiting.findViewById(R.id.content_ipoct_result_list_item_wait_pay));
        IPoctAuxExamChoosePayActivity payOld = Session.next(IPoctAuxExamChoosePayActivity.class);
        Await.until("the cost", () -> "90.0".equals(text(payOld, R.id.content_ipoct_aux_exam_choose_pay_footer_price)));
        // The pay button, not the submit button used earlier, is what moves the exam to paid.
        Await.tap(payOld.findViewById(R.id.content_ipoct_aux_exam_choose_pay_btn));
        Await.until("paid", payOld::isFinishing);

        DeviceScreens.backTo(exams);
        // Once the exam is paid, the row's scan icon becomes visible.
        Await.until("paid, to scan", () -> row(list, 0).findViewById(R.id.content_ipoct_result_list_item_zxing).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, exams.findViewById(R.id.content_ipoct_aux_exam_result_top_tv2).getVisibility());

        // the card of a reagent not ordered, then a bad code, then the CRP card twice
        scanCard(card("103"));
        // 103 builds a well-formed card for a reagent that was not ordered, so the scan is refused
        // as a mismatch.
        assertEquals("试剂卡与所选检查项目不符", ShadowToast.getTextOfLatestToast());
        // Five digits do not follow the layout that card builds, so this scan gets a different
        // refusal.
        scanCard("12345");
        assertEquals("无效的试剂卡二维码", ShadowToast.getTextOfLatestToast());
        scanCard(card("101"));
        // The success toast comes only after the scan's result is handled, so the test waits for
        // it instead of asserting at once.
        Await.until("the card", () -> "扫码成功，请等待检测结果".equals(ShadowToast.getTextOfLatestToast()));
        // The text is matched exactly, newline included.
        Await.until("the card waiting for its result", () -> DeviceScreens.viewWithText(row(list, 0), "检验后请等\n待15分钟...") != null);
        scanCard(card("101"));
        // A second scan of the same card is refused as already scanned.
        assertEquals("该项目已扫码，请等待检测结果", ShadowToast.getTextOfLatestToast());
    }

    /** A reagent card: 27 digits, the reagent in digits 3-5. */
    private static String card(String reagent) {
        // Layout: "00", then the three-digit reagent, an eight-digit block and a fourteen-digit
        // serial. That is 2 + 3 + 8 + 14 = 27 digits, which puts "101" at digits 3-5.
        return "00" + reagent + "20261217" + "00000000000001";
    }

    /** Taps the row's scan icon, and the camera sees the card's code. */
    private void scanCard(String code) throws Exception {
        ListView list = exams.findViewById(R.id.content_ipoct_aux_exam_result_list_id);
        // Row 0 is the single exam ordered in the test.
        Await.tap(row(list, 0).findViewById(R.id.content_ipoct_result_list_item_zxing));
        // scan prints the code as a QR PNG, lets CaptureActivity read it and hands its result back
        // to exams.
        scan(exams, code, BarcodeFormat.QR_CODE);
    }

    private static View row(ListView list, int position) {
        // A null convertView makes the adapter build a new view on every call, so two calls give
        // separate views bound to the same item.
        return list.getAdapter().getView(position, null, (ViewGroup) list);
    }

    private static String cell(View root, int id) {
        return ((android.widget.TextView) root.findViewById(id)).getText().toString();
    }
}
