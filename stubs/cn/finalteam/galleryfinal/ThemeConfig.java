/*
 * Stand-in for GalleryFinal's ThemeConfig, written from the project's callers. The picker uses
 * the preview background as its own background; it has no title bar, folder list, check marks or
 * crop screen, so the other settings are accepted and take no effect.
 */
package cn.finalteam.galleryfinal;

import android.graphics.drawable.Drawable;

public class ThemeConfig {
    private final Drawable previewBg;

    private ThemeConfig(Builder builder) {
        previewBg = builder.previewBg;
    }

    public Drawable getPreviewBg() {
        return previewBg;
    }

    public static class Builder {
        private Drawable previewBg;

        public Builder setPreviewBg(Drawable previewBg) {
            this.previewBg = previewBg;
            return this;
        }

        public Builder setEditPhotoBgTexture(Drawable texture) {
            return this;
        }

        public Builder setTitleBarTextColor(int color) {
            return this;
        }

        public Builder setTitleBarBgColor(int color) {
            return this;
        }

        public Builder setCropControlColor(int color) {
            return this;
        }

        public Builder setIconFolderArrow(int icon) {
            return this;
        }

        public Builder setCheckSelectedColor(int color) {
            return this;
        }

        public ThemeConfig build() {
            return new ThemeConfig(this);
        }
    }
}
