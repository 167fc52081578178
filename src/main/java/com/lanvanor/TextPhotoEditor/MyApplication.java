/*
 * Runs once per process before any activity: it initialises SharePrefUtils and creates the folder
 * the editors save into.
 */
package com.lanvanor.TextPhotoEditor;

import android.app.Application;
import android.os.Environment;

import com.lanvanor.TextPhotoEditor.AdUnit.SharePrefUtils;

import java.io.File;

/**
 * Hands SharePrefUtils its Context before any screen reads a preference, and makes the folder the
 * editors save into.
 */
public class MyApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharePrefUtils.init(this);
        File folder = new File(Environment.getExternalStorageDirectory() + File.separator + "Text Photo Collage");
        // The result is ignored, because mkdirs returns false both when the folder already exists
        // and when it cannot be made.
        folder.mkdirs();
    }
}
