/*
 * Worker thread that loads the stored conversation into msgItems, then posts the adapter setup to
 * the main thread.
 */
package com.sylevo.cp365.ui.activity;

class NewSingleChatActivity$4 extends Thread {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$4(NewSingleChatActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();

        NewSingleChatActivity.loadConversation(activity);
        // Posting only after the load means the adapter starts with the stored items already in
        // the list.
        activity.handler.post(new NewSingleChatActivity$4$1(this));
    }
}
