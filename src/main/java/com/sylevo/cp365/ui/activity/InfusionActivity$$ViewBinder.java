/*
 * Extends the booking form's binder. bind runs the base bind first, then looks up the nurse
 * package panel, its price texts and its count controls, and wires four clicks to methods on the
 * activity. unbind clears the base fields and then these. Each listener calls the method on the
 * target captured at bind time.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the nurse package panel of InfusionActivity on top of the booking form views.
 */
public class InfusionActivity$$ViewBinder<T extends InfusionActivity> extends MGBaseSubscribeActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder must fill the shared booking form fields before this panel is bound;
    // skipping it would leave them null.
    super.bind(finder, target, source);

    View view;
    // Each required lookup throws, naming the field in the message, if the inflated layout has no
    // such id; castView then casts to the field's declared type.
    target.nursePackageRl = finder.castView(finder.findRequiredView(source, R.id.nurse_package_rl, "field 'nursePackageRl'"), R.id.nurse_package_rl, "field 'nursePackageRl'");
    target.nursePackageLl = finder.castView(finder.findRequiredView(source, R.id.nurse_package_ll, "field 'nursePackageLl'"), R.id.nurse_package_ll, "field 'nursePackageLl'");
    target.nursePackageBottomRl = finder.castView(finder.findRequiredView(source, R.id.nurse_package_bottom_rl, "field 'nursePackageBottomRl'"), R.id.nurse_package_bottom_rl, "field 'nursePackageBottomRl'");
    target.nursePkgFlowlayout = finder.castView(finder.findRequiredView(source, R.id.nurse_pkg_flowlayout, "field 'nursePkgFlowlayout'"), R.id.nurse_pkg_flowlayout, "field 'nursePkgFlowlayout'");
    // The text names both the field and the click method, so a missing view's error shows that
    // both depend on this id.
    view = finder.findRequiredView(source, R.id.nurse_pkg_ok_tv, "field 'nursePkgOkTv' and method 'nursePkgHideKeyBoard'");
    target.nursePkgOkTv = finder.castView(view, R.id.nurse_pkg_ok_tv, "field 'nursePkgOkTv'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so the
    // keyboard hide runs once per burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.nursePkgHideKeyBoard();
        }
      });
    target.servicePkgNumEt = finder.castView(finder.findRequiredView(source, R.id.service_pkg_num_et, "field 'servicePkgNumEt'"), R.id.service_pkg_num_et, "field 'servicePkgNumEt'");
    view = finder.findRequiredView(source, R.id.nurse_pkg_btn, "field 'nursePkgOkBtn' and method 'nursePkgBtn'");
    target.nursePkgOkBtn = finder.castView(view, R.id.nurse_pkg_btn, "field 'nursePkgOkBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.nursePkgBtn();
        }
      });
    target.oldPriceTv = finder.castView(finder.findRequiredView(source, R.id.old_price_tv, "field 'oldPriceTv'"), R.id.old_price_tv, "field 'oldPriceTv'");
    target.nowPriceTv = finder.castView(finder.findRequiredView(source, R.id.now_price_tv, "field 'nowPriceTv'"), R.id.now_price_tv, "field 'nowPriceTv'");
    target.discountPriceTv = finder.castView(finder.findRequiredView(source, R.id.discount_price_tv, "field 'discountPriceTv'"), R.id.discount_price_tv, "field 'discountPriceTv'");
    // The blank area's click closes the package panel through closeNursePkgBtn.
    view = finder.findRequiredView(source, R.id.blank_ll, "field 'blankLl' and method 'closeNursePkgBtn'");
    target.blankLl = finder.castView(view, R.id.blank_ll, "field 'blankLl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.closeNursePkgBtn();
        }
      });
    target.nurseTipTv = finder.castView(finder.findRequiredView(source, R.id.nurse_tip_tv, "field 'nurseTipTv'"), R.id.nurse_tip_tv, "field 'nurseTipTv'");
    target.servucePkgMaxnumTv = finder.castView(finder.findRequiredView(source, R.id.service_pkg_maxnum_tv, "field 'servucePkgMaxnumTv'"), R.id.service_pkg_maxnum_tv, "field 'servucePkgMaxnumTv'");
    // The reduce and add texts are clickable and call downServicePkgNum and upServicePkg on the
    // activity, each through its own debouncing listener.
    view = finder.findRequiredView(source, R.id.service_pkg_reduce_tv, "field 'servicePkgReduceTv' and method 'downServicePkgNum'");
    target.servicePkgReduceTv = finder.castView(view, R.id.service_pkg_reduce_tv, "field 'servicePkgReduceTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.downServicePkgNum();
        }
      });
    view = finder.findRequiredView(source, R.id.service_pkg_add_tv, "field 'servicePkgAddTv' and method 'upServicePkg'");
    target.servicePkgAddTv = finder.castView(view, R.id.service_pkg_add_tv, "field 'servicePkgAddTv'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.upServicePkg();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears the base form's fields before this panel's; after unbind every field set by bind is
    // null, so the activity must not touch them until bind runs again.
    super.unbind(target);

    target.nursePackageRl = null;
    target.nursePackageLl = null;
    target.nursePackageBottomRl = null;
    target.nursePkgFlowlayout = null;
    target.nursePkgOkTv = null;
    target.servicePkgNumEt = null;
    target.nursePkgOkBtn = null;
    target.oldPriceTv = null;
    target.nowPriceTv = null;
    target.discountPriceTv = null;
    target.blankLl = null;
    target.nurseTipTv = null;
    target.servucePkgMaxnumTv = null;
    target.servicePkgReduceTv = null;
    target.servicePkgAddTv = null;
  }
}
