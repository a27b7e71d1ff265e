/*
 * Shows a paged list of nurse search results for the keyword passed in the launch intent, with
 * pull-to-refresh and load-more. onCreate reads the title and keyword first, then initView wires
 * the adapter, the load-more callback and the pull-down handler, and starts the first refresh.
 * refresData and loadmoreData send the same search request and differ only in the page number.
 * Both write into mList, which the adapter reads directly, so each change is followed by
 * notifyDataSetChanged. mPageNum tracks the last page the list holds.
 */
package com.sylevo.cp365.ui.activity;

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

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SearchData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomeSearchAllNurseActivity extends BaseActivity {
    /**
     * Page size for every request. A reply shorter than this is passed to onLoadComplete as true:
     * 7 rows gives true, 10 rows gives false.
     */
    private static final int mPageSize = 10;
    @Bind(R.id.include_recyclerview)
    RecyclerView includeRecyclerview;
    ResultAdapter mAdapter;
    private String typeCode = "";
    private String roleCode = "";
    private String serviceCode = "";
    private String keyWords = "";
    private String titleStr = "";
    private int mPageNum = 1;
    /**
     * Backing list shared with ResultAdapter, which reads it at bind time rather than keeping a
     * copy.
     */
    private List<SearchData.RetListEntity> mList = new ArrayList<>();
    RecyclerViewUtil mRecyclerViewUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.homesearch_allnurseservice_layout);
        // Must run before initView, because initView's first refresData sends keyWords.
        initData();
        initView();
    }

    private void initView() {
        includeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ResultAdapter();
        includeRecyclerview.setAdapter(mAdapter);
        mRecyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doLoadMore() {
                loadmoreData();
            }

            // Refresh comes from the pull-down frame's handler instead, so this callback does
            // nothing.
            @Override
            public void doRefresh() {

            }
        }, includeRecyclerview, mAdapter, true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling down is allowed only when the content is scrolled to its top, as
                // PtrDefaultHandler checks.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresData();
            }
        });
        // Loads page 1 on open without waiting for a pull gesture.
        refresData();
    }


    private void initData() {
        titleStr = getIntent().getStringExtra("title");
        keyWords = getIntent().getStringExtra("keyWords");
        getSupportActionBar().setTitle(titleStr);
    }

    private void refresData() {
        // mPageNum holds the last page that is shown. A refresh asks for page 1 and starts over
        // once that page replaces the rows.
        // Location is sent as "longitude_latitude" in one string, with the fixed page size of 10.
        bindObservable(mAppClient.getSearchMedicalByKeyWord(getUserId_2(), keyWords, "002", "", CaiboApp.getInstance().longitude + "_" + CaiboApp.getInstance().latitude, mPageSize, 1), new Action1<SearchData>() {
            @Override
            public void call(SearchData searchData) {
                // Closes the pull header before the code check, so it also closes on a non-"0000"
                // code or an empty list.
                mPtrFrameLayout.refreshComplete();
                if (searchData.getCode().equals("0000")) {
                    // An empty first page leaves the old rows and mPageNum as they were.
                    if (searchData.getRetList().size() > 0) {
                        // Resets the page counter so the next load-more asks for page 2.
                        mPageNum = 1;
                        mList.clear();
                        mList.addAll(searchData.getRetList());
                        mAdapter.notifyDataSetChanged();
                        mRecyclerViewUtil.onLoadComplete(searchData.getRetList().size() < mPageSize);
                    }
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

    private void loadmoreData() {
        // Asks for the page after the last one held. mPageNum rises only on a non-empty successful
        // reply, so an empty or failed page is asked for again next time. For example, with
        // mPageNum 3 it asks for page 4, and a reply of 10 rows makes mPageNum 4.
        bindObservable(mAppClient.getSearchMedicalByKeyWord(getUserId_2(), keyWords, "002", "", CaiboApp.getInstance().longitude + "_" + CaiboApp.getInstance().latitude, mPageSize, mPageNum + 1), new Action1<SearchData>() {
            @Override
            public void call(SearchData searchData) {
                if (searchData.getCode().equals("0000")) {
                    mPtrFrameLayout.refreshComplete();
                    if (searchData.getRetList().size() > 0) {
                        mPageNum++;
                        // Appends rather than replaces, so earlier pages stay above the new rows.
                        mList.addAll(searchData.getRetList());
                        mAdapter.notifyDataSetChanged();
                        mRecyclerViewUtil.onLoadComplete(searchData.getRetList().size() < mPageSize);
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
                // Tells RecyclerViewUtil the load failed. mPageNum is unchanged, so a retry
                // requests the same page.
                mRecyclerViewUtil.onLoadMoreFailed();
            }
        });
    }

    /**
     * Inner, non-static class, so it reads the activity's mList and uses the activity as the
     * context for images and navigation.
     */
    public class ResultAdapter extends RecyclerView.Adapter<ResultAdapter.ResultViewHolder> {
        @Override
        public ResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ResultViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.doctordetails_item, parent, false));
        }

        @Override
        public void onBindViewHolder(final ResultViewHolder holder, int position) {
            // Final so the click listener below captures this row's entry rather than the
            // position.
            final SearchData.RetListEntity mData = mList.get(position);
            holder.doctordetailsTvName.setText(mData.getNurserName());
            GlideUtil.setNormalImage(HomeSearchAllNurseActivity.this, mData.getUserhead_img(), holder.doctordetailsImgHead, -1, -1);
            // An empty experience shows nothing. Otherwise the years get a suffix, e.g. "5"
            // becomes "5年经验".
            holder.doctordetailsTvType.setText(TextUtils.isEmpty(mData.getExperience()) ? "" : mData.getExperience() + "年经验");
            holder.doctordetailsTvDesc.setText("擅长: " + mData.getSkilledSymptom());
            // With no hospital only the department shows; otherwise it shows "hospital |
            // department".
            holder.doctordetailsTvGreed.setText(TextUtils.isEmpty(mData.getHospital()) ? mData.getDepartment() : mData.getHospital() + " | " + mData.getDepartment());
            // Concatenating with "" turns the angel value into text.
            holder.doctordetailsTvHeadzan.setText("" + mData.getAngelValue());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The user id and distance become strings by concatenation. Integer.parseInt
                    // throws NumberFormatException if the angel value is not an integer string, so
                    // the click fails for such rows.
                    Intent intent = BaseHomePageNewActivity.getIntent(HomeSearchAllNurseActivity.this, mData.getUserId() + "", mData.getRoleId(), 1, mData.getDistance() + "", "", Integer.parseInt(mData.getAngelValue()));
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows mList, so it changes only together with the list updates above.
            return mList.size();
        }

        public class ResultViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.doctordetails_view_line)
            View doctordetailsViewLine;
            @Bind(R.id.doctordetails_img_head)
            CircleImageView doctordetailsImgHead;
            @Bind(R.id.doctordetails_tv_headzan)
            TextView doctordetailsTvHeadzan;
            @Bind(R.id.doctordetails_ll_left)
            RelativeLayout doctordetailsLlLeft;
            @Bind(R.id.doctordetails_tv_name)
            TextView doctordetailsTvName;
            @Bind(R.id.doctordetails_tv_type)
            TextView doctordetailsTvType;
            @Bind(R.id.doctordetails_img_attention)
            ImageView doctordetailsImgAttention;
            @Bind(R.id.doctordetails_img_appoint)
            ImageView doctordetailsImgAppoint;
            @Bind(R.id.doctordetails_tv_distance)
            TextView doctordetailsTvDistance;
            @Bind(R.id.doctordetails_ll_middle_top)
            LinearLayout doctordetailsLlMiddleTop;
            @Bind(R.id.doctordetails_tv_greed)
            TextView doctordetailsTvGreed;
            @Bind(R.id.doctordetails_tv_desc)
            TextView doctordetailsTvDesc;
            @Bind(R.id.doctordetails_ll_middle_bottom)
            LinearLayout doctordetailsLlMiddleBottom;

            public ResultViewHolder(View view) {
                super(view);
                // Fills the @Bind fields below from the row view through the holder's binder,
                // before onBindViewHolder uses them.
                ButterKnife.bind(this, view);
            }
        }
    }
}
