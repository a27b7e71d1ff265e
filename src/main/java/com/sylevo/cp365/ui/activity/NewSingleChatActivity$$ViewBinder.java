/*
 * Connects the chat screen's layout views to the activity's fields when ButterKnife.bind runs in
 * onCreate, and clears them again on unbind. bind first lets the base binder fill the inherited
 * fields. It then looks up each id in the layout source and casts the view to the type the field
 * declares. unbind mirrors this by running the base unbind and then nulling the same 26 fields.
 * The quoted field descriptions appear only in the errors raised when a lookup or a cast fails.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.o2o.health_care.demander.R;

/**
 * The type parameter is bound to the activity, so each cast result can be assigned straight to the
 * target's package-private fields. For that access to compile, this binder has to stay in the
 * activity's package.
 */
public class NewSingleChatActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.NewSingleChatActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited fields are set before any of this activity's views
    // are used.
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws when the id is absent from the layout and names the field in its
    // message. A removed or renamed view id therefore fails here at bind time, not later as a null
    // field.
    view = finder.findRequiredView(source, R.id.btn_key_bord, "field 'btnKeyBord'");
    // castView converts the View to the field's declared type, ImageView here. A layout widget of
    // another class makes it throw with the same field description.
    target.btnKeyBord = finder.castView(view, R.id.btn_key_bord, "field 'btnKeyBord'");
    view = finder.findRequiredView(source, R.id.btn_quick_voice, "field 'btnQuickVoice'");
    target.btnQuickVoice = finder.castView(view, R.id.btn_quick_voice, "field 'btnQuickVoice'");
    view = finder.findRequiredView(source, R.id.btn_send_voice, "field 'btnSendVoice'");
    target.btnSendVoice = finder.castView(view, R.id.btn_send_voice, "field 'btnSendVoice'");
    // chatText is the EditText that the text watcher, the click listener and the text send thread
    // all read.
    view = finder.findRequiredView(source, R.id.chat_text, "field 'chatText'");
    target.chatText = finder.castView(view, R.id.chat_text, "field 'chatText'");
    view = finder.findRequiredView(source, R.id.btn_select_expression, "field 'btnSelectExpression'");
    target.btnSelectExpression = finder.castView(view, R.id.btn_select_expression, "field 'btnSelectExpression'");
    view = finder.findRequiredView(source, R.id.bt_select_keyboard, "field 'btSelectKeyboard'");
    target.btSelectKeyboard = finder.castView(view, R.id.bt_select_keyboard, "field 'btSelectKeyboard'");
    view = finder.findRequiredView(source, R.id.btn_plus, "field 'btnPlus'");
    target.btnPlus = finder.castView(view, R.id.btn_plus, "field 'btnPlus'");
    view = finder.findRequiredView(source, R.id.btn_close, "field 'btnClose'");
    target.btnClose = finder.castView(view, R.id.btn_close, "field 'btnClose'");
    view = finder.findRequiredView(source, R.id.select_picture, "field 'selectPicture'");
    target.selectPicture = finder.castView(view, R.id.select_picture, "field 'selectPicture'");
    view = finder.findRequiredView(source, R.id.take_reward, "field 'takeReward'");
    target.takeReward = finder.castView(view, R.id.take_reward, "field 'takeReward'");
    view = finder.findRequiredView(source, R.id.normal_mode_msg_type_container, "field 'normalModeMsgTypeContainer'");
    target.normalModeMsgTypeContainer = finder.castView(view, R.id.normal_mode_msg_type_container, "field 'normalModeMsgTypeContainer'");
    view = finder.findRequiredView(source, R.id.chat_list_recyclerview, "field 'chatListRecyclerview'");
    target.chatListRecyclerview = finder.castView(view, R.id.chat_list_recyclerview, "field 'chatListRecyclerview'");
    // Field names need not match ids: the viewpager id feeds vpExpression and
    // expressionRelativeLayout feeds rlExpression. Renaming an id means changing both the
    // annotation in the activity and this lookup.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'vpExpression'");
    target.vpExpression = finder.castView(view, R.id.viewpager, "field 'vpExpression'");
    view = finder.findRequiredView(source, R.id.expressionRelativeLayout, "field 'rlExpression'");
    target.rlExpression = finder.castView(view, R.id.expressionRelativeLayout, "field 'rlExpression'");
    view = finder.findRequiredView(source, R.id.express_spot_layout, "field 'llExpressSpot'");
    target.llExpressSpot = finder.castView(view, R.id.express_spot_layout, "field 'llExpressSpot'");
    view = finder.findRequiredView(source, R.id.btn_send_msg, "field 'btnSendMsg'");
    target.btnSendMsg = finder.castView(view, R.id.btn_send_msg, "field 'btnSendMsg'");
    view = finder.findRequiredView(source, R.id.iv_record_level, "field 'ivRecordLevel'");
    target.ivRecordLevel = finder.castView(view, R.id.iv_record_level, "field 'ivRecordLevel'");
    view = finder.findRequiredView(source, R.id.iv_record_tooshort, "field 'ivRecordTooshort'");
    target.ivRecordTooshort = finder.castView(view, R.id.iv_record_tooshort, "field 'ivRecordTooshort'");
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.take_evaluation, "field 'takeEvaluation'");
    target.takeEvaluation = finder.castView(view, R.id.take_evaluation, "field 'takeEvaluation'");
    // The three singlechat_ layouts are the input bar and the two panels that onCreate shows in
    // its place, depending on the nurse's message status.
    view = finder.findRequiredView(source, R.id.singlechat_input_ll, "field 'singlechat_input_ll'");
    target.singlechat_input_ll = finder.castView(view, R.id.singlechat_input_ll, "field 'singlechat_input_ll'");
    view = finder.findRequiredView(source, R.id.singlechat_ll_waiting, "field 'singlechat_ll_waiting'");
    target.singlechat_ll_waiting = finder.castView(view, R.id.singlechat_ll_waiting, "field 'singlechat_ll_waiting'");
    view = finder.findRequiredView(source, R.id.singlechat_ll_ask, "field 'singlechat_ll_ask'");
    target.singlechat_ll_ask = finder.castView(view, R.id.singlechat_ll_ask, "field 'singlechat_ll_ask'");
    // The swiperefreshlayout id feeds refreshLayout, whose pull gesture loads older history.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.swiperefreshlayout, "field 'refreshLayout'");
    view = finder.findRequiredView(source, R.id.singlechat_iv_d_head, "field 'singlechat_iv_d_head'");
    target.singlechat_iv_d_head = finder.castView(view, R.id.singlechat_iv_d_head, "field 'singlechat_iv_d_head'");
    view = finder.findRequiredView(source, R.id.tv_ask, "field 'tv_ask'");
    target.tv_ask = finder.castView(view, R.id.tv_ask, "field 'tv_ask'");
  }

  /**
   * Unbinding drops the view references; any code that touches these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    // The base unbind runs first, the same order used in bind.
    super.unbind(target);

    target.btnKeyBord = null;
    target.btnQuickVoice = null;
    target.btnSendVoice = null;
    target.chatText = null;
    target.btnSelectExpression = null;
    target.btSelectKeyboard = null;
    target.btnPlus = null;
    target.btnClose = null;
    target.selectPicture = null;
    target.takeReward = null;
    target.normalModeMsgTypeContainer = null;
    target.chatListRecyclerview = null;
    target.vpExpression = null;
    target.rlExpression = null;
    target.llExpressSpot = null;
    target.btnSendMsg = null;
    target.ivRecordLevel = null;
    target.ivRecordTooshort = null;
    target.toolbarActionbar = null;
    target.takeEvaluation = null;
    target.singlechat_input_ll = null;
    target.singlechat_ll_waiting = null;
    target.singlechat_ll_ask = null;
    target.refreshLayout = null;
    target.singlechat_iv_d_head = null;
    target.tv_ask = null;
  }
}
