// Stand-in for the Album 1.x entry point (com.yanzhenjie.album.Album), written from its callers:
// Album.initialize(config) in App, Album.getAlbumConfig() for the image loader,
// Album.album(activity).requestCode(..)...start() to open the picker, and Album.parseResult(data) for the
// picked image paths. The picker itself is AlbumActivity.
package com.yanzhenjie.album;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

public final class Album {

    /** Result extra: the selected image paths, an ArrayList of String. */
    static final String KEY_OUTPUT_IMAGE_LIST = "album.output.image.list";

    private static AlbumConfig sAlbumConfig;

    private Album() {
    }

    public static void initialize(AlbumConfig albumConfig) {
        sAlbumConfig = albumConfig;
    }

    public static AlbumConfig getAlbumConfig() {
        return sAlbumConfig;
    }

    public static Request album(Activity activity) {
        return new Request(activity);
    }

    /**
     * The image paths the picker returned: the whole selection, including the paths given through
     * checkedList that are still checked.
     */
    public static ArrayList<String> parseResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(KEY_OUTPUT_IMAGE_LIST);
        return paths == null ? new ArrayList<>() : paths;
    }

    /**
     * Collects the picker's options and starts it for a result.
     */
    public static final class Request {

        private final Activity activity;
        private final Intent intent;
        private int requestCode;

        private Request(Activity activity) {
            this.activity = activity;
            this.intent = new Intent(activity, AlbumActivity.class);
        }

        public Request requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Request toolBarColor(int color) {
            intent.putExtra(AlbumActivity.KEY_TOOLBAR_COLOR, color);
            return this;
        }

        public Request statusBarColor(int color) {
            intent.putExtra(AlbumActivity.KEY_STATUS_BAR_COLOR, color);
            return this;
        }

        public Request navigationBarColor(int color) {
            intent.putExtra(AlbumActivity.KEY_NAVIGATION_BAR_COLOR, color);
            return this;
        }

        public Request selectCount(int count) {
            intent.putExtra(AlbumActivity.KEY_SELECT_COUNT, count);
            return this;
        }

        public Request camera(boolean hasCamera) {
            intent.putExtra(AlbumActivity.KEY_CAMERA, hasCamera);
            return this;
        }

        public Request title(String title) {
            intent.putExtra(AlbumActivity.KEY_TITLE, title);
            return this;
        }

        public Request checkedList(ArrayList<String> checked) {
            intent.putStringArrayListExtra(AlbumActivity.KEY_CHECKED_LIST, checked);
            return this;
        }

        public Request columnCount(int count) {
            intent.putExtra(AlbumActivity.KEY_COLUMN_COUNT, count);
            return this;
        }

        public void start() {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
