/*
 * Shows the signed-in user's VIP membership: the avatar comes from an intent extra, and the name,
 * expiry and benefit text are fetched through the app client. onCreate sets the layout, then
 * initData reads the image URL and resolves userid. Only after that is the request sent, because
 * the request needs userid.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.VipMemberData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import rx.functions.Action1;

public class VipMemberRightsActivity extends BaseActivity {

    private String userid;
    private String personal_imgurl;
    /**
     * Package-private so the generated view binder can assign these fields directly.
     */
    CircleImageView myheaderCiv;
    TextView tvVipName;
    TextView tvClosingDate;
    TextView tvVipMemberRights;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_member_rights);
        initData();
        getUserVipIdentityInfo();
    }

    private void initData() {
        personal_imgurl = getIntent().getStringExtra("personal_imgurl");
        Log.e("url", personal_imgurl);
        GlideUtil.setHeadImage(this, personal_imgurl, myheaderCiv, R.drawable.icon_intell_doctor_default, -1);
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            // With no account the request is still sent, with an empty userid.
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        } else {
            userid = "";
        }

    }

    private void getUserVipIdentityInfo() {
        bindObservable(mAppClient.userVipIdentityInfo(userid), new Action1<VipMemberData>() {
            @Override
            public void call(VipMemberData vipMemberData) {
                // Only the "0000" code fills the views; any other code leaves them as the layout
                // shows them.
                if (TextUtils.equals("0000", vipMemberData.getCode())) {
                    tvVipName.setText(vipMemberData.getName());
                    // The expiry is shown behind a fixed Chinese "valid until" prefix.
                    tvClosingDate.setText("有效期至" + vipMemberData.getExpire());
                    tvVipMemberRights.setText(vipMemberData.getBenefit());
                }

            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable e) {
                super.call(e);
            }
        });
    }

}
