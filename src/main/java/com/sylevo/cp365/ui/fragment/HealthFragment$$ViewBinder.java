/*
 * ButterKnife binder for HealthFragment: after the parent binder runs, it finds the title, top
 * bar, inquiry row and list views, each of them required, and stores them in the fragment's
 * fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HealthFragment$$ViewBinder<T extends HealthFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.mainTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.main_title_tv, "field 'mainTitleTv'"), R.id.main_title_tv, "field 'mainTitleTv'");
        target.topLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.top_ll, "field 'topLl'"), R.id.top_ll, "field 'topLl'");
        // The inquiry row is kept in a local variable because it is both stored in
        // homeHealthInquiryLl and given the click listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.home_health_inquiry_ll, "field 'homeHealthInquiryLl' and method 'jumpToInquiry'");
        target.homeHealthInquiryLl = (LinearLayout) finder.castView(view, R.id.home_health_inquiry_ll, "field 'homeHealthInquiryLl'");
        // The debouncing listener ignores repeat clicks until the previous one has been handled,
        // so a quick double tap calls jumpToInquiry only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.jumpToInquiry();
            }
        });
        target.includeRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'"), R.id.include_recyclerview, "field 'includeRecyclerview'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling each bound field drops the references to the old view hierarchy; the click
        // listener stays on the detached row.
        target.mainTitleTv = null;
        target.topLl = null;
        target.homeHealthInquiryLl = null;
        target.includeRecyclerview = null;
    }
}
