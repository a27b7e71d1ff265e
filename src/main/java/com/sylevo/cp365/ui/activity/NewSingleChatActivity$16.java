/*
 * Reward button listener: copies the nurse's profile fields and order id into a Bundle stored
 * under "friendInfo" and opens RewardActivity for a result.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class NewSingleChatActivity$16 implements View.OnClickListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$16(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View view) {
        Bundle friendInfo = new Bundle();
        friendInfo.putString("userId", activity.nurse.getUserId());
        friendInfo.putString("headUrl", activity.nurse.getHeadPicUrl());
        friendInfo.putString("userName", activity.nurse.getUserRealName());
        friendInfo.putString("hospitalName", activity.nurse.getHospitalName());
        friendInfo.putString("title", activity.nurse.getTitle());
        friendInfo.putString("departmentName", activity.nurse.getDepartmentsName());
        friendInfo.putString("orderId", activity.nurse.getOrderId());
        Intent intent = new Intent(activity, RewardActivity.class);
        intent.putExtra("friendInfo", friendInfo);
        // This request code routes the returned "reward" extra in onActivityResult. There, a
        // non-null value starts the thread that creates, stores and sends the reward message.
        activity.startActivityForResult(intent, NewSingleChatActivity.rewardRequestCode);
    }
}
