/*
 * Loads the current user's employee VIP card from the server and fills the screen with the holder
 * name, remaining uses, card number and description. onCreate picks the user id first, then
 * initData shows a progress dialog and binds the request. The result and error paths each close
 * that dialog.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.GroupCardData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

public class GroupprivilegesCardActivity extends BaseActivity  {
    TextView tvName;
    TextView tvTimes;
    TextView tvCardNumber;
    TextView tvStopState;
    TextView tvVipMemberRights;
    private String userid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_groupprivileges_card);
        // With no signed-in account, the request is sent with an empty user id.
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        } else userid = "";

        initData();
    }

    private void initData() {
        showDialog("加载中...");
        bindObservable(mAppClient.getuserEmployeeVipCardInfo(userid), new Action1<GroupCardData>() {
            @Override
            public void call(GroupCardData groupCardData) {
                closeDialog();
                // Any code other than "0000" leaves the views as laid out and only shows the
                // server message.
                if (TextUtils.equals("0000", groupCardData.getCode())) {

                    tvName.setText(groupCardData.getCardInfo().getUserName());
                    tvTimes.setText("剩余次数：" + groupCardData.getCardInfo().getHaveTimes() + "次");
                    try {
                        // The stop-state label shows only when the remaining count parses to zero.
                        // For example, "3" hides it, while a non-numeric value throws, is caught
                        // and leaves its visibility unchanged; the card number and description
                        // lines still run after it.
                        if (Integer.parseInt(groupCardData.getCardInfo().getHaveTimes()) == 0) {
                            tvStopState.setVisibility(View.VISIBLE);
                        } else tvStopState.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tvCardNumber.setText(groupCardData.getCardInfo().getCardNo());
                    tvVipMemberRights.setText(groupCardData.getCardInfo().getVipCardDescription());

                } else {
                    showToast(groupCardData.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                GroupprivilegesCardActivity.this.closeDialog();
                super.call(throwable);
            }
        });
    }
}
