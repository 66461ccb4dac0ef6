// Stand-in for the Album 1.x image-loader hook (com.yanzhenjie.album.impl.AlbumImageLoader), written from its
// callers: the app's GlideImageLoader implements it, App registers it through AlbumConfig, and the picker and
// DiagnoseMedicalRecordAdapter draw local image files through it.
package com.yanzhenjie.album.impl;

import android.widget.ImageView;

public interface AlbumImageLoader {

    /**
     * Shows the local image file at {@code path} in {@code imageView}, sized about width by height pixels.
     */
    void loadImage(ImageView imageView, String path, int width, int height);
}
