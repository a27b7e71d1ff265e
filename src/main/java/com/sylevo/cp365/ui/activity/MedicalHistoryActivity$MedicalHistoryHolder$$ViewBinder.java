/*
 * Fills the three views of one history row into its holder: the name label, the radio group and
 * the text field. It implements the binder interface directly, with no parent binder to call. Each
 * lookup is required, so a row layout without one of these ids fails when the holder is built.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CCEditText;

public class MedicalHistoryActivity$MedicalHistoryHolder$$ViewBinder<T extends MedicalHistoryActivity.MedicalHistoryHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.tvName = finder.castView((View) finder.findRequiredView(source, R.id.medical_history_name_tv, "field 'tvName'"), R.id.medical_history_name_tv, "field 'tvName'");

    target.mGroup = finder.castView((View) finder.findRequiredView(source, R.id.medical_history_rg, "field 'mGroup'"), R.id.medical_history_rg, "field 'mGroup'");

    target.etContent = finder.castView((View) finder.findRequiredView(source, R.id.medical_history_et, "field 'etContent'"), R.id.medical_history_et, "field 'etContent'");
  }

  @Override public void unbind(T target) {




    target.tvName = null;

    target.mGroup = null;

    target.etContent = null;

  }
}
