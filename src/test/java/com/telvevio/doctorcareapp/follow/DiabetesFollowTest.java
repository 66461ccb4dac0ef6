/*
 * Fills a diabetes follow-up opened from a pending item, saves it and reopens it, against a local
 * backend. The form is a list of 12 sections, and Forms.section brings one into view through the
 * section index so its fields can be used. The test keeps the last visit's drug, adds one from the
 * dictionary with a note, replaces the sample prescription, and sets the next date and the doctor.
 * It checks that an emptied pressure is refused, then saves and follows the signature prompt. The
 * form is then reopened by the id passed to the signature screen, the new drug, note and text are
 * read back, and the resident's complications are counted.
 */
package com.telvevio.doctorcareapp.follow;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.common.ButtonsDialog;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyEditView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableSignatureActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableTnbActivity;
import com.telvevio.doctorcareapp.view.workspace.task.personhealth.ComplicationActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 43: a diabetes follow-up opened from the resident file's pending item, filled with the last values, a drug
 * from the dictionary, a written prescription and the next date, saved, then the signature prompt; job 49: the
 * resident's complications after it.
 */
@RunWith(RobolectricTestRunner.class)
public class DiabetesFollowTest {

    /**
     * The section index group that Forms.section uses to reach each section of the list.
     */
    private static final int INDEX = R.id.follow_table_tnb_index_group;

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

    @Test
    public void fillAndSaveThenSignaturePrompt() {
        FollowTableTnbActivity form = Forms.openPending(main, "孙志强", "4203", FollowTableTnbActivity.class);
        ListView list = form.findViewById(R.id.follow_table_tnb_content_list);
        // The form is ready once its save action is enabled and all 12 sections are in the list.
        Await.until("form loaded", () -> form.findViewById(R.id.toolbar_do_title).isEnabled() && list.getCount() == 12);

        View base = Forms.section(form, INDEX, list, 0);
        // The base section shows the date of the resident's last follow-up.
        assertEquals("2026-11-18", ((TextView) base.findViewById(R.id.follow_table_gxy_base_last_day_tv)).getText().toString());
        // ViewGroupFinder is built from a lambda returning the group of visit ways; its radio
        // helper finds the option by its label.
        Await.tap(((ViewGroupFinder) () -> base.findViewById(R.id.follow_table_gxy_base_way_frb)).radio("家庭"));

        View drugs = Forms.section(form, INDEX, list, 7);
        // The lambda looks the rows up again on every use, so rows added later are found.
        ViewGroupFinder rows = () -> drugs.findViewById(R.id.follow_table_gxy_use_medication_add_ll);
        // The last drug row starts with the drug from the previous follow-up.
        assertEquals("盐酸二甲双胍片", ((TextView) rows.lastWithId(R.id.follow_table_gxy_use_medication_add_common_view_et1)).getText().toString());
        // Adding a drug appends an empty row; tapping its name opens the drug dictionary picker.
        Await.tap(drugs.findViewById(R.id.follow_table_gxy_use_medication_add_btn));
        TextView newDrug = (TextView) rows.lastWithId(R.id.follow_table_gxy_use_medication_add_common_view_et1);
        Await.tap(newDrug);
        Forms.pick("阿卡波糖片");
        // a note with a comma stays with its own drug
        ((ColumnInfoGxyEditView) rows.lastWithId(R.id.follow_table_gxy_use_medication_add_common_view_et5)).setMidName("餐中,嚼服");

        View prescription = Forms.section(form, INDEX, list, 8);
        EditText text = prescription.findViewById(R.id.follow_table_gxy_prescription_et);
        // The sample health text loads asynchronously and is awaited before being replaced.
        Await.until("sample health text", () -> text.getText().length() > 0);
        text.setText("主食定量，餐后散步半小时。");

        View date = Forms.section(form, INDEX, list, 10);
        Await.tap(date.findViewById(R.id.follow_table_gxy_date_tv));
        Forms.pickDate(2027, 3, 18);
        View doctor = Forms.section(form, INDEX, list, 11);
        Await.tap(doctor.findViewById(R.id.follow_table_gxy_doctor_tv));
        Forms.pick("张建国");

        // a pressure typed and cleared again is asked for, not saved as 0
        EditText systolic = Forms.section(form, INDEX, list, 2).findViewById(R.id.follow_table_tnb_sign_xy_systolic_et_id);
        // The last pressure is kept so it can be put back once the empty value has been refused.
        String last = systolic.getText().toString();
        systolic.setText("");
        Await.tap(form.findViewById(R.id.toolbar_do_title));
        // An empty systolic field stops the save with this toast, so no 0 is stored.
        assertEquals(form.getString(R.string.follow_table_gxy_sign_xy_null), ShadowToast.getTextOfLatestToast());
        systolic.setText(last);

        Await.tap(form.findViewById(R.id.toolbar_do_title));
        Await.until("signature prompt", () -> ShadowDialog.getLatestDialog() instanceof ButtonsDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The first button of the signature prompt starts the signature screen.
        Await.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttom_btn1));
        Intent signature = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FollowTableSignatureActivity.class.getName(), signature.getComponent().getClassName());
        // The signature screen receives the form type, and the id of the saved follow-up as
        // followId.
        assertEquals("fft_02", signature.getStringExtra("type"));

        // reopened as the follow-up list opens it: the new drug and text are kept
        FollowTableTnbActivity saved = Forms.open(FollowTableTnbActivity.class, "id", signature.getStringExtra("followId"),
                "activityId", "null", "name", "孙志强", "idCard", "110105196511091056", "sex", "1", "peopleId", "2003", "type", "edit");
        ListView savedList = saved.findViewById(R.id.follow_table_tnb_content_list);
        Await.until("saved form loaded", () -> saved.findViewById(R.id.toolbar_do_title).isEnabled() && savedList.getCount() == 12);
        ViewGroupFinder savedDrugs = () -> Forms.section(saved, INDEX, savedList, 7).findViewById(R.id.follow_table_gxy_use_medication_add_ll);
        assertEquals("阿卡波糖片", ((TextView) savedDrugs.lastWithId(R.id.follow_table_gxy_use_medication_add_common_view_et1)).getText().toString());
        // The note comes back with a full-width comma, still attached to its own drug.
        assertEquals("餐中，嚼服", ((ColumnInfoGxyEditView) savedDrugs.lastWithId(R.id.follow_table_gxy_use_medication_add_common_view_et5)).getMidName());
        assertEquals("主食定量，餐后散步半小时。", ((EditText) Forms.section(saved, INDEX, savedList, 8)
                .findViewById(R.id.follow_table_gxy_prescription_et)).getText().toString());
        // A reopened stored form can still be saved.
        assertTrue(saved.findViewById(R.id.toolbar_do_title).isEnabled());

        // job 49: the new form names no complication, so the resident's are those of the last form that names any
        OutPeopleInfo people = new OutPeopleInfo();
        people.setId("2003");
        RecyclerView complications = Robolectric.buildActivity(ComplicationActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ComplicationActivity.class).putExtra("out_people_info_key", people)).setup().get().findViewById(R.id.content_complication_recyclerView);
        // The complications load asynchronously; exactly one is expected.
        Await.until("the complications", () -> complications.getAdapter().getItemCount() == 1);
    }
}
