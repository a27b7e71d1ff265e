/*
 * Binds the scan-order screen's views into the fields of TzScanOrderActivity and wires its jump
 * button to the activity's onClick. The base class binding runs first, then each view is looked up
 * by id and cast to the field's type. unbind clears only the five view fields, so the activity's
 * own code must not touch them after unbinding.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzScanOrderActivity$$ViewBinder<T extends TzScanOrderActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Calling the base binder first fills the fields that BaseActivity declares before this
        // class fills its own.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails, naming the quoted field, when the layout has no view with this
        // id, so each id here must exist in activity_tzscanorder.
        view = finder.findRequiredView(source, R.id.scanorder_title_tv, "field 'scanorderTitleTv'");
        target.scanorderTitleTv = (TextView) finder.castView(view, R.id.scanorder_title_tv, "field 'scanorderTitleTv'");
        view = finder.findRequiredView(source, R.id.scanorder_service_tv, "field 'scanorderServiceTv'");
        target.scanorderServiceTv = (TextView) finder.castView(view, R.id.scanorder_service_tv, "field 'scanorderServiceTv'");
        view = finder.findRequiredView(source, R.id.scanorder_status_tv, "field 'scanorderStatusTv'");
        target.scanorderStatusTv = (TextView) finder.castView(view, R.id.scanorder_status_tv, "field 'scanorderStatusTv'");
        view = finder.findRequiredView(source, R.id.scanorder_serlist_ll, "field 'scanorderSerlistLl'");
        target.scanorderSerlistLl = (LinearLayout) finder.castView(view, R.id.scanorder_serlist_ll, "field 'scanorderSerlistLl'");
        view = finder.findRequiredView(source, R.id.scanorder_orderid_tv, "field 'scanorderOrderidTv'");
        target.scanorderOrderidTv = (TextView) finder.castView(view, R.id.scanorder_orderid_tv, "field 'scanorderOrderidTv'");
        view = finder.findRequiredView(source, R.id.scanorder_jumptoorder_btn, "method 'onClick'");
        // The debouncing listener ignores a click that comes too soon after the previous one, so a
        // quick double tap sends one detail request, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.scanorderTitleTv = null;
        target.scanorderServiceTv = null;
        target.scanorderStatusTv = null;
        target.scanorderSerlistLl = null;
        target.scanorderOrderidTv = null;
    }
}
