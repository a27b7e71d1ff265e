/*
 * Wires the views of the insurance order detail layout into the fields of
 * TzInsuranceOrderDetailActivity and connects two of them to the activity's onClick. bind first
 * lets the parent binder run. It then looks up each id in source through the Finder, casts the
 * view to the field's type and stores it on the target. unbind undoes this by nulling the same
 * fields after the parent's unbind. Every lookup here is a required one, so a missing id makes
 * binding fail instead of leaving a field null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class TzInsuranceOrderDetailActivity$$ViewBinder<T extends TzInsuranceOrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * Receives the target activity and the object to search, and passes the same source to every
     * lookup so all views come from one hierarchy. Because each lookup is required, the first id
     * that is absent or of the wrong type stops binding with an exception. Every field after that
     * point is left unset.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The parent binder runs before any of the subclass lookups below, so fields the base
        // class binds are already set when these are filled.
        super.bind(finder, target, source);
        // One local is reused for every lookup and always holds the view found most recently. The
        // two listener registrations depend on this, because each reads it straight after its own
        // lookup.
        View view;
        // Each pair finds a view by id and then casts it to the declared field type. The quoted
        // text only labels the field in the error raised when the view is missing or of another
        // type.
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_paytip_tv, "field 'insuranceDetailPaytipTv'");
        target.insuranceDetailPaytipTv = (TextView) finder.castView(view, R.id.insurance_detail_paytip_tv, "field 'insuranceDetailPaytipTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_toptip_tv, "field 'insuranceDetailToptipTv'");
        target.insuranceDetailToptipTv = (TextView) finder.castView(view, R.id.insurance_detail_toptip_tv, "field 'insuranceDetailToptipTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_name_tv, "field 'insuranceDetailNameTv'");
        target.insuranceDetailNameTv = (TextView) finder.castView(view, R.id.insurance_detail_name_tv, "field 'insuranceDetailNameTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_order_tv, "field 'insuranceDetailOrderTv'");
        target.insuranceDetailOrderTv = (TextView) finder.castView(view, R.id.insurance_detail_order_tv, "field 'insuranceDetailOrderTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_time_tv, "field 'insuranceDetailTimeTv'");
        target.insuranceDetailTimeTv = (TextView) finder.castView(view, R.id.insurance_detail_time_tv, "field 'insuranceDetailTimeTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_state_tv, "field 'insuranceDetailStateTv'");
        target.insuranceDetailStateTv = (TextView) finder.castView(view, R.id.insurance_detail_state_tv, "field 'insuranceDetailStateTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_baodan_tv, "field 'insuranceDetailBaodanTv'");
        target.insuranceDetailBaodanTv = (TextView) finder.castView(view, R.id.insurance_detail_baodan_tv, "field 'insuranceDetailBaodanTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_baoe_tv, "field 'insuranceDetailBaoeTv'");
        target.insuranceDetailBaoeTv = (TextView) finder.castView(view, R.id.insurance_detail_baoe_tv, "field 'insuranceDetailBaoeTv'");
        // The description names both the field and onClick because this view is also a click
        // source. The view is found once and then used for both the field and the listener.
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_baoelook_tv, "field 'insuranceDetailBaoelookTv' and method 'onClick'");
        target.insuranceDetailBaoelookTv = (TextView) finder.castView(view, R.id.insurance_detail_baoelook_tv, "field 'insuranceDetailBaoelookTv'");
        // The listener goes on the local view, which is the same object just stored in the field.
        // ButterKnife's debouncing listener ignores repeat clicks that arrive before the first one
        // has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click is routed to the activity's single onClick, which tells the two
                // views apart by id. That id must therefore match a case there, or the tap does
                // nothing.
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_baoqi_tv, "field 'insuranceDetailBaoqiTv'");
        target.insuranceDetailBaoqiTv = (TextView) finder.castView(view, R.id.insurance_detail_baoqi_tv, "field 'insuranceDetailBaoqiTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_dengdai_tv, "field 'insuranceDetailDengdaiTv'");
        target.insuranceDetailDengdaiTv = (TextView) finder.castView(view, R.id.insurance_detail_dengdai_tv, "field 'insuranceDetailDengdaiTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_youyu_tv, "field 'insuranceDetailYouyuTv'");
        target.insuranceDetailYouyuTv = (TextView) finder.castView(view, R.id.insurance_detail_youyu_tv, "field 'insuranceDetailYouyuTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_starttime_tv, "field 'insuranceDetailStarttimeTv'");
        target.insuranceDetailStarttimeTv = (TextView) finder.castView(view, R.id.insurance_detail_starttime_tv, "field 'insuranceDetailStarttimeTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_endtime_tv, "field 'insuranceDetailEndtimeTv'");
        target.insuranceDetailEndtimeTv = (TextView) finder.castView(view, R.id.insurance_detail_endtime_tv, "field 'insuranceDetailEndtimeTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_needpay_tv, "field 'insuranceDetailNeedpayTv'");
        target.insuranceDetailNeedpayTv = (TextView) finder.castView(view, R.id.insurance_detail_needpay_tv, "field 'insuranceDetailNeedpayTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_dealpay_tv, "field 'insuranceDetailDealpayTv'");
        target.insuranceDetailDealpayTv = (TextView) finder.castView(view, R.id.insurance_detail_dealpay_tv, "field 'insuranceDetailDealpayTv'");
        // The activity fills these fields from the one person it picks out of the order's person
        // list. Here the ids only need to exist in the activity layout.
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_toubaoperson_tv, "field 'insuranceDetailToubaopersonTv'");
        target.insuranceDetailToubaopersonTv = (TextView) finder.castView(view, R.id.insurance_detail_toubaoperson_tv, "field 'insuranceDetailToubaopersonTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_toubaosex_tv, "field 'insuranceDetailToubaosexTv'");
        target.insuranceDetailToubaosexTv = (TextView) finder.castView(view, R.id.insurance_detail_toubaosex_tv, "field 'insuranceDetailToubaosexTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_toubaocardtype_tv, "field 'insuranceDetailToubaocardtypeTv'");
        target.insuranceDetailToubaocardtypeTv = (TextView) finder.castView(view, R.id.insurance_detail_toubaocardtype_tv, "field 'insuranceDetailToubaocardtypeTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_toubaocardno_tv, "field 'insuranceDetailToubaocardnoTv'");
        target.insuranceDetailToubaocardnoTv = (TextView) finder.castView(view, R.id.insurance_detail_toubaocardno_tv, "field 'insuranceDetailToubaocardnoTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_toubaobirthday_tv, "field 'insuranceDetailToubaobirthdayTv'");
        target.insuranceDetailToubaobirthdayTv = (TextView) finder.castView(view, R.id.insurance_detail_toubaobirthday_tv, "field 'insuranceDetailToubaobirthdayTv'");
        // The adapter's row binder looks up these same ids inside each list item. Here they are
        // resolved in the activity's own hierarchy, so binding fails if the activity layout lacks
        // them, whatever the rows contain.
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_beibaoperson_tv, "field 'insuranceDetailBeibaopersonTv'");
        target.insuranceDetailBeibaopersonTv = (TextView) finder.castView(view, R.id.insurance_detail_beibaoperson_tv, "field 'insuranceDetailBeibaopersonTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_beibaosex_tv, "field 'insuranceDetailBeibaosexTv'");
        target.insuranceDetailBeibaosexTv = (TextView) finder.castView(view, R.id.insurance_detail_beibaosex_tv, "field 'insuranceDetailBeibaosexTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_beibaocardtype_tv, "field 'insuranceDetailBeibaocardtypeTv'");
        target.insuranceDetailBeibaocardtypeTv = (TextView) finder.castView(view, R.id.insurance_detail_beibaocardtype_tv, "field 'insuranceDetailBeibaocardtypeTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_beibaocardno_tv, "field 'insuranceDetailBeibaocardnoTv'");
        target.insuranceDetailBeibaocardnoTv = (TextView) finder.castView(view, R.id.insurance_detail_beibaocardno_tv, "field 'insuranceDetailBeibaocardnoTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_beibaobirthday_tv, "field 'insuranceDetailBeibaobirthdayTv'");
        target.insuranceDetailBeibaobirthdayTv = (TextView) finder.castView(view, R.id.insurance_detail_beibaobirthday_tv, "field 'insuranceDetailBeibaobirthdayTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_beibaorlship_tv, "field 'insuranceDetailBeibaorlshipTv'");
        target.insuranceDetailBeibaorlshipTv = (TextView) finder.castView(view, R.id.insurance_detail_beibaorlship_tv, "field 'insuranceDetailBeibaorlshipTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_beibaoshebao_tv, "field 'insuranceDetailBeibaoshebaoTv'");
        target.insuranceDetailBeibaoshebaoTv = (TextView) finder.castView(view, R.id.insurance_detail_beibaoshebao_tv, "field 'insuranceDetailBeibaoshebaoTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_beibaohealth_tv, "field 'insuranceDetailBeibaohealthTv'");
        target.insuranceDetailBeibaohealthTv = (TextView) finder.castView(view, R.id.insurance_detail_beibaohealth_tv, "field 'insuranceDetailBeibaohealthTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_beibaowork_tv, "field 'insuranceDetailBeibaoworkTv'");
        target.insuranceDetailBeibaoworkTv = (TextView) finder.castView(view, R.id.insurance_detail_beibaowork_tv, "field 'insuranceDetailBeibaoworkTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_beibaoyunqi_tv, "field 'insuranceDetailBeibaoyunqiTv'");
        target.insuranceDetailBeibaoyunqiTv = (TextView) finder.castView(view, R.id.insurance_detail_beibaoyunqi_tv, "field 'insuranceDetailBeibaoyunqiTv'");
        // This container is cast to LinearLayout, so the layout must declare the id on a
        // LinearLayout or a subclass of it, or castView fails.
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_beibao_ll, "field 'insuranceDetailBeibaoLl'");
        target.insuranceDetailBeibaoLl = (LinearLayout) finder.castView(view, R.id.insurance_detail_beibao_ll, "field 'insuranceDetailBeibaoLl'");
        // The activity configures this RecyclerView in initView, so binding must already have
        // completed before that call runs.
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_recyclerview, "field 'insuranceDetailRecyclerview'");
        target.insuranceDetailRecyclerview = (RecyclerView) finder.castView(view, R.id.insurance_detail_recyclerview, "field 'insuranceDetailRecyclerview'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_toubaophone_tv, "field 'insuranceDetailToubaophoneTv'");
        target.insuranceDetailToubaophoneTv = (TextView) finder.castView(view, R.id.insurance_detail_toubaophone_tv, "field 'insuranceDetailToubaophoneTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_toubaoemail_tv, "field 'insuranceDetailToubaoemailTv'");
        target.insuranceDetailToubaoemailTv = (TextView) finder.castView(view, R.id.insurance_detail_toubaoemail_tv, "field 'insuranceDetailToubaoemailTv'");
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_toubaoshouyi_tv, "field 'insuranceDetailToubaoshouyiTv'");
        target.insuranceDetailToubaoshouyiTv = (TextView) finder.castView(view, R.id.insurance_detail_toubaoshouyi_tv, "field 'insuranceDetailToubaoshouyiTv'");
        // This is the second click source, again described as both a field and onClick.
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_bottom_btn, "field 'insuranceDetailBottomBtn' and method 'onClick'");
        target.insuranceDetailBottomBtn = (Button) finder.castView(view, R.id.insurance_detail_bottom_btn, "field 'insuranceDetailBottomBtn'");
        // This uses the same debounced routing as the earlier link. Here the activity's onClick
        // starts the pay screen, so repeat taps that land before the first is handled do not each
        // launch it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the last lookup: the container holding the button, whose visibility the activity
        // switches by order status.
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_bottom_ll, "field 'insuranceDetailBottomLl'");
        target.insuranceDetailBottomLl = (LinearLayout) finder.castView(view, R.id.insurance_detail_bottom_ll, "field 'insuranceDetailBottomLl'");
    }

    /**
     * Clears every field that bind assigned, so the activity stops referencing these views after
     * unbinding. The listeners set in bind stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        // The parent's fields are released before this class's own fields.
        super.unbind(target);
        target.insuranceDetailPaytipTv = null;
        target.insuranceDetailToptipTv = null;
        target.insuranceDetailNameTv = null;
        target.insuranceDetailOrderTv = null;
        target.insuranceDetailTimeTv = null;
        target.insuranceDetailStateTv = null;
        target.insuranceDetailBaodanTv = null;
        target.insuranceDetailBaoeTv = null;
        target.insuranceDetailBaoelookTv = null;
        target.insuranceDetailBaoqiTv = null;
        target.insuranceDetailDengdaiTv = null;
        target.insuranceDetailYouyuTv = null;
        target.insuranceDetailStarttimeTv = null;
        target.insuranceDetailEndtimeTv = null;
        target.insuranceDetailNeedpayTv = null;
        target.insuranceDetailDealpayTv = null;
        target.insuranceDetailToubaopersonTv = null;
        target.insuranceDetailToubaosexTv = null;
        target.insuranceDetailToubaocardtypeTv = null;
        target.insuranceDetailToubaocardnoTv = null;
        target.insuranceDetailToubaobirthdayTv = null;
        target.insuranceDetailBeibaopersonTv = null;
        target.insuranceDetailBeibaosexTv = null;
        target.insuranceDetailBeibaocardtypeTv = null;
        target.insuranceDetailBeibaocardnoTv = null;
        target.insuranceDetailBeibaobirthdayTv = null;
        target.insuranceDetailBeibaorlshipTv = null;
        target.insuranceDetailBeibaoshebaoTv = null;
        target.insuranceDetailBeibaohealthTv = null;
        target.insuranceDetailBeibaoworkTv = null;
        target.insuranceDetailBeibaoyunqiTv = null;
        target.insuranceDetailBeibaoLl = null;
        // Any field added to bind needs a matching null here, otherwise the activity keeps that
        // view after unbinding.
        target.insuranceDetailRecyclerview = null;
        target.insuranceDetailToubaophoneTv = null;
        target.insuranceDetailToubaoemailTv = null;
        target.insuranceDetailToubaoshouyiTv = null;
        target.insuranceDetailBottomBtn = null;
        target.insuranceDetailBottomLl = null;
    }

}
