/*
 * Binds the single title TextView of a section header row to PzTitleViewHolder.titleName when the
 * holder is built and nulls it on unbind; a layout without that id makes findRequiredView fail.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class SearchPZServiceActivity$PzSearchAdapter$PzTitleViewHolder$$ViewBinder<T extends SearchPZServiceActivity.PzSearchAdapter.PzTitleViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.titleName = (TextView) finder.castView((View) finder.findRequiredView(source,R.id.pz_search_title_name,"field 'titleName'"),R.id.pz_search_title_name,"field 'titleName'");
    }

    @Override
    public void unbind(T target) {
        target.titleName = null;
    }
}
