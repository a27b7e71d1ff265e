/*
 * Connects SearchTabActivity to its layout. bind looks up each required view by id, casts it into
 * the target's fields, and wires debounced clicks on the back title and the search button. unbind
 * runs the parent binder's cleanup first, then clears those fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.customview.tabview.TabLayout;

public class SearchTabActivity$$ViewBinder<T extends SearchTabActivity> extends BaseActivity$$ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One lookup serves both the field and the click handler, so the back title view is stored and
    // also routes taps to goBack.
    view = (View) finder.findRequiredView(source, R.id.search_tv_titleback, "field 'tv_search_title_back' and method 'goBack'");
    target.tv_search_title_back = (TextView) finder.castView(view, R.id.search_tv_titleback, "field 'tv_search_title_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.tv_search = (MyAutoCompleteTextView) finder.castView((View) finder.findRequiredView(
        source, R.id.search_tv_searchcontent, "field 'tv_search'"), R.id.search_tv_searchcontent, "field 'tv_search'");
    target.viewPager = (ViewPager) finder.castView((View) finder.findRequiredView(
        source, R.id.viewpager, "field 'viewPager'"), R.id.viewpager, "field 'viewPager'");
    target.tabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(
        source, R.id.tabs, "field 'tabLayout'"), R.id.tabs, "field 'tabLayout'");

    // The search button only gets a listener and no field keeps it, so unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.search_btn_search, "method 'search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.tv_search_title_back = null;
    target.tv_search = null;
    target.viewPager = null;
    target.tabLayout = null;

  }
}
