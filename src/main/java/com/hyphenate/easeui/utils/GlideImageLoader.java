/*
 * Shows a local image file, given by its path, in an ImageView through Glide, fading it in over
 * 200 ms.
 */
package com.hyphenate.easeui.utils;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.impl.AlbumImageLoader;

import java.io.File;

public class GlideImageLoader implements AlbumImageLoader {
    @Override
    public void loadImage(ImageView imageView, String url, int width, int height) {

        Glide.with(imageView.getContext())
                .load(new File(url))
                .crossFade(200)
                .into(imageView);

    }
}
