/*
 * Offers entries for the user's membership cards and coupons and, for employees, a group welfare
 * page marked by a new badge until it is first opened. ButterKnife.bind in onCreate fills the view
 * fields. Each onResume reloads the current user id and calls queryEmployee, so coming back from
 * the welfare page shows the badge flag cleared there.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.util.CaiboSetting;

public class MyDiscountActivity extends BaseActivity {
    ImageView groupWelfareNewIv;
    LinearLayout groupWelfareOutlightbgview;
    TextView groupWelfareTv;
    private String userid;

    public void goToMyVip() {
        startActivity(new Intent(this, MyClubCardActivity.class));
    }

    public void goToMyCoupons() {
        // Opens the coupon list with "0" as the first argument and empty strings for the other
        // seven.
        startActivity(MyCouponsActivity.getMyCouponsInfoIntent(this, "0", "", "", "", "", "", "", ""));
    }

    public void goToGroupWelfare() {
        startActivity(new Intent(this, GroupprivilegesCardActivity.class));
        // Clearing the flag stored under this user's key hides the badge when the next onResume
        // runs queryEmployee.
        CaiboSetting.setBooleanAttr(MyDiscountActivity.this, "siShowGroupWelfareNewFlag" + userid, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_discount);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        }else{
            // With no signed-in account the id is empty, so the badge key is the bare prefix,
            // shared by every signed-out session.
            userid="";
        }
        queryEmployee();
    }

    private void queryEmployee() {
        if (TextUtils.equals("1", CaiboSetting.getStringAttr(this, "employeeFlag"))) {
            groupWelfareTv.setVisibility(View.VISIBLE);
            groupWelfareOutlightbgview.setVisibility(View.VISIBLE);
            if(CaiboSetting.getBooleanAttr(MyDiscountActivity.this, "siShowGroupWelfareNewFlag"+userid, true)){
                groupWelfareNewIv.setVisibility(View.VISIBLE);
            }else{
                groupWelfareNewIv.setVisibility(View.GONE);
            }
        } else {
            groupWelfareTv.setVisibility(View.GONE);
            groupWelfareOutlightbgview.setVisibility(View.GONE);
        }
    }
}
