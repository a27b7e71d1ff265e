/*
 * Holds the given sparse array of drawables without copying it, so the sender and every receiver
 * share one array.
 */
package com.sylevo.cp365.events;

import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * Downloaded tab icons (index 0 normal, 1 selected).
 */
public class DownloadIconsBean {
    private SparseArray<Drawable> list;

    public DownloadIconsBean(SparseArray<Drawable> list) {
        this.list = list;
    }

    public SparseArray<Drawable> getList() {
        return list;
    }
}
