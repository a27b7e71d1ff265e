/*
 * Wires MGListenPlayerActivity's layout to its fields and click handlers. bind first lets the base
 * binder run. It then looks up each required view by id and casts it into the matching field. For
 * the play, previous, next and back views it also installs debounced listeners that call the
 * activity's handlers. unbind clears the same nine fields after the base class has cleared its
 * own, so it mirrors bind.
 */
package com.sylevo.o2o.health_care.demander;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

public class MGListenPlayerActivity$$ViewBinder<T extends MGListenPlayerActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the inflated layout, and the description
   * string names the field or method in that failure message.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.play_seek_bar, "field 'sbPlaySeekbar'");
    target.sbPlaySeekbar = finder.castView(view, R.id.play_seek_bar, "field 'sbPlaySeekbar'");
    view = finder.findRequiredView(source, R.id.tv_time_total, "field 'tvTotalTime'");
    target.tvTotalTime = finder.castView(view, R.id.tv_time_total, "field 'tvTotalTime'");
    view = finder.findRequiredView(source, R.id.tv_time_played, "field 'tvPlayedTime'");
    target.tvPlayedTime = finder.castView(view, R.id.tv_time_played, "field 'tvPlayedTime'");
    // The same view both fills btPlay and receives a click listener, which is why the description
    // names both the field and the method.
    view = finder.findRequiredView(source, R.id.btn_play, "field 'btPlay' and method 'onPlay'");
    target.btPlay = finder.castView(view, R.id.btn_play, "field 'btPlay'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onPlay once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
        android.view.View v
      ) {
        target.onPlay();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_pre, "field 'btPre' and method 'onPre'");
    target.btPre = finder.castView(view, R.id.btn_pre, "field 'btPre'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
        android.view.View v
      ) {
        target.onPre();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btNext' and method 'onNext'");
    target.btNext = finder.castView(view, R.id.btn_next, "field 'btNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
        android.view.View v
      ) {
        target.onNext();
      }
    });
    view = finder.findRequiredView(source, R.id.icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.iv_gaosi_background, "field 'ivGaosiBg'");
    target.ivGaosiBg = finder.castView(view, R.id.iv_gaosi_background, "field 'ivGaosiBg'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The back view has no field: only its click listener is bound, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(
        android.view.View v
      ) {
        target.onBack();
      }
    });
  }

  /**
   * Nulls each field that bind filled so the activity does not keep the views after unbinding; the
   * click listeners set on the views are left in place.
   */
  public void unbind(T target) {
    super.unbind(target);
    target.sbPlaySeekbar = null;
    target.tvTotalTime = null;
    target.tvPlayedTime = null;
    target.btPlay = null;
    target.btPre = null;
    target.btNext = null;
    target.ivIcon = null;
    target.ivGaosiBg = null;
    target.tvTitle = null;
  }
}
