package com.telvevio.test;

import android.os.Looper;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper (its clock moving on with the wait) while the app waits on the network, a device or a timer,
 * until the condition holds (15 s at most); taps as a user does.
 */
public final class Await {

    private Await() {
    }

    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view; the app ignores taps less than half a second apart (StaticMethod.enableClick). */
    public static void tap(View view) {
        pause();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the list's row at the position (shown on screen). */
    public static void tapRow(AbsListView list, int position) {
        pause();
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, list.getItemIdAtPosition(position));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list inside a ZrcListView (the pull-to-refresh list). */
    public static ListView rows(ZrcListView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ListView) {
                return (ListView) list.getChildAt(i);
            }
        }
        throw new AssertionError("no rows in " + list);
    }

    private static void pause() {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
