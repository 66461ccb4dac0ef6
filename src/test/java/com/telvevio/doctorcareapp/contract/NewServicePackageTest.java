/*
 * Starts the new-package screen directly with an intent that carries a resident, then checks it
 * end to end. That covers the empty-submit toast, the picks from two popup pickers, and the
 * protocol photo taken on its own screen and handed back as a result. It ends with the agreement
 * the server stores. The protocol screen's result is passed back by hand, because Robolectric does
 * not deliver one built activity's result to another. The final checks read the server's store,
 * not a screen.
 */
package com.telvevio.doctorcareapp.contract;

import android.Manifest;
import android.content.Intent;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.telvevio.backend.BackendServer;
import com.telvevio.dhcontrol.model.OutPeopleInfo;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.NewServicePackageActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.SignProtocolActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 41: NewServicePackageActivity, which nothing in the app starts, started by an intent for an existing resident:
 * the package type and the term picked, the paper protocol photographed, the package signed the old way.
 */
@RunWith(RobolectricTestRunner.class)
public class NewServicePackageTest {

    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server and login; the home screen that login returns is not kept,
        // since this screen is started directly.
        server = BackendServer.start(0);
        Session.login(server, "13800000001");
    }

    @After
    public void tearDown() throws Exception {
        // Runs after every test, passing or failing: the server stops first, then the process
        // state is reset.
        server.stop();
        Session.freshProcess();
    }

    @Test
    public void signsAPackageTheOldWayWhenStartedByIntent() throws Exception {
        // Only the id, name and ID card are set; the stored agreement is later found by this id.
        OutPeopleInfo resident = new OutPeopleInfo();
        resident.setId("2003");
        resident.setName("孙志强");
        resident.setIdCard("110105196511091056");
        // false for FROM_NEW_RESIDENT marks a resident who already exists; the resident object
        // goes in under the key out_people_info_key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewServicePackageActivity.class)
                .putExtra(NewServicePackageActivity.FROM_NEW_RESIDENT, false)
                .putExtra("out_people_info_key", resident);
        NewServicePackageActivity screen = Robolectric.buildActivity(NewServicePackageActivity.class, intent).setup().get();

        // Submitting before any package is picked must only raise the toast.
        Await.tap(screen.findViewById(R.id.new_service_package_submit_btn));
        assertEquals("请选择服务包", ShadowToast.getTextOfLatestToast());

        // The package types come from the server, so each check taps the type field again until a
        // popup is showing; an earlier tap may show none.
        Await.until("the package types", () -> {
            Await.tap(screen.findViewById(R.id.new_service_package_type));
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        ContractScreens.pick("中医体质调理服务包");
        // The term field opens a second popup, which becomes the latest one that pick reads.
        Await.tap(screen.findViewById(R.id.new_service_package_term));
        ContractScreens.pick("三年");
        // the paper protocol photographed on its screen, which hands the photo back to go with the package
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The camera and storage permissions are granted just before this tap, so neither the
        // protocol screen nor the upload on it stops at a permission request.
        Await.tap(screen.findViewById(R.id.new_service_package_protocol));
        SignProtocolActivity protocol = ContractScreens.next(SignProtocolActivity.class).get();
        // A width of 640 gives a 640 × 480 photo.
        ContractScreens.photograph(protocol, 640);
        Await.tap(protocol.findViewById(R.id.sign_protocol_re_submit_btn));
        assertTrue(protocol.isFinishing());
        // The protocol screen's result code and data go to the package screen, matched by the
        // intent the protocol screen was started with.
        shadowOf(screen).receiveResult(protocol.getIntent(), shadowOf(protocol).getResultCode(), shadowOf(protocol).getResultIntent());
        Await.tap(screen.findViewById(R.id.new_service_package_submit_btn));
        // The success toast appears only after the server answers, hence the wait.
        Await.until("the package signed", () -> "签约成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());

        JSONObject agreement = ContractScreens.stored(server, "agreements").stream()
                .filter(a -> "2003".equals(a.getString("peopleId"))).findFirst().get();
        // 3203 is the servicePackage value the server stores for the type picked above.
        assertEquals("3203", agreement.getJSONArray("packageList").getJSONObject(0).getString("servicePackage"));
        // A three-year term ends the day before the third anniversary of today: a term that starts
        // on the 10th ends on the 9th three years on.
        assertEquals(LocalDate.now().plusYears(3).minusDays(1).toString(), agreement.getString("endTime"));
        // The photo id kept on the agreement must name a stored image.
        assertNotNull(ContractScreens.stored(server, "images", agreement.getString("protocolPhoto")));
    }
}
