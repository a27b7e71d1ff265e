/*
 * Connects NurseHelpOrderMakeActivity's view fields and click handlers to the inflated layout, and
 * later releases them. bind first lets the base binder attach the shared views. It then resolves
 * each required id from source through the finder, casts it to the field's type and stores it on
 * target. It also attaches debounced listeners that send the rl_commit view to commit and four
 * other views to onClickEvent. unbind runs the base unbind and nulls every field that bind
 * assigned, so the activity's fields are only usable between the two calls.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class NurseHelpOrderMakeActivity$$ViewBinder<T extends NurseHelpOrderMakeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder,final  T target,final  Object source) {
        // The base binder runs first so fields declared on BaseActivity are set before this
        // class's own lookups. findRequiredView fails with the quoted description when the layout
        // lacks an id, so a renamed id shows up here at bind time rather than as a null field
        // later.
        super.bind(finder, target, source);
        target.wheelView1 = finder.castView((View) finder.findRequiredView(source, R.id.wheelView1, "field 'wheelView1'"), R.id.wheelView1, "field 'wheelView1'");
        target.wheelView2 = finder.castView((View) finder.findRequiredView(source, R.id.wheelView2, "field 'wheelView2'"), R.id.wheelView2, "field 'wheelView2'");
        target.wheelView3 = finder.castView((View) finder.findRequiredView(source, R.id.wheelView3, "field 'wheelView3'"), R.id.wheelView3, "field 'wheelView3'");
        target.et_backup = finder.castView((View) finder.findRequiredView(source, R.id.et_backup, "field 'et_backup'"), R.id.et_backup, "field 'et_backup'");
        target.my_address_rl = finder.castView((View) finder.findRequiredView(source, R.id.my_address_rl, "field 'my_address_rl'"), R.id.my_address_rl, "field 'my_address_rl'");
        target.my_address_detail = finder.castView((View) finder.findRequiredView(source, R.id.my_address_detail, "field 'my_address_detail'"), R.id.my_address_detail, "field 'my_address_detail'");
        target.right_address_tv = finder.castView((View) finder.findRequiredView(source, R.id.right_address_tv, "field 'right_address_tv'"), R.id.right_address_tv, "field 'right_address_tv'");
        target.my_patient_rl = finder.castView((View) finder.findRequiredView(source, R.id.my_patient_rl, "field 'my_patient_rl'"), R.id.my_patient_rl, "field 'my_patient_rl'");
        target.my_patient_detail = finder.castView((View) finder.findRequiredView(source, R.id.my_patient_detail, "field 'my_patient_detail'"), R.id.my_patient_detail, "field 'my_patient_detail'");
        target.right_patient_tv = finder.castView((View) finder.findRequiredView(source, R.id.right_patient_tv, "field 'right_patient_tv'"), R.id.right_patient_tv, "field 'right_patient_tv'");
        target.my_time_ll = finder.castView((View) finder.findRequiredView(source, R.id.my_time_ll, "field 'my_time_ll'"), R.id.my_time_ll, "field 'my_time_ll'");
        target.rl_long_service = finder.castView((View) finder.findRequiredView(source, R.id.rl_long_service, "field 'rl_long_service'"), R.id.rl_long_service, "field 'rl_long_service'");
        target.rl_time = finder.castView((View) finder.findRequiredView(source, R.id.rl_time, "field 'rl_time'"), R.id.rl_time, "field 'rl_time'");
        target.tv_time = finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'"), R.id.tv_time, "field 'tv_time'");
        target.tv_longService = finder.castView((View) finder.findRequiredView(source, R.id.tv_longService, "field 'tv_longService'"), R.id.tv_longService, "field 'tv_longService'");
        target.tv_tag_view = finder.castView((View) finder.findRequiredView(source, R.id.tv_tag_view, "field 'tv_tag_view'"), R.id.tv_tag_view, "field 'tv_tag_view'");
        // rl_commit is both a field and a click target, so the found view is kept in a local and
        // used for both the cast and the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_commit, "field 'rl_commit' and method 'commit'");
        target.rl_commit = finder.castView(view, R.id.rl_commit, "field 'rl_commit'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.commit(view);
            }
        });
        target.tv_total_prices = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_prices, "field 'tv_total_prices'"), R.id.tv_total_prices, "field 'tv_total_prices'");
        ((View) finder.findRequiredView(source, R.id.web_top_kefu, "method 'onClickEvent'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.search_iv, "method 'onClickEvent'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.iv_title_back, "method 'onClickEvent'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_modify_tips, "method 'onClickEvent'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickEvent(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only field references are cleared; the click listeners stay attached to the views. The
        // base unbind runs first, so the inherited fields are released as well.
        super.unbind(target);
        target.wheelView1 = null;
        target.wheelView2 = null;
        target.wheelView3 = null;
        target.et_backup = null;
        target.my_address_rl = null;
        target.my_address_detail = null;
        target.right_address_tv = null;
        target.my_patient_rl = null;
        target.my_patient_detail = null;
        target.right_patient_tv = null;
        target.my_time_ll = null;
        target.rl_long_service = null;
        target.rl_time = null;
        target.tv_time = null;
        target.tv_longService = null;
        target.tv_tag_view = null;
        target.rl_commit = null;
        target.tv_total_prices = null;
    }
}
