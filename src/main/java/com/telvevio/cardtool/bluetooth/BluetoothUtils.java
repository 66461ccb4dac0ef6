/*
 * Stores one Bluetooth MAC address under the key mac in btinfo.properties in the app's private
 * files directory and reads it back, so both methods must share that file name.
 */
package com.telvevio.cardtool.bluetooth;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

public class BluetoothUtils {
    public static boolean saveBtConnInfo(Context context , String mac) {
        try {

            File infoFile = new File(context.getFilesDir(), "btinfo.properties");


            // Opening the stream truncates any earlier file, so each save replaces the stored
            // address rather than adding to it.
            FileOutputStream outStream = new FileOutputStream(infoFile);
            try {
                Properties properties = new Properties();
                properties.setProperty("mac", mac);
                // The second argument is written only as a header comment line in the file.
                properties.store(outStream, "btinfo.properties");
            } finally {
                outStream.close();
            }
            Log.v("utils", "save-success!");
            return true;
        } catch (Exception e) {
            // Any failure, including a null mac, returns false.
            e.printStackTrace();
            return false;
        }
    }

    public static Properties getBtConnInfo(Context context){
        try {
            File infoFile = new File(context.getFilesDir(), "btinfo.properties");
            // This throws if nothing was saved yet, so callers get null rather than empty
            // properties; read the address with getProperty("mac").
            FileInputStream inStream = new FileInputStream(infoFile);
            Properties properties = new Properties();
            try {
                properties.load(inStream);
                Log.v("utils", "get-success!");
            } finally {
                inStream.close();
            }
            return properties;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
