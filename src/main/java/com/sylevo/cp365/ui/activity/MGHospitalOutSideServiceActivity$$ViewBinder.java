/*
 * Connects the activity's annotated view fields and its two click handlers to views in the
 * inflated layout, and releases those fields again. bind first lets the parent binder bind the
 * base activity's views. It then looks up each required view by resource id, casts it to the
 * field's type and stores it on the target. unbind runs the parent's unbind and then clears the
 * same twelve fields. The description string passed with each lookup names the field or method,
 * and ButterKnife uses it in the failure message when a view is missing or has the wrong type.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.R;

public class MGHospitalOutSideServiceActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MGHospitalOutSideServiceActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // The parent binds first, so the base activity's fields are set before this class binds
        // its own.
        super.bind(finder, target, source);

        View view;
        // The view with id rename goes into serviceDesp. Because the id and field names differ,
        // any change must keep this pairing in step with the @Bind annotation on the field.
        view = finder.findRequiredView(source, R.id.rename, "field 'serviceDesp'");
        target.serviceDesp = finder.castView(view, R.id.rename, "field 'serviceDesp'");

        view = finder.findRequiredView(source, R.id.meal_name, "field 'mealName'");
        target.mealName = finder.castView(view, R.id.meal_name, "field 'mealName'");

        view = finder.findRequiredView(source, R.id.meal_price_unit, "field 'mealPriceAndUnit'");
        target.mealPriceAndUnit = finder.castView(view, R.id.meal_price_unit, "field 'mealPriceAndUnit'");

        view = finder.findRequiredView(source, R.id.service_list, "field 'serviceList'");
        target.serviceList = finder.castView(view, R.id.service_list, "field 'serviceList'");

        view = finder.findRequiredView(source, R.id.single_price, "field 'singlePrice'");
        target.singlePrice = finder.castView(view, R.id.single_price, "field 'singlePrice'");

        view = finder.findRequiredView(source, R.id.tow_price, "field 'twoPrice'");
        target.twoPrice = finder.castView(view, R.id.tow_price, "field 'twoPrice'");

        view = finder.findRequiredView(source, R.id.meal_name1, "field 'mealName1'");
        target.mealName1 = finder.castView(view, R.id.meal_name1, "field 'mealName1'");

        view = finder.findRequiredView(source, R.id.meal_name2, "field 'mealName2'");
        target.mealName2 = finder.castView(view, R.id.meal_name2, "field 'mealName2'");

        view = finder.findRequiredView(source, R.id.meal_price_unit1, "field 'mealPriceUnit1'");
        target.mealPriceUnit1 = finder.castView(view, R.id.meal_price_unit1, "field 'mealPriceUnit1'");

        view = finder.findRequiredView(source, R.id.meal_price_unit2, "field 'mealPriceUnit2'");
        target.mealPriceUnit2 = finder.castView(view, R.id.meal_price_unit2, "field 'mealPriceUnit2'");

        view = finder.findRequiredView(source, R.id.price_set_header_background, "field 'headerBackground'");
        target.headerBackground = finder.castView(view, R.id.price_set_header_background, "field 'headerBackground'");

        view = finder.findRequiredView(source, R.id.price_set_background, "field 'pricesetBackground'");
        target.pricesetBackground = finder.castView(view, R.id.price_set_background, "field 'pricesetBackground'");

        // Click bindings store no field. Each listener captures target, so a click calls the
        // activity method directly.
        view = finder.findRequiredView(source, R.id.submit_rightnow, "method 'onMakeOrder'");
        // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap starts only
        // one order screen.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onMakeOrder();
            }
        });

        view = finder.findRequiredView(source, R.id.contect_us, "method 'onContectUs'");
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(
                    android.view.View clicked
            ) {
                target.onContectUs();
            }
        });

    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the fields are nulled here. The click listeners set during bind stay attached to
        // their views.
        target.serviceDesp = null;
        target.mealName = null;
        target.mealPriceAndUnit = null;
        target.serviceList = null;
        target.singlePrice = null;
        target.twoPrice = null;
        target.mealName1 = null;
        target.mealName2 = null;
        target.mealPriceUnit1 = null;
        target.mealPriceUnit2 = null;
        target.headerBackground = null;
        target.pricesetBackground = null;

    }
}
