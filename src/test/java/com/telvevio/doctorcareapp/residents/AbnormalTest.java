/*
 * Tests the doctor app's abnormal-reading alerts under Robolectric, against a BackendServer
 * created for each test and logged in as doctor 13800000001. openAlerts taps the alert button on
 * the main screen, and openDetail waits for a named resident's row and opens its detail. The tests
 * read rows through the Residents helpers and check the filters against OutPeopleInfo fields, and
 * they compare the detail's reading count with the seeded records. Sent advice is checked by the
 * toast, by the screen finishing and by the last message in the resident's chat conversation.
 */
package com.telvevio.doctorcareapp.residents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutTestRecord;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.abnormal.AbnormalActivity;
import com.telvevio.doctorcareapp.view.workspace.task.abnormal.AbnormalDetailActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 21 and 22 of doctor 13800000001: the abnormal-reading alerts with the filter, and advice on one resident's
 * readings sent to the resident as a chat message.
 */
@RunWith(RobolectricTestRunner.class)
public class AbnormalTest {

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
        // Both steps run after every test, so each test starts with its own server and login.
        Session.freshProcess();
    }

    /**
     * The loop tests for a null adapter before counting, so a list that has not loaded yet gives
     * an empty result.
     */
    private static List<OutPeopleInfo> rows(ZrcListView list) {
        List<OutPeopleInfo> rows = new ArrayList<>();
        for (int i = 0; Residents.inner(list).getAdapter() != null && i < Residents.inner(list).getAdapter().getCount(); i++) {
            rows.add((OutPeopleInfo) Residents.inner(list).getAdapter().getItem(i));
        }
        return rows;
    }

    private AbnormalActivity openAlerts() {
        Await.tap(main.findViewById(R.id.task_main_center_btn_sign_exception_id));
        return Session.next(AbnormalActivity.class);
    }

    /** Job 21: my residents' alerts, the latest first; all residents' alerts; the filter by state and people type. */
    @Test
    public void abnormalAlertsOfMineAndAllWithTheFilter() throws Exception {
        AbnormalActivity alerts = openAlerts();
        ZrcListView list = alerts.findViewById(R.id.task_abnormal_list_id);
        // unprocessed alerts first (the list opens filtered to them), the latest first
        Await.until("my alerts", () -> Residents.names(list).size() >= 2);
        // 孙志强's alert is newer than 王建华's, so it comes first.
        assertEquals("孙志强", Residents.names(list).get(0));
        assertEquals("王建华", Residents.names(list).get(1));
        // Every row in the doctor's own view belongs to doctor 1001 and has abnormalState 1, the
        // unprocessed state the list opens with.
        for (OutPeopleInfo row : rows(list)) {
            assertEquals("1001", row.getDoctorId());
            assertEquals(Long.valueOf(1), row.getAbnormalState());
        }

        // Both the tap and setChecked are done, so the switch to all alerts happens whether the
        // screen listens for clicks or for check changes.
        Await.tap(alerts.findViewById(R.id.title_rb_right));
        ((RadioButton) alerts.findViewById(R.id.title_rb_right)).setChecked(true);
        Await.until("all alerts", () -> Residents.names(list).contains("王建华"));
        // 赵桂兰 stays out while the unprocessed state still applies; she appears once the filter is
        // set to done below.
        assertFalse(Residents.names(list).contains("赵桂兰"));

        Await.tap(alerts.findViewById(R.id.task_sign_resident_query_select_txt));
        // The filter drawer is the latest dialog shown.
        Dialog drawer = ShadowDialog.getLatestDialog();
        ((RadioButton) drawer.findViewById(R.id.abnormal_select_menu_status_done)).setChecked(true);
        ViewGroup types = drawer.findViewById(R.id.abnormal_select_menu_people_type_list);
        // The people-type checkboxes fill in later; each poll calls Residents.layOut before
        // counting the children.
        Await.until("people types", () -> {
            Residents.layOut(types);
            return types.getChildCount() > 0;
        });
        CheckBox hypertension = null;
        // Finds the checkbox by its label; the assertion below fails if the type list has no such
        // entry.
        for (int i = 0; i < types.getChildCount(); i++) {
            if ("高血压患者".equals(((CheckBox) types.getChildAt(i)).getText().toString())) {
                hypertension = (CheckBox) types.getChildAt(i);
            }
        }
        assertNotNull(hypertension);
        Await.tap(hypertension);
        Await.tap(drawer.findViewById(R.id.chose_business_dialog_confirm_id));
        // 王建华's unprocessed alert drops out, and every row left has state 2 (done, as chosen in
        // the drawer) and includes people_01, the type behind the ticked checkbox.
        Await.until("filtered", () -> !Residents.names(list).contains("王建华"));
        assertTrue(Residents.names(list).contains("赵桂兰"));
        for (OutPeopleInfo row : rows(list)) {
            assertEquals(Long.valueOf(2), row.getAbnormalState());
            assertTrue(row.getPeopleTypeList().contains("people_01"));
        }
    }

    private AbnormalDetailActivity openDetail(AbnormalActivity alerts, String name) throws InterruptedException {
        ZrcListView list = alerts.findViewById(R.id.task_abnormal_list_id);
        Await.until("my alerts", () -> Residents.names(list).contains(name));
        // The row is tapped at the resident's index in the list of names.
        Residents.tapRow(Residents.inner(list), Residents.names(list).indexOf(name));
        return Session.next(AbnormalDetailActivity.class);
    }

    /** Job 22: the resident's readings, all and follow-up; written advice is saved and sent to the resident's chat. */
    @Test
    public void reviewReadingsAndSendAdvice() throws Exception {
        AbnormalActivity alerts = openAlerts();
        AbnormalDetailActivity detail = openDetail(alerts, "王建华");
        ListView records = Residents.inner(detail.findViewById(R.id.task_health_service_list_id));
        int all = 0;
        int followUp = 0;
        // Counts resident 2001's seeded readings in both collections: all counts every record,
        // followUp only those of testType testing_02. With 3 records in testRecords (one of them
        // testing_02) and 2 in routineUrines, the list must show 5, then 1.
        for (String collection : new String[]{"testRecords", "routineUrines"}) {
            for (JSONObject record : Residents.seeded(collection)) {
                if ("2001".equals(record.getString("peopleId"))) {
                    all++;
                    followUp += "testing_02".equals(record.getString("testType")) ? 1 : 0;
                }
            }
        }
        // Copied into effectively final locals so the wait lambdas can read them.
        int allReadings = all;
        int followUpReadings = followUp;
        Await.until("all readings", () -> records.getAdapter() != null && records.getAdapter().getCount() == allReadings);
        // The newest reading comes first.
        assertEquals("2026-12-10 09:30:00", ((OutTestRecord) records.getAdapter().getItem(0)).getCreateDate());
        for (int i = 0; i < allReadings; i++) {
            records.getAdapter().getView(i, null, records); // each row drawn, as scrolling down the list does
        }
        // Tap and setChecked together, for the same reason as the mine/all switch.
        Await.tap(detail.findViewById(R.id.abnormal_detail_type_follow_up));
        ((RadioButton) detail.findViewById(R.id.abnormal_detail_type_follow_up)).setChecked(true);
        Await.until("follow-up readings", () -> records.getAdapter().getCount() == followUpReadings);
        assertEquals("testing_02", ((OutTestRecord) records.getAdapter().getItem(0)).getTestType());

        // Ticking the processed checkbox reveals the advice frame.
        Await.tap(detail.findViewById(R.id.abnormal_tag_processed_disease_cb));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.abnormal_suggestion_ll_frame).getVisibility());
        ((RadioButton) detail.findViewById(R.id.abnormal_suggestion_formulate)).setChecked(true);
        ((EditText) detail.findViewById(R.id.abnormal_suggestion_et)).setText("低盐饮食，每天早晚各测一次血压。");
        Await.tap(detail.findViewById(R.id.abnormal_suggestion_submit_btn));
        // A saved piece of advice closes the detail screen and raises the sent toast.
        Await.until("advice saved", () -> detail.isFinishing());
        assertEquals("建议已发送", ShadowToast.getTextOfLatestToast());

        Await.until("chat message", () -> {
            // createIfNotExists is false, so polling does not create an empty conversation for
            // hx_people_2001.
            EMConversation chat = EMClient.getInstance().chatManager().getConversation("hx_people_2001",
                    EMConversation.EMConversationType.Chat, false);
            return chat != null && chat.getLastMessage() != null;
        });
        EMMessage sent = EMClient.getInstance().chatManager().getConversation("hx_people_2001",
                EMConversation.EMConversationType.Chat, false).getLastMessage();
        String text = ((EMTextMessageBody) sent.getBody()).getMessage();
        // The message starts with a greeting using the resident's name, lists the 168 systolic
        // reading marked as high and ends with the typed advice.
        assertTrue(text, text.startsWith("王建华，你好！"));
        assertTrue(text, text.contains("收缩压    168    偏高"));
        assertTrue(text, text.endsWith("低盐饮食，每天早晚各测一次血压。"));

        // back on the list the row is gone; a new list of unprocessed alerts leaves the resident out
        ShadowActivity.IntentForResult request = shadowOf(alerts).getNextStartedActivityForResult();
        shadowOf(alerts).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(detail).getResultIntent());
        ZrcListView list = alerts.findViewById(R.id.task_abnormal_list_id);
        assertFalse(Residents.names(list).contains("王建华"));
        // A new AbnormalActivity loads the list again from the server, so 王建华's absence shows that
        // the processed state was saved there.
        AbnormalActivity again = Robolectric.buildActivity(AbnormalActivity.class, new Intent(main, AbnormalActivity.class)).setup().get();
        ZrcListView fresh = again.findViewById(R.id.task_abnormal_list_id);
        Await.until("alerts again", () -> Residents.names(fresh).contains("孙志强"));
        assertFalse(Residents.names(fresh).contains("王建华"));
    }

    /** Job 22's check: advice to formulate may not be empty; nothing is saved or sent. */
    @Test
    public void emptyAdviceIsRefused() throws Exception {
        AbnormalDetailActivity detail = openDetail(openAlerts(), "孙志强");
        ListView records = Residents.inner(detail.findViewById(R.id.task_health_service_list_id));
        Await.until("readings", () -> records.getAdapter() != null && records.getAdapter().getCount() > 0);
        Await.tap(detail.findViewById(R.id.abnormal_tag_processed_disease_cb));
        ((RadioButton) detail.findViewById(R.id.abnormal_suggestion_formulate)).setChecked(true);
        ((EditText) detail.findViewById(R.id.abnormal_suggestion_et)).setText("   ");
        Await.tap(detail.findViewById(R.id.abnormal_suggestion_submit_btn));
        assertEquals("健康指导意见不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        // An always-true wait passes through Await once before the chat check below.
        Await.until("a moment", () -> true);
        EMConversation chat = EMClient.getInstance().chatManager().getConversation("hx_people_2003",
                EMConversation.EMConversationType.Chat, false);
        // No conversation for hx_people_2003, or one with no message, means nothing was sent.
        assertTrue(chat == null || chat.getLastMessage() == null);
    }
}
