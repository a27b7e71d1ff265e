/*
 * Connects a HomeEndowmentListActivity to its views after the base binder has bound its own. bind
 * looks up the list view and the header image by id and stores them on the activity. It also sends
 * each tap on the header image to jumpToUrl. unbind sets both fields back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HomeEndowmentListActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.HomeEndowmentListActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'"), R.id.include_recyclerview, "field 'mRecyclerView'");
        View view;
        // This one lookup serves both the headImg field and the click listener below.
        // findRequiredView fails with the quoted description if the layout has no such id.
        view = finder.findRequiredView(source, R.id.homeetlist_img, "field 'headImg' and method 'jumpToUrl'");
        target.headImg = finder.castView(view, R.id.homeetlist_img, "field 'headImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpToUrl();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView = null;
        target.headImg = null;

    }
}
