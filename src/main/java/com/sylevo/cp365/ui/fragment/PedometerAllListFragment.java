/*
 * Shows the overall step ranking: a header with the current user's avatar, name, rank, earnings
 * and steps, and below it a list of ranked users. The "fromwhere" argument picks the mode. In
 * "pedometer" mode it shows a fixed top 5 plus a link that opens the full ranking screen. In any
 * other mode it uses a paged list of 10 rows per request, with load-more driven by
 * RecyclerViewUtil through mCallBack. Every request goes through bindObservable and
 * mAppClient.getStepRanklist, and the reply refills mAllList. The adapter holds that same list
 * object, so each change is followed by notifyDataSetChanged.
 */
package com.sylevo.cp365.ui.fragment;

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

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.StepRankListData;
import com.sylevo.cp365.callback.RecyclerItemClickCallBack;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.PedometerRankingListActivity;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PedometerAllListFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    private MyFriendsAdapter mAdapter;
    /**
     * The adapter is given this same list instance, so clearing or appending here is exactly what
     * the RecyclerView shows.
     */
    private List<StepRankListData.DataEntity.RanklistEntity> mAllList = new ArrayList<>();
    /**
     * Page size for the paged mode, also used as the threshold for a short page. A reply with
     * fewer than 10 rows is treated as the last page.
     */
    public static final byte PAGECOUNT = 10;
    private static final String KEY_ALL = "all";
    private static final String KEY_FRIENDS = "friends";
    private String muserId = "";
    /**
     * The next page to request, or 1 right after a first load. doGetMoreData reads and advances
     * it.
     */
    private int mPageNum = 0;

    private RecyclerViewUtil recyclerViewUtil;

    private static final String KEY_FROMWHERE = "fromwhere";
    private String fromwhere = "";


    ImageView iv_all_head;

    TextView tv_all_name;


    TextView tv_all_num;


    TextView tv_all_money;

    TextView tv_all_step;

    LinearLayout ll_look_at_all;

    /**
     * Arguments must come from here, because onViewCreated reads KEY_FROMWHERE from
     * getArguments().
     */
    public static PedometerAllListFragment getInstance(String fromwhere){
        PedometerAllListFragment fragment = new PedometerAllListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FROMWHERE,fromwhere);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pedometer_all_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The current account's userId is sent with every ranking request, so the reply can
        // include this user's own rank, amount and steps for the header.
        muserId = CaiboApp.getInstance().getCurrentAccount().userId;

        Bundle bd = getArguments();
        // A missing value becomes "" so the later equals check cannot hit null; "" selects the
        // paged mode.
        fromwhere = bd.getString(KEY_FROMWHERE)==null ? "" : bd.getString(KEY_FROMWHERE);

        initData();
    }

    /**
     * Bound by the ViewBinder as the click handler of ll_look_at_all. It opens the ranking
     * activity with type "all".
     */
    public void getAllListData(){
        Intent intent = new Intent(getActivity(), PedometerRankingListActivity.class);
        intent.putExtra("type","all");
        startActivity(intent);
    }

    /**
     * Only the paged mode hands this to RecyclerViewUtil. Pull-to-refresh does nothing, and
     * reaching the end of the list triggers doGetMoreData.
     */
    RecyclerViewUtil.RecyclerCallBack mCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void doLoadMore() {
            doGetMoreData();
        }

        @Override
        public void doRefresh() {
        }
    };

    /**
     * The adapter must exist before either branch runs, because both branches attach it to
     * mRecyclerView.
     */
    private void initData() {
        mAdapter = new MyFriendsAdapter(mAllList, new RecyclerItemClickCallBack() {
            @Override
            public void OnItemViewClick(View v, Object data) {
            }
        });

        // "pedometer" mode uses FullyLinearLayoutManager with no RecyclerViewUtil. That means no
        // load-more is wired here, and recyclerViewUtil stays null.
        if (fromwhere.equals("pedometer")){   //记步
            FullyLinearLayoutManager manager = new FullyLinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(manager);
            mRecyclerView.setAdapter(mAdapter);
            getPedometerAllData();
        }else {
            // The final true argument goes to RecyclerViewUtil together with mCallBack. This is
            // the only place recyclerViewUtil is created, which is what makes getAllData and
            // doGetMoreData usable.
            recyclerViewUtil = new RecyclerViewUtil(mCallBack,mRecyclerView,mAdapter,true);

            getAllData();
            mAdapter.notifyDataSetChanged();

        }



    }

    /**
     * 记步总榜
     */
    private void getPedometerAllData(){
        // Always asks for page 1 with a page size of "5", as the fixed top-five preview. It also
        // shows the entry that opens the full list.
        mPageNum = 1;
        ll_look_at_all.setVisibility(View.VISIBLE);
        showDialog("正在联网，请稍后。。。");

        // Page size and page number are sent as strings. The success action replaces mAllList,
        // while the ErrorAction subclass only adds closing the progress dialog to the base
        // handling.
        bindObservable(mAppClient.getStepRanklist(KEY_ALL,muserId,"5",mPageNum+ "" ), new Action1<StepRankListData>() {
            @Override
            public void call(StepRankListData stepRankListData) {
                closeDialog();
                // Only code "0000" counts as success. For any other code the list and header stay
                // as they were, and the server message is shown as a toast.
                if (stepRankListData.getCode().equals("0000")) {


                    mAllList.clear();
                    mAllList.addAll(stepRankListData.getData().getRanklist());

                    // 设置头像、昵称、名次(后台传回来名次可能为空)、累计、步数
                    GlideUtil.setHeadImage(getActivity(), stepRankListData.getData().getHeadImage(), iv_all_head, R.drawable.icon_intell_doctor_default, -1);
                    tv_all_name.setText(stepRankListData.getData().getNickName());
                    // A rank that is empty or "0" hides the rank label instead of showing "第 0 名".
                    // For example, rankNo "12" shows as "第 12 名".
                    if (!TextUtils.isEmpty(stepRankListData.getData().getRankNo()) && !stepRankListData.getData().getRankNo().equals("0")) {
                        tv_all_num.setText("第 " + stepRankListData.getData().getRankNo() + " 名");
                        tv_all_num.setVisibility(View.VISIBLE);
                    } else {
                        tv_all_num.setVisibility(View.GONE);
                    }
                    // The amount appears twice here: once inside the full text and once as the
                    // part to style, which highlights just the number in red.
                    tv_all_money.setText(StringUtil.showDiffSizeString("累计" + stepRankListData.getData().getAmount() + "元", stepRankListData.getData().getAmount(), "#ff3b30", 12));
                    tv_all_step.setText(StringUtil.showDiffSizeString(stepRankListData.getData().getStepNum()+"步","步","#89000000",12));


                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(stepRankListData.getMessage());
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }


    private void getAllData() {
        mPageNum = 1;
        ll_look_at_all.setVisibility(View.GONE);
        showDialog("正在联网，请稍后。。。");
        // Loads page 1 of the paged mode with 10 rows and hides the "look at all" entry. It resets
        // mPageNum, so doGetMoreData continues from page 2.
        bindObservable(mAppClient.getStepRanklist(KEY_ALL,muserId, "10", mPageNum + ""), new Action1<StepRankListData>() {
            @Override
            public void call(StepRankListData stepRankListData) {
                closeDialog();
                if (stepRankListData.getCode().equals("0000")) {


                    mAllList.clear();
                    mAllList.addAll(stepRankListData.getData().getRanklist());

                    // 设置头像、昵称、名次(后台传回来名次可能为空)、累计、步数
                    GlideUtil.setHeadImage(getActivity(), stepRankListData.getData().getHeadImage(), iv_all_head, R.drawable.icon_intell_doctor_default, -1);
                    tv_all_name.setText(stepRankListData.getData().getNickName());
                    if (!TextUtils.isEmpty(stepRankListData.getData().getRankNo()) && !stepRankListData.getData().getRankNo().equals("0")) {
                        tv_all_num.setText("第 " + stepRankListData.getData().getRankNo() + " 名");
                        tv_all_num.setVisibility(View.VISIBLE);
                    } else {
                        tv_all_num.setVisibility(View.GONE);
                    }
                    tv_all_money.setText(StringUtil.showDiffSizeString("累计" + stepRankListData.getData().getAmount() + "元", stepRankListData.getData().getAmount(), "#ff3b30", 12));
                    tv_all_step.setText(StringUtil.showDiffSizeString(stepRankListData.getData().getStepNum()+"步","步","#89000000",12));


                    // Passes true when the first page is short, for example 7 of 10 rows, so
                    // RecyclerViewUtil knows no more pages follow.
                    recyclerViewUtil.onLoadComplete(stepRankListData.getData().getRanklist().size() < PAGECOUNT);
                    mAdapter.notifyDataSetChanged();
                } else {
                    showToast(stepRankListData.getMessage());
                }
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * 获取数据设置到页面
     */
    public void doGetMoreData() {
        // The dialog opens before the page check, so the else branch at the bottom has to close it
        // again.
        showDialog("正在联网，请稍后...");
        // After getAllData, mPageNum is 1 while page 1 is already on screen, so it is moved to 2
        // before the request. Later calls find it already advanced by the success handler.
        if (mPageNum == 1) {
            mPageNum++;
        }

        // Caps load-more at page 5. Trace: pages 2, 3, 4 and 5 are fetched in turn, mPageNum then
        // reaches 6, and further calls only close the dialog.
        if (mPageNum < 6) {
            bindObservable(mAppClient.getStepRanklist(KEY_ALL,muserId, PAGECOUNT+"", mPageNum + ""), new Action1<StepRankListData>() {
                @Override
                public void call(StepRankListData stepRankListData) {
                    closeDialog();
                    if (stepRankListData.getCode().equals("0000")) {

                        // The page counter advances only on a "0000" reply. A failed or rejected
                        // request leaves it unchanged, so the next load-more asks for the same
                        // page again.
                        mPageNum++;

                        mAllList.addAll(stepRankListData.getData().getRanklist());
                        // Rows are appended, not replaced. A short page, for example 3 rows,
                        // passes true so RecyclerViewUtil stops asking for more.
                        recyclerViewUtil.onLoadComplete(stepRankListData.getData().getRanklist().size() < PAGECOUNT);

                        mAdapter.notifyDataSetChanged();
                    } else {
                        showToast(stepRankListData.getMessage());
                    }
                }
            }, new ErrorAction(getActivity()) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    closeDialog();
                }
            });
        } else {
            closeDialog();
        }

    }



    /**
     * Renders each rank row from the shared mList. The callback given to it in initData does
     * nothing.
     */
    class MyFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        public MyFriendsAdapter(List<StepRankListData.DataEntity.RanklistEntity> list, RecyclerItemClickCallBack callBack) {

            mList = list;
            mRecyclerItemClickCallBack = callBack;
        }

        private RecyclerItemClickCallBack mRecyclerItemClickCallBack;
        private List<StepRankListData.DataEntity.RanklistEntity> mList;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_recycler_pedometer_all, parent, false);

            return new PedometerFriendsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {


            // Every holder comes from onCreateViewHolder as a PedometerFriendsViewHolder, so this
            // cast matches the only view type created.
            PedometerFriendsViewHolder holder = (PedometerFriendsViewHolder) viewHolder;

            // 用户头像
            GlideUtil.setHeadImage(getActivity(), mList.get(position).getHeadImage(), holder.iv_head, R.drawable.icon_intell_doctor_default, -1);
            // 【排名】名次
            holder.tv_ranknum.setText(mList.get(position).getRankNo());

            // 用户昵称
            holder.tv_name.setText(mList.get(position).getNickName());

            // 【步数】步数
            holder.tv_steps.setText(StringUtil.showDiffSizeString(mList.get(position).getStepNum()+"步","步","#89000000",12));

            // 【收益】累计xx元
            holder.tv_money.setText(StringUtil.showDiffSizeString("累计" + mList.get(position).getAmount() + "元", mList.get(position).getAmount(), "#ff3b30", 12));

        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void onClick(View view) {

            if (mRecyclerItemClickCallBack != null) {
                mRecyclerItemClickCallBack.OnItemViewClick(view, view.getTag());
            }
        }


        public class PedometerFriendsViewHolder extends RecyclerView.ViewHolder {

            //名次
            TextView tv_ranknum;
            //头像
            ImageView iv_head;
            //昵称
            TextView tv_name;
            //步数
            TextView tv_steps;
            // 累计x元
            TextView tv_money;


            /**
             * ButterKnife.bind fills the holder's view fields from the inflated row, so they are
             * set before onBindViewHolder reads them.
             */
            public PedometerFriendsViewHolder(View convertView) {

                super(convertView);
                ButterKnife.bind(this, convertView);
            }
        }
    }
}
