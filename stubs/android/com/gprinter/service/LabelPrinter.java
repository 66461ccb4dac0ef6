// Stand-in device, not part of the Gprinter SDK: the Bluetooth label printer that the GpPrintService stand-in
// talks to. It answers at one address, works in label (TSPL) mode and keeps every label it printed as its
// command lines, so tests can read the QR content and texts of the last label.
package com.gprinter.service;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class LabelPrinter {

    private static final Charset PRINTER_CHARSET = Charset.forName("GB18030");
    private static final Pattern QRCODE = Pattern.compile("^QRCODE \\d+,\\d+,[LMQH],\\d+,[AM],\\d+,\"(.*)\"$");
    private static final Pattern TEXT = Pattern.compile("^TEXT \\d+,\\d+,\"[^\"]*\",\\d+,\\d+,\\d+,\"(.*)\"$");

    private static final String DEFAULT_ADDRESS = "DC:0D:30:00:00:03";

    private static String address = DEFAULT_ADDRESS;
    private static final List<List<String>> labels = new ArrayList<>();

    private LabelPrinter() {
    }

    /** Test hook: the MAC address the printer answers at. */
    public static synchronized void setAddress(String mac) {
        address = mac.toUpperCase();
    }

    public static synchronized String getAddress() {
        return address;
    }

    /** Test hook: the printer as new, at its default address, with no printed labels. */
    public static synchronized void reset() {
        address = DEFAULT_ADDRESS;
        labels.clear();
    }

    public static synchronized int labelCount() {
        return labels.size();
    }

    /** The command lines of the last printed label, or an empty list. */
    public static synchronized List<String> lastLabel() {
        return labels.isEmpty() ? Collections.emptyList() : labels.get(labels.size() - 1);
    }

    /** The content of the last label's QR code, or null. */
    public static synchronized String lastQrCode() {
        for (String line : lastLabel()) {
            Matcher matcher = QRCODE.matcher(line);
            if (matcher.matches()) {
                return unquote(matcher.group(1));
            }
        }
        return null;
    }

    /** The texts of the last label, in the order they were sent. */
    public static synchronized List<String> lastTexts() {
        List<String> texts = new ArrayList<>();
        for (String line : lastLabel()) {
            Matcher matcher = TEXT.matcher(line);
            if (matcher.matches()) {
                texts.add(unquote(matcher.group(1)));
            }
        }
        return texts;
    }

    static synchronized boolean answers(String mac) {
        return address.equalsIgnoreCase(mac);
    }

    /** One job of TSPL commands; a job with a PRINT command prints a label. */
    static synchronized void receive(byte[] data) {
        List<String> lines = new ArrayList<>();
        for (String line : new String(data, PRINTER_CHARSET).split("\r\n")) {
            if (!line.isEmpty()) {
                lines.add(line);
            }
        }
        for (String line : lines) {
            if (line.startsWith("PRINT ")) {
                labels.add(Collections.unmodifiableList(lines));
                return;
            }
        }
    }

    private static String unquote(String data) {
        return data.replace("\\[\"]", "\"");
    }
}
