/*
 * Shows a pull-to-refresh list of service items for a home-page entry passed in the launching
 * intent under "item". onCreate sets the layout, then initView attaches the layout manager,
 * adapter and refresh handler. Next, initData reads the entry's role code, service code, header
 * image and click settings, and loads the first page through dorefresh. Each refresh replaces
 * mData, which the nested ListAdapter renders. Tapping a row, or the header image when enabled,
 * opens ServiceProductionActivity with an H5 address.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class TzMedicallyExaminedListActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    ImageView headImg;
    ArrayList<ServiceItemData.ServiceItem> mData = new ArrayList<>();
    ListAdapter mAdapter;
    HomePageListData.PageItem item;
    /**
     * Header click flag taken from the entry; only the exact string "1" enables jumpToUrl.
     */
    String isClick;
    String jumpUrl;
    String type_code;
    String serviceCode;
    String roleType;

    /**
     * Bound as the header image's click handler. With isClick null, empty or anything other than
     * "1", the tap does nothing; otherwise it opens the production screen with jumpUrl as read in
     * initData.
     */
    void jumpToUrl() {
        if (!TextUtils.isEmpty(isClick) && isClick.equals("1")) {
            Intent mCGCoursePresentActivity = new Intent(this, ServiceProductionActivity.class);
            mCGCoursePresentActivity.putExtra("h5_url", jumpUrl);
            startActivity(mCGCoursePresentActivity);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: initView installs mAdapter before initData runs, and the dorefresh
        // callback started there calls notifyDataSetChanged on it.
        setContentView(R.layout.homeendowmentlist_layout);
        initView();
        initData();
    }

    private void initView() {
        LinearLayoutManager layoutmanager = new LinearLayoutManager(this);
        layoutmanager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutmanager);
        mAdapter = new ListAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                dorefresh();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets the pull gesture start only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
    }


    private void initData() {
        // Expects a serialized PageItem under "item"; every field read below comes from it.
        item = (HomePageListData.PageItem) getIntent().getSerializableExtra("item");
        roleType = item.getRole_code();
        serviceCode = item.getService_code();
        isClick = item.getIsClick();
        jumpUrl = item.getJumpUrl();
        // With no header image address the view keeps what the layout gives it; otherwise the
        // image is loaded through GlideUtil, passing homeet_list_default_bg.
        if (!TextUtils.isEmpty(item.getHeadImg())) {
            GlideUtil.setNormalImage(this, item.getHeadImg(), headImg, R.drawable.homeet_list_default_bg, -1);
        }
        dorefresh();
    }

    private void dorefresh() {
        // Queries items for the stored role and service codes with an empty third argument. Both
        // callbacks end the pull-to-refresh animation, so the header stops spinning whether the
        // request succeeds or fails.
        bindObservable(mAppClient.getItemData(roleType, serviceCode, ""),
                new Action1<ServiceItemData>() {
                    @Override
                    public void call(ServiceItemData data) {
                        mPtrFrameLayout.refreshComplete();
                        // Only code "0000" touches the list, and any other code leaves the current
                        // rows shown. An empty result still clears mData, so the list empties.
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
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    public class ListAdapter extends RecyclerView.Adapter<ListAdapter.MyViewHolder> {

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.healthcheckup_item_layout, parent, false);
            return new MyViewHolder(view);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int position) {
            final ServiceItemData.ServiceItem data = mData.get(position);
            GlideUtil.setNormalImage(holder.itemView.getContext(), data.getPic(), holder.headImg, R.drawable.default_healthcheckup_head, -1);
            holder.typeTv.setText(data.getName());
            holder.introTv.setText(data.getDescrip());
            // For example, a single price of 50 shows as "￥50/次".
            holder.orgPriceTv.setText("￥" + data.getSinglePrice() + "/次");
            holder.priceTv.setText("门市价:￥" + data.getScope());
            // Draws the market price with a strike-through. setFlags replaces the paint's flags,
            // so anti-aliasing is set again alongside it.
            holder.priceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item's H5 introduction address, the item itself and its name as
                    // the title to the production screen.
                    Intent mCGCoursePresentActivity = new Intent(TzMedicallyExaminedListActivity.this, ServiceProductionActivity.class);
                    mCGCoursePresentActivity.putExtra("h5_url", data.getH5_introduction());
                    mCGCoursePresentActivity.putExtra("ServiceItem", data);
                    mCGCoursePresentActivity.putExtra("servetitle", data.getName());
                    startActivity(mCGCoursePresentActivity);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        public class MyViewHolder extends RecyclerView.ViewHolder {
            ImageView headImg;
            TextView typeTv;
            TextView introTv;
            TextView orgPriceTv;
            TextView priceTv;

            public MyViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
