/*
 * Runnable that calls updateRecordLevel; it is re-posted every 150 ms while recording and so
 * drives the level meter loop.
 */
package com.sylevo.cp365.ui.activity;

class NewSingleChatActivity$25 implements Runnable {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$25(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.updateRecordLevel();
    }
}
