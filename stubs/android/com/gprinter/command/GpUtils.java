// Stand-in for the Gprinter SDK's helpers (com.gprinter.command.GpUtils), written from its caller GpPrinterActivity,
// which turns LabelCommand.getCommand() into a byte array.
package com.gprinter.command;

import java.util.Vector;

public final class GpUtils {

    private GpUtils() {
    }

    public static byte[] ByteTo_byte(Vector<Byte> vector) {
        byte[] bytes = new byte[vector.size()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = vector.get(i);
        }
        return bytes;
    }
}
