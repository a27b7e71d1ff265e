/*
 * Connects the upload-progress activity to its layout. bind looks up each required view by
 * resource id and casts it into the matching field of the target. Clicks on the start/pause and
 * delete images go through a debouncing listener to the target's single onClick. unbind clears the
 * same fields. Both methods call the parent binder first, so the base activity's own views are
 * handled before these.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class DossierHertRateUploadFileActivity$$ViewBinder<T extends DossierHertRateUploadFileActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from the inflated layout, so every view listed
   * here must exist in it. The quoted text only names the field and method in that error message.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.tv_top_text, "field 'tvTopText'");
    target.tvTopText = finder.castView(view, R.id.tv_top_text, "field 'tvTopText'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progressBar, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'tvProgress'");
    target.tvProgress = finder.castView(view, R.id.tv_progress, "field 'tvProgress'");
    view = finder.findRequiredView(source, R.id.tv_load_progress, "field 'tvLoadProgress'");
    target.tvLoadProgress = finder.castView(view, R.id.tv_load_progress, "field 'tvLoadProgress'");
    view = finder.findRequiredView(source, R.id.tv_total_progress, "field 'tvTotalProgress'");
    target.tvTotalProgress = finder.castView(view, R.id.tv_total_progress, "field 'tvTotalProgress'");
    // This view is both a field and a click source, so one lookup feeds the cast and the listener.
    // DebouncingOnClickListener drops rapid repeat clicks before they reach doClick.
    view = finder.findRequiredView(source, R.id.img_start_pause, "field 'imgStartPause' and method 'onClick'");
    target.imgStartPause = finder.castView(view, R.id.img_start_pause, "field 'imgStartPause'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    // Shares the target's onClick with the start/pause image. The target tells the two apart by
    // view id.
    view = finder.findRequiredView(source, R.id.img_delete, "field 'imgDelete' and method 'onClick'");
    target.imgDelete = finder.castView(view, R.id.img_delete, "field 'imgDelete'");
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View clicked) {
            target.onClick(clicked);
          }
        });
    view = finder.findRequiredView(source, R.id.ll_progress, "field 'llProgress'");
    target.llProgress = finder.castView(view, R.id.ll_progress, "field 'llProgress'");
    view = finder.findRequiredView(source, R.id.ll_reading, "field 'llReading'");
    target.llReading = finder.castView(view, R.id.ll_reading, "field 'llReading'");
    view = finder.findRequiredView(source, R.id.tv_heart_rate_result, "field 'tvHeartRateResult'");
    target.tvHeartRateResult = finder.castView(view, R.id.tv_heart_rate_result, "field 'tvHeartRateResult'");
    view = finder.findRequiredView(source, R.id.ll_readed, "field 'llReaded'");
    target.llReaded = finder.castView(view, R.id.ll_readed, "field 'llReaded'");
  }

  /**
   * Nulls exactly the fields set in bind, after the parent has cleared its own, so the activity
   * stops holding these views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.tvTopText = null;
    target.progressBar = null;
    target.tvProgress = null;
    target.tvLoadProgress = null;
    target.tvTotalProgress = null;
    target.imgStartPause = null;
    target.imgDelete = null;
    target.llProgress = null;
    target.llReading = null;
    target.tvHeartRateResult = null;
    target.llReaded = null;
  }
}
