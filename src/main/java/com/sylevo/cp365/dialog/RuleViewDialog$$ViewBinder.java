/*
 * Binds RuleViewDialog's four view fields by id from the given source and routes save-button
 * clicks to setSaveBtn; unbind clears the fields. findRequiredView throws when an id is missing,
 * so the layout must contain all four views.
 */
package com.sylevo.cp365.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.TuneWheel;

/**
 * Assigns the target's fields directly, which is why RuleViewDialog declares them without private.
 */
public class RuleViewDialog$$ViewBinder<T extends RuleViewDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.titleTv = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.rule_title_tv, "field 'titleTv'"), R.id.rule_title_tv, "field 'titleTv'");
    target.valueTv = finder.<TextView>castView(finder.<View>findRequiredView(source, R.id.value_tv, "field 'valueTv'"), R.id.value_tv, "field 'valueTv'");
    target.tuneWheel = finder.<TuneWheel>castView(finder.<View>findRequiredView(source, R.id.tunewheel, "field 'tuneWheel'"), R.id.tunewheel, "field 'tuneWheel'");
    view = finder.findRequiredView(source, R.id.rule_save_btn, "field 'saveBtn' and method 'setSaveBtn'");
    target.saveBtn = finder.<Button>castView(view, R.id.rule_save_btn, "field 'saveBtn'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a fast double tap triggers
    // setSaveBtn once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.setSaveBtn();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the button.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.valueTv = null;
    target.tuneWheel = null;
    target.saveBtn = null;
  }
}
