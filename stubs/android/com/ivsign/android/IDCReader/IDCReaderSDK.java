// Stand-in for the ivsign ID-card photo decoder (com.ivsign.android.IDCReader.IDCReaderSDK), written from its
// caller cardtool's BluetoothOperation.readCardPicture: init(dir) returns 0 when ready, and unpack(frame, options)
// returns 1 after writing the card photo to <dir>/zp.bmp. The real decoder expands the card's compressed photo
// (the 1024 bytes at offset 270 of the read-card frame) with a vendor algorithm that is not available here; this
// stand-in draws those 1024 bytes as a 32 x 32 grey picture scaled to the card photo size, 102 x 126 pixels, so the
// same card always gives the same picture. The option bytes are ignored.
package com.ivsign.android.IDCReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class IDCReaderSDK {

    private static final int PHOTO_OFFSET = 270;
    private static final int PHOTO_LENGTH = 1024;
    private static final int SIDE = 32;
    private static final int WIDTH = 102;
    private static final int HEIGHT = 126;

    private static File dir;

    private IDCReaderSDK() {
    }

    /** 0 when dir is a writable directory, -1 otherwise. */
    public static int init(String path) {
        File candidate = new File(path);
        if (!candidate.isDirectory() || !candidate.canWrite()) {
            return -1;
        }
        dir = candidate;
        return 0;
    }

    /** 1 when zp.bmp was written; -1 before init, -2 for a frame without a good card read, -3 on a write error. */
    public static int unpack(byte[] frame, byte[] options) {
        if (dir == null) {
            return -1;
        }
        if (frame == null || frame.length < PHOTO_OFFSET + PHOTO_LENGTH || frame[9] != (byte) 0x90) {
            return -2;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, "zp.bmp"))) {
            out.write(bmp(frame));
        } catch (IOException e) {
            return -3;
        }
        return 1;
    }

    /** A 24-bit BMP, rows bottom-up, each padded to four bytes. */
    private static byte[] bmp(byte[] frame) {
        int rowSize = (WIDTH * 3 + 3) & ~3;
        int imageSize = rowSize * HEIGHT;
        byte[] bmp = new byte[54 + imageSize];
        bmp[0] = 'B';
        bmp[1] = 'M';
        putInt(bmp, 2, bmp.length);
        putInt(bmp, 10, 54);
        putInt(bmp, 14, 40);
        putInt(bmp, 18, WIDTH);
        putInt(bmp, 22, HEIGHT);
        bmp[26] = 1;
        bmp[28] = 24;
        putInt(bmp, 34, imageSize);
        for (int y = 0; y < HEIGHT; y++) {
            int row = 54 + (HEIGHT - 1 - y) * rowSize;
            for (int x = 0; x < WIDTH; x++) {
                byte grey = frame[PHOTO_OFFSET + (y * SIDE / HEIGHT) * SIDE + x * SIDE / WIDTH];
                bmp[row + x * 3] = grey;
                bmp[row + x * 3 + 1] = grey;
                bmp[row + x * 3 + 2] = grey;
            }
        }
        return bmp;
    }

    private static void putInt(byte[] bytes, int offset, int value) {
        bytes[offset] = (byte) value;
        bytes[offset + 1] = (byte) (value >> 8);
        bytes[offset + 2] = (byte) (value >> 16);
        bytes[offset + 3] = (byte) (value >> 24);
    }
}
