/*
 * Posted to the main-thread handler after the stored conversation loads, so the adapter is created
 * and attached on the UI thread.
 */
package com.sylevo.cp365.ui.activity;

class NewSingleChatActivity$4$1 implements Runnable {
    final NewSingleChatActivity$4 owner;

    NewSingleChatActivity$4$1(NewSingleChatActivity$4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        NewSingleChatActivity.setupAdapter(owner.activity);
    }
}
