/*
 * Listener on the ask text: opens VoiceTextViewActivity with the nurse's user id, department and
 * type "1", then finishes this chat, so going back does not return to it.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.view.View;

class NewSingleChatActivity$5 implements View.OnClickListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$5(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {

        Intent in = new Intent(activity, VoiceTextViewActivity.class);
        in.putExtra("doctorUserId", activity.nurse.getUserId());
        in.putExtra("departmentName", activity.nurse.getDepartmentsName());
        in.putExtra("type", "1");
        activity.startActivity(in);
        activity.finish();
    }
}
