package com.telvevio.atlas.log;

import android.util.Log;

/**
 * Logger facade over android.util.Log: one Dog per tag and class name.
 */
public class Dog {

    private final String tag;
    private final String name;

    private Dog(String tag, String name) {
        this.tag = tag;
        this.name = name;
    }

    public static Dog getDog(String tag, Class<?> cls) {
        return new Dog(tag, cls.getSimpleName());
    }

    public static Dog getDog(String tag, String name) {
        return new Dog(tag, name);
    }

    public void d(String msg) {
        Log.d(tag, name + ": " + msg);
    }

    public void i(String msg) {
        Log.i(tag, name + ": " + msg);
    }

    public void e(String msg) {
        Log.e(tag, name + ": " + msg);
    }

    public void e(String msg, Throwable tr) {
        Log.e(tag, name + ": " + msg, tr);
    }

    /**
     * Logs the message with the stack of the caller.
     */
    public void trace(String msg) {
        Log.d(tag, name + ": " + msg, new Throwable("trace"));
    }
}
