/*
 * ButterKnife binder for one news row holder of HealthFragment's adapter: bind finds the four
 * required views under the row and assigns them to the holder's fields, and unbind clears them.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * It implements ButterKnife.ViewBinder directly, unlike the fragment binders, so there is no
 * parent binder to call.
 */
public class HealthFragment$HealthAdapter$HealthContentViewHolder$$ViewBinder<T extends HealthFragment.HealthAdapter.HealthContentViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A missing id or a wrong view type makes findRequiredView or castView throw, with the
        // field named in the message.
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.health_title_tv, "field 'titleTv'"), R.id.health_title_tv, "field 'titleTv'");
        target.healthContentTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.health_content_title_tv, "field 'healthContentTitleTv'"), R.id.health_content_title_tv, "field 'healthContentTitleTv'");
        target.healthContentTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.health_content_time_tv, "field 'healthContentTimeTv'"), R.id.health_content_time_tv, "field 'healthContentTimeTv'");
        target.healthContentImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.health_content_img, "field 'healthContentImg'"), R.id.health_content_img, "field 'healthContentImg'");
    }

    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.healthContentTitleTv = null;
        target.healthContentTimeTv = null;
        target.healthContentImg = null;
    }
}
