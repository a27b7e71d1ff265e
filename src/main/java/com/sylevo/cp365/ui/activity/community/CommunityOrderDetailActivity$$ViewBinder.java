/*
 * Looks up each view the order detail screen needs in the given source by resource id, checks its
 * type and stores it in the matching field of the activity, then wires the single action button to
 * the activity's click handler. bind must run before the activity touches any of these fields, and
 * unbind clears them again. Both first delegate to the base binder, so inherited fields follow the
 * same life cycle.
 */
package com.sylevo.cp365.ui.activity.community;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

public class CommunityOrderDetailActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.community.CommunityOrderDetailActivity> extends BaseActivity$$ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Base class fields are bound first, so anything the parent binder sets is in place before
        // this screen's views are.
        super.bind(finder, target, source);
        // findRequiredView fails with an error naming the field when the id is absent from the
        // source, and castView fails if the view is not the expected type. A layout change that
        // drops or retypes a view therefore shows up at bind time rather than as a null later.
        target.tvTips = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_tips, "field 'tvTips'"), R.id.tv_tips, "field 'tvTips'");
        target.tvOrderName = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_order_name, "field 'tvOrderName'"), R.id.tv_order_name, "field 'tvOrderName'");
        target.tvOrderState = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'"), R.id.tv_order_state, "field 'tvOrderState'");
        target.tvUserName = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserPhone = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'"), R.id.tv_user_phone, "field 'tvUserPhone'");
        target.tvServiceFee = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_service_fee, "field 'tvServiceFee'"), R.id.tv_service_fee, "field 'tvServiceFee'");
        target.tvCouponFee = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_coupon_fee, "field 'tvCouponFee'"), R.id.tv_coupon_fee, "field 'tvCouponFee'");
        target.tvRealFee = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_real_fee, "field 'tvRealFee'"), R.id.tv_real_fee, "field 'tvRealFee'");
        target.tvOrderId = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
        target.tvOrderTime = finder.<TextView>castView((View) finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"), R.id.tv_order_time, "field 'tvOrderTime'");
        target.bottomLl = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.bottom_ll, "field 'bottomLl'"), R.id.bottom_ll, "field 'bottomLl'");
        // The button view is looked up once and used for both the field and the listener, which is
        // why the description names both uses.
        View view = finder.<View>findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = finder.<Button>castView(view, R.id.btn, "field 'btn'");
        // The debouncing listener swallows a repeat tap that arrives before the first has been
        // handled, so a quick double tap calls onViewClicked once instead of opening the refund
        // dialog or the payment screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clickedView) {
                        target.onViewClicked();
                    }
                });
        target.llTips = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.ll_tips, "field 'llTips'"), R.id.ll_tips, "field 'llTips'");
        target.llName = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.ll_name, "field 'llName'"), R.id.ll_name, "field 'llName'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field lets the activity drop its view references once unbound. The click
        // listener set on the button stays attached to that view.
        super.unbind(target);
        target.tvTips = null;
        target.tvOrderName = null;
        target.tvOrderState = null;
        target.tvUserName = null;
        target.tvUserPhone = null;
        target.tvServiceFee = null;
        target.tvCouponFee = null;
        target.tvRealFee = null;
        target.tvOrderId = null;
        target.tvOrderTime = null;
        target.bottomLl = null;
        target.btn = null;
        target.llTips = null;
        target.llName = null;
    }
}
