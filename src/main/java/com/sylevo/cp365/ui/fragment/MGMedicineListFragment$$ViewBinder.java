/*
 * Binds the `list` view into `medicineListView` and the `ptrframelayout` view into
 * `mPtrFrameLayout`, after the base fragment's bindings. Unbind sets both fields back to null.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MGMedicineListFragment$$ViewBinder<T extends MGMedicineListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup reports its quoted field name if the layout has no view with that id, so both
    // fields are non-null after bind.
    view = finder.findRequiredView(source, R.id.list, "field 'medicineListView'");
    target.medicineListView = finder.castView(view, R.id.list, "field 'medicineListView'");
    view = finder.findRequiredView(source, R.id.ptrframelayout, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.ptrframelayout, "field 'mPtrFrameLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Both references are cleared so the fragment no longer holds views from a layout that is
    // going away.
    target.medicineListView = null;
    target.mPtrFrameLayout = null;
  }
}
