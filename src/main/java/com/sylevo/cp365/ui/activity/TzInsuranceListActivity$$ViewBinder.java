/*
 * Binds the order list screen's empty-state layout and RecyclerView after the parent binder has
 * done its fields. It also wires the go_to_order_tv view so that a click calls
 * doMakeInsuranceOrder. unbind nulls the two bound fields after the parent's unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzInsuranceListActivity$$ViewBinder<T extends TzInsuranceListActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.attention_no_message_ll, "field 'attentionNoMessageLl'");
        target.attentionNoMessageLl = finder.castView(view, R.id.attention_no_message_ll, "field 'attentionNoMessageLl'");
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
        target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
        // The view is looked up only to attach the listener; it is not kept in a field, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.go_to_order_tv, "method 'doMakeInsuranceOrder'");
        // The debouncing listener drops a click that arrives before an earlier one has been
        // handled, so a quick double tap starts the order flow once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                target.doMakeInsuranceOrder();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.attentionNoMessageLl = null;
        target.includeRecyclerview = null;
    }
}
