/*
 * Binds the course detail screen's views from the inflated layout into the activity's fields, and
 * sends clicks on eight views to one handler, onViewClicked, which tells them apart by view id.
 * bind calls the superclass first, so the base activity's views are bound before these. Each
 * findRequiredView call throws when its id is missing from the layout, and the quoted text names
 * the field or method that needed the view. unbind also calls the superclass first, then clears
 * each of the 27 fields that bind assigned.
 */
package com.sylevo.cp365.ui.activity.community;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

/**
 * T is bounded to the detail activity so the binder can write its fields directly, which works
 * because those fields are declared without private.
 */
public class KnowledgePaymentDetailActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.community.KnowledgePaymentDetailActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Base-class bindings run first, so the inherited views are in place before this class's
        // views are looked up.
        super.bind(finder, target, source);
        // One scratch variable is reused for every lookup; after each assignment it holds the view
        // just found, which is the view the following listener lines attach to.
        View view;
        // findRequiredView throws if the id is absent, castView then checks the expected widget
        // type, and the quoted description is only used in the error message.
        view = (View) finder.findRequiredView(source, R.id.img_title, "field 'imgTitle'");
        target.imgTitle = (ImageView) finder.castView(view, R.id.img_title, "field 'imgTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_org_name, "field 'tvOrgName'");
        target.tvOrgName = (TextView) finder.castView(view, R.id.tv_org_name, "field 'tvOrgName'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_hour, "field 'tvTotalHour'");
        target.tvTotalHour = (TextView) finder.castView(view, R.id.tv_total_hour, "field 'tvTotalHour'");
        view = (View) finder.findRequiredView(source, R.id.tv_au_test, "field 'tvAuTest'");
        target.tvAuTest = (TextView) finder.castView(view, R.id.tv_au_test, "field 'tvAuTest'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_gone_time, "field 'tvGoneTime'");
        target.tvGoneTime = (TextView) finder.castView(view, R.id.tv_gone_time, "field 'tvGoneTime'");
        view = (View) finder.findRequiredView(source, R.id.sb, "field 'sb'");
        target.sb = (SeekBar) finder.castView(view, R.id.sb, "field 'sb'");
        view = (View) finder.findRequiredView(source, R.id.tv_total_time, "field 'tvTotalTime'");
        target.tvTotalTime = (TextView) finder.castView(view, R.id.tv_total_time, "field 'tvTotalTime'");
        // The description names both the field and the method because this view is stored and is
        // also the play/pause click target.
        view = (View) finder.findRequiredView(source, R.id.img_start, "field 'imgStart' and method 'onViewClicked'");
        target.imgStart = (ImageView) finder.castView(view, R.id.img_start, "field 'imgStart'");
        // DebouncingOnClickListener drops a second rapid click until its re-enable posted to the
        // main thread has run, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every click target shares this one handler; the activity's switch on v.getId()
                // picks the action.
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_class_introduce, "field 'tvClassIntroduce'");
        target.tvClassIntroduce = (TextView) finder.castView(view, R.id.tv_class_introduce, "field 'tvClassIntroduce'");
        // Plain View fields need no cast, so the found view is assigned as it is.
        view = (View) finder.findRequiredView(source, R.id.view_class_introduce_line, "field 'viewClassIntroduceLine'");
        target.viewClassIntroduceLine = view;
        view = (View) finder.findRequiredView(source, R.id.tv_class_catalog, "field 'tvClassCatalog'");
        target.tvClassCatalog = (TextView) finder.castView(view, R.id.tv_class_catalog, "field 'tvClassCatalog'");
        view = (View) finder.findRequiredView(source, R.id.view_class_catalog_line, "field 'viewClassCatalogLine'");
        target.viewClassCatalogLine = view;
        view = (View) finder.findRequiredView(source, R.id.ll_class_introduce_containner, "field 'llClassIntroduceContainner'");
        target.llClassIntroduceContainner = (LinearLayout) finder.castView(view, R.id.ll_class_introduce_containner, "field 'llClassIntroduceContainner'");
        view = (View) finder.findRequiredView(source, R.id.ll_class_catalog_containner, "field 'llClassCatalogContainner'");
        target.llClassCatalogContainner = (LinearLayout) finder.castView(view, R.id.ll_class_catalog_containner, "field 'llClassCatalogContainner'");
        view = (View) finder.findRequiredView(source, R.id.img_cuxioa, "field 'imgCuxioa'");
        target.imgCuxioa = (ImageView) finder.castView(view, R.id.img_cuxioa, "field 'imgCuxioa'");
        view = (View) finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) finder.castView(view, R.id.tv_price, "field 'tvPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
        target.tvOriginalPrice = (TextView) finder.castView(view, R.id.tv_original_price, "field 'tvOriginalPrice'");
        // The buy button is both stored and clickable; onViewClicked routes it to the login check
        // and order request.
        view = (View) finder.findRequiredView(source, R.id.tv_buy_now, "field 'tvBuyNow' and method 'onViewClicked'");
        target.tvBuyNow = (TextView) finder.castView(view, R.id.tv_buy_now, "field 'tvBuyNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_total_hour_or_paid, "field 'tvTotalHourOrPaid'");
        target.tvTotalHourOrPaid = (TextView) finder.castView(view, R.id.tv_total_hour_or_paid, "field 'tvTotalHourOrPaid'");
        view = (View) finder.findRequiredView(source, R.id.fl_title_bar, "field 'flTitleBar'");
        target.flTitleBar = (FrameLayout) finder.castView(view, R.id.fl_title_bar, "field 'flTitleBar'");
        view = (View) finder.findRequiredView(source, R.id.view_class_intro, "field 'viewClassIntro'");
        target.viewClassIntro = view;
        view = (View) finder.findRequiredView(source, R.id.view_class_catalog, "field 'viewClassCatalog'");
        target.viewClassCatalog = view;
        view = (View) finder.findRequiredView(source, R.id.fl_bottom, "field 'flBottom'");
        target.flBottom = (FrameLayout) finder.castView(view, R.id.fl_bottom, "field 'flBottom'");
        // The two tab rows are stored and also clickable; the activity re-tints their text and
        // underline on click.
        view = (View) finder.findRequiredView(source, R.id.ll_class_introduce, "field 'llClassIntroduce' and method 'onViewClicked'");
        target.llClassIntroduce = (LinearLayout) finder.castView(view, R.id.ll_class_introduce, "field 'llClassIntroduce'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_class_catalog, "field 'llClassCatalog' and method 'onViewClicked'");
        target.llClassCatalog = (LinearLayout) finder.castView(view, R.id.ll_class_catalog, "field 'llClassCatalog'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The scroll container is stored so the catalog tab can scroll it to the lesson list.
        view = (View) finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.scroll = (NestedScrollView) finder.castView(view, R.id.scroll, "field 'scroll'");
        // This view and the three after it are bound only for clicks, so the activity keeps no
        // field for them and unbind has nothing to clear.
        view = (View) finder.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_share, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_pre, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_next, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Superclass unbinding runs first, in the same order as bind.
        super.unbind(target);
        // Clearing every field bound above drops the activity's references into the old view tree;
        // code that touches these fields after unbind sees null.
        target.imgTitle = null;
        target.tvOrgName = null;
        target.tvTotalHour = null;
        target.tvAuTest = null;
        target.tvTitle = null;
        target.tvGoneTime = null;
        target.sb = null;
        target.tvTotalTime = null;
        target.imgStart = null;
        target.tvClassIntroduce = null;
        target.viewClassIntroduceLine = null;
        target.tvClassCatalog = null;
        target.viewClassCatalogLine = null;
        target.llClassIntroduceContainner = null;
        target.llClassCatalogContainner = null;
        target.imgCuxioa = null;
        target.tvPrice = null;
        target.tvOriginalPrice = null;
        target.tvBuyNow = null;
        target.tvTotalHourOrPaid = null;
        target.flTitleBar = null;
        target.viewClassIntro = null;
        target.viewClassCatalog = null;
        target.flBottom = null;
        target.llClassIntroduce = null;
        target.llClassCatalog = null;
        target.scroll = null;
    }
}
