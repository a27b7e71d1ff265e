/*
 * Connects the withdrawal screen's widget fields to views in its layout and releases them again.
 * bind first lets the base binder fill its own fields, then looks up each required view by
 * resource id, checks its type and stores it on the target. unbind clears the base fields and then
 * sets every field bound here back to null. The two methods must cover the same set of fields, so
 * a field added to one must also be added to the other.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class InternetBankDrawActivity$$ViewBinder<T extends InternetBankDrawActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs before any lookup here so that fields declared on the base activity are bound by
        // the base binder; unbind follows the same order.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails with an error naming the field when the layout has no view with
        // that id, so a missing id shows up at bind time rather than as a later null pointer. The
        // description string is used only in that message.
        view = finder.findRequiredView(source, R.id.username, "field 'username'");
        // castView converts the found view to the field's declared type, so a layout whose view
        // has a different class fails here.
        target.username = finder.castView(view, R.id.username, "field 'username'");
        view = finder.findRequiredView(source, R.id.userbalance, "field 'userbalance'");
        target.userbalance = finder.castView(view, R.id.userbalance, "field 'userbalance'");
        view = finder.findRequiredView(source, R.id.canbalance, "field 'canbalance'");
        target.canbalance = finder.castView(view, R.id.canbalance, "field 'canbalance'");
        view = finder.findRequiredView(source, R.id.getfreemoney, "field 'getfreemoney'");
        target.getfreemoney = finder.castView(view, R.id.getfreemoney, "field 'getfreemoney'");
        view = finder.findRequiredView(source, R.id.freemoney_ll, "field 'freemoneyLl'");
        target.freemoneyLl = finder.castView(view, R.id.freemoney_ll, "field 'freemoneyLl'");
        view = finder.findRequiredView(source, R.id.mtixian_inputbankfullname, "field 'mtixianInputbankfullname'");
        target.mtixianInputbankfullname = finder.castView(view, R.id.mtixian_inputbankfullname, "field 'mtixianInputbankfullname'");
        view = finder.findRequiredView(source, R.id.mtixian_kaihuhangdivder, "field 'mtixianKaihuhangdivder'");
        // No cast is needed because the divider field is declared as a plain View.
        target.mtixianKaihuhangdivder = view;
        view = finder.findRequiredView(source, R.id.displaycandrawmoney_bankfullname, "field 'displaycandrawmoneyBankfullname'");
        target.displaycandrawmoneyBankfullname = finder.castView(view, R.id.displaycandrawmoney_bankfullname, "field 'displaycandrawmoneyBankfullname'");
        view = finder.findRequiredView(source, R.id.mtixian_inputdrawmoney, "field 'mtixianInputdrawmoney'");
        target.mtixianInputdrawmoney = finder.castView(view, R.id.mtixian_inputdrawmoney, "field 'mtixianInputdrawmoney'");
        view = finder.findRequiredView(source, R.id.displaycandrawmoney, "field 'displaycandrawmoney'");
        target.displaycandrawmoney = finder.castView(view, R.id.displaycandrawmoney, "field 'displaycandrawmoney'");
        // The field and id names differ here; the link is made by the id passed in, not by the
        // field name.
        view = finder.findRequiredView(source, R.id.banklist_ll, "field 'banklistlv'");
        target.banklistlv = finder.castView(view, R.id.banklist_ll, "field 'banklistlv'");
        view = finder.findRequiredView(source, R.id.mtixian_addbankcard_btn, "field 'mAddbankcardBtn'");
        target.mAddbankcardBtn = finder.castView(view, R.id.mtixian_addbankcard_btn, "field 'mAddbankcardBtn'");
        view = finder.findRequiredView(source, R.id.mtixian_addcardnum_alertinfo, "field 'mtixianAddcardnumAlertinfo'");
        target.mtixianAddcardnumAlertinfo = finder.castView(view, R.id.mtixian_addcardnum_alertinfo, "field 'mtixianAddcardnumAlertinfo'");
        view = finder.findRequiredView(source, R.id.mtixian_commit, "field 'mtixianCommit'");
        target.mtixianCommit = finder.castView(view, R.id.mtixian_commit, "field 'mtixianCommit'");
        view = finder.findRequiredView(source, R.id.tishtv, "field 'tishtv'");
        target.tishtv = finder.castView(view, R.id.tishtv, "field 'tishtv'");
        view = finder.findRequiredView(source, R.id.tishibtn, "field 'tishibtn'");
        target.tishibtn = finder.castView(view, R.id.tishibtn, "field 'tishibtn'");
        view = finder.findRequiredView(source, R.id.tishi_relative, "field 'tishiRelative'");
        target.tishiRelative = finder.castView(view, R.id.tishi_relative, "field 'tishiRelative'");
        view = finder.findRequiredView(source, R.id.tixian_all_lin, "field 'tixianAllLin'");
        target.tixianAllLin = finder.castView(view, R.id.tixian_all_lin, "field 'tixianAllLin'");
        view = finder.findRequiredView(source, R.id.mtixian_scrollview, "field 'mtixian_scrollview'");
        target.mtixian_scrollview = finder.castView(view, R.id.mtixian_scrollview, "field 'mtixian_scrollview'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields lets the activity's views be released while the activity object
        // lives on, and any view used after unbind will be null. back_btn is not among these
        // fields because the activity looks it up itself after a successful withdrawal.
        super.unbind(target);
        target.username = null;
        target.userbalance = null;
        target.canbalance = null;
        target.getfreemoney = null;
        target.freemoneyLl = null;
        target.mtixianInputbankfullname = null;
        target.mtixianKaihuhangdivder = null;
        target.displaycandrawmoneyBankfullname = null;
        target.mtixianInputdrawmoney = null;
        target.displaycandrawmoney = null;
        target.banklistlv = null;
        target.mAddbankcardBtn = null;
        target.mtixianAddcardnumAlertinfo = null;
        target.mtixianCommit = null;
        target.tishtv = null;
        target.tishibtn = null;
        target.tishiRelative = null;
        target.tixianAllLin = null;
        target.mtixian_scrollview = null;
    }
}
