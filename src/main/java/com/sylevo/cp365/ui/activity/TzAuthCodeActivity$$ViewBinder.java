/*
 * Binds TzAuthCodeActivity's views directly; there is no parent binder because the activity
 * extends plain Activity. Each required view is looked up and cast into its field. The refresh
 * image and the cancel and OK buttons all send debounced clicks to the single onClick, which tells
 * them apart by view id. The four digit boxes are collected into one array in display order, so
 * index i shows character i of the typed text. unbind nulls every field assigned here.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzAuthCodeActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.TzAuthCodeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // findRequiredView fails when the id is absent, so the inflated layout must contain every
        // id used in this method.
        view = finder.findRequiredView(source, R.id.tz_authcode_tv_top, "field 'tzAuthcodeTvTop'");
        target.tzAuthcodeTvTop = finder.castView(view, R.id.tz_authcode_tv_top, "field 'tzAuthcodeTvTop'");
        view = finder.findRequiredView(source, R.id.tz_authcode_tv_mid, "field 'tzAuthcodeTvMid'");
        target.tzAuthcodeTvMid = finder.castView(view, R.id.tz_authcode_tv_mid, "field 'tzAuthcodeTvMid'");
        view = finder.findRequiredView(source, R.id.validation_code, "field 'validationCode'");
        target.validationCode = finder.castView(view, R.id.validation_code, "field 'validationCode'");
        view = finder.findRequiredView(source, R.id.validation_refresh, "field 'validationRefresh' and method 'onClick'");
        target.validationRefresh = finder.castView(view, R.id.validation_refresh, "field 'validationRefresh'");
        // The debouncing listener drops a repeat click that comes in right after one already
        // handled, so a quick double tap on a button is handled once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.validation_code_ll, "field 'validationCodeLl'");
        target.validationCodeLl = finder.castView(view, R.id.validation_code_ll, "field 'validationCodeLl'");
        view = finder.findRequiredView(source, R.id.validation_code_et, "field 'validationCodeEt'");
        target.validationCodeEt = finder.castView(view, R.id.validation_code_et, "field 'validationCodeEt'");
        view = finder.findRequiredView(source, R.id.validation_code_errortv, "field 'validationCodeErrorTv'");
        target.validationCodeErrorTv = finder.castView(view, R.id.validation_code_errortv, "field 'validationCodeErrorTv'");
        view = finder.findRequiredView(source, R.id.validation_code_bottomcancletv, "field 'validationCodeBottomcancletv' and method 'onClick'");
        target.validationCodeBottomcancletv = finder.castView(view, R.id.validation_code_bottomcancletv, "field 'validationCodeBottomcancletv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.validation_code_bottomoktv, "field 'validationCodeBottomoktv' and method 'onClick'");
        target.validationCodeBottomoktv = finder.castView(view, R.id.validation_code_bottomoktv, "field 'validationCodeBottomoktv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The order one, two, three, four must match afterTextChanged, which indexes the array
        // from 0 to MAX-1; it must therefore hold exactly MAX (4) views.
        target.validationCodetv = ButterKnife.Finder.arrayOf((TextView) finder.findRequiredView(source, R.id.validation_code_onetv, "field 'validationCodetv'"), (TextView) finder.findRequiredView(source, R.id.validation_code_twotv, "field 'validationCodetv'"), (TextView) finder.findRequiredView(source, R.id.validation_code_threetv, "field 'validationCodetv'"), (TextView) finder.findRequiredView(source, R.id.validation_code_fourtv, "field 'validationCodetv'"));
    }

    /**
     * Only the field references are cleared; the listeners set in bind stay on the views.
     */
    @Override
    public void unbind(T target) {
        target.tzAuthcodeTvTop = null;
        target.tzAuthcodeTvMid = null;
        target.validationCode = null;
        target.validationRefresh = null;
        target.validationCodeLl = null;
        target.validationCodeEt = null;
        target.validationCodeErrorTv = null;
        target.validationCodeBottomcancletv = null;
        target.validationCodeBottomoktv = null;
        target.validationCodetv = null;
    }
}
