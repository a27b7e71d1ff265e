/*
 * Connects the camera screen's layout views to fields of NdfCameraActivity and wires three of them
 * to its onClick. bind first lets the BaseActivity binder do its part. Then, for each view id, it
 * looks the view up in source, casts it to the field's type and stores it. unbind reverses this by
 * clearing the same fields after the parent's unbind. The quoted strings only name the field or
 * method in the message raised when a required view is absent.
 */
package com.sylevo.cp365.ui.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class NdfCameraActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NdfCameraActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView throws rather than returning null when the id is missing, so a layout
    // lacking any of these ids fails at bind time instead of later in the activity.
    view = finder.findRequiredView(source, R.id.ndfcamera_sfv, "field 'ndfcameraSfv'");
    target.ndfcameraSfv = finder.castView(view, R.id.ndfcamera_sfv, "field 'ndfcameraSfv'");
    view = finder.findRequiredView(source, R.id.ndfcamera_preview_img, "field 'ndfcameraPreviewImg'");
    target.ndfcameraPreviewImg = finder.castView(view, R.id.ndfcamera_preview_img, "field 'ndfcameraPreviewImg'");
    view = finder.findRequiredView(source, R.id.ndfcamera_back_img, "field 'ndfcameraBackImg' and method 'onClick'");
    target.ndfcameraBackImg = finder.castView(view, R.id.ndfcamera_back_img, "field 'ndfcameraBackImg'");
    // The debouncing listener ignores further clicks until the main looper has run once after a
    // handled click, so a fast double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ndfcamera_counts_tv, "field 'ndfcameraCountsTv'");
    target.ndfcameraCountsTv = finder.castView(view, R.id.ndfcamera_counts_tv, "field 'ndfcameraCountsTv'");
    view = finder.findRequiredView(source, R.id.ndfcamera_scan_ll, "field 'ndfcameraScanLl'");
    target.ndfcameraScanLl = finder.castView(view, R.id.ndfcamera_scan_ll, "field 'ndfcameraScanLl'");
    view = finder.findRequiredView(source, R.id.ndfcamera_tip_tv, "field 'ndfcameraTipTv'");
    target.ndfcameraTipTv = finder.castView(view, R.id.ndfcamera_tip_tv, "field 'ndfcameraTipTv'");
    view = finder.findRequiredView(source, R.id.ndfcamera_btn, "field 'ndfcameraBtn' and method 'onClick'");
    target.ndfcameraBtn = finder.castView(view, R.id.ndfcamera_btn, "field 'ndfcameraBtn'");
    // Same routing for the capture-mode button; the activity tells the three views apart by id
    // inside onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ndfcamera_img, "field 'ndfcameraImg' and method 'onClick'");
    target.ndfcameraImg = finder.castView(view, R.id.ndfcamera_img, "field 'ndfcameraImg'");
    // The shutter image is wired the same way, so a double tap does not reach camera.takePicture
    // twice before the activity disables this view itself.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ndfcamera_scan_top_tv, "field 'ndfcameraTopTv'");
    target.ndfcameraTopTv = finder.castView(view, R.id.ndfcamera_scan_top_tv, "field 'ndfcameraTopTv'");
    view = finder.findRequiredView(source, R.id.ndfcamera_scan_top_ll, "field 'ndfcameraTopLl'");
    target.ndfcameraTopLl = finder.castView(view, R.id.ndfcamera_scan_top_ll, "field 'ndfcameraTopLl'");
  }

  /**
   * Fields are cleared after the parent's unbind, so the activity holds no view references once
   * unbound and any field read afterwards is null.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.ndfcameraSfv = null;
    target.ndfcameraPreviewImg = null;
    target.ndfcameraBackImg = null;
    target.ndfcameraCountsTv = null;
    target.ndfcameraScanLl = null;
    target.ndfcameraTipTv = null;
    target.ndfcameraBtn = null;
    target.ndfcameraImg = null;
    target.ndfcameraTopTv = null;
    target.ndfcameraTopLl = null;
  }
}
