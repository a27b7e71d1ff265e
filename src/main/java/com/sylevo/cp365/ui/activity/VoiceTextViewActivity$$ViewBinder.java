/*
 * Wires VoiceTextViewActivity to its layout: bind looks up each required view in source, stores it
 * in the matching target field, and hooks click handlers that call the activity's methods; unbind
 * clears the same fields. The base binder runs first in both methods, so its fields are set before
 * these and cleared before these. Three views (tv_techoff, tv_personinfo, img_default) are both
 * stored and clickable. The four delete buttons and the input, hide and commit controls are only
 * clickable and are never kept in a field. A missing id or a view of the wrong type stops binding
 * with an exception that quotes the field or method text.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the views and click handlers of VoiceTextViewActivity (layout onlineinquiry_commit_layout).
 */
public class VoiceTextViewActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.VoiceTextViewActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * Runs once per target; source is the object the finder searches for each id, and every lookup
   * below is required, so the layout must hold all of them.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Binds the base class's fields first; if that throws, none of the fields or listeners below
    // are set.
    super.bind(finder, target, source);

    View view;
    // The third argument only labels the error: if R.id.tv_techoff is missing, the exception
    // message names both the field and jumpChooseTechOff.
    view = finder.findRequiredView(source, R.id.tv_techoff, "field 'tv_techoff' and method 'jumpChooseTechOff'");
    // castView checks that the found view fits the field's declared type, so changing the widget
    // type in the layout fails here at bind time rather than later at use.
    target.tv_techoff = finder.castView(view, R.id.tv_techoff, "field 'tv_techoff'");
    // The debouncing listener drops a repeat tap that arrives before it re-enables itself, so a
    // quick double tap calls jumpChooseTechOff only once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The clicked view p0 is not passed on; the activity method takes no arguments and
          // cannot tell which view fired it.
          target.jumpChooseTechOff();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_personinfo, "field 'tv_personinfo' and method 'jumpToPersonInfo'");
    target.tv_personinfo = finder.castView(view, R.id.tv_personinfo, "field 'tv_personinfo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.jumpToPersonInfo();
        }
      });
    view = finder.findRequiredView(source, R.id.img_default, "field 'img_default' and method 'choosePic'");
    target.img_default = finder.castView(view, R.id.img_default, "field 'img_default'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.choosePic();
        }
      });
    // From et_info to rl_voice the views become fields only, with no listener; their ids and
    // widget types must stay in step with the layout or binding throws.
    view = finder.findRequiredView(source, R.id.et_info, "field 'et_info'");
    target.et_info = finder.castView(view, R.id.et_info, "field 'et_info'");
    view = finder.findRequiredView(source, R.id.appoint_keyboard_voice_rg, "field 'mGroup'");
    target.mGroup = finder.castView(view, R.id.appoint_keyboard_voice_rg, "field 'mGroup'");
    view = finder.findRequiredView(source, R.id.keyboard_rbtn, "field 'rbtn_keyboard'");
    target.rbtn_keyboard = finder.castView(view, R.id.keyboard_rbtn, "field 'rbtn_keyboard'");
    view = finder.findRequiredView(source, R.id.voice_rbtn, "field 'rbtn_voice'");
    target.rbtn_voice = finder.castView(view, R.id.voice_rbtn, "field 'rbtn_voice'");
    view = finder.findRequiredView(source, R.id.imgbtn_voice, "field 'imgbtn_voice'");
    target.imgbtn_voice = finder.castView(view, R.id.imgbtn_voice, "field 'imgbtn_voice'");
    view = finder.findRequiredView(source, R.id.audio_state_img, "field 'state_img'");
    target.state_img = finder.castView(view, R.id.audio_state_img, "field 'state_img'");
    view = finder.findRequiredView(source, R.id.tv_voicetip, "field 'tv_voicetip'");
    target.tv_voicetip = finder.castView(view, R.id.tv_voicetip, "field 'tv_voicetip'");
    view = finder.findRequiredView(source, R.id.ll_voice, "field 'll_voice'");
    target.ll_voice = finder.castView(view, R.id.ll_voice, "field 'll_voice'");
    view = finder.findRequiredView(source, R.id.ll_voicecontent, "field 'll_voicecontent'");
    target.ll_voicecontent = finder.castView(view, R.id.ll_voicecontent, "field 'll_voicecontent'");
    view = finder.findRequiredView(source, R.id.fr_one, "field 'fr_one'");
    target.fr_one = finder.castView(view, R.id.fr_one, "field 'fr_one'");
    view = finder.findRequiredView(source, R.id.fr_two, "field 'fr_two'");
    target.fr_two = finder.castView(view, R.id.fr_two, "field 'fr_two'");
    view = finder.findRequiredView(source, R.id.fr_three, "field 'fr_three'");
    target.fr_three = finder.castView(view, R.id.fr_three, "field 'fr_three'");
    view = finder.findRequiredView(source, R.id.fr_four, "field 'fr_four'");
    target.fr_four = finder.castView(view, R.id.fr_four, "field 'fr_four'");
    view = finder.findRequiredView(source, R.id.img_one, "field 'img_one'");
    target.img_one = finder.castView(view, R.id.img_one, "field 'img_one'");
    view = finder.findRequiredView(source, R.id.img_two, "field 'img_two'");
    target.img_two = finder.castView(view, R.id.img_two, "field 'img_two'");
    view = finder.findRequiredView(source, R.id.img_three, "field 'img_three'");
    target.img_three = finder.castView(view, R.id.img_three, "field 'img_three'");
    view = finder.findRequiredView(source, R.id.img_four, "field 'img_four'");
    target.img_four = finder.castView(view, R.id.img_four, "field 'img_four'");
    view = finder.findRequiredView(source, R.id.rl_text, "field 'rl_text'");
    target.rl_text = finder.castView(view, R.id.rl_text, "field 'rl_text'");
    view = finder.findRequiredView(source, R.id.rl_voice, "field 'rl_voice'");
    target.rl_voice = finder.castView(view, R.id.rl_voice, "field 'rl_voice'");
    // The delete buttons get no field: only their clicks are bound, each to its own method, so the
    // activity cannot reach these views through a field.
    view = finder.findRequiredView(source, R.id.img_delete_one, "method 'deletePicOne'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.deletePicOne();
        }
      });
    view = finder.findRequiredView(source, R.id.img_delete_two, "method 'deletePicTwo'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.deletePicTwo();
        }
      });
    view = finder.findRequiredView(source, R.id.img_delete_three, "method 'deletePicThree'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.deletePicThree();
        }
      });
    view = finder.findRequiredView(source, R.id.img_delete_four, "method 'deletePicFour'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.deletePicFour();
        }
      });
    // The keyboard, voice, hide and commit controls are likewise click-only; each has its own
    // listener instance calling one activity method.
    view = finder.findRequiredView(source, R.id.voice_input_tv, "method 'showInputMen'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showInputMen();
        }
      });
    view = finder.findRequiredView(source, R.id.keyboard_input_tv, "method 'showKeyBoard'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.showKeyBoard();
        }
      });
    view = finder.findRequiredView(source, R.id.hide_input_tv, "method 'hideView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.hideView();
        }
      });
    view = finder.findRequiredView(source, R.id.commit_inquiry_btn, "method 'commitInquiry'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.commitInquiry();
        }
      });
  }

  /**
   * Clears only the fields that bind set. The listeners stay on the views, but after this the
   * activity no longer holds references to them.
   */
  @Override public void unbind(T target) {
    // Base fields are cleared first, the same order in which bind set them.
    super.unbind(target);
    target.tv_techoff = null;
    target.tv_personinfo = null;
    target.img_default = null;
    target.et_info = null;
    target.mGroup = null;
    target.rbtn_keyboard = null;
    target.rbtn_voice = null;
    target.imgbtn_voice = null;
    target.state_img = null;
    target.tv_voicetip = null;
    target.ll_voice = null;
    target.ll_voicecontent = null;
    target.fr_one = null;
    target.fr_two = null;
    target.fr_three = null;
    target.fr_four = null;
    target.img_one = null;
    target.img_two = null;
    target.img_three = null;
    target.img_four = null;
    target.rl_text = null;
    target.rl_voice = null;
  }
}
