/*
 * Connects MainSceneActivity's view fields and click handlers to its inflated layout through
 * ButterKnife's Finder. bind looks up each required view by id, casts it to the field's type,
 * stores it on the target, and attaches listeners that forward events to the activity's handler
 * methods. unbind clears the same fields. The base binder runs first in both directions, so
 * inherited fields are handled before these.
 */
package com.sylevo.cp365.games.tiger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder;

public class MainSceneActivity$$ViewBinder<T extends com.sylevo.cp365.games.tiger.MainSceneActivity> extends BaseActivity$$ViewBinder<T> {

  /**
   * Each findRequiredView call fails with its description text when the id is missing from source,
   * so every view listed here must exist in the layout for binding to finish.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    target.rcvColumn1 = ((com.sylevo.cp365.customview.MGRecycleViewWithNoTouch) finder.castView((View) finder.findRequiredView(source, R.id.column1, "field 'rcvColumn1'"), R.id.column1, "field 'rcvColumn1'"));
    target.rcvColumn2 = ((com.sylevo.cp365.customview.MGRecycleViewWithNoTouch) finder.castView((View) finder.findRequiredView(source, R.id.column2, "field 'rcvColumn2'"), R.id.column2, "field 'rcvColumn2'"));
    target.rcvColumn3 = ((com.sylevo.cp365.customview.MGRecycleViewWithNoTouch) finder.castView((View) finder.findRequiredView(source, R.id.column3, "field 'rcvColumn3'"), R.id.column3, "field 'rcvColumn3'"));
    target.tvCurrentIntegral = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.current_integral, "field 'tvCurrentIntegral'"), R.id.current_integral, "field 'tvCurrentIntegral'"));
    target.tvCost = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.cost, "field 'tvCost'"), R.id.cost, "field 'tvCost'"));
    View view;
    // The goal view is stored as a plain View, so it needs no castView step, and the same lookup
    // feeds both the field and its click listener.
    view = (View) finder.findRequiredView(source, R.id.content_goal, "field 'vContentGoal' and method 'onContentGoalClick'");
    target.vContentGoal = view;
    // The debouncing listener drops repeat clicks that arrive within one short window, so a double
    // tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContentGoalClick();
      }
    });
    target.tvMulti = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.multi, "field 'tvMulti'"), R.id.multi, "field 'tvMulti'"));
    target.tvTotal = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.total, "field 'tvTotal'"), R.id.total, "field 'tvTotal'"));
    target.tvInfo = ((com.sylevo.cp365.customview.MGAutoScrollTextView) finder.castView((View) finder.findRequiredView(source, R.id.info, "field 'tvInfo'"), R.id.info, "field 'tvInfo'"));
    target.tv_5 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView5, "field 'tv_5'"), R.id.textView5, "field 'tv_5'"));
    target.tv_6 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView6, "field 'tv_6'"), R.id.textView6, "field 'tv_6'"));
    target.tv_7 = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.textView7, "field 'tv_7'"), R.id.textView7, "field 'tv_7'"));
    // One lookup serves the field and both listeners, and the description names all three, so a
    // missing id reports every binding that depends on it.
    view = (View) finder.findRequiredView(source, R.id.add, "field 'addImg', method 'onAddCost', and method 'onLongAddCost'");
    target.addImg = ((ImageView) finder.castView(view, R.id.add, "field 'addImg'"));
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAddCost();
      }
    });
    // Returning the handler's boolean lets the activity decide whether the long press is consumed;
    // when it returns true, Android does not also deliver the ordinary click.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongAddCost();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.reduce, "field 'reduceImg', method 'onReduceCost', and method 'onLongReduceCost'");
    target.reduceImg = ((ImageView) finder.castView(view, R.id.reduce, "field 'reduceImg'"));
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReduceCost();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override public boolean onLongClick(View p0) {
        return target.onLongReduceCost();
      }
    });
    // bet_all gets only a click listener, unlike add and reduce, which also react to long presses.
    view = (View) finder.findRequiredView(source, R.id.bet_all, "field 'betallImg' and method 'onBetAll'");
    target.betallImg = ((ImageView) finder.castView(view, R.id.bet_all, "field 'betallImg'"));
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBetAll();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.start_bet, "field 'ivStartBet' and method 'onStartBet'");
    target.ivStartBet = ((ImageView) finder.castView(view, R.id.start_bet, "field 'ivStartBet'"));
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onStartBet();
      }
    });
  }

  /**
   * Nulls each field set in bind so the activity stops referencing the old views; the listeners
   * are left on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.rcvColumn1 = null;
    target.rcvColumn2 = null;
    target.rcvColumn3 = null;
    target.tvCurrentIntegral = null;
    target.tvCost = null;
    target.vContentGoal = null;
    target.tvMulti = null;
    target.tvTotal = null;
    target.tvInfo = null;
    target.tv_5 = null;
    target.tv_6 = null;
    target.tv_7 = null;
    target.addImg = null;
    target.reduceImg = null;
    target.betallImg = null;
    target.ivStartBet = null;
  }
}
