/*
 * ButterKnife binder: bind looks up one required image view by id and stores it in the holder's
 * field, and unbind clears that field again.
 */
package com.sylevo.cp365.games.tiger;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MainSceneActivity$ColumnViewHolder$$ViewBinder<T extends MainSceneActivity.ColumnViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Throws if the id is missing, naming the field in the message.
    view = finder.findRequiredView(source, R.id.img_fruit, "field 'imgFruit'");
    target.imgFruit = finder.castView(view, R.id.img_fruit, "field 'imgFruit'");
  }

  @Override public void unbind(T target) {
    target.imgFruit = null;
  }
}
