/*
 * Wires a friends-ranking fragment's views and clicks once its layout exists. bind looks up each
 * required view by id, casts it into the matching field of the target, and attaches debounced
 * click listeners that call back into the fragment. unbind clears those same fields. Both methods
 * defer to the parent binder first.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class PedometerFriendsListFragment$$ViewBinder<T extends com.sylevo.cp365.ui.fragment.PedometerFriendsListFragment> extends com.sylevo.cp365.ui.fragment.BaseFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails if the id is missing from the source, and the quoted text names the
    // field or method in that failure message. castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.friends_head_iv, "field 'iv_friends_head'");
    target.iv_friends_head = finder.castView(view, R.id.friends_head_iv, "field 'iv_friends_head'");
    view = finder.findRequiredView(source, R.id.friends_name_tv, "field 'tv_friends_name'");
    target.tv_friends_name = finder.castView(view, R.id.friends_name_tv, "field 'tv_friends_name'");
    view = finder.findRequiredView(source, R.id.friends_num_tv, "field 'tv_friends_num'");
    target.tv_friends_num = finder.castView(view, R.id.friends_num_tv, "field 'tv_friends_num'");
    view = finder.findRequiredView(source, R.id.friends_money_tv, "field 'tv_friends_money'");
    target.tv_friends_money = finder.castView(view, R.id.friends_money_tv, "field 'tv_friends_money'");
    view = finder.findRequiredView(source, R.id.friends_step_tv, "field 'tv_friends_step'");
    target.tv_friends_step = finder.castView(view, R.id.friends_step_tv, "field 'tv_friends_step'");
    view = finder.findRequiredView(source, R.id.friends_no_enough_tv, "field 'tv_no_enough_friends'");
    target.tv_no_enough_friends = finder.castView(view, R.id.friends_no_enough_tv, "field 'tv_no_enough_friends'");
    view = finder.findRequiredView(source, R.id.invite_friends_rl, "field 'rl_invite_friends'");
    target.rl_invite_friends = finder.castView(view, R.id.invite_friends_rl, "field 'rl_invite_friends'");
    view = finder.findRequiredView(source, R.id.friends_look_at_all_tv, "field 'tv_look_at_all' and method 'getALLFriendsList'");
    target.tv_look_at_all = finder.castView(view, R.id.friends_look_at_all_tv, "field 'tv_look_at_all'");
    // The debounced listener sends the tap to the fragment's full-list action, so quick repeated
    // taps are filtered out.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.getALLFriendsList();
        }
      });
    // The invite text view has no field in the target, so only its listener is attached and unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.invite_friends_tv, "method 'jumpInviteFriends'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.jumpInviteFriends();
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Nulling each field drops the fragment's references to the destroyed views. This list matches
    // the fields assigned in bind.
    target.mRecyclerView = null;
    target.iv_friends_head = null;
    target.tv_friends_name = null;
    target.tv_friends_num = null;
    target.tv_friends_money = null;
    target.tv_friends_step = null;
    target.tv_no_enough_friends = null;
    target.rl_invite_friends = null;
    target.tv_look_at_all = null;
  }
}
