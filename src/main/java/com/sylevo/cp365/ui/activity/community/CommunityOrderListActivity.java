/*
 * Lists the user's community service orders. onCreate requests the list from the server and sets
 * up the recycler view with its adapter, and a successful response replaces the adapter's data.
 * Tapping a row opens the detail screen for that order's id.
 */
package com.sylevo.cp365.ui.activity.community;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.CommunityOrderListAdapter;
import com.sylevo.cp365.caibodata.CommunityOrderListData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;

import rx.functions.Action1;

public class CommunityOrderListActivity extends BaseActivity {


    RecyclerView recyclerview;

    private CommunityOrderListAdapter communityOrderListAdapter;

    public static void startAction(Context context) {
        Intent intent = new Intent(context, CommunityOrderListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_order_list);
        ButterKnife.bind(this);
        // initData runs before initView, yet its callback writes to the adapter that initView
        // creates. The callback therefore relies on the response arriving after onCreate has
        // finished.
        initData();
        initView();
    }

    private void initView() {
        recyclerview.setLayoutManager(new LinearLayoutManager(currActivity));
        communityOrderListAdapter = new CommunityOrderListAdapter(currActivity);
        recyclerview.setAdapter(communityOrderListAdapter);
        communityOrderListAdapter.setOnItemClickListener(new CommunityOrderListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CommunityOrderListData.DataBean data) {
                // Only the order id is passed; the detail screen fetches everything else itself.
                CommunityOrderDetailActivity.startAction(currActivity, data.getORDER_ID());
            }

            @Override
            public void onChatClick(CommunityOrderListData.DataBean data) {

            }
        });
    }

    private void initData() {
        bindObservable(mAppClient.activityOrderList(getUserId_2()), new Action1<CommunityOrderListData>() {
            @Override
            public void call(CommunityOrderListData data) {
                // On "0000" the adapter receives the server list. Other codes only show the
                // message and leave the current rows in place.
                if (TextUtils.equals("0000", data.getCode())) {
                    communityOrderListAdapter.setData(data.getData());
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }

}
