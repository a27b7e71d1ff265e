/*
 * Shows a list of insurance products fetched once when the screen is created, and opens a product
 * page for a tapped row. onCreate sets the layout, then initView attaches a linear layout manager
 * and the adapter to the RecyclerView, then getData starts the request. On response code "0000"
 * the request fills the shared mList and notifies the adapter; any other code shows the server
 * message as a toast. The inner adapter reads mList directly for each row and builds the launch
 * Intent from that row's item.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.TzInsuranceData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class TzInsuranceActivity extends BaseActivity
{
    /**
     * Backing list that the adapter indexes directly, so every change to it must be followed by an
     * adapter notify call.
     */
    ArrayList<TzInsuranceData.DataBean> mList = new ArrayList<>();
    RecyclerView includeRecyclerview;
    InsuranceAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzinsurance_layout);
        // initView dereferences includeRecyclerview, so it needs the view binding to have filled
        // that field after setContentView. getData needs mAdapter, so the order of these two calls
        // matters.
        initView();
        getData();
    }


    private void initView() {
        includeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InsuranceAdapter();
        includeRecyclerview.setAdapter(mAdapter);
    }

    public void getData(){


        bindObservable(mAppClient.getDistributeRouteGate(), new Action1<TzInsuranceData>() {
            @Override
            public void call(TzInsuranceData data) {
                // Only "0000" counts as success; the list is replaced only on that code.
                if(data.getCode().equals("0000")){
                    mList.clear();
                    if (null != data.getData() && data.getData().size() > 0) {
                        mList.addAll(data.getData());
                        // Only a non-empty result triggers a redraw.
                        mAdapter.notifyDataSetChanged();
                    }

                }else {
                    // Any other code shows the server's message and leaves the list as it was.
                    showToast(data.getMessage());
                }


            }
        },new ErrorAction(this));

    }


    public class InsuranceAdapter extends RecyclerView.Adapter<InsuranceAdapter.InsuranceViewHolder>
    {

        @Override
        public InsuranceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated without a parent; RecyclerView attaches it itself when laying it
            // out.
            return new InsuranceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tzinsurance_layout, null));
        }

        @Override
        public void onBindViewHolder(InsuranceViewHolder holder, int position) {
            // The item is final so that the click listener below captures this row's item as it
            // was at bind time.
            final TzInsuranceData.DataBean mData = mList.get(position);
            GlideUtil.setNormalImage(getApplicationContext(),mData.getPic(),holder.checkupItemHeadimg, R.drawable.ic_default_for_list, R.drawable.ic_default_for_list);
            holder.checkupItemTypetv.setText(mData.getName());
            holder.checkupItemIntrotv.setText(mData.getIntroduce());
            // The original-price text is the price followed directly by the unit, with no
            // separator between them.
            holder.checkupItemOrgpricetv.setText(mData.getPrice() + mData.getUnit());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TzInsuranceActivity.this, ServiceProductionActivity.class);

                    intent.putExtra("h5_url", mData.getIntroduction_page());
                    intent.putExtra("isnnedShowTitle", true);
                    // The whole item is passed as an extra, so DataBean must be a type that Intent
                    // extras accept.
                    intent.putExtra("insuranceData", mData);
                    // The current action-bar title is passed along as the page name for the next
                    // screen.
                    intent.putExtra("page_name", getSupportActionBar().getTitle());
                    intent.putExtra("business_name", mData.getName());
                    startActivity(intent);


                }
            });
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        public class InsuranceViewHolder extends RecyclerView.ViewHolder{


            ImageView checkupItemHeadimg;
            TextView checkupItemTypetv;
            TextView checkupItemIntrotv;
            TextView checkupItemOrgpricetv;
            TextView checkupItemPricetv;


            public InsuranceViewHolder(View view) {
                super(view);
                // Fills the five view fields through this holder's ViewBinder.
                ButterKnife.bind(this,view);
            }

        }

    }
}
