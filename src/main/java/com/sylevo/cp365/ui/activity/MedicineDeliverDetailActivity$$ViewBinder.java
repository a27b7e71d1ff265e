/*
 * Looks up each view that MedicineDeliverDetailActivity marks with @Bind by its resource id, casts
 * it to the field's type and stores it in that field. It also attaches click listeners that
 * forward taps to the activity's handler methods. bind runs once the content view is set, and
 * ButterKnife.bind(this) in the activity's onCreate reaches it. unbind does the reverse by
 * clearing every field that bind assigned. Both methods first delegate to the BaseActivity binder,
 * so inherited bindings are handled before this class's own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.MyMeasureListView;

/**
 * The type parameter is bounded by the activity, so every assignment below writes straight into
 * that activity's package-visible fields without reflection.
 */
public class MedicineDeliverDetailActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MedicineDeliverDetailActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * finder abstracts where views come from, and source is the root that lookups run against, here
   * the activity itself. target is final because each anonymous click listener below captures it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the BaseActivity fields first, so the base class's views are already set before any
    // view in this activity is looked up.
    super.bind(finder, target, source);

    // One local is reused for every lookup, because each view is needed only long enough to cast
    // it and, for clickable views, to attach a listener.
    View view;
    // findRequiredView fails at once when the id is missing from the inflated layout. The quoted
    // text names the field in that error, so a layout that drops an id breaks here during onCreate
    // rather than later with a null field.
    view = finder.findRequiredView(source, R.id.medical_detail_ll, "field 'medicalDetailLl'");
    // castView converts the found View to the declared field type (LinearLayout here) and reports
    // the same field name if the view has a different class, so a layout change that swaps widget
    // types fails here.
    target.medicalDetailLl = finder.castView(view, R.id.medical_detail_ll, "field 'medicalDetailLl'");
    view = finder.findRequiredView(source, R.id.order_details_delivery_name, "field 'orderDetailsDeliveryName'");
    target.orderDetailsDeliveryName = finder.castView(view, R.id.order_details_delivery_name, "field 'orderDetailsDeliveryName'");
    view = finder.findRequiredView(source, R.id.order_details_delivery_phone, "field 'orderDetailsDeliveryPhone'");
    target.orderDetailsDeliveryPhone = finder.castView(view, R.id.order_details_delivery_phone, "field 'orderDetailsDeliveryPhone'");
    view = finder.findRequiredView(source, R.id.order_detail_phone_iv, "field 'orderDetailDelieryPhoneIv'");
    target.orderDetailDelieryPhoneIv = finder.castView(view, R.id.order_detail_phone_iv, "field 'orderDetailDelieryPhoneIv'");
    view = finder.findRequiredView(source, R.id.order_details_medicalshop_addess, "field 'orderDetailsMedeicalshopAddess'");
    target.orderDetailsMedeicalshopAddess = finder.castView(view, R.id.order_details_medicalshop_addess, "field 'orderDetailsMedeicalshopAddess'");
    view = finder.findRequiredView(source, R.id.order_detail_delivery_info, "field 'orderDetailDeliveryInfo'");
    target.orderDetailDeliveryInfo = finder.castView(view, R.id.order_detail_delivery_info, "field 'orderDetailDeliveryInfo'");
    view = finder.findRequiredView(source, R.id.order_detail_delivery_rl, "field 'orderDetailDeliveryRl'");
    target.orderDetailDeliveryRl = finder.castView(view, R.id.order_detail_delivery_rl, "field 'orderDetailDeliveryRl'");
    view = finder.findRequiredView(source, R.id.order_detail_goods_allmoney_tip, "field 'orderDetailGoodsAllmoneyTip'");
    target.orderDetailGoodsAllmoneyTip = finder.castView(view, R.id.order_detail_goods_allmoney_tip, "field 'orderDetailGoodsAllmoneyTip'");
    view = finder.findRequiredView(source, R.id.order_detail_goods_allmoney, "field 'orderDetailGoodsAllmoney'");
    target.orderDetailGoodsAllmoney = finder.castView(view, R.id.order_detail_goods_allmoney, "field 'orderDetailGoodsAllmoney'");
    view = finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'");
    target.orderDetailStatus = finder.castView(view, R.id.order_detail_status, "field 'orderDetailStatus'");
    view = finder.findRequiredView(source, R.id.order_detail_reacher, "field 'orderDetailReacher'");
    target.orderDetailReacher = finder.castView(view, R.id.order_detail_reacher, "field 'orderDetailReacher'");
    view = finder.findRequiredView(source, R.id.order_detail_reach_phone, "field 'orderDetailReachPhone'");
    target.orderDetailReachPhone = finder.castView(view, R.id.order_detail_reach_phone, "field 'orderDetailReachPhone'");
    view = finder.findRequiredView(source, R.id.order_detail_reach_phone_iv, "field 'orderDetailReachPhoneIv'");
    target.orderDetailReachPhoneIv = finder.castView(view, R.id.order_detail_reach_phone_iv, "field 'orderDetailReachPhoneIv'");
    view = finder.findRequiredView(source, R.id.order_detail_reach_address, "field 'orderDetailReachAddress'");
    target.orderDetailReachAddress = finder.castView(view, R.id.order_detail_reach_address, "field 'orderDetailReachAddress'");
    view = finder.findRequiredView(source, R.id.order_detail_reach_location_iv, "field 'orderDetailReachLocationIv'");
    target.orderDetailReachLocationIv = finder.castView(view, R.id.order_detail_reach_location_iv, "field 'orderDetailReachLocationIv'");
    view = finder.findRequiredView(source, R.id.order_detail_delivery_info_ll, "field 'orderDetailDeliveryInfoLl'");
    target.orderDetailDeliveryInfoLl = finder.castView(view, R.id.order_detail_delivery_info_ll, "field 'orderDetailDeliveryInfoLl'");
    view = finder.findRequiredView(source, R.id.order_detail_medical_num, "field 'orderDetailMedicalNum'");
    target.orderDetailMedicalNum = finder.castView(view, R.id.order_detail_medical_num, "field 'orderDetailMedicalNum'");
    view = finder.findRequiredView(source, R.id.order_detail_medical_arrow, "field 'orderDetailMedicalArrow'");
    target.orderDetailMedicalArrow = finder.castView(view, R.id.order_detail_medical_arrow, "field 'orderDetailMedicalArrow'");
    view = finder.findRequiredView(source, R.id.order_detail_listshow, "field 'orderDetailListshow'");
    target.orderDetailListshow = finder.castView(view, R.id.order_detail_listshow, "field 'orderDetailListshow'");
    view = finder.findRequiredView(source, R.id.order_detail_medical_list_ll, "field 'orderDetailMedicalListLl'");
    target.orderDetailMedicalListLl = finder.castView(view, R.id.order_detail_medical_list_ll, "field 'orderDetailMedicalListLl'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    // This id feeds both a field and a click handler, so the description names both, and any error
    // then points at each use.
    view = finder.findRequiredView(source, R.id.order_detail_receive_btn, "field 'orderDetailReceiveBtn' and method 'ClickReceiveBtn'");
    target.orderDetailReceiveBtn = finder.castView(view, R.id.order_detail_receive_btn, "field 'orderDetailReceiveBtn'");
    // DebouncingOnClickListener is the ButterKnife listener that drops clicks arriving before its
    // re-enable is posted back to the main thread. A rapid double tap therefore reaches the
    // handler once, not twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          // Forwards the tap to the activity's ClickReceiveBtn. That method ignores the tap unless
          // the button label matches the text initInfo sets.
          target.ClickReceiveBtn();
        }
      });
    // The cancel text view is both stored and made clickable, and a tap opens the confirmation
    // dialog in onCancelOrder.
    view = finder.findRequiredView(source, R.id.tv_cancel_order, "field 'tvCancelOrder' and method 'onCancelOrder'");
    target.tvCancelOrder = finder.castView(view, R.id.tv_cancel_order, "field 'tvCancelOrder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onCancelOrder();
        }
      });
    // The memo view only displays text, so it gets a field and no listener.
    view = finder.findRequiredView(source, R.id.tv_memo, "field 'tvMemo'");
    target.tvMemo = finder.castView(view, R.id.tv_memo, "field 'tvMemo'");
    // Each of the four image views gets its own handler method, so a tap opens the URL stored for
    // that slot and never a shared one.
    view = finder.findRequiredView(source, R.id.im_chufang_1, "field 'imChufang1' and method 'onChufang1Click'");
    target.imChufang1 = finder.castView(view, R.id.im_chufang_1, "field 'imChufang1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onChufang1Click();
        }
      });
    view = finder.findRequiredView(source, R.id.im_chufang_2, "field 'imChufang2' and method 'onChufang2Click'");
    target.imChufang2 = finder.castView(view, R.id.im_chufang_2, "field 'imChufang2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onChufang2Click();
        }
      });
    view = finder.findRequiredView(source, R.id.im_chufang_3, "field 'imChufang3' and method 'onChufang3Click'");
    target.imChufang3 = finder.castView(view, R.id.im_chufang_3, "field 'imChufang3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onChufang3Click();
        }
      });
    view = finder.findRequiredView(source, R.id.im_chufang_4, "field 'imChufang4' and method 'onChufang4Click'");
    target.imChufang4 = finder.castView(view, R.id.im_chufang_4, "field 'imChufang4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.onChufang4Click();
        }
      });
    // The four status images, four status labels and three arrows after this point have no
    // listeners. initInfo recolours them to show how far the order has advanced.
    view = finder.findRequiredView(source, R.id.im_delivery_status_1, "field 'imStatus1'");
    target.imStatus1 = finder.castView(view, R.id.im_delivery_status_1, "field 'imStatus1'");
    view = finder.findRequiredView(source, R.id.im_delivery_status_2, "field 'imStatus2'");
    target.imStatus2 = finder.castView(view, R.id.im_delivery_status_2, "field 'imStatus2'");
    view = finder.findRequiredView(source, R.id.im_delivery_status_3, "field 'imStatus3'");
    target.imStatus3 = finder.castView(view, R.id.im_delivery_status_3, "field 'imStatus3'");
    view = finder.findRequiredView(source, R.id.im_delivery_status_4, "field 'imStatus4'");
    target.imStatus4 = finder.castView(view, R.id.im_delivery_status_4, "field 'imStatus4'");
    view = finder.findRequiredView(source, R.id.tv_status_1, "field 'tvStatus1'");
    target.tvStatus1 = finder.castView(view, R.id.tv_status_1, "field 'tvStatus1'");
    view = finder.findRequiredView(source, R.id.tv_status_2, "field 'tvStatus2'");
    target.tvStatus2 = finder.castView(view, R.id.tv_status_2, "field 'tvStatus2'");
    view = finder.findRequiredView(source, R.id.tv_status_3, "field 'tvStatus3'");
    target.tvStatus3 = finder.castView(view, R.id.tv_status_3, "field 'tvStatus3'");
    view = finder.findRequiredView(source, R.id.tv_status_4, "field 'tvStatus4'");
    target.tvStatus4 = finder.castView(view, R.id.tv_status_4, "field 'tvStatus4'");
    view = finder.findRequiredView(source, R.id.tv_delivery_arrow_1, "field 'tvArrow1'");
    target.tvArrow1 = finder.castView(view, R.id.tv_delivery_arrow_1, "field 'tvArrow1'");
    view = finder.findRequiredView(source, R.id.tv_delivery_arrow_2, "field 'tvArrow2'");
    target.tvArrow2 = finder.castView(view, R.id.tv_delivery_arrow_2, "field 'tvArrow2'");
    view = finder.findRequiredView(source, R.id.tv_delivery_arrow_3, "field 'tvArrow3'");
    target.tvArrow3 = finder.castView(view, R.id.tv_delivery_arrow_3, "field 'tvArrow3'");
    // These two containers are shown or hidden as a whole, the status row by initInfo and the
    // image row by whether any image URL arrived.
    view = finder.findRequiredView(source, R.id.ll_delivery_status, "field 'llDeliveryStatus'");
    target.llDeliveryStatus = finder.castView(view, R.id.ll_delivery_status, "field 'llDeliveryStatus'");
    view = finder.findRequiredView(source, R.id.ll_chufang, "field 'llChufang'");
    target.llChufang = finder.castView(view, R.id.ll_chufang, "field 'llChufang'");
    view = finder.findRequiredView(source, R.id.medicine_total_price_tv, "field 'tvTotalPrice'");
    target.tvTotalPrice = finder.castView(view, R.id.medicine_total_price_tv, "field 'tvTotalPrice'");
    // These two share layouts are bound with the field names exactly as declared in the activity,
    // underscores included.
    view = finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    target.share_bottom_ll = finder.castView(view, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    view = finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    target.share_qrcode_ll = finder.castView(view, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    // This view gets a click handler but no field, which is why unbind has nothing to clear for
    // it. The activity never touches it except through clickShare.
    view = finder.findRequiredView(source, R.id.ll_share, "method 'clickShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.clickShare();
        }
      });
  }

  /**
   * Runs when the binding is released and drops the view references bound above, so the activity
   * object no longer holds views from its layout.
   */
  @Override
  public void unbind(T target) {
    // Clears the base class's fields first, the same order bind used.
    super.unbind(target);
    // Only the fields are nulled. The listeners set in bind stay on their views, but those views
    // go away with the layout.
    target.medicalDetailLl = null;
    target.orderDetailsDeliveryName = null;
    target.orderDetailsDeliveryPhone = null;
    target.orderDetailDelieryPhoneIv = null;
    target.orderDetailsMedeicalshopAddess = null;
    target.orderDetailDeliveryInfo = null;
    target.orderDetailDeliveryRl = null;
    target.orderDetailGoodsAllmoneyTip = null;
    target.orderDetailGoodsAllmoney = null;
    target.orderDetailStatus = null;
    target.orderDetailReacher = null;
    target.orderDetailReachPhone = null;
    target.orderDetailReachPhoneIv = null;
    target.orderDetailReachAddress = null;
    target.orderDetailReachLocationIv = null;
    target.orderDetailDeliveryInfoLl = null;
    target.orderDetailMedicalNum = null;
    target.orderDetailMedicalArrow = null;
    target.orderDetailListshow = null;
    target.orderDetailMedicalListLl = null;
    target.tvCreateTime = null;
    target.tvOrderId = null;
    target.orderDetailReceiveBtn = null;
    target.tvCancelOrder = null;
    target.tvMemo = null;
    target.imChufang1 = null;
    target.imChufang2 = null;
    target.imChufang3 = null;
    target.imChufang4 = null;
    target.imStatus1 = null;
    target.imStatus2 = null;
    target.imStatus3 = null;
    target.imStatus4 = null;
    target.tvStatus1 = null;
    target.tvStatus2 = null;
    target.tvStatus3 = null;
    target.tvStatus4 = null;
    target.tvArrow1 = null;
    target.tvArrow2 = null;
    target.tvArrow3 = null;
    target.llDeliveryStatus = null;
    target.llChufang = null;
    target.tvTotalPrice = null;
    target.share_bottom_ll = null;
    // This is the last field bound above. Any new @Bind field needs a matching line here, or it
    // keeps its view after unbind.
    target.share_qrcode_ll = null;
  }
}
