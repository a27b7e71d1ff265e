/*
 * Looks up the home fragment's pull-to-refresh frame, type list, toolbar, search icon, city label
 * and title image in the inflated layout and stores each in the matching fragment field. It also
 * wires clicks on the search icon and the city label to the fragment's jumpToSearchTab and
 * jumpToChangeCity. bind must run before any of these fields are read, and unbind nulls them again
 * so the fragment stops holding views once its layout is gone.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class CCHomeFragment$$ViewBinder<T extends CCHomeFragment> extends BaseFragment$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs first, so the base fragment's own views are set before this class
        // adds the home screen's views.
        super.bind(finder, target, source);

        View view;
        // findRequiredView stops binding with an error that quotes the description string when the
        // id is absent, so a layout missing any of these ids fails here instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.myptrframelayout, "field 'myHomePtrFrameLayout'");
        target.myHomePtrFrameLayout = finder.castView(view, R.id.myptrframelayout, "field 'myHomePtrFrameLayout'");
        view = finder.findRequiredView(source, R.id.homepage_rv_type, "field 'rvType'");
        target.rvType = finder.castView(view, R.id.homepage_rv_type, "field 'rvType'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'");
        target.mToolBar = finder.castView(view, R.id.toolbar, "field 'mToolBar'");
        view = finder.findRequiredView(source, R.id.search_iv, "field 'mHomesearchImg' and method 'jumpToSearchTab'");
        target.mHomesearchImg = finder.castView(view, R.id.search_iv, "field 'mHomesearchImg'");
        // The debouncing listener lets one click through and ignores repeats until that click has
        // been handled, so a double tap opens the search screen only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.jumpToSearchTab();
            }
        });
        view = finder.findRequiredView(source, R.id.city_tv, "field 'mCity' and method 'jumpToChangeCity'");
        target.mCity = finder.castView(view, R.id.city_tv, "field 'mCity'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.jumpToChangeCity();
            }
        });
        view = finder.findRequiredView(source, R.id.title_iv, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.title_iv, "field 'mTitle'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.myHomePtrFrameLayout = null;
        target.rvType = null;
        target.mToolBar = null;
        target.mHomesearchImg = null;
        target.mCity = null;
        target.mTitle = null;
    }
}
