/*
 * Stand-in for the Bluetooth ID-card (二代身份证) reader that com.telvevio.cardtool talks to (a CVR-100B /
 * "IDCReader" class device on the SPP profile). It is paired with Robolectric's Bluetooth adapter and answers
 * the reader's frames on Robolectric's shadow RFCOMM socket: wake and sleep (no reply), find card, select card
 * and read base info (the 1295-byte reply with the card's text as UTF-16LE fixed-width fields and a blank
 * photo). Frame format: AA AA AA 96 69, LEN (2 bytes, big endian, payload + 1), payload, XOR check byte.
 * Without a card on it, find and select fail (SW3 0x80 / 0x81).
 */
package com.telvevio.cardreader;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class IdCardReaderDevice {

    /** A name the app's auto-connect recognises (CertificateConfig.IDCardNames). */
    public static final String DEFAULT_NAME = "IDCReader";
    public static final String DEFAULT_ADDRESS = "00:0D:18:A0:4E:01";

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final byte[] HEADER = {(byte) 0xAA, (byte) 0xAA, (byte) 0xAA, (byte) 0x96, (byte) 0x69};

    private static final int SW_OK = 0x90;
    private static final int SW_FOUND = 0x9F;
    private static final int SW_FIND_FAIL = 0x80;
    private static final int SW_SELECT_FAIL = 0x81;
    private static final int SW_READ_FAIL = 0x41;

    private final String name;
    private final String address;
    private volatile Card card;
    private Thread thread;

    public IdCardReaderDevice() {
        this(DEFAULT_NAME, DEFAULT_ADDRESS);
    }

    public IdCardReaderDevice(String name, String address) {
        this.name = name;
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    /** Puts a card on the reader; null takes it off ("no card"). */
    public void setCard(Card card) {
        this.card = card;
    }

    /**
     * Switches Bluetooth on in Robolectric's adapter, pairs this reader with it and starts answering on the
     * shadow RFCOMM socket (Robolectric hands every createRfcommSocketToServiceRecord call the same socket).
     * Call after the Robolectric environment is up (in the test or its @Before) and before the app connects.
     */
    public BluetoothDevice install() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ShadowBluetoothAdapter shadowAdapter = Shadow.extract(adapter);
        shadowAdapter.setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        ShadowBluetoothDevice shadowDevice = Shadow.extract(device);
        shadowDevice.setName(name);
        shadowDevice.setBondState(BluetoothDevice.BOND_BONDED);
        Set<BluetoothDevice> bonded = new HashSet<>(adapter.getBondedDevices());
        bonded.add(device);
        shadowAdapter.setBondedDevices(bonded);

        BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
        ShadowBluetoothSocket shadowSocket = Shadow.extract(socket);
        final InputStream commands = shadowSocket.getOutputStreamSink();
        final OutputStream replies = shadowSocket.getInputStreamFeeder();
        thread = new Thread(() -> serve(commands, replies), "idcard-reader-device");
        thread.setDaemon(true);
        thread.start();
        return device;
    }

    /** Stops answering. */
    public void stop() {
        if (thread != null) {
            thread.interrupt();
        }
    }

    private void serve(InputStream in, OutputStream out) {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                byte[] payload = readFrame(in);
                if (payload == null) {
                    return;
                }
                byte[] reply = answer(payload);
                if (reply != null) {
                    out.write(frame(reply));
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the app closed or left the connection
        }
    }

    /** Reads up to the next well-formed frame and returns its payload; null at the end of the stream. */
    private static byte[] readFrame(InputStream in) throws IOException {
        while (true) {
            byte[] window = new byte[HEADER.length];
            int count = 0;
            while (count < HEADER.length || !Arrays.equals(window, HEADER)) {
                int b = in.read();
                if (b < 0) {
                    return null;
                }
                System.arraycopy(window, 1, window, 0, window.length - 1);
                window[window.length - 1] = (byte) b;
                count++;
            }
            int hi = in.read();
            int lo = in.read();
            if (hi < 0 || lo < 0) {
                return null;
            }
            int len = (hi << 8) | lo;
            byte[] body = new byte[len];
            for (int i = 0; i < len; i++) {
                int b = in.read();
                if (b < 0) {
                    return null;
                }
                body[i] = (byte) b;
            }
            if (len < 1) {
                continue;
            }
            byte[] payload = new byte[len - 1];
            System.arraycopy(body, 0, payload, 0, len - 1);
            if (checksum(hi, lo, payload) == body[len - 1]) {
                return payload;
            }
        }
    }

    private byte[] answer(byte[] cmd) {
        Card current = card;
        if (cmd.length == 2 && cmd[0] == 0x20 && cmd[1] == 0x01) {
            return current != null
                    ? new byte[]{0, 0, (byte) SW_FOUND, 0, 0, 0, 0}
                    : new byte[]{0, 0, (byte) SW_FIND_FAIL};
        }
        if (cmd.length == 2 && cmd[0] == 0x20 && cmd[1] == 0x02) {
            return current != null
                    ? new byte[]{0, 0, (byte) SW_OK, 0, 0, 0, 0, 0, 0, 0, 0}
                    : new byte[]{0, 0, (byte) SW_SELECT_FAIL};
        }
        if (cmd.length == 2 && cmd[0] == 0x30 && cmd[1] == 0x01) {
            if (current == null) {
                return new byte[]{0, 0, (byte) SW_READ_FAIL};
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            reply.write(0);
            reply.write(0);
            reply.write(SW_OK);
            // text length 256, photo length 1024 (big endian)
            reply.write(0x01);
            reply.write(0x00);
            reply.write(0x04);
            reply.write(0x00);
            byte[] text = current.text();
            reply.write(text, 0, text.length);
            reply.write(new byte[1024], 0, 1024);
            return reply.toByteArray();
        }
        // wake (01), sleep (00) and anything else: no reply
        return null;
    }

    private static byte[] frame(byte[] payload) {
        int len = payload.length + 1;
        byte[] f = new byte[HEADER.length + 2 + len];
        System.arraycopy(HEADER, 0, f, 0, HEADER.length);
        f[5] = (byte) (len >> 8);
        f[6] = (byte) len;
        System.arraycopy(payload, 0, f, 7, payload.length);
        f[f.length - 1] = checksum(len >> 8, len & 0xFF, payload);
        return f;
    }

    private static byte checksum(int hi, int lo, byte[] payload) {
        int x = hi ^ lo;
        for (byte b : payload) {
            x ^= b;
        }
        return (byte) x;
    }

    /** The text on an ID card, as the reader holds it. */
    public static final class Card {
        final String name;
        final String sex;
        final String nation;
        final String birthDate;
        final String address;
        final String number;
        final String authority;
        final String validFrom;
        final String validTo;

        /**
         * @param sex       "1" male, "2" female
         * @param nation    two-digit code, "01" = 汉
         * @param birthDate yyyyMMdd
         */
        public Card(String name, String sex, String nation, String birthDate, String address, String number) {
            this(name, sex, nation, birthDate, address, number, "测试市公安局", "20200101", "20400101");
        }

        public Card(String name, String sex, String nation, String birthDate, String address, String number,
                    String authority, String validFrom, String validTo) {
            this.name = name;
            this.sex = sex;
            this.nation = nation;
            this.birthDate = birthDate;
            this.address = address;
            this.number = number;
            this.authority = authority;
            this.validFrom = validFrom;
            this.validTo = validTo;
        }

        /** The 256-byte text block: 128 UTF-16LE chars of space-padded fixed-width fields. */
        byte[] text() {
            StringBuilder sb = new StringBuilder(128);
            field(sb, name, 15);
            field(sb, sex, 1);
            field(sb, nation, 2);
            field(sb, birthDate, 8);
            field(sb, address, 35);
            field(sb, number, 18);
            field(sb, authority, 15);
            field(sb, validFrom, 8);
            field(sb, validTo, 8);
            field(sb, "", 128 - sb.length());
            return sb.toString().getBytes(StandardCharsets.UTF_16LE);
        }

        private static void field(StringBuilder sb, String value, int width) {
            String v = value.length() > width ? value.substring(0, width) : value;
            sb.append(v);
            for (int i = v.length(); i < width; i++) {
                sb.append(' ');
            }
        }
    }
}
