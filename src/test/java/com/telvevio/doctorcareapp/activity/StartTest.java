package com.telvevio.doctorcareapp.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.config.CSSystem;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.view.workspace.diagnose.DiagnoseWorkspace;
import com.telvevio.doctorcareapp.view.workspace.message.MessageWorkspace;
import com.telvevio.doctorcareapp.view.workspace.person.PersonWorkspace;
import com.telvevio.doctorcareapp.view.workspace.task.TaskWorkspace;
import com.telvevio.test.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the launcher to the main screen: Splash, Login with the SMS code from the backend stand-in, MainActivity's four tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        CSSystem.getInstance(app).switchServerUrl(server.baseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The screen the app starts next, built as Android builds it. */
    private <T extends Activity> T next(Class<T> type) {
        final Intent[] next = {null};
        Await.until(type.getSimpleName(), () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    @Test
    public void fromTheLauncherThroughLoginToTheFourTabs() {
        Robolectric.buildActivity(SplashActivity.class).setup();

        LoginActivity login = next(LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_mobile_id)).setText("13800000002");
        Await.tap(login.findViewById(R.id.login_verify_get_btn));
        Await.until("SMS code", () -> server.smsCode("13800000002") != null);
        ((EditText) login.findViewById(R.id.login_password_id)).setText(server.smsCode("13800000002"));
        Await.tap(login.findViewById(R.id.system_login_id));

        MainActivity main = next(MainActivity.class);
        ViewPager pager = main.findViewById(R.id.my_container);
        List<Fragment> fragments = main.getSupportFragmentManager().getFragments();
        Class<?>[] workspaces = {TaskWorkspace.class, MessageWorkspace.class, DiagnoseWorkspace.class, PersonWorkspace.class};
        for (int i = 0; i < workspaces.length; i++) {
            main.clickTabIndex(i);
            Await.until("tab " + i, () -> true);
            assertEquals(i, pager.getCurrentItem());
            Fragment shown = ((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertTrue(workspaces[i].isInstance(shown));
        }
        assertEquals(4, pager.getAdapter().getCount());
    }
}
