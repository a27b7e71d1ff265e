/*
 * Binds LoginActivity's views and click handlers from its layout for ButterKnife. bind first runs
 * the base binder, then looks up each id in the source. It stores five views in the activity's
 * fields and attaches debounced click listeners that forward to activity methods. unbind runs the
 * base unbind, then clears those five fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Runs the base binder first so fields declared for BaseActivity are bound before the
        // login-specific ones; unbind follows the same order.
        super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the quoted description if the layout lacks the id, so every
        // id below must exist in the inflated layout; castView then casts to the field's declared
        // type.
        view = finder.findRequiredView(source, R.id.login_et_username, "field 'loginEtUsername'");
        target.loginEtUsername = finder.castView(view, R.id.login_et_username, "field 'loginEtUsername'");
        view = finder.findRequiredView(source, R.id.login_et_password, "field 'loginEtPassword'");
        target.loginEtPassword = finder.castView(view, R.id.login_et_password, "field 'loginEtPassword'");
        view = finder.findRequiredView(source, R.id.login_tv_forgetpassword, "field 'loginTvForgetpassword' and method 'forgetPassword'");
        target.loginTvForgetpassword = finder.castView(view, R.id.login_tv_forgetpassword, "field 'loginTvForgetpassword'");
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a quick double tap on a bound view triggers the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.forgetPassword(v);
            }
        });
        view = finder.findRequiredView(source, R.id.login_btn_confirm, "field 'loginBtnConfirm' and method 'login'");
        target.loginBtnConfirm = finder.castView(view, R.id.login_btn_confirm, "field 'loginBtnConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.login(v);
            }
        });
        view = finder.findRequiredView(source, R.id.login_btn_register, "field 'loginBtnRegister' and method 'register'");
        target.loginBtnRegister = finder.castView(view, R.id.login_btn_register, "field 'loginBtnRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.register(v);
            }
        });
        // The last four views get only a listener and no field; huaweiLogin, doWechatLogin and
        // doQQLogin take no argument, so the clicked view is not passed to them.
        view = finder.findRequiredView(source, R.id.login_third_huawei, "method 'huaweiLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.huaweiLogin();
            }
        });
        view = finder.findRequiredView(source, R.id.login_callphone, "method 'callPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.callPhone(v);
            }
        });
        view = finder.findRequiredView(source, R.id.login_third_wechat, "method 'doWechatLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doWechatLogin();
            }
        });
        view = finder.findRequiredView(source, R.id.login_third_qq, "method 'doQQLogin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doQQLogin();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the five view fields are cleared; the click listeners set in bind stay on the views
        // and still hold a reference to target.
        T t = target;
        t.loginEtUsername = null;
        t.loginEtPassword = null;
        t.loginTvForgetpassword = null;
        t.loginBtnConfirm = null;
        t.loginBtnRegister = null;
    }
}
