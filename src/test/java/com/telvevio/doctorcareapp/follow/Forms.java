package com.telvevio.doctorcareapp.follow;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.model.OutServiceProjectItem;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskSignActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.telvevio.voiceinputmanager.VoicerManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.Predicate;

import static com.telvevio.test.Await.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a user does on the follow-up forms: jump to a section by its index button, pick from a popup list, set a date,
 * hold the talk button to record a voice note.
 */
final class Forms {

    private Forms() {
    }

    /** Builds the screen the app starts with this intent. */
    static <T extends Activity> T open(Class<T> type, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Home → "my residents" → the resident's row → the resident's file, loaded. */
    static TaskResidentFileActivity openFile(MainActivity main, String name) {
        Await.tap(main.findViewById(R.id.task_main_center_btn_resident_id));
        TaskSignActivity sign = Session.next(TaskSignActivity.class);
        ZrcListView residents = sign.findViewById(R.id.task_sign_resident_list_id);
        Await.until("the resident " + name, () -> row(residents, item -> item instanceof OutPeopleInfo
                && name.equals(((OutPeopleInfo) item).getName())) >= 0);
        tapRow(residents, row(residents, item -> name.equals(((OutPeopleInfo) item).getName())));
        TaskResidentFileActivity file = Session.next(TaskResidentFileActivity.class);
        Await.until("the file's header", () -> name.equals(((TextView) file.findViewById(R.id.task_sign_resident_file_top_name)).getText().toString()));
        return file;
    }

    /** The resident's file → the pending service item with this id → the form it opens. */
    static <T extends Activity> T openPending(MainActivity main, String name, String itemId, Class<T> form) {
        TaskResidentFileActivity file = openFile(main, name);
        ZrcListView services = file.findViewById(R.id.content_task_resident_file_list);
        Await.until("the pending item " + itemId, () -> row(services, item -> itemId.equals(((OutServiceProjectItem) item).getId())) >= 0);
        tapRow(services, row(services, item -> itemId.equals(((OutServiceProjectItem) item).getId())));
        return Session.next(form);
    }

    /** The position of the first row whose item matches, or -1. */
    static int row(ZrcListView list, Predicate<Object> wanted) {
        ListView rows = rows(list);
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            if (wanted.test(rows.getAdapter().getItem(i))) {
                return i;
            }
        }
        return -1;
    }

    /** Taps the row as a user does (the app ignores taps less than half a second apart). */
    static void tapRow(ZrcListView list, int position) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        ListView rows = rows(list);
        rows.performItemClick(rows.getAdapter().getView(position, null, rows), position, rows.getAdapter().getItemId(position));
        Await.until("the tap", () -> true);
    }

    /** Taps the index button of section n and answers the section's view once the list shows it. */
    static View section(Activity form, int indexGroupId, ListView list, int n) {
        RadioGroup index = form.findViewById(indexGroupId);
        Await.tap(index.getChildAt(n));
        final View[] shown = {null};
        Await.until("section " + n, () -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                if (list.getPositionForView(list.getChildAt(i)) == n) {
                    shown[0] = list.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return shown[0];
    }

    /** Picks the row with this text in the list of the popup on screen. */
    static void pick(String text) {
        Await.until("a popup list", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null
                && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Await.until("'" + text + "' in the popup", () -> position(list(popup.getContentView()), text) >= 0);
        ListView list = list(popup.getContentView());
        int at = position(list, text);
        list.performItemClick(list.getAdapter().getView(at, null, list), at, list.getItemIdAtPosition(at));
        Await.until("popup closed", () -> !popup.isShowing());
    }

    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = list(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int position(ListView list, String text) {
        Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (text.equals(text(row))) {
                return i;
            }
        }
        return -1;
    }

    private static String text(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = text(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Sets the date on the date picker on screen and confirms it. */
    static void pickDate(int year, int month, int day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.updateDate(year, month - 1, day);
        Await.tap(dialog.getButton(DatePickerDialog.BUTTON_POSITIVE));
    }

    /**
     * Holds the talk button for the given seconds and lets go. The microphone writes into the newest file of the
     * app's voice folder (the stand-in recorder writes nothing, so the voice's bytes are written here).
     */
    static void record(View talk, int seconds, byte[] voice) throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_MICROPHONE, true);
        long now = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        // the recording's file in the app's voice folder (Robolectric's recorder creates none)
        File newest;
        try {
            Field file = VoicerManager.class.getDeclaredField("mRecordFile");
            file.setAccessible(true);
            newest = (File) file.get(VoicerManager.getInstance(RuntimeEnvironment.getApplication()));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        assertNotNull("recording started", newest);
        assertEquals(new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "voice"), newest.getParentFile());
        try (FileOutputStream out = new FileOutputStream(newest)) {
            out.write(voice);
        }
        now = SystemClock.uptimeMillis();
        talk.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
