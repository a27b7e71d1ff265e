/*
 * Binds the image, label and container of one middle-button list item into a MidBtnViewHolder; the
 * holder's constructor calls it with the inflated item view, and a missing id or wrong widget type
 * in that layout makes binding fail.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class EvaluationNurseActivity$MidBtnAdapter$MidBtnViewHolder$$ViewBinder<T extends EvaluationNurseActivity.MidBtnAdapter.MidBtnViewHolder>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.mid_item_img, "field 'midItemImg'");
    target.midItemImg = (ImageView) finder.castView(view, R.id.mid_item_img, "field 'midItemImg'");
    view = finder.findRequiredView(source, R.id.mid_item_tv, "field 'midItemTv'");
    target.midItemTv = (TextView) finder.castView(view, R.id.mid_item_tv, "field 'midItemTv'");
    view = finder.findRequiredView(source, R.id.mid_item_ll, "field 'midItemLl'");
    target.midItemLl = (LinearLayout) finder.castView(view, R.id.mid_item_ll, "field 'midItemLl'");
  }

  /**
   * There is no base binder here, so only these three fields are cleared.
   */
  @Override public void unbind(T target) {
    target.midItemImg = null;
    target.midItemTv = null;
    target.midItemLl = null;
  }
}
