/*
 * Binds the list activity's recycler view by id, failing at bind time if it is missing or is not a
 * RecyclerView. On unbind it clears the field after the base binder's own fields.
 */
package com.sylevo.cp365.ui.activity.community;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

public class CommunityOrderListActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.community.CommunityOrderListActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.recyclerview = finder.<RecyclerView>castView((View) finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'"), R.id.recyclerview, "field 'recyclerview'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.recyclerview = null;
    }
}
