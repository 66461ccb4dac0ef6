// Stand-in for the Gprinter SDK's receipt-command class (com.gprinter.command.EscCommand), written from its caller
// GpPrinterActivity, which only uses its ENABLE switch (for LabelCommand.addTear).
package com.gprinter.command;

public class EscCommand {

    public enum ENABLE {
        OFF, ON
    }
}
