/*
 * Binds the web screen's layout views and title-bar clicks onto a CommonWebActivity after the base
 * binder has bound its own fields. The back icon calls jumpToBack and the right title text calls
 * rightClick. unbind clears the same four fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class CommonWebActivity$$ViewBinder<T extends CommonWebActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so any fields it binds are set before this class adds its own.
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.common_webview_ll, "field 'commonWebviewLl'");
    target.commonWebviewLl = finder.castView(view, R.id.common_webview_ll, "field 'commonWebviewLl'");
    // findRequiredView fails when the id is missing from the layout, so each id here must exist in
    // the activity's layout.
    view = finder.findRequiredView(source, R.id.title_left_img, "field 'titleLeftImg' and method 'jumpToBack'");
    target.titleLeftImg = finder.castView(view, R.id.title_left_img, "field 'titleLeftImg'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap triggers jumpToBack only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToBack();
      }
    });
    view = finder.findRequiredView(source, R.id.title_middle_tv, "field 'titleMiddleTv'");
    target.titleMiddleTv = finder.castView(view, R.id.title_middle_tv, "field 'titleMiddleTv'");
    view = finder.findRequiredView(source, R.id.title_right_tv, "field 'titleRightTv' and method 'rightClick'");
    target.titleRightTv = finder.castView(view, R.id.title_right_tv, "field 'titleRightTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.commonWebviewLl = null;
    target.titleLeftImg = null;
    target.titleMiddleTv = null;
    target.titleRightTv = null;
  }
}
