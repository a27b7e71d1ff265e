/*
 * Runs the pedometer screen: a swipeable page per day of step history plus one for today, a reward
 * card whose button posts getStepToMoney requests, a ranking carousel, friends and all ranking
 * fragments, and share entry points. onCreate sets the initial state and starts the network calls,
 * and onResume refreshes the reward card through getOtherInfo. getPreviousStepInfoList builds the
 * pager from server history and today's local row, and StepChangeEvent then updates today's page
 * and the share strings in place. The share strings and mfilepath link those computations to the
 * share dialog, the upload event and the Weibo senders. A first-visit guide overlay, driven by the
 * first_in_pedometer setting and isShow, blocks touches and the back key until it is closed.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.MotionEventCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.OnClick;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.WeiboMessage;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboDownloadListener;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.D8Data;
import com.sylevo.cp365.caibodata.PedometerListData;
import com.sylevo.cp365.caibodata.PedometerOtherData;
import com.sylevo.cp365.caibodata.Step;
import com.sylevo.cp365.caibodata.StepCarouselData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.ShareStepInfoToWhereDialog;
import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.events.UploadEvent;
import com.sylevo.cp365.games.tiger.MainSceneActivity;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;
import com.sylevo.cp365.provider.PedometerDB;
import com.sylevo.cp365.service.apn.LogUtil;
import com.sylevo.cp365.service.step.StepDetector;
import com.sylevo.cp365.ui.fragment.PedometerAllListFragment;
import com.sylevo.cp365.ui.fragment.PedometerFragment;
import com.sylevo.cp365.ui.fragment.PedometerFriendsListFragment;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.HtmlFontUtil;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.viewModel.UpLoadServiceEnmu;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rx.functions.Action1;

public class PedometerActivity extends BaseActivity implements IWeiboHandler.Response {
    /**
     * Formats today as the year-month-day key that PedometerDB.loadSteps is queried with.
     */
    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    @Bind(R.id.pedometer_viewpager)
    ViewPager mViewPager;
    @Bind(R.id.friends_list_tv)
    TextView tv_friends_list;
    @Bind(R.id.all_list_tv)
    TextView tv_all_list;
    @Bind(R.id.friends_date_tv)
    public TextView tv_friends_date;
    @Bind(R.id.all_date_tv)
    public TextView tv_all_date;
    @Bind(R.id.top_right_img)
    ImageView top_right_img;
    @Bind(R.id.top_left_img)
    ImageView top_left_img;


    @Bind(R.id.today_winmoney_tv)
    TextView today_winmoney;
    @Bind(R.id.isdouble_img)
    ImageView isdoubleImg;
    @Bind(R.id.amount_text_tv)
    TextView amount_text_tv;
    @Bind(R.id.amount_money_tv)
    TextView amount_money_tv;
    @Bind(R.id.amount_get_btn)
    Button amount_get_btn;
    @Bind(R.id.amount_doubletext_tv)
    TextView amount_doubletext_tv;

    @Bind(R.id.invite_friendmoney_tv)
    TextView invite_friendmoney_tv;
    @Bind(R.id.invite_friendnums_tv)
    TextView invite_friendnums_tv;
    @Bind(R.id.amount_total_tv)
    TextView amount_total_tv;
    @Bind(R.id.carouesl_tv)
    TextView carouesl_tv;
    @Bind(R.id.dummy_close_rl)
    RelativeLayout dummy_close_rl;

    private Context mContext = this;
    private static final String LOGTAG = LogUtil.makeLogTag(PedometerActivity.class);
    private static final String KEY_FRIENDS = "friends";
    private static final String KEY_ALL = "all";
    /**
     * The adapter and pedometerFragmentsList are created together, only in the success path of
     * getPreviousStepInfoList. Until then both are null, which is why the StepChangeEvent handler
     * checks the list before touching the adapter.
     */
    private MyPedometerAdapter myPedometerAdapter;
    private ArrayList<Fragment> pedometerFragmentsList;
    PedometerFriendsListFragment friendsListFragment;
    PedometerAllListFragment allListFragment;
    private String WHY_STEPS_NOT_H5 = "http://m.app.example/jibuqi/andno.shtml";
    private String EVENT_DETAIL_H5 = "http://m.app.example/jibuqi/guize.shtml";

    private String muserId = "";

    /**
     * Set by showShareDialog. The UploadEvent handler writes into this dialog, so one must have
     * been shown before an upload finishes.
     */
    ShareStepInfoToWhereDialog dialog;
    public BaseUiListener mListener;
    Tencent mTencent;

    private IWeiboShareAPI mWeiboShareAPI = null;


    @OnClick(R.id.invite_friend_btn)
    void jumpToInviteFirend() {
        startActivity(new Intent(mContext, PedometerInviteFriendsActivity.class));
    }

    /**
     * The exchange link does not open a screen directly. It asks d8UserLogin for an address
     * through getD8Data and navigates only when that call succeeds.
     */
    @OnClick(R.id.jumptoexchange_amount_tv)
    void jumpToExchangeAmount() {
        getD8Data();
    }

    /**
     * This and jumpToWinMoneya open the same MainSceneActivity, one from the row and one from its
     * image.
     */
    @OnClick(R.id.jumptowinmoney_rl)
    void jumpToWinMoney() {
        startActivity(new Intent(this,MainSceneActivity.class));
    }

    @OnClick(R.id.jumptowinmoney_img)
    void jumpToWinMoneya() {
        startActivity(new Intent(this,MainSceneActivity.class));
    }
    @OnClick(R.id.pedometer_event_detail_tv)
    void jumpToEventDetail() {
        // ServiceProductionActivity receives the page address in the "h5_url" extra.
        // getWhyStepsNot uses the same extra with the other address.
        Intent intent = new Intent(mContext, ServiceProductionActivity.class);
        intent.putExtra("h5_url", EVENT_DETAIL_H5);
        startActivity(intent);
    }
    /*
    初始化分享监听
     */
    public void initListener() {
        // Creates the Tencent SDK instance and the listener that showShareDialog hands to the
        // dialog and that onActivityResult forwards results to. onCreate calls this, so both exist
        // before the share button can be used.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        mListener = new BaseUiListener();
    }
    /**
     * Receives a finished share image and uploads it as UPLOADSHAREPIC. On success the returned
     * URL goes to the dialog, and a message with what 0 carrying the event's view is posted to the
     * dialog's handler. Upload failures only show a toast. The dialog must already exist from
     * showShareDialog.
     */
    public void onEventMainThread(UploadEvent uploadEvent) {
        // The path is stored before the upload starts, so getImageObj can decode the same file
        // even if the upload later fails.
        mfilepath = uploadEvent.getImgpath();
        bindObservable(mAppClient.uploadPicNew(uploadEvent.getImgpath(), UpLoadServiceEnmu.UPLOADSHAREPIC.getName(), UpLoadServiceEnmu.UPLOADSHAREPIC.getId()), new Action1<UploadPicData>() {
            @Override
            public void call(UploadPicData data) {
                dialog.setJumpUrl(data.getUrl());
                Message message = new Message();
                message.what = 0;
                message.obj = uploadEvent.getMyView();
                dialog.mHandler.sendMessage(message);
            }

        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                showToast(throwable.getMessage());
            }
        });
    }



    /**
     * Path of the most recent share image. getImageObj decodes this file for both Weibo message
     * types.
     */
    String mfilepath;

    @OnClick(R.id.title_share_img)
    void showShareDialog() {
        // The share strings passed here are the values last computed for today's page. They are
        // null until getPreviousStepInfoList succeeds or a StepChangeEvent arrives. Each tap
        // builds a new dialog and replaces the reference that the upload handler writes to.
        dialog = new ShareStepInfoToWhereDialog(mContext, this, mListener, mTencent, shareDistance, shareCalories, shareBurnfat, mWeiboShareAPI, new IRespCallBack() {
            @Override
            public boolean callback(int event, Object... params) {
                // Only event 1111 from the dialog leads to Weibo. It goes ahead only if the
                // environment check passes and the installed app supports the API. A supported
                // level of at least 10351 gets the multi-message request, and a lower level gets
                // the single-message one. Every path returns false.
                if (event == 1111) {
                    if (mWeiboShareAPI.checkEnvironment(true)) {
                        mWeiboShareAPI.registerApp();
                        if (mWeiboShareAPI.isWeiboAppSupportAPI()) {
                            int supportApi = mWeiboShareAPI.getWeiboAppSupportAPI();
                            if (supportApi >= 10351) {
                                sendMultiMessage();
                            } else {
                                sendSingleMessage();
                            }
                        }
                    }

                }
                return false;
            }
        });
        dialog.show();
    }

    /**
     * Distance is kept as a two-decimal string, while calories and burn fat are whole numbers in
     * text form.
     */
    String shareDistance;
    String shareCalories;
    String shareBurnfat;

    /**
     * Opens the profile for a logged-in user and the login screen otherwise, using BaseActivity's
     * isLogin.
     */
    @OnClick(R.id.title_settings_img)
    void jumpToSettings() {
        if (isLogin()){
            startActivity(new Intent(this, PersonalInfoActivity.class));
        }
        else{
            startActivity(new Intent(this, MGNewLoginActivity.class));
        }
    }

    private void showOpenGpsPedometer() {
        // On event 0 the callback opens the system location settings screen. For any other event
        // it does nothing beyond returning true.
        AlarmDialog alarmDialog = new AlarmDialog(this, 2, new IRespCallBack() {

            @Override
            public boolean callback(int event, Object... params) {
                if (event == 0) {
                    Intent callGPSSettingIntent = new Intent(
                            Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(callGPSSettingIntent);
                }
                return true;
            }
        }, "", "为提高计步数据准确性，请去[设置-隐私]中开启定位服务");
        alarmDialog.setStr_okbtn("好的");
        alarmDialog.show();
    }

    @OnClick(R.id.dummy_close_img)
    void gonDummyViewImg() {
        // Closing the guide hides it and stores false for first_in_pedometer, so onCreate skips
        // the guide on later visits. It also clears isShow so dispatchTouchEvent stops blocking
        // touches. onKeyDown reads the stored flag rather than isShow.
        dummy_close_rl.setVisibility(View.GONE);
        CaiboSetting.setBooleanAttr(this,"first_in_pedometer", false);
        isShow =false;
    }
    @OnClick(R.id.amount_get_btn)
    void getAmountBtn(){
        // The label, set by getOtherInfo, decides the action. "再接再厉" (yesterday's amount empty or
        // zero) does nothing, and the exact text "领取" sends type "2". Any other label sends type
        // "1". For example, the starter-fund label "领 取" contains a space, so it does not match
        // and sends type "1", as does "已领，明日再来".
        String text = amount_get_btn.getText().toString();
        if (text.equals("再接再厉")){

        }
        else if (text.equals("领取")){
         getMoney("2");
        }
        else{
         getMoney("1");
        }
    }

    /**
     * Posts getStepToMoney for the current user with the given type, or opens login when there is
     * no account. A "0000" reply shows an alert for type "2" and the server message otherwise. Any
     * other code only shows the message and does not refresh.
     */
    private void getMoney(final String type){
        if(CaiboApp.getInstance().getCurrentAccount()!=null){
            bindObservable(mAppClient.getStepToMoney(CaiboApp.getInstance().getCurrentAccount().userId,type), new Action1<BaseData>() {
                @Override
                public void call(BaseData data) {
                    if(data.getCode().equals("0000")){
                        if (type.equals("2")){
                            showAlert("1.提交成功，稍后到账。\n2.每天都要点“领钱”，不然昨天的钱失效。","");
                        }
                        else{
                            showToast(data.getMessage());
                        }
                        // Success and network errors both reload the card through getOtherInfo, so
                        // the button label, which getAmountBtn reads, matches the server state
                        // again.
                        getOtherInfo();
                    }
                    else{
                        showToast(data.getMessage());
                    }
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    showToast(throwable.getMessage());
                    getOtherInfo();
                }
            });
        }
        else{
            startActivity(new Intent(PedometerActivity.this,MGNewLoginActivity.class));
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the reward card whenever the screen comes back to the front. On first launch
        // this runs right after onCreate's own getOtherInfo call, so two requests go out.
        getOtherInfo();
    }
    public void getD8Data(){
        // With no account nothing happens here; unlike getMoney, there is no login redirect. A
        // non-"0000" reply and network errors are ignored silently.
        if(CaiboApp.getInstance().getCurrentAccount()!=null){

                bindObservable(mAppClient.d8UserLogin(CaiboApp.getInstance().getCurrentAccount().userId), new Action1<D8Data>() {
                    @Override
                    public void call(D8Data data) {
                        if(data.getCode().equals("0000")){
                            // CreditActivity gets the returned address as "url", plus fixed
                            // navigation-bar and title colours.
                            Intent intent = new Intent(PedometerActivity.this, CreditActivity.class);
                            intent.putExtra("navColor", "#f9f9f9");
                            intent.putExtra("titleColor", "#3d3e3e");
                            intent.putExtra("url",data.getData());
                            startActivity(intent);
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }

    }

    public void getBannerText(){
        // Joins every rank entry (nickname, step count and amount) into one string for the
        // carousel text view. An empty list leaves the old text in place, only a non-"0000" code
        // shows a toast, and network errors are ignored.
        bindObservable(mAppClient.getStepCarousel(), new Action1<StepCarouselData>() {
            @Override
            public void call(StepCarouselData data) {
                if(data.getCode().equals("0000")) {
                    if (data.getData().getRankList().size()>0){
                        String ss="";
                        for (int i=0;i<data.getData().getRankList().size();i++){
                            ss+=data.getData().getRankList().get(i).getNickName()+" 走路"+ data.getData().getRankList().get(i).getStepNum()+"步 累计获得奖金"+data.getData().getRankList().get(i).getAmount()+"元。 ";
                        }
                        carouesl_tv.setText(ss);
                    }

                }
                else{
                    showToast(data.getMessage());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * True while the first-visit guide overlay is visible. onCreate sets it from the
     * first_in_pedometer setting, and gonDummyViewImg clears it.
     */
    protected boolean isShow = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            int source = MotionEventCompat.getSource(ev);
            float x = ev.getX( );
            float y = ev.getY( );
            View mdummyCloseImg =  findViewById(R.id.dummy_close_img);
            Rect r = new Rect(0, 0, 0, 0);
            mdummyCloseImg.getGlobalVisibleRect(r);
            // While the guide overlay is shown, only touches on its close button pass through
            if (isShow&&!r.contains((int) x, (int) y)) {
                return false;
            }


        }
        return super.dispatchTouchEvent(ev);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pedometer);
        // On recreation the fragment manager restores the old ranking fragments into
        // content_pedometer, while lastshowFragment and the fragment fields start null. Removing
        // the restored ones with commitNow keeps the new instance added below from sitting on top
        // of a stale copy.
        if (savedInstanceState != null) {
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                if (restored.getId() == R.id.content_pedometer)
                    getSupportFragmentManager().beginTransaction().remove(restored).commitNow();
            }
        }
        // The guide overlay and touch blocking start only while the stored flag is true.
        // gonDummyViewImg writes it false.
        if (CaiboSetting.getBooleanAttr(this,"first_in_pedometer")){
            dummy_close_rl.setVisibility(View.VISIBLE);
            isShow =true;
        }
        setDefaultData();
        initListener();
        muserId = CaiboApp.getInstance().getCurrentAccount() != null ? CaiboApp.getInstance().getCurrentAccount().userId : "";
        initViewPager();
        getBannerText();
        getOtherInfo();
        getPreviousStepInfoList();
        if (friendsListFragment == null) {
            friendsListFragment = PedometerFriendsListFragment.getInstance("pedometer");
        }
        tv_friends_list.setTextColor(getResources().getColor(R.color.text_all_red));
        tv_all_list.setTextColor(getResources().getColor(R.color.black_87));
        addFragmentToStack(friendsListFragment);
        // The Weibo API must exist before handleWeiboResponse runs, either below or in
        // onNewIntent. When the Weibo app is missing, only a download listener with an empty
        // onCancel is registered.
        mWeiboShareAPI = WeiboShareSDK.createWeiboAPI(this, "YOUR_WEIBO_APP_KEY");
        if (!mWeiboShareAPI.isWeiboAppInstalled()) {
            mWeiboShareAPI.registerWeiboDownloadListener(new IWeiboDownloadListener() {
                @Override
                public void onCancel() {
                }
            });
        }
        // On recreation the current intent is handed to the SDK as well, which reports any Weibo
        // result through onResponse.
        if (savedInstanceState != null) {
            mWeiboShareAPI.handleWeiboResponse(getIntent(), this);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // New intents can carry a Weibo share result. Passing them to handleWeiboResponse delivers
        // that result to onResponse.
        mWeiboShareAPI.handleWeiboResponse(intent, this);
    }

    /**
     * Refreshes the reward area from getOtherStepInfo, or sends a logged-out user to login. Only a
     * "0000" reply updates the views; other codes change nothing, and errors go to ErrorAction.
     * The today line uses StepDetector.AMOUNT, the locally held value, instead of a field of the
     * reply.
     */
    public void getOtherInfo(){
        if (CaiboApp.getInstance().getCurrentAccount() == null) {
            startActivity(new Intent(this, MGNewLoginActivity.class));
        } else {
            bindObservable(mAppClient.getOtherStepInfo(CaiboApp.getInstance().getCurrentAccount().userId), new Action1<PedometerOtherData>() {
                @Override
                public void call(PedometerOtherData data) {
                    if(data.getCode().equals("0000")){
                        amount_total_tv.setText(new HtmlFontUtil().toHtmlFormat("累计赚钱 "+ new HtmlFontUtil().getHtmlStr("#fff001", getDensityBySP(16),data.getData().getAmount_Total())+" 元"));
                        String a = "";
                        // The doubling hint depends on getDoubleNeedDays. Values of 3 or more and
                        // values of 1 or 2 both show the remaining day count with different
                        // leading words, while 0 or below shows the already-doubled text.
                        if (data.getData().getDoubleNeedDays()>=3){
                            a = "连续"+new HtmlFontUtil().getHtmlStr("#ff3b30", getDensityBySP(10),data.getData().getDoubleNeedDays()+"天")+"就可 "+new HtmlFontUtil().getHtmlStr("#ff3b30", getDensityBySP(10),"翻倍 ")+"哦！";
                        }
                        else if (data.getData().getDoubleNeedDays()==2||data.getData().getDoubleNeedDays()==1){
                            a = "再领"+new HtmlFontUtil().getHtmlStr("#ff3b30", getDensityBySP(10),data.getData().getDoubleNeedDays()+"天")+"就可 "+new HtmlFontUtil().getHtmlStr("#ff3b30", getDensityBySP(10),"翻倍 ")+"哦！";
                        }
                        else {
                            a= "已翻倍，连续才能继续";
                        }
                        amount_doubletext_tv.setText(new HtmlFontUtil().toHtmlFormat(a));
                        today_winmoney.setText(new HtmlFontUtil().toHtmlFormat("今日走路赚钱 "+new HtmlFontUtil().getHtmlStr("#ff3b30", getDensityBySP(16),StepDetector.AMOUNT)+" 元"));
                        // The badge image shows the doubled drawable only when getIsdouble is
                        // exactly 1.
                        isdoubleImg.setImageDrawable(getResources().getDrawable(data.getData().getIsdouble()==1?R.drawable.img_pedometer_double:R.drawable.img_pedometer_no_double));
                        // Card states: until the starter fund is taken (getIsGetInitMoney not 1),
                        // a fixed 0.5 is offered under the spaced label "领 取". After that,
                        // getIsGet 0 with a non-empty, non-zero yesterday amount offers "领取",
                        // while an empty or zero amount shows "再接再厉". Any other getIsGet shows the
                        // already-claimed label. getAmountBtn reads these labels back to pick the
                        // request type.
                        if (data.getData().getIsGetInitMoney()==1){
                            if (data.getData().getIsGet()==0){
                                if (!TextUtils.isEmpty(data.getData().getAmount_Yestoday())){
                                    // The comparison is numeric, so "0", "0.0" and "0.00" all
                                    // parse to 0 and fall into the insufficient-steps branch.
                                    if (Double.parseDouble(data.getData().getAmount_Yestoday())!=0){
                                        amount_text_tv.setText("昨天记步奖励");
                                        amount_money_tv.setText(new HtmlFontUtil().toHtmlFormat(new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(15),"≈"+data.getData().getAmount_Yestoday())+new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(12),"元")));
                                        amount_get_btn.setText("领取");
                                        amount_get_btn.setBackgroundResource(R.drawable.ic_pedometer_recieve);
                                    }
                                    else{
                                        amount_text_tv.setText("抱歉！昨日步数不足");
                                        amount_money_tv.setText(new HtmlFontUtil().toHtmlFormat(new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(15),"0.0")+new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(12),"元")));
                                        amount_get_btn.setText("再接再厉");
                                        amount_get_btn.setBackgroundResource(R.drawable.ic_pedometer_continue_recieve);
                                    }

                                }
                                else{
                                    amount_text_tv.setText("抱歉！昨日步数不足");
                                    amount_money_tv.setText(new HtmlFontUtil().toHtmlFormat(new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(15),"0.0")+new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(12),"元")));
                                    amount_get_btn.setText("再接再厉");
                                    amount_get_btn.setBackgroundResource(R.drawable.ic_pedometer_continue_recieve);
                                }
                            }
                            else{
                                amount_text_tv.setText("昨天记步奖励");
                                amount_money_tv.setText(new HtmlFontUtil().toHtmlFormat(new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(15),"≈"+data.getData().getAmount_Yestoday())+new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(12),"元")));
                                amount_get_btn.setText("已领，明日再来");
                                amount_get_btn.setBackgroundResource(R.drawable.ic_pedometer_continue_recieve);
                            }
                        }
                        else{
                            amount_text_tv.setText("领取起步基金");
                            amount_money_tv.setText(new HtmlFontUtil().toHtmlFormat(new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(15),"0.5")+new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(12),"元")));
                            amount_get_btn.setText("领 取");
                            amount_get_btn.setBackgroundResource(R.drawable.ic_pedometer_recieve);
                        }
                        invite_friendmoney_tv.setText(new HtmlFontUtil().toHtmlFormat(new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(10),"到账")+new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(15),data.getData().getInviteFriendAmount()+"")+new HtmlFontUtil().getHtmlStr("#DF000000", getDensityBySP(12),"元")));
                        // The invited-friend count is shown underlined by wrapping it in a u tag.
                        invite_friendnums_tv.setText(  Html.fromHtml("<u>"+data.getData().getInviteFriendNum()+"</u>"));
                    }
                }
            }, new ErrorAction(this));
        }
    }

    /**
     * Rebuilds the pager from scratch with one PedometerFragment per history entry, in server
     * order. Today's page comes from the local PedometerDB row, is appended after the history, and
     * becomes the current item. History calorie and burn-fat values are truncated to whole
     * numbers. Because the adapter and list are replaced, the StepChangeEvent handler then updates
     * the newest last page.
     */
    public void getPreviousStepInfoList() {
        if (CaiboApp.getInstance().getCurrentAccount() == null) {
            startActivity(new Intent(this, MGNewLoginActivity.class));
        } else {
            bindObservable(mAppClient.getPreviousStepInfoList(CaiboApp.getInstance().getCurrentAccount().userId), new Action1<PedometerListData>() {

                @Override
                public void call(PedometerListData t) {

                    if (t.getCode().equals("0000")) {
                        myPedometerAdapter = new MyPedometerAdapter(getSupportFragmentManager());
                        pedometerFragmentsList = new ArrayList<Fragment>();
                        if (t.getData().getSize() > 0) {
                            // getSize sets the loop count, so getStepInfoList must hold at least
                            // that many entries.
                            for (int i = 0; i < t.getData().getSize(); i++) {
                                PedometerFragment datetimeFragment = PedometerFragment.
                                        newInstance(t.getData().getStepInfoList().get(i).getDistance() + "", Double.valueOf(t.getData().getStepInfoList().get(i).getCalorie()).intValue() + "", Double.valueOf(t.getData().getStepInfoList().get(i).getBurn_fat()).intValue() + "", t.getData().getStepInfoList().get(i).getStepNum());
                                pedometerFragmentsList.add(datetimeFragment);
                            }
                        }
                        Account currentAccount = CaiboApp.getInstance().getCurrentAccount();
                        if (currentAccount != null) {
                            Step todayStep = PedometerDB.getInstance(
                                    PedometerActivity.this).loadSteps(currentAccount.userId, sdf.format(new Date()));
                            // With no stored row for today's key, today's page starts from zero
                            // steps.
                            if (todayStep == null) {
                                todayStep = new Step();
                                todayStep.setNumber(0);
                                todayStep.setUserId(CaiboApp.getInstance().getCurrentAccount().userId);
                                todayStep.setDate(sdf.format(new Date()));
                            }
                            setDefaultData();
                            int steps = todayStep.getNumber();
                            // Unlike setDefaultData, this always recomputes height and weight from
                            // the account. A blank or "0" height falls back to 160 when userSex is
                            // "1" and to 175 otherwise; weight falls back to 100 or 130 the same
                            // way.
                            height = !TextUtils.isEmpty(currentAccount.height) && !currentAccount.height.equals("0") ? Integer.parseInt(currentAccount.height) : (currentAccount.userSex.equals("1") ? 160 : 175);
                            weight = !TextUtils.isEmpty(currentAccount.weight) && !currentAccount.weight.equals("0") ? Integer.parseInt(currentAccount.weight) : (currentAccount.userSex.equals("1") ? 100 : 130);
                            // Distance is steps × height × 0.45 / 100000, calories are distance ×
                            // 50, and burn fat is calories / 9 truncated; kcal is only logged. For
                            // example, 8000 steps at height 170 give 6.12 distance, then 306
                            // calories, then 306 / 9 → 34. Each step parses the previous
                            // two-decimal string, so the rounding carries forward.
                            DecimalFormat percentDecimalFormat = new DecimalFormat("0.00");
                            //公里
                            String distance = percentDecimalFormat.format(steps * height * 0.45 / 100000);
                            LogUtils.LOGD(LOGTAG, "distance" + distance + ": stepnem:" + steps);
                            //卡路里
                            String calorie = percentDecimalFormat.format(Double.parseDouble(distance) * 50.0);
                            LogUtils.LOGD(LOGTAG, "calorie" + calorie);
                            //千卡路里
                            String kcal = percentDecimalFormat.format(Double.parseDouble(distance) * weight * 1.036);
                            LogUtils.LOGD(LOGTAG, "kcal" + kcal);
                            //燃脂
                            String burn_fat = percentDecimalFormat.format(Double.valueOf(Double.parseDouble(calorie) / 9.0).intValue());
                            LogUtils.LOGD(LOGTAG, "burn_fat" + burn_fat);

                            PedometerFragment todaydatetimeFragment = PedometerFragment.
                                    newInstance(distance, Double.valueOf(calorie).intValue() + "", Double.valueOf(burn_fat).intValue() + "", steps);
                            // Today's page and the share strings receive the same values, so a
                            // share right after loading matches what is displayed.
                            pedometerFragmentsList.add(todaydatetimeFragment);

                            shareDistance = distance;
                            shareCalories = Double.valueOf(calorie).intValue() + "";
                            shareBurnfat = Double.valueOf(burn_fat).intValue() + "";
                        }
                        mViewPager.setAdapter(myPedometerAdapter);
                        // The last index is today's page, so the pager opens on today. The right
                        // arrow is hidden because no later page exists.
                        mViewPager.setCurrentItem(pedometerFragmentsList.size() - 1);
                        top_right_img.setVisibility(View.GONE);
                        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                            }

                            @Override
                            public void onPageSelected(int position) {

                                // On the first page only the right arrow shows when there is more
                                // than one page, and neither arrow shows with a single page. The
                                // last page shows only the left arrow, and pages in between show
                                // both. With one page, index 0 is also the last index, but the
                                // first branch wins. The selected page's startAnimate runs each
                                // time.
                                if (position == 0) {
                                    if (pedometerFragmentsList.size() > 1) {
                                        top_right_img.setVisibility(View.VISIBLE);
                                        top_left_img.setVisibility(View.GONE);
                                    } else {
                                        top_right_img.setVisibility(View.GONE);
                                        top_left_img.setVisibility(View.GONE);
                                    }
                                } else if (position == pedometerFragmentsList.size() - 1) {
                                    top_right_img.setVisibility(View.GONE);
                                    top_left_img.setVisibility(View.VISIBLE);
                                } else {
                                    top_right_img.setVisibility(View.VISIBLE);
                                    top_left_img.setVisibility(View.VISIBLE);
                                }

                                mViewPager.setCurrentItem(position);
                                ((PedometerFragment) pedometerFragmentsList.get(position)).startAnimate();

                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {

                            }
                        });
                    }
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable t) {
                    if (t instanceof ServiceErrorThrowable) {
                        ServiceErrorThrowable serviceError = (ServiceErrorThrowable) t;
                    }
                    // Any failure of the history request is reported as a toast with the
                    // throwable's message, and the pager stays as it was.
                    showToast(t.getMessage());
                }
            });
        }
    }

    /**
     * Both start at 0, meaning unset. setDefaultData and getPreviousStepInfoList fill them from
     * the account or from the fallbacks, and all distance-based figures use them.
     */
    int height ;
    int weight ;

    /**
     * Fills height and weight only while one of them is still 0. Once both are positive it returns
     * at once, so later calls keep the earlier values. Without an account they stay 0, which makes
     * every distance-based figure 0.
     */
    public void setDefaultData() {
        if (height > 0 && weight > 0) {
            return;
        }
        Account currentAccount = CaiboApp.getInstance().getCurrentAccount();
        if (currentAccount != null) {
            height = !TextUtils.isEmpty(currentAccount.height) && !currentAccount.height.equals("0") ? Integer.parseInt(currentAccount.height) : (currentAccount.userSex.equals("1") ? 160 : 175);
            weight = !TextUtils.isEmpty(currentAccount.weight) && !currentAccount.weight.equals("0") ? Integer.parseInt(currentAccount.weight) : (currentAccount.userSex.equals("1") ? 100 : 130);

        }
    }

    /**
     * Updates today's page in place instead of rebuilding. It takes the last fragment through the
     * adapter, recomputes distance, calories and burn fat with the same formulas as
     * getPreviousStepInfoList, and writes them into that fragment's views and the share strings.
     * Nothing happens before the pager list exists. The fragment's views are written directly, so
     * they must already be created.
     */
    public void onEventMainThread(StepChangeEvent event) {
        setDefaultData();
        stepNums = event.getStep();
        amount = event.getAmount();
        if (pedometerFragmentsList != null && pedometerFragmentsList.size() > 0) {
            PedometerFragment pf = (PedometerFragment) myPedometerAdapter.getItem(pedometerFragmentsList.size() - 1);
            DecimalFormat percentDecimalFormat = new DecimalFormat("0.00");
            // The value given to setPercent is steps / 60, rounded to two decimals. For example,
            // 6000 steps give 100.0 and 3000 give 50.0; the raw count is passed alongside it.
            float percent = Float.valueOf(percentDecimalFormat.format(stepNums / 60f));
            //公里
            String distance = percentDecimalFormat.format(stepNums * height * 0.45 / 100000);
            LogUtils.LOGD(LOGTAG, "distance" + distance + ": stepnem:" + stepNums);
            //卡路里
            String calorie = percentDecimalFormat.format(Double.parseDouble(distance) * 50.0);
            LogUtils.LOGD(LOGTAG, "calorie" + calorie);
            //千卡路里
            String kcal = percentDecimalFormat.format(Double.parseDouble(distance) * weight * 1.036);
            LogUtils.LOGD(LOGTAG, "kcal" + kcal);
            //燃脂
            String burn_fat = percentDecimalFormat.format(Double.valueOf(Double.parseDouble(calorie) / 9.0).intValue());
            LogUtils.LOGD(LOGTAG, "burn_fat" + burn_fat);
            pf.myView.setPercent(percent, stepNums);

            pf.tv_pedometer_km.setText(distance);
            pf.tv_pedometer_calories.setText(Double.valueOf(calorie).intValue() + "");
            pf.tv_pedometer_g.setText(Double.valueOf(burn_fat).intValue() + "");

            shareDistance = distance;
            shareCalories = Double.valueOf(calorie).intValue() + "";
            shareBurnfat = Double.valueOf(burn_fat).intValue() + "";
            LogUtils.LOGD(LOGTAG, "stepNums:" + stepNums + "percent:" + percent);
        }

    }

    int stepNums = 0;
    String amount = "0.0";

    /**
     * The ranking fragment currently visible in content_pedometer. addFragmentToStack hides it
     * before showing another one.
     */
    Fragment lastshowFragment;
    @OnClick(R.id.friends_list_ll)
    public void getFriendsList() {

        if (friendsListFragment == null) {
            friendsListFragment = PedometerFriendsListFragment.getInstance("pedometer");
        }
        tv_friends_list.setTextColor(getResources().getColor(R.color.text_all_red));
        tv_all_list.setTextColor(getResources().getColor(R.color.black_87));
        addFragmentToStack(friendsListFragment);

    }

    @OnClick(R.id.all_list_ll)
    public void getAllList() {
        if (allListFragment == null) {
            allListFragment = PedometerAllListFragment.getInstance("pedometer");
        }
        tv_all_list.setTextColor(getResources().getColor(R.color.text_all_red));
        tv_friends_list.setTextColor(getResources().getColor(R.color.black_87));
        addFragmentToStack(allListFragment);

    }

    /**
     * Keeps both ranking fragments alive and toggles visibility instead of replacing them: a
     * fragment is added the first time and only shown after that. Choosing the fragment already on
     * top returns before any transaction starts.
     */
    private void addFragmentToStack(Fragment fragment) {
        if (lastshowFragment != null && lastshowFragment == fragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding the previous fragment in the same transaction means only one ranking list is
        // visible once it commits.
        if (lastshowFragment != null) ft.hide(lastshowFragment);
        if (!fragment.isAdded()) {
            ft.add(R.id.content_pedometer, fragment);
        } else {
            ft.show(fragment);
        }
        lastshowFragment = fragment;
        ft.commit();

    }

    @OnClick(R.id.pedometer_why_steps_not_iv)
    public void getWhyStepsNot() {
        // Opens the explanation page through ServiceProductionActivity, using the same "h5_url"
        // extra as jumpToEventDetail.
        Intent intent = new Intent(mContext, ServiceProductionActivity.class);
        intent.putExtra("h5_url", WHY_STEPS_NOT_H5);
        startActivity(intent);
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        int stCode = baseResponse.errCode;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of Tencent SDK screens come back here and are forwarded with mListener, which
        // initListener must already have created.
        Tencent.onActivityResultData(requestCode, resultCode, data,
                mListener);
    }

    /**
     * Wraps the share image from getImageObj as the image part of a multi-message. This is the
     * branch chosen for newer Weibo app API levels.
     */
    public void sendMultiMessage() {


        // 1. 初始化微博的分享消息
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        weiboMessage.imageObject = getImageObj();

        // 2. 初始化从第三方到微博的消息请求
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id that distinguishes this
        // request.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;

        // 3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(request);
    }

    /**
     * Used for older Weibo app API levels: the same image is sent as the single media object of
     * the message.
     */
    public void sendSingleMessage() {


        // 1. 初始化微博的分享消息
        WeiboMessage weiboMessage = new WeiboMessage();

        weiboMessage.mediaObject = getImageObj();

        // 2. 初始化从第三方到微博的消息请求
        SendMessageToWeiboRequest request = new SendMessageToWeiboRequest();
        // 用transaction唯一标识一个请求
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.message = weiboMessage;

        //3. 发送请求消息到微博，唤起微博分享界面
        mWeiboShareAPI.sendRequest(request);
    }

    /**
     * Decodes the file at mfilepath, scales it to 540×820 with filtering, and recycles the decoded
     * original so only the scaled copy is kept. mfilepath must name a decodable image, which holds
     * only after an UploadEvent has arrived.
     */
    private ImageObject getImageObj() {
        ImageObject imageObject = new ImageObject();
        Bitmap bmp = BitmapFactory.decodeFile(mfilepath);
        Bitmap bmp2 = Bitmap.createScaledBitmap(bmp, 540, 820, true);
        bmp.recycle();
        imageObject.setImageObject(bmp2);
        return imageObject;
    }
    /**
     * While the stored first_in_pedometer flag is true, the back key is consumed. The flag, not
     * isShow, is checked, so back stays blocked until gonDummyViewImg writes false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && CaiboSetting.getBooleanAttr(this,"first_in_pedometer")) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void initViewPager() {
    }


    /**
     * Serves pages straight from pedometerFragmentsList, so the list must be complete before the
     * adapter is set.
     */
    class MyPedometerAdapter extends FragmentPagerAdapter {

        public MyPedometerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance instead of creating a new one. The StepChangeEvent
            // handler relies on this to get the list's last fragment.
            return pedometerFragmentsList.get(position);
        }

        @Override
        public int getCount() {
            return pedometerFragmentsList.size();
        }

    }



}
