/*
 * Covers three screens reached from a resident's file: routine-urine reports, test records
 * filtered by tab, and scanned iPOCT results bound to the resident. Scans go through
 * DeviceScreens.scan with codes built by card(). The bind dialog the app starts is built by hand
 * from the recorded intent, and its result is passed back to the records screen with
 * receiveResult, because Robolectric does not deliver activity results by itself. count() and
 * record() read the ZrcListView through its inner ListView. count() treats a missing adapter as
 * zero rows, so it can be polled before the first load.
 */
package com.telvevio.doctorcareapp.device;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListAdapter;

import com.google.zxing.BarcodeFormat;
import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutRoutineUrineData;
import com.telvevio.dhcontrol.model.OutTestRecord;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.ipoct.IPoctBindDialogActivity;
import com.telvevio.doctorcareapp.view.workspace.task.personhealth.InspectionRecordActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.RoutineUrineActivity;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import static com.telvevio.doctorcareapp.device.DeviceScreens.openFile;
import static com.telvevio.test.Await.rows;
import static com.telvevio.doctorcareapp.device.DeviceScreens.scan;
import static com.telvevio.doctorcareapp.device.DeviceScreens.started;
import static com.telvevio.doctorcareapp.device.DeviceScreens.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 57, 58 and 59: a resident's routine-urine reports, test records by type, and iPOCT results scanned from the
 * iPOCT terminal's QR code and bound to the resident.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TestRecordsTest {

    /** An iPOCT card number: 27 digits, the reagent in digits 3-5. */
    private static String card(String reagent, int number) {
        // Lengths add up as 2 + 3 + 8 + 14 = 27, which holds only for a three-character reagent.
        // An int has at most 10 digits, so %014d always zero-pads to exactly 14. card("101", 1)
        // therefore ends in thirteen zeros and a 1.
        return "00" + reagent + "20261201" + String.format("%014d", number);
    }

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        // The camera image is static state on CaptureActivity, so it is reset here. Otherwise the
        // next test would begin with the last code scanned.
        CaptureActivity.setCameraImage(null);
        server.stop();
        Session.freshProcess();
    }

    @Test
    public void routineUrineReportsNewestFirst() {
        TaskResidentFileActivity file = openFile(main, "王建华");
        Await.tap(file.findViewById(R.id.task_resident_file_ru_tv_id));
        RoutineUrineActivity urine = Session.next(RoutineUrineActivity.class);
        ListAdapter reports = rows(urine.findViewById(R.id.ur_list)).getAdapter();
        // The reports arrive after the screen opens, so the adapter count is polled rather than
        // read once.
        Await.until("the reports", () -> reports.getCount() == 2);
        assertEquals("+1", ((OutRoutineUrineData) reports.getItem(1)).getPro());
        // Position 0 holds the newer report, whose protein result is "-". The older "+1" is at
        // position 1.
        assertEquals("-", ((OutRoutineUrineData) reports.getItem(0)).getPro());
    }

    @Test
    public void testRecordsLatestOfEachTypeThenByTab() {
        TaskResidentFileActivity file = openFile(main, "王建华");
        Await.tap(file.findViewById(R.id.task_resident_file_ipoct_tv_id));
        InspectionRecordActivity records = Session.next(InspectionRecordActivity.class);
        ZrcListView list = records.findViewById(R.id.content_inspection_record_list_id);

        // the latest record of each type: blood pressure, urine, temperature, oxygen, cholesterol and uric acid
        Await.until("the latest records", () -> count(list) == 6);
        assertEquals("血压", record(list, 0).getTestName());
        assertEquals("尿常规检测", record(list, 1).getTestName());
        assertEquals("体温检测", record(list, 2).getTestName());

        Await.tap(records.findViewById(R.id.inspection_record_blood_pressure_btn));
        // Each tab reloads the same list, so every wait is on the count that tab expects.
        Await.until("the blood pressures", () -> count(list) == 3);

        Await.tap(records.findViewById(R.id.inspection_record_temperature_btn));
        Await.until("the temperatures", () -> count(list) == 2);
        // The newer temperature, 37.6℃, comes before 36.5℃ within the tab.
        assertEquals("37.6℃", record(list, 0).getDetails().get(0).getValue());
        assertEquals("36.5℃", record(list, 1).getDetails().get(0).getValue());

        // no ECG yet
        Await.tap(records.findViewById(R.id.inspection_record_ecg_btn));
        // An empty tab shows the placeholder view. count() still reports 0 because the adapter is
        // empty or missing.
        Await.until("the empty tab", () -> records.findViewById(R.id.list_null_rl_id).getVisibility() == View.VISIBLE);
        assertEquals(0, count(list));
    }

    @Test
    public void scanIpoctResultsAndBindThemToTheResident() throws Exception {
        TaskResidentFileActivity file = openFile(main, "王建华");
        Await.tap(file.findViewById(R.id.toolbar_do_title));
        // Two cards in one QR code, separated by a newline, give the two result rows the bind
        // dialog shows.
        scan(file, card("101", 1) + "\n" + card("102", 2), BarcodeFormat.QR_CODE);
        InspectionRecordActivity records = Session.next(InspectionRecordActivity.class);

        Intent request = started(IPoctBindDialogActivity.class);
        // The dialog is only recorded as started, so it is built from that same intent. This keeps
        // the request intent available for returning its result below.
        IPoctBindDialogActivity dialog = Robolectric.buildActivity(IPoctBindDialogActivity.class, request).setup().get();
        RecyclerView results = dialog.findViewById(R.id.container);
        assertEquals(2, results.getAdapter().getItemCount());
        // The tip stays hidden because neither card is bound to another resident and both have
        // results.
        assertEquals(View.GONE, dialog.findViewById(R.id.tip_txt).getVisibility());
        Await.tap(dialog.findViewById(R.id.positiveButton));
        // Confirming binds the results asynchronously, so the test waits for the dialog to finish
        // before reading its result code and data.
        Await.until("bound", dialog::isFinishing);
        // Hands the dialog's result to the records screen as if the dialog had returned to it,
        // which is what leads that screen to show the bound results.
        shadowOf(records).receiveResult(request, shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());

        // the iPOCT tab shows the two results now bound to the resident
        ZrcListView list = records.findViewById(R.id.content_inspection_record_list_id);
        Await.until("the iPOCT records", () -> count(list) == 2);
        assertEquals("iPOCT检测", record(list, 0).getTestName());

        // scanned again: already uploaded for this resident
        DeviceScreens.backTo(file);
        Await.tap(file.findViewById(R.id.toolbar_do_title));
        scan(file, card("101", 1), BarcodeFormat.QR_CODE);
        Session.next(InspectionRecordActivity.class);
        // Scanning a bound card again still opens the records screen, but ends in a toast that the
        // result is already uploaded instead of a new dialog.
        Await.until("the answer", () -> "本次检验结果已上传".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void ipoctCodesThatAreWrongOrBelongToOthers() throws Exception {
        TaskResidentFileActivity file = openFile(main, "王建华");

        // not an iPOCT code
        Await.tap(file.findViewById(R.id.toolbar_do_title));
        scan(file, "12345", BarcodeFormat.QR_CODE);
        // A code that is not a 27-digit card is rejected at once with a toast, and no records
        // screen is opened.
        assertEquals("请确认二维码正确后再次扫描", ShadowToast.getTextOfLatestToast());

        // a result bound to another resident: the dialog warns before binding
        Await.tap(file.findViewById(R.id.toolbar_do_title));
        // Reagent 103, number 3 is bound to another resident in the backend's data, so the dialog
        // opens with the warning tip.
        scan(file, card("103", 3), BarcodeFormat.QR_CODE);
        Session.next(InspectionRecordActivity.class);
        IPoctBindDialogActivity dialog = Robolectric.buildActivity(IPoctBindDialogActivity.class,
                started(IPoctBindDialogActivity.class)).setup().get();
        assertEquals(dialog.getString(R.string.have_other_bind_tip), text(dialog, R.id.tip_txt));

        // a card the terminal has sent no results for yet
        DeviceScreens.backTo(file);
        Await.tap(file.findViewById(R.id.toolbar_do_title));
        // Number 99 has no results from the terminal, so the dialog shows the no-data tip.
        // Confirming still succeeds, and the toast says the results will come later.
        scan(file, card("101", 99), BarcodeFormat.QR_CODE);
        Session.next(InspectionRecordActivity.class);
        IPoctBindDialogActivity empty = Robolectric.buildActivity(IPoctBindDialogActivity.class,
                started(IPoctBindDialogActivity.class)).setup().get();
        assertEquals(empty.getString(R.string.ipoct_without_data_tip), text(empty, R.id.tip_txt));
        Await.tap(empty.findViewById(R.id.positiveButton));
        Await.until("bound", empty::isFinishing);
        assertEquals("上传成功，请稍后查看检验结果", ShadowToast.getTextOfLatestToast());
    }

    private static int count(ZrcListView list) {
        ListAdapter adapter = rows(list).getAdapter();
        // Before the first load the inner list has no adapter, which counts as zero rows.
        return adapter == null ? 0 : adapter.getCount();
    }

    private static OutTestRecord record(ZrcListView list, int position) {
        // Casts the adapter item, so this is only valid on lists whose rows are OutTestRecord.
        return (OutTestRecord) rows(list).getAdapter().getItem(position);
    }
}
