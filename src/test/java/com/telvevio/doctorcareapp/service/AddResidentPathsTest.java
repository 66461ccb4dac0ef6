/*
 * Drives the add-resident screen of health-service activity 7001 through four entry paths: a
 * scanned QR code, the ID card reader, a photographed card sent for recognition, and typing a card
 * under "file now". Each test logs in fresh against a BackendServer in setUp and reaches the add
 * screen through the activity detail via openAdd. It then drives one path and hands the started
 * screen's result back with receiveResult. A card that is already filed ends in a toast with no
 * screen started, while an unknown card opens TaskRecordFastActivity carrying that card in its
 * intent. tearDown stops the server and resets static app state so the next test starts clean.
 */
package com.telvevio.doctorcareapp.service;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.telvevio.backend.BackendServer;
import com.telvevio.cardreader.IdCardReaderDevice;
import com.telvevio.cardtool.CardScanActivity;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.proxy.IdCardProxy;
import com.telvevio.dhcontrol.utils.FileSizeUtil;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.AddHealthServiceResidentActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.HealthServiceDetailActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordCardActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordFastActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.zxing.activity.CaptureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Map;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 65's other ways to add a resident to activity 7001: scanning the resident's QR code, the ID reader, a photo of
 * the ID card and "file now"; a card nobody has leads on to a new quick file.
 */
@RunWith(RobolectricTestRunner.class)
public class AddResidentPathsTest {

    /** A valid number no seeded resident has (check digit computed). */
    private static final String NEW_CARD = "110101198503120017";
    /** 王建华 (2001), already in activity 7001. */
    private static final String FILED_CARD = "110105195203141010";

    /**
     * A new server for each test, started in setUp and stopped in tearDown; tests read its stored
     * rows to check what the app saved.
     */
    private BackendServer server;
    /**
     * The main screen after login, used as the Context for intents and for looking up expected
     * toast strings.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // the FileProvider's roots an earlier test worked out name that test's folders
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // sCache is a private static field, so the access check must be lifted before get(null)
        // can read the map.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Started before login, because Session.login points the app at this server's base URL.
        server = BackendServer.start(0);
        // Session picks team 11 if the team chooser appears after the SMS code is entered.
        main = Session.login(server, "13800000001");
        // A static field, so it is set in every setUp to the current server, whose base URL may
        // differ from the last test's.
        IdCardProxy.idCardUrl = server.baseUrl() + "/ocr/idcard";
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Clears static app objects such as singletons and the cached login, so the next test's
        // login starts from nothing.
        Session.freshProcess();
        // The capture image is held statically on CaptureActivity; null keeps a later test from
        // decoding this test's temporary QR file.
        CaptureActivity.setCameraImage(null);
    }

    /** Activity 7001's detail, its toolbar's "add": the add screen with the residents listed. */
    private AddHealthServiceResidentActivity openAdd() {
        // Built directly with activity id 7001 rather than reached from the list; the wait below
        // expects that activity's two seeded participants.
        HealthServiceDetailActivity detail = Robolectric.buildActivity(HealthServiceDetailActivity.class,
                new Intent(main, HealthServiceDetailActivity.class).putExtra("activityId", "7001")).setup().get();
        ListView people = detail.findViewById(R.id.content_health_detail_list);
        // Waiting here also makes sure the detail has loaded before its toolbar action is tapped.
        Await.until("participants", () -> people.getAdapter() != null && people.getAdapter().getCount() == 2);
        // The toolbar action starts AddHealthServiceResidentActivity; Session.next fails if any
        // other screen comes next.
        Await.tap(detail.findViewById(R.id.toolbar_do_title));
        AddHealthServiceResidentActivity add = Session.next(AddHealthServiceResidentActivity.class);
        // rows returns the ListView inside the pull-to-refresh list, since that is where the
        // adapter is set.
        ListView found = Await.rows(add.findViewById(R.id.task_sign_resident_list_id));
        // More than one row means the unfiltered resident list has loaded; searches later narrow
        // it to exactly one.
        Await.until("residents", () -> found.getAdapter().getCount() > 1);
        return add;
    }

    /** Taps the row with this text in the popup menu shown last (the new-file menu). */
    private static void pickPopup(String text) {
        // One-element arrays let the lambda store what it finds, since locals it captures must be
        // effectively final.
        int[] position = {-1};
        ListView[] list = {null};
        // Retries until the latest popup is showing and holds a row with this label; a popup not
        // yet shown returns false, and the looper idles again.
        Await.until("popup row " + text, () -> {
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            if (popup == null || !popup.isShowing()) {
                return false;
            }
            list[0] = popup.getContentView().findViewById(R.id.popup_list_view);
            // Each row's view is built from the adapter to read its label, so a row is found even
            // if it is not laid out as a child.
            for (int i = 0; i < list[0].getAdapter().getCount(); i++) {
                if (text.equals(((TextView) list[0].getAdapter().getView(i, null, list[0])
                        .findViewById(R.id.window_popup_item)).getText().toString())) {
                    position[0] = i;
                    return true;
                }
            }
            return false;
        });
        // Clicks through the ListView so its item listener gets the matched position and id.
        list[0].performItemClick(list[0].getAdapter().getView(position[0], null, list[0]), position[0],
                list[0].getItemIdAtPosition(position[0]));
        // A condition that holds at once still idles the main looper, running whatever the click
        // posted.
        Await.until("popup item", () -> true);
    }

    /** The new file the app opened from the add screen, for this card. */
    private static TaskRecordFastActivity newFileFor(String card) {
        TaskRecordFastActivity fast = Session.next(TaskRecordFastActivity.class);
        // The intent must have from_add_resident set true and an OutPeopleInfo under
        // out_people_info_key whose card is the one given.
        assertTrue(fast.getIntent().getBooleanExtra("from_add_resident", false));
        assertEquals(card, ((OutPeopleInfo) fast.getIntent().getSerializableExtra("out_people_info_key")).getIdCard());
        return fast;
    }

    /** Fails if the app started another screen (permission requests aside). */
    private static void assertNothingStarted() {
        // Drains every started intent; one with a component would be one of the app's screens,
        // while implicit ones, such as permission requests, have none and pass.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
    }

    /**
     * Encodes text as a 300 by 300 QR matrix and draws it black on white at offset 20,20 in a
     * width by height image: 340 by 340 leaves 20 pixels on every side, and 640 by 400 puts the
     * code at the top left with more blank space to the right and below.
     */
    private static BufferedImage qr(String text, int width, int height) throws Exception {
        // The UTF-8 hint keeps the non-ASCII text of the JSON card intact in the code.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Inside 20..319 on both axes, matrix coordinates are shifted back by 20; every
                // other pixel stays white.
                boolean dark = x >= 20 && y >= 20 && x < 320 && y < 320 && matrix.get(x - 20, y - 20);
                image.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        return image;
    }

    @Test
    public void aScannedResidentJoinsTheActivity() throws Exception {
        AddHealthServiceResidentActivity add = openAdd();
        ListView found = Await.rows(add.findViewById(R.id.task_sign_resident_list_id));

        // a code holding two cards (周秀英's first): the first is searched
        File image = File.createTempFile("qrcode", ".png");
        // The text starts with a comma, so the first card is the one after the first comma, and
        // the search box must end up with that card and not the second.
        ImageIO.write(qr(",110105195802051068,110105196511091056", 340, 340), "png", image);
        // Set before the tap, so the capture screen built below has an image to decode and
        // finishes at once, as the next assert checks.
        CaptureActivity.setCameraImage(image.getPath());
        Await.tap(add.findViewById(R.id.task_workspace_zxing_id));
        Intent toCapture = Session.nextIntent();
        assertEquals(CaptureActivity.class.getName(), toCapture.getComponent().getClassName());
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, toCapture).setup().get();
        assertTrue(capture.isFinishing());
        // Robolectric does not pass results between the activities it builds, so the capture's
        // result code and data are handed to the add screen by hand.
        shadowOf(add).receiveResult(toCapture, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals("110105195802051068", ((EditText) add.findViewById(R.id.task_workspace_search_txt_id)).getText().toString());
        // Exactly one row with id 2004 shows the search ran on the first card.
        Await.until("found", () -> found.getAdapter().getCount() == 1
                && "2004".equals(((OutPeopleInfo) found.getAdapter().getItem(0)).getId()));

        Await.tapRow(found, 0);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认添加居民周秀英？", shadowOf(confirm).getMessage().toString());
        // In this dialog the negative button is the one that adds, as the result and the saved
        // rows checked below show.
        Await.tap(confirm.getButton(DialogInterface.BUTTON_NEGATIVE));
        Await.until("added", add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // The server's stored activity 7001 must now list 2004 in peopleIds.
        assertTrue(server.rows("serviceActivities").stream().anyMatch(a -> "7001".equals(a.getString("id"))
                && a.getJSONArray("peopleIds").contains("2004")));
    }

    @Test
    public void theIdReadersCardOfNobodyLeadsToANewFile() throws Exception {
        AddHealthServiceResidentActivity add = openAdd();
        // A simulated reader, installed before any read and stopped in finally, so a failing
        // assert does not leave it installed for later tests.
        IdCardReaderDevice reader = new IdCardReaderDevice();
        try {
            reader.install();
            // a filed resident's card: already filed, nothing opened
            reader.setCard(new IdCardReaderDevice.Card("王建华", "1", "01", "19520314", "北京市东城区", FILED_CARD));
            readCard(add);
            // The result is handled on the looper, so the toast is waited for rather than read at
            // once.
            Await.until("status", () -> main.getString(R.string.toast_resident_has).equals(ShadowToast.getTextOfLatestToast()));
            assertNothingStarted();

            // A card no resident has; its name, sex code and nation code must carry into the new
            // file's OutPeopleInfo.
            reader.setCard(new IdCardReaderDevice.Card("刘晓燕", "2", "01", "19500614", "北京市东城区景山前街4号", "110101195006140021"));
            readCard(add);
            OutPeopleInfo info = (OutPeopleInfo) newFileFor("110101195006140021").getIntent().getSerializableExtra("out_people_info_key");
            assertEquals("刘晓燕", info.getName());
            // The reader's codes arrive as the prefixed values sex_02 and national_01.
            assertEquals("sex_02", info.getSex());
            assertEquals("national_01", info.getNational());
        } finally {
            reader.stop();
        }
    }

    /** "File now", the menu's card reading: the card screen reads the reader's card and gives it back. */
    private static void readCard(AddHealthServiceResidentActivity add) {
        Await.tap(add.findViewById(R.id.file_now_btn));
        // The row is matched by its shown text, so a changed menu label breaks this helper.
        pickPopup("身份证读卡建档");
        Intent toScan = Session.nextIntent();
        assertEquals(CardScanActivity.class.getName(), toScan.getComponent().getClassName());
        // Building the card screen lets it read the installed reader; it must finish by itself
        // with the card as its result.
        CardScanActivity scan = Robolectric.buildActivity(CardScanActivity.class, toScan).setup().get();
        Await.until("card read", scan::isFinishing);
        shadowOf(add).receiveResult(toScan, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // Idles so that the add screen's handling of the result has run before the caller checks
        // toasts or started screens.
        Await.until("result", () -> true);
    }

    @Test
    public void aPhotographedCardOfNobodyLeadsToANewFile() throws Exception {
        // Granted up front, so the photo row starts the camera rather than a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddHealthServiceResidentActivity add = openAdd();
        // The file the app is expected to ask the camera to write; takePhoto writes it there
        // itself.
        File photo = new File(FileSizeUtil.createDirectory("telvevio"), "card.jpg");

        // a photo without a card in it
        takePhoto(add, photo, null);
        Await.until("recognition", () -> main.getString(R.string.toast_card_recognition_fail).equals(ShadowToast.getTextOfLatestToast()));
        // The photo is deleted after recognition, whether it fails here or succeeds below.
        assertFalse(photo.exists());
        assertNothingStarted();

        // The card's fields go into the photo as a QR code of JSON, which is how a photo carries a
        // card in these tests.
        takePhoto(add, photo, "{\"name\":\"陈立新\",\"sex\":\"男\",\"address\":\"浙江省杭州市上城区劳动路12号\","
                + "\"birth\":\"19780925\",\"num\":\"330102197809250036\"}");
        OutPeopleInfo info = (OutPeopleInfo) newFileFor("330102197809250036").getIntent().getSerializableExtra("out_people_info_key");
        assertEquals("陈立新", info.getName());
        assertEquals("sex_01", info.getSex());
        assertFalse(photo.exists());
    }

    /** "File now", the menu's photo: the camera saves the card's photo where the app asked (a QR code holds the card). */
    private static void takePhoto(AddHealthServiceResidentActivity add, File photo, String card) throws Exception {
        Await.tap(add.findViewById(R.id.file_now_btn));
        pickPopup("拍身份证建档");
        Intent[] camera = {null};
        // Each pass takes the next started intent and drops any that is not ACTION_IMAGE_CAPTURE,
        // so an earlier permission request is skipped.
        Await.until("camera", () -> (camera[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && MediaStore.ACTION_IMAGE_CAPTURE.equals(camera[0].getAction()));
        // Created in case the folder is missing, because ImageIO.write does not create
        // directories.
        photo.getParentFile().mkdirs();
        // With null, a blank image of 640 by 400 (all black by default) gives recognition nothing
        // to read; otherwise the card is drawn as a QR code.
        ImageIO.write(card == null ? new BufferedImage(640, 400, BufferedImage.TYPE_INT_RGB) : qr(card, 640, 400), "jpg", photo);
        // RESULT_OK with no data, as a camera returns when it was given an output file; the app
        // must read the photo from disk.
        shadowOf(add).receiveResult(camera[0], Activity.RESULT_OK, null);
    }

    @Test
    public void fileNowWithACardOfNobodyLeadsToANewFile() {
        AddHealthServiceResidentActivity add = openAdd();
        Await.tap(add.findViewById(R.id.file_now_btn));
        pickPopup("立即建档");
        TaskRecordCardActivity card = Session.next(TaskRecordCardActivity.class);
        // The card entry screen also gets from_add_resident, so that it hands over to a new file
        // started from the add screen.
        assertTrue(card.getIntent().getBooleanExtra("from_add_resident", false));

        // a filed resident's card: already filed
        ((EditText) card.findViewById(R.id.content_task_sign_card_et)).setText(FILED_CARD);
        Await.tap(card.findViewById(R.id.content_task_sign_card_next_btn));
        Await.until("status", () -> main.getString(R.string.toast_resident_has).equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) card.findViewById(R.id.content_task_sign_card_et)).setText(NEW_CARD);
        Await.tap(card.findViewById(R.id.content_task_sign_card_next_btn));
        newFileFor(NEW_CARD);
        // The card screen finishes once it has started the new file.
        assertTrue(card.isFinishing());
    }
}
