/*
 * Integer codes for connection results that the Bluetooth reader code posts to a Handler;
 * BluetoothOperation posts CLOSED and NODEVICE.
 */
package com.telvevio.cardtool.bluetooth;

/**蓝牙读写器常量类
 *
 */
public class BluetoothConstants {


    public static class Connect {
        public static final int SUCCESS = 101;
        public static final int FAILED = 102;
        public static final int CLOSED = 103;
        public static final int NODEVICE = 104;
    }


}
