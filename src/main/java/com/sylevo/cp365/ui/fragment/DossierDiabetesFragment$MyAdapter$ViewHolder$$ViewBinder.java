/*
 * Finds the single item_dossierdiabetes view in a dossier list row and stores it in the holder's
 * itemTv; unbind drops that reference. Binding throws if the row lacks the id.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class DossierDiabetesFragment$MyAdapter$ViewHolder$$ViewBinder<T extends DossierDiabetesFragment.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_dossierdiabetes, "field 'itemTv'");
    target.itemTv = finder.castView(view, R.id.item_dossierdiabetes, "field 'itemTv'");
  }

  @Override public void unbind(T target) {
    target.itemTv = null;
  }
}
