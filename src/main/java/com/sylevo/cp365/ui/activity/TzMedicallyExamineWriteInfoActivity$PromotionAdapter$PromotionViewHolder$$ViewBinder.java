/*
 * Binds the eight widgets of one promotion row to the matching fields of PromotionViewHolder and
 * clears them again in unbind. Unlike the activity's binder it has no superclass binder to call
 * and attaches no listeners. The row checkbox listener is set by PromotionAdapter each time a row
 * is bound, not here.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.R;

public class TzMedicallyExamineWriteInfoActivity$PromotionAdapter$PromotionViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.TzMedicallyExamineWriteInfoActivity.PromotionAdapter.PromotionViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
    /**
     * Each lookup fails with an error naming the field if the row layout passed as source lacks
     * that ID.
     */
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {

        View view;
        view = finder.findRequiredView(source, R.id.promotion_img, "field 'promotionImg'");
        target.promotionImg = finder.castView(view, R.id.promotion_img, "field 'promotionImg'");
        view = finder.findRequiredView(source, R.id.promotion_title_tv, "field 'promotionTitleTv'");
        target.promotionTitleTv = finder.castView(view, R.id.promotion_title_tv, "field 'promotionTitleTv'");
        view = finder.findRequiredView(source, R.id.promotion_price_zuhe_name, "field 'promotionPriceZuheName'");
        target.promotionPriceZuheName = finder.castView(view, R.id.promotion_price_zuhe_name, "field 'promotionPriceZuheName'");
        view = finder.findRequiredView(source, R.id.promotion_price_tv, "field 'promotionPriceTv'");
        target.promotionPriceTv = finder.castView(view, R.id.promotion_price_tv, "field 'promotionPriceTv'");
        view = finder.findRequiredView(source, R.id.promotion_price_old_tv, "field 'promotionPriceOldTv'");
        target.promotionPriceOldTv = finder.castView(view, R.id.promotion_price_old_tv, "field 'promotionPriceOldTv'");
        view = finder.findRequiredView(source, R.id.promotion_price_old_view, "field 'promotionPriceOldView'");
        // promotionPriceOldView is typed as a plain View, so the found view is stored directly
        // without castView.
        target.promotionPriceOldView = view;
        view = finder.findRequiredView(source, R.id.promotion_cb_tv, "field 'promotionCbTv'");
        target.promotionCbTv = finder.castView(view, R.id.promotion_cb_tv, "field 'promotionCbTv'");
        view = finder.findRequiredView(source, R.id.promotion_cb, "field 'promotionCb'");
        target.promotionCb = finder.castView(view, R.id.promotion_cb, "field 'promotionCb'");
    }

    /**
     * Nulls all eight fields that bind assigned.
     */
    @Override public void unbind(T target) {

        target.promotionImg = null;
        target.promotionTitleTv = null;
        target.promotionPriceZuheName = null;
        target.promotionPriceTv = null;
        target.promotionPriceOldTv = null;
        target.promotionPriceOldView = null;
        target.promotionCbTv = null;
        target.promotionCb = null;
    }
}
