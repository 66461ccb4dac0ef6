/*
 * Checks, under Robolectric, that granting the main screen's location permission ends in a single
 * stored fix. setUp starts a BackendServer and logs in through Session.login, and tearDown stops
 * the server and calls Session.freshProcess. The granted case answers the activity's own
 * permission request, builds the service from the intent the activity started, feeds it one
 * simulated fix and reads the fix back from the "location" preferences. The denied case checks
 * that nothing is started and nothing is stored.
 */
package com.telvevio.doctorcareapp.account;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.telvevio.backend.BackendServer;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.locate.LocationSvc;
import com.telvevio.test.Await;
import com.telvevio.test.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The location fix: the main screen asks for the location permission, the location service takes one fix from the
 * device (Robolectric's location manager) and keeps it in the "location" preferences for the later jobs.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * Both location permissions, in the same order as the two denied result codes the second test
     * passes with them.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        server = BackendServer.start(0);
        main = Session.login(server, "13800000002");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        Session.freshProcess();
    }

    /**
     * These are the app-private preferences named "location", where the service writes the fix it
     * took.
     */
    private static SharedPreferences kept() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("location", Context.MODE_PRIVATE);
    }

    @Test
    public void theFirstFixIsKeptForLaterJobs() {
        // the user allows what he is asked for (each result PERMISSION_GRANTED, 0)
        String[] asked = shadowOf(main).getLastRequestedPermission().requestedPermissions;
        // Granting in the shadow application as well means any later permission check made by the
        // service passes, not just the result callback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, asked, new int[asked.length]);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationSvc.class.getName(), start.getComponent().getClassName());
        // The service is built from the very intent the activity started and given one start
        // command, so it runs as if it had been launched for that request.
        ServiceController<LocationSvc> service = Robolectric.buildService(LocationSvc.class, start).create().startCommand(0, 1);

        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(30.2741);
        fix.setLongitude(120.1551);
        fix.setTime(System.currentTimeMillis());
        // One network fix pushed through the shadow manager goes to the listeners the service
        // registered.
        shadowOf(manager).simulateLocation(fix);
        // The stored value is waited for instead of asserted at once, so a save that happens later
        // still passes.
        Await.until("fix kept", () -> kept().getString("latitude", null) != null);
        // Values are stored as strings, so a latitude of 30.2741 reads back as "30.2741".
        assertEquals("30.2741", kept().getString("latitude", null));
        assertEquals("120.1551", kept().getString("longitude", null));
        // After its one fix the service stops itself and leaves no listener behind, so only the
        // first fix is taken.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty());
    }

    @Test
    public void aDeniedPermissionStartsNoLocationService() {
        // Both results are PERMISSION_DENIED, one for each entry of LOCATION.
        main.onRequestPermissionsResult(shadowOf(main).getLastRequestedPermission().requestCode, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("位置权限被拒绝", ShadowToast.getTextOfLatestToast());
        // Null means no service intent was queued at all.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertNull(kept().getString("latitude", null));
    }
}
