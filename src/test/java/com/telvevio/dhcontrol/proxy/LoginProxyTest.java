/*
 * Robolectric tests that drive LoginProxy and MessageProxy against a BackendServer, with CSSystem
 * pointed at the server's base URL. Each callback appends to one shared results list, and each
 * helper waits for an entry and removes it, so helpers run one after another and leave the list
 * empty. The tests cover SMS-code login, a wrong code, a token the server rejects, and paged
 * message results; tearDown stops the server and calls Session.freshProcess.
 */
package com.telvevio.dhcontrol.proxy;

import android.app.Application;

import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.config.CSConfig;
import com.telvevio.dhcontrol.config.CSSystem;
import com.telvevio.dhcontrol.httpservice.ServiceApi;
import com.telvevio.dhcontrol.httpservice.callback.CSCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultBeanCallback;
import com.telvevio.dhcontrol.httpservice.callback.ResultPageListCallback;
import com.telvevio.dhcontrol.model.InLoginInfo;
import com.telvevio.dhcontrol.model.InPhone;
import com.telvevio.dhcontrol.model.OutDoctorUser;
import com.telvevio.dhcontrol.model.OutMessageInfo;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The backend client against the backend stand-in on loopback: login and the protocol rules the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginProxyTest {

    /**
     * Used both for the code request and for login, and to look up the code the server issued.
     */
    private static final String PHONE = "13800000001";

    private BackendServer server;
    private Application app;
    /**
     * Holds either a result object or a failure code; helpers take only the first entry.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        app = RuntimeEnvironment.getApplication();
        CSSystem system = CSSystem.getInstance(app);
        // The URL is switched before init, so every request in the test goes to this server.
        system.switchServerUrl(server.baseUrl());
        // Both init callbacks are empty; the test does not wait on their outcome.
        system.init(new CSSystem.SystemInitCallback() {
            @Override
            public void onSystemInitSuccess() {
            }

            @Override
            public void onSystemInitFail(int type) {
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    /** Logs in with the code (null: asks for the SMS code first); the doctor, or "what:message" on failure. */
    private Object login(String code) {
        if (code == null) {
            requestCode();
            // Reads back the code the server issued for PHONE after the request succeeded.
            code = server.smsCode(PHONE);
        }
        InLoginInfo info = new InLoginInfo();
        info.setPhone(PHONE);
        info.setCode(code);
        LoginProxy.getInstance(app).login(info, new CSCallback.LoginCallback() {
            @Override
            public void onLoginFail(int what, String message) {
                results.add(what + ":" + message);
            }

            @Override
            public void onLoginSuccess(String token) {
            }

            @Override
            public void onGetDoctorAndTeam(OutDoctorUser doctorAndTeam) {
                results.add(doctorAndTeam);
            }
        });
        Await.until("login", () -> !results.isEmpty());
        return results.remove(0);
    }

    private void requestCode() {
        InPhone phone = new InPhone();
        phone.setPhone(PHONE);
        LoginProxy.getInstance(app).verifyMobile(phone, new CSCallback.ResultBooleanCallback() {
            @Override
            public void onResultBooleanSuccess(Boolean aBoolean) {
                results.add(aBoolean);
            }

            @Override
            public void onFail(int what, String url, String... extraStr) {
                results.add(what);
            }
        });
        Await.until("sms code", () -> !results.isEmpty());
        // verifyMobile must report true; a failure code would be an Integer and fail this check.
        assertEquals(Boolean.TRUE, results.remove(0));
    }

    /** Reads one page of the doctor's work messages; the callback's values, or the failure code. */
    private Object messagePage(String type, int page) {
        // Page size 16, which the paging test below relies on.
        MessageProxy.getInstance(app).getMessageInfoList(type, 16, page, new ResultPageListCallback<OutMessageInfo>() {
            @Override
            public void onResultPageListSuccess(int a, int b, int c, int d, List<OutMessageInfo> list) {
                // Joins the four ints, the list size and the first title; get(0) needs a non-empty
                // list on success.
                results.add(a + "," + b + "," + c + "," + d + "," + list.size() + "," + list.get(0).getTitle());
            }

            @Override
            public void onFail(int what, String url, String... extraStr) {
                results.add(what);
            }
        });
        Await.until("message page", () -> !results.isEmpty());
        return results.remove(0);
    }

    @Test
    public void logsInWithTheSmsCodeAndFetchesTheDoctorWithTheToken() {
        OutDoctorUser doctor = (OutDoctorUser) login(null);

        assertEquals("张建国", doctor.getName());
        assertEquals("1001", CSConfig.loginInfo.getId());
        assertEquals("1001", CSConfig.loginInfo.getOutDoctorUser().getId());
        assertTrue(ServiceApi.token.length() > 0);
        // the AES key travelled RSA-encrypted at login; the server read it, as the AES-signed detail request shows
        assertEquals(ServiceApi.secretKey, CSConfig.loginInfo.getSecretKey());
    }

    @Test
    public void aWrongCodeGives903WithTheServersMessage() {
        requestCode();
        // Picks a code that differs from the issued one: "111111" if the server issued "000000",
        // else "000000".
        String wrong = "000000".equals(server.smsCode(PHONE)) ? "111111" : "000000";
        assertEquals("903:验证码错误", login(wrong));
    }

    @Test
    public void aTokenTheServerRejectsGives900AndExitsTheSystem() {
        login(null);
        final boolean[] exited = {false};
        // Registered after login, so only an exit caused by the rejected token below sets the
        // flag.
        CSSystem.getInstance(app).addSystemExitCallback(() -> exited[0] = true);
        // Tokens expire after login, so the next request carries a token the server now rejects.
        server.expireTokens();

        assertEquals(900, messagePage("msg_work", 1));
        assertTrue(exited[0]);
    }

    @Test
    public void pagingValuesReachTheCallbackAndAnEmptyListGives200() {
        login(null);
        // 18 work messages: the second page of 16 holds 2; BaseProxy passes totalPage, totalResult, showCount, currentPage
        assertEquals("2,18,16,2,2,健康讲座通知", messagePage("msg_work", 2));
        // A type with no messages reaches onFail with 200 rather than success with an empty list.
        assertEquals(200, messagePage("msg_none", 1));
    }
}
