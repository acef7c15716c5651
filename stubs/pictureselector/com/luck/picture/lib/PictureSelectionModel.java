// Stand-in for PictureSelector v2's gallery options (what openGallery returns). Only the number of
// pictures and the selection mode matter to the system picker. With compress the picked copy also
// stands as the compressed file (compressPath = path); nothing is shrunk. The rest is accepted and
// has no effect.
package com.luck.picture.lib;

import com.luck.picture.lib.config.PictureConfig;

public final class PictureSelectionModel {

    private final PictureSelector selector;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;

    PictureSelectionModel(PictureSelector selector) {
        this.selector = selector;
    }

    public PictureSelectionModel theme(int styleId) {
        return this;
    }

    public PictureSelectionModel maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    /**
     * The minimum is ignored, and so are the camera tile (690) and cropping (710), which
     * PictureSelector would enforce or offer.
     */
    public PictureSelectionModel minSelectNum(int min) {
        return this;
    }

    public PictureSelectionModel imageSpanCount(int count) {
        return this;
    }

    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enable) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enable) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean enable) {
        return this;
    }

    public PictureSelectionModel imageFormat(String suffix) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean enable) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float multiplier) {
        return this;
    }

    public PictureSelectionModel setOutputCameraPath(String path) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enable) {
        return this;
    }

    public PictureSelectionModel compress(boolean enable) {
        compress = enable;
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hide) {
        return this;
    }

    public PictureSelectionModel isGif(boolean enable) {
        return this;
    }

    public PictureSelectionModel previewEggs(boolean enable) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean sync) {
        return this;
    }

    public void forResult(int requestCode) {
        selector.startPicking(maxSelectNum, selectionMode == PictureConfig.MULTIPLE && maxSelectNum != 1,
                compress, requestCode);
    }
}
