package com.telvevio.test;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import com.telvevio.atlas.log.Dog;
import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.config.CSSystem;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.LoginActivity;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.yanzhenjie.permission.bridge.RequestManager;

import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.stream.Stream;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app against the backend stand-in: a doctor logs in on the real login screen and lands on the main screen.
 */
public final class Session {

    private Session() {
    }

    private static final String[] OWN = {"com/telvevio/", "com/hyphenate/", "com/yanzhenjie/album/", "com/clj/", "com/sinocare/",
            "com/gprinter/", "com/zxing/", "com/tbruyelle/", "com/baidu/"};

    /**
     * Ends the process as Android would between two runs: each test's app starts with no singleton or cached login of
     * an earlier test (call it after each test that starts the app).
     */
    public static void freshProcess() throws Exception {
        // the support library's FileProvider keeps the roots of the earlier app's folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((java.util.Map<?, ?>) roots.get(null)).clear();
        // AndPermission's one worker waits for its bridge screen, which no test shows: each process starts a new one
        Field requests = RequestManager.class.getDeclaredField("sManager");
        requests.setAccessible(true);
        requests.set(null, null);
        for (String entry : System.getProperty("java.class.path").split(File.pathSeparator)) {
            Path root = Paths.get(entry);
            if (!Files.isDirectory(root) || !root.endsWith("classes")) {
                continue;
            }
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = root.relativize(file).toString().replace(File.separatorChar, '/');
                    if (name.endsWith(".class") && Arrays.stream(OWN).anyMatch(name::startsWith)
                            && !name.matches(".*/R(\\$.*)?\\.class")) {
                        reset(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false,
                                Session.class.getClassLoader()));
                    }
                }
            }
        }
    }

    /** Clears the class's static fields that hold the program's own objects (singletons, the cached login), loggers aside. */
    private static void reset(Class<?> type) throws Exception {
        for (Field field : type.getDeclaredFields()) {
            int mod = field.getModifiers();
            String fieldType = field.getType().getName().replace('.', '/');
            if (Modifier.isStatic(mod) && !Modifier.isFinal(mod) && Arrays.stream(OWN).anyMatch(fieldType::startsWith)
                    && field.getType() != Dog.class) {
                field.setAccessible(true);
                field.set(null, null);
            }
        }
    }

    /** Points the app at the stand-in, as config.properties points it at the one on port 8080. */
    public static Application app(BackendServer server) {
        Application app = RuntimeEnvironment.getApplication();
        CSSystem.getInstance(app).switchServerUrl(server.baseUrl());
        return app;
    }

    /** The screen the app starts next, built as Android builds it. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent next = nextIntent();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The intent of the next screen of the app that is started; implicit intents to other apps (a permission request, the
     * dialer) and AndPermission's permission requests, which its worker starts whenever it gets to them, are passed over.
     */
    public static Intent nextIntent() {
        final Intent[] next = {null};
        Await.until("next screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null && !next[0].hasExtra("KEY_PERMISSIONS"));
        return next[0];
    }

    /** Logs in on the login screen with the SMS code the stand-in sent (doctor 13800000001 has two teams: team 11 is chosen). */
    public static MainActivity login(BackendServer server, String phone) {
        app(server);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_mobile_id)).setText(phone);
        Await.tap(login.findViewById(R.id.login_verify_get_btn));
        Await.until("SMS code", () -> server.smsCode(phone) != null);
        ((EditText) login.findViewById(R.id.login_password_id)).setText(server.smsCode(phone));
        Await.tap(login.findViewById(R.id.system_login_id));
        Await.until("team or main screen", () -> login.findViewById(R.id.select_team_info_frame).isShown()
                || shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        if (login.findViewById(R.id.select_team_info_frame).isShown()) {
            Await.tap(login.findViewById(R.id.login_select_team_submit_id));
        }
        return next(MainActivity.class);
    }
}
