/*
 * Assigns the views of a CommunityAdapter course row to its holder's fields, and clears them again
 * on unbind. bind looks up each id with findRequiredView, which fails with the quoted field name
 * when the layout lacks that view, then casts the view to the field's type. unbind nulls all six
 * fields so the holder no longer references the row's views.
 */
package com.sylevo.cp365.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.donkingliang.labels.LabelsView;
import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.RoundImageView;

public class CommunityAdapter$ViewHolder$$ViewBinder<T extends CommunityAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, so the first missing id stops binding and leaves the later
    // fields unset.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.labels, "field 'labels'");
    target.labels = finder.castView(view, R.id.labels, "field 'labels'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_had_submit_num, "field 'tvHadSubmitNum'");
    target.tvHadSubmitNum = finder.castView(view, R.id.tv_had_submit_num, "field 'tvHadSubmitNum'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit'");
    target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
  }

  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvName = null;
    target.labels = null;
    target.tvPrice = null;
    target.tvHadSubmitNum = null;
    target.tvSubmit = null;
  }
}
