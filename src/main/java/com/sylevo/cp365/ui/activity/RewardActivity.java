/*
 * Lets the user give a money reward to the person whose details are shown at the top. That person
 * comes from a friendInfo bundle extra when present, and otherwise from the object CaiboSetting
 * stores, which also supplies userId, orderId and the order type. Two paths call reward. Tapping
 * the money area sends the amount shown in takeRewardCountSet, while the other option opens a
 * full-screen popup where an amount is typed and range-checked. reward posts the request, and on
 * success it returns the amount and names as the activity result and finishes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

public class RewardActivity extends BaseActivity {
    /**
     * Passed to setResult as the result code on success.
     */
    private static int REQ_REWARD = 102;
    ImageView evaluationDoctorAvatar;
    TextView doctorTvName;
    TextView doctorsTitle;
    TextView doctorBelongHospital;
    TextView doctorBelongDepartment;
    ImageView deleteRewardIv;
    RelativeLayout deleteRewardLl;
    TextView takeReward2;
    TextView takeRewardCountSet;
    RelativeLayout takeRewardRlMoney;
    TextView takeRewardTvAnyway;
    /**
     * Holds the popup's views and is replaced each time the popup opens.
     */
    private PopWindowPay popWindowPay = null;
    /**
     * Kept so a successful reward can dismiss the popup before the activity finishes.
     */
    private PopupWindow payWindow = null;
    private Bundle mO2OFriendInfo = null;
    /**
     * Order type sent with the reward; it stays "0" unless the friendInfo bundle supplies one.
     */
    private String mordertype = "0";
    private String orderId = "";
    private String userId = "";
    private Double moneyNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reward);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        mO2OFriendInfo = intent.getBundleExtra("friendInfo");
        // Read before the branch but only used when no friendInfo bundle was passed.
        Nurse nurse = CaiboSetting.getObject(this);
        if (mO2OFriendInfo != null) {
            GlideUtil.setHeadImage(RewardActivity.this, mO2OFriendInfo.getString("headUrl"), evaluationDoctorAvatar, R.drawable.icon_intell_doctor_default, -1);
            doctorTvName.setText(mO2OFriendInfo.getString("userName"));
            doctorsTitle.setText(mO2OFriendInfo.getString("title"));
            doctorBelongHospital.setText(mO2OFriendInfo.getString("hospitalName"));
            doctorBelongDepartment.setText(mO2OFriendInfo.getString("departmentName"));
            mordertype = mO2OFriendInfo.getString("type");
            userId = mO2OFriendInfo.getString("userId");
            orderId = mO2OFriendInfo.getString("orderId");
        } else {
            GlideUtil.setHeadImage(RewardActivity.this, nurse.getHeadPicUrl(), evaluationDoctorAvatar, R.drawable.icon_intell_doctor_default, -1);
            doctorTvName.setText(nurse.getUserRealName());
            doctorsTitle.setText(nurse.getTitle());
            doctorBelongHospital.setText(nurse.getHospitalName());
            doctorBelongDepartment.setText(nurse.getDepartmentsName());
            mordertype = "0";
            userId = nurse.getUserId();
            orderId = nurse.getOrderId();
        }
        takeRewardTvAnyway.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupWindow(v);
            }
        });

        takeRewardRlMoney.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the preset amount as it is, without the range check that the popup
                // applies.
                String rewardMoney = (String) takeRewardCountSet.getText();
                reward(rewardMoney, mordertype);
            }
        });
        deleteRewardIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void showPopupWindow(View parent) {
        // Inflated with no parent because it becomes the popup's content view.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_reward_fee, null);
        popWindowPay = new PopWindowPay(view);
        popWindowPay.payTvCommit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String rewardMoney = popWindowPay.payEvMoney.getText().toString();
                // Empty input or a lone point only shows a prompt. Otherwise the amount must be between
                // 0.01 and 4999, both included. For example, 4999 is sent and 4999.01 is rejected.
                if (!StringUtil.checkNull(rewardMoney) && !".".equals(rewardMoney)) {
                    moneyNumber = Double.parseDouble(rewardMoney);
                    if (moneyNumber != null && moneyNumber < 0.01) {
                        showToast("请输入大于0.01元小于4999元的金额");
                    } else if (moneyNumber != null && moneyNumber > 4999) {
                        showToast("请输入大于0.01元小于4999元的金额");
                    } else {
                        reward(rewardMoney, mordertype);
                    }
                } else {
                    showToast("请输入打赏金额");
                }
            }
        });
        // A full-screen, focusable popup, so the amount field can take keyboard input.
        PopupWindow window = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        BitmapDrawable bd = new BitmapDrawable();
        window.setBackgroundDrawable(bd);
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
        payWindow = window;
    }


    /**
     * Posts orderId, the signed-in account's userId as giver, the recipient's userId, the amount
     * string and the order type.
     */
    private void reward(final String money, String type) {
        showDialog("请稍后");
        bindObservable(mAppClient.giveReward(orderId, CaiboApp.getInstance().getCurrentAccount().userId, userId, money, type), new Action1<BaseData>() {
            @Override
            public void call(BaseData data) {
                closeDialog();
                if (data != null) {
                    // Code 0000 is the success path and echoes the amount back. For example, money
                    // "20" gives reward "20" and extra "￥20", and content joins the shown name and
                    // the account's true name with a comma.
                    if (data.getCode().equals("0000")) {
                        showToast("打赏成功");
                        Intent intent = new Intent();
                        intent.putExtra("reward", money);
                        intent.putExtra("doctorname", doctorTvName.getText().toString());
                        intent.putExtra("extra", "￥" + money);
                        intent.putExtra("content", doctorTvName.getText().toString() + "," + CaiboApp.getInstance().getCurrentAccount().trueName);
                        // The result is set before finish so the caller receives it.
                        setResult(REQ_REWARD, intent);
                        if (payWindow != null && payWindow.isShowing()) {
                            payWindow.dismiss();
                        }
                        finish();
                    } else if (data.getCode().equals("0805")) {
                        showChargeDialog();
                    } else {
                        showToast(data.getMessage());
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    private void showChargeDialog() {
        // The confirm button opens ChargeActivity on top of this screen without finishing it.
        PaymentDialog dialog = new PaymentDialog(this, (byte) 1, "余额不足，请先充值", false, false);
        dialog.setConfirmBtn("充值", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(RewardActivity.this, ChargeActivity.class);
                startActivity(intent);
            }
        }).show();
    }

    /**
     * A RecyclerView.ViewHolder used only to hold the popup's views. The constructor binds
     * payTvCommit and payEvMoney first, because the amount field is then passed to
     * StringUtil.setPricePoint.
     */
    static class PopWindowPay extends RecyclerView.ViewHolder {

        TextView payTvCommit;
        EditText payEvMoney;

        PopWindowPay(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            StringUtil.setPricePoint(payEvMoney);
        }
    }
}
