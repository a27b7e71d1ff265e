/*
 * Shows a paged list of services that match a search, with pull-to-refresh and
 * scroll-to-load-more. onCreate reads the search terms from the launching intent, then builds the
 * list, the load-more helper and the refresh handler, and fetches the first page. refresData swaps
 * the list for page one, and loadmoreData appends the next page. Both write to one shared list
 * that the inner adapter reads. Tapping a row copies that item into a HotServiceData entity and
 * opens the appointment screen with it.
 */
package com.sylevo.cp365.ui.activity;

import android.graphics.Paint;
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
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.SearchServiceData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomeSearchAllServiceMuyinActivity extends BaseActivity {
    /**
     * Package-private so the view binder in the same package can assign it.
     */
    RecyclerView includeRecyclerview;
    private String typeCode = "";

    private String roleCode = "";
    private String serviceCode = "";
    private String keyWords = "";
    private String titleStr = "";
    /**
     * Number of the last page held in the list; load-more asks for this plus one. For example,
     * after a refresh it is 1, load-more requests "2", and success makes it 2.
     */
    private int mPageNum = 1;
    /**
     * A page with fewer items than this is taken as the last page. The requests send the same
     * count as the literal "10".
     */
    private static final int mPageSize = 10;
    ResultAdapter mAdapter;
    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * Shared by refresh, load-more and the adapter, whose item count and rows come straight from
     * it.
     */
    private List<SearchServiceData.DataBean.DefaultListBean> muyinListBeen = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homesearch_allnurseservice_layout);
        // Must run before initView, because initView's first fetch sends the search terms read
        // here.
        initData();
        initView();
    }

    private void initView() {
        includeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ResultAdapter();
        includeRecyclerview.setAdapter(mAdapter);
        // Pulling down is handled by the frame handler below, so only the load-more callback does
        // anything here.
        mRecyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doRefresh() {
            }

            @Override
            public void doLoadMore() {
                loadmoreData();
            }
        }, includeRecyclerview, mAdapter, true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the list content can be pulled down at that moment.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresData();
            }
        });
        // Loads the first page at once, without waiting for the user to pull.
        refresData();
    }

    private void initData() {
        titleStr = getIntent().getStringExtra("title");
        keyWords = getIntent().getStringExtra("keyWords");
        roleCode = getIntent().getStringExtra("roleCode");
        serviceCode = getIntent().getStringExtra("serviceCode");
        typeCode = getIntent().getStringExtra("typeCode");
        getSupportActionBar().setTitle(titleStr);
    }

    private void refresData() {
        // Page "1" is sent. mPageNum is reset only once that page replaces the list.
        bindObservable(mAppClient.searchServiceKeyWord( getUserId_2(), keyWords, "1", "10", "1", roleCode, serviceCode, typeCode),
                new Action1<SearchServiceData>() {
                    @Override
                    public void call(SearchServiceData searchServiceData) {
                        // Called before any check, so the refresh indicator stops even on an error
                        // code or an empty result.
                        mPtrFrameLayout.refreshComplete();
                        // A failed or empty result keeps the current list and page number and does
                        // not update the load-more helper.
                        if (searchServiceData.getCode().equals("0000") && searchServiceData.getData().getDefaultList().size() > 0) {
                            muyinListBeen.clear();
                            mPageNum = 1;
                            muyinListBeen.addAll(searchServiceData.getData().getDefaultList());
                            mAdapter.notifyDataSetChanged();
                            // For example, 7 items gives 7 < 10, so load-more is ended; exactly 10
                            // keeps it on.
                            mRecyclerViewUtil.onLoadComplete(searchServiceData.getData().getDefaultList().size() < mPageSize);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // Stops the refresh indicator when the request itself fails; the base
                        // error action runs first.
                        mPtrFrameLayout.refreshComplete();
                    }
                });
    }

    private void loadmoreData() {
        // mPageNum is unchanged until success, so a failed page is requested again on the next
        // load-more. An empty page ends load-more.
        bindObservable(mAppClient.searchServiceKeyWord( getUserId_2(), keyWords, mPageNum + 1 + "", "10", "1", roleCode, serviceCode, typeCode),
                new Action1<SearchServiceData>() {
                    @Override
                    public void call(SearchServiceData searchServiceData) {
                        // For example, with mPageNum 2, page "3" is requested; 4 items are
                        // appended, mPageNum becomes 3, and 4 < 10 ends load-more.
                        if (searchServiceData.getCode().equals("0000") && searchServiceData.getData().getDefaultList().size() > 0) {
                            mPageNum++;
                            muyinListBeen.addAll(searchServiceData.getData().getDefaultList());
                            mAdapter.notifyDataSetChanged();
                            mRecyclerViewUtil.onLoadComplete(searchServiceData.getData().getDefaultList().size() < mPageSize);
                        } else if (searchServiceData.getCode().equals("0000")) {
                            mRecyclerViewUtil.onLoadComplete(true);
                        } else {
                            // Any other code marks the attempt failed and keeps mPageNum, so the
                            // same page is requested next time.
                            mRecyclerViewUtil.onLoadMoreFailed();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // The refresh indicator is stopped here too, besides reporting the
                        // load-more failure.
                        mPtrFrameLayout.refreshComplete();
                        mRecyclerViewUtil.onLoadMoreFailed();
                    }
                });
    }


    /**
     * Non-static inner class, so it reads the activity's list and roleCode directly.
     */
    public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {
        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.includ_recycleview_item_rect_serviceproject, parent, false);
            return new ResultViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {
            // Final so the click listener below opens this row's own item.
            final SearchServiceData.DataBean.DefaultListBean mData = muyinListBeen.get(position);
            holder.serviceProjectTvName.setText(mData.getName());
            GlideUtil.setNormalImage(HomeSearchAllServiceMuyinActivity.this, mData.getPic(),
                    holder.serviceProjectIv, R.drawable.ic_default_for_list, R.drawable.ic_default_for_list);
            // Service time is shown only for role code "006" when the item has a time. Otherwise
            // it is hidden, so a reused row does not keep an earlier item's time.
            if (!TextUtils.isEmpty(mData.getServiceTime()) && roleCode.equals("006")) {
                holder.serviceProjectTvTimes.setText(mData.getServiceTime());
                holder.serviceProjectTvTimes.setVisibility(View.VISIBLE);
            } else {
                holder.serviceProjectTvTimes.setVisibility(View.GONE);
            }
            holder.serviceProjectTvDescription.setText(mData.getDescrip());
            holder.serviceProjectTvPrice.setText("￥"+mData.getSinglePrice());
            // Set visible on every bind so it stays visible on reused rows.
            holder.serviceProjectTvPrice.setVisibility(View.VISIBLE);
            // A non-empty scope value is shown as a struck-through old price.
            if (!TextUtils.isEmpty(mData.getScope())) {
                holder.serviceProjectTvPriceOld.setText("￥" + mData.getScope());
                // setFlags replaces the paint's flags with strike-through and anti-aliasing, not
                // adding them to the ones already set.
                holder.serviceProjectTvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                holder.serviceProjectTvPriceOld.setVisibility(View.VISIBLE);
            } else {
                holder.serviceProjectTvPriceOld.setVisibility(View.GONE);
            }
            // Each bind sets a new listener, replacing the one left by the item this row showed
            // before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    HotServiceData.DataEntity dataEntity = new HotServiceData.DataEntity();
                    dataEntity.setServiceName(mData.getName());
                    dataEntity.setH5_introduction(mData.getH5_introduction());
                    dataEntity.setRoleCode(mData.getRoleCode());
                    dataEntity.setDescrip(mData.getDescrip());
                    dataEntity.setFirSvCode(mData.getFirSvCode());
                    dataEntity.setScdSvCode(mData.getScdSvCode());
                    dataEntity.setScope(mData.getScope());
                    // Concatenating with "" turns the single price into a string for the entity.
                    dataEntity.setSinglePrice("" + mData.getSinglePrice());
                    // Original price takes the scope value, the same value shown as the
                    // struck-through price.
                    dataEntity.setOriginalPrice(mData.getScope());
                    dataEntity.setServiceTime(mData.getServiceTime());
                    dataEntity.setHotServicePic(mData.getPic());
                    MGMakeAppoimentActivityFactory.startActivity(HomeSearchAllServiceMuyinActivity.this, dataEntity);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Grows with each load-more page and is replaced on refresh.
            return muyinListBeen.size();
        }

        public class ResultViewHolder extends RecyclerView.ViewHolder {
            ImageView serviceProjectIv;
            TextView serviceProjectTvName;
            TextView serviceProjectTvTimes;
            TextView serviceProjectTvDescription;
            TextView serviceProjectTvPrice;
            TextView serviceProjectTvPriceOld;
            ImageView rightImg;
            RelativeLayout serviceProjectItemRl;
            LinearLayout serviceProjectItemLl;

            public ResultViewHolder(View itemView) {
                super(itemView);
                // Fills this holder's view fields through its view binder.
                ButterKnife.bind(this, itemView);
            }
        }
    }


}
