/*
 * Wires SearchPZServiceActivity's view fields and click handlers to its layout, and clears those
 * fields again on unbind. bind first lets the BaseActivity binder run, so the base class's own
 * fields are bound before this class's. It then looks up each view by id, casts it to the field's
 * declared type and stores it on the target. Three views route clicks to the activity's
 * removeKeyword, which tells them apart by view id: the clear icon, the delete-all-history text
 * and the cancel title. unbind runs the base unbind and then nulls the same ten fields that bind
 * filled.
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

public class SearchPZServiceActivity$$ViewBinder<T extends SearchPZServiceActivity> extends
        BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        // findRequiredView fails when the id is absent from the layout, and castView fails when
        // the view is not of the cast type; the quoted text names the field in that error.
        target.EtSearchOrder = (AppCompatEditText) finder.castView((View) finder.findRequiredView(source, R.id.search_order_et,
                "field 'EtSearchOrder'"), R.id.search_order_et, "field 'EtSearchOrder'");
        View view1 = (View) finder.findRequiredView(source, R.id.search_order_etdelete_img, "field 'IvSearchOrderDelete' and method 'removeKeyword'");
        target.IvSearchOrderDelete = (ImageView) finder.castView(view1, R.id.search_order_etdelete_img, "field 'IvSearchOrderDelete'");
        // DebouncingOnClickListener filters out rapid repeat clicks, so one tap runs removeKeyword
        // once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
               target.removeKeyword(p0);
            }
        });
        target.RvSearchOrder = (RecyclerView) finder.castView((View) finder.findRequiredView(source,
                R.id.search_order_rcyclerview, "field 'RvSearchOrder'"), R.id.search_order_rcyclerview, "field 'RvSearchOrder'");
        target.fl_support = (FrameLayout) finder.castView((View)finder.findRequiredView(source,R.id.fl_support,"field 'fl_support'"),R.id.fl_support,"field 'fl_support'");
        target.search_result_rl= (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.search_result_rl,"field 'search_result_rl'"),R.id.search_result_rl,"field 'search_result_rl'");
        target.search_result_iv = (ImageView) finder.castView((View)finder.findRequiredView(source,R.id.search_result_iv,"field 'search_result_iv'"),R.id.search_result_iv,"field 'search_result_iv'");
        target.searchResultTips = (TextView) finder.castView((View)finder.findRequiredView(source,R.id.search_result_tips,"field 'searchResultTips'"),R.id.search_result_tips,"field 'searchResultTips'");
        target.ll_history = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.ll_history,"field 'll_history'"),R.id.ll_history,"field 'll_history'");
        target.ll_history_content = (LinearLayout) finder.castView((View)finder.findRequiredView(source,R.id.ll_history_content,"field 'll_history_content'"),R.id.ll_history_content,"field 'll_history_content'");
        View view2 = (View) finder.findRequiredView(source, R.id.tv_delete_all_his, "field 'tv_delete_all_his' and method 'removeKeyword'");
        target.tv_delete_all_his = (TextView) finder.castView(view2, R.id.tv_delete_all_his, "field 'tv_delete_all_his'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeKeyword(p0);
            }
        });

        // The cancel title gets only a click handler and no field; removeKeyword finishes the
        // activity for this id.
        View view3 = (View) finder.findRequiredView(source, R.id.search_order_top_title_cancletv, "method 'removeKeyword'");
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.removeKeyword(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // Nulling the fields drops the activity's references to its views after unbinding; the
        // click listeners set in bind stay on the views.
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
