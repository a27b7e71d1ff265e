/*
 * Chat screen for one conversation with a nurse: it lists stored and live messages and sends text,
 * expression codes, images, voice clips and rewards. Startup is a chain of threads. A friend-info
 * request fills userInfo, loadMessages reads the stored conversation on a worker, and setupAdapter
 * then runs on the main thread through handler. Each send runs on a worker thread that saves the
 * item through the chat record DAO, adopts the returned conversation id and posts what 120 so the
 * handler appends the item to msgItems. The network send itself happens on that thread or in an
 * upload callback. setInputMode and the onClick switch keep the input bar's buttons and panels in
 * step, and the recorder callbacks drive a level meter that polls every 150 ms.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.koushikdutta.async.future.Future;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.adapter.NewSingleChatAdpter;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.provider.ChatRecordDao;
import com.sylevo.cp365.provider.DaoFactory;
import com.sylevo.cp365.util.Expressions;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.MediaChooserUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.VphoneUtil.AudioRecorderManager;
import com.sylevo.cp365.util.VphoneUtil.Conversation;
import com.sylevo.cp365.util.VphoneUtil.Conversation.MsgItem;
import com.sylevo.cp365.util.VphoneUtil.OnMessageChangedListener;
import com.sylevo.cp365.util.VphoneUtil.UserInfoVO;
import com.sylevo.cp365.util.VphoneUtil.VICFileStorage;
import com.sylevo.cp365.util.VphoneUtil.VICMessageUtil;
import com.sylevo.cp365.util.VphoneUtil.VICSingleChatManager;
import com.sylevo.o2o.health_care.demander.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own page listener for the expression pager, click listener for the expression and
 * keyboard toggles, recorder status listener and incoming-message listener.
 */
public class NewSingleChatActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
    View.OnClickListener, AudioRecorderManager.AudioRecorderStatusListener,
    OnMessageChangedListener {


    @Bind(R.id.btn_key_bord) ImageView btnKeyBord;
    @Bind(R.id.btn_quick_voice) ImageView btnQuickVoice;
    @Bind(R.id.btn_send_voice) TextView btnSendVoice;
    @Bind(R.id.chat_text) EditText chatText;
    @Bind(R.id.btn_select_expression) ImageView btnSelectExpression;
    @Bind(R.id.bt_select_keyboard) ImageView btSelectKeyboard;
    @Bind(R.id.btn_plus) ImageView btnPlus;
    @Bind(R.id.btn_close) ImageView btnClose;
    @Bind(R.id.select_picture) LinearLayout selectPicture;
    @Bind(R.id.take_reward) LinearLayout takeReward;
    @Bind(R.id.normal_mode_msg_type_container) LinearLayout normalModeMsgTypeContainer;
    @Bind(R.id.chat_list_recyclerview) RecyclerView chatListRecyclerview;
    @Bind(R.id.viewpager) ViewPager vpExpression;
    @Bind(R.id.expressionRelativeLayout) RelativeLayout rlExpression;
    @Bind(R.id.express_spot_layout) LinearLayout llExpressSpot;
    @Bind(R.id.btn_send_msg) TextView btnSendMsg;
    @Bind(R.id.iv_record_level) ImageView ivRecordLevel;
    @Bind(R.id.iv_record_tooshort) ImageView ivRecordTooshort;
    /**
     * Null until the friend-info callback sets it. The send button checks it, and the send threads
     * and loadConversation decode its user id.
     */
    UserInfoVO userInfo = null;
    /**
     * Read from the "friendInfo" intent extra in onCreate; many listeners use it without a null
     * check, so the extra has to be present.
     */
    Nurse nurse = null;
    /**
     * -1 means no stored conversation. loadConversation sets it, and each save thread replaces it
     * with the id of the item it saved.
     */
    long conversationId = -1L;
    Conversation conversation = new Conversation();
    private final int cameraRequestCode = 100;
    NewSingleChatAdpter adapter;
    /**
     * Backing list shared with the adapter. The handler and onNewIncomingMessage append to it, and
     * history loads prepend to it.
     */
    List<MsgItem> msgItems = new ArrayList<>();
    /**
     * Two pages built in onCreate, read by the pager adapter and the dot indicator.
     */
    ArrayList<GridView> gridViews;
    private GridView expressionGridOne;
    private GridView expressionGridTwo;
    private PagerAdapter expressionPagerAdapter;
    /**
     * Index of the page whose dot is currently enabled.
     */
    private int currentPage = 0;
    /**
     * Created while the activity is constructed, so it posts to the main thread; the worker
     * threads route every UI update through it.
     */
    Handler handler = new NewSingleChatActivity$1(this);
    /**
     * 录音相关
     */
    AudioRecorderManager audioRecorderManager = new AudioRecorderManager(NewSingleChatActivity.this);
    /**
     * Taken at construction. The stop, cancel and timeout callbacks set it to null, which ends the
     * level loop, and onStartRecord fetches it again.
     */
    private MediaRecorder mediaRecorder = audioRecorderManager.getmMediaRecorder();
    Runnable levelUpdater = new NewSingleChatActivity$25(this);
    /**
     * Camera output file; its path survives recreation through the saved-state methods and is sent
     * for the camera request code.
     */
    private File tempFile;
    @Bind(R.id.toolbar_actionbar) Toolbar toolbarActionbar;
    @Bind(R.id.take_evaluation) LinearLayout takeEvaluation;

    /**
     * Uploads a local file as multipart part "file0" together with the parameter map, and sends
     * item with the URL from the reply. Future.get blocks until the request ends, so this is
     * called off the main thread, as the image thread does. Returns "" for a missing path or an
     * empty URL; on a parse or network exception it prints the trace and returns whatever
     * resourceUrl holds.
     */
    String uploadImage(VICFileStorage.FileSysParam params, MsgItem item) {
        String resourceUrl = "";
        if (TextUtils.isEmpty(params.getResLocalPath())) {
            return resourceUrl;
        }
        File uploadFile = new File(params.getResLocalPath());
        uploadFile.length();
        Builders.Any.M fileBuilder = Ion.with(this).load(params.getFileSysAddress()).
            setMultipartFile("file0", uploadFile);
        Builders.Any.M multipartFileBuilder = fileBuilder.setMultipartParameters(params.getParams());
        Future<String> fileFuture = multipartFileBuilder.asString();
        try {
            String response = fileFuture.get();
            JSONObject jsonObject = new JSONObject(response);
            // The reply has to be JSON with a "fileList" array; only the first entry's "url" is
            // used, and an empty array returns "" without sending.
            JSONArray jsonResponse = jsonObject.getJSONArray("fileList");
            if (jsonResponse.length() > 0) {
                JSONObject jObject = jsonResponse.getJSONObject(0);
                resourceUrl = jObject.getString("url");
                if (TextUtils.isEmpty(resourceUrl)) {
                    // The toast is posted through the handler because this method runs on a worker
                    // thread.
                    handler.post(new Runnable() {
                        @Override public void run() {
                            Toast.makeText(NewSingleChatActivity.this, "发送图片失败",
                                Toast.LENGTH_SHORT).show();
                        }
                    });
                    return "";
                }
                item.setUrl(resourceUrl);
                item.setExtra(nurse.getOrderId());
                VICMessageUtil.sendMessage(item, userInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return resourceUrl;
    }

    /**
     * Request codes compared in onActivityResult, alongside cameraRequestCode 100.
     */
    static int imageRequestCode = 101;
    static int rewardRequestCode = 102;
    LinearLayout.LayoutParams dotParams;
    View dotView;
    @Bind(R.id.swiperefreshlayout) SwipeRefreshLayout refreshLayout;
    @Bind(R.id.singlechat_input_ll) LinearLayout singlechat_input_ll;
    @Bind(R.id.singlechat_ll_waiting) LinearLayout singlechat_ll_waiting;
    @Bind(R.id.singlechat_ll_ask) LinearLayout singlechat_ll_ask;
    @Bind(R.id.singlechat_iv_d_head) CircleImageView singlechat_iv_d_head;
    @Bind(R.id.tv_ask) TextView tv_ask;

    // mode 1: voice input, 2: text input, 3: message type panel
    static void setInputMode(NewSingleChatActivity activity, int mode) {
        // Any mode other than 1, 2 or 3 leaves every view unchanged.
        if (1 == mode) {
            activity.normalModeMsgTypeContainer.setVisibility(View.GONE);
            activity.rlExpression.setVisibility(View.GONE);
            activity.btnSendVoice.setVisibility(View.VISIBLE);
            activity.chatText.setVisibility(View.GONE);
            activity.btnQuickVoice.setVisibility(View.GONE);
            activity.btnKeyBord.setVisibility(View.VISIBLE);
            activity.btnPlus.setVisibility(View.VISIBLE);
            activity.btnSendMsg.setVisibility(View.GONE);
            activity.btnClose.setVisibility(View.GONE);
            activity.btnSelectExpression.setVisibility(View.GONE);
            activity.btSelectKeyboard.setVisibility(View.GONE);
        } else if (2 == mode) {
            activity.normalModeMsgTypeContainer.setVisibility(View.GONE);
            activity.rlExpression.setVisibility(View.GONE);
            activity.btnSendVoice.setVisibility(View.GONE);
            activity.chatText.setVisibility(View.VISIBLE);
            activity.btnQuickVoice.setVisibility(View.VISIBLE);
            activity.btnKeyBord.setVisibility(View.GONE);
            activity.btnSelectExpression.setVisibility(View.VISIBLE);
            activity.btSelectKeyboard.setVisibility(View.GONE);
            // Text mode chooses plus or send from the field content, the same rule the text
            // watcher applies.
            if (activity.chatText.getText().toString().length() > 0) {
                activity.btnPlus.setVisibility(View.GONE);
                activity.btnSendMsg.setVisibility(View.VISIBLE);
                activity.btnClose.setVisibility(View.GONE);
            } else {
                activity.btnPlus.setVisibility(View.VISIBLE);
                activity.btnSendMsg.setVisibility(View.GONE);
                activity.btnClose.setVisibility(View.GONE);
            }
        } else if (3 == mode) {
            // Panel mode shows close in place of both plus and send.
            activity.normalModeMsgTypeContainer.setVisibility(View.VISIBLE);
            activity.rlExpression.setVisibility(View.GONE);
            activity.btnSendVoice.setVisibility(View.GONE);
            activity.chatText.setVisibility(View.VISIBLE);
            activity.btnQuickVoice.setVisibility(View.VISIBLE);
            activity.btnKeyBord.setVisibility(View.GONE);
            activity.btnPlus.setVisibility(View.GONE);
            activity.btnSendMsg.setVisibility(View.GONE);
            activity.btnClose.setVisibility(View.VISIBLE);
            activity.btnSelectExpression.setVisibility(View.VISIBLE);
            activity.btSelectKeyboard.setVisibility(View.GONE);
        }
    }

    /**
     * Gets the DAO on the calling thread and runs the query on a worker; the results reach the
     * list through the handler.
     */
    static void loadHistory(NewSingleChatActivity activity, long conversionId, String date) {
        final ChatRecordDao dao =
            (ChatRecordDao) DaoFactory.getDao(CaiboApp.getInstance(), DaoFactory.DaoType.CHAT_RECORD_DAO);
        new NewSingleChatActivity$26(activity, dao, conversionId, date).start();
    }

    private void sendImage(final String imagePath) {
        new NewSingleChatActivity$22(this, imagePath).start();
    }

    /**
     * Saves the camera file path so a result delivered to a recreated instance can still find the
     * file.
     */
    @Override protected void onSaveInstanceState(Bundle outState) {
        if (tempFile != null) {
            outState.putString("temPath", tempFile.getAbsolutePath());
        }
        super.onSaveInstanceState(outState);
    }

    @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            String temPath = savedInstanceState.getString("temPath");
            if (temPath != null && !TextUtils.isEmpty(temPath)) {
                tempFile = new File(temPath);
            }
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent dataIntent) {
        // Camera and picker results are handled only with RESULT_OK; the reward branch below is
        // checked for any result code.
        if (resultCode == RESULT_OK) {
            if (requestCode == cameraRequestCode) {
                if (tempFile == null) return;
                sendImage(tempFile.getAbsolutePath());
                return;
            } else if (requestCode == imageRequestCode) {
                if (dataIntent != null) {
                    Bundle bundle = dataIntent.getExtras();
                    // One image thread is started per returned path, so several picks upload side
                    // by side.
                    List<String> list = bundle.getStringArrayList("img_list"); //得到多个图片的路径
                    for (int i = 0; i < list.size(); ++i) {
                        sendImage(list.get(i));
                    }
                }
                return;
            }
        }
        // A non-null "reward" extra starts the reward thread with the nurse's real name.
        if (requestCode == rewardRequestCode) {
            if (dataIntent != null) {
                String reward = dataIntent.getStringExtra("reward");
                if (reward != null) {
                    String userName = nurse.getUserRealName();
                    new NewSingleChatActivity$24(this, userName, reward).start();
                }
            }
        }
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Layout and binding come first, because everything below reads the bound views.
        setContentView(R.layout.singlechat_activity);
        ButterKnife.bind(this);
        nurse = (Nurse) getIntent().getSerializableExtra("friendInfo");
        getSupportActionBar().setTitle(nurse.getUserRealName());

        String msgStatus = nurse.getMsgStatus();
        // Statuses "2" and "0" replace the input bar with the waiting panel. "4", "5" and "-1"
        // replace it with the ask panel and load the nurse's avatar when a URL exists. Any other
        // status keeps the input bar.
        if ("2".equals(msgStatus) || "0".equals(msgStatus)) {
            singlechat_input_ll.setVisibility(View.GONE);
            singlechat_ll_waiting.setVisibility(View.VISIBLE);

        } else if ("4".equals(msgStatus) || "5".equals(msgStatus) || "-1".equals(
            msgStatus)) {
            singlechat_input_ll.setVisibility(View.GONE);
            singlechat_ll_ask.setVisibility(View.VISIBLE);
            if (!StringUtil.isEmpty((Object) nurse.getHeadPicUrl())) {
                GlideUtil.loadImage(this, nurse.getHeadPicUrl(), singlechat_iv_d_head,
                    R.drawable.icon_head_default);
            }
        }

        tv_ask.setOnClickListener(new NewSingleChatActivity$5(this));
        refreshLayout.setOnRefreshListener(new NewSingleChatActivity$6(this));
        //点击聊天列表，隐藏所有
        chatListRecyclerview.setOnTouchListener(new NewSingleChatActivity$7(this));
        btnSelectExpression.setOnClickListener(this);
        btSelectKeyboard.setOnClickListener(this);

        btnKeyBord.setOnClickListener(new NewSingleChatActivity$8(this));
        btnQuickVoice.setOnClickListener(new NewSingleChatActivity$9(this));
        chatText.setOnClickListener(new NewSingleChatActivity$10(this));
        chatText.addTextChangedListener(new NewSingleChatActivity$11(this));
        btnSendVoice.setOnTouchListener(new NewSingleChatActivity$12(this));
        btnPlus.setOnClickListener(new NewSingleChatActivity$13(this));

        btnClose.setOnClickListener(new NewSingleChatActivity$14(this));
        btnSendMsg.setOnClickListener(new NewSingleChatActivity$15(this));
        takeReward.setOnClickListener(new NewSingleChatActivity$16(this));
        takeEvaluation.setOnClickListener(new NewSingleChatActivity$17(this));
        selectPicture.setOnClickListener(new NewSingleChatActivity$18(this));

        //表情加载部分
        LayoutInflater mInflater = LayoutInflater.from(this);
        // This Expressions instance goes to the page-one listener; the page-two listener builds
        // its own.
        Expressions expressions = new Expressions();
        gridViews = new ArrayList<>();

        expressionGridOne = (GridView) mInflater.inflate(R.layout.grid1, null);
        expressionGridTwo = (GridView) mInflater.inflate(R.layout.grid2, null);

        gridViews.add(expressionGridOne);
        gridViews.add(expressionGridTwo);

        List<Map<String, Object>> expressionOne = new ArrayList<>();
        // 21 cells per page, because both grid listeners treat position 20 as the delete key.
        for (int i = 0; i < 21; i++) {
            Map<String, Object> listOne = new HashMap<>();
            listOne.put("image", Expressions.newExpressionImgs[i]);
            expressionOne.add(listOne);
        }
        SimpleAdapter expressionAdapterOne =
            new SimpleAdapter(this, expressionOne, R.layout.singleexpression,
                new String[] { "image" }, new int[] { R.id.singleexpression_image });

        List<Map<String, Object>> expressionTwo = new ArrayList<Map<String, Object>>();
        for (int i = 0; i < 21; i++) {
            Map<String, Object> listOne = new HashMap<String, Object>();
            listOne.put("image", Expressions.newExpressionImgs2[i]);
            expressionTwo.add(listOne);
        }
        SimpleAdapter expressionAdapterTwo =
            new SimpleAdapter(this, expressionTwo, R.layout.singleexpression,
                new String[] { "image" }, new int[] { R.id.singleexpression_image });

        expressionGridOne.setAdapter(expressionAdapterOne);
        expressionGridTwo.setAdapter(expressionAdapterTwo);
        expressionGridOne.setOnItemClickListener(new NewSingleChatActivity$19(this, expressions));
        expressionGridTwo.setOnItemClickListener(new NewSingleChatActivity$20(this));

        expressionPagerAdapter = new NewSingleChatActivity$21(this);
        vpExpression.setAdapter(expressionPagerAdapter);
        initExpressionSpots();
        // Keeps the indicator dots in step with the pager through onPageSelected.
        vpExpression.setOnPageChangeListener(this);

        //接收新消息的监听器set listener for incoming message
        VICSingleChatManager.addMessagedListener(this);

        // Starts the startup chain; userInfo stays null until it completes, and the send button
        // ignores clicks until then.
        new NewSingleChatActivity$2(this).start();
    }

    @Override protected void onResume() {
        super.onResume();
        // Focus goes to the text field only when the input bar is showing; otherwise the keyboard
        // is hidden.
        if (singlechat_input_ll.getVisibility() == View.VISIBLE) {
            chatText.setFocusable(true);
            chatText.setFocusableInTouchMode(true);
            chatText.requestFocus();
        } else {
            hideKeyboard();
        }
    }

    @Override protected void onDestroy() {
        // Unregisters the listener added in onCreate, so incoming messages stop reaching this
        // instance.
        VICSingleChatManager.removeMessagedListener(this);
        super.onDestroy();
    }

    public final void hideKeyboard() {
        //隐藏键盘
        InputMethodManager iMM = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Hides only when the input method reports itself active.
        if (iMM.isActive()) {
            iMM.hideSoftInputFromWindow(chatText.getWindowToken(), 0);
        }
    }

    final void updateRecordLevel() {
        if (mediaRecorder != null) {
            // getMaxAmplitude returns the peak since the previous call, so each 150 ms poll reads
            // the loudest sample of that interval.
            double ratio = (double) mediaRecorder.getMaxAmplitude();
            // The cast applies first, then integer division by 4000 gives the bucket. An amplitude
            // of 9500 gives 2 and shows level3; values from 24000 up give 6 or more, and all of
            // them show level7.
            long level = (long) ratio / 4000;
            switch ((int) level) {
                case 0:
                    ivRecordLevel.setImageResource(R.drawable.icon_record_level1);
                    break;
                case 1:
                    ivRecordLevel.setImageResource(R.drawable.icon_record_level2);
                    break;
                case 2:
                    ivRecordLevel.setImageResource(R.drawable.icon_record_level3);
                    break;
                case 3:
                    ivRecordLevel.setImageResource(R.drawable.icon_record_level4);
                    break;
                case 4:
                    ivRecordLevel.setImageResource(R.drawable.icon_record_level5);
                    break;
                case 5:
                    ivRecordLevel.setImageResource(R.drawable.icon_record_level6);
                    break;
                case 6:
                    ivRecordLevel.setImageResource(R.drawable.icon_record_level7);
                    break;
                case 7:
                    ivRecordLevel.setImageResource(R.drawable.icon_record_level7);
                    break;
                case 8:
                    ivRecordLevel.setImageResource(R.drawable.icon_record_level7);
                    break;
                case 9:
                    ivRecordLevel.setImageResource(R.drawable.icon_record_level7);
                    break;
                default:
                    ivRecordLevel.setImageResource(R.drawable.icon_record_level7);
                    break;
            }
            // Schedules the next poll; the loop ends at the first call that finds mediaRecorder
            // null.
            handler.postDelayed(levelUpdater, 150);
        }
    }

    private void hideRecordLevel() {
        if (ivRecordLevel.getVisibility() == View.VISIBLE) {
            ivRecordLevel.setVisibility(View.GONE);
        }
    }

    static void loadMessages(final NewSingleChatActivity activity) {

        // Clears the list before the loader thread refills it, so a repeated call does not
        // duplicate stored items.
        activity.msgItems.clear();
        try {
            new NewSingleChatActivity$4(activity).start();
        } catch (Exception e) {

        }
    }

    /**
     * Runs on the loader thread, so the DAO calls stay off the main thread.
     */
    static void loadConversation(final NewSingleChatActivity activity) {
        //this part only load data from local service
        ChatRecordDao dao =
            (ChatRecordDao) DaoFactory.getDao(CaiboApp.getInstance(), DaoFactory.DaoType.CHAT_RECORD_DAO);
        String id = new String(Base64.decode(activity.userInfo.getUserid(), Base64.DEFAULT));
        long convisionId = dao.getConversationId(id);
        // Ids above zero are stored conversations: the conversation is marked read and then
        // loaded. Any other id yields a blank conversation and -1.
        if (convisionId > 0) {
            dao.markConversationRead(convisionId);
            activity.conversation = dao.getConversation(convisionId);
        } else {
            activity.conversation = new Conversation();
            activity.conversation.setMsgItems(null);
            convisionId = -1L;
        }
        activity.conversationId = convisionId;
        List<MsgItem> dbMsgItems = activity.conversation.getMsgItems();
        // A conversation without items adds nothing instead of failing on null.
        if (null == dbMsgItems) {
            dbMsgItems = new ArrayList<>();
        }
        activity.msgItems.addAll(dbMsgItems);
    }

    /**
     * Runs on the main thread, posted there by the loader thread once msgItems holds the stored
     * items.
     */
    static void setupAdapter(final NewSingleChatActivity activity) {
        activity.adapter =
            new NewSingleChatAdpter(activity, activity.msgItems, activity.nurse.getHeadPicUrl());
        activity.chatListRecyclerview.setLayoutManager(
            new LinearLayoutManager(activity.chatListRecyclerview.getContext()));
        activity.chatListRecyclerview.setAdapter(activity.adapter);
        activity.adapter.notifyDataSetChanged();

        // Scrolls to the newest item only when the list is not empty, since count minus one would
        // be -1.
        if (activity.adapter.getItemCount() > 0) {
            activity.chatListRecyclerview.getLayoutManager()
                .smoothScrollToPosition(activity.chatListRecyclerview, null,
                    activity.adapter.getItemCount() - 1);
        }
    }

    @Override
    public void onNewIncomingMessage(MsgItem item) {
        msgItems.add(item);
        Message msg = handler.obtainMessage();
        msg.what = 121;
        msg.sendToTarget();
    }

    @Override
    public void onMessageReceipt(String messageId, boolean isSuccess) {

    }

    @Override
    public void onMessageReadStatusChanged(List<String> messageIds, boolean isRead) {

    }

    private void initExpressionSpots() {
        // One dot per grid page, 10 by 10 with a left margin of 5, all disabled; the first is then
        // enabled as the current page.
        for (int i = 0; i < gridViews.size(); i++) {
            dotView = new View(this);
            dotParams = new LinearLayout.LayoutParams(10, 10);
            dotParams.leftMargin = 5;
            dotView.setLayoutParams(dotParams);
            dotView.setBackgroundResource(R.drawable.point_background);
            dotView.setEnabled(false);
            llExpressSpot.addView(dotView);
        }
        if (llExpressSpot.getChildAt(0) != null) {
            llExpressSpot.getChildAt(0).setEnabled(true);
        }
    }

    //表情键盘翻页事件监听器
    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageSelected(int i) {
        // Disables the old dot, enables the new one and records the page; swiping from page 0 to 1
        // moves the highlight.
        if (llExpressSpot.getChildAt(currentPage) != null) {
            llExpressSpot.getChildAt(currentPage).setEnabled(false);
            llExpressSpot.getChildAt(i).setEnabled(true);
            currentPage = i;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * The picker opens for several images and asks for originals. Paths come back in
     * onActivityResult under imageRequestCode.
     */
    static void openImagePicker(final NewSingleChatActivity activity) {
        Intent intent = new Intent(activity, SelectImgActivity.class);
        intent.putExtra(MediaChooserUtil.SELECT_TYPE, MediaChooserUtil.SELECT_TYPE_MUTI_CHOICE);
        intent.putExtra("isNeedOriginal", true);
        activity.startActivityForResult(intent, imageRequestCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Keyboard toggle: hides the expression and message-type panels, restores the
            // expression button and shows the soft keyboard for the text field.
            case R.id.bt_select_keyboard:
                rlExpression.setVisibility(View.GONE);
                btnSelectExpression.setVisibility(View.VISIBLE);
                btnSelectExpression.setVisibility(View.VISIBLE);
                btSelectKeyboard.setVisibility(View.GONE);
                normalModeMsgTypeContainer.setVisibility(View.GONE);
                InputMethodManager imm =
                    (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.showSoftInput(chatText, 0);
                break;
            case R.id.btn_select_expression:
                // Acts only while the expression panel is hidden: it closes the keyboard, shows
                // the panel and swaps the toggle buttons.
                if (rlExpression.getVisibility() == View.GONE) {
                    hideKeyboard();
                    rlExpression.setVisibility(View.VISIBLE);
                    normalModeMsgTypeContainer.setVisibility(View.GONE);
                    btnSelectExpression.setVisibility(View.GONE);
                    btSelectKeyboard.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Bounds are inclusive on every edge: a button at left 100 with width 200 accepts x from 100
     * to 300.
     */
    public final boolean isTouchInSendVoice(int x, int y) {
        int[] location = new int[2];
        btnSendVoice.getLocationOnScreen(location);
        int left = location[0], top = location[1];
        int right = left + btnSendVoice.getWidth(), bottom = top + btnSendVoice.getHeight();
        if (x > right || x < left) {
            return false;
        }
        if (y > bottom || y < top) {
            return false;
        }
        return true;
    }

    @Override
    public void onStartRecord() {
        // Fetched again because the stop, cancel and timeout paths clear it.
        if (mediaRecorder == null) {
            mediaRecorder = audioRecorderManager.getmMediaRecorder();
        }
        // Starts the meter only while it is hidden, so a repeated start does not begin a second
        // polling loop.
        if (ivRecordLevel.getVisibility() == View.GONE) {
            ivRecordTooshort.setVisibility(View.GONE);

            ivRecordLevel.setImageResource(R.drawable.icon_record_level1);

            ivRecordLevel.setVisibility(View.VISIBLE);
            updateRecordLevel();
        }
    }

    @Override
    public void onRecording(long timeStamp) {

    }

    @Override
    public void onStopRecorder(final String audioPath, final long audioDuration) {
        // Null ends the level loop at its next poll.
        mediaRecorder = null;
        hideRecordLevel();
        // A duration under 1 shows the too-short image, which what 130 hides 1000 ms later; the
        // audio thread below starts in either case.
        if (audioDuration < 1) {
            ivRecordTooshort.setVisibility(View.VISIBLE);
            Message dismissToast = Message.obtain();
            dismissToast.what = 130;
            handler.sendMessageDelayed(dismissToast, 1000);
        }
        new NewSingleChatActivity$23(this, audioPath, audioDuration).start();
    }

    @Override
    public void onCancelRecorder() {
        // Stops the meter and hides it; no message is created.
        mediaRecorder = null;
        hideRecordLevel();
    }

    @Override
    public void onRecorderTimeOut(String audioPath, long audioDuration) {
        // Stops and hides the meter; the clip path and duration are not sent from here.
        mediaRecorder = null;
        hideRecordLevel();
    }

}
