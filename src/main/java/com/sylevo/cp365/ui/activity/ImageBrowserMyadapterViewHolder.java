/*
 * Caches one grid cell's thumbnail and outline views so that recycled cells can skip findViewById.
 */
package com.sylevo.cp365.ui.activity;

import android.widget.ImageView;

class ImageBrowserMyadapterViewHolder {
    ImageView imageView;
    final ImageBrowserMyadapter adapter;
    ImageView strokeView;

    ImageBrowserMyadapterViewHolder(ImageBrowserMyadapter imageBrowserMyadapter) {
        this.adapter = imageBrowserMyadapter;
    }
}
