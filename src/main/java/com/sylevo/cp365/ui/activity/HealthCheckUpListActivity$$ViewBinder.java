/*
 * Binds HealthCheckUpListActivity's view fields to its inflated layout after the base binder has
 * bound its own fields. It also routes taps on the tab image to showPopUpWindow, which opens or
 * closes the tab-picker popup. unbind reverses each field assignment, so the activity holds no
 * view references afterward.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.tabview.TabLayout;

public class HealthCheckUpListActivity$$ViewBinder<T extends HealthCheckUpListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base fields are bound first, so this binder's work runs on a target the parent has
        // already filled.
        super.bind(finder, target, source);
        View view;
        view = (View) finder.findRequiredView(source, R.id.health_checkup_topimg, "field 'topImg'");
        target.topImg = finder.castView(view, R.id.health_checkup_topimg, "field 'topImg'");
        view = (View) finder.findRequiredView(source, R.id.health_checkup_tabs, "field 'tabLayout'");
        target.tabLayout = finder.castView(view, R.id.health_checkup_tabs, "field 'tabLayout'");
        view = (View) finder.findRequiredView(source, R.id.health_checkup_viewpager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.health_checkup_viewpager, "field 'mViewPager'");
        // One view feeds both a field and a click handler, so the description names both. The text
        // appears in the error raised when the view is missing from the layout.
        view = (View) finder.findRequiredView(source, R.id.health_checkup_tab_img, "field 'healthCheckupTabImg' and method 'showPopUpWindow'");
        target.healthCheckupTabImg = finder.castView(view, R.id.health_checkup_tab_img, "field 'healthCheckupTabImg'");
        // ButterKnife's debouncing listener drops taps that arrive while a previous tap is still
        // being handled, so one quick double tap cannot toggle the popup twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View v
                    ) {
                        target.showPopUpWindow();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.topImg = null;
        target.tabLayout = null;
        target.mViewPager = null;
        target.healthCheckupTabImg = null;
    }
}
