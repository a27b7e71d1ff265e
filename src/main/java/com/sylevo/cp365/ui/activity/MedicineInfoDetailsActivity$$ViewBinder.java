/*
 * Binds the medicine detail screen's views to fields on the activity and connects its clickable
 * views to activity methods, after the base binder has bound its own views. For each id, bind
 * looks the view up with findRequiredView and casts it to the field's type with castView.
 * Clickable ids get a DebouncingOnClickListener that calls the matching activity method. unbind
 * sets the same fields back to null. The activity must be bound before it touches any of these
 * fields, because they stay null until bind runs.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.autoscrollviewpager.AutoScrollViewPager;

/**
 * T is bounded by MedicineInfoDetailsActivity so that bind can assign the activity's
 * package-private view fields directly, since both classes are in the same package.
 */
public class MedicineInfoDetailsActivity$$ViewBinder<T extends MedicineInfoDetailsActivity>
    extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so that the views and fields declared by BaseActivity are
        // bound before this screen's views.
        super.bind(finder, target, source);

        // One local is reused for every lookup, because each view is only needed long enough to
        // cast it or attach a listener.
        View view;
        // The quoted description only appears in the failure message if the id is missing from the
        // layout, so it must name the field it fills.
        view = finder.findRequiredView(source, R.id.homepage_ll_viewpager_dots, "field 'llViewpagerDots'");
        target.llViewpagerDots = finder.castView(view, R.id.homepage_ll_viewpager_dots, "field 'llViewpagerDots'");
        view = finder.findRequiredView(source, R.id.homepage_vp_home_advertisement, "field 'homeVp'");
        target.homeVp = finder.castView(view, R.id.homepage_vp_home_advertisement, "field 'homeVp'");
        view = finder.findRequiredView(source, R.id.tv_medicine_count, "field 'medicineCountTextView'");
        target.medicineCountTextView = finder.castView(view, R.id.tv_medicine_count, "field 'medicineCountTextView'");

        view = finder.findRequiredView(source,R.id.medicine_infodetails_ll, "field 'descLl'");
        target.descLl = finder.castView(view, R.id.medicine_infodetails_ll, "field 'descLl'");

        view = finder.findRequiredView(source,R.id.shuomingshu_tv, "field 'shuomingshuTv'");
        target.shuomingshuTv = finder.castView(view, R.id.shuomingshu_tv, "field 'shuomingshuTv'");

        // The description names both the field and the click method because this one view is
        // stored and also made clickable.
        view = finder.findRequiredView(source,R.id.smarthardware_rl, "field 'smarthardwareRl' and method 'jumpToHardware'");
        target.smarthardwareRl = finder.castView(view, R.id.smarthardware_rl, "field 'smarthardwareRl'");
        // DebouncingOnClickListener drops taps that come in quick succession, so jumpToHardware
        // starts one screen per burst of taps instead of several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToHardware();
            }
        });

        // The view is stored in prescroptionRl, spelled as the activity declares it, so renaming
        // either side means changing both.
        view = finder.findRequiredView(source,R.id.prescription_rl, "field 'prescroptionRl' and method 'jumpToInst'");
        target.prescroptionRl = finder.castView(view, R.id.prescription_rl, "field 'prescroptionRl'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.jumpToInst();
            }
        });

        view = finder.findRequiredView(source,R.id.goodsname_tv, "field 'goodsNameTv'");
        target.goodsNameTv = finder.castView(view, R.id.goodsname_tv, "field 'goodsNameTv'");

        view = finder.findRequiredView(source,R.id.goodspromotionprice_tv, "field 'goodsPromoPriceTv'");
        target.goodsPromoPriceTv = finder.castView(view, R.id.goodspromotionprice_tv, "field 'goodsPromoPriceTv'");

        view = finder.findRequiredView(source,R.id.goodsnormalprice_tv, "field 'goodsNormalPriceTv'");
        target.goodsNormalPriceTv = finder.castView(view, R.id.goodsnormalprice_tv, "field 'goodsNormalPriceTv'");

        view = finder.findRequiredView(source,R.id.goodsguige_tv, "field 'goodsGuigeTv'");
        target.goodsGuigeTv = finder.castView(view, R.id.goodsguige_tv, "field 'goodsGuigeTv'");

        view = finder.findRequiredView(source,R.id.goodsdesc_tv, "field 'goodsDescTv'");
        target.goodsDescTv = finder.castView(view, R.id.goodsdesc_tv, "field 'goodsDescTv'");

        view = finder.findRequiredView(source,R.id.normalprice_rl,"field 'normalPriceRl'");
        target.normalPriceRl = finder.castView(view, R.id.normalprice_rl, "field 'normalPriceRl'");

        view = finder.findRequiredView(source,R.id.prescription_iv, "field 'prescriptionIv'");
        target.prescriptionIv = finder.castView(view, R.id.prescription_iv, "field 'prescriptionIv'");

        // The cart, buy-now and add-to-cart views are not stored in fields; only their click
        // listeners are attached, and unbind therefore has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.cl_shopping_cart, "method 'onShoppingCartClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0) {
                target.onShoppingCartClick();
            }
        });

        view = finder.findRequiredView(source, R.id.buynow_btn, "method 'buyNow'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0) {
                target.buyNow();
            }
        });

        view = finder.findRequiredView(source, R.id.addcar_btn, "method 'addCar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                View p0) {
                target.addCar();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The base unbind runs first and clears the fields owned by BaseActivity; the lines after
        // it clear every field this binder assigned.
        super.unbind((T) target);

        target.llViewpagerDots = null;
        target.homeVp = null;
        target.medicineCountTextView = null;
        target.descLl = null;
        target.shuomingshuTv = null;
        target.smarthardwareRl = null;
        target.prescroptionRl = null;
        target.goodsNameTv = null;
        target.goodsPromoPriceTv = null;
        target.goodsNormalPriceTv = null;
        target.goodsGuigeTv = null;
        target.goodsDescTv = null;
        target.normalPriceRl = null;
        target.prescriptionIv = null;
    }


}
