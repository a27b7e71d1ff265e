/*
 * Calls the parent binder first and then sends debounced clicks on the required check button to
 * jumpToPersonalCenter. No view field is stored, so unbind only delegates to the parent.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TrueNameCheckNoticeActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.TrueNameCheckNoticeActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        ((View) finder.findRequiredView(source, R.id.immediately_checked_name_btn, "method 'jumpToPersonalCenter'")).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        target.jumpToPersonalCenter();
                    }
                });

    }

    /**
     * Nothing was assigned to the target in bind, so there is nothing to clear here.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);

    }
}
