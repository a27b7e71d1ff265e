/*
 * Shows a paged list of service search results for the keyword and codes passed in the launching
 * intent, and opens an appointment screen when a row is tapped. onCreate reads the intent extras
 * before building the list, so the first request already carries them. The initial load and
 * pull-to-refresh both fetch page one and replace the list. Load-more asks for the page after
 * mPageNum and appends it. Both paths write nurseListBeen, which the adapter reads directly, and
 * mPageNum, the count of pages merged so far.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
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

// 首页护工服务，点击全部时
public class HomeSearchAllServiceNurseActivity extends BaseActivity {
    /**
     * Refresh sends this as the page size. Both reply handlers compare the row count against it to
     * detect the last page.
     */
    private static final int mPageSize = 10;

    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;

    RecyclerViewUtil mRecyclerViewUtil;
    ResultAdapter mAdapter;

    /**
     * initData overwrites these defaults with getStringExtra, so an extra the caller leaves out
     * ends up null here, not empty.
     */
    private String typeCode = "";
    private String roleCode = "";
    private String serviceCode = "";
    private String keyWords = "";
    private String titleStr="";
    /**
     * The last page merged into the list; load-more asks for mPageNum + 1. For example, after a
     * refresh it is 1, so the next load-more requests 2.
     */
    private int mPageNum = 1;

    /**
     * Shared by both loaders and the adapter. After any change, notifyDataSetChanged must be
     * called so the view matches the list.
     */
    private List<SearchServiceData.DataBean.DefaultListBean> nurseListBeen = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homesearch_allnurseservice_layout);
        // initData must run first, because initView ends by calling refresData, which reads the
        // codes.
        initData();
        initView();
    }

    private void initView() {
        includeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ResultAdapter();
        includeRecyclerview.setAdapter(mAdapter);
        // Only the load-more callback does work here. Pull-down refresh is wired through
        // mPtrFrameLayout below instead.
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
                // Lets a pull start only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresData();
            }
        });
        // The first page loads through the same path as a pull refresh.
        refresData();

    }

    private void initData() {
        titleStr=getIntent().getStringExtra("title");
        keyWords=getIntent().getStringExtra("keyWords");
        roleCode=getIntent().getStringExtra("roleCode");
        serviceCode=getIntent().getStringExtra("serviceCode");
        typeCode=getIntent().getStringExtra("typeCode");

        getSupportActionBar().setTitle(titleStr);
    }

    private void refresData() {
        // Page "1" is sent. mPageNum goes back to 1 only once that page replaces the list, so the
        // next load-more then asks for page 2.
        bindObservable(mAppClient.searchServiceKeyWord(getUserId_2(),keyWords, "1",
                mPageSize + "", "1", roleCode, serviceCode, typeCode), new Action1<SearchServiceData>() {
            @Override
            public void call(SearchServiceData searchServiceData) {
                // The indicator stops before the code check, so it also stops on an unsuccessful
                // code or an empty page.
                mPtrFrameLayout.refreshComplete();
                if (searchServiceData.getCode().equals("0000")) {
                    // An empty first page leaves the old rows, mPageNum and the load-more state
                    // untouched.
                    if (searchServiceData.getData().getDefaultList().size() > 0) {
                        nurseListBeen.clear();
                        mPageNum = 1;
                        nurseListBeen.addAll(searchServiceData.getData().getDefaultList());
                        mAdapter.notifyDataSetChanged();
                        // True when fewer rows than mPageSize came back. For example, 7 rows gives
                        // 7 < 10, the last-page signal, while a full page of 10 passes false.
                        mRecyclerViewUtil.onLoadComplete(searchServiceData.getData().getDefaultList().size() < mPageSize);
                    }
                }
            }
        }, new ErrorAction(HomeSearchAllServiceNurseActivity.this) {
            @Override
            public void call(Throwable throwable) {
                // super.call keeps ErrorAction's own handling before the refresh indicator is
                // stopped.
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
            }
        });

    }

    private void loadmoreData() {
        // The page size here is a literal 10, not mPageSize. The reply is still compared against
        // mPageSize.
        bindObservable(mAppClient.searchServiceKeyWord(getUserId_2(),keyWords, (mPageNum + 1) + "",
                10 + "", "1", roleCode, serviceCode, typeCode), new Action1<SearchServiceData>() {
            @Override
            public void call(SearchServiceData searchServiceData) {
                if (searchServiceData.getCode().equals("0000")) {
                    if (searchServiceData.getData().getDefaultList().size() > 0) {
                        // mPageNum advances only on a non-empty success. If it is 2 and the
                        // request for 3 fails, it stays 2, so the next load-more asks for 3 again.
                        mPageNum++;
                        nurseListBeen.addAll(searchServiceData.getData().getDefaultList());
                        mAdapter.notifyDataSetChanged();
                        mRecyclerViewUtil.onLoadComplete(searchServiceData.getData().getDefaultList().size() < mPageSize);
                    } else {
                        // A successful but empty page marks the end of the list.
                        mRecyclerViewUtil.onLoadComplete(true);
                    }
                } else {
                    // Any code other than "0000" is reported as a failed load, leaving the list
                    // and mPageNum unchanged.
                    mRecyclerViewUtil.onLoadMoreFailed();
                }
            }
        }, new ErrorAction(HomeSearchAllServiceNurseActivity.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
                mRecyclerViewUtil.onLoadMoreFailed();
            }
        });

    }


    /**
     * Reads nurseListBeen live. Its item count is the list's size, so it shows only what the
     * loaders have added.
     */
    public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {

        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.homesearch_nurseservice_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ResultViewHolder holder, int position) {
            // Declared final so the click listener below captures this row's bean as it was at
            // bind time.
            final SearchServiceData.DataBean.DefaultListBean mData = nurseListBeen.get(position);
            holder.serviceProjectTvName.setText(mData.getName());
            GlideUtil.setNormalImage(HomeSearchAllServiceNurseActivity.this, mData.getPic(), holder.serviceProjectIv, R.drawable.nurse_door_regist_list, R.drawable.nurse_door_regist_list);
            // TextUtils.isEmpty treats null and "" alike. Either one falls back to the full
            // description.
            String imgDescription = TextUtils.isEmpty(mData.getShortDiscrip()) ? mData.getDescrip() : mData.getShortDiscrip();
            holder.serviceProjectTvDescription.setText(imgDescription);
            // A new listener is set on every bind, so a recycled row opens the item it currently
            // shows.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the search result's fields into the entity type the appointment
                    // screen takes.
                    HotServiceData.DataEntity mDataBean = new HotServiceData.DataEntity();
                    mDataBean.setServiceName(mData.getName());
                    mDataBean.setH5_introduction(mData.getH5_introduction());
                    mDataBean.setRoleCode(mData.getRoleCode());
                    mDataBean.setDescrip(mData.getDescrip());
                    mDataBean.setFirSvCode(mData.getFirSvCode());
                    mDataBean.setScdSvCode(mData.getScdSvCode());
                    mDataBean.setScope(mData.getScope());
                    mDataBean.setSinglePrice(mData.getSinglePrice());
                    mDataBean.setOriginalPrice(mData.getScope());
                    mDataBean.setServiceTime(mData.getServiceTime());
                    mDataBean.setHotServicePic(mData.getPic());
                    MGMakeAppoimentActivityFactory.startActivity(HomeSearchAllServiceNurseActivity.this, mDataBean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return nurseListBeen.size();
        }

        public class ResultViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.service_project_iv)
            ImageView serviceProjectIv;
            @Bind(R.id.service_project_tv_name)
            TextView serviceProjectTvName;
            @Bind(R.id.service_project_tv_description)
            TextView serviceProjectTvDescription;
            @Bind(R.id.service_project_tv_times)
            TextView serviceProjectTvTimes;
            @Bind(R.id.service_project_tv_price)
            TextView serviceProjectTvPrice;
            @Bind(R.id.service_project_tv_price_old)
            TextView serviceProjectTvPriceOld;
            @Bind(R.id.right_img)
            ImageView rightImg;
            @Bind(R.id.service_project_item_rl)
            RelativeLayout serviceProjectItemRl;

            public ResultViewHolder(View itemView) {
                super(itemView);
                // Fills the @Bind fields from this row's view through the holder's binder.
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
