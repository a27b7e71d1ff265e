/*
 * Shows a paged list of the current account's bonus entries, each row with an avatar, user name,
 * date and amount. Pull-to-refresh calls dorefreshData, which reloads page 1 and replaces the
 * list. When RecyclerViewUtil asks for more, doLoadMoreData requests page pageNo + 1 and appends
 * to the list. Both handlers write the shared mList, which MyAdapter reads directly, and then
 * notify the adapter. A successful refresh resets pageNo to 1, and pageNo rises by one only after
 * a non-empty extra page arrives.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MyBounsData;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;

import rx.functions.Action1;

public class QREarnListActivity extends BaseActivity {

    /**
     * Filled by the view binder from R.id.include_recyclerview; initView needs it.
     */
    RecyclerView earnList;

    private MyAdapter mAdapter;
    RecyclerViewUtil mRecyclerViewUtil;
    /**
     * Backing list for MyAdapter; every change here is followed by notifyDataSetChanged so the
     * adapter's count and rows stay in step.
     */
    public ArrayList<MyBounsData.DataBean> mList = new ArrayList<>();
    /**
     * Number of the last page loaded. Example: after a refresh it is 1, load-more asks for "2",
     * and if that page has items it becomes 2.
     */
    int pageNo = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initView needs the layout's views, and it creates mAdapter and mRecyclerViewUtil, which
        // the first refresh's response handlers use, so it must run before dorefreshData.
        setContentView(R.layout.activity_qrearn_list);
        setTitle("推广收入");
        initView();
        dorefreshData();
    }

    private void dorefreshData() {
        // Always requests page 1 with a page size of 20; the result replaces mList rather than
        // adding to it.
        bindObservable(mAppClient.getMyBonusList(CaiboApp.getInstance().getCurrentAccount().userId, "0", 1 + "", "20"), new Action1<MyBounsData>() {
            @Override
            public void call(MyBounsData myBounsData) {

                // Only "0000" counts as success; any other code shows the server message and
                // leaves the current list as it is.
                if (myBounsData.getCode().equals("0000")) {
                    // The pull-to-refresh animation is ended on every outcome, including in the
                    // error handler below, so the header never stays open.
                    mPtrFrameLayout.refreshComplete();
                    pageNo = 1;
                    if (myBounsData.getData().size() > 0) {
                        mList.clear();
                        mList.addAll(myBounsData.getData());
                        mAdapter.notifyDataSetChanged();
                        // Passes whether this page came back shorter than the page size. Example:
                        // 13 items gives true, exactly 20 gives false.
                        mRecyclerViewUtil.onLoadComplete(myBounsData.getData().size() < 20);
                    } else {
                        // An empty first page still clears the old rows, so a refresh can leave
                        // the list empty.
                        mList.clear();
                        mAdapter.notifyDataSetChanged();
                        mRecyclerViewUtil.onLoadComplete(true);
                    }

                } else {
                    showToast(myBounsData.getMessage());
                    mPtrFrameLayout.refreshComplete();
                }
            }
        }, new ErrorAction(QREarnListActivity.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                mPtrFrameLayout.refreshComplete();
            }
        });
    }


    private void doLoadMoreData() {
        // Asks for the page after pageNo without changing pageNo itself.
        bindObservable(mAppClient.getMyBonusList(CaiboApp.getInstance().getCurrentAccount().userId, "0", (pageNo + 1) + "", "20"), new Action1<MyBounsData>() {
            @Override
            public void call(MyBounsData myBounsData) {

                if (myBounsData.getCode().equals("0000")) {

                    if (myBounsData.getData().size() > 0) {
                        mList.addAll(myBounsData.getData());
                        mAdapter.notifyDataSetChanged();
                        // Incremented only after appending, so a failed request retries the same
                        // page next time.
                        ++pageNo;
                        mRecyclerViewUtil.onLoadComplete(myBounsData.getData().size() < 20);
                    } else {
                        // An empty page leaves pageNo unchanged and reports true to
                        // onLoadComplete.
                        mRecyclerViewUtil.onLoadComplete(true);
                    }

                } else {
                    showToast(myBounsData.getMessage());
                    // Server errors and exceptions both end in onLoadMoreFailed, leaving mList and
                    // pageNo untouched.
                    mRecyclerViewUtil.onLoadMoreFailed();
                }
            }
        }, new ErrorAction(QREarnListActivity.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                mRecyclerViewUtil.onLoadMoreFailed();
            }
        });
    }


    /**
     * Inner, non-static adapter, so it reads the activity's mList and uses the activity as the
     * image-loading context.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        public class ViewHolder extends RecyclerView.ViewHolder {

            @Bind(R.id.qrearn_img)
            ImageView qrEarnImg;
            @Bind(R.id.qrearn_money)
            TextView qrEarnMoney;
            @Bind(R.id.qrearn_name)
            TextView qrEarnName;
            @Bind(R.id.qrearn_time)
            TextView qrEarnTime;

            public ViewHolder(View itemView) {
                super(itemView);
                // Fills the four @Bind fields from the inflated item_qrearn_list row.
                ButterKnife.bind(this, itemView);
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {

            MyBounsData.DataBean mBean = mList.get(position);

            holder.qrEarnName.setText(mBean.getUserName());
            holder.qrEarnTime.setText(mBean.getDate());
            // Adds a plus sign before and the yuan sign after the fee. Example: a fee of 5.00
            // shows as "+5.00元".
            holder.qrEarnMoney.setText("+" + mBean.getBonusFee() + "元");
            // Loads the user's head picture into the row, with icon_head_default passed as the
            // default drawable.
            GlideUtil.setNormalImage(QREarnListActivity.this, mBean.getUserHeadPic(), holder.qrEarnImg, R.drawable.icon_head_default, -1);

        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
            // Uses the parent for layout params but passes attachToRoot false, because
            // RecyclerView attaches rows itself.
            View view = layoutInflater.inflate(R.layout.item_qrearn_list, parent, false);
            return new QREarnListActivity.MyAdapter.ViewHolder(view);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }
    }

    public void initView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        earnList.setLayoutManager(linearLayoutManager);
        mAdapter = new MyAdapter();
        earnList.setAdapter(mAdapter);
        // Only load-more is handled here; refresh is driven by the mPtrFrameLayout handler below,
        // so doRefresh does nothing.
        mRecyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doRefresh() {

            }

            @Override
            public void doLoadMore() {

                doLoadMoreData();

            }
        }, earnList, mAdapter, true);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows a pull only when the content can be pulled down, that is, when the list
                // is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                dorefreshData();
            }
        });

    }
}
