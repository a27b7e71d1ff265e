/*
 * Adds the cart count label to the base service list binder, plus a debounced click on the cart
 * area that calls onClickShoppingCart. unbind clears the label after the base fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MGMTHDeseaseListActivity$$ViewBinder<T extends MGMTHDeseaseListActivity> extends MGBaseSecondLevelServiceListActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the inherited list views are set before this subclass's
        // field.
        super.bind(finder, target, source);
        target.tvMedicineCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_medicine_count, "field 'tvMedicineCount'"), R.id.tv_medicine_count, "field 'tvMedicineCount'");
        ((View) finder.findRequiredView(source, R.id.rl_shopping_cart, "method 'onClickShoppingCart'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickShoppingCart();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvMedicineCount = null;
    }
}
