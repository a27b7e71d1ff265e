/*
 * Attaches MGCommonServiceListForRole's list, image, text and plain view fields to views found in
 * its layout, and clears them again on unbind. bind first lets the BaseActivity binder fill the
 * inherited fields, then looks up each id, casts it to the field's type and stores it on the
 * target. The goto_wenzhen_iv view also gets a click listener that calls goWenzhen. unbind calls
 * the parent first and then nulls the same six fields, so the activity keeps no view references
 * after teardown.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MGCommonServiceListForRole$$ViewBinder<T extends MGCommonServiceListForRole>
    extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A required lookup fails with the quoted field description if the layout has no view with
    // this id, so every id here must exist in contentViewId's layout.
    view = finder.findRequiredView(source, R.id.rcv_service_list, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.rcv_service_list, "field 'mRecyclerview'");
    view = finder.findRequiredView(source, R.id.goto_wenzhen_iv, "field 'gotoWenzhen' and method 'goWenzhen'");
    target.gotoWenzhen = finder.castView(view, R.id.goto_wenzhen_iv, "field 'gotoWenzhen'");
    // A debouncing listener drops a second tap that arrives before the first has been handled, so
    // a double tap does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goWenzhen();
      }
    });
    view = finder.findRequiredView(source, R.id.inject_img, "field 'injectImg'");
    target.injectImg = finder.castView(view, R.id.inject_img, "field 'injectImg'");
    view = finder.findRequiredView(source, R.id.inject_view, "field 'injectView'");
    // No cast is needed because injectView is declared as a plain View.
    target.injectView = view;
    view = finder.findRequiredView(source, R.id.tv_suggestion, "field 'tvSuggestion'");
    target.tvSuggestion = finder.castView(view, R.id.tv_suggestion, "field 'tvSuggestion'");
    view = finder.findRequiredView(source, R.id.tv_bottom_nomore, "field 'tvBottomNomore'");
    target.tvBottomNomore = finder.castView(view, R.id.tv_bottom_nomore, "field 'tvBottomNomore'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerview = null;
    target.gotoWenzhen = null;
    target.injectImg = null;
    target.injectView = null;
    target.tvSuggestion = null;
    target.tvBottomNomore = null;
  }
}
