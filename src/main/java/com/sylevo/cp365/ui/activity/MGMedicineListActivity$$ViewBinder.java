/*
 * Wires MGMedicineListActivity's views after the base binder has bound its own fields. The tab
 * strip, the page pager and the cart count label are looked up by resource id and cast into the
 * target's fields. The cart container gets a debounced click handler that calls
 * onShoppingCartClick. unbind clears the three view fields after the base unbind, but the click
 * listener stays on the view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.tabview.TabLayout;

public class MGMedicineListActivity$$ViewBinder<T extends MGMedicineListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tab_for_desease, "field 'deseaseTabs'");
    target.deseaseTabs = finder.castView(view, R.id.tab_for_desease, "field 'deseaseTabs'");
    view = finder.findRequiredView(source, R.id.desease_pages, "field 'deseasePages'");
    target.deseasePages = finder.castView(view, R.id.desease_pages, "field 'deseasePages'");
    view = finder.findRequiredView(source, R.id.tv_medicine_count, "field 'medicineCountTextView'");
    target.medicineCountTextView = finder.castView(view, R.id.tv_medicine_count, "field 'medicineCountTextView'");
    // findRequiredView fails with the quoted description if the layout lacks this id, so the
    // activity layout must contain the cart container as well as the three bound views.
    view = finder.findRequiredView(source, R.id.cl_shopping_cart, "method 'onShoppingCartClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onShoppingCartClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.deseaseTabs = null;
    target.deseasePages = null;
    target.medicineCountTextView = null;
  }
}
