/*
 * Drives the login screen, the team choice and the forced logout against a running BackendServer,
 * which Session.app connects the app to before each test. The tests type into the login fields,
 * read back the SMS code the server recorded for the phone, tap through Await and follow each
 * newly opened screen with Session.next. They then check the logged-in user and team through
 * LoginProxy. The expired-token test logs in first, lets the tabs settle and only then invalidates
 * tokens on the server, so that the next request leads back to login.
 */
package com.telvevio.doctorcareapp.account;

import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.config.CSSystem;
import com.telvevio.dhcontrol.proxy.LoginProxy;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.LoginActivity;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.person.MyTeamActivity;
import com.telvevio.doctorcareapp.view.workspace.person.SettingActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Logging in with phone and SMS code, choosing and changing the team, and the forced logout when the server no longer
 * accepts the token.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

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

    /**
     * Sets the text directly; on an EditText this fires its text watchers just as typing would.
     */
    private static void type(LoginActivity login, int id, String text) {
        ((EditText) login.findViewById(id)).setText(text);
    }

    /**
     * Buttons are TextViews too, so the countdown label on the code button is read this way.
     */
    private static String text(LoginActivity login, int id) {
        return ((TextView) login.findViewById(id)).getText().toString();
    }

    @Test
    public void theSmsCodeCountsDownAndAWrongCodeIsRefusedWithTheServersMessage() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_mobile_id, "13800000002");
        Await.tap(login.findViewById(R.id.login_verify_get_btn));
        // Polling until the server holds a code for the phone makes sure the request finished
        // before the countdown is checked.
        Await.until("SMS code", () -> server.smsCode("13800000002") != null);
        // Right after the code is sent, the button shows the countdown at 59 seconds and is
        // disabled, so no second code can be asked for yet.
        Await.until("countdown", () -> text(login, R.id.login_verify_get_btn).equals("59秒可重发"));
        assertFalse(login.findViewById(R.id.login_verify_get_btn).isEnabled());

        String code = server.smsCode("13800000002");
        // Builds a wrong code from the real one by keeping its first five characters and flipping
        // the sixth, '0' to '1' and anything else to '0'. For example, 123456 becomes 123450 and
        // 123450 becomes 123451, so it can never match.
        type(login, R.id.login_password_id, code.substring(0, 5) + (code.charAt(5) == '0' ? '1' : '0'));
        Await.tap(login.findViewById(R.id.system_login_id));
        Await.until("refusal", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // a minute later a new code may be asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        // Idling the main looper for 60 seconds runs the whole countdown, after which the button's
        // label and enabled state are back to where they started.
        assertEquals("获取验证码", text(login, R.id.login_verify_get_btn));
        assertTrue(login.findViewById(R.id.login_verify_get_btn).isEnabled());

        // The code issued earlier is still accepted after the countdown, so no new code is needed
        // to log in.
        type(login, R.id.login_password_id, code);
        Await.tap(login.findViewById(R.id.system_login_id));
        Session.next(MainActivity.class);
        assertEquals("李秀梅", LoginProxy.getInstance(login).getLoginUser().getName());
    }

    @Test
    public void aBadOrUnknownPhoneGetsNoCodeAndAShortCodeCannotLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Seven digits fail the phone check on the device, so no request reaches the server and no
        // code is recorded.
        type(login, R.id.login_mobile_id, "1380000");
        Await.tap(login.findViewById(R.id.login_verify_get_btn));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.smsCode("1380000"));

        // A well-formed but unregistered number does reach the server, which refuses it. The
        // button stays enabled because no countdown starts.
        type(login, R.id.login_mobile_id, "13899999999");
        Await.tap(login.findViewById(R.id.login_verify_get_btn));
        Await.until("unknown phone", () -> "该手机号未注册".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(login.findViewById(R.id.login_verify_get_btn).isEnabled());
        assertNull(server.smsCode("13899999999"));

        type(login, R.id.login_mobile_id, "13800000002");
        type(login, R.id.login_password_id, "123");
        // A three-character code keeps the login button disabled even with a valid phone.
        assertFalse(login.findViewById(R.id.system_login_id).isEnabled());
    }

    @Test
    public void aDoctorOfTwoTeamsChoosesOneAndChangesItInSettings() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_mobile_id, "13800000001");
        Await.tap(login.findViewById(R.id.login_verify_get_btn));
        Await.until("SMS code", () -> server.smsCode("13800000001") != null);
        type(login, R.id.login_password_id, server.smsCode("13800000001"));
        Await.tap(login.findViewById(R.id.system_login_id));
        // A doctor in two teams does not go straight to the main screen. The team panel is shown
        // on the login screen instead.
        Await.until("team panel", () -> login.findViewById(R.id.select_team_info_frame).isShown());

        RadioGroup teams = login.findViewById(R.id.login_select_team_group_id);
        assertEquals(2, teams.getChildCount());
        assertEquals("东湖家庭医生一队", ((RadioButton) teams.getChildAt(0)).getText().toString());
        assertTrue(((RadioButton) teams.getChildAt(0)).isChecked());
        assertEquals("主治医师", text(login, R.id.login_job_title));
        teams.check(teams.getChildAt(1).getId());
        Await.tap(login.findViewById(R.id.login_select_team_submit_id));
        MainActivity main = Session.next(MainActivity.class);
        // Checking the second radio button makes "12" the user's team id. The team's own details
        // arrive later, hence the wait below.
        assertEquals("12", LoginProxy.getInstance(main).getLoginUser().getTeamId());
        Await.until("team 12", () -> LoginProxy.getInstance(main).getLoginTeam() != null);
        assertEquals("东湖慢病管理团队", LoginProxy.getInstance(main).getLoginTeam().getName());

        // Me → Settings → change team: the team panel again, the current team checked
        main.clickTabIndex(3);
        Await.tap(main.findViewById(R.id.person_center_option_my_setting));
        SettingActivity setting = Session.next(SettingActivity.class);
        Await.tap(setting.findViewById(R.id.person_setting_change_team_btn_id));
        LoginActivity again = Session.next(LoginActivity.class);
        RadioGroup teamsAgain = again.findViewById(R.id.login_select_team_group_id);
        assertTrue(again.findViewById(R.id.select_team_info_frame).isShown());
        // Reopening the panel from Settings pre-checks the team chosen before, the second one, not
        // the first.
        assertTrue(((RadioButton) teamsAgain.getChildAt(1)).isChecked());
        teamsAgain.check(teamsAgain.getChildAt(0).getId());
        Await.tap(again.findViewById(R.id.login_select_team_submit_id));
        MainActivity mainAgain = Session.next(MainActivity.class);
        Await.until("team 11", () -> LoginProxy.getInstance(mainAgain).getLoginTeam() != null);
        assertEquals("11", LoginProxy.getInstance(mainAgain).getLoginUser().getTeamId());
        assertEquals("东湖家庭医生一队", LoginProxy.getInstance(mainAgain).getLoginTeam().getName());
    }

    @Test
    public void aTokenTheServerNoLongerAcceptsTakesTheAppBackToLogin() {
        MainActivity main = Session.login(server, "13800000002");
        assertTrue(EMClient.getInstance().isConnected());
        main.clickTabIndex(3);
        // the tabs' own first requests are answered before the server drops the session
        long settled = System.currentTimeMillis() + 3000;
        // A wall-clock wait of three seconds past settled gives the tabs' first requests time to
        // finish while the token is still valid.
        Await.until("tabs loaded", () -> System.currentTimeMillis() > settled);
        server.expireTokens();

        Await.tap(main.findViewById(R.id.person_center_option_my_team));
        Session.next(MyTeamActivity.class);
        // MyTeamActivity opens first, its request is refused with the expired token, and the app
        // then moves on to the login screen.
        Session.next(LoginActivity.class);
        assertEquals("您的账号已在其他设备登录，请重新登录", ShadowToast.getTextOfLatestToast());
        // The forced logout also disconnects the chat client and marks the system as needing a
        // login.
        assertFalse(EMClient.getInstance().isConnected());
        assertTrue(CSSystem.getInstance(main).needLogin());
    }
}
