/*
 * Wires the cart screen's views and handlers onto a ShoppingCartActivity. bind first lets the
 * BaseActivity binder attach the inherited views, then looks up each required view by id, casts it
 * to the field's type and stores it. It also hooks the select-all checkbox, the delete button and
 * the submit button to the activity's methods. unbind clears the same seven fields after the
 * parent's unbind, so the activity stops holding its views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class ShoppingCartActivity$$ViewBinder<T extends  ShoppingCartActivity> extends BaseActivity$$ViewBinder<T>{
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // findRequiredView fails with an error built from the description string when the id is absent
    // from the layout, so every id here must exist in the content the activity has set.
    target.mrecyclerView = finder.castView(finder.findRequiredView(source, R.id.shopping_list_recyclerview, "field 'mrecyclerView'"),R.id.shopping_list_recyclerview, "field 'mrecyclerView'");

    target.tvTotalAmount = finder.castView(finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'"),R.id.tv_total_amount, "field 'tvTotalAmount'");

    View view1 = finder.findRequiredView(source, R.id.cb_selectAll, "field 'cb_selectAll' and method 'onSelectAllChanged'");
    target.cb_selectAll = finder.castView(view1,R.id.cb_selectAll, "field 'cb_selectAll'");

    ((CompoundButton)view1).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton view, boolean arg1) {
        target.onSelectAllChanged(view,arg1);
      }
    });

    target.llEditMode = finder.castView(finder.findRequiredView(source, R.id.ll_edit_mode, "field 'llEditMode'"),R.id.ll_edit_mode, "field 'llEditMode'");

    target.llSubmitMode = finder.castView(finder.findRequiredView(source, R.id.ll_sumit_mode, "field 'llSubmitMode'"),R.id.ll_sumit_mode, "field 'llSubmitMode'");

    View view2 = finder.findRequiredView(source, R.id.delete_button, "field 'tvDelete' and method 'onDeleAllSelectedMedicines'");
    target.tvDelete = finder.castView(view2,R.id.delete_button, "field 'tvDelete'");

    // DebouncingOnClickListener drops clicks that arrive too quickly after one another, so a fast
    // double tap sends one delete rather than two.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onDeleAllSelectedMedicines();
      }
    });

    View view3 = finder.findRequiredView(source, R.id.jiesuan_button, "field 'tvSubmit' and method 'onSubmit'");
    target.tvSubmit = finder.castView(view3,R.id.jiesuan_button, "field 'tvSubmit'");

    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onSubmit();
      }
    });

  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mrecyclerView = null;
    target.tvTotalAmount = null;
    target.cb_selectAll = null;
    target.llEditMode = null;
    target.llSubmitMode = null;
    target.tvDelete = null;
    target.tvSubmit = null;

  }
}
