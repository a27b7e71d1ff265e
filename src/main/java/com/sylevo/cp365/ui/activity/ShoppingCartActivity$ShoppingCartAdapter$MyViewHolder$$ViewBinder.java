/*
 * Binds one cart row's views onto a MyViewHolder and routes its controls to the holder's methods.
 * bind looks up each required id in the row view, casts it and stores it. It then attaches a check
 * listener to the row checkbox, and both click and long-click listeners to the reduce and add
 * controls. unbind nulls the eleven stored fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class ShoppingCartActivity$ShoppingCartAdapter$MyViewHolder$$ViewBinder<T extends ShoppingCartActivity.ShoppingCartAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A row layout lacking any of these ids makes findRequiredView fail during bind, with a
    // message naming the field or methods from the description string.
    target.tvDelete = finder.castView(finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"),R.id.tv_delete, "field 'tvDelete'");

    View view1 = finder.findRequiredView(source, R.id.pro_checkbox, "field 'proCheckbox' and method 'onMedicineItemCheckgeChanged'");
    target.proCheckbox = finder.castView(view1,R.id.pro_checkbox, "field 'proCheckbox'");

    ((CompoundButton)view1).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton view, boolean arg1) {
        target.onMedicineItemCheckgeChanged(view,arg1);
      }
    });

    target.proImage = finder.castView(finder.findRequiredView(source, R.id.pro_image, "field 'proImage'"),R.id.pro_image, "field 'proImage'");

    target.tvMedicineName = finder.castView(finder.findRequiredView(source, R.id.tv_medicine_name, "field 'tvMedicineName'"),R.id.tv_medicine_name, "field 'tvMedicineName'");

    target.tvMedicineStandard = finder.castView(finder.findRequiredView(source, R.id.tv_medicine_standard, "field 'tvMedicineStandard'"),R.id.tv_medicine_standard, "field 'tvMedicineStandard'");

    target.tvPrice = finder.castView(finder.findRequiredView(source, R.id.tv_medicine_price, "field 'tvPrice'"),R.id.tv_medicine_price, "field 'tvPrice'");

    View view2 = finder.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce', method 'onReduceMedicineCount', and method 'onReduceLongClick'");
    target.tvReduce = finder.castView(view2,R.id.tv_reduce, "field 'tvReduce'");

    // Debounced, so a rapid double tap on the minus control issues only one reduce request.
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onReduceMedicineCount();
      }
    });

    // The returned boolean tells Android whether the long press was consumed. The holder's
    // long-click methods return true, so no click follows a long press and the count does not
    // change twice.
    view2.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        return target.onReduceLongClick();
      }
    });

    target.tvCount = finder.castView(finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"),R.id.tv_count, "field 'tvCount'");

    target.layoutContent = finder.castView(finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"),R.id.layout_content, "field 'layoutContent'");

    target.tvUnderControl = finder.castView(finder.findRequiredView(source, R.id.tv_medicine_under_control, "field 'tvUnderControl'"),R.id.tv_medicine_under_control, "field 'tvUnderControl'");

    target.tvOrgPrice = finder.castView(finder.findRequiredView(source, R.id.tv_medicine_org_price, "field 'tvOrgPrice'"),R.id.tv_medicine_org_price, "field 'tvOrgPrice'");

    // tv_add has no field, only handlers, so it is looked up without a cast; the description names
    // just the two methods for the error message.
    View view3 = finder.findRequiredView(source, R.id.tv_add, "method 'onAddMedicineCount' and method 'onAddLongClick'");

    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onAddMedicineCount();
      }
    });

    view3.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View view) {
        return target.onAddLongClick();
      }
    });

  }

  @Override
  public void unbind(T target) {
    target.tvDelete = null;
    target.proCheckbox = null;
    target.proImage = null;
    target.tvMedicineName = null;
    target.tvMedicineStandard = null;
    target.tvPrice = null;
    target.tvReduce = null;
    target.tvCount = null;
    target.layoutContent = null;
    target.tvUnderControl = null;
    target.tvOrgPrice = null;

  }
}
