/*
 * Walks the service record screen reached from a resident's file, with a new server and login for
 * each test. The year label starts at the current year, and the left and right arrows step it;
 * stepping right from the current year shows a toast. Records are found by id through rowOf rather
 * than by position, because only the number of records in each year is fixed. Tapping a row either
 * starts a form screen with the form's id and an edit mode, or starts nothing when the record has
 * no form.
 */
package com.telvevio.doctorcareapp.follow;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutServiceProjectItem;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.ChineseMedicineResultAllActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableGxyActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.ServiceRecordActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 47: the resident's service records by year, from the file; a row with a form opens it; a year after this one
 * is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceRecordTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        // The logged-in main screen is kept as the starting point for opening a resident's file.
        main = Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    /**
     * The predicate matches a row whose service item id equals the given id, so checks do not
     * depend on the order in which the server returns records.
     */
    private static int rowOf(ZrcListView list, String id) {
        return Forms.row(list, item -> id.equals(((OutServiceProjectItem) item).getId()));
    }

    @Test
    public void browseByYearAndOpenARowsForm() {
        TaskResidentFileActivity file = Forms.openFile(main, "赵桂兰");
        Await.tap(file.findViewById(R.id.task_resident_file_follow_table_tv_id));
        ServiceRecordActivity records = Session.next(ServiceRecordActivity.class);
        ZrcListView list = records.findViewById(R.id.service_record_list_id);
        ListView rows = Await.rows(list);
        // The year is read at run time rather than fixed, so the label checks hold in whatever
        // year the test runs.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(year + "年", ((TextView) records.findViewById(R.id.fragment_blood_date_label)).getText().toString());
        // The adapter is null until the first load completes, so both conditions are checked; the
        // current year holds two records.
        Await.until("this year's records", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        assertEquals("4206", ((OutServiceProjectItem) rows.getAdapter().getItem(0)).getId());

        // the year picker opens on this year, and confirming it keeps this year's records
        Await.tap(records.findViewById(R.id.fragment_blood_date_label));
        // The picker's negative button is its confirming action; it keeps the selected year, which
        // is still the current one.
        Await.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        Await.until("this year's records reloaded", () -> rows.getAdapter().getCount() == 2);
        assertEquals(year + "年", ((TextView) records.findViewById(R.id.fragment_blood_date_label)).getText().toString());

        // a year after this one is refused; the year before has its own records
        Await.tap(records.findViewById(R.id.fragment_blood_date_turn_right));
        // The toast is the only visible sign that the step past the current year was rejected.
        assertEquals(records.getString(R.string.toast_blood_year_err), ShadowToast.getTextOfLatestToast());
        Await.tap(records.findViewById(R.id.fragment_blood_date_turn_left));
        // Last year has a single record, 4207, and it must be at row 0 before the tap below.
        Await.until("last year's records", () -> rows.getAdapter().getCount() == 1 && rowOf(list, "4207") == 0);
        // Earlier started activities are cleared first, so a null next activity proves this tap
        // started nothing.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Forms.tapRow(list, 0);
        assertNull("a record without a form opens nothing", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // back to this year: the hypertension and TCM records open their forms
        Await.tap(records.findViewById(R.id.fragment_blood_date_turn_right));
        Await.until("this year's records again", () -> rows.getAdapter().getCount() == 2);
        // Record 4205 carries a hypertension form; the started intent is inspected for the form
        // screen, the form id and the edit mode without that screen being created.
        Forms.tapRow(list, rowOf(list, "4205"));
        Intent gxy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FollowTableGxyActivity.class.getName(), gxy.getComponent().getClassName());
        assertEquals("f2002a", gxy.getStringExtra("id"));
        assertEquals("edit", gxy.getStringExtra("type"));
        Forms.tapRow(list, rowOf(list, "4206"));
        // Record 4206 opens the TCM result screen, which is taken through Session.next so its
        // loaded content can be checked.
        ChineseMedicineResultAllActivity tcm = Session.next(ChineseMedicineResultAllActivity.class);
        // isShown is true only when the view and all its ancestors are visible, so this waits
        // until the result section is revealed after loading.
        Await.until("the TCM result", () -> tcm.findViewById(R.id.chinese_medicine_result_rl_id2).isShown());
        assertEquals("门诊", ((com.telvevio.doctorcareapp.common.ColumnInfoTaskBaseTextView)
                tcm.findViewById(R.id.chinese_medicine_result_ffw_tv_id)).getRightName());
    }
}
