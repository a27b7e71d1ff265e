/*
 * Shows a discovery screen with entry tiles for psychology tests, QR scanning and archives, above
 * a paged list of health news loaded through mAppClient.getyidianNewsPage. onViewCreated calls
 * initView, which puts HealthAdapter and a load-more RecyclerViewUtil on discoveryList, hooks
 * pull-to-refresh to refreshData and loads the first page. yiDianNewsList and pageNo are the
 * shared state: refreshData replaces the list and resets pageNo, and doloadMoreData appends to the
 * list and advances pageNo. Tapping a row opens a web page with request code 9999, and an OK
 * result from it reloads page 1.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.activity.CaptureActivity;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.NewDiscoveryAdapter;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.SearchMatchDoctorData;
import com.sylevo.cp365.caibodata.YiDianNewsData;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.DossiersListActviity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MGPsychologyTestListActivity;
import com.sylevo.cp365.ui.activity.WebviewCanNotGoBackActivity;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class DiscoveryFragment extends BaseFragment {


    @Bind(R.id.ll_psychology_test)
    LinearLayout llPsychologyTest;
    @Bind(R.id.ll_discovery_archives)
    LinearLayout llDiscoveryArchives;
    View rootView;

    NewDiscoveryAdapter newDiscoveryAdapter;
    @Bind(R.id.discovery_list)
    RecyclerView discoveryList;

    private String userId = "";


    private ArrayList<HomePageListData.PageItem> pageServicesList = new ArrayList<>();// 数据集合
    private ArrayList<SearchMatchDoctorData.RetListEntity> discoveryNurseList = new ArrayList<>();// 护士列表集合

    RecyclerViewUtil recycleViewUtil;

    /**
     * Filled from the current account in initView; it stays empty when no account is signed in.
     */
    private String userid = "";
    HealthAdapter mAdapter;
    RecyclerViewUtil mRecyclerViewUtil;
    private List<YiDianNewsData.DataBean> yiDianNewsList = new ArrayList<>();
    /**
     * Number of the last page loaded successfully; the next load-more request asks for pageNo + 1.
     */
    int pageNo = 1;
    /**
     * A response shorter than this marks the last page: 20 items lets loading continue, while 7
     * items tells RecyclerViewUtil that nothing more remains.
     */
    final int pageSize = 20;
    /**
     * Opens the test list without a login check, unlike the other two tiles.
     */
    @OnClick(R.id.ll_psychology_test)
    void goPsychologyTest(){
        startActivity(new Intent(getActivity(),MGPsychologyTestListActivity.class));
    }
    /**
     * Scanning requires a signed-in user; otherwise the login screen opens instead.
     */
    @OnClick(R.id.ll_sys_test)
    void goSys(){

        if (isLogin())
            startActivity(new Intent(getActivity(), CaptureActivity.class));
        else
            gotoLogin();
    }
    @OnClick(R.id.ll_discovery_archives)
    void goDiscoveryArchives(){
        if (isLogin()) {
            Intent intent = new Intent(getActivity(), DossiersListActviity.class);
            intent.putExtra("picurl", CaiboApp.getInstance().getCurrentAccount().userHeadPicUrl);
            startActivity(intent);
        }else
            gotoLogin();
    }
    public DiscoveryFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params from XML are not applied.
        rootView = inflater.inflate(R.layout.fragment_discovery, null);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs after super.onViewCreated, and depends on discoveryList and mPtrFrameLayout being
        // set by then.
        initView();
    }

    /**
     * Loads page 1 of the nurse search, sending the location as "longitude_latitude" (for example
     * 116.4 and 39.9 give "116.4_39.9"), or an empty string when the longitude is empty per
     * StringUtil.checkNull.
     */
    private void initData() {
        pageNo = 1;
        showDialog("加载中...");
        bindObservable(
                mAppClient.getSearchMedicalCare(pageNo + "", pageSize + "", userId, "002", "", "", "", "", "", StringUtil.checkNull(CaiboApp.getInstance().longitude) ? "" : CaiboApp.getInstance().longitude + "_" + CaiboApp.getInstance().latitude, "", "", CaiboApp.getInstance().getCityCode(), ""),
                new Action1<SearchMatchDoctorData>() {
                    @Override
                    public void call(SearchMatchDoctorData data) {
                        closeDialog();
                        mPtrFrameLayout.refreshComplete();
                        // The list is cleared before the response code is checked, so a failing
                        // code leaves it empty and only a toast is shown.
                        discoveryNurseList.clear();
                        // "0000" is the success code checked by every response handler here.
                        if (data.getCode().equals("0000")) {
                            if (data.getRetList().size() > 0) {
                                discoveryNurseList.addAll(data.getRetList());
                                // onLoadComplete is reached only when the page has items, so an
                                // empty first page does not update the load-more state.
                                recycleViewUtil.onLoadComplete(
                                        data.getRetList().size() < pageSize);


                            }
                            newDiscoveryAdapter.notifyDataSetChanged();
                        } else {
                            showToast(data.getMessage());
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                        mPtrFrameLayout.refreshComplete();
                    }
                }
        );

    }

    // 获取发现上的护士列表信息
    private void getDiscoveryNurseMore() {
        bindObservable(
                mAppClient.getSearchMedicalCare(pageNo + 1 + "", pageSize + "", userId, "002", "", "", "", "", "", StringUtil.checkNull(CaiboApp.getInstance().longitude) ? "" : CaiboApp.getInstance().longitude + "_" + CaiboApp.getInstance().latitude, "", "", CaiboApp.getInstance().getCityCode(), ""),
                new Action1<SearchMatchDoctorData>() {
                    @Override
                    public void call(SearchMatchDoctorData data) {
                        closeDialog();
                        if (data.getCode().equals("0000")) {
                            if (data.getRetList() != null) {
                                recycleViewUtil.onLoadComplete(
                                        data.getRetList().size() < pageSize);

                                if (data.getRetList().size() > 0) {
                                    pageNo = pageNo + 1;
                                    discoveryNurseList.addAll(data.getRetList());
                                    newDiscoveryAdapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            // A non-success code marks the load-more as failed so the footer can
                            // offer a retry instead of staying in the loading state.
                            recycleViewUtil.onLoadMoreFailed();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        recycleViewUtil.onLoadMoreFailed();
                        closeDialog();
                    }
                });


    }


    /**
     * Builds NewDiscoveryAdapter over the page and nurse lists, and a RecyclerViewUtil on
     * discoveryList whose load-more calls getDiscoveryNurseMore.
     */
    private void initRecycleView() {
        newDiscoveryAdapter = new NewDiscoveryAdapter(getActivity(), pageServicesList, discoveryNurseList);


        recycleViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doRefresh() {

            }

            @Override
            public void doLoadMore() {
                getDiscoveryNurseMore();
            }
        }, discoveryList, newDiscoveryAdapter, true, true);


    }

    /**
     * Opens the login screen without waiting for a result, so the tapped action is not repeated
     * after login.
     */
    private void gotoLogin() {
        Intent intent = new Intent(getActivity(), MGNewLoginActivity.class);
        startActivity(intent);
    }

    /**
     * Sets up the news list, its paging helper and pull-to-refresh, then starts the first load.
     */
    private void initView() {
        if (CaiboApp.getInstance().getCurrentAccount() != null) {
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        }
        mAdapter = new HealthAdapter();
        discoveryList.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        discoveryList.setAdapter(mAdapter);
        // doRefresh does nothing here; refreshing goes through mPtrFrameLayout's handler below.
        mRecyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doRefresh() {

            }

            @Override
            public void doLoadMore() {
                doloadMoreData();
            }
        }, discoveryList, mAdapter, true);
        // checkContentCanBePulledDown allows a pull only when the list cannot scroll further up,
        // so a downward drag in mid-list scrolls instead of refreshing.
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
        refreshData();
    }

    /**
     * On success with items, replaces yiDianNewsList with page 1; an empty page keeps the current
     * rows. Either way onLoadComplete receives size < 20, for example false for 20 items and true
     * for 12.
     */
    public void refreshData() {
        // A refresh always requests page 1; pageNo is reset only when that page returns items.
        bindObservable(mAppClient.getyidianNewsPage(1 + "", pageSize + ""), new Action1<YiDianNewsData>() {
            @Override
            public void call(YiDianNewsData yiDianNewsData) {
                if (yiDianNewsData.getCode().equals("0000")) {
                    // refreshComplete runs in both branches and in the error action, so the pull
                    // header always collapses.
                    mPtrFrameLayout.refreshComplete();
                    if (yiDianNewsData.getData().size() > 0) {
                        pageNo = 1;
                        yiDianNewsList.clear();
                        yiDianNewsList.addAll(yiDianNewsData.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                    mRecyclerViewUtil.onLoadComplete(
                            yiDianNewsData.getData().size() < pageSize);
                } else {
                    mPtrFrameLayout.refreshComplete();
                    // A failing code or an error marks load-more as failed, and no error message
                    // is shown here because the error action does not call super.call.
                    mRecyclerViewUtil.onLoadMoreFailed();
                }

            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                mPtrFrameLayout.refreshComplete();
                mRecyclerViewUtil.onLoadMoreFailed();
            }
        });
    }

    /**
     * Requests pageNo + 1 and appends it: with pageNo 2 it asks for "3", and 20 returned items
     * make pageNo 3. An empty page leaves pageNo unchanged and calls onLoadComplete(true), since 0
     * < 20.
     */
    public void doloadMoreData() {

        bindObservable(mAppClient.getyidianNewsPage(pageNo + 1 + "", pageSize + ""), new Action1<YiDianNewsData>() {
            @Override
            public void call(YiDianNewsData yiDianNewsData) {
                if (yiDianNewsData.getCode().equals("0000")) {
                    mPtrFrameLayout.refreshComplete();
                    if (yiDianNewsData.getData().size() > 0) {
                        yiDianNewsList.addAll(yiDianNewsData.getData());
                        pageNo = pageNo + 1;
                        mAdapter.notifyDataSetChanged();
                    }
                    mRecyclerViewUtil.onLoadComplete(
                            yiDianNewsData.getData().size() < pageSize);
                } else {
                    mPtrFrameLayout.refreshComplete();
                    mRecyclerViewUtil.onLoadMoreFailed();
                }

            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                mPtrFrameLayout.refreshComplete();
                mRecyclerViewUtil.onLoadMoreFailed();
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 9999 is the request code used when a news row is opened, so only an OK return from that
        // web page reloads the list.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * An inner class that reads the fragment's yiDianNewsList directly, so each change to that
     * list must be followed by notifyDataSetChanged.
     */
    public class HealthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with the parent for its layout params but does not attach, because
            // RecyclerView adds the row itself.
            return new HealthContentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.health_content_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // onCreateViewHolder creates only HealthContentViewHolder, so every holder passed in
            // has that type.
            bindContentView((HealthContentViewHolder) holder, position);
        }

        private void bindContentView(HealthContentViewHolder holder,
                                     int position) {
            // Declared final so that the click listener below can capture this row's item.
            final YiDianNewsData.DataBean tag = yiDianNewsList.get(position);
            // The section header inside the row layout is hidden for every news item.
            holder.titleView.setVisibility(View.GONE);
            holder.titleTv.setVisibility(View.GONE);
            holder.healthContentTitleTv.setText(tag.getYidian_title());
            holder.healthContentTimeTv.setText(tag.getYidian_date());
            // Shows the click count followed by the literal suffix "阅读".
            holder.healthContentNumTv.setText(tag.getYidian_clicks() + "阅读");
            // A non-empty image URL loads through Glide with discovery_default as both placeholder
            // and error image; otherwise the default is set directly, so a recycled row never
            // keeps the previous item's picture.
            if (!TextUtils.isEmpty(tag.getYidian_images()) && !tag.getYidian_images().equals("")) {
                GlideUtil.setNormalImage(getActivity(), tag.getYidian_images(), holder.healthContentImg, R.drawable.discovery_default, R.drawable.discovery_default);
            } else {
                holder.healthContentImg.setImageResource(R.drawable.discovery_default);
            }
            // A new listener is set on each bind, replacing the old one, so a recycled row opens
            // its current item.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), WebviewCanNotGoBackActivity.class);
                    intent.putExtra("h5_url", tag.getYidian_url());
                    intent.putExtra("title", "健康头条");
                    // Passing the whole DataBean as an extra requires it to be Serializable or
                    // Parcelable.
                    intent.putExtra("healthData", tag);

                    // Started for result so that onActivityResult can refresh the list when the
                    // page returns RESULT_OK.
                    startActivityForResult(intent, 9999);
                }
            });
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);

        }

        @Override
        public int getItemCount() {
            // The row count follows yiDianNewsList, so it changes when refreshData or
            // doloadMoreData replaces or appends items.
            return yiDianNewsList.size();
        }

        /**
         * Holds the views of one news row; the constructor binds them at once, so they are set
         * before bindContentView reads them.
         */
        public class HealthContentViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.healh_title_view)
            View titleView;
            @Bind(R.id.health_title_tv)
            TextView titleTv;
            @Bind(R.id.health_content_title_tv)
            TextView healthContentTitleTv;
            @Bind(R.id.health_content_time_tv)
            TextView healthContentTimeTv;
            @Bind(R.id.health_content_img)
            ImageView healthContentImg;
            @Bind(R.id.health_content_num_tv)
            TextView healthContentNumTv;

            public HealthContentViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

            }


        }


    }

}
