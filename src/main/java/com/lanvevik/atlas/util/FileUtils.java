/*
 * Static helpers over java.io.File that check, delete, create, copy and locate files. Each method
 * builds a fresh File from the path string it is given. Each one reports its outcome as a boolean
 * or a string and does not throw to the caller. copy streams bytes through a fixed buffer and will
 * not overwrite a regular file that already exists.
 */
package com.lanvevik.atlas.util;

import com.lanvevik.atlas.log.Dog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {


    private static final Dog dog = Dog.getDog("atlas", FileUtils.class);

    /**
     * True only for an existing regular file; a directory or a missing path gives false.
     */
    public static boolean isFileExist(final String path) {
        File file = new File(path);

        if(file.isFile()) {
            return true;
        }
        return false;
    }


    /**
     * Directories are left alone and give false, and false is also returned when delete fails or
     * throws.
     */
    public static boolean deleteFile(final String path) {
        try {
            File file = new File(path);
            if(file.isFile()) {
                return file.delete();
            }

        }catch (Exception ex) {
            dog.e(ex.getMessage(), ex.getCause());
        }
        return false;
    }



    /**
     * Returns true when the path already exists, even if it is a regular file rather than a
     * directory.
     */
    public static boolean mkdirs(final String path) {
        File file = new File(path);
        if(!file.exists()) {
            boolean isSuccess = file.mkdirs();
            if(!isSuccess) {
                System.out.println("create " + file.getAbsolutePath() + " failure !!!!!");
                return false;
            }
        }
        return true;
    }



    /**
     * Returns true only once every byte has been written; on any exception the partly written
     * destination is closed and deleted, and false is returned.
     */
    public static boolean copy(String path,String newPath){
        FileInputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        try {

            File dstfile = new File(newPath);
            // Only an existing regular file blocks the copy; an existing directory passes this
            // check and opening the output stream then fails.
            if(dstfile.isFile() && dstfile.exists()) {
                System.out.println(newPath + " is already Exists !!!");
                return false;
            }
            inputStream = new FileInputStream(path);
            fileOutputStream = new FileOutputStream(dstfile);
            // Reads up to 1024 bytes at a time until read returns -1, so a 2500-byte file takes
            // reads of 1024, 1024 and 452 bytes.
            byte[] b = new byte[1024];
            int n = 0;
            while ((n = inputStream.read(b)) != -1) {
                if (n == -1) break;
                fileOutputStream.write(b, 0, n);
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException closeEx) {
                    closeEx.printStackTrace();
                }
                new File(newPath).delete();
            }
        } finally {
            // Runs after return true as well, so both streams are flushed and closed before the
            // caller gets the result.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }


    /**
     * Falls back to the input itself when the path has no parent part, so "a.txt" returns "a.txt"
     * while "dir/a.txt" returns the absolute path of dir.
     */
    public static String getParentPath(final String path) {
        String parentPath = path;
        File file = new File(path);
        File parentFile = file.getParentFile();
        if(parentFile != null) {
            parentPath = parentFile.getAbsolutePath();
        }else {
            System.out.println("parentPath:" + path);
        }
        return parentPath;
    }
}
