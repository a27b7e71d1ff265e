/*
 * Connects the hospital search screen's views to the activity's fields and its clicks to the
 * activity's handler. bind first lets the base binder fill its own fields. It then looks up each
 * required view in source, casts it and stores it on target. Three views also get a click listener
 * that forwards to removeKeyword, which tells them apart by view id. unbind undoes these field
 * assignments, so the activity must not touch the views after it.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class PzServiceHospitalSearchActivity$$ViewBinder<T extends PzServiceHospitalSearchActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so that the views the base activity declares are filled too;
        // skipping it would leave those fields null.
        super.bind(finder, target, source);
        // findRequiredView fails with the quoted description if the layout lacks the id, and
        // castView does the same if the view is not the declared type. A mismatched layout
        // therefore stops binding here instead of leaving a null field.
        target.EtSearchOrder = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source, R.id.search_order_et,
                "field 'EtSearchOrder'"), R.id.search_order_et, "field 'EtSearchOrder'");

        View view = (View) finder.findRequiredView(source, R.id.search_order_etdelete_img, "field 'IvSearchOrderDelete' and method 'removeKeyword'");
        target.IvSearchOrderDelete = (ImageView) finder.castView(view, R.id.search_order_etdelete_img, "field 'IvSearchOrderDelete'");
        // The debouncing listener filters rapid repeat taps, so a quick double tap runs
        // removeKeyword only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.removeKeyword(clicked);
            }
        });

        target.RvSearchOrder = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.search_order_rcyclerview,
                "field 'RvSearchOrder'"), R.id.search_order_rcyclerview, "field 'RvSearchOrder'");
        target.fl_support = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_support,
                "field 'fl_support'"), R.id.fl_support, "field 'fl_support'");
        target.search_result_rl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_result_rl,
                "field 'search_result_rl'"), R.id.search_result_rl, "field 'search_result_rl'");
        target.search_result_iv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.search_result_iv,
                "field 'search_result_iv'"), R.id.search_result_iv, "field 'search_result_iv'");
        target.searchResultTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.search_result_tips,
                "field 'searchResultTips'"), R.id.search_result_tips, "field 'searchResultTips'");
        target.ll_history = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_history,
                "field 'll_history'"), R.id.ll_history, "field 'll_history'");
        target.ll_history_content = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_history_content,
                "field 'll_history_content'"), R.id.ll_history_content, "field 'll_history_content'");
        // This uses the same handler as the clear button; removeKeyword checks the id and, for
        // this view, wipes the saved history.
        View view2 = (View) finder.findRequiredView(source, R.id.tv_delete_all_his, "field 'tv_delete_all_his' and method 'removeKeyword'");
        target.tv_delete_all_his = (TextView) finder.castView(view2, R.id.tv_delete_all_his, "field 'tv_delete_all_his'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.removeKeyword(clicked);
            }
        });

        // Only a listener is attached here, with no field, because the activity keeps no reference
        // to the cancel view; for this id removeKeyword closes the screen.
        View view3 = (View) finder.findRequiredView(source, R.id.search_order_top_title_cancletv, "method 'removeKeyword'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.removeKeyword(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The base fields are released first, then this screen's own fields are set to null.
        super.unbind(target);
        // Nulling each field drops the activity's references to the views; the listeners set in
        // bind stay on the views themselves.
        target.EtSearchOrder = null;
        target.IvSearchOrderDelete = null;
        target.RvSearchOrder = null;
        target.fl_support = null;
        target.search_result_rl = null;
        target.search_result_iv = null;
        target.searchResultTips = null;
        target.ll_history = null;
        target.ll_history_content = null;
        target.tv_delete_all_his = null;
    }
}
