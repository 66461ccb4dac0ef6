/*
 * Drives the quick-file screens under Robolectric, against a backend started fresh for each test,
 * with a doctor logged in by phone number. openQuickFile goes from the home screen's new-file
 * button, through the card-number screen, to the quick-file form. fillQuickFile then fills every
 * field except the phone, reading the street and community wheels through items while the server's
 * lists arrive. The first test checks the form's refusals in the order the screen applies them,
 * the archive as the server stores it, and the hand-off to the service-package screen. The second
 * test checks the street picker's precondition and the rules of the people-type check boxes.
 */
package com.telvevio.doctorcareapp.archive;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.InArchivesInfo;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskIntergerEditView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskNameEditView;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.AddServicePackageActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordCardActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordFastActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.wheel.WheelView;
import com.telvevio.uilibrary.wheel.adapters.WheelViewAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import static com.telvevio.doctorcareapp.archive.ArchiveScreens.dialog;
import static com.telvevio.doctorcareapp.archive.ArchiveScreens.pickNumber;
import static com.telvevio.doctorcareapp.archive.ArchiveScreens.pickPopup;
import static com.telvevio.doctorcareapp.archive.ArchiveScreens.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 28: the quick file (快速建档) — name, phone checked unique, address with the city and street pickers, doctor,
 * people type, height and weight — saved on the server and handed on to signing.
 */
@RunWith(RobolectricTestRunner.class)
public class QuickFileTest {

    /**
     * Card number used by both tests. The stored birth date asserted later is read from its
     * digits, so changing it changes that expectation too.
     */
    private static final String CARD = "110101198503120017";

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own backend, stopped in tearDown, so rows saved by one test are not
        // seen by the next.
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Called after the server stops; the next setUp logs in again.
        Session.freshProcess();
    }

    /** Home, new-file menu, "file now", the card number typed: the quick file for that card. */
    static TaskRecordFastActivity openQuickFile(MainActivity main, String card) {
        Await.tap(main.findViewById(R.id.task_main_center_btn_record_new_id));
        pickPopup("立即建档");
        // Session.next returns the activity the previous tap started, so the card screen must be
        // open before its field can be typed into.
        TaskRecordCardActivity cardScreen = Session.next(TaskRecordCardActivity.class);
        ((EditText) cardScreen.findViewById(R.id.content_task_sign_card_et)).setText(card);
        Await.tap(cardScreen.findViewById(R.id.content_task_sign_card_next_btn));
        return Session.next(TaskRecordFastActivity.class);
    }

    /** The quick file's form filled as a user fills it: every field but the phone. */
    static void fillQuickFile(TaskRecordFastActivity fast) throws Exception {
        ((ColumnInfoNewTaskNameEditView) fast.findViewById(R.id.task_sign_fast_name_tv_id)).setRightName("林志远");

        // province, city and district from the local area table: Beijing, its districts, the second one (西城区)
        // and back to the first (东城区)
        Await.tap(fast.findViewById(R.id.task_sign_fast_address_city_tv_id));
        // The dialog helper reads the area dialog, so this must follow the tap that opens it.
        WheelView area = dialog().findViewById(R.id.id_area);
        area.setCurrentItem(1);
        area.setCurrentItem(0);
        tapInDialog(R.id.chose_business_dialog_confirm_id);
        ColumnInfoNewTaskBaseTextView city = fast.findViewById(R.id.task_sign_fast_address_city_tv_id);
        // The chosen district's text and its code tag. The tag is what the archive stores as its
        // borough, as asserted in quickFileSavedThenOnToSigning.
        assertEquals("北京市市辖区东城区", city.getRightName());
        assertEquals("110101", city.getTag());

        // the district's streets from the server, then the second street's communities
        Await.tap(fast.findViewById(R.id.task_sign_fast_address_street_tv_id));
        WheelView street = dialog().findViewById(R.id.id_province);
        WheelView community = dialog().findViewById(R.id.id_city);
        // The street list comes from the server, so the wheels are polled until both hold its
        // first answer: two streets, and two communities for the first street.
        Await.until("streets", () -> items(street) == 2 && items(community) == 2);
        street.setCurrentItem(1);
        // Selecting the second street reloads the community wheel, which then holds one entry;
        // confirming before that would take the old list.
        Await.until("communities", () -> items(community) == 1);
        tapInDialog(R.id.chose_business_dialog_confirm_id);
        ColumnInfoNewTaskBaseTextView village = fast.findViewById(R.id.task_sign_fast_address_street_tv_id);
        assertEquals("景山街道吉祥社区", village.getRightName());
        // This tag is stored as the village. The street code 110101002000 asserted later is not
        // picked here but comes with this choice.
        assertEquals("110101002001", village.getTag());

        ((ColumnInfoNewTaskEditView) fast.findViewById(R.id.task_sign_fast_address_detail_tv_id)).setRightName("景山前街4号院2单元");

        // the team's doctors (type dt_01) to choose from
        Await.tap(fast.findViewById(R.id.task_sign_fast_doctor_tv_id));
        pickPopup("张建国");

        // Ticks one condition, hypertension, the box used under that name in
        // peopleTypeAndStreetRules.
        Await.tap(fast.findViewById(R.id.task_record_new_classification_cb1));

        Await.tap(fast.findViewById(R.id.task_sign_fast_height_id));
        // The two numbers chosen here, 172 and 5, end as a height of 1.725 in the stored archive;
        // the 68 and 50 below end as a weight of 68.5.
        pickNumber(172, 5);
        Await.tap(fast.findViewById(R.id.task_sign_fast_weight_id));
        pickNumber(68, 50);
    }

    /**
     * Counts a wheel's entries by reading WheelView's private viewAdapter field. With no adapter
     * set yet it returns 0, so Await.until can poll it before the server has answered.
     */
    static int items(WheelView wheel) {
        try {
            Field field = WheelView.class.getDeclaredField("viewAdapter");
            field.setAccessible(true);
            WheelViewAdapter adapter = (WheelViewAdapter) field.get(wheel);
            return adapter == null ? 0 : adapter.getItemsCount();
        } catch (ReflectiveOperationException e) {
            // A reflection failure fails the test as an AssertionError rather than a checked
            // exception, so callers inside lambdas need no throws clause.
            throw new AssertionError(e);
        }
    }

    @Test
    public void quickFileSavedThenOnToSigning() throws Exception {
        TaskRecordFastActivity fast = openQuickFile(main, CARD);
        TextView tip = fast.findViewById(R.id.content_task_sign_card_tip);
        TextView next = fast.findViewById(R.id.toolbar_do_title);

        // nothing filled in: the first missing field is named
        Await.tap(next);
        // Nothing is filled, yet the tip names the phone, so the phone is the first field the
        // screen checks.
        assertEquals(fast.getString(R.string.workspace_item_person_edit_empty_tel_phone), tip.getText().toString());

        fillQuickFile(fast);
        ColumnInfoNewTaskIntergerEditView phone = fast.findViewById(R.id.task_sign_fast_phone_tv_id);
        // a seeded resident's phone: the server says it is taken
        phone.setRightName("13900000001");
        // Setting the phone starts a uniqueness check on the server; its refusal arrives as a
        // toast, polled until it shows.
        Await.until("phone check", () -> fast.getString(R.string.person_info_edit_err_re).equals(ShadowToast.getTextOfLatestToast()));
        // sent anyway: the server refuses it, and "next" works again for a corrected phone
        int toasts = ShadowToast.shownToastCount();
        Await.tap(next);
        Await.until("refused", () -> ShadowToast.shownToastCount() > toasts);
        // After the refusal the button is enabled again, so the next two taps in this test reach
        // the screen's checks.
        assertTrue(next.isEnabled());
        // not a mobile number
        phone.setRightName("1391234567");
        Await.tap(next);
        assertEquals(fast.getString(R.string.workspace_item_person_edit_err_call_phone), tip.getText().toString());

        phone.setRightName("13912345678");
        Await.tap(next);
        Await.until("saved", () -> "居民建档成功".equals(ShadowToast.getTextOfLatestToast()));

        // on to signing with the new archive
        Intent signing = ArchiveScreens.started();
        assertEquals(AddServicePackageActivity.class.getName(), signing.getComponent().getClassName());
        InArchivesInfo handed = (InArchivesInfo) signing.getSerializableExtra("archivesInfo_info_key");
        assertEquals("张建国", signing.getStringExtra("doctorName"));
        // The archive handed on must already carry the server's people id, since signing continues
        // with it.
        assertNotNull(handed.getPeopleInfo().getId());

        // The archive is read back from the server by card number. Its people id must equal the
        // one handed to signing, so both refer to one saved row.
        OutArchivesInfo stored = ArchiveScreens.storedArchive(main, CARD);
        OutPeopleInfo people = stored.getPeopleInfo();
        assertEquals(handed.getPeopleInfo().getId(), people.getId());
        assertEquals("林志远", people.getName());
        assertEquals("13912345678", people.getPhone());
        assertEquals("sex_01", people.getSex());
        // Read from the card number, not typed into the form.
        assertEquals("1985-03-12", people.getBirthDate());
        assertEquals("110101", people.getAddressBorough());
        assertEquals("110101002001", people.getAddressVillage());
        // The street code came with the community choice. The typed detail address is stored in
        // the community field.
        assertEquals("110101002000", people.getAddressStreet());
        assertEquals("景山前街4号院2单元", people.getAddressCommunity());
        assertEquals("1001", people.getDoctorId());
        assertEquals("11", people.getTeamId());
        assertEquals("people_01", people.getPeopleTypeList());
        // Height is stored in metres: the picked 172 and 5 give 172.5, stored as 1.725. The 1e-9
        // delta allows for floating-point error.
        assertEquals(1.725, stored.getPhysiologicalIndex().getHeight(), 1e-9);
        assertEquals(68.5, stored.getPhysiologicalIndex().getWeight(), 1e-9);

        // the card is filed now
        Await.tap(main.findViewById(R.id.task_main_center_btn_record_new_id));
        pickPopup("立即建档");
        TaskRecordCardActivity again = Session.next(TaskRecordCardActivity.class);
        ((EditText) again.findViewById(R.id.content_task_sign_card_et)).setText(CARD);
        Await.tap(again.findViewById(R.id.content_task_sign_card_next_btn));
        // Opening the quick file for the same card now stops on the card screen with the
        // resident-exists toast, so the archive is found by card.
        Await.until("filed", () -> main.getString(R.string.toast_resident_has).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void peopleTypeAndStreetRules() throws Exception {
        TaskRecordFastActivity fast = openQuickFile(main, CARD);
        // no district yet: the street picker asks for one first
        Await.tap(fast.findViewById(R.id.task_sign_fast_address_street_tv_id));
        // The street picker needs a district code first and shows this toast instead of a dialog.
        assertEquals(fast.getString(R.string.task_sign_fast_choose_city_please), ShadowToast.getTextOfLatestToast());

        // "healthy" excludes hypertension and the other conditions, both ways
        CheckBox healthy = fast.findViewById(R.id.task_record_new_classification_cb0);
        CheckBox hypertension = fast.findViewById(R.id.task_record_new_classification_cb1);
        // Order matters. Hypertension is ticked first and healthy then clears it; hypertension
        // then clears healthy, covering both directions.
        Await.tap(hypertension);
        Await.tap(healthy);
        assertFalse(hypertension.isChecked());
        Await.tap(hypertension);
        assertFalse(healthy.isChecked());
        // the age-derived types (60-64, 65 and over, under 7) follow the card's birth date and cannot be changed
        for (int id : new int[]{R.id.task_record_new_classification_cb3, R.id.task_record_new_classification_cb4,
                R.id.task_record_new_classification_cb5}) {
            // Each of cb3, cb4 and cb5 must be disabled, since the card's birth date sets them.
            assertFalse(fast.<CheckBox>findViewById(id).isEnabled());
        }
    }
}
