/*
 * Stand-in for GalleryFinal's PhotoInfo (cn.finalteam.galleryfinal.model), written from the
 * project's callers: a picked photo, read through getPhotoPath().
 */
package cn.finalteam.galleryfinal.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {
    private String photoPath;

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }
}
