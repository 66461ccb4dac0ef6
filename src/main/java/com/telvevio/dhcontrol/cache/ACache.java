package com.telvevio.dhcontrol.cache;

import android.content.Context;

import com.telvevio.atlas.log.Dog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small object cache: each key is one file of Java-serialized data in the app's cache directory
 * (folder "ACache"). Entries never expire; they stay until removed or the system clears the
 * cache directory.
 */
public class ACache {

    private static final Dog dog = Dog.getDog("doctorapp", ACache.class);
    private static final String DIR_NAME = "ACache";
    private static ACache instance;

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static synchronized ACache get(Context context) {
        if (instance == null) {
            instance = new ACache(new File(context.getApplicationContext().getCacheDir(), DIR_NAME));
        }
        return instance;
    }

    /**
     * Replaces any earlier value of the key. A failed write is logged and leaves no entry.
     */
    public synchronized void put(String key, Serializable value) {
        if (!cacheDir.isDirectory() && !cacheDir.mkdirs()) {
            dog.e("put " + key + ": cannot create " + cacheDir);
            return;
        }
        File file = fileOf(key);
        File tmp = new File(cacheDir, file.getName() + ".tmp");
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
            out.writeObject(value);
        } catch (Exception e) {
            dog.e("put " + key, e);
            tmp.delete();
            file.delete();
            return;
        }
        if (!tmp.renameTo(file)) {
            dog.e("put " + key + ": cannot rename " + tmp);
            tmp.delete();
        }
    }

    /**
     * The stored object, or null when the key is absent or its file cannot be read back.
     */
    public synchronized Object getAsObject(String key) {
        File file = fileOf(key);
        if (!file.isFile()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (Exception e) {
            dog.e("getAsObject " + key, e);
            return null;
        }
    }

    public synchronized void remove(String key) {
        fileOf(key).delete();
    }

    private File fileOf(String key) {
        return new File(cacheDir, md5(key));
    }

    private static String md5(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
