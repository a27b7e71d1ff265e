/*
 * Looks up CustomDialog's views in the bound source, stores them in the dialog's package-private
 * fields, and wires its three bottom buttons to fullclick, leftClick and rightClick through
 * debouncing listeners. Each lookup is required, so a layout lacking any of these ids makes bind
 * fail, with the quoted field name in the message. unbind clears the same seven fields and leaves
 * the listeners on the views.
 */
package com.sylevo.cp365.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.percentlayout.widget.PercentFrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class CustomDialog$$ViewBinder<T extends com.sylevo.cp365.dialog.CustomDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent instead of returning null; castView then
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.customdialog_container, "field 'fl_container'");
    target.fl_container = finder.castView(view, R.id.customdialog_container, "field 'fl_container'");
    view = finder.findRequiredView(source, R.id.customdialog_btn_full, "field 'btn_full' and method 'fullclick'");
    target.btn_full = finder.castView(view, R.id.customdialog_btn_full, "field 'btn_full'");
    // DebouncingOnClickListener drops a click that arrives too soon after a previous one, so a
    // quick double tap calls fullclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.fullclick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.customdialog_btn_left, "field 'btn_left' and method 'leftClick'");
    target.btn_left = finder.castView(view, R.id.customdialog_btn_left, "field 'btn_left'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.leftClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.customdialog_btn_right, "field 'btn_right' and method 'rightClick'");
    target.btn_right = finder.castView(view, R.id.customdialog_btn_right, "field 'btn_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.rightClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.customdialog_pfl_bottom, "field 'pfr_bottom'");
    target.pfr_bottom = finder.castView(view, R.id.customdialog_pfl_bottom, "field 'pfr_bottom'");
    view = finder.findRequiredView(source, R.id.customdialog_tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.customdialog_tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.customdialog_rl_title, "field 'rl_title'");
    target.rl_title = finder.castView(view, R.id.customdialog_rl_title, "field 'rl_title'");
  }

  @Override
  public void unbind(T target) {
    target.fl_container = null;
    target.btn_full = null;
    target.btn_left = null;
    target.btn_right = null;
    target.pfr_bottom = null;
    target.tv_title = null;
    target.rl_title = null;
  }
}
