/*
 * Shows the user's insurance orders as a paged list. Pull-to-refresh reloads page 1, and scrolling
 * to the end loads the page held in mPageNum. Both loads write to the shared mList and then notify
 * the adapter. RecyclerViewUtil is told after each load whether more pages remain or whether the
 * load failed. Each row shows the order's date, number, applicant, premium and logo, with the
 * status text coloured by status code. Tapping a row opens the order detail screen with that
 * order's id. A button opens the product screen to start a new order.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.InsuranceListData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import rx.functions.Action1;

public class TzInsuranceListActivity extends BaseActivity
{
    /**
     * A page shorter than this size is taken to mean there are no further pages.
     */
    private static final int PAGESIZE=10;
    /**
     * sdpf2 parses the server time once its "T" has been replaced by a space, and sdpf1 re-formats
     * it as a date only: yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd.
     */
    SimpleDateFormat sdpf1 = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat sdpf2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Holds the next page to request on load-more. It is set to 2 after a successful refresh and
     * raised by one after each non-empty load-more.
     */
    private int mPageNum = 1;
    ArrayList<InsuranceListData.DataBean> mList=new ArrayList<>();
    /**
     * Empty-state view, shown when a refresh returns no orders and hidden once it returns some.
     */
    LinearLayout attentionNoMessageLl;
    RecyclerView includeRecyclerview;
    InsuraceListAdapter mInsuranceListAdapter;
    RecyclerViewUtil mRecyclerViewUtil;

    /**
     * Called by the bound click on go_to_order_tv.
     */
    void doMakeInsuranceOrder(){
        startActivity(new Intent(this, TzInsuranceActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurancelist_layout);
        initView();
        initData();
    }

    private void initData() {
        doRefreshData();
    }

    private void initView() {
        includeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mInsuranceListAdapter = new InsuraceListAdapter();
        includeRecyclerview.setAdapter(mInsuranceListAdapter);
        // doRefresh is left empty because refresh is driven by the pull-to-refresh handler below.
        // Only load-more comes through this callback.
        mRecyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doRefresh() {

            }

            @Override
            public void doLoadMore() {
                doLoadMoreData();
            }
        }, includeRecyclerview, mInsuranceListAdapter, true);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull is allowed only when the list cannot scroll up further, that is, when it
                // is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                doRefreshData();
            }
        });
    }

    public void doRefreshData(){
        // A refresh reloads from the first page, and once it succeeds the next load-more
        // asks for page 2.
        bindObservable(mAppClient.getInsuranceList(getUserId_2(),1,PAGESIZE), new Action1<InsuranceListData>() {
            @Override
            public void call(InsuranceListData data) {
                // The refresh indicator is stopped before the code is checked, so it stops on
                // every response.
                mPtrFrameLayout.refreshComplete();
                if(data.getCode().equals("0000")){
                    if (null != data.getData() && data.getData().size() > 0) {
                        mList.clear();

                        mList.addAll(data.getData());
                        mPageNum=2;
                        attentionNoMessageLl.setVisibility(View.GONE);
                        mInsuranceListAdapter.notifyDataSetChanged();
                        // Passing true signals the last page. For example, 7 items gives 7 < 10,
                        // which is true, so load-more stops; 10 items gives false, so it stays
                        // enabled.
                        mRecyclerViewUtil.onLoadComplete(data.getData().size()<PAGESIZE);

                    }else {
                        attentionNoMessageLl.setVisibility(View.VISIBLE);
                    }

                }


            }
        },new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                // On a network error the refresh indicator is stopped and the list is told that
                // loading failed.
                mPtrFrameLayout.refreshComplete();
                mRecyclerViewUtil.onLoadMoreFailed();

            }
        });

    }


    public void doLoadMoreData(){
        // mPageNum is advanced only after a non-empty success, so a failed or rejected load
        // retries the same page.
        bindObservable(mAppClient.getInsuranceList(getUserId_2(),mPageNum,PAGESIZE), new Action1<InsuranceListData>() {
            @Override
            public void call(InsuranceListData data) {
                if(data.getCode().equals("0000")){
                    if (null != data.getData() && data.getData().size() > 0) {
                        mList.addAll(data.getData());
                        // For example, after a refresh mPageNum is 2. A successful load-more
                        // fetches page 2 and sets it to 3.
                        mPageNum++;
                        mInsuranceListAdapter.notifyDataSetChanged();
                        mRecyclerViewUtil.onLoadComplete(data.getData().size()<PAGESIZE);

                    }else {
                        // An empty page means the end of the list was reached.
                        mRecyclerViewUtil.onLoadComplete(true);
                    }

                }else {
                    // Any code other than "0000" is reported as a failed load.
                    mRecyclerViewUtil.onLoadMoreFailed();
                }


            }
        },new ErrorAction(this){
            @Override
            public void call(Throwable throwable) {
                mRecyclerViewUtil.onLoadMoreFailed();

            }
        });

    }

    public class InsuraceListAdapter extends RecyclerView.Adapter<InsuraceListAdapter.InsuranceListViewHolder>
    {

        @Override
        public InsuranceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new InsuranceListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_insurancelist_layout, null));
        }

        @Override
        public void onBindViewHolder(InsuranceListViewHolder holder, int position) {
            final InsuranceListData.DataBean mData = mList.get(position);
            holder.insurancelistNameTv.setText(mData.getInsure_name());

            String formatDate = "";
            try {
                // If parsing fails, formatDate stays "" and the row shows its label with no date.
                formatDate = sdpf1.format(sdpf2.parse(mData.getOrder_time().replace("T", " ")));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            holder.insurancelistContentTimeTv.setText("订单日期: " +formatDate);
            holder.insurancelistContentOrderTv.setText("订单号: " +mData.getCpic_order_no());
            holder.insurancelistContentPeopleTv.setText("投保人: " +mData.getApplicant());
            holder.insurancelistContentMoneyTv.setText("保费: " +mData.getInsurance_premium() +"元");

            // This call passes -1 for both image resource arguments, where the product screen
            // passes a default drawable.
            GlideUtil.setNormalImage(TzInsuranceListActivity.this,mData.getLogo() ,holder.insurancelistContentLogoImg, -1, -1);

            String status = mData.getOrder_status_desc();
            // Status "0", "1" and "3" use orange #fc8224, while "2" and any other code use grey
            // #999999. For example, status "3" gives #fc8224. The initial value is overwritten in
            // every branch.
            String color ="#fc8224";
            if (mData.getOrder_status().equals("0")||mData.getOrder_status().equals("1")){
                color = "#fc8224";
            }else if (mData.getOrder_status().equals("2")) {
                color = "#999999";
            }else if(mData.getOrder_status().equals("3")){
                color = "#fc8224";
            }else {
                color = "#999999";
            }
            holder.insurancelistStateTv.setText(status);
            holder.insurancelistStateTv.setTextColor(Color.parseColor(color));

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TzInsuranceListActivity.this, TzInsuranceOrderDetailActivity.class);
                    // The detail screen receives only the order id.
                    intent.putExtra("orderId",mData.getOrder_id());
                    startActivity(intent);

                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class InsuranceListViewHolder extends RecyclerView.ViewHolder{


            TextView insurancelistNameTv;
            TextView insurancelistStateTv;
            TextView insurancelistContentOrderTv;
            LinearLayout insurancelistContentLl;
            TextView insurancelistContentTimeTv;
            TextView insurancelistContentPeopleTv;
            TextView insurancelistContentMoneyTv;

            ImageView insurancelistContentLogoImg;


            public InsuranceListViewHolder(View view) {
                super(view);
                // Fills the eight view fields through this holder's ViewBinder.
                ButterKnife.bind(this,view);
            }

        }

    }
}
