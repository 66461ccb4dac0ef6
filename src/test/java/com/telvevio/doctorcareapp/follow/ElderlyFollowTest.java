/*
 * Drives the elderly follow-up form against a local backend. Each test logs in, opens the form
 * from the resident file's pending item 4204, and waits until the form's five-section list is
 * loaded. The scoring test answers all five self-care items and checks the summed score and its
 * level. It then saves, follows the signature prompt, and reopens the saved form by its id to read
 * the score back. The other test leaves items unanswered and checks that the save is refused with
 * the score error while the form stays open.
 */
package com.telvevio.doctorcareapp.follow;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.common.ButtonsDialog;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableOldActivity;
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
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 44: an elderly follow-up from the file's pending item: the self-care score summed from the five items and
 * its level, saved, then the signature prompt; an unanswered item stops the save.
 */
@RunWith(RobolectricTestRunner.class)
public class ElderlyFollowTest {

    /**
     * Radio group whose n-th child jumps the list to section n. Forms.section taps that child and
     * waits until the section's row is on screen.
     */
    private static final int INDEX = R.id.follow_table_old_index_group;

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, started here before login and stopped in tearDown.
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    private FollowTableOldActivity openPending() {
        FollowTableOldActivity form = Forms.openPending(main, "周秀英", "4204", FollowTableOldActivity.class);
        // Both the enabled save button and all five listed sections are awaited before any section
        // is touched, because Forms.section finds a section by its list position.
        Await.until("form loaded", () -> form.findViewById(R.id.toolbar_do_title).isEnabled()
                && ((ListView) form.findViewById(R.id.follow_table_old_listview_id)).getCount() == 5);
        return form;
    }

    private static void answer(View score, int itemId, String option) {
        // Taps the radio button labelled with the option text inside the item's group. The lambda
        // hands ViewGroupFinder that group, looked up again each time the finder uses it.
        Await.tap(((ViewGroupFinder) () -> score.findViewById(itemId)).radio(option));
    }

    @Test
    public void scoreTheSelfCareAndSaveThenSignaturePrompt() {
        FollowTableOldActivity form = openPending();
        ListView list = form.findViewById(R.id.follow_table_old_listview_id);
        View base = Forms.section(form, INDEX, list, 0);
        // The follow-up way is answered in section 0 before the self-care items are scored.
        Await.tap(((ViewGroupFinder) () -> base.findViewById(R.id.follow_table_gxy_base_way_frb)).radio("家庭"));

        View score = Forms.section(form, INDEX, list, 1);
        // The five chosen options carry 3, 1, 0, 1 and 0 points, so the record section must show
        // 3+1+0+1+0 = 5.
        answer(score, R.id.follow_table_old_meal, "需要协助，如切碎、搅拌食物等（3分）");
        answer(score, R.id.follow_table_old_wash, "能独立地洗头、梳头、洗脸、刷牙、剃须等；洗澡需要协助（1分）");
        answer(score, R.id.follow_table_old_dress, "独立完成（0分）");
        answer(score, R.id.follow_table_old_toilet, "偶尔失禁，但基本上能如厕或使用便具（1分）");
        answer(score, R.id.follow_table_old_activity, "独立完成所有活动（0分）");
        View record = Forms.section(form, INDEX, list, 2);
        assertEquals("5", ((TextView) record.findViewById(R.id.follow_table_old_record)).getText().toString());
        // The level is checked with contains, so the mild-dependence label only has to appear
        // somewhere in the level text.
        assertTrue(((TextView) record.findViewById(R.id.follow_table_old_record_level)).getText().toString().contains("轻度依赖"));

        View doctor = Forms.section(form, INDEX, list, 4);
        Await.tap(doctor.findViewById(R.id.follow_table_gxy_doctor_tv));
        // The doctor is chosen from the popup list that the doctor field opens.
        Forms.pick("张建国");

        Await.tap(form.findViewById(R.id.toolbar_do_title));
        // The save has gone through once the ButtonsDialog signature prompt is showing. Its first
        // button starts the signature screen.
        Await.until("signature prompt", () -> ShadowDialog.getLatestDialog() instanceof ButtonsDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Await.tap(ShadowDialog.getLatestDialog().findViewById(R.id.buttom_btn1));
        Intent signature = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FollowTableSignatureActivity.class.getName(), signature.getComponent().getClassName());
        // type tells the signature screen which kind of form is signed. fft_03 is the elderly
        // form, the same type the follow-up list opens with FollowTableOldActivity.
        assertEquals("fft_03", signature.getStringExtra("type"));

        // The followId extra given to the signature screen is the saved form's id. Opening the
        // form with that id and type edit reloads the stored answers.
        FollowTableOldActivity saved = Forms.open(FollowTableOldActivity.class, "id", signature.getStringExtra("followId"),
                "activityId", "null", "name", "周秀英", "idCard", "110105195802051068", "sex", "2", "peopleId", "2004", "type", "edit");
        ListView savedList = saved.findViewById(R.id.follow_table_old_listview_id);
        Await.until("saved form loaded", () -> saved.findViewById(R.id.toolbar_do_title).isEnabled() && savedList.getCount() == 5);
        // The reopened form must show the same score of 5, so the answers were stored and not just
        // computed on screen.
        assertEquals("5", ((TextView) Forms.section(saved, INDEX, savedList, 2).findViewById(R.id.follow_table_old_record)).getText().toString());
    }

    @Test
    public void anUnansweredSelfCareItemStopsTheSave() {
        FollowTableOldActivity form = openPending();
        ListView list = form.findViewById(R.id.follow_table_old_listview_id);
        View base = Forms.section(form, INDEX, list, 0);
        Await.tap(((ViewGroupFinder) () -> base.findViewById(R.id.follow_table_gxy_base_way_frb)).radio("门诊"));
        View score = Forms.section(form, INDEX, list, 1);
        // Only the meal item is answered, leaving four of the five blank, while the follow-up way
        // in section 0 is filled.
        answer(score, R.id.follow_table_old_meal, "独立完成（0分）");

        Await.tap(form.findViewById(R.id.toolbar_do_title));
        // The save is refused with the self-care score error toast, and the form is not finished.
        assertEquals(form.getString(R.string.follow_table_old_score_label_err), ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }
}
