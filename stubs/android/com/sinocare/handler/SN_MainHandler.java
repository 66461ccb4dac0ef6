// Stand-in for the Sinocare glucose-meter SDK's main object (com.sinocare.handler.SN_MainHandler), written from
// its callers UploadBloodSugarFragment and UploadDataActivity: connect to a meter by BluetoothDevice (answer 16 =
// connected), receive test results and meter status, read the current result, set the strip code and the clock,
// disconnect; it also sends the SDK's SN_mainhandler.* broadcasts that UploadDataActivity listens for. The only
// meter that answers is the stand-in GlucoseMeter; callbacks run on the main thread.
package com.sinocare.handler;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.sinocare.Impl.SC_BlueToothCallBack;
import com.sinocare.Impl.SC_CurrentDataCallBack;
import com.sinocare.Impl.SC_ModifyCodeSetCmdCallBack;
import com.sinocare.Impl.SC_TimeSetCmdCallBack;
import com.sinocare.domain.BloodSugarData;
import com.sinocare.protocols.ProtocolVersion;
import com.telvevio.atlas.log.Dog;

import java.util.Date;

public class SN_MainHandler {

    private static final Dog dog = Dog.getDog("doctorapp", SN_MainHandler.class);

    private static final String ACTION_CONNECTION_STATE_CHANGED = "SN_mainhandler.ACTION_SN_CONNECTION_STATE_CHANGED";
    private static final String ACTION_ERROR_STATE = "SN_mainhandler.ACTION_SN_ERROR_STATE";
    private static final String ACTION_MC_STATE = "SN_mainhandler.ACTION_SN_MC_STATE";
    private static final String EXTRA_ERROR_STATUS = "EXTRA_ERROR_STATUS";
    private static final String EXTRA_MC_STATUS = "EXTRA_MC_STATUS";

    private static final int FEEDBACK_CONNECTED = 16;
    private static final int FEEDBACK_FAILED = 0;
    /** A meter that does not answer makes the connection fail after this many milliseconds. */
    private static final long CONNECT_TIMEOUT = 10000;

    private static final int STATE_NONE = 0;
    private static final int STATE_CONNECTING = 1;
    private static final int STATE_CONNECTED = 2;

    private static SN_MainHandler instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int state = STATE_NONE;
    private Runnable pendingConnect;
    private SC_CurrentDataCallBack<BloodSugarData> dataCallBack;

    private SN_MainHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    /** One handler per application. */
    public static synchronized SN_MainHandler getBlueToothInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new SN_MainHandler(context);
        }
        return instance;
    }

    static synchronized SN_MainHandler current() {
        return instance;
    }

    static synchronized void forget() {
        if (instance != null) {
            instance.cancelConnect();
            instance = null;
        }
    }

    public boolean isBlueToothEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    public boolean isConnected() {
        return state == STATE_CONNECTED;
    }

    public boolean isConnecting() {
        return state == STATE_CONNECTING;
    }

    /** The stand-in never scans: the app picks the meter from its own device list. */
    public boolean isSearching() {
        return false;
    }

    public void connectBlueTooth(BluetoothDevice device, SC_BlueToothCallBack callBack, ProtocolVersion version) {
        cancelConnect();
        String address = device.getAddress();
        dog.d("sinocare connect " + address + " " + version);
        setState(STATE_CONNECTING);
        boolean answers = isBlueToothEnable() && GlucoseMeter.answers(address);
        pendingConnect = () -> {
            pendingConnect = null;
            setState(answers ? STATE_CONNECTED : STATE_NONE);
            callBack.onConnectFeedBack(answers ? FEEDBACK_CONNECTED : FEEDBACK_FAILED);
        };
        handler.postDelayed(pendingConnect, answers ? 0 : CONNECT_TIMEOUT);
    }

    public void registerReceiveBloodSugarData(SC_CurrentDataCallBack<BloodSugarData> callBack) {
        this.dataCallBack = callBack;
    }

    public void unRegisterReceiveBloodSugarData() {
        this.dataCallBack = null;
    }

    public void disconnectDevice() {
        cancelConnect();
        if (state != STATE_NONE) {
            setState(STATE_NONE);
        }
    }

    /** Asks the meter for its last test result; a meter that holds none does not answer. */
    public void readCurrentTestData(SC_CurrentDataCallBack<BloodSugarData> callBack) {
        if (!isConnected()) {
            return;
        }
        BloodSugarData data = GlucoseMeter.currentTest();
        if (data != null) {
            handler.post(() -> callBack.onReceiveSucess(data));
        }
    }

    public void modifyCode(byte code, SC_ModifyCodeSetCmdCallBack callBack) {
        if (!isConnected()) {
            return;
        }
        GlucoseMeter.setCode(code);
        handler.post(() -> callBack.onModifyCodeCmdFeedback(GlucoseMeter.getCode()));
    }

    public void setMCTime(Date date, SC_TimeSetCmdCallBack callBack) {
        if (!isConnected()) {
            return;
        }
        GlucoseMeter.setTime(date);
        handler.post(() -> callBack.onTimeSetCmdFeedback(GlucoseMeter.getTime()));
    }

    /** The meter finished a test: strip in, testing, then the result, or an error code for HI/LO. */
    void meterTested(BloodSugarData data, int errorCode) {
        handler.post(() -> {
            if (!isConnected()) {
                return;
            }
            meterStatus(1);
            meterStatus(2);
            if (errorCode != 0) {
                context.sendBroadcast(broadcast(ACTION_ERROR_STATE).putExtra(EXTRA_ERROR_STATUS, errorCode));
            } else if (dataCallBack != null) {
                dataCallBack.onReceiveSucess(data);
            }
        });
    }

    /** The meter shuts down: shutting down, off, and the connection is gone. */
    void meterOff() {
        handler.post(() -> {
            if (!isConnected()) {
                return;
            }
            meterStatus(4);
            meterStatus(5);
            setState(STATE_NONE);
        });
    }

    private void meterStatus(int status) {
        if (dataCallBack != null) {
            dataCallBack.onStatusChange(status);
        }
        context.sendBroadcast(broadcast(ACTION_MC_STATE).putExtra(EXTRA_MC_STATUS, status));
    }

    private void cancelConnect() {
        if (pendingConnect != null) {
            handler.removeCallbacks(pendingConnect);
            pendingConnect = null;
        }
    }

    private void setState(int newState) {
        state = newState;
        context.sendBroadcast(broadcast(ACTION_CONNECTION_STATE_CHANGED));
    }

    private Intent broadcast(String action) {
        return new Intent(action).setPackage(context.getPackageName());
    }
}
