/*
 * Lets the user choose a reward of 10, 20, 30, 40 or 50 with a radio group and highlights the
 * label of the chosen option. It then hands the chosen amount, together with the order, nurse and
 * role ids read from the launching intent, to TzOrderPaymentActivity. The radio listener and the
 * confirm button share one state, rewardMoneyStr: the listener writes it and confirm reads it.
 * Cancel closes the screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.sylevo.cp365.R;

public class NurseRewardNewActivity extends BaseActivity {

    RadioButton nurseReward10Rb;
    RadioButton nurseReward20Rb;
    RadioButton nurseReward30Rb;
    RadioButton nurseReward40Rb;
    RadioButton nurseReward50Rb;
    RadioGroup nurseRewardGroup;

    TextView nurseReward10Tv;
    TextView nurseReward20Tv;
    TextView nurseReward30Tv;
    TextView nurseReward40Tv;
    TextView nurseReward50Tv;

    Button nurseRewardCancleBtn;
    Button nurseRewardConfirmBtn;
    /**
     * This is the amount that confirm sends until a radio change fires. It is kept as a string
     * because it goes straight into the payment intent.
     */
    String rewardMoneyStr = "10";
    /**
     * These three stay empty unless initData finds the matching extra.
     */
    String orderId = "";
    String nurseId = "";
    String mRoleType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView adds a listener to nurseRewardGroup, so the layout has to be in place before
        // initView runs.
        setContentView(com.sylevo.cp365.R.layout.nurse_reward_layout);
        initView();
        initData();
    }

    private void initData() {
        // An extra replaces its empty default only when the intent carries that key.
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
        }
        if (getIntent().hasExtra("nurseId")) {
            nurseId = getIntent().getStringExtra("nurseId");
        }
        if (getIntent().hasExtra("roleType")) {
            mRoleType=getIntent().getStringExtra("roleType");
        }
    }

    private void initView() {
        nurseRewardGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
                // Each radio id maps to a label index and an amount. An id that matches no case,
                // such as -1 when the group is cleared, leaves the amount and the colours
                // unchanged.
                switch (checkId) {
                    case R.id.nurse_reward_10_rb:
                        setTvState(1, "10");
                        break;
                    case R.id.nurse_reward_20_rb:
                        setTvState(2, "20");
                        break;
                    case R.id.nurse_reward_30_rb:
                        setTvState(3, "30");
                        break;
                    case R.id.nurse_reward_40_rb:
                        setTvState(4, "40");
                        break;
                    case R.id.nurse_reward_50_rb:
                        setTvState(5, "50");
                        break;
                }
            }
        });
    }

    /**
     * setTvState resets all five labels to blue and then turns the chosen one white. For example,
     * index 3 stores "30" and whitens only nurseReward30Tv. An index outside 1 to 5 still stores
     * the amount but leaves every label blue.
     */
    private void setTvState(int index, String money) {
        rewardMoneyStr = money;
        nurseReward10Tv.setTextColor(Color.parseColor("#009fff"));
        nurseReward20Tv.setTextColor(Color.parseColor("#009fff"));
        nurseReward30Tv.setTextColor(Color.parseColor("#009fff"));
        nurseReward40Tv.setTextColor(Color.parseColor("#009fff"));
        nurseReward50Tv.setTextColor(Color.parseColor("#009fff"));
        if (index == 1) {
            nurseReward10Tv.setTextColor(Color.parseColor("#ffffff"));
        } else if (index == 2) {
            nurseReward20Tv.setTextColor(Color.parseColor("#ffffff"));
        } else if (index == 3) {
            nurseReward30Tv.setTextColor(Color.parseColor("#ffffff"));
        } else if (index == 4) {
            nurseReward40Tv.setTextColor(Color.parseColor("#ffffff"));
        } else if (index == 5) {
            nurseReward50Tv.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nurse_reward_cancle_btn: //"取消"
                finish();
                break;
            case R.id.nurse_reward_confirm_btn://"确定"
                // The selected amount, the order id and the role type go into the payment intent.
                // The nurse id is added as targetUserId, and newReward is set to "1".
                Intent payIntent = TzOrderPaymentActivity.getTzOrderPaymentIntent(
                        this, rewardMoneyStr, orderId, mRoleType, "", "", "0", true);
                payIntent.putExtra("targetUserId", nurseId);
                payIntent.putExtra("newReward", "1");
                // The activity is not finished here, so pressing back from payment returns to this
                // picker.
                startActivity(payIntent);
                break;
        }
    }
}
