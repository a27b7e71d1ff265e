/*
 * Shows a booking screen that lists the sub-service items a doctor offers under a service code.
 * onCreate binds views and builds an empty adapter over mDatas. It then reads doctor_userid,
 * role_code and service_code from the launching intent and, only when the first two are non-empty,
 * fetches the items from mAppClient. The fetched items are appended to the same list the adapter
 * holds, so notifyDataSetChanged is enough to show them. The adapter picks each row's icon from
 * service_code and the item's code.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OtherOrderActivity extends BaseActivity {

    /**
     * Filled from R.id.include_recyclerview by the view binder during ButterKnife.bind, so it is
     * null before that call.
     */
    RecyclerView mRecyclerView;

    private String role_code;
    private String doctor_userid;


    /**
     * A single list shared with mAdapter: the fetch callback appends here and the adapter reads
     * from here, so the reference must not be replaced after initRecycleView.
     */
    private List<ServiceItemData.ServiceItem> mDatas;
    private ChornicDisease mAdapter;
    /**
     * Also read by the adapter while binding rows, where "003" or "002" selects which icon table
     * applies.
     */
    private String service_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chornic_disease_visic);
        // Must run before initRecycleView, which dereferences mRecyclerView.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle("预约");
        // The adapter exists before initView starts the fetch, so the success callback finds
        // mDatas and mAdapter already set.
        initRecycleView();
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        if (intent.hasExtra("doctor_userid")) {
            doctor_userid = intent.getStringExtra("doctor_userid");
        }
        if (intent.hasExtra("role_code")) {
            role_code = intent.getStringExtra("role_code");
        }
        if (intent.hasExtra("service_code")) {
            service_code = intent.getStringExtra("service_code");
        }
        // Both ids are required for the request; if either is missing or empty, no request is
        // made, no loading dialog opens and the list stays empty. service_code is passed on even
        // when it is null.
        if (!TextUtils.isEmpty(doctor_userid) && !TextUtils.isEmpty(role_code)) {
            getSelectServiceData();
        }
    }

    //获取下级服务项目
    private void getSelectServiceData() {
        // The dialog is closed in both the success and the error callback.
        showDialog(getResources().getString(R.string.inloading));
        bindObservable(mAppClient.getServiceData(role_code, doctor_userid, service_code), new Action1<ServiceItemData>() {
            @Override
            public void call(ServiceItemData serviceItemData) {
                closeDialog();
                // Items are appended after any rows already shown rather than replacing them.
                List<ServiceItemData.ServiceItem> list = serviceItemData.getData();
                mDatas.addAll(list);
                if (mAdapter != null) {
                    mAdapter.notifyDataSetChanged();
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

    private void initRecycleView() {
        mDatas = new ArrayList<>();

        mAdapter = new ChornicDisease(this, mDatas, new MyClickListener() {
            @Override
            public void myOnclick(View view, int position) {

            }
        });
        mRecyclerView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(manager);
        // Declares that changes to the adapter's contents do not change the RecyclerView's own
        // size.
        mRecyclerView.setHasFixedSize(true);
    }


    /**
     * Inner adapter over the activity's item list; being non-static, it reads the outer
     * service_code when binding each row.
     */
    public class ChornicDisease extends RecyclerView.Adapter<ChornicDisease.MyViewHolder> {
        private LayoutInflater mInflater;
        private List<ServiceItemData.ServiceItem> mDatas;
        private MyClickListener myClickListener;

        public ChornicDisease(Context context, List<ServiceItemData.ServiceItem> datas, MyClickListener listener) {
            mInflater = LayoutInflater.from(context);
            mDatas = datas;
            myClickListener = listener;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.includ_recycleview_item_serviceproject, parent, false);
            MyViewHolder holder = new MyViewHolder(view, myClickListener);
            return holder;

        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // Name and description are set for every row, but the icon is set only when
            // service_code and the item code match a case below.
            ServiceItemData.ServiceItem serviceItem = mDatas.get(position);

            holder.serviceProjectTvName.setText(serviceItem.getName());
            holder.serviceProjectTvDescription.setText(serviceItem.getDescrip());
            // Example: service_code "003" with item code "004" shows physiotherapy_cupping_image,
            // while service_code "002" with code "004" shows icon_chronic_diseases4. Any other
            // service_code, or a code with no case, sets no image.
            if ("003".equals(service_code)) {
                switch (serviceItem.getCode()) {
                    case "001":
                        holder.serviceProjectIv.setImageResource(R.drawable.physiotherapy_message_image);//推拿
                        break;
                    case "002":
                        holder.serviceProjectIv.setImageResource(R.drawable.icon_chronic_diseases2);
                        break;
                    case "003":
                        holder.serviceProjectIv.setImageResource(R.drawable.physiotherapy_scraping_image);//刮痧
                        break;
                    case "004":
                        holder.serviceProjectIv.setImageResource(R.drawable.physiotherapy_cupping_image);//拔罐
                        break;
                    case "005":
                        holder.serviceProjectIv.setImageResource(R.drawable.physiotherapy_stick_image);
                        break;
                    case "006":
                        holder.serviceProjectIv.setImageResource(R.drawable.physiotherapy_bean_image);
                        break;
                    case "007":
                        holder.serviceProjectIv.setImageResource(R.drawable.physiotherapy_eight_image);
                        break;
                }
            } else if ("002".equals(service_code)) {
                switch (serviceItem.getCode()) {
                    case "001":
                        holder.serviceProjectIv.setImageResource(R.drawable.icon_chronic_diseases1);//慢病
                        break;
                    case "002":
                        holder.serviceProjectIv.setImageResource(R.drawable.icon_chronic_diseases2);//慢病
                        break;
                    case "003":
                        holder.serviceProjectIv.setImageResource(R.drawable.icon_chronic_diseases3);//慢病
                        break;
                    case "004":
                        holder.serviceProjectIv.setImageResource(R.drawable.icon_chronic_diseases4);//慢病
                        break;
                }
            }

        }

        @Override
        public int getItemCount() {
            // Counts the shared list, so rows appended by the fetch callback appear once
            // notifyDataSetChanged runs.
            return mDatas.size();
        }

        /**
         * Holds one row's views, which ButterKnife.bind fills from itemView; the whole row is the
         * click target.
         */
        class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


            private MyClickListener mClickListener;

            ImageView serviceProjectIv;
            TextView serviceProjectTvName;
            TextView serviceProjectTvDescription;

            RelativeLayout serviceProjectItemRl;
            LinearLayout serviceProjectItemLl;

            public MyViewHolder(View itemView, MyClickListener listener) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                this.mClickListener = listener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Passes the row's position to the listener given at construction. Nothing is
                    // called when that listener is null.
                    mClickListener.myOnclick(v, getPosition());
                }
            }
        }

    }


}
