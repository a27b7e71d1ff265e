/*
 * Connects the medicine order screen's views to MedicineAppointActivity. After the BaseActivity
 * binder, bind finds each required view by id, casts it to its field and stores it. It also sets
 * click listeners on three views that call clickToGetMedicineListInfo, clickToChooseAddress and
 * goToSubmit. The stored fields cover the user name, phone and address texts, the medicine list
 * layout, several price and fee texts, four picture views each with a delete view, and two
 * shipping price texts. unbind runs the base unbind and then sets all 23 fields back to null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MedicineAppointActivity$$ViewBinder<T extends MedicineAppointActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // Each lookup fails during bind if the layout lacks the id, naming the quoted field in its
    // message. Every id here must therefore exist in the layout this activity uses.
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tv_user_phone'");
    target.tv_user_phone = finder.castView(view, R.id.tv_user_phone, "field 'tv_user_phone'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tv_user_address'");
    target.tv_user_address = finder.castView(view, R.id.tv_user_address, "field 'tv_user_address'");
    view = finder.findRequiredView(source, R.id.ll_appoint_medicine_list, "field 'll_appoint_medicine_list'");
    target.ll_appoint_medicine_list = finder.castView(view, R.id.ll_appoint_medicine_list, "field 'll_appoint_medicine_list'");
    view = finder.findRequiredView(source, R.id.tv_pay_total_price, "field 'tv_pay_total_price'");
    target.tv_pay_total_price = finder.castView(view, R.id.tv_pay_total_price, "field 'tv_pay_total_price'");
    // tv_order_detail_patient_info is both a stored field and a click target, so one lookup serves
    // both.
    view = finder.findRequiredView(source, R.id.tv_order_detail_patient_info, "field 'tv_order_detail_patient_info' and method 'clickToGetMedicineListInfo'");
    target.tv_order_detail_patient_info = finder.castView(view, R.id.tv_order_detail_patient_info, "field 'tv_order_detail_patient_info'");
    // The debouncing listener drops a click that comes right after another, so a double tap runs
    // clickToGetMedicineListInfo once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToGetMedicineListInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_medicine_total_price, "field 'tv_medicine_total_price'");
    target.tv_medicine_total_price = finder.castView(view, R.id.tv_medicine_total_price, "field 'tv_medicine_total_price'");
    view = finder.findRequiredView(source, R.id.tv_no_address, "field 'tv_no_address'");
    target.tv_no_address = finder.castView(view, R.id.tv_no_address, "field 'tv_no_address'");
    view = finder.findRequiredView(source, R.id.tv_shipping_fee, "field 'tv_shipping_fee'");
    target.tv_shipping_fee = finder.castView(view, R.id.tv_shipping_fee, "field 'tv_shipping_fee'");
    view = finder.findRequiredView(source, R.id.tv_reduce, "field 'tv_reduce'");
    target.tv_reduce = finder.castView(view, R.id.tv_reduce, "field 'tv_reduce'");
    view = finder.findRequiredView(source, R.id.ll_chufang, "field 'llChufang'");
    target.llChufang = finder.castView(view, R.id.ll_chufang, "field 'llChufang'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tvRemark'");
    target.tvRemark = finder.castView(view, R.id.tv_remark, "field 'tvRemark'");
    view = finder.findRequiredView(source, R.id.tv_voucher_num, "field 'tvVoucherNum'");
    target.tvVoucherNum = finder.castView(view, R.id.tv_voucher_num, "field 'tvVoucherNum'");
    // The picture slots are fixed at four: ivPic1 to ivPic4 pair with ivDel1 to ivDel4. A fifth
    // slot would need its own id, field, bind pair and unbind line.
    view = finder.findRequiredView(source, R.id.ivPic1, "field 'ivPic1'");
    target.ivPic1 = finder.castView(view, R.id.ivPic1, "field 'ivPic1'");
    view = finder.findRequiredView(source, R.id.ivPic2, "field 'ivPic2'");
    target.ivPic2 = finder.castView(view, R.id.ivPic2, "field 'ivPic2'");
    view = finder.findRequiredView(source, R.id.ivPic3, "field 'ivPic3'");
    target.ivPic3 = finder.castView(view, R.id.ivPic3, "field 'ivPic3'");
    view = finder.findRequiredView(source, R.id.ivPic4, "field 'ivPic4'");
    target.ivPic4 = finder.castView(view, R.id.ivPic4, "field 'ivPic4'");
    view = finder.findRequiredView(source, R.id.ivDel1, "field 'ivDel1'");
    target.ivDel1 = finder.castView(view, R.id.ivDel1, "field 'ivDel1'");
    view = finder.findRequiredView(source, R.id.ivDel2, "field 'ivDel2'");
    target.ivDel2 = finder.castView(view, R.id.ivDel2, "field 'ivDel2'");
    view = finder.findRequiredView(source, R.id.ivDel3, "field 'ivDel3'");
    target.ivDel3 = finder.castView(view, R.id.ivDel3, "field 'ivDel3'");
    view = finder.findRequiredView(source, R.id.ivDel4, "field 'ivDel4'");
    target.ivDel4 = finder.castView(view, R.id.ivDel4, "field 'ivDel4'");
    view = finder.findRequiredView(source, R.id.tv_org_shipping_price, "field 'tvOrgShippingPrice'");
    target.tvOrgShippingPrice = finder.castView(view, R.id.tv_org_shipping_price, "field 'tvOrgShippingPrice'");
    view = finder.findRequiredView(source, R.id.tv_shipping_price, "field 'tvShippingPrice'");
    target.tvShippingPrice = finder.castView(view, R.id.tv_shipping_price, "field 'tvShippingPrice'");
    // layout_user_info and btn_submit are found only to attach clicks. No field keeps them, so
    // unbind does not touch them.
    view = finder.findRequiredView(source, R.id.layout_user_info, "method 'clickToChooseAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickToChooseAddress();
      }
    });
    // goToSubmit is debounced like the other clicks, so a fast double tap on btn_submit calls it
    // once.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'goToSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToSubmit();
      }
    });
  }

  /**
   * Every field bind assigned has to be nulled here; one left out would keep its view referenced
   * after unbind.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.tv_user_address = null;
    target.ll_appoint_medicine_list = null;
    target.tv_pay_total_price = null;
    target.tv_order_detail_patient_info = null;
    target.tv_medicine_total_price = null;
    target.tv_no_address = null;
    target.tv_shipping_fee = null;
    target.tv_reduce = null;
    target.llChufang = null;
    target.tvRemark = null;
    target.tvVoucherNum = null;
    target.ivPic1 = null;
    target.ivPic2 = null;
    target.ivPic3 = null;
    target.ivPic4 = null;
    target.ivDel1 = null;
    target.ivDel2 = null;
    target.ivDel3 = null;
    target.ivDel4 = null;
    target.tvOrgShippingPrice = null;
    target.tvShippingPrice = null;
  }
}
