/*
 * Connects DiscoveryFragment's layout views to its fields and click handlers through ButterKnife's
 * Finder, after the base binder has bound the inherited views. bind looks up each required view by
 * id, casts it and stores it on the target, and attaches a DebouncingOnClickListener that calls
 * the matching fragment method. unbind nulls the fields set here, so the fragment drops these view
 * references. bind must run before the fragment reads llPsychologyTest, llDiscoveryArchives or
 * discoveryList.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class DiscoveryFragment$$ViewBinder<T extends DiscoveryFragment> extends BaseFragment$$ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so fields declared in BaseFragment are set before this
        // class's own fields.
        super.bind(finder, target, source);

        View view;
        // The quoted description names the field and method so that a missing id fails with a
        // readable message.
        view = (View) finder.findRequiredView(source, R.id.ll_psychology_test, "field 'llPsychologyTest' and method 'goPsychologyTest'");
        target.llPsychologyTest = (LinearLayout) finder.castView(view, R.id.ll_psychology_test, "field 'llPsychologyTest'");
        // The debouncing listener filters rapid repeat taps instead of forwarding each one to the
        // fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goPsychologyTest();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_discovery_archives, "field 'llDiscoveryArchives' and method 'goDiscoveryArchives'");
        target.llDiscoveryArchives = (LinearLayout) finder.castView(view, R.id.ll_discovery_archives, "field 'llDiscoveryArchives'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goDiscoveryArchives();
            }
        });
        target.discoveryList = (RecyclerView) finder.castView(
                (View) finder.findRequiredView(source, R.id.discovery_list, "field 'discoveryList'"), R.id.discovery_list, "field 'discoveryList'");
        // ll_sys_test is looked up only to attach the goSys click handler, so no field is stored
        // and unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.ll_sys_test, "method 'goSys'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.goSys();
            }
        });
    }

    public void unbind(T target) {
        super.unbind(target);

        target.llPsychologyTest = null;
        target.llDiscoveryArchives = null;
        target.discoveryList = null;
    }
}
