/*
 * Stand-in for GalleryFinal's FunctionConfig, written from the project's callers. Only the
 * single pick is rebuilt: camera, edit, crop, rotate and preview are not, so these settings are
 * accepted and take no effect.
 */
package cn.finalteam.galleryfinal;

public class FunctionConfig {

    private FunctionConfig() {
    }

    public static class Builder {

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setCropReplaceSource(boolean replace) {
            return this;
        }

        public Builder setRotateReplaceSource(boolean replace) {
            return this;
        }

        public Builder setForceCrop(boolean force) {
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig();
        }
    }
}
