/*
 * Copies the activity's reward views into the matching fields of a NurseRewardNewActivity, and
 * clears those fields again on unbind. bind runs the base class binder first and then looks each
 * id up in the source. A missing id or a view of the wrong type fails the bind at once, not later
 * when the field is used. The cancel and confirm buttons both route their clicks to the target's
 * single onViewClicked method, which tells them apart by view id. unbind reverses bind field by
 * field, again after the base class.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class NurseRewardNewActivity$$ViewBinder<T extends NurseRewardNewActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so the fields declared in BaseActivity are set before the
        // ones in this subclass.
        super.bind(finder, target, source);
        View view;
        // findRequiredView fails if the layout has no view with this id, and the quoted text names
        // the field in that error message.
        view = finder.findRequiredView(source, R.id.nurse_reward_10_rb, "field 'nurseReward10Rb'");
        target.nurseReward10Rb = finder.castView(view, R.id.nurse_reward_10_rb, "field 'nurseReward10Rb'");
        view = finder.findRequiredView(source, R.id.nurse_reward_20_rb, "field 'nurseReward20Rb'");
        target.nurseReward20Rb = finder.castView(view, R.id.nurse_reward_20_rb, "field 'nurseReward20Rb'");
        view = finder.findRequiredView(source, R.id.nurse_reward_30_rb, "field 'nurseReward30Rb'");
        target.nurseReward30Rb = finder.castView(view, R.id.nurse_reward_30_rb, "field 'nurseReward30Rb'");
        view = finder.findRequiredView(source, R.id.nurse_reward_40_rb, "field 'nurseReward40Rb'");
        target.nurseReward40Rb = finder.castView(view, R.id.nurse_reward_40_rb, "field 'nurseReward40Rb'");
        view = finder.findRequiredView(source, R.id.nurse_reward_50_rb, "field 'nurseReward50Rb'");
        target.nurseReward50Rb = finder.castView(view, R.id.nurse_reward_50_rb, "field 'nurseReward50Rb'");
        view = finder.findRequiredView(source, R.id.nurse_reward_group, "field 'nurseRewardGroup'");
        target.nurseRewardGroup = finder.castView(view, R.id.nurse_reward_group, "field 'nurseRewardGroup'");
        view = finder.findRequiredView(source, R.id.nurse_reward_10_tv, "field 'nurseReward10Tv'");
        target.nurseReward10Tv = finder.castView(view, R.id.nurse_reward_10_tv, "field 'nurseReward10Tv'");
        view = finder.findRequiredView(source, R.id.nurse_reward_20_tv, "field 'nurseReward20Tv'");
        target.nurseReward20Tv = finder.castView(view, R.id.nurse_reward_20_tv, "field 'nurseReward20Tv'");
        view = finder.findRequiredView(source, R.id.nurse_reward_30_tv, "field 'nurseReward30Tv'");
        target.nurseReward30Tv = finder.castView(view, R.id.nurse_reward_30_tv, "field 'nurseReward30Tv'");
        view = finder.findRequiredView(source, R.id.nurse_reward_40_tv, "field 'nurseReward40Tv'");
        target.nurseReward40Tv = finder.castView(view, R.id.nurse_reward_40_tv, "field 'nurseReward40Tv'");
        view = finder.findRequiredView(source, R.id.nurse_reward_50_tv, "field 'nurseReward50Tv'");
        target.nurseReward50Tv = finder.castView(view, R.id.nurse_reward_50_tv, "field 'nurseReward50Tv'");
        // The description names both the field and the click method, because this one view feeds
        // both of them.
        view = finder.findRequiredView(source, R.id.nurse_reward_cancle_btn, "field 'nurseRewardCancleBtn' and method 'onViewClicked'");
        target.nurseRewardCancleBtn = finder.castView(view, R.id.nurse_reward_cancle_btn, "field 'nurseRewardCancleBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The confirm button shares the cancel button's handler target, and onViewClicked
        // separates the two by id.
        view = finder.findRequiredView(source, R.id.nurse_reward_confirm_btn, "field 'nurseRewardConfirmBtn' and method 'onViewClicked'");
        target.nurseRewardConfirmBtn = finder.castView(view, R.id.nurse_reward_confirm_btn, "field 'nurseRewardConfirmBtn'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Each bound field is nulled after the base unbind, so the activity no longer refers to
        // its views; the click listeners are left on the views.
        super.unbind(target);
        target.nurseReward10Rb = null;
        target.nurseReward20Rb = null;
        target.nurseReward30Rb = null;
        target.nurseReward40Rb = null;
        target.nurseReward50Rb = null;
        target.nurseRewardGroup = null;
        target.nurseReward10Tv = null;
        target.nurseReward20Tv = null;
        target.nurseReward30Tv = null;
        target.nurseReward40Tv = null;
        target.nurseReward50Tv = null;
        target.nurseRewardCancleBtn = null;
        target.nurseRewardConfirmBtn = null;
    }
}
