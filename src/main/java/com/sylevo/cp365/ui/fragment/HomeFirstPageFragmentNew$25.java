/*
 * Image-load listener for the second recommended entry. A local drawable fills the view's
 * background while the image loads. A loaded bitmap is passed to setFullWidthBitmap for
 * rightTopIv. Failed and cancelled loads do nothing.
 */
package com.sylevo.cp365.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.sylevo.cp365.R;

class HomeFirstPageFragmentNew$25 implements ImageLoadingListener {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$25(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // Sets a local drawable as the view background while loading.
        view.setBackgroundResource(R.drawable.home_care_img_first);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A null bitmap is skipped. The bitmap goes to the rightTopIv field, not to the view
        // argument of the callback.
        if (bitmap != null) {
            HomeFirstPageFragmentNew.setFullWidthBitmap(this.fragment.getActivity(), this.fragment.rightTopIv, bitmap);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
