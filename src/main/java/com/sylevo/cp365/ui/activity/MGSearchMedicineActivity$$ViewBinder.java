/*
 * Wires the medicine search screen's views and click handlers into the activity after the base
 * binder has run, and clears those fields again on unbind. Each required view is found by resource
 * id and cast into its target field. Debounced click listeners forward the search button to
 * onSearch and the cart container to onShoppingCartClick.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MGSearchMedicineActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MGSearchMedicineActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields declared in BaseActivity are bound before this
    // screen's own fields.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.search_result_list, "field 'rvSearchResultList'");
    target.rvSearchResultList = finder.castView(view, R.id.search_result_list, "field 'rvSearchResultList'");
    view = finder.findRequiredView(source, R.id.search_tv_searchcontent, "field 'tvSearchTextView'");
    target.tvSearchTextView = finder.castView(view, R.id.search_tv_searchcontent, "field 'tvSearchTextView'");
    // One lookup serves both the field and the click handler, so the description it passes names
    // both.
    view = finder.findRequiredView(source, R.id.search_btn_search, "field 'btSearchButton' and method 'onSearch'");
    target.btSearchButton = finder.castView(view, R.id.search_btn_search, "field 'btSearchButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onSearch();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_medicine_count, "field 'medicineCountTextView'");
    target.medicineCountTextView = finder.castView(view, R.id.tv_medicine_count, "field 'medicineCountTextView'");
    // The cart container is bound only for its click, so no field is assigned and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.cl_shopping_cart, "method 'onShoppingCartClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onShoppingCartClick();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rvSearchResultList = null;
    target.tvSearchTextView = null;
    target.btSearchButton = null;
    target.medicineCountTextView = null;
  }
}
