/*
 * Wires the search fragment's own views after the base class binding: each required view is looked
 * up by id in the source, cast and stored in a fragment field, and the type label also gets a
 * debounced click listener that calls showDownLl. unbind clears those same five fields after the
 * base class unbind, so the fragment keeps no references to views from a destroyed layout. The
 * fragment may only use these fields between bind and unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SearchDoctorFragment$$ViewBinder<T extends SearchDoctorFragment> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base class bindings run first; this class only adds the fields declared on the search
        // fragment.
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names both the field and the click method so that error points at what needs the view.
        view = finder.findRequiredView(source, R.id.searchdoctor_tv_type, "field 'tv_type' and method 'showDownLl'");
        target.tv_type = finder.castView(view, R.id.searchdoctor_tv_type, "field 'tv_type'");
        // The debouncing listener drops back-to-back taps, so a quick double tap toggles the
        // dropdown once instead of opening and closing it again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDownLl();
            }
        });
        target.group = finder.castView((View) finder.findRequiredView(source, R.id.searchdoctor_group_down, "field 'group'"), R.id.searchdoctor_group_down, "field 'group'");
        target.nameTv = finder.castView((View) finder.findRequiredView(source, R.id.searchdoctor_name, "field 'nameTv'"), R.id.searchdoctor_name, "field 'nameTv'");
        target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_searchdoctor, "field 'mRecyclerView'"), R.id.recyclerview_searchdoctor, "field 'mRecyclerView'");
        target.emptyLl = finder.castView((View) finder.findRequiredView(source, R.id.search_empty_ll, "field 'emptyLl'"), R.id.search_empty_ll, "field 'emptyLl'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Nulling every bound field releases the views.
        target.tv_type = null;
        target.group = null;
        target.nameTv = null;
        target.mRecyclerView = null;
        target.emptyLl = null;
    }
}
