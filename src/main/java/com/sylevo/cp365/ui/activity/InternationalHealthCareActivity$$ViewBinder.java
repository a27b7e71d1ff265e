/*
 * Attaches the activity's toolbar, list and banner views to its fields after the base class has
 * bound its own, and sends banner clicks to goToH5, which opens the banner's web page. unbind
 * reverses this by clearing the three fields once the base class has cleared its own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class InternationalHealthCareActivity$$ViewBinder<T extends InternationalHealthCareActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerview'");
        // One banner lookup serves both the field and the click handler, so the same view gets the
        // listener below.
        view = finder.findRequiredView(source, R.id.bannerImage, "field 'bannerImage' and method 'goToH5'");
        target.bannerImage = finder.castView(view, R.id.bannerImage, "field 'bannerImage'");
        // DebouncingOnClickListener ignores clicks that arrive while an earlier one is still
        // pending, so rapid taps open one page.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View clickedView) {
                target.goToH5();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.toolbarActionbar = null;
        target.mRecyclerview = null;
        target.bannerImage = null;
    }
}
