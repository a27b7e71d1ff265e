/*
 * Binds QrCodeActivity's views after the base binder has run. Five views are stored in fields, and
 * six views get click handlers that call goToRole, goToEarnList, sharWxFriend, sharWxpeny,
 * shareToQQ and shareToQQzone. Each handler is a DebouncingOnClickListener, so a quick second tap
 * is dropped. Every lookup is required, so the layout must contain all ten ids. unbind clears only
 * the field references.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

public class QrCodeActivity$$ViewBinder<T extends QrCodeActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.qrcode_img, "field 'img_qrcode'");
    target.img_qrcode = finder.castView(view, R.id.qrcode_img, "field 'img_qrcode'");
    view = finder.findRequiredView(source, R.id.personal_img, "field 'mUser_head_image'");
    target.mUser_head_image = finder.castView(view, R.id.personal_img, "field 'mUser_head_image'");
    view = finder.findRequiredView(source, R.id.personal_name, "field 'personal_name'");
    target.personal_name = finder.castView(view, R.id.personal_name, "field 'personal_name'");
    // qr_role is both stored in a field and given a click handler, so its description names both.
    view = finder.findRequiredView(source, R.id.qr_role, "field 'qr_role' and method 'goToRole'");
    target.qr_role = finder.castView(view, R.id.qr_role, "field 'qr_role'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToRole();
      }
    });
    view = finder.findRequiredView(source, R.id.qr_number, "field 'qrNum'");
    target.qrNum = finder.castView(view, R.id.qr_number, "field 'qrNum'");
    // Views with only a click handler are not kept in fields, so unbind has nothing of theirs to
    // clear.
    view = finder.findRequiredView(source, R.id.qr_earn_list, "method 'goToEarnList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToEarnList();
      }
    });
    view = finder.findRequiredView(source, R.id.wxfriend_share_tv, "method 'sharWxFriend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sharWxFriend();
      }
    });
    view = finder.findRequiredView(source, R.id.wxpeny_share_tv, "method 'sharWxpeny'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sharWxpeny();
      }
    });
    view = finder.findRequiredView(source, R.id.qq_share_tv, "method 'shareToQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.qz_share_tv, "method 'shareToQQzone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToQQzone();
      }
    });
  }

  /**
   * The click listeners stay on the views; only the five field references are nulled.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.img_qrcode = null;
    target.mUser_head_image = null;
    target.personal_name = null;
    target.qr_role = null;
    target.qrNum = null;
  }
}
