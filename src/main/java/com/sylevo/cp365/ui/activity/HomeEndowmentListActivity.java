/*
 * Shows a header image and a vertical list of service items for one home page entry passed in the
 * launching intent. onCreate sets the layout, then initView wires the adapter and pull-to-refresh,
 * then initData reads the entry and makes the first request. The same dorefresh call runs on every
 * pull. Results land in mData, which ListAdapter reads directly, and each row opens
 * ServiceProductionActivity with that item's page. A tap on the header opens the entry's jump URL
 * only when its click flag is "1".
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.functions.Action1;

public class HomeEndowmentListActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    ImageView headImg;

    /**
     * The adapter reads this list directly, so it must be changed only together with a
     * notifyDataSetChanged call.
     */
    ArrayList<ServiceItemData.ServiceItem> mData = new ArrayList<>();
    ListAdapter mAdapter;

    String roleType;
    String serviceCode;
    String isClick;
    String jumpUrl;
    String type_code;

    HomePageListData.PageItem item;

    /*******************************跳转接口*****************/
    void jumpToUrl() {
        // Any flag other than "1", including null, makes the header tap do nothing.
        if (isClick != null && isClick.equals("1")) {
            Intent intent = new Intent(HomeEndowmentListActivity.this, ServiceProductionActivity.class);
            intent.putExtra("h5_url", jumpUrl);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before initView, which needs mRecyclerView and the
        // pull-to-refresh layout from it.
        setContentView(R.layout.homeendowmentlist_layout);

        initView();
        // initData must follow initView, because dorefresh ends by notifying mAdapter, which
        // initView creates.
        initData();
    }

    private void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new ListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull only starts a refresh when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                dorefresh();
            }
        });
    }

    private void initData() {
        // The launching intent must carry a PageItem under "item", since every getter below is
        // called on it.
        item = (HomePageListData.PageItem) getIntent().getSerializableExtra("item");
        roleType = item.getRole_code();
        serviceCode = item.getService_code();
        isClick = item.getIsClick();
        jumpUrl = item.getJumpUrl();
        // With an empty or null URL no load is made, and headImg keeps whatever the layout gives
        // it.
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            GlideUtil.setNormalImage(this, item.getHeadImg(), headImg, R.drawable.homeet_list_default_bg, -1);
        }
        dorefresh();
    }


    /**********************************************网络请求***********************/
    private void dorefresh() {
        // The request uses roleType and serviceCode, so this needs initData to have run first.
        bindObservable(mAppClient.getItemData(roleType, serviceCode, ""), new Action1<ServiceItemData>() {
            @Override
            public void call(ServiceItemData data) {
                // The pull spinner is stopped on every successful response, whatever its code.
                mPtrFrameLayout.refreshComplete();
                // Only code "0000" replaces the rows; any other code leaves the list as it was.
                // For example, 3 shown items followed by a "0000" reply with 0 items leave an
                // empty list.
                if (data.getCode().equals("0000")) {
                    mData.clear();
                    if (data.getData().size() > 0) {
                        mData.addAll(data.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable e) {
                super.call(e);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }

    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyViewHolder> {


        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homeendowment_item_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            // final so that the click listener below opens the item of this bind, not a later one.
            final ServiceItemData.ServiceItem data = mData.get(position);

            GlideUtil.setNormalImage(holder.itemView.getContext(), data.getPic(), holder.headImg, R.drawable.default_healthcheckup_head_new, -1);
            holder.typeTv.setText(data.getName());
            holder.introTv.setText(data.getDescrip());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(HomeEndowmentListActivity.this, ServiceProductionActivity.class);
                    intent.putExtra("h5_url", data.getH5_introduction());
                    intent.putExtra("ServiceItem", data);
                    // Items whose role code is "004" get no "Service" extra; every other item
                    // passes the entry's service code.
                    if (!data.getRoleCode().equals("004")){
                        intent.putExtra("Service", item.getService_code());
                    }
                    holder.itemView.getContext().startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.homeendow_item_img)
            ImageView headImg;
            @Bind(R.id.homeendow_item_name)
            TextView typeTv;
            @Bind(R.id.homeendow_item_intro)
            TextView introTv;

            public MyViewHolder(View itemView) {
                super(itemView);
                // Fills the @Bind fields from this row's own view, so each holder keeps its own
                // three views.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
