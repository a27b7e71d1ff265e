/*
 * Shows a paged list of account detail records for one user and record type. onViewCreated wires
 * the adapter to maccountlist and to a RecyclerViewUtil whose load-more callback calls doMoreData;
 * type 0 loads page one at once. doGetMyAccountDetail restarts at page 1, replaces the list and
 * pushes the amounts up to the hosting MyAccountActivity. doMoreData appends the next page, and
 * both methods share mPageNum to track which page to request.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.MyAccountDetailAdapter;
import com.sylevo.cp365.caibodata.CashInfoData;
import com.sylevo.cp365.caibodata.MyAccountData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.MyAccountActivity;

import java.util.ArrayList;

import rx.functions.Action1;

public class CashFlowFragment extends BaseFragment {
    public static final String KEY_TYPE="KEY_TYPE";
    private int type;
    ArrayList<CashInfoData> accountlist=new ArrayList<>();
    ArrayList<MyAccountData.ListEntity> maccountlist=new ArrayList<>();
    MyAccountDetailAdapter mAdapter;
    RecyclerView includeRecyclerview;
    RecyclerViewUtil mRecyclerViewUtil;
    String nowAmount="";
    String muserid;
    /**
     * Page size sent to the server and also the last-page threshold: a page with fewer items, e.g.
     * 7, makes onLoadComplete receive true.
     */
    public static final byte PAGECOUNT=10;
    /**
     * Set to 1 by doGetMyAccountDetail and advanced after responses, so a load-more made before
     * any first load would request page 0.
     */
    int mPageNum=0;
    public static CashFlowFragment getInstance(int type){
        CashFlowFragment rf=new CashFlowFragment();
        Bundle bu=new Bundle();
        bu.putInt(KEY_TYPE,type);
        rf.setArguments(bu);
        return rf;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set, so the fragment has to come from getInstance.
        type =getArguments().getInt(KEY_TYPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.include_recyclerview, container,false);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A current account must exist, since userId is read from it directly.
        muserid= CaiboApp.getInstance().getCurrentAccount().userId;
        mAdapter=new MyAccountDetailAdapter(getActivity(),maccountlist);
        mRecyclerViewUtil=new RecyclerViewUtil(mCallBack,includeRecyclerview,mAdapter,true);
        includeRecyclerview.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // Only type 0 fetches on creation; other types wait for a caller to invoke
        // doGetMyAccountDetail.
        if(type==0)
            doGetMyAccountDetail();
    }

    public void doGetMyAccountDetail(){
        showDialog("正在联网，请稍后...");
        // Page numbers start at 1 here; after the response mPageNum becomes 2, so the first
        // load-more asks for page 2.
        mPageNum=1;
        bindObservable(
                mAppClient.getAccountDetail(muserid, type,mPageNum,PAGECOUNT),
                new Action1<MyAccountData>() {
                    @Override
                    public void call(MyAccountData data) {
                        closeDialog();
                        // getActivity is cast to MyAccountActivity, so this fragment works only in
                        // that host; the activity's fields are set before its own
                        // doGetMyAccountDetail is called.
                        if(data.getCode().equals("0000")){
                            ((MyAccountActivity)getActivity()).nowAmount=data.getNowAmount();
                            ((MyAccountActivity)getActivity()).ableAmount=data.getAbleUseFee();
                            ((MyAccountActivity)getActivity()).doGetMyAccountDetail();
                            maccountlist.clear();
                            maccountlist.addAll(data.getList());
                            mRecyclerViewUtil.onLoadComplete(data.getList().size()<PAGECOUNT);
                            mAdapter.notifyDataSetChanged();
                        }else{
                            showToast(data.getMessage());
                        }
                        // Runs after both branches, so a reply whose code is not "0000" still
                        // moves mPageNum on, while the error path leaves it unchanged.
                        mPageNum++;

                    }
                },
                new ErrorAction(getActivity()){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // The first-page failure is reported through the same hook that load-more
                        // uses.
                        mRecyclerViewUtil.onLoadMoreFailed();
                        closeDialog();
                    }
                });
    }

    public void doMoreData() {
        showDialog("正在联网，请稍后...");
        //分页网络请求
        bindObservable(
                mAppClient.getAccountDetail(muserid, type,mPageNum,PAGECOUNT),
                new Action1<MyAccountData>() {
                    @Override
                    public void call(MyAccountData data) {
                        closeDialog();
                        if(data.getCode().equals("0000")){
                            // Unlike on the first page, the amount is kept in this fragment rather
                            // than passed to MyAccountActivity.
                            nowAmount=data.getNowAmount();
                            maccountlist.addAll(data.getList());
                            mRecyclerViewUtil.onLoadComplete(data.getList().size()<PAGECOUNT);
                            mAdapter.notifyDataSetChanged();
                            // Only a "0000" reply advances the page, so a rejected or failed page
                            // is requested again on the next load-more.
                            mPageNum++;
                        }else{
                            showToast(data.getMessage());
                        }

                    }
                },
                new ErrorAction(getActivity()){
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                        mRecyclerViewUtil.onLoadMoreFailed();
                    }
                });
    }

    /**
     * Connects RecyclerViewUtil to paging: load-more fetches the next page, and refresh does
     * nothing.
     */
    RecyclerViewUtil.RecyclerCallBack mCallBack=new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void doLoadMore() {
            doMoreData();
        }

        @Override
        public void doRefresh() {

        }
    };

    /**
     * Builds ten sample records into accountlist, not the adapter's maccountlist. money is i+100
     * as text, e.g. "103" for i=3, and the year part of operationTime is built differently for
     * even and odd i.
     */
    void TestData(){
        for(int i=0;i<10;i++){
            CashInfoData data=new CashInfoData();
            if (i%2==0){
                data.operationTime="2015-09-1"+i+" 08:10:00";
            }else{
                data.operationTime="201"+i+"-09-1"+i+" 08:10:00";
            }
            data.money=""+(i+100);
            data.moneyfrom="银行"+i;
            data.handletype="成功";
            accountlist.add(data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
