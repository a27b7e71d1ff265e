/*
 * Fills ListenListActivity's tab strip and pager fields from the layout after the base class's
 * bindings, and clears both after the base class unbinds. A layout missing either id fails at bind
 * time.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ListenListActivity$$ViewBinder<T extends ListenListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The tab strip is cast to the app's own TabLayout type, which is the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.health_checkup_tabs, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.health_checkup_tabs, "field 'tabLayout'");
        view = finder.findRequiredView(source, R.id.health_checkup_viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.health_checkup_viewpager, "field 'mViewPager'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.tabLayout = null;
        target.mViewPager = null;
    }
}
