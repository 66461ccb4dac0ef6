/*
 * Contract for a Bluetooth card reader: connect by chosen address or automatically, wake, sleep,
 * read a card through Callback, choose a device, and close.
 */
package com.telvevio.cardtool.bluetooth;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.telvevio.cardtool.reader.IDCardInfo;

public interface IBluetoothOpertion {
    void open(Intent data);

    void btAutoConn(Context context, Handler handler);

    boolean checkSameBluetooth(String name);

    boolean cardSleeep();

    boolean cardWeak();

    boolean cardRead(Callback callcack);

    void close();

    //蓝牙选择
    void chooseDevice();
    //判断蓝牙是否打开
    boolean isBluetoothOpen();

    /**
     * Receives either the decoded card or a failure notice for each read attempt.
     */
    interface Callback{
        void onSuccessInfo(IDCardInfo result);
        void onFail();
    }
}
