/*
 * ButterKnife binder for the service grid cell. bind finds the icon and the label by id in the
 * cell view, casts them to the holder's field types and assigns them, and unbind clears both
 * fields.
 */
package com.sylevo.cp365.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class CCHomeFragmentRecyclerAdapter$HolderTypeService$$ViewBinder<T extends CCHomeFragmentRecyclerAdapter.HolderTypeService> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both ids are required, so a cell layout lacking either one fails at bind time.
    view = finder.findRequiredView(source, R.id.home_header_view_iv, "field 'iv_home_header_view'");
    target.iv_home_header_view = finder.castView(view, R.id.home_header_view_iv, "field 'iv_home_header_view'");
    view = finder.findRequiredView(source, R.id.home_header_view_tv, "field 'tv_home_header_view'");
    target.tv_home_header_view = finder.castView(view, R.id.home_header_view_tv, "field 'tv_home_header_view'");
  }

  @Override
  public void unbind(T target) {
    target.iv_home_header_view = null;
    target.tv_home_header_view = null;
  }
}
