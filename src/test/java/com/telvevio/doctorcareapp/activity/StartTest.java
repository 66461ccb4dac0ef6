/*
 * One test drives the app from the splash screen to the main screen. The login screen requests an
 * SMS code for a phone number; the code is read back from the BackendServer and typed as the
 * password. After login, each of MainActivity's four tabs is clicked in turn and checked against
 * the pager's current page and the class of the adapter's item.
 */
package com.telvevio.doctorcareapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.view.workspace.diagnose.DiagnoseWorkspace;
import com.telvevio.doctorcareapp.view.workspace.message.MessageWorkspace;
import com.telvevio.doctorcareapp.view.workspace.person.PersonWorkspace;
import com.telvevio.doctorcareapp.view.workspace.task.TaskWorkspace;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * From the launcher to the main screen: Splash, Login with the SMS code from the backend stand-in, MainActivity's four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        Session.app(server);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    @Test
    public void fromTheLauncherThroughLoginToTheFourTabs() {
        Robolectric.buildActivity(SplashActivity.class).setup();

        LoginActivity login = Session.next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_mobile_id)).setText("13800000002");
        Await.tap(login.findViewById(R.id.login_verify_get_btn));
        // Sending the code is asynchronous, so this waits until the server has recorded a code for
        // the number before reading it.
        Await.until("SMS code", () -> server.smsCode("13800000002") != null);
        ((EditText) login.findViewById(R.id.login_password_id)).setText(server.smsCode("13800000002"));
        Await.tap(login.findViewById(R.id.system_login_id));

        MainActivity main = Session.next(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.my_container);
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        Class<?>[] workspaces = {TaskWorkspace.class, MessageWorkspace.class, DiagnoseWorkspace.class, PersonWorkspace.class};
        for (int i = 0; i < workspaces.length; i++) {
            main.clickTabIndex(i);
            Await.until("tab " + i, () -> true);
            assertEquals(i, pager.getCurrentItem());
            // getItem may build a new fragment rather than return the one on screen, so only its
            // class is compared with the expected workspace.
            Fragment shown = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertTrue(workspaces[i].isInstance(shown));
        }
        // The adapter holds exactly four pages, one for each class in the workspaces array.
        assertEquals(4, pager.getAdapter().getCount());
    }
}
