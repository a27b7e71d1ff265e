/*
 * Binds CommunityDetailActivity's view fields to views found by id in the given source. It sends
 * clicks on three of those views to the activity's onViewClicked, and it clears the fields again
 * on unbind. The base binder runs first in both bind and unbind, so base-class views are handled
 * before this subclass's own. Every lookup is required, so a layout that lacks any of these ids
 * stops binding with the description string naming the field or method. The three click listeners
 * are debouncing, which drops a click that follows another in quick succession.
 */
package com.sylevo.cp365.ui.activity.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

public class CommunityDetailActivity$$ViewBinder<T extends CommunityDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base-class bindings go first; the fields below belong to this subclass only.
        super.bind(finder, target, source);

        // Each line finds a required view by id and casts it to the field's declared type. The
        // string describes the field in the error raised when the id is missing or the cast fails.
        target.tvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"), R.id.tv_title, "field 'tvTitle'");
        target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'"), R.id.tv_name, "field 'tvName'");
        target.labels = finder.castView((View) finder.findRequiredView(source, R.id.labels, "field 'labels'"), R.id.labels, "field 'labels'");
        target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"), R.id.tv_price, "field 'tvPrice'");
        target.imgService = finder.castView((View) finder.findRequiredView(source, R.id.img_service, "field 'imgService'"), R.id.img_service, "field 'imgService'");
        target.tvHadSubmitNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_had_submit_num, "field 'tvHadSubmitNum'"), R.id.tv_had_submit_num, "field 'tvHadSubmitNum'");
        target.tvDescription = finder.castView((View) finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'"), R.id.tv_description, "field 'tvDescription'");
        target.tvCountDown = finder.castView((View) finder.findRequiredView(source, R.id.tv_count_down, "field 'tvCountDown'"), R.id.tv_count_down, "field 'tvCountDown'");
        target.llBtn = finder.castView((View) finder.findRequiredView(source, R.id.ll_btn, "field 'llBtn'"), R.id.ll_btn, "field 'llBtn'");
        target.containner = finder.castView((View) finder.findRequiredView(source, R.id.containner, "field 'containner'"), R.id.containner, "field 'containner'");
        target.llContent = finder.castView((View) finder.findRequiredView(source, R.id.ll_content, "field 'llContent'"), R.id.ll_content, "field 'llContent'");
        target.flTitleBar = finder.castView((View) finder.findRequiredView(source, R.id.fl_title_bar, "field 'flTitleBar'"), R.id.fl_title_bar, "field 'flTitleBar'");
        // One local view is reused for the three clickable views, so each gets its field, if any,
        // and its listener from a single lookup.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_community_consult, "field 'tvCommunityConsult' and method 'onViewClicked'");
        target.tvCommunityConsult = finder.castView(view, R.id.tv_community_consult, "field 'tvCommunityConsult'");
        // The listener reaches the activity through the captured final target. Every click,
        // whichever view it comes from, ends in the same onViewClicked, which tells the views
        // apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = finder.castView(view, R.id.tv_submit, "field 'tvSubmit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The back image gets only a click listener; no field holds it, so unbind has nothing of
        // it to clear.
        view = (View) finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Base fields are cleared first, mirroring the order in bind.
        super.unbind(target);

        // Nulling each bound field drops the activity's references to the views; the click
        // listeners on the three clickable views stay set.
        target.tvTitle = null;
        target.tvName = null;
        target.labels = null;
        target.tvPrice = null;
        target.imgService = null;
        target.tvHadSubmitNum = null;
        target.tvDescription = null;
        target.tvCountDown = null;
        target.llBtn = null;
        target.containner = null;
        target.llContent = null;
        target.flTitleBar = null;
        target.tvCommunityConsult = null;
        target.tvSubmit = null;
    }
}
