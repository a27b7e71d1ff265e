/*
 * Binds the views of an insurance information form to fields of the activity and routes their
 * clicks to one handler, then clears those fields again on unbind. bind first lets the parent
 * binder do its work, then looks up each view by resource id through the finder, casts it to the
 * field's widget type and stores it on target. Views that take clicks get a debouncing listener
 * that forwards to target.onClick. unbind runs the parent's unbind and then sets to null each
 * field that bind assigned, so the two methods must cover the same set of fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type parameter is bounded by TzInsuranceWriteInfoActivity, so the same binder also serves
 * subclasses of that activity. Extending the base activity's binder lets fields declared higher in
 * the hierarchy be bound by the parent before this class adds its own.
 */
public class TzInsuranceWriteInfoActivity$$ViewBinder<T extends TzInsuranceWriteInfoActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * source is the root that the finder searches for each id, and target is the object whose
     * fields are written. Each lookup here is required: ButterKnife's findRequiredView throws when
     * the id is not found under source, so a layout lacking any of these ids fails at bind time
     * rather than later with a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent runs first, so base-class fields and listeners are in place before any of the
        // views below are looked up.
        super.bind(finder, target, source);

        // This is a scratch reference reused for each view that needs both a field and a click
        // listener, so the same looked-up instance gets the cast and the listener.
        View view;
        // This is the pattern for a field-only binding: find the view, then castView checks it
        // against the declared type and throws if the widget class does not match. The quoted
        // description appears only in the error message for a missing view or a wrong type.
        target.topRecyView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_top_recyclerview, "field 'topRecyView'"), R.id.insurance_top_recyclerview, "field 'topRecyView'");
        target.insuranceMuyinTopTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_muyin_top_tv, "field 'insuranceMuyinTopTv'"), R.id.insurance_muyin_top_tv, "field 'insuranceMuyinTopTv'");
        target.insuranceTopNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_top_name_tv, "field 'insuranceTopNameTv'"), R.id.insurance_top_name_tv, "field 'insuranceTopNameTv'");
        target.insuranceTopDescTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_top_desc_tv, "field 'insuranceTopDescTv'"), R.id.insurance_top_desc_tv, "field 'insuranceTopDescTv'");
        target.insuranceTopBaoeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_top_baoe_tv, "field 'insuranceTopBaoeTv'"), R.id.insurance_top_baoe_tv, "field 'insuranceTopBaoeTv'");
        target.insuranceTopBaoeImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_top_baoe_img, "field 'insuranceTopBaoeImg'"), R.id.insurance_top_baoe_img, "field 'insuranceTopBaoeImg'");
        target.insuranceTopBaoqiTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_top_baoqi_tv, "field 'insuranceTopBaoqiTv'"), R.id.insurance_top_baoqi_tv, "field 'insuranceTopBaoqiTv'");
        target.insuranceTopShouyirenTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_top_shouyiren_tv, "field 'insuranceTopShouyirenTv'"), R.id.insurance_top_shouyiren_tv, "field 'insuranceTopShouyirenTv'");
        target.insuranceTopContentLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.insurance_top_content_ll, "field 'insuranceTopContentLl'"), R.id.insurance_top_content_ll, "field 'insuranceTopContentLl'");
        target.insuranceTopTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_top_time_tv, "field 'insuranceTopTimeTv'"), R.id.insurance_top_time_tv, "field 'insuranceTopTimeTv'");
        target.insuranceTopTimeImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_top_time_img, "field 'insuranceTopTimeImg'"), R.id.insurance_top_time_img, "field 'insuranceTopTimeImg'");
        // For views with both a field and a click handler, the lookup is done once into view. The
        // description names the field and the method, so a missing id reports both uses.
        view = (View) finder.findRequiredView(source, R.id.insurance_top_time_ll, "field 'insuranceTopTimeLl' and method 'onClick'");
        target.insuranceTopTimeLl = (LinearLayout) finder.castView(view, R.id.insurance_top_time_ll, "field 'insuranceTopTimeLl'");
        // Every listener in this method forwards to the same target.onClick, so that method must
        // tell the views apart, typically by p0.getId(). ButterKnife's debouncing listener drops a
        // further click that arrives before its posted re-enable runs. The flag is shared by all
        // such listeners, so a rapid double tap, even on two different views, reaches onClick only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This text view is bound as a field only. Its clickable parent row, bound next, receives
        // the clicks.
        target.insuranceToubaoNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_toubao_name_tv, "field 'insuranceToubaoNameTv'"), R.id.insurance_toubao_name_tv, "field 'insuranceToubaoNameTv'");
        // This follows the same find, cast and listen sequence as the time row above. Changing the
        // description string changes only the error text, not the behaviour.
        view = (View) finder.findRequiredView(source, R.id.insurance_toubao_name_ll, "field 'insuranceToubaoNameLl' and method 'onClick'");
        target.insuranceToubaoNameLl = (LinearLayout) finder.castView(view, R.id.insurance_toubao_name_ll, "field 'insuranceToubaoNameLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The email, phone and verify inputs are bound without listeners, so reading their content
        // is up to the activity.
        target.insuranceToubaoEmailEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.insurance_toubao_email_et, "field 'insuranceToubaoEmailEt'"), R.id.insurance_toubao_email_et, "field 'insuranceToubaoEmailEt'");
        target.insuranceToubaoPhoneEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.insurance_toubao_phone_et, "field 'insuranceToubaoPhoneEt'"), R.id.insurance_toubao_phone_et, "field 'insuranceToubaoPhoneEt'");
        target.insuranceToubaoVerifyEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.insurance_toubao_verify_et, "field 'insuranceToubaoVerifyEt'"), R.id.insurance_toubao_verify_et, "field 'insuranceToubaoVerifyEt'");
        // The verify text view is itself clickable, unlike the name row where the enclosing layout
        // takes the click.
        view = (View) finder.findRequiredView(source, R.id.insurance_toubao_verify_tv, "field 'insuranceToubaoVerifyTv' and method 'onClick'");
        target.insuranceToubaoVerifyTv = (TextView) finder.castView(view, R.id.insurance_toubao_verify_tv, "field 'insuranceToubaoVerifyTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These count and delete text views get fields but no listener here. Any click handling
        // for them would have to be set elsewhere.
        target.insuranceBeibaoNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_num_tv, "field 'insuranceBeibaoNumTv'"), R.id.insurance_beibao_num_tv, "field 'insuranceBeibaoNumTv'");
        target.insuranceBeibaoDeleteTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_delete_tv, "field 'insuranceBeibaoDeleteTv'"), R.id.insurance_beibao_delete_tv, "field 'insuranceBeibaoDeleteTv'");
        target.insuranceBeibaoPeopleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_people_tv, "field 'insuranceBeibaoPeopleTv'"), R.id.insurance_beibao_people_tv, "field 'insuranceBeibaoPeopleTv'");
        // The people, info, social-insurance, health and work rows that follow each pair a display
        // TextView field with a clickable LinearLayout row. All of these rows share the one
        // onClick.
        view = (View) finder.findRequiredView(source, R.id.insurance_beibao_people_ll, "field 'insuranceBeibaoPeopleLl' and method 'onClick'");
        target.insuranceBeibaoPeopleLl = (LinearLayout) finder.castView(view, R.id.insurance_beibao_people_ll, "field 'insuranceBeibaoPeopleLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This binds the display text for the info row. The row layout bound next receives the
        // clicks.
        target.insuranceBeibaoInfoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_info_tv, "field 'insuranceBeibaoInfoTv'"), R.id.insurance_beibao_info_tv, "field 'insuranceBeibaoInfoTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_beibao_info_ll, "field 'insuranceBeibaoInfoLl' and method 'onClick'");
        target.insuranceBeibaoInfoLl = (LinearLayout) finder.castView(view, R.id.insurance_beibao_info_ll, "field 'insuranceBeibaoInfoLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This row pairs a field-only text view with a clickable layout, like the rows above.
        target.insuranceBeibaoShebaoTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_shebao_tv, "field 'insuranceBeibaoShebaoTv'"), R.id.insurance_beibao_shebao_tv, "field 'insuranceBeibaoShebaoTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_beibao_shebao_ll, "field 'insuranceBeibaoShebaoLl' and method 'onClick'");
        target.insuranceBeibaoShebaoLl = (LinearLayout) finder.castView(view, R.id.insurance_beibao_shebao_ll, "field 'insuranceBeibaoShebaoLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This row pairs a field-only text view with a clickable layout, like the rows above.
        target.insuranceBeibaoHealthTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_health_tv, "field 'insuranceBeibaoHealthTv'"), R.id.insurance_beibao_health_tv, "field 'insuranceBeibaoHealthTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_beibao_health_ll, "field 'insuranceBeibaoHealthLl' and method 'onClick'");
        target.insuranceBeibaoHealthLl = (LinearLayout) finder.castView(view, R.id.insurance_beibao_health_ll, "field 'insuranceBeibaoHealthLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The work row is the last of the paired text and row bindings before the plain field
        // bindings that follow.
        target.insuranceBeibaoWorkTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_work_tv, "field 'insuranceBeibaoWorkTv'"), R.id.insurance_beibao_work_tv, "field 'insuranceBeibaoWorkTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_beibao_work_ll, "field 'insuranceBeibaoWorkLl' and method 'onClick'");
        target.insuranceBeibaoWorkLl = (LinearLayout) finder.castView(view, R.id.insurance_beibao_work_ll, "field 'insuranceBeibaoWorkLl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // From here to the recycler container, each view is bound as a field only. This includes
        // an EditText, its unit label and several LinearLayouts, whose visibility or content the
        // activity can then control.
        target.insuranceBeibaoYunqiEt = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_yunqi_et, "field 'insuranceBeibaoYunqiEt'"), R.id.insurance_beibao_yunqi_et, "field 'insuranceBeibaoYunqiEt'");
        target.insuranceBeibaoYunqiUnitTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_yunqi_unit_tv, "field 'insuranceBeibaoYunqiUnitTv'"), R.id.insurance_beibao_yunqi_unit_tv, "field 'insuranceBeibaoYunqiUnitTv'");
        target.insuranceBeibaoYunqiLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_yunqi_ll, "field 'insuranceBeibaoYunqiLl'"), R.id.insurance_beibao_yunqi_ll, "field 'insuranceBeibaoYunqiLl'");
        target.insuranceBeibaoMoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_money_tv, "field 'insuranceBeibaoMoneyTv'"), R.id.insurance_beibao_money_tv, "field 'insuranceBeibaoMoneyTv'");
        target.insuranceBeibaoMoneyLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_money_ll, "field 'insuranceBeibaoMoneyLl'"), R.id.insurance_beibao_money_ll, "field 'insuranceBeibaoMoneyLl'");
        target.insuranceBeibaoIncludeLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_include_ll, "field 'insuranceBeibaoIncludeLl'"), R.id.insurance_beibao_include_ll, "field 'insuranceBeibaoIncludeLl'");
        // This is a second RecyclerView besides topRecyView. The binder only assigns it, and
        // setting an adapter or layout manager is left to the activity.
        target.insuranceBeibaoRecycleview = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_recycleview, "field 'insuranceBeibaoRecycleview'"), R.id.insurance_beibao_recycleview, "field 'insuranceBeibaoRecycleview'");
        target.insuranceBeibaoRecycleLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_recycle_ll, "field 'insuranceBeibaoRecycleLl'"), R.id.insurance_beibao_recycle_ll, "field 'insuranceBeibaoRecycleLl'");
        // The add text view takes clicks, while its surrounding layout, bound right after, is a
        // field only.
        view = (View) finder.findRequiredView(source, R.id.insurance_beibao_add_tv, "field 'insuranceBeibaoAddTv' and method 'onClick'");
        target.insuranceBeibaoAddTv = (TextView) finder.castView(view, R.id.insurance_beibao_add_tv, "field 'insuranceBeibaoAddTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.insuranceBeibaoAddLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_add_ll, "field 'insuranceBeibaoAddLl'"), R.id.insurance_beibao_add_ll, "field 'insuranceBeibaoAddLl'");
        // The checkbox gets no listener here, so its checked state must be read by the activity,
        // for example when the commit button is handled.
        target.insuranceBottomCk = (CheckBox) finder.castView((View) finder.findRequiredView(source, R.id.insurance_bottom_ck, "field 'insuranceBottomCk'"), R.id.insurance_bottom_ck, "field 'insuranceBottomCk'");
        // The terms text is both a field and a click source, routed to the shared onClick like the
        // rest.
        view = (View) finder.findRequiredView(source, R.id.insurance_bottom_tiaokuan_tv, "field 'insuranceBottomTiaokuanTv' and method 'onClick'");
        target.insuranceBottomTiaokuanTv = (TextView) finder.castView(view, R.id.insurance_bottom_tiaokuan_tv, "field 'insuranceBottomTiaokuanTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.insuranceBottomMoneyTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.insurance_bottom_money_tv, "field 'insuranceBottomMoneyTv'"), R.id.insurance_bottom_money_tv, "field 'insuranceBottomMoneyTv'");
        // The commit button is a Button rather than a TextView. castView fails at bind time if the
        // layout holds another widget type under this id.
        view = (View) finder.findRequiredView(source, R.id.insurance_bottom_commit_btn, "field 'insuranceBottomCommitBtn' and method 'onClick'");
        target.insuranceBottomCommitBtn = (Button) finder.castView(view, R.id.insurance_bottom_commit_btn, "field 'insuranceBottomCommitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This view is bound for its click only, with no field, so the activity cannot reach it
        // through a member. The description mentions only the method, and unbind has nothing to
        // clear for it.
        view = (View) finder.findRequiredView(source, R.id.insurance_top_baoe_ll, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // This is a second listener-only binding, which also reaches target.onClick and so needs
        // its own id case there.
        view = (View) finder.findRequiredView(source, R.id.insurance_bottom_xuzhi_tv, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * The parent's unbind runs first, and then each field assigned in bind is set back to null.
     * Any code that touches these fields after unbind gets null. The click listeners attached in
     * bind are not removed by this method.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        // Each field assigned in bind is cleared here, in the same order. The two listener-only
        // views have no field and so do not appear. A field added to bind without a matching line
        // here would keep its view reachable after unbind.
        target.topRecyView = null;
        target.insuranceMuyinTopTv = null;
        target.insuranceTopNameTv = null;
        target.insuranceTopDescTv = null;
        target.insuranceTopBaoeTv = null;
        target.insuranceTopBaoeImg = null;
        target.insuranceTopBaoqiTv = null;
        target.insuranceTopShouyirenTv = null;
        target.insuranceTopContentLl = null;
        target.insuranceTopTimeTv = null;
        target.insuranceTopTimeImg = null;
        target.insuranceTopTimeLl = null;
        target.insuranceToubaoNameTv = null;
        target.insuranceToubaoNameLl = null;
        target.insuranceToubaoEmailEt = null;
        target.insuranceToubaoPhoneEt = null;
        target.insuranceToubaoVerifyEt = null;
        target.insuranceToubaoVerifyTv = null;
        target.insuranceBeibaoNumTv = null;
        target.insuranceBeibaoDeleteTv = null;
        target.insuranceBeibaoPeopleTv = null;
        target.insuranceBeibaoPeopleLl = null;
        target.insuranceBeibaoInfoTv = null;
        target.insuranceBeibaoInfoLl = null;
        target.insuranceBeibaoShebaoTv = null;
        target.insuranceBeibaoShebaoLl = null;
        target.insuranceBeibaoHealthTv = null;
        target.insuranceBeibaoHealthLl = null;
        target.insuranceBeibaoWorkTv = null;
        target.insuranceBeibaoWorkLl = null;
        target.insuranceBeibaoYunqiEt = null;
        target.insuranceBeibaoYunqiUnitTv = null;
        target.insuranceBeibaoYunqiLl = null;
        target.insuranceBeibaoMoneyTv = null;
        target.insuranceBeibaoMoneyLl = null;
        target.insuranceBeibaoIncludeLl = null;
        // The second recycler view is released here like the first, with only the field reference
        // cleared and no adapter or layout manager touched.
        target.insuranceBeibaoRecycleview = null;
        target.insuranceBeibaoRecycleLl = null;
        target.insuranceBeibaoAddTv = null;
        target.insuranceBeibaoAddLl = null;
        target.insuranceBottomCk = null;
        target.insuranceBottomTiaokuanTv = null;
        target.insuranceBottomMoneyTv = null;
        // The commit button is the last field assigned in bind, so clearing it completes the
        // mirror of the field bindings.
        target.insuranceBottomCommitBtn = null;
    }
}
