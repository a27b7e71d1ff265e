/*
 * Shows the signed-in user's step ranking among friends, either as a five-row preview inside the
 * pedometer screen or as a paged list fetched ten rows at a time. The launch argument picks the
 * mode in initData. Both modes fetch from the step-rank service, fill a list the adapter reads
 * directly, and refresh the user's own header row. In paged mode, RecyclerViewUtil's load-more
 * callback runs doGetMoreData, which appends later pages while mPageNum tracks the next page to
 * request. Tapping a friend's money icon calls callForGetMoney with both ids and hides the icon on
 * success.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.StepRankListData;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.PedometerActivity;
import com.sylevo.cp365.ui.activity.PedometerInviteFriendsActivity;
import com.sylevo.cp365.ui.activity.PedometerRankingListActivity;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 朋友排行
 */
public class PedometerFriendsListFragment extends BaseFragment {

    RecyclerView mRecyclerView;
    ImageView iv_friends_head;
    TextView tv_friends_name;
    TextView tv_friends_num;
    TextView tv_friends_money;
    TextView tv_friends_step;
    TextView tv_no_enough_friends;
    RelativeLayout rl_invite_friends;
    /**
     * Built in initData over mFriendsList itself, so edits to that list show after
     * notifyDataSetChanged without handing over a new list.
     */
    private MyFriendsAdapter mAdapter;
    /**
     * Created only in paged mode. It stays null in preview mode, where no load-more callback is
     * registered.
     */
    private RecyclerViewUtil recyclerViewUtil;
    private List<StepRankListData.DataEntity.RanklistEntity> mFriendsList = new ArrayList<>();
    /**
     * Stays empty when no account is signed in. It is sent as the user id on every request.
     */
    private String muserId = "";
    TextView tv_look_at_all;
    /**
     * Page number for the next request. Each first load sets it to 1, and doGetMoreData advances
     * it.
     */
    private int mPageNum = 0;
    /**
     * Rows per page in paged mode, sent as the text "10". A page shorter than this is reported as
     * the last.
     */
    public static final byte PAGECOUNT = 10;
    private static final String KEY_FROMWHERE = "fromwhere";
    private String fromwhere = "";
    private String getFlagMoney = "0";
    private static final String KEY_FRIENDS = "friends";
    private static final String KEY_ALL = "all";

    /**
     * Stores the mode in the arguments so it survives re-creation. "pedometer" selects the preview
     * mode, and any other value selects the paged mode.
     */
    public static PedometerFriendsListFragment getInstance(String fromWhere) {
        PedometerFriendsListFragment mf = new PedometerFriendsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_FROMWHERE, fromWhere);
        mf.setArguments(bundle);
        return mf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_pedometer_friends_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        muserId = CaiboApp.getInstance().getCurrentAccount() != null ? CaiboApp.getInstance().getCurrentAccount().userId : "";
        Bundle bundle = getArguments();
        // A missing mode becomes "", which falls through to the paged mode in initData.
        fromwhere = bundle.getString(KEY_FROMWHERE) == null ? "" : bundle.getString(KEY_FROMWHERE);
        // initData touches the bound view fields, so the view binder must already have filled
        // them.
        initData();
    }

    public void jumpInviteFriends() {
        startActivity(new Intent(getActivity(), PedometerInviteFriendsActivity.class));
    }

    private void initData() {

        mAdapter = new MyFriendsAdapter(mFriendsList, new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(final View view, int position) {
                // The clicked view is the row's money icon. Code "0000" means success and only
                // then is the icon hidden; failures go to ErrorAction and leave it showing.
                bindObservable(mAppClient.callForGetMoney(muserId, mFriendsList.get(position).getUserId()), new Action1<BaseData>() {
                    @Override
                    public void call(BaseData baseData) {
                        if ("0000".equals(baseData.getCode())) {
                            view.setVisibility(View.INVISIBLE);
                        }
                    }
                }, new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });
            }
        });
        // Preview mode uses a plain layout manager with no load-more and makes one fetch of five
        // rows.
        if (fromwhere.equals("pedometer")) {
            FullyLinearLayoutManager mGridlayoutmanager = new FullyLinearLayoutManager(getActivity());
            mRecyclerView.setLayoutManager(mGridlayoutmanager);
            mRecyclerView.setAdapter(mAdapter);
            getPedometerData();
        } else {
            // Paged mode hands the view and adapter to RecyclerViewUtil along with mCallBack,
            // whose doLoadMore fetches the next page.
            recyclerViewUtil = new RecyclerViewUtil(mCallBack, mRecyclerView, mAdapter, true);
            getFriendsData();
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Assigned at construction, so it already exists when initData passes it on. Only loading more
     * fetches data; refresh does nothing.
     */
    RecyclerViewUtil.RecyclerCallBack mCallBack = new RecyclerViewUtil.RecyclerCallBack() {
        @Override
        public void doRefresh() {

        }

        @Override
        public void doLoadMore() {
            doGetMoreData();
        }
    };

    /**
     * Opens the full ranking screen with type "friends". The view binder wires this to the "look
     * at all" view.
     */
    public void getALLFriendsList() {
        Intent intent = new Intent(getActivity(), PedometerRankingListActivity.class);
        intent.putExtra("type", KEY_FRIENDS);
        startActivity(intent);
    }

    private void getPedometerData() {
        mPageNum = 1;
        // Preview mode shows the link to the full list; paged mode hides it.
        tv_look_at_all.setVisibility(View.VISIBLE);
        showDialog("正在联网，请稍后。。。");
        bindObservable(mAppClient.getStepRanklist(KEY_FRIENDS, muserId, "5", mPageNum + ""), new Action1<StepRankListData>() {
                    @Override
                    public void call(StepRankListData baseData) {
                        closeDialog();
                        if (baseData.getCode().equals("0000")) {
                            String endDate = baseData.getData().getEndDate();
                            // The dates are written to PedometerActivity fields, so the host
                            // activity must be that class. The date lines are skipped when the
                            // server sends no date.
                            if (!TextUtils.isEmpty(endDate)) {
                                ((PedometerActivity)getActivity()).tv_friends_date.setText(endDate);
                                ((PedometerActivity)getActivity()).tv_all_date.setText("截止" + endDate);
                            }
                            // Clearing before adding makes a reload replace the rows rather than
                            // append to them.
                            mFriendsList.clear();
                            mFriendsList.addAll(baseData.getData().getRanklist());
                            GlideUtil.setHeadImage(getActivity(), baseData.getData().getHeadImage(), iv_friends_head, R.drawable.icon_intell_doctor_default, -1);
                            tv_friends_name.setText(baseData.getData().getNickName());
                            // An empty rank or "0" hides the rank line, so an unranked user never
                            // sees "第 0 名".
                            if (TextUtils.isEmpty(baseData.getData().getRankNo()) || baseData.getData().getRankNo().equals("0")) {
                                tv_friends_num.setVisibility(View.GONE);
                            } else {
                                tv_friends_num.setText("第 " + baseData.getData().getRankNo() + " 名");
                                tv_friends_num.setVisibility(View.VISIBLE);
                            }
                            // The money line passes the amount itself as the second argument with
                            // a red colour. The step line passes only the unit character with a
                            // translucent grey. Both pass size 12.
                            tv_friends_money.setText(StringUtil.showDiffSizeString(baseData.getData().getAmount() + "元", baseData.getData().getAmount(), "#ff3b30", 12));
                            tv_friends_step.setText(StringUtil.showDiffSizeString(baseData.getData().getStepNum() + "步", "步", "#89000000", 12));
                            mAdapter.notifyDataSetChanged();
                            // In preview mode the invite prompt shows whatever the number of
                            // friends.
                            tv_no_enough_friends.setVisibility(View.VISIBLE);
                            rl_invite_friends.setVisibility(View.VISIBLE);
                        } else {
                            showToast(baseData.getMessage());
                        }
                    }
                },
                new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    private void getFriendsData() {
        mPageNum = 1;
        tv_look_at_all.setVisibility(View.GONE);
        showDialog("正在联网，请稍后。。。");
        // Requests page 1 with ten rows, the same size doGetMoreData uses, so page 2 continues
        // right after these rows.
        bindObservable(mAppClient.getStepRanklist(KEY_FRIENDS, muserId, "10", mPageNum + ""), new Action1<StepRankListData>() {
                    @Override
                    public void call(StepRankListData baseData) {
                        closeDialog();
                        if (baseData.getCode().equals("0000")) {
                            mFriendsList.clear();
                            mFriendsList.addAll(baseData.getData().getRanklist());
                            GlideUtil.setHeadImage(getActivity(), baseData.getData().getHeadImage(), iv_friends_head, R.drawable.icon_intell_doctor_default, -1);
                            // More than four friends hides the invite prompt: four rows leave it
                            // showing, five hide it.
                            if(mFriendsList.size()>4){
                                tv_no_enough_friends.setVisibility(View.GONE);
                                rl_invite_friends.setVisibility(View.GONE);
                            }else{
                                tv_no_enough_friends.setVisibility(View.VISIBLE);
                                rl_invite_friends.setVisibility(View.VISIBLE);
                            }
                            // Unlike preview mode, header fields are overwritten only when the
                            // server sends a non-empty value, so earlier text stays otherwise.
                            if(!TextUtils.isEmpty(baseData.getData().getNickName())) {
                                tv_friends_name.setText(baseData.getData().getNickName());
                            }
                            if (TextUtils.isEmpty(baseData.getData().getRankNo()) || baseData.getData().getRankNo().equals("0")) {
                                tv_friends_num.setVisibility(View.GONE);
                            } else {
                                tv_friends_num.setText("第 " + baseData.getData().getRankNo() + " 名");
                                tv_friends_num.setVisibility(View.VISIBLE);
                            }
                            if(!TextUtils.isEmpty(baseData.getData().getAmount())) {
                                tv_friends_money.setText(StringUtil.showDiffSizeString(baseData.getData().getAmount() + "元", baseData.getData().getAmount(), "#ff3b30", 12));
                            }
                            if(!TextUtils.isEmpty(baseData.getData().getStepNum())) {
                                tv_friends_step.setText(StringUtil.showDiffSizeString(baseData.getData().getStepNum() + "步", "步", "#89000000", 12));
                            }
                            // A short first page ends paging at once: 7 rows gives 7 < 10, which
                            // is true. A full 10 rows gives false and allows loading more.
                            recyclerViewUtil.onLoadComplete(baseData.getData().getRanklist().size() < PAGECOUNT);
                            mAdapter.notifyDataSetChanged();

                        } else {
                            showToast(baseData.getMessage());
                        }
                    }
                },
                new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * Reached only through mCallBack in paged mode, after getFriendsData has set mPageNum to 1.
     */
    public void doGetMoreData() {
        showDialog("正在联网，请稍后...");
        // After the first load mPageNum is still 1, so it moves to 2 before the request. A
        // successful page 2 sets it to 3, and the next call requests 3 unchanged.
        if (mPageNum == 1) {
            mPageNum = mPageNum + 1;
        }
        bindObservable(mAppClient.getStepRanklist(KEY_FRIENDS, muserId, PAGECOUNT + "", mPageNum + ""), new Action1<StepRankListData>() {
                    @Override
                    public void call(StepRankListData baseData) {
                        closeDialog();
                        if (baseData.getCode().equals("0000")) {
                            // The counter advances only on success, so a failed or rejected page
                            // is requested again on the next load-more.
                            mPageNum = mPageNum + 1;
                            mFriendsList.addAll(baseData.getData().getRanklist());
                            // Once the list holds 50 or more rows, paging ends; the adapter is
                            // always refreshed for the rows just added.
                            recyclerViewUtil.onLoadComplete(baseData.getData().getRanklist().size() < PAGECOUNT || mFriendsList.size() >= 50);
                            mAdapter.notifyDataSetChanged();
                        } else {
                            showToast(baseData.getMessage());
                        }
                    }
                },
                new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * Carries the clicked view and its row position from the adapter back to the fragment.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Reads rows straight from the fragment's list and acts as the click listener for every
     * visible money icon.
     */
    class MyFriendsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        private List<StepRankListData.DataEntity.RanklistEntity> mList;
        private OnRecyclerViewItemClickListener mRecyclerItemClickCallBack;

        public MyFriendsAdapter(List<StepRankListData.DataEntity.RanklistEntity> list, OnRecyclerViewItemClickListener recyclerItemClickCallBack) {
            mList = list;
            mRecyclerItemClickCallBack = recyclerItemClickCallBack;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View servie_view = LayoutInflater.from(getActivity()).inflate(R.layout.item_recycler_pedometer, parent, false);
            RecyclerView.ViewHolder serve_holder = new PedometerFriendsViewHolder(servie_view);
            return serve_holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            PedometerFriendsViewHolder pholder = (PedometerFriendsViewHolder) holder;
            GlideUtil.setHeadImage(getActivity(), mList.get(position).getHeadImage(), ((PedometerFriendsViewHolder) holder).iv_head, R.drawable.icon_intell_doctor_default, -1);
            pholder.tv_ranknum.setText(mList.get(position).getRankNo());
            pholder.tv_name.setText(mList.get(position).getNickName());
            pholder.tv_steps.setText(StringUtil.showDiffSizeString(mList.get(position).getStepNum() + "步", "步", "#89000000", 12));
            pholder.tv_money.setText(StringUtil.showDiffSizeString(mList.get(position).getAmount() + "元", mList.get(position).getAmount(), "#ff3b30", 12));

            // Flag "1" shows the icon with this adapter as its listener. Otherwise the icon turns
            // invisible, keeping its space, and its listener is removed so a recycled holder
            // cannot fire a stale click.
            if (mList.get(position).getGetMoneyFlag().equals("1")) {
                pholder.iv_get_money.setVisibility(View.VISIBLE);
                pholder.iv_get_money.setOnClickListener(this);
            } else {
                pholder.iv_get_money.setVisibility(View.INVISIBLE);
                pholder.iv_get_money.setOnClickListener(null);
            }
            // The tag holds the row index that onClick reads back. It is reset on every bind, so
            // recycled icons always point at their current row.
            pholder.iv_get_money.setTag(position);
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        @Override
        public void onClick(View v) {
            if (mRecyclerItemClickCallBack != null) {
                // The tag is the Integer boxed in onBindViewHolder and unboxed here.
                int position = (int) v.getTag();
                mRecyclerItemClickCallBack.onItemClick(v, position);
            }
        }

        public class PedometerFriendsViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.item_pedometer_ranking_iv_head)
            ImageView iv_head;
            @Bind(R.id.item_pedometer_ranking_tv_ranknum)
            TextView tv_ranknum;
            @Bind(R.id.item_pedometer_ranking_tv_name)
            TextView tv_name;
            @Bind(R.id.item_pedometer_ranking_tv_steps)
            TextView tv_steps;
            @Bind(R.id.item_pedometer_ranking_tv_money)
            TextView tv_money;
            @Bind(R.id.item_pedometer_ranking_iv_get_money)
            ImageView iv_get_money;


            public PedometerFriendsViewHolder(View itemView) {
                super(itemView);
                // ButterKnife fills the @Bind fields once per holder, so each later bind only sets
                // text, images and the icon state.
                ButterKnife.bind(this, itemView);

            }
        }
    }


}
