// Stand-in for the Hyphenate chat SDK's PathUtil: where the chat client keeps image files. The
// in-process client has no storage of its own, so the directory is under java.io.tmpdir (the
// app's cache directory on Android, a temporary directory under Robolectric).
package com.hyphenate.util;

import java.io.File;

public class PathUtil {
    private static PathUtil instance;

    private PathUtil() {
    }

    public static synchronized PathUtil getInstance() {
        if (instance == null) {
            instance = new PathUtil();
        }
        return instance;
    }

    /**
     * The image directory, created when missing.
     */
    public File getImagePath() {
        File dir = new File(System.getProperty("java.io.tmpdir"), "hyphenate/image");
        dir.mkdirs();
        return dir;
    }
}
