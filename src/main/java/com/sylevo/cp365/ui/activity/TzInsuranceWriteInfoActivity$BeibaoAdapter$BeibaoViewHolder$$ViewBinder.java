/*
 * Connects the views of one list row to the fields of a BeibaoViewHolder in the enclosing
 * activity's BeibaoAdapter. ButterKnife calls bind with a Finder and the row's view as source, and
 * each field is set from the view found under its resource id. unbind later sets the same eighteen
 * fields back to null. Code in the holder should rely on these fields only between the two calls,
 * since after unbind they are null.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * The type parameter lets this binder serve the holder class or any subclass of it, so fields are
 * assigned directly on target without a cast.
 */
public class TzInsuranceWriteInfoActivity$BeibaoAdapter$BeibaoViewHolder$$ViewBinder<T extends TzInsuranceWriteInfoActivity.BeibaoAdapter.BeibaoViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup goes through findRequiredView, which throws an exception naming the field
        // when the row's layout has no view with that id. A layout edit that drops or renames an
        // id therefore breaks binding here, not later through a null field.
        target.insuranceBeibaoNumTv = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_num_tv, "field 'insuranceBeibaoNumTv'"), R.id.insurance_beibao_num_tv, "field 'insuranceBeibaoNumTv'");
        // castView converts the found view to the field's declared type, inferred from the
        // assignment; if the layout's view has another class the cast fails and the description
        // string appears in the error message.
        target.insuranceBeibaoDeleteTv = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_delete_tv, "field 'insuranceBeibaoDeleteTv'"), R.id.insurance_beibao_delete_tv, "field 'insuranceBeibaoDeleteTv'");
        target.insuranceBeibaoPeopleTv = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_people_tv, "field 'insuranceBeibaoPeopleTv'"), R.id.insurance_beibao_people_tv, "field 'insuranceBeibaoPeopleTv'");
        target.insuranceBeibaoPeopleLl = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_people_ll, "field 'insuranceBeibaoPeopleLl'"), R.id.insurance_beibao_people_ll, "field 'insuranceBeibaoPeopleLl'");
        target.insuranceBeibaoInfoTv = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_info_tv, "field 'insuranceBeibaoInfoTv'"), R.id.insurance_beibao_info_tv, "field 'insuranceBeibaoInfoTv'");
        target.insuranceBeibaoInfoLl = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_info_ll, "field 'insuranceBeibaoInfoLl'"), R.id.insurance_beibao_info_ll, "field 'insuranceBeibaoInfoLl'");
        target.insuranceBeibaoShebaoTv = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_shebao_tv, "field 'insuranceBeibaoShebaoTv'"), R.id.insurance_beibao_shebao_tv, "field 'insuranceBeibaoShebaoTv'");
        target.insuranceBeibaoShebaoLl = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_shebao_ll, "field 'insuranceBeibaoShebaoLl'"), R.id.insurance_beibao_shebao_ll, "field 'insuranceBeibaoShebaoLl'");
        target.insuranceBeibaoHealthTv = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_health_tv, "field 'insuranceBeibaoHealthTv'"), R.id.insurance_beibao_health_tv, "field 'insuranceBeibaoHealthTv'");
        target.insuranceBeibaoHealthLl = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_health_ll, "field 'insuranceBeibaoHealthLl'"), R.id.insurance_beibao_health_ll, "field 'insuranceBeibaoHealthLl'");
        target.insuranceBeibaoWorkTv = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_work_tv, "field 'insuranceBeibaoWorkTv'"), R.id.insurance_beibao_work_tv, "field 'insuranceBeibaoWorkTv'");
        target.insuranceBeibaoWorkLl = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_work_ll, "field 'insuranceBeibaoWorkLl'"), R.id.insurance_beibao_work_ll, "field 'insuranceBeibaoWorkLl'");
        // castView's return type comes from the field it is assigned to, so whatever type this
        // field declares, the view at this id must be that type or a subclass of it.
        target.insuranceBeibaoYunqiEt = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_yunqi_et, "field 'insuranceBeibaoYunqiEt'"), R.id.insurance_beibao_yunqi_et, "field 'insuranceBeibaoYunqiEt'");
        target.insuranceBeibaoYunqiUnitTv = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_yunqi_unit_tv, "field 'insuranceBeibaoYunqiUnitTv'"), R.id.insurance_beibao_yunqi_unit_tv, "field 'insuranceBeibaoYunqiUnitTv'");
        target.insuranceBeibaoYunqiLl = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_yunqi_ll, "field 'insuranceBeibaoYunqiLl'"), R.id.insurance_beibao_yunqi_ll, "field 'insuranceBeibaoYunqiLl'");
        target.insuranceBeibaoMoneyTv = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_money_tv, "field 'insuranceBeibaoMoneyTv'"), R.id.insurance_beibao_money_tv, "field 'insuranceBeibaoMoneyTv'");
        target.insuranceBeibaoMoneyLl = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_money_ll, "field 'insuranceBeibaoMoneyLl'"), R.id.insurance_beibao_money_ll, "field 'insuranceBeibaoMoneyLl'");
        // Assignments run in field order; if one lookup throws, fields assigned before it stay set
        // and the later ones are left untouched.
        target.insuranceBeibaoIncludeLl = finder.castView((View) finder.findRequiredView(source, R.id.insurance_beibao_include_ll, "field 'insuranceBeibaoIncludeLl'"), R.id.insurance_beibao_include_ll, "field 'insuranceBeibaoIncludeLl'");
    }

    /**
     * Drops the holder's references to the row views so the holder no longer keeps them reachable;
     * the view hierarchy itself is not changed.
     */
    @Override
    public void unbind(T target) {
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
    }
}
