/*
 * Wires the health checkup form's eight views to the activity's fields and sends clicks on the
 * commit button to jumpToCommit. The parent binder runs first in both bind and unbind. Every
 * lookup is required, so a missing id makes bind throw with the quoted description. unbind clears
 * the same eight fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class HealthCheckupWriteInfoActivity$$ViewBinder<T extends HealthCheckupWriteInfoActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * finder and target are final because the click listener below captures them. source is the
   * object searched for each id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.checkup_writeinfo_headimg, "field 'headImg'");
    target.headImg = finder.castView(view, R.id.checkup_writeinfo_headimg, "field 'headImg'");
    view = finder.findRequiredView(source, R.id.checkup_writeinfo_typetv, "field 'typeTv'");
    target.typeTv = finder.castView(view, R.id.checkup_writeinfo_typetv, "field 'typeTv'");
    view = finder.findRequiredView(source, R.id.checkup_writeinfo_introtv, "field 'introTv'");
    target.introTv = finder.castView(view, R.id.checkup_writeinfo_introtv, "field 'introTv'");
    view = finder.findRequiredView(source, R.id.checkup_writeinfo_pricetv, "field 'priceTv'");
    target.priceTv = finder.castView(view, R.id.checkup_writeinfo_pricetv, "field 'priceTv'");
    // The three EditText fields are read directly by jumpToCommit when the form is submitted.
    view = finder.findRequiredView(source, R.id.checkup_writeinfo_nameet, "field 'nameEt'");
    target.nameEt = finder.castView(view, R.id.checkup_writeinfo_nameet, "field 'nameEt'");
    view = finder.findRequiredView(source, R.id.checkup_writeinfo_identityet, "field 'identityEt'");
    target.identityEt = finder.castView(view, R.id.checkup_writeinfo_identityet, "field 'identityEt'");
    view = finder.findRequiredView(source, R.id.checkup_writeinfo_phoneet, "field 'phoneEt'");
    target.phoneEt = finder.castView(view, R.id.checkup_writeinfo_phoneet, "field 'phoneEt'");
    view = finder.findRequiredView(source, R.id.checkup_writeinfo_totalpricetv, "field 'totalPriceTv'");
    target.totalPriceTv = finder.castView(view, R.id.checkup_writeinfo_totalpricetv, "field 'totalPriceTv'");
    // The commit button is only a click target and is not stored in any field. Its description
    // therefore names only the method.
    view = finder.findRequiredView(source, R.id.checkup_writeinfo_commitbtn, "method 'jumpToCommit'");
    // Debouncing ignores extra clicks until the main thread has handled the current one, which
    // adds to the activity's own isSubmitting guard.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.jumpToCommit();
      }
    });
  }

  /**
   * Clears the eight assigned fields. The commit button's listener stays on the view.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.headImg = null;
    target.typeTv = null;
    target.introTv = null;
    target.priceTv = null;
    target.nameEt = null;
    target.identityEt = null;
    target.phoneEt = null;
    target.totalPriceTv = null;
  }
}
