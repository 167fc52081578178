/*
 * Reads only the image size first, then decodes with the smallest power-of-two inSampleSize that
 * brings the longer side down to maxSide or less.
 */
package com.lanvanor.TextPhotoEditor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image file scaled down by a power of two until its longer side is at most maxSide,
 * so a large photo fits in memory. Returns null when the file is missing or not an image.
 */
public class SampledBitmap {

    public static Bitmap decode(String path, int maxSide) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // No bitmap is returned here; only outWidth and outHeight are filled. They are -1 for an
        // unreadable file, so the loop leaves sample at 1.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        // Example: a 3000x2000 image with maxSide 1280 gives 3000, then 1500, then 750, so sample
        // ends at 4.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > maxSide) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
