/*
 * Drives the Consult tab end to end under Robolectric, against a backend started anew for each
 * test. setUp logs in one account and switches to tab index 2. The tests then tap through the
 * specialist search, the people picker, a consultation application and its history, video calls,
 * and a chat with the conversation filter. The server is stopped and Session.freshProcess is
 * called after each test, so no test sees another's data. textView and find locate widgets on the
 * chat and call screens, where the tests use no ids, and Await waits out asynchronous loads before
 * each assert.
 */
package com.telvevio.doctorcareapp.consult;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.view.easechat.AddConnectPeopleActivity;
import com.telvevio.doctorcareapp.view.easechat.EaseChatDetailActivity;
import com.telvevio.doctorcareapp.view.workspace.diagnose.ExpertsListActivity;
import com.telvevio.doctorcareapp.view.easechat.VideoCallActivity;
import com.telvevio.doctorcareapp.view.workspace.diagnose.DiagnoseReportActivity;
import com.telvevio.doctorcareapp.view.workspace.diagnose.AddDiagnoseDataActivity;
import com.telvevio.doctorcareapp.view.workspace.diagnose.DiagnoseCheckCardActivity;
import com.telvevio.doctorcareapp.view.workspace.diagnose.DiagnoseHistoryActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.telvevio.test.Await.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Consult tab: the specialists and their search; the conversations, a chat and the conversation filter.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultJobsTest {

    /**
     * Started anew in setUp with argument 0; its data fixes the counts asserted below: three
     * specialists, two history rows and one conversation.
     */
    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
        // Index 2 is the tab every test starts from.
        main.clickTabIndex(2);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Runs after the server is stopped, so the next setUp logs in against a new server.
        Session.freshProcess();
    }

    /**
     * Depth-first, pre-order search that returns the first TextView whose text matches exactly, or
     * null if none does; contentEquals compares against any CharSequence, so styled text also
     * matches.
     */
    private static TextView textView(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = textView(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Same traversal as textView, but matching by class, the root included; because the first
     * match in tree order wins, the chat screen's first EditText and first Button are the ones the
     * tests use.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void specialistsAndTheirSearch() {
        ListView list = rows(main.findViewById(android.R.id.list));
        // The backend serves three specialists before any search.
        Await.until("specialists", () -> list.getAdapter().getCount() == 3);

        ((EditText) main.findViewById(R.id.task_to_file_search_txt_id1)).setText("糖尿病");
        Await.tap(main.findViewById(R.id.task_to_file_search_btn1));
        // A matching term narrows the list to one row.
        Await.until("found", () -> list.getAdapter().getCount() == 1);

        ((EditText) main.findViewById(R.id.task_to_file_search_txt_id1)).setText("骨科");
        Await.tap(main.findViewById(R.id.task_to_file_search_btn1));
        // A term with no match shows the empty page instead of rows; isShown needs the view and
        // all its ancestors to be visible.
        Await.until("nothing found", () -> main.findViewById(R.id.search_null_page_rl).isShown());
    }

    @Test
    public void theSpecialistListAndThePeoplePickerStartedByIntent() {
        // Built straight from an intent rather than reached by taps; setup() runs it through its
        // lifecycle up to resumed.
        ExpertsListActivity experts = Robolectric.buildActivity(ExpertsListActivity.class,
                new Intent(main, ExpertsListActivity.class)).setup().get();
        ListView specialists = rows(experts.findViewById(android.R.id.list));
        // The adapter is null until the list has loaded, hence the check before counting.
        Await.until("specialists", () -> specialists.getAdapter() != null && specialists.getAdapter().getCount() == 3);

        AddConnectPeopleActivity picker = Robolectric.buildActivity(AddConnectPeopleActivity.class,
                new Intent(main, AddConnectPeopleActivity.class)).setup().get();
        ListView people = rows(picker.findViewById(R.id.task_sign_resident_list_id));
        ((EditText) picker.findViewById(R.id.task_workspace_search_txt_id)).setText("赵桂兰");
        Await.tap(picker.findViewById(R.id.task_workspace_search_btn));
        Await.until("found", () -> people.getAdapter() != null && people.getAdapter().getCount() == 1);
        Await.tapRow(people, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // In this dialog the negative button accepts the pick; the picker then finishes with the
        // chosen person, id 2002, as a serializable extra.
        Await.tap(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(picker.isFinishing());
        assertEquals("2002", ((OutPeopleInfo) shadowOf(picker).getResultIntent().getSerializableExtra("out_people_info_key")).getId());
    }

    @Test
    public void applyForAConsultationAndSeeItInTheHistory() {
        ListView experts = rows(main.findViewById(android.R.id.list));
        Await.until("specialists", () -> experts.getAdapter().getCount() == 3);
        // The ask button on the first specialist's row opens the ID card screen.
        Await.tap(experts.getChildAt(0).findViewById(R.id.can_ask_btn));
        DiagnoseCheckCardActivity card = Session.next(DiagnoseCheckCardActivity.class);

        // a number that fails the ID check is refused on the spot
        ((EditText) card.findViewById(R.id.add_diagnose_card)).setText("110105195203141011");
        Await.tap(card.findViewById(R.id.add_diagnose_next));
        // The refusal appears as the TextInputLayout's error, with no request sent.
        assertEquals(card.getString(R.string.workspace_item_person_edit_wrong_id_identify),
                ((TextInputLayout) card.findViewById(R.id.add_diagnose_card_layout)).getError());

        ((EditText) card.findViewById(R.id.add_diagnose_card)).setText("110105195203141010");
        Await.tap(card.findViewById(R.id.add_diagnose_next));
        // The intent is taken without being started, so that the same intent can later be handed
        // back to the card screen as its result.
        Intent toApply = Session.nextIntent();
        AddDiagnoseDataActivity apply = Robolectric.buildActivity(AddDiagnoseDataActivity.class, toApply).setup().get();
        ((EditText) apply.findViewById(R.id.txt_primary_result)).setText("高血压3级");
        ((EditText) apply.findViewById(R.id.txt_reason)).setText("血压控制不佳，请专家调整用药");
        Await.tap(apply.findViewById(R.id.btn_apply));
        // The apply screen finishes once the application has been submitted.
        Await.until("applied", apply::isFinishing);

        // Feeding RESULT_OK back to the card screen for that intent is what makes it open the
        // history.
        shadowOf(card).receiveResult(toApply, Activity.RESULT_OK, null);
        DiagnoseHistoryActivity history = Session.next(DiagnoseHistoryActivity.class);
        ListView list = rows(history.findViewById(android.R.id.list));
        // the new application heads the two earlier ones, waiting for the expert
        Await.until("history", () -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        // The first row is the new application: it shows the applicant and the pending state.
        assertEquals("王建华", ((TextView) list.getChildAt(0).findViewById(R.id.apply_people_name)).getText().toString());
        assertEquals("待处理", ((TextView) list.getChildAt(0).findViewById(R.id.btn_apply_state)).getText().toString());

        // the expert picked has taken the earlier one: entering it calls his chat account, and he answers
        Await.tap(list.getChildAt(1).findViewById(R.id.btn_apply_state));
        // Tapping the state button of the second row places a call.
        VideoCallActivity call = Session.next(VideoCallActivity.class);
        Await.until("calling", () -> textView(call.getWindow().getDecorView(), "正在呼叫…") != null);
        // Simulates the expert's chat account answering; the screen then moves from calling to
        // in-call.
        EMClient.getInstance().callManager().answerCallFrom("yjk_doctor3001");
        Await.until("accepted", () -> textView(call.getWindow().getDecorView(), "通话中") != null);
    }

    @Test
    public void theHistorysReportAndAVideoConsultation() {
        DiagnoseHistoryActivity history = Robolectric.buildActivity(DiagnoseHistoryActivity.class,
                new Intent(main, DiagnoseHistoryActivity.class)).setup().get();
        ListView list = rows(history.findViewById(android.R.id.list));
        // Two rows here against three in the previous test, because this server is new and nothing
        // was applied for.
        Await.until("history", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

        // the expert has answered the older one: its report
        Await.tapRow(list, 1);
        // The second row opens the report with the expert's suggestion.
        DiagnoseReportActivity report = Session.next(DiagnoseReportActivity.class);
        assertEquals("调整二甲双胍剂量，每周监测空腹血糖",
                ((TextView) report.findViewById(R.id.diagnose_report_con_suggest)).getText().toString());

        // the newer one is ready: a video call to its expert's chat account, known once the conversations are in
        ((RadioButton) main.findViewById(R.id.title_rb_right)).setChecked(true);
        EaseConversationList conversations = main.findViewById(R.id.list);
        Await.until("conversation", () -> conversations.getAdapter() != null && conversations.getAdapter().getCount() == 1);
        Await.tap(list.getChildAt(0).findViewById(R.id.btn_apply_state));
        // The controller is kept so that the test can drive this call screen's teardown itself.
        ActivityController<VideoCallActivity> left = Robolectric.buildActivity(VideoCallActivity.class, Session.nextIntent()).setup();
        // The username extra carries 3001, while the simulated call events are sent as
        // yjk_doctor3001.
        assertEquals("3001", left.get().getIntent().getStringExtra("username"));
        Await.until("calling", () -> textView(left.get().getWindow().getDecorView(), "正在呼叫…") != null);
        // left with the back key, the call ends with its screen: the next one is placed, and the expert hangs up
        left.get().onBackPressed();
        assertTrue(left.get().isFinishing());
        // Completing pause, stop and destroy ends the first call before the second tap places the
        // next one.
        left.pause().stop().destroy();
        Await.tap(list.getChildAt(0).findViewById(R.id.btn_apply_state));
        VideoCallActivity call = Session.next(VideoCallActivity.class);
        Await.until("calling again", () -> textView(call.getWindow().getDecorView(), "正在呼叫…") != null);
        // A hang-up from the expert's account shows the ended text and finishes the screen.
        EMClient.getInstance().callManager().endCallFrom("yjk_doctor3001");
        Await.until("ended", () -> textView(call.getWindow().getDecorView(), "通话已结束") != null);
        assertTrue(call.isFinishing());
    }

    @Test
    public void aConversationFromTheServerATextSavedAndTheFilter() {
        ((RadioButton) main.findViewById(R.id.title_rb_right)).setChecked(true);
        EaseConversationList conversations = main.findViewById(R.id.list);
        Await.until("conversation", () -> conversations.getAdapter() != null && conversations.getAdapter().getCount() == 1);

        Await.tapRow(conversations, 0);
        EaseChatDetailActivity chat = Session.next(EaseChatDetailActivity.class);
        View root = chat.getWindow().getDecorView();
        // Sending saves the message on the server, so hxMessages grows from one row to two.
        find(root, EditText.class).setText("明天上午可以视频会诊吗？");
        Await.tap(find(root, Button.class));
        Await.until("saved", () -> server.rows("hxMessages").size() == 2);
        // an expert is not called from the chat: the consultation goes through the history
        Await.tap(textView(root, "视频"));
        assertEquals("请在远程诊疗中心，历史申请中发起会诊申请", ShadowToast.getTextOfLatestToast());
        // Row index 1 is the message just sent, addressed to 3001.
        assertEquals("明天上午可以视频会诊吗？", server.rows("hxMessages").get(1).getString("content"));
        assertEquals("3001", server.rows("hxMessages").get(1).getString("toUserId"));

        // The conversation filter uses ids that differ from the specialist search's.
        EditText filter = main.findViewById(R.id.task_to_file_search_txt_id);
        filter.setText("没有这个人");
        Await.tap(main.findViewById(R.id.task_to_file_search_btn));
        // Checked right after the tap with no wait, so the filter's empty page must show at once.
        assertTrue(main.findViewById(R.id.diagnose_search_null_page_rl).isShown());
    }
}
