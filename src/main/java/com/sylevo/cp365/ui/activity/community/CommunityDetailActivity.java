/*
 * Shows the detail page of one community activity. It reads the activity from the launching
 * intent, colors the page by its ID, and fetches the full detail from the server. The detail fills
 * the bound views, then images and customer reviews are appended to llContent and a countdown to
 * the signup deadline starts. onCreate binds the views, then runs initData before initView, since
 * initView reads the data field that initData sets. The fetched detail is kept in dataBean, which
 * the submit button needs before it can open the order page, and the countdown timer is kept in a
 * field so onDestroy can cancel it.
 */
package com.sylevo.cp365.ui.activity.community;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.donkingliang.labels.LabelsView;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.CommunityEvaluateAdapter;
import com.sylevo.cp365.caibodata.CommunityDetailData;
import com.sylevo.cp365.caibodata.CommunityListData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.dialog.ShowServerDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.ZXKFActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import java.util.Arrays;
import java.util.List;

import rx.functions.Action1;

public class CommunityDetailActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvName;
    LabelsView labels;
    TextView tvPrice;
    ImageView imgService;
    TextView tvHadSubmitNum;
    TextView tvDescription;
    TextView tvCountDown;
    LinearLayout llBtn;
    LinearLayout containner;
    LinearLayout llContent;
    FrameLayout flTitleBar;
    TextView tvCommunityConsult;
    TextView tvSubmit;

    /**
     * The activity passed in by the list page, or, when the page is launched by ID, a new DataBean
     * holding only that ID; the request and initView's color switch both read its ID.
     */
    private CommunityListData.DataBean data;
    private RecyclerView recyclerViewEvaluate;
    private CommunityEvaluateAdapter communityEvaluateAdapter;
    /**
     * Full detail from the server; it stays null until a response with code "0000" arrives, and
     * tv_submit refuses to proceed while it is null.
     */
    private CommunityDetailData.DataBean dataBean;
    /**
     * The running deadline timer, held so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_detail);
        ButterKnife.bind(this);

        initData();
        initView();
    }

    /**
     * Opens the page with a whole serializable list item under the "data" extra, which initData
     * checks first.
     */
    public static void startAction(Context context, CommunityListData.DataBean data) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    /**
     * Opens the page with only an ID under the "id" extra; initData parses it with
     * Integer.parseInt, so it must be a decimal integer string.
     */
    public static void startAction(Context context, String activity_id) {
        Intent intent = new Intent(context, CommunityDetailActivity.class);
        intent.putExtra("id", activity_id);
        context.startActivity(intent);
    }

    private void initData() {
        data = (CommunityListData.DataBean) getIntent().getSerializableExtra("data");
        // Without a "data" extra, a bare DataBean is built that carries only the parsed "id", so
        // the request below and initView still have an ID.
        if (data == null) {
            data = new CommunityListData.DataBean();
            data.setID(Integer.parseInt(getIntent().getStringExtra("id")));
        }

        // Requests the detail by ID. The callback fills the page only when the code is "0000" and
        // otherwise shows the server's message as a toast, while request errors go to ErrorAction.
        bindObservable(mAppClient.activityProductInfo(String.valueOf(data.getID())), new Action1<CommunityDetailData>() {
            @Override
            public void call(CommunityDetailData communityDetailData) {
                if (TextUtils.equals("0000", communityDetailData.getCode())) {
                    dataBean = communityDetailData.getData();

                    // INFO_URL is a comma-separated list, and each URL becomes a full-width image
                    // appended to llContent in order, so "a,b" yields two images with a above b.
                    List<String> imgStrList = Arrays.asList(communityDetailData.getData().getINFO_URL().split(","));

                    for (int i = 0; i < imgStrList.size(); i++) {
                        ImageView imageView = new ImageView(currActivity);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        imageView.setLayoutParams(layoutParams);
                        Glide.with(currActivity).load(imgStrList.get(i)).into(imageView);
                        llContent.addView(imageView);
                    }

                    // A new local TextView that shadows the bound tvTitle field for the rest of
                    // this callback. It is the reviews heading, showing the review count in
                    // parentheses, with its margins converted from dp by dip2px.
                    TextView tvTitle = new TextView(currActivity);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams1.setMargins(dip2px(20), dip2px(30), 0, dip2px(10));
                    tvTitle.setLayoutParams(layoutParams1);
                    tvTitle.setText("客户评价（" + communityDetailData.getData().getEvaluateList().size() + "）");
                    tvTitle.setTextColor(Color.parseColor("#ffffff"));
                    tvTitle.setTextSize(18);
                    llContent.addView(tvTitle);


                    // Each review is inflated from item_community_evaluate against llContent
                    // without being attached, filled in, then appended. Reviews therefore follow
                    // the images and the heading, in list order.
                    for (int i = 0; i < communityDetailData.getData().getEvaluateList().size(); i++) {
                        CommunityDetailData.DataBean.EvaluateListBean listBean = communityDetailData.getData().getEvaluateList().get(i);
                        final View view = LayoutInflater.from(currActivity).inflate(R.layout.item_community_evaluate, llContent, false);
                        CircleImageView imgAvatar = view.findViewById(R.id.img_avatar);
                        Glide.with(currActivity).load(listBean.getUSER_HEAD_URL()).into(imgAvatar);
                        TextView tvName = view.findViewById(R.id.tv_name);
                        tvName.setText(listBean.getMOBILE());
                        RatingBar rb = view.findViewById(R.id.rb);
                        // STAR_NUM is halved for the rating bar, so a value of 7 shows 3.5 stars.
                        float f = (float) listBean.getSTAR_NUM();
                        rb.setRating(f / 2);
                        TextView tvContent = view.findViewById(R.id.tv_content);
                        tvContent.setText(listBean.getCONTENT());
                        llContent.addView(view);
                    }

                    // The loop's local tvName is out of scope here, so this sets the bound name
                    // field.
                    tvName.setText(communityDetailData.getData().getNAME());
                    // Labels are split on the ideographic comma "、", and text without one gives a
                    // single label.
                    List<String> labelsStrList = Arrays.asList(communityDetailData.getData().getLABEL().split("、"));
                    labels.setLabels(labelsStrList);
                    // A promotion price of zero or less shows only the regular price. Otherwise
                    // the regular price is followed by a second colored span with the promotional
                    // price enlarged.
                    if (communityDetailData.getData().getPROMOTION_PRICE() <= 0) {
                        tvPrice.setText(Html.fromHtml("<font color=\"#333333\">¥" + communityDetailData.getData().getPRICE() + "</font>"));
                    } else {
                        tvPrice.setText(Html.fromHtml("<font color=\"#333333\">¥" + communityDetailData.getData().getPRICE() + "</font>" +
                                "<font color=\"#FF6C00\">限时特价￥<big>" + communityDetailData.getData().getPROMOTION_PRICE() + "</big></font> "));
                    }
                    Glide.with(currActivity).load(communityDetailData.getData().getSERVICE_PIC_URL()).into(imgService);
                    tvHadSubmitNum.setText("已有" + communityDetailData.getData().getSALE_NUM() + "人报名");
                    tvDescription.setText(communityDetailData.getData().getDESCRIPTION());

                    // The countdown starts from the server's countdownTime, taken as milliseconds.
                    // Each tick rewrites tvCountDown with formatTime of the time left, and
                    // finishing leaves the last text in place.
                    setCountDownTimer(communityDetailData.getData().getCountdownTime(), new OnCountDownTimerChanger() {
                        @Override
                        public void onTick(long millisUntilFinished) {
                            tvCountDown.setText("距截止报名\n" + formatTime(millisUntilFinished));
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                } else {
                    showToast(communityDetailData.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

    /**
     * Builds a RecyclerView with a linear layout and the evaluate adapter, then colors the title
     * bar, button row, container, name and description by activity ID.
     */
    private void initView() {
        recyclerViewEvaluate = new RecyclerView(currActivity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        recyclerViewEvaluate.setLayoutParams(layoutParams);
        recyclerViewEvaluate.setLayoutManager(new LinearLayoutManager(currActivity));
        communityEvaluateAdapter = new CommunityEvaluateAdapter(currActivity);
        recyclerViewEvaluate.setAdapter(communityEvaluateAdapter);


        // IDs 1, 2 and 3 each get their own set of colors, and any other ID gets the same colors
        // as ID 2.
        switch (data.getID()) {
            case 1:
                flTitleBar.setBackgroundColor(Color.parseColor("#FD6E7F"));
                llBtn.setBackgroundColor(Color.parseColor("#FEEDF5"));
                containner.setBackgroundColor(Color.parseColor("#FD8D9C"));
                tvName.setTextColor(Color.parseColor("#FC274A"));
                tvDescription.setTextColor(Color.parseColor("#D62946"));
                break;
            case 2:
                flTitleBar.setBackgroundColor(Color.parseColor("#60A3FF"));
                llBtn.setBackgroundColor(Color.parseColor("#78B1FF"));
                containner.setBackgroundColor(Color.parseColor("#60A3FF"));
                tvName.setTextColor(Color.parseColor("#006BFF"));
                tvDescription.setTextColor(Color.parseColor("#006BFF"));
                break;
            case 3:
                flTitleBar.setBackgroundColor(Color.parseColor("#EE6D37"));
                llBtn.setBackgroundColor(Color.parseColor("#FFEDDE"));
                containner.setBackgroundColor(Color.parseColor("#FEDBBE"));
                tvName.setTextColor(Color.parseColor("#FF9366"));
                tvDescription.setTextColor(Color.parseColor("#FE996C"));
                break;
            default:
                flTitleBar.setBackgroundColor(Color.parseColor("#60A3FF"));
                llBtn.setBackgroundColor(Color.parseColor("#78B1FF"));
                containner.setBackgroundColor(Color.parseColor("#60A3FF"));
                tvName.setTextColor(Color.parseColor("#006BFF"));
                tvDescription.setTextColor(Color.parseColor("#006BFF"));
                break;
        }
    }

    /**
     * Click handler for the back image, the consult text and the submit text, wired up by the view
     * binder; the view id picks the branch.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_community_consult:
                // The consult dialog reports back through this callback, and only event code 100
                // acts. It opens the online chat page when the user is logged in and the login
                // page otherwise, and the callback returns true in every case.
                ShowServerDialog showServerDialog = new ShowServerDialog(currActivity, new IRespCallBack() {
                    @Override
                    public boolean callback(int eventCode, Object... params) {
                        if (eventCode == 100) {
                            if (isLogin()) {
                                Intent intent = new Intent(currActivity, ZXKFActivity.class);
                                String url;
                                // The chat URL comes from the stored onlineKfUrl setting, falling
                                // back to the built-in URL when StringUtil.checkNull flags the
                                // stored value.
                                if (StringUtil.checkNull(CaiboSetting.getStringAttr(currActivity, "onlineKfUrl"))) {
                                    url = "https://webchat.7moor.com/wapchat.html?accessId=YOUR_ACCESS_ID";
                                } else {
                                    url = CaiboSetting.getStringAttr(currActivity, "onlineKfUrl");
                                }
                                intent.putExtra("h5_url", url);
                                intent.putExtra("servetitle", "在线客服");
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(currActivity, MGNewLoginActivity.class);
                                startActivity(intent);
                            }
                        }
                        return true;
                    }
                });
                showServerDialog.show();
                // Once the dialog is showing, its window width is set to the display width.
                Display display = currActivity.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = showServerDialog.getWindow().getAttributes();
                lp.width = display.getWidth();
                showServerDialog.getWindow().setAttributes(lp);
                break;
            case R.id.tv_submit:
                // Submitting needs both a login and the fetched detail. With both, the order page
                // opens with dataBean and this page closes; without a login, the login page opens
                // instead.
                if ((isLogin())) {
                    if (dataBean == null) {
                        showToast("订单数据不能为空");
                        return;
                    }
                    CommunitySubmitOrderActivity.startAction(currActivity, dataBean);
                    finish();
                } else {
                    startActivity(new Intent(currActivity, MGNewLoginActivity.class));
                }
                break;
        }
    }

    private void setCountDownTimer(long millisInFuture, OnCountDownTimerChanger onCountDownTimerChanger) {

        // Starts a timer that ticks once a second and forwards each tick and the finish to the
        // given listener. The new timer replaces whatever the field held.
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                onCountDownTimerChanger.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                onCountDownTimerChanger.onFinish();
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from writing to the views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Listener to which setCountDownTimer forwards the CountDownTimer tick and finish calls.
     */
    public interface OnCountDownTimerChanger {

        public void onTick(long millisUntilFinished);

        public void onFinish();

    }

    /**
     * Splits milliseconds into days, hours, minutes and seconds by subtracting each larger unit
     * before dividing. For example, 90061000 is 1 day, 1 hour, 1 minute and 1 second, and it
     * formats as "1天1:1:1".
     */
    private String formatTime(Long ms) {

        Long dayMillisecond = 60 * 60 * 24 * 1000L;

        long day = ms / (dayMillisecond);
        long hour = (ms - day * dayMillisecond) / (60 * 60 * 1000);
        long minute = (ms - day * dayMillisecond - hour * 60 * 60 * 1000) / (60 * 1000);
        long second = (ms - day * dayMillisecond - hour * 60 * 60 * 1000 - minute * 60 * 1000) / 1000;
        StringBuilder sb = new StringBuilder();
        // Each zero part is left out along with its separator, and parts are not zero-padded, so
        // 61000 gives "1:1" and anything under a second gives an empty string.
        if (day > 0) {
            sb.append(day);
            sb.append("天");
        }
        if (hour > 0) {
            sb.append(hour);
            sb.append(":");
        }
        if (minute > 0) {
            sb.append(minute);
            sb.append(":");
        }
        if (second > 0) {
            sb.append(second);
        }
        return sb.toString();
    }
}
