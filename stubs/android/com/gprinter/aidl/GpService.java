// Stand-in for the Gprinter SDK's AIDL service interface (com.gprinter.aidl.GpService), written from its caller
// GpPrinterActivity: open/close a port, connection status, command type, status query and label sending, each
// throwing RemoteException as AIDL methods do. Stub.asInterface gives the in-process binder of GpPrintService;
// the stand-in has no cross-process proxy.
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface GpService extends IInterface {

    /** Returns a GpCom.ERROR_CODE ordinal. */
    int openPort(int printerId, int portType, String deviceName, int portNumber) throws RemoteException;

    void closePort(int printerId) throws RemoteException;

    /** 0 not connected, 2 connecting, 3 connected. */
    int getPrinterConnectStatus(int printerId) throws RemoteException;

    /** 0 receipt (ESC) commands, 1 label commands. */
    int getPrinterCommandType(int printerId) throws RemoteException;

    /** Answered by an "action.device.real.status" broadcast carrying requestCode. */
    void queryPrinterStatus(int printerId, int timeout, int requestCode) throws RemoteException;

    /** The label commands as Base64 text; returns a GpCom.ERROR_CODE ordinal. */
    int sendLabelCommand(int printerId, String b64) throws RemoteException;

    abstract class Stub extends Binder implements GpService {

        private static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static GpService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            return (GpService) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
