/*
 * Binds the toolbar, two count labels and the detail list onto a MyHealthyActivity after the base
 * binder runs. unbind clears the same four fields after the base unbind. onCreate configures
 * mylovedetailList right after setContentView, so this binding must have filled that field by
 * then. Each findRequiredView fails if its id is missing from the layout.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyHealthyActivity$$ViewBinder<T extends MyHealthyActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T activity, Object source) {
        super.bind(finder, activity, source);
        activity.toolbarActionbar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'"), R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        activity.getlovenum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.getlovenum, "field 'getlovenum'"), R.id.getlovenum, "field 'getlovenum'");
        activity.exchangenum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.exchangenum, "field 'exchangenum'"), R.id.exchangenum, "field 'exchangenum'");
        activity.mylovedetailList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.mylovedetail_list, "field 'mylovedetailList'"), R.id.mylovedetail_list, "field 'mylovedetailList'");
    }

    @Override
    public void unbind(T activity) {
        super.unbind(activity);
        activity.toolbarActionbar = null;
        activity.getlovenum = null;
        activity.exchangenum = null;
        activity.mylovedetailList = null;
    }
}
