/*
 * Connects a nurse package row holder to six views: the selected marker, the package text, the
 * content area, and a title group made of a title, its description and the layout around them. All
 * six ids are required, and unbind nulls the same six fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SelectNursePackageActivity$MyAdapter$ViewHolder$$ViewBinder<T extends SelectNursePackageActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in this order, and each one throws at once if its id is missing. Fields after a
    // failing lookup therefore stay unset.
    view = finder.findRequiredView(source, R.id.package_selected, "field 'package_selected'");
    target.package_selected = finder.castView(view, R.id.package_selected, "field 'package_selected'");
    view = finder.findRequiredView(source, R.id.package_text, "field 'package_text'");
    target.package_text = finder.castView(view, R.id.package_text, "field 'package_text'");
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rl_content'");
    target.rl_content = finder.castView(view, R.id.rl_content, "field 'rl_content'");
    view = finder.findRequiredView(source, R.id.package_title, "field 'package_title'");
    target.package_title = finder.castView(view, R.id.package_title, "field 'package_title'");
    view = finder.findRequiredView(source, R.id.package_title_desc, "field 'package_title_desc'");
    target.package_title_desc = finder.castView(view, R.id.package_title_desc, "field 'package_title_desc'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
  }

  /**
   * Every field assigned in bind is cleared here, so a holder kept after unbind holds no views.
   */
  @Override public void unbind(T target) {
    target.package_selected = null;
    target.package_text = null;
    target.rl_content = null;
    target.package_title = null;
    target.package_title_desc = null;
    target.ll_title = null;
  }
}
