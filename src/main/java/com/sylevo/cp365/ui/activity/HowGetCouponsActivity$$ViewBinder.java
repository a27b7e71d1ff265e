/*
 * Wires the coupon help screen's hotline row to its click handler after the base activity's own
 * bindings. No fields are bound, so unbind only defers to the base class.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HowGetCouponsActivity$$ViewBinder<T extends HowGetCouponsActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base bindings run first, so anything the base activity binds is ready before this
        // screen's listener is attached.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.service_phone_ll, "method 'clickHotLine'");
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a double tap opens the dialer once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.clickHotLine();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

    }
}
