package com.telvevio.dhcontrol.utils;

import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * File and folder helpers: directories on external storage, sizes, deletion.
 */
public class FileSizeUtil {

    /**
     * Creates the directory if needed. A relative path is taken under the external storage root
     * (Environment.getExternalStorageDirectory()).
     *
     * @return the directory, or null when it cannot be created
     */
    public static File createDirectory(String dirPath) {
        File dir = new File(dirPath);
        if (!dir.isAbsolute()) {
            dir = new File(Environment.getExternalStorageDirectory(), dirPath);
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    /**
     * Deletes a file, or a directory with everything in it. Null or missing files are ignored.
     */
    public static void deleteFiles(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child);
            }
        }
        file.delete();
    }

    /**
     * Bytes usable on the external storage root; 0 when it does not exist.
     */
    public static long getAvailableExternalMemorySize() {
        File root = Environment.getExternalStorageDirectory();
        return root == null ? 0 : root.getUsableSpace();
    }

    /**
     * Size of a file or folder in the given unit: 1 bytes, 2 KB, 3 MB, 4 GB. A missing path is 0.
     */
    public static double getFileOrFilesSize(String filePath, int sizeType) {
        long bytes = getFileSizes(new File(filePath));
        switch (sizeType) {
            case 2:
                return bytes / 1024d;
            case 3:
                return bytes / (1024d * 1024);
            case 4:
                return bytes / (1024d * 1024 * 1024);
            default:
                return bytes;
        }
    }

    /**
     * Bytes in a file, or in all files below a folder; 0 when it does not exist.
     */
    public static long getFileSizes(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSizes(child);
            }
        }
        return size;
    }

    /**
     * A byte count as text: "512B", "1.50KB", "12.34MB", "1.02GB".
     */
    public static String getFormatSize(double size) {
        if (size < 1024) {
            return new BigDecimal(size).setScale(0, RoundingMode.HALF_UP).toPlainString() + "B";
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).toPlainString() + units[unit];
    }
}
