/*
 * Binds the activity's header, list and action views to its fields once the layout exists, and
 * clears those fields again on unbind. bind runs the base binder first, then looks up each view by
 * id, casts it into the matching field, and gives the clickable ones debounced listeners. Every
 * listener forwards to target.onClick, which picks the action by view id. unbind nulls the same
 * fields after the base unbind has run.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzUrineDfListActivity$$ViewBinder<T extends TzUrineDfListActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is absent from the inflated layout, and the
        // description string names the field and method in that error.
        view = finder.findRequiredView(source, R.id.urinedf_back_img, "field 'urinedfBackImg' and method 'onClick'");
        target.urinedfBackImg = finder.castView(view, R.id.urinedf_back_img, "field 'urinedfBackImg'");
        // The debouncing listener drops repeat taps that arrive before the main thread re-enables
        // clicks, so a double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.urinedfServicenameTv = finder.castView((View) finder.findRequiredView(source, R.id.urinedf_servicename_tv, "field 'urinedfServicenameTv'"), R.id.urinedf_servicename_tv, "field 'urinedfServicenameTv'");
        view = finder.findRequiredView(source, R.id.urinedf_choose_img, "field 'urinedfChooseImg' and method 'onClick'");
        target.urinedfChooseImg = finder.castView(view, R.id.urinedf_choose_img, "field 'urinedfChooseImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.urinedfRecyclerview = finder.castView((View) finder.findRequiredView(source, R.id.urinedf_recyclerview, "field 'urinedfRecyclerview'"), R.id.urinedf_recyclerview, "field 'urinedfRecyclerview'");
        view = finder.findRequiredView(source, R.id.urinedf_takepic_img, "field 'urinedfTakepicImg' and method 'onClick'");
        target.urinedfTakepicImg = finder.castView(view, R.id.urinedf_takepic_img, "field 'urinedfTakepicImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.noMessageLl = finder.castView((View) finder.findRequiredView(source, R.id.urinedf_no_message_ll, "field 'noMessageLl'"), R.id.urinedf_no_message_ll, "field 'noMessageLl'");
        // topView is bound without a listener; it serves only as the anchor the popup drops down
        // from.
        target.topView = (View) finder.findRequiredView(source, R.id.top_view, "field 'topView'");
        // The buy-paper view gets a listener but no field, so unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.urinedf_togo_buypaper, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields after unbind keeps the views from being held through the target once
        // the binding ends.
        target.urinedfBackImg = null;
        target.urinedfServicenameTv = null;
        target.urinedfChooseImg = null;
        target.urinedfRecyclerview = null;
        target.urinedfTakepicImg = null;
        target.noMessageLl = null;
        target.topView = null;
    }
}
