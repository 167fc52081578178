/*
 * Stand-in for GalleryFinal's ImageLoader, written from the project's callers: the picker screen
 * (PhotoSelectActivity) shows each thumbnail through it; GlideImageLoader implements it.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public interface ImageLoader {
    /** Shows the image file at path in imageView at about width x height, defaultDrawable until then. */
    void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height);
}
