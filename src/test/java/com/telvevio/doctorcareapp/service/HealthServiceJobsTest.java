/*
 * Exercises the health-service screens of a logged-in doctor against a BackendServer: the activity
 * list and its type filter, a cancelled activity, a detail's participants with dialling and
 * opening a file, adding a searched resident, and opening an activity from the message list. Each
 * test builds its first screen with Robolectric and waits with Await for adapters filled from the
 * network. It follows started screens with Session.next, while tearDown stops the server and
 * resets static app state. Expected counts and ids such as 7001, 2001 and 2003 come from the
 * server's seeded data.
 */
package com.telvevio.doctorcareapp.service;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.message.MessageActivityActivity;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.AddHealthServiceResidentActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.HealthServiceActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.HealthServiceDetailActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telvevio.test.Await.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Health-service activities: the list and its filter, one activity's content and participants, activity messages.
 */
@RunWith(RobolectricTestRunner.class)
public class HealthServiceJobsTest {

    /**
     * A new server for each test; its stored rows show what the app saved.
     */
    private BackendServer server;
    /**
     * The main screen after login, used as the Context for intents and for expected strings.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Started before login, since Session.login points the app at its base URL.
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Clears static app objects such as singletons and the cached login, so the next test logs
        // in from nothing.
        Session.freshProcess();
    }

    @Test
    public void theTeamsActivitiesFilteredByType() {
        HealthServiceActivity screen = Robolectric.buildActivity(HealthServiceActivity.class,
                new Intent(main, HealthServiceActivity.class)).setup().get();
        ListView list = rows(screen.findViewById(R.id.task_health_service_list_id));
        // Three activities are seeded for the chosen team; the wait also covers the adapter not
        // being set yet.
        Await.until("activities", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // The toolbar action opens the filter dialog, which is taken as the latest dialog.
        Await.tap(screen.findViewById(R.id.toolbar_do_title));
        Dialog filter = ShadowDialog.getLatestDialog();
        GridView types = filter.findViewById(R.id.health_service_select_menu_type_list);
        // Five type checkboxes must be in the grid before the one at index 1 is checked.
        Await.until("service types", () -> types.getChildCount() == 5);
        ((CheckBox) types.getChildAt(1)).setChecked(true);
        // Confirming reloads the list, and only one activity has the checked type.
        Await.tap(filter.findViewById(R.id.chose_business_dialog_confirm_id));
        Await.until("filtered", () -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void anActivitysParticipantsAndACancelledOne() throws Exception {
        HealthServiceActivity screen = Robolectric.buildActivity(HealthServiceActivity.class,
                new Intent(main, HealthServiceActivity.class)).setup().get();
        ListView list = rows(screen.findViewById(R.id.task_health_service_list_id));
        Await.until("activities", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

        // a cancelled activity only says so
        Await.tapRow(list, 2);
        // Checked without a wait, so the toast must already be up when tapRow's idle returns.
        assertEquals(main.getString(R.string.toast_service_already_cancel), ShadowToast.getTextOfLatestToast());

        Await.tapRow(list, 0);
        HealthServiceDetailActivity detail = Session.next(HealthServiceDetailActivity.class);
        ListView people = detail.findViewById(R.id.content_health_detail_list);
        Await.until("participants", () -> people.getAdapter() != null && people.getAdapter().getCount() == 2);

        // a participant's phone: the resident's own or a guardian's, dialled by the phone's dialer; then the file
        ComponentName dialer = new ComponentName("com.android.dialer", "com.android.dialer.DialtactsActivity");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(dialer);
        IntentFilter tel = new IntentFilter(Intent.ACTION_DIAL);
        tel.addCategory(Intent.CATEGORY_DEFAULT);
        tel.addDataScheme("tel");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(dialer, tel);
        // The phone icon on the first participant, not the row, opens the popup of numbers.
        Await.tap(people.getChildAt(0).findViewById(R.id.task_sign_resident_list_item_phone_id));
        Await.until("phones", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        ListView phones = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.telvevio.uilibrary.R.id.popup_list_view);
        // At least two numbers must be offered before the first is picked.
        assertTrue(phones.getAdapter().getCount() > 1);
        phones.performItemClick(phones.getChildAt(0), 0, 0);
        final Intent[] dial = {null};
        // Each pass takes the next started intent and drops any that is not ACTION_DIAL.
        Await.until("dial", () -> (dial[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && Intent.ACTION_DIAL.equals(dial[0].getAction()));
        assertEquals("tel:13900000001", dial[0].getDataString());
        // Tapping the row itself opens the resident's file, with peopleId 2001 for the first
        // participant.
        Await.tapRow(people, 0);
        assertEquals("2001", Session.next(TaskResidentFileActivity.class).getIntent().getStringExtra("peopleId"));
    }

    @Test
    public void aResidentFoundBySearchJoinsTheActivityOnce() {
        HealthServiceDetailActivity detail = Robolectric.buildActivity(HealthServiceDetailActivity.class,
                new Intent(main, HealthServiceDetailActivity.class).putExtra("activityId", "7001")).setup().get();
        ListView people = detail.findViewById(R.id.content_health_detail_list);
        Await.until("participants", () -> people.getAdapter() != null && people.getAdapter().getCount() == 2);

        Await.tap(detail.findViewById(R.id.toolbar_do_title));
        Intent toAdd = Session.nextIntent();
        // The intent is taken with nextIntent and the add screen built from it, so it starts with
        // the extras the detail gave it.
        AddHealthServiceResidentActivity add = Robolectric.buildActivity(AddHealthServiceResidentActivity.class, toAdd).setup().get();
        ListView found = rows(add.findViewById(R.id.task_sign_resident_list_id));

        // one already taking part is refused
        ((EditText) add.findViewById(R.id.task_workspace_search_txt_id)).setText("王建华");
        Await.tap(add.findViewById(R.id.task_workspace_search_btn));
        Await.until("found", () -> found.getAdapter().getCount() == 1);
        Await.tapRow(found, 0);
        // A participant already in the activity is refused with this toast, and no confirmation
        // dialog opens.
        assertEquals("此居民已在活动中", ShadowToast.getTextOfLatestToast());

        ((EditText) add.findViewById(R.id.task_workspace_search_txt_id)).setText("孙志强");
        Await.tap(add.findViewById(R.id.task_workspace_search_btn));
        // Waits for id 2003 and not just for one row, because the previous search's single row
        // already meets the count.
        Await.until("found", () -> found.getAdapter().getCount() == 1
                && "2003".equals(((OutPeopleInfo) found.getAdapter().getItem(0)).getId()));
        Await.tapRow(found, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认添加居民孙志强？", shadowOf(confirm).getMessage().toString());
        // The negative button is the one that adds in this dialog, as the saved peopleIds show.
        Await.tap(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        Await.until("added", add::isFinishing);
        // The server's stored activity 7001 must now list 2003 in peopleIds.
        assertTrue(server.rows("serviceActivities").stream().anyMatch(a -> "7001".equals(a.getString("id"))
                && a.getJSONArray("peopleIds").contains("2003")));
    }

    @Test
    public void anActivityMessageOpensItsActivity() {
        MessageActivityActivity messages = Robolectric.buildActivity(MessageActivityActivity.class,
                new Intent(main, MessageActivityActivity.class)).setup().get();
        ZrcListView zrc = messages.findViewById(R.id.message_work_list_id);
        // Starts the list's load before the wait below.
        zrc.refresh();
        ListView list = rows(zrc);
        // One activity message is seeded.
        Await.until("activity message", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.message_activity_list_item_content_tv_id))
                .getText().toString().startsWith("高血压防治讲座"));

        // Tapping the message opens a detail, which must be for activity 7001, passed as the
        // activityId extra.
        Await.tapRow(list, 0);
        HealthServiceDetailActivity detail = Session.next(HealthServiceDetailActivity.class);
        assertEquals("7001", detail.getIntent().getStringExtra("activityId"));
    }
}
