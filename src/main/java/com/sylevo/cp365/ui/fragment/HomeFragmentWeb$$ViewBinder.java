/*
 * ButterKnife view binder that connects HomeFragmentWeb's view fields and click handling to the
 * inflated layout. bind lets the BaseFragment binder run first, then looks up each required view
 * by id and casts it into the matching field. For city_tv, search_iv, toolbar and web_top_kefu it
 * installs a DebouncingOnClickListener that forwards the tap to target.onClick; web_top_kefu gets
 * a listener but no field. unbind clears the six fields so the fragment holds no view references
 * after its view is gone.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeFragmentWeb$$ViewBinder<T extends HomeFragmentWeb> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is missing from the inflated layout, and the quoted text
    // names the field and method in that error. The same view object is reused for the cast and
    // for the listener.
    view = finder.findRequiredView(source, R.id.city_tv, "field 'cityTv' and method 'onClick'");
    target.cityTv = finder.castView(view, R.id.city_tv, "field 'cityTv'");
    // The debouncing listener ignores further taps until it re-enables itself on the main thread,
    // so quick repeat taps do not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleIv = finder.castView(finder.findRequiredView(source, R.id.title_iv, "field 'titleIv'"), R.id.title_iv, "field 'titleIv'");
    view = finder.findRequiredView(source, R.id.search_iv, "field 'searchIv' and method 'onClick'");
    target.searchIv = finder.castView(view, R.id.search_iv, "field 'searchIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar' and method 'onClick'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.homeWeb = finder.castView(finder.findRequiredView(source, R.id.home_web, "field 'homeWeb'"), R.id.home_web, "field 'homeWeb'");
    target.ptrFrame = finder.castView(finder.findRequiredView(source, R.id.ptrframelayout, "field 'ptrFrame'"), R.id.ptrframelayout, "field 'ptrFrame'");
    view = finder.findRequiredView(source, R.id.web_top_kefu, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    // The parent binder clears its own fields first; the fields below belong to this fragment
    // only.
    super.unbind(target);

    target.cityTv = null;
    target.titleIv = null;
    target.searchIv = null;
    target.toolbar = null;
    target.homeWeb = null;
    target.ptrFrame = null;
  }
}
