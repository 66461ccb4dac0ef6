/*
 * Walks the follow-up list of one resident's file against a local backend holding four saved
 * follow-ups, one of each form type. Each type is reopened from its row. The hypertension form is
 * saved unchanged, which is refused, then saved with a changed way, and its result is fed back to
 * the list. The diabetes and elderly forms are checked as loaded with their values. The TCM row
 * shows its result and its answered questions. Finally the elderly row is deleted, and a fresh
 * list built from the same intent shows that the deletion and the edit were both stored.
 */
package com.telvevio.doctorcareapp.follow;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutFollowFormInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.ChineseMedicineResultAllActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.ChineseMedicineResultQuestionActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableGxyActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableOldActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableTnbActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 46: the resident's follow-ups from the file: the list, each kind reopened (the hypertension one edited), the
 * saved TCM result with its answered questions, one follow-up deleted.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowRecordTest {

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

    /**
     * The file's follow-up list widget. Await.rows unwraps the ListView whose adapter holds the
     * OutFollowFormInfo rows.
     */
    private static ZrcListView rows(FollowTableActivity list) {
        return list.findViewById(R.id.task_health_service_list_id);
    }

    private static int rowOf(FollowTableActivity list, String type) {
        // Position of the first row whose OutFollowFormInfo has this form type, or -1 when no row
        // matches.
        return Forms.row(rows(list), item -> type.equals(((OutFollowFormInfo) item).getFollowFormType()));
    }

    private static OutFollowFormInfo item(FollowTableActivity list, String type) {
        // Reads the matching row's item straight from the adapter, so its fields reflect the
        // list's current data.
        return (OutFollowFormInfo) Await.rows(rows(list)).getAdapter().getItem(rowOf(list, type));
    }

    private static Intent tapRow(FollowTableActivity list, String type) {
        // Forms.tapRow first waits half a second, since the app ignores quicker taps. The row
        // opens its form by starting an activity, so the intent is read back from the application
        // and the test builds the screen itself.
        Forms.tapRow(rows(list), rowOf(list, type));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void listReopenEachKindEditAndDelete() {
        TaskResidentFileActivity file = Forms.openFile(main, "赵桂兰");
        Await.tap(file.findViewById(R.id.task_resident_file_follow_record_tv_id));
        FollowTableActivity list = Session.next(FollowTableActivity.class);
        // Waits for all four follow-ups before any position is looked up.
        Await.until("the follow-ups", () -> Await.rows(rows(list)).getAdapter().getCount() == 4);
        ListView rows = Await.rows(rows(list));
        // The TCM follow-up, fft_04, is listed first.
        assertEquals("fft_04", ((OutFollowFormInfo) rows.getAdapter().getItem(0)).getFollowFormType());
        // The hypertension row carries its follow-up type in its value map and the name of the
        // doctor who filled it.
        assertEquals("控制不满意", item(list, "fft_01").getMapValue().get("followUpType"));
        assertEquals("张建国", item(list, "fft_01").getDoctorName());

        // the hypertension follow-up: unchanged it is not sent; by phone it is saved and the row follows
        Intent gxyIntent = tapRow(list, "fft_01");
        // Robolectric does not launch the started activity, so the form is built from the captured
        // intent.
        FollowTableGxyActivity gxy = Robolectric.buildActivity(FollowTableGxyActivity.class, gxyIntent).setup().get();
        ListView sections = gxy.findViewById(R.id.task_record_new_right_listview_id);
        // The hypertension form is ready once the save button is enabled and all twelve sections
        // are listed.
        Await.until("the hypertension follow-up", () -> gxy.findViewById(R.id.toolbar_do_title).isEnabled() && sections.getCount() == 12);
        // Section 2 shows the stored systolic value 152, so the saved values were loaded into the
        // form.
        assertEquals("152", ((TextView) Forms.section(gxy, R.id.follow_table_gxy_index_group, sections, 2)
                .findViewById(R.id.follow_table_gxy_sign_xy_systolic_et_id)).getText().toString());
        Await.tap(gxy.findViewById(R.id.toolbar_do_title));
        // Saving the unchanged form only shows the no-change toast; the way is changed next so
        // that a real save follows.
        assertEquals(gxy.getString(R.string.workspace_item_person_edit_without_change), ShadowToast.getTextOfLatestToast());
        View base = Forms.section(gxy, R.id.follow_table_gxy_index_group, sections, 0);
        Await.tap(((ViewGroupFinder) () -> base.findViewById(R.id.follow_table_gxy_base_way_frb)).radio("电话"));
        Await.tap(gxy.findViewById(R.id.toolbar_do_title));
        Await.until("saved", gxy::isFinishing);
        // Robolectric does not pass the form's result back by itself, so the form's result intent
        // is delivered to the list with RESULT_OK. The hypertension row then shows the phone way,
        // follow_02.
        shadowOf(list).receiveResult(gxyIntent, android.app.Activity.RESULT_OK, shadowOf(gxy).getResultIntent());
        assertEquals("follow_02", item(list, "fft_01").getFollowUpWay());

        // the diabetes and elderly follow-ups open with their values
        FollowTableTnbActivity tnb = Robolectric.buildActivity(FollowTableTnbActivity.class, tapRow(list, "fft_02")).setup().get();
        Await.until("the diabetes follow-up", () -> tnb.findViewById(R.id.toolbar_do_title).isEnabled());
        FollowTableOldActivity old = Robolectric.buildActivity(FollowTableOldActivity.class, tapRow(list, "fft_03")).setup().get();
        ListView oldSections = old.findViewById(R.id.follow_table_old_listview_id);
        // The elderly form is ready once the save button is enabled and its five sections are
        // listed.
        Await.until("the elderly follow-up", () -> old.findViewById(R.id.toolbar_do_title).isEnabled() && oldSections.getCount() == 5);
        // The elderly follow-up's stored self-care score is 2.
        assertEquals("2", ((TextView) Forms.section(old, R.id.follow_table_old_index_group, oldSections, 2)
                .findViewById(R.id.follow_table_old_record)).getText().toString());

        // the saved TCM result and its answered questions
        ChineseMedicineResultAllActivity tcm = Robolectric.buildActivity(ChineseMedicineResultAllActivity.class, tapRow(list, "fft_04")).setup().get();
        // The result panel is awaited until it is shown, before its text is read.
        Await.until("the TCM result", () -> tcm.findViewById(R.id.chinese_medicine_result_rl_id2).isShown());
        // The three leading constitutions are listed one per line with their scores, highest
        // first: 16, 15, 11.
        assertEquals("阳虚质  (16分)\n阴虚质  (15分)\n痰湿质  (11分)",
                ((TextView) tcm.findViewById(R.id.chinese_medicine_result_tv_id2)).getText().toString());
        Await.tap(tcm.findViewById(R.id.chinese_medicine_result_questions_tv_id));
        ChineseMedicineResultQuestionActivity questions = Session.next(ChineseMedicineResultQuestionActivity.class);
        ListView answered = questions.findViewById(R.id.chinese_medicine_questions_lv);
        // All 33 questions come back with their saved answers. The tenth, at position 9, is built
        // through getView to read its title and chosen answer.
        Await.until("the answered questions", () -> answered.getAdapter().getCount() == 33);
        View tenth = answered.getAdapter().getView(9, null, answered);
        assertEquals("您眼睛干涩吗？", ((TextView) tenth.findViewById(R.id.chinese_medicine_title_content_txt)).getText().toString());
        assertEquals("经常(相当/多数时间)", ((TextView) tenth.findViewById(R.id.chinese_medicine_title_cb_txt)).getText().toString());

        // delete the elderly follow-up
        int at = rowOf(list, "fft_03");
        // Taps the delete control inside the elderly row's view, which brings up a confirm dialog.
        Await.tap(rows.getAdapter().getView(at, null, rows).findViewById(R.id.follow_table_list_item_del));
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // This dialog takes the deletion on its negative button.
        Await.tap(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        // The list drops to three rows once the delete has gone through, followed by the success
        // toast.
        Await.until("deleted", () -> rows.getAdapter().getCount() == 3);
        assertEquals(list.getString(R.string.toast_follow_list_delete_success), ShadowToast.getTextOfLatestToast());
        // A new list built from the same intent loads the follow-ups afresh. The elderly row is
        // gone and the phone-way edit is kept.
        FollowTableActivity again = Robolectric.buildActivity(FollowTableActivity.class, list.getIntent()).setup().get();
        Await.until("the stored follow-ups", () -> Await.rows(rows(again)).getAdapter().getCount() == 3);
        assertEquals(-1, rowOf(again, "fft_03"));
        assertEquals("follow_02", item(again, "fft_01").getFollowUpWay());
        // Screens opened before the delete are left as they were.
        assertFalse(old.isFinishing());
        assertTrue(tnb.findViewById(R.id.toolbar_do_title).isEnabled());
    }
}
