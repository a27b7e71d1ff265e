/*
 * Binds the title row's container and title text into a PzTitleViewHolder and nulls both on
 * unbind. If either ID is missing from source, bind throws with the quoted field name.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeSearchServiceActivity$PzSearchAdapter$PzTitleViewHolder$$ViewBinder<T extends HomeSearchServiceActivity.PzSearchAdapter.PzTitleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.pzserchtitle_ll, "field 'pzSearchTitleLl'");
    target.pzSearchTitleLl = finder.castView(view, R.id.pzserchtitle_ll, "field 'pzSearchTitleLl'");
    // The ID pz_search_title_name is stored in the field titleName, so trace errors by the field
    // name.
    view = finder.findRequiredView(source, R.id.pz_search_title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.pz_search_title_name, "field 'titleName'");
  }

  @Override public void unbind(T target) {
    target.pzSearchTitleLl = null;
    target.titleName = null;
  }
}
