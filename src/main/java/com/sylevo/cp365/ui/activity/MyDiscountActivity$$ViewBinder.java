/*
 * Binds the discount screen's views and three click actions onto a MyDiscountActivity after the
 * base binder runs. Three fields receive the group welfare badge image, its highlight layout and
 * its title text, which queryEmployee later shows or hides. Three other ids are wired through
 * debouncing listeners to goToMyVip, goToMyCoupons and goToGroupWelfare. unbind clears only the
 * three fields and leaves the listeners on their views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MyDiscountActivity$$ViewBinder<T extends MyDiscountActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        target.groupWelfareNewIv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.group_welfare_new_iv, "field 'groupWelfareNewIv'"), R.id.group_welfare_new_iv, "field 'groupWelfareNewIv'");
        target.groupWelfareOutlightbgview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.group_welfare_outlightbgview, "field 'groupWelfareOutlightbgview'"), R.id.group_welfare_outlightbgview, "field 'groupWelfareOutlightbgview'");
        // The field comes from the title id group_welfare_title_tv, while goToGroupWelfare's click
        // is attached to a different id, group_welfare_tv.
        target.groupWelfareTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.group_welfare_title_tv, "field 'groupWelfareTv'"), R.id.group_welfare_title_tv, "field 'groupWelfareTv'");
        ((View) finder.findRequiredView(source, R.id.my_vip_tv, "method 'goToMyVip'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goToMyVip();
            }
        });
        ((View) finder.findRequiredView(source, R.id.my_coupons_tv, "method 'goToMyCoupons'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goToMyCoupons();
            }
        });
        ((View) finder.findRequiredView(source, R.id.group_welfare_tv, "method 'goToGroupWelfare'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.goToGroupWelfare();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        target.groupWelfareNewIv = null;
        target.groupWelfareOutlightbgview = null;
        target.groupWelfareTv = null;
    }
}
