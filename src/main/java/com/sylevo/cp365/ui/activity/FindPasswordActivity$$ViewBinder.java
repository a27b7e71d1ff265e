/*
 * Binds FindPasswordActivity's two password fields and submit button after the base binder, and
 * routes button clicks to confirm. Every lookup is required, so a missing id fails during binding.
 * unbind nulls the three fields so the activity stops referencing the views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;

public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.findpassword_et_newpwd, "field 'findpasswordEtnewpwd'");
    target.findpasswordEtnewpwd = finder.castView(view, R.id.findpassword_et_newpwd, "field 'findpasswordEtnewpwd'");
    view = finder.findRequiredView(source, R.id.findpassword_btn, "field 'findpasswordBtn' and method 'confirm'");
    target.findpasswordBtn = finder.castView(view, R.id.findpassword_btn, "field 'findpasswordBtn'");
    // Debounced so rapid repeat taps are ignored until the current click has been handled, which
    // keeps confirm from running twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.findpassword_et_confirmpwd, "field 'findpwdEtconfirmpwd'");
    target.findpwdEtconfirmpwd = finder.castView(view, R.id.findpassword_et_confirmpwd, "field 'findpwdEtconfirmpwd'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.findpasswordEtnewpwd = null;
    target.findpasswordBtn = null;
    target.findpwdEtconfirmpwd = null;
  }
}
