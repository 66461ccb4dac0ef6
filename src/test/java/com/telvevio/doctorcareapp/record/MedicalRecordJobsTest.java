/*
 * Drives the doctor app under Robolectric through a resident's medical records, against a
 * BackendServer created for each test and logged in as doctor 13800000001. Both tests reach the
 * records screen through openRecordsOf, which walks from the main screen through the resident list
 * and the resident's file. The static helpers pull the inner ListView out of the pull-to-refresh
 * view, find views by type and text, read private fields by reflection and write real JPEG files
 * to the shadowed external storage. Each test steps from screen to screen and hands result intents
 * back by hand with shadowOf(...).receiveResult, so the calling screen reacts as it would on a
 * device.
 */
package com.telvevio.doctorcareapp.record;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutMedicalRecord;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.ImageDetailActivity;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.medical.EditMedicalRecordActivity;
import com.telvevio.doctorcareapp.view.workspace.task.medical.MedicalRecordActivity;
import com.telvevio.doctorcareapp.view.workspace.task.medical.MedicalRecordDetailActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskSignActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;
import com.yanzhenjie.album.AlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 61-62: a resident's medical records from the file (paged list, a record with its images, an image full
 * screen), and adding and editing a record with photos from the camera and the album.
 */
@RunWith(RobolectricTestRunner.class)
public class MedicalRecordJobsTest {

    private BackendServer server;
    /**
     * Main screen returned by Session.login; every navigation in openRecordsOf starts from it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        // Both steps run after every test, so each test starts with its own server and login from
        // setUp.
        server.stop();
        Session.freshProcess();
    }

    @Test
    public void browseARecordsPagesOneRecordsImagesAndAnImageFullScreen() {
        MedicalRecordActivity records = openRecordsOf("2001");
        ZrcListView zrc = records.findViewById(R.id.medical_record_list);
        // All adapter counts and items below are read from this inner ListView, not from the
        // ZrcListView.
        ListView list = rows(zrc);
        // newest first, seven a page; reaching the last row loads the eighth
        Await.until("first page", () -> list.getAdapter().getCount() >= 7);
        assertEquals("血脂复查", ((OutMedicalRecord) list.getAdapter().getItem(0)).getTitle());
        // The count must then equal 8 rather than just reach it, so the second page adds exactly
        // one record and the first page is not loaded a second time.
        list.setSelection(6);
        Await.until("second page", () -> list.getAdapter().getCount() == 8);
        assertEquals("高血压复诊", ((OutMedicalRecord) list.getAdapter().getItem(7)).getTitle());

        list.setSelection(0);
        // Scrolling back and waiting until row 0 is laid out again gives tapRow a child view at
        // position 0.
        Await.until("top", () -> list.getFirstVisiblePosition() == 0 && list.getChildCount() > 0);
        Await.tapRow(list, 0);
        MedicalRecordDetailActivity detail = Session.next(MedicalRecordDetailActivity.class);
        assertEquals("血脂复查", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        RecyclerView images = detail.findViewById(R.id.list_view_content);
        assertEquals(2, images.getAdapter().getItemCount());
        // loaded rejects the placeholder, so this wait covers the image download and not only the
        // adapter binding.
        Await.until("images shown", () -> images.getChildCount() == 2 && loaded(images.getChildAt(0)) && loaded(images.getChildAt(1)));
        assertEquals("心电图", ((TextView) images.getChildAt(0).findViewById(R.id.medical_record_tip)).getText().toString());

        Await.tap(images.getChildAt(1).findViewById(R.id.medical_record_image));
        ImageDetailActivity full = Session.next(ImageDetailActivity.class);
        android.support.v7.widget.Toolbar toolbar = full.findViewById(R.id.toolbar);
        // The subtitle shows the tapped position, 1, counted from one, out of the record's 2
        // images, which shows that the index passed to the viewer is the tapped row.
        assertEquals("2/2", toolbar.getSubtitle().toString());
        assertEquals("处方", ((TextView) full.findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void addARecordWithCameraAndAlbumPhotosThenEditIt() throws Exception {
        // Resident 2002 starts with no records, so the record added here is the only row
        // afterwards.
        MedicalRecordActivity records = openRecordsOf("2002");
        ListView list = rows(records.findViewById(R.id.medical_record_list));
        // no records yet: the tip shows
        Await.until("empty list", () -> records.findViewById(R.id.medical_record_tip).getVisibility() == View.VISIBLE);

        Await.tap(records.findViewById(R.id.medical_record_add));
        EditMedicalRecordActivity edit = Session.next(EditMedicalRecordActivity.class);
        // Kept because the records screen gets its result later, through receiveResult with this
        // same intent, after the edit screen has finished.
        Intent editIntent = edit.getIntent();
        // a record needs a name and a photo
        Await.tap(edit.findViewById(R.id.add_medical_record_submit));
        // Submitting with no name and no photo only raises this toast.
        assertEquals("请填写疾病名称并上传照片", ShadowToast.getTextOfLatestToast());

        // the camera (the phone has its SD card): its photo lands in the file the app named
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The camera path needs both permissions granted on the shadow application before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Await.tap(edit.findViewById(R.id.add_medical_record_input_card));
        Await.tap(popupButton(edit, R.id.camera));
        ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        // The loop drains the activities the edit screen started for a result before the camera,
        // until it reaches the capture intent.
        while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction())) { // what was started before
            camera = shadowOf(edit).getNextStartedActivityForResult();
        }
        // The app chooses the photo's file name through EXTRA_OUTPUT; the test writes a 64x48 JPEG
        // with that last path segment under telvevio on external storage.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        writeImage(new File(new File(Environment.getExternalStorageDirectory(), "telvevio"), output.getLastPathSegment()), 64, 48);
        // Null data, as with a real capture that uses EXTRA_OUTPUT: the photo comes back through
        // the file, not through the result intent.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        LinearLayout photos = edit.findViewById(R.id.add_medical_record_ll);
        // One row in the photo list for each attached photo.
        assertEquals(1, photos.getChildCount());

        // the album: pick the picture in Pictures
        File picture = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xray.jpg");
        writeImage(picture, 40, 40);
        Await.tap(edit.findViewById(R.id.add_medical_record_input_card));
        Await.tap(popupButton(edit, R.id.local));
        AlbumActivity album = Session.next(AlbumActivity.class);
        // The first GridView under the album's decor view holds the picture cells.
        GridView grid = find(album.getWindow().getDecorView(), GridView.class, null);
        grid.performItemClick(null, 1, 1); // cell 0 is the camera
        // Clicking the TextView whose text starts with 完成 ends the album with a result intent for
        // the chosen picture.
        find(album.getWindow().getDecorView(), TextView.class, "完成").performClick();
        // Passing the album's own intent lets the shadow find the request code that started the
        // album, so the edit screen gets the album's result data under that code.
        shadowOf(edit).receiveResult(album.getIntent(), Activity.RESULT_OK, shadowOf(album).getResultIntent());
        // The album photo becomes row 1; the description set on it below comes back later as
        // imageDescribe.
        assertEquals(2, photos.getChildCount());
        ((TextView) photos.getChildAt(1).findViewById(R.id.medical_record_description)).setText("胸片");

        ((EditText) edit.findViewById(R.id.add_medical_record_name)).setText("肺炎");
        Await.tap(edit.findViewById(R.id.add_medical_record_submit));
        Await.until("saved", edit::isFinishing);
        // RESULT_OK for editIntent tells the records screen to reload its list.
        shadowOf(records).receiveResult(editIntent, Activity.RESULT_OK, null);

        // read back: the new record with both uploaded photos
        Await.until("new record", () -> list.getAdapter().getCount() == 1 && list.getChildCount() > 0);
        OutMedicalRecord saved = (OutMedicalRecord) list.getAdapter().getItem(0);
        assertEquals("肺炎", saved.getTitle());
        assertEquals(2, saved.getImageList().size());
        // Each image is a map; imageDescribe carries the text typed into the photo row.
        assertEquals("胸片", saved.getImageList().get(1).get("imageDescribe"));
        // The album photo's uploaded path is kept so the check after the edit can show it
        // unchanged.
        Object albumPhoto = saved.getImageList().get(1).get("imagePath");
        Await.tapRow(list, 0);
        MedicalRecordDetailActivity detail = Session.next(MedicalRecordDetailActivity.class);
        RecyclerView images = detail.findViewById(R.id.list_view_content);
        Await.until("uploaded images shown", () -> images.getChildCount() == 2 && loaded(images.getChildAt(0)) && loaded(images.getChildAt(1)));

        // edit: drop the camera photo, rename
        Intent detailIntent = detail.getIntent();
        Await.tap(detail.findViewById(R.id.toolbar_do_title));
        EditMedicalRecordActivity change = Session.next(EditMedicalRecordActivity.class);
        Intent changeIntent = change.getIntent();
        LinearLayout rows = change.findViewById(R.id.add_medical_record_ll);
        // Opening the edit form from the detail screen brings back both saved photos as rows.
        assertEquals(2, rows.getChildCount());
        // Row 0 is the camera photo, so only the album photo stays.
        Await.tap(rows.getChildAt(0).findViewById(R.id.medical_record_delete));
        ((EditText) change.findViewById(R.id.add_medical_record_name)).setText("社区获得性肺炎");
        Await.tap(change.findViewById(R.id.add_medical_record_submit));
        Await.until("changed", change::isFinishing);
        shadowOf(detail).receiveResult(changeIntent, Activity.RESULT_OK, null);
        // The detail screen finishes itself in answer to the edit screen's RESULT_OK.
        assertTrue(detail.isFinishing());
        // Only then does the records screen get RESULT_OK for the detail screen's intent and
        // reload.
        shadowOf(records).receiveResult(detailIntent, Activity.RESULT_OK, null);

        // The wait keys on the title because the count is 1 both before and after the change.
        Await.until("changed record", () -> "社区获得性肺炎".equals(((OutMedicalRecord) list.getAdapter().getItem(0)).getTitle()));
        OutMedicalRecord changed = (OutMedicalRecord) list.getAdapter().getItem(0);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(1, changed.getImageList().size());
        // The remaining image, now at index 0, keeps the path it had before the edit, along with
        // its description.
        assertEquals(albumPhoto, changed.getImageList().get(0).get("imagePath"));
        assertEquals("胸片", changed.getImageList().get(0).get("imageDescribe"));
    }

    /** Home → my residents → the resident's row → the file → medical records. */
    private MedicalRecordActivity openRecordsOf(String peopleId) {
        Await.tap(main.findViewById(R.id.task_main_center_btn_resident_id));
        TaskSignActivity sign = Session.next(TaskSignActivity.class);
        ListView residents = rows(sign.findViewById(R.id.task_sign_resident_list_id));
        // indexOf returns -1 until the resident's row is loaded, so this keeps polling until then.
        Await.until("residents", () -> indexOf(residents, peopleId) >= 0);
        Await.tapRow(residents, indexOf(residents, peopleId));
        TaskResidentFileActivity file = Session.next(TaskResidentFileActivity.class);
        Await.until("file loaded", () -> {
            try {
                // The file screen gives no visible sign that its data has arrived, so the wait
                // reads the private mOutPeopleInfo field until it is set; a missing field becomes
                // an AssertionError and fails the test.
                Field loaded = TaskResidentFileActivity.class.getDeclaredField("mOutPeopleInfo");
                loaded.setAccessible(true);
                return loaded.get(file) != null;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        Await.tap(file.findViewById(R.id.task_medical_record));
        return Session.next(MedicalRecordActivity.class);
    }

    /**
     * Linear scan of the adapter; items that are not OutPeopleInfo are skipped, and -1 means the
     * id is not listed yet.
     */
    private static int indexOf(ListView residents, String peopleId) {
        for (int i = 0; i < residents.getAdapter().getCount(); i++) {
            Object row = residents.getAdapter().getItem(i);
            if (row instanceof OutPeopleInfo && peopleId.equals(((OutPeopleInfo) row).getId())) {
                return i;
            }
        }
        return -1;
    }

    /** The image of a detail row shows the bitmap downloaded from the server (not the placeholder). */
    private static boolean loaded(View row) {
        ImageView image = row.findViewById(R.id.medical_record_image);
        // A placeholder that is not a BitmapDrawable, or an empty image, counts as not loaded.
        if (!(image.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap bitmap = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // A row counts as loaded only if the bitmap exists, the view carries a non-empty tag, and
        // the shadow bitmap was not created from a resource id, which filters out placeholders
        // drawn from resources.
        return bitmap != null && image.getTag() != null && !image.getTag().toString().isEmpty()
                && shadowOf(bitmap).getCreatedFromResId() <= 0;
    }

    /**
     * Reads the private popup field; the isShowing assertion makes a tap that opened no popup fail
     * here rather than at the button lookup.
     */
    private static View popupButton(EditMedicalRecordActivity edit, int id) throws Exception {
        Field field = EditMedicalRecordActivity.class.getDeclaredField("popup");
        field.setAccessible(true);
        PopupWindow popup = (PopupWindow) field.get(edit);
        assertTrue(popup.isShowing());
        return popup.getContentView().findViewById(id);
    }

    /**
     * mkdirs may find the folders already there; ImageIO.write returns false when no JPEG writer
     * exists, which the assertion turns into a failure.
     */
    private static void writeImage(File file, int width, int height) throws Exception {
        file.getParentFile().mkdirs();
        assertTrue(ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "jpg", file));
    }

    /** The first view of the type (with the text's start, if given) under root. */
    private static <T extends View> T find(View root, Class<T> type, String textStart) {
        // Depth-first and pre-order, so the first match in layout order wins; a non-null textStart
        // casts the match to TextView, so type must then be a TextView.
        if (type.isInstance(root) && (textStart == null || ((TextView) root).getText().toString().startsWith(textStart))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, textStart);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The list inside the pull-to-refresh view. */
    static ListView rows(View zrc) {
        // Fails at once if the pull-to-refresh view holds no ListView.
        ListView list = find(zrc, ListView.class, null);
        assertNotNull(list);
        return list;
    }
}
