package com.sylevo.cp365.events;

import android.view.View;

/**
 * A picture to upload for sharing, with the view that asked for it.
 */
public class UploadEvent {
    private String imgpath;
    private View myView;

    public UploadEvent(String imgpath, View myView) {
        this.imgpath = imgpath;
        this.myView = myView;
    }

    public String getImgpath() {
        return imgpath;
    }

    public View getMyView() {
        return myView;
    }
}
