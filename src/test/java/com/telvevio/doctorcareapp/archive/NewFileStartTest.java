/*
 * Before each test, a BackendServer starts, a doctor logs in, and IdCardProxy's OCR address is
 * pointed at that server. Each test starts a resident's file one way. One types numbers on the
 * card screen: too short, wrong check digit, already filed, new. Others read a card from a reader
 * object installed for the test, photograph a card as a generated JPEG with or without a QR code
 * of the card's fields, or read a card for a filing application. Robolectric only records the scan
 * and camera screens the app starts. So the helpers build the scan screen or write the photo
 * themselves and hand the result back to the waiting activity. A new card ends on the quick file
 * with its fields filled; a filed one ends on a toast with nothing started.
 */
package com.telvevio.doctorcareapp.archive;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.telvevio.backend.BackendServer;
import com.telvevio.cardreader.IdCardReaderDevice;
import com.telvevio.cardtool.CardScanActivity;
import com.telvevio.dhcontrol.proxy.IdCardProxy;
import com.telvevio.dhcontrol.utils.FileSizeUtil;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskBaseTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskNameEditView;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordCardActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.doctorcareapp.view.workspace.task.tofile.ToFileResidentActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordFastActivity;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.telvevio.doctorcareapp.archive.ArchiveScreens.pickPopup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 25-27: starting a resident's file from the home tab's new-file menu by reading the ID card, photographing it
 * or typing its number; the card's status decides between a new quick file and the "already filed" toast.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFileStartTest {

    /** Valid numbers no seeded resident has (check digit computed), and one that a seeded resident holds. */
    private static final String NEW_CARD = "110101198503120017";
    private static final String FILED_CARD = "110105195203141010";

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before login starts the app, so the FileProvider works out its roots for this
        // test's storage.
        ArchiveScreens.forgetFileProviderRoots();
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
        // A static field, so it is set for each test to the server that test started. Card photos
        // are sent to /ocr/idcard there.
        IdCardProxy.idCardUrl = server.baseUrl() + "/ocr/idcard";
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    private void newFileMenu(String item) {
        // The home tab's new-file button opens the popup whose rows the tests pick by their text.
        Await.tap(main.findViewById(R.id.task_main_center_btn_record_new_id));
        pickPopup(item);
    }

    private static String cardOf(TaskRecordFastActivity fast) {
        // The quick file shows the card number as the row's hint, so the hint is what is read.
        return ((ColumnInfoNewTaskBaseTextView) fast.findViewById(R.id.task_sign_fast_cardNum_id)).getRightHint();
    }

    @Test
    public void typeAnIdNumber() {
        newFileMenu("立即建档");
        TaskRecordCardActivity card = Session.next(TaskRecordCardActivity.class);
        EditText number = card.findViewById(R.id.content_task_sign_card_et);
        TextView hint = card.findViewById(R.id.content_task_sign_card_err_hint);
        View next = card.findViewById(R.id.content_task_sign_card_next_btn);

        // fewer than 15 characters: the button stays off
        number.setText("11010119850312");
        // The 14 characters just set are one below 15, so the button is off.
        assertFalse(next.isEnabled());
        // a wrong check digit is refused on the screen, nothing is asked of the server
        number.setText("110101198503120018");
        // The number just set is NEW_CARD except for its last character, 8 instead of 7, which
        // breaks the check digit.
        Await.tap(next);
        assertEquals(View.VISIBLE, hint.getVisibility());
        assertEquals(card.getString(R.string.workspace_item_person_edit_wrong_id_identify), hint.getText().toString());
        // Nothing was started, so the refusal came from the screen's own check, before any lookup.
        ArchiveScreens.assertNothingStarted();

        // a seeded resident's card: already filed
        number.setText(FILED_CARD);
        Await.tap(next);
        // The status lookup is asynchronous; the toast marks its answer.
        Await.until("status", () -> card.getString(R.string.toast_resident_has).equals(ShadowToast.getTextOfLatestToast()));
        // The card screen stays open so another number can be tried.
        assertFalse(card.isFinishing());

        number.setText(NEW_CARD);
        Await.tap(next);
        TaskRecordFastActivity fast = Session.next(TaskRecordFastActivity.class);
        assertEquals(card.getString(R.string.task_sign_fast_dialog_toast_success), ShadowToast.getTextOfLatestToast());
        // A new card closes the card screen and opens the quick file with the success toast.
        assertTrue(card.isFinishing());
        assertEquals(NEW_CARD, cardOf(fast));
        // Both come from the number. Characters 7 to 14 are 19850312, shown as 1985年03月12日. The
        // seventeenth digit, 1, gives the sex shown.
        assertEquals("1985年03月12日", ((ColumnInfoNewTaskBaseTextView) fast.findViewById(R.id.task_sign_fast_birthday_tv_id)).getRightHint());
        assertEquals("男", ((ColumnInfoNewTaskBaseTextView) fast.findViewById(R.id.task_sign_fast_sex_id)).getRightHint());
    }

    @Test
    public void readAnIdCard() throws Exception {
        IdCardReaderDevice reader = new IdCardReaderDevice();
        try {
            // Installed here and stopped in the finally block, so a failed assertion does not
            // leave the reader in place for the next test.
            reader.install();
            reader.setCard(new IdCardReaderDevice.Card("刘晓燕", "2", "01", "19500614", "北京市东城区景山前街4号", "110101195006140021"));
            readCard();
            TaskRecordFastActivity fast = Session.next(TaskRecordFastActivity.class);
            assertEquals(main.getString(R.string.task_sign_fast_dialog_toast_success), ShadowToast.getTextOfLatestToast());
            assertEquals("110101195006140021", cardOf(fast));
            assertEquals("刘晓燕", ((ColumnInfoNewTaskNameEditView) fast.findViewById(R.id.task_sign_fast_name_tv_id)).getRightName());
            assertEquals("女", ((ColumnInfoNewTaskBaseTextView) fast.findViewById(R.id.task_sign_fast_sex_id)).getRightHint());
            // aged over 65: the elderly people type is ticked and locked
            assertTrue(((android.widget.CheckBox) fast.findViewById(R.id.task_record_new_classification_cb4)).isChecked());
            // Closes the quick file before the second reading, which again starts from the main
            // screen.
            fast.finish();

            // a seeded resident's card on the reader: already filed, no new file
            reader.setCard(new IdCardReaderDevice.Card("王建华", "1", "01", "19520314", "北京市东城区", FILED_CARD));
            readCard();
            Await.until("status", () -> main.getString(R.string.toast_resident_has).equals(ShadowToast.getTextOfLatestToast()));
            ArchiveScreens.assertNothingStarted();
        } finally {
            reader.stop();
        }
    }

    @Test
    public void readTheCardOfAFiledResidentForAFilingApplication() throws Exception {
        IdCardReaderDevice reader = new IdCardReaderDevice();
        try {
            reader.install();
            // home, the filing applications, "file now" on the first one, read the card
            Await.tap(main.findViewById(R.id.task_main_center_btn_need_to_doc_id));
            ToFileResidentActivity applications = Session.next(ToFileResidentActivity.class);
            ZrcListView zrc = applications.findViewById(R.id.task_to_file_list_id);
            // The rows live in a plain ListView inside the ZrcListView. find returns the first
            // one, depth first.
            ListView rows = (ListView) ArchiveScreens.find(zrc, ListView.class);
            // Applications load asynchronously; a row's file-now button marks them as loaded.
            Await.until("applications", () -> rows.findViewById(R.id.task_to_file_button) != null);

            // the card of a resident our team (11) has filed: the offer to open the file
            reader.setCard(new IdCardReaderDevice.Card("王建华", "1", "01", "19520314", "北京市东城区", FILED_CARD));
            readCardFor(applications, rows);
            // The positive button accepts the offer to open the existing file. The intent carries
            // the filed resident's peopleId, 2001 in the seeded data.
            ArchiveScreens.answer(DialogInterface.BUTTON_POSITIVE);
            Intent file = ArchiveScreens.started();
            assertEquals(TaskResidentFileActivity.class.getName(), file.getComponent().getClassName());
            assertEquals("2001", file.getStringExtra("peopleId"));

            // the card of a resident another team (12) has filed: who filed it
            reader.setCard(new IdCardReaderDevice.Card("吴国庆", "1", "01", "19791001", "北京市东城区", "110105197910011097"));
            readCardFor(applications, rows);
            // Waits for the toast naming the other team's centre. Nothing is started for that
            // card.
            Await.until("other team", () -> "该居民已由东湖社区卫生服务中心（东湖慢病管理）建档".equals(ShadowToast.getTextOfLatestToast()));
            ArchiveScreens.assertNothingStarted();
        } finally {
            reader.stop();
        }
    }

    /**
     * Like readCard, but it starts from the first application row's button, and the scan result
     * goes back to the applications screen rather than the main one.
     */
    private static void readCardFor(Activity applications, ListView rows) {
        Await.tap(rows.findViewById(R.id.task_to_file_button));
        pickPopup("身份证读卡建档");
        Intent scanIntent = ArchiveScreens.started();
        // Robolectric only records the started intent, so the scan screen is built from it here.
        // It reads the installed reader's card and finishes by itself.
        CardScanActivity scan = Robolectric.buildActivity(CardScanActivity.class, scanIntent).setup().get();
        Await.until("card read", scan::isFinishing);
        // Passing the same intent lets Robolectric match the result to the request code the app
        // started it with.
        shadowOf(applications).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Await.until("result", () -> true);
    }

    /** The new-file menu's card reading: the card screen reads the reader's card and gives it back to the main screen. */
    private void readCard() {
        newFileMenu("身份证读卡建档");
        Intent scanIntent = ArchiveScreens.started();
        assertEquals(CardScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        CardScanActivity scan = Robolectric.buildActivity(CardScanActivity.class, scanIntent).setup().get();
        Await.until("card read", scan::isFinishing);
        shadowOf(main).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        Await.until("result", () -> true);
    }

    @Test
    public void photographAnIdCard() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One file serves all three takes: the camera writes where the app asked. After a failed
        // and after a successful recognition, the test checks that the app removed it.
        File photo = new File(FileSizeUtil.createDirectory(MainActivity.LOCAL_TEMP_IMG_DIR), MainActivity.LOCAL_TEMP_IMG_FILE_NAME);

        // a photo in which the service finds no card
        takePhoto(photo, null);
        Await.until("recognition", () -> main.getString(R.string.toast_card_recognition_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(photo.exists());
        ArchiveScreens.assertNothingStarted();

        // a card whose number the service read wrong (check digit): refused by CheckIDCard
        ShadowToast.reset();
        // The toast was reset just before because this failure shows the same text as the last
        // one, so the wait would otherwise pass on the old toast. The number differs from the next
        // take's only in its last character, 7 against 6, so only the check digit fails.
        takePhoto(photo, "{\"name\":\"陈立新\",\"sex\":\"男\",\"address\":\"浙江省杭州市上城区劳动路12号\","
                + "\"birth\":\"19780925\",\"num\":\"330102197809250037\"}");
        Await.until("check", () -> main.getString(R.string.toast_card_recognition_fail).equals(ShadowToast.getTextOfLatestToast()));
        ArchiveScreens.assertNothingStarted();

        takePhoto(photo, "{\"name\":\"陈立新\",\"sex\":\"男\",\"address\":\"浙江省杭州市上城区劳动路12号\","
                + "\"birth\":\"19780925\",\"num\":\"330102197809250036\"}");
        TaskRecordFastActivity fast = Session.next(TaskRecordFastActivity.class);
        assertEquals("330102197809250036", cardOf(fast));
        assertEquals("陈立新", ((ColumnInfoNewTaskNameEditView) fast.findViewById(R.id.task_sign_fast_name_tv_id)).getRightName());
        assertEquals("男", ((ColumnInfoNewTaskBaseTextView) fast.findViewById(R.id.task_sign_fast_sex_id)).getRightHint());
        assertFalse(photo.exists());
    }

    /** The new-file menu's photo: the camera saves the card's photo where the app asked, the app sends it to the OCR service. */
    private void takePhoto(File photo, String qrText) throws Exception {
        newFileMenu("拍身份证建档");
        Intent camera = ArchiveScreens.started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        ArchiveScreens.photo(photo, qrText);
        // The result carries no data: the app reads the photo from the file it named, which is why
        // photo() is written first.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
    }
}
