/*
 * Builds a home screen that shows cached data first and then refreshes it from the network: a
 * looping banner carousel with dot indicators, a vertical list of service entries with online
 * counts and voucher badges, and a search entry. onCreateView binds views, renders the banner and
 * service-list JSON stored in ACache, then asks mAppClient for fresh data, writes it back to the
 * cache and rebuilds the adapters. Online counts refresh on every resume and every ten minutes
 * through a Timer that posts to mHandler; onDestroyView cancels the timer and clears pending
 * messages. Banner and list clicks map server codes to activities, dialogs or the host activity's
 * OnBannarSelectListener. The adapters read the fragment's shared lists bannarList, onlineNumList
 * and the voucher string venchorItem.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.InfinitePagerAdapter;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.caibodata.MedicineInfoDetailData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.autoscrollviewpager.AutoScrollViewPager;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.dialog.RegisterRedPacketDialog;
import com.sylevo.cp365.events.StepChangeEvent;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseHomePageNewActivity;
import com.sylevo.cp365.ui.activity.ChineseMedicineTherapyActivity;
import com.sylevo.cp365.ui.activity.ChornicDiseaseVisicActivity;
import com.sylevo.cp365.ui.activity.HealthCheckUpListActivity;
import com.sylevo.cp365.ui.activity.HomeEndowmentListActivity;
import com.sylevo.cp365.ui.activity.InjectionInfusionActivity;
import com.sylevo.cp365.ui.activity.InternationalHealthCareActivity;
import com.sylevo.cp365.ui.activity.MGMTHDeseaseListActivity;
import com.sylevo.cp365.ui.activity.MGMedicineListActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MaternalServiceActivity;
import com.sylevo.cp365.ui.activity.Medical_InstrumentsActivity;
import com.sylevo.cp365.ui.activity.NurseWorkerActivity;
import com.sylevo.cp365.ui.activity.PersonalInfoActivity;
import com.sylevo.cp365.ui.activity.ProlactinWorkerActivity;
import com.sylevo.cp365.ui.activity.RegisterActivity;
import com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity;
import com.sylevo.cp365.ui.activity.SearchTabActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.recyclerutil.MGScrollViewForRecycleView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * The host activity must implement OnBannarSelectListener, because onAttach casts to it. The bound
 * view fields are valid only between ButterKnife.bind in onCreateView and unbind in onDestroyView.
 */
public class HomeFirstPageFragment extends BaseFragment {

    @Bind(R.id.home_scrollview)
    MGScrollViewForRecycleView mScrollView;
    @Bind(R.id.home_advertisement_viewpager)
    AutoScrollViewPager mViewpager;
    @Bind(R.id.home_advertisement_dots_ll)
    LinearLayout mDotsLinearLayout;
    @Bind(R.id.scrollview_ll)
    LinearLayout ll_scrollview;
    @Bind(R.id.homepage_ll_search)
    LinearLayout llSearch;

    @Bind(R.id.homepage_rv_type)
    RecyclerView rvType;
    /**
     * Rebuilt by each initViewPager call and wrapped by InfinitePagerAdapter; stays null until the
     * first non-empty banner list arrives, from the cache or from the network.
     */
    private HomeBannerAdapter bannerAdapter;//banner图
    /**
     * A single shared listener instance, so initViewPager can remove it before adding it again and
     * the pager never holds two registrations after a rebuild.
     */
    private MyPageChangeListener pageChangeListener = new MyPageChangeListener();
    FullyLinearLayoutManager manager;
    /**
     * Message what-code that mHandler turns into an online-count refresh.
     */
    private static final int CYCLE_CODE = 100;

    private Timer timer;
    private TimerTask timerTask;
    /**
     * Created again in initListener for every new view, because a cancelled Timer cannot schedule
     * further tasks; onDestroyView cancels it together with timerTask2.
     */
    private Timer timer2;
    private TimerTask timerTask2;
    /**
     * Replaced every time the service list is rebuilt; cycleOnlineNumber notifies it only when it
     * is non-null.
     */
    MyRecyclerViewAdapter adapter;
    /**
     * The list the adapter renders; it holds the same items in the same order as data, which the
     * click handlers index by row position.
     */
    private List<HomePageListData.PageItem> serviceList;
    /**
     * Passed by reference into the adapter, so online counts appear only when this same list
     * object is filled in place; assigning a new list detaches it from the adapter already built.
     */
    private List<HomePageOnlineNumData.OnlineItem> onlineNumList;
    private List<HomePageListData.PageItem> data;
    /**
     * Set only from the network response, never from the cache, so after a cache-only render it is
     * null and every voucher badge is hidden.
     */
    private String venchorItem;
    private OnBannarSelectListener mOnBannarListener;
    /**
     * Read by BannarPagerAdapter's click handler at the clicked position, so it must line up index
     * by index with that adapter's image list.
     */
    private List<BannarData.BannarContent> bannarListData;
    private List<ImageView> imgList;
    private List<String> imgUrlList;
    /**
     * Filled by setDefaultData; a value of zero means it has not been set yet.
     */
    int height;
    int weight;

    /**
     * Reached through the binder's debounced click listener. It calls getActivity() directly, so
     * it must run while the fragment is attached.
     */
    @OnClick(R.id.homepage_ll_search)
    void jumpToSearchTab(){
        Intent intent = new Intent(getActivity(), SearchTabActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * Banner jump type "2" calls this instead of starting an activity.
     */
    public interface OnBannarSelectListener {
        public void onBannarSelect();
    }

    /**
     * The cast throws ClassCastException when the host activity does not implement
     * OnBannarSelectListener.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mOnBannarListener = (OnBannarSelectListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_firstpage, null);
        ButterKnife.bind(this, view);
        initListener();
        getBannerData();
        initRecyclerView();
        // Schedules on timer2, so it must stay after initListener.
        cycle();
        EventBus.getDefault().register(this);
        return view;
    }

    /**
     * Fills height and weight from the current account and returns early once both are positive. A
     * missing or "0" value falls back by sex: userSex "1" gives 160 and 100, any other value gives
     * 175 and 130. Any other value is parsed, so a non-numeric string throws
     * NumberFormatException. Example: height "", weight "120", userSex "1" gives height 160 and
     * weight 120. With no current account, both fields keep their old values.
     */
    public void setDefaultData(){
        if (height>0&&weight>0){
            return;
        }
        Account account = CaiboApp.getInstance().getCurrentAccount();
        if (account!=null){
            if (TextUtils.isEmpty(account.height)||account.height.equals("0")){
                if (account.userSex.equals("1")){
                    height = 160;
                }else {
                    height = 175;
                }
            }else{
                height = Integer.parseInt(account.height);
            }

            if (TextUtils.isEmpty(account.weight)||account.weight.equals("0")){
                if (account.userSex.equals("1")){
                    weight = 100;
                }else {
                    weight = 130;
                }
            }else{
                weight = Integer.parseInt(account.weight);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Moves focus onto the scroll content container every time the fragment is shown or
        // hidden, before the base handling runs.
        ll_scrollview.requestFocus();
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        cycleOnlineNumber();
    }

    /**
     * Cleared and refilled in place by getBannerData and handed to HomeBannerAdapter, which reads
     * the same list; the dot count and the modulo in MyPageChangeListener both follow its size.
     */
    public ArrayList<BannarData.BannarContent> bannarList = new ArrayList<>();
    /**
     * Used only to post the scroll-to-top after the service list is rebuilt.
     */
    Handler mBannerHadnler = new Handler();
    /**
     * Works cache-first: a banner response stored under "banner" is shown at once, then the
     * network result replaces both the cache and the pager.
     */
    public void getBannerData(){

        String bannarStr = ACache.get(getActivity()).getAsString("banner");
        // When the cache key is missing, nothing is drawn until the network request answers.
        if (bannarStr!=null){
            BannarData bannarData = new Gson().fromJson(bannarStr, BannarData.class);
            bannarList.clear();
            // An empty cached list builds nothing, so the pager has no adapter until the network
            // returns banners.
            if (bannarData.getData().size() > 0) {
                bannarList.addAll(bannarData.getData());
                // The dots must exist before coverflowpointSelected(0) can highlight index 0, and
                // initViewPager assigns bannerAdapter before notifyDataSetChanged uses it.
                initcoverflowpoint(bannarList.size());
                coverflowpointSelected(0);
                initViewPager();
                bannerAdapter.notifyDataSetChanged();
            }
        }

        bindObservable(mAppClient.getBannar(), new Action1<BannarData>() {
            @Override
            public void call(BannarData bannarData) {
                // Only a response whose code is "0000" is cached and applied; any other code
                // leaves the cached banners on screen.
                if (bannarData.getCode().equals("0000")){
                    Gson gson = new Gson();
                    ACache.get(getActivity()).put("banner",gson.toJson(bannarData));
                    // An empty server list removes a pager and dots drawn from the cache, so stale
                    // banners disappear.
                    if (bannarData.getData().size() == 0 && mViewpager.getAdapter() != null) {
                        mViewpager.setAdapter(null);
                        mDotsLinearLayout.removeAllViews();
                    }
                    bannarList.clear();
                    if (bannarData.getData().size() > 0) {
                        bannarList.addAll(bannarData.getData());
                        initcoverflowpoint(bannarList.size());
                        coverflowpointSelected(0);
                        initViewPager();
                        bannerAdapter.notifyDataSetChanged();
                    }
                }
            }
        }, new Action1<Throwable>() {
            // Errors are ignored, and whatever the cache showed stays on screen.
            @Override
            public void call(Throwable throwable) {

            }
        });
    }


    /**
     * Shows the service list from the cache under "HomePageListData" when present, then fetches it
     * again with a loading dialog. The network result rebuilds the lists, the layout manager and
     * the adapter, stores the voucher string and may show the register red-packet dialog.
     */
    public void initRecyclerView(){
        String homePageList = ACache.get(getActivity()).getAsString("HomePageListData");
        // The cached path sets data and serviceList but not venchorItem, so voucher badges stay
        // hidden until the network reply arrives.
        if (homePageList!=null){
            HomePageListData pageListData = new Gson().fromJson(homePageList, HomePageListData.class);
            serviceList = new ArrayList<>();
            onlineNumList = new ArrayList<>();
            data = pageListData.getData();
            serviceList.addAll(data);

            manager = new FullyLinearLayoutManager(getActivity());
            //初始化布局管理器
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            rvType.setHasFixedSize(true);
            rvType.setLayoutManager(manager);

            // This listener reads the fragment's data field at click time rather than a captured
            // list, so after the network reload it indexes the new items.
            adapter = new MyRecyclerViewAdapter(serviceList,onlineNumList,new MyClickListener() {
                @Override
                public void myOnclick(View v, int position) {
                    if (HomeFirstPageFragment.this.data != null && HomeFirstPageFragment.this.data.size() > 0) {
                        Intent intent = null;
                        HomePageListData.PageItem pageItem = HomeFirstPageFragment.this.data.get(position);
                        String code = pageItem.getCode();

                        // A PageItem whose openStatus is "0" shows HomeNoBusinessDialog with the
                        // item's name and starts nothing.
                        if (!TextUtils.isEmpty(pageItem.getOpenStatus()) && pageItem.getOpenStatus().equals("0")) {//判断功能未开通
                            homeNoBusinessDialog = new HomeNoBusinessDialog(getActivity(), pageItem.getName());
                            homeNoBusinessDialog.show();
                            return;
                        }
                        // Maps the service code to its activity. "015" and "016" both open
                        // HomeEndowmentListActivity, and any other code leaves intent null so
                        // nothing starts. The chosen PageItem goes along as the "item" extra.
                        if ("000".equals(code)) {
                            intent = new Intent(getActivity(), RegisterWithDiagnosisActivity.class);
                        } else if ("001".equals(code)) {
                            intent = new Intent(getActivity(), ChineseMedicineTherapyActivity.class);
                        } else if ("002".equals(code)) {
                            intent = new Intent(getActivity(), InjectionInfusionActivity.class);
                        } else if ("003".equals(code)) {
                            intent = new Intent(getActivity(), ChornicDiseaseVisicActivity.class);
                        } else if ("007".equals(code)) {
                            intent = new Intent(getActivity(), NurseWorkerActivity.class);
                        } else if ("008".equals(code)) {
                            intent = new Intent(getActivity(), MaternalServiceActivity.class);
                        } else if ("009".equals(code)) {
                            intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                        } else if ("010".equals(code)) {
                            intent = new Intent(getActivity(), InternationalHealthCareActivity.class);
                        } else if ("011".equals(code)) {
                            intent = new Intent(getActivity(), MGMTHDeseaseListActivity.class);
                        } else if ("012".equals(code)) {
                            intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                        } else if ("013".equals(code)) {
                            intent = new Intent(getActivity(), Medical_InstrumentsActivity.class);
                        } else if ("014".equals(code)) {
                            intent = new Intent(getActivity(), HealthCheckUpListActivity.class);
                        } else if ("015".equals(code)) {
                            intent = new Intent(getActivity(), HomeEndowmentListActivity.class);
                        } else if ("016".equals(code)) {
                            intent = new Intent(getActivity(), HomeEndowmentListActivity.class);
                        }
                        if (intent != null) {
                            intent.putExtra("item", pageItem);
                            startActivity(intent);
                        }

                    }
                }
            });
            rvType.setAdapter(adapter);

        }
        // Closed again in both the success and the error callbacks.
        showDialog("正在加载,请稍后");
        bindObservable(mAppClient.getHomePage(), new Action1<HomePageListData>() {
            @Override
            public void call(HomePageListData homePageListData) {
                closeDialog();
                Gson gson = new Gson();
                // The whole response is cached so the next launch can draw the list before the
                // network answers.
                ACache.get(getActivity()).put("HomePageListData",gson.toJson(homePageListData));
                // New lists replace those the cached adapter held; onlineNumList starts empty
                // here, so counts stay blank until cycleOnlineNumber refills this new list.
                serviceList = new ArrayList<>();
                onlineNumList = new ArrayList<>();
                data = homePageListData.getData();
                venchorItem = homePageListData.getVoucher_item();
                serviceList.addAll(data);

                manager = new FullyLinearLayoutManager(getActivity());
                //初始化布局管理器
                manager.setOrientation(LinearLayoutManager.VERTICAL);
                rvType.setHasFixedSize(true);
                rvType.setLayoutManager(manager);

                // Same dispatch as the cached path; `data` here resolves to the fragment field,
                // read at click time.
                adapter = new MyRecyclerViewAdapter(serviceList,onlineNumList,new MyClickListener() {
                    @Override
                    public void myOnclick(View v, int position) {
                        if (data != null && data.size() > 0) {
                            Intent intent = null;
                            HomePageListData.PageItem pageItem = data.get(position);
                            String code = pageItem.getCode();
                            if (!TextUtils.isEmpty(pageItem.getOpenStatus()) && pageItem.getOpenStatus().equals("0")) {//判断功能未开通
                                homeNoBusinessDialog = new HomeNoBusinessDialog(getActivity(), pageItem.getName());
                                homeNoBusinessDialog.show();
                                return;
                            }
                            if ("000".equals(code)) {
                                intent = new Intent(getActivity(), RegisterWithDiagnosisActivity.class);
                            } else if ("001".equals(code)) {
                                intent = new Intent(getActivity(), ChineseMedicineTherapyActivity.class);
                            } else if ("002".equals(code)) {
                                intent = new Intent(getActivity(), InjectionInfusionActivity.class);
                            } else if ("003".equals(code)) {
                                intent = new Intent(getActivity(), ChornicDiseaseVisicActivity.class);
                            } else if ("007".equals(code)) {
                                intent = new Intent(getActivity(), NurseWorkerActivity.class);
                            } else if ("008".equals(code)) {
                                intent = new Intent(getActivity(), MaternalServiceActivity.class);
                            } else if ("009".equals(code)) {
                                intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                            } else if ("010".equals(code)) {
                                intent = new Intent(getActivity(), InternationalHealthCareActivity.class);
                            } else if ("011".equals(code)) {
                                intent = new Intent(getActivity(), MGMTHDeseaseListActivity.class);
                            } else if ("012".equals(code)) {
                                intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                            } else if ("013".equals(code)) {
                                intent = new Intent(getActivity(), Medical_InstrumentsActivity.class);
                            } else if ("014".equals(code)) {
                                intent = new Intent(getActivity(), HealthCheckUpListActivity.class);
                            } else if ("015".equals(code)) {
                                intent = new Intent(getActivity(), HomeEndowmentListActivity.class);
                            } else if ("016".equals(code)) {
                                intent = new Intent(getActivity(), HomeEndowmentListActivity.class);
                            }
                            if (intent != null) {
                                intent.putExtra("item", pageItem);
                                startActivity(intent);
                            }

                        }
                    }
                });
                rvType.setAdapter(adapter);

                // The red-packet check runs only when the response carries an activity with both a
                // non-empty name and a non-empty id.
                if (homePageListData.getActivity() != null && !TextUtils.isEmpty(homePageListData.getActivity().getActivityName()) && !TextUtils.isEmpty(homePageListData.getActivity().getActivityId())) {
                    //获取注册红包的第一个限制
                    if (CaiboSetting.getStringAttr(getActivity(), "redpacket_registerid", "").equals(homePageListData.getActivity().getActivityId())) {
                        CaiboSetting.setBooleanAttr(getActivity(), "redpacket_register", false);
                    } else {
                        CaiboSetting.setBooleanAttr(getActivity(), "redpacket_register", true);
                    }
                    CaiboSetting.setStringAttr(getActivity(), "redpacket_registerid", homePageListData.getActivity().getActivityId());


                    if (CaiboSetting.getBooleanAttr(getActivity(), "redpacket_register")) {
                       showRegisterDialog(homePageListData);
                    }
                }
                // Posted so the scroll to the top runs in a later message, after the new adapter
                // has been set in this callback.
                mBannerHadnler.post(new Runnable() {
                    @Override
                    public void run() {
                        mScrollView.fullScroll(View.FOCUS_UP);
                    }
                });
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                // The cached list, if any, stays on screen after this failure.
                Toast.makeText(getActivity(), "数据获取功能列表失败，请检查网络", Toast.LENGTH_LONG).show();
                closeDialog();
            }
        });
    }

    /**
     * Shows the activity's price and name. The callback opens RegisterActivity only for a user who
     * is not logged in, and returns true either way.
     */
    private void showRegisterDialog(HomePageListData homePageListData) {
        if (homePageListData.getActivity() != null) {
            RegisterRedPacketDialog registerRedPacketDialog = new RegisterRedPacketDialog(getActivity(), new IRespCallBack() {
                @Override
                public boolean callback(int callbackKey, Object... args) {
                    if (!CaiboApp.getInstance().isLogin()) {
                        Intent intent = new Intent(getActivity(), RegisterActivity.class);
                        startActivity(intent);
                    }

                    return true;
                }
            }, homePageListData.getActivity().getActivityPrice(), homePageListData.getActivity().getActivityName());
            registerRedPacketDialog.show();
        }
    }

    /**
     * The period is 1000 * 60 * 10 = 600,000 ms, ten minutes, with no initial delay. TimerTask
     * runs on the Timer's background thread, so it only posts a CYCLE_CODE message, and the
     * network call starts from mHandler instead.
     */
    private void cycle() {
        timerTask2 = new TimerTask() {
            @Override
            public void run() {
                Message msg = mHandler.obtainMessage();
                msg.what = CYCLE_CODE;
                msg.sendToTarget();
            }
        };
        timer2.schedule(timerTask2, 0, 1000 * 60 * 10);
    }

    /**
     * Refills onlineNumList in place when it exists, so the adapter holding that same object shows
     * the new counts after notifyDataSetChanged. When the list is null, a new one is made that no
     * adapter holds yet.
     */
    private void cycleOnlineNumber() {
        bindObservable(mAppClient.getHomePageOnlineNum(), new Action1<HomePageOnlineNumData>() {
            @Override
            public void call(HomePageOnlineNumData homepageOnlineNumData) {
                closeDialog();
                List<HomePageOnlineNumData.OnlineItem> data = homepageOnlineNumData.getData();
                if (onlineNumList!=null){
                    onlineNumList.clear();
                }else{
                    onlineNumList = new ArrayList<>();
                }
                onlineNumList.addAll(data);
                if (adapter!=null){
                    adapter.notifyDataSetChanged();
                }

            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable throwable) {
                Toast.makeText(getActivity(), "数据获取数据失败，请检查网络", Toast.LENGTH_LONG).show();
                closeDialog();
            }
        });
    }

    private int curPage = -1;
    private int prePosition = 0;

    /**
     * Created in a field initializer, so it binds to the looper of the thread that constructs the
     * fragment; CYCLE_CODE messages sent from the Timer thread are handled there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case CYCLE_CODE: {
                    cycleOnlineNumber();
                }
            }
        }
    };


    private long rotation = 3000L;


    /**
     * Only creates timer2. It must run before cycle(), and it runs on every onCreateView so a
     * recreated view gets a Timer that has not been cancelled.
     */
    private void initListener() {

        timer2 = new Timer();
    }

    @Override
    public void onDestroyView() {
        // ButterKnife.unbind nulls the bound view fields. The EventBus unregister pairs with the
        // register in onCreateView; without it, the next view creation would register the same
        // subscriber twice, which EventBus rejects.
        super.onDestroyView();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        // The task and its timer are cancelled before mHandler's messages are cleared, so no
        // further ticks post to the handler.
        if (timerTask2 != null) {
            timerTask2.cancel();
        }
        if (timer2 != null) {
            timer2.cancel();
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Adding 0.5 before truncation rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 +
     * 0.5 = 28.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Truncates without rounding: 15sp at scaledDensity 1.75 gives 26.25, which becomes 26.
     */
    private int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale);
    }


    //医药代表功能跳转药品列表（轮播图用的）
    private void gotoMedicineList(final String secondLevel) {
        // Fetches the service items with fixed arguments, then opens MGMedicineListActivity with
        // the full list as "items" and an optional preselected item as "selectedItem".
        bindObservable(mAppClient.getServiceData("008", "", "011"), new Action1<ServiceItemData>() {
            @Override
            public void call(ServiceItemData serverItemData) {
                closeDialog();
                List<ServiceItemData.ServiceItem> originData = serverItemData.getData();
                ArrayList<ServiceItemData.ServiceItem> data = new ArrayList<ServiceItemData.ServiceItem>();

                data.addAll(originData);
                ServiceItemData.ServiceItem serviceItem = null;
                // An empty secondLevel skips the search, so "selectedItem" is null. Otherwise the
                // first item whose code equals secondLevel is chosen, or null when none match.
                if (secondLevel.length() > 0) {
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getCode().equals(secondLevel)) {
                            serviceItem = data.get(i);
                            break;
                        }
                    }
                }

                Intent seviceintent = new Intent(getActivity(), MGMedicineListActivity.class);

                seviceintent.putExtra("selectedItem", serviceItem);
                seviceintent.putParcelableArrayListExtra("items", data);
                startActivity(seviceintent);
            }
        }, new ErrorAction(getActivity()) {

            @Override
            public void call(Throwable throwable) {
                // Lets ErrorAction's default handling run before the dialog closes.
                super.call(throwable);
                closeDialog();
            }
        });
    }

    /**
     * Builds a new banner adapter over bannarList, wraps it for endless paging, starts at page
     * (size - 1) * 100 and auto-scrolls every 4000 ms. The listener is removed before it is added,
     * so the repeated calls from the cached and network paths keep one registration.
     */
    private void initViewPager() {
        bannerAdapter = new HomeBannerAdapter(bannarList,getActivity());
        InfinitePagerAdapter adapter = new InfinitePagerAdapter(bannerAdapter);
        mViewpager.setAdapter(adapter);//设置页面适配器
        mViewpager.removeOnPageChangeListener(pageChangeListener);
        mViewpager.addOnPageChangeListener(pageChangeListener);//设置页面更新监听
        // Example: with 3 banners the pager starts at item 200; with 1 banner it starts at 0.
        mViewpager.setCurrentItem((bannarList.size() - 1) * 100);
        mViewpager.setInterval(4000);
        mViewpager.startAutoScroll();
    }

    /**
     * 初始化小圆点
     *
     * @param allPageNum
     */
    public void initcoverflowpoint(int allPageNum) {
        // Clearing first makes repeated calls replace the dots rather than add to them. Each page
        // gets one unselected dot with a right margin of 5dp in pixels, e.g. 15px at density 3.0.
        mDotsLinearLayout.removeAllViews();
        LinearLayout.LayoutParams textParams;
        for (int i = 0; i < allPageNum; i++) {
            ImageView dot_selected_iv = new ImageView(getActivity());

            textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            textParams.gravity = Gravity.CENTER_HORIZONTAL;
            textParams.rightMargin = (int) (5f * getResources().getDisplayMetrics().density);
            dot_selected_iv.setImageDrawable(getResources().getDrawable(R.drawable.icon_pager_unselect));
            mDotsLinearLayout.addView(dot_selected_iv, textParams);
        }
    }

    /**
     * 小圆点选中状态改变
     */
    public void coverflowpointSelected(int ablePageIndex) {
        // Resets every dot, then highlights one. The index must be below the dot count, since
        // getChildAt returns null outside that range.
        coverflowpointNormal();
        ImageView imagePoint = (ImageView) mDotsLinearLayout.getChildAt(ablePageIndex);
        imagePoint.setImageDrawable(getResources().getDrawable(R.drawable.icon_pager_select));
    }

    /**
     * 划过的位置变为常规状态
     */
    public void coverflowpointNormal() {
        // Walks every child, so it assumes the dot container holds only ImageViews.
        for (int i = 0; i < mDotsLinearLayout.getChildCount(); i++) {
            ImageView img = (ImageView) mDotsLinearLayout.getChildAt(i);
            img.setImageDrawable(getResources().getDrawable(R.drawable.icon_pager_unselect));
        }
    }

    /**
     * EventBus 2 rejects registering a subscriber with no onEvent methods, so this empty handler
     * lets the register call in onCreateView succeed.
     */
    public void onEventMainThread(StepChangeEvent event) {

    }

    /**
     * Keeps references to the fragment's lists, not copies, so refilling onlineNumList in place
     * and calling notifyDataSetChanged updates the rows.
     */
    public class MyRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewAdapter.ViewHolder> {

        private List<HomePageListData.PageItem> mList;
        private List<HomePageOnlineNumData.OnlineItem> mOnlineNumList;
        private MyClickListener mClickListener;

        public MyRecyclerViewAdapter(List<HomePageListData.PageItem> mList,List<HomePageOnlineNumData.OnlineItem> onlineNumList, MyClickListener mClickListener) {
            this.mList = mList;
            this.mOnlineNumList = onlineNumList;
            this.mClickListener = mClickListener;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent but not attaching gives the row layout parameters from the
            // RecyclerView while leaving the attach step to the adapter.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_homepage_service_ys, parent, false);
            ViewHolder holder = new ViewHolder(view, mClickListener);
            return holder;
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Fills name, description and open city for the row, then shows the voucher badge and
            // the online count for the item's code.
            HomePageListData.PageItem pageItem = mList.get(position);
            holder.tvType.setText(pageItem.getName());
            holder.tvExplain.setText(pageItem.getDescrip());
            holder.tvOpenCity.setText(pageItem.getOpen_city());
            // The badge shows when venchorItem contains a comma followed by the item code.
            // Example: ",001,003" with code "003" shows it, and code "002" hides it. A code at the
            // very start of the string without a leading comma does not match.
            if (venchorItem ==null){
                holder.tvQuan.setVisibility(View.GONE);
            }else if (venchorItem.indexOf(","+pageItem.getCode())>=0){
                holder.tvQuan.setVisibility(View.VISIBLE);
            }else{
                holder.tvQuan.setVisibility(View.GONE);
            }
            // Glide cancels any earlier load on the same ImageView, so a recycled row does not end
            // up with a stale picture.
            Glide.with(getActivity()).load(pageItem.getPic()).into(holder.ivType);

            String code = pageItem.getCode();
            // The count is cleared first so a recycled row keeps no other service's count. The
            // lookup is skipped when the online list is empty.
            holder.tvOnlineNumber.setText("");
            if (mOnlineNumList.isEmpty()){
                return;
            }
            // Linear search; the first entry whose code equals this row's code sets the count, and
            // later duplicates are ignored.
            for (int i =0;mOnlineNumList.size()>i;i++){
                if (code.equals(mOnlineNumList.get(i).getCode())){
                    holder.tvOnlineNumber.setText(mOnlineNumList.get(i).getOn_line_number());
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            // The row count follows the service list only; online entries without a matching row
            // are never shown.
            return mList.size();
        }

        /**
         * Binds the row's views once and sends every click on the row to the shared listener
         * together with the holder's current position.
         */
        class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            @Bind(R.id.iv_type)
            ImageView ivType;
            @Bind(R.id.tv_type)
            TextView tvType;
            @Bind(R.id.tv_explain)
            TextView tvExplain;

            @Bind(R.id.tv_onlineNumber)
            TextView tvOnlineNumber;

            @Bind(R.id.tv_quan)
            TextView tvQuan;

            @Bind(R.id.tv_city)
            TextView tvOpenCity;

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
                    // The position comes from the holder at click time, so it indexes data in the
                    // same order the rows were bound.
                    vhClickListener.myOnclick(v, getPosition());
                }
            }
        }
    }

    /**
     * Holds the most recent not-open dialog from list or banner clicks; each such click replaces
     * the reference.
     */
    HomeNoBusinessDialog homeNoBusinessDialog;

    /**
     * Maps the endless pager position back to a real banner index and moves the highlighted dot.
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            if (bannerAdapter.getCount() == 0) {
                return;
            }
            // Example: with 3 banners, pager position 200 gives 200 % 3 = 2, so the third dot is
            // highlighted.
            position = position % bannerAdapter.getCount();

            if (bannerAdapter != null && bannarList.size() > 0) {
                coverflowpointSelected(position);
            }
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }


    }


    /**
     * Creates one full-size ImageView per page from bannarList and turns a tap into navigation
     * according to the banner's jump type.
     */
    public class HomeBannerAdapter extends PagerAdapter {

        private ArrayList<BannarData.BannarContent> mList;
        Context mContext;

        public HomeBannerAdapter(ArrayList<BannarData.BannarContent> mList, Context context) {
            this.mList = mList;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            // Reports only the real banner count; InfinitePagerAdapter wraps it for endless
            // paging.
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            //可以在此处进行数据绑定
            ImageView iv_show = new ImageView(mContext);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            iv_show.setLayoutParams(params);
            iv_show.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideUtil.setNormalImage(mContext, mList.get(position).getPIC_URL(), iv_show, R.drawable.banner_normal_bg, -1);
            iv_show.setTag(position);
            iv_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    // The banner is read from mList at click time with the captured position, so
                    // it reflects the list contents when tapped.
                    final BannarData.BannarContent bannarContent = mList.get(position);
                    String jumpType = bannarContent.getJUMP_TYPE();
                    String user_id = TextUtils.isEmpty(bannarContent.getUSER_ID()) ? "" : bannarContent.getUSER_ID();
                    String roleCode = TextUtils.isEmpty(bannarContent.getROLECODE()) ? "" : bannarContent.getROLECODE();
                    String distance = TextUtils.isEmpty(bannarContent.getDISTANCE()) ? "" : bannarContent.getDISTANCE();
                    String serviceCode = TextUtils.isEmpty(bannarContent.getSERVICE_CODE()) ? "" : bannarContent.getSERVICE_CODE();
                    String roleName = TextUtils.isEmpty(bannarContent.getROLENAME()) ? "" : bannarContent.getROLENAME();


                    // Dispatch by jump type. Type "1" needs a non-empty role code; "3" opens the
                    // H5 page with ANDROID_URL; "4" hands that URL to a generic VIEW intent; "5"
                    // opens the voice screen. Types "2" and "6" start nothing here, and unknown
                    // types do nothing.
                    if ("1".equals(jumpType) && !TextUtils.isEmpty(roleCode)) {
                        intent = BaseHomePageNewActivity.getIntent(getActivity(), user_id, roleCode, 1, distance, serviceCode);
                    } else if ("2".equals(jumpType)) {
                        // Only the host activity's callback runs; intent stays null.
                        mOnBannarListener.onBannarSelect();
                    } else if ("3".equals(jumpType)) {
                        Intent servicetoH5Intent = new Intent(getActivity(), ServiceProductionActivity.class);
                        servicetoH5Intent.putExtra("h5_url", bannarContent.getANDROID_URL());
                        intent = servicetoH5Intent;
                    } else if ("4".equals(jumpType)) {
                        intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(bannarContent.getANDROID_URL()));
                    } else if ("5".equals(jumpType)) {
                        intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                    } else if ("6".equals(jumpType)) {
                        String secondLevel = bannarContent.getGOTO_SECOND_TYPE();
                        if (secondLevel == null) {
                            secondLevel = "";
                        }
                        // The list opens asynchronously once gotoMedicineList's request answers,
                        // and a null second type becomes "" so no item is preselected.
                        gotoMedicineList(secondLevel);
                    } else if ("7".equals(jumpType)) {
                        // Type "7": a logged-in user with userStatus "2" gets ANDROID_URL with the
                        // userId appended. Another logged-in user sees a dialog asking them to
                        // complete their information, and a user who is not logged in goes to
                        // MGNewLoginActivity.
                        if (isLogin()) {

                            if (CaiboApp.getInstance().getCurrentAccount().userStatus.equals("2")) {
                                Intent servicetoH5Intent = new Intent(getActivity(), ServiceProductionActivity.class);
                                servicetoH5Intent.putExtra("h5_url", bannarContent.getANDROID_URL() + CaiboApp.getInstance().getCurrentAccount().userId);
                                intent = servicetoH5Intent;
                            } else {
                                AlarmDialog dialog = new AlarmDialog(getActivity(), 1, new IRespCallBack() {
                                    @Override
                                    public boolean callback(int callbackKey, Object... args) {
                                        // Only callback key -1 opens PersonalInfoActivity; any
                                        // other key just closes the dialog.
                                        if (callbackKey == -1) {
                                            Intent personalInfoIntent = new Intent(getActivity(), PersonalInfoActivity.class);
                                            startActivity(personalInfoIntent);
                                        }
                                        return true;
                                    }
                                }, "", "请先完善信息");
                                dialog.setSmallmessage("再返回首页领取流量");
                                dialog.setStr_okbtn("我就不领");
                                dialog.setStr_cancelbtn("完善信息");
                                dialog.show();

                            }
                        } else {
                            intent = new Intent(getActivity(), MGNewLoginActivity.class);
                        }
                    } else if ("11".equals(jumpType) && bannarContent.getHomeSerList().size() > 0) {
                        // Type "11" uses the first entry of the banner's service list and applies
                        // the same open-status check and code-to-activity mapping as the service
                        // rows; it needs a non-empty list, since the else-if guard checks the
                        // size.
                        HomePageListData.PageItem pageItem = bannarContent.getHomeSerList().get(0);
                        String code = pageItem.getCode();
                        if (!TextUtils.isEmpty(pageItem.getOpenStatus()) && pageItem.getOpenStatus().equals("0")) {//判断功能未开通
                            homeNoBusinessDialog = new HomeNoBusinessDialog(getActivity(), pageItem.getName());
                            homeNoBusinessDialog.show();
                            return;
                        }
                        if ("000".equals(code)) {
                            intent = new Intent(getActivity(), RegisterWithDiagnosisActivity.class);
                        } else if ("001".equals(code)) {
                            intent = new Intent(getActivity(), ChineseMedicineTherapyActivity.class);
                        } else if ("002".equals(code)) {
                            intent = new Intent(getActivity(), InjectionInfusionActivity.class);
                        } else if ("003".equals(code)) {
                            intent = new Intent(getActivity(), ChornicDiseaseVisicActivity.class);
                        } else if ("007".equals(code)) {
                            intent = new Intent(getActivity(), NurseWorkerActivity.class);
                        } else if ("008".equals(code)) {
                            intent = new Intent(getActivity(), MaternalServiceActivity.class);
                        } else if ("009".equals(code)) {
                            intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                        } else if ("010".equals(code)) {
                            intent = new Intent(getActivity(), InternationalHealthCareActivity.class);
                        } else if ("011".equals(code)) {
                            intent = new Intent(getActivity(), MGMTHDeseaseListActivity.class);
                        } else if ("012".equals(code)) {
                            intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                        } else if ("013".equals(code)) {
                            intent = new Intent(getActivity(), Medical_InstrumentsActivity.class);
                        } else if ("014".equals(code)) {
                            intent = new Intent(getActivity(), HealthCheckUpListActivity.class);
                        } else if ("015".equals(code)) {
                            intent = new Intent(getActivity(), HomeEndowmentListActivity.class);
                        } else if ("016".equals(code)) {
                            intent = new Intent(getActivity(), HomeEndowmentListActivity.class);
                        }
                        if (intent != null) {
                            intent.putExtra("item", pageItem);
                        }
                    }

                    // Types that set no intent, and service codes with no mapping, end here
                    // without starting anything.
                    if (intent != null) {
                        startActivity(intent);
                    }

                }
            });
            container.addView(iv_show, params);
            return iv_show;
        }

        /**
         * 设置图片背景
         *
         * @param iv_show
         * @param item
         */
        public void setBackgroud(ImageView iv_show, MedicineInfoDetailData.DataBean.PicListBean item) {
            // Loads a medicine-detail picture into the given view with the same placeholder as the
            // banner pages.
            GlideUtil.setNormalImage(mContext, item.getPic(), iv_show, R.drawable.banner_normal_bg, -1);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the exact view instantiateItem returned, which is the object the pager
            // passes back.
            container.removeView((View) object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        /**
         * Together with the empty restoreState, the pager keeps no adapter state when it is
         * recreated.
         */
        @Override
        public Parcelable saveState() {
            return null;
        }

        @Override
        public void startUpdate(ViewGroup container) {
        }
    }

    /**
     * Pages over ImageViews built beforehand; a click reads bannarListData at the same index and
     * handles jump types "1" through "7", but not "11".
     */
    public class BannarPagerAdapter extends PagerAdapter {

        private List<ImageView> mList;

        public BannarPagerAdapter(List<ImageView> mList) {
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Sets a fresh listener on the same view each time the page is instantiated, replacing
            // the previous one.
            mList.get(position).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = null;
                    final BannarData.BannarContent bannarContent = bannarListData.get(position);
                    String jumpType = bannarContent.getJUMP_TYPE();
                    String user_id = TextUtils.isEmpty(bannarContent.getUSER_ID()) ? "" : bannarContent.getUSER_ID();
                    String roleCode = TextUtils.isEmpty(bannarContent.getROLECODE()) ? "" : bannarContent.getROLECODE();
                    String distance = TextUtils.isEmpty(bannarContent.getDISTANCE()) ? "" : bannarContent.getDISTANCE();
                    String serviceCode = TextUtils.isEmpty(bannarContent.getSERVICE_CODE()) ? "" : bannarContent.getSERVICE_CODE();
                    String roleName = TextUtils.isEmpty(bannarContent.getROLENAME()) ? "" : bannarContent.getROLENAME();


                    if ("1".equals(jumpType) && !TextUtils.isEmpty(roleCode)) {
                        intent = BaseHomePageNewActivity.getIntent(getActivity(), user_id, roleCode, 1, distance, serviceCode);
                    } else if ("2".equals(jumpType)) {
                        mOnBannarListener.onBannarSelect();
                    } else if ("3".equals(jumpType)) {
                        Intent servicetoH5Intent = new Intent(getActivity(), ServiceProductionActivity.class);
                        servicetoH5Intent.putExtra("h5_url", bannarContent.getANDROID_URL());
                        intent = servicetoH5Intent;
                    } else if ("4".equals(jumpType)) {
                        intent = new Intent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(bannarContent.getANDROID_URL()));
                    } else if ("5".equals(jumpType)) {
                        intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                    } else if ("6".equals(jumpType)) {
                        String secondLevel = bannarContent.getGOTO_SECOND_TYPE();
                        if (secondLevel == null) {
                            secondLevel = "";
                        }
                        gotoMedicineList(secondLevel);
                    } else if ("7".equals(jumpType)) {
                        if (isLogin()) {

                            if (CaiboApp.getInstance().getCurrentAccount().userStatus.equals("2")) {
                                Intent servicetoH5Intent = new Intent(getActivity(), ServiceProductionActivity.class);
                                servicetoH5Intent.putExtra("h5_url", bannarContent.getANDROID_URL() + CaiboApp.getInstance().getCurrentAccount().userId);
                                intent = servicetoH5Intent;
                            } else {
                                AlarmDialog dialog = new AlarmDialog(getActivity(), 1, new IRespCallBack() {
                                    @Override
                                    public boolean callback(int callbackKey, Object... args) {
                                        if (callbackKey == -1) {
                                            Intent personalInfoIntent = new Intent(getActivity(), PersonalInfoActivity.class);
                                            startActivity(personalInfoIntent);
                                        }
                                        return true;
                                    }
                                }, "", "请先完善信息");
                                dialog.setSmallmessage("再返回首页领取流量");
                                dialog.setStr_okbtn("我就不领");
                                dialog.setStr_cancelbtn("完善信息");
                                dialog.show();

                            }
                        } else {
                            intent = new Intent(getActivity(), MGNewLoginActivity.class);
                        }
                    }

                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });
            // The same ImageView instance is added again on every instantiation, so destroyItem
            // must have removed it first; adding a view that still has a parent throws
            // IllegalStateException.
            container.addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view by position rather than through the passed object, which is the
            // same instance.
            container.removeView(mList.get(position));

        }
    }

}
