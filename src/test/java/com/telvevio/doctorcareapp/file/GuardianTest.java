/*
 * Takes one guardian of a resident through the list, an add with failing checks, and an edit,
 * logged in as the third test account. The helper next() polls for the intent the last tap
 * started, checks its target class, and builds that screen by hand, so each screen is a separate
 * controller. The list screen's controller is kept so it can be paused and resumed, which is when
 * the test expects added or changed guardians to show. type() and rightText() reach the text
 * inside the app's labelled row views, and names() and phones() collect fields from the list's
 * adapter items.
 */
package com.telvevio.doctorcareapp.file;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutGuardianInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordPguardianActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentPguardianAddActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentPguardianEditActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.telvevio.doctorcareapp.file.FileScreens.count;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 35: a resident's guardians — the list from the file, a new guardian (its phone checked unique, its ID card
 * not another guardian's), then opened and changed.
 */
@RunWith(RobolectricTestRunner.class)
public class GuardianTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000003");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    @Test
    public void addAGuardianThenChangeIt() {
        TaskResidentFileActivity file = FileScreens.openFile(main, "钱玉珍");
        Await.tap(file.findViewById(R.id.task_resident_file_pguardian_tv_id));
        ActivityController<TaskRecordPguardianActivity> listScreen = next(TaskRecordPguardianActivity.class);
        ZrcListView list = listScreen.get().findViewById(R.id.task_record_pguardian_list_id);
        // Waits for the known guardian's name, then checks there is exactly one, so the later
        // count of 2 means a single guardian was added.
        Await.until("the guardians", () -> names(list).contains("钱小明"));
        assertEquals(1, count(list));

        Await.tap(listScreen.get().findViewById(R.id.toolbar_do_title));
        ActivityController<TaskResidentPguardianAddActivity> addScreen = next(TaskResidentPguardianAddActivity.class);
        TaskResidentPguardianAddActivity add = addScreen.get();

        // nothing filled in: the name is asked for first
        Await.tap(add.findViewById(R.id.pguardian_manage_submit_btn));
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        Await.tap(add.findViewById(R.id.pguardian_manage_relationship_tv_id));
        FileScreens.pick("配偶");
        type(add, R.id.pguardian_manage_name_tv_id, "孙立平");
        Await.tap(add.findViewById(R.id.pguardian_manage_address_now_tv_id));
        Dialog city = ShadowDialog.getLatestDialog();
        // The city dialog is confirmed without choosing, so its first selection is kept. The edit
        // screen later shows it as 北京市市辖区东城区.
        Await.tap(city.findViewById(R.id.chose_business_dialog_confirm_id));
        ((EditText) add.findViewById(R.id.pguardian_manage_address_detail_et_id)).setText("幸福社区8号");

        // the other guardian's ID card is refused
        type(add, R.id.pguardian_manage_phone_tv_id, "13900000202");
        // This ID card already belongs to another guardian. The add is refused with that message
        // and the screen stays open.
        type(add, R.id.pguardian_manage_card_number_tv_id, "110105195001013010");
        Await.tap(add.findViewById(R.id.pguardian_manage_submit_btn));
        Await.until("the card check", () -> add.getString(R.string.workspace_item_pguardian_edit_wrong_re_other)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());

        // so is the phone of the guardian already there, and Submit can be tapped again
        type(add, R.id.pguardian_manage_phone_tv_id, "13900000201");
        Await.tap(add.findViewById(R.id.pguardian_manage_submit_btn));
        Await.until("the phone check", () -> "该手机号已被其他人使用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(add.isFinishing());
        // The button must be enabled again after a refused submit, or the corrected form could not
        // be sent.
        assertTrue(add.findViewById(R.id.pguardian_manage_submit_btn).isEnabled());

        type(add, R.id.pguardian_manage_phone_tv_id, "13900000202");
        // Clearing the ID card lets the add pass, since the only card tried so far belongs to
        // someone else.
        type(add, R.id.pguardian_manage_card_number_tv_id, "");
        Await.tap(add.findViewById(R.id.pguardian_manage_submit_btn));
        Await.until("the guardian added", add::isFinishing);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // back on the list, the new guardian is there with the relationship's name; open it and change the phone
        listScreen.pause().resume();
        Await.until("the new guardian", () -> names(list).contains("孙立平"));
        int row = names(list).indexOf("孙立平");
        // The relationship picked on the add screen comes back as the "contact" value of the row's
        // map.
        assertEquals("配偶", ((OutGuardianInfo) Await.rows(list).getAdapter().getItem(row)).getMapValue().get("contact"));
        FileScreens.tapRow(list, row);
        TaskResidentPguardianEditActivity edit = next(TaskResidentPguardianEditActivity.class).get();
        Await.until("the guardian's details", () -> "孙立平".equals(rightText(edit, R.id.pguardian_manage_name_tv_id)));
        assertEquals("13900000202", rightText(edit, R.id.pguardian_manage_phone_tv_id));
        assertEquals("北京市市辖区东城区", rightText(edit, R.id.pguardian_manage_address_now_tv_id));

        Await.tap(edit.findViewById(R.id.pguardian_manage_submit_btn));
        // Submitting an unchanged form is refused with a toast, and the screen stays open.
        assertEquals(edit.getString(R.string.workspace_item_person_edit_without_change), ShadowToast.getTextOfLatestToast());
        type(edit, R.id.pguardian_manage_phone_tv_id, "13900000203");
        Await.tap(edit.findViewById(R.id.pguardian_manage_submit_btn));
        Await.until("the guardian changed", edit::isFinishing);
        assertEquals(edit.getString(R.string.pguardian_edit_change_phone_success), ShadowToast.getTextOfLatestToast());

        listScreen.pause().resume();
        Await.until("the changed phone", () -> phones(list).contains("13900000203"));
        assertEquals(2, count(list));
    }

    /**
     * The Intent array holds the polled value, because a lambda can only capture effectively final
     * locals. getNextStartedActivity takes each intent off the queue as it reads it, so intents
     * with no component are dropped while polling. The first explicit intent must target the
     * requested class, or the assertion fails. setup() drives the new screen through creation to
     * resumed and visible.
     */
    private static <T extends Activity> ActivityController<T> next(Class<T> type) {
        final Intent[] next = {null};
        Await.until(type.getSimpleName(), () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup();
    }

    /**
     * Each field is a composite row; its editable text is the child with
     * column_info_edit_view_right_name_id.
     */
    private static void type(Activity screen, int field, String text) {
        ((EditText) screen.findViewById(field).findViewById(R.id.column_info_edit_view_right_name_id)).setText(text);
    }

    private static String rightText(Activity screen, int field) {
        // Reads the same child as a TextView, which an EditText also is, so read-only rows on the
        // edit screen work too.
        return ((android.widget.TextView) screen.findViewById(field).findViewById(R.id.column_info_edit_view_right_name_id))
                .getText().toString();
    }

    private static List<String> names(ZrcListView list) {
        List<String> names = new ArrayList<>();
        // Calls count() on every pass, so the loop bounds follow the adapter as it is when each
        // item is read.
        for (int i = 0; i < count(list); i++) {
            names.add(((OutGuardianInfo) Await.rows(list).getAdapter().getItem(i)).getName());
        }
        return names;
    }

    private static List<String> phones(ZrcListView list) {
        List<String> phones = new ArrayList<>();
        for (int i = 0; i < count(list); i++) {
            // Reads the phone of each adapter item; used to see the changed phone after the edit.
            phones.add(((OutGuardianInfo) Await.rows(list).getAdapter().getItem(i)).getPhone());
        }
        return phones;
    }
}
