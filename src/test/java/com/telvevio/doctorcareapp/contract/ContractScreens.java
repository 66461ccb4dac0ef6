/*
 * Drives the app's screens for the contract tests under Robolectric and reads back what the app
 * stored. openPackages chains the taps from the home screen to a resident's package list. It uses
 * Session.next for the screens in between and next for the last one, so the caller gets a
 * controller it can pause and resume. next, photograph and the tests built on them read
 * Robolectric's queue of started intents, and each read takes the intent off that queue, so each
 * screen's intent is read once and in start order. The row helpers build rows through the adapter
 * instead of finding them on screen, and stored reaches the server's private store by reflection.
 */
package com.telvevio.doctorcareapp.contract;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.utils.StaticMethod;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.ServicePackageActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.SignProtocolActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskSignActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.signature.SignatureView;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import static com.telvevio.test.Await.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the contract jobs share: from the home tab's "my residents" to a resident's signed packages, taps on
 * list rows and popup pickers, a finger signing on the signature pad.
 */
final class ContractScreens {

    private ContractScreens() {
    }

    /** Home → "my residents" → the resident's row → file → "package": the resident's signed packages, loaded. */
    static ActivityController<ServicePackageActivity> openPackages(MainActivity main, String name) {
        Await.tap(main.findViewById(R.id.task_main_center_btn_resident_id));
        TaskSignActivity sign = Session.next(TaskSignActivity.class);
        ZrcListView residents = sign.findViewById(R.id.task_sign_resident_list_id);
        // The resident list fills only after a load, so the wait polls position until the named
        // row exists; the index is then looked up again for the tap.
        Await.until("the resident " + name, () -> position(residents, name) >= 0);
        tapRow(rows(residents), position(residents, name));
        TaskResidentFileActivity file = Session.next(TaskResidentFileActivity.class);
        Await.tap(file.findViewById(R.id.task_resident_file_service_package_tv_id));
        // The last screen is built by next, not taken from Session, so the caller gets its
        // ActivityController; SignPackagesTest pauses and resumes it to come back to the list.
        return next(ServicePackageActivity.class);
    }

    /** The screen the app started next, built as Android builds it; its controller drives its later life. */
    static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // A one-element array lets the lambda keep the intent it found, since a lambda can only
        // read effectively final locals.
        final Intent[] next = {null};
        // getNextStartedActivity removes the intent it returns, so the first intent found is kept
        // here and no later call sees it.
        Await.until(type.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Fails at once if the app started some other screen first, naming both classes.
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        // setup() takes the screen through create, start, resume and visible with the intent the
        // app sent, so its extras reach it.
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    /**
     * Zero while the list has no adapter yet, so callers can poll before the first load;
     * count(list) == 1 waits through both a missing adapter and an empty list.
     */
    static int count(ZrcListView list) {
        ListView rows = rows(list);
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getCount();
    }

    /** The row as the list shows it now (built by its adapter). */
    static View row(ZrcListView list, int position) {
        ListView rows = rows(list);
        // A null convertView makes the adapter build a new view on each call, so the result is a
        // snapshot; after a tap changes the data, call row again to see it.
        return rows.getAdapter().getView(position, null, rows);
    }

    /**
     * Clicks the way a user would: the adapter builds the row view, and performItemClick hands it,
     * the position and the adapter's item id to the list's item click listener.
     */
    static void tapRow(AdapterView<?> rows, int position) {
        try {
            // Sleeps 510 ms of real time on the test thread before every click, so each tapRow and
            // each pick costs at least that long.
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        // The cast always holds, since AdapterView extends ViewGroup.
        View row = rows.getAdapter().getView(position, null, (ViewGroup) rows);
        rows.performItemClick(row, position, rows.getAdapter().getItemId(position));
        // The condition is true at once, so this call counts only for what Await.until does around
        // its check.
        Await.until("the tap", () -> true);
    }

    /** Picks the row with the text in the popup picker shown last. */
    static void pick(String text) {
        // Only the latest popup recorded is searched, so pick must come right after the tap that
        // opens the picker; a popup opened later replaces it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = popup.getContentView().findViewById(R.id.popup_list_view);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            // && binds before ||, so a row matches when it is a Map holding the text among its
            // values, or when the item itself equals the text, as a plain String row does.
            if (item instanceof Map && ((Map<?, ?>) item).containsValue(text) || text.equals(item)) {
                tapRow(rows, i);
                return;
            }
        }
        // Failing here names the missing text, instead of letting a later step fail on the wrong
        // state.
        fail("no " + text + " in the picker");
    }

    static String text(View view) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    /** A finger writes a stroke across the pad. */
    static void sign(SignatureView pad) {
        // All events share the down time t; the moves come every 16 ms, up to t + 160, and the up
        // follows at t + 200.
        long t = android.os.SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 30, 0));
        for (int i = 1; i <= 10; i++) {
            // x steps by 15 from 35 to 170 while y cycles with i % 3 through 42, 54 and 30; at i =
            // 10 the point is (170, 42), where the up event lands.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, 20 + i * 15, 30 + (i % 3) * 12, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 170, 42, 0));
        Await.until("the stroke", () -> true);
    }

    /** "upload" opens the camera, which writes a photo of the given width (4:3) where the app asked it to. */
    static void photograph(SignProtocolActivity protocol, int width) throws Exception {
        Await.tap(protocol.findViewById(R.id.sign_protocol_re_upload_btn));
        Intent camera = shadowOf(protocol).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The photo is written to the file behind the app's temp URI for protocol.jpg, so the app
        // finds it at that path after the result.
        File photo = new File(StaticMethod.getUriFromTempPath("telvevio", "protocol.jpg", false).getPath());
        // The height is width * 3 / 4 in integer arithmetic: 640 gives 480, and 641 gives 480 too.
        ImageIO.write(new BufferedImage(width, width * 3 / 4, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // The result carries no data intent, so the app has to read the photo from the file, not
        // from the result.
        shadowOf(protocol).receiveResult(camera, Activity.RESULT_OK, null);
        // Waiting for the submit button to turn on keeps the caller from submitting before the app
        // has taken in the photo.
        Await.until("the photo", () -> protocol.findViewById(R.id.sign_protocol_re_submit_btn).isEnabled());
    }

    /** The rows the backend stand-in holds in the collection: what the app stored where no screen shows it. */
    @SuppressWarnings("unchecked")
    static List<JSONObject> stored(BackendServer server, String collection) throws Exception {
        // Reads the private field store and calls the private list(String) on it; renaming either
        // one throws NoSuchFieldException or NoSuchMethodException here.
        Field field = BackendServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Object store = field.get(server);
        // getDeclaredMethod looks only at the store's own runtime class, not at its superclasses.
        Method list = store.getClass().getDeclaredMethod("list", String.class);
        list.setAccessible(true);
        // The cast is unchecked: a row of another type would fail only where it is read as a
        // JSONObject.
        return (List<JSONObject>) list.invoke(store, collection);
    }

    /**
     * Linear scan on the string field id that returns the first match, or null when no row has
     * that id, so callers test for null instead of catching.
     */
    static JSONObject stored(BackendServer server, String collection, String id) throws Exception {
        for (JSONObject row : stored(server, collection)) {
            if (id.equals(row.getString("id"))) {
                return row;
            }
        }
        return null;
    }

    /**
     * Index of the first row whose item is an OutPeopleInfo with exactly this name, or -1 while
     * the adapter is missing or holds no such resident; the wait in openPackages polls on this.
     */
    private static int position(ZrcListView list, String name) {
        ListView rows = rows(list);
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof OutPeopleInfo && name.equals(((OutPeopleInfo) item).getName())) {
                return i;
            }
        }
        return -1;
    }
}
