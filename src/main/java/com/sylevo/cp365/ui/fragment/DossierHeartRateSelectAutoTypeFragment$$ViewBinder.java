/*
 * Binds the two measure-type images of the heart-rate select fragment: bind looks each one up by
 * id, stores it in the fragment's field and routes its clicks to the fragment's single onClick,
 * which tells the two apart by view id; unbind clears both fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class DossierHeartRateSelectAutoTypeFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.DossierHeartRateSelectAutoTypeFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {

  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Lets the base fragment's binder do its share before the two images are bound.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.img_auto_one, "field 'imgAutoOne' and method 'onClick'");
    target.imgAutoOne = finder.castView(view, R.id.img_auto_one, "field 'imgAutoOne'");
    // ButterKnife's debouncing listener drops rapid repeat taps on the image.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_auto_two, "field 'imgAutoTwo' and method 'onClick'");
    target.imgAutoTwo = finder.castView(view, R.id.img_auto_two, "field 'imgAutoTwo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.imgAutoOne = null;
    target.imgAutoTwo = null;
  }
}
