/*
 * Opens a resident who already has one agreement and checks its row in the list, first folded and
 * then unfolded. Each look at the row builds it anew through the adapter. After the expand tap,
 * the wait therefore rebuilds the row until its detail part is visible. The base and personal
 * tables are then read from that fresh view.
 */
package com.telvevio.doctorcareapp.contract;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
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

import static com.telvevio.doctorcareapp.contract.ContractScreens.count;
import static com.telvevio.doctorcareapp.contract.ContractScreens.row;
import static com.telvevio.doctorcareapp.contract.ContractScreens.text;
import static org.junit.Assert.assertEquals;

/**
 * Job 37: a resident's signed packages (File → package) and the content of one.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedPackagesTest {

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
    public void aResidentsSignedPackagesAndTheContentOfOne() {
        // This resident has one agreement on the server already, unlike the resident the signing
        // tests use.
        ActivityController<ServicePackageActivity> packages = ContractScreens.openPackages(main, "王建华");
        ZrcListView list = packages.get().findViewById(R.id.service_package_list);
        // count stays 0 until the adapter exists, so this wait also covers the load.
        Await.until("the agreements", () -> count(list) == 1);

        View row = row(list, 0);
        assertEquals("高血压个性化服务包", text(row.findViewById(R.id.task_resident_service_package_personality_name)));
        assertEquals("2026-01-01", text(row.findViewById(R.id.task_resident_service_package_start)));
        assertEquals("2030-12-31", text(row.findViewById(R.id.task_resident_service_package_end_time)));
        // The detail part starts folded.
        assertEquals(View.GONE, row.findViewById(R.id.task_resident_service_package_detail_rl).getVisibility());

        // The tap goes to a view built by row; the wait below builds the row again instead of
        // reading this one.
        Await.tap(row.findViewById(R.id.task_resident_service_package_expand_down));
        Await.until("the content", () -> row(list, 0).findViewById(R.id.task_resident_service_package_detail_rl).getVisibility() == View.VISIBLE);
        View expanded = row(list, 0);
        TableLayout base = expanded.findViewById(R.id.task_resident_service_package_detail_base_tl);
        TableLayout personal = expanded.findViewById(R.id.task_resident_service_package_detail_personal_tl);
        // One base package and one personal package each give a single table row.
        assertEquals(1, base.getChildCount());
        assertEquals("基础公共卫生服务包", text(base.getChildAt(0).findViewById(R.id.content_service_package_detail_title_tv)));
        assertEquals(1, personal.getChildCount());
        assertEquals("高血压个性化服务包", text(personal.getChildAt(0).findViewById(R.id.content_service_package_detail_title_tv)));
        assertEquals("每月一次上门血压监测；用药指导；饮食运动处方；每年一次心电图检查。",
                ((TextView) personal.getChildAt(0).findViewById(R.id.content_service_package_detail_info_tv)).getText().toString());
    }
}
