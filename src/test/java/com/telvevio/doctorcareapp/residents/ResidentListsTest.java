/*
 * Drives the doctor's resident lists through Robolectric against a BackendServer that each test
 * starts and stops: key population and all archives, the doctor's own residents with search and
 * filter, deletion by swipe, and dialling a resident or a guardian. Every test begins on the home
 * activity from Session.login, opens a list screen with a home button and waits through Await
 * until the list has loaded. rows unwraps the list's adapter items so assertions can check their
 * fields, and filter drives the filter drawer that the key-population and my-residents screens
 * share. Views are laid out through Residents.layOut before child rows are read, because
 * unmeasured lists have no children.
 */
package com.telvevio.doctorcareapp.residents;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.importantcrowd.ImportantCrowdActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskSignActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 17-20 of doctor 13800000001: key population and all archives with the filter drawer, my residents with
 * search and filter, deleting an archive by a swipe, and phoning a resident or a guardian.
 */
@RunWith(RobolectricTestRunner.class)
public class ResidentListsTest {

    /**
     * Started in setUp and stopped in tearDown, so every test gets its own server.
     */
    private BackendServer server;
    /**
     * The home screen every test opens its list from.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Resets the app's process state so the next test's login starts from scratch.
        Session.freshProcess();
    }

    /**
     * Reads the adapter items of the inner list as OutPeopleInfo, in order; it returns an empty
     * list while there is no adapter.
     */
    private static List<OutPeopleInfo> rows(ZrcListView list) {
        List<OutPeopleInfo> rows = new ArrayList<>();
        for (int i = 0; Residents.inner(list).getAdapter() != null && i < Residents.inner(list).getAdapter().getCount(); i++) {
            rows.add((OutPeopleInfo) Residents.inner(list).getAdapter().getItem(i));
        }
        return rows;
    }

    /** Opens the filter drawer of the screen, ticks the options with these names and confirms. */
    private static void filter(android.app.Activity screen, String... options) throws InterruptedException {
        // Tapping the filter label opens the drawer as a dialog, which is then taken as the latest
        // dialog shown.
        Await.tap(screen.findViewById(R.id.task_sign_resident_query_select_txt));
        Dialog drawer = ShadowDialog.getLatestDialog();
        ViewGroup types = drawer.findViewById(R.id.sign_resident_select_menu_people_type_list);
        // Both grids are laid out on every pass of the wait, because their option boxes only exist
        // once the grids have been measured; the wait ends when the people-type grid has children.
        Await.until("people types", () -> {
            Residents.layOut(types);
            Residents.layOut(drawer.findViewById(R.id.sign_resident_select_menu_package_list));
            return types.getChildCount() > 0;
        });
        for (String option : options) {
            // An option is looked up in the people-type grid first, then in the package grid; a
            // name missing from both fails with that name as the message.
            CheckBox box = find(types, option);
            if (box == null) {
                box = find(drawer.findViewById(R.id.sign_resident_select_menu_package_list), option);
            }
            assertNotNull(option, box);
            Await.tap(box);
        }
        // Nothing is applied until the confirm button is tapped.
        Await.tap(drawer.findViewById(R.id.chose_business_dialog_confirm_id));
    }

    /**
     * Scans only the direct children of the grid and returns the first CheckBox whose text equals
     * the name exactly, or null when none does.
     */
    private static CheckBox find(View grid, String text) {
        ViewGroup group = (ViewGroup) grid;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof CheckBox && text.equals(((CheckBox) group.getChildAt(i)).getText().toString())) {
                return (CheckBox) group.getChildAt(i);
            }
        }
        return null;
    }

    /** Job 17: key population, then all signed archives filtered by people type in the drawer. */
    @Test
    public void keyPopulationAndAllArchivesWithTheFilterDrawer() throws Exception {
        Await.tap(main.findViewById(R.id.task_main_center_btn_important_id));
        ImportantCrowdActivity crowd = Session.next(ImportantCrowdActivity.class);
        ZrcListView list = crowd.findViewById(R.id.task_sign_resident_list_id);
        Await.until("key population", () -> Residents.names(list).contains("王建华"));
        // Every key-population row must carry a people type from people_01 to people_12.
        for (OutPeopleInfo row : rows(list)) {
            assertTrue(row.getName(), row.getPeopleTypeList().matches(".*people_(0[1-9]|1[0-2]).*"));
        }
        assertFalse(Residents.names(list).contains("吴国庆"));

        // The right-hand tab switches the same list to all archives, where a resident missing from
        // the key population appears.
        Await.tap(crowd.findViewById(R.id.title_rb_right));
        Await.until("all archives", () -> Residents.names(list).contains("吴国庆"));

        // After one people-type option is ticked, every remaining row must hold people_02, and
        // residents without it drop out.
        filter(crowd, "糖尿病患者");
        Await.until("filtered", () -> !Residents.names(list).contains("吴国庆"));
        assertTrue(Residents.names(list).contains("孙志强"));
        assertFalse(Residents.names(list).contains("王建华"));
        for (OutPeopleInfo row : rows(list)) {
            assertTrue(row.getName(), row.getPeopleTypeList().contains("people_02"));
        }
    }

    /** Job 18: my residents, searched by phone, then filtered by package. */
    @Test
    public void mySignedResidentsWithSearchAndFilter() throws Exception {
        // The residents button opens the doctor's own signed residents.
        Await.tap(main.findViewById(R.id.task_main_center_btn_resident_id));
        TaskSignActivity sign = Session.next(TaskSignActivity.class);
        ZrcListView list = sign.findViewById(R.id.task_sign_resident_list_id);
        Await.until("my residents", () -> Residents.names(list).size() >= 6);
        // Every row must belong to doctorId "1001", the id HomeTest counts for the same button.
        for (OutPeopleInfo row : rows(list)) {
            assertEquals("1001", row.getDoctorId());
        }

        ((EditText) sign.findViewById(R.id.task_sign_resident_query_search_txt_id)).setText("13900000003");
        // Searching by one phone number must leave exactly one row.
        Await.tap(sign.findViewById(R.id.task_sign_resident_query_search_click_id));
        Await.until("search", () -> Residents.names(list).size() == 1);
        assertEquals("孙志强", Residents.names(list).get(0));

        ((EditText) sign.findViewById(R.id.task_sign_resident_query_search_txt_id)).setText("");
        filter(sign, "个性化套餐");
        Await.until("filtered", () -> Residents.names(list).size() > 1 && !Residents.names(list).contains("孙志强"));
        for (OutPeopleInfo row : rows(list)) {
            // After the package option is ticked, every row's serviceType must hold pt_02.
            assertTrue(row.getName(), row.getServiceType().contains("pt_02"));
        }
    }

    /** Job 19: a swipe opens the row's delete button; confirming deletes the archive, which no later list shows. */
    @Test
    public void deleteAnArchiveBySwipingItsRow() throws Exception {
        Await.tap(main.findViewById(R.id.task_main_center_btn_resident_id));
        TaskSignActivity sign = Session.next(TaskSignActivity.class);
        ZrcListView list = sign.findViewById(R.id.task_sign_resident_list_id);
        Await.until("my residents", () -> Residents.names(list).size() >= 6);
        // The first name and the row count are kept to check the deletion afterwards.
        String first = Residents.names(list).get(0);
        int before = Residents.names(list).size();

        Residents.swipeFirstRowLeft(list);
        // Each pass lays the inner list out again and checks whether the first row's delete button
        // has become visible.
        Await.until("delete button", () -> {
            Residents.layOut(Residents.inner(list));
            View row = Residents.inner(list).getChildAt(0);
            return row != null && row.findViewById(R.id.task_sign_resident_list_item_slide_delete).getVisibility() == View.VISIBLE;
        });
        Await.tap(Residents.inner(list).getChildAt(0).findViewById(R.id.task_sign_resident_list_item_slide_delete));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The deletion is confirmed with the dialog's negative button.
        Await.tap(confirm.getButton(AlertDialog.BUTTON_NEGATIVE));
        // The success toast marks the end of the delete call; the count must then drop by exactly
        // one.
        Await.until("deleted", () -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before - 1, Residents.names(list).size());
        assertFalse(Residents.names(list).contains(first));

        // The screen is closed and reopened, so the list is loaded again from the server; this
        // shows the archive is gone there and not just removed from the adapter.
        sign.finish();
        Await.tap(main.findViewById(R.id.task_main_center_btn_resident_id));
        TaskSignActivity again = Session.next(TaskSignActivity.class);
        ZrcListView fresh = again.findViewById(R.id.task_sign_resident_list_id);
        Await.until("list again", () -> Residents.names(fresh).size() == before - 1);
        assertFalse(Residents.names(fresh).contains(first));
    }

    /** Job 20: the phone icon offers the resident and the guardians (a guardian sharing the resident's number once), then dials. */
    @Test
    public void phoneAResidentsGuardian() throws Exception {
        // Registers a dialer activity with an ACTION_DIAL filter for tel: URIs, so the app's dial
        // intent resolves to an activity.
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, dial);

        Await.tap(main.findViewById(R.id.task_main_center_btn_resident_id));
        TaskSignActivity sign = Session.next(TaskSignActivity.class);
        ZrcListView list = sign.findViewById(R.id.task_sign_resident_list_id);
        Await.until("my residents", () -> Residents.names(list).contains("王建华"));
        // The name index can be used as the child index after layout, as long as the row is among
        // the laid-out children.
        int at = Residents.names(list).indexOf("王建华");
        Residents.layOut(Residents.inner(list));
        Await.tap(Residents.inner(list).getChildAt(at).findViewById(R.id.task_sign_resident_list_item_phone_id));

        // The phone picker appears as a popup window, which is read once it exists.
        Await.until("phone picker", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        PopupWindow picker = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView numbers = picker.getContentView().findViewById(R.id.popup_list_view);
        // Only two entries are expected, the resident and one guardian, because a guardian sharing
        // the resident's number is listed once.
        assertEquals(2, numbers.getAdapter().getCount());
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each entry is a map, and its first value is taken as the text shown for it.
            texts.add(String.valueOf(((Map<?, ?>) numbers.getAdapter().getItem(i)).values().iterator().next()));
        }
        assertEquals("居民本人 :13900000001", texts.get(0));
        assertEquals("子女 王小军:13900000101", texts.get(1));
        // Choosing the guardian must start ACTION_DIAL with that guardian's number as a tel: URI.
        Residents.tapRow(numbers, 1);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000101", call.getDataString());
    }
}
