/*
 * Adapts GalleryFinal's ImageLoader to Glide: each path is loaded as a local file and shows the
 * given placeholder until ready. It is decoded at the width and height the picker asks for, not at
 * full size.
 */
package com.lanvanor.TextPhotoEditor.gellery_action;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.ImageLoader;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Shows the gallery picker's thumbnails with Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity)
                .load(new File(path))
                .placeholder(defaultDrawable)
                .override(width, height)
                .into(imageView);
    }
}
