/*
 * Covers the two choices behind the resident file's health-file button for a doctor on a project
 * team, against a local backend. The first test edits the stored health file, checks that a save
 * with no change is refused, saves one change, and reopens the edit screen from the same intent to
 * read the change back. The second fills the hypertension, diabetes and elderly questionnaires on
 * their fragments of the project screen, then reopens that screen to confirm all three were
 * stored. The helpers find a fragment by type, read the latest alert message, detect the picker
 * popup, and read a compound field's value.
 */
package com.telvevio.doctorcareapp.file;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskProjectActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskProjectGxyFragment;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskProjectOldFragment;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskProjectTnbFragment;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordEditActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 32 and 33 for a resident of a project team (team 13): the file's "health file" asks whether to edit the
 * health file or the project questionnaires; the edited file is saved and the project screen follows; the
 * hypertension, diabetes and elderly questionnaires are saved and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class ProjectTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Each test gets a new server on a free port and a logged-in main screen; tearDown stops
        // the server and resets the process, so no saved file carries into the next test.
        server = BackendServer.start(0);
        main = Session.login(server, "13800000003");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    @Test
    public void editTheHealthFile() {
        TaskResidentFileActivity file = FileScreens.openFile(main, "钱玉珍");
        Await.tap(file.findViewById(R.id.task_resident_file_health_file_tv_id));
        // The health-file button offers a choice; this item leads to the edit screen.
        FileScreens.pick("健康档案");
        // Peeking leaves the started intent in place for Session.next, and keeps a copy so the
        // edit screen can be rebuilt later with the same extras.
        Intent editIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        TaskRecordEditActivity edit = Session.next(TaskRecordEditActivity.class);
        // The community field gets its stored value only once the file's details arrive from the
        // server.
        Await.until("the stored file", () -> "幸福小区".equals(community(edit)));

        // nothing changed: nothing is sent
        Await.tap(edit.findViewById(R.id.toolbar_do_title));
        // A save with every field unchanged is refused at once with this toast, so no request is
        // sent.
        assertEquals("信息未修改", ShadowToast.getTextOfLatestToast());

        ((EditText) edit.findViewById(R.id.task_recode_new_base_number2_tv_id)).setText("幸福家园");
        Await.tap(edit.findViewById(R.id.toolbar_do_title));
        // a project team goes on to the resident's project questionnaires
        TaskProjectActivity project = Session.next(TaskProjectActivity.class);
        assertTrue(edit.isFinishing());
        assertTrue(project.findViewById(R.id.task_project_gxy_btn).isEnabled());

        // A new edit screen built from the first intent loads the file from the server again, so
        // the awaited value proves the change was stored and is not just left on screen.
        TaskRecordEditActivity again = Robolectric.buildActivity(TaskRecordEditActivity.class, editIntent).setup().get();
        Await.until("the changed file", () -> "幸福家园".equals(community(again)));
    }

    @Test
    public void fillTheProjectQuestionnaires() {
        TaskResidentFileActivity file = FileScreens.openFile(main, "钱玉珍");
        Await.tap(file.findViewById(R.id.task_resident_file_health_file_tv_id));
        // The other item of the same choice opens the project screen; its intent is kept for the
        // reopen at the end.
        FileScreens.pick("管理方案");
        Intent projectIntent = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        TaskProjectActivity project = Session.next(TaskProjectActivity.class);

        // hypertension: the pressures are filled in, but no doctor is chosen yet
        View gxy = fragment(project, TaskProjectGxyFragment.class).getView();
        ((EditText) gxy.findViewById(R.id.task_project_gxy_sign_xy_systolic_et_id)).setText("150");
        ((EditText) gxy.findViewById(R.id.task_project_gxy_sign_xy_diastolic_et_id)).setText("95");
        Await.tap(gxy.findViewById(R.id.task_project_gxy_submit_btn_id));
        // Pressures alone are not enough: the form refuses to submit while no responsible doctor
        // is chosen, and shows this in an alert dialog.
        assertEquals("请选择责任医生", message());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        Await.tap(gxy.findViewById(R.id.task_project_doctor_doctor_tv_id));
        // The doctors load asynchronously and are offered in a popup window, so the pick waits
        // until one is showing.
        Await.until("the doctors", () -> pickerShown());
        FileScreens.pick("刘护士");
        Await.tap(gxy.findViewById(R.id.task_project_doctor_manage_group_tv_id));
        FileScreens.pick("二级管理");
        Await.tap(gxy.findViewById(R.id.task_project_dangerous_level_tv_id));
        FileScreens.pick("中危");
        Await.tap(gxy.findViewById(R.id.task_project_gxy_submit_btn_id));
        // Saving goes through the server, so the confirmation dialog is awaited rather than read
        // at once.
        Await.until("the hypertension form saved", () -> "高血压管理方案已保存".equals(message()));

        // diabetes: both sugars from the number pickers, the source, the doctor and the group
        project.<RadioButton>findViewById(R.id.task_project_tnb_btn).performClick();
        View tnb = fragment(project, TaskProjectTnbFragment.class).getView();
        // Each sugar field opens a number picker that is accepted with the value it shows, so both
        // sugars get a value without typing.
        for (int field : new int[]{R.id.task_project_tnb_blood_sugar, R.id.task_project_tnb_after_blood_sugar}) {
            Await.tap(tnb.findViewById(field));
            // "确定" is the picker's negative button
            Await.tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE));
        }
        Await.tap(tnb.findViewById(R.id.task_project_tnb_from_tv_id));
        FileScreens.pick("社区筛查");
        Await.tap(tnb.findViewById(R.id.task_project_doctor_doctor_tv_id));
        Await.until("the doctors", () -> pickerShown());
        FileScreens.pick("陈晓梅");
        Await.tap(tnb.findViewById(R.id.task_project_doctor_manage_group_tv_id));
        FileScreens.pick("强化管理");
        Await.tap(tnb.findViewById(R.id.task_project_tnb_submit_btn_id));
        Await.until("the diabetes form saved", () -> "糖尿病管理方案已保存".equals(message()));

        // elderly: the doctor
        project.<RadioButton>findViewById(R.id.task_project_old_btn).performClick();
        View old = fragment(project, TaskProjectOldFragment.class).getView();
        Await.tap(old.findViewById(R.id.task_project_doctor_doctor_tv_id));
        Await.until("the doctors", () -> pickerShown());
        FileScreens.pick("陈晓梅");
        Await.tap(old.findViewById(R.id.task_project_gxy_submit_btn_id));
        Await.until("the elderly form saved", () -> "老年人管理方案已保存".equals(message()));

        // opened again, the three forms come back as saved
        TaskProjectActivity again = Robolectric.buildActivity(TaskProjectActivity.class, projectIntent).setup().get();
        View gxyAgain = fragment(again, TaskProjectGxyFragment.class).getView();
        // The first field is awaited because the saved form loads asynchronously; once it shows,
        // the other fields of the same form are read directly.
        Await.until("the saved hypertension form", () -> "刘护士".equals(right(gxyAgain, R.id.task_project_doctor_doctor_tv_id)));
        assertEquals("150", ((EditText) gxyAgain.findViewById(R.id.task_project_gxy_sign_xy_systolic_et_id)).getText().toString());
        assertEquals("二级管理", right(gxyAgain, R.id.task_project_doctor_manage_group_tv_id));
        assertEquals("中危", ((TextView) gxyAgain.findViewById(R.id.task_project_dangerous_level_tv_id)).getText().toString());
        View tnbAgain = fragment(again, TaskProjectTnbFragment.class).getView();
        Await.until("the saved diabetes form", () -> "强化管理".equals(right(tnbAgain, R.id.task_project_doctor_manage_group_tv_id)));
        assertEquals("社区筛查", right(tnbAgain, R.id.task_project_tnb_from_tv_id));
        View oldAgain = fragment(again, TaskProjectOldFragment.class).getView();
        Await.until("the saved elderly form", () -> "陈晓梅".equals(right(oldAgain, R.id.task_project_doctor_doctor_tv_id)));
    }

    /**
     * Returns the first fragment of the given type in the screen's support fragment manager; if
     * none is attached yet, the AssertionError names the missing type.
     */
    private static <T extends Fragment> T fragment(TaskProjectActivity project, Class<T> type) {
        for (Fragment fragment : project.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The file's community field once its details are shown (the list is filled when they arrive), else null. */
    private static String community(TaskRecordEditActivity edit) {
        EditText field = edit.findViewById(R.id.task_recode_new_base_number2_tv_id);
        return field == null ? null : field.getText().toString();
    }

    /**
     * Reads the message of the most recent alert dialog, or null when none has been shown; a
     * dialog without a message reads as the string "null".
     */
    private static String message() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        return dialog == null ? null : String.valueOf(shadowOf(dialog).getMessage());
    }

    /**
     * Pickers here appear as popup windows; true only while the latest one created is still
     * showing.
     */
    private static boolean pickerShown() {
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing();
    }

    /**
     * Project form fields are compound views; the chosen value sits in their right-hand text view,
     * so the field id is looked up first and the text view inside it second.
     */
    private static String right(View form, int field) {
        return ((TextView) form.findViewById(field).findViewById(R.id.column_info_edit_view_right_name_id)).getText().toString();
    }
}
