/*
 * Binds the fragment's order list and swipe-refresh layout after the base binder binds its own
 * views, and unbind nulls both fields again after the base unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * 首页   医生——挂号专家
 */
public class HomeRegisterExpertFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.HomeRegisterExpertFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description when the id is absent from source,
    // and castView converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'rvOrderSuccess'");
    target.rvOrderSuccess = (RecyclerView) finder.castView(view, R.id.include_recyclerview, "field 'rvOrderSuccess'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = (SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rvOrderSuccess = null;
    target.swiperefreshlayout = null;
  }
}
