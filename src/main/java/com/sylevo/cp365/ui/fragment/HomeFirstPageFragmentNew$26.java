/*
 * Image-load listener for the third recommended entry. A local drawable fills the view's
 * background while the image loads. A loaded bitmap is passed to setFullWidthBitmap for
 * rightBottomIv. Failed and cancelled loads do nothing.
 */
package com.sylevo.cp365.ui.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.sylevo.cp365.R;

class HomeFirstPageFragmentNew$26 implements ImageLoadingListener {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$26(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // Sets a local drawable as the view background while loading.
        view.setBackgroundResource(R.drawable.home_medicine_therapy_first);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // A null bitmap is skipped. The bitmap goes to the rightBottomIv field, not to the view
        // argument of the callback.
        if (bitmap != null) {
            HomeFirstPageFragmentNew.setFullWidthBitmap(this.fragment.getActivity(), this.fragment.rightBottomIv, bitmap);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
