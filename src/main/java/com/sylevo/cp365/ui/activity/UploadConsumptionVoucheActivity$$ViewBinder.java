/*
 * Binds the two views of UploadConsumptionVoucheActivity after the base binder runs. Each view
 * becomes a field and gets a debounced click that calls an activity method: the image view calls
 * selectPingzheng and the upload button calls uploadPingzheng. unbind clears both fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class UploadConsumptionVoucheActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.UploadConsumptionVoucheActivity>
    extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if pingzheng_iv is not in the layout. A click on it opens the
    // camera-or-gallery chooser in the activity.
    view = finder.findRequiredView(source, R.id.pingzheng_iv, "field 'pingzheng_iv' and method 'selectPingzheng'");
    target.pingzheng_iv = finder.castView(view, R.id.pingzheng_iv, "field 'pingzheng_iv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.selectPingzheng();
      }
    });
    // The upload button calls uploadPingzheng, which checks the chosen filePath before it sends
    // anything.
    view = finder.findRequiredView(source, R.id.upload, "field 'upload' and method 'uploadPingzheng'");
    target.upload = finder.castView(view, R.id.upload, "field 'upload'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.uploadPingzheng();
      }
    });
  }

  /**
   * Only the two fields are nulled. The click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.pingzheng_iv = null;
    target.upload = null;
  }
}
