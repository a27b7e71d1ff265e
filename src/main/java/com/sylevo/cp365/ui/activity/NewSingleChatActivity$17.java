/*
 * Evaluation button listener: packs the same nurse profile fields, plus type "0" and the order id,
 * into a "friendInfo" Bundle and opens EvaluationActivity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

class NewSingleChatActivity$17 implements View.OnClickListener {
    final NewSingleChatActivity activity;

    NewSingleChatActivity$17(NewSingleChatActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(View v) {
        Bundle friendInfo = new Bundle();
        friendInfo.putString("userId", activity.nurse.getUserId());
        friendInfo.putString("headUrl", activity.nurse.getHeadPicUrl());
        friendInfo.putString("userName", activity.nurse.getUserRealName());
        friendInfo.putString("hospitalName", activity.nurse.getHospitalName());
        friendInfo.putString("title", activity.nurse.getTitle());
        friendInfo.putString("departmentName", activity.nurse.getDepartmentsName());
        friendInfo.putString("type", "0");
        Intent in = new Intent(activity, EvaluationActivity.class);
        friendInfo.putString("orderId", activity.nurse.getOrderId());
        in.putExtra("friendInfo", friendInfo);
        // Started without a request code, so onActivityResult is not called when the evaluation
        // screen closes.
        activity.startActivity(in);
    }
}
