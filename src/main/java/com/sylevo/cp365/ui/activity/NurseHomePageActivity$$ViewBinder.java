/*
 * Connects NurseHomePageActivity's view fields to the views of its inflated layout and detaches
 * them again. bind first lets the parent binder do its own work, then looks up each required view
 * by resource id and casts it to the field's type. For the three clickable certificate images, it
 * also sets a click listener that forwards to the activity's onClick. unbind undoes all of this by
 * nulling every field assigned here, so the activity keeps no view references after it is torn
 * down.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class NurseHomePageActivity$$ViewBinder<T extends NurseHomePageActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * target is final because the anonymous click listeners below capture it and call target.onClick
   * when a click arrives.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The superclass binder runs first so that fields declared in BaseActivity are bound before
    // this subclass's own fields.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so any id
    // renamed or removed in the layout breaks binding at runtime rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.header_image_iv, "field 'header_image_iv'");
    target.header_image_iv = finder.castView(view, R.id.header_image_iv, "field 'header_image_iv'");
    view = finder.findRequiredView(source, R.id.username_tv, "field 'username_tv'");
    target.username_tv = finder.castView(view, R.id.username_tv, "field 'username_tv'");
    view = finder.findRequiredView(source, R.id.nurse_sex_iv, "field 'nurse_sex_iv'");
    target.nurse_sex_iv = finder.castView(view, R.id.nurse_sex_iv, "field 'nurse_sex_iv'");
    view = finder.findRequiredView(source, R.id.nurse_zhicheng_tv, "field 'nurse_zhicheng_tv'");
    target.nurse_zhicheng_tv = finder.castView(view, R.id.nurse_zhicheng_tv, "field 'nurse_zhicheng_tv'");
    view = finder.findRequiredView(source, R.id.nurse_zhicheng_ll, "field 'nurse_zhicheng_ll'");
    target.nurse_zhicheng_ll = finder.castView(view, R.id.nurse_zhicheng_ll, "field 'nurse_zhicheng_ll'");
    view = finder.findRequiredView(source, R.id.nurse_location_tv, "field 'nurse_location_tv'");
    target.nurse_location_tv = finder.castView(view, R.id.nurse_location_tv, "field 'nurse_location_tv'");
    view = finder.findRequiredView(source, R.id.nurse_location_ll, "field 'nurse_location_ll'");
    target.nurse_location_ll = finder.castView(view, R.id.nurse_location_ll, "field 'nurse_location_ll'");
    view = finder.findRequiredView(source, R.id.nurse_zhiwu_tv, "field 'nurse_zhiwu_tv'");
    target.nurse_zhiwu_tv = finder.castView(view, R.id.nurse_zhiwu_tv, "field 'nurse_zhiwu_tv'");
    view = finder.findRequiredView(source, R.id.nurse_zhiwu_ll, "field 'nurse_zhiwu_ll'");
    target.nurse_zhiwu_ll = finder.castView(view, R.id.nurse_zhiwu_ll, "field 'nurse_zhiwu_ll'");
    view = finder.findRequiredView(source, R.id.nurse_can_services, "field 'nurse_can_services'");
    target.nurse_can_services = finder.castView(view, R.id.nurse_can_services, "field 'nurse_can_services'");
    view = finder.findRequiredView(source, R.id.nurse_introduce_tv, "field 'nurse_introduce_tv'");
    target.nurse_introduce_tv = finder.castView(view, R.id.nurse_introduce_tv, "field 'nurse_introduce_tv'");
    view = finder.findRequiredView(source, R.id.nurse_certifications_ll, "field 'nurse_certifications_ll'");
    target.nurse_certifications_ll = finder.castView(view, R.id.nurse_certifications_ll, "field 'nurse_certifications_ll'");
    // The description names both the field and the onClick method because this one view serves as
    // a field and also as a click source.
    view = finder.findRequiredView(source, R.id.certificatePhoto1, "field 'certificatePhoto1' and method 'onClick'");
    target.certificatePhoto1 = finder.castView(view, R.id.certificatePhoto1, "field 'certificatePhoto1'");
    // The listener goes on the view just found, before the local view variable is reused for the
    // next lookup. Because the listener is a debouncing one, rapid repeated clicks are coalesced
    // rather than each opening a viewer.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The layout id ll_certificatePhoto1 binds to the field certificatePhoto1Layout, so the field
    // name and id name differ here and in the two other layout bindings below.
    view = finder.findRequiredView(source, R.id.ll_certificatePhoto1, "field 'certificatePhoto1Layout'");
    target.certificatePhoto1Layout = finder.castView(view, R.id.ll_certificatePhoto1, "field 'certificatePhoto1Layout'");
    // certificatePhoto2 through certificatePhoto4 are bound as fields only; they get no listener,
    // so tapping them does not reach onClick.
    view = finder.findRequiredView(source, R.id.certificatePhoto2, "field 'certificatePhoto2'");
    target.certificatePhoto2 = finder.castView(view, R.id.certificatePhoto2, "field 'certificatePhoto2'");
    view = finder.findRequiredView(source, R.id.certificatePhoto3, "field 'certificatePhoto3'");
    target.certificatePhoto3 = finder.castView(view, R.id.certificatePhoto3, "field 'certificatePhoto3'");
    view = finder.findRequiredView(source, R.id.certificatePhoto4, "field 'certificatePhoto4'");
    target.certificatePhoto4 = finder.castView(view, R.id.certificatePhoto4, "field 'certificatePhoto4'");
    view = finder.findRequiredView(source, R.id.certificatePhoto5, "field 'certificatePhoto5' and method 'onClick'");
    target.certificatePhoto5 = finder.castView(view, R.id.certificatePhoto5, "field 'certificatePhoto5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_certificatePhoto5, "field 'certificatePhoto5Layout'");
    target.certificatePhoto5Layout = finder.castView(view, R.id.ll_certificatePhoto5, "field 'certificatePhoto5Layout'");
    view = finder.findRequiredView(source, R.id.certificatePhoto6, "field 'certificatePhoto6' and method 'onClick'");
    target.certificatePhoto6 = finder.castView(view, R.id.certificatePhoto6, "field 'certificatePhoto6'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_certificatePhoto6, "field 'certificatePhoto6Layout'");
    target.certificatePhoto6Layout = finder.castView(view, R.id.ll_certificatePhoto6, "field 'certificatePhoto6Layout'");
  }

  /**
   * Each field set in bind is cleared here, so a field added to bind must also be nulled here to
   * avoid holding a view after unbinding.
   */
  @Override public void unbind(T target) {
    // The parent unbind clears the BaseActivity fields before this class clears its own, matching
    // the order used in bind.
    super.unbind(target);

    target.header_image_iv = null;
    target.username_tv = null;
    target.nurse_sex_iv = null;
    target.nurse_zhicheng_tv = null;
    target.nurse_zhicheng_ll = null;
    target.nurse_location_tv = null;
    target.nurse_location_ll = null;
    target.nurse_zhiwu_tv = null;
    target.nurse_zhiwu_ll = null;
    target.nurse_can_services = null;
    target.nurse_introduce_tv = null;
    target.nurse_certifications_ll = null;
    target.certificatePhoto1 = null;
    target.certificatePhoto1Layout = null;
    target.certificatePhoto2 = null;
    target.certificatePhoto3 = null;
    target.certificatePhoto4 = null;
    target.certificatePhoto5 = null;
    target.certificatePhoto5Layout = null;
    target.certificatePhoto6 = null;
    target.certificatePhoto6Layout = null;
  }
}
