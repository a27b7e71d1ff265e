/*
 * Lists messages from doctors for one patient and monitor, 20 at a time, with pull-to-refresh for
 * the first page and load-more for later ones. onCreate reads the ids from the intent and requests
 * page 1. refreshData replaces mListData and loadMoreData appends to it, and both keep the last
 * loaded page in pageNo. MyAdapter reads mListData directly, and noAnswerLl is shown only when a
 * refresh returns no rows. Each row's phone icon opens the dialer with that doctor's number.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DoctorWordData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.functions.Action1;

public class HomeEtDoctorWordsActivity extends BaseActivity {

    RecyclerView mRecyclerView;
    /**
     * Drives load-more for the list. Its refresh callback is empty because refresh goes through
     * the pull layout instead.
     */
    RecyclerViewUtil mRecyclerViewUtil;
    LinearLayout noAnswerLl;

    ArrayList<DoctorWordData.DataBean> mListData = new ArrayList<>();
    MyAdapter mAdapter;

    String dateStr;
    /**
     * Number of the last page loaded into mListData; 1 after each successful refresh.
     */
    int pageNo = 1;
    String monitorId;
    String patientInfoId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homeet_doctorword);

        initView();
        initDatas();

        // Must come after initDatas, since the request uses the ids read there.
        refreshData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new MyAdapter();
        mRecyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doRefresh() {

            }

            @Override
            public void doLoadMore() {
                loadMoreData();
            }
        }, mRecyclerView, mAdapter, true);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
    }

    private void initDatas() {
        patientInfoId = getIntent().getStringExtra("patientInfoId");
        monitorId = getIntent().getStringExtra("monitorId");
        dateStr = getIntent().getStringExtra("dateStr");
    }


    /***********************************************网络请求******************************/
    private void refreshData() {
        // A refresh always asks for the first page; pageNo restarts when its answer replaces the rows.
        bindObservable(mAppClient.getHomeCareMessage(patientInfoId, monitorId, 1 + "", "20"),
                new Action1<DoctorWordData>() {
                    @Override
                    public void call(DoctorWordData data) {
                        mPtrFrameLayout.refreshComplete();
                        if (data.getCode().equals("0000")) {
                            pageNo = 1;
                            // An empty first page clears the rows and shows noAnswerLl. A non-empty
                            // page replaces the rows.
                            if (data.getData().size() > 0) {
                                noAnswerLl.setVisibility(View.GONE);
                                mListData.clear();
                                mListData.addAll(data.getData());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                mListData.clear();
                                mAdapter.notifyDataSetChanged();
                                noAnswerLl.setVisibility(View.VISIBLE);
                            }
                            // The flag is true when the page held fewer than the 20 rows asked
                            // for: 20 rows give false, 13 give true.
                            mRecyclerViewUtil.onLoadComplete(data.getData().size() < 20);
                        }
                    }
                },
                new ErrorAction(this) {
                    @Override
                    public void call(Throwable e) {
                        // Stopping the spinner before the base error handling keeps the pull
                        // layout from staying open after a failed refresh.
                        mPtrFrameLayout.refreshComplete();
                        super.call(e);
                    }
                });
    }

    private void loadMoreData() {
        // Asks for the page after pageNo. After a refresh, pageNo is 1, so this requests "2"; 20
        // rows back raise pageNo to 2 and the next call requests "3".
        bindObservable(mAppClient.getHomeCareMessage(patientInfoId, monitorId, (pageNo + 1) + "", "20"), new Action1<DoctorWordData>() {
            @Override
            public void call(DoctorWordData data) {
                if (data.getCode().equals("0000")) {
                    // Hidden even when this page is empty, because load-more only follows rows
                    // that are already shown.
                    noAnswerLl.setVisibility(View.GONE);
                    if (data.getData().size() > 0) {
                        mListData.addAll(data.getData());
                        mAdapter.notifyDataSetChanged();
                        // pageNo rises only when rows came back, so an empty page is asked for
                        // again on the next load-more.
                        pageNo++;
                    }
                    mRecyclerViewUtil.onLoadComplete(data.getData().size() < 20);
                } else {
                    // A reply with a code other than "0000" is reported the same way as a network
                    // error.
                    mRecyclerViewUtil.onLoadMoreFailed();
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable e) {
                mRecyclerViewUtil.onLoadMoreFailed();
                super.call(e);
            }
        });
    }

    /******************************************跳转接口***************************************/
    void jumpToHomeEt() {

    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolders> {


        @Override
        public ViewHolders onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolders(LayoutInflater.from(HomeEtDoctorWordsActivity.this).inflate(R.layout.doctor_word_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolders holder, int position) {

            // final so that the dial listener uses the doctor of this bind.
            final DoctorWordData.DataBean mData = mListData.get(position);
            holder.nameTv.setText(mData.getDoctorName());
            holder.contentTv.setText(mData.getMessage());
            holder.timeTv.setText(mData.getCreateTime());
            holder.phoneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // ACTION_DIAL opens the dialer with the number filled in and leaves placing
                    // the call to the user.
                    intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mData.getDoctorMobile()));
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mListData.size();
        }


        class ViewHolders extends RecyclerView.ViewHolder {
            @Bind(R.id.dw_doctor_item_name)
            TextView nameTv;
            @Bind(R.id.dw_doctor_item_time)
            TextView timeTv;
            @Bind(R.id.dw_doctor_item_content)
            TextView contentTv;
            @Bind(R.id.dw_doctor_item_phone)
            ImageView phoneImg;

            public ViewHolders(View itemView) {
                super(itemView);
                // Fills this holder's @Bind fields from its own row view.
                ButterKnife.bind(this,itemView);
            }
        }

    }
}
