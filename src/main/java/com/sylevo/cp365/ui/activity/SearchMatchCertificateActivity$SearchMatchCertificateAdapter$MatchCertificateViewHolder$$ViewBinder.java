/*
 * Binds the eight views of one institution row into a MatchCertificateViewHolder, and unbind sets
 * the same eight fields back to null. The holder's constructor starts this bind with its item view
 * as the source, so every id looked up here must exist in the row layout.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Implements ButterKnife.ViewBinder directly, so unlike the activity binder there is no parent
 * bind or unbind to call first.
 */
public class SearchMatchCertificateActivity$SearchMatchCertificateAdapter$MatchCertificateViewHolder$$ViewBinder<T extends SearchMatchCertificateActivity.SearchMatchCertificateAdapter.MatchCertificateViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    // Each lookup is required: a missing id makes findRequiredView throw with the quoted field
    // name in its message, and castView checks the view against the field's widget type.
    target.img_institution = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_institution, "field 'img_institution'"), R.id.img_institution, "field 'img_institution'");
    target.doctor_details_checktv = (CheckedTextView) finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_checktv, "field 'doctor_details_checktv'"), R.id.doctor_details_checktv, "field 'doctor_details_checktv'");
    target.name_institution = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.name_institution, "field 'name_institution'"), R.id.name_institution, "field 'name_institution'");
    target.address_institution = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address_institution, "field 'address_institution'"), R.id.address_institution, "field 'address_institution'");
    target.icon_tip_one = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_tip_one, "field 'icon_tip_one'"), R.id.icon_tip_one, "field 'icon_tip_one'");
    target.icon_tip_tow = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.icon_tip_tow, "field 'icon_tip_tow'"), R.id.icon_tip_tow, "field 'icon_tip_tow'");
    target.tv_distance = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_distance, "field 'tv_distance'"), R.id.tv_distance, "field 'tv_distance'");
    target.rlGoHome = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_go_home, "field 'rlGoHome'"), R.id.rl_go_home, "field 'rlGoHome'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {

    target.img_institution = null;
    target.doctor_details_checktv = null;
    target.name_institution = null;
    target.address_institution = null;
    target.icon_tip_one = null;
    target.icon_tip_tow = null;
    target.tv_distance = null;
    target.rlGoHome = null;
  }
}
