/*
 * Shows the expert-registration home screen: a list of successful orders whose header holds a
 * rotating banner pager with dots, a success count and a list of service types with online counts.
 * onCreateView builds the header, wires the adapters, and then starts the banner, first-page and
 * online-count requests plus a ten-minute refresh thread. Order pages come from initRecyclerView,
 * whose response handling is steered by the shared isRefreshing, isLoadingMore and dataOffset
 * fields set by the pull-to-refresh and load-more callbacks. Two worker threads post to two
 * Handlers, and onDestroyView interrupts both threads and drops their pending messages.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.DoctorHomeOrderSuccessAdapter;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.DoctorHomeOrderSuccessData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.AppointmentRegistrationActivity;
import com.sylevo.cp365.ui.activity.BaseHomePageNewActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.TrueNameCheckNoticeActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HomeRegisterExpertFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    /**
     * Message code that mHandler turns into a fresh online-count request; onDestroyView removes
     * any still queued.
     */
    private static final int CYCLE_CODE = 100;

    @Bind(R.id.include_recyclerview)
    RecyclerView rvOrderSuccess;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    private ViewPager vpHomeAdvertisement;
    /**
     * Banner index shared by the auto-scroll thread and onPageSelected, both of which write it
     * inside blocks synchronized on this fragment; starting at -1 makes the first automatic step
     * land on page 0.
     */
    private volatile int curPage = -1;
    private List<String> imgUrlList;
    private List<ImageView> imgList;
    private LinearLayout llViewpagerDots;
    /**
     * Index of the dot last highlighted, so onPageSelected can reset it before highlighting the
     * new one.
     */
    private int prePosition = 0;
    private RecyclerView homepage_rv_type;
    MyRecyclerViewAdapter adapter;
    private List<HomePageListData.PageItem> serviceList;
    private List<HomePageOnlineNumData.OnlineItem> onlineNumList;
    private TextView tv_success_number;
    /**
     * Order rows shown below the header; a refresh replaces them and a load-more appends to them.
     */
    private List<DoctorHomeOrderSuccessData.SuccessData> list;
    private DoctorHomeOrderSuccessAdapter doctorAdapter;
    private View headerView;
    private List<BannarData.BannarContent> bannarListData;
    private String userStatus;
    /**
     * Both worker threads are kept so onDestroyView can interrupt them.
     */
    private Thread cycleThread;
    private Thread autoScrollThread;

    /**
     * Handles the CYCLE_CODE messages posted by the cycle() thread by re-fetching online counts on
     * this handler's own thread rather than on the worker.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == CYCLE_CODE){
                cycleOnlineNumber();
            }
        }
    };

    /**
     * Delay in ms before the next banner step; 3000 until the banner response sets it from the
     * first item, after which each step resets it from the banner it moves to.
     */
    private long rotation = 3000;
    /**
     * Size of the first page and of every refresh, and so also the offset where the first
     * load-more after a refresh begins.
     */
    final int FIRSTPAGESIZE = 3;
    /**
     * Page size for load-more requests; a page shorter than this marks the end of the list.
     */
    private final int DATALIMIT = 10;
    private RecyclerViewUtil recyclerViewUtil;
    /**
     * Offset for the next load-more request; a refresh sets it to FIRSTPAGESIZE and each appended
     * page advances it by that page's row count.
     */
    private int dataOffset = 0;
    /**
     * True while a refresh request is pending; it starts true because onCreateView issues the
     * first page as a refresh.
     */
    private boolean isRefreshing = true;
    private boolean isLoadingMore = false;
    private boolean isFirstLoad = true;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_register_expert, null);
        ButterKnife.bind(this, view);
        // initHeaderView must run first: initDatas and initListener use the header's pager, dot
        // row and type list, and initDatas adds headerView to the header adapter.
        initHeaderView();
        initDatas();
        initImageList();
        initListener();
        // Marks the first order request as a refresh so its response fills both lists and sets
        // dataOffset for later load-more calls.
        isRefreshing = true;
        initRecyclerView("0", FIRSTPAGESIZE + "");
        // One immediate online-count fetch; cycle() then repeats it on a timer.
        cycleOnlineNumber();
        cycle();

        return view;
    }

    /**
     * Creates the backing lists and wires the service-type adapter and the order adapter, the
     * latter wrapped in HeaderViewRecyclerAdapter with headerView added as its header.
     * MyRecyclerViewAdapter keeps references to serviceList and onlineNumList, so responses refill
     * those lists in place and then call notifyDataSetChanged.
     */
    private void initDatas() {
        serviceList = new ArrayList<>();
        onlineNumList = new ArrayList<>();
        list = new ArrayList<>();
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        homepage_rv_type.setHasFixedSize(true);
        homepage_rv_type.setLayoutManager(layoutManager);
        adapter = new MyRecyclerViewAdapter(serviceList, onlineNumList, new MyClickListener() {
            @Override
            public void myOnclick(View v, int position) {
                // Taps do nothing until an order response has filled serviceList.
                if (serviceList != null && serviceList.size() > 0){
                    Intent intent = null;
                    userStatus = CaiboApp.getInstance().getCurrentAccount().userStatus;
                    // Only when the current account's userStatus is "2" do positions 0 and 1 open
                    // appointment registration with the tapped item's codes, names, title and
                    // intro URL; other positions leave intent null so nothing starts. Any other
                    // status opens TrueNameCheckNoticeActivity instead.
                    if ("2".equals(userStatus)){
                        if (position == 0){
                            intent = new Intent(getActivity(), AppointmentRegistrationActivity.class);
                            //专家
                            HomePageListData.PageItem pageItem = serviceList.get(position);
                            intent.putExtra("role_code", pageItem.getRole_code()); //角色
                            intent.putExtra("service_code", pageItem.getService_code()); //服务
                            intent.putExtra("role_name", pageItem.getRole_name());
                            intent.putExtra("type", pageItem.getCode());
                            intent.putExtra("h5_url",pageItem.getH5_introduction());
                            intent.putExtra("title", pageItem.getName());
                            // The target user and profession are passed empty from this screen.
                            intent.putExtra("targetUserId","");
                            intent.putExtra("professionCode", "");
                        } else if (position == 1){
                            intent = new Intent(getActivity(), AppointmentRegistrationActivity.class);
                            HomePageListData.PageItem pageItem = serviceList.get(position);
                            intent.putExtra("role_code", pageItem.getRole_code());
                            intent.putExtra("service_code", pageItem.getService_code());
                            intent.putExtra("role_name", pageItem.getRole_name());
                            intent.putExtra("type", pageItem.getCode());
                            intent.putExtra("h5_url",pageItem.getH5_introduction());
                            intent.putExtra("title", pageItem.getName());
                            intent.putExtra("targetUserId","");
                            intent.putExtra("professionCode", "");
                        }
                    } else {
                        intent = new Intent(getActivity(), TrueNameCheckNoticeActivity.class);
                    }
                    if (intent!=null){
                        startActivity(intent);
                    }
                }
            }
        });
        homepage_rv_type.setAdapter(adapter);

        LinearLayoutManager orderSuccessLayoutManager = new LinearLayoutManager(getActivity());
        rvOrderSuccess.setHasFixedSize(true);
        rvOrderSuccess.setLayoutManager(orderSuccessLayoutManager);
        doctorAdapter = new DoctorHomeOrderSuccessAdapter(getActivity(), list, new MyClickListener() {
            @Override
            public void myOnclick(View v, int position) {
                // The reported position is offset by one against list, so position 1 reads
                // list.get(0).
                DoctorHomeOrderSuccessData.SuccessData successData = list.get(position - 1);
                Intent intent = BaseHomePageNewActivity.
                        getIntent(getActivity(), "" + successData.getUser_id(), successData.getRole_code() + "", 1, "" + successData.getDistance(), "");
                getActivity().startActivity(intent);
            }
        });
        HeaderViewRecyclerAdapter headerAdapter = new HeaderViewRecyclerAdapter(doctorAdapter);
        headerAdapter.addHeaderView(headerView);
        rvOrderSuccess.setAdapter(headerAdapter);
        // RecyclerViewUtil drives load-more on rvOrderSuccess; its doRefresh does nothing because
        // pull-to-refresh goes through swiperefreshlayout below.
        recyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doRefresh() {

            }

            @Override
            public void doLoadMore() {
                // Set before the request so the response takes the append branch; the page starts
                // at dataOffset and asks for DATALIMIT rows.
                isLoadingMore = true;
                initRecyclerView(dataOffset + "", DATALIMIT + "");
            }
        }, rvOrderSuccess, headerAdapter, true);
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at offset 0 with FIRSTPAGESIZE rows, and its response
                // replaces both lists.
                isRefreshing = true;
                initRecyclerView("0", FIRSTPAGESIZE + "");
            }
        });
    }

    /**
     * Inflates the header without a parent and looks up the banner pager, success count, dot row
     * and service-type list that the other init methods use.
     */
    private void initHeaderView() {
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.head_view_home_register_expert, null);
        vpHomeAdvertisement = (ViewPager) headerView.findViewById(R.id.homepage_vp_home_advertisement);
        vpHomeAdvertisement.requestFocus();
        tv_success_number = (TextView) headerView.findViewById(R.id.tv_success_number);
        llViewpagerDots = (LinearLayout) headerView.findViewById(R.id.homepage_ll_viewpager_dots);
        homepage_rv_type = (RecyclerView) headerView.findViewById(R.id.homepage_rv_type);
    }

    /**
     * Requests the banner list once; the response builds one ImageView per banner, loads each URL
     * through Glide, fills the pager and dots, and starts auto-scroll only when there are at least
     * two banners.
     */
    private void initImageList() {
        showDialog("正在加载,请稍后");
        bindObservable(mAppClient.getBannar(), new Action1<BannarData>() {
            @Override
            public void call(BannarData bannarData) {
                closeDialog();
                bannarListData = bannarData.getData();

                imgUrlList = new ArrayList<>();
                imgList = new ArrayList<>();
                //绘制viewpager_dots
                initPagerDots(bannarListData.size());
                for (int i = 0; i < bannarListData.size(); i++) {
                    String bannarUrl = bannarListData.get(i).getPIC_URL();
                    ImageView iv = new ImageView(getActivity());
                    iv.setBackgroundResource(R.drawable.background_default_bigpic);
                    // imgUrlList, imgList and bannarListData are filled in the same order, so one
                    // index addresses all three.
                    imgUrlList.add(bannarUrl);
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(getActivity()).load(bannarUrl).into(iv);
                    imgList.add(iv);
                }
                BannarPagerAdapter broadAdapter = new BannarPagerAdapter(imgList);
                vpHomeAdvertisement.setAdapter(broadAdapter);
                if (bannarListData.size() > 1) {
                    // ROTATION is given in seconds
                    rotation = Integer.parseInt(bannarListData.get(0).getROTATION()) * 1000;
                    autoScroll();
                }

            }
        }, new ErrorAction(getActivity()){
            @Override
            public void call(Throwable e) {
                super.call(e);
                closeDialog();
            }
        });
    }

    /**
     * Fetches one page of orders. Which branch handles the response depends on isRefreshing as
     * it was when the request was made, and on isLoadingMore, not on the arguments. With neither
     * flag set, only the success count is updated. The loading dialog is shown only on the very first call.
     */
    private void initRecyclerView(String dataOffset, String pageSize) {
        if (isFirstLoad) {
            showDialog("正在加载,请稍后");
            isFirstLoad = false;
        }
        final boolean refreshRequest = isRefreshing;
        bindObservable(mAppClient.getHomePage(dataOffset, pageSize), new Action1<DoctorHomeOrderSuccessData>() {
            @Override
            public void call(DoctorHomeOrderSuccessData data) {
                closeDialog();
                DoctorHomeOrderSuccessData.DoctorOrderSuccess doctorOrderSuccess = data.getData();
                List<HomePageListData.PageItem> itemList = doctorOrderSuccess.getItem();// 医生角色
                String number = doctorOrderSuccess.getNumber();
                tv_success_number.setText(number);

                if (refreshRequest) {
                    serviceList.clear();
                    serviceList.addAll(itemList);
                    adapter.notifyDataSetChanged();

                    list.clear();
                    list.addAll(doctorOrderSuccess.getSucc_list());
                    doctorAdapter.notifyDataSetChanged();
                    // After a refresh the next load-more starts right after the first page, at
                    // offset 3.
                    HomeRegisterExpertFragment.this.dataOffset = FIRSTPAGESIZE;
                    isRefreshing = false;
                    isLoadingMore = false;
                    // Passes true, meaning no more data, when fewer than FIRSTPAGESIZE rows came
                    // back: 2 rows gives true, 3 gives false.
                    recyclerViewUtil.onLoadComplete(doctorOrderSuccess.getSucc_list().size() >= FIRSTPAGESIZE ? false : true);
                    swiperefreshlayout.setRefreshing(false);
                } else if (isLoadingMore && !isRefreshing) {
                    // Advances the offset by the rows actually returned: from 3 after a refresh, a
                    // full page of 10 moves it to 13.
                    HomeRegisterExpertFragment.this.dataOffset += doctorOrderSuccess.getSucc_list().size();
                    list.addAll(doctorOrderSuccess.getSucc_list());
                    doctorAdapter.notifyDataSetChanged();
                    isLoadingMore = false;
                    // A page shorter than DATALIMIT ends loading more: 7 rows gives true, 10 gives
                    // false.
                    recyclerViewUtil.onLoadComplete(doctorOrderSuccess.getSucc_list().size() >= DATALIMIT ? false : true);
                }
            }
        }, new ErrorAction(getActivity()){
            @Override
            public void call(Throwable e) {
                // Clears both flags on failure so a later pull or scroll can request again, then
                // stops the load-more footer and the refresh spinner.
                isRefreshing = false;
                isLoadingMore = false;
                recyclerViewUtil.onLoadMoreFailed();
                swiperefreshlayout.setRefreshing(false);
                super.call(e);
                closeDialog();
            }
        });
    }

    /**
     * Background thread that posts CYCLE_CODE every 10 × 60 × 1000 = 600000 ms so the online
     * counts are re-fetched. On interruption it prints the trace and stops.
     */
    private void cycle() {
        cycleThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        while (true) {
                            Thread.sleep(10 * 60 * 1000);
                            Message message = mHandler.obtainMessage();
                            message.what = CYCLE_CODE;
                            // sendToTarget delivers the message to mHandler, so the online-count
                            // request starts on that handler's thread.
                            message.sendToTarget();
                        }
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        cycleThread.start();
    }

    /**
     * Refills onlineNumList in place and redraws the service-type rows, which match each row to
     * its online count by code in onBindViewHolder.
     */
    private void cycleOnlineNumber() {
        bindObservable(mAppClient.getHomePageOnlineNum(), new Action1<HomePageOnlineNumData>() {
            @Override
            public void call(HomePageOnlineNumData data) {
                closeDialog();
                List<HomePageOnlineNumData.OnlineItem> list = data.getData();
                onlineNumList.clear();
                onlineNumList.addAll(list);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, new ErrorAction(getActivity()){
            @Override
            public void call(Throwable e) {
                super.call(e);
                closeDialog();
            }
        });
    }

    private void initListener() {
        // This fragment's onPageSelected keeps the dots and curPage in step with swipes as well as
        // automatic steps.
        vpHomeAdvertisement.setOnPageChangeListener(this);
    }

    /**
     * Adds one unselected dot per banner, each 6.5 dp square with an 8.5 dp left margin, then
     * marks the first as selected; at density 2.0 that is a 13 px dot and a 17 px margin. Dots get
     * ids from 0 up and are found by child index in onPageSelected.
     */
    private void initPagerDots(int imgCount) {
        for (int i = 0; i < imgCount; i++) {
            View view = new View(getActivity());
            int pixel1 = dip2px(getActivity(), 6.5f);
            int pixel2 = dip2px(getActivity(), 8.5f);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(pixel1, pixel1);
            params.leftMargin = pixel2;
            view.setLayoutParams(params);
            view.setBackgroundResource(R.drawable.icon_pager_unselect);
            view.setId(i);
            view.setEnabled(false);
            llViewpagerDots.addView(view);
        }
        // Guards getChildAt(0) when there are no banners.
        if (imgCount > 0) {
            llViewpagerDots.getChildAt(0).setBackgroundResource(R.drawable.icon_pager_select);
        }
    }

    /**
     * Moves the pager to curPage for each message 0 sent by the auto-scroll thread; a change of
     * page then reaches onPageSelected, which updates the dots.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                if (curPage >= 0 && curPage <= bannarListData.size() - 1) {
                    vpHomeAdvertisement.setCurrentItem(curPage);
                }
                vpHomeAdvertisement.setCurrentItem(curPage);
            }
        }
    };

    /**
     * Worker loop: sleep for rotation ms, advance curPage with wrap-around at the banner count,
     * read that banner's ROTATION as the next delay, then post message 0 to handler. From the
     * initial -1 with three banners, curPage goes 0, 1, 2, 0.
     */
    private void autoScroll() {
        autoScrollThread = new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        while (true) {
                            Thread.sleep(rotation);
                            // Locks the fragment so the increment and wrap cannot interleave with
                            // onPageSelected writing curPage after a swipe.
                            synchronized (HomeRegisterExpertFragment.this) {
                                curPage += 1;
                                if (curPage == imgUrlList.size()) {
                                    curPage = 0;
                                }
                                rotation = Integer.parseInt(bannarListData.get(curPage).getROTATION()) * 1000;
                            }
                            handler.sendEmptyMessage(0);
                        }
                    } catch (InterruptedException e) {
                        // The interrupt from onDestroyView ends this thread through the return
                        // below.
                        e.printStackTrace();
                        return;
                    }
                }
            }
        });
        autoScrollThread.start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Resets the previous dot and highlights the new one; page positions equal dot indices
        // because initPagerDots adds one dot per banner page.
        llViewpagerDots.getChildAt(prePosition).setBackgroundResource(R.drawable.icon_pager_unselect);
        llViewpagerDots.getChildAt(position).setBackgroundResource(R.drawable.icon_pager_select);
        // Shares the lock with the auto-scroll thread, so after a swipe the next automatic step
        // continues from the page the user chose.
        synchronized (this) {
            curPage = position;
        }
        prePosition = curPage;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Stops both worker threads and removes their pending messages before ButterKnife unbinds, so
     * neither handler acts on this view after it is destroyed.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (cycleThread != null) {
            cycleThread.interrupt();
        }
        mHandler.removeMessages(CYCLE_CODE);
        if (autoScrollThread != null) {
            autoScrollThread.interrupt();
        }
        handler.removeMessages(0);
        ButterKnife.unbind(this);
    }

    /**
     * Converts dp to pixels, rounding to the nearest: 6.5 dp at density 2.0 gives (int)(13.0 +
     * 0.5) = 13.
     */
    private int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Converts sp to pixels by the font scale, truncating: 14 sp at scaledDensity 1.5 gives 21.
     */
    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale);
    }

    /**
     * Service-type rows in the header; it reads the fragment's serviceList and onlineNumList by
     * reference, so the fragment updates it by refilling those lists and calling
     * notifyDataSetChanged.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {
        private List<HomePageListData.PageItem> mList;
        private List<HomePageOnlineNumData.OnlineItem> mOnlineNumList;

        /**
         * MyClickListener的实例
         */
        private MyClickListener mClickListener;

        public MyRecyclerViewAdapter(List<HomePageListData.PageItem> list, List<HomePageOnlineNumData.OnlineItem> onlineNumberData, MyClickListener clickListener) {
            mList = list;
            mOnlineNumList = onlineNumberData;
            mClickListener = clickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_homepage_service_ys, parent, false);
            ViewHolder viewHolder = new ViewHolder(view, mClickListener);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            HomePageListData.PageItem pageItem = mList.get(position);
            holder.tvType.setText(pageItem.getName());
            holder.tvExplain.setText(pageItem.getDescrip());
            Glide.with(getActivity()).load(pageItem.getPic()).into(holder.ivType);
            String code = pageItem.getCode();
            // Matches the service type to its online count by code. When no code matches,
            // tvOnlineNumber is left empty.
            holder.tvOnlineNumber.setText("");
            if (mOnlineNumList.size() > 0) {
                for (int j = 0; j < mOnlineNumList.size(); j++) {
                    HomePageOnlineNumData.OnlineItem onlineItem = mOnlineNumList.get(j);
                    if (code.equals(onlineItem.getCode())) {
                        holder.tvOnlineNumber.setText(onlineItem.getOn_line_number());
                        break;
                    }
                }
            }
        }

        @Override
        public int getItemCount() {
            return mList.size();
        }

        /**
         * Binds the row's views and forwards each tap, with the holder's position, to the
         * fragment's click listener.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            @Bind(R.id.iv_type)
            ImageView ivType;
            @Bind(R.id.tv_type)
            TextView tvType;
            @Bind(R.id.tv_explain)
            TextView tvExplain;
            @Bind(R.id.tv_number)
            TextView tvOnlineNumber;
            private MyClickListener vhClickListener;

            public ViewHolder(View itemView, MyClickListener clickListener) {
                super(itemView);
                ButterKnife.bind(this, itemView);

                vhClickListener = clickListener;
                itemView.setOnClickListener(this);
            }

            @Override
            public void onClick(View v) {
                if (vhClickListener != null) {
                    vhClickListener.myOnclick(v, getPosition());
                }
            }
        }
    }

    /**
     * Pager adapter over the prebuilt banner ImageViews; each page object is the ImageView itself,
     * which is why isViewFromObject compares by identity.
     */
    public class BannarPagerAdapter extends PagerAdapter {

        private List<ImageView> mList;

        public BannarPagerAdapter(List<ImageView> list) {
            mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The listener is set each time the page is instantiated and reads bannarListData at
            // the same position: JUMP_TYPE "1" with a role code opens the user's home page, "3"
            // opens the H5 URL in ServiceProductionActivity, and other types start nothing.
            // Missing fields are passed as empty strings.
            mList.get(position).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;

                    BannarData.BannarContent bannarData = bannarListData.get(position);
                    String type = bannarData.getJUMP_TYPE();
                    String user_id = TextUtils.isEmpty(bannarData.getUSER_ID()) ? "" : bannarData.getUSER_ID();
                    String roleCode = TextUtils.isEmpty(bannarData.getROLECODE()) ? "" : bannarData.getROLECODE();
                    String distance = TextUtils.isEmpty(bannarData.getDISTANCE()) ? "" : bannarData.getDISTANCE();
                    String serviceCode = TextUtils.isEmpty(bannarData.getSERVICE_CODE()) ? "" : bannarData.getSERVICE_CODE();
                    String roleName = TextUtils.isEmpty(bannarData.getROLENAME()) ? "" : bannarData.getROLENAME();
                    if ("1".equals(type)) { // 进入医生详情页面
                        if(!TextUtils.isEmpty(roleCode)) {
                            intent = BaseHomePageNewActivity.getIntent(getActivity(), user_id, roleCode, 1, distance, serviceCode);
                        }
                    } else if ("2".equals(type)) {
                        if (!TextUtils.isEmpty(roleCode) && !TextUtils.isEmpty(serviceCode)){
                        }
                    } else if ("3".equals(type)) { // 进入H5落地页面
                        intent = new Intent(getActivity(), ServiceProductionActivity.class);
                        intent.putExtra("h5_url", bannarData.getH5_URL());
                    }

                    if (intent!=null){
                        startActivity(intent);
                    }
                }
            });
            container.addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same ImageView instance so it can be added again when the page is next
            // instantiated.
            container.removeView(mList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
