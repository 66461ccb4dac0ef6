/*
 * Opens the to-file list from the home screen in setUp, so each test starts on
 * ToFileResidentActivity with its pull-to-refresh list. The first test computes the expected
 * waiting applications from the seeded data and checks that the list shows exactly those names, in
 * seeded order. It then follows the "file now" popup to the record card. The second test searches
 * by name and checks the empty-result page.
 */
package com.telvevio.doctorcareapp.residents;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordCardActivity;
import com.telvevio.doctorcareapp.view.workspace.task.tofile.ToFileResidentActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 23 of doctor 13800000001: the filing applications waiting to be filed, their search, and "file now".
 */
@RunWith(RobolectricTestRunner.class)
public class ToFileTest {

    /**
     * Started in setUp and stopped in tearDown, so every test gets its own server.
     */
    private BackendServer server;
    private ToFileResidentActivity toFile;
    /**
     * The to-file list that setUp finds on the opened screen and both tests read.
     */
    private ZrcListView list;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        MainActivity main = Session.login(server, "13800000001");
        // The needs-filing button on the home screen opens the to-file screen.
        Await.tap(main.findViewById(R.id.task_main_center_btn_need_to_doc_id));
        toFile = Session.next(ToFileResidentActivity.class);
        list = toFile.findViewById(R.id.task_to_file_list_id);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Resets the app's process state so the next test's login starts from scratch.
        Session.freshProcess();
    }

    /** Job 23: the waiting applications, the oldest first; "file now" → "立即建档" goes on to typing the ID number. */
    @Test
    public void applicationsWaitingToBeFiledAndFileNow() throws Exception {
        List<String> filed = new ArrayList<>();
        for (JSONObject row : Residents.seeded("peoples")) {
            // Every seeded resident id is collected, regardless of hospital.
            filed.add(row.getString("id"));
        }
        List<String> waiting = new ArrayList<>();
        for (JSONObject row : Residents.seeded("applies")) {
            // An application is waiting when it belongs to hospital "1" and no seeded resident has
            // its id, the same rule HomeTest uses for the counter.
            if ("1".equals(row.getString("hospitalId")) && !filed.contains(row.getString("id"))) {
                waiting.add(row.getString("name"));
            }
        }
        // Waits until the counts match, then checks that the names also come in seeded order.
        Await.until("applications", () -> Residents.names(list).size() == waiting.size());
        assertEquals(waiting, Residents.names(list));

        ListView rows = Residents.inner(list);
        Residents.layOut(rows);
        int at = Residents.names(list).indexOf("李春梅");
        // Each row has its own file button, reached through the laid-out child at the name's
        // index.
        Await.tap(rows.getChildAt(at).findViewById(R.id.task_to_file_button));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = menu.getContentView().findViewById(R.id.popup_list_view);
        // Picks the second entry of the popup menu.
        Residents.tapRow(choices, 1);
        TaskRecordCardActivity card = Session.next(TaskRecordCardActivity.class);
        // The record card's intent carries the applicant as a serializable OutPeopleInfo under
        // out_people_info_key.
        OutPeopleInfo applicant = (OutPeopleInfo) card.getIntent().getSerializableExtra("out_people_info_key");
        assertEquals("2201", applicant.getId());
        assertEquals("13900000301", applicant.getPhone());
    }

    /** Job 23's search: by name; a name no application has shows the "nothing found" page. */
    @Test
    public void searchTheApplications() throws Exception {
        // Waits for more than one application, so the search result below is a real narrowing.
        Await.until("applications", () -> Residents.names(list).size() > 1);
        ((EditText) toFile.findViewById(R.id.task_to_file_search_txt_id)).setText("陈志刚");
        Await.tap(toFile.findViewById(R.id.task_to_file_search_btn));
        // Searching by an applicant's name must leave exactly that one row.
        Await.until("search", () -> Residents.names(list).size() == 1);
        assertEquals("陈志刚", Residents.names(list).get(0));

        ((EditText) toFile.findViewById(R.id.task_to_file_search_txt_id)).setText("无此人");
        Await.tap(toFile.findViewById(R.id.task_to_file_search_btn));
        // A name that no application has makes the empty-result page visible, and the list must
        // then hold no rows.
        Await.until("nothing found", () -> toFile.findViewById(R.id.search_null_page_rl).getVisibility() == View.VISIBLE);
        assertEquals(0, Residents.names(list).size());
    }
}
