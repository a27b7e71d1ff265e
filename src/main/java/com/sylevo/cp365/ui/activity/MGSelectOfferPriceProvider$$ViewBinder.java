/*
 * Binds the offer-selection activity's layout views and click handlers onto its package-visible
 * fields through ButterKnife, after the base activity's own bindings. bind must run before the
 * activity touches any of these fields, and unbind clears the same fields again. Each lookup goes
 * through findRequiredView, which fails with the given description text when the id is not in the
 * inflated layout, so a renamed id surfaces at bind time instead of as a later null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MGSelectOfferPriceProvider$$ViewBinder<T extends MGSelectOfferPriceProvider> extends BaseActivity$$ViewBinder<T> {
    public MGSelectOfferPriceProvider$$ViewBinder() {
    }

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base class bindings are done first so its fields are ready before this subclass assigns
        // its own; unbind also calls super first.
        super.bind(finder, target, source);
        target.nearbyRecyclerView =  finder.<RecyclerView>castView((View)finder.findRequiredView(source, R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'"), R.id.matchdoctor_nearby_recyclerview, "field 'nearbyRecyclerView'");
        target.collectRecyclerView =  finder.<RecyclerView>castView((View)finder.findRequiredView(source, R.id.matchdoctor_collect_recyclerview, "field 'collectRecyclerView'"), R.id.matchdoctor_collect_recyclerview, "field 'collectRecyclerView'");
        target.tv_collectdoctor =  finder.<TextView>castView((View)finder.findRequiredView(source, R.id.collectdoctor_tv, "field 'tv_collectdoctor'"), R.id.collectdoctor_tv, "field 'tv_collectdoctor'");
        target.tv_nearbydoctor =  finder.<TextView>castView((View)finder.findRequiredView(source, R.id.nearbydoctor_tv, "field 'tv_nearbydoctor'"), R.id.nearbydoctor_tv, "field 'tv_nearbydoctor'");
        target.lineview_one = (View)finder.findRequiredView(source, R.id.line_one, "field 'lineview_one'");
        target.lineview_two = (View)finder.findRequiredView(source, R.id.line_two, "field 'lineview_two'");
        // One lookup serves both the button field and its click handler, which is why the
        // description names both uses.
        View view = (View)finder.findRequiredView(source, R.id.commit_order_btn, "field \'commit_order_btn\' and method \'doGotoPay\'");
        target.commit_order_btn =  finder.<Button>castView(view, R.id.commit_order_btn, "field \'commit_order_btn\'");
        // The debouncing listener drops rapid repeated taps, so a double tap does not start two
        // price checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doGotoPay();
            }
        });
        target.tvTimeup =  finder.<TextView>castView((View)finder.findRequiredView(source, R.id.tv_timeup, "field 'tvTimeup'"), R.id.tv_timeup, "field 'tvTimeup'");
        ((View)finder.findRequiredView(source, R.id.wait_btn, "method 'waitForMore'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.waitForMore();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls each field assigned in bind so the views are not held after unbinding; the click
        // listeners set in bind stay on the views.
        super.unbind(target);
        target.nearbyRecyclerView = null;
        target.collectRecyclerView = null;
        target.tv_collectdoctor = null;
        target.tv_nearbydoctor = null;
        target.lineview_one = null;
        target.lineview_two = null;
        target.commit_order_btn = null;
        target.tvTimeup = null;
    }
}
