/*
 * Binds the photo view of the dossier photo fragment and sends a long press on it to the
 * fragment's savePic; unbind clears the field.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class DossierPhotoFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.DossierPhotoFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.dossier_photo_img, "field 'mImageView' and method 'savePic'");
    target.mImageView = finder.castView(view, R.id.dossier_photo_img, "field 'mImageView'");
    // The listener returns savePic's result, which is always true, so the long press is consumed
    // and no click follows.
    view.setOnLongClickListener(
      new android.view.View.OnLongClickListener() {
        @Override public boolean onLongClick(
          android.view.View p0
        ) {
          return target.savePic();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mImageView = null;
  }
}
