/*
 * When Universal Image Loader fails to load an image into a page or thumbnail, this listener
 * replaces it with the small default avatar drawable.
 */
package com.sylevo.cp365.ui.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.sylevo.o2o.health_care.demander.R;

class ImageBrowserImageLoadingListener implements ImageLoadingListener {
    final ImageBrowser browser;
    /**
     * The view to reset on failure is fixed at construction. onLoadingFailed uses it instead of
     * the view argument that the loader passes in.
     */
    final ImageView imageView;

    ImageBrowserImageLoadingListener(ImageBrowser imageBrowser, ImageView imageView) {
        this.browser = imageBrowser;
        this.imageView = imageView;
    }

    /**
     * A failed load puts the default small avatar on the target view. The other callbacks do nothing.
     */
    public final void onLoadingStarted(String imageUri, View view) {
    }

    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        this.imageView.setImageResource(R.drawable.default_avatar_small);
    }

    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
    }

    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
