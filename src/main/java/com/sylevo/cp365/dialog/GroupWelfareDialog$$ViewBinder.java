/*
 * Binds GroupWelfareDialog's content text view and wires two buttons, found by id, to clickOk and
 * clickCancel through debouncing listeners. Each lookup is required, so a missing id makes bind
 * throw; the buttons are not kept in fields, so unbind only clears tv_content.
 */
package com.sylevo.cp365.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class GroupWelfareDialog$$ViewBinder<T extends GroupWelfareDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.content_tv, "field 'tv_content'");
    view = finder.findRequiredView(source, R.id.go_to_my_coupons_btn, "method 'clickOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOk();
      }
    });
    view = finder.findRequiredView(source, R.id.cancel_btn, "method 'clickCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickCancel();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_content = null;
  }
}
