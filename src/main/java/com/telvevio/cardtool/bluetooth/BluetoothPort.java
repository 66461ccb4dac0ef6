/*
 * Opens an RFCOMM connection to a reader by address, and in btAutoConn finds the address itself
 * when the caller has none. The outcome of a connect attempt is both returned and posted to the
 * given handler, so callers can react on either path.
 */
package com.telvevio.cardtool.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import com.telvevio.atlas.log.Dog;
import com.telvevio.cardtool.reader.CertificateConfig;

import java.io.IOException;
import java.util.Properties;
import java.util.Set;

/**
 * 建立到读卡器的 SPP 连接。连接会阻塞，要在工作线程里调用；结果同时以 Handler 消息
 * Connect.SUCCESS / Connect.FAILED 通知。
 */
public class BluetoothPort {
    private static final Dog dog = Dog.getDog("doctorapp", BluetoothPort.class);

    /**
     * 连接地址为 mac 的读卡器。
     *
     * @return 连接，失败为 null
     */
    public BluetoothInstance btConnnect(Context context, String mac, BluetoothAdapter adapter, Handler handler) {
        dog.i("btConnnect[" + mac + "]");
        BluetoothSocket socket = null;
        try {
            BluetoothDevice device = adapter.getRemoteDevice(mac);
            // Discovery is cancelled before connecting, since a running scan slows the connect.
            adapter.cancelDiscovery();
            socket = device.createRfcommSocketToServiceRecord(CertificateConfig.MY_UUID);
            // Blocks until the connection is made or an IOException is thrown.
            socket.connect();
            BluetoothInstance instance = new BluetoothInstance(socket);
            // SUCCESS is sent only after both streams were obtained, so a failure getting them is
            // reported as FAILED instead.
            handler.obtainMessage(BluetoothConstants.Connect.SUCCESS).sendToTarget();
            return instance;
        } catch (IOException e) {
            dog.e("btConnnect fail[" + mac + "]", e);
            if (socket != null) {
                try {
                    // The socket is closed on failure so no half-open connection is left behind.
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            handler.obtainMessage(BluetoothConstants.Connect.FAILED).sendToTarget();
            return null;
        }
    }

    /**
     * 不经选择直接连接：先用上次保存的地址（btinfo.properties），没有则用已配对设备里名称属于
     * CertificateConfig.IDCardNames 的第一个。
     *
     * @return 连接；找不到设备或连接失败为 null
     */
    public BluetoothInstance btAutoConn(Context context, BluetoothAdapter adapter, Handler handler) {
        String mac = null;
        Properties info = BluetoothUtils.getBtConnInfo(context);
        if (info != null) {
            mac = info.getProperty("mac");
        }
        if (mac == null) {
            Set<BluetoothDevice> bonded = adapter.getBondedDevices();
            if (bonded != null) {
                for (BluetoothDevice device : bonded) {
                    // With several matching bonded devices, the set's iteration order decides
                    // which one is taken.
                    if (CertificateConfig.IDCardNames.contains(device.getName())) {
                        mac = device.getAddress();
                        break;
                    }
                }
            }
        }
        if (mac == null) {
            // No handler message is posted here, unlike a failed connect; the caller only sees the
            // null.
            dog.i("btAutoConn: no reader");
            return null;
        }
        return btConnnect(context, mac, adapter, handler);
    }
}
