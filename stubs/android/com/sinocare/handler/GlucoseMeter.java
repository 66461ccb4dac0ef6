// Stand-in device, not part of the Sinocare SDK: the Bluetooth glucose meter that the SN_MainHandler stand-in
// talks to. It holds its address, the last test result, the strip code and its clock; tests make it run a test
// or switch off, and read back the code and clock the app set.
package com.sinocare.handler;

import com.sinocare.domain.BloodSugarData;

import java.util.Date;

public final class GlucoseMeter {

    /** Readings above this show HI (error 17), below LO_LIMIT show LO (error 18), in mmol/L. */
    private static final float HI_LIMIT = 33.3f;
    private static final float LO_LIMIT = 1.1f;
    private static final int ERROR_HI = 17;
    private static final int ERROR_LO = 18;
    /** The temperature the meter reports with each result, in °C. */
    private static final float ROOM_TEMPERATURE = 25.0f;

    private static final String DEFAULT_ADDRESS = "00:15:83:00:00:02";

    private static String address = DEFAULT_ADDRESS;
    private static byte code;
    /** Meter clock minus phone clock, in milliseconds. */
    private static long clockOffset;
    private static BloodSugarData currentTest;

    private GlucoseMeter() {
    }

    /** Test hook: the meter as new (default address, code 0, clock right, no result) and no SDK connection. */
    public static void reset() {
        synchronized (GlucoseMeter.class) {
            address = DEFAULT_ADDRESS;
            code = 0;
            clockOffset = 0;
            currentTest = null;
        }
        SN_MainHandler.forget();
    }

    /** Test hook: the MAC address the meter answers at. */
    public static synchronized void setAddress(String mac) {
        address = mac.toUpperCase();
    }

    public static synchronized String getAddress() {
        return address;
    }

    /**
     * Test hook: a test with a strip gives this value in mmol/L. The result becomes the meter's current test
     * and goes to a connected app at once; out-of-range values give the HI or LO error instead.
     */
    public static void measure(float mmolPerLitre) {
        int error = mmolPerLitre > HI_LIMIT ? ERROR_HI : mmolPerLitre < LO_LIMIT ? ERROR_LO : 0;
        BloodSugarData data = null;
        if (error == 0) {
            data = new BloodSugarData(mmolPerLitre, getTime(), ROOM_TEMPERATURE);
            synchronized (GlucoseMeter.class) {
                currentTest = data;
            }
        }
        SN_MainHandler handler = SN_MainHandler.current();
        if (handler != null) {
            handler.meterTested(data, error);
        }
    }

    /** Test hook: the meter switches itself off, which ends a connection. */
    public static void powerOff() {
        SN_MainHandler handler = SN_MainHandler.current();
        if (handler != null) {
            handler.meterOff();
        }
    }

    /** The strip code the meter holds. */
    public static synchronized byte getCode() {
        return code;
    }

    /** The meter's clock now. */
    public static synchronized Date getTime() {
        return new Date(System.currentTimeMillis() + clockOffset);
    }

    static synchronized boolean answers(String mac) {
        return address.equalsIgnoreCase(mac);
    }

    static synchronized BloodSugarData currentTest() {
        return currentTest;
    }

    static synchronized void setCode(byte newCode) {
        code = newCode;
    }

    static synchronized void setTime(Date date) {
        clockOffset = date.getTime() - System.currentTimeMillis();
    }
}
