/*
 * Drives the resident file's QR label print from start to end against a local backend and an
 * in-process label printer. setUp makes the printer reachable: Bluetooth is on, one bonded device
 * carries LabelPrinter's address, and binding to GpPrintService hands back a service built here.
 * The test first prints with nothing connected and expects a toast and no label. It then picks the
 * device through the Bluetooth list screen, connects, prints, and reads back what LabelPrinter
 * recorded. LabelPrinter is reset through static calls before and after each test, so its recorded
 * labels never carry over.
 */
package com.telvevio.doctorcareapp.file;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.ListView;

import com.gprinter.service.GpPrintService;
import com.gprinter.service.LabelPrinter;
import com.telvevio.backend.BackendServer;
import com.telvevio.cardtool.bluetooth.BluetoothDeviceList;
import com.telvevio.doctorcareapp.R;
import com.telvevio.doctorcareapp.activity.MainActivity;
import com.telvevio.doctorcareapp.view.workspace.task.gpPrinter.GpPrinterActivity;
import com.telvevio.doctorcareapp.view.workspace.task.sign.TaskResidentFileActivity;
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

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 34: the resident's QR label, printed from the file on the Gprinter stand-in, picked in the Bluetooth device
 * list. The label holds the ID-card number as its QR code, the filing unit's name and the team's name.
 */
@RunWith(RobolectricTestRunner.class)
public class PrintTest {

    private BackendServer server;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Clears labels recorded by an earlier test, so labelCount starts at 0 and the first
        // assertion below means nothing was printed here.
        LabelPrinter.reset();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // The bonded device takes LabelPrinter's address; the name set next is what the print
        // screen must show once this device is picked.
        BluetoothDevice printer = adapter.getRemoteDevice(LabelPrinter.getAddress());
        shadowOf(printer).setName("Gprinter GP-3120TU");
        shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
        // Robolectric does not start a bound service by itself, so the service is built here and
        // its binder is registered for this component; bindService on the application then returns
        // that binder.
        GpPrintService service = Robolectric.setupService(GpPrintService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), GpPrintService.class), service.onBind(new Intent()));
        // Port 0 lets the server take any free port, so tests never clash over a fixed one.
        server = BackendServer.start(0);
        main = Session.login(server, "13800000003");
    }

    @After
    public void tearDown() throws Exception {
        // The server is stopped before the process state is reset, and the printer is cleared last
        // so the next test starts with no labels.
        server.stop();
        Session.freshProcess();
        LabelPrinter.reset();
    }

    @Test
    public void printTheResidentsQrLabel() {
        TaskResidentFileActivity file = FileScreens.openFile(main, "钱玉珍");
        Await.tap(file.findViewById(R.id.task_sign_resident_print_qr_code));
        GpPrinterActivity print = Session.next(GpPrinterActivity.class);

        // printing before a printer is connected: the status query times out
        Await.tap(print.findViewById(R.id.btPrintLabel));
        // With no printer connected the status query fails; the toast is awaited because the
        // failure arrives asynchronously, after the query times out.
        Await.until("the status answer", () -> "查询打印机状态错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, LabelPrinter.labelCount());

        // pick the printer in the Bluetooth list, connect, print
        Await.tap(print.findViewById(R.id.btOpenDialogue));
        Await.tap(print.findViewById(R.id.rlOperationItem));
        // The print screen starts the device list for a result; Robolectric does not run that
        // activity, so the test builds it from the same intent below and passes its result back by
        // hand.
        Intent pick = shadowOf(print).getNextStartedActivityForResult().intent;
        assertEquals(BluetoothDeviceList.class.getName(), pick.getComponent().getClassName());
        BluetoothDeviceList devices = Robolectric.buildActivity(BluetoothDeviceList.class, pick).setup().get();
        ListView rows = devices.findViewById(R.id.cardtool_device_list);
        // Row 0 is the single bonded device registered in setUp.
        FileScreens.tapRow(rows, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(devices).getResultCode());
        // Passing the list's result intent back to the print screen stands in for the return from
        // the device list, carrying the chosen device.
        shadowOf(print).receiveResult(pick, Activity.RESULT_OK, shadowOf(devices).getResultIntent());
        assertEquals("Gprinter GP-3120TU", FileScreens.text(print, R.id.tvOperationItem));

        Await.tap(print.findViewById(R.id.btTestConnect));
        // The connect button changes its label to the "cut" string once the connection is up,
        // which is the only sign of it the test waits on.
        Await.until("the printer connected", () -> print.getString(R.string.cut).equals(FileScreens.text(print, R.id.btTestConnect)));
        Await.tap(print.findViewById(R.id.btPrintLabel));
        // The print runs asynchronously, so the count is polled until the one label arrives.
        Await.until("the label", () -> LabelPrinter.labelCount() == 1);

        assertEquals("11010519480305221X", LabelPrinter.lastQrCode());
        // The filing unit's name comes first; the team name comes as two text items, cut after its
        // fifth character.
        assertEquals(Arrays.asList("东湖社区卫生服务中心", "小杭慢病项", "目团队"), LabelPrinter.lastTexts());
    }
}
