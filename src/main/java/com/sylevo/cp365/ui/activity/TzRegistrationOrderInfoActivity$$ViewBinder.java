/*
 * Wires the order-detail screen's views to fields of TzRegistrationOrderInfoActivity and routes
 * their clicks to its onClick. bind runs the base binder first. It then looks up each view by
 * resource id in the given source, casts it to the field's type and stores it. Eight of these
 * views also get a debounced listener that forwards to target.onClick, where a switch on the view
 * id picks the action. unbind calls the base unbind and then sets every field it filled back to
 * null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type parameter T keeps the target typed as the activity or a subclass, so bind can assign
 * straight to its fields. The activity declares those fields without private, which lets this
 * class in the same package write them. Extending BaseActivity$$ViewBinder lets the super calls
 * bind and release the base screen's own views.
 */
public class TzRegistrationOrderInfoActivity$$ViewBinder<T extends TzRegistrationOrderInfoActivity>  extends BaseActivity$$ViewBinder<T>{
    /**
     * Every lookup goes through findRequiredView, so a layout without one of these ids makes bind
     * fail with an error carrying the description string, instead of leaving the field null.
     * castView fails the same way when the view found has a different class than the field, for
     * example a TextView in place of the expected Button.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base-class fields are bound before this class's own, and unbind keeps the same order by
        // calling super first as well.
        super.bind(finder, target, source);

        // This single local holds each view that needs both a field and a click listener. It is
        // reused for all eight such views, because the listener has to be set on the view that was
        // just looked up.
        View view ;
        // The description names both the field and onClick because this view serves both roles.
        // The text only appears in the error raised when the id is missing or the cast fails.
        view = (View) finder.findRequiredView(source, R.id.tz_pzorderinfo_kefu_img, "field 'tzPzorderinfoKefuImg' and method 'onClick'");
        target.tzPzorderinfoKefuImg = (ImageView) finder.castView(view, R.id.tz_pzorderinfo_kefu_img, "field 'tzPzorderinfoKefuImg'");
        // DebouncingOnClickListener drops a click that arrives before the reset posted by the last
        // accepted click has run, so a fast double tap starts the action once. doClick passes the
        // tapped view on, so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The views bound without a listener are only filled with text or shown and hidden by the
        // activity. The nested call looks the view up and casts it in one expression.
        target.tzPzorderinfoConfirmTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_confirm_time_tv, "field 'tzPzorderinfoConfirmTimeTv'"), R.id.tz_pzorderinfo_confirm_time_tv, "field 'tzPzorderinfoConfirmTimeTv'");
        target.tzPzorderinfoConfirmTimeLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_confirm_time_ll, "field 'tzPzorderinfoConfirmTimeLl'"), R.id.tz_pzorderinfo_confirm_time_ll, "field 'tzPzorderinfoConfirmTimeLl'");
        target.tzPzorderinfoTopImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_top_img, "field 'tzPzorderinfoTopImg'"), R.id.tz_pzorderinfo_top_img, "field 'tzPzorderinfoTopImg'");
        target.tzPzorderinfoTipImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_tip_img, "field 'tzPzorderinfoTipImg'"), R.id.tz_pzorderinfo_tip_img, "field 'tzPzorderinfoTipImg'");
        target.tzPzorderinfoTipTitleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_tip_title_tv, "field 'tzPzorderinfoTipTitleTv'"), R.id.tz_pzorderinfo_tip_title_tv, "field 'tzPzorderinfoTipTitleTv'");
        target.tzPzorderinfoTipContentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_tip_content_tv, "field 'tzPzorderinfoTipContentTv'"), R.id.tz_pzorderinfo_tip_content_tv, "field 'tzPzorderinfoTipContentTv'");
        target.tzPzorderinfoTipLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_tip_ll, "field 'tzPzorderinfoTipLl'"), R.id.tz_pzorderinfo_tip_ll, "field 'tzPzorderinfoTipLl'");
        target.tzPzorderinfoTipLiuchengTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_tip_liucheng_tv, "field 'tzPzorderinfoTipLiuchengTv'"), R.id.tz_pzorderinfo_tip_liucheng_tv, "field 'tzPzorderinfoTipLiuchengTv'");
        target.tzPzorderinfoTipLiuchengLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_tip_liucheng_ll, "field 'tzPzorderinfoTipLiuchengLl'"), R.id.tz_pzorderinfo_tip_liucheng_ll, "field 'tzPzorderinfoTipLiuchengLl'");
        target.tzPzorderinfoDoctorinfoNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_doctorinfo_name_tv, "field 'tzPzorderinfoDoctorinfoNameTv'"), R.id.tz_pzorderinfo_doctorinfo_name_tv, "field 'tzPzorderinfoDoctorinfoNameTv'");
        target.tzPzorderinfoDoctorinfoPhoneTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_doctorinfo_phone_tv, "field 'tzPzorderinfoDoctorinfoPhoneTv'"), R.id.tz_pzorderinfo_doctorinfo_phone_tv, "field 'tzPzorderinfoDoctorinfoPhoneTv'");
        // This text view is only read by the activity; the frame bound next, which wraps the
        // private-message entry, is the part that takes clicks.
        target.orderDetailSixinNumTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.order_detail_sixin_num_tv, "field 'orderDetailSixinNumTv'"), R.id.order_detail_sixin_num_tv, "field 'orderDetailSixinNumTv'");

        // The private-message frame is clickable. The activity's handler for it stores a Nurse
        // record and opens a chat with the server user from the last order load.
        view = (View) finder.findRequiredView(source, R.id.order_detail_sixin_fl, "field 'orderDetailSixinFl' and method 'onClick'");
        target.orderDetailSixinFl = (FrameLayout) finder.castView(view, R.id.order_detail_sixin_fl, "field 'orderDetailSixinFl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tzPzorderinfoSixinLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_sixin_ll, "field 'tzPzorderinfoSixinLl'"), R.id.tz_pzorderinfo_sixin_ll, "field 'tzPzorderinfoSixinLl'");
        // The call icon is both a field and a click target. The activity shows it only when the
        // order's communication flag is "1"; while it is GONE it gets no clicks, although its
        // listener stays set.
        view = (View) finder.findRequiredView(source, R.id.tz_pzorderinfo_dails_img, "field 'tzPzorderinfoDailsImg' and method 'onClick'");
        target.tzPzorderinfoDailsImg = (ImageView) finder.castView(view, R.id.tz_pzorderinfo_dails_img, "field 'tzPzorderinfoDailsImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tzPzorderinfoDoctorinfoRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_doctorinfo_rl, "field 'tzPzorderinfoDoctorinfoRl'"), R.id.tz_pzorderinfo_doctorinfo_rl, "field 'tzPzorderinfoDoctorinfoRl'");
        // A plain View needs no castView step, since findRequiredView already returns that type.
        // The same holds for tzPzorderinfoOldtimeView further down.
        target.tzPzorderinfoDoctorinfoView = (View) finder.findRequiredView(source, R.id.tz_pzorderinfo_doctorinfo_view, "field 'tzPzorderinfoDoctorinfoView'");

        target.tzPzorderinfoServiceNameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_service_name_tv, "field 'tzPzorderinfoServiceNameTv'"), R.id.tz_pzorderinfo_service_name_tv, "field 'tzPzorderinfoServiceNameTv'");
        target.tzPzorderinfoOrderstatusTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_orderstatus_tv, "field 'tzPzorderinfoOrderstatusTv'"), R.id.tz_pzorderinfo_orderstatus_tv, "field 'tzPzorderinfoOrderstatusTv'");
        target.tzPzorderinfoHospitalnameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_hospitalname_tv, "field 'tzPzorderinfoHospitalnameTv'"), R.id.tz_pzorderinfo_hospitalname_tv, "field 'tzPzorderinfoHospitalnameTv'");
        target.tzPzorderinfoDepartmentTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_department_tv, "field 'tzPzorderinfoDepartmentTv'"), R.id.tz_pzorderinfo_department_tv, "field 'tzPzorderinfoDepartmentTv'");
        target.tzPzorderinfoDoctornameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_doctorname_tv, "field 'tzPzorderinfoDoctornameTv'"), R.id.tz_pzorderinfo_doctorname_tv, "field 'tzPzorderinfoDoctornameTv'");
        target.tzPzorderinfoDoctornameLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_doctorname_ll, "field 'tzPzorderinfoDoctornameLl'"), R.id.tz_pzorderinfo_doctorname_ll, "field 'tzPzorderinfoDoctornameLl'");
        target.tzPzorderinfoDiseasenameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_diseasename_tv, "field 'tzPzorderinfoDiseasenameTv'"), R.id.tz_pzorderinfo_diseasename_tv, "field 'tzPzorderinfoDiseasenameTv'");
        target.tzPzorderinfoDiseasenameLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_diseasename_ll, "field 'tzPzorderinfoDiseasenameLl'"), R.id.tz_pzorderinfo_diseasename_ll, "field 'tzPzorderinfoDiseasenameLl'");
        target.tzPzorderinfoOldtimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_oldtime_tv, "field 'tzPzorderinfoOldtimeTv'"), R.id.tz_pzorderinfo_oldtime_tv, "field 'tzPzorderinfoOldtimeTv'");
        target.tzPzorderinfoOldtimeView = (View) finder.findRequiredView(source, R.id.tz_pzorderinfo_oldtime_view, "field 'tzPzorderinfoOldtimeView'");
        target.tzPzorderinfoNewtimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_newtime_tv, "field 'tzPzorderinfoNewtimeTv'"), R.id.tz_pzorderinfo_newtime_tv, "field 'tzPzorderinfoNewtimeTv'");
        // This text view is clickable; in the activity its click opens the service-date
        // explanation dialog. The activity shows it only when both new service times are present.
        view = (View) finder.findRequiredView(source, R.id.tz_pzorderinfo_timeclick_tv, "field 'tzPzorderinfoTimeclickTv' and method 'onClick'");
        target.tzPzorderinfoTimeclickTv = (TextView) finder.castView(view, R.id.tz_pzorderinfo_timeclick_tv, "field 'tzPzorderinfoTimeclickTv'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tzPzorderinfoPatientnameTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_patientname_tv, "field 'tzPzorderinfoPatientnameTv'"), R.id.tz_pzorderinfo_patientname_tv, "field 'tzPzorderinfoPatientnameTv'");
        target.tzPzorderinfoPatientphoneTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_patientphone_tv, "field 'tzPzorderinfoPatientphoneTv'"), R.id.tz_pzorderinfo_patientphone_tv, "field 'tzPzorderinfoPatientphoneTv'");
        target.tzPzorderinfoPatientidcardTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_patientidcard_tv, "field 'tzPzorderinfoPatientidcardTv'"), R.id.tz_pzorderinfo_patientidcard_tv, "field 'tzPzorderinfoPatientidcardTv'");
        target.tzPzorderinfoRemarkTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_remark_tv, "field 'tzPzorderinfoRemarkTv'"), R.id.tz_pzorderinfo_remark_tv, "field 'tzPzorderinfoRemarkTv'");
        target.tzPzorderinfoTimeTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_time_tv, "field 'tzPzorderinfoTimeTv'"), R.id.tz_pzorderinfo_time_tv, "field 'tzPzorderinfoTimeTv'");
        target.tzPzorderinfoOrderidTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_orderid_tv, "field 'tzPzorderinfoOrderidTv'"), R.id.tz_pzorderinfo_orderid_tv, "field 'tzPzorderinfoOrderidTv'");
        target.tzPzorderinfoTimeorderRl = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_timeorder_rl, "field 'tzPzorderinfoTimeorderRl'"), R.id.tz_pzorderinfo_timeorder_rl, "field 'tzPzorderinfoTimeorderRl'");
        // The three bottom buttons share one onClick. For the left and right buttons, the activity
        // decides what to do by the id and also by the label text it set during the last load.
        view = (View) finder.findRequiredView(source, R.id.tz_pzorderinfo_left_btn, "field 'tzPzorderinfoLeftBtn' and method 'onClick'");
        target.tzPzorderinfoLeftBtn = (Button) finder.castView(view, R.id.tz_pzorderinfo_left_btn, "field 'tzPzorderinfoLeftBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // In the activity the middle button opens the voucher picture, and it is made visible only
        // when the order has a picture URL.
        view = (View) finder.findRequiredView(source, R.id.tz_pzorderinfo_mid_btn, "field 'tzPzorderinfoMidBtn' and method 'onClick'");
        target.tzPzorderinfoMidBtn = (Button) finder.castView(view, R.id.tz_pzorderinfo_mid_btn, "field 'tzPzorderinfoMidBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tz_pzorderinfo_right_btn, "field 'tzPzorderinfoRightBtn' and method 'onClick'");
        target.tzPzorderinfoRightBtn = (Button) finder.castView(view, R.id.tz_pzorderinfo_right_btn, "field 'tzPzorderinfoRightBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The activity hides and shows this bottom container as a whole, together with the three
        // buttons inside it.
        target.tzPzorderinfoBottomLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.tz_pzorderinfo_bottom_ll, "field 'tzPzorderinfoBottomLl'"), R.id.tz_pzorderinfo_bottom_ll, "field 'tzPzorderinfoBottomLl'");

        // Here the id is reward while the field is mRewardImg, so this pair does not follow the
        // naming pattern of the others. onClick matches on R.id.reward.
        view = (View) finder.findRequiredView(source, R.id.reward, "field 'mRewardImg' and method 'onClick'");
        target.mRewardImg = (ImageView) finder.castView(view, R.id.reward, "field 'mRewardImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    /**
     * Releases the references after the base class has released its own. The listeners set in bind
     * stay on the views, and any read of these fields after unbind gets null, so code that runs
     * after it must not touch them.
     */
    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.tzPzorderinfoKefuImg = null;
        target.tzPzorderinfoConfirmTimeTv = null;
        target.tzPzorderinfoConfirmTimeLl = null;
        target.tzPzorderinfoTopImg = null;
        target.tzPzorderinfoTipImg = null;
        target.tzPzorderinfoTipTitleTv = null;
        target.tzPzorderinfoTipContentTv = null;
        target.tzPzorderinfoTipLl = null;
        target.tzPzorderinfoTipLiuchengTv = null;
        target.tzPzorderinfoTipLiuchengLl = null;
        target.tzPzorderinfoDoctorinfoNameTv = null;
        target.tzPzorderinfoDoctorinfoPhoneTv = null;
        target.orderDetailSixinNumTv = null;
        target.orderDetailSixinFl = null;
        target.tzPzorderinfoSixinLl = null;
        target.tzPzorderinfoDailsImg = null;
        target.tzPzorderinfoDoctorinfoRl = null;
        target.tzPzorderinfoDoctorinfoView = null;
        target.tzPzorderinfoServiceNameTv = null;
        target.tzPzorderinfoOrderstatusTv = null;
        target.tzPzorderinfoHospitalnameTv = null;
        target.tzPzorderinfoDepartmentTv = null;
        target.tzPzorderinfoDoctornameTv = null;
        target.tzPzorderinfoDoctornameLl = null;
        target.tzPzorderinfoDiseasenameTv = null;
        target.tzPzorderinfoDiseasenameLl = null;
        target.tzPzorderinfoOldtimeTv = null;
        target.tzPzorderinfoOldtimeView = null;
        target.tzPzorderinfoNewtimeTv = null;
        target.tzPzorderinfoTimeclickTv = null;
        target.tzPzorderinfoPatientnameTv = null;
        target.tzPzorderinfoPatientphoneTv = null;
        target.tzPzorderinfoPatientidcardTv = null;
        target.tzPzorderinfoRemarkTv = null;
        target.tzPzorderinfoTimeTv = null;
        target.tzPzorderinfoOrderidTv = null;
        target.tzPzorderinfoTimeorderRl = null;
        target.tzPzorderinfoLeftBtn = null;
        target.tzPzorderinfoMidBtn = null;
        target.tzPzorderinfoRightBtn = null;
        target.tzPzorderinfoBottomLl = null;
        target.mRewardImg = null;
    }
}
