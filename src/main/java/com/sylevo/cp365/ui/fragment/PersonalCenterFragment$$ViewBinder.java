/*
 * Connects a PersonalCenterFragment to the views of its inflated layout, and later releases them.
 * bind looks up each layout id through the Butter Knife Finder and casts the view to the type of
 * the matching fragment field. It stores the view on the target and, for clickable ids, installs a
 * listener that forwards the click to a no-argument method of the fragment. unbind clears the
 * stored view fields so the fragment no longer holds them. The fragment calls ButterKnife.bind in
 * onCreateView and ButterKnife.unbind in onDestroyView, which reach these two methods, and both
 * let the BaseFragment binder handle its own fields first.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * The type parameter lets one binder serve the fragment or any subclass of it. Every field and
 * method reached through target is assigned or called from this separate class in the same
 * package, so none of them can be private.
 */
public class PersonalCenterFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.PersonalCenterFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {
  /**
   * source is the root view handed to ButterKnife.bind. Every lookup uses findRequiredView, so a
   * layout that lacks any of these ids fails binding at once instead of leaving a null field. The
   * quoted text in each call names the field or method reported in that failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent binder runs first, so the BaseFragment fields are set before this fragment's own
    // bindings.
    super.bind(finder, target, source);

    // One local is reused for each id that gets both a field and a listener, so the listener goes
    // on the same instance that was stored in the field.
    View view;
    view = finder.findRequiredView(source, R.id.personal_message_rl, "field 'rl_personal_message' and method 'jumpToMessageCenter'");
    // castView checks the found view against the declared field type. A layout change that puts a
    // different widget class under this id shows up here as a failure naming the field.
    target.rl_personal_message = finder.castView(view, R.id.personal_message_rl, "field 'rl_personal_message'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the earlier click's
    // re-enable step has run, so a quick double tap calls jumpToMessageCenter once. target is
    // final so that the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToMessageCenter();
      }
    });
    target.tv_message_num = finder.castView((View) finder.findRequiredView(source, R.id.message_num_tv, "field 'tv_message_num'"), R.id.message_num_tv, "field 'tv_message_num'");
    // mycouponsRedDot is declared as a plain View, so it is stored as found with no cast check;
    // personalRecorderView below is handled the same way.
    target.mycouponsRedDot = (View) finder.findRequiredView(source, R.id.mycoupons_red_dot, "field 'mycouponsRedDot'");
    target.attentionNumTv = finder.castView((View) finder.findRequiredView(source, R.id.wd_attention_num_tv, "field 'attentionNumTv'"), R.id.wd_attention_num_tv, "field 'attentionNumTv'");
    view = finder.findRequiredView(source, R.id.gototruename_tv, "field 'gotoTrueNameTv' and method 'clickTrueName'");
    target.gotoTrueNameTv = finder.castView(view, R.id.gototruename_tv, "field 'gotoTrueNameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickTrueName();
      }
    });
    view = finder.findRequiredView(source, R.id.myheader_civ, "field 'headerIv' and method 'clickHeaderIv'");
    target.headerIv = finder.castView(view, R.id.myheader_civ, "field 'headerIv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHeaderIv();
      }
    });
    target.tv_true_name = finder.castView((View) finder.findRequiredView(source, R.id.true_name_tv, "field 'tv_true_name'"), R.id.true_name_tv, "field 'tv_true_name'");
    target.trueNameTv = finder.castView((View) finder.findRequiredView(source, R.id.istruename_tv, "field 'trueNameTv'"), R.id.istruename_tv, "field 'trueNameTv'");
    // The user name forwards to goToTrueName, while the header image and the gotoTrueName
    // container forward to clickHeaderIv and clickTrueName. In the fragment, all three open the
    // same personal info screen for a logged-in user.
    view = finder.findRequiredView(source, R.id.username_tv, "field 'usernameTv' and method 'goToTrueName'");
    target.usernameTv = finder.castView(view, R.id.username_tv, "field 'usernameTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.goToTrueName();
      }
    });
    target.nologintv = finder.castView((View) finder.findRequiredView(source, R.id.no_login_tip, "field 'nologintv'"), R.id.no_login_tip, "field 'nologintv'");
    view = finder.findRequiredView(source, R.id.noloin_ll, "field 'nologin_rl' and method 'whennologin'");
    target.nologin_rl = finder.castView(view, R.id.noloin_ll, "field 'nologin_rl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.whennologin();
      }
    });
    // mPtrFrameLayout has to be bound here, because the fragment's onViewCreated runs right after
    // onCreateView returns and installs the pull-to-refresh handler on it at once.
    target.mPtrFrameLayout = finder.castView((View) finder.findRequiredView(source, R.id.ptrframelayout, "field 'mPtrFrameLayout'"), R.id.ptrframelayout, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.tv_perfect_information, "field 'tvPerfectInformation' and method 'perfectInformation'");
    target.tvPerfectInformation = finder.castView(view, R.id.tv_perfect_information, "field 'tvPerfectInformation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.perfectInformation();
      }
    });
    target.imgVipGrade = finder.castView((View) finder.findRequiredView(source, R.id.img_vip_grade, "field 'imgVipGrade'"), R.id.img_vip_grade, "field 'imgVipGrade'");
    target.tvVipGrade = finder.castView((View) finder.findRequiredView(source, R.id.tv_vip_grade, "field 'tvVipGrade'"), R.id.tv_vip_grade, "field 'tvVipGrade'");
    view = finder.findRequiredView(source, R.id.ll_vip_member, "field 'llVipMember' and method 'vipMemberRights'");
    target.llVipMember = finder.castView(view, R.id.ll_vip_member, "field 'llVipMember'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.vipMemberRights();
      }
    });
    // The fragment shows or hides personalRecorderView and personalReorderLl together as one
    // recommended-service block.
    target.personalRecorderView = (View) finder.findRequiredView(source, R.id.personal_reorder_view, "field 'personalRecorderView'");
    target.personalReorderLl = finder.castView((View) finder.findRequiredView(source, R.id.personal_reorder_ll, "field 'personalReorderLl'"), R.id.personal_reorder_ll, "field 'personalReorderLl'");
    target.personalReorderImg = finder.castView((View) finder.findRequiredView(source, R.id.personal_reorder_img, "field 'personalReorderImg'"), R.id.personal_reorder_img, "field 'personalReorderImg'");
    target.personalReorderNameTv = finder.castView((View) finder.findRequiredView(source, R.id.personal_reorder_name_tv, "field 'personalReorderNameTv'"), R.id.personal_reorder_name_tv, "field 'personalReorderNameTv'");
    target.personalReorderPriceTv = finder.castView((View) finder.findRequiredView(source, R.id.personal_reorder_proce_tv, "field 'personalReorderPriceTv'"), R.id.personal_reorder_proce_tv, "field 'personalReorderPriceTv'");
    target.personalReorderPriceOldTv = finder.castView((View) finder.findRequiredView(source, R.id.personal_reorder_priceold_tv, "field 'personalReorderPriceOldTv'"), R.id.personal_reorder_priceold_tv, "field 'personalReorderPriceOldTv'");
    target.wdDfkNumTv = finder.castView((View) finder.findRequiredView(source, R.id.wd_dfk_num_tv, "field 'wdDfkNumTv'"), R.id.wd_dfk_num_tv, "field 'wdDfkNumTv'");
    target.wdDfwNumTv = finder.castView((View) finder.findRequiredView(source, R.id.wd_dfw_num_tv, "field 'wdDfwNumTv'"), R.id.wd_dfw_num_tv, "field 'wdDfwNumTv'");
    target.wdDpjNumTv = finder.castView((View) finder.findRequiredView(source, R.id.wd_dpj_num_tv, "field 'wdDpjNumTv'"), R.id.wd_dpj_num_tv, "field 'wdDpjNumTv'");
    // From here on, the ids get only a click handler and no field. The fragment keeps no reference
    // to these views, and unbind has nothing to clear for them.
    view = (View) finder.findRequiredView(source, R.id.personal_health_records_rl, "method 'jumpToDangAn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToDangAn();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.personal_insurance_tv, "method 'jumpToInsurance'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToInsurance();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.myattention_rl, "method 'clickMyattention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMyattention();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.myhealthy_rl, "method 'clickMyHealthy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMyHealthy();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.personal_setting_iv, "method 'clickSettings'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSettings();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.myaccount_rl, "method 'clickMyAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMyAccount();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.mycoupons_rl, "method 'clickMyCoupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMyCoupons();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.myorder_rl, "method 'clickMyOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMyOrder();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.personal_feedback_info, "method 'clickFeedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFeedBack();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.customerservice_rl, "method 'clickHotLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHotLine();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.personal_qrcode_rl, "method 'jumpToQrActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToQrActivity();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.personal_mallgoodlist_pt, "method 'jumpToGroupBuyActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToGroupBuyActivity();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.personal_bonuses_rl, "method 'jumpToMyBonuses'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToMyBonuses();
      }
    });
    // The reorder button forwards to jumpToReOrder, which starts booking with whatever service
    // data the fragment last stored from its recommendation request.
    view = (View) finder.findRequiredView(source, R.id.personal_reorder_btn, "method 'jumpToReOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToReOrder();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wd_dfk_rl, "method 'jumpToDfkOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToDfkOrder();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wd_dfw_rl, "method 'jumpToDfwOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToDfwOrder();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wd_dpj_rl, "method 'jumpToDpjOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToDpjOrder();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.wd_more_rl, "method 'jumpToMoreOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.jumpToMoreOrder();
      }
    });
  }

  /**
   * Runs when the fragment's view is destroyed. It releases only the field references; the
   * listeners stay on views that are discarded together with the layout.
   */
  @Override public void unbind(T target) {
    // super.unbind clears the BaseFragment fields. The order relative to the lines below does not
    // matter, because each line only writes null.
    super.unbind(target);

    // Each field assigned in bind is cleared here, one line per field. A field added to bind
    // without a matching line here would keep holding the old view after the fragment's view is
    // destroyed.
    target.rl_personal_message = null;
    target.tv_message_num = null;
    target.mycouponsRedDot = null;
    target.attentionNumTv = null;
    target.gotoTrueNameTv = null;
    target.headerIv = null;
    target.tv_true_name = null;
    target.trueNameTv = null;
    target.usernameTv = null;
    target.nologintv = null;
    target.nologin_rl = null;
    target.mPtrFrameLayout = null;
    target.tvPerfectInformation = null;
    target.imgVipGrade = null;
    target.tvVipGrade = null;
    target.llVipMember = null;
    target.personalRecorderView = null;
    target.personalReorderLl = null;
    target.personalReorderImg = null;
    target.personalReorderNameTv = null;
    target.personalReorderPriceTv = null;
    target.personalReorderPriceOldTv = null;
    target.wdDfkNumTv = null;
    target.wdDfwNumTv = null;
    target.wdDpjNumTv = null;
  }
}
