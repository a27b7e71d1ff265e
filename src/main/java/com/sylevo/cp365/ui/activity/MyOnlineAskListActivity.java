/*
 * Shows the signed-in user's online consultations as a paged list grouped under day headers, and
 * opens a chat with the answering doctor when an item is tapped. Every load goes through
 * getOnLineList: the first load, pull-to-refresh, the delayed refresh from onResume and the
 * load-more callback. They share mPageNum and isLoadMore, which decide whether a response replaces
 * asklist or is appended to it. addOrderInfoList turns each response into title entries plus
 * items, and the adapter is handed asklist to display. onCreate reads userid before
 * initRecyclerView sends the first request.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.MyAskRecyclerViewAdapter;
import com.sylevo.cp365.caibodata.AskListData;
import com.sylevo.cp365.caibodata.DoctorHomePageData;
import com.sylevo.cp365.caibodata.MyAskData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.recyclerutil.DividerDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**我的问诊
 */

public class MyOnlineAskListActivity extends BaseActivity {

    /**
     * TYPE_MYASK is 0, the same value getInt returns for a missing KEY_TYPE, so getAskListIntent's
     * empty bundle leaves type at TYPE_MYASK.
     */
    public static final int TYPE_MYASK = 0;
    public static final int TYPE_MYORDER = 1;

    private static final String KEY_TYPE = "KEY_TYPE";
    private int type;

    private RecyclerView.Adapter mAdapter;

    RecyclerView includeRecyclerview;

    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * PAGESIZE is both the page size sent to the server and the threshold for a short page: a
     * response of 7 items gives 7 < 10.
     */
    private static final int PAGESIZE = 10;
    private String userid = "";
    /**
     * Page numbers start at 1. A load-more increments this before requesting, and a refresh resets
     * it to 1.
     */
    private int mPageNum = 1;
    boolean isLoadMore = false;

    public static Intent getAskListIntent(Context context) {
        Intent intent = new Intent(context, MyOnlineAskListActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_online_ask_list);
        ButterKnife.bind(this);

        getIntentBundle();
        // userid is sent with every list and doctor request, so it has to be set before
        // initRecyclerView issues the first one.
        userid = CaiboApp.getInstance().getCurrentAccount().userId;
        initRecyclerView();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        // The "visible" extra hides the order-list menu item. Its value is never read, only
        // whether it is present.
        if (!getIntent().hasExtra("visible")) {
            inflater.inflate(R.menu.menu_myorder, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Replaces this screen with the order list rather than stacking it: the new intent is
        // marked with "visible" and this activity finishes.
        if (item.getItemId() == R.id.menu_myorder) {
            Intent intent = MyOrderListActivity.getOrderListIntent(this, MyOrderListActivity.TYPE_MYORDER);
            intent.putExtra("visible", "gone");
            startActivity(intent);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //标记未置位时，延迟刷新列表
        if (!CaiboSetting.getBooleanAttr(this, "key_newanswerrefresh")){
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }
    /**
     * Reloads page 1 from scratch, then sets the flag, so later resumes skip the refresh until
     * something clears "key_newanswerrefresh" again.
     */
    Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isLoadMore = false;
            mPageNum = 1;
            getOnLineList(1);
            CaiboSetting.setBooleanAttr(MyOnlineAskListActivity.this, "key_newanswerrefresh", true);
        }
    };

    private void getIntentBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt returns 0 when KEY_TYPE is absent, so type defaults to TYPE_MYASK.
            type = bundle.getInt(KEY_TYPE);
        }
        getSupportActionBar().setTitle("我的问诊");
    }

    private void initRecyclerView() {
        // asklist must exist before the adapter is built around it and before the first response
        // tries to clear or fill it.
        createAskListData();
        getOnLineList(1);

        mAdapter = new MyAskRecyclerViewAdapter(this, asklist);
        ((MyAskRecyclerViewAdapter) mAdapter).setItemClickListener(new MyAskRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onclick(final int position) {

                // A tap on an item whose doctor id is 0, or whose status is "2" or "0", shows a
                // toast and sends no request.
                if ((asklist.get(position).getDoctorUserId() == 0) //没有医生回复的情况下提示
                        || asklist.get(position).getStatus().equals("2")
                        || asklist.get(position).getStatus().equals("0")){
                    showToast("暂无医生回复");
                    return;
                }

                showDialog("请稍等。。。");
                // The item is captured here because the response arrives later, when asklist may
                // already have been cleared and refilled by another load.
                final MyAskData.ListEntity askItem = asklist.get(position);
                bindObservable(mAppClient.getDoctorInfo(userid,""+asklist.get(position).getDoctorUserId()), new Action1<DoctorHomePageData>() {
                    @Override
                    public void call(DoctorHomePageData doctorHomePageData) {
                        closeDialog();
                        // Only a "0000" code opens the chat. Before that, the doctor record is
                        // tagged with this question's id, status and doctor id and saved through
                        // CaiboSetting.setObject.
                        if(doctorHomePageData.getCode().equals("0000")){
                            Nurse nurse = doctorHomePageData.getData();
                            nurse.setUserId(""+askItem.getDoctorUserId());
                            nurse.setOrderId(askItem.getQuestionId()+"");
                            nurse.setMsgStatus(askItem.getStatus());
                            nurse.setOrderType("");
                            CaiboSetting.setObject(MyOnlineAskListActivity.this, nurse);
                            startTimChat(""+askItem.getDoctorUserId(),nurse.getUserRealName(),"");
                        }
                    }
                }, new ErrorAction(MyOnlineAskListActivity.this));
            }
        });
        DividerDecoration itemDecoration = new DividerDecoration(this, 2);

        includeRecyclerview.addItemDecoration(itemDecoration);

        // Load-more requests reach this activity through mCallBack. The util also receives the
        // adapter and recycler view it manages.
        mRecyclerViewUtil = new RecyclerViewUtil(mCallBack, includeRecyclerview, mAdapter, true);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh mirrors the onResume refresh: it clears the load-more mode and
                // asks for page 1, so the response replaces the list.
                isLoadMore = false;
                mPageNum = 1;
                getOnLineList(1);
            }
        });
    }

    private RecyclerViewUtil.RecyclerCallBack mCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void doRefresh() {
        }

        @Override
        public void doLoadMore() {
            isLoadMore = true;
            // The pre-increment sends the new page number. On page 1, a load-more asks for page 2
            // and leaves mPageNum at 2.
            getOnLineList(++mPageNum);
        }
    };

    private List<AskListData.ListEntity> orderlist;
    private List<MyAskData.ListEntity> asklist;

    private void createAskListData() {
        asklist = new ArrayList<>();
    }

    private void getOnLineList(int currentPage){
        bindObservable(mAppClient.getOnLineList(userid, currentPage, PAGESIZE), new Action1<MyAskData>() {
            @Override
            public void call(MyAskData mAskData) {
                // refreshComplete runs on every response, even a non-"0000" code, so the
                // pull-to-refresh header never stays open.
                mPtrFrameLayout.refreshComplete();
                if (mAskData.getCode().equals("0000")) {
                    // A refresh or first load replaces the list, while a load-more appends its
                    // items after the existing ones.
                    if(!isLoadMore){
                        asklist.clear();
                    }

                    // Because the header date is reset before each response, the first item of
                    // every page always gets a title entry of its own.
                    equaltime2 = ""; //清空，以防重复

                    addOrderInfoList(mAskData);
                    ((MyAskRecyclerViewAdapter) mAdapter).setData(asklist);
                    // The short-page check counts only the server's items, not the title entries
                    // added to asklist. A page of 7 passes true and a full page of 10 passes
                    // false.
                    mRecyclerViewUtil.onLoadComplete(mAskData.getList().size() < PAGESIZE);
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                // A failed load-more gives its page number back, so a retry asks for the same page.
                mPtrFrameLayout.refreshComplete();
                // The currentPage check decrements only while no later load-more has already moved
                // mPageNum on.
                if (isLoadMore && currentPage == mPageNum) {
                    mPageNum--;
                }
                mRecyclerViewUtil.onLoadMoreFailed();
                super.call(throwable);
            }
        });
    }
    String equaltime = "";
    String equaltime2 = ""; //当前年月日
    /**
     * Walks the items in server order and adds a title entry whenever an item's formatted day
     * differs from the previous one. Items dated day A, A, then B become: title A, item, item,
     * title B, item.
     */
    private void addOrderInfoList(MyAskData mAskData) {
        for (MyAskData.ListEntity mAskInfoList : mAskData.getList()) {
            String createtime = getLongTimeFromLongTime(mAskInfoList.getCreateTime());
            // An empty equaltime2 means no header exists yet for this response, so control falls
            // through to add one.
            if ("".equals(equaltime2)){

            }else if(createtime.equals(equaltime2)) {
                asklist.add(mAskInfoList);
                continue;
            }
            equaltime2 = createtime;

            // Title entries are blank ListEntity objects flagged isTitle, carrying only the
            // formatted day as their create time.
            MyAskData.ListEntity question = new MyAskData.ListEntity();
            question.isTitle = true;
            question.setCreateTime(getLongTimeFromLongTime(mAskInfoList.getCreateTime()));
            asklist.add(question);

            asklist.add(mAskInfoList);
        }
    }

    /**
     * Parses a full "yyyy-MM-dd HH:mm:ss" timestamp and returns its day in the same
     * year-month-day-weekday form as getLongTimeFromLongTime.
     */
    private String getLongTime(String longTime){
        //yyyy-MM-dd HH:mm:ss
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long times = 0;
        try {
            Date d1 = simpleDateFormat.parse(longTime);
            times = d1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月dd日 E");
        String date = simpleDateFormat2.format(times);
        return date;
    }

    /**
     * Expects createTime already in the year-month-day form and reformats it with the weekday
     * appended (E, in the default locale). Equal days give equal strings, which addOrderInfoList
     * relies on.
     */
    private String getLongTimeFromLongTime(String longTime){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
        long times = 0;
        try {
            Date d1 = simpleDateFormat.parse(longTime);
            times = d1.getTime();
        } catch (ParseException e) {
            // If parsing fails, the stack trace is printed and times stays 0, so the epoch day is
            // formatted instead.
            e.printStackTrace();
        }
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyy年MM月dd日 E");
        String date = simpleDateFormat2.format(times);
        return date;
    }

}
