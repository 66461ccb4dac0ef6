/*
 * The start command (README): starts the backend stand-in on this machine (port 8080, the serverUrl of
 * res/raw/config.properties), then the app from its launcher under Robolectric, follows the screens it opens and
 * prints the screen where it rests with the texts it shows. Run: mvn -q test -Dtest=AppStart
 */
package com.telvevio.backend;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvevio.doctorcareapp.activity.SplashActivity;
import com.telvevio.test.Await;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        BackendServer server = BackendServer.start(8080);
        try {
            Application app = RuntimeEnvironment.getApplication();
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            while (true) {
                final Intent[] next = {null};
                long end = System.currentTimeMillis() + 5000;
                Await.until("rest", () -> (next[0] = shadowOf(app).getNextStartedActivity()) != null
                        || System.currentTimeMillis() > end);
                if (next[0] == null) {
                    break;
                }
                Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
                screen = Robolectric.buildActivity(type, next[0]).setup().get();
            }
            StringBuilder texts = new StringBuilder();
            collectTexts(screen.getWindow().getDecorView(), texts);
            System.out.println("The app rests on " + screen.getClass().getName() + ", showing:" + texts);
        } finally {
            server.stop();
        }
    }

    private static void collectTexts(View view, StringBuilder texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("\n  ").append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
