/*
 * Lists online inquiry services for a home-page entry and opens each one's web page for the
 * logged-in user. onCreate sets the layout, then initView attaches the adapter and reads the entry
 * from the intent. initDatas then requests the services by the entry's code and fills
 * mOnlineInqList. The nested OnlineInqAdapter shows one image per service. A tap sends users
 * without an account id to the login screen, and sends others to a web view with their id
 * appended.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.TzOnlineInqData;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;

import rx.functions.Action1;

public class TzOnlineInqActivity extends BaseActivity {
    RecyclerView onlineInqRecyclerView;
    ArrayList<TzOnlineInqData.DataBean> mOnlineInqList = new ArrayList<>();
    OnlineInqAdapter mAdapter;
    HomePageListData.PageItem item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onlineinq_layout);
        initView();
        // initDatas must follow initView, since it reads item and notifies mAdapter, both of which
        // are set there.
        initDatas();
    }

    private void initDatas() {
        bindObservable(mAppClient.getOnlineInquiryServices(item.getCode()),
                new Action1<TzOnlineInqData>() {
                    @Override
                    public void call(TzOnlineInqData tzOnlineInqData) {
                        // Only code "0000" replaces the list: a null or empty data list clears it,
                        // while other codes keep the rows shown. Request failures go to
                        // ErrorAction alone.
                        if (tzOnlineInqData.getCode().equals("0000")) {
                            mOnlineInqList.clear();
                            if (tzOnlineInqData.getData() != null && tzOnlineInqData.getData().size() > 0) {
                                mOnlineInqList.addAll(tzOnlineInqData.getData());
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    }
                }, new ErrorAction(this));
    }

    private void initView() {
        onlineInqRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new OnlineInqAdapter();
        onlineInqRecyclerView.setAdapter(mAdapter);
        // The entry stored under "item" supplies the code that initDatas sends with its request.
        item = (HomePageListData.PageItem) getIntent().getSerializableExtra("item");


    }


    public class OnlineInqAdapter extends RecyclerView.Adapter<OnlineInqAdapter.OnlineInqViewHolder> {


        @Override
        public OnlineInqViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new OnlineInqViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_onlineinq_layout, parent, false));
        }

        @Override
        public void onBindViewHolder(OnlineInqViewHolder holder, final int position) {
            // Loads the service picture with onlineinq_default passed in both drawable arguments,
            // using the application context rather than the row's.
            GlideUtil.setNormalImage(TzOnlineInqActivity.this.getApplicationContext(), mOnlineInqList.get(position).getPic(), holder.onlineinqImg, R.drawable.onlineinq_default, R.drawable.onlineinq_default);
            // The listener captures the position at bind time and reads that row's data only when
            // tapped.
            holder.onlineinqImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // userId stays empty when no account is current, which routes the tap to the
                    // login screen.
                    String userId = "";
                    if (CaiboApp.getInstance().getCurrentAccount() != null) {
                        userId = CaiboApp.getInstance().getCurrentAccount().userId;
                    }

                    if (TextUtils.isEmpty(userId)) {
                        intent = new Intent(TzOnlineInqActivity.this, MGNewLoginActivity.class);
                    } else {
                        if (CaiboApp.getInstance().getCurrentAccount() != null && TextUtils.isEmpty(userId)) {
                            userId = CaiboApp.getInstance().getCurrentAccount().userId;
                        }

                        // For example, a jump URL of "/consult" and user id "42" give
                        // "/consult?userId=42"; showH5Title is also set to true.
                        intent = new Intent(TzOnlineInqActivity.this, WebviewCanGoBackActivity.class);
                        intent.putExtra("h5_url",
                                mOnlineInqList.get(position).getJumpUrl() + "?userId=" + userId);
                        intent.putExtra("showH5Title", true);
                    }
                    startActivity(intent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return mOnlineInqList.size();
        }

        public class OnlineInqViewHolder extends RecyclerView.ViewHolder {
            ImageView onlineinqImg;

            public OnlineInqViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
