/*
 * Looks up the ranking screen's views in the source, stores the four tab and date labels in the
 * activity's fields, and wires three clicks to its invite and tab-switch methods; unbind clears
 * the stored labels so the activity no longer holds them.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class PedometerRankingListActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.PedometerRankingListActivity>
        extends BaseActivity$$ViewBinder<T> {
    /**
     * Runs the base binder first so inherited views are bound before these; each findRequiredView
     * throws if its id is absent from the layout, and the quoted description names the field or
     * method that needed it.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.friends_list_tv, "field 'tv_friends_list'");
        target.tv_friends_list = finder.castView(view, R.id.friends_list_tv, "field 'tv_friends_list'");
        view = finder.findRequiredView(source, R.id.all_list_tv, "field 'tv_all_list'");
        target.tv_all_list = finder.castView(view, R.id.all_list_tv, "field 'tv_all_list'");
        view = finder.findRequiredView(source, R.id.friends_date_tv, "field 'tv_friends_date'");
        target.tv_friends_date = finder.castView(view, R.id.friends_date_tv, "field 'tv_friends_date'");
        view = finder.findRequiredView(source, R.id.all_date_tv, "field 'tv_all_date'");
        target.tv_all_date = finder.castView(view, R.id.all_date_tv, "field 'tv_all_date'");
        view = finder.findRequiredView(source, R.id.invite_friends_tv, "method 'clickInviteFriends'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a fast double tap starts one invite screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.clickInviteFriends();
            }
        });
        // The whole row layouts, not just their text labels, take the tab-switch clicks.
        view = finder.findRequiredView(source, R.id.friends_list_ll, "method 'getFriendsList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.getFriendsList();
            }
        });
        view = finder.findRequiredView(source, R.id.all_list_ll, "method 'getAllList'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.getAllList();
            }
        });
    }

    /**
     * Only the field references are cleared; the click listeners stay attached to the views.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.tv_friends_list = null;
        target.tv_all_list = null;
        target.tv_friends_date = null;
        target.tv_all_date = null;
    }
}
