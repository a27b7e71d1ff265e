/*
 * Binds the medical institution screen's image, address, phone and introduction views, after the
 * base activity's bindings. The address and phone rows also receive debounced click listeners that
 * call the screen's map and dial methods. unbind releases the six fields after the base class
 * releases its own.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class InstitutionHomePageActivity$$ViewBinder<T extends InstitutionHomePageActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The base activity's views are bound first, so this screen's views and listeners are
        // attached after them.
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.community_hospital_pic, "field 'communityHospPic'");
        target.communityHospPic = finder.castView(view, R.id.community_hospital_pic, "field 'communityHospPic'");
        // The address row is both a field and a click target, so a single lookup fills the field
        // and carries the listener; the description names both uses for the error message.
        view = finder.findRequiredView(source, R.id.ll_community_hospital_address, "field 'llCommunityAddress' and method 'goToMap'");
        target.llCommunityAddress = finder.castView(view, R.id.ll_community_hospital_address, "field 'llCommunityAddress'");
        // Debounced, so a fast double tap opens the map screen once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.goToMap();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_community_hospital_address, "field 'tvCommunityAddress'");
        target.tvCommunityAddress = finder.castView(view, R.id.tv_community_hospital_address, "field 'tvCommunityAddress'");
        // The telephone row is handled the same way and routes clicks to dialPhone.
        view = finder.findRequiredView(source, R.id.ll_community_hospital_telephone, "field 'llCommunityTelephone' and method 'dialPhone'");
        target.llCommunityTelephone = finder.castView(view, R.id.ll_community_hospital_telephone, "field 'llCommunityTelephone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.dialPhone();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_community_hospital_telephone, "field 'tvCommunityTelephone'");
        target.tvCommunityTelephone = finder.castView(view, R.id.tv_community_hospital_telephone, "field 'tvCommunityTelephone'");
        // The field name carries a get prefix but is still a plain TextView field, bound like the
        // others.
        view = finder.findRequiredView(source, R.id.tv_community_hospital_introduce, "field 'getTvCommunityIntroduce'");
        target.getTvCommunityIntroduce = finder.castView(view, R.id.tv_community_hospital_introduce, "field 'getTvCommunityIntroduce'");
    }

    /**
     * The base fields are released first, then the six fields assigned above; click listeners stay
     * on the views and are not removed here.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.communityHospPic = null;
        target.llCommunityAddress = null;
        target.tvCommunityAddress = null;
        target.llCommunityTelephone = null;
        target.tvCommunityTelephone = null;
        target.getTvCommunityIntroduce = null;
    }
}
