/*
 * Binds the seven views a SaveCallDialog uses and routes clicks on three of them to the dialog's
 * single onClick, then nulls the same fields on unbind. Each lookup uses findRequiredView, which
 * throws if the id is absent, and then castView, which casts the view to the field's declared
 * type. The quoted strings only name the field or method in that error message. Click handlers are
 * wrapped in ButterKnife's DebouncingOnClickListener, which suppresses rapid repeat clicks before
 * they reach onClick.
 */
package com.sylevo.cp365.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The generic bound lets this binder also serve subclasses of SaveCallDialog, since it only
 * touches fields and onClick declared there.
 */
public class SaveCallDialog$$ViewBinder<T extends SaveCallDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.save_call_usephone_tv, "field 'saveCallUsephoneTv'");
    target.saveCallUsephoneTv = finder.castView(view, R.id.save_call_usephone_tv, "field 'saveCallUsephoneTv'");
    view = finder.findRequiredView(source, R.id.save_call_mobile_tv, "field 'saveCallMobileTv'");
    target.saveCallMobileTv = finder.castView(view, R.id.save_call_mobile_tv, "field 'saveCallMobileTv'");
    // The same View both fills the field and receives the listener, so the other, cancel and ok
    // views all share one handler that switches on the view id.
    view = finder.findRequiredView(source, R.id.save_call_other_tv, "field 'saveCallOtherTv' and method 'onClick'");
    target.saveCallOtherTv = finder.castView(view, R.id.save_call_other_tv, "field 'saveCallOtherTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.save_call_centen_ll, "field 'saveCallCentenLl'");
    target.saveCallCentenLl = finder.castView(view, R.id.save_call_centen_ll, "field 'saveCallCentenLl'");
    view = finder.findRequiredView(source, R.id.save_call_mobile_et, "field 'saveCallMobileEt'");
    target.saveCallMobileEt = finder.castView(view, R.id.save_call_mobile_et, "field 'saveCallMobileEt'");
    view = finder.findRequiredView(source, R.id.save_call_cancle_tv, "field 'saveCallCancleTv' and method 'onClick'");
    target.saveCallCancleTv = finder.castView(view, R.id.save_call_cancle_tv, "field 'saveCallCancleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.save_call_ok_tv, "field 'saveCallOkTv' and method 'onClick'");
    target.saveCallOkTv = finder.castView(view, R.id.save_call_ok_tv, "field 'saveCallOkTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override
  public void unbind(T target) {
    target.saveCallUsephoneTv = null;
    target.saveCallMobileTv = null;
    target.saveCallOtherTv = null;
    target.saveCallCentenLl = null;
    target.saveCallMobileEt = null;
    target.saveCallCancleTv = null;
    target.saveCallOkTv = null;
  }
}
