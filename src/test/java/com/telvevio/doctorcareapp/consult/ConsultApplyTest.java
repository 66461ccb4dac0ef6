/*
 * Walks a consultation application under Robolectric against a fresh backend. applyFor goes from
 * the Consult tab's first specialist through the ID-number screen and returns the intent the app
 * starts next, without launching it. Each test builds that screen itself with
 * Robolectric.buildActivity and, when done, passes its result back with receiveResult, since
 * results do not travel between built activities on their own. historyAfter hands that result to
 * the remembered card screen and returns the history list it opens. The server's rows are read
 * directly to check what was saved, and ShadowMediaPlayer's info provider counts the voices
 * played.
 */
package com.telvevio.doctorcareapp.consult;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;
import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutTestRecord;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.diagnose.AddDiagnoseDataActivity;
import com.telvevio.doctorcareapp.view.workspace.diagnose.AddDiagnoseNoPeopleActivity;
import com.telvevio.doctorcareapp.view.workspace.diagnose.DiagnoseCheckCardActivity;
import com.telvevio.doctorcareapp.view.workspace.diagnose.DiagnoseHistoryActivity;
import com.telvevio.doctorcareapp.view.workspace.diagnose.DiagnosePeopleInfoActivity;
import com.telvevio.doctorcareapp.view.workspace.diagnose.DiagnoseReportActivity;
import com.telvevio.doctorcareapp.view.workspace.diagnose.PeopleBaseInfoActivity;
import com.telvevio.doctorcareapp.view.workspace.task.medical.MedicalRecordActivity;
import com.telvevio.doctorcareapp.view.workspace.task.personhealth.InspectionRecordActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.voiceinputmanager.VoicerManager;
import com.yanzhenjie.album.AlbumActivity;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.imageio.ImageIO;

import static com.telvevio.test.Await.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Applying for a consultation for a patient without a file (his data, photos and iPOCT results), with a voice
 * note; the report's voice, and the patient's base info, tests and medical records from the report.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultApplyTest {

    private BackendServer server;
    private MainActivity main;
    /** The screen the ID number was entered on. */
    private DiagnoseCheckCardActivity cardScreen;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
        // Tab 2 is the Consult tab, whose specialist list applyFor reads.
        main.clickTabIndex(2);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // Searches depth-first and the first match wins. Text matching casts to TextView, so a
        // non-null text needs a TextView type.
        if (type.isInstance(view) && (text == null || ((TextView) view).getText().toString().startsWith(text))) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing matches, so callers can poll with Await.until until a view
        // appears.
        return null;
    }

    /**
     * Form fields are compound views; the text goes into the EditText inside, found by its shared
     * id.
     */
    private static void type(View field, String text) {
        ((EditText) field.findViewById(R.id.column_info_edit_view_right_name_id)).setText(text);
    }

    /** The Consult tab → the first specialist's "ask" button → the ID number → the screen the app opens next. */
    private Intent applyFor(String idCard) {
        ListView experts = rows(main.findViewById(android.R.id.list));
        // Waits for all three specialists before tapping the first row's button.
        Await.until("specialists", () -> experts.getAdapter().getCount() == 3);
        Await.tap(experts.getChildAt(0).findViewById(R.id.can_ask_btn));
        DiagnoseCheckCardActivity card = Session.next(DiagnoseCheckCardActivity.class);
        ((EditText) card.findViewById(R.id.add_diagnose_card)).setText(idCard);
        Await.tap(card.findViewById(R.id.add_diagnose_next));
        cardScreen = card;
        // Returns the intent the card screen started, unlaunched, so the caller builds the screen.
        // Which screen it targets depends on whether the ID number has a file.
        return Session.nextIntent();
    }

    /** The history the card screen opens once the application went through; its rows loaded. */
    private ListView historyAfter(Intent toApply) {
        // RESULT_OK for the given intent tells the card screen the application went through, and
        // it then opens the history. The intent must be one the card screen started.
        shadowOf(cardScreen).receiveResult(toApply, Activity.RESULT_OK, null);
        DiagnoseHistoryActivity history = Session.next(DiagnoseHistoryActivity.class);
        ListView list = rows(history.findViewById(android.R.id.list));
        // Three rows: the two the server holds beforehand, as the report test shows, plus the new
        // application.
        Await.until("history", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return list;
    }

    @Test
    public void applyForAPatientWithoutAFileWithPhotosAndIpoctResults() throws Exception {
        Intent toNoPeople = applyFor("110105198503120039");
        // This ID number has no file on the server, so the card screen sends the user to the
        // no-file form.
        assertEquals(AddDiagnoseNoPeopleActivity.class.getName(), toNoPeople.getComponent().getClassName());
        AddDiagnoseNoPeopleActivity form = Robolectric.buildActivity(AddDiagnoseNoPeopleActivity.class, toNoPeople).setup().get();
        type(form.findViewById(R.id.txt_name), "李明");
        Await.tap(form.findViewById(R.id.rb_sex_male));
        type(form.findViewById(R.id.txt_contact), "13912345678");

        // the area is left out: the screen asks for it
        Await.tap(form.findViewById(R.id.toolbar_do_title));
        // Saving without an area stops with this toast. The dialog, then confirmed with its
        // default selection, fills the area.
        assertEquals("居住区域不能为空", ShadowToast.getTextOfLatestToast());
        Await.tap(form.findViewById(R.id.txt_address));
        Dialog city = ShadowDialog.getLatestDialog();
        Await.tap(city.findViewById(R.id.chose_business_dialog_confirm_id));

        // a photo from the album
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "case.jpg");
        picture.getParentFile().mkdirs();
        // One picture in the public pictures folder for the album to list; ImageIO.write returns
        // false without a JPEG writer.
        assertTrue(ImageIO.write(new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB), "jpg", picture));
        RecyclerView photos = form.findViewById(R.id.rv_content_list);
        // The first cell of the photo list opens the album.
        Await.tap(photos.findViewHolderForAdapterPosition(0).itemView);
        AlbumActivity album = Session.next(AlbumActivity.class);
        find(album.getWindow().getDecorView(), GridView.class, null).performItemClick(null, 1, 1); // cell 0 is the camera
        find(album.getWindow().getDecorView(), TextView.class, "完成").performClick();
        // The album's result is delivered to the form by hand.
        shadowOf(form).receiveResult(album.getIntent(), Activity.RESULT_OK, shadowOf(album).getResultIntent());
        // After one photo is picked, the list holds two items.
        assertEquals(2, photos.getAdapter().getItemCount());

        // the iPOCT card's code scanned: its results are listed
        Await.tap(form.findViewById(R.id.txt_ipoct_title));
        // The scanner reads its camera frame from this PNG, so it is set before the capture
        // activity is built.
        CaptureActivity.setCameraImage(qr("001022026120100000000000002"));
        Intent toScan = Session.nextIntent();
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, toScan).setup().get();
        // The scanner's result code and data go back to the form, which then loads the results for
        // the scanned code.
        shadowOf(form).receiveResult(toScan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        RecyclerView poct = form.findViewById(R.id.rv_poct_list);
        Await.until("the iPOCT result", () -> poct.getAdapter().getItemCount() == 1);

        Await.tap(form.findViewById(R.id.toolbar_do_title));
        // Saving the form stores the patient, the photo and the results on the server, then starts
        // the application screen.
        Intent toApply = Session.nextIntent();
        assertEquals(AddDiagnoseDataActivity.class.getName(), toApply.getComponent().getClassName());
        JSONObject people = server.rows("peoples").stream()
                .filter(p -> "110105198503120039".equals(p.getString("idCard"))).findFirst().orElse(null);
        assertNotNull(people);
        assertEquals("李明", people.getString("name"));
        assertEquals("13912345678", people.getString("phone"));
        // The birth date was never typed; it is read from the ID number.
        assertEquals("1985-03-12", people.getString("birthDate"));
        String peopleId = people.getString("id");
        JSONObject record = server.rows("medicalRecords").stream()
                .filter(m -> peopleId.equals(m.getString("peopleId"))).findFirst().orElse(null);
        // The saved medical record carries the one picked photo.
        assertEquals(1, record.getJSONArray("imageList").size());
        // The scanned code's row is now tied to the new patient's id.
        assertEquals(peopleId, server.rows("poctData").stream()
                .filter(d -> "001022026120100000000000002".equals(d.getString("reagentId"))).findFirst().get().getString("peopleId"));

        AddDiagnoseDataActivity apply = Robolectric.buildActivity(AddDiagnoseDataActivity.class, toApply).setup().get();
        ((EditText) apply.findViewById(R.id.txt_primary_result)).setText("胸痛待查");
        ((EditText) apply.findViewById(R.id.txt_reason)).setText("心电图异常，请专家会诊");
        Await.tap(apply.findViewById(R.id.btn_apply));
        Await.until("applied", apply::isFinishing);
        // The application screen's success goes back to the form, which finishes in turn.
        shadowOf(form).receiveResult(toApply, Activity.RESULT_OK, null);
        assertTrue(form.isFinishing());

        // The card screen gets the result of the intent that opened the form, toNoPeople, not the
        // application's.
        ListView list = historyAfter(toNoPeople);
        // The new application is the history's first row.
        assertEquals("李明", ((TextView) list.getChildAt(0).findViewById(R.id.apply_people_name)).getText().toString());
    }

    @Test
    public void aChiefComplaintVoiceNoteGoesWithTheApplication() throws Exception {
        // This ID number has a file, so applyFor's intent opens the application screen directly.
        Intent toApply = applyFor("110105195203141010");
        AddDiagnoseDataActivity apply = Robolectric.buildActivity(AddDiagnoseDataActivity.class, toApply).setup().get();
        // Holds the chief-complaint add button for four seconds; the given bytes become the
        // voice's content.
        record(apply.findViewById(R.id.add_diagnose_chief_complaint_add_tv), 4, "主诉语音".getBytes(StandardCharsets.UTF_8));
        // After recording, the chief-complaint voice row is shown.
        assertTrue(apply.findViewById(R.id.add_diagnose_chief_complaint_ll).isShown());
        ((EditText) apply.findViewById(R.id.txt_primary_result)).setText("高血压3级");
        Await.tap(apply.findViewById(R.id.btn_apply));
        Await.until("applied", apply::isFinishing);

        // The newest diagnosis row is the one just applied.
        JSONObject diagnosis = server.rows("diagnoses").get(server.rows("diagnoses").size() - 1);
        // diagnosisDeclare holds the id of the saved voice row, not the audio itself.
        String path = diagnosis.getString("diagnosisDeclare");
        // The held seconds are saved, as text, as the voice's length.
        assertEquals("4", diagnosis.getString("diagnosisDeclareTime"));
        JSONObject voice = server.rows("voices").stream().filter(v -> path.equals(v.getString("id"))).findFirst().get();
        // The server stores the audio Base64-encoded; decoding gives back exactly the bytes
        // written by record.
        assertEquals("主诉语音", new String(Base64.getDecoder().decode(voice.getString("data")), StandardCharsets.UTF_8));
        // The result goes to the card screen for toApply, since that intent came straight from it
        // here.
        historyAfter(toApply);
    }

    @Test
    public void theReportsVoiceAndThePatientsBaseInfoTestsAndRecords() {
        List<Object> played = new ArrayList<>();
        // Every source played is recorded, and 2000 ms lets each voice play to its end.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(2000, 0);
        });
        DiagnoseHistoryActivity history = Robolectric.buildActivity(DiagnoseHistoryActivity.class,
                new Intent(main, DiagnoseHistoryActivity.class)).setup().get();
        ListView list = rows(history.findViewById(android.R.id.list));
        // Two applications exist before any test action; row 1 opens its report.
        Await.until("history", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        Await.tapRow(list, 1);
        DiagnoseReportActivity report = Session.next(DiagnoseReportActivity.class);

        // the complaint's voice, then the past history's, downloaded and played; the present history has none
        assertEquals("2秒", ((TextView) report.findViewById(R.id.txt_chief_complain_time)).getText().toString());
        assertEquals("无", ((TextView) report.findViewById(R.id.txt_present_history_time)).getText().toString());
        Await.tap(report.findViewById(R.id.btn_chief_complain));
        Await.until("the voice played", () -> !played.isEmpty());
        // Waits for the complaint's voice to finish before the next tap, so that tap starts a new
        // playback.
        Await.until("the voice ended", () -> !VoicerManager.getInstance(report).isPlaying());
        Await.tap(report.findViewById(R.id.btn_past_history));
        // Two recorded sources mean the past history's voice was downloaded and played too.
        Await.until("the past history's voice played", () -> played.size() == 2);

        // the patient: base info, tests and medical records
        Await.tap(report.findViewById(R.id.diagnose_report_apply_people));
        DiagnosePeopleInfoActivity people = Session.next(DiagnosePeopleInfoActivity.class);
        // The patient's screen is titled with her name.
        assertEquals("赵桂兰", ((TextView) people.findViewById(R.id.toolbar_title)).getText().toString());

        Await.tap(people.findViewById(R.id.base_info));
        PeopleBaseInfoActivity base = Session.next(PeopleBaseInfoActivity.class);
        Await.until("base info", () -> "赵桂兰".equals(((TextView) base.findViewById(R.id.info_name)).getText().toString()));
        // The base info loads from the server: the name is awaited first, then the ID number is
        // checked.
        assertEquals("110105194807221025", ((TextView) base.findViewById(R.id.info_card_id)).getText().toString());

        Await.tap(people.findViewById(R.id.inspection));
        InspectionRecordActivity tests = Session.next(InspectionRecordActivity.class);
        ListView testRows = rows(tests.findViewById(R.id.content_inspection_record_list_id));
        // her latest results: the urine test of 2026-12-06
        Await.until("tests", () -> testRows.getAdapter() != null && testRows.getChildCount() > 0
                && firstTest(testRows) != null);
        assertEquals("尿常规检测", firstTest(testRows).getTestName());
        assertEquals("2026-12-06", firstTest(testRows).getTestTime());

        // she has no medical records yet: the screen loads hers and says so
        Await.tap(people.findViewById(R.id.medical_record));
        MedicalRecordActivity records = Session.next(MedicalRecordActivity.class);
        // The tip becomes visible once the empty list has loaded.
        Await.until("medical records", () -> records.findViewById(R.id.medical_record_tip).getVisibility() == View.VISIBLE);
    }

    /**
     * Scans the adapter's items, not the visible rows, and returns the first OutTestRecord,
     * skipping items of other kinds; returns null when there is none.
     */
    private static OutTestRecord firstTest(ListView list) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof OutTestRecord) {
                return (OutTestRecord) list.getAdapter().getItem(i);
            }
        }
        return null;
    }

    /** The code as a black-on-white PNG file. */
    private static String qr(String text) throws Exception {
        // Encodes the text as a 300 by 300 QR matrix.
        BitMatrix matrix = new MultiFormatWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < matrix.getWidth(); x++) {
            for (int y = 0; y < matrix.getHeight(); y++) {
                // Set modules are painted black and the rest white.
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("code", ".png");
        // The temporary file is removed when the JVM exits.
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        return file.getAbsolutePath();
    }

    /**
     * Holds the talk button for the given seconds and lets go; the voice's bytes go into the recorder's file
     * (Robolectric's recorder writes none).
     */
    private static void record(View talk, int seconds, byte[] voice) throws Exception {
        // Grants the recording permission and the microphone feature so that a recording can start
        // under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        long now = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Advancing the main looper by the seconds gives the press its length; 4 seconds here ends
        // as a diagnosisDeclareTime of "4".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        Field field = VoicerManager.class.getDeclaredField("mRecordFile");
        field.setAccessible(true);
        // Reads VoicerManager's private mRecordFile, the current recording's file; null means no
        // recording started.
        File file = (File) field.get(VoicerManager.getInstance(RuntimeEnvironment.getApplication()));
        assertNotNull("recording started", file);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The given bytes replace the file's content, so the upload carries exactly them.
            out.write(voice);
        }
        now = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Runs the work the release queued.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
