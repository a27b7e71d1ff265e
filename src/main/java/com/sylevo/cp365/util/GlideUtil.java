/*
 * Wraps Glide requests so that callers pass a URL, a target view and resource ids instead of
 * building options. Each public loader builds RequestOptions through options, which leaves out any
 * placeholder or error image given as -1. It may then add a size override, circle crop,
 * transformation, signature or full disk caching before the request starts. Several public methods
 * differ only in name and send the same options. setLinearLayoutImage uses a custom target to set
 * a background, and downloadImageList only fills the cache.
 */
package com.sylevo.cp365.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Image loading through Glide. A placeholder or error id of -1 means none.
 */
public class GlideUtil {

    /**
     * Each call returns new options. The setters return the options to use, so the result is
     * reassigned every time.
     */
    private static RequestOptions options(int placeholder, int error) {
        RequestOptions options = new RequestOptions();
        if (placeholder != -1) {
            options = options.placeholder(placeholder);
        }
        if (error != -1) {
            options = options.error(error);
        }
        return options;
    }

    private static void load(Context context, String url, ImageView imageView, RequestOptions options) {
        // Glide.with ties the request to the context's lifecycle, and into replaces any earlier
        // request on the same ImageView.
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public static void setNormalImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        load(context, url, imageView, options(placeholder, error));
    }

    public static void setNormalImage(Context context, String url, ImageView imageView, int placeholder, int error, BitmapTransformation transformation) {
        // Setting a transformation stops Glide from adding its own crop or fit for the view's
        // scale type.
        load(context, url, imageView, options(placeholder, error).transform(transformation));
    }

    public static void setHeadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        load(context, url, imageView, options(placeholder, error));
    }

    public static void setPhotoViewImg(Context context, String url, ImageView imageView, int placeholder, int error) {
        load(context, url, imageView, options(placeholder, error));
    }

    public static void setLocalImageHead(Context context, String url, ImageView imageView, int placeholder, int error) {
        load(context, url, imageView, options(placeholder, error));
    }

    /**
     * Kept in the disk cache in every form, so the home page shows it at once next time.
     */
    public static void setHomeCacheNormalImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        // ALL keeps both the original data and the resized result on disk.
        load(context, url, imageView, options(placeholder, error).diskCacheStrategy(DiskCacheStrategy.ALL));
    }

    /**
     * The signature marks the cached copy; a new signature loads the picture again.
     */
    public static void setNormalImageSign(Context context, String url, ImageView imageView, Key signature, int placeholder, int error) {
        // The signature is part of the cache key. Passing the same key again reuses the cached
        // copy, even if the image behind the URL has changed.
        load(context, url, imageView, options(placeholder, error).signature(signature));
    }

    public static void setLocalImageHeadSignture(Context context, String url, ImageView imageView, Key signature, int placeholder, int error) {
        setNormalImageSign(context, url, imageView, signature, placeholder, error);
    }

    public static void setCircleOverrideImage(Context context, String url, ImageView imageView, int width, int height, int placeholder, int error) {
        // override fixes the decoded size, and circleCrop then cuts that image to a circle.
        load(context, url, imageView, options(placeholder, error).override(width, height).circleCrop());
    }

    public static void setHomeOverrideImage(Context context, String url, ImageView imageView, int width, int height, int placeholder, int error) {
        load(context, url, imageView, options(placeholder, error).override(width, height));
    }

    public static void setHomeBannerOverrideImage(Context context, String url, ImageView imageView, int width, int height, int placeholder, int error) {
        setHomeOverrideImage(context, url, imageView, width, height, placeholder, error);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder) {
        load(context, url, imageView, options(placeholder, -1));
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error, BitmapTransformation... transformations) {
        RequestOptions options = options(placeholder, error);
        // A transformation is applied only when at least one was passed.
        if (transformations.length > 0) {
            options = options.transform(transformations);
        }
        load(context, url, imageView, options);
    }

    /**
     * Shows the picture as the view's background.
     */
    public static void setLinearLayoutImage(Context context, String url, View view, int width, int height, int placeholder, int error, BitmapTransformation... transformations) {
        RequestOptions options = options(placeholder, error);
        // Both sizes must be positive to force a size; otherwise Glide takes the size from the
        // view.
        if (width > 0 && height > 0) {
            options = options.override(width, height);
        }
        if (transformations.length > 0) {
            options = options.transform(transformations);
        }
        // A custom target is needed because into(ImageView) sets the image content, while here the
        // drawable becomes the background of any View.
        Glide.with(context).load(url).apply(options).into(new CustomViewTarget<View, Drawable>(view) {
            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // Runs when the request is cleared, for example when the view is reused, so the
                // loaded drawable stops being the background.
                getView().setBackground(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                getView().setBackground(errorDrawable);
            }

            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                getView().setBackground(resource);
            }
        });
    }

    /**
     * Fetches the pictures into Glide's cache ahead of their use.
     */
    public static void downloadImageList(Context context, SparseArray<String> urls) {
        // The SparseArray is walked by index with valueAt because its keys may have gaps. Empty or
        // null URLs are skipped.
        for (int i = 0; i < urls.size(); i++) {
            String url = urls.valueAt(i);
            if (!TextUtils.isEmpty(url)) {
                // preload fetches and caches the picture without a target, so a later load of the
                // same URL can be served from the cache.
                Glide.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
            }
        }
    }

    public static String getAppCacheStoragePath(Context context) {
        // Uses the external cache first, and the internal cache when that is null.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        return dir.getAbsolutePath();
    }
}
