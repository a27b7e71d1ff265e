/*
 * Wires the order form's views to CommunitySubmitOrderActivity. bind looks up each required view
 * by id, casts it and stores it in the matching package-private field of the activity. It also
 * routes the back button and the payment button to one onViewClicked(View) handler, which tells
 * them apart by id. super.bind and super.unbind run first so the base binder's views are handled
 * too, and unbind clears the same six fields that bind filled.
 */
package com.sylevo.cp365.ui.activity.community;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.donkingliang.labels.LabelsView;
import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

public class CommunitySubmitOrderActivity$$ViewBinder<T extends CommunitySubmitOrderActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws, naming the field, when the id is missing from the layout, and
        // castView throws the same way when the view has another type, so a layout change fails at
        // bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'");
        target.tvOrderName = (TextView) finder.castView(view, R.id.tv_order_name, "field 'tvOrderName'");
        view = finder.findRequiredView(source, R.id.labels, "field 'labels'");
        target.labels = (LabelsView) finder.castView(view, R.id.labels, "field 'labels'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = finder.findRequiredView(source, R.id.img_order, "field 'imgOrder'");
        target.imgOrder = (ImageView) finder.castView(view, R.id.img_order, "field 'imgOrder'");
        view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
        target.etName = (EditText) finder.castView(view, R.id.et_name, "field 'etName'");
        view = finder.findRequiredView(source, R.id.et_phone_num, "field 'etPhoneNum'");
        target.etPhoneNum = (EditText) finder.castView(view, R.id.et_phone_num, "field 'etPhoneNum'");
        view = finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
        // Both buttons share one handler, so the View passed on is what lets onViewClicked decide
        // between closing and submitting.
        view = finder.findRequiredView(source, R.id.tv_payment, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tvOrderName = null;
        target.labels = null;
        target.tvPrice = null;
        target.imgOrder = null;
        target.etName = null;
        target.etPhoneNum = null;
    }
}
