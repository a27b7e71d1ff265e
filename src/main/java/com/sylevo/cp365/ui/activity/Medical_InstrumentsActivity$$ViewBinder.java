/*
 * Connects the medical instruments screen's views to its activity after the parent binder runs. It
 * looks up the required cart-count text view and makes the cart area call onShoppingCartClick
 * through a debounced listener, which drops rapid repeated taps. unbind clears the text view after
 * the parent cleanup; the cart view is not stored.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class  Medical_InstrumentsActivity$$ViewBinder<T extends  Medical_InstrumentsActivity> extends BaseActivity$$ViewBinder<T> {

    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.medicineCountTextView = finder.castView((View) finder.findRequiredView(source, R.id.tv_medicine_count, "field 'medicineCountTextView'"), R.id.tv_medicine_count, "field 'medicineCountTextView'");

        View view = finder.findRequiredView(source, R.id.cl_shopping_cart, "method 'onShoppingCartClick'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(android.view.View v) {
                target.onShoppingCartClick();
                }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.medicineCountTextView = null;

    }
}
