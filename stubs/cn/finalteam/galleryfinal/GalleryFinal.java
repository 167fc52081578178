/*
 * Stand-in for GalleryFinal (cn.finalteam.galleryfinal), written from the project's callers.
 * init() keeps the CoreConfig; openGallerySingle() opens PhotoSelectActivity, a grid of the image
 * files under the public Pictures and DCIM folders, newest first. A tap hands a one-item list with
 * that photo to the callback under the request code. With no photo (or no init) the callback gets
 * onHanlderFailure and nothing opens. Camera, edit, crop, rotate and preview are not rebuilt.
 */
package cn.finalteam.galleryfinal;

import android.content.Intent;
import android.os.Environment;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class GalleryFinal {
    private static final String[] IMAGE_EXTENSIONS = {".jpg", ".jpeg", ".png", ".webp", ".gif", ".bmp"};

    private static CoreConfig coreConfig;
    private static int requestCode;
    private static OnHanlderResultCallback callback;

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    static CoreConfig getCoreConfig() {
        return coreConfig;
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        if (coreConfig == null) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "Please call GalleryFinal.init() first");
            }
            return;
        }
        if (findPhotos().isEmpty()) {
            if (callback != null) {
                callback.onHanlderFailure(requestCode, "No photo found");
            }
            return;
        }
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
        Intent intent = new Intent(coreConfig.getContext(), PhotoSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        coreConfig.getContext().startActivity(intent);
    }

    /** Hands the picked photo to the waiting callback once, then forgets the callback. */
    static void deliverSuccess(PhotoInfo photo) {
        OnHanlderResultCallback target = callback;
        callback = null;
        if (target != null) {
            List<PhotoInfo> list = new ArrayList<PhotoInfo>();
            list.add(photo);
            target.onHanlderSuccess(requestCode, list);
        }
    }

    static void deliverFailure(String errorMsg) {
        OnHanlderResultCallback target = callback;
        callback = null;
        if (target != null) {
            target.onHanlderFailure(requestCode, errorMsg);
        }
    }

    /** The image files under the public Pictures and DCIM folders, newest first. */
    static List<PhotoInfo> findPhotos() {
        List<File> files = new ArrayList<File>();
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
        collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), files);
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        List<PhotoInfo> photos = new ArrayList<PhotoInfo>();
        for (File file : files) {
            PhotoInfo photo = new PhotoInfo();
            photo.setPhotoPath(file.getAbsolutePath());
            photos.add(photo);
        }
        return photos;
    }

    private static void collect(File dir, List<File> out) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Hidden entries (".thumbnails" and the like) are skipped.
            if (child.getName().startsWith(".")) {
                continue;
            }
            if (child.isDirectory()) {
                collect(child, out);
            } else if (isImage(child.getName())) {
                out.add(child);
            }
        }
    }

    private static boolean isImage(String name) {
        String lower = name.toLowerCase(Locale.US);
        for (String extension : IMAGE_EXTENSIONS) {
            if (lower.endsWith(extension)) {
                return true;
            }
        }
        return false;
    }
}
