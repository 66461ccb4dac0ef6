/*
 * Prunes a directory so that only the newest few files with a given suffix remain. findFile lists
 * the matching names, builds File objects by joining path and name, and sorts them oldest first by
 * modification time. del2SaveFile then deletes from the front of that order, keeping the last
 * FILE_SIZE entries. checkFileCount is the entry point for other code, and main runs the same pass
 * on a fixed local path.
 */
package com.lanvevik.atlas.helper;

import com.lanvevik.atlas.log.Dog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.Arrays;
import java.util.Comparator;

public class FileHelper {
    private static final Dog dog = Dog.getDog("atlas", FileHelper.class);
    /**
     * Number of newest matching files kept after each pass.
     */
    private static final int FILE_SIZE = 5;

    public static void main(String[] args) {
        new FileHelper().start();
    }

    private void start() {
        String path = "/work/devuser/code/code14/TestJava/file/";
        String type = ".txt";
        checkFileConfig(path, type, FILE_SIZE);
    }

    public static void checkFileCount(String path, String type) {
        dog.i("checkFileCount[" + path + "][" + type + "]");
        checkFileConfig(path, type, FILE_SIZE);
    }

    private static void checkFileConfig(String path, final String type, int size) {
        File files[] = findFile(path, type);
        if (files != null) {
            del2SaveFile(path, files, size);
        }
    }

    private static void del2SaveFile(String path, File[] files, int maxNums) {
        if (files != null && files.length > maxNums) {
            // Files are sorted oldest first, so indices 0 through length-maxNums-1 are the ones to
            // drop. Example: with 8 files and maxNums 5, i runs 2, 1, 0, leaving indices 3 to 7.
            // Only regular files are deleted, and a failed delete is ignored.
            for (int i = files.length - maxNums - 1; i >= 0; i--) {
                File f = files[i];
                if (f.exists() && f.isFile()) {
                    dog.i("del:" + f);
                    f.delete();
                }
            }
        }
    }

    private static File[] findFile(String path, final String type) {
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            String[] dirFileName = file.list(new FilenameFilter() {
                public boolean accept(File dir, String name) {
                    return name != null && name.endsWith(type);
                }
            });

            // Returns null for a missing path, a non-directory, an unlistable directory or no
            // matching names, and callers treat null as nothing to prune.
            if (dirFileName != null && dirFileName.length > 0) {
                File dirFiles[] = new File[dirFileName.length];
                for (int i = 0; i < dirFileName.length; i++) {
                    // path is joined directly to the name, so it must end with a separator for
                    // these Files to point inside the directory.
                    dirFiles[i] = new File(path + dirFileName[i]);
                }
                Arrays.sort(dirFiles, new FileTimeSort());
                return dirFiles;
            }
        }
        return null;
    }

    /**
     * Orders files ascending by lastModified, which puts the oldest first for del2SaveFile.
     */
    static class FileTimeSort implements Comparator<File> {
        @Override
        public int compare(File str1, File str2) {
            // Returns a positive value when str1 is newer, a negative value when older, and 0
            // for equal times.
            return Long.compare(str1.lastModified(), str2.lastModified());
        }

        @Override
        public boolean equals(Object obj) {
            return true;
        }

    }
}
