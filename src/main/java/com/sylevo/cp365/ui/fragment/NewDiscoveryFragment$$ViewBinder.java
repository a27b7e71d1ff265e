/*
 * Binds NewDiscoveryFragment's tab strip and view pager. After the base class binds, bind looks up
 * the required views with ids fragment_discovery_tab and fragment_discovery_viewpager and casts
 * each into its matching field. unbind nulls both fields after the base unbind. If the layout
 * lacks either id, findRequiredView fails instead of leaving a null field.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.tabview.TabLayout;

public class NewDiscoveryFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.NewDiscoveryFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.fragment_discovery_tab, "field 'fragmentDiscoveryTab'");
        target.fragmentDiscoveryTab = finder.castView(view, R.id.fragment_discovery_tab, "field 'fragmentDiscoveryTab'");
        view = finder.findRequiredView(source, R.id.fragment_discovery_viewpager, "field 'fragmentDiscoveryViewpager'");
        target.fragmentDiscoveryViewpager = finder.castView(view, R.id.fragment_discovery_viewpager, "field 'fragmentDiscoveryViewpager'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.fragmentDiscoveryTab = null;
        target.fragmentDiscoveryViewpager = null;
    }
}
