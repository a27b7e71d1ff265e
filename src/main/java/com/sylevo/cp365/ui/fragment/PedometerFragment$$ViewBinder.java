/*
 * Binds the pedometer fragment's views: the base binder first sets its own fields, then myView,
 * the km, calories and g text views and myView's container are found by id in source and stored.
 * unbind mirrors this: the base clears its fields before these five are nulled.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PedometerFragment$$ViewBinder<T extends PedometerFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base class's binding runs first, so a failure there leaves all five fields below
        // unset.
        super.bind(finder, target, source);

        target.myView = finder.castView((View) finder.findRequiredView(source, R.id.pedometer_myview, "field 'myView'"), R.id.pedometer_myview, "field 'myView'");
        target.tv_pedometer_km = finder.castView((View) finder.findRequiredView(source, R.id.pedometer_km_tv, "field 'tv_pedometer_km'"), R.id.pedometer_km_tv, "field 'tv_pedometer_km'");
        target.tv_pedometer_calories = finder.castView((View) finder.findRequiredView(source, R.id.pedometer_calories_tv, "field 'tv_pedometer_calories'"), R.id.pedometer_calories_tv, "field 'tv_pedometer_calories'");
        target.tv_pedometer_g = finder.castView((View) finder.findRequiredView(source, R.id.pedometer_g_tv, "field 'tv_pedometer_g'"), R.id.pedometer_g_tv, "field 'tv_pedometer_g'");
        target.ll_container_myview = finder.castView((View) finder.findRequiredView(source, R.id.pedometer_myview_container_ll, "field 'll_container_myview'"), R.id.pedometer_myview_container_ll, "field 'll_container_myview'");
    }

    @Override
    public void unbind(T target) {
        // Clearing these fields drops the fragment's references to the views bound above, after
        // the base class has cleared its own.
        super.unbind(target);

        target.myView = null;
        target.tv_pedometer_km = null;
        target.tv_pedometer_calories = null;
        target.tv_pedometer_g = null;
        target.ll_container_myview = null;
    }
}
