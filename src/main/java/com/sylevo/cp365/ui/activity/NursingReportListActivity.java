/*
 * Shows one patient's nursing reports in a paged list and lets the user add a report or open one.
 * onCreate reads the patient and order from the launching intent, sets up the adapter and
 * pull-to-refresh, and loads page 1 through initData. Scrolling to the end calls doLoadMoreData
 * through RecyclerViewUtil, which appends later pages of PAGE_SIZE rows. Both loaders share mList,
 * which the adapter renders, and pageNo, the last page appended. A RESULT_OK from the add screen
 * reloads from page 1.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PatientNurseReportListData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.functions.Action1;

public class NursingReportListActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    LinearLayout noMessageLl, llBottomBtn;
    /**
     * Links the request sent by addData to the result checked in onActivityResult.
     */
    private static final int REQUEST_CODE_NURSING_REPORT = 1234;
    /**
     * onCreate fills patientId, orderId and the three patient fields from the intent, and
     * getStringExtra gives null for an absent extra, replacing these empty defaults.
     */
    private String archivesId = "", signName = "", reportCont = "",docId = "",
            patientName = "", patientSex = "", patientAge = "", needReport = "";
    private static final int PAGE_SIZE = 15;
    /**
     * Number of the last page held in mList. Load-more asks for pageNo + 1 and advances it only
     * when that page arrives with code 0000.
     */
    int pageNo = 1;
    private String orderId = "";
    NursingReportAdapter mAdapter;
    ArrayList<PatientNurseReportListData.DataBean.ReportListBean> mList = new ArrayList<>();
    private String patientId = "";

    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * doRefresh does nothing. Pull-to-refresh goes through the PtrHandler set in onCreate, which
     * calls initData.
     */
    RecyclerViewUtil.RecyclerCallBack mCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void doRefresh() {

        }

        @Override
        public void doLoadMore() {
                doLoadMoreData();
        }
    };

    /**
     * Opens NursingReportActivity for a new report with the patient and order extras. Its result
     * comes back to onActivityResult under REQUEST_CODE_NURSING_REPORT.
     */
    public void addData() {
        Intent intent = new Intent(NursingReportListActivity.this, NursingReportActivity.class);
        intent.putExtra("patientId", patientId);
        intent.putExtra("archivesId", archivesId);
        intent.putExtra("docId", docId);
        intent.putExtra("signName", signName);
        intent.putExtra("patientName", patientName);
        intent.putExtra("patientSex", patientSex);
        intent.putExtra("patientAge", patientAge);
        intent.putExtra("orderId", orderId);
        startActivityForResult(intent, REQUEST_CODE_NURSING_REPORT);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nursing_report_list);
        patientId = getIntent().getStringExtra("patientId");
        orderId = getIntent().getStringExtra("orderId");
        patientName = getIntent().getStringExtra("patientName");
        patientSex = getIntent().getStringExtra("patientSex");
        patientAge = getIntent().getStringExtra("patientAge");
        mAdapter = new NursingReportAdapter();
        // mRecyclerView and mPtrFrameLayout are used straight after setContentView, so they must
        // already be bound at this point.
        mRecyclerViewUtil = new RecyclerViewUtil(mCallBack, mRecyclerView, mAdapter, true);
        mRecyclerView.setAdapter(mAdapter);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh may start only when the content can't scroll further up, so a pull
                // inside a scrolled list scrolls it instead.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initData();

            }
        });
        initData();

    }

    private void initData(){

        // Always requests page 1. Any reply, whatever its code, first empties mList, so a code
        // other than 0000 leaves an empty list and does not change the empty-state view.
        bindObservable(mAppClient.selectPatientNurseReportList(patientId, orderId,1,PAGE_SIZE)
                , new Action1<PatientNurseReportListData>() {
                    @Override
                    public void call(PatientNurseReportListData patientNurseReportListData) {
                        mPtrFrameLayout.refreshComplete();
                        // Reset with the rows, so that a load-more after a refresh continues with page 2.
                        pageNo = 1;
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        if (patientNurseReportListData.getCode().equals("0000")){
                            noMessageLl.setVisibility(View.GONE);
                            needReport = patientNurseReportListData.getData().getNeedReport();
                            // With code 0000 the empty-state view is hidden and shown again only
                            // for an empty report list: zero rows shows it, while three rows fill
                            // the list.
                            if (patientNurseReportListData.getData().getReportList().size() > 0){
                                mList.addAll(patientNurseReportListData.getData().getReportList());
                                mAdapter.notifyDataSetChanged();
                            }else {
                                noMessageLl.setVisibility(View.VISIBLE);
                            }
                        }

                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // Ends the refresh indicator on failure too, before the base ErrorAction
                        // handles the error.
                        mPtrFrameLayout.refreshComplete();
                        super.call(throwable);
                    }
                });


    }

    private void doLoadMoreData(){
        // Asks for the page after pageNo. For example, with pages 1 and 2 loaded (pageNo 2) it
        // requests page 3, and on code 0000 it sets pageNo to 3 and appends the rows.
        bindObservable(mAppClient.selectPatientNurseReportList(patientId, orderId,pageNo + 1,PAGE_SIZE)
                , new Action1<PatientNurseReportListData>() {
                    @Override
                    public void call(PatientNurseReportListData patientNurseReportListData) {
                        // A reply with any other code leaves pageNo and mList unchanged and does
                        // not call onLoadComplete.
                        if (patientNurseReportListData.getCode().equals("0000")){
                            pageNo++;
                            mList.addAll(patientNurseReportListData.getData().getReportList());
                            // Passes true when the page came back short of PAGE_SIZE: 9 rows gives
                            // true and a full 15 gives false.
                            mRecyclerViewUtil.onLoadComplete(patientNurseReportListData.getData().getReportList().size() < PAGE_SIZE);
                            mAdapter.notifyDataSetChanged();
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the screen opened by addData reloads page 1. Rows opened from the
        // list use startActivity, so closing those screens triggers no reload.
        if (requestCode == REQUEST_CODE_NURSING_REPORT && resultCode == RESULT_OK) {
            initData();
        }
    }

    /**
     * Renders mList rows with the item_nursing_report layout. getItemCount reads mList directly,
     * so the loaders follow each change to mList with notifyDataSetChanged.
     */
    class NursingReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_nursing_report, parent, false);
            return new NursingReportListActivity.MyClubCardViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            NursingReportListActivity.MyClubCardViewHolder viewHolder = (NursingReportListActivity.MyClubCardViewHolder) holder;
            viewHolder.tvContent.setText(mList.get(position).getServiceCont());
            viewHolder.tvName.setText(mList.get(position).getSignName());
            viewHolder.tvDate.setText(mList.get(position).getCreatDate());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports with ids above 20000000 open the result screen, others the report editor
                    if (Integer.parseInt(mList.get(position).getReportId()) > 20000000){
                        Intent intent = new Intent(NursingReportListActivity.this,NurseReportResultActivity.class);
                        intent.putExtra("reportId", mList.get(position).getReportId());
                        startActivity(intent);
                    }else {
                        // The editor gets the patient's name, sex and age plus reportId here.
                        // addData also passes patientId, orderId and the other ids.
                        Intent intent = new Intent(NursingReportListActivity.this, NursingReportActivity.class);
                        intent.putExtra("patientName", patientName);
                        intent.putExtra("patientSex", patientSex);
                        intent.putExtra("patientAge", patientAge);
                        intent.putExtra("reportId", mList.get(position).getReportId());
                        startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }


    /**
     * Row holder whose three text views are filled by ButterKnife.bind in the constructor, through
     * the MyClubCardViewHolder view binder.
     */
    class MyClubCardViewHolder extends RecyclerView.ViewHolder{
        TextView tvContent;
        TextView tvName;
        TextView tvDate;


        public MyClubCardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
