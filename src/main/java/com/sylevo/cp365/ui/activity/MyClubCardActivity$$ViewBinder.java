/*
 * Binds the club card screen's views and click handlers onto a MyClubCardActivity once the base
 * binder has run. bind looks up the recycler and the empty-state layout by id, then wires two more
 * views to goToVipCenter and goToShuoming through debouncing listeners. unbind calls the base
 * first and then clears the two view fields; the click listeners stay on their views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MyClubCardActivity$$ViewBinder<T extends MyClubCardActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails when the id is absent from the source layout, so
        // activity_my_club_card must contain every id bound here.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'"), R.id.include_recyclerview, "field 'mRecyclerView'");
        target.noVipCardLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.no_vip_card_ll, "field 'noVipCardLl'"), R.id.no_vip_card_ll, "field 'noVipCardLl'");
        ((View) finder.findRequiredView(source, R.id.go_to_vip_center_tv, "method 'goToVipCenter'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goToVipCenter();
            }
        });
        ((View) finder.findRequiredView(source, R.id.shuoming_ll, "method 'goToShuoming'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goToShuoming();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.mRecyclerView = null;
        target.noVipCardLl = null;
    }
}
