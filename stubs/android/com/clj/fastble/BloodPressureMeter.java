// Stand-in device, not part of FastBle: the BLE blood-pressure meter (a Yuwell meter for the app) that the
// FastBle stand-in connects to. It offers the standard Blood Pressure service (0x1810) and indicates a reading
// on its Blood Pressure Measurement characteristic (0x2A35) in the standard frame that
// UploadBloodPressureFragment parses (systolic at byte 1, diastolic at 3, pulse at 14, at least 18 bytes).
// Tests set its address and the reading it reports.
package com.clj.fastble;

import java.util.Calendar;

public final class BloodPressureMeter {

    static final String SERVICE_UUID = "00001810-0000-1000-8000-00805f9b34fb";
    static final String MEASUREMENT_UUID = "00002a35-0000-1000-8000-00805f9b34fb";

    /** Flags: mmHg, time stamp, pulse rate, user id and measurement status present. */
    private static final int FLAGS = 0x1E;

    private static final String DEFAULT_ADDRESS = "A4:C1:38:00:00:01";

    private static String address = DEFAULT_ADDRESS;
    private static byte[] waitingReading;

    private BloodPressureMeter() {
    }

    /** Test hook: the meter as new, at its default address, with no reading and no connection. */
    public static void reset() {
        synchronized (BloodPressureMeter.class) {
            address = DEFAULT_ADDRESS;
            waitingReading = null;
        }
        BleManager.getInstance().forgetConnections();
    }

    /** Test hook: the MAC address the meter answers at. */
    public static synchronized void setAddress(String mac) {
        address = mac.toUpperCase();
    }

    public static synchronized String getAddress() {
        return address;
    }

    /**
     * Test hook: the meter takes a measurement. It indicates it at once when the app has subscribed,
     * otherwise when the app next subscribes; each reading is sent once.
     */
    public static void setReading(int systolic, int diastolic, int pulse) {
        byte[] frame = frame(systolic, diastolic, pulse, Calendar.getInstance());
        synchronized (BloodPressureMeter.class) {
            waitingReading = frame;
        }
        BleManager.getInstance().sendMeterReading();
    }

    static synchronized boolean answers(String mac) {
        return address.equalsIgnoreCase(mac);
    }

    static synchronized byte[] takeReading() {
        byte[] frame = waitingReading;
        waitingReading = null;
        return frame;
    }

    /**
     * flags, systolic, diastolic, mean arterial pressure (SFLOAT, little-endian), time stamp (year LE, month,
     * day, hours, minutes, seconds), pulse rate (SFLOAT), user id, measurement status (2 bytes): 19 bytes.
     */
    private static byte[] frame(int systolic, int diastolic, int pulse, Calendar time) {
        int mean = Math.round(diastolic + (systolic - diastolic) / 3f);
        int year = time.get(Calendar.YEAR);
        return new byte[]{
                (byte) FLAGS,
                sfloatLow(systolic), sfloatHigh(systolic),
                sfloatLow(diastolic), sfloatHigh(diastolic),
                sfloatLow(mean), sfloatHigh(mean),
                (byte) year, (byte) (year >> 8),
                (byte) (time.get(Calendar.MONTH) + 1),
                (byte) time.get(Calendar.DAY_OF_MONTH),
                (byte) time.get(Calendar.HOUR_OF_DAY),
                (byte) time.get(Calendar.MINUTE),
                (byte) time.get(Calendar.SECOND),
                sfloatLow(pulse), sfloatHigh(pulse),
                1,
                0, 0
        };
    }

    /** SFLOAT with exponent 0: a 12-bit mantissa, low byte first. */
    private static byte sfloatLow(int value) {
        return (byte) value;
    }

    private static byte sfloatHigh(int value) {
        return (byte) ((value >> 8) & 0x0F);
    }
}
