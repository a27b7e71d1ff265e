/*
 * Binds the nine view fields of a DiscoveryAdapter row holder to the views of its item layout, and
 * clears them again. bind looks up each id inside source and stores the view in the matching field
 * of target. unbind sets the same nine fields to null. The holder's constructor calls
 * ButterKnife.bind, so the fields are set before any row is bound to data.
 */
package com.sylevo.cp365.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class DiscoveryAdapter$DiscoveryViewHolder$$ViewBinder<T extends DiscoveryAdapter.DiscoveryViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from
        // source, so a layout missing any of these ids stops binding at that view.
        view = (View) finder.findRequiredView(source, R.id.doctordetails_img_head, "field 'img_item_head'");
        // castView checks the found view against the field's type and reports the same description
        // on a mismatch.
        target.img_item_head = (CircleImageView) finder.castView(view, R.id.doctordetails_img_head, "field 'img_item_head'");
        view = (View) finder.findRequiredView(source, R.id.doctordetails_tv_headzan, "field 'tv_item_love'");
        target.tv_item_love = (TextView) finder.castView(view, R.id.doctordetails_tv_headzan, "field 'tv_item_love'");
        view = (View) finder.findRequiredView(source, R.id.doctordetails_tv_name, "field 'tv_item_name'");
        target.tv_item_name = (TextView) finder.castView(view, R.id.doctordetails_tv_name, "field 'tv_item_name'");
        view = (View) finder.findRequiredView(source, R.id.doctordetails_tv_type, "field 'tv_item_type'");
        target.tv_item_type = (TextView) finder.castView(view, R.id.doctordetails_tv_type, "field 'tv_item_type'");
        view = (View) finder.findRequiredView(source, R.id.doctordetails_tv_distance, "field 'tv_item_distance'");
        target.tv_item_distance = (TextView) finder.castView(view, R.id.doctordetails_tv_distance, "field 'tv_item_distance'");
        view = (View) finder.findRequiredView(source, R.id.doctordetails_tv_greed, "field 'tv_item_greed'");
        target.tv_item_greed = (TextView) finder.castView(view, R.id.doctordetails_tv_greed, "field 'tv_item_greed'");
        view = (View) finder.findRequiredView(source, R.id.doctordetails_tv_desc, "field 'tv_item_desc'");
        target.tv_item_desc = (TextView) finder.castView(view, R.id.doctordetails_tv_desc, "field 'tv_item_desc'");
        // The divider is stored as a plain View, so it needs no cast.
        view = (View) finder.findRequiredView(source, R.id.doctordetails_view_line, "field 'view_item_line'");
        target.view_item_line = view;
        view = (View) finder.findRequiredView(source, R.id.doctordetails_img_appoint, "field 'appointImg'");
        target.appointImg = (ImageView) finder.castView(view, R.id.doctordetails_img_appoint, "field 'appointImg'");
    }

    @Override
    public void unbind(T target) {
        // Dropping the references means the holder no longer keeps the row's views alive after
        // unbinding.
        target.img_item_head = null;
        target.tv_item_love = null;
        target.tv_item_name = null;
        target.tv_item_type = null;
        target.tv_item_distance = null;
        target.tv_item_greed = null;
        target.tv_item_desc = null;
        target.view_item_line = null;
        target.appointImg = null;
    }
}
