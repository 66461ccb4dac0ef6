// Stand-in for the Album 1.x settings (com.yanzhenjie.album.AlbumConfig with its Build), written from its
// callers: App builds one with the app's image loader, and screens read the loader back.
package com.yanzhenjie.album;

import com.yanzhenjie.album.impl.AlbumImageLoader;

public class AlbumConfig {

    private final AlbumImageLoader imageLoader;

    private AlbumConfig(Build build) {
        this.imageLoader = build.imageLoader;
    }

    public AlbumImageLoader getImageLoader() {
        return imageLoader;
    }

    public static class Build {

        private AlbumImageLoader imageLoader;

        public Build setImageLoader(AlbumImageLoader imageLoader) {
            this.imageLoader = imageLoader;
            return this;
        }

        public AlbumConfig build() {
            return new AlbumConfig(this);
        }
    }
}
