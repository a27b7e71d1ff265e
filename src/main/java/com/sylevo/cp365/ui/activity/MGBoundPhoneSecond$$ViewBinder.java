/*
 * ButterKnife binder for MGBoundPhoneSecond. bind lets the BaseActivity binder attach its views
 * first, then looks up the code field, the get-code button and the phone field by id, and routes
 * clicks on two buttons to getVetifycode and onRegister. unbind clears the fields after the base
 * unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MGBoundPhoneSecond$$ViewBinder<T extends MGBoundPhoneSecond> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // findRequiredView throws when the id is absent from the inflated layout, and the quoted
        // text names the field in that error.
        view = finder.findRequiredView(source, R.id.register_et_inputconfirmcode, "field 'etVerifyCode'");
        target.etVerifyCode = finder.castView(view, R.id.register_et_inputconfirmcode, "field 'etVerifyCode'");
        view = finder.findRequiredView(source, R.id.register_tv_getconfirmcode, "field 'btGetVerifyCode' and method 'getVetifycode'");
        target.btGetVerifyCode = finder.castView(view, R.id.register_tv_getconfirmcode, "field 'btGetVerifyCode'");
        // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap starts one code
        // request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.getVetifycode();
            }
        });
        view = finder.findRequiredView(source, R.id.register_et_username, "field 'etPhone'");
        target.etPhone = finder.castView(view, R.id.register_et_username, "field 'etPhone'");
        // The register button is looked up only to attach its click handler and is kept in no
        // field.
        view = finder.findRequiredView(source, R.id.register_btn_register, "method 'onRegister'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRegister();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the three fields are nulled; the click listeners stay attached to the views.
        target.etVerifyCode = null;
        target.btGetVerifyCode = null;
        target.etPhone = null;
    }
}
