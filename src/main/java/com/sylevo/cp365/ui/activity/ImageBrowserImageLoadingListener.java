package com.sylevo.cp365.ui.activity;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.sylevo.o2o.health_care.demander.R;

class ImageBrowserImageLoadingListener implements ImageLoadingListener {
    final ImageBrowser browser;
    final ImageView imageView;

    ImageBrowserImageLoadingListener(ImageBrowser imageBrowser, ImageView imageView) {
        this.browser = imageBrowser;
        this.imageView = imageView;
    }

    /**
     * b() puts the default small avatar on the target view. a(), c() and d() do nothing.
     */
    public final void a() {
    }

    public final void b() {
        this.imageView.setImageResource(R.drawable.default_avatar_small);
    }

    public final void c() {
    }

    public final void d() {
    }
}
