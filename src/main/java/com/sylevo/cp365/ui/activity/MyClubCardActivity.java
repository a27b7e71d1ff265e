/*
 * Shows the signed-in user's membership cards in a vertical list, or an empty-state panel when the
 * server returns none. onCreate sets the layout, then initData attaches the adapter, shows a
 * loading dialog and requests the card list for the user id. The success callback refills the
 * shared mList, which the adapter reads for its count and for each row. Tapping a row opens a card
 * detail screen, and two other actions open the VIP center list or a web page in
 * ServiceProductionActivity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.sylevo.cp365.caibodata.VipCardListData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class MyClubCardActivity extends BaseActivity {
    /**
     * Passed as the h5_url extra when goToShuoming opens the explanation page.
     */
    private static final String jumpUrl = "http://m.health.example/message/huiyuan/huiyuanxz.shtml";
    /**
     * Shared by the success callback, which replaces its contents, and the adapter, which reads
     * its size and items.
     */
    private ArrayList<VipCardListData.CardinfoBean> mList = new ArrayList<VipCardListData.CardinfoBean>();
    RecyclerView mRecyclerView;
    LinearLayout noVipCardLl;
    MyClubCardAdapter mAdapter;

    public void goToVipCenter() {
        Intent intent = new Intent(this, MyVipCenterListActivity.class);
        startActivity(intent);
    }

    public void goToShuoming() {
        Intent i = new Intent(this, ServiceProductionActivity.class);
        i.putExtra("h5_url", jumpUrl);
        startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_club_card);
        initData();
    }

    private void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyClubCardAdapter();
        mRecyclerView.setAdapter(mAdapter);
        // closeDialog is the first step of the success callback, so any parsed response closes the
        // dialog, whatever its code.
        showDialog("加载中，请稍后...");
        bindObservable(mAppClient.getUserVipCardInfo(getUserId_2()), new Action1<VipCardListData>() {
            @Override
            public void call(VipCardListData vipCardListData) {
                closeDialog();
                mList.clear();
                // Hidden first, so the panel shows only for a 0000 code with an empty card list.
                // Any other code leaves it hidden and adds no cards.
                noVipCardLl.setVisibility(View.GONE);
                if (vipCardListData.getCode().equals("0000")) {
                    if (vipCardListData.getCardinfo().size() > 0) {
                        mList.addAll(vipCardListData.getCardinfo());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        noVipCardLl.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
            }
        });
    }
    class MyClubCardViewHolder extends RecyclerView.ViewHolder {

        ImageView ivClubCardPic;
        TextView tvClubCardName;
        TextView tvClubCardEndDate;

        TextView tvBalance;
        TextView tvDiscountMoney;
        RelativeLayout rlItemBg;


        public MyClubCardViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    class MyClubCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_club_card, parent, false);
            MyClubCardViewHolder holder = new MyClubCardViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            MyClubCardViewHolder myHolder = (MyClubCardViewHolder) holder;
            // item is final so that the click listener below captures the card that was bound at
            // this position.
            final VipCardListData.CardinfoBean item = mList.get(position);
            myHolder.tvClubCardName.setText(item.getVip_card_name());
            myHolder.tvClubCardEndDate.setText("有效期至" + item.getExpire_format());
            GlideUtil.setNormalImage(MyClubCardActivity.this, item.getVip_card_image(), myHolder.ivClubCardPic,-1,-1);

            // Visibility is set in both branches because recycled holders keep the state of their
            // previous row. Type s hides the balance line, and any other type shows a fixed label
            // passed to showDiffSizeString with a substring, colour and size.
            if (mList.get(position).getType().equals("s")) {
                myHolder.tvBalance.setVisibility(View.GONE);
            } else {
                myHolder.tvBalance.setText(StringUtil.showDiffSizeString("免费转诊：未使用", "未使用", "#222222", 14));
                myHolder.tvBalance.setVisibility(View.VISIBLE);
            }

            myHolder.rlItemBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail intent comes from MyVipCardDetailActivity's factory, which is
                    // given the bound card and false.
                    Intent i = MyVipCardDetailActivity.getMyVipCardDetailActivity(MyClubCardActivity.this, item, false);
                    startActivity(i);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The count follows mList, so the list stays empty until a successful response fills
            // it.
            return mList.size();
        }
    }
}
