/*
 * Shows a paid audio course. It loads the course by id from the server, fills the header, lesson
 * catalog and price bar, and tints them from comma-separated RGB strings in the response. It also
 * drives the app-wide player, CaiboApp.musicService, by handing it MusicData objects. onCreate
 * binds views, starts the info request in initData, then sets up the seek bar and reads the saved
 * watch position in initView, and registers the player broadcast receiver last. The response
 * callback stores detaiData, which the receiver, the click handlers and the order request all
 * read. isPlayingThis marks whether this screen started or found this course playing, and the
 * receiver only updates the screen while it is set. Buying creates an order on the server and
 * passes its id to the payment screen.
 */
package com.sylevo.cp365.ui.activity.community;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ActivityProductWatchedTimeData;
import com.sylevo.cp365.caibodata.CommunityDetailMusicData;
import com.sylevo.cp365.caibodata.CommunityListData;
import com.sylevo.cp365.caibodata.CommunitySubmitOrderData;
import com.sylevo.cp365.caibodata.MusicData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.KnowledgePaymentAUTestFinishDialog;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.FormatTools;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.List;

import rx.functions.Action1;

public class KnowledgePaymentDetailActivity extends BaseActivity {
    /**
     * Declared without private so the view binder can assign it; every such view field is null
     * until ButterKnife.bind runs in onCreate.
     */
    ImageView imgTitle;
    TextView tvOrgName;
    TextView tvTotalHour;
    TextView tvAuTest;
    TextView tvTitle;
    TextView tvGoneTime;
    SeekBar sb;
    TextView tvTotalTime;
    ImageView imgStart;
    TextView tvClassIntroduce;
    View viewClassIntroduceLine;
    TextView tvClassCatalog;
    View viewClassCatalogLine;
    LinearLayout llClassIntroduceContainner;
    LinearLayout llClassCatalogContainner;
    ImageView imgCuxioa;
    TextView tvPrice;
    TextView tvOriginalPrice;
    TextView tvBuyNow;
    TextView tvTotalHourOrPaid;
    View viewClassIntro;
    View viewClassCatalog;
    FrameLayout flBottom;
    LinearLayout llClassIntroduce;
    LinearLayout llClassCatalog;
    FrameLayout flTitleBar;
    NestedScrollView scroll;
    /**
     * The course bean passed in by the list screen, or an id-only stub when the screen is started
     * by id; it is put into every MusicData built here.
     */
    private CommunityListData.DataBean itemData;
    /**
     * Full course detail from the server; it is null until the info request returns code "0000",
     * and the receiver, the click handlers and activityOrderSave all read it.
     */
    private CommunityDetailMusicData.DataBean detaiData;
    /**
     * Created in initListener; passed to the share dialog, and used again in onActivityResult to
     * deliver share results.
     */
    BaseUiListener mListener;
    Tencent mTencent;// qq空间分享
    /**
     * Set when this screen starts playback, or finds this course already playing; cleared when the
     * current track belongs to another course.
     */
    private boolean isPlayingThis;
    /**
     * Kept in a field so the dialog's own callback can animate it out and dismiss it.
     */
    private ShareToWhereDialog sharetodialog;
    /**
     * The "r,g,b" parts of the response's topic color; kept because the tab clicks re-tint with it
     * after the response has been handled.
     */
    private String[] TOPIC_COLOR;
    /**
     * The last saved watch position, parsed from settings in initView; null when nothing is
     * stored, and only used when its user and product match this screen.
     */
    private ActivityProductWatchedTimeData activityProductWatchedTimeData;

    private BroadcastReceiver musicReceiver = new BroadcastReceiver() {
        // Handles the player's local broadcasts: "com.music.action" for play-state changes and
        // "com.music.action.progress" for position ticks, each carrying a serialized MusicData.
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }
            if ("com.music.action".equals(intent.getAction())) {
                MusicData musicData = (MusicData) intent.getSerializableExtra("musicData");
                // Broadcasts about another course are ignored, because isPlayingThis is false
                // while that course is the one playing.
                if (isPlayingThis) {
                    // Once playback stops or pauses the button goes back to the start picture; the
                    // pause picture is set by the click handlers, not by this receiver.
                    if (!musicData.isPlaying()) {
                        Glide.with(currActivity).load(detaiData.getSTART_PIC()).into(imgStart);
                    }
                    // The header title follows the lesson index the player reports, so next and
                    // previous show up here.
                    tvTitle.setText(musicData.getMusicData().getProductItemList().get(musicData.getIndex()).getITEM_NAME());
                }
            }
            if ("com.music.action.progress".equals(intent.getAction())) {
                MusicData musicData = (MusicData) intent.getSerializableExtra("musicData");
                if (isPlayingThis) {
                    // Any exception, such as an index outside the lesson list, is swallowed, which
                    // can leave this tick's views only partly updated.
                    try {
                        // Max is set before progress because SeekBar clamps progress to the
                        // current max; both values are milliseconds, the unit seekTo takes in
                        // initView.
                        sb.setMax(musicData.getDuration());
                        sb.setProgress(musicData.getProgress());
                        tvGoneTime.setText(covertProgress(musicData.getProgress()));
                        tvTotalTime.setText(covertProgress(musicData.getDuration()));
                        tvTitle.setText(musicData.getMusicData().getProductItemList().get(musicData.getIndex()).getITEM_NAME());
                    } catch (Exception e) {

                    }
                }
            }
        }
    };

    /**
     * Starts the screen from a list item, passing the whole bean as a Serializable extra under
     * "data".
     */
    public static void startAction(Context context, CommunityListData.DataBean pageData) {
        Intent starter = new Intent(context, KnowledgePaymentDetailActivity.class);
        starter.putExtra("data", pageData);
        context.startActivity(starter);
    }

    /**
     * Starts the screen from a bare product id under "id"; initData parses it with
     * Integer.parseInt when "data" is absent, so the id must be numeric.
     */
    public static void startAction(Context context, String productId) {
        Intent starter = new Intent(context, KnowledgePaymentDetailActivity.class);
        starter.putExtra("id", productId);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because its response callback writes to them.
        setContentView(R.layout.activity_knowledge_payment);
        ButterKnife.bind(this);
        initData();
        initView();
        registerTestReceiver();
    }

    /**
     * 初始化view
     */
    private void initView() {
        initListener();
        // Returning true consumes the touch, so the bar can only be dragged while the player is
        // playing; if the service or player is missing, the catch also blocks dragging.
        sb.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    return !CaiboApp.musicService.mediaPlayer.isPlaying();
                } catch (Exception e) {
                    return true;
                }
            }
        });
        sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek the player; progress set from broadcasts arrives with
                // fromUser false, so it does not feed back into playback.
                if (fromUser) {
                    try {
                        CaiboApp.musicService.mediaPlayer.seekTo(progress);
                    } catch (Exception e) {

                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // The saved position is read after initData has already sent its request; the response
        // callback and the start button read this field.
        String stringAttr = CaiboSetting.getStringAttr(currActivity, "activityProductWatchedTime");
        activityProductWatchedTimeData = new Gson().fromJson(stringAttr, ActivityProductWatchedTimeData.class);
    }

    private void registerTestReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.music.action");
        filter.addAction("com.music.action.progress");
        // Local broadcasts only reach receivers in this process; onDestroy unregisters this
        // receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(musicReceiver, filter);
    }

    private void unregisterTestReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(musicReceiver);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops broadcasts from reaching views that are being
        // destroyed.
        unregisterTestReceiver();
        super.onDestroy();
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // Uses the full bean when present; otherwise it builds a stub holding only the id from
        // startAction(Context, String).
        itemData = (CommunityListData.DataBean) getIntent().getSerializableExtra("data");
        if (itemData == null) {
            itemData = new CommunityListData.DataBean();
            // Integer.parseInt throws when the "id" extra is missing or not numeric.
            itemData.setID(Integer.parseInt(getIntent().getStringExtra("id")));

        }
        // Requests the course detail for this id and user; parsed responses reach call(), and
        // failures go to ErrorAction.
        bindObservable(mAppClient.activityProductInfoMusic(itemData.getID() + "", getUserId_2()), new Action1<CommunityDetailMusicData>() {
            @Override
            public void call(CommunityDetailMusicData data) {

                // Only code "0000" fills the screen; any other code just shows the server's
                // message.
                if (TextUtils.equals("0000", data.getCode())) {

                    detaiData = data.getData();
                    Glide.with(currActivity).load(detaiData.getHEAD_PIC_URL()).into(imgTitle);
                    tvOrgName.setText(detaiData.getNAME());
                    // For example, 12 lessons and 300 sales produce "共12课时|300人学习".
                    tvTotalHour.setText("共" + detaiData.getProductItemList().size() + "课时|" + detaiData.getSALE_NUM() + "人学习");

                    if (detaiData.getIsBoughtFlag()== 1) {//已购买过
                        tvAuTest.setVisibility(View.GONE);
                    }

                    // The title defaults to the first lesson; a matching saved position can
                    // replace it, and so can later player broadcasts.
                    tvTitle.setText(data.getData().getProductItemList().get(0).getITEM_NAME());

                    // Each introduction image URL becomes its own full-width ImageView, added in
                    // list order.
                    List<String> mUrls = data.getData().getINFO_URL();
                    for (int i = 0; i < mUrls.size(); i++) {
                        ImageView imageView = new ImageView(currActivity);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        Glide.with(currActivity).load(mUrls.get(i)).into(imageView);
                        llClassIntroduceContainner.addView(imageView);
                    }
                    // Saved progress is restored only for the same user and the same product; its
                    // itemId is used as an index into the lesson list.
                    if (activityProductWatchedTimeData != null && TextUtils.equals(getUserId_2(), activityProductWatchedTimeData.getUserId()) && activityProductWatchedTimeData.getProductId() == detaiData.getID()) {
                        try {
                            sb.setMax(activityProductWatchedTimeData.getDuration());
                            sb.setProgress(activityProductWatchedTimeData.getWatchedTime());
                            tvGoneTime.setText(covertProgress(activityProductWatchedTimeData.getWatchedTime()));
                            tvTotalTime.setText(covertProgress(activityProductWatchedTimeData.getDuration()));
                            tvTitle.setText(detaiData.getProductItemList().get(activityProductWatchedTimeData.getItemId()).getITEM_NAME());
                        } catch (Exception e) {

                        }
                    }
                    // Builds one catalog row per lesson; the row's tag holds its index, and the
                    // click listener reads it back.
                    for (int i = 0; i < data.getData().getProductItemList().size(); i++) {
                        CommunityDetailMusicData.DataBean.ProductItemListBean productItemListBean = data.getData().getProductItemList().get(i);
                        View root = LayoutInflater.from(currActivity).inflate(R.layout.layout_knowledge_item, llClassCatalogContainner, false);
                        root.setTag(i);
                        ImageView imgIcon = root.findViewById(R.id.img_icon);
                        // For an unbought course, every row except index 0 shows the lock picture;
                        // rows of a bought course keep the layout's own icon.
                        if (detaiData.getIsBoughtFlag()!= 1&&i != 0) {
                            Glide.with(currActivity).load(detaiData.getLOCK_PIC()).into(imgIcon);
                        }
                        // This local shadows the tvTitle field, so it sets the row's title, not
                        // the header's.
                        TextView tvTitle = root.findViewById(R.id.tv_title);
                        tvTitle.setText(productItemListBean.getITEM_NAME());
                        TextView tvTime = root.findViewById(R.id.tv_time);
                        tvTime.setText(productItemListBean.getDURATION());
                        root.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // Bought courses play any row; the current playback is stopped and
                                // released first, and failures there are ignored.
                                if (detaiData.getIsBoughtFlag()== 1) {//买过  随意点
                                    try {
                                        CaiboApp.musicService.stop();
                                        CaiboApp.musicService.release();
                                    } catch (Exception e) {

                                    }
                                    isPlayingThis = true;
                                    Glide.with(currActivity).load(detaiData.getPAUSE_PIC()).into(imgStart);
                                    MusicData musicData = new MusicData();
                                    musicData.setData(itemData);
                                    musicData.setMusicData(detaiData);
                                    musicData.setIndex((Integer) v.getTag());
                                    CaiboApp.musicService.playOrPause(musicData);
                                } else {//没买只能试听第一节
                                    if ((Integer) v.getTag() == 0) {
                                        try {
                                            CaiboApp.musicService.stop();
                                            CaiboApp.musicService.release();
                                        } catch (Exception e) {

                                        }
                                        isPlayingThis = true;
                                        Glide.with(currActivity).load(detaiData.getPAUSE_PIC()).into(imgStart);
                                        MusicData musicData = new MusicData();
                                        musicData.setData(itemData);
                                        musicData.setMusicData(detaiData);
                                        CaiboApp.musicService.playOrPause(musicData);
                                    } else {
                                        showToast("试听结束");
                                    }
                                }


                            }
                        });
                        llClassCatalogContainner.addView(root);
                    }
                    // The seek bar thumb is not an ImageView, so Glide loads into a CustomTarget
                    // and the drawable is applied in onResourceReady.
                    Glide.with(currActivity).load(detaiData.getHUAKUAI_PIC()).dontAnimate()
                            .centerCrop().into(
                            new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    sb.setThumb(resource);
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });
                    // A bought course hides the bottom price and buy bar completely.
                    if (detaiData.getIsBoughtFlag()== 1) {//购买过直接隐藏底部栏
                        flBottom.setVisibility(View.GONE);
                    } else {
                        flBottom.setVisibility(View.VISIBLE);
                    }

                    // Each color field is decimal "r,g,b" text; for example "255,102,0" becomes
                    // Color.rgb(255, 102, 0). Fewer than three parts, or a non-numeric part,
                    // throws inside this callback.
                    String[] TABBAR_COLOR = detaiData.getTABBAR_COLOR().split(",");

                    TOPIC_COLOR = detaiData.getTOPIC_COLOR().split(",");

                    String[] PRICE_COLOR = detaiData.getPRICE_COLOR().split(",");

                    String[] PAST_PRICE_COLOR = detaiData.getPAST_PRICE_COLOR().split(",");

                    String[] PRICE_BACK_COLOR = detaiData.getPRICE_BACK_COLOR().split(",");

                    String[] LESSION_COLOR = detaiData.getLESSION_COLOR().split(",");

                    String[] BUY_BACK_COLOR = detaiData.getBUY_BACK_COLOR().split(",");

                    tvClassIntroduce.setTextColor(Color.rgb(Integer.parseInt(TOPIC_COLOR[0]),
                            Integer.parseInt(TOPIC_COLOR[1]),
                            Integer.parseInt(TOPIC_COLOR[2])));
                    viewClassIntroduceLine.setBackgroundColor(Color.rgb(Integer.parseInt(TOPIC_COLOR[0]),
                            Integer.parseInt(TOPIC_COLOR[1]),
                            Integer.parseInt(TOPIC_COLOR[2])));
                    viewClassIntroduceLine.setVisibility(View.VISIBLE);

                    flTitleBar.setBackgroundColor(Color.rgb(Integer.parseInt(TOPIC_COLOR[0]),
                            Integer.parseInt(TOPIC_COLOR[1]),
                            Integer.parseInt(TOPIC_COLOR[2])));
                    viewClassCatalog.setBackgroundColor(Color.rgb(Integer.parseInt(TOPIC_COLOR[0]),
                            Integer.parseInt(TOPIC_COLOR[1]),
                            Integer.parseInt(TOPIC_COLOR[2])));
                    viewClassIntro.setBackgroundColor(Color.rgb(Integer.parseInt(TOPIC_COLOR[0]),
                            Integer.parseInt(TOPIC_COLOR[1]),
                            Integer.parseInt(TOPIC_COLOR[2])));


                    flBottom.setBackgroundColor(Color.rgb(Integer.parseInt(TABBAR_COLOR[0]),
                            Integer.parseInt(TABBAR_COLOR[1]),
                            Integer.parseInt(TABBAR_COLOR[2])));
                    // setBackgroundTintList needs API 21; on older versions these three
                    // backgrounds keep the layout's colors.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // The same color is passed for both states, so the tint does not change
                        // when the view is selected.
                        tvAuTest.setBackgroundTintList(createColorStateList(Color.rgb(Integer.parseInt(TOPIC_COLOR[0]),
                                Integer.parseInt(TOPIC_COLOR[1]),
                                Integer.parseInt(TOPIC_COLOR[2])), Color.rgb(Integer.parseInt(TOPIC_COLOR[0]),
                                Integer.parseInt(TOPIC_COLOR[1]),
                                Integer.parseInt(TOPIC_COLOR[2]))));
                        tvBuyNow.setBackgroundTintList(createColorStateList(Color.rgb(Integer.parseInt(BUY_BACK_COLOR[0]),
                                Integer.parseInt(BUY_BACK_COLOR[1]),
                                Integer.parseInt(BUY_BACK_COLOR[2])), Color.rgb(Integer.parseInt(BUY_BACK_COLOR[0]),
                                Integer.parseInt(BUY_BACK_COLOR[1]),
                                Integer.parseInt(BUY_BACK_COLOR[2]))));
                        tvOriginalPrice.setBackgroundTintList(createColorStateList(Color.rgb(Integer.parseInt(PRICE_BACK_COLOR[0]),
                                Integer.parseInt(PRICE_BACK_COLOR[1]),
                                Integer.parseInt(PRICE_BACK_COLOR[2])), Color.rgb(Integer.parseInt(PRICE_BACK_COLOR[0]),
                                Integer.parseInt(PRICE_BACK_COLOR[1]),
                                Integer.parseInt(PRICE_BACK_COLOR[2]))));
                    }

                    tvPrice.setTextColor(Color.rgb(Integer.parseInt(PRICE_COLOR[0]),
                            Integer.parseInt(PRICE_COLOR[1]),
                            Integer.parseInt(PRICE_COLOR[2])));
                    tvOriginalPrice.setTextColor(Color.rgb(Integer.parseInt(PAST_PRICE_COLOR[0]),
                            Integer.parseInt(PAST_PRICE_COLOR[1]),
                            Integer.parseInt(PAST_PRICE_COLOR[2])));
                    tvTotalHourOrPaid.setTextColor(Color.rgb(Integer.parseInt(LESSION_COLOR[0]),
                            Integer.parseInt(LESSION_COLOR[1]),
                            Integer.parseInt(LESSION_COLOR[2])));
                    // Compares the app-wide current track to this course by name. If that course
                    // is playing, this screen takes it over and shows the pause picture; otherwise
                    // it shows the start picture.
                    if (CaiboApp.musicData != null && TextUtils.equals(CaiboApp.musicData.getMusicData().getNAME(), detaiData.getNAME())) {
                        if (CaiboApp.musicService != null && CaiboApp.musicService.isPlaying()) {
                            isPlayingThis = true;
                            Glide.with(currActivity).load(detaiData.getPAUSE_PIC()).into(imgStart);
                        } else {
                            isPlayingThis = false;
                            Glide.with(currActivity).load(detaiData.getSTART_PIC()).into(imgStart);
                        }
                    } else {
                        isPlayingThis = false;
                        Glide.with(currActivity).load(detaiData.getSTART_PIC()).into(imgStart);
                    }
                    // The shown price is the promotion price unless that is 0. For example, PRICE
                    // 99 with PROMOTION_PRICE 49 shows 49 with a small 元, and shows the original
                    // 99 below it.
                    if (0 == detaiData.getPROMOTION_PRICE()) {
                        tvPrice.setText(Html.fromHtml(detaiData.getPRICE() + "<font><small>元</small></font>"));
                    } else {
                        tvPrice.setText(Html.fromHtml(detaiData.getPROMOTION_PRICE() + "<font><small>元</small></font>"));
                    }
                    // The original-price label is hidden whenever PRICE is 0, whatever the
                    // promotion price is.
                    if (detaiData.getPRICE() == 0) {
                        tvOriginalPrice.setVisibility(View.GONE);
                    } else {
                        tvOriginalPrice.setText("原 价:" + detaiData.getPRICE() + "元");
                        tvOriginalPrice.setVisibility(View.VISIBLE);
                    }
                    tvTotalHourOrPaid.setText("共" + detaiData.getProductItemList().size() + "课时|" + detaiData.getSALE_NUM() + "人学习");
                    // The course picture is written to a file, and its path is stored on
                    // detaiData, the object put into every later MusicData.
                    Glide.with(currActivity).load(detaiData.getVIDEO_HEAD_PIC_URL()).dontAnimate()
                            .centerCrop().into(
                            new CustomTarget<Drawable>() {
                                @Override
                                public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                    detaiData.setHEAD_PIC_PATH(copyImage2Data(resource));
                                }

                                @Override
                                public void onLoadCleared(Drawable placeholder) {
                                }
                            });

                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }


    /**
     * 按钮监听
     */
    public void onViewClicked(View v) {
        // Each case except img_back, tv_buy_now and ll_class_introduce reads detaiData or
        // TOPIC_COLOR, and both are only filled once the info request has succeeded.
        switch (v.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.img_next:
                // Next is blocked when the bought flag is 0.
                if (detaiData.getIsBoughtFlag()== 0) {
                    return;
                }
                // Moves on only when the app-wide track has a following lesson. For example, index
                // 2 of 5 lessons plays index 3, while index 4 does nothing.
                if (CaiboApp.musicData!=null&&CaiboApp.musicData.getIndex() < CaiboApp.musicData.getMusicData().getProductItemList().size() - 1) {
                    try {
                        CaiboApp.musicService.stop();
                        CaiboApp.musicService.release();
                    } catch (Exception e) {

                    }
                    isPlayingThis = true;
                    Glide.with(currActivity).load(detaiData.getPAUSE_PIC()).into(imgStart);
                    MusicData musicData = new MusicData();
                    musicData.setData(itemData);
                    musicData.setMusicData(detaiData);
                    musicData.setIndex(CaiboApp.musicData.getIndex() + 1);
                    CaiboApp.musicService.playOrPause(musicData);
                }
                break;
            case R.id.img_pre:
                // Previous has no purchase check; it moves back whenever the app-wide index is
                // above 0.
                if (CaiboApp.musicData!=null&&CaiboApp.musicData.getIndex() > 0) {
                    try {
                        CaiboApp.musicService.stop();
                        CaiboApp.musicService.release();
                    } catch (Exception e) {

                    }
                    isPlayingThis = true;
                    Glide.with(currActivity).load(detaiData.getPAUSE_PIC()).into(imgStart);
                    MusicData musicData = new MusicData();
                    musicData.setData(itemData);
                    musicData.setMusicData(detaiData);
                    musicData.setIndex(CaiboApp.musicData.getIndex() - 1);
                    CaiboApp.musicService.playOrPause(musicData);
                }

                break;
            case R.id.img_share:
                // Shares the first lesson's title, the course picture and a link that ends with
                // the product id.
                String title = detaiData.getProductItemList().get(0).getITEM_NAME();
                String imageUrl = detaiData.getVIDEO_HEAD_PIC_URL();
                String targetUrl = "http://mi.app.example/app/knowledgePayment?productId=" + detaiData.getID();
                String content = "这套课很不错，分享给你。";
                sharetodialog = new ShareToWhereDialog(currActivity, this, new IRespCallBack() {
                    @Override
                    public boolean callback(int flag, Object... values) {
                        // On flag -1 the slide-down animation starts, and the dismiss waits 500 ms
                        // so the animation can run first.
                        if (flag == -1) { // 动画移除窗口
                            sharetodialog.upToDownAnimation();
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    sharetodialog.dismiss();
                                }
                            }, 500);
                        }
                        return false;
                    }
                }, mListener, mTencent, targetUrl, title, content, imageUrl);
                // The dialog window's width is set to the display width before show().
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                final WindowManager.LayoutParams attributes = sharetodialog.getWindow().getAttributes();
                attributes.width = defaultDisplay.getWidth();// 使得宽度和屏幕宽度一样
                sharetodialog.getWindow().setAttributes(attributes);
                sharetodialog.show();
                break;
            case R.id.img_start:
                // When the course is unbought and settings hold "finish" under the user id joined
                // to the product id, the purchase dialog is shown instead of playback. For
                // example, user "u1" and product 7 use the key "u17".
                if (detaiData.getIsBoughtFlag()== 0 && TextUtils.equals(CaiboSetting.getStringAttr(CaiboApp.getContext(), getUserId_2() + String.valueOf(detaiData.getID())), "finish")) {
                    KnowledgePaymentAUTestFinishDialog knowledgePaymentAUTestFinishDialog = new KnowledgePaymentAUTestFinishDialog(currActivity);
                    knowledgePaymentAUTestFinishDialog.setOnBtnClickListener(new KnowledgePaymentAUTestFinishDialog.OnBtnClickListener() {
                        @Override
                        public void buyNow() {
                            if (BaseActivity.isLogin()) {
                                activityOrderSave();
                            } else {
                                Intent intent = new Intent(currActivity, MGNewLoginActivity.class);
                                startActivity(intent);
                            }
                        }
                    });
                    knowledgePaymentAUTestFinishDialog.show();
                    return;
                }
                // Nothing happens when the service is null; otherwise there are three cases: this
                // course playing, another course playing, or the player idle.
                if (CaiboApp.musicService != null) {
                    if (CaiboApp.musicService.isPlaying()) {
                        // This course is playing: the button shows the start picture, and
                        // playOrPause gets a fresh MusicData without an index.
                        if (isPlayingThis) {
                            Glide.with(currActivity).load(detaiData.getSTART_PIC()).into(imgStart);
                            MusicData musicData = new MusicData();
                            musicData.setData(itemData);
                            musicData.setMusicData(detaiData);
                            CaiboApp.musicService.playOrPause(musicData);
                        } else {
                            try {
                                CaiboApp.musicService.stop();
                                CaiboApp.musicService.release();
                            } catch (Exception e) {

                            }
                            isPlayingThis = true;
                            Glide.with(currActivity).load(detaiData.getPAUSE_PIC()).into(imgStart);
                            MusicData musicData = new MusicData();
                            musicData.setData(itemData);
                            musicData.setMusicData(detaiData);
                            CaiboApp.musicService.playOrPause(musicData);
                        }


                    } else {
                        // The idle player is only stopped and released when this screen was not
                        // its owner, so an idle track of this course is handed to playOrPause
                        // without a stop first.
                        if (!isPlayingThis) {
                            try {
                                CaiboApp.musicService.stop();
                                CaiboApp.musicService.release();
                            } catch (Exception e) {

                            }
                        }
                        isPlayingThis = true;
                        Glide.with(currActivity).load(detaiData.getPAUSE_PIC()).into(imgStart);
                        MusicData musicData = new MusicData();
                        musicData.setData(itemData);
                        musicData.setMusicData(detaiData);
                        // Resumes at the saved lesson index when the saved position belongs to
                        // this user and product.
                        if (activityProductWatchedTimeData != null && TextUtils.equals(getUserId_2(), activityProductWatchedTimeData.getUserId()) && activityProductWatchedTimeData.getProductId() == detaiData.getID()) {
                            musicData.setIndex(activityProductWatchedTimeData.getItemId());
                        }
                        CaiboApp.musicService.playOrPause(musicData);
                    }

                }
                break;
            case R.id.tv_buy_now:
                // Ordering requires login; a guest goes to the login screen and stays there until
                // coming back.
                if (BaseActivity.isLogin()) {
                    activityOrderSave();
                } else {
                    Intent intent = new Intent(currActivity, MGNewLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.ll_class_catalog:
                // The scroll runs in post, after layout. Its target is the catalog's on-screen y
                // minus dip2px(80f), so a catalog at y 1200 with an offset of 240 px scrolls to
                // 960.
                viewClassCatalog.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] location = new int[2];
                        viewClassCatalog.getLocationOnScreen(location);
                        scroll.scrollTo(0, location[1] - dip2px(80f));
                    }
                });
                // Highlights the catalog tab in the topic color and greys the introduction tab to
                // "#434343"; the introduction case below does the reverse.
                tvClassCatalog.setTextColor(Color.rgb(Integer.parseInt(TOPIC_COLOR[0]),
                        Integer.parseInt(TOPIC_COLOR[1]),
                        Integer.parseInt(TOPIC_COLOR[2])));
                viewClassCatalogLine.setBackgroundColor(Color.rgb(Integer.parseInt(TOPIC_COLOR[0]),
                        Integer.parseInt(TOPIC_COLOR[1]),
                        Integer.parseInt(TOPIC_COLOR[2])));
                viewClassCatalogLine.setVisibility(View.VISIBLE);
                tvClassIntroduce.setTextColor(Color.parseColor("#434343"));
                viewClassIntroduceLine.setVisibility(View.INVISIBLE);
                break;
            case R.id.ll_class_introduce:
                tvClassIntroduce.setTextColor(Color.rgb(Integer.parseInt(TOPIC_COLOR[0]),
                        Integer.parseInt(TOPIC_COLOR[1]),
                        Integer.parseInt(TOPIC_COLOR[2])));
                viewClassIntroduceLine.setBackgroundColor(Color.rgb(Integer.parseInt(TOPIC_COLOR[0]),
                        Integer.parseInt(TOPIC_COLOR[1]),
                        Integer.parseInt(TOPIC_COLOR[2])));
                viewClassIntroduceLine.setVisibility(View.VISIBLE);
                tvClassCatalog.setTextColor(Color.parseColor("#434343"));
                viewClassCatalogLine.setVisibility(View.INVISIBLE);
                break;
        }
    }

    public void initListener() {
        // The SDK instance and listener made here are used by the share dialog and by
        // onActivityResult.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", currActivity);// qq appid
        mListener = new BaseUiListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the SDK, so share results reach mListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, mListener);
    }

    private void activityOrderSave() {
        // Uses the same price rule as the screen: PRICE 99 with PROMOTION_PRICE 0 sends "99".
        final String amt = String.valueOf(detaiData.getPROMOTION_PRICE() == 0 ? detaiData.getPRICE() : detaiData.getPROMOTION_PRICE());
        final String userMobile = CaiboApp.getInstance().getCurrentAccount().userMobile;
        bindObservable(mAppClient.activityOrderSave(detaiData.getNAME(), String.valueOf(detaiData.getID()),
                amt, getUserId_2(), userMobile), new Action1<CommunitySubmitOrderData>() {
            @Override
            public void call(CommunitySubmitOrderData communitySubmitOrderData) {
                if (TextUtils.equals("0000", communitySubmitOrderData.getCode())) {
                    String orderId = communitySubmitOrderData.getData().getOrderId();
                    // An empty order id only shows a toast, and the screen stays open.
                    if (TextUtils.isEmpty(orderId)) {
                        showToast("订单号不能为空");
                    } else {
                        // finish() means going back from the payment screen does not return here.
                        CommunityPaymentActivity.startAction(currActivity, orderId, amt, String.valueOf(detaiData.getID()));
                        finish();
                    }
                } else {
                    showToast(communitySubmitOrderData.getMessage());
                }
            }
        }, new ErrorAction(this));
    }


    //colorstatelist
    private ColorStateList createColorStateList(int pressed, int normal) {
        // Entry order matters: a state list resolves to the first entry that matches, so the
        // selected entry must come before the broader enabled-only entry.
        int[] colors = new int[]{pressed, normal};
        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_selected, android.R.attr.state_enabled};
        states[1] = new int[]{android.R.attr.state_enabled};
        ColorStateList colorList = new ColorStateList(states, colors);
        return colorList;
    }

    /**
     * 将毫秒转为 分:秒
     */
    private String covertProgress(int progress) {
        // Whole seconds are split into zero-padded minutes and seconds. For example, 125500 ms
        // becomes 125 s and "02:05". Minutes are not capped, so 6000000 ms gives "100:00".
        int time = progress / 1000;
        int second = time % 60;
        String s1 = String.valueOf(second);
        if (second < 10) {
            s1 = "0" + s1;
        }
        int minute = time / 60;
        String s = String.valueOf(minute);
        if (minute < 10) {
            s = "0" + s;
        }
        return s + ":" + s1;
    }

    //将图片保存为文件，返回文件路径
    public String copyImage2Data(Drawable resource) {
        String headPicPath = "";
        try {
            // The folder path is built by appending "music" straight onto the app's external files
            // path.
            File file_path = new File(getExternalFilesDir(null).getPath() + "music");
            if (!file_path.exists()) {
                file_path.mkdir();
            }
            // The file name is fixed, so each call overwrites the same head.jpg.
            File file_picture = new File(file_path + "/head.jpg");
            if (!file_picture.exists()) {
                file_picture.createNewFile();
            }
            headPicPath = file_picture.getAbsolutePath();
            // FormatTools turns the drawable into a stream, which is copied to the file in
            // 8192-byte chunks.
            InputStream in = FormatTools.getInstance().Drawable2InputStream(resource);
            try {
                FileOutputStream fos = new FileOutputStream(file_picture);
                try {
                    int len = 0;
                    int bufferSize = 8192;
                    byte[] buffer = new byte[bufferSize];
                    while ((len = in.read(buffer)) > 0) {
                        fos.write(buffer, 0, len);
                        System.out.println("4");
                    }
                } finally {
                    // The nested finally blocks close the output stream, then the input stream,
                    // even when a write throws.
                    fos.close();
                }
            } finally {
                in.close();
            }
            return headPicPath;

        } catch (Exception e) {
            // Any failure along the way makes the method return an empty string, not a path.
            e.printStackTrace();
            headPicPath = "";
        }
        return headPicPath;
    }
}
