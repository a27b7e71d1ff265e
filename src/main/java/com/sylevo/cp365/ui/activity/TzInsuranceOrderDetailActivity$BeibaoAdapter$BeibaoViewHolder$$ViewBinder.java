/*
 * Fills the view fields of one row holder in the order detail's person list from that row's view,
 * and clears them again on unbind. It implements ButterKnife.ViewBinder directly with no parent
 * binder, so only the row fields listed here are handled. Each id is required, so a row layout
 * missing any of them makes binding fail. The holder's constructor starts bind through
 * ButterKnife.bind, passing the row's root view as source.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class TzInsuranceOrderDetailActivity$BeibaoAdapter$BeibaoViewHolder$$ViewBinder<T extends TzInsuranceOrderDetailActivity.BeibaoAdapter.BeibaoViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Source is the row's root view, so lookups search only inside that item. This gives each
     * holder its own set of views even though the ids repeat across rows.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The adapter writes the first six text fields on every bind. The last four text fields
        // and the container are written depending on the order's insure code.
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
        // This is the only field that is not a TextView. The adapter shows or hides this container
        // for each row, so the row layout must declare the id on a LinearLayout.
        view = (View) finder.findRequiredView(source, R.id.insurance_detail_beibaoyunqi_ll, "field 'insuranceDetailBeibaoyunqiLl'");
        target.insuranceDetailBeibaoyunqiLl = (LinearLayout) finder.castView(view, R.id.insurance_detail_beibaoyunqi_ll, "field 'insuranceDetailBeibaoyunqiLl'");
    }

    /**
     * Drops the holder's references to the row's views. Nothing runs before the nulling because
     * this binder has no parent binder.
     */
    @Override
    public void unbind(T target) {
        // Matches bind field for field, so any new row field needs a line both there and here.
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
        target.insuranceDetailBeibaoyunqiLl = null;
    }

}
