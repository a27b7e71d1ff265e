/*
 * Binds HomeNoBusinessDialog's text view and button, and makes a debounced click on that button
 * call click(). Both lookups are required, so a layout lacking either id makes bind throw; unbind
 * clears both fields.
 */
package com.sylevo.cp365.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HomeNoBusinessDialog$$ViewBinder<T extends HomeNoBusinessDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.home_no_business_content_tv, "field 'tv_content'");
    target.tv_content = finder.castView(view, R.id.home_no_business_content_tv, "field 'tv_content'");
    // This one view is both stored in btn and given the listener, so a single lookup serves the
    // field and the method.
    view = finder.findRequiredView(source, R.id.home_no_business_btn, "field 'btn' and method 'click'");
    target.btn = finder.castView(view, R.id.home_no_business_btn, "field 'btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tv_content = null;
    target.btn = null;
  }
}
