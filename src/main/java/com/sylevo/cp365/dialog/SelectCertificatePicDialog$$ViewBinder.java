/*
 * Binds the title, help block, two help lines and sample image of a SelectCertificatePicDialog. It
 * wires three action views to takePhoto, selectFromAlbum and cancel, then nulls the five fields on
 * unbind. Each view is fetched with findRequiredView, which throws when the id is missing, and
 * typed fields are cast with castView. The quoted strings serve only as labels in those errors.
 */
package com.sylevo.cp365.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type parameter lets the binder serve subclasses, since it only uses members declared on
 * SelectCertificatePicDialog.
 */
public class SelectCertificatePicDialog$$ViewBinder<T extends SelectCertificatePicDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.zigezheng_tv, "field 'tv_zigezheng'");
    target.tv_zigezheng = finder.castView(view, R.id.zigezheng_tv, "field 'tv_zigezheng'");
    view = finder.findRequiredView(source, R.id.zigezheng_center_ll, "field 'll_zigezheng'");
    target.ll_zigezheng = finder.castView(view, R.id.zigezheng_center_ll, "field 'll_zigezheng'");
    view = finder.findRequiredView(source, R.id.zigezheng_first_tv, "field 'tv_zigezheng_first'");
    target.tv_zigezheng_first = finder.castView(view, R.id.zigezheng_first_tv, "field 'tv_zigezheng_first'");
    view = finder.findRequiredView(source, R.id.zigezheng_second_tv, "field 'tv_zigezheng_second'");
    target.tv_zigezheng_second = finder.castView(view, R.id.zigezheng_second_tv, "field 'tv_zigezheng_second'");
    view = finder.findRequiredView(source, R.id.zigezheng_iv, "field 'iv_zigezheng'");
    target.iv_zigezheng = finder.castView(view, R.id.zigezheng_iv, "field 'iv_zigezheng'");
    // The camera, album and cancel views get only listeners, not fields, so unbind has nothing to
    // clear for them. Each listener debounces rapid repeat taps.
    view = finder.findRequiredView(source, R.id.camera_tv, "method 'takePhoto'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.takePhoto();
      }
    });
    view = finder.findRequiredView(source, R.id.album_tv, "method 'selectFromAlbum'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.selectFromAlbum();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_tv, "method 'cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.cancel();
      }
    });
  }

  /**
   * Clears the five field references; the listeners attached in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.tv_zigezheng = null;
    target.ll_zigezheng = null;
    target.tv_zigezheng_first = null;
    target.tv_zigezheng_second = null;
    target.iv_zigezheng = null;
  }
}
