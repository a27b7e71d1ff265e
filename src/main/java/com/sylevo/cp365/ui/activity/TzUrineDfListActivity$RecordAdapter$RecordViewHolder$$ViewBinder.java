/*
 * Fills a list row's holder with its status icon, name and time views, and nulls them on unbind.
 * Unlike the activity binder, it has no base class and sets no listeners, because the adapter
 * attaches the row click itself.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzUrineDfListActivity$RecordAdapter$RecordViewHolder$$ViewBinder<T extends TzUrineDfListActivity.RecordAdapter.RecordViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A row layout missing any of these three ids makes findRequiredView throw while the
        // holder is being created.
        target.ndflistStatusImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ndflist_status_img, "field 'ndflistStatusImg'"), R.id.ndflist_status_img, "field 'ndflistStatusImg'");
        target.ndflistNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ndflist_name_tv, "field 'ndflistNameTv'"), R.id.ndflist_name_tv, "field 'ndflistNameTv'");
        target.ndflistTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ndflist_time_tv, "field 'ndflistTimeTv'"), R.id.ndflist_time_tv, "field 'ndflistTimeTv'");
    }

    @Override
    public void unbind(T target) {
        target.ndflistStatusImg = null;
        target.ndflistNameTv = null;
        target.ndflistTimeTv = null;
    }
}
