// Stand-in for the PictureSelector image picker (the published one needs newer AndroidX than the
// build's resource tool reads). It has no picker screen: every request ends with nothing picked,
// reported through OnResultCallbackListener.onCancel (see PictureSelectionModel).
package com.luck.picture.lib;

import android.app.Activity;

import androidx.fragment.app.Fragment;

public class PictureSelector {
    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector();
    }

    public PictureSelectionModel openGallery(int chooseMode) {
        return new PictureSelectionModel();
    }

    public PictureSelectionModel openCamera(int chooseMode) {
        return new PictureSelectionModel();
    }
}
