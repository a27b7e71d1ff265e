/*
 * Binds the four views of a section heading row (type text, description text, certificate icon and
 * divider) by looking each up by id in the row and storing it in the holder. A missing id makes
 * its lookup fail, naming the field, so the heading layout must define all four ids. unbind sets
 * each of the four fields back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SelectNursePackageActivityNew$MyAdapter$TitleViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.SelectNursePackageActivityNew.MyAdapter.TitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.title_type = finder.castView(finder.<TextView>findRequiredView(source, R.id.title_type, "field 'title_type'"), R.id.title_type, "field 'title_type'");
    target.title_desc = finder.castView(finder.<TextView>findRequiredView(source, R.id.title_desc, "field 'title_desc'"), R.id.title_desc, "field 'title_desc'");
    target.medical_certificate_tips = finder.castView(finder.<ImageView>findRequiredView(source, R.id.medical_certificate_tips, "field 'medical_certificate_tips'"), R.id.medical_certificate_tips, "field 'medical_certificate_tips'");
    target.divide_margin = finder.castView(finder.<TextView>findRequiredView(source, R.id.divide_margin, "field 'divide_margin'"), R.id.divide_margin, "field 'divide_margin'");
  }

  @Override
  public void unbind(T target) {
    target.title_type = null;
    target.title_desc = null;
    target.medical_certificate_tips = null;
    target.divide_margin = null;
  }
}
