/*
 * ButterKnife binder that looks up the dialog's views by id, stores five of them in its fields and
 * attaches click handlers. bind must run before the dialog touches those fields. Each lookup is
 * required, so a layout missing any of the seven ids fails at bind time. unbind clears the five
 * fields but does not remove the listeners from the views.
 */
package com.sylevo.cp365.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class BaoxianDialog$$ViewBinder<T extends BaoxianDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.baoxian_img, "field 'baoxianImg' and method 'goneImgAngJumpToUrl'");
    target.baoxianImg = finder.castView(view, R.id.baoxian_img, "field 'baoxianImg'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so rapid taps
    // run the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.goneImgAngJumpToUrl();
      }
    });
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.content_line, "field 'lineView'");
    // The line view is kept as a plain View, so it needs no cast.
    target.lineView = view;
    view = finder.findRequiredView(source, R.id.content_ll, "field 'contentLl'");
    target.contentLl = finder.castView(view, R.id.content_ll, "field 'contentLl'");
    view = finder.findRequiredView(source, R.id.baoxian_close_img, "field 'baoxianCloseImg' and method 'closeDialog'");
    target.baoxianCloseImg = finder.castView(view, R.id.baoxian_close_img, "field 'baoxianCloseImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.closeDialog();
      }
    });
    // The cancel and ok buttons only get handlers; no field keeps a reference to them.
    view = finder.findRequiredView(source, R.id.control_alarmdialog_cancel, "method 'canclebtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.canclebtn();
      }
    });
    view = finder.findRequiredView(source, R.id.control_alarmdialog_ok, "method 'okBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.okBtn();
      }
    });
  }

  @Override public void unbind(T target) {
    target.baoxianImg = null;
    target.contentTv = null;
    target.lineView = null;
    target.contentLl = null;
    target.baoxianCloseImg = null;
  }
}
