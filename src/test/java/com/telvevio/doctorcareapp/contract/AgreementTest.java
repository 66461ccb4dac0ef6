/*
 * Tests one resident's service agreement against a backend started anew for each test. setUp logs
 * in, opens the resident's packages through ContractScreens and waits for the single agreement
 * row. One test attaches, replaces and deletes the photo of the paper protocol, reading the stored
 * image back to check its pixel count. The other picks a termination reason, then checks the saved
 * note and the reloaded row. openProtocol reloads the list before every visit, so each protocol
 * screen opens from the server's latest state.
 */
package com.telvevio.doctorcareapp.contract;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.DisssolutionAgreementActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.ServicePackageActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.SignProtocolActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

import static com.telvevio.doctorcareapp.contract.ContractScreens.count;
import static com.telvevio.doctorcareapp.contract.ContractScreens.photograph;
import static com.telvevio.doctorcareapp.contract.ContractScreens.row;
import static com.telvevio.doctorcareapp.contract.ContractScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 38 and 39 on one of a resident's agreements (File → package → a row): the photo of the paper protocol
 * (attach from the camera, see, replace, delete) and terminating the contract with one of its reasons.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    /**
     * Key of the agreement in the server's agreements table; the tests read the stored record back
     * by it.
     */
    private static final String CODE = "AG202601010001";

    private BackendServer server;
    private MainActivity main;
    /**
     * The controller is kept so that pause and resume can make the package list load again.
     */
    private ActivityController<ServicePackageActivity> packages;
    private ZrcListView list;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000001");
        packages = ContractScreens.openPackages(main, "王建华");
        list = packages.get().findViewById(R.id.service_package_list);
        // The server holds exactly one agreement for this resident.
        Await.until("the agreement", () -> count(list) == 1);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    @Test
    public void thePhotoOfThePaperProtocolAttachedSeenReplacedAndDeleted() throws Exception {
        // Both permissions are granted on the application before the first protocol screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        SignProtocolActivity attach = openProtocol();
        // With no photo stored, the placeholder text is visible and submit stays disabled.
        assertEquals(View.VISIBLE, attach.findViewById(R.id.content_sign_protocol_no_image_txt).getVisibility());
        assertFalse(attach.findViewById(R.id.sign_protocol_re_submit_btn).isEnabled());
        // A width of 640 yields a stored image of 640×480, so imageSize must return 307200.
        photograph(attach, 640);
        Await.tap(attach.findViewById(R.id.sign_protocol_re_submit_btn));
        Await.until("the upload", () -> "协议上传成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(attach.isFinishing());
        // protocolPhoto holds the key of the image record in the images table.
        String first = ContractScreens.stored(server, "agreements", CODE).getString("protocolPhoto");
        assertEquals(640 * 480, imageSize(first));

        // seen again from the list, then replaced by a new photo
        SignProtocolActivity replace = openProtocol();
        // Once the stored photo has loaded, the placeholder becomes INVISIBLE rather than GONE.
        Await.until("the stored photo", () -> replace.findViewById(R.id.content_sign_protocol_no_image_txt).getVisibility() == View.INVISIBLE);
        assertEquals(View.VISIBLE, replace.findViewById(R.id.sign_protocol_delete_btn).getVisibility());
        photograph(replace, 320);
        Await.tap(replace.findViewById(R.id.sign_protocol_re_submit_btn));
        Await.until("the replacement", replace::isFinishing);
        String second = ContractScreens.stored(server, "agreements", CODE).getString("protocolPhoto");
        assertNotEquals(first, second);
        assertEquals(320 * 240, imageSize(second));
        // Replacing the photo also removes the old image record from the server.
        assertNull(ContractScreens.stored(server, "images", first));

        // deleted
        SignProtocolActivity delete = openProtocol();
        Await.until("the stored photo", () -> delete.findViewById(R.id.sign_protocol_delete_btn).getVisibility() == View.VISIBLE);
        Await.tap(delete.findViewById(R.id.sign_protocol_delete_btn));
        // The delete button alone stores nothing; the deletion is sent only by the submit that
        // follows.
        Await.tap(delete.findViewById(R.id.sign_protocol_re_submit_btn));
        Await.until("the deletion", () -> "协议删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(ContractScreens.stored(server, "agreements", CODE).getString("protocolPhoto"));
        assertNull(ContractScreens.stored(server, "images", second));
        // After the deletion, a new visit shows the placeholder again.
        SignProtocolActivity none = openProtocol();
        assertEquals(View.VISIBLE, none.findViewById(R.id.content_sign_protocol_no_image_txt).getVisibility());
    }

    @Test
    public void terminatesTheContractWithOneOfItsReasons() throws Exception {
        View row = row(list, 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.task_resident_service_package_detail_ua_btn).getVisibility());
        Await.tap(row.findViewById(R.id.task_resident_service_package_detail_ua_btn));
        DisssolutionAgreementActivity terminate = ContractScreens.next(DisssolutionAgreementActivity.class).get();
        View submit = terminate.findViewById(R.id.dissolution_agreement_btn);
        // Submit starts disabled, before any reason is chosen.
        assertFalse(submit.isEnabled());

        // "other reason" wants at least two characters
        Await.tap(terminate.findViewById(R.id.dissolution_agreement_result4_ll_id));
        ((TextView) terminate.findViewById(R.id.dissolution_agreement_result4_et_id)).setText("搬");
        // The button's state follows the text as it is typed, with no further tap.
        assertFalse(submit.isEnabled());
        ((TextView) terminate.findViewById(R.id.dissolution_agreement_result4_et_id)).setText("搬家");
        assertTrue(submit.isEnabled());

        // Picking reason 3 after typing the other reason keeps submit enabled, and the note saved
        // is reason 3's text, so the last reason picked is the one sent.
        Await.tap(terminate.findViewById(R.id.dissolution_agreement_result3_ll_id));
        Await.tap(submit);
        Await.until("the termination", () -> "解约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(terminate.isFinishing());
        JSONObject agreement = ContractScreens.stored(server, "agreements", CODE);
        assertEquals("居民要求解约", agreement.getString("note"));

        // Pause and resume reload the list, which then shows the terminated state and hides the
        // terminate button.
        packages.pause().resume();
        Await.until("the list again", () -> "已解约".equals(text(row(list, 0).findViewById(R.id.task_resident_service_package_end))));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.task_resident_service_package_detail_ua_btn).getVisibility());
    }

    /** Taps the protocol of the list's first agreement (the list loaded again first, as on coming back to it). */
    private SignProtocolActivity openProtocol() {
        // The old item is kept by identity; waiting for a different object in the adapter proves
        // the reload happened, not just that a row is present.
        Object before = Await.rows(list).getAdapter().getItem(0);
        packages.pause().resume();
        Await.until("the agreement again", () -> count(list) == 1 && Await.rows(list).getAdapter().getItem(0) != before);
        Await.tap(row(list, 0).findViewById(R.id.task_resident_service_package_protocol));
        return ContractScreens.next(SignProtocolActivity.class).get();
    }

    /** Width × height of the stored image. */
    private int imageSize(String path) throws Exception {
        JSONObject image = ContractScreens.stored(server, "images", path);
        assertNotNull(image);
        // The image data is stored as Base64; it is decoded and read with ImageIO so the size can
        // be measured.
        BufferedImage read = ImageIO.read(new java.io.ByteArrayInputStream(java.util.Base64.getDecoder().decode(image.getString("data"))));
        // Width times height, so 320×240 gives 76800.
        return read.getWidth() * read.getHeight();
    }
}
