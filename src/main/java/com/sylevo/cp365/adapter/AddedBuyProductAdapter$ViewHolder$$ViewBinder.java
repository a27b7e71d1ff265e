/*
 * Binds a ViewHolder's four views by id: bind looks up each required view in the source, casts it
 * into the matching field, and unbind clears the same fields again.
 */
package com.sylevo.cp365.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class AddedBuyProductAdapter$ViewHolder$$ViewBinder<T extends AddedBuyProductAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only describes a failed lookup or cast, such as a layout that has no
    // img_pic.
    view = (View) finder.findRequiredView(source, R.id.img_pic, "field 'imgPic'");
    target.imgPic = (ImageView) finder.castView(view, R.id.img_pic, "field 'imgPic'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = (View) finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = (TextView) finder.castView(view, R.id.tv_add, "field 'tvAdd'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the holder drop its references to the inflated views.
    target.imgPic = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvAdd = null;
  }
}
