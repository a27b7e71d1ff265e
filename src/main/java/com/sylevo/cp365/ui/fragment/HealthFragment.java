/*
 * Shows a pageable health news feed with pull-to-refresh, plus a button that opens an online
 * inquiry web page. initView wires up the list, RecyclerViewUtil's load-more callback and the
 * PtrFrameLayout refresh handler, then loads page 1. refreshData and doloadMoreData share
 * yiDianNewsList and pageNo, and every response path calls refreshComplete. Tapping a news row
 * opens it in a web view with request code 9999, and an OK result from that screen starts a new
 * refresh. The inquiry button needs a signed-in account and otherwise opens the login screen.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.YiDianNewsData;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.WebviewCanGoBackActivity;
import com.sylevo.cp365.ui.activity.WebviewCanNotGoBackActivity;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HealthFragment extends BaseFragment {

    /**
     * Base of the inquiry page address; jumpToInquiry appends "?userId=" and the current user id.
     */
    private final static String H5_URL = "http://open.app-host.example/chunyuDiagnose.action";

    /**
     * These four views are set by HealthFragment$$ViewBinder.bind and cleared by its unbind.
     */
    RecyclerView includeRecyclerview;

    LinearLayout homeHealthInquiryLl;

    LinearLayout topLl;

    TextView mainTitleTv;

    private String h5_url = "";

    private String userid = "";

    HealthAdapter mAdapter;
    RecyclerViewUtil mRecyclerViewUtil;

    /**
     * Rows shown by HealthAdapter; refreshData replaces them and doloadMoreData appends to them.
     */
    private List<YiDianNewsData.DataBean> yiDianNewsList = new ArrayList<YiDianNewsData.DataBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, so its root's layout_* attributes are not applied
        // against the container.
        View view = inflater.inflate(R.layout.fragment_health, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        // userid is read here and stays "" if nobody is signed in. jumpToInquiry reads it again from
        // the current account.
        if(CaiboApp.getInstance().getCurrentAccount() != null){
            userid = CaiboApp.getInstance().getCurrentAccount().userId;
        }

        mAdapter = new HealthAdapter();
        includeRecyclerview.setLayoutManager(new FullyLinearLayoutManager(getActivity()));
        includeRecyclerview.setAdapter(mAdapter);
        // doRefresh is empty because refreshing is started by the PtrFrameLayout handler below;
        // this callback only forwards load-more to doloadMoreData.
        mRecyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doRefresh() {
            }

            @Override
            public void doLoadMore() {
                doloadMoreData();
            }
        }, includeRecyclerview, mAdapter, true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-to-refresh starts only when the list content is scrolled to its top, as
                // PtrDefaultHandler decides.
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
     * pageNo is the last page appended; page numbers start at 1 and are sent as strings.
     */
    int pageNo = 1;
    /**
     * Page size sent with each request; the load-complete checks use the literal 20, which matches
     * it.
     */
    final int pageSize = 20;

    public void refreshData() {
        // The list, and pageNo with it, is replaced only when page 1 has rows, so an empty page 1
        // keeps the old ones.
        bindObservable(mAppClient.getyidianNewsPage("1", "" + pageSize),
                new Action1<YiDianNewsData>() {
                    @Override
                    public void call(YiDianNewsData yiDianNewsData) {
                        if (yiDianNewsData.getCode().equals("0000")) {
                            // A "0000" response stops the refresh header and reports load state
                            // here; other codes are reported as failed below.
                            mPtrFrameLayout.refreshComplete();
                            if (yiDianNewsData.getData().size() > 0) {
                                pageNo = 1;
                                yiDianNewsList.clear();
                                yiDianNewsList.addAll(yiDianNewsData.getData());
                                mAdapter.notifyDataSetChanged();
                            }
                            // The flag is true when the page held fewer than 20 rows: 12 rows give
                            // true, and a full page of 20 gives false.
                            mRecyclerViewUtil.onLoadComplete(yiDianNewsData.getData().size() < 20);
                        } else {
                            mPtrFrameLayout.refreshComplete();
                            mRecyclerViewUtil.onLoadMoreFailed();
                        }
                    }
                }, new ErrorAction(getActivity()) {
                    // Errors are handled like a non-"0000" code; because call is overridden,
                    // ErrorAction's own call does not run for this request.
                    @Override
                    public void call(Throwable throwable) {
                        mPtrFrameLayout.refreshComplete();
                        mRecyclerViewUtil.onLoadMoreFailed();
                    }
                });
    }

    /**
     * Requests the page after pageNo: with pageNo 3 it asks for "4", and pageNo becomes 4 only if
     * that page has rows, so an empty page leaves it at 3 and the next load-more asks for "4"
     * again.
     */
    public void doloadMoreData() {
        bindObservable(mAppClient.getyidianNewsPage("" + (pageNo+1), "" + pageSize),
                new Action1<YiDianNewsData>() {
                    @Override
                    public void call(YiDianNewsData yiDianNewsData) {
                        if (yiDianNewsData.getCode().equals("0000")) {
                            // refreshComplete is called on every path here too, as in refreshData.
                            mPtrFrameLayout.refreshComplete();
                            if (yiDianNewsData.getData().size() > 0) {
                                yiDianNewsList.addAll(yiDianNewsData.getData());
                                pageNo++;
                                mAdapter.notifyDataSetChanged();
                            }
                            mRecyclerViewUtil.onLoadComplete(yiDianNewsData.getData().size() < 20);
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

    /**
     * One row per news item; there is no header or footer type, so getItemCount equals
     * yiDianNewsList.size().
     */
    public class HealthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.health_content_layout, parent, false);
            return new HealthContentViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only creates HealthContentViewHolder.
            bindContentView((HealthContentViewHolder) holder, position);
        }

        private void bindContentView(HealthContentViewHolder holder, int position) {
            final YiDianNewsData.DataBean mData = yiDianNewsList.get(position);
            // titleTv is shown only on the first row, so it acts as one heading above the list;
            // the explicit GONE is needed because holders are recycled.
            if (position == 0) {
                holder.titleTv.setVisibility(View.VISIBLE);
            } else {
                holder.titleTv.setVisibility(View.GONE);
            }
            holder.healthContentTitleTv.setText(mData.getYidian_title());
            // Example: a date string d and 350 clicks give d followed by " 350阅读".
            holder.healthContentTimeTv.setText(mData.getYidian_date() + " " + mData.getYidian_clicks() + "阅读");
            GlideUtil.setNormalImage(getActivity(), mData.getYidian_images(), holder.healthContentImg, R.drawable
                    .icon_health_default, R.drawable.icon_health_default);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getContext(), WebviewCanNotGoBackActivity.class);
                    // requestUrl?yidian_docid=<docid>&yidian_url=<encoded url>.
                    intent.putExtra("h5_url", mData.getYidian_requestUrl() +"?yidian_docid=" + mData.getYidian_docid() + "&yidian_url=" + Uri.encode(mData.getYidian_url()));
                    intent.putExtra("title","健康头条");
                    intent.putExtra("healthData", mData);
                    startActivityForResult(intent, 9999);
                }
            });
        }

        @Override
        public int getItemCount() {
            return yiDianNewsList.size();
        }

        public class HealthContentViewHolder extends RecyclerView.ViewHolder {
            TextView titleTv;
            TextView healthContentTitleTv;
            TextView healthContentTimeTv;
            ImageView healthContentImg;

            public HealthContentViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }

    /**
     * Both isLogin() and a non-null current account must hold, and if either fails the login
     * screen opens instead. Example: user id 42 gives H5_URL followed by "?userId=42".
     */
    void jumpToInquiry() {
        if (isLogin()) {
            h5_url = H5_URL;
            if(CaiboApp.getInstance().getCurrentAccount() != null){
                userid = CaiboApp.getInstance().getCurrentAccount().userId;
                Intent intent = new Intent(getActivity(), WebviewCanGoBackActivity.class);
                intent.putExtra("h5_url", h5_url + "?userId=" + userid);
                intent.putExtra("title", "在线问诊");
                startActivity(intent);
            }else{
                startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
            }
        }else{
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result from the news web view (request 9999) reloads page 1; every result,
        // that one included, is then passed to the superclass.
        if (requestCode == 9999 && resultCode == Activity.RESULT_OK) {
            refreshData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
