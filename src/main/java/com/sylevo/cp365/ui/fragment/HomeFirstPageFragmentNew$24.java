/*
 * Image-load listener for the first recommended entry. A local drawable fills the view's
 * background while the image loads. A loaded bitmap is passed to setFullWidthBitmap for leftIv.
 * Failed and cancelled loads do nothing.
 */
package com.sylevo.cp365.ui.fragment;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.sylevo.cp365.R;

class HomeFirstPageFragmentNew$24 implements ImageLoadingListener {
    final HomeFirstPageFragmentNew fragment;

    HomeFirstPageFragmentNew$24(HomeFirstPageFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
        // Sets a local drawable as the view background while loading.
        view.setBackgroundResource(R.drawable.home_nurse_img_first);
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        // The log reads recommendItems.get(0), so this callback needs at least one recommended
        // item.
        Log.i("threeServiceList", "执行到这了！！！！！！！！！！" + this.fragment.recommendItems.get(0).getImage() + "完成----");
        // A null bitmap is skipped. The bitmap goes to the leftIv field, not to the view argument
        // of the callback.
        if (bitmap != null) {
            HomeFirstPageFragmentNew.setFullWidthBitmap(this.fragment.getActivity(), this.fragment.leftIv, bitmap);
        }
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }
}
