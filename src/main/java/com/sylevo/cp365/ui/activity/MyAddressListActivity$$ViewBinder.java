/*
 * Binds the views and click handlers of MyAddressListActivity on top of the base binder, and
 * clears them again in unbind. Each view is looked up as required, so a layout missing one of
 * these ids fails at bind time with the quoted field name in the message. Two views also get click
 * listeners that forward to the activity's handler methods, so those fields and methods cannot be
 * private.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MyAddressListActivity$$ViewBinder<T extends MyAddressListActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the fields declared on the parent activity are filled
        // before the ones declared here.
        super.bind(finder, target, source);
        target.includeRecyclerview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'"), R.id.include_recyclerview, "field 'includeRecyclerview'");
        target.titleRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.choosetitle_rl, "field 'titleRl'"), R.id.choosetitle_rl, "field 'titleRl'");
        // The view is fetched once and used for both the field and the click listener; the
        // description names both so a lookup failure says which binding needed it.
        View view = (View) finder.findRequiredView(source, R.id.insertaddress_btn, "field 'insertBtn' and method 'clickInsertAddBtn'");
        target.insertBtn = (Button) finder.castView(view, R.id.insertaddress_btn, "field 'insertBtn'");
        // ButterKnife's debouncing listener filters out rapid repeat clicks, so a quick double tap
        // starts the add screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickInsertAddBtn();
            }
        });
        target.FLNoneData = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_none_data, "field 'FLNoneData'"), R.id.fl_none_data, "field 'FLNoneData'");
        target.null_image = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.null_image, "field 'null_image'"), R.id.null_image, "field 'null_image'");
        target.null_description = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.null_description, "field 'null_description'"), R.id.null_description, "field 'null_description'");
        // The same local is reused for the second view that needs both a field and a click
        // handler.
        view = (View) finder.findRequiredView(source, R.id.add_address_btn, "field 'add_address_btn' and method 'addAddressBtn'");
        target.add_address_btn = (TextView) finder.castView(view, R.id.add_address_btn, "field 'add_address_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.addAddressBtn();
            }
        });
        target.ll_patient_info_tips = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_patient_info_tips, "field 'll_patient_info_tips'"), R.id.ll_patient_info_tips, "field 'll_patient_info_tips'");
        target.patient_info_tips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.patient_info_tips, "field 'patient_info_tips'"), R.id.patient_info_tips, "field 'patient_info_tips'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind so the activity keeps no references to views after
        // unbinding; the base call clears the inherited fields. The click listeners stay attached
        // to their views.
        super.unbind(target);
        target.includeRecyclerview = null;
        target.titleRl = null;
        target.insertBtn = null;
        target.FLNoneData = null;
        target.null_image = null;
        target.null_description = null;
        target.add_address_btn = null;
        target.ll_patient_info_tips = null;
        target.patient_info_tips = null;
    }
}
