/*
 * Connects the search screen's layout views to the activity's fields and click handlers, and
 * releases those fields again. bind first lets the base binder handle its own views. It then looks
 * up each required view by id, casts it to the field's type and stores it on the target. Three
 * views also get debounced click listeners that call the activity's clear, cancel and inquiry
 * methods. unbind sets the same fields back to null after the base class has unbound.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.tabview.TabLayout;

public class IntelligentGuideSearchActivity$$ViewBinder<T extends IntelligentGuideSearchActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so views owned by the base activity are bound before this
        // screen's own views.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an error that quotes the description string when the id is
        // missing from the layout, so every view listed here must exist in the inflated layout.
        // castView fails in the same way when the view is not of the field's type.
        view = (View) finder.findRequiredView(source, R.id.intelligentguide_search_et, "field 'intelligentguideSearchEt'");
        target.intelligentguideSearchEt = (AutoCompleteTextView) finder.castView(view, R.id.intelligentguide_search_et, "field 'intelligentguideSearchEt'");
        view = (View) finder.findRequiredView(source, R.id.intelligentguide_delete_img, "field 'intelligentguideDeleteImg' and method 'clearEditStr'");
        target.intelligentguideDeleteImg = (ImageView) finder.castView(view, R.id.intelligentguide_delete_img, "field 'intelligentguideDeleteImg'");
        // The debouncing listener suppresses repeat clicks that arrive in quick succession, so a
        // fast double tap runs clearEditStr once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearEditStr();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.intelligentguide_cancle_tv, "field 'intelligentguideCancleTv' and method 'cancleSearch'");
        target.intelligentguideCancleTv = (TextView) finder.castView(view, R.id.intelligentguide_cancle_tv, "field 'intelligentguideCancleTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cancleSearch();
            }
        });
        // Views without click handlers are found and cast in one expression. The description
        // string is used only in the error message.
        target.intelligentguideStartLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.intelligentguide_start_ll, "field 'intelligentguideStartLl'"), R.id.intelligentguide_start_ll, "field 'intelligentguideStartLl'");
        target.intelligentguideTabs = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.intelligentguide_tabs, "field 'intelligentguideTabs'"), R.id.intelligentguide_tabs, "field 'intelligentguideTabs'");
        target.intelligentguideViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.intelligentguide_viewpager, "field 'intelligentguideViewpager'"), R.id.intelligentguide_viewpager, "field 'intelligentguideViewpager'");
        target.intelligentguideDataLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.intelligentguide_data_ll, "field 'intelligentguideDataLl'"), R.id.intelligentguide_data_ll, "field 'intelligentguideDataLl'");
        target.intelligentguideNodataLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.intelligentguide_nodata_ll, "field 'intelligentguideNodataLl'"), R.id.intelligentguide_nodata_ll, "field 'intelligentguideNodataLl'");
        // No castView call is needed here because the field is declared as a plain View.
        target.intelligentguideSearchLine = (View) finder.findRequiredView(source, R.id.intelligentguide_search_line, "field 'intelligentguideSearchLine'");
        target.mSugRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.sugrecyclerview, "field 'mSugRecyclerView'"), R.id.sugrecyclerview, "field 'mSugRecyclerView'");
        target.intelligentguideDataTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.intelligentguide_data_tuijian_tv, "field 'intelligentguideDataTv'"), R.id.intelligentguide_data_tuijian_tv, "field 'intelligentguideDataTv'");
        // The inquiry button is bound only for its click and is stored in no field, which is why
        // unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.intelligentguide_inquiry_btn, "method 'jumpToInquiry'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToInquiry();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are set to null. The click listeners set in bind stay attached to their
        // views.
        super.unbind(target);
        target.intelligentguideSearchEt = null;
        target.intelligentguideDeleteImg = null;
        target.intelligentguideCancleTv = null;
        target.intelligentguideStartLl = null;
        target.intelligentguideTabs = null;
        target.intelligentguideViewpager = null;
        target.intelligentguideDataLl = null;
        target.intelligentguideNodataLl = null;
        target.intelligentguideSearchLine = null;
        target.mSugRecyclerView = null;
        target.intelligentguideDataTv = null;
    }
}
