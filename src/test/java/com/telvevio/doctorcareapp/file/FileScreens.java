package com.telvevio.doctorcareapp.file;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskSignActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static com.telvevio.test.Await.rows;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The steps the file's jobs share: from the home tab's "my residents" to a resident's file, taps on list rows and
 * on the rows of a popup picker.
 */
final class FileScreens {

    private FileScreens() {
    }

    /** Home → "my residents" → the row with the name → the resident's file, loaded. */
    static TaskResidentFileActivity openFile(MainActivity main, String name) {
        Await.tap(main.findViewById(R.id.task_main_center_btn_resident_id));
        TaskSignActivity sign = Session.next(TaskSignActivity.class);
        ZrcListView list = sign.findViewById(R.id.task_sign_resident_list_id);
        Await.until("the resident " + name, () -> position(list, name) >= 0);
        tapRow(list, position(list, name));
        TaskResidentFileActivity file = Session.next(TaskResidentFileActivity.class);
        Await.until("the file's header", () -> name.equals(text(file, R.id.task_sign_resident_file_top_name)));
        return file;
    }

    static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int count(ZrcListView list) {
        ListView rows = rows(list);
        return rows.getAdapter() == null ? 0 : rows.getAdapter().getCount();
    }

    /** Taps the row as a user does (the app ignores taps less than half a second apart). */
    static void tapRow(ZrcListView list, int position) {
        tapRow(rows(list), position);
    }

    static void tapRow(AdapterView<?> rows, int position) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        View row = rows.getAdapter().getView(position, null, (ViewGroup) rows);
        rows.performItemClick(row, position, rows.getAdapter().getItemId(position));
        Await.until("the tap", () -> true);
    }

    /** Picks the row with the text in the popup picker shown last. */
    static void pick(String text) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView rows = popup.getContentView().findViewById(R.id.popup_list_view);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof Map && ((Map<?, ?>) item).containsValue(text)) {
                tapRow(rows, i);
                return;
            }
        }
        fail("no " + text + " in the picker");
    }

    private static int position(ZrcListView list, String name) {
        ListView rows = rows(list);
        for (int i = 0; rows.getAdapter() != null && i < rows.getAdapter().getCount(); i++) {
            Object item = rows.getAdapter().getItem(i);
            if (item instanceof com.telvevio.dhcontrol.model.OutPeopleInfo
                    && name.equals(((com.telvevio.dhcontrol.model.OutPeopleInfo) item).getName())) {
                return i;
            }
        }
        return -1;
    }
}
