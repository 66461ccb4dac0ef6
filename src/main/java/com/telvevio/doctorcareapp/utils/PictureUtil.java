/*
 * Image helpers that save a Bitmap as PNG, shrink an image file to JPEG, make a centered
 * thumbnail, and load server images through the resident proxy into an ImageView. The file-based
 * helpers share decodeSampled, which reads the image size first and then decodes at a reduced
 * sample size. On failure the compress helpers return null or the input path rather than throwing.
 */
package com.telvevio.doctorcareapp.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.widget.ImageView;

import com.telvevio.atlas.log.Dog;
import com.telvevio.dhcontrol.httpservice.callback.ResultBitmapCallback;
import com.telvevio.dhcontrol.proxy.ResidentProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片处理：压缩保存、缩略图，以及从后台下载需要登录才能取的图片并显示
 */
public class PictureUtil {
    private static final Dog dog = Dog.getDog("doctorapp", PictureUtil.class);
    /**
     * 压缩时图片长边不超过该像素
     */
    private static final int MAX_SIDE = 1280;

    private PictureUtil() {
    }

    /**
     * 把图片（如签名）以PNG保存到目录dirPath下，文件名为当前时间；失败时返回null
     */
    public static File compressImage(String dirPath, Bitmap bitmap) {
        File dir = new File(dirPath);
        // The result of mkdirs is not checked; if the folder cannot be made, opening the file
        // fails and the method returns null.
        dir.mkdirs();
        File file = new File(dir, System.currentTimeMillis() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            return file;
        } catch (IOException e) {
            dog.e("compressImage fail:" + file, e);
            return null;
        }
    }

    /**
     * 把inPath的图片缩到长边不超过1280像素，以JPEG质量quality写到outPath，返回outPath；
     * 读不出图片或写失败时返回原路径
     */
    public static String compressImage(String inPath, String outPath, int quality) {
        // Decodes at a sample size chosen for 1280×1280, so a large photo is not loaded at full
        // size.
        Bitmap bitmap = decodeSampled(inPath, MAX_SIDE, MAX_SIDE);
        if (bitmap == null) {
            // An undecodable input returns the original path so the caller can still use it.
            return inPath;
        }
        try (FileOutputStream out = new FileOutputStream(outPath)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return outPath;
        } catch (IOException e) {
            dog.e("compressImage fail:" + outPath, e);
            return inPath;
        } finally {
            // Recycled in finally, after writing or after a failure; the bitmap came from a
            // private decode here.
            bitmap.recycle();
        }
    }

    /**
     * 图片文件的缩略图，按width×height居中裁剪；读不出时为null
     */
    public static Bitmap getImageThumbnail(String imagePath, int width, int height) {
        Bitmap bitmap = decodeSampled(imagePath, width, height);
        if (bitmap == null) {
            return null;
        }
        // OPTIONS_RECYCLE_INPUT frees the decoded bitmap once the cropped one is made, so only the
        // returned bitmap remains.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * 从后台下载图片（相对路径imagePath，尺寸width×height，质量quality）显示到imageView，
     * 下载中先显示placeholder。imageView的tag记下路径，复用的行在下载完成前换了图片时不再显示旧图。
     * refresh为true时不用本地缓存
     */
    public static void loadPrivateImage(Context context, Object imagePath, ImageView imageView, int width,
                                        int height, int quality, boolean refresh, int placeholder) {
        // The placeholder shows at once and stays if the download fails.
        imageView.setImageResource(placeholder);
        // A null path is passed on as null; any other object is passed as its toString.
        loadPrivateImage(context, imagePath == null ? null : imagePath.toString(), imageView, width, height,
                quality, refresh);
    }

    /**
     * 同上，不显示占位图
     */
    public static void loadPrivateImage(Context context, String imagePath, ImageView imageView, int width,
                                        int height, int quality, boolean refresh) {
        // The tag records which path this view now wants, and the callback compares against it.
        imageView.setTag(imagePath);
        // For example, width 200, height 200 and quality 80 give w200_h200_q80.
        String imageQuality = "w" + width + "_h" + height + "_q" + quality;
        ResidentProxy.getInstance(context).downResidentHeadImage(imagePath, imageQuality, refresh,
                new ResultBitmapCallback() {
                    @Override
                    public void onGetBitmapSuccess(Bitmap bitmap) {
                        // A reused list row may have been given another path since this request,
                        // in which case the late bitmap is dropped. A null path never shows a
                        // bitmap.
                        if (imagePath != null && imagePath.equals(imageView.getTag())) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onFail(int what, String url, String... extraStr) {
                        dog.i("loadPrivateImage fail:" + what + " " + imagePath);
                    }
                });
    }

    private static Bitmap decodeSampled(String path, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // inJustDecodeBounds fills outWidth and outHeight without allocating any pixels.
        BitmapFactory.decodeFile(path, options);
        // A non-positive size means the file is missing or is not an image.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        // The sample size for the requested size comes from StaticMethod.calculateInSampleSize.
        options.inSampleSize = StaticMethod.calculateInSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
