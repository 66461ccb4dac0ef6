/*
 * Checks how the work-message badge on the second main tab follows pushes, a server refresh and
 * reads, with a new server and login for each test. Pushes are sent as in-app broadcasts that
 * carry a JSON message in the push library's message extra. The badge is read by reflection from
 * the tab view's private tipCount field, reached through the private tabBar field of the tab
 * activity. The message screen is opened from the first row of the message tab, and its
 * pull-to-refresh brings in the server's list.
 */
package com.telvevio.doctorcareapp.message;

import android.content.Intent;
import android.widget.ListView;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.message.MessageWorkActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.launcher.view.GradualTabView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static com.telvevio.test.Await.rows;
import static org.junit.Assert.assertEquals;

/**
 * Work messages: a push, the server's list kept in the local message provider, the unread badge, read one, read all.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageJobsTest {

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
     * getDeclaredField only searches KTabActivity itself, so tabBar must be declared there;
     * setAccessible lifts its private access for the test.
     */
    private GradualTabView tabView(int index) throws Exception {
        Field bar = com.telvevio.uilibrary.launcher.KTabActivity.class.getDeclaredField("tabBar");
        bar.setAccessible(true);
        return (GradualTabView) ((com.telvevio.uilibrary.launcher.KTabBar) bar.get(main)).getTabView(index);
    }

    private void push(String id, String title) {
        // setPackage limits the broadcast to this app's receivers. The JSON is built by
        // concatenation, so id and title must not contain quotes or backslashes.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMessageReceiver.ACTION_MESSAGE)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_MESSAGE, "{\"id\":\"" + id + "\",\"userId\":\"1001\",\"type\":\"msg_work\","
                        + "\"title\":\"" + title + "\",\"content\":\"请查看\",\"createTime\":\"2026-12-17 08:00:00\"}"));
        // Waiting on a condition that is already true only gives the broadcast a chance to be
        // handled before the caller reads the badge.
        Await.until("push", () -> true);
    }

    @Test
    public void aPushTheServersListAndReadingThemMoveTheBadge() throws Exception {
        push("9001", "新的随访任务");
        assertEquals(1, tipCount(tabView(1)));
        // the same push again is stored once
        push("9001", "新的随访任务");
        assertEquals(1, tipCount(tabView(1)));

        main.clickTabIndex(1);
        ListView rows = main.findViewById(R.id.message_list_id);
        Await.until("work row", () -> rows.getChildCount() > 0);
        Await.tapRow(rows, 0);
        MessageWorkActivity work = Session.next(MessageWorkActivity.class);
        ZrcListView zrc = work.findViewById(R.id.message_work_list_id);
        // Before the refresh the list holds just the pushed message; a repeat of the same id added
        // no second row.
        ListView list = rows(zrc);
        assertEquals(1, list.getAdapter().getCount());

        // pull to refresh: the first page (16) of the server's work messages joins the pushed one in the provider
        zrc.refresh();
        Await.until("server list", () -> list.getAdapter().getCount() == 16);
        // The badge counts 17 unread messages, the 16 from the server plus the pushed one, while
        // the list shows a single page of 16.
        assertEquals(17, tipCount(tabView(1)));

        Await.tapRow(list, 0);
        // Opening one message marks it read, so the badge drops by exactly one.
        assertEquals(16, tipCount(tabView(1)));

        // The toolbar action marks every work message read, which clears the badge.
        Await.tap(work.findViewById(R.id.toolbar_do_title));
        assertEquals(0, tipCount(tabView(1)));
    }

    /**
     * Reads the private badge count by reflection; getDeclaredField requires tipCount to be
     * declared on GradualTabView itself.
     */
    private static int tipCount(GradualTabView tab) throws Exception {
        Field tip = GradualTabView.class.getDeclaredField("tipCount");
        tip.setAccessible(true);
        return tip.getInt(tab);
    }
}
