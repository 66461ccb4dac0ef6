/*
 * Wraps a connected Bluetooth socket and its two streams: writes are flushed at once, and reads
 * take only bytes already buffered. I/O errors are logged and turned into -1 instead of being
 * thrown, so callers must check return values.
 */
package com.telvevio.cardtool.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import com.telvevio.atlas.log.Dog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 与读卡器之间已连上的 RFCOMM（SPP）连接：发送命令帧，读取应答字节。
 * read 只取已到达的字节、从不阻塞，所以读卡器不应答时（例如没有放卡）BluetoothOperation 的寻卡循环照样结束。
 */
public class BluetoothInstance {
    private static final Dog dog = Dog.getDog("doctorapp", BluetoothInstance.class);

    private final BluetoothSocket mSocket;
    private final InputStream mIn;
    private final OutputStream mOut;

    /**
     * Package-private: instances are made by BluetoothPort after the socket has connected.
     */
    BluetoothInstance(BluetoothSocket socket) throws IOException {
        mSocket = socket;
        mIn = socket.getInputStream();
        mOut = socket.getOutputStream();
    }

    /**
     * @return 发出的字节数，失败为 -1
     */
    public int sendByteData(byte[] data) {
        try {
            mOut.write(data);
            mOut.flush();
            return data.length;
        } catch (IOException e) {
            dog.e("sendByteData", e);
            return -1;
        }
    }

    /**
     * 把已到达的字节（最多 buffer.length 个）读进 buffer。
     *
     * @return 读到的字节数，没有数据为 0，出错为 -1
     */
    public int read(byte[] buffer) {
        try {
            // Capping at available() keeps read from waiting for data; example: with 300 bytes
            // waiting and a 256-byte buffer, at most 256 come now and the rest on a later call,
            // and read may still return fewer than n.
            int n = Math.min(mIn.available(), buffer.length);
            if (n <= 0) {
                return 0;
            }
            return mIn.read(buffer, 0, n);
        } catch (IOException e) {
            dog.e("read", e);
            return -1;
        }
    }

    /**
     * @return 可立即读取的字节数，出错为 -1
     */
    public int available() {
        try {
            return mIn.available();
        } catch (IOException e) {
            dog.e("available", e);
            return -1;
        }
    }

    public BluetoothDevice getRemoteDevice() {
        return mSocket.getRemoteDevice();
    }

    public boolean isConnected() {
        return mSocket.isConnected();
    }

    public void closeConnection() {
        try {
            mSocket.close();
        } catch (IOException e) {
            dog.e("closeConnection", e);
        }
    }
}
