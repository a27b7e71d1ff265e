/*
 * Wires HealthTreeDetailActivity's ten view fields from the layout and sends clicks on tv_btn to
 * the activity's no-argument onViewClicked. Each lookup goes through findRequiredView and
 * castView, so a missing id or a view of another type fails during bind with a message naming the
 * field. unbind clears the same ten fields after the base binder has cleared its own.
 */
package com.sylevo.cp365.ui.activity.listen;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

public class HealthTreeDetailActivity$$ViewBinder<T extends HealthTreeDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);
        View view;
        // imgBack is bound only as a field; its click behaviour is set by the activity itself in
        // initView, not here.
        view = finder.findRequiredView(source, R.id.img_back, "field 'imgBack'");
        target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
        view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
        // img_avatar must be a CircleImageView in the layout, or castView throws.
        target.imgAvatar = (CircleImageView) finder.castView(view, R.id.img_avatar, "field 'imgAvatar'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
        target.tvLabel = (TextView) finder.castView(view, R.id.tv_label, "field 'tvLabel'");
        view = finder.findRequiredView(source, R.id.tv_helps_num, "field 'tvHelpsNum'");
        target.tvHelpsNum = (TextView) finder.castView(view, R.id.tv_helps_num, "field 'tvHelpsNum'");
        view = finder.findRequiredView(source, R.id.tv_sold, "field 'tvSold'");
        target.tvSold = (TextView) finder.castView(view, R.id.tv_sold, "field 'tvSold'");
        view = finder.findRequiredView(source, R.id.tv_recommend, "field 'tvRecommend'");
        target.tvRecommend = (TextView) finder.castView(view, R.id.tv_recommend, "field 'tvRecommend'");
        view = finder.findRequiredView(source, R.id.tv_intro, "field 'tvIntro'");
        target.tvIntro = (TextView) finder.castView(view, R.id.tv_intro, "field 'tvIntro'");
        view = finder.findRequiredView(source, R.id.tv_skill, "field 'tvSkill'");
        target.tvSkill = (TextView) finder.castView(view, R.id.tv_skill, "field 'tvSkill'");
        view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = (TextView) finder.castView(view, R.id.tv_tag, "field 'tvTag'");
        // The handler takes no View argument, so which view was clicked is not passed on.
        // DebouncingOnClickListener drops a click that comes while a previous one is still being
        // handled.
        view = finder.findRequiredView(source, R.id.tv_btn, "method 'onViewClicked'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View v
            ) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);
        // After unbind every bound field is null, so any activity code that touches these views
        // afterwards throws.
        target.imgBack = null;
        target.imgAvatar = null;
        target.tvName = null;
        target.tvLabel = null;
        target.tvHelpsNum = null;
        target.tvSold = null;
        target.tvRecommend = null;
        target.tvIntro = null;
        target.tvSkill = null;
        target.tvTag = null;
    }
}
