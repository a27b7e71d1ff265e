/*
 * Wires the order detail screen's views to the activity's fields, and wires the password icon and
 * the bottom button to their click handlers. bind looks up each view by id in source through the
 * Finder, casts it to the field's type and assigns it. unbind clears the same fields. The parent
 * binder runs first in both methods. Every lookup is required, so a layout that lacks any of these
 * ids makes bind throw an exception with the quoted description instead of leaving a field null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HealthCheckupOrderDetailActivity$$ViewBinder<T extends HealthCheckupOrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * target and finder are final because the anonymous click listeners below capture them. source
   * is the object the Finder searches for each id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One scratch variable is reused for every lookup. The cast result goes into the field, while
    // the raw view stays available for attaching a listener.
    View view;
    // findRequiredView finds the id under source, and castView converts it to the field's declared
    // type. The quoted string only appears in the error raised when a lookup or cast fails.
    view = finder.findRequiredView(source, R.id.checkup_order_headimg, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.checkup_order_headimg, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.checkup_order_typetv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.checkup_order_typetv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.checkup_order_cardidtv, "field 'caridIdTv'");
    target.caridIdTv = finder.castView(view, R.id.checkup_order_cardidtv, "field 'caridIdTv'");
    view = finder.findRequiredView(source, R.id.checkup_order_cardpsdtv, "field 'cardPsdTv'");
    target.cardPsdTv = finder.castView(view, R.id.checkup_order_cardpsdtv, "field 'cardPsdTv'");
    // This description names both the field and the handler because the same view serves both
    // roles.
    view = finder.findRequiredView(source, R.id.checkup_order_cardpsdimg, "field 'psdImg' and method 'showCardImg'");
    target.psdImg = finder.castView(view, R.id.checkup_order_cardpsdimg, "field 'psdImg'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap toggles the password only once. The clicked view is passed
    // on so showCardImg can swap its background.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.showCardImg(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.checkup_order_nametv, "field 'nameTv'");
    target.nameTv = finder.castView(view, R.id.checkup_order_nametv, "field 'nameTv'");
    view = finder.findRequiredView(source, R.id.checkup_order_identitytv, "field 'identityTv'");
    target.identityTv = finder.castView(view, R.id.checkup_order_identitytv, "field 'identityTv'");
    view = finder.findRequiredView(source, R.id.checkup_order_phonetv, "field 'phoneTv'");
    target.phoneTv = finder.castView(view, R.id.checkup_order_phonetv, "field 'phoneTv'");
    view = finder.findRequiredView(source, R.id.checkup_order_orderidtv, "field 'orderIdTv'");
    target.orderIdTv = finder.castView(view, R.id.checkup_order_orderidtv, "field 'orderIdTv'");
    view = finder.findRequiredView(source, R.id.checkup_order_ordertimetv, "field 'orderTimeTv'");
    target.orderTimeTv = finder.castView(view, R.id.checkup_order_ordertimetv, "field 'orderTimeTv'");
    view = finder.findRequiredView(source, R.id.checkup_order_needpaytv, "field 'needPayTv'");
    target.needPayTv = finder.castView(view, R.id.checkup_order_needpaytv, "field 'needPayTv'");
    view = finder.findRequiredView(source, R.id.checkup_order_daijinquantv, "field 'daiJinQuanTv'");
    target.daiJinQuanTv = finder.castView(view, R.id.checkup_order_daijinquantv, "field 'daiJinQuanTv'");
    view = finder.findRequiredView(source, R.id.checkup_order_realpaytv, "field 'realPayTv'");
    target.realPayTv = finder.castView(view, R.id.checkup_order_realpaytv, "field 'realPayTv'");
    view = finder.findRequiredView(source, R.id.checkup_order_cardstatustv, "field 'cardStatusTv'");
    target.cardStatusTv = finder.castView(view, R.id.checkup_order_cardstatustv, "field 'cardStatusTv'");
    view = finder.findRequiredView(source, R.id.health_checkup_order_bottom_rl, "field 'bottomRl'");
    target.bottomRl = finder.castView(view, R.id.health_checkup_order_bottom_rl, "field 'bottomRl'");
    view = finder.findRequiredView(source, R.id.health_checkup_bottom_confirmtimetv, "field 'confirmTimeTv'");
    target.confirmTimeTv = finder.castView(view, R.id.health_checkup_bottom_confirmtimetv, "field 'confirmTimeTv'");
    // The button is both a field and a click target. The activity reads its label later to decide
    // what a click does.
    view = finder.findRequiredView(source, R.id.health_checkup_bottom_confirmbtn, "field 'confirmBtn' and method 'confirmGet'");
    target.confirmBtn = finder.castView(view, R.id.health_checkup_bottom_confirmbtn, "field 'confirmBtn'");
    // confirmGet takes no arguments, so the clicked view is dropped. Debouncing keeps a double tap
    // from sending two confirmation or payment actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.confirmGet();
      }
    });
  }

  /**
   * Nulls exactly the 17 fields that bind assigned, so the activity no longer holds these views.
   * The listeners remain on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.headImg = null;
    target.typeTv = null;
    target.caridIdTv = null;
    target.cardPsdTv = null;
    target.psdImg = null;
    target.nameTv = null;
    target.identityTv = null;
    target.phoneTv = null;
    target.orderIdTv = null;
    target.orderTimeTv = null;
    target.needPayTv = null;
    target.daiJinQuanTv = null;
    target.realPayTv = null;
    target.cardStatusTv = null;
    target.bottomRl = null;
    target.confirmTimeTv = null;
    target.confirmBtn = null;
  }
}
