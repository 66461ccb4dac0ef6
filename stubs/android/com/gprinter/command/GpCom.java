// Stand-in for the Gprinter SDK's result codes (com.gprinter.command.GpCom), written from its caller
// GpPrinterActivity: GpService answers with an ERROR_CODE ordinal (SUCCESS is 0), and getErrorText gives the
// English text that GpPrinterActivity translates.
package com.gprinter.command;

public final class GpCom {

    public enum ERROR_CODE {
        SUCCESS("success"),
        FAILED("Failed"),
        INVALID_DEVICE_PARAMETERS("Invalid device paramters"),
        DEVICE_ALREADY_OPEN("Device already open"),
        BLUETOOTH_IS_NOT_SUPPORT("Bluetooth is not support by the device"),
        OPEN_BLUETOOTH("Please open bluetooth"),
        PORT_IS_NOT_OPEN("Port is not open"),
        INVALID_BLUETOOTH_ADDRESS("Invalid bluetooth address");

        private final String text;

        ERROR_CODE(String text) {
            this.text = text;
        }
    }

    private GpCom() {
    }

    public static String getErrorText(ERROR_CODE code) {
        return code.text;
    }
}
