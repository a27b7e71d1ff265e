/*
 * Shows the detail page of one item chosen by id and lets the user start a chat with the person
 * behind it. startAction passes the id as an extra. onCreate binds the views, initData requests
 * the details for that id and fills the views on success, and initView sets the back and avatar
 * clicks. The loaded record is kept in nurseInfo, which the avatar click and onViewClicked read.
 * It stays null until a successful response arrives.
 */
package com.sylevo.cp365.ui.activity.listen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HealthTreeDetailData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.ShowPicActivity;
import com.sylevo.cp365.util.CaiboSetting;

import rx.functions.Action1;

/**
 * 健康树详情
 */
public class HealthTreeDetailActivity extends BaseActivity {


    ImageView imgBack;
    CircleImageView imgAvatar;
    TextView tvName;
    TextView tvLabel;
    TextView tvHelpsNum;
    TextView tvSold;
    TextView tvRecommend;
    TextView tvIntro;
    TextView tvSkill;
    TextView tvTag;

    /**
     * Null until the request in initData succeeds; each reader checks it before use.
     */
    private HealthTreeDetailData.DataBean nurseInfo;

    public static void startAction(Context context, String id) {
        Intent intent = new Intent(context, HealthTreeDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_health_tree_detail);
        ButterKnife.bind(this);
        // initView's listeners read nurseInfo only when clicked, so they behave correctly whether
        // or not the data has arrived by then.
        initData();
        initView();
    }

    private void initView() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        imgAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picture viewer opens only once the details are loaded and a head picture URL
                // is present.
                if (nurseInfo != null && !TextUtils.isEmpty(nurseInfo.getHEAD_PIC_URL())) {
                    Intent intent = new Intent(currActivity, ShowPicActivity.class);
                    intent.putExtra("url", nurseInfo.getHEAD_PIC_URL());
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {
        String id = getIntent().getStringExtra("id");
        bindObservable(mAppClient.getPayToListenGoodsInfo(getUserId_2(), id, "011"),
                new Action1<HealthTreeDetailData>() {
                    @Override
                    public void call(HealthTreeDetailData healthTreeDetailData) {
                        // Only code "0000" fills the page and sets nurseInfo. Any other code shows
                        // the server message, and nurseInfo stays null, so the chat button does
                        // nothing.
                        if (TextUtils.equals("0000", healthTreeDetailData.getCode())) {
                            HealthTreeDetailData.DataBean data = healthTreeDetailData.getData();
                            nurseInfo = data;
                            Glide.with(currActivity).load(data.getHEAD_PIC_URL()).into(imgAvatar);
                            tvName.setText(data.getNAME());
                            tvLabel.setText(data.getLABLE());
                            // Each stat is rendered as a large red value above a small caption,
                            // split by <br>; e.g. a recommended value of 95 shows as 95% above its
                            // caption.
                            tvHelpsNum.setText(Html.fromHtml(
                                    "<font color=\"#FF4141\"><big>" + data.getHELP_PEOPLE_NUM() + "</big></font><br><font><small>帮助人数</small></font>"));
                            tvSold.setText(Html.fromHtml(
                                    "<font color=\"#FF4141\"><big>" + data.getSALE_TIME() + "</big></font><br><font><small>已售时长</small></font>"));
                            tvRecommend.setText(Html.fromHtml(
                                    "<font color=\"#FF4141\"><big>"
                                            + data.getRECOMMENDED_VALUE()
                                            + "%</big><br></font><font><small>推荐值</small></font>"));
                            tvSkill.setText(data.getSKILL_INFO());
                            tvIntro.setText(data.getINTRODUCE());
                            tvTag.setText(data.getTAG());
                        } else {
                            showToast(healthTreeDetailData.getMessage());
                        }
                    }
                }, new ErrorAction(this)
        );

    }


    public void onViewClicked() {
        // Details not loaded yet
        if (nurseInfo == null) {
            return;
        }
        // The id from the launch intent, not the nurse user id, is stored in the app-wide chatId
        // before the chat starts.
        CaiboApp.getInstance().chatId = getIntent().getStringExtra("id");
        final Nurse nurse = new Nurse();
        // The numeric user id is converted to its text form, e.g. 123 becomes "123". The same form
        // is passed to startTimChat below.
        nurse.setUserId(nurseInfo.getNURSE_USER_ID() + "");
        nurse.setUserRealName(nurseInfo.getNAME());
        nurse.setHeadPicUrl(nurseInfo.getHEAD_PIC_URL());
        nurse.setMsgStatus("");
        nurse.setOrderType("4");
        nurse.setOrderId("");
        // The Nurse record, with order type "4" and an empty message status and order id, is saved
        // through CaiboSetting before startTimChat is called.
        CaiboSetting.setObject(currActivity, nurse);
        startTimChat(nurseInfo.getNURSE_USER_ID() + "", nurseInfo.getNAME(), nurseInfo.getHEAD_PIC_URL());
    }
}
