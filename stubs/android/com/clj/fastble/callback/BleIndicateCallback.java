// Stand-in for FastBle's indication callback (com.clj.fastble.callback.BleIndicateCallback), written from its
// caller UploadBloodPressureFragment, which overrides these three methods. BleManager calls them on the main thread.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleIndicateCallback {

    public abstract void onIndicateSuccess();

    public abstract void onIndicateFailure(BleException exception);

    /** One indication's value, as the device sent it. */
    public abstract void onCharacteristicChanged(byte[] data);
}
