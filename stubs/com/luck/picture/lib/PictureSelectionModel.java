// Part of the PictureSelector stand-in: takes the picker options and, on forResult, answers that
// nothing was picked (onCancel).
package com.luck.picture.lib;

import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

public class PictureSelectionModel {
    public PictureSelectionModel imageEngine(ImageEngine engine) { return this; }
    public PictureSelectionModel isEnableCrop(boolean enable) { return this; }
    public PictureSelectionModel isCamera(boolean camera) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean circle) { return this; }
    public PictureSelectionModel setCropDimmedColor(int color) { return this; }
    public PictureSelectionModel setCircleStrokeWidth(int width) { return this; }
    public PictureSelectionModel rotateEnabled(boolean enable) { return this; }
    public PictureSelectionModel scaleEnabled(boolean enable) { return this; }
    public PictureSelectionModel showCropFrame(boolean show) { return this; }
    public PictureSelectionModel showCropGrid(boolean show) { return this; }
    public PictureSelectionModel isCompress(boolean compress) { return this; }
    public PictureSelectionModel selectionMode(int mode) { return this; }

    /**
     * Calls onCancel at once on the caller's thread, before returning, and never calls onResult;
     * the real picker opens its screen and answers later.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        listener.onCancel();
    }
}
