/*
 * Wires the list fragment's views and the "look at all" click after its layout is inflated, then
 * releases those references again. bind must run after the fragment's view exists, and unbind
 * undoes it once the view is gone.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class PedometerAllListFragment$$ViewBinder<T extends PedometerAllListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binds the fields declared on BaseFragment first, so this method only has to
    // handle the fields declared on the list fragment itself.
    super.bind(finder, target, source);

    View view;
    // ButterKnife's findRequiredView throws when the id is absent from the inflated layout, and
    // the quoted field name appears in that error message.
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.all_head_iv, "field 'iv_all_head'");
    target.iv_all_head = finder.castView(view, R.id.all_head_iv, "field 'iv_all_head'");
    view = finder.findRequiredView(source, R.id.all_name_tv, "field 'tv_all_name'");
    target.tv_all_name = finder.castView(view, R.id.all_name_tv, "field 'tv_all_name'");
    view = finder.findRequiredView(source, R.id.all_num_tv, "field 'tv_all_num'");
    target.tv_all_num = finder.castView(view, R.id.all_num_tv, "field 'tv_all_num'");
    view = finder.findRequiredView(source, R.id.all_money_tv, "field 'tv_all_money'");
    target.tv_all_money = finder.castView(view, R.id.all_money_tv, "field 'tv_all_money'");
    view = finder.findRequiredView(source, R.id.all_steps_tv, "field 'tv_all_step'");
    target.tv_all_step = finder.castView(view, R.id.all_steps_tv, "field 'tv_all_step'");
    // The view bound here is both stored in a field and given a click handler, so its description
    // names the field and the method.
    view = finder.findRequiredView(source, R.id.look_at_all_ll, "field 'll_look_at_all' and method 'getAllListData'");
    target.ll_look_at_all = finder.castView(view, R.id.look_at_all_ll, "field 'll_look_at_all'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap opens the ranking screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getAllListData();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Clearing these fields after unbind keeps the fragment from holding views of a destroyed
    // layout, and it means any use of them after this point fails fast.
    target.mRecyclerView = null;
    target.iv_all_head = null;
    target.tv_all_name = null;
    target.tv_all_num = null;
    target.tv_all_money = null;
    target.tv_all_step = null;
    target.ll_look_at_all = null;
  }
}
