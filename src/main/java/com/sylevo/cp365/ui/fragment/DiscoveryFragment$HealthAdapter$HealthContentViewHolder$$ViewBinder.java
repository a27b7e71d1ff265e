/*
 * Binds the six views of one health news row to HealthContentViewHolder's fields when the holder's
 * constructor calls ButterKnife.bind. Each id must exist in the inflated row layout, because
 * findRequiredView fails with the quoted field name otherwise. unbind clears the same six fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class DiscoveryFragment$HealthAdapter$HealthContentViewHolder$$ViewBinder<T extends DiscoveryFragment.HealthAdapter.HealthContentViewHolder>
        implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {


        // titleView is declared as a plain View, so no castView step is needed.
        target.titleView = (View) finder.findRequiredView(source, R.id.healh_title_view, "field 'titleView'");
        target.titleTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.health_title_tv, "field 'titleTv'"), R.id.health_title_tv, "field 'titleTv'");
        target.healthContentTitleTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.health_content_title_tv, "field 'healthContentTitleTv'"), R.id.health_content_title_tv, "field 'healthContentTitleTv'");
        target.healthContentTimeTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.health_content_time_tv, "field 'healthContentTimeTv'"), R.id.health_content_time_tv, "field 'healthContentTimeTv'");
        target.healthContentImg = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.health_content_img, "field 'healthContentImg'"), R.id.health_content_img, "field 'healthContentImg'");
        target.healthContentNumTv = (TextView) finder.castView(
                (View) finder.findRequiredView(source, R.id.health_content_num_tv, "field 'healthContentNumTv'"), R.id.health_content_num_tv, "field 'healthContentNumTv'");
    }

    /**
     * Clears every field that bind set, in the same order, so the holder keeps no view references
     * afterwards.
     */
    public void unbind(T target) {

        target.titleView = null;
        target.titleTv = null;
        target.healthContentTitleTv = null;
        target.healthContentTimeTv = null;
        target.healthContentImg = null;
        target.healthContentNumTv = null;
    }
}
