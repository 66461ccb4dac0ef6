/*
 * Drives the resident file's blood-pressure and blood-sugar monitors through to the report screen
 * and checks the figures the report pages show. Each test uploads readings by hand, with times
 * built by the calendar helpers, then opens the monitor and taps its title to reach
 * BloodReportActivity. It waits for the first page's summary before checking the other pages.
 * Readings fall on Wednesday of last week and on the 15th of last month, so the weekly and monthly
 * reports both have data whatever day the tests run. setUp gives each test its own backend and
 * login, and tearDown stops that backend.
 */
package com.telvevio.doctorcareapp.device;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.BloodReportActivity;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.PressureReportFourFragment;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.PressureReportOneFragment;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.PressureReportTwoFragment;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.ReportTipActivity;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.SugarReportFourFragment;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.SugarReportOneFragment;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.SugarReportThreeFragment;
import com.telvevio.doctorcareapp.view.workspace.task.statistics.SugarReportTwoFragment;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import java.util.Calendar;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.telvevio.doctorcareapp.device.DeviceScreens.openFile;
import static com.telvevio.doctorcareapp.device.ReadingsTest.fragment;
import static com.telvevio.doctorcareapp.device.ReadingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 54: the weekly and monthly blood-pressure and blood-sugar reports, computed by the stand-in from the stored
 * readings: four pages each, the previous and next period, the reading notes.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    /**
     * Started fresh in setUp for every test and stopped in tearDown, so readings uploaded by one
     * test never reach another.
     */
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

    /** Wednesday of last week. */
    private static Calendar lastWeek() {
        // Each call builds a new Calendar at the current time, so at() can change the hour on one
        // result without moving any other reading.
        Calendar day = Calendar.getInstance();
        // (DAY_OF_WEEK + 5) % 7 counts the days since Monday, where Sunday is 1 and Saturday is 7.
        // Subtracting it reaches this week's Monday, and 5 more days back lands on last week's
        // Wednesday. For a Friday (6): (6 + 5) % 7 = 4, and -4 - 5 = -9 days gives the Wednesday
        // before last.
        day.add(Calendar.DAY_OF_MONTH, -((day.get(Calendar.DAY_OF_WEEK) + 5) % 7) - 5);
        return day;
    }

    /**
     * Changes the Calendar it is given and returns that same object. Seconds and milliseconds keep
     * the values of the moment it was created.
     */
    private static Calendar at(Calendar day, int hour) {
        day.set(Calendar.HOUR_OF_DAY, hour);
        day.set(Calendar.MINUTE, 30);
        return day;
    }

    /** The 15th of last month. */
    private static Calendar lastMonth() {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.MONTH, -1);
        // The day is set after the month is moved back, so a run on the 31st still lands on the
        // 15th. The month step may first clamp to the end of a shorter month, but setting the 15th
        // overrides that.
        day.set(Calendar.DAY_OF_MONTH, 15);
        return day;
    }

    @Test
    public void pressureReportsOfTheLastWeekAndMonthWithThePeriodsAroundAndTheNotes() {
        TaskResidentFileActivity file = openFile(main, "孙志强");
        // the reports cover the last complete week and month
        ReadingsTest.uploadPressureByHand(file, "128", "82", "70", lastWeek());
        // Both weekly readings fall on the same day: one normal and one high, giving the weekly
        // split checked below.
        ReadingsTest.uploadPressureByHand(file, "146", "92", "88", lastWeek());
        ReadingsTest.uploadPressureByHand(file, "118", "76", "66", lastMonth());
        // The month report always holds the 15th's reading. It also holds the two weekly ones when
        // last week's Wednesday falls in last month, which happens early in a month: then 1 + 2 =
        // 3, otherwise 1. Comparing only the month is enough, because last week is at most 13 days
        // back.
        int inLastMonth = 1 + (lastWeek().get(Calendar.MONTH) == lastMonth().get(Calendar.MONTH) ? 2 : 0);
        android.support.v4.app.FragmentActivity monitor = ReadingsTest.openPressureMonitor(file).getActivity();
        Await.tap(monitor.findViewById(R.id.toolbar_do_title));
        BloodReportActivity report = Session.next(BloodReportActivity.class);

        View one = fragment(report, PressureReportOneFragment.class).getView();
        // The summary fills in only after the report loads, so this waits for its count instead of
        // asserting at once.
        Await.until("last week's report", () -> text(one, R.id.report_string).contains("共测量血压2次"));
        // Of 128/82 and 146/92, one reading is normal and one is high, so 1 of 2 gives the 50%
        // rate.
        assertEquals("本期共测量血压2次，其中正常1次，偏低0次，偏高1次，正常率50%。", text(one, R.id.report_string));
        assertEquals(View.VISIBLE, one.findViewById(R.id.report_legend_3).getVisibility());
        assertEquals(View.VISIBLE, one.findViewById(R.id.report_legend_5).getVisibility());
        assertEquals(View.GONE, one.findViewById(R.id.report_legend_1).getVisibility());
        assertTrue(text(fragment(report, PressureReportTwoFragment.class).getView(), R.id.report_max_sbp).startsWith("146"));
        // The systolic average is (128 + 146) / 2 = 137.
        assertEquals("137", text(fragment(report, PressureReportTwoFragment.class).getView(), R.id.report_ave_sbp));
        // The pulse pressures are 128 - 82 = 46 and 146 - 92 = 54, which average to 50.
        assertTrue(text(fragment(report, PressureReportFourFragment.class).getView(), R.id.report_string).startsWith("脉压差平均50mmHg"));

        // the week before has no readings; back to last week; the week after it is not complete yet
        Await.tap(report.findViewById(R.id.fragment_blood_date_turn_left));
        Await.until("the empty week", () -> report.findViewById(R.id.blood_report_frame_empty).getVisibility() == View.VISIBLE);
        Await.tap(report.findViewById(R.id.fragment_blood_date_turn_right));
        Await.until("last week again", () -> report.findViewById(R.id.blood_report_frame_empty).getVisibility() == View.GONE);
        // From last week, moving forward would reach the week still under way, so the screen
        // refuses with a toast instead of loading it.
        Await.tap(report.findViewById(R.id.fragment_blood_date_turn_right));
        assertEquals("已经是本周", ShadowToast.getTextOfLatestToast());

        Await.tap(report.findViewById(R.id.report_type_select_month));
        // After switching to the month view, the count expected depends on whether last week's
        // readings fall in last month.
        Await.until("last month's report", () -> text(one, R.id.report_string).contains("共测量血压" + inLastMonth + "次"));
        // Calendar.MONTH counts from zero, hence the + 1. A MONTH of 2 must show as "03月".
        assertTrue(DeviceScreens.text(report, R.id.fragment_blood_date_label).endsWith(
                String.format("%02d月", lastMonth().get(Calendar.MONTH) + 1)));

        Await.tap(report.findViewById(R.id.report_tip_btn));
        ReportTipActivity tips = Session.next(ReportTipActivity.class);
        Await.until("the notes", () -> DeviceScreens.viewWithText(tips.getWindow().getDecorView(), "血压报告须知") != null);
    }

    @Test
    public void sugarReportOfTheLastWeekComputedFromTheReadings() {
        TaskResidentFileActivity file = openFile(main, "周秀英");
        // One fasting reading at 7:30 and one after-meal reading at 9:30 on the same day last
        // week.
        ReadingsTest.uploadSugarByHand(file, "5.4", R.id.rb_type_before, at(lastWeek(), 7));
        ReadingsTest.uploadSugarByHand(file, "9.1", R.id.rb_type_after, at(lastWeek(), 9));
        android.support.v4.app.FragmentActivity monitor = ReadingsTest.openSugarMonitor(file).getActivity();
        Await.tap(monitor.findViewById(R.id.toolbar_do_title));
        BloodReportActivity report = Session.next(BloodReportActivity.class);

        View one = fragment(report, SugarReportOneFragment.class).getView();
        Await.until("last week's report", () -> text(one, R.id.report_string).contains("共测量血糖2次"));
        // 9.1 after a meal counts as high but not at the diabetes threshold, so that count is 0
        // and the sick legend below stays hidden.
        assertEquals("本期共测量血糖2次，其中正常1次，偏高1次，偏低0次，达到糖尿病诊断标准0次。", text(one, R.id.report_string));
        assertEquals(View.GONE, one.findViewById(R.id.blood_report_legend_sick).getVisibility());
        View two = fragment(report, SugarReportTwoFragment.class).getView();
        // Checks the prefix of any text on page two, since the 9.1 may carry more text after it.
        // The failure message lists every text on the page.
        assertTrue(DeviceScreens.texts(two).toString(), DeviceScreens.texts(two).stream().anyMatch(t -> t.startsWith("9.1")));
        View three = fragment(report, SugarReportThreeFragment.class).getView();
        // fasting at 7 and after breakfast at 9
        assertEquals("5.4", text(three, R.id.report_time_one_before));
        assertEquals("9.1", text(three, R.id.report_time_one_after));
        // A meal slot with no reading shows "0.0" rather than staying empty.
        assertEquals("0.0", text(three, R.id.report_time_two_before));
        RecyclerView days = fragment(report, SugarReportFourFragment.class).getView().findViewById(R.id.report_recycler_view);
        // The daily list has seven rows even though the readings fall on a single day.
        assertEquals(7, days.getAdapter().getItemCount());

        Await.tap(report.findViewById(R.id.report_tip_btn));
        ReportTipActivity tips = Session.next(ReportTipActivity.class);
        Await.until("the notes", () -> DeviceScreens.viewWithText(tips.getWindow().getDecorView(), "血糖报告须知") != null);
    }
}
