/*
 * Checks a resident's file as opened from the doctor's resident list, against a local backend. The
 * first test reads the header, the service package, the head image, the badges and the device
 * icons. It pages the pending service items from 16 to 18 by scrolling, and shows that opening the
 * follow-ups clears their badge both on screen and on the server. The second test stores a
 * location in shared preferences, shows that a row with a form opens that form, and completes a
 * row without one through a date dialog that refuses a future date. It then finds the completed
 * item, with its date and location, among the service records. The helpers walk view trees and
 * list adapters to read badges, icons and item ids.
 */
package com.telvevio.doctorcareapp.file;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;

import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutServiceProjectItem;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableActivity;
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import static com.telvevio.doctorcareapp.file.FileScreens.count;
import static com.telvevio.doctorcareapp.file.FileScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 30 and 31: a resident's file opened from "my residents" (header, badges, pending service items paged, device
 * icons), and a pending item without a form completed with the date dialog and the stored location.
 * Doctor 13800000003 works in the project team 13; resident 钱玉珍 (2101) has 18 pending service items.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentFileTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000003");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    @Test
    public void openTheFileFromMyResidents() {
        // Opens the file from the resident list on the main screen and returns it once it is the
        // started activity.
        TaskResidentFileActivity file = FileScreens.openFile(main, "钱玉珍");

        assertEquals("小杭慢病项目团队", text(file, R.id.task_sign_resident_file_top_team));
        assertEquals("陈晓梅", text(file, R.id.task_sign_resident_file_top_doctor));
        assertEquals("2025-11-02", text(file, R.id.task_sign_resident_file_top_doc_time));
        assertEquals("基础+个性化", text(file, R.id.task_resident_file_service_package_tv_id));
        // The first target marker is shown and the third is hidden for this resident's conditions.
        assertEquals(View.VISIBLE, file.findViewById(R.id.task_sign_resident_file_top_target1).getVisibility());
        assertEquals(View.GONE, file.findViewById(R.id.task_sign_resident_file_top_target3).getVisibility());
        ImageView head = file.findViewById(R.id.task_sign_resident_pic_id);
        // the placeholder shows first; the stored 4x4 picture replaces it
        Await.until("the head image", () -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth() != 48);
        // The stored picture is 4 pixels wide, so this width tells it apart from the 48-pixel
        // placeholder.
        assertEquals(4, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());

        // badges: follow-ups and iPOCT are new
        View followRecord = file.findViewById(R.id.task_resident_file_follow_record_tv_id);
        View ipoct = file.findViewById(R.id.task_resident_file_ipoct_tv_id);
        // Badge states come from a separate request, so both are awaited together.
        Await.until("the badges", () -> badge(followRecord) == View.VISIBLE && badge(ipoct) == View.VISIBLE);

        // device icons: a bound blood-pressure meter, no glucose meter
        Await.until("the device icons", () -> drawable(file, R.id.task_resident_file_pressure_tv_id) == R.drawable.trf_mid_button_bing_8
                && drawable(file, R.id.task_resident_file_sugar_tv_id) == R.drawable.trf_mid_button_unbing_7);

        // pending services: the first page of 16, the rest when the list is scrolled to its end
        ZrcListView services = file.findViewById(R.id.content_task_resident_file_list);
        // The server returns 16 items per page, so 16 rows mean the first page arrived and the
        // second has not been loaded yet.
        Await.until("the first page", () -> count(services) == 16);
        // The first row's planned date fixes the order in which the pending items come back.
        assertEquals("2026-01-05", ((OutServiceProjectItem) Await.rows(services).getAdapter().getItem(0)).getPlanServiceTime());
        // Selecting row 15, the last of the first page, scrolls the list to its end and triggers
        // the next page: 16 + 2 = 18 items.
        Await.rows(services).setSelection(15);
        Await.until("the second page", () -> count(services) == 18);

        // opening the follow-ups clears their badge, on the server too; the iPOCT badge stays
        Await.tap(followRecord);
        // Taking the started intent shows that the follow-up list was opened, and removes it so
        // later checks of started activities begin fresh.
        assertEquals(FollowTableActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The badge hides at once, before any reload.
        assertEquals(View.INVISIBLE, badge(followRecord));
        // A second file screen built from the same intent loads the badge states from the server,
        // so the hidden follow-up badge proves the clear was stored there.
        TaskResidentFileActivity again = Robolectric.buildActivity(TaskResidentFileActivity.class, file.getIntent()).setup().get();
        // The name is awaited first so the reopened file's data is present before its badges are
        // read.
        Await.until("the reopened file", () -> "钱玉珍".equals(text(again, R.id.task_sign_resident_file_top_name)));
        View ipoctAgain = again.findViewById(R.id.task_resident_file_ipoct_tv_id);
        Await.until("the stored badges", () -> badge(ipoctAgain) == View.VISIBLE);
        assertEquals(View.INVISIBLE, badge(again.findViewById(R.id.task_resident_file_follow_record_tv_id)));
    }

    @Test
    public void completeAPendingServiceWithoutAForm() {
        // The location preferences hold the coordinates as strings; the completed service below
        // must carry these same values.
        RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE).edit()
                .putString("latitude", "30.2741").putString("longitude", "120.1551").apply();
        TaskResidentFileActivity file = FileScreens.openFile(main, "钱玉珍");
        ZrcListView services = file.findViewById(R.id.content_task_resident_file_list);
        Await.until("the first page", () -> count(services) == 16);

        // a row with a form opens the form
        FileScreens.tapRow(services, 1);
        assertEquals(FollowTableGxyActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // a row without a form asks for the date; a date after today is refused
        OutServiceProjectItem done = (OutServiceProjectItem) Await.rows(services).getAdapter().getItem(0);
        FileScreens.tapRow(services, 0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        DatePicker picker = datePicker(dialog.getWindow().getDecorView());
        // Calendar months are 0-based, and DatePicker.updateDate takes them the same way, so the
        // values pass straight through.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        picker.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        // The negative button confirms here; the date after today is refused with a toast and the
        // dialog stays open for another try.
        Await.tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        assertEquals("所选日期不能晚于今天", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        Calendar today = Calendar.getInstance();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        Await.tap(dialog.getButton(AlertDialog.BUTTON_NEGATIVE));
        // Today's date is accepted, and the dialog closes before the server answers.
        assertFalse(dialog.isShowing());
        Await.until("the service done", () -> "服务已完成".equals(ShadowToast.getTextOfLatestToast()));
        // One row leaves the first page, 16 - 1 = 15; the second page is not loaded in its place.
        assertEquals(15, count(services));
        assertFalse(ids(services).contains(done.getId()));

        // the service records of this year show it, with the date and the stored location
        Await.tap(file.findViewById(R.id.task_resident_file_follow_table_tv_id));
        ServiceRecordActivity records = Session.next(ServiceRecordActivity.class);
        ZrcListView doneList = findZrc(records.getWindow().getDecorView());
        Await.until("the done service", () -> ids(doneList).contains(done.getId()));
        OutServiceProjectItem stored = item(doneList, done.getId());
        // %tF formats the calendar as yyyy-MM-dd, so the stored service time must begin with
        // today's date.
        assertTrue(stored.getServiceTime().startsWith(String.format("%tF", today)));
        // The coordinates are compared as doubles within 1e-6 of the stored strings.
        assertEquals(30.2741, stored.getLatitude(), 1e-6);
        assertEquals(120.1551, stored.getLongitude(), 1e-6);
    }

    /**
     * Returns the visibility of the tip image inside a file button, which is its badge.
     */
    private static int badge(View button) {
        return button.findViewById(R.id.task_main_center_image_tip).getVisibility();
    }

    /**
     * Returns the resource id the button image's drawable was created from, so icons can be
     * compared by resource and not by bitmap.
     */
    private static int drawable(TaskResidentFileActivity file, int button) {
        ImageView image = file.findViewById(button).findViewById(R.id.task_main_center_button_img);
        return shadowOf(image.getDrawable()).getCreatedFromResId();
    }

    /**
     * Depth-first search of the view tree for the first DatePicker; null when the tree holds none.
     */
    private static DatePicker datePicker(View view) {
        if (view instanceof DatePicker) {
            return (DatePicker) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                DatePicker found = datePicker(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same depth-first search, for the first ZrcListView; the service record screen is
     * searched this way from its decor view.
     */
    private static ZrcListView findZrc(View view) {
        if (view instanceof ZrcListView) {
            return (ZrcListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                ZrcListView found = findZrc(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Collects the ids of the rows whose adapter item is an OutServiceProjectItem, in list order;
     * other adapter items are skipped.
     */
    private static List<String> ids(ZrcListView list) {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            Object item = Await.rows(list).getAdapter().getItem(i);
            if (item instanceof OutServiceProjectItem) {
                ids.add(((OutServiceProjectItem) item).getId());
            }
        }
        return ids;
    }

    /**
     * Returns the first row's item with the given id, or null when no row has it.
     */
    private static OutServiceProjectItem item(ZrcListView list, String id) {
        for (int i = 0; i < count(list); i++) {
            Object item = Await.rows(list).getAdapter().getItem(i);
            if (item instanceof OutServiceProjectItem && id.equals(((OutServiceProjectItem) item).getId())) {
                return (OutServiceProjectItem) item;
            }
        }
        return null;
    }
}
