/*
 * Wires the search screen's views into an activity of type T after the base activity's own
 * bindings, and clears them again on unbind. bind looks up each required view by resource ID in
 * source, casts it to its field's type and stores it on target. Three of these views, the input
 * clear icon, the clear-history text and the top cancel text, also get a debounced click listener
 * that forwards to target.removeKeyword. unbind must follow a bind on the same target; it releases
 * the base fields first, then these ten.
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

public class HomeSearchServiceActivity$$ViewBinder<T extends HomeSearchServiceActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Base bindings run first, so fields declared on the base activity are already set before any
    // of these.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws an exception naming the quoted description when the ID is absent
    // from source, so every view here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.search_order_et, "field 'EtSearchOrder'");
    target.EtSearchOrder = finder.castView(view, R.id.search_order_et, "field 'EtSearchOrder'");
    view = finder.findRequiredView(source, R.id.search_order_etdelete_img, "field 'IvSearchOrderDelete' and method 'removeKeyword'");
    target.IvSearchOrderDelete = finder.castView(view, R.id.search_order_etdelete_img, "field 'IvSearchOrderDelete'");
    // The debounced listener drops a repeat click that arrives before the main thread re-enables
    // clicks, so a quick double tap calls removeKeyword once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.removeKeyword(v);
      }
    });
    view = finder.findRequiredView(source, R.id.search_order_rcyclerview, "field 'RvSearchOrder'");
    target.RvSearchOrder = finder.castView(view, R.id.search_order_rcyclerview, "field 'RvSearchOrder'");
    view = finder.findRequiredView(source, R.id.fl_support, "field 'fl_support'");
    target.fl_support = finder.castView(view, R.id.fl_support, "field 'fl_support'");
    view = finder.findRequiredView(source, R.id.search_result_rl, "field 'search_result_rl'");
    target.search_result_rl = finder.castView(view, R.id.search_result_rl, "field 'search_result_rl'");
    view = finder.findRequiredView(source, R.id.search_result_iv, "field 'search_result_iv'");
    target.search_result_iv = finder.castView(view, R.id.search_result_iv, "field 'search_result_iv'");
    view = finder.findRequiredView(source, R.id.search_result_tips, "field 'searchResultTips'");
    target.searchResultTips = finder.castView(view, R.id.search_result_tips, "field 'searchResultTips'");
    view = finder.findRequiredView(source, R.id.ll_history, "field 'll_history'");
    target.ll_history = finder.castView(view, R.id.ll_history, "field 'll_history'");
    view = finder.findRequiredView(source, R.id.ll_history_content, "field 'll_history_content'");
    target.ll_history_content = finder.castView(view, R.id.ll_history_content, "field 'll_history_content'");
    // This uses the same handler as the clear icon. removeKeyword receives the clicked view and
    // must tell the three callers apart from it, for example by its ID.
    view = finder.findRequiredView(source, R.id.tv_delete_all_his, "field 'tv_delete_all_his' and method 'removeKeyword'");
    target.tv_delete_all_his = finder.castView(view, R.id.tv_delete_all_his, "field 'tv_delete_all_his'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.removeKeyword(v);
      }
    });
    // Only a click listener is attached here. The view is kept in no field, so unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.search_order_top_title_cancletv, "method 'removeKeyword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.removeKeyword(v);
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the fields drops the activity's references to the views, so the old view tree is not
    // held through them. Any later access to these fields gives null.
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
