/*
 * Covers blood-pressure and blood-sugar readings uploaded from a resident's file, both through
 * simulated Bluetooth meters and by hand. The tests then check the monitoring screens' latest
 * values, trend lines and monthly lists, and the alert and advice that follow an out-of-range
 * reading. Each test logs in against a new backend and resets both meters' static state before and
 * after. Screens are opened in the order the app needs: the file, then the upload pages, then the
 * monitors after the file is resumed with backTo. The step methods are static, package-visible and
 * build on one another; for example, uploadPressureByHand uses openUpload, fragment and pickDate.
 */
package com.telvevio.doctorcareapp.device;

import android.Manifest;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.clj.fastble.BloodPressureMeter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMTextMessageBody;
import com.sinocare.handler.GlucoseMeter;
import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.abnormal.AbnormalActivity;
import com.telvevio.doctorcareapp.view.workspace.task.abnormal.AbnormalDetailActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.UploadBloodPressureFragment;
import com.telvevio.doctorcareapp.view.workspace.task.sign.UploadBloodSugarFragment;
import com.telvevio.doctorcareapp.view.workspace.task.sign.UploadDataActivity;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.BloodChartFragment;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.BloodDetailFragment;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.BloodPressureActivity;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.BloodPressureChartFragment;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.BloodPressureDetailFragment;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.BloodSugarActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import lecho.lib.hellocharts.view.LineChartView;

import static com.telvevio.doctorcareapp.device.DeviceScreens.openFile;
import static com.telvevio.test.Await.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 51, 52, 55 and 56: blood-pressure and blood-sugar readings uploaded from the Bluetooth meters and by hand,
 * then shown in the monitoring screens' trend charts and monthly lists, and in the alerts of job 22.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingsTest {

    private BackendServer server;
    /**
     * The home screen returned by login; every test starts its path from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // The meters keep their reading, code and clock behind static methods, so they are reset
        // here and again in tearDown to keep one test's values out of the next.
        BloodPressureMeter.reset();
        GlucoseMeter.reset();
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
        // Bluetooth is switched on and the location and phone-state permissions are granted, so
        // the connect flow can run in any test.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
    }

    @After
    public void tearDown() throws Exception {
        BloodPressureMeter.reset();
        GlucoseMeter.reset();
        server.stop();
        Session.freshProcess();
    }

    @Test
    public void uploadAPressureReadingFromTheBluetoothMeter() {
        TaskResidentFileActivity file = openFile(main, "孙志强");
        UploadDataActivity upload = openUpload(file);
        View page = fragment(upload, UploadBloodPressureFragment.class).getView();

        // Connect opens the device list. pickBluetoothDevice feeds that list a found device at the
        // simulated meter's address and returns the pick to upload.
        Await.tap(page.findViewById(R.id.btn_connect));
        DeviceScreens.pickBluetoothDevice(upload, "Yuwell BloodPressure", BloodPressureMeter.getAddress());
        Await.until("connected", () -> "已连接蓝牙设备（血压计）".equals(text(page, R.id.tv_ble_info)));

        // The meter sends systolic 152, diastolic 96 and pulse 78, which land in et_ssy, et_szy
        // and et_pulse in that order.
        BloodPressureMeter.setReading(152, 96, 78);
        Await.until("the reading", () -> "152".equals(text(page, R.id.et_ssy)));
        assertEquals("96", text(page, R.id.et_szy));
        assertEquals("78", text(page, R.id.et_pulse));
        Await.tap(page.findViewById(R.id.btn_save));
        Await.until("saved", upload::isFinishing);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());

        // the reading is the resident's latest one now
        BloodPressureChartFragment chart = openPressureMonitor(file);
        Await.until("the latest reading", () -> "152".equals(text(chart.getView(), R.id.blood_pressure_recently_sbp)));
        assertEquals("96", text(chart.getView(), R.id.blood_pressure_recently_dbp));
    }

    @Test
    public void uploadASugarReadingFromTheSinocareMeterAfterSettingItsCodeAndClock() {
        TaskResidentFileActivity file = openFile(main, "周秀英");
        UploadDataActivity upload = openUpload(file);
        // The sugar fragment is looked up before paging to it; this works because a ViewPager
        // keeps the neighbouring page alive by default.
        Fragment fragment = fragment(upload, UploadBloodSugarFragment.class);
        ((android.support.v4.view.ViewPager) upload.findViewById(R.id.viewPager)).setCurrentItem(1);
        // setCurrentItem(1) makes the sugar page current before its view is used for taps.
        View page = fragment.getView();

        Await.tap(page.findViewById(R.id.btn_connect));
        DeviceScreens.pickBluetoothDevice(upload, "Sinocare", GlucoseMeter.getAddress());
        Await.until("connected", () -> "已连接蓝牙设备（血糖仪）".equals(text(page, R.id.tv_ble_info)));

        // the meter's menu (a long press on the connect button): the strip code and the clock
        page.findViewById(R.id.btn_connect).performLongClick();
        // The long press registers the menu. The choice itself is made by calling
        // onMenuItemSelected with a fake item that carries the entry's id.
        upload.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(R.id.set_correcting_code));
        // The strip-code prompt is the latest AlertDialog, and its custom view is the EditText.
        AlertDialog codeDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(codeDialog).getView()).setText("25");
        codeDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The test waits until the simulated meter holds code 25, not just until the dialog
        // closes.
        Await.until("the strip code", () -> GlucoseMeter.getCode() == 25);
        upload.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, new RoboMenuItem(R.id.set_time));
        // Setting the clock sends the current time. Any difference under 60000 ms (one minute) is
        // accepted, to allow for the time that passes between sending and checking.
        Await.until("the clock", () -> Math.abs(GlucoseMeter.getTime().getTime() - new Date().getTime()) < 60000);

        // The meter reports 8.6f, and the page shows it with one decimal as "8.6".
        GlucoseMeter.measure(8.6f);
        Await.until("the reading", () -> "8.6".equals(text(page, R.id.et_blood_sugar_value)));
        // A meal time must be chosen for the reading. After-meal shows up in the monitor as the
        // label asserted below.
        Await.tap(page.findViewById(R.id.rb_type_after));
        Await.tap(page.findViewById(R.id.btn_save));
        Await.until("saved", upload::isFinishing);

        BloodChartFragment chart = openSugarMonitor(file);
        Await.until("the latest reading", () -> "8.6".equals(text(chart.getView(), R.id.blood_detail_item_value2)));
        assertEquals(upload.getString(R.string.fragment_after_fast_blood_label), text(chart.getView(), R.id.blood_detail_item_value1));
    }

    @Test
    public void pressureReadingsByHandShowInTheTrendChartAndTheMonthlyList() {
        TaskResidentFileActivity file = openFile(main, "孙志强");
        // Two readings on the same day: 146/92 with pulse 88, then 128/82 with pulse 70.
        uploadPressureByHand(file, "146", "92", "88");
        uploadPressureByHand(file, "128", "82", "70");

        BloodPressureChartFragment chart = openPressureMonitor(file);
        // The summary shows 146, the higher systolic value, not the later 128. It also shows a
        // count of 2 and makes the exception marker visible.
        Await.until("the highest reading", () -> "146".equals(text(chart.getView(), R.id.blood_pressure_recently_sbp)));
        assertEquals("2", text(chart.getView(), R.id.blood_pressure_recently_number));
        assertEquals(View.VISIBLE, chart.getView().findViewById(R.id.blood_pressure_recently_sbp_exception).getVisibility());
        LineChartView trend = chart.getView().findViewById(R.id.chart_top);
        // points counts the first line only; two readings give 2.
        Await.until("the trend", () -> points(trend) == 2);

        // The monthly list is a separate fragment in the monitor activity, found by class.
        BloodPressureDetailFragment list = fragment(chart.getActivity(), BloodPressureDetailFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.fragment_blood_recycler_view);
        Await.until("this month's readings", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    }

    @Test
    public void sugarReadingsByHandShowInTheTrendChartAndTheMonthlyList() {
        TaskResidentFileActivity file = openFile(main, "周秀英");
        // One after-meal and one before-meal reading.
        uploadSugarByHand(file, "9.1", R.id.rb_type_after);
        uploadSugarByHand(file, "5.4", R.id.rb_type_before);

        BloodChartFragment chart = openSugarMonitor(file);
        // 9.1 is shown even though 5.4 was entered later, because it is the latest abnormal value.
        Await.until("the latest abnormal reading", () -> "9.1".equals(text(chart.getView(), R.id.blood_detail_item_value2)));
        LineChartView trend = chart.getView().findViewById(R.id.chart_top);
        // the before-meal and the after-meal line, one reading each
        Await.until("the trend", () -> trend.getLineChartData().getLines().size() == 4
                && trend.getLineChartData().getLines().get(2).getValues().size() == 1
                && trend.getLineChartData().getLines().get(3).getValues().size() == 1);

        BloodDetailFragment list = fragment(chart.getActivity(), BloodDetailFragment.class);
        RecyclerView rows = list.getView().findViewById(R.id.fragment_blood_recycler_view);
        Await.until("this month's readings", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
    }

    /** Job 22 on a reading by hand: out of range, it puts the resident on the alerts, marked, and goes into the advice. */
    @Test
    public void anAbnormalReadingByHandRaisesAnAlertAndGoesIntoTheAdvice() {
        // 176/108 is out of range, which is the case that raises an alert for the resident.
        uploadPressureByHand(openFile(main, "周秀英"), "176", "108", "78");

        // Resuming the home screen refreshes it before its alert entry is tapped.
        DeviceScreens.backTo(main);
        Await.tap(main.findViewById(R.id.task_main_center_btn_sign_exception_id));
        AbnormalActivity alerts = Session.next(AbnormalActivity.class);
        ListView list = rows(alerts.findViewById(R.id.task_abnormal_list_id));
        // The list may hold older alerts, so the check is only that the new resident is first.
        Await.until("the new alert first", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0
                && "周秀英".equals(((OutPeopleInfo) list.getAdapter().getItem(0)).getName()));
        DeviceScreens.tapRow(list, 0);
        AbnormalDetailActivity detail = Session.next(AbnormalDetailActivity.class);
        ListView records = rows(detail.findViewById(R.id.task_health_service_list_id));
        Await.until("the reading", () -> records.getAdapter() != null && records.getAdapter().getCount() == 1);
        // The row view is built through the adapter, and the out-of-range systolic value is
        // checked for both its text and its orange colour.
        TextView sbp = records.getAdapter().getView(0, null, records).findViewById(R.id.content_ipoct_result_list_item_result);
        assertEquals("176mmHg", sbp.getText().toString());
        assertEquals(ContextCompat.getColor(detail, R.color.colorOrange), sbp.getCurrentTextColor());

        // The steps mark the alert processed, choose to write advice and enter the text before
        // submitting.
        Await.tap(detail.findViewById(R.id.abnormal_tag_processed_disease_cb));
        ((RadioButton) detail.findViewById(R.id.abnormal_suggestion_formulate)).setChecked(true);
        ((EditText) detail.findViewById(R.id.abnormal_suggestion_et)).setText("请复测血压。");
        Await.tap(detail.findViewById(R.id.abnormal_suggestion_submit_btn));
        // The advice is sent as a chat message to the resident's conversation, so the test waits
        // until that conversation has a last message.
        Await.until("the advice sent", () -> {
            EMConversation chat = EMClient.getInstance().chatManager().getConversation("hx_people_2004",
                    EMConversation.EMConversationType.Chat, false);
            return chat != null && chat.getLastMessage() != null;
        });
        String text = ((EMTextMessageBody) EMClient.getInstance().chatManager().getConversation("hx_people_2004",
                EMConversation.EMConversationType.Chat, false).getLastMessage().getBody()).getMessage();
        // Substring check with exact spacing and newlines; the status after the pulse is empty.
        assertTrue(text, text.contains("收缩压    176mmHg    偏高\n舒张压    108mmHg    偏高\n脉率    78次/分    \n"));
    }

    @Test
    public void incompleteOrBadReadingsAreNotSaved() {
        TaskResidentFileActivity file = openFile(main, "孙志强");
        UploadDataActivity upload = openUpload(file);
        View pressure = fragment(upload, UploadBloodPressureFragment.class).getView();
        ((EditText) pressure.findViewById(R.id.et_ssy)).setText("130");
        ((EditText) pressure.findViewById(R.id.et_szy)).setText("85");
        // Save stays disabled until all three pressure fields hold whole numbers: a missing pulse
        // keeps it off, 72.5 keeps it off, and 72 turns it on.
        assertFalse("pulse missing", pressure.findViewById(R.id.btn_save).isEnabled());
        ((EditText) pressure.findViewById(R.id.et_pulse)).setText("72.5");
        assertFalse("not a whole number", pressure.findViewById(R.id.btn_save).isEnabled());
        ((EditText) pressure.findViewById(R.id.et_pulse)).setText("72");
        assertTrue(pressure.findViewById(R.id.btn_save).isEnabled());

        View sugar = fragment(upload, UploadBloodSugarFragment.class).getView();
        ((EditText) sugar.findViewById(R.id.et_blood_sugar_value)).setText("5.5.1");
        Await.tap(sugar.findViewById(R.id.rb_type_before));
        // "5.5.1" is not a number, so save stays disabled; tapping it anyway gives the toast, and
        // the upload screen stays open.
        assertFalse("not a number", sugar.findViewById(R.id.btn_save).isEnabled());
        Await.tap(sugar.findViewById(R.id.btn_save));
        assertEquals("请完整并正确填写信息", ShadowToast.getTextOfLatestToast());
        assertFalse(upload.isFinishing());
    }

    // ---------------------------------------------------------------- steps

    static UploadDataActivity openUpload(TaskResidentFileActivity file) {
        // The file's upload entry opens UploadDataActivity. The wait for the pressure fragment
        // matters because fragment returns null until that fragment is attached.
        Await.tap(file.findViewById(R.id.task_resident_upload));
        UploadDataActivity upload = Session.next(UploadDataActivity.class);
        Await.until("the upload pages", () -> fragment(upload, UploadBloodPressureFragment.class) != null);
        return upload;
    }

    static void uploadPressureByHand(TaskResidentFileActivity file, String sbp, String dbp, String pulse) {
        uploadPressureByHand(file, sbp, dbp, pulse, null);
    }

    /** The reading by hand, measured on the day (today when null). */
    static void uploadPressureByHand(TaskResidentFileActivity file, String sbp, String dbp, String pulse, Calendar day) {
        UploadDataActivity upload = openUpload(file);
        View page = fragment(upload, UploadBloodPressureFragment.class).getView();
        // The date picker is used only when a day is given; otherwise the page keeps its default
        // date.
        if (day != null) {
            pickDate(page.findViewById(R.id.tv_pressure_date), day);
        }
        ((EditText) page.findViewById(R.id.et_ssy)).setText(sbp);
        ((EditText) page.findViewById(R.id.et_szy)).setText(dbp);
        ((EditText) page.findViewById(R.id.et_pulse)).setText(pulse);
        Await.tap(page.findViewById(R.id.btn_save));
        Await.until("saved", upload::isFinishing);
        // The upload screen has finished, so the file is resumed and the next step can start from
        // it.
        DeviceScreens.backTo(file);
    }

    static void uploadSugarByHand(TaskResidentFileActivity file, String value, int mealTime) {
        uploadSugarByHand(file, value, mealTime, null);
    }

    /** The reading by hand, measured at the day's hour and minute (now when null). */
    static void uploadSugarByHand(TaskResidentFileActivity file, String value, int mealTime, Calendar day) {
        UploadDataActivity upload = openUpload(file);
        ((android.support.v4.view.ViewPager) upload.findViewById(R.id.viewPager)).setCurrentItem(1);
        View page = fragment(upload, UploadBloodSugarFragment.class).getView();
        // A given day sets both the date and the time: the date through pickDate, then the hour
        // and minute in the time picker.
        if (day != null) {
            pickDate(page.findViewById(R.id.tv_sugar_date), day);
            Await.tap(page.findViewById(R.id.tv_sugar_time));
            // The time picker is the latest dialog shown after the time field is tapped.
            TimePickerDialog picker = (TimePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
            picker.updateTime(day.get(Calendar.HOUR_OF_DAY), day.get(Calendar.MINUTE));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        ((EditText) page.findViewById(R.id.et_blood_sugar_value)).setText(value);
        // mealTime is a radio button id, such as rb_type_before or rb_type_after.
        Await.tap(page.findViewById(mealTime));
        Await.tap(page.findViewById(R.id.btn_save));
        Await.until("saved", upload::isFinishing);
        DeviceScreens.backTo(file);
    }

    /** Taps the date field and sets the day in the date picker. */
    static void pickDate(View field, Calendar day) {
        Await.tap(field);
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestAlertDialog();
        // Calendar.MONTH is zero-based, which is also what updateDate expects, so it is passed
        // through unchanged.
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Await.until("the day", () -> true);
    }

    static BloodPressureChartFragment openPressureMonitor(TaskResidentFileActivity file) {
        // Callers arrive here after an upload screen has finished, so the file is resumed before
        // its monitor entry is tapped.
        DeviceScreens.backTo(file);
        Await.tap(file.findViewById(R.id.task_resident_file_pressure_tv_id));
        BloodPressureActivity monitor = Session.next(BloodPressureActivity.class);
        return fragment(monitor, BloodPressureChartFragment.class);
    }

    static BloodChartFragment openSugarMonitor(TaskResidentFileActivity file) {
        DeviceScreens.backTo(file);
        Await.tap(file.findViewById(R.id.task_resident_file_sugar_tv_id));
        BloodSugarActivity monitor = Session.next(BloodSugarActivity.class);
        return fragment(monitor, BloodChartFragment.class);
    }

    static <T extends Fragment> T fragment(android.support.v4.app.FragmentActivity activity, Class<T> type) {
        // A linear search over the attached fragments: the first one of the class is returned, or
        // null when none is attached yet.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The points of the chart's first line (the readings). */
    private static int points(LineChartView chart) {
        // Returns -1 while the chart has no lines, so a wait for a count never matches an empty
        // chart; for example, two uploaded readings give 2.
        return chart.getLineChartData().getLines().isEmpty() ? -1 : chart.getLineChartData().getLines().get(0).getValues().size();
    }
}
