/*
 * Binds the views and click handlers of the order progress screen onto its activity fields through
 * ButterKnife. bind first lets the base activity binder attach its own views. It then looks up
 * each layout id in the source, casts the view to the field's type and stores it on the activity.
 * It hangs debounced click listeners on the detail link and the tip confirm button. unbind clears
 * the same fields in reverse of that work so the activity stops holding its views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class NurseServiceScheduleActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NurseServiceScheduleActivity>
    extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its description string when the id is absent from the
   * inflated layout, so every id here must exist in the activity's layout.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Runs before the subclass fields so the base activity's views are bound first, matching
    // unbind calling super first as well.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.img_service_icon, "field 'imgServiceIcon'");
    target.imgServiceIcon = finder.castView(view, R.id.img_service_icon, "field 'imgServiceIcon'");
    view = finder.findRequiredView(source, R.id.tn_service_name, "field 'tnServiceName'");
    target.tnServiceName = finder.castView(view, R.id.tn_service_name, "field 'tnServiceName'");
    view = finder.findRequiredView(source, R.id.tv_service_times, "field 'tvServiceTimes'");
    target.tvServiceTimes = finder.castView(view, R.id.tv_service_times, "field 'tvServiceTimes'");
    view = finder.findRequiredView(source, R.id.tv_service_date, "field 'tvServiceDate'");
    target.tvServiceDate = finder.castView(view, R.id.tv_service_date, "field 'tvServiceDate'");
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
    target.tvOrderState = finder.castView(view, R.id.tv_order_state, "field 'tvOrderState'");
    view = finder.findRequiredView(source, R.id.tv_progress_state, "field 'tvProgressState'");
    target.tvProgressState = finder.castView(view, R.id.tv_progress_state, "field 'tvProgressState'");
    // Both progress bar views are kept as plain View fields, so they are stored without a cast.
    view = finder.findRequiredView(source, R.id.view_blue, "field 'viewBlue'");
    target.viewBlue = view;
    view = finder.findRequiredView(source, R.id.view_gery, "field 'viewGery'");
    target.viewGery = view;
    view = finder.findRequiredView(source, R.id.img_complete, "field 'imgComplete'");
    target.imgComplete = finder.castView(view, R.id.img_complete, "field 'imgComplete'");
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'llProgress'");
    target.llProgress = finder.castView(view, R.id.ll_progress, "field 'llProgress'");
    view = finder.findRequiredView(source, R.id.tv_appointment, "field 'tvAppointment'");
    target.tvAppointment = finder.castView(view, R.id.tv_appointment, "field 'tvAppointment'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
    view = finder.findRequiredView(source, R.id.lv_order_state, "field 'lvOrderState'");
    target.lvOrderState = finder.castView(view, R.id.lv_order_state, "field 'lvOrderState'");
    // The description names both the field and the handler because this one view serves as the
    // detail link field and the onClick trigger.
    view = finder.findRequiredView(source, R.id.tv_go_detail, "field 'tvGoDetail' and method 'onClick'");
    target.tvGoDetail = finder.castView(view, R.id.tv_go_detail, "field 'tvGoDetail'");
    // DebouncingOnClickListener drops taps that arrive too soon after an earlier one, so a quick
    // double tap opens the detail screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_tip_money, "field 'rl_tip_money'");
    target.rl_tip_money = finder.castView(view, R.id.rl_tip_money, "field 'rl_tip_money'");
    // The confirm button gets no field, only a listener, which is why unbind has nothing to null
    // for it.
    view = finder.findRequiredView(source, R.id.btn_tip_confirm, "method 'tipConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.tipConfirm(v);
      }
    });
  }

  /**
   * Only fields are nulled; the click listeners stay attached to the views, which still reference
   * the target until those views are released.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.imgServiceIcon = null;
    target.tnServiceName = null;
    target.tvServiceTimes = null;
    target.tvServiceDate = null;
    target.tvOrderState = null;
    target.tvProgressState = null;
    target.viewBlue = null;
    target.viewGery = null;
    target.imgComplete = null;
    target.llProgress = null;
    target.tvAppointment = null;
    target.tvComplete = null;
    target.lvOrderState = null;
    target.tvGoDetail = null;
    target.rl_tip_money = null;
  }
}
