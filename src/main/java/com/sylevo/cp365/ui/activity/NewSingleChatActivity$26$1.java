/*
 * Runs on the UI handler after a history load. It prepends the older items at index 0 so they sit
 * above the current ones, refreshes the adapter when it exists, and stops the pull-to-refresh
 * spinner.
 */
package com.sylevo.cp365.ui.activity;

import java.util.List;

class NewSingleChatActivity$26$1 implements Runnable {
    final NewSingleChatActivity$26 owner;
    final List items;

    NewSingleChatActivity$26$1(NewSingleChatActivity$26 owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public void run() {
        owner.activity.msgItems.addAll(0, items);
        if (owner.activity.adapter != null) {
            owner.activity.adapter.notifyDataSetChanged();
        }
        owner.activity.refreshLayout.setRefreshing(false);
    }
}
