/*
 * Binds the fragment's service row: after the base binder runs, it looks up the required
 * LinearLayout by id and stores it in tzHomeMidServiceLl, failing with the quoted field name if it
 * is absent, and unbind clears that reference.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzHomeMiddleFragment$$ViewBinder<T extends TzHomeMiddleFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tzhome_midservicelist_ll, "field 'tzHomeMidServiceLl'");
    target.tzHomeMidServiceLl = (LinearLayout) finder.castView(view, R.id.tzhome_midservicelist_ll, "field 'tzHomeMidServiceLl'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.tzHomeMidServiceLl = null;
  }
}
