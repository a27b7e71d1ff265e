/*
 * Shows a vertical list of service items for a role and service, with a fixed notice row on top,
 * and passes taps on real items to an overridable hook. initRecycleView reads the role, service,
 * profession and doctor id from the launch intent, builds the adapter over mDatas, then requests
 * items from mAppClient and appends them to that same list. Which request runs depends on whether
 * a doctor id was supplied, and only the general request also records a banner image and H5
 * introduction. The adapter reserves position 0 for the header, so adapter position p maps to
 * mDatas index p - 1 in both binding and clicks.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.network.ErrorAction;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MGBaseSecondLevelServiceListActivity extends BaseActivity {

    /**
     * Set by the generated binder; initRecycleView dereferences it, so that method must run after
     * binding.
     */
    RecyclerView mRecyclerview;
    /**
     * A value of "-1" sends any item tap to the login screen instead of onServiseListItemClick;
     * nothing in this class changes it from empty.
     */
    String userStatus = "";
    private MyAdapter mAdapter;
    /**
     * Same list instance the adapter holds, so appending here and calling notifyDataSetChanged is
     * how new rows appear.
     */
    protected ArrayList<ServiceItemData.ServiceItem> mDatas;
    private HomePageListData.PageItem pageItem;
    private String m_user_id = "";
    private String professionCode = "";
    private String roleCode = "";
    private String serviceCode = "";
    /**
     * The banner fields are filled only from the getItemData response, never from getServiceData.
     */
    private String bannerImageUrl = "";
    private String bannerH5="";
    /**
     * Performs no setup of its own; initRecycleView is not called from here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Each call replaces mDatas and mAdapter before requesting data, and shows a loading dialog
     * that both the success and the error callbacks close.
     */
    protected void initRecycleView() {
        Intent in=getIntent();
        if (in.hasExtra("item")) {
            pageItem = (HomePageListData.PageItem) in.getSerializableExtra("item");
            roleCode = pageItem.getRole_code();
            serviceCode = pageItem.getService_code();
            // Only a null service_code falls back to the item's code; an empty string is kept as
            // is.
            if(serviceCode==null)
            serviceCode=pageItem.getCode();
        }
        if (in.hasExtra("title_code")&&!TextUtils.isEmpty(in.getStringExtra("title_code")))
            professionCode = in.getStringExtra("title_code");
        if (in.hasExtra("doctor_userid"))
            m_user_id = in.getStringExtra("doctor_userid");
        // Covers both a missing item and an item whose role code is null or empty. With no
        // role_code extra the role defaults to "002", and the toolbar's navigation icon then opens
        // StartActivity and finishes this screen.
        if (roleCode == null || roleCode.length() == 0) {
            if (in.hasExtra("role_code")) {
                roleCode = in.getStringExtra("role_code");
            } else {
                roleCode = "002";
                if (getactionBarToolbar() != null) {
                    getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent=new Intent(getApplicationContext(),StartActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        }
        mDatas = new ArrayList<>();
        mAdapter = new MyAdapter(mDatas, new MyClickListener() {
            @Override
            public void myOnclick(View view, int pos) {
                // Position 0 is the notice header and has no backing item; for example, a tap at
                // position 3 opens mDatas.get(2).
                if(pos==0){
                    return;
                }
                if(userStatus.equals("-1")){
                    Intent intent=new Intent(MGBaseSecondLevelServiceListActivity.this, MGNewLoginActivity.class);
                    startActivity(intent);
                }else {
                    ServiceItemData.ServiceItem serviceItem = mDatas.get(pos - 1);
                    onServiseListItemClick(serviceItem);
                }
            }
        });
        mRecyclerview.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setHasFixedSize(true);

        showDialog(getResources().getString(R.string.inloading));
        // An empty doctor id selects the general item request; otherwise the doctor-specific
        // request with that id is used.
        if (TextUtils.isEmpty(m_user_id)) {
            bindObservable(mAppClient.getItemData(roleCode, serviceCode),
                    new Action1<ServiceItemData>() {
                        @Override
                        public void call(ServiceItemData data) {
                            closeDialog();
                            List<ServiceItemData.ServiceItem> items = data.getData();
                            bannerImageUrl = data.getPic();
                            bannerH5=data.getH5_intruduction();
                            // Appends the response to the shared list, then sets the layout
                            // animation so the refreshed rows animate in.
                            mDatas.addAll(items);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                                setRvAnimation(mRecyclerview);
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable e) {
                            super.call(e);
                            closeDialog();
                        }
                    });
        } else {
            bindObservable(mAppClient.getServiceData(roleCode, m_user_id, serviceCode),
                    new Action1<ServiceItemData>() {
                        @Override
                        public void call(ServiceItemData data) {
                            closeDialog();
                            List<ServiceItemData.ServiceItem> items = data.getData();
                            mDatas.addAll(items);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                                setRvAnimation(mRecyclerview);
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable e) {
                            super.call(e);
                            closeDialog();
                        }
                    });
        }
    }

    private void setRvAnimation(RecyclerView mRecyclerView) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.list_item);
        //设置插入器
        animation.setInterpolator(new OvershootInterpolator());
        // A delay of 0.1 starts each child a tenth of the animation's duration after the previous
        // one; for example, a 500 ms animation puts the children 50 ms apart.
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        //设置控制器显示的顺序
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        //延迟时间
        controller.setDelay(0.1f);
        //为RecyclerView设置LayoutAnimationController属性
        mRecyclerView.setLayoutAnimation(controller);
    }

    /**
     * Empty hook, reached for taps on item rows when userStatus is not "-1"; a subclass can
     * override it to act on the chosen item.
     */
    protected void onServiseListItemClick(ServiceItemData.ServiceItem serviceItem) {

    }


    /**
     * Adapter with one extra leading row: view type 0 is a plain TextView notice, and type 1 is an
     * inflated service row.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {

        private MyClickListener myClickListener;
        private List<ServiceItemData.ServiceItem> itemList;

        public MyAdapter(List<ServiceItemData.ServiceItem> itemList, MyClickListener listener) {
            this.itemList = itemList;
            this.myClickListener = listener;
        }
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType != 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.includ_recycleview_item_serviceproject, parent, false);
                ViewHolder vh = new ViewHolder(view, myClickListener);
                return vh;
            } else {
                // view type 0 is the description header at position 0
                TextView tvNotice = new TextView(parent.getContext());
                tvNotice.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                tvNotice.setText(getResources().getString(R.string.medicine_to_home_description));
                tvNotice.setTextColor(getResources().getColor(R.color.list_item_tv_notice_color));
                // Padding is converted from dp with dip2px, while setTextSize(12) is in sp.
                tvNotice.setPadding(dip2px(16), dip2px(12), 0, dip2px(12));
                tvNotice.setTextSize(12);
                ViewHolder vh = new ViewHolder(tvNotice);
                return vh;
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (position > 0) {
                // Reads from mDatas rather than itemList, and both refer to the same list here.
                // Position 0 is skipped because the header holder's view fields are never assigned
                // and stay null.
                ServiceItemData.ServiceItem serviceItem = mDatas.get(position - 1);
                holder.serviceProjectTvName.setText(serviceItem.getName());
                holder.serviceProjectTvDescription.setText(serviceItem.getDescrip());
                ImageLoader.getInstance().displayImage(serviceItem.getPic(), holder.serviceProjectIv);

            }
        }

        @Override
        public int getItemCount() {
            // One more than the data size for the header; for example, 3 items give 4 rows, and an
            // empty response still shows the notice.
            return itemList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 0;
            } else {
                return 1;
            }
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            LinearLayout serviceProjectItemLl;
            RelativeLayout serviceProjectItemRl;
            ImageView serviceProjectIv;
            TextView serviceProjectTvName;
            TextView serviceProjectTvDescription;

            private MyClickListener vhClickListener;

            /**
             * ButterKnife.bind fills this holder's view fields for item rows. Only this
             * constructor attaches the click listener, so the header row never reports taps.
             */
            public ViewHolder(View itemView, MyClickListener listener) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                vhClickListener = listener;
                itemView.setOnClickListener(this);
            }

            public ViewHolder(View v) {
                super(v);
            }

            @Override
            public void onClick(View v) {

                if (vhClickListener != null) {
                    // getPosition counts the header, and the activity's listener maps it back by
                    // subtracting one.
                    vhClickListener.myOnclick(v, getPosition());
                }
            }

        }

    }


}
