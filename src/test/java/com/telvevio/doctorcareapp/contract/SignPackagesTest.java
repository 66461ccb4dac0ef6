/*
 * Signs a resident to packages through the add screen, then checks the prompt, the list screen and
 * the stored agreement; a second test checks what the add screen refuses. The first test passes
 * through four screens: the package list from openPackages, the add screen, the signature screen
 * opened from the prompt, and then the list again through its controller. Packages are picked with
 * choose and the signatory with ContractScreens.pick, and the stored values are read from the
 * server's store.
 */
package com.telvevio.doctorcareapp.contract;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.common.ColumnInfoTextView;
import com.telvevio.doctorcareapp.view.workspace.task.followtable.FollowTableSignatureActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.AddServicePackageActivity;
import com.telvevio.doctorcareapp.view.workspace.task.healthservice.ServicePackageActivity;
import com.telvevio.test.Await;
import com.telvevio.test.Session;
import com.telvevio.uilibrary.zrc.widget.ZrcListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static com.telvevio.doctorcareapp.contract.ContractScreens.count;
import static com.telvevio.doctorcareapp.contract.ContractScreens.row;
import static com.telvevio.doctorcareapp.contract.ContractScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 36: sign a resident to service packages (File → package → "+"): packages, term, doctor, signatory, the agreement
 * created and the signature prompt, which leads to job 40 for the agreement: the resident signs on the pad.
 */
@RunWith(RobolectricTestRunner.class)
public class SignPackagesTest {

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
    public void signsAResidentToAPackageAndTheResidentSignsTheAgreement() throws Exception {
        ActivityController<ServicePackageActivity> packages = ContractScreens.openPackages(main, "孙志强");
        ZrcListView list = packages.get().findViewById(R.id.service_package_list);
        // An empty agreement list shows the list_null view, so waiting for it proves the list has
        // loaded, not just that it has not loaded yet.
        Await.until("no agreements yet", () -> packages.get().findViewById(R.id.list_null_rl_id).getVisibility() == View.VISIBLE);

        Await.tap(packages.get().findViewById(R.id.service_package_add));
        AddServicePackageActivity add = ContractScreens.next(AddServicePackageActivity.class).get();
        ListView personal = add.findViewById(R.id.new_service_individualization_package_type_list);
        // The chooser fills from the server; three personalised packages must be there before any
        // tap.
        Await.until("the packages", () -> personal.getAdapter() != null && personal.getAdapter().getCount() == 3);
        // The personalised kind is chosen before its packages, since the second test shows that
        // switching kinds drops earlier picks.
        Await.tap(add.findViewById(R.id.new_service_individualization_package_type_rb_id));
        choose(personal, "糖尿病个性化服务包");
        choose(personal, "中医体质调理服务包");
        // time_one is the one-year term that the end date below follows from.
        Await.tap(add.findViewById(R.id.time_one_rb_id));
        // The doctor field arrives filled, not picked; its id is checked in the store below.
        assertEquals("张建国", ((ColumnInfoTextView) add.findViewById(R.id.new_service_package_doctor)).getRightName());
        Await.tap(add.findViewById(R.id.new_service_package_signatory));
        // The signatory comes from a popup; its id is checked as contractorId below.
        ContractScreens.pick("李秀梅");
        Await.tap(add.findViewById(R.id.service_package_sign));

        // The wait also requires the first button, so a different dialog without that button
        // showing in the meantime does not end it.
        Await.until("the signature prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.buttom_btn1) != null);
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals("居民签名", text(prompt.findViewById(R.id.follow_table_buttom_title_tv)));
        // The first button leads on to the signature screen and closes the add screen.
        Await.tap(prompt.findViewById(R.id.buttom_btn1));
        assertTrue(add.isFinishing());

        FollowTableSignatureActivity signature = ContractScreens.next(FollowTableSignatureActivity.class).get();
        View ok = signature.findViewById(R.id.follow_table_signature_ok_btn);
        // Confirm stays off until a stroke is drawn.
        assertFalse(ok.isEnabled());
        ContractScreens.sign(signature.findViewById(R.id.signature_pad));
        assertTrue(ok.isEnabled());
        Await.tap(ok);
        Await.until("the upload", () -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(signature.isFinishing());

        // back on the resident's packages: the new agreement, one year from today, signed by the resident
        packages.pause().resume();
        // The pause and resume above take the list screen through being left and returned to, as
        // after the signature screen, and the wait then expects the new agreement.
        Await.until("the new agreement", () -> count(list) == 1);
        View row = row(list, 0);
        // Both chosen names are joined with 、 in the order they were chosen above.
        assertEquals("糖尿病个性化服务包、中医体质调理服务包", text(row.findViewById(R.id.task_resident_service_package_personality_name)));
        // No base package was chosen, so the base name view is hidden.
        assertEquals(View.GONE, row.findViewById(R.id.task_resident_service_package_base_name).getVisibility());
        assertEquals(LocalDate.now().toString(), text(row.findViewById(R.id.task_resident_service_package_start)));
        // A one-year term ends the day before the first anniversary of today.
        assertEquals(LocalDate.now().plusYears(1).minusDays(1).toString(), text(row.findViewById(R.id.task_resident_service_package_end_time)));
        JSONObject agreement = ContractScreens.stored(server, "agreements").stream()
                .filter(a -> "2003".equals(a.getString("peopleId"))).findFirst().get();
        // doctorId and contractorId hold the server's ids for the prefilled doctor and the picked
        // signatory.
        assertEquals("1001", agreement.getString("doctorId"));
        assertEquals("1002", agreement.getString("contractorId"));
        assertNotNull(ContractScreens.stored(server, "images", agreement.getString("signPhoto")));
    }

    @Test
    public void signingWantsPackagesOfOneKindAndBothDatesOfACustomTerm() throws Exception {
        ActivityController<ServicePackageActivity> packages = ContractScreens.openPackages(main, "孙志强");
        Await.tap(packages.get().findViewById(R.id.service_package_add));
        AddServicePackageActivity add = ContractScreens.next(AddServicePackageActivity.class).get();
        ListView base = add.findViewById(R.id.new_service_base_package_type_list);
        // This test works on the base chooser, which holds two packages.
        Await.until("the packages", () -> base.getAdapter() != null && base.getAdapter().getCount() == 2);

        Await.tap(add.findViewById(R.id.service_package_sign));
        // With nothing chosen, signing is refused with the empty-package toast.
        assertEquals("签约套餐不能不空", ShadowToast.getTextOfLatestToast());

        Await.tap(add.findViewById(R.id.new_service_base_package_type_rb_id));
        choose(base, "基础公共卫生服务包");
        Await.tap(add.findViewById(R.id.time_custom_rb_id));
        Await.tap(add.findViewById(R.id.service_package_sign));
        // The custom term is chosen but no dates are entered, so signing is refused for the dates.
        assertEquals("签约开始时间或结束时间不能不空", ShadowToast.getTextOfLatestToast());

        // switching to the personalised packages drops the base package chosen before
        Await.tap(add.findViewById(R.id.new_service_individualization_package_type_rb_id));
        Await.tap(add.findViewById(R.id.time_one_rb_id));
        // The same toast text was shown earlier, so the shown toasts are cleared first; otherwise
        // the old toast would pass the check below even if this tap showed none.
        ShadowToast.reset();
        Await.tap(add.findViewById(R.id.service_package_sign));
        assertEquals("签约套餐不能不空", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts left an agreement for this resident on the server.
        assertTrue(ContractScreens.stored(server, "agreements").stream().noneMatch(a -> "2003".equals(a.getString("peopleId"))));
    }

    /** Taps the package's row in the chooser list. */
    private static void choose(ListView packages, String name) {
        // Each row is built fresh through the adapter and matched by its name text, and the tap
        // goes to its checkbox area on that built view.
        for (int i = 0; i < packages.getAdapter().getCount(); i++) {
            View row = packages.getAdapter().getView(i, null, packages);
            if (name.equals(text(row.findViewById(R.id.content_service_package_choose_item_name)))) {
                Await.tap(row.findViewById(R.id.content_service_package_choose_item_cb_ll));
                return;
            }
        }
        // An unknown name fails the test here, naming the package.
        throw new AssertionError("no package " + name);
    }
}
