/*
 * Binds the three-service row onto its holder in two parts: five single views by id, then five
 * arrays whose elements are looked up one id at a time in a fixed order. The arrays come in two
 * sizes. Containers and images have five slots, while names, descriptions and icons have three.
 * Code that indexes them must therefore treat positions 3 and 4 as existing only in the five-slot
 * arrays. unbind nulls every single field and every array reference.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class HomeFragmentNew$HomeFragmentNewRecyclerAdapter$HolderTypeThreeService$$ViewBinder<T extends HomeFragmentNew.HomeFragmentNewRecyclerAdapter.HolderTypeThreeService> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_tz_home_midviewpager, "field 'mServiceTypeViewPager'");
    target.mServiceTypeViewPager = finder.castView(view, R.id.item_tz_home_midviewpager, "field 'mServiceTypeViewPager'");
    view = finder.findRequiredView(source, R.id.item_tz_home_midrl, "field 'mServiceTypeRl'");
    target.mServiceTypeRl = finder.castView(view, R.id.item_tz_home_midrl, "field 'mServiceTypeRl'");
    view = finder.findRequiredView(source, R.id.item_tz_home_middotll, "field 'mServiceTypeDotLl'");
    target.mServiceTypeDotLl = finder.castView(view, R.id.item_tz_home_middotll, "field 'mServiceTypeDotLl'");
    view = finder.findRequiredView(source, R.id.home_advantage_ll, "field 'home_advantage_ll'");
    target.home_advantage_ll = finder.castView(view, R.id.home_advantage_ll, "field 'home_advantage_ll'");
    view = finder.findRequiredView(source, R.id.home_advantage_img, "field 'home_advantage_img'");
    target.home_advantage_img = finder.castView(view, R.id.home_advantage_img, "field 'home_advantage_img'");
    // Array order is index order: left, right top and right bottom, then the two extra containers
    // at indexes 3 and 4. Every lookup is required, so one missing id makes the whole bind fail.
    target.rlService = ButterKnife.Finder.arrayOf(
        finder.<RelativeLayout>findRequiredView(source, R.id.left_rl, "field 'rlService'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.right_top_rl, "field 'rlService'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.right_bottom_rl, "field 'rlService'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.pz_service_rl, "field 'rlService'"), 
        finder.<RelativeLayout>findRequiredView(source, R.id.health_plan_rl, "field 'rlService'"));
    // The images follow the same five-slot order as rlService, so ivServiceImage[i] lines up with
    // rlService[i] by position.
    target.ivServiceImage = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.home_left_iv, "field 'ivServiceImage'"), 
        finder.<ImageView>findRequiredView(source, R.id.home_right_top_iv, "field 'ivServiceImage'"), 
        finder.<ImageView>findRequiredView(source, R.id.home_right_bottom_iv, "field 'ivServiceImage'"), 
        finder.<ImageView>findRequiredView(source, R.id.pz_service_iv, "field 'ivServiceImage'"), 
        finder.<ImageView>findRequiredView(source, R.id.health_plan_iv, "field 'ivServiceImage'"));
    // This array has only three slots. Its left, right-top and right-bottom order matches indexes
    // 0 to 2 of the five-slot arrays, and reading index 3 or 4 here throws
    // ArrayIndexOutOfBoundsException.
    target.tvServiceName = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.service_name_left_tv, "field 'tvServiceName'"), 
        finder.<TextView>findRequiredView(source, R.id.service_name_right_top_tv, "field 'tvServiceName'"), 
        finder.<TextView>findRequiredView(source, R.id.service_name_right_bottom_tv, "field 'tvServiceName'"));
    target.tvServiceDesc = ButterKnife.Finder.arrayOf(
        finder.<TextView>findRequiredView(source, R.id.service_desc_left_tv, "field 'tvServiceDesc'"), 
        finder.<TextView>findRequiredView(source, R.id.service_desc_right_top_tv, "field 'tvServiceDesc'"), 
        finder.<TextView>findRequiredView(source, R.id.service_desc_right_bottom_tv, "field 'tvServiceDesc'"));
    // The icons beside the three names use the same order, indexed 0 to 2.
    target.imgService = ButterKnife.Finder.arrayOf(
        finder.<ImageView>findRequiredView(source, R.id.service_name_left_img, "field 'imgService'"), 
        finder.<ImageView>findRequiredView(source, R.id.service_name_right_top_img, "field 'imgService'"), 
        finder.<ImageView>findRequiredView(source, R.id.service_name_right_bottom_img, "field 'imgService'"));
  }

  @Override
  public void unbind(T target) {
    target.mServiceTypeViewPager = null;
    target.mServiceTypeRl = null;
    target.mServiceTypeDotLl = null;
    target.home_advantage_ll = null;
    target.home_advantage_img = null;
    // Only the array references are nulled; the elements inside each array are not cleared one by
    // one.
    target.rlService = null;
    target.ivServiceImage = null;
    target.tvServiceName = null;
    target.tvServiceDesc = null;
    target.imgService = null;
  }
}
