/*
 * Shows the signed-in user's nurses and doctors as a paged vertical list, loading ten entries per
 * request from getMyDoctorList. Pull-to-refresh resets to page 1, and RecyclerViewUtil's load-more
 * callback asks for the next page. Both paths share isLoadMore and mPageNum, which the response
 * handler reads to decide whether to replace or append the rows and whether to roll the page back
 * on failure. Tapping a row stores a Nurse built from that entry through CaiboSetting and opens a
 * chat with that user. The getNurseInfo group instead fetches a profile chosen by role code, then
 * does the same store-and-chat step.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DoctorHomePageData;
import com.sylevo.cp365.caibodata.MyDoctorListData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MyNurseActivity extends BaseActivity {
    @Bind(R.id.my_nurse_no_message_ll)
    LinearLayout ll_my_nurse_no_message;
    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;

    /**
     * Backing list read directly by the adapter; a first-page response replaces it, and a
     * load-more response appends to it.
     */
    List<MyDoctorListData.ListEntity> dataList = new ArrayList<>();
    MyNurseRecycleViewAdapter mAdapter;
    private String userid;
    /**
     * Number of the last page requested, counted from 1. For example, after pages 1 and 2 load it
     * is 2, load-more asks for 3, and a failed request moves it back to 2 so the next attempt
     * retries page 3.
     */
    private int mPageNum = 1;
    private static final int PAGESIZE = 10;

    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * True while the request in flight came from load-more. The initial load and pull-to-refresh
     * leave it false.
     */
    boolean isLoadMore = false;
    /**
     * Callback handed to RecyclerViewUtil. Only load-more does work here, because refresh is
     * handled by the PtrHandler instead.
     */
    RecyclerViewUtil.RecyclerCallBack mCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void doLoadMore() {
            isLoadMore = true;
            // Pre-increment, so the request carries the new page number.
            getMyDoctorList(++mPageNum);
        }

        @Override
        public void doRefresh() {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mynurse);

        // With no signed-in account, userid is the empty string and requests are still sent with
        // it.
        if(CaiboApp.getInstance().getCurrentAccount() != null){
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        }else{
            userid = "";
        }

        initRecycleView();
    }

    private void initRecycleView() {
        LinearLayoutManager linerlayout = new LinearLayoutManager(this);
        linerlayout.setOrientation(OrientationHelper.VERTICAL);
        includeRecyclerview.setLayoutManager(linerlayout);

        mAdapter = new MyNurseRecycleViewAdapter();
        // Initial load of page 1 with isLoadMore still false, so its response replaces dataList.
        getMyDoctorList(1);

        mRecyclerViewUtil = new RecyclerViewUtil(mCallBack, includeRecyclerview, mAdapter, true);

        // mPtrFrameLayout comes from BaseActivity. A pull resets the paging state before reloading
        // page 1, so a later load-more continues from page 2.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isLoadMore = false;
                mPageNum = 1;
                getMyDoctorList(1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list content is at its top and cannot
                // scroll further up.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }

    /**
     * Requests one page and applies the result. "0000" is the success code, and any other code
     * shows the server message, plus the empty-state layout unless it answers a load-more.
     */
    private void getMyDoctorList(int pageNum) {
        bindObservable(mAppClient.getMyDoctorList(userid, pageNum, PAGESIZE), new Action1<MyDoctorListData>() {
            @Override
            public void call(MyDoctorListData myDoctorListData) {
                // The refresh indicator is stopped on every reply, whichever path made the
                // request.
                mPtrFrameLayout.refreshComplete();
                if (myDoctorListData.getCode().equals("0000")) {
                    ll_my_nurse_no_message.setVisibility(View.GONE);//显示或是隐藏图片
                    if (myDoctorListData.getList() != null) {
                        if (myDoctorListData.getList().size() > 0) {
                            ll_my_nurse_no_message.setVisibility(View.GONE);
                            // A refresh or first load replaces the rows, and a load-more appends
                            // to them.
                            if (!isLoadMore) {
                                dataList.clear();
                            }
                            dataList.addAll(myDoctorListData.getList());
                            mAdapter.notifyDataSetChanged();
                        } else if (!isLoadMore) {
                            dataList.clear();
                            mAdapter.notifyDataSetChanged();
                            ll_my_nurse_no_message.setVisibility(View.VISIBLE);
                        }

                        // Passes true when the page held fewer than PAGESIZE entries, for example
                        // 7 of 10, and false for a full page of 10.
                        mRecyclerViewUtil.onLoadComplete(myDoctorListData.getList().size()<PAGESIZE);
                    } else {
                        ll_my_nurse_no_message.setVisibility(View.VISIBLE);//显示或是隐藏图片
                    }
                } else {
                    showToast(myDoctorListData.getMessage());
                    if (isLoadMore) {
                        // Rolls the page back so the next load-more asks for the same page again.
                        mPageNum--;
                        mRecyclerViewUtil.onLoadMoreFailed();
                    } else {
                        ll_my_nurse_no_message.setVisibility(View.VISIBLE);//显示或是隐藏图片
                    }
                }
            }
        }, new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                // After the base ErrorAction handling, the indicator is stopped. The page is
                // rolled back only for load-more, yet onLoadMoreFailed is called for every failed
                // request.
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
                if (isLoadMore) {
                    mPageNum--;
                }
                mRecyclerViewUtil.onLoadMoreFailed();
            }
        });
    }

    /**
     * Reads dataList directly and inflates doctordetails_item for each row holder.
     */
    class MyNurseRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            View view = layoutInflater.inflate(R.layout.doctordetails_item, parent, false);
            return new MyNurseRecycleViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            MyNurseRecycleViewHolder itemHolder = (MyNurseRecycleViewHolder) holder;
            final MyDoctorListData.ListEntity data = dataList.get(position);
            itemHolder.tv_item_distance.setVisibility(View.GONE);
            // The divider is hidden on the first row, so lines appear only between rows.
            if (position == 0) {
                itemHolder.view_item_line.setVisibility(View.GONE);
            } else {
                itemHolder.view_item_line.setVisibility(View.VISIBLE);
            }
            itemHolder.tv_item_name.setText(data.getUserRealName());
            // Shows experience as the value followed by "年经验", for example "5" gives "5年经验", and
            // shows an empty string when the value is empty.
            itemHolder.tv_item_type.setText(TextUtils.isEmpty(data.getExperienced())?"":data.getExperienced()+"年经验");
            // Role codes 004, 005 and 006 show the native place. Every other code shows "擅长: "
            // followed by the goodat text.
            if(data.getRoleType().equals("004") || data.getRoleType().equals("005") || data.getRoleType().equals("006")){
                String nativeplace = data.getNativeplace();
                itemHolder.tv_item_desc.setText(nativeplace);
            }else{
                itemHolder.tv_item_desc.setText("擅长: " + data.getGoodat());
            }

            itemHolder.tv_item_love.setText("" + data.getAngelValue());
            GlideUtil.setHeadImage(itemHolder.itemView.getContext(), data.getHeadpic(), itemHolder.img_item_head, R.drawable.icon_intell_doctor_default, -1);

            // Role 003 hides the distance, and every other role shows it, overriding the GONE set
            // at the top of this method.
            if (data.getRoleType().equals("003")) {
                itemHolder.tv_item_distance.setVisibility(View.GONE);
            } else {
                itemHolder.tv_item_distance.setVisibility(View.VISIBLE);
            }


            //关注
            if (!TextUtils.isEmpty(data.getGzFlag()) && data.getGzFlag().equals("1")) {
                itemHolder.attentionImg.setVisibility(View.VISIBLE);
            } else {
                itemHolder.attentionImg.setVisibility(View.GONE);
            }

            itemHolder.tv_item_love.setText("" + data.getAngelValue());
            // Loads the head picture as a circle sized 55 by 55 into the same view, passing
            // icon_intell_doctor_default for both drawable arguments.
            GlideUtil.setCircleOverrideImage(getApplication(),data.getHeadpic()
                    ,itemHolder.img_item_head, 55, 55, R.drawable.icon_intell_doctor_default,R.drawable.icon_intell_doctor_default);
            // data is final, so each listener keeps the entry from the binding that created it.
            // The click stores a Nurse with an empty message status and order type, then opens the
            // chat.
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Nurse nurse = new Nurse();
                    nurse.setUserId(data.getUserId());
                    nurse.setUserRealName(data.getUserRealName());
                    nurse.setHeadPicUrl(data.getHeadpic());
                    nurse.setMsgStatus("");
                    nurse.setOrderType("");
                    CaiboSetting.setObject(MyNurseActivity.this,nurse);
                    startTimChat(data.getUserId(), data.getUserRealName(), data.getHeadpic());
                }
            });
            //关注
            if (!TextUtils.isEmpty(data.getGzFlag()) && data.getGzFlag().equals("1")) {
                itemHolder.attentionImg.setVisibility(View.VISIBLE);
            } else {
                itemHolder.attentionImg.setVisibility(View.GONE);
            }
            //预约
            if (!TextUtils.isEmpty(data.getYyFlag()) && data.getYyFlag().equals("1")) {
                itemHolder.appointImg.setVisibility(View.VISIBLE);
            } else {
                itemHolder.appointImg.setVisibility(View.GONE);
            }
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        /**
         * Its fields are filled by ButterKnife.bind in the constructor.
         */
        class MyNurseRecycleViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.doctordetails_img_head)
            CircleImageView img_item_head;
            @Bind(R.id.doctordetails_tv_headzan)
            TextView tv_item_love;
            @Bind(R.id.doctordetails_tv_name)
            TextView tv_item_name;
            @Bind(R.id.doctordetails_tv_type)
            TextView tv_item_type;
            @Bind(R.id.doctordetails_tv_distance)
            TextView tv_item_distance;
            @Bind(R.id.doctordetails_tv_greed)
            TextView tv_item_greed;
            @Bind(R.id.doctordetails_tv_desc)
            TextView tv_item_desc;
            @Bind(R.id.doctordetails_view_line)
            View view_item_line;
            @Bind(R.id.doctordetails_img_attention)
            ImageView attentionImg;
            @Bind(R.id.doctordetails_img_appoint)
            ImageView appointImg;

            public MyNurseRecycleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Chooses the profile request by role code: 001 and 004 to 006 go to getDoctorInfoData, 002 to
     * getNurseInfoData and 003 to getPatientWithInfoData. Any other code, including null, makes no
     * request.
     */
    private void getNurseInfo(final String roleType, final String m_userid){
        if("001".equals(roleType)){//医生

            getDoctorInfoData(m_userid);
        }else if("002".equals(roleType)){
            getNurseInfoData(m_userid);
        }else if("003".equals(roleType)){
            getPatientWithInfoData(m_userid);
        }else if("004".equals(roleType)
                || "005".equals(roleType)
                || "006".equals(roleType)){
        getDoctorInfoData(m_userid);
    }
    }

    private void getNurseInfoData(final String m_userid){
        // Sends the target user's id first, then the current userid and the device mac code.
        // getDoctorInfo takes the two ids in the opposite order.
        bindObservable(mAppClient.getNurseInfo(m_userid,userid,CaiboApp.getInstance().getMacCode()), new Action1<DoctorHomePageData>() {
            @Override
            public void call(DoctorHomePageData doctorHomePageData) {
                closeDialog();
                // Reuses the returned Nurse and overwrites its user id with the requested one, so
                // the stored object always carries that id.
                final Nurse nurse = doctorHomePageData.getData();
                nurse.setUserId(m_userid);
                nurse.setMsgStatus("");
                nurse.setOrderType("");
                CaiboSetting.setObject(MyNurseActivity.this,nurse);
                // The nurse profile takes the head picture from getUserHeadPicUrl, while the other
                // two profile requests use getHeadPicUrl.
                startTimChat(m_userid, doctorHomePageData.getData().getUserRealName(), doctorHomePageData.getData().getUserHeadPicUrl());
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    private void getWorkerInfoData(final String workerId){
    }

    private void getPatientWithInfoData(final String m_userid){
        // Same argument order as the nurse request: target id, then current userid and mac code.
        bindObservable(mAppClient.getPatientWithInfo(m_userid, userid, CaiboApp.getInstance().getMacCode()), new Action1<DoctorHomePageData>() {
            @Override
            public void call(DoctorHomePageData doctorHomePageData) {
                closeDialog();
                final Nurse nurse = doctorHomePageData.getData();
                nurse.setUserId(m_userid);
                nurse.setMsgStatus("");
                nurse.setOrderType("");
                CaiboSetting.setObject(MyNurseActivity.this,nurse);
                // Stores the patient profile the same way as the nurse profile before opening the
                // chat.
                startTimChat(m_userid, doctorHomePageData.getData().getUserRealName(), doctorHomePageData.getData().getHeadPicUrl());
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    private void getDoctorInfoData(final String m_userid) {
        // Here the current userid comes first and the target id second, and no mac code is sent.
        bindObservable(mAppClient.getDoctorInfo(userid, m_userid), new Action1<DoctorHomePageData>() {

            @Override
            public void call(DoctorHomePageData doctorHomePageData) {
                closeDialog();
                final Nurse nurse = doctorHomePageData.getData();
                nurse.setUserId(m_userid);
                nurse.setMsgStatus("");
                nurse.setOrderType("");
                CaiboSetting.setObject(MyNurseActivity.this,nurse);
                // The dialog is closed before the profile is stored and the chat is opened; the
                // error path closes it as well.
                startTimChat(m_userid, doctorHomePageData.getData().getUserRealName(), doctorHomePageData.getData().getHeadPicUrl());
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }


}
