/*
 * Connects the fragment's six view fields to views in the inflated layout, after the base binder
 * has bound its own, and sends clicks on the search container to jumpToSearchTab; unbind nulls the
 * same six fields again.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.autoscrollviewpager.AutoScrollViewPager;
import com.sylevo.cp365.util.recyclerutil.MGScrollViewForRecycleView;

public class HomeFirstPageFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.HomeFirstPageFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted field description when an id is absent from the source
   * view, so every id listed here must exist in the layout; super.bind runs first so base-class
   * fields are bound before these.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.home_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.home_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.home_advertisement_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.home_advertisement_viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'");
    target.mDotsLinearLayout = finder.castView(view, R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'");
    view = finder.findRequiredView(source, R.id.scrollview_ll, "field 'll_scrollview'");
    target.ll_scrollview = finder.castView(view, R.id.scrollview_ll, "field 'll_scrollview'");
    view = finder.findRequiredView(source, R.id.homepage_ll_search, "field 'llSearch' and method 'jumpToSearchTab'");
    target.llSearch = finder.castView(view, R.id.homepage_ll_search, "field 'llSearch'");
    // DebouncingOnClickListener ignores further clicks until its re-enable runnable posted on the
    // view has run, so a fast double tap opens the search screen once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clickedView
        ) {
          target.jumpToSearchTab();
        }
      });
    view = finder.findRequiredView(source, R.id.homepage_rv_type, "field 'rvType'");
    target.rvType = finder.castView(view, R.id.homepage_rv_type, "field 'rvType'");
  }

  /**
   * Runs the base unbind first, then releases the view references so the fragment holds none of
   * the destroyed view tree.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.mScrollView = null;
    target.mViewpager = null;
    target.mDotsLinearLayout = null;
    target.ll_scrollview = null;
    target.llSearch = null;
    target.rvType = null;

  }
}
