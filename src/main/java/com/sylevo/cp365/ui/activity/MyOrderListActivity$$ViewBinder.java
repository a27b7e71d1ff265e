/*
 * Binds the tab strip and view pager from the inflated layout into mTabLayout and mViewPager after
 * the base class binding, and nulls both on unbind so the activity holds no view references
 * afterwards.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.tabview.TabLayout;

public class MyOrderListActivity$$ViewBinder<T extends MyOrderListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.my_order_tablayout, "field 'mTabLayout'");
    // castView checks that the found view is a TabLayout, naming this field if the cast fails.
    target.mTabLayout = finder.castView(view, R.id.my_order_tablayout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.my_order_viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.my_order_viewpager, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
