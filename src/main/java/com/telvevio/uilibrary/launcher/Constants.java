/*
 * Holds the log tag string that KTabActivity passes to Dog.getDog.
 */
package com.telvevio.uilibrary.launcher;

public class Constants {
    public static final String TAG = "doctorapp";//log标识
}
