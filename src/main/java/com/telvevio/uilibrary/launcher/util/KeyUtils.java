package com.telvevio.uilibrary.launcher.util;

import android.app.Instrumentation;
import android.view.KeyEvent;

import com.telvevio.atlas.log.Dog;
import com.telvevio.uilibrary.launcher.Constants;

/**
 * Key presses made in code.
 */
public class KeyUtils {
    private static final Dog dog = Dog.getDog(Constants.TAG, KeyUtils.class);

    /**
     * Presses and releases BACK in the focused window, as the hardware key does, so a toolbar
     * back button behaves exactly like the system one (onBackPressed, open dialogs, fragments).
     * Instrumentation refuses to inject from the main thread, so the press runs on a short-lived
     * thread and arrives after the current click has returned.
     */
    public static void sendBack() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new Instrumentation().sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    dog.e("sendBack failed", e);
                }
            }
        }, "KeyUtils-back").start();
    }
}
