/*
 * Binds the ten views of one doctor row into a view holder's fields, looking each one up by id in
 * the row's view and failing if any id is absent. Nine are cast to the field's type;
 * view_item_line is stored as a plain View because it is only shown or hidden. It implements the
 * binder interface directly with no base class step, and unbind nulls all ten fields so a recycled
 * or discarded holder stops referencing the views. The holder's constructor runs this binding, so
 * the fields are set before the adapter fills them.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class SearchDoctorFragment$TzSearchDoctorAdapter$TzSearchViewHolder$$ViewBinder<T extends SearchDoctorFragment.TzSearchDoctorAdapter.TzSearchViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        // The head image field is a CircleImageView, so the cast targets that custom type and
        // fails if the layout uses a different view for this id.
        target.img_item_head = finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_img_head, "field 'img_item_head'"), R.id.doctordetails_img_head, "field 'img_item_head'");
        target.tv_item_love = finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_tv_headzan, "field 'tv_item_love'"), R.id.doctordetails_tv_headzan, "field 'tv_item_love'");
        target.tv_item_name = finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_tv_name, "field 'tv_item_name'"), R.id.doctordetails_tv_name, "field 'tv_item_name'");
        target.tv_item_type = finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_tv_type, "field 'tv_item_type'"), R.id.doctordetails_tv_type, "field 'tv_item_type'");
        target.tv_item_distance = finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_tv_distance, "field 'tv_item_distance'"), R.id.doctordetails_tv_distance, "field 'tv_item_distance'");
        target.tv_item_greed = finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_tv_greed, "field 'tv_item_greed'"), R.id.doctordetails_tv_greed, "field 'tv_item_greed'");
        target.tv_item_desc = finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_tv_desc, "field 'tv_item_desc'"), R.id.doctordetails_tv_desc, "field 'tv_item_desc'");
        // No cast is needed because the field is declared as View.
        target.view_item_line = (View) finder.findRequiredView(source, R.id.doctordetails_view_line, "field 'view_item_line'");
        target.attentionImg = finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_img_attention, "field 'attentionImg'"), R.id.doctordetails_img_attention, "field 'attentionImg'");
        target.appointImg = finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_img_appoint, "field 'appointImg'"), R.id.doctordetails_img_appoint, "field 'appointImg'");
    }

    @Override
    public void unbind(T target) {

        // Clearing in the same order as bind makes it easy to check that every bound field is
        // released.
        target.img_item_head = null;
        target.tv_item_love = null;
        target.tv_item_name = null;
        target.tv_item_type = null;
        target.tv_item_distance = null;
        target.tv_item_greed = null;
        target.tv_item_desc = null;
        target.view_item_line = null;
        target.attentionImg = null;
        target.appointImg = null;
    }
}
