/*
 * Binds the online inquiry screen's recycler view, found by onlineinq_recyclerview, into
 * onlineInqRecyclerView after the base binder's own work. unbind clears that field after the base
 * unbind, so it no longer refers to the view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzOnlineInqActivity$$ViewBinder<T extends TzOnlineInqActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.onlineinq_recyclerview, "field 'onlineInqRecyclerView'");
    target.onlineInqRecyclerView = finder.castView(view, R.id.onlineinq_recyclerview, "field 'onlineInqRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.onlineInqRecyclerView = null;
  }
}
