/*
 * Message center screen that loads notice pages from the server into one list, which an inner
 * adapter shows as swipe-to-delete rows. Link reloads the first page and resets the page counter,
 * and doMore appends the next page from that counter, so Link must run first. A row tap either
 * opens a chat from its OTHER_MSG JSON or comes back to onItemClick. onItemClick marks the row
 * read locally, opens a screen chosen by jumpId or orderType, and then reports the status with
 * updateStatus. Pull-to-refresh, a tap on the empty view and UpdateMessageEvent all reload through
 * Link.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tencent.imsdk.v2.V2TIMManager;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.FeedBackData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.caibodata.TzInsuranceData;
import com.sylevo.cp365.caibodata.MessageData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.IonSlidingViewClickListener;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.customview.SlidingButtonView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.BaoxianDialog;
import com.sylevo.cp365.events.UpdateMessageEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.H5Contract;
import com.sylevo.cp365.shortcutbadger.util.ShortcutBadger;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity implements IonSlidingViewClickListener {

    //消息列表
    RecyclerView mrecyclerView;

    //自定义的Adapter继承RecyclerView的Adapter
    MessageCenterAdapter mAdapter;

    /**
     * Shared with mAdapter, because the adapter's constructor stores this same list reference.
     * Link, doMore, onItemClick and removeData therefore edit the rows the adapter shows, and each
     * edit needs a notify call before it is redrawn.
     */
    ArrayList<MessageData.DataEntity> mlist = new ArrayList<>();

    /**
     * Read once when the activity object is constructed, so a later account change does not update
     * it; Link, doMore, UpdateMessage and delMessageItem send this id.
     */
    String muserid = CaiboApp.getInstance().getCurrentAccount().userId;

    /**
     * Number of pages loaded so far. Link sets it to 1 and each successful doMore adds one; doMore
     * uses it to compute the start argument of the next request.
     */
    int mPageNum = 0;

    /**
     * Taken from the launching intent's extra. In onCreate only the exact value "0" disables the
     * mark-all-read button; any other value, including a null extra, enables it.
     */
    private String unReadMessageNum = "0";

    TextView right_tv;

    LinearLayout noneMessage;

    /**
     * Callbacks handed to RecyclerViewUtil: its refresh request goes to Link and its load-more
     * request goes to doMore.
     */
    RecyclerViewUtil.RecyclerCallBack mCallBack = new RecyclerViewUtil.RecyclerCallBack() {

        @Override
        public void doRefresh() {
            Link();
        }

        @Override
        public void doLoadMore() {
            doMore();
        }
    };

    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * Page size. Link sends the literal "10", which matches it, and a response with fewer rows
     * than this is passed to onLoadComplete as true.
     */
    public static final byte PAGECOUNT = 10;

    /**
     * Bound to right_tv's click. It asks for confirmation in an AlarmDialog and calls
     * updateAllMessages only when the callback type is -1; any other type does nothing. The
     * callback returns true in every case.
     */
    void removeUnreadM() {
        new AlarmDialog(MessageCenterActivity.this,1, new IRespCallBack() {
            @Override
            public boolean callback(int type, Object... obj) {
                if (type == -1) {
                    updateAllMessages();
                }
                return true;
            }
        },"温馨提示","是否要把所有未读消息设为已读？","取消","确定").show();
    }

    ArrayList<String> dellist = new ArrayList<>();

    /**
     * Bound to the click on the empty-message view, so tapping the empty state reloads the first
     * page.
     */
    void refresh() {
        Link();
    }

    /**
     * 全部已读
     */
    private void updateAllMessages() {
        // When the current userId fails StringUtil.checkNull, the request is sent with "" instead
        // of that value.
        bindObservable(mAppClient.updateAllMessage(StringUtil.checkNull(CaiboApp.getInstance().getCurrentAccount().userId) ? "" : CaiboApp.getInstance().getCurrentAccount().userId),
                new Action1<FeedBackData>() {
                    @Override
                    public void call(FeedBackData feedBackData) {
                        if (feedBackData.code.equals("0000")) {
                            // On success the button is disabled and Link reloads the list, so the
                            // rows are redrawn from fresh server data.
                            right_tv.setEnabled(false);
                            Link();
                            // The launcher badge is cleared through ShortcutBadger for every
                            // manufacturer except the one this case-insensitive check excludes.
                            if (!Build.MANUFACTURER.equalsIgnoreCase("Xiaomi")) {
                                ShortcutBadger.removeCount(
                                        //桌面图标圆点消失
                                        getApplicationContext());
                            }
                } else {
                    // On a non-"0000" code the button stays enabled and only the server message is
                    // shown.
                    showToast(feedBackData.message);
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
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        // Must follow setContentView, because the generated binder looks up right_tv, the recycler
        // view and the empty view in the inflated layout and assigns the fields used below.
        ButterKnife.bind(this);

        getSupportActionBar().setTitle("消息中心");

        if (getIntent().hasExtra("unReadMessageNum")) {
            unReadMessageNum = getIntent().getStringExtra("unReadMessageNum");
        }

        // "0".equals keeps a null extra from throwing; null counts as unread and enables the
        // button.
        if ("0".equals(unReadMessageNum)) {
            right_tv.setEnabled(false);
        } else {
            right_tv.setEnabled(true);
        }

        // The adapter receives this activity as its context, and it also casts that context to the
        // click listener, so row and delete taps return to onItemClick and onDeleteBtnCilck.
        mAdapter = new MessageCenterAdapter(this, mlist);
        // Built after the adapter so it can wrap both the recycler view and the adapter; its
        // load-more request reaches doMore through mCallBack.
        mRecyclerViewUtil = new RecyclerViewUtil(mCallBack, mrecyclerView, mAdapter, true);

        // Pull-to-refresh on the inherited mPtrFrameLayout reloads through Link. Link's success
        // and error paths both call refreshComplete to stop the header.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Link();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the content cannot scroll further up, using the
                // library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // First load. It shows a progress dialog and fills mlist when the reply arrives.
        Link();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row from mlist each time the screen returns to the front.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * 更新消息状态
     */
    private void updateStatus(String msgId) {
        // Tells the server that one message was read; onItemClick calls it last. A success code is
        // silent, any other code shows the server message, and a network error also closes the
        // progress dialog.
        bindObservable(mAppClient.getUpdateMessage(msgId), new Action1<FeedBackData>() {

            @Override
            public void call(FeedBackData baseData) {
                if (!baseData.code.equals("0000")) {
                    showToast(baseData.message);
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

    /**
     * 获取订单详情，按角色类型和服务类型打开对应的详情页
     */
    private void getDetailInfo(final String orderid, String orderType) {
        // Only orderType "1" sends a request. For any other type the dialog shown here is closed
        // again before the method returns.
        showDialog("请稍等...");
        if (orderType.equals("1")) {
            bindObservable(mAppClient.getMakeAppointmentDetailData(orderid, "0"), new Action1<MakeAppointmentDetailData>() {
                @Override
                public void call(MakeAppointmentDetailData data) {
                    closeDialog();
                    if (data.getCode().equals("0000")) {
                        String roleType = data.getData().getRoleType();
                        String erCategory = data.getData().getServiceCode();

                        // roleType picks the family of detail screen and serviceCode narrows it.
                        // Each target gets the order id under "orderid", and a roleType that
                        // matches no branch opens nothing. Example: roleType "003" with
                        // serviceCode "004" opens MGRegistrationOrderGreenActivity, and with any
                        // other code opens TzRegistrationOrderInfoActivity.
                        if (roleType.equals("003")) {
                            if (data.getData().getServiceCode().equals("004")) {
                                Intent intent = new Intent(MessageCenterActivity.this, MGRegistrationOrderGreenActivity.class);
                                intent.putExtra("orderid", orderid);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MessageCenterActivity.this, TzRegistrationOrderInfoActivity.class);
                                intent.putExtra("orderid", orderid);
                                startActivity(intent);
                            }
                        } else if (roleType.equals("001")) {
                            if (erCategory.equals("004")) {
                                Intent intent = new Intent(MessageCenterActivity.this, HomeEtOrderDetailsActivity.class);
                                intent.putExtra("orderid", orderid);
                                startActivity(intent);
                            } else {
                                Intent intent = new Intent(MessageCenterActivity.this, OrderDetailActivity.class);
                                intent.putExtra("orderid", orderid);
                                startActivity(intent);
                            }
                        } else if (roleType.equals("002") || roleType.equals("015")) {
                        // String.contains tests whether the service code is a substring of the
                        // comma-joined list, so "050" matches. roleType "015" always goes to
                        // NurseOrderDetailActivity.
                        if ("049,050,051,052,053,054".contains(data.getData().getServiceCode()) && !roleType.equals("015")) {
                            Intent intent = new Intent(MessageCenterActivity.this, TzGeneticOrderDetailsActivity.class);
                            intent.putExtra("orderid", orderid);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(MessageCenterActivity.this, NurseOrderDetailActivity.class);
                            intent.putExtra("orderid", orderid);
                            startActivity(intent);
                        }

                    } else if (roleType.equals("004") || roleType.equals("005")) {
                        Intent intent = new Intent(MessageCenterActivity.this, HyOrderNewActivity.class);
                        intent.putExtra("orderid", orderid);
                        startActivity(intent);
                    } else if (roleType.equals("006")) {
                        Intent intent = new Intent(MessageCenterActivity.this, OrderDetailActivity.class);
                        intent.putExtra("orderid", orderid);
                        startActivity(intent);
                    } else if (roleType.equals("008") || roleType.equals("009")) {
                        Intent intent = new Intent(MessageCenterActivity.this, MedicineDeliverDetailActivity.class);
                        intent.putExtra("orderid", orderid);
                        startActivity(intent);
                    } else if (roleType.equals("011")) {
                        // For roleType "011" only service codes "001" and "002" open a screen; any
                        // other code does nothing after the dialog has closed.
                        if (erCategory.equals("001")) {
                            Intent intent = new Intent(MessageCenterActivity.this, HealthCheckupOrderDetailActivity.class);
                            // This screen receives the id under "orderId" with a capital I, unlike
                            // the other targets.
                            intent.putExtra("orderId", orderid);
                            startActivity(intent);
                        } else if (erCategory.equals("002")) {
                            Intent intent = new Intent(MessageCenterActivity.this, TzMedicallyExamineOrderDetailsActivity.class);
                            intent.putExtra("orderid", orderid);
                            startActivity(intent);
                        }
                    } else if (roleType.equalsIgnoreCase("012") || roleType.equalsIgnoreCase("099")) {
                        Intent intent = new Intent();
                        intent.putExtra("orderid", orderid);
                        intent.setClass(MessageCenterActivity.this, TzGeneticOrderDetailsActivity.class);
                        startActivity(intent);
                    }

                } else {
                    showToast(data.getMessage());
                }
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    closeDialog();
                }
            });
        } else if (orderType.equals("0")) {
            closeDialog();
        }
        // For "1" the response or error handler closes the dialog. Every other type has no
        // request, so the dialog is closed here.
        if (!orderType.equals("1")) {
            closeDialog();
        }
    }

    /**
     * Reloads from the first page. An empty first page shows the empty view and clears mlist.
     * Load-more state is not updated.
     */
    public void Link() {
        showDialog("正在联网，请稍后...");

        // Always asks for the first page: start argument "1" and size "10", which equals
        // PAGECOUNT.
        bindObservable(mAppClient.getMessageNoticeList(muserid, 1 + "", "10"), new Action1<MessageData>() {
            @Override
            public void call(MessageData data) {
                closeDialog();
                if (data.getCode().equals("0000")) {
                    // Reset so that the next doMore starts after this page: 1*10+1 gives 11.
                    mPageNum = 1;
                    if (data.getData().size()==0){
                        noneMessage.setVisibility(View.VISIBLE);
                        mlist.clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        noneMessage.setVisibility(View.GONE);
                        mlist.clear();
                        mlist.addAll(data.getData());
                        // Passes true for a short page, for example 7 rows gives 7 < 10; a full
                        // page of 10 passes false.
                        mRecyclerViewUtil.onLoadComplete(data.getData().size() < PAGECOUNT);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // On a non-"0000" code mlist keeps its earlier rows and mPageNum does not
                    // change.
                    showToast(data.getMessage());
                }
                // Called for success and failure codes alike, so the pull header stops in both
                // cases; the error handler does the same.
                mPtrFrameLayout.refreshComplete();
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * Sends the current user id to getUpdateMessage, the endpoint updateStatus uses with a message
     * id. It sets mPageNum to 1 before the reply arrives, and the reply only closes the dialog.
     */
    public void UpdateMessage(){
        showDialog("正在联网，请稍后...");
        mPageNum = 1;
        bindObservable(mAppClient.getUpdateMessage(muserid), new Action1<FeedBackData>() {
            @Override
            public void call(FeedBackData data) {
                closeDialog();
                if (data.code.equals("0000")) {
                    return;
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

    public void doMore() {
        // Start argument is mPageNum*10+1. After Link (mPageNum 1) it sends "11" with size "10";
        // after one successful doMore mPageNum is 2 and the next call sends "21". No dialog is
        // opened here, but the reply handlers still call closeDialog.
        bindObservable(mAppClient.getMessageNoticeList(muserid, (mPageNum * PAGECOUNT + 1) + "", PAGECOUNT + ""), new Action1<MessageData>() {
            @Override
            public void call(MessageData data) {
                closeDialog();
                if (data.getCode().equals("0000")) {
                    // Advanced only on a success code, so after a failure the next attempt asks
                    // for the same start again.
                    mPageNum++;
                    mlist.addAll(data.getData());
                    mRecyclerViewUtil.onLoadComplete(data.getData().size() < PAGECOUNT);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
                // Only the network-error path reports a failed load to RecyclerViewUtil; a server
                // error code only shows a toast.
                mRecyclerViewUtil.onLoadMoreFailed();
            }
        });
    }

    //定义一个内部类MessageCenterAdapter，继承RecyclerView的Adapter
    public class MessageCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SlidingButtonView.IonSlidingButtonListener {//三个抽象方法
        public LayoutInflater mInflater;
        /**
         * The constructor replaces this with the activity's own list, so rows are always read from
         * the shared mlist.
         */
        ArrayList<MessageData.DataEntity> mlist = new ArrayList<>();
        Context mContext;
        private IonSlidingViewClickListener mIDeleteBtnClickListener;

        //在构造函数里保存数据列表和点击回调
        public MessageCenterAdapter(Context con, ArrayList<MessageData.DataEntity> meslist) {
            mlist = meslist;
            mContext = con;
            mInflater = LayoutInflater.from(con);
            // The context must implement IonSlidingViewClickListener or this cast throws
            // ClassCastException. The activity passes itself, so row taps reach its onItemClick
            // and delete taps reach its onDeleteBtnCilck.
            mIDeleteBtnClickListener = (IonSlidingViewClickListener) con;
        }

        //onCreateViewHolder指创建View，这里需要创建一个View并且与一个ViewHolder关联起来
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are inflated from item_message_center. MyViewHolder casts the root view to
            // SlidingButtonView, so that layout's root must be one.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_center, parent, false);

            MyViewHolder viewHolder = new MyViewHolder(view);
            return viewHolder;
        }

        //onBindViewHolder指将特定位置的数据与item相关联
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            final MyViewHolder viewHolder = (MyViewHolder) holder;
            final MessageData.DataEntity info = mlist.get(position);
            // The content part is sized to the full screen width from CaiboApp on every bind.
            viewHolder.layout_content.getLayoutParams().width = CaiboApp.getScreenWidth(mContext);
            // The date text is split on "-". Exactly three parts keeps the last two, so "A-B-C"
            // shows "B-C"; empty text or any other count of parts is shown unchanged. The text
            // goes into mitemContent, and mitemTime is not set here.
            if (!TextUtils.isEmpty(info.getCREATE_DATE_STR()) && info.getCREATE_DATE_STR().split("-").length == 3) {
                viewHolder.mitemContent.setText(info.getCREATE_DATE_STR().split("-")[1] + "-" + info.getCREATE_DATE_STR().split("-")[2]);
            } else {
                viewHolder.mitemContent.setText(info.getCREATE_DATE_STR());
            }
            // Holders are recycled, so the optional views are hidden first and each branch below
            // shows only what its message uses.
            viewHolder.itemNewContentImg.setVisibility(View.GONE);
            viewHolder.btn_delete.setVisibility(View.GONE);
            viewHolder.itemNewContentTv.setVisibility(View.GONE);
            //系统消息
            if (!StringUtil.checkNull(info.getORDERBY()) && info.getORDERBY().equals("1")) {
                viewHolder.img_type.setImageDrawable(getResources().getDrawable(R.drawable.icon_xitong));
                viewHolder.mitemType.setText(info.getCONTENT());
                if (!TextUtils.isEmpty(info.getSYSTEMCONTENT())) {
                    viewHolder.itemNewContentTv.setText(info.getSYSTEMCONTENT());
                    viewHolder.itemNewContentTv.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(info.getSYSTEMPICURL())) {
                    // Loads the picture through GlideUtil, passing -1 for both size arguments.
                    GlideUtil.setNormalImage(MessageCenterActivity.this, info.getSYSTEMPICURL(), viewHolder.itemNewContentImg, -1, -1);
                    viewHolder.itemNewContentImg.setVisibility(View.VISIBLE);
                }
            } else {//普通通知
                viewHolder.btn_delete.setVisibility(View.VISIBLE);
                viewHolder.img_type.setImageDrawable(getResources().getDrawable(R.drawable.icon_putong));
                viewHolder.mitemType.setText("普通消息");
                viewHolder.itemNewContentTv.setText(info.getCONTENT());
                viewHolder.itemNewContentTv.setVisibility(View.VISIBLE);
            }

            // STATUS "1" hides the red dot and greys the texts of non-system rows. Read system
            // rows keep the same colors as unread rows.
            if (info.getSTATUS().equals("1")) {//已读
                viewHolder.redDot.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(info.getORDERBY()) && info.getORDERBY().equals("1")) {
                    viewHolder.mitemType.setTextColor(getResources().getColor(R.color.text_34));
                    viewHolder.mitemContent.setTextColor(getResources().getColor(R.color.text_153));
                    viewHolder.itemNewContentTv.setTextColor(getResources().getColor(R.color.text_34));
                } else {
                    viewHolder.mitemType.setTextColor(getResources().getColor(R.color.grey_clicked));
                    viewHolder.mitemContent.setTextColor(getResources().getColor(R.color.grey_clicked));
                    viewHolder.itemNewContentTv.setTextColor(getResources().getColor(R.color.grey_clicked));
                }
            } else {
                viewHolder.redDot.setVisibility(View.VISIBLE);
                viewHolder.mitemType.setTextColor(getResources().getColor(R.color.text_34));
                viewHolder.mitemContent.setTextColor(getResources().getColor(R.color.text_153));
                viewHolder.itemNewContentTv.setTextColor(getResources().getColor(R.color.text_34));
            }

            // A row tap has three outcomes. A parseable OTHER_MSG opens a chat and returns;
            // otherwise an open swipe menu is closed; otherwise the tap goes to onItemClick with
            // the row's current position.
            viewHolder.layout_content.setOnClickListener(new View.OnClickListener() {
                @Override
                //该点击事件有三个运行分支
                public void onClick(View v) {
                    // Any non-empty OTHER_MSG takes the chat path. A JSONException from
                    // unparseable text, or from a missing goodsId, sendUserId, sendUserName or
                    // userHeadPic key, skips the return and falls through to the menu logic.
                    // onItemClick's routing therefore runs only for rows whose OTHER_MSG is empty
                    // or fails this parse.
                    if (!TextUtils.isEmpty(info.getOTHER_MSG())) {
                        try {//other_msg是一个JSON字符串，包含userHeadPic、goodsId、sendUserId、sendUserName
                            if (BaseActivity.isLogin() && !TextUtils.isEmpty(getUserId_2())) {
                                // If the IM SDK is not logged in, connnectTim is called and the
                                // handler returns, so this tap opens no chat.
                                if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGINED) {
                                    connnectTim();
                                } else {
                                    JSONObject object = new JSONObject(info.getOTHER_MSG());

                                    // The goodsId goes into the app-wide chatId, and a Nurse built
                                    // from the sender fields is saved through
                                    // CaiboSetting.setObject before the chat opens with the same
                                    // sender id, name and avatar.
                                    CaiboApp.getInstance().chatId = object.getInt("goodsId") + "";

                                    Nurse nurse = new Nurse();
                                    nurse.setUserId(object.getInt("sendUserId") + "");
                                    nurse.setUserRealName(object.getString("sendUserName"));
                                    nurse.setHeadPicUrl(object.getString("userHeadPic"));
                                    nurse.setMsgStatus("");

                                    nurse.setOrderType("6");
                                    nurse.setOrderId("");

                                    CaiboSetting.setObject(currActivity, nurse);
                                    startTimChat(object.getInt("sendUserId") + "", object.getString("sendUserName"), object.getString("userHeadPic"));
                                }
                            } else {
                                // When the user is not logged in or getUserId_2 is empty, the same
                                // JSON handling runs without the IM login check.
                                JSONObject object = new JSONObject(info.getOTHER_MSG());

                                CaiboApp.getInstance().chatId = object.getInt("goodsId") + "";

                                Nurse nurse = new Nurse();
                                nurse.setUserId(object.getInt("sendUserId") + "");
                                nurse.setUserRealName(object.getString("sendUserName"));
                                nurse.setHeadPicUrl(object.getString("userHeadPic"));
                                nurse.setMsgStatus("");

                                nurse.setOrderType("6");
                                nurse.setOrderId("");

                                CaiboSetting.setObject(currActivity, nurse);
                                startTimChat(object.getInt("sendUserId") + "", object.getString("sendUserName"), object.getString("userHeadPic"));
                            }
                            return;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (menuIsOpen()) {
                        closeMenu();//关闭菜单
                    } else {
                        // The position is read at click time rather than taken from
                        // onBindViewHolder's parameter, because notifyItemRemoved can shift rows
                        // without rebinding them.
                        int n = viewHolder.getLayoutPosition();
                        mIDeleteBtnClickListener.onItemClick(v, n);
                    }
                }
            });

            // A delete tap goes through the activity's onDeleteBtnCilck, which calls removeData on
            // this adapter with the current position.
            viewHolder.btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int n = viewHolder.getLayoutPosition();
                    mIDeleteBtnClickListener.onDeleteBtnCilck(v, n);
                    String msgid = info.getMsg_id();
                }
            });
        }

        @Override
        public int getItemCount() {
            return mlist.size();
        }

        /**
         * 定义内部类用于绑定item的View
         */
        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView mitemType;
            TextView mitemTime;
            TextView mitemContent;
            ImageView redDot;
            TextView btn_delete;
            RelativeLayout layout_content;
            ImageView img_type;
            TextView itemNewContentTv;
            ImageView itemNewContentImg;
            private MyClickListener vhClickListener;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Binds the nine item views through the generated binder. The root view must be a
                // SlidingButtonView so that its swipe events reach onMenuIsOpen and onDownOrMove.
                ButterKnife.bind(this, itemView);
                ((SlidingButtonView) itemView).setSlidingButtonListener(MessageCenterAdapter.this);
            }
        }

        /**
         * The single row whose delete menu is open, or null. onMenuIsOpen sets it and closeMenu
         * clears it, so only one open menu is tracked at a time.
         */
        private SlidingButtonView mMenu = null;

        @Override
        public void onMenuIsOpen(View view) {
            mMenu = (SlidingButtonView) view;
        }

        @Override
        public void onDownOrMove(SlidingButtonView slidingButtonView) {
            // A touch on a different row closes the open menu first; a touch on the same row
            // leaves it open.
            if (menuIsOpen()) {
                if (mMenu != slidingButtonView) {
                    closeMenu();
                }
            }
        }

        /**
         * position must be valid in mlist. The row is removed at once, without waiting for
         * delMessageItem's reply, which only shows a toast on a non-success code.
         */
        public void removeData(int position) {
            delMessageItem(mlist.get(position).getMsg_id());
            mlist.remove(position);
            this.notifyItemRemoved(position);
        }

        /**
         * 关闭菜单
         */
        public void closeMenu() {
            // Callers check menuIsOpen first, because mMenu is null when no menu is open.
            mMenu.closeMenu();
            mMenu = null;
        }

        public Boolean menuIsOpen() {
            if (mMenu != null) {
                return true;
            }
            return false;
        }
    }

    public void delMessageItem(String msgId) {
        // Sends the user id and the message id. A success code is silent and any other code shows
        // the server message.
        bindObservable(mAppClient.getDelMessageItem(muserid, msgId), new Action1<BaseData>() {
            @Override
            public void call(BaseData data) {
                if (data.getCode().equals("0000")) {
                } else {
                    showToast(data.getMessage());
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
    public void onDeleteDevice(String s) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Called by the adapter's delete button with the row's position at click time.
     */
    @Override
    public void onDeleteBtnCilck(View view, int position) {
        //删除条目
        mAdapter.removeData(position);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The row is marked read locally and redrawn before any routing, so the red dot goes away
        // whether or not the later updateStatus call succeeds.
        mlist.get(position).setSTATUS("1");
        mAdapter.notifyDataSetChanged();
        String otherMsg = mlist.get(position).getOTHER_MSG();
        String msgId = mlist.get(position).getMsg_id();
        String jumpId = mlist.get(position).getJumpId();
        String msg_TYPE = mlist.get(position).getMSG_TYPE();

        String orderId = "";
        String orderType = "";

        String picUrl = "";
        String url = "";
        String reportId = "";
        String goodId = "";
        String code = "";
        String name = "";
        String introduction_page = "";
        try {
            // A null OTHER_MSG is parsed as "", which throws JSONException. In that case every
            // field stays "", and optString also returns "" for missing keys, so the branches
            // below see empty strings.
            JSONObject object = new JSONObject(otherMsg == null ? "" : otherMsg);
            orderType = object.optString("orderType");
            orderId = object.optString("orderId");
            //不同类型下的url
            url = object.optString("url");
            picUrl = object.optString("picUrl");
            reportId = object.optString("reportId");
            goodId = object.optString("goodId");
            code = object.optString("code");
            name = object.optString("name");
            introduction_page = object.optString("introduction_page");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // With no jumpId, the orderType from OTHER_MSG picks the target; otherwise jumpId picks it
        // and orderType is used only by getDetailInfo. Values with no branch open nothing, but the
        // row still reaches updateStatus.
        if (StringUtil.checkNull(jumpId)) {
            //没有jumpId时按orderType跳转
            if (orderType.equals("0")) {
                // finish closes the message center after the consult list is opened.
                startActivity(MyOnlineAskListActivity.getAskListIntent(this));
                finish();
            } else if (orderType.equals("1")) {
                // An empty orderId skips the detail lookup.
                if (orderId.length() > 0) {//订单消息，orderid长度大于0的时候
                    getDetailInfo(orderId, orderType);
                }
            } else if (orderType.equals("2")) {
                Intent intent = new Intent(this, MessageDetailActivity.class);//消息详情
                // The detail screen receives orderId under the "msgId" key.
                intent.putExtra("msgId", orderId);
                startActivity(intent);
            } else if (orderType.equals("3")) {
                if (!StringUtil.checkNull(url)) {
                    Intent intent = new Intent(this, ServiceProductionActivity.class);
                    intent.putExtra("h5_url", url);
                    startActivity(intent);
                }
            } else if (orderType.equals("7")) {
                if (!StringUtil.checkNull(url)) {//获取详情地址
                    //消息文档类型：网页
                        Intent intent = new Intent(this, WebviewCanGoBackActivity.class);
                        intent.putExtra("h5_url", url);
                        intent.putExtra("title", "在线问诊");
                        startActivity(intent);
                }
            }
        } else {
            // Values "0", "5", "6", "9", "10" and "13" to "16" have empty branches: the row is
            // marked read and updateStatus runs, but no screen opens.
            if (jumpId.equals("0")) {

            } else if (jumpId.equals("1")) {
                if (orderId.length() > 0) {//订单消息，orderid长度大于0的时候
                    // getDetailInfo fetches only for orderType "1", so a row with jumpId "1" whose
                    // OTHER_MSG carries another orderType only shows and closes the progress
                    // dialog.
                    getDetailInfo(orderId, orderType);
                }
            } else if (jumpId.equals("2")) {
                startActivity(MyOnlineAskListActivity.getAskListIntent(this));
                finish();
            } else if (jumpId.equals("3")) {
                Intent intent = new Intent(this, MessageDetailActivity.class);//消息详情
                intent.putExtra("msgId", orderId);
                startActivity(intent);
            } else if (jumpId.equals("4") || jumpId.equals("20")) {
                if (!StringUtil.checkNull(url)) {
                    Intent intent = new Intent(this, ServiceProductionActivity.class);
                    intent.putExtra("h5_url", url);
                    // Unlike orderType "3", this path also sets "isnnedShowTitle" to true.
                    intent.putExtra("isnnedShowTitle", true);
                    startActivity(intent);
                }
            } else if (jumpId.equals("5")) {

            } else if (jumpId.equals("6")) {

            } else if (jumpId.equals("7")) {
                if (!StringUtil.checkNull(url)) {//获取详情地址
                    //消息文档类型：网页
                        Intent intent = new Intent(this, WebviewCanGoBackActivity.class);
                        intent.putExtra("h5_url", url);
                        intent.putExtra("title", "在线问诊");
                        startActivity(intent);
                }
            } else if (jumpId.equals("8")) {
                startActivity(new Intent(this, MyAccountActivity.class));
            } else if (jumpId.equals("9")) {

            } else if (jumpId.equals("10")) {

            } else if (jumpId.equals("11")) {
                Intent intent = new Intent(this, QrCodeActivity.class);
                // The QR screen receives the current account's head picture and nickname.
                intent.putExtra("personal_imgurl", CaiboApp.getInstance().getCurrentAccount().userHeadPicUrl);
                intent.putExtra("personal_name", CaiboApp.getInstance().getCurrentAccount().nickName);
                startActivity(intent);
            } else if (jumpId.equals("12")) {
                if (orderId.length() > 0) {//订单消息，orderid长度大于0的时候
                    getDetailInfo(orderId, orderType);
                }
            } else if (jumpId.equals("13")) {

            } else if (jumpId.equals("14")) {

            } else if (jumpId.equals("15")) {

            } else if (jumpId.equals("16")) {

            } else if (jumpId.equals("17")) {
                // jumpId "17" branches on MSG_TYPE. "patient021" with an orderId fetches the
                // appointment detail and passes the whole data object to
                // MGMakeAppoimentActivityFactory. "patient015" opens the web consult page, built
                // from H5Contract's URL with the user's mobile number appended.
                if (msg_TYPE.equals("patient021") && orderId.length() > 0) {
                    showDialog("请稍等...");
                    bindObservable(mAppClient.getMakeAppointmentDetailData(orderId, "0"), new Action1<MakeAppointmentDetailData>() {
                        @Override
                        public void call(MakeAppointmentDetailData data) {
                            closeDialog();
                            if (data.getCode().equals("0000")) {
                                MGMakeAppoimentActivityFactory.startActivity(MessageCenterActivity.this, data.getData());
                            } else {
                                showToast(data.getMessage());
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            closeDialog();
                        }
                    });
                } else if (msg_TYPE.equals("patient015")) {
                    Intent intent = new Intent(this, WebviewCanGoBackActivity.class);
                    intent.putExtra("h5_url", H5Contract.getOlineWenZhenUrl() + CaiboApp.getInstance().getCurrentAccount().userMobile);
                    intent.putExtra("title", "在线问诊");
                    startActivity(intent);
                }
            } else if (jumpId.equals("18")) {
                startActivity(new Intent(this, PersonalHealthPlanListActivity.class));
            } else if (jumpId.equals("19")) {
                if (isLogin()) {
                    // Built only when the user is logged in, from orderId, the session id from
                    // getSid and the screen height as query parameters. A logged-out user gets
                    // nothing here, unlike jumpId "23", which opens the login screen.
                    String url_next = "https://h5.example/page/mall/orderDetails.jsp?orderId=" + orderId + "&source=" + CaiboApp.getInstance().getSid() + "&screenheight=" + getScreenHeight();
                    Intent intent = new Intent(this, MallWebActivity.class);
                    intent.putExtra("h5_url", url_next);
                    startActivity(intent);
                }
            } else if (jumpId.equals("20")) {
                //保险弹窗
                String newurl = url;
                if (TextUtils.isEmpty(url)) {
                    newurl = "";
                }
                String newpicUrl = picUrl;
                if (TextUtils.isEmpty(picUrl)) {
                    newpicUrl = "";
                }
                if (!TextUtils.isEmpty(newurl) && !TextUtils.isEmpty(newpicUrl)) {
                    BaoxianDialog dialog = new BaoxianDialog(currActivity, picUrl, url);
                    dialog.show();
                }
            } else if (jumpId.equals("22")) {
                //套餐报告
                if (!TextUtils.isEmpty(reportId)) {
                    // The report screen opens only when OTHER_MSG supplied a non-empty reportId.
                    Intent intent = new Intent(this, NurseReportResultActivity.class);
                    intent.putExtra("reportId", reportId);
                    startActivity(intent);
                }
            } else if (jumpId.equals("23")) {
                //商品详情页，未登录时先打开登录界面
                if (isLogin()) {
                    Intent intent_mall = new Intent(this, MallWebActivity.class);
                    // The goods page URL carries goodId and the session id, and closeSelf false
                    // goes to MallWebActivity.
                    String url_mall = "https://h5.example/page/mall/goodDetails.jsp?id=" + goodId + "&source=" + CaiboApp.getInstance().getSid();
                    intent_mall.putExtra("h5_url", url_mall);
                    intent_mall.putExtra("closeSelf", false);
                    startActivity(intent_mall);
                } else {
                    startActivity(new Intent(this, MGNewLoginActivity.class));
                }
            } else if (jumpId.equals("24")) {
                // code, name and introduction page are packed into a DataBean passed as
                // "insuranceData"; the introduction page also serves as h5_url.
                TzInsuranceData.DataBean dataBean = new TzInsuranceData.DataBean();
                dataBean.setCode(code);
                dataBean.setName(name);
                dataBean.setIntroduction_page(introduction_page);

                Intent intent_safe = new Intent(this, ServiceProductionActivity.class);
                intent_safe.putExtra("h5_url", dataBean.getIntroduction_page());
                intent_safe.putExtra("isnnedShowTitle", true);
                intent_safe.putExtra("insuranceData", dataBean);
                startActivity(intent_safe);
            }else if (jumpId.equals("25")){
                //健康保障首页
                startActivity(new Intent(this, TzInsuranceActivity.class));
            }
        }

        // Runs after every branch, including those that open nothing, start an asynchronous fetch
        // or finish the activity, so each row that reaches onItemClick is reported as read.
        updateStatus(msgId);
    }

    /**
     * Each UpdateMessageEvent delivered to this handler reloads the first page through Link.
     */
    public void onEventMainThread(UpdateMessageEvent event) {
        Link();
    }
}
