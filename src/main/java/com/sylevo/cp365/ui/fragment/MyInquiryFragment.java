/*
 * Shows the current user's online inquiries page by page in a RecyclerView, inserting a date title
 * row before each run of entries that share a creation time. onResume and pull-to-refresh load
 * page 1 and replace the list, while the load-more callback requests the next page and appends it.
 * Every response goes through getOnLineList: it clears or keeps asklist depending on isLoadMore,
 * lets addOrderInfoList build the rows, and hands the list to the adapter. onCreateView must bind
 * the views and read userid before initRecyclerView wires up the adapter, divider and refresh
 * handler.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.MyAskRecyclerViewAdapter;
import com.sylevo.cp365.caibodata.DoctorHomePageData;
import com.sylevo.cp365.caibodata.MyAskData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.recyclerutil.DividerDecoration;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MyInquiryFragment extends BaseFragment {

    private static final String KEY_TYPE = "KEY_TYPE";
    RecyclerView includeRecyclerview;
    /**
     * Rows shown by the adapter, made of real entries plus title entries built in
     * addOrderInfoList; cleared on a fresh load and appended to on load-more.
     */
    private List<MyAskData.ListEntity> asklist=new ArrayList<>();

    private RecyclerView.Adapter mAdapter;
    private String userid="";
    private static final int PAGESIZE = 10;
    /**
     * Last page requested; starts at 1 and is overwritten on every request.
     */
    private int mPageNum = 1;
    RecyclerViewUtil mRecyclerViewUtil;
    private int type;
    /**
     * Chooses between replacing and appending when a response arrives; load-more sets it to true,
     * while refresh and onResume set it to false.
     */
    boolean isLoadMore=false;
    private RecyclerViewUtil.RecyclerCallBack mCallBack = new RecyclerViewUtil.RecyclerCallBack() {

        @Override
        public void doRefresh() {


        }

        @Override
        public void doLoadMore() {
            // Set before the request so the response appends instead of clearing; for example,
            // after page 1 this call asks for page 2.
            isLoadMore=true;
            mPageNum=mPageNum+1;
            getOnLineList(mPageNum);
        }
    };
    public MyInquiryFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_myinquiry, container, false);
        ButterKnife.bind(this, view);
        // Read once per view creation; both the list requests and the doctor request use it.
        userid = CaiboApp.getInstance().getCurrentAccount().userId;
        initRecyclerView();

        return view;
    }
    private void initRecyclerView() {
        mAdapter=new MyAskRecyclerViewAdapter(getActivity(),asklist);
        ((MyAskRecyclerViewAdapter)mAdapter).setItemClickListener(new MyAskRecyclerViewAdapter.ItemClickListener() {
            @Override
            public void onclick(int position) {
                showDialog("请稍等。。。");
                // The doctor id is turned into a string by concatenation. The wait dialog shown
                // above is closed when data arrives, and ErrorAction handles failures.
                bindObservable(mAppClient.getDoctorInfo(userid, asklist.get(position).getDoctorUserId() + ""), new Action1<DoctorHomePageData>() {
                    @Override
                    public void call(DoctorHomePageData data) {
                        closeDialog();
                    }
                }, new ErrorAction(getActivity())
                );

            }
        });
        DividerDecoration divider = new DividerDecoration(getActivity(), 2);
        includeRecyclerview.addItemDecoration(divider);
        mRecyclerViewUtil = new RecyclerViewUtil(mCallBack, includeRecyclerview, mAdapter, true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh may begin only when the library's default check says the content can be
                // pulled down.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                isLoadMore=false;
                getOnLineList(1);
            }
        });

    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void onResume() {
        super.onResume();
        isLoadMore=false;
        // The list reloads from page 1 every time the fragment resumes, so coming back to it
        // replaces any pages appended earlier.
        getOnLineList(1);
    }

    String equaltime2 = "";
    private void getOnLineList(int pageNum) {
        mPageNum = pageNum;
        bindObservable(mAppClient.getOnLineList(userid, pageNum,10), new Action1<MyAskData>() {
            @Override
            public void call(MyAskData ask) {
                // The refresh indicator is stopped on every successful response, whatever its
                // code.
                mPtrFrameLayout.refreshComplete();
                // Only the code "0000" changes the list; any other code leaves the rows as they
                // were.
                if (ask.getCode().equals("0000")) {
                 if (!isLoadMore){
                     asklist.clear();}

                    // Reset for each response, so grouping starts over per page: a load-more page
                    // whose first entry has the same time as the last shown entry still gets its
                    // own title row.
                    equaltime2 = "";
                    addOrderInfoList(ask);
                   ((MyAskRecyclerViewAdapter)mAdapter).setData(asklist);

                    // Fewer entries than PAGESIZE marks the last page. For example, 7 entries
                    // passes true, while a full 10 passes false and keeps load-more active.
                    mRecyclerViewUtil.onLoadComplete(ask.getList().size() < PAGESIZE);
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                // Stops the refresh indicator on failure too, after ErrorAction's own handling.
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    /**
     * Example: entries with times A, A, B become title A, A1, A2, title B, B1. A title row is a
     * fresh ListEntity with isTitle true and only the creation time set.
     */
    private void addOrderInfoList(MyAskData data) {
        for (MyAskData.ListEntity order : data.getList()) {
            String createtime = order.getCreateTime();
            // Compares each entry with the time of the last title made in this batch; createTime
            // must be non-null, since equals is called on it.
            if (!TextUtils.isEmpty(equaltime2) && createtime.equals(equaltime2)) {
                asklist.add(order);
            } else {
                equaltime2 = createtime;
                MyAskData.ListEntity typelist = new MyAskData.ListEntity();
                typelist.isTitle = true;
                typelist.setCreateTime(order.getCreateTime());
                asklist.add(typelist);
                asklist.add(order);
            }
        }

    }



}
