// Stand-in for the Gprinter SDK's port settings (com.gprinter.io.PortParameters), written from its caller
// GpPrinterActivity: port type (4 = Bluetooth), Bluetooth address, device name (kept in the USB name field)
// and whether the port is open.
package com.gprinter.io;

public class PortParameters {

    private int portType;
    private String bluetoothAddr = "";
    private String usbDeviceName = "";
    private boolean portOpenState;

    public int getPortType() {
        return portType;
    }

    public void setPortType(int portType) {
        this.portType = portType;
    }

    public String getBluetoothAddr() {
        return bluetoothAddr;
    }

    public void setBluetoothAddr(String bluetoothAddr) {
        this.bluetoothAddr = bluetoothAddr;
    }

    public String getUsbDeviceName() {
        return usbDeviceName;
    }

    public void setUsbDeviceName(String usbDeviceName) {
        this.usbDeviceName = usbDeviceName;
    }

    public boolean getPortOpenState() {
        return portOpenState;
    }

    public void setPortOpenState(boolean portOpenState) {
        this.portOpenState = portOpenState;
    }
}
