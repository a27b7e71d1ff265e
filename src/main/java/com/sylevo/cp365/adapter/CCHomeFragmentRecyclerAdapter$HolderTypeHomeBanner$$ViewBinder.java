/*
 * ButterKnife binder for the banner holder. bind finds the pager, the dots row and the background
 * layout by id in the item view, casts each to its field type and stores it on the holder, and
 * unbind sets the same three fields back to null.
 */
package com.sylevo.cp365.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.autoscrollviewpager.AutoScrollViewPager;

public class CCHomeFragmentRecyclerAdapter$HolderTypeHomeBanner$$ViewBinder<T extends CCHomeFragmentRecyclerAdapter.HolderTypeHomeBanner> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout has no view with
    // this id, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.home_advertisement_viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.home_advertisement_viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'");
    target.mDotsLinearLayout = finder.castView(view, R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'");
    view = finder.findRequiredView(source, R.id.home_banner_bg, "field 'home_banner_bg'");
    target.home_banner_bg = finder.castView(view, R.id.home_banner_bg, "field 'home_banner_bg'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the holder's references to the views.
    target.mViewpager = null;
    target.mDotsLinearLayout = null;
    target.home_banner_bg = null;
  }
}
