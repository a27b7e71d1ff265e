/*
 * Wires the activity's layout views into its fields and its click handling. bind looks up each
 * required view in source by resource id, casts it to the field's type and stores it on the
 * target. For the refresh, cancel and OK views it also attaches a listener that forwards clicks to
 * the target's single onClick. unbind clears the same ten fields, so the activity drops its view
 * references once unbinding runs.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzAuthCodeNewActivity$$ViewBinder<T extends TzAuthCodeNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with the quoted description if the id is absent from source.
        // castView fails with the same text if the view has the wrong type. Either way a layout
        // change surfaces at bind time rather than as a later null.
        target.tzAuthcodeTvTop = finder.castView((View) finder.findRequiredView(source, R.id.tz_authcode_tv_top, "field 'tzAuthcodeTvTop'"), R.id.tz_authcode_tv_top, "field 'tzAuthcodeTvTop'");
        target.tzAuthcodeTvMid = finder.castView((View) finder.findRequiredView(source, R.id.tz_authcode_tv_mid, "field 'tzAuthcodeTvMid'"), R.id.tz_authcode_tv_mid, "field 'tzAuthcodeTvMid'");
        target.validationCode = finder.castView((View) finder.findRequiredView(source, R.id.validation_code, "field 'validationCode'"), R.id.validation_code, "field 'validationCode'");
        View view;
        // One view object serves both the field cast and the listener. Its description names both
        // uses, so a missing view reports the field and onClick together.
        view = (View) finder.findRequiredView(source, R.id.validation_refresh, "field 'validationRefresh' and method 'onClick'");
        target.validationRefresh = finder.castView(view, R.id.validation_refresh, "field 'validationRefresh'");
        // The debouncing listener drops further clicks until it re-enables itself, so a fast
        // double tap reaches onClick once. The clicked view is passed on, letting onClick switch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.validationCodeLl = finder.castView((View) finder.findRequiredView(source, R.id.validation_code_ll, "field 'validationCodeLl'"), R.id.validation_code_ll, "field 'validationCodeLl'");
        target.validationCodeEt = finder.castView((View) finder.findRequiredView(source, R.id.validation_code_et, "field 'validationCodeEt'"), R.id.validation_code_et, "field 'validationCodeEt'");
        target.validationCodeErrorTv = finder.castView((View) finder.findRequiredView(source, R.id.validation_code_errortv, "field 'validationCodeErrorTv'"), R.id.validation_code_errortv, "field 'validationCodeErrorTv'");
        view = (View) finder.findRequiredView(source, R.id.validation_code_bottomcancletv, "field 'validationCodeBottomcancletv' and method 'onClick'");
        target.validationCodeBottomcancletv = finder.castView(view, R.id.validation_code_bottomcancletv, "field 'validationCodeBottomcancletv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.validation_code_bottomoktv, "field 'validationCodeBottomoktv' and method 'onClick'");
        target.validationCodeBottomoktv = finder.castView(view, R.id.validation_code_bottomoktv, "field 'validationCodeBottomoktv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tz_authcode_rl = finder.castView((View) finder.findRequiredView(source, R.id.tz_authcode_rl, "field 'tz_authcode_rl'"), R.id.tz_authcode_rl, "field 'tz_authcode_rl'");
    }

    @Override
    public void unbind(T target) {
        // These lines mirror the fields set in bind, so a field added there needs a matching line
        // here.
        target.tzAuthcodeTvTop = null;
        target.tzAuthcodeTvMid = null;
        target.validationCode = null;
        target.validationRefresh = null;
        target.validationCodeLl = null;
        target.validationCodeEt = null;
        target.validationCodeErrorTv = null;
        target.validationCodeBottomcancletv = null;
        target.validationCodeBottomoktv = null;
        target.tz_authcode_rl = null;
    }
}
