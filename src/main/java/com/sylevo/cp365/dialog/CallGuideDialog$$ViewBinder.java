/*
 * ButterKnife binder that requires the i_know_tv view, stores it in tvIKnow and sends its
 * debounced clicks to the dialog's onClick. unbind clears the field but not the listener.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class CallGuideDialog$$ViewBinder<T extends CallGuideDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.i_know_tv, "field 'tvIKnow' and method 'onClick'");
    target.tvIKnow = finder.castView(view, R.id.i_know_tv, "field 'tvIKnow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvIKnow = null;
  }
}
