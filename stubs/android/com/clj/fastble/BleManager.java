// Stand-in for FastBle's BleManager (com.clj.fastble.BleManager), written from its callers UploadDataActivity and
// UploadBloodPressureFragment: init and settings, Bluetooth on/off checks, connect by MAC with reconnect tries,
// isConnected/disconnect, and indicate on a characteristic. The only BLE peripheral that answers is the
// stand-in blood-pressure meter, BloodPressureMeter; every callback runs on the main thread.
package com.clj.fastble;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.telvevio.atlas.log.Dog;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps open connections in a map keyed by MAC and posts every callback to the main thread. Unlike
 * FastBle, which connects through real GATT operations, connect succeeds only for
 * BloodPressureMeter's address. Any other address fails after each try's operateTimeout plus
 * reConnectInterval between tries: with count 2, interval 1000 and timeout 5000, that is 17000 ms.
 */
public class BleManager {

    private static final Dog dog = Dog.getDog("doctorapp", BleManager.class);
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Open connections by upper-case MAC; touched on the main thread only. */
    private final Map<String, Link> links = new HashMap<>();
    private Application context;
    private boolean log = true;
    private int reConnectCount;
    private long reConnectInterval;
    /** A connection attempt that gets no answer fails after this many milliseconds. */
    private long operateTimeout = 5000;

    private static final class Link {
        final BleDevice device;
        final BluetoothGatt gatt;
        final BleGattCallback callback;
        BleIndicateCallback indicateCallback;

        Link(BleDevice device, BluetoothGatt gatt, BleGattCallback callback) {
            this.device = device;
            this.gatt = gatt;
            this.callback = callback;
        }
    }

    private BleManager() {
    }

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.context = application;
    }

    public BleManager enableLog(boolean enable) {
        this.log = enable;
        return this;
    }

    /** A failed connection is tried again count more times, interval milliseconds apart. */
    public BleManager setReConnectCount(int count, long interval) {
        this.reConnectCount = count;
        this.reConnectInterval = interval;
        return this;
    }

    public BleManager setOperateTimeout(int timeout) {
        this.operateTimeout = timeout;
        return this;
    }

    public boolean isSupportBle() {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
    }

    public boolean isBlueEnable() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    @SuppressWarnings("deprecation")
    public void enableBluetooth() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter != null) {
            adapter.enable();
        }
    }

    public void connect(String mac, BleGattCallback callback) {
        callback.onStartConnect();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || mac == null || !BluetoothAdapter.checkBluetoothAddress(mac.toUpperCase())) {
            handler.post(() -> callback.onConnectFail(null, new BleException("invalid mac: " + mac)));
            return;
        }
        BleDevice device = new BleDevice(adapter.getRemoteDevice(mac.toUpperCase()));
        if (!adapter.isEnabled()) {
            handler.post(() -> callback.onConnectFail(device, new BleException("bluetooth not enabled")));
            return;
        }
        attempt(device, callback, reConnectCount);
    }

    private void attempt(BleDevice device, BleGattCallback callback, int triesLeft) {
        if (log) {
            dog.d("ble connect " + device.getMac() + ", tries left " + triesLeft);
        }
        if (BloodPressureMeter.answers(device.getMac())) {
            handler.post(() -> {
                // The GATT link is opened with an empty callback and success is reported at once,
                // so nothing the real link does ever reaches the caller.
                BluetoothGatt gatt = device.getDevice().connectGatt(context, false, new BluetoothGattCallback() {
                });
                links.put(device.getMac(), new Link(device, gatt, callback));
                callback.onConnectSuccess(device, gatt, BluetoothGatt.GATT_SUCCESS);
            });
            return;
        }
        handler.postDelayed(() -> {
            if (triesLeft > 0) {
                handler.postDelayed(() -> attempt(device, callback, triesLeft - 1), reConnectInterval);
            } else {
                callback.onConnectFail(device, new BleException("connect timeout: " + device.getMac()));
            }
        }, operateTimeout);
    }

    public boolean isConnected(BleDevice device) {
        return device != null && links.containsKey(device.getMac());
    }

    public void disconnect(BleDevice device) {
        Link link = device == null ? null : links.remove(device.getMac());
        if (link == null) {
            return;
        }
        link.gatt.disconnect();
        link.gatt.close();
        handler.post(() -> link.callback.onDisConnected(true, link.device, link.gatt, BluetoothGatt.GATT_SUCCESS));
    }

    /**
     * Subscribes to indications of one characteristic. The meter offers only the Blood Pressure service's
     * measurement characteristic; its readings arrive through onCharacteristicChanged.
     */
    public void indicate(BleDevice device, String serviceUuid, String characteristicUuid, BleIndicateCallback callback) {
        Link link = device == null ? null : links.get(device.getMac());
        if (link == null) {
            handler.post(() -> callback.onIndicateFailure(new BleException("device not connected")));
            return;
        }
        // Unlike FastBle, no descriptor write or other GATT operation happens: only the meter's
        // measurement characteristic is accepted, and success is reported straight away.
        if (!BloodPressureMeter.SERVICE_UUID.equalsIgnoreCase(serviceUuid)
                || !BloodPressureMeter.MEASUREMENT_UUID.equalsIgnoreCase(characteristicUuid)) {
            handler.post(() -> callback.onIndicateFailure(new BleException("characteristic not found: " + characteristicUuid)));
            return;
        }
        link.indicateCallback = callback;
        handler.post(callback::onIndicateSuccess);
        sendMeterReading();
    }

    /** Drops every connection without callbacks, as when the peripheral is gone. */
    void forgetConnections() {
        links.clear();
    }

    /**
     * Hands the meter's waiting reading, if any, to the connection that subscribed to it.
     */
    void sendMeterReading() {
        handler.post(() -> {
            for (Link link : links.values()) {
                if (link.indicateCallback != null && BloodPressureMeter.answers(link.device.getMac())) {
                    byte[] frame = BloodPressureMeter.takeReading();
                    if (frame != null) {
                        link.indicateCallback.onCharacteristicChanged(frame);
                    }
                    return;
                }
            }
        });
    }
}
