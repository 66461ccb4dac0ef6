/*
 * Logs in before the test, then goes from a new resident's quick file to the full health file and
 * saves it. The quick file is opened and filled with QuickFileTest's helpers. The full file's
 * sections are then reached through the buttons on its left, which scroll the right-hand list.
 * Along the way, a photo passes through the camera and crop screens, a save with an unnamed
 * genetic disease is refused, and the resident's own phone number is refused for the guardian.
 * After the save, the archive is read back from the server with the app's own client, and its
 * dictionary codes and values are checked.
 */
package com.telvevio.doctorcareapp.archive;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutArchivesInfo;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.dhcontrol.utils.FileSizeUtil;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.common.ColumnInfoGxyDecimalTextView;
import com.telvevio.doctorcareapp.common.ColumnInfoNewTaskIntergerEditView;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoNewTaskNameLeftEditView;
import com.telvevio.doctorcareapp.common.leftcommon.ColumnInfoTaskIntergerLeftEditView;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.AddServicePackageActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordFastActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskRecordNewActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.telvevio.doctorcareapp.archive.ArchiveScreens.answer;
import static com.telvevio.doctorcareapp.archive.ArchiveScreens.pickPopup;
import static com.telvevio.doctorcareapp.archive.ArchiveScreens.tapInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 29: from the quick file to the full health file (居民建档): its eleven sections, the photo, saved.
 */
@RunWith(RobolectricTestRunner.class)
public class FullFileTest {

    /**
     * The ID card the file is started with and later looked up by on the server.
     */
    private static final String CARD = "110101198503120017";

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Runs before login starts the app, so the FileProvider works out its roots for this
        // test's storage.
        ArchiveScreens.forgetFileProviderRoots();
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    /** Taps the section's button on the left; the list scrolls to the section, whose view with this id is returned. */
    private static <T extends View> T section(TaskRecordNewActivity full, int button, int id) {
        // A ListView holds views only for rows on screen, so a section's view exists only once the
        // tap has scrolled it in. The wait polls until then.
        ListView sections = full.findViewById(R.id.task_record_new_right_listview_id);
        Await.tap(full.findViewById(button));
        Await.until("section " + full.getResources().getResourceEntryName(button), () -> sections.findViewById(id) != null);
        return sections.findViewById(id);
    }

    /** Taps the n-th choice (1-based) of a radio row. */
    private static void choose(View radioRow, int n) {
        // n counts from 1, so n = 2 taps radio_2. There are three choices, so an n above 3 or
        // below 1 throws ArrayIndexOutOfBoundsException.
        int[] ids = {R.id.column_info_view_radio_1_id, R.id.column_info_view_radio_2_id, R.id.column_info_view_radio_3_id};
        Await.tap(radioRow.findViewById(ids[n - 1]));
    }

    @Test
    public void fullFileSaved() throws Exception {
        // Camera and storage are granted so the photo step opens the camera at once, with no
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        TaskRecordFastActivity fast = QuickFileTest.openQuickFile(main, CARD);
        QuickFileTest.fillQuickFile(fast);
        ((ColumnInfoNewTaskIntergerEditView) fast.findViewById(R.id.task_sign_fast_phone_tv_id)).setRightName("13912345678");
        // The phone number set just before is the resident's own. Section 11 later tries the same
        // number for the guardian.
        Await.tap(fast.findViewById(R.id.content_task_sign_card_to_complete_btn));
        // Answers the question raised by the complete button; the full file screen comes next.
        answer(DialogInterface.BUTTON_NEGATIVE);
        TaskRecordNewActivity full = Session.next(TaskRecordNewActivity.class);

        // 1 basic information, carried over from the quick file; nation and marital status from the dictionaries
        View basic = section(full, R.id.task_recode_new_base_btn, R.id.task_recode_new_base_nation_tv_id);
        assertEquals("林志远", ((ColumnInfoNewTaskNameLeftEditView) full.findViewById(R.id.task_recode_new_base_name_tv_id)).getRightName());
        // Tapping the nation row opens its dictionary popup.
        Await.tap(basic);
        pickPopup("回族");
        Await.tap(full.findViewById(R.id.task_recode_new_base_maritalstatus_tv_id));
        pickPopup("已婚");
        // the photo: camera, then the crop app
        Await.tap(full.findViewById(R.id.resident_new_pic_id));
        pickPopup("拍照");
        Intent camera = ArchiveScreens.started();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera's file is written before the result is delivered, because the result carries
        // no data and the app reads the photo from disk.
        ArchiveScreens.photo(new File(FileSizeUtil.createDirectory("telvevio"), "photo.jpg"), null);
        shadowOf(full).receiveResult(camera, Activity.RESULT_OK, null);
        // A successful capture leads on to the crop screen, whose output file is named in
        // EXTRA_OUTPUT.
        Intent crop = ArchiveScreens.started();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        ArchiveScreens.photo(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), null);
        shadowOf(full).receiveResult(crop, Activity.RESULT_OK, new Intent());
        Await.until("photo", () -> true);

        // 2 drug allergy: penicillin
        View drug = section(full, R.id.task_recode_new_drug_index_btn, R.id.task_recode_new_base_drug_allergy_frb);
        // Second choice, then the first allergy box. The save stores allergy_02 for this, as
        // checked at the end.
        choose(drug, 2);
        Await.tap(full.findViewById(R.id.task_recode_new_base_drug_allergy_cb1));
        // 3 exposure: the first kind
        View exposure = section(full, R.id.task_recode_new_exposure_index_btn, R.id.exposure_radio_group_id);
        choose(exposure, 2);
        Await.tap(full.findViewById(R.id.task_recode_new_base_exposure_cb1));
        // 4 history: no disease
        choose(section(full, R.id.task_recode_new_history_btn, R.id.task_record_new_history_disease_radio_group_id), 1);
        // 5 family: the father's first disease
        choose(section(full, R.id.task_recode_new_family_btn, R.id.task_recode_new_family_father_radio_group_id), 2);
        Await.tap(full.findViewById(R.id.task_recode_new_base_family_father_hd_cb));
        // 6 genetic disease, named
        choose(section(full, R.id.task_recode_new_genetic_btn, R.id.task_recode_new_genetic_radio_group_id), 2);
        // "yes" without naming it: the save stops at this section
        Await.tap(full.findViewById(R.id.toolbar_do_title));
        // The save stops here with the genetic error toast and starts nothing. Naming the disease
        // next lets the final save through.
        assertEquals(full.getString(R.string.task_recode_new_genetic_error), ShadowToast.getTextOfLatestToast());
        ArchiveScreens.assertNothingStarted();
        ((EditText) full.findViewById(R.id.task_recode_new_genetic_tet)).setText("地中海贫血");
        // 7 disability: the first kind
        choose(section(full, R.id.task_recode_new_disabilities_btn, R.id.task_recode_new_disabilities_radio_group_id), 2);
        Await.tap(full.findViewById(R.id.task_recode_new_disabilties2));
        // 8 environment: kitchen exhaust
        Await.tap(section(full, R.id.task_recode_new_environment_btn, R.id.task_recode_new_environment_trb_id1));
        pickPopup("油烟机");
        // 9 people type: one more
        Await.tap(section(full, R.id.task_recode_new_classification_btn, R.id.task_record_new_classification_cb7));
        // 10 physiological index, from the quick file
        ColumnInfoGxyDecimalTextView height = section(full, R.id.task_recode_new_physiological_index_btn,
                R.id.task_recode_new_physiological_high_id);
        // The quick file's height reaches this section unchanged: 172.5 here, stored later as
        // 1.725.
        assertEquals(172.5, Double.parseDouble(height.getMidName()), 1e-9);
        // 11 guardian
        View guardian = section(full, R.id.task_recode_new_pguardian_index_btn, R.id.pguardian_manage_name_tv_id);
        ((ColumnInfoNewTaskNameLeftEditView) guardian).setRightName("林小雨");
        Await.tap(full.findViewById(R.id.pguardian_manage_relationship_tv_id));
        pickPopup("子女");
        ColumnInfoTaskIntergerLeftEditView guardianPhone = full.findViewById(R.id.pguardian_manage_phone_tv_id);
        // the resident's own phone is refused for the guardian
        guardianPhone.setRightName("13912345678");
        // Setting the resident's number from the quick file leaves the guardian field empty.
        assertEquals("", guardianPhone.getRightName());
        guardianPhone.setRightName("13987654321");
        Await.tap(full.findViewById(R.id.pguardian_manage_address_now_tv_id));
        // Confirms the address dialog without choosing anything. The stored area id checked at the
        // end is 110101.
        tapInDialog(R.id.chose_business_dialog_confirm_id);
        Await.tap(full.findViewById(R.id.pguardian_manage_address_detail_cb_id));

        Await.tap(full.findViewById(R.id.toolbar_do_title));
        // Saving goes to the server, and the success toast shows when it answers. The service
        // package screen is opened after that.
        Await.until("saved", () -> "居民建档成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent signing = ArchiveScreens.started();
        assertEquals(AddServicePackageActivity.class.getName(), signing.getComponent().getClassName());

        OutArchivesInfo stored = ArchiveScreens.storedArchive(main, CARD);
        OutPeopleInfo people = stored.getPeopleInfo();
        assertEquals("林志远", people.getName());
        assertEquals("national_03", people.getNational());
        assertEquals("marital_02", people.getMaritalStatus());
        // Two types, comma separated: people_07 from the box ticked in section 9, and people_01
        // set before it.
        assertEquals("people_01,people_07", people.getPeopleTypeList());
        // A server path, showing the cropped photo was uploaded with the file.
        assertTrue(people.getHeadImg().startsWith("usr/"));
        assertEquals("allergy_02", stored.getAllergyExposed().getDrugAllergy());
        assertEquals("exp_02", stored.getAllergyExposed().getExposed());
        // The first choice, no disease, is stored as 0.
        assertEquals(Integer.valueOf(0), stored.getPastHistory().getDisease());
        assertTrue(stored.getFamilyHistory().getFatherDisease().startsWith("fh_"));
        assertEquals("地中海贫血", stored.getGeneticDisability().getGeneticContent());
        assertEquals("disability_02", stored.getGeneticDisability().getDisabilityContent());
        assertEquals("ke_02", stored.getLivingEnvironment().getKitchenExhaust());
        // The stored value is in a different unit from the screen: 172.5 / 100 = 1.725.
        assertEquals(1.725, stored.getPhysiologicalIndex().getHeight(), 1e-9);
        assertEquals(1, stored.getGuardianInfo().size());
        assertEquals("林小雨", stored.getGuardianInfo().get(0).getName());
        // The relation picked from the popup, stored as a dictionary code.
        assertEquals("gr_02", stored.getGuardianInfo().get(0).getContact());
        assertEquals("13987654321", stored.getGuardianInfo().get(0).getPhone());
        assertEquals("110101", stored.getGuardianInfo().get(0).getAreaId());
    }
}
