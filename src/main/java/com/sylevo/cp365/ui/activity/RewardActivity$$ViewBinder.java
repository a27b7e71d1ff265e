/*
 * Fills the reward screen's fields in two steps. The parent binder binds whatever
 * BaseActivity$$ViewBinder handles, then this class looks up eleven required views by id and casts
 * them to the field types. unbind follows the same order: the parent first, then the eleven fields
 * set to null. bind must finish before the activity touches any of these fields, and after unbind
 * they are null again.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the reward screen's provider header, the preset amount row, the "any amount" link and the
 * close button, on top of what BaseActivity$$ViewBinder binds.
 */
public class RewardActivity$$ViewBinder<T extends RewardActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Calling super first sets the parent's fields before the ones below; without it they
        // would stay unbound.
        super.bind(finder, target, source);
        View view;
        // The five provider header views come first: avatar, name, title, hospital and department.
        view = finder.findRequiredView(source, R.id.evaluation_doctor_avatar, "field 'evaluationDoctorAvatar'");
        target.evaluationDoctorAvatar = finder.castView(view, R.id.evaluation_doctor_avatar, "field 'evaluationDoctorAvatar'");
        view = finder.findRequiredView(source, R.id.doctor_tv_name, "field 'doctorTvName'");
        target.doctorTvName = finder.castView(view, R.id.doctor_tv_name, "field 'doctorTvName'");
        view = finder.findRequiredView(source, R.id.doctors_title, "field 'doctorsTitle'");
        target.doctorsTitle = finder.castView(view, R.id.doctors_title, "field 'doctorsTitle'");
        view = finder.findRequiredView(source, R.id.doctor_belong_hospital, "field 'doctorBelongHospital'");
        target.doctorBelongHospital = finder.castView(view, R.id.doctor_belong_hospital, "field 'doctorBelongHospital'");
        view = finder.findRequiredView(source, R.id.doctor_belong_department, "field 'doctorBelongDepartment'");
        target.doctorBelongDepartment = finder.castView(view, R.id.doctor_belong_department, "field 'doctorBelongDepartment'");
        // The close control is bound twice: as the icon and as its surrounding layout, each under
        // its own id.
        view = finder.findRequiredView(source, R.id.delete_reward_iv, "field 'deleteRewardIv'");
        target.deleteRewardIv = finder.castView(view, R.id.delete_reward_iv, "field 'deleteRewardIv'");
        view = finder.findRequiredView(source, R.id.delete_reward_ll, "field 'deleteRewardLl'");
        target.deleteRewardLl = finder.castView(view, R.id.delete_reward_ll, "field 'deleteRewardLl'");
        // The remaining four cover the amount area: takeReward2, the count setting, the money
        // layout and the any-amount text.
        view = finder.findRequiredView(source, R.id.take_reward2, "field 'takeReward2'");
        target.takeReward2 = finder.castView(view, R.id.take_reward2, "field 'takeReward2'");
        view = finder.findRequiredView(source, R.id.take_reward_count_set, "field 'takeRewardCountSet'");
        target.takeRewardCountSet = finder.castView(view, R.id.take_reward_count_set, "field 'takeRewardCountSet'");
        view = finder.findRequiredView(source, R.id.take_reward_rl_money, "field 'takeRewardRlMoney'");
        target.takeRewardRlMoney = finder.castView(view, R.id.take_reward_rl_money, "field 'takeRewardRlMoney'");
        view = finder.findRequiredView(source, R.id.take_reward_tv_anyway, "field 'takeRewardTvAnyway'");
        target.takeRewardTvAnyway = finder.castView(view, R.id.take_reward_tv_anyway, "field 'takeRewardTvAnyway'");
    }

    @Override
    public void unbind(T target) {
        // The parent's fields are cleared first, mirroring the order in bind.
        super.unbind(target);
        target.evaluationDoctorAvatar = null;
        target.doctorTvName = null;
        target.doctorsTitle = null;
        target.doctorBelongHospital = null;
        target.doctorBelongDepartment = null;
        target.deleteRewardIv = null;
        target.deleteRewardLl = null;
        target.takeReward2 = null;
        target.takeRewardCountSet = null;
        target.takeRewardRlMoney = null;
        target.takeRewardTvAnyway = null;
    }
}
