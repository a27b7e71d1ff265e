/*
 * Binds the back image and the RecyclerView of HealthTreeHoleActivity by id and casts each to its
 * field type. No clicks are wired here because the activity sets its own back listener. unbind
 * clears both fields after the base binder.
 */
package com.sylevo.cp365.ui.activity.listen;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

public class HealthTreeHoleActivity$$ViewBinder<T extends HealthTreeHoleActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.recycleview, "field 'recycleview'");
        target.recycleview = (RecyclerView) finder.castView(view, R.id.recycleview, "field 'recycleview'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.imgBack = null;
        target.recycleview = null;
    }
}
