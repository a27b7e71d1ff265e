/*
 * Runs a one-to-one chat screen. Messages that ChatPresenter delivers through the ChatView
 * callbacks are rendered into a ListView, and text, voice, image, file and video messages are sent
 * through the presenter. Each sent text, voice or image message is also reported to the backend
 * with uploadOrderMsg. Beside the chat, initData loads the counterpart's paid-listening profile
 * and chooses what the status line shows: a countdown of purchased time, a count of free chats
 * left, or the order button. The order flow runs from a price dialog to an order save to the
 * payment screen. onCreate builds the list and adapter before presenter.start() and the first
 * getMessage(null), because those callbacks write into messageList.
 */
package com.sylevo.cp365.tim;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.CommunitySubmitOrderData;
import com.sylevo.cp365.caibodata.ListenGoodsChatInfo;
import com.sylevo.cp365.caibodata.ListenGoodsPriceData;
import com.sylevo.cp365.caibodata.ListenTimesData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.SendMessageData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.ListenPriceDialog;
import com.sylevo.cp365.events.MessageNotifyEvent;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.tim.adapter.ChatAdapter;
import com.sylevo.cp365.tim.model.CustomMessage;
import com.sylevo.cp365.tim.model.FileMessage;
import com.sylevo.cp365.tim.model.ImageMessage;
import com.sylevo.cp365.tim.model.Message;
import com.sylevo.cp365.tim.model.MessageFactory;
import com.sylevo.cp365.tim.model.TextMessage;
import com.sylevo.cp365.tim.model.VideoMessage;
import com.sylevo.cp365.tim.model.VoiceMessage;
import com.sylevo.cp365.tim.presenter.ChatPresenter;
import com.sylevo.cp365.tim.utils.FileUtil;
import com.sylevo.cp365.tim.utils.MediaUtil;
import com.sylevo.cp365.tim.utils.RecorderUtil;
import com.sylevo.cp365.tim.viewfeatures.ChatInput;
import com.sylevo.cp365.tim.viewfeatures.ChatView;
import com.sylevo.cp365.tim.viewfeatures.TemplateTitle;
import com.sylevo.cp365.tim.viewfeatures.VoiceSendingView;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.community.CommunityPaymentActivity;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.picSelector.GlideEngine;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class ChatActivity extends BaseActivity implements ChatView {

    /**
     * Request codes for startActivityForResult; onActivityResult branches on the first four, and
     * IMAGE_PREVIEW is the code showImagePreview uses to get the confirmed image back.
     */
    private static final int CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE = 100;
    private static final int IMAGE_STORE = 200;
    private static final int IMAGE_PREVIEW = 400;
    private static final int FILE_CODE = 300;
    private static final String TAG = "ChatActivity";
    private static final int VIDEO_RECORD = 500;

    private ChatInput input;
    private ChatAdapter adapter;
    /**
     * Rows the adapter renders top to bottom: live messages are appended at the end and history
     * pages are inserted at index 0.
     */
    private List<Message> messageList = new ArrayList<>();
    private ListView listView;
    private VoiceSendingView voiceSendingView;
    private RecorderUtil recorder = new RecorderUtil();
    /**
     * Peer id from the intent; it goes to the presenter and is the target in the profile,
     * free-times, read-status and message-report calls.
     */
    private String identify;
    private Uri fileUri;
    private File tempFile;

    private Handler handler = new Handler();

    /**
     * Conversation type from the intent; only type 1 sets the title to titleStr at start and sends
     * typing notices.
     */
    private int type;
    private ChatPresenter presenter;
    /**
     * Holds the intent's chatType when one was given. The value "1" selects updateReadStatusSx in
     * onStop and skips the stored order lookup in uploadOrderMsg; any other value takes the
     * order-based path.
     */
    private String chatType = "0";
    /**
     * 聊天id
     */
    private int chatId;
    /**
     * 是否购买
     */
    private int isBoughtFlag;
    /**
     * 订单id
     */
    private String orderIdDetail;
    /**
     * 套餐名字
     */
    private String packageName;
    /**
     * Seconds of purchased time left, as the server sends them; a value above zero starts the
     * countdown timer, whose length is this times 1000 ms.
     */
    private int countdownTime;
    /**
     * Never set back to true, so only the first initData response with time left creates a timer.
     * Later reloads, including the one fired from onFinish, never start a second one.
     */
    private boolean hasCountDownTime = true;
    private CountDownTimer countDownTimer;

    @Bind(R.id.img_avatar)
    CircleImageView imgAvatar;
    @Bind(R.id.tv_helps_num)
    TextView tvHelpsNum;
    @Bind(R.id.tv_sold)
    TextView tvSold;
    @Bind(R.id.tv_recommend)
    TextView tvRecommend;
    @Bind(R.id.tv_good_evalu)
    TextView tvGoodEvalu;
    @Bind(R.id.img_place_order)
    ImageView imgPlaceOrder;
    @Bind(R.id.order_now)
    TextView orderNow;
    @Bind(R.id.tv_free_times)
    TextView tvFreeTimes;

    /**
     * Client for the calls subscribed directly here. The profile, price and order calls go through
     * the inherited mAppClient with bindObservable instead.
     */
    AppClient appClient = new AppClient();
    /**
     * Stored counterpart info, loaded in onCreate only when no chatType extra was given;
     * updateReadStatus reads its order id and user id.
     */
    Nurse mO2OFriendInfo;
    String content = "";
    /**
     * voiceContent and picContent hold the last message JSON built by upLoadVoice and upLoadImg
     * after an upload returns a URL.
     */
    String voiceContent = "";
    String picContent = "";
    private String titleStr;

    /**
     * Starts the chat without a chatType, so onCreate takes the stored-counterpart path and
     * chatType stays "0".
     */
    public static void navToChat(Context context, String identify, int type) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * A non-empty chatType makes onCreate mark the conversation read with updateReadStatusSx;
     * later, only "1" keeps that choice in onStop and uploadOrderMsg.
     */
    public static void navToChat(Context context, String identify, int type, String chatType) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("identify", identify);
        intent.putExtra("type", type);
        intent.putExtra("chatType", chatType);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        identify = getIntent().getStringExtra("identify");
        // With a chatType extra the stored counterpart is not loaded, so mO2OFriendInfo stays null
        // on this path.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("chatType"))) {
            chatType = getIntent().getStringExtra("chatType");
            updateReadStatusSx();
        } else {
            mO2OFriendInfo = CaiboSetting.getObject(getApplicationContext());
            updateReadStatus();
        }
        // Title text kept for the header and for resetTitle after a typing notice.
        titleStr = CaiboSetting.getStringAttr(this, "mey_musername", "");
        // getSerializableExtra returns the int put by navToChat boxed as Integer, and it is
        // unboxed here.
        type = (Integer) getIntent().getSerializableExtra("type");
        presenter = new ChatPresenter(this, identify, type);
        input = (ChatInput) findViewById(R.id.input_panel);
        input.setChatView(this);
        // The adapter works on messageList itself, so every change made in the showMessage methods
        // needs notifyDataSetChanged before it appears.
        adapter = new ChatAdapter(this, R.layout.item_message, messageList);
        listView = (ListView) findViewById(R.id.list);
        listView.setAdapter(adapter);
        // Normal transcript mode scrolls to new rows only when the last row is already visible.
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the list collapses the input panel. Returning false lets the list
                // still scroll and handle clicks.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    input.setInputMode(ChatInput.InputMode.NONE);
                }
                return false;
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private int firstItem;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // When scrolling stops with row 0 as the first visible item, older history is
                // requested, anchored on the topmost message. With an empty list the argument is
                // null, the same as the first load in onCreate.
                if (scrollState == SCROLL_STATE_IDLE) {
                    if (firstItem == 0) {
                        //如果拉到顶端读取更多消息
                        presenter.getMessage(messageList.size() > 0 ? messageList.get(0).getMessage() : null);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Only the first visible position is tracked; onScrollStateChanged reads it when
                // scrolling settles.
                firstItem = firstVisibleItem;
            }
        });
        TemplateTitle title = (TemplateTitle) findViewById(R.id.chat_title);
        if (type == 1) {
            title.setTitleText(titleStr);
        }
        voiceSendingView = (VoiceSendingView) findViewById(R.id.voice_sending);
        // The order matters: the list and input panel exist before the presenter starts
        // delivering, notification alerts are paused while the screen is open, and the first
        // history page is requested last.
        presenter.start();
        cancleMessageNotify();
        initData();
        presenter.getMessage(null);
    }

    /**
     * Loads the counterpart profile and purchase state for this user and peer, passing the
     * app-wide chatId or "" when it is unset. It then fills the header stats and decides the
     * status line. It runs again when a countdown finishes and when uploadOrderMsg gets a data
     * value other than "1".
     */
    private void initData() {
        bindObservable(mAppClient.getPayToListenGoodsChatInfo(getUserId_2(), identify, TextUtils.isEmpty(CaiboApp.getInstance().chatId) ? "" : CaiboApp.getInstance().chatId),
                new Action1<ListenGoodsChatInfo>() {
                    @Override
                    public void call(ListenGoodsChatInfo info) {
                        if (TextUtils.equals("0000", info.getCode())) {
                            ListenGoodsChatInfo.DataBean data = info.getData();
                            // chatId, isBoughtFlag, orderIdDetail and packageName are kept for the
                            // order save, the click guard, uploadOrderMsg and the countdown text.
                            chatId = data.getID();
                            isBoughtFlag = data.getIsBoughtFlag();
                            orderIdDetail = data.getOrderId();
                            packageName = data.getPRODUCT_NAME();
                            // The place-order image is hidden once bought (flag 1) and shown for
                            // any other flag value.
                            if (isBoughtFlag == 1) {
                                imgPlaceOrder.setVisibility(View.GONE);
                            } else {
                                imgPlaceOrder.setVisibility(View.VISIBLE);
                            }
                            Glide.with(currActivity).load(data.getHEAD_PIC_URL()).into(imgAvatar);
                            // Each stat renders a large red number above a small label; the
                            // recommend value also gets a percent sign.
                            tvHelpsNum.setText(Html.fromHtml("<font color=\"#FF4141\"><big>" + data.getHELP_PEOPLE_NUM() + "</big></font><br><font><small>帮助人数</small></font>"));
                            tvSold.setText(Html.fromHtml("<font color=\"#FF4141\"><big>" + data.getSALE_TIME() + "</big></font><br><font><small>已售时长</small></font>"));
                            tvRecommend.setText(Html.fromHtml("<font color=\"#FF4141\"><big>" + data.getRECOMMENDED_VALUE() + "%</big><br></font><font><small>推荐值</small></font>"));
                            // Brackets are stripped from the list's string form, so a list
                            // printing as [a, b] shows a, b.
                            tvGoodEvalu.setText(data.getEvaluationList().toString().replace("[", "").replace("]", ""));
                            // The welcome message is requested only if no row has been shown by
                            // the time this response arrives, so a conversation with loaded
                            // history gets none.
                            if (messageList.size() <= 0) {
                                getNurseWelcomeMessage();
                            }
                            countdownTime = data.getCountdownTime();
                            // With no time left, flag 0 or 1 with exactly zero clears the status
                            // line, while a negative time or any other flag value shows the order
                            // button. The free-times call below may then overwrite this.
                            if (countdownTime <= 0) {
                                if (isBoughtFlag == 0 && countdownTime == 0) {
                                    tvFreeTimes.setText("");
                                } else if (isBoughtFlag == 1 && countdownTime == 0) {
                                    tvFreeTimes.setText("");
                                } else {
                                    orderNow.setVisibility(View.VISIBLE);
                                }
                            } else {
                                orderNow.setVisibility(View.GONE);
                                if (hasCountDownTime) {
                                    hasCountDownTime = false;
                                    // The timer ticks every second; for example, 125 seconds left
                                    // gives a 125000 ms timer.
                                    countDownTimer = new CountDownTimer(countdownTime * 1000, 1000) {
                                        @Override
                                        public void onTick(long l) {
                                            // l 为剩余的毫秒数
                                            int tempCountDownTime = (int) (l / 1000);
                                            String str = "";
                                            // Above 60 seconds the text shows minutes and seconds,
                                            // e.g. 125 gives 2分5秒. At exactly 60 and below it
                                            // shows seconds only, e.g. 60 gives 60秒.
                                            if (tempCountDownTime > 60) {
                                                str = "" + tempCountDownTime / 60 + "分" + tempCountDownTime % 60 + "秒";
                                            } else {
                                                str = "" + tempCountDownTime + "秒";
                                            }
                                            // Without a package name only the remaining time is
                                            // shown; otherwise the purchased package is named as
                                            // well.
                                            if (TextUtils.isEmpty(packageName)) {
                                                tvFreeTimes.setText("剩余时长" + str);
                                            } else {
                                                tvFreeTimes.setText("您已购买" + packageName + "，剩余时长" + str);
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            // Two seconds after the timer ends the profile is
                                            // reloaded, so the server decides the state after
                                            // expiry. hasCountDownTime is already false, so this
                                            // reload cannot start another timer.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    initData();
                                                }
                                            }, 2000);
                                        }
                                    }.start();
                                }
                            }
                            // Called on every successful load; it returns at once unless the user
                            // has not bought (flag 0).
                            getPayToListenFreeTimes();
                        } else {
                            // Any code other than "0000" is treated as failure and only shown as a
                            // toast.
                            showToast(info.getMessage());
                        }
                    }
                },
                new ErrorAction(this));
    }

    /**
     * Asks the backend to send the counterpart's welcome message; only a failure code is surfaced,
     * as a toast.
     */
    private void getNurseWelcomeMessage() {
        bindObservable(mAppClient.getNurseWelcomeMessage(getUserId_2(), identify),
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData data) {
                        if (!TextUtils.equals("0000", data.getCode())) {
                            showToast(data.getMessage());
                        }
                    }
                },
                new ErrorAction(this));
    }

    private void getPayToListenFreeTimes() {
        // Free-chat counts apply only when the flag is 0; for any other flag the status line is
        // left as initData set it.
        if (isBoughtFlag != 0) {
            return;
        }
        bindObservable(mAppClient.getPayToListenFreeTimes(getUserId_2(), identify),
                new Action1<ListenTimesData>() {
                    @Override
                    public void call(ListenTimesData data) {
                        if (TextUtils.equals("0000", data.getCode())) {
                            ListenTimesData.DataBean data1 = data.getData();
                            // When IsEnableSend is "0", the order button shows and the line is
                            // cleared, whatever the count.
                            if (TextUtils.equals("0", data1.getIsEnableSend())) {
                                orderNow.setVisibility(View.VISIBLE);
                                tvFreeTimes.setText("");
                            } else {
                                // The daily limit of five is fixed here. With 3 used, num is 2 and
                                // the line reads 今日免费聊天剩余2次; with 5 or more used, num is 0 or
                                // below and the order button shows instead.
                                int num = 5 - data1.getTimes();
                                if (num > 0) {
                                    orderNow.setVisibility(View.GONE);
                                    tvFreeTimes.setText("今日免费聊天剩余" + (5 - data1.getTimes()) + "次");
                                } else {
                                    orderNow.setVisibility(View.VISIBLE);
                                    tvFreeTimes.setText("");
                                }
                            }
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                },
                new ErrorAction(this));
    }

    @OnClick(R.id.img_place_order)
    public void onClick() {
        // The header image does nothing once bought, while the order button below opens the price
        // dialog in any state.
        if (isBoughtFlag != 0) {
            return;
        }
        getPayToListenGoodsPrice();
    }

    @OnClick(R.id.order_now)
    public void orderNow() {
        getPayToListenGoodsPrice();
    }

    private void getPayToListenGoodsPrice() {
        bindObservable(mAppClient.getPayToListenGoodsPrice(getUserId_2()),
                new Action1<ListenGoodsPriceData>() {
                    @Override
                    public void call(ListenGoodsPriceData data) {
                        if (TextUtils.equals("0000", data.getCode())) {
                            // The dialog is shown before setData hands it the price list. A
                            // selection creates the order when logged in; otherwise it opens the
                            // login screen and the selection is not kept.
                            ListenPriceDialog dialog = new ListenPriceDialog(currActivity);
                            dialog.show();
                            dialog.setData(data);
                            dialog.setOnselectPriceListener(new ListenPriceDialog.OnselectPriceListener() {
                                @Override
                                public void onSlect(ListenGoodsPriceData.DataBean selectPriceDetail) {
                                    if (BaseActivity.isLogin()) {
                                        activityOrderSave(selectPriceDetail);
                                    } else {
                                        Intent intent = new Intent(currActivity, MGNewLoginActivity.class);
                                        startActivity(intent);
                                    }
                                }
                            });
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                },
                new ErrorAction(this));
    }

    /**
     * Saves an order for the chosen package against this chat's chatId, using the account's mobile
     * number; the account must exist, since its fields are read directly.
     */
    private void activityOrderSave(ListenGoodsPriceData.DataBean selectPriceDetail) {
        // The price is turned into a string once, so the same value goes to the order save and to
        // the payment screen.
        String price = String.valueOf(selectPriceDetail.getPRICE());
        String userMoblile = CaiboApp.getInstance().getCurrentAccount().userMobile;
        bindObservable(mAppClient.listenOderSave(selectPriceDetail.getNAME(), String.valueOf(chatId), String.valueOf(selectPriceDetail.getID()),
                price, getUserId_2(), userMoblile),

                new Action1<CommunitySubmitOrderData>() {
                    @Override
                    public void call(CommunitySubmitOrderData data) {
                        if (TextUtils.equals("0000", data.getCode())) {
                            String orderId = data.getData().getOrderId();
                            // A success code with an empty order id is still treated as failure,
                            // because the payment screen needs the id.
                            if (TextUtils.isEmpty(orderId)) {
                                showToast("订单号不能为空");
                                return;
                            }
                            // Opening payment also closes the chat; the source is passed as
                            // fromChat.
                            CommunityPaymentActivity.startAction(currActivity, orderId, price, String.valueOf(selectPriceDetail.getID()), "fromChat");
                            finish();
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                },
                new ErrorAction(this));
    }

    /**
     * 取消通知栏消息通知
     */
    private void cancleMessageNotify() {
        // Posted on EventBus with false while the chat is open; reaginMessageNotify posts true
        // from onDestroy to turn alerts back on.
        EventBus.getDefault().post(new MessageNotifyEvent(false));
    }

    private void reaginMessageNotify() {
        EventBus.getDefault().post(new MessageNotifyEvent(true));
    }

    private void updateReadStatus() {
        // Needs a logged-in account and a non-null order id on the stored counterpart; an empty
        // order id is sent as "".
        if (CaiboApp.getInstance().getCurrentAccount() == null || mO2OFriendInfo.getOrderId() == null) {
            return;
        }
        appClient.updateInquiryOrderResource(CaiboApp.getInstance().getCurrentAccount().userId, "1",
                TextUtils.isEmpty(mO2OFriendInfo.getOrderId()) ? "" : mO2OFriendInfo.getOrderId(), mO2OFriendInfo.getUserId()).subscribe(new Action1<BaseData>() {
            @Override
            public void call(BaseData response) {
                if (response != null && !response.getCode().equals("0000")) {
                    showToast(response.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    private void updateReadStatusSx() {
        // The same backend update for the chatType path, with no order id and the peer id as the
        // counterpart.
        if (CaiboApp.getInstance().getCurrentAccount() == null) {
            return;
        }
        appClient.updateInquiryOrderResource(CaiboApp.getInstance().getCurrentAccount().userId, "1", "", identify).subscribe(new Action1<BaseData>() {
            @Override
            public void call(BaseData response) {
                if (response != null && !response.getCode().equals("0000")) {
                    showToast(response.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The draft is saved trimmed, or cleared with "" so an emptied input leaves no old draft
        // behind. Messages are then marked read and any playing audio stops.
        if (input.getText().length() > 0) {
            presenter.saveDraft(input.getText().toString().trim());
        } else {
            presenter.saveDraft("");
        }
        presenter.readMessages();
        MediaUtil.getInstance().stop();
    }

    @Override
    protected void onStop() {
        // Read status is sent again on every stop. Only chatType "1" selects the Sx path here,
        // while onCreate chose it for any non-empty chatType.
        if (!chatType.equals("1")) {
            updateReadStatus();
        } else {
            updateReadStatusSx();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the countdown keeps its onFinish from reloading data for a destroyed screen.
        presenter.stop();
        reaginMessageNotify();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    public void showMessage(V2TIMMessage message) {
        // A null message only redraws the list.
        if (message == null) {
            adapter.notifyDataSetChanged();
        } else {
            Message mMessage = MessageFactory.getMessage(message);
            if (mMessage != null) {
                // Custom messages never become rows here. A typing notice shows the typing title
                // for three seconds, and removing the pending reset first means repeated notices
                // keep extending it.
                if (mMessage instanceof CustomMessage) {
                    CustomMessage.Type type = ((CustomMessage) mMessage).getType();
                    switch (type) {
                        case TYPING:
                            TemplateTitle title = (TemplateTitle) findViewById(R.id.chat_title);
                            title.setTitleText(getString(R.string.chat_typing));
                            handler.removeCallbacks(resetTitle);
                            handler.postDelayed(resetTitle, 3000);
                            break;
                        default:
                            break;
                    }
                } else {
                    // The time header is decided against the current last row, or null for the
                    // first row. The new row is then appended and the list jumps to it.
                    if (messageList.size() == 0) {
                        mMessage.setHasTime(null);
                    } else {
                        mMessage.setHasTime(messageList.get(messageList.size() - 1).getMessage());
                    }
                    messageList.add(mMessage);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(adapter.getCount() - 1);
                }
            }
        }
    }

    @Override
    public void showMessage(List<V2TIMMessage> messages) {
        int count = 0;
        for (int i = 0; i < messages.size(); i++) {
            Message mMessage = MessageFactory.getMessage(messages.get(i));
            if (mMessage == null || messages.get(i).getStatus() == V2TIMMessage.V2TIM_MSG_STATUS_HAS_DELETED) {
                continue;
            }
            if (mMessage instanceof CustomMessage) {
                CustomMessage customMessage = (CustomMessage) mMessage;
                if (customMessage.getType() == CustomMessage.Type.TYPING || customMessage.getType() == CustomMessage.Type.INVALID) {
                    continue;
                }
            }
            count++;
            // Inserting each message at index 0 reverses the batch, so the batch's last element
            // ends up on top. Each message's time header is judged against the next element in the
            // batch, which sits above it after the reversal; the last element gets null.
            if (i != messages.size() - 1) {
                mMessage.setHasTime(messages.get(i + 1));
                messageList.add(0, mMessage);
            } else {
                mMessage.setHasTime(null);
                messageList.add(0, mMessage);
            }
        }
        adapter.notifyDataSetChanged();
        // Selecting position count keeps in view the row that was on top before, e.g. after 20 new
        // rows the old first row is now at position 20.
        listView.setSelection(count);
    }

    /**
     * Reports a sent message to the backend with a summary; msgType is "1" for text, "2" for voice
     * and "3" for image as used here. Outside chatType "1" the order id comes from the stored
     * counterpart, falling back to the id from initData when that is empty.
     */
    private void uploadOrderMsg(String msgType, String summary) {
        String orderId = "";
        if (!chatType.equals("1")) {
            Nurse nurse = CaiboSetting.getObject(getApplicationContext());
            orderId = nurse.getOrderId();
            if (TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(orderIdDetail)) {
                orderId = orderIdDetail;
            }
            nurse.getOrderType();
        }
        // The account must be logged in here, since its userId is read directly.
        appClient.uploadOrderMsgChat(orderId, CaiboApp.getInstance().getCurrentAccount().userId,
                identify, "patient", msgType, summary,
                "6").subscribe(new Action1<SendMessageData>() {
            @Override
            public void call(SendMessageData response) {
                // After a successful report the free count is refreshed; a data value other than
                // "1" also reloads the whole profile through initData.
                if (response != null && response.getCode().equals("0000")) {
                    getPayToListenFreeTimes();
                    if (!TextUtils.equals("1", response.getData())) {
                        initData();
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }

    /**
     * Uploads an image file. When a URL comes back, it is stored under content.imagePath in
     * messageObj, the JSON is kept in picContent and an image message is reported. An empty URL
     * does nothing.
     */
    private void upLoadImg(String filePath, String type, String representType, final JSONObject messageObj) {
        appClient.uploadPicNew(filePath, type, representType).subscribe(new Action1<UploadPicData>() {
            @Override
            public void call(UploadPicData data) {
                if (!TextUtils.isEmpty(data.getUrl())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("imagePath", data.getUrl());
                        messageObj.put("content", jsonObject);
                        picContent = messageObj.toString();
                        uploadOrderMsg("3", "这是一个图片");
                        Log.d(TAG, "onSent-ImageMessage:" + picContent);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }
        }, new ErrorAction(this));
    }

    /**
     * Works like upLoadImg for voice: the URL and duration go under content, the JSON is kept in
     * voiceContent, and a voice message is reported.
     */
    private void upLoadVoice(String filePath, String type, String representType, final JSONObject contentObj, final String  duration) {
        appClient.uploadVoiceNew(filePath, type, representType).subscribe(new Action1<UploadPicData>() {
            @Override
            public void call(UploadPicData data) {
                if (!TextUtils.isEmpty(data.getUrl())) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("voicePath", data.getUrl());
                        jsonObject.put("duration", duration);
                        contentObj.put("content", jsonObject);
                        voiceContent = contentObj.toString();
                        uploadOrderMsg("2", "这是一条语音");
                        Log.d(TAG, "onSent-VoiceMessage:" + voiceContent);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                }
            }
        }, new ErrorAction(this));
    }

    @Override
    public void clearAllMessage() {
        // Only the list is emptied; the adapter is not notified here.
        messageList.clear();
    }

    @Override
    public void onSendMessageSuccess(V2TIMMessage message) {
        // A confirmed send is shown like an incoming message: appended with its time header and
        // scrolled to.
        showMessage(message);
    }

    @Override
    public void onSendMessageFail(int code, String desc, V2TIMMessage message) {
        // Finds the row with the failed message's id. For code 7015 that row's description is set
        // to the chat_content_bad text; in every other case the list is only redrawn.
        String id = message.getMsgID();
        for (Message mMessage : messageList) {
            if (TextUtils.equals(mMessage.getMessage().getMsgID(), id)) {
                if (code == 7015) {
                    mMessage.setDesc(getString(R.string.chat_content_bad));
                    adapter.notifyDataSetChanged();
                    return;
                }
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void sendImage() {
        // Opens the gallery for a single compressed image, with no cropping and no camera. The
        // chosen path goes to the preview screen, and only its confirmed result in
        // onActivityResult sends the message.
        GlideEngine createGlideEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(createGlideEngine)
                .isEnableCrop(false)
                .isCamera(false)
                .circleDimmedLayer(true)
                .setCropDimmedColor(0x33000000)
                .setCircleStrokeWidth(5)
                .rotateEnabled(false)
                .selectionMode(PictureConfig.SINGLE)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCompress(true)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        String path;
                        // The compressed path is preferred when compression ran; only the first
                        // result is read, since selection is single.
                        if (result.get(0).isCompressed()) {
                            path = result.get(0).getCompressPath();
                        } else {
                            path = result.get(0).getPath();
                        }
                        if (path != null) {
                            LogUtils.LOGD("tempFile", path);
                            showImagePreview(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void sendPhoto() {
        // Same flow as sendImage, but the image comes from the camera.
        GlideEngine createGlideEngine = GlideEngine.createGlideEngine();
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(createGlideEngine)
                .isEnableCrop(false)
                .circleDimmedLayer(true)
                .setCropDimmedColor(0x33000000)
                .setCircleStrokeWidth(5)
                .rotateEnabled(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .isCompress(true)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        String path;
                        if (result.get(0).isCompressed()) {
                            path = result.get(0).getCompressPath();
                        } else {
                            path = result.get(0).getPath();
                        }
                        if (path != null) {
                            LogUtils.LOGD("tempFile", path);
                            showImagePreview(path);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void sendText() {
        // The text is taken from the input and sent through the presenter. The input is then
        // cleared and the summary reported with type "1".
        Message message = new TextMessage(input.getText());
        input.getText().toString();
        presenter.sendMessage(message.getMessage());
        input.setText("");
        uploadOrderMsg("1", message.getSummary());
    }

    @Override
    public void sendFile() {
        // Any MIME type may be picked; the result comes back as FILE_CODE and goes through the
        // size check in sendFile(String).
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        startActivityForResult(intent, FILE_CODE);
    }


    @Override
    public void startSendVoice() {
        // Shows the recording overlay and starts the recorder; endSendVoice stops both.
        voiceSendingView.setVisibility(View.VISIBLE);
        voiceSendingView.showRecording();
        recorder.startRecording();
    }

    @Override
    public void cancelSendVoice() {


    }

    @Override
    public void endSendVoice() {
        // Recording stops before the length check. Lengths under 1 or over 60 are refused with a
        // toast, so 1 through 60 inclusive are sent and reported with type "2".
        voiceSendingView.release();
        voiceSendingView.setVisibility(View.GONE);
        recorder.stopRecording();
        if (recorder.getTimeInterval() < 1) {
            Toast.makeText(this, getResources().getString(R.string.chat_audio_too_short), Toast.LENGTH_SHORT).show();
        } else if (recorder.getTimeInterval() > 60) {
            Toast.makeText(this, getResources().getString(R.string.chat_audio_too_long), Toast.LENGTH_SHORT).show();
        } else {
            Message message = new VoiceMessage(recorder.getTimeInterval(), recorder.getFilePath());
            presenter.sendMessage(message.getMessage());
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("senderUserId", CaiboApp.getInstance().getCurrentAccount().userId);
                jsonObject.put("targetId", identify);
                jsonObject.put("sentTime", "" + new Date().getTime());
                jsonObject.put("messageType", "voice");
                uploadOrderMsg("2", "这是一条语音");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void videoAction() {
    }

    @Override
    public void sendVideo(String videoPath) {
        // Sent through the presenter only, with no uploadOrderMsg report.
        Message message = new VideoMessage(videoPath);
        presenter.sendMessage(message.getMessage());
    }

    @Override
    public void sending() {
        // Typing notices go out as online-only custom messages, and only for conversation type 1.
        if (type == 1) {
            Message message = new CustomMessage(CustomMessage.Type.TYPING);
            presenter.sendOnlineMessage(message.getMessage());
        }
    }

    @Override
    public void showDraft(String draft) {
        // The draft is appended, so any text already in the input stays ahead of it.
        input.getText().append(draft);
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Restores the stored title once the three-second typing display ends.
     */
    private Runnable resetTitle = new Runnable() {
        @Override
        public void run() {
            TemplateTitle title = (TemplateTitle) findViewById(R.id.chat_title);
            title.setTitleText(titleStr);
        }
    };

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // Delete is always offered for the long-pressed row. Resend is offered only for a failed
        // message, recall only for an own message that did not fail, and save only for image and
        // file rows. Ids 1 to 4 match the cases in onContextItemSelected.
        AdapterView.AdapterContextMenuInfo vinfo = (AdapterView.AdapterContextMenuInfo) menuInfo;
        Message message = messageList.get(vinfo.position);
        menu.add(0, 1, 0, getString(R.string.chat_del));
        if (message.isSendFail()) {
            menu.add(0, 2, 0, getString(R.string.chat_resend));
        } else if (message.getMessage().isSelf()) {
            menu.add(0, 4, 0, getString(R.string.chat_pullback));
        }
        if (message instanceof ImageMessage || message instanceof FileMessage) {
            menu.add(0, 3, 0, getString(R.string.chat_save));
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        AdapterView.AdapterContextMenuInfo vinfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        Message message = messageList.get(vinfo.position);
        // Delete removes the message through the model and then its row. Resend drops the row
        // first and sends again, so a success reported through onSendMessageSuccess adds it back
        // at the bottom. Save goes to the model, recall to the presenter.
        switch (item.getItemId()) {
            case 1:
                message.remove();
                messageList.remove(vinfo.position);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                messageList.remove(message);
                presenter.sendMessage(message.getMessage());
                break;
            case 3:
                message.save();
                break;
            case 4:
                presenter.revokeMessage(message.getMessage());
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result, used only when both fileUri and tempFile were set.
        if (requestCode == CAPTURE_IMAGE_ACTIVITY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                if (fileUri != null && tempFile != null) {
                    LogUtils.LOGD("tempFile", tempFile.getAbsolutePath());
                    showImagePreview(tempFile.getAbsolutePath());
                }
            }
        } else if (requestCode == IMAGE_STORE) {
            if (resultCode == RESULT_OK && data != null) {
                // Gallery and file results resolve the content URI to a path; a null path is
                // ignored by showImagePreview and by sendFile.
                showImagePreview(FileUtil.getFilePath(this, data.getData()));
            }
        } else if (requestCode == FILE_CODE) {
            if (resultCode == RESULT_OK) {
                sendFile(FileUtil.getFilePath(this, data.getData()));
            }
        } else if (requestCode == IMAGE_PREVIEW) {
            if (resultCode == RESULT_OK) {
                // isOri is passed unchanged to ImageMessage.
                boolean isOri = data.getBooleanExtra("isOri", false);
                String path = data.getStringExtra("path");
                File file = new File(path);
                if (file.exists()) {
                    // Decoding bounds only reads the image size without loading pixels. An empty
                    // file with no decodable width is reported as missing.
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    if (file.length() == 0 && options.outWidth == 0) {
                        Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                    } else if (file.length() > 1024 * 1024 * 10) {
                        Toast.makeText(this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
                    } else {
                        // Accepted images are sent through the presenter and reported with type
                        // "3".
                        Message message = new ImageMessage(path, isOri);
                        presenter.sendMessage(message.getMessage());
                        try {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("senderUserId", CaiboApp.getInstance().getCurrentAccount().userId);
                            jsonObject.put("targetId", identify);
                            jsonObject.put("sentTime", "" + new Date().getTime());
                            jsonObject.put("messageType", "image");
                            uploadOrderMsg("3", "这是一个图片");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Toast.makeText(this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * 显示图片预览
     *
     * @param path 图片路径
     */
    private void showImagePreview(String path) {
        // A null path is ignored; otherwise the preview's confirmation returns as IMAGE_PREVIEW.
        if (path == null) return;
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        intent.putExtra("path", path);
        startActivityForResult(intent, IMAGE_PREVIEW);
    }

    /**
     * Sends the picked file only when it exists and is at most 10485760 bytes; otherwise a toast
     * explains why.
     */
    private void sendFile(String path) {
        if (path == null) return;
        File file = new File(path);
        if (file.exists()) {
            if (file.length() > 1024 * 1024 * 10) {
                Toast.makeText(ChatActivity.this, getString(R.string.chat_file_too_large), Toast.LENGTH_SHORT).show();
            } else {
                FileMessage message = new FileMessage(path);
                presenter.sendMessage(message.getMessage());
            }
        } else {
            Toast.makeText(ChatActivity.this, getString(R.string.chat_file_not_exist), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showRevokeMessage(final V2TIMMessage message) {
    }
}
