// Stand-in for FastBle's device handle (com.clj.fastble.data.BleDevice), written from its caller
// UploadBloodPressureFragment, which keeps it for isConnected/disconnect/indicate and reads getMac().
package com.clj.fastble.data;

import android.bluetooth.BluetoothDevice;

public class BleDevice {

    private final BluetoothDevice device;

    public BleDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    public String getMac() {
        return device.getAddress();
    }
}
