/*
 * Drives the hypertension follow-up form against a local backend, opened from pending item 4201 of
 * a resident file. The main test checks the values carried over from the last follow-up, adds a
 * drug from the dictionary, and records a voice note for the health prescription. It fills the
 * referral, next date and doctor, saves, and follows the signature prompt. It then checks that the
 * server marked the pending item done with the new form's id, and reopens the form by that id to
 * read the entered values back, including downloading the voice. The second test saves an empty
 * form and checks that the missing follow-up way stops it.
 */
package com.telvevio.doctorcareapp.follow;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.common.ButtonsDialog;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyEditView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableGxyActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableSignatureActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 42: a hypertension follow-up opened from the resident file's pending item, filled and saved with a voice
 * prescription, then the signature prompt; and the form's checks.
 */
@RunWith(RobolectricTestRunner.class)
public class HypertensionFollowTest {

    /**
     * Radio group whose n-th child jumps the twelve-section list to section n, used by
     * Forms.section.
     */
    private static final int INDEX = R.id.follow_table_gxy_index_group;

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

    /** The form as the resident file opens it for a pending hypertension item of resident 2001. */
    private FollowTableGxyActivity openPending() {
        FollowTableGxyActivity form = Forms.openPending(main, "王建华", "4201", FollowTableGxyActivity.class);
        // Twelve sections must be listed and the save button enabled before any section is opened
        // by its position.
        Await.until("form loaded", () -> form.findViewById(R.id.toolbar_do_title).isEnabled()
                && ((ListView) form.findViewById(R.id.task_record_new_right_listview_id)).getCount() == 12);
        return form;
    }

    @Test
    public void fillAndSaveWithVoicePrescriptionThenSignaturePrompt() throws Exception {
        FollowTableGxyActivity form = openPending();
        ListView list = form.findViewById(R.id.task_record_new_right_listview_id);

        // the last follow-up's values are brought in: last date, blood pressure, last drug
        View base = Forms.section(form, INDEX, list, 0);
        // Section 0 shows the date of the last follow-up carried into the new form.
        assertEquals("2026-11-20", ((TextView) base.findViewById(R.id.follow_table_gxy_base_last_day_tv)).getText().toString());
        Await.tap(((ViewGroupFinder) () -> base.findViewById(R.id.follow_table_gxy_base_way_frb)).radio("门诊"));
        View sign = Forms.section(form, INDEX, list, 2);
        // Section 2 is prefilled with the last follow-up's systolic value, 148.
        assertEquals("148", ((TextView) sign.findViewById(R.id.follow_table_gxy_sign_xy_systolic_et_id)).getText().toString());

        // a second drug from the dictionary
        View drugs = Forms.section(form, INDEX, list, 7);
        // Adding a drug appends a row to the drug container. lastWithId reaches the newest row's
        // fields, because each row uses the same field ids.
        Await.tap(drugs.findViewById(R.id.follow_table_gxy_use_medication_add_btn));
        ViewGroupFinder rows = () -> drugs.findViewById(R.id.follow_table_gxy_use_medication_add_ll);
        TextView newDrug = (TextView) rows.lastWithId(R.id.follow_table_gxy_use_medication_add_common_view_et1);
        Await.tap(newDrug);
        // The drug name is picked from the popup the field opens, and the field then shows the
        // chosen name.
        Forms.pick("厄贝沙坦片");
        assertEquals("厄贝沙坦片", newDrug.getText().toString());
        // a note with a comma stays with its own drug
        ((ColumnInfoGxyEditView) rows.lastWithId(R.id.follow_table_gxy_use_medication_add_common_view_et5)).setMidName("餐中,嚼服");

        // the health prescription: the sample text of the resident's people types, and a voice note
        View prescription = Forms.section(form, INDEX, list, 8);
        EditText text = prescription.findViewById(R.id.follow_table_gxy_prescription_et);
        // The prescription text fills in with sample text for the resident's people types after
        // the form loads, so the test waits for it.
        Await.until("sample health text", () -> text.getText().toString().startsWith("低盐低脂饮食"));
        // Forms.record holds the talk button for three seconds and writes these bytes into the
        // recording's file, so the same bytes can be matched after download.
        Forms.record(prescription.findViewById(R.id.follow_table_gxy_prescription_add_tv), 3, "voice-2001".getBytes(StandardCharsets.UTF_8));
        assertEquals(View.VISIBLE, prescription.findViewById(R.id.follow_table_gxy_prescription_voice_ll).getVisibility());
        // A three-second hold makes the voice row visible with the length label 3秒.
        assertEquals("3秒", ((TextView) prescription.findViewById(R.id.follow_table_gxy_prescription_voice_length_tv)).getText().toString());

        // referral to a higher hospital's department
        View referral = Forms.section(form, INDEX, list, 9);
        // Answering yes to referral; the reason, hospital and department are filled next.
        Await.tap(((ViewGroupFinder) () -> referral.findViewById(R.id.follow_table_gxy_referral_frb)).radio("是"));
        ((EditText) referral.findViewById(R.id.follow_table_gxy_referral_et)).setText("血压控制不佳");
        Await.tap(referral.findViewById(R.id.follow_table_gxy_referral_hospital_gdtv));
        Forms.pick("东湖区人民医院");
        Await.tap(referral.findViewById(R.id.follow_table_gxy_referral_department_gdtv));
        Forms.pick("心血管内科");

        // next date and doctor
        View date = Forms.section(form, INDEX, list, 10);
        Await.tap(date.findViewById(R.id.follow_table_gxy_date_tv));
        // Forms.pickDate takes a 1-based month and passes month - 1 to the dialog, so 3 selects
        // the third month.
        Forms.pickDate(2027, 3, 15);
        View doctor = Forms.section(form, INDEX, list, 11);
        Await.tap(doctor.findViewById(R.id.follow_table_gxy_doctor_tv));
        Forms.pick("张建国");

        Await.tap(form.findViewById(R.id.toolbar_do_title));
        Await.until("signature prompt", () -> ShadowDialog.getLatestDialog() instanceof ButtonsDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog prompt = ShadowDialog.getLatestDialog();
        // The form's result already reports addSuccess while the prompt is still up, so the save
        // finished before the prompt appeared.
        assertTrue(((Intent) shadowOf(form).getResultIntent()).getBooleanExtra("addSuccess", false));
        // The first prompt button starts the signature screen and finishes the form.
        Await.tap(prompt.findViewById(R.id.buttom_btn1));
        Intent signature = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FollowTableSignatureActivity.class.getName(), signature.getComponent().getClassName());
        assertEquals("fft_01", signature.getStringExtra("type"));
        assertTrue(form.isFinishing());
        // The server's serviceItems row 4201 now has state 2, and its formId is the new
        // follow-up's id.
        JSONObject item = server.rows("serviceItems").stream().filter(row -> "4201".equals(row.getString("id"))).findFirst().get();
        assertEquals("the pending item is done by the form", 2, item.getIntValue("state"));
        assertEquals(signature.getStringExtra("followId"), item.getString("formId"));

        // the saved form comes back when reopened from the follow-up list
        FollowTableGxyActivity saved = Forms.open(FollowTableGxyActivity.class, "id", signature.getStringExtra("followId"),
                "activityId", "null", "name", "王建华", "idCard", "110105195203141010", "sex", "1", "peopleId", "2001", "type", "edit");
        Await.until("saved form loaded", () -> saved.findViewById(R.id.toolbar_do_title).isEnabled());
        ListView savedList = saved.findViewById(R.id.task_record_new_right_listview_id);
        // The finder reopens section 7 each time it is used, so it always reads the drug rows
        // currently on screen.
        ViewGroupFinder savedDrugs = () -> Forms.section(saved, INDEX, savedList, 7).findViewById(R.id.follow_table_gxy_use_medication_add_ll);
        assertEquals("厄贝沙坦片", ((TextView) savedDrugs.lastWithId(R.id.follow_table_gxy_use_medication_add_common_view_et1)).getText().toString());
        // The ASCII comma entered in the note comes back as a full-width comma.
        assertEquals("餐中，嚼服", ((ColumnInfoGxyEditView) savedDrugs.lastWithId(R.id.follow_table_gxy_use_medication_add_common_view_et5)).getMidName());
        View savedPrescription = Forms.section(saved, INDEX, savedList, 8);
        assertEquals("3秒", ((TextView) savedPrescription.findViewById(R.id.follow_table_gxy_prescription_voice_length_tv)).getText().toString());
        // Robolectric's MediaPlayer needs media info for a source before it can prepare it. Every
        // source is given 3000 ms and no delay, matching the three seconds recorded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Await.tap(savedPrescription.findViewById(R.id.follow_table_gxy_prescription_voice_play_btn));
        // Playing fetches the saved voice into the cache. The wait ends when its bytes equal the
        // ones written while recording.
        Await.until("the saved voice downloaded", () -> new String(downloaded(), StandardCharsets.UTF_8).equals("voice-2001"));
        View savedReferral = Forms.section(saved, INDEX, savedList, 9);
        assertEquals("东湖区人民医院", ((com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView) savedReferral.findViewById(R.id.follow_table_gxy_referral_hospital_gdtv)).getRightName());
        assertEquals("2027-03-15", ((TextView) Forms.section(saved, INDEX, savedList, 10).findViewById(R.id.follow_table_gxy_date_tv)).getText().toString());
    }

    /** The voice file the app downloaded into its cache, or no bytes. */
    private static byte[] downloaded() {
        // Files.walk searches the cache folder and its subfolders, and try-with-resources closes
        // the stream.
        try (Stream<Path> files = Files.walk(RuntimeEnvironment.getApplication().getCacheDir().toPath())) {
            // Path.endsWith compares whole name elements, so only a file named exactly
            // record.file.m4a matches.
            Path file = files.filter(f -> f.endsWith("record.file.m4a")).findFirst().orElse(null);
            // An empty array while the file is missing keeps Await.until polling.
            return file == null ? new byte[0] : Files.readAllBytes(file);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    public void anEmptyFollowUpWayStopsTheSaveAtTheBaseSection() {
        FollowTableGxyActivity form = openPending();
        // Saving at once, with no follow-up way chosen, is refused. The toast names the empty way,
        // the form's null text view is shown, and the form stays open.
        Await.tap(form.findViewById(R.id.toolbar_do_title));
        assertEquals("随访方式不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(form.findViewById(R.id.content_follow_table_gxy_null_tv).isShown());
        assertFalse(form.isFinishing());
    }
}
