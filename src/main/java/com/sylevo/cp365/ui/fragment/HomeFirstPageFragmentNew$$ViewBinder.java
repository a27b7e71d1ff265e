/*
 * Binds the home fragment's view fields from layout ids, wires click handlers, and clears those
 * fields again on unbind. bind first lets the base binder bind its own fields. It then looks up
 * each required view in the source, casts it to the field's type and assigns it. Four views also
 * get a click listener, each built with this binder and the target fragment. unbind calls the base
 * unbind, then nulls each field set here, so the fragment keeps no references to these views
 * afterwards.
 */
package com.sylevo.cp365.ui.fragment;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyHomePtrFrameLayout;
import com.sylevo.cp365.customview.TzShowHideTitleScrollView;
import com.sylevo.cp365.customview.autoscrollviewpager.AutoScrollViewPager;

public class HomeFirstPageFragmentNew$$ViewBinder<T extends HomeFirstPageFragmentNew> extends BaseFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        super.bind(finder, target, source);
        // The description string passed to findRequiredView and castView names the field. If the
        // id is missing from the layout or has the wrong type, the failure reports which field
        // could not be bound.
        target.mScrollView = (TzShowHideTitleScrollView) finder.castView((View) finder.findRequiredView(source, R.id.home_scrollview, "field 'mScrollView'"), R.id.home_scrollview, "field 'mScrollView'");
        target.mViewpager = (AutoScrollViewPager) finder.castView((View) finder.findRequiredView(source, R.id.home_advertisement_viewpager, "field 'mViewpager'"), R.id.home_advertisement_viewpager, "field 'mViewpager'");
        target.mDotsLinearLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'"), R.id.home_advertisement_dots_ll, "field 'mDotsLinearLayout'");
        target.ll_scrollview = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.scrollview_ll, "field 'll_scrollview'"), R.id.scrollview_ll, "field 'll_scrollview'");
        target.home_banner_bg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.home_banner_bg, "field 'home_banner_bg'"), R.id.home_banner_bg, "field 'home_banner_bg'");
        target.myHomePtrFrameLayout = (MyHomePtrFrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.myptrframelayout, "field 'myHomePtrFrameLayout'"), R.id.myptrframelayout, "field 'myHomePtrFrameLayout'");
        target.rvType = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.homepage_rv_type, "field 'rvType'"), R.id.homepage_rv_type, "field 'rvType'");
        target.mToolBar = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"), R.id.toolbar, "field 'mToolBar'");
        // This view both fills a field and gets a listener, so it is looked up once. The same View
        // is reused for the cast and for setOnClickListener, and the description names both the
        // field and the method.
        View view = (View) finder.findRequiredView(source, R.id.search_iv, "field 'mHomesearchImg' and method 'jumpToSearchTab'");
        target.mHomesearchImg = (ImageView) finder.castView(view, R.id.search_iv, "field 'mHomesearchImg'");
        view.setOnClickListener(new HomeFirstPageFragmentNew$$ViewBinder$1(this, target));
        view = (View) finder.findRequiredView(source, R.id.city_tv, "field 'mCity' and method 'jumpToChangeCity'");
        target.mCity = (TextView) finder.castView(view, R.id.city_tv, "field 'mCity'");
        view.setOnClickListener(new HomeFirstPageFragmentNew$$ViewBinder$2(this, target));
        target.mTitle = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.title_iv, "field 'mTitle'"), R.id.title_iv, "field 'mTitle'");
        target.tvMessageInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.message_info, "field 'tvMessageInfo'"), R.id.message_info, "field 'tvMessageInfo'");
        view = (View) finder.findRequiredView(source, R.id.ll_message, "field 'll_message' and method 'jumpToOrderList'");
        target.ll_message = (LinearLayout) finder.castView(view, R.id.ll_message, "field 'll_message'");
        view.setOnClickListener(new HomeFirstPageFragmentNew$$ViewBinder$3(this, target));
        ((View) finder.findRequiredView(source, R.id.close, "method 'closeMessage'")).setOnClickListener(new HomeFirstPageFragmentNew$$ViewBinder$4(this, target));
    }

    @Override
    public void unbind(T target) {
        // Base fields are cleared first, then each field bound here. The close view is bound only
        // for its listener and has no field, so there is nothing to null for it.
        super.unbind(target);
        target.mScrollView = null;
        target.mViewpager = null;
        target.mDotsLinearLayout = null;
        target.ll_scrollview = null;
        target.home_banner_bg = null;
        target.myHomePtrFrameLayout = null;
        target.rvType = null;
        target.mToolBar = null;
        target.mHomesearchImg = null;
        target.mCity = null;
        target.mTitle = null;
        target.tvMessageInfo = null;
        target.ll_message = null;
    }
}
