/*
 * Drives the hospital registration flow against a local backend, with a new server and login for
 * each test and the session reset after it. A booking runs from the home tab through the hospital
 * list, a district, a department, a doctor, a day and a time period, then to the info screen.
 * There a patient is chosen on a separate screen whose result is fed back by hand, and a
 * return-visit group is chosen from a popup. The private step methods share this path:
 * openHospitals and departmentsOf reach a department list, choosePatient returns a resident, and
 * bookAgain repeats a full booking so the detail screen has a registration it can cancel.
 */
package com.telvevio.doctorcareapp.record;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutGuaHaoAppointment;
import com.telvevio.dhcontrol.model.OutGuaHaoHospitalDepartment;
import com.telvevio.dhcontrol.model.OutGuaHaoSchedule;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.common.ColumnInfoTaskBaseTextView;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.AppointInfoActivity;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.AppointKnowActivity;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.AppointRecordActivity;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.AppointRecordDetailActivity;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.AppointResultErrorActivity;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.AppointResultSuccessActivity;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.DepartmentActivity;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.DoctorChooseActivity;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.HospitalActivity;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.HospitalDetailActivity;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.HospitalDistrictActivity;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.PatChooseActivity;
import com.telvevio.doctorcareapp.view.workspace.task.appoint.TimeChooseActivity;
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

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 66-68: booking a hospital registration from the home screen, a hospital's details and its dial
 * intent, my registrations and cancelling one; the registration detail and failure screens started by
 * intent.
 */
@RunWith(RobolectricTestRunner.class)
public class AppointJobsTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    @Test
    public void bookARegistrationThroughDistrictDepartmentDoctorTimeAndPatient() {
        // Hospital row 0 has districts; passing its name makes departmentsOf check it as the
        // department screen's title.
        ListView departments = departmentsOf(openHospitals(), 0, "东湖区人民医院");
        // the district 本部院区 has 心血管内科 with free time and 皮肤科 without schedules
        assertEquals(2, departments.getAdapter().getCount());
        // A hasRes of 0 marks the department without schedules; it is tapped before row 0, and the
        // doctor screen taken below is expected from the department with free time.
        assertEquals(0, ((OutGuaHaoHospitalDepartment) departments.getAdapter().getItem(1)).getHasRes().intValue());
        Await.tapRow(departments, 1);
        Await.tapRow(departments, 0);

        DoctorChooseActivity doctors = Session.next(DoctorChooseActivity.class);
        ListView schedules = doctors.findViewById(R.id.medical_department_list_id);
        // The list is hidden while it loads, so both visibility and the number of laid-out rows
        // are waited for.
        Await.until("doctors", () -> schedules.getVisibility() == View.VISIBLE && schedules.getChildCount() == 2);
        // one row a doctor: 李明 and 赵丽, both with free time
        assertEquals("李明", ((OutGuaHaoSchedule) schedules.getAdapter().getItem(0)).getDocName());
        assertEquals("赵丽", ((OutGuaHaoSchedule) schedules.getAdapter().getItem(1)).getDocName());
        // by day: in eight days only 赵丽 works, and her time is booked
        Await.tap(doctors.getWindow().getDecorView().findViewWithTag(LocalDate.now().plusDays(8).toString()));
        Await.until("one day", () -> schedules.getVisibility() == View.VISIBLE && schedules.getAdapter().getCount() == 1);
        // A fully booked schedule shows its action as disabled text, so it cannot lead to the time
        // screen.
        TextView full = schedules.getChildAt(0).findViewById(R.id.doctor_action_tv_id);
        assertEquals("约满", full.getText().toString());
        assertFalse(full.isEnabled());
        // all doctors again, then 李明
        Await.tap(doctors.findViewById(R.id.toolbar_do_title));
        Await.until("all doctors", () -> schedules.getVisibility() == View.VISIBLE && schedules.getAdapter().getCount() == 2);
        Await.tap(schedules.getChildAt(0).findViewById(R.id.doctor_action_tv_id));

        TimeChooseActivity times = Session.next(TimeChooseActivity.class);
        ListView days = times.findViewById(R.id.medical_department_list_id);
        Await.until("schedule", () -> days.getChildCount() == 2);
        // Tapping the day row expands its time periods; the period button is tapped only after
        // that layout turns visible.
        Await.tap(days.getChildAt(0).findViewById(R.id.doctor_time_rl_id));
        Await.until("time periods", () -> days.getChildAt(0).findViewById(R.id.doctor_time_ll_id).getVisibility() == View.VISIBLE);
        Await.tap(days.getChildAt(0).findViewById(R.id.doctor_time_tb_btn_id));

        AppointInfoActivity info = Session.next(AppointInfoActivity.class);
        assertEquals("东湖区人民医院", text(info, R.id.medical_info_hospital_tv_id));
        assertEquals("心血管内科", text(info, R.id.medical_info_department_tv_id));
        assertEquals("专家门诊", text(info, R.id.medical_info_type_tv_id));
        // The fee is plain text with no unit; the time ends with the morning period tapped on the
        // time screen.
        assertEquals("15", text(info, R.id.medical_info_reg_fee_tv_id));
        assertTrue(text(info, R.id.medical_info_time_tv_id).endsWith("上午08:00-08:30"));
        // no patient yet
        Await.tap(info.findViewById(R.id.medical_info_reg_confirm_btn_id));
        assertEquals("请先选择就诊人", ShadowToast.getTextOfLatestToast());
        // the notes page
        Await.tap(info.findViewById(R.id.toolbar_do_title));
        Session.next(AppointKnowActivity.class);
        // the patient, from the team's residents
        Intent infoIntent = info.getIntent();
        choosePatient(info, "2001");
        assertEquals("王建华", ((ColumnInfoTaskBaseTextView) info.findViewById(R.id.medical_info_reg_pat_name_tv_id)).getRightName());
        // a return visit, from the schedule's patient groups
        ColumnInfoTaskBaseTextView returnFlag = info.findViewById(R.id.medical_info_reg_return_flag_tv_id);
        // The return-visit field is visible because the chosen schedule has patient groups; its
        // popup lists two.
        assertEquals(View.VISIBLE, returnFlag.getVisibility());
        Await.tap(returnFlag);
        PopupWindow groups = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView groupList = groups.getContentView().findViewById(R.id.popup_list_view);
        assertEquals(2, groupList.getAdapter().getCount());
        // Clicking position 1 picks the second group: its name becomes the field's right text and
        // its code is stored in the view's tag.
        groupList.performItemClick(null, 1, 1);
        assertEquals("复诊", returnFlag.getRightName());
        assertEquals("1", returnFlag.getTag());
        Await.tap(info.findViewById(R.id.medical_info_reg_confirm_btn_id));

        AppointResultSuccessActivity success = Session.next(AppointResultSuccessActivity.class);
        // The info screen finishes when the success screen starts, so going back does not return
        // to a booking form that has been used.
        assertTrue(info.isFinishing());
        assertEquals("1", text(success, R.id.medical_result_success_no_tv));
        assertTrue(text(success, R.id.medical_result_success_code_tv).startsWith("T"));
        assertTrue(text(success, R.id.medical_result_success_message_tv).contains("08:00-08:30"));

        // the same time period again: the server has it booked
        AppointInfoActivity again = Robolectric.buildActivity(AppointInfoActivity.class, infoIntent).setup().get();
        choosePatient(again, "2003");
        Await.tap(again.findViewById(R.id.medical_info_reg_confirm_btn_id));
        Await.until("refused", () -> "挂号失败903".equals(ShadowToast.getTextOfLatestToast()));

        // the success page leads to my registrations, where the new one comes first
        Await.tap(success.findViewById(R.id.toolbar_do_title));
        AppointRecordActivity records = Session.next(AppointRecordActivity.class);
        ListView list = MedicalRecordJobsTest.rows(records.findViewById(R.id.medical_hospital_list_id));
        // Three rows: the two registrations already on the server plus the new one, which comes
        // first.
        Await.until("my registrations", () -> list.getAdapter().getCount() == 3);
        OutGuaHaoAppointment made = (OutGuaHaoAppointment) list.getAdapter().getItem(0);
        assertEquals("王建华", made.getPatName());
        assertEquals("李明", made.getDocName());
        // The booked period belongs to today's schedule, so the registration's schedule date is
        // today.
        assertEquals(LocalDate.now().toString(), made.getSchDate());
    }

    @Test
    public void aHospitalsDetailsAndTheDialIntent() {
        HospitalActivity hospitals = openHospitals();
        ListView list = MedicalRecordJobsTest.rows(hospitals.findViewById(R.id.medical_hospital_list_id));
        // 东湖区中医院 has no districts: its departments come straight away; its number 120 is too short to dial
        ListView departments = departmentsOf(hospitals, 1, null);
        assertEquals("针灸推拿科", ((OutGuaHaoHospitalDepartment) departments.getAdapter().getItem(0)).getDeptName());
        // The department list's context is its activity, which gives access to the department
        // screen's toolbar action.
        DepartmentActivity department = (DepartmentActivity) departments.getContext();
        Await.tap(department.findViewById(R.id.toolbar_do_title));
        HospitalDetailActivity detail = Session.next(HospitalDetailActivity.class);
        assertEquals("中医", text(detail, R.id.hospital_status_tv_id));
        assertEquals(View.GONE, detail.findViewById(R.id.hospital_detail_phone_iv_id).getVisibility());

        // 东湖区人民医院 (through its district): the dial button starts the dialer with its number
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:0571-88001234"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new android.content.pm.ActivityInfo();
        dialer.activityInfo.packageName = "com.android.dialer";
        dialer.activityInfo.name = "com.android.dialer.DialtactsActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        department = (DepartmentActivity) departmentsOf(hospitals, 0, "东湖区人民医院").getContext();
        Await.tap(department.findViewById(R.id.toolbar_do_title));
        detail = Session.next(HospitalDetailActivity.class);
        assertEquals("东湖区人民医院", text(detail, R.id.hospital_title_tv_id));
        assertEquals("地址  东湖区人民路88号", text(detail, R.id.hospital_detail_address_tv_id));
        Await.tap(detail.findViewById(R.id.hospital_detail_phone_iv_id));
        // The shadow application records the started intent; no dialer activity is actually run.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:0571-88001234", started.getDataString());
        // The hospital list still holds both hospitals after the two trips into it.
        assertEquals(2, list.getAdapter().getCount());
    }

    @Test
    public void myRegistrationsCancelOneAndTheDetailAndFailureScreens() {
        // Tab 3 is the personal centre; its option view exists only once that page has been built,
        // hence the wait.
        main.clickTabIndex(3);
        Await.until("me", () -> main.findViewById(R.id.person_center_option_my_medical) != null);
        Await.tap(main.findViewById(R.id.person_center_option_my_medical));
        AppointRecordActivity records = Session.next(AppointRecordActivity.class);
        ListView list = MedicalRecordJobsTest.rows(records.findViewById(R.id.medical_hospital_list_id));
        Await.until("my registrations", () -> list.getChildCount() == 2);
        // the booked one (newest) can be cancelled, the visited one cannot
        OutGuaHaoAppointment booked = (OutGuaHaoAppointment) list.getAdapter().getItem(0);
        // Book status 1 is a booked registration, the kind that shows the cancel bar; 3 is
        // cancelled, as checked below.
        assertEquals(1, booked.getBookStatus().intValue());
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.medical_record_item_btttom_rl_id).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.medical_record_item_btttom_rl_id).getVisibility());
        Await.tap(list.getChildAt(0).findViewById(R.id.doctor_action_tv_id));
        // The cancel button only opens a confirmation dialog; nothing is sent until its confirming
        // button is tapped.
        confirm();
        // The item held by the adapter is updated in place, so its status shows the change without
        // a reload.
        Await.until("cancelled", () -> booked.getBookStatus() == 3);
        assertEquals(getString(R.string.dialog_cancel_appointment_success), ShadowToast.getTextOfLatestToast());
        Await.until("row redrawn", () -> list.getChildAt(0).findViewById(R.id.medical_record_item_btttom_rl_id).getVisibility() == View.GONE);

        // the list read again from the server keeps it cancelled
        AppointRecordActivity again = Robolectric.buildActivity(AppointRecordActivity.class).setup().get();
        ListView reread = MedicalRecordJobsTest.rows(again.findViewById(R.id.medical_hospital_list_id));
        Await.until("list again", () -> reread.getAdapter().getCount() == 2);
        assertEquals(3, ((OutGuaHaoAppointment) reread.getAdapter().getItem(0)).getBookStatus().intValue());

        // the detail screen, started by intent with a booked registration: cancel works once
        AppointRecordDetailActivity detail = detailOf(bookAgain());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.appoint_record_detail_action_rl_id).getVisibility());
        assertEquals("王建华", text(detail, R.id.appoint_record_detail_pat_name_tv_id));
        Await.tap(detail.findViewById(R.id.appoint_record_detail_action_tv_id));
        confirm();
        Await.until("detail cancelled", () -> detail.findViewById(R.id.appoint_record_detail_action_rl_id).getVisibility() == View.GONE);
        assertEquals(getString(R.string.dialog_cancel_appointment_success), ShadowToast.getTextOfLatestToast());
        // a registration cancelled already is refused by the server
        AppointRecordDetailActivity stale = detailOf((OutGuaHaoAppointment) reread.getAdapter().getItem(0));
        stale.findViewById(R.id.appoint_record_detail_action_rl_id).setVisibility(View.VISIBLE);
        Await.tap(stale.findViewById(R.id.appoint_record_detail_action_tv_id));
        confirm();
        Await.until("refused", () -> getString(R.string.dialog_cancel_appointment_error).equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the action stays visible, unlike after the successful cancel above.
        assertEquals(View.VISIBLE, stale.findViewById(R.id.appoint_record_detail_action_rl_id).getVisibility());

        // the failure screen shows when started
        AppointResultErrorActivity error = Robolectric.buildActivity(AppointResultErrorActivity.class).setup().get();
        assertEquals(getString(R.string.medical_result), text(error, R.id.toolbar_title));
        assertEquals("预约失败，请重新预约", text(error, R.id.medical_result_error_tip_tv));
        assertFalse(error.isFinishing());
    }

    // ------------------------------------------------------------------ steps

    /** Home → the registration button → the hospital list, loaded. */
    private HospitalActivity openHospitals() {
        main.clickTabIndex(0);
        Await.tap(main.findViewById(R.id.task_main_center_btn_need_to_renew_id));
        HospitalActivity hospitals = Session.next(HospitalActivity.class);
        ListView list = MedicalRecordJobsTest.rows(hospitals.findViewById(R.id.medical_hospital_list_id));
        Await.until("hospitals", () -> list.getChildCount() == 2);
        return hospitals;
    }

    /** Taps the hospital; with districts (districtOf given) the first district; answers the departments list, loaded. */
    private ListView departmentsOf(HospitalActivity hospitals, int row, String districtOf) {
        ListView list = MedicalRecordJobsTest.rows(hospitals.findViewById(R.id.medical_hospital_list_id));
        // Waits for the hospital list to accept taps before a row is chosen.
        Await.until("list enabled", list::isEnabled);
        Await.tapRow(list, row);
        if (districtOf != null) {
            HospitalDistrictActivity districts = Session.next(HospitalDistrictActivity.class);
            ListView branches = districts.findViewById(R.id.medical_department_list_id);
            // Districts load from the server; the first of the two is taken.
            Await.until("districts", () -> branches.getChildCount() == 2);
            Await.tapRow(branches, 0);
        }
        DepartmentActivity department = Session.next(DepartmentActivity.class);
        ListView departments = department.findViewById(R.id.medical_department_list_id);
        Await.until("departments", () -> departments.getChildCount() > 0);
        if (districtOf != null) {
            assertEquals(districtOf, text(department, R.id.toolbar_title));
        }
        return departments;
    }

    /** The patient picker: the resident's row is returned to the info screen. */
    private static void choosePatient(AppointInfoActivity info, String peopleId) {
        Await.tap(info.findViewById(R.id.medical_info_reg_pat_name_tv_id));
        PatChooseActivity patients = Session.next(PatChooseActivity.class);
        ListView list = MedicalRecordJobsTest.rows(patients.findViewById(R.id.task_to_file_list_id));
        Await.until("residents", () -> list.getChildCount() > 0);
        // The loop does not break, so if an id were repeated the last matching row would be used;
        // -1 remains when no resident matches.
        int row = -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (peopleId.equals(((OutPeopleInfo) list.getAdapter().getItem(i)).getId())) {
                row = i;
            }
        }
        // The row is scrolled into view first, so tapRow finds a laid-out child for it.
        list.setSelection(row);
        Await.until("row shown", () -> true);
        Await.tapRow(list, row);
        assertTrue(patients.isFinishing());
        // The picker's result intent is handed to the info screen by hand through receiveResult,
        // as onActivityResult would receive it.
        shadowOf(info).receiveResult(patients.getIntent(), Activity.RESULT_OK, shadowOf(patients).getResultIntent());
    }

    /** Books 李明's next free time for 王建华 through the server, as the booking job does; answers the new registration. */
    private OutGuaHaoAppointment bookAgain() {
        ListView departments = departmentsOf(openHospitals(), 0, "东湖区人民医院");
        Await.tapRow(departments, 0);
        DoctorChooseActivity doctors = Session.next(DoctorChooseActivity.class);
        ListView schedules = doctors.findViewById(R.id.medical_department_list_id);
        Await.until("doctors", () -> schedules.getVisibility() == View.VISIBLE && schedules.getChildCount() == 2);
        Await.tap(schedules.getChildAt(0).findViewById(R.id.doctor_action_tv_id));
        TimeChooseActivity times = Session.next(TimeChooseActivity.class);
        ListView days = times.findViewById(R.id.medical_department_list_id);
        Await.until("schedule", () -> days.getChildCount() == 2);
        // The second day row is expanded and its period booked, unlike the first day, which the
        // booking test uses.
        Await.tap(days.getChildAt(1).findViewById(R.id.doctor_time_rl_id));
        Await.until("time periods", () -> days.getChildAt(1).findViewById(R.id.doctor_time_ll_id).getVisibility() == View.VISIBLE);
        Await.tap(days.getChildAt(1).findViewById(R.id.doctor_time_tb_btn_id));
        AppointInfoActivity info = Session.next(AppointInfoActivity.class);
        choosePatient(info, "2001");
        Await.tap(info.findViewById(R.id.medical_info_reg_confirm_btn_id));
        AppointResultSuccessActivity success = Session.next(AppointResultSuccessActivity.class);
        Await.tap(success.findViewById(R.id.toolbar_do_title));
        AppointRecordActivity records = Session.next(AppointRecordActivity.class);
        ListView list = MedicalRecordJobsTest.rows(records.findViewById(R.id.medical_hospital_list_id));
        // After the booking the list holds three rows, the two already there and the new one at
        // row 0, which is returned.
        Await.until("my registrations", () -> list.getAdapter().getCount() == 3);
        return (OutGuaHaoAppointment) list.getAdapter().getItem(0);
    }

    /**
     * Builds the detail screen directly from an intent carrying the registration under
     * out_appoint_record_info_key, without passing through the record list.
     */
    private static AppointRecordDetailActivity detailOf(OutGuaHaoAppointment appointment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppointRecordDetailActivity.class);
        intent.putExtra("out_appoint_record_info_key", appointment);
        return Robolectric.buildActivity(AppointRecordDetailActivity.class, intent).setup().get();
    }

    /** The confirm button of the "cancel the registration?" dialog (its negative button). */
    private static void confirm() {
        // The dialog must already be showing, which proves the preceding tap opened it.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        Await.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads string resources from the application, so assertions compare against the same text the
     * screens show.
     */
    private static String getString(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
