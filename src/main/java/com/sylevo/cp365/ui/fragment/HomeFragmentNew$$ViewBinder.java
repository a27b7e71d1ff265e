/*
 * Wires the home fragment's views after the base fragment's binding. Each required view is looked
 * up by resource id in the source, cast to the field's type and stored on the target. Four of
 * these views get debounced click listeners that call methods on the target. bind needs the layout
 * to already exist in source, because findRequiredView fails on a missing id with a message naming
 * the field. unbind clears the same seven fields after the base class clears its own.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HomeFragmentNew$$ViewBinder<T extends HomeFragmentNew> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The base fragment's fields are bound first, so this subclass's fields are set on a target
    // that is already partly bound.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.myptrframelayout, "field 'myHomePtrFrameLayout'");
    target.myHomePtrFrameLayout = finder.castView(view, R.id.myptrframelayout, "field 'myHomePtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.homepage_rv_type, "field 'rvType'");
    target.rvType = finder.castView(view, R.id.homepage_rv_type, "field 'rvType'");
    view = finder.findRequiredView(source, R.id.guahao_home_bottomll, "field 'guahaoHomeBottomLl' and method 'jumpToOrderList'");
    target.guahaoHomeBottomLl = finder.castView(view, R.id.guahao_home_bottomll, "field 'guahaoHomeBottomLl'");
    // DebouncingOnClickListener suppresses quick repeat clicks, so a double tap calls
    // jumpToOrderList once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.jumpToOrderList();
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
    target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
    view = finder.findRequiredView(source, R.id.search_iv, "field 'mHomesearchImg' and method 'jumpToSearchTab'");
    target.mHomesearchImg = finder.castView(view, R.id.search_iv, "field 'mHomesearchImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.jumpToSearchTab();
      }
    });
    view = finder.findRequiredView(source, R.id.city_tv, "field 'mCity' and method 'jumpToChangeCity'");
    target.mCity = finder.castView(view, R.id.city_tv, "field 'mCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.jumpToChangeCity();
      }
    });
    view = finder.findRequiredView(source, R.id.title_iv, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title_iv, "field 'mTitle'");
    // This view only gets a click handler and is never stored on the target, which is why unbind
    // has no line for it.
    view = finder.findRequiredView(source, R.id.guahao_home_bottom_img, "method 'goneOrderBottomView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v
      ) {
        target.goneOrderBottomView();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // These are the seven stored views; any field added to bind needs a matching null here, or the
    // fragment keeps a reference to a discarded view.
    target.myHomePtrFrameLayout = null;
    target.rvType = null;
    target.guahaoHomeBottomLl = null;
    target.mToolBar = null;
    target.mHomesearchImg = null;
    target.mCity = null;
    target.mTitle = null;
  }
}
