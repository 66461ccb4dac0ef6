// Stand-in for the Gprinter SDK's print service (com.gprinter.service.GpPrintService), written from its caller
// GpPrinterActivity, which binds it and drives it through GpService: open and close a Bluetooth port (announced
// with "action.connect.status" broadcasts: 2 connecting, 5 a valid printer, 0 not connected), report the
// connection and command type, answer status queries with "action.device.real.status" broadcasts, and send label
// commands. The printer at the far end is the stand-in LabelPrinter.
package com.gprinter.service;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Base64;

import com.gprinter.aidl.GpService;
import com.gprinter.command.GpCom;
import com.telvevio.atlas.log.Dog;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps each printer id's port state in a map, changed and announced on the main thread. Unlike
 * the Gprinter service, which talks to the printer over its port, a port here connects at once
 * only when LabelPrinter answers the address. Any other address drops back to not connected after
 * CONNECT_TIMEOUT.
 */
public class GpPrintService extends Service {

    private static final Dog dog = Dog.getDog("doctorapp", GpPrintService.class);

    private static final String ACTION_CONNECT_STATUS = "action.connect.status";
    private static final String EXTRA_CONNECT_STATUS = "connect.status";
    private static final String EXTRA_PRINTER_ID = "printer.id";
    private static final String ACTION_DEVICE_REAL_STATUS = "action.device.real.status";
    private static final String EXTRA_REQUEST_CODE = "printer.request_code";
    private static final String EXTRA_REAL_STATUS = "action.printer.real.status";

    private static final int PORT_BLUETOOTH = 4;
    /** Port states, as getPrinterConnectStatus reports them. */
    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 2;
    private static final int STATE_CONNECTED = 3;
    /** Broadcast connect.status for a connected printer that speaks the Gprinter protocol. */
    private static final int STATUS_VALID_PRINTER = 5;
    /** Printer status bits: 0 normal, 0x10 no answer. */
    private static final int REAL_STATUS_OK = 0;
    private static final int REAL_STATUS_TIMEOUT = 0x10;
    private static final int COMMAND_TYPE_LABEL = 1;
    /** An address where no printer answers fails after this many milliseconds. */
    private static final long CONNECT_TIMEOUT = 5000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, Integer> states = new HashMap<>();
    private final Map<Integer, Runnable> pendingConnects = new HashMap<>();

    private final GpService.Stub binder = new GpService.Stub() {
        @Override
        public int openPort(int printerId, int portType, String deviceName, int portNumber) {
            // portNumber is ignored here; in the SDK it is the Ethernet port, a port type this
            // stub rejects.
            return GpPrintService.this.openPort(printerId, portType, deviceName).ordinal();
        }

        @Override
        public void closePort(int printerId) {
            GpPrintService.this.closePort(printerId);
        }

        @Override
        public int getPrinterConnectStatus(int printerId) {
            return state(printerId);
        }

        @Override
        public int getPrinterCommandType(int printerId) {
            // Always reports label commands, whatever the printer, where the SDK asks the printer
            // which command set it uses.
            return COMMAND_TYPE_LABEL;
        }

        @Override
        public void queryPrinterStatus(int printerId, int timeout, int requestCode) {
            boolean connected = state(printerId) == STATE_CONNECTED;
            // The status is fixed rather than queried. A connected port gets 0 at once; any other
            // state gets the no-answer bit after the caller's timeout.
            handler.postDelayed(() -> sendBroadcast(broadcast(ACTION_DEVICE_REAL_STATUS)
                            .putExtra(EXTRA_REQUEST_CODE, requestCode)
                            .putExtra(EXTRA_REAL_STATUS, connected ? REAL_STATUS_OK : REAL_STATUS_TIMEOUT)),
                    connected ? 0 : timeout);
        }

        @Override
        public int sendLabelCommand(int printerId, String b64) {
            if (state(printerId) != STATE_CONNECTED) {
                return GpCom.ERROR_CODE.PORT_IS_NOT_OPEN.ordinal();
            }
            byte[] data;
            try {
                data = Base64.decode(b64, Base64.DEFAULT);
            } catch (IllegalArgumentException e) {
                dog.e("gprinter: label command is not Base64", e);
                return GpCom.ERROR_CODE.FAILED.ordinal();
            }
            LabelPrinter.receive(data);
            return GpCom.ERROR_CODE.SUCCESS.ordinal();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    private int state(int printerId) {
        Integer state = states.get(printerId);
        return state == null ? STATE_NONE : state;
    }

    private GpCom.ERROR_CODE openPort(int printerId, int portType, String address) {
        if (portType != PORT_BLUETOOTH) {
            return GpCom.ERROR_CODE.INVALID_DEVICE_PARAMETERS;
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null) {
            return GpCom.ERROR_CODE.BLUETOOTH_IS_NOT_SUPPORT;
        }
        if (!adapter.isEnabled()) {
            return GpCom.ERROR_CODE.OPEN_BLUETOOTH;
        }
        if (address == null || !BluetoothAdapter.checkBluetoothAddress(address.toUpperCase())) {
            return GpCom.ERROR_CODE.INVALID_BLUETOOTH_ADDRESS;
        }
        if (state(printerId) != STATE_NONE) {
            return GpCom.ERROR_CODE.DEVICE_ALREADY_OPEN;
        }
        dog.d("gprinter: open port " + printerId + " to " + address);
        states.put(printerId, STATE_CONNECTING);
        announce(printerId, STATE_CONNECTING);
        boolean answers = LabelPrinter.answers(address);
        Runnable connect = () -> {
            pendingConnects.remove(printerId);
            states.put(printerId, answers ? STATE_CONNECTED : STATE_NONE);
            announce(printerId, answers ? STATUS_VALID_PRINTER : STATE_NONE);
        };
        pendingConnects.put(printerId, connect);
        handler.postDelayed(connect, answers ? 0 : CONNECT_TIMEOUT);
        return GpCom.ERROR_CODE.SUCCESS;
    }

    private void closePort(int printerId) {
        Runnable pending = pendingConnects.remove(printerId);
        if (pending != null) {
            handler.removeCallbacks(pending);
        }
        if (state(printerId) != STATE_NONE) {
            states.put(printerId, STATE_NONE);
            announce(printerId, STATE_NONE);
        }
    }

    private void announce(int printerId, int status) {
        handler.post(() -> sendBroadcast(broadcast(ACTION_CONNECT_STATUS)
                .putExtra(EXTRA_CONNECT_STATUS, status)
                .putExtra(EXTRA_PRINTER_ID, printerId)));
    }

    private Intent broadcast(String action) {
        return new Intent(action).setPackage(getPackageName());
    }
}
