/*
 * Shows a list of service items for a role, fetched once when the screen is created, with a banner
 * image above the list. onCreate binds the views. initRecycleView then works out the role,
 * service, doctor and profession codes from the launching intent, wires the adapter to the shared
 * mDatas list and starts one of two requests, depending on whether a doctor user id was given. The
 * response replaces the list contents and refreshes the adapter. Tapping a row opens the service
 * detail screen, or the login screen first when no user is logged in, with the same extras either
 * way.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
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

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class InternationalHealthCareActivity extends BaseActivity {
    private MyAdapter mAdapter;
    /**
     * Single list shared with the adapter. Responses clear and refill it in place, so the adapter
     * keeps seeing the same object.
     */
    private List<ServiceItemData.ServiceItem> mDatas;
    String userStatus = "";
    private HomePageListData.PageItem pageItem;
    private String m_user_id = "";
    private String professionCode = "";
    Toolbar toolbarActionbar;
    RecyclerView mRecyclerview;
    private String roleCode = "";
    private String serviceCode = "";
    /**
     * Set only from the getItemData response; when a doctor user id was passed, the banner fields
     * stay empty.
     */
    private String bannerImageUrl = "";
    private String bannerH5 = "";

    ImageView bannerImage;

    /**
     * Called from the banner click. Before the first getItemData response, or on the doctor path,
     * bannerH5 is still empty.
     */
    void goToH5() {
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", bannerH5);
        startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_outside_infusion);
        // Must run after setContentView so the banner, toolbar and list are found in this layout
        // before initRecycleView uses mRecyclerview.
        ButterKnife.bind(this);
        getSupportActionBar().setTitle(R.string.title_international_health_care);
        initRecycleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initRecycleView() {

        Intent intent = getIntent();
        // A home page item supplies both the role and service codes. The extra must hold a
        // HomePageListData.PageItem or the cast throws.
        if (intent.hasExtra("item")) {
            pageItem = (HomePageListData.PageItem) intent.getSerializableExtra("item");
            roleCode = pageItem.getRole_code();

            serviceCode = pageItem.getService_code();
        }
        // professionCode is replaced only by a non-empty extra, so an empty title_code leaves it
        // as it was.
        if (intent.hasExtra("title_code") && !TextUtils.isEmpty(intent.getStringExtra("title_code"))) {
            professionCode = intent.getStringExtra("title_code");
        }
        if (intent.hasExtra("doctor_userid")) {
            m_user_id = intent.getStringExtra("doctor_userid");
        }
        // The role code falls back in order: the page item's code, then a role_code extra, then
        // the default "002". For example, with no item and no role_code extra, roleCode becomes
        // "002" and the toolbar's navigation button is redirected.
        if (roleCode == null || roleCode.length() == 0) {
            if (intent.hasExtra("role_code")) {
                roleCode = intent.getStringExtra("role_code");
            } else {
                roleCode = "002";
                if (getactionBarToolbar() != null) {
                    // In the default case, the toolbar's navigation button opens StartActivity and
                    // finishes this screen, replacing any navigation listener the toolbar had.
                    getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getApplicationContext(),
                                    StartActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                }
            }
        }
        // The list exists before the adapter is built, so the adapter holds this same object; the
        // request below fills it later.
        mDatas = new ArrayList<>();

        mAdapter = new MyAdapter(mDatas, new MyClickListener() {
            @Override
            public void myOnclick(View view, int position) {
                Intent intent;
                // Logged-out users go to login with className naming the detail screen. Every
                // extra set below goes on this intent too, whichever screen it targets.
                if (!isLogin()) {
                    intent = new Intent(InternationalHealthCareActivity.this, MGNewLoginActivity.class);
                    intent.putExtra( "className",MGHospitalOutSideServiceActivity.class.getName());
                } else {
                    intent = new Intent(InternationalHealthCareActivity.this, MGHospitalOutSideServiceActivity.class);
                }

                // position comes from the holder's getPosition and indexes the same list the
                // adapter displays.
                ServiceItemData.ServiceItem item = mDatas.get(position);
                intent.putExtra("role_code", roleCode);
                // Two-level codes: with a page item whose service code is S, S is sent as
                // service_code and the row's code as service_a_code. Without one, the row's code
                // becomes service_code and service_a_code is empty.
                if (pageItem == null || TextUtils.isEmpty(pageItem.getService_code())) {
                    intent.putExtra("service_code", item.getCode());
                    intent.putExtra("service_a_code", "");
                } else {
                    intent.putExtra("service_code", pageItem.getService_code());
                    intent.putExtra("service_a_code", item.getCode());
                }
                intent.putExtra("role_name", "");
                intent.putExtra("type", item.getCode());
                intent.putExtra("h5_url", item.getH5_introduction());
                intent.putExtra("title", item.getName());
                intent.putExtra("targetUserId", m_user_id);
                intent.putExtra("professionCode", professionCode);                //职业类别
                startActivity(intent);

            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerview.setLayoutManager(linearLayoutManager);

        // Tells RecyclerView that content changes do not alter the list's own size, so it can skip
        // re-measuring on updates.
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setAdapter(mAdapter);

        // The loading dialog is closed in both the success and error callbacks of whichever
        // request runs.
        showDialog(getResources().getString(R.string.inloading));
        // With no doctor user id, the general item list is requested, and its response also
        // carries the banner. With an id, the doctor's own services are requested and the banner
        // is left unset.
        if (TextUtils.isEmpty(m_user_id)) {
            bindObservable(mAppClient.getItemData(roleCode, serviceCode)
                    , new Action1<ServiceItemData>() {
                        @Override
                        public void call(ServiceItemData data) {
                            closeDialog();
                            // Clearing before addAll replaces the contents instead of appending to
                            // an earlier result. notifyDataSetChanged then redraws every row.
                            mDatas.clear();
                            List<ServiceItemData.ServiceItem> data1 = data.getData();
                            bannerImageUrl = data.getPic();
                            bannerH5=data.getH5_intruduction();
                            // Universal Image Loader loads the banner URL into the banner view
                            // asynchronously.
                            ImageLoader.getInstance().displayImage(bannerImageUrl,bannerImage);
                            mDatas.addAll(data1);
                            if (mAdapter != null) {
                                mAdapter.notifyDataSetChanged();
                            }


                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            // ErrorAction's own handling runs first, then the dialog is closed so
                            // it does not stay on screen after a failure.
                            super.call(throwable);
                            closeDialog();
                        }
                    });
        } else {
            bindObservable(mAppClient.getServiceData(roleCode, m_user_id, serviceCode), new Action1<ServiceItemData>() {
                @Override
                public void call(ServiceItemData data) {
                    closeDialog();
                    mDatas.clear();
                    List<ServiceItemData.ServiceItem> data1 = data.getData();
                    mDatas.addAll(data1);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }

                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    closeDialog();
                }
            });
        }

    }


    private void setRvAnimation(RecyclerView rv) {
        //列表加载渐变动画
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.list_item);
        animation.setInterpolator(new OvershootInterpolator());//实现的效果是动画会超出目标值然后在回弹.
        LayoutAnimationController controller = new LayoutAnimationController(animation);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        controller.setDelay(0.1f); //表示RecyclerView子 View 出现的间隔时间
        rv.setLayoutAnimation(controller);
    }


    /**
     * Renders rows from itemList, which is the activity's mDatas, and passes the given click
     * listener to each holder it creates.
     */
    class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
        private MyClickListener myClickListener;
        private List<ServiceItemData.ServiceItem> itemList;

        public MyAdapter(List<ServiceItemData.ServiceItem> itemList, MyClickListener myClickListener) {
            this.itemList = itemList;
            this.myClickListener = myClickListener;
        }

        @Override
        public InternationalHealthCareActivity.MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.includ_recycleview_item_serviceproject, parent, false);

            return new ViewHolder(view, myClickListener);
        }

        @Override
        public void onBindViewHolder(InternationalHealthCareActivity.MyAdapter.ViewHolder holder, int position) {
            // Reads mDatas rather than itemList; both refer to the same list, so this matches
            // getItemCount.
            ServiceItemData.ServiceItem item = mDatas.get(position);
            holder.serviceProjectTvName.setText(item.getName());
            holder.serviceProjectTvDescription.setText(item.getDescrip());
            // A price is shown as ￥ plus its text with every ".00" removed: "128.00" gives "￥128",
            // and "12.50" stays "￥12.50". The old price appears, struck through, only when a
            // current price exists.
            if (!TextUtils.isEmpty(item.getSinglePrice())) {
                holder.serviceProjectTvPrice.setText("￥" + item.getSinglePrice().replace(".00", ""));
                holder.serviceProjectTvPrice.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getScope())) {
                    holder.serviceProjectTvPriceOld.setText("￥" + item.getScope().replace(".00", ""));
                    // setFlags replaces the paint's whole flag set, leaving only strike-through
                    // and anti-aliasing.
                    holder.serviceProjectTvPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                    holder.serviceProjectTvPriceOld.setVisibility(View.VISIBLE);
                } else {
                    holder.serviceProjectTvPriceOld.setVisibility(View.GONE);
                }

            } else {
                // Without a current price, both labels are blanked and hidden, so a recycled row
                // does not keep a previous item's prices.
                holder.serviceProjectTvPrice.setText("");
                holder.serviceProjectTvPriceOld.setText("");
                holder.serviceProjectTvPriceOld.setVisibility(View.GONE);
                holder.serviceProjectTvPrice.setVisibility(View.GONE);
            }
            // Loads the row's hot picture into the icon through GlideUtil.
            GlideUtil.setNormalImage(InternationalHealthCareActivity.this, item.getHotPic(), holder.serviceProjectIv, R.drawable.nurse_door_regist_list, -1);
        }

        @Override
        public int getItemCount() {
            return itemList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView serviceProjectIv;
            TextView serviceProjectTvName;
            TextView serviceProjectTvDescription;
            RelativeLayout serviceProjectItemRl;
            LinearLayout serviceProjectItemLl;
            TextView serviceProjectTvPrice;
            TextView serviceProjectTvPriceOld;

            private MyClickListener vhClickListener;

            public ViewHolder(View itemView, MyClickListener myClickListener) {
                super(itemView);
                // Binding fills the seven view fields before onBindViewHolder can use them.
                ButterKnife.bind(this, itemView);
                vhClickListener = myClickListener;
                // The whole row is clickable, and the holder itself handles the click.
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                // Forwards the row position so the activity's listener can look up the item in
                // mDatas.
                if (vhClickListener != null) {
                    vhClickListener.myOnclick(v, getPosition());
                }
            }
        }
    }
}
