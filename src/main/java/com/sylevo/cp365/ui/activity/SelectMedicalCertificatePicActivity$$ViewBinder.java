/*
 * Connects SelectMedicalCertificatePicActivity to its layout. After the base activity's binding,
 * bind looks up the tips text view and four image tiles by resource ID and stores them in the
 * target's fields. It also attaches a click listener to each tile that calls the matching select
 * method on the target. unbind clears those field assignments, again after the base class has done
 * its own. The description string passed with each lookup is used only in ButterKnife's error
 * message when a required view is absent.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class SelectMedicalCertificatePicActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.SelectMedicalCertificatePicActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so the fields declared by BaseActivity are set before this
    // class's own.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws instead of returning null, so every ID here must exist in the view
    // hierarchy passed as source.
    view = finder.findRequiredView(source, R.id.top_tv, "field 'tv_top_tips'");
    target.tv_top_tips = finder.castView(view, R.id.top_tv, "field 'tv_top_tips'");
    view = finder.findRequiredView(source, R.id.chufang_iv, "field 'iv_chufang' and method 'selectChuFang'");
    target.iv_chufang = finder.castView(view, R.id.chufang_iv, "field 'iv_chufang'");
    // The debouncing listener filters rapid repeat clicks. The same tile view is both stored in
    // the field and used as the click source.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectChuFang();
        }
      });
    view = finder.findRequiredView(source, R.id.yaopin_iv, "field 'iv_yaopin' and method 'selectYaoPin'");
    target.iv_yaopin = finder.castView(view, R.id.yaopin_iv, "field 'iv_yaopin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectYaoPin();
        }
      });
    view = finder.findRequiredView(source, R.id.bingli_iv, "field 'iv_bingli' and method 'selectBingLi'");
    target.iv_bingli = finder.castView(view, R.id.bingli_iv, "field 'iv_bingli'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectBingLi();
        }
      });
    view = finder.findRequiredView(source, R.id.huanjing_iv, "field 'iv_huanjing' and method 'selectHuanJing'");
    target.iv_huanjing = finder.castView(view, R.id.huanjing_iv, "field 'iv_huanjing'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.selectHuanJing();
        }
      });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to the views.
    super.unbind(target);

    target.tv_top_tips = null;
    target.iv_chufang = null;
    target.iv_yaopin = null;
    target.iv_bingli = null;
    target.iv_huanjing = null;
  }
}
