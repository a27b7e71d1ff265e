/*
 * Shows one scrolling screen with a paged list of successful orders and a header that holds an
 * order count and a list of service items. onCreate binds views, builds the header, reads launch
 * extras, wires the adapters and then asks for the first page. The order matters because each step
 * uses views or lists that the step before it created. initRecyclerView fetches the service items
 * and one page of orders. The isRefreshing and isLoadingMore flags decide whether that page
 * replaces the list or is appended. Pull-to-refresh starts again at offset 0, and scrolling to the
 * end asks for the next page from dataOffset.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.DoctorHomeOrderSuccessAdapter;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.adapter.ServiceProjectSelectAdapter;
import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class RegisterWithDiagnosisActivity extends BaseActivity {


    /**
     * The generated view binder assigns this field directly, so it cannot be private; it later
     * shows the header adapter that wraps the order list.
     */
    RecyclerView rvOrderSuccess;
    private DoctorHomeOrderSuccessAdapter doctorAdapter;
    private View headerView;
    /**
     * The inner list of service items lives inside headerView, so initHeaderView finds it there
     * instead of the binder finding it in the activity layout.
     */
    private RecyclerView homepage_rv_type;
    private ServiceProjectSelectAdapter mAdapter;
    /**
     * MyRecyclerViewAdapter holds this same list as its mList, so clearing and refilling it
     * followed by notifyDataSetChanged redraws the service rows.
     */
    private List<ServiceItemData.ServiceItem> serviceList;
    MyRecyclerViewAdapter adapter;
    private TextView tv_success_number;
    /**
     * Backing list for doctorAdapter, replaced on refresh and extended on load-more.
     */
    private List<DoctorHomeOrderSuccessData.SuccessData> list;

    private String m_user_id = "";
    private String professionCode = "";
    private String roleCode = "";
    private HomePageListData.PageItem pageItem;


    /**
     * Rows in the first page, used for the request in onCreate and for each pull-to-refresh; after
     * a refresh the next load-more starts at this offset.
     */
    final int FIRSTPAGESIZE = 3;
    /**
     * Rows asked for by each load-more request.
     */
    private final int DATALIMIT = 10;
    /**
     * Offset of the next load-more request: reset to FIRSTPAGESIZE on refresh and advanced by the
     * number of rows each load-more returns.
     */
    private int dataOffset = 0;
    /**
     * Starts true so the response to the request made in onCreate takes the replace branch.
     */
    private boolean isRefreshing = true;     //下拉刷新的标记位
    private boolean isLoadingMore = false;    //加载更多的标记位
    /**
     * Lets initRecyclerView show the loading dialog only on its first call.
     */
    private boolean isFirstLoad = true;
    private RecyclerViewUtil recyclerViewUtil;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_new);
        // Must run before initHeaderView, which uses rvOrderSuccess as set by the binder.
        ButterKnife.bind(this);
        // initHeaderView must come first because initDatas configures homepage_rv_type and adds
        // headerView; initDatas in turn creates the lists, adapters and recyclerViewUtil that the
        // callbacks of initRecyclerView use.
        initHeaderView();
        initDatas();
        initRecyclerView("0", FIRSTPAGESIZE + "");
    }

    private List<ServiceItemData.ServiceItem> mDatas;

    private void initDatas() {
        Intent intent = getIntent();
        // The role code comes from the page item first, and a role_code extra read below overrides
        // it.
        if (intent.hasExtra("item")) {
            pageItem = (HomePageListData.PageItem) intent.getSerializableExtra("item");
            roleCode=pageItem.getRole_code();
            getSupportActionBar().setTitle(TextUtils.isEmpty(pageItem.getName()) ? "" : pageItem.getName());
        }
        if (intent.hasExtra("title_code")) {
            professionCode = intent.getStringExtra("title_code");
        }
        if (intent.hasExtra("doctor_userid")) {
            m_user_id = intent.getStringExtra("doctor_userid");
        }
        if (intent.hasExtra("role_code")) {
            roleCode = intent.getStringExtra("role_code");
        }
        // When launched through the guahao scheme, the toolbar navigation handler is replaced so
        // it opens StartActivity and finishes this screen.
        if (intent.getScheme() != null && intent.getScheme().equals("guahao")) {
            if (getactionBarToolbar() != null) {
                getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent1 = new Intent(getApplicationContext(), StartActivity.class);
                        startActivity(intent1);
                        finish();
                    }
                });
            }

        }
        serviceList = new ArrayList<>();
        list = new ArrayList<>();
        FullyLinearLayoutManager mgr = new FullyLinearLayoutManager(this);
        homepage_rv_type.setHasFixedSize(true);
        homepage_rv_type.setLayoutManager(mgr);
        // Position 0 is the prompt row and is ignored. Otherwise the item at position - 1 is used,
        // so for example position 2 selects serviceList.get(1).
        adapter = new MyRecyclerViewAdapter(serviceList, new MyClickListener() {
            @Override
            public void myOnclick(View view, int position) {

                if (serviceList != null && serviceList.size() > 0) {
                    if (position == 0) {
                        return;
                    }
                    Intent intent = null;
                    String userStatus = "-1";
                    // Without a current account the status stays -1, which sends the user to login
                    // below.
                    if (null != CaiboApp.getInstance().getCurrentAccount()) {
                        userStatus = CaiboApp.getInstance().getCurrentAccount().userStatus;
                    }
                    if (position == 0) {
                        return;
                    }
                    ServiceItemData.ServiceItem serviceItem = serviceList.get(position - 1);

                    if (serviceItem.getCode().equals("001")) {
                        intent = new Intent(RegisterWithDiagnosisActivity.this, AppointmentRegistrationActivity.class);
                    } else if (serviceItem.getCode().equals("004")) {
                        intent = new Intent(RegisterWithDiagnosisActivity.this, AppointmentRegistrationGreenActivity.class);
                    }
                    if (intent != null) {
                        intent.putExtra("role_code", "003");
                        intent.putExtra("service_code", serviceItem.getCode());
                        intent.putExtra("role_name", "");
                        intent.putExtra("type", serviceItem.getCode());
                        intent.putExtra("service_a_code", "");
                        intent.putExtra("h5_url", serviceItem.getH5_introduction());
                        intent.putExtra("title", serviceItem.getName());
                        intent.putExtra("targetUserId", "");
                        intent.putExtra("professionCode", professionCode);
                    }

                    // A status of -1 always routes to MGNewLoginActivity. Otherwise codes 001 and
                    // 004 each open their own registration screen with the service's code, name,
                    // intro URL and professionCode. Any other code leaves intent null, so nothing
                    // starts.
                    if (userStatus.equals("-1")) {
                        intent = new Intent(RegisterWithDiagnosisActivity.this, MGNewLoginActivity.class);
                    } else {
                        if (serviceItem.getCode().equals("001")) {
                            intent = new Intent(RegisterWithDiagnosisActivity.this, AppointmentRegistrationActivity.class);
                        } else if (serviceItem.getCode().equals("004")) {
                            intent = new Intent(RegisterWithDiagnosisActivity.this, AppointmentRegistrationGreenActivity.class);
                        }
                        if (intent != null) {
                            intent.putExtra("role_code", "003");
                            intent.putExtra("service_code", serviceItem.getCode());
                            intent.putExtra("role_name", "");
                            intent.putExtra("type", serviceItem.getCode());
                            intent.putExtra("service_a_code", "");
                            intent.putExtra("h5_url", serviceItem.getH5_introduction());
                            intent.putExtra("title", serviceItem.getName());
                            intent.putExtra("targetUserId", "");
                            intent.putExtra("professionCode", professionCode);
                        }
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            }

        });
        homepage_rv_type.setAdapter(adapter);
        doctorAdapter = new DoctorHomeOrderSuccessAdapter(this, list, new MyClickListener() {
            @Override
            public void myOnclick(View view, int position) {
                // Reads list at one below the reported position, then opens that user's home page
                // with their role code and distance passed as strings.
                DoctorHomeOrderSuccessData.SuccessData data = list.get(position - 1);

                Intent intent = BaseHomePageNewActivity.getIntent(RegisterWithDiagnosisActivity.this, "" + data.getUser_id(),
                        "" + data.getRole_code(), 0, "" + data.getDistance(), "");
                startActivity(intent);
            }
        });
        // Wraps the order adapter so headerView scrolls as the first row of rvOrderSuccess; this
        // local shadows the adapter field, which stays the service-list adapter.
        HeaderViewRecyclerAdapter adapter = new HeaderViewRecyclerAdapter(doctorAdapter);
        adapter.addHeaderView(headerView);
        rvOrderSuccess.setAdapter(adapter);
        // Pull-down refresh is handled by the PtrHandler below, so doRefresh is empty. Load-more
        // sets isLoadingMore and asks for DATALIMIT rows starting at dataOffset.
        recyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doRefresh() {

            }

            @Override
            public void doLoadMore() {
                isLoadingMore = true;
                initRecyclerView(dataOffset + "", DATALIMIT + "");
            }
        }, rvOrderSuccess, adapter, true, new FullyLinearLayoutManager(this));
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Setting isRefreshing makes the response replace the list and reset dataOffset.
                isRefreshing = true;
                initRecyclerView("0", FIRSTPAGESIZE + "");
            }
        });

    }


    /**
     * Adapter with one extra row: position 0 is a text prompt, and positions 1 to n show mList at
     * position - 1. With 3 items, getItemCount returns 4.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

        private List<ServiceItemData.ServiceItem> mList;
        private MyClickListener mClickListener;

        public MyRecyclerViewAdapter(List<ServiceItemData.ServiceItem> list, MyClickListener callback) {
            mList = list;
            mClickListener = callback;
        }


        @Override
        public MyRecyclerViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 1 rows inflate the item layout and get the click listener; type 0 only comes
            // for position 0.
            if (viewType != 0) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.includ_recycleview_item_serviceproject, parent, false);
                return new ViewHolder(view, mClickListener);
            } else {
                // Position 0 is a plain text prompt above the service items
                TextView textView = new TextView(parent.getContext());
                textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setText("请选择一项服务");
                textView.setTextSize(12f);
                textView.setTextColor(getResources().getColor(R.color.appointment_tv_color3));
                textView.setPadding(dip2px(16), dip2px(12), 0, dip2px(12));
                // The single-argument constructor neither binds fields nor registers a click
                // listener, so the prompt row takes no clicks.
                return new ViewHolder(textView);
            }
        }

        @Override
        public void onBindViewHolder(MyRecyclerViewAdapter.ViewHolder holder, int position) {
            // The prompt row has no bound views, so binding is skipped for position 0.
            if (position > 0) {
                ServiceItemData.ServiceItem serviceItem = mList.get(position - 1);
                holder.tvType.setText(serviceItem.getName());
                holder.tvExplain.setText(serviceItem.getDescrip());
                GlideUtil.setNormalImage(RegisterWithDiagnosisActivity.this, serviceItem.getPic(), holder.ivType, R.drawable.nurse_door_regist_list, -1);
            }
        }

        @Override
        public int getItemCount() {
            return mList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {

            return position == 0 ? 0 : 1;

        }

        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            ImageView ivType;
            TextView tvType;
            TextView tvExplain;

            private MyClickListener vhClickListener;

            /**
             * Used for item rows: binds ivType, tvType and tvExplain and reports each click, with
             * the holder's position, to the activity's listener.
             */
            public ViewHolder(View view, MyClickListener clickListener) {
                super(view);
                ButterKnife.bind(this, view);
                vhClickListener = clickListener;
                view.setOnClickListener(this);
            }

            public ViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void onClick(View view) {
                // Only the item-row constructor sets vhClickListener.
                if (vhClickListener != null) {
                    vhClickListener.myOnclick(view, getPosition());
                }

            }
        }

    }

    private void initHeaderView() {
        rvOrderSuccess.setLayoutManager(new FullyLinearLayoutManager(this));
        // Inflated with rvOrderSuccess as parent but not attached, so its layout params fit the
        // list; HeaderViewRecyclerAdapter adds it later.
        headerView = LayoutInflater.from(this).inflate(R.layout.head_view_register_expert, rvOrderSuccess, false);
        tv_success_number = (TextView) headerView.findViewById(R.id.tv_success_number);
        homepage_rv_type = (RecyclerView) headerView.findViewById(R.id.homepage_rv_type);
    }


    /**
     * Each call requests the service items again as well as one page of orders, so a load-more
     * also reloads the service list. The offset and limit are passed as strings.
     */
    private void initRecyclerView(final String offset, final String limit) {
        if (isFirstLoad) {
            showDialog(getResources().getString(R.string.inloading));
            isFirstLoad = false;
        }

        bindObservable(mAppClient.getItemData(roleCode, ""), new Action1<ServiceItemData>() {
            @Override
            public void call(ServiceItemData listData) {
                // Replaces the service items in place, because the adapter reads this same list
                // object.
                serviceList.clear();
                serviceList.addAll(listData.getData());
                adapter.notifyDataSetChanged();
            }
        }, new ErrorAction(this) {

            @Override
            public void call(Throwable throwable) {
                super.call(throwable);

            }
        });
        bindObservable(mAppClient.getHomePage(offset, limit), new Action1<DoctorHomeOrderSuccessData>() {
            @Override
            public void call(DoctorHomeOrderSuccessData doctorHomeOrderSuccessData) {
                // Closes the loading dialog on every orders response, not only the first.
                closeDialog();
                DoctorHomeOrderSuccessData.DoctorOrderSuccess data = doctorHomeOrderSuccessData.getData();
                if (data != null) {
                    data.getItem();
                    String number = data.getNumber();
                    tv_success_number.setText(number);
                    // On refresh the page replaces the list. For example, if 3 rows come back,
                    // dataOffset becomes 3 and onLoadComplete gets false; 2 rows give true because
                    // the page came back shorter than FIRSTPAGESIZE.
                    if (isRefreshing) {
                        list.clear();
                        list.addAll(data.getSucc_list());
                        doctorAdapter.notifyDataSetChanged();
                        dataOffset = FIRSTPAGESIZE;
                        isRefreshing = false;
                        recyclerViewUtil.onLoadComplete(data.getSucc_list().size() >= FIRSTPAGESIZE ? false : true);
                        mPtrFrameLayout.refreshComplete();
                    } else if (isLoadingMore) {
                        // On load-more, rows are appended and the offset grows by their count.
                        // From 3, a full page of 10 moves it to 13 with onLoadComplete(false), and
                        // 4 rows move it to 7 with true. If neither flag is set, only the count
                        // text changes.
                        dataOffset += (data.getSucc_list().size());
                        list.addAll(data.getSucc_list());
                        doctorAdapter.notifyDataSetChanged();
                        isLoadingMore = false;
                        recyclerViewUtil.onLoadComplete(data.getSucc_list().size() >= DATALIMIT ? false : true);
                    }
                } else {
                    // Without data, both flags are reset so the next pull or scroll can start a
                    // new request.
                    isRefreshing = false;
                    isLoadingMore = false;
                    recyclerViewUtil.onLoadMoreFailed();
                    mPtrFrameLayout.refreshComplete();
                }

            }
        }, new ErrorAction(this) {

            @Override
            public void call(Throwable throwable) {
                // Does the same reset as a response without data, then lets ErrorAction handle the
                // error and closes the dialog.
                isRefreshing = false;
                isLoadingMore = false;
                recyclerViewUtil.onLoadMoreFailed();
                mPtrFrameLayout.refreshComplete();
                super.call(throwable);
                closeDialog();
            }
        });

    }

}
