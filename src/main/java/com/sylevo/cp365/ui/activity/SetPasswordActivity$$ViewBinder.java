/*
 * Connects SetPasswordActivity to its layout. bind resolves each required view by id into the
 * target's fields and attaches debounced click handlers for skip, resend code and confirm. unbind
 * calls the parent binder's cleanup, then nulls all seven fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;

public class SetPasswordActivity$$ViewBinder<T extends SetPasswordActivity>
        extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        // The two password inputs only get fields; the activity's watcher and confirm read their
        // text.
        target.findpasswordEtnewpwd = (MyOtherAutoCompleteTextView) finder.castView((View) finder.findRequiredView(
                source, R.id.findpassword_et_newpwd, "field 'findpasswordEtnewpwd'"),
                R.id.findpassword_et_newpwd, "field 'findpasswordEtnewpwd'");
        target.findpwdEtconfirmpwd = (MyOtherAutoCompleteTextView) finder.castView((View) finder.findRequiredView(
                source, R.id.findpassword_et_confirmpwd, "field 'findpwdEtconfirmpwd'"),
                R.id.findpassword_et_confirmpwd, "field 'findpwdEtconfirmpwd'");

        View view;
        // The skip view is stored, so the activity can show or hide it, and is also wired to
        // skipToMain.
        view = (View) finder.findRequiredView(source, R.id.skip_tv, "field 'tvSkip' and method 'skipToMain'");
        target.tvSkip = (TextView) finder.castView(view, R.id.skip_tv, "field 'tvSkip'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.skipToMain();
            }
        });
        target.tvHint = (TextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_hint, "field 'tvHint'"), R.id.tv_hint, "field 'tvHint'");
        target.tvPhoneCode = (MyOtherAutoCompleteTextView) finder.castView((View) finder.findRequiredView(
                source, R.id.tv_phone_code, "field 'tvPhoneCode'"), R.id.tv_phone_code, "field 'tvPhoneCode'");

        // The resend view is stored so the countdown can relabel and disable it, and its taps go
        // to sendCode.
        view = (View) finder.findRequiredView(source, R.id.tv_send_code, "field 'tvSendCode' and method 'sendCode'");
        target.tvSendCode = (TextView) finder.castView(view, R.id.tv_send_code, "field 'tvSendCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.sendCode();
            }
        });

        // The confirm button is stored so the password watcher can enable it; its handler passes
        // the clicked view on to confirm.
        view = (View) finder.findRequiredView(source, R.id.findpassword_btn, "field 'btnFindPwd' and method 'confirm'");
        target.btnFindPwd = (Button) finder.castView(view, R.id.findpassword_btn, "field 'btnFindPwd'");
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View p0) {
                target.confirm(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.findpasswordEtnewpwd = null;
        target.findpwdEtconfirmpwd = null;
        target.tvSkip = null;
        target.tvHint = null;
        target.tvPhoneCode = null;
        target.tvSendCode = null;
        target.btnFindPwd = null;
    }
}
