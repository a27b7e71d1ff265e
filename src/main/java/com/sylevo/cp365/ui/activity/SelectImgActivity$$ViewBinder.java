/*
 * Binds the image picker screen's frame layout after the parent binder's fields and clears it
 * after them in unbind. super must run first in both methods so the base fields are handled too.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SelectImgActivity$$ViewBinder<T extends SelectImgActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.frameLayout, "field 'frameLayout'");
    target.frameLayout = finder.castView(view, R.id.frameLayout, "field 'frameLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);
    target.frameLayout = null;
  }
}
