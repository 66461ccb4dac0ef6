package com.telvevio.dhcontrol.cache.disklrc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.utils.FileSizeUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Disk LRU cache of downloaded images and files (glide's DiskLruCache), keyed by the server path
 * of the download. Keys are stored as their MD5 in hex, the form DiskLruCache accepts.
 * <p>
 * Layout under the app's cache directory, folder "dhcontrol_disk_cache": "lru" belongs to
 * DiskLruCache alone; "files/&lt;md5&gt;/&lt;name&gt;" holds the copies handed out by
 * {@link #loadFileFromDisk}, one folder per key so copies of different keys never overwrite each
 * other.
 */
public class DiskLrcControl {

    private static final Dog dog = Dog.getDog("doctorapp", DiskLrcControl.class);
    private static final String DIR_NAME = "dhcontrol_disk_cache";
    private static final long MAX_SIZE = 50L * 1024 * 1024;
    private static final int APP_VERSION = 1;
    private static DiskLrcControl instance;

    private final File lruDir;
    private final File filesDir;
    private DiskLruCache diskLruCache;

    private DiskLrcControl(Context context) {
        File root = new File(context.getCacheDir(), DIR_NAME);
        lruDir = new File(root, "lru");
        filesDir = new File(root, "files");
    }

    public static synchronized DiskLrcControl getInstance(Context context) {
        if (instance == null) {
            instance = new DiskLrcControl(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Stores the bytes under the key, replacing any earlier value. Failures are logged only.
     */
    public synchronized void saveImageToDisk(String key, byte[] data) {
        DiskLruCache cache = cache();
        if (cache == null || TextUtils.isEmpty(key) || data == null) {
            return;
        }
        DiskLruCache.Editor editor = null;
        try {
            editor = cache.edit(md5(key));
            if (editor == null) {
                return;
            }
            try (OutputStream out = new FileOutputStream(editor.getFile(0))) {
                out.write(data);
            }
            editor.commit();
            // A fresh copy replaces the one handed out for the old value.
            FileSizeUtil.deleteFiles(new File(filesDir, md5(key)));
        } catch (IOException e) {
            dog.e("saveImageToDisk " + key, e);
        } finally {
            if (editor != null) {
                editor.abortUnlessCommitted();
            }
        }
    }

    /**
     * The cached bytes decoded as a Bitmap; null when the key is not cached or not an image.
     */
    public synchronized Bitmap loadImageFromDisk(String key) {
        File file = cachedFile(key);
        return file == null ? null : BitmapFactory.decodeFile(file.getPath());
    }

    /**
     * Copies the cached bytes of the key into a file called name and returns that file; null when
     * the key is not cached or the copy fails.
     */
    public synchronized File loadFileFromDisk(String key, String name) {
        File cached = cachedFile(key);
        if (cached == null) {
            return null;
        }
        File dir = new File(filesDir, md5(key));
        File file = new File(dir, name);
        if (file.isFile() && file.length() == cached.length()) {
            return file;
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            dog.e("loadFileFromDisk: cannot create " + dir);
            return null;
        }
        try (InputStream in = new FileInputStream(cached);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            dog.e("loadFileFromDisk " + key, e);
            file.delete();
            return null;
        }
    }

    /**
     * Drops the key and any file copy of it. Empty keys are ignored.
     */
    public synchronized void removeImage(String key) {
        DiskLruCache cache = cache();
        if (cache == null || TextUtils.isEmpty(key)) {
            return;
        }
        try {
            cache.remove(md5(key));
        } catch (IOException e) {
            dog.e("removeImage " + key, e);
        }
        FileSizeUtil.deleteFiles(new File(filesDir, md5(key)));
    }

    /**
     * Deletes everything; the cache opens again empty on next use.
     */
    public synchronized void removeAllCache() {
        if (diskLruCache != null) {
            try {
                diskLruCache.delete();
            } catch (IOException e) {
                dog.e("removeAllCache", e);
            }
            diskLruCache = null;
        }
        FileSizeUtil.deleteFiles(lruDir);
        FileSizeUtil.deleteFiles(filesDir);
    }

    /**
     * Bytes held: the cached values plus the file copies.
     */
    public synchronized long getDiskCacheSize() {
        DiskLruCache cache = cache();
        long size = cache == null ? 0 : cache.size();
        return size + FileSizeUtil.getFileSizes(filesDir);
    }

    private File cachedFile(String key) {
        DiskLruCache cache = cache();
        if (cache == null || TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            DiskLruCache.Value value = cache.get(md5(key));
            return value == null ? null : value.getFile(0);
        } catch (IOException e) {
            dog.e("read " + key, e);
            return null;
        }
    }

    /**
     * Opens the cache on first use; null (logged) when it cannot be opened.
     */
    private DiskLruCache cache() {
        if (diskLruCache == null || diskLruCache.isClosed()) {
            try {
                diskLruCache = DiskLruCache.open(lruDir, APP_VERSION, 1, MAX_SIZE);
            } catch (IOException e) {
                dog.e("open " + lruDir, e);
                diskLruCache = null;
            }
        }
        return diskLruCache;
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
