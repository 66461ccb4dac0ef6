/*
 * Reads and updates single keys in a properties file on disk. get loads the whole file and looks
 * up one key, returning null when the key is absent or the file cannot be read. put loads the
 * current contents, sets the key and rewrites the whole file, so other keys are kept but the
 * file's comments and key order are not.
 */
package com.lanvevik.atlas.helper;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public class ProertiesHelper {
    public String get(String fileName, String key) {
        InputStream fin = null;
        Properties p = new Properties();
        try {
            fin = new FileInputStream(fileName);
            p.load(fin);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return p.getProperty(key);
    }

    public void put(String fileName, String key, String value) {
        Properties p = new Properties();
        InputStream fin = null;
        try {
            fin = new FileInputStream(fileName);
            p.load(fin);
        } catch (IOException e) {
            // If the file does not exist yet, put starts from an empty set and creates the file
            // holding only this key.
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // setProperty throws NullPointerException for a null key or value, before the file is
        // opened for writing.
        p.setProperty(key, value);

        OutputStream fos = null;
        try {
            fos = new FileOutputStream(fileName);
            p.store(fos, null);
        } catch (Exception e) {
            // Write failures are rethrown as unchecked exceptions, unlike read failures, which are
            // only printed.
            throw new RuntimeException(e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
