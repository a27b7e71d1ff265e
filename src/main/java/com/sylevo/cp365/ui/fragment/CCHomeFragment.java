/*
 * Builds the app's home screen: a pull-to-refresh frame around a four-column RecyclerView whose
 * rows are a banner carousel, a grid of service entries, a block of three featured services with a
 * scrolling news strip, and a list of hot services. Each loader first paints from the ACache disk
 * cache and then calls the server; the list request chains to news, then to hot services. Every
 * reply refills the shared lists, rewrites the cache and redraws the adapter. Scrolling fades the
 * toolbar in through onScroll, and pulling down reruns the load. Taps open other screens, chosen
 * by banner jump type or service code.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.InfinitePagerAdapter;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.HomeOrderInfoData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.caibodata.YiDianNewsData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.ScrollViewListener;
import com.sylevo.cp365.customview.CCPaoMaDengView;
import com.sylevo.cp365.customview.FullyGridLayoutManager;
import com.sylevo.cp365.customview.MyHomePtrFrameLayout;
import com.sylevo.cp365.customview.autoscrollviewpager.CCAutoScrollViewPager;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.dialog.RegisterRedPacketDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.BaseHomePageNewActivity;
import com.sylevo.cp365.ui.activity.CCSearchHospitalCityNewActivity;
import com.sylevo.cp365.ui.activity.ChineseMedicineTherapyActivity;
import com.sylevo.cp365.ui.activity.ChornicDiseaseVisicActivity;
import com.sylevo.cp365.ui.activity.HealthCheckUpListActivity;
import com.sylevo.cp365.ui.activity.HomeEndowmentListActivity;
import com.sylevo.cp365.ui.activity.InjectionInfusionActivity;
import com.sylevo.cp365.ui.activity.IntelligentGuideSearchActivity;
import com.sylevo.cp365.ui.activity.InternationalHealthCareActivity;
import com.sylevo.cp365.ui.activity.MGMTHDeseaseListActivity;
import com.sylevo.cp365.ui.activity.MGMakeAppoimentActivityFactory;
import com.sylevo.cp365.ui.activity.MGMedicineListActivity;
import com.sylevo.cp365.ui.activity.MGNewLoginActivity;
import com.sylevo.cp365.ui.activity.MGServiceListActivityFactory;
import com.sylevo.cp365.ui.activity.MainActivity;
import com.sylevo.cp365.ui.activity.MaternalServiceActivity;
import com.sylevo.cp365.ui.activity.Medical_InstrumentsActivity;
import com.sylevo.cp365.ui.activity.MyVipCenterListActivity;
import com.sylevo.cp365.ui.activity.NurseWorkerActivity;
import com.sylevo.cp365.ui.activity.PersonalInfoActivity;
import com.sylevo.cp365.ui.activity.ProlactinWorkerActivity;
import com.sylevo.cp365.ui.activity.RegisterActivity;
import com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity;
import com.sylevo.cp365.ui.activity.SearchTabActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.TzMedicallyExaminedListActivity;
import com.sylevo.cp365.ui.activity.TzPzHomeActivity;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;
import com.sylevo.cp365.ui.activity.WebviewCanGoBackActivity;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

public class CCHomeFragment extends BaseFragment implements ScrollViewListener {

    MyHomePtrFrameLayout myHomePtrFrameLayout;
    RecyclerView rvType;
    RelativeLayout mToolBar;
    public ImageView mHomesearchImg;
    public TextView mCity;
    ImageView mTitle;

    /**
     * Request code passed to startActivityForResult by jumpToChangeCity; onActivityResult only
     * acts on results carrying it.
     */
    static final int CHANGE_CITY_CODE = 1000;

    private List<HomePageListData.PageItem> serviceList = new ArrayList<>();
    /**
     * Set to true when a pull-to-refresh starts and never set back to false. After the first pull,
     * initData no longer shows or closes its blocking loading dialog.
     */
    private boolean isRefresh = false;
    private String UPDATETIME = "";
    /**
     * Full service list in server order. topServiceList and bottomThreeServiceList are both
     * rebuilt from it each time it is refilled, so it must be filled before they are split.
     */
    private List<HomePageListData.PageItem> homeServiceList = new ArrayList<>(); //首页分类列表
    private List<HomePageListData.PageItem> topServiceList = new ArrayList<>(); //首页分类列表（除去后面三种展示位置不同的）
    /**
     * Holds at most three entries: the first three items whose isRecommend is "1", in
     * homeServiceList order.
     */
    private List<HomePageListData.PageItem> bottomThreeServiceList = new ArrayList<>();//首页后面三种分类列表
    private List<HomeOrderInfoData.DataEntity> homeOrderInfoList = new ArrayList<>();//首页播报的记录
    private List<YiDianNewsData.DataBean> yiDianNewsList = new ArrayList<>();//首页播报的记录
    /**
     * True when no banner cache was found or the last banner request failed. A pull-to-refresh
     * refetches banners only while this is true.
     */
    private boolean isFirstRefresh = false;//是否是app首次进入获取Banner数据
    Handler mBannerHadnler = new Handler();//定时器


    /**
     * Single adapter for rvType. Every loader calls notifyDataSetChanged on it after changing the
     * shared lists, and reaches its two kept holders through it.
     */
    CCHomeFragmentRecyclerAdapter ccHomeFragmentRecyclerAdapter;
    /**
     * The hosting activity, cast in onAttach. Banner jump type "2" calls it.
     */
    private OnBannarSelectListener mOnBannarListener;
    private List<HomePageListData.PageItem> data;
    HomeOrderInfoData.DataEntity dataEntity;
    HomeNoBusinessDialog homeNoBusinessDialog;
    public String num = "";

    /**
     * Callback the host activity must implement; a banner whose jump type is "2" invokes it
     * instead of opening a screen.
     */
    public interface OnBannarSelectListener {
        void onBannarSelect();
    }

    /**
     * Bound to the search icon's click; starts SearchTabActivity from the host activity.
     */
    void jumpToSearchTab() {
        Intent intent = new Intent(getActivity(), SearchTabActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host activity that does not implement OnBannarSelectListener makes this cast throw
        // ClassCastException as soon as the fragment attaches.
        mOnBannarListener = (OnBannarSelectListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with a null parent, so the root's layout_ attributes from XML are
        // not applied against any container.
        View view = inflater.inflate(R.layout.fragment_cc_home, null);
        // Binding has to come before everything below, since mCity, rvType, mToolBar and
        // myHomePtrFrameLayout stay null until it runs.
        ButterKnife.bind(this, view);
        getPreHomeData();
        CaiboApp.getInstance().setShowDealingNum(true);
        // When no city is stored yet, the app falls back to a default city name and code, and the
        // label then shows that default.
        if (CaiboApp.getInstance().city == null || CaiboApp.getInstance().city.length() == 0) {
            CaiboApp.getInstance().city = "北京市";
            CaiboApp.getInstance().setCityCode("131");
        }
        mCity.setText(showFiveCityText(CaiboApp.getInstance().city));
        // Four spans per row. Service cells take one span each, so they sit four to a row; the
        // other row types take all four spans (see onAttachedToRecyclerView).
        rvType.setLayoutManager(new FullyGridLayoutManager(rvType.getContext(), 4, GridLayoutManager.VERTICAL, false));
        ccHomeFragmentRecyclerAdapter = new CCHomeFragmentRecyclerAdapter(getActivity());
        rvType.setHasFixedSize(true);
        rvType.setAdapter(ccHomeFragmentRecyclerAdapter);
        // Tracks the running vertical offset by summing dy and passes it to onScroll. It also
        // pauses the news strip while the user drags and restarts it five seconds after scrolling
        // stops.
        rvType.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Accumulated vertical offset, starting at zero for the top of the list. It is not
            // reset when the adapter's data changes.
            private int scrollY = 0;//初始scrollY为零

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //newState是当前RecyclerView滑动的状态
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {//拖动中
                    Log.w("onScrollStateChanged", "SCROLL_STATE_DRAGGING");
                    // The three-service holder exists only once its row has been created, so both
                    // references are checked before touching the news strip.
                    if (ccHomeFragmentRecyclerAdapter != null && ccHomeFragmentRecyclerAdapter.mHolderTypeThreeService != null) {
                        if (ccHomeFragmentRecyclerAdapter.mHolderTypeThreeService.paoMaDengView.isFlipping()) {
                            ccHomeFragmentRecyclerAdapter.mHolderTypeThreeService.paoMaDengView.stopFlipping();
                        }
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {//拖动停止
                    if (ccHomeFragmentRecyclerAdapter != null && ccHomeFragmentRecyclerAdapter.mHolderTypeThreeService != null) {
                        // A new Handler is created per idle event. Several idle events within five
                        // seconds queue several restarts, and each one does nothing if flipping
                        // has already resumed.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                if (!ccHomeFragmentRecyclerAdapter.mHolderTypeThreeService.paoMaDengView.isFlipping()) {
                                    ccHomeFragmentRecyclerAdapter.mHolderTypeThreeService.paoMaDengView.startFlipping();
                                }
                            }
                        }, 5000);   //5秒后开启自动播放
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                scrollY += dy;//标记RecyclerView滑动的位移
                onScroll(scrollY);
            }
        });
        // Banner loading and list loading run independently. Each paints from its cache first,
        // then replaces that data with the server reply.
        getBannerData();
        initData();

        myHomePtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A refresh is allowed only when the content cannot scroll further up, so pulling
                // in the middle of the list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restores the top-of-list toolbar look before reloading, because the pull only
                // happens when the list is at its top.
                resetTitleView();
                isRefresh = true;
                initData();    //获取分类列表并判断缓存
                if (isFirstRefresh) {
                    getBannerData();//获取首页banner数据 如果有缓存则不需要重新获取
                }

            }
        });
        myHomePtrFrameLayout.setPositionChangeListener(new MyHomePtrFrameLayout.PositionChangedListener() {
            @Override
            public void onPositionChanged(int headerHeight) {
                // The toolbar hides as soon as the refresh header is pulled out at all. It shows
                // again only when the header height returns to exactly 0.
                if (headerHeight == 0) {
                    mToolBar.setVisibility(View.VISIBLE);
                } else {
                    mToolBar.setVisibility(View.GONE);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Applied once the view exists, so the toolbar starts in its top-of-list style;
        // onCreateView has already bound every view this method touches.
        resetTitleView();
    }

    /**
     * Shows the cached service list at once, then requests a fresh one. The success path splits
     * the reply into top and bottom lists, caches it, may show the red-packet dialog, and calls
     * getHomeYiDianNews, which goes on to getHotService. The error path stops the spinner and
     * falls back to homeData lists when nothing is cached, then runs the same news step.
     */
    public void initData() {
        String homePageListData = ACache.get(getActivity()).getAsString("HomePageServiceListData");
        // A cache hit also reloads the hot-service cache, so both lists render together before the
        // network replies.
        if (homePageListData != null) {
            getHotServiceCache();
            HomePageListData homePageData = new Gson().fromJson(homePageListData, HomePageListData.class);
            homeServiceList.clear();
            topServiceList.clear();
            bottomThreeServiceList.clear();
            homeServiceList.addAll(homePageData.getData());
            topServiceList.addAll(homeServiceList);
            // Removes every recommended item (isRecommend "1"), leaving only regular entries for
            // the four-column grid. Example: items A(null), B("1"), C("0") leave A and C. Calling
            // equals on the literal keeps a null flag from throwing.
            Iterator<HomePageListData.PageItem> iterator = topServiceList.iterator();
            while (iterator.hasNext()) {
                HomePageListData.PageItem item = iterator.next();
                if ("1".equals(item.getIsRecommend())) {
                    iterator.remove();
                }
            }
            // Takes the first three recommended items in order. With five recommended items only
            // the first three are kept. With two, the list holds two, and
            // HolderTypeThreeService.update then skips filling the tiles.
            for (int i = 0; i < homeServiceList.size(); i++) {
                if ("1".equals(homeServiceList.get(i).getIsRecommend())) {
                    bottomThreeServiceList.add(homeServiceList.get(i));
                    if (bottomThreeServiceList.size() == 3) {
                        break;
                    }
                }
            }
            homeOrderInfoList.clear();
            homeOrderInfoList.addAll(homeData.getHomeData().getHomeOrderInfoData());
            // onBindViewHolder ignores the banner and three-service holders, so
            // notifyDataSetChanged alone does not redraw them. Their own update and reStartBanner
            // calls do that.
            if (ccHomeFragmentRecyclerAdapter != null) {
                ccHomeFragmentRecyclerAdapter.notifyDataSetChanged();
                if (ccHomeFragmentRecyclerAdapter.mHolderTypeThreeService != null) {
                    ccHomeFragmentRecyclerAdapter.mHolderTypeThreeService.update();
                }
                if (ccHomeFragmentRecyclerAdapter.mHodlerTypeHomeBanner != null) {
                    ccHomeFragmentRecyclerAdapter.mHodlerTypeHomeBanner.reStartBanner();
                }

            }

        }

        // The blocking loading dialog is shown only before the first pull-to-refresh. After that,
        // the pull header is the only progress sign.
        if (!isRefresh) {
            showDialog("正在加载,请稍后");
        }

        //获取首页新版服务列表
        bindObservable(mAppClient.getHomePageListData("1"),
                response -> {
                    // Closes the dialog only in the same state in which initData opened it, so it
                    // pairs with the showDialog call above.
                    if (!isRefresh) {
                        closeDialog();
                    }
                    String cacheData = ACache.get(getActivity()).getAsString("HomePageServiceListData");
                    Gson gson = new Gson();
                    homeServiceList.clear();
                    topServiceList.clear();
                    bottomThreeServiceList.clear();
                    // Replaces the lists with the server reply and splits it by the same rules as
                    // the cache path, so cached and fresh data render the same way.
                    homeServiceList.addAll(response.getData());
                    topServiceList.addAll(homeServiceList);
                    Iterator<HomePageListData.PageItem> iterator = topServiceList.iterator();
                    while (iterator.hasNext()) {
                        HomePageListData.PageItem item = iterator.next();
                        if (item.getIsRecommend() != null && item.getIsRecommend().equals("1")) {
                            iterator.remove();
                        }
                    }
                    for (int i = 0; i < homeServiceList.size(); i++) {
                        if ("1".equals(homeServiceList.get(i).getIsRecommend())) {
                            bottomThreeServiceList.add(homeServiceList.get(i));
                            if (bottomThreeServiceList.size() == 3) {
                                break;
                            }
                        }
                    }
                    // Starts the follow-up requests: news first, then hot services. The
                    // hot-service step redraws the rows and ends the pull spinner.
                    getHomeYiDianNews();


                    // The whole reply is stored under HomePageServiceListData, which the next
                    // initData call reads back before it contacts the server.
                    ACache.get(getActivity()).put("HomePageServiceListData", gson.toJson(response));
                    // The red-packet dialog appears only the first time a given activity id is
                    // seen. The flag becomes true when the stored id differs from the reply's id,
                    // and the new id is stored right after. Example: stored id A and reply id B
                    // set the flag true, show the dialog and store B; the next reply with B sets
                    // the flag false.
                    if (response.getActivity() != null && !TextUtils.isEmpty(response.getActivity().getActivityName()) && !TextUtils.isEmpty(response.getActivity().getActivityId())) {
                        if (CaiboSetting.getStringAttr(getActivity(), "redpacket_registerid", "").equals(response.getActivity().getActivityId())) {
                            CaiboSetting.setBooleanAttr(getActivity(), "redpacket_register", false);
                        } else {
                            CaiboSetting.setBooleanAttr(getActivity(), "redpacket_register", true);
                        }
                        CaiboSetting.setStringAttr(getActivity(), "redpacket_registerid", response.getActivity().getActivityId());
                        if (CaiboSetting.getBooleanAttr(getActivity(), "redpacket_register")) {
                            showRegisterDialog(response);
                        }
                    }
                    mBannerHadnler.post(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });

                }, new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable throwable) {
                        // The error path stops the pull-to-refresh spinner here itself, since no
                        // successful hot-service reply is there to end it.
                        if (myHomePtrFrameLayout != null) {
                            myHomePtrFrameLayout.refreshComplete();
                        }
                        if (!isRefresh) {
                            closeDialog();
                        }
                        Toast.makeText(getActivity(), "数据获取功能列表失败，请检查网络", Toast.LENGTH_LONG).show();
                        String homeListData = ACache.get(getActivity()).getAsString("HomePageServiceListData");
                        // Only when nothing was ever cached do the lists fall back to homeData's
                        // service list. Otherwise the lists loaded from cache at the start of
                        // initData stay on screen.
                        if (homeListData == null) {
                            homeServiceList.clear();
                            homeServiceList.addAll(homeData.getHomeData().getServiceLise());
                            topServiceList.clear();
                            bottomThreeServiceList.clear();
                            topServiceList.addAll(homeServiceList);
                            Iterator<HomePageListData.PageItem> iterator = topServiceList.iterator();
                            while (iterator.hasNext()) {
                                HomePageListData.PageItem item = iterator.next();
                                if (item.getIsRecommend().equals("1")) {
                                    iterator.remove();
                                }
                            }
                            for (int i = 0; i < homeServiceList.size(); i++) {
                                if (homeServiceList.get(i).getIsRecommend().equals("1")) {
                                    bottomThreeServiceList.add(homeServiceList.get(i));
                                    if (bottomThreeServiceList.size() == 3) {
                                        break;
                                    }
                                }
                            }
                        }
                        // Likewise, the hot-service list is taken from homeData only when no
                        // hot-service cache exists.
                        String homeHotServiceData = ACache.get(getActivity()).getAsString("HotServiceListData");
                        if (homeHotServiceData == null) {
                            hotServiceList.clear();
                            hotServiceList.addAll(homeData.getHomeData().getHotService());
                        }
                        // Order records are always replaced from homeData on this path, whatever
                        // the cache holds.
                        homeOrderInfoList.clear();
                        homeOrderInfoList.addAll(homeData.getHomeData().getHomeOrderInfoData());
                        if (ccHomeFragmentRecyclerAdapter != null) {
                            if (ccHomeFragmentRecyclerAdapter.mHolderTypeThreeService != null) {
                                ccHomeFragmentRecyclerAdapter.mHolderTypeThreeService.update();
                            }
                            ccHomeFragmentRecyclerAdapter.notifyDataSetChanged();
                        }
                        getHomeYiDianNews();

                    }
                });
    }

    /**
     * Fetches the items for the scrolling news strip. On code "0000" it keeps the new items if
     * there are any and then calls getHotService; any request error also goes on to getHotService.
     * An empty "0000" reply keeps the previous news. A reply with another code does not continue
     * to getHotService.
     */
    private void getHomeYiDianNews() {
        bindObservable(mAppClient.getyidianNews(), data -> {
                    if (data.getCode().equals("0000")) {
                        if (data.getData().size() > 0) {
                            yiDianNewsList.clear();
                            yiDianNewsList.addAll(data.getData());
                        }
                        getHotService();
                    }
                },
                new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable throwable) {
                        getHotService();
                    }
                });
    }

    private void getHomeOrderInfo() {
        bindObservable(mAppClient.getHomeOrderInfo(), data -> {
                    if (data.getCode().equals("0000")) {
                        if (data.getData().size() > 0) {
                            homeOrderInfoList.clear();
                            homeOrderInfoList.addAll(data.getData());
                            Gson gson = new Gson();
                            ACache.get(getActivity()).put("HomeOrderInfoData", gson.toJson(data));
                        }
                        getHotService();
                    }
                },
                new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable throwable) {
                        getHotService();
                    }
                });
    }

    /**
     * Reapplies the last toolbar alpha that onScroll computed, so the toolbar keeps its
     * scroll-based transparency when the fragment is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        mToolBar.getBackground().setAlpha(alpheTemp);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Paints banners from the banner cache if one is present, then asks the server. A non-empty
     * "0000" reply replaces bannarList and rebuilds the carousel. An empty one keeps the current
     * banners but still overwrites the cache.
     */
    public void getBannerData() {
        final String cacheString = ACache.get(getActivity()).getAsString("banner");

        if (cacheString != null) {  //假如服务器数据没有请求回来，先加载缓存
            isFirstRefresh = false;
            BannarData data = new Gson().fromJson(cacheString, BannarData.class);
            bannarList.clear();
            if (data.getData().size() > 0) {
                bannarList.addAll(data.getData());
                if (ccHomeFragmentRecyclerAdapter != null) {
                    ccHomeFragmentRecyclerAdapter.notifyDataSetChanged();
                    if (ccHomeFragmentRecyclerAdapter.mHodlerTypeHomeBanner != null) {
                        // update rebuilds the dots and creates a new pager adapter over
                        // bannarList. This is the only way the banner row is redrawn, since
                        // onBindViewHolder skips it.
                        ccHomeFragmentRecyclerAdapter.mHodlerTypeHomeBanner.update();
                    }
                }

            }
        } else {
            isFirstRefresh = true;
        }

        bindObservable(mAppClient.getBannar(), data -> {
                    if (data.getCode().equals("0000")) {

                        Gson gson = new Gson();
                        String cacheString1 = ACache.get(getActivity()).getAsString("banner");

                        if (data.getData().size() > 0) {
                            bannarList.clear();
                            bannarList.addAll(data.getData());
                            if (ccHomeFragmentRecyclerAdapter != null) {
                                ccHomeFragmentRecyclerAdapter.notifyDataSetChanged();
                                if (ccHomeFragmentRecyclerAdapter.mHodlerTypeHomeBanner != null) {
                                    ccHomeFragmentRecyclerAdapter.mHodlerTypeHomeBanner.update();
                                }
                            }
                        }
                        this.UPDATETIME = data.getUpdateTime();
                        ACache.get(getActivity()).put("banner", gson.toJson(data));

                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed banner request sets the flag, so the next pull-to-refresh tries
                        // the banners again.
                        isFirstRefresh = true;
                    }
                });
    }


    /**
     * Shows the red-packet dialog with the activity's price and name. Its callback opens
     * registration only when no user is logged in, and it always returns true.
     */
    private void showRegisterDialog(HomePageListData homePageListData) {
        if (homePageListData.getActivity() == null) {
            return;
        }
        RegisterRedPacketDialog registerRedPacketDialog = new RegisterRedPacketDialog(getActivity(), (type, param) -> {
            if (!CaiboApp.getInstance().isLogin()) {
                Intent it = new Intent(getActivity(), RegisterActivity.class);
                startActivity(it);
            }
            return true;
        }, homePageListData.getActivity().getActivityPrice(), homePageListData.getActivity().getActivityName());
        registerRedPacketDialog.show();
    }


    /**
     * Unbinding nulls the view fields, so no call that touches them may run after this. The
     * fragment then unregisters from EventBus.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);

        EventBus.getDefault().unregister(this);
    }

    /**
     * Converts dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating.
     * Example: 95 dp at density 2.75 gives 261.25 + 0.5 = 261.75, so 261 px.
     */
    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    private int sp2px(Context context, float spValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale);
    }

    /**
     * Loads the service items for a fixed query and opens MGMedicineListActivity with the full
     * list and the item whose code equals service_code. An empty code, or a code with no match,
     * passes a null selectedItem.
     */
    private void gotoMedicineList(String service_code) {
        bindObservable(mAppClient.getServiceData("008", "", "011"),
                data -> {
                    closeDialog();
                    ArrayList<ServiceItemData.ServiceItem> serviceItems = new ArrayList<>();
                    serviceItems.addAll(data.getData());
                    ServiceItemData.ServiceItem selectedItem = null;
                    if (service_code.length() > 0) {
                        for (int i = 0; i < serviceItems.size(); i++) {
                            if (serviceItems.get(i).getCode().equals(service_code)) {
                                selectedItem = serviceItems.get(i);
                                break;
                            }
                        }
                    }
                    Intent intent = new Intent(getActivity(), MGMedicineListActivity.class);
                    intent.putExtra("selectedItem", selectedItem);
                    intent.putParcelableArrayListExtra("items", serviceItems);
                    startActivity(intent);
                }, new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }

    /**
     * Opens the city picker for a result. onActivityResult applies the chosen city when the picker
     * returns with CHANGE_CITY_CODE.
     */
    void jumpToChangeCity() {
        Intent intent = new Intent(getActivity(), CCSearchHospitalCityNewActivity.class);
        startActivityForResult(intent, CHANGE_CITY_CODE);
    }

    /**
     * Last toolbar background alpha, from 0 to 255. onScroll sets it and onHiddenChanged reapplies
     * it.
     */
    int alpheTemp = 0;

    /**
     * Maps the running scroll offset to a toolbar style in three bands. At or above the top, it
     * uses the default background with white city text. At dip2px(64) or more, the toolbar is
     * fully opaque with dark text. In between, the alpha grows linearly. Example: if dip2px(64) is
     * 64, scrollY 40 gives 40 / 64 * 255 = 159.375, stored as 159.
     */
    @Override
    public void onScroll(int scrollY) {
        if (scrollY <= 0) {
            mToolBar.setBackgroundResource(R.drawable.home_toolbar_default_bg);
            alpheTemp = 0;
            mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_title_grey_search));
            // At the very top the title image is cleared, unlike resetTitleView, which shows the
            // white title icon.
            mTitle.setImageDrawable(null);
            mCity.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down_white);//获取右边图片资源
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//调用setBounds方法设置绘制边界
            mCity.setCompoundDrawables(null, null, drawable, null); //设置到右边显示
        } else if (scrollY >= dip2px(64)) {
            mToolBar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            alpheTemp = 255;
            mToolBar.getBackground().setAlpha(255);
            mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_search));
            mTitle.setImageDrawable(getResources().getDrawable(R.drawable.home_title_grey_icon));
            mCity.setTextColor(getResources().getColor(R.color.text_51));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_home_down);//获取右边图片资源
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//调用setBounds方法设置绘制边界
            mCity.setCompoundDrawables(null, null, drawable, null); //设置到右边显示
        } else {
            mToolBar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            // Both lines compute the same value. Because scrollY is below the threshold in this
            // band and the cast truncates, the alpha stays under 255 here.
            alpheTemp = (int) ((float) (scrollY) / (float) dip2px(64) * 255);
            mToolBar.getBackground().setAlpha((int) ((float) (scrollY) / (float) dip2px(64) * 255));
            mTitle.setImageDrawable(getResources().getDrawable(R.drawable.home_title_grey_icon));
            mCity.setTextColor(getResources().getColor(R.color.text_51));
            Drawable drawable = getResources().getDrawable(R.drawable.icon_home_down);//获取右边图片资源
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//调用setBounds方法设置绘制边界
            mCity.setCompoundDrawables(null, null, drawable, null); //设置到右边显示
            mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_search));
        }
    }

    /**
     * Puts the toolbar into its top-of-list look. It resets neither alpheTemp nor the scroll
     * listener's running offset.
     */
    private void resetTitleView() {
        mToolBar.setBackgroundResource(R.drawable.home_toolbar_default_bg);
        mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_title_grey_search));
        mTitle.setImageDrawable(getResources().getDrawable(R.drawable.home_title_white_icon));
        mCity.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable = getResources().getDrawable(R.drawable.icon_arrow_down_white);//获取右边图片资源
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//调用setBounds方法设置绘制边界
        mCity.setCompoundDrawables(null, null, drawable, null); //设置到右边显示
    }

    /**
     * Hot services shown after the three-service block. It is filled from cache by
     * getHotServiceCache, from the server by getHotService, or from homeData on initData's error
     * path.
     */
    private ArrayList<HotServiceData.DataEntity> hotServiceList = new ArrayList<>();

    /**
     * Last step of the load chain. On any reply it ends the pull spinner after a 200 ms delay. On
     * "0000" it also replaces the hot-service list, redraws every row, restarts the banner and
     * rewrites the cache.
     */
    public void getHotService() {
        bindObservable(mAppClient.getHotService(), data -> {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (myHomePtrFrameLayout != null) {
                                myHomePtrFrameLayout.refreshComplete();
                            }
                        }
                    }, 200);
                    //请求服务器回来，更新缓存，缓存和回来的数据都需要重新刷新页面
                    // Cleared only on a "0000" reply; any other code leaves the list as it is.
                    if (data.getCode().equals("0000")) {
                        hotServiceList.clear();
                        Gson gson = new Gson();
                        String cacheString1 = ACache.get(getActivity()).getAsString("HotServiceListData");

                        // An empty "0000" reply leaves the list empty, unlike the banner and news
                        // loaders, which keep their old data on empty replies.
                        if (data.getData().size() > 0) {
                            hotServiceList.addAll(data.getData());
                        }
                        if (ccHomeFragmentRecyclerAdapter != null) {
                            ccHomeFragmentRecyclerAdapter.notifyDataSetChanged();
                            if (ccHomeFragmentRecyclerAdapter.mHolderTypeThreeService != null) {
                                ccHomeFragmentRecyclerAdapter.mHolderTypeThreeService.update();
                            }
                            if (ccHomeFragmentRecyclerAdapter.mHodlerTypeHomeBanner != null) {
                                // reStartBanner only restarts auto-scroll after two seconds; it
                                // does not rebuild the pager.
                                ccHomeFragmentRecyclerAdapter.mHodlerTypeHomeBanner.reStartBanner();
                            }
                        }
                        ACache.get(getActivity()).put("HotServiceListData", gson.toJson(data));


                    }
                }, new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable throwable) {
                        if (myHomePtrFrameLayout != null) {
                            myHomePtrFrameLayout.refreshComplete();
                        }
                    }
                }
        );
    }

    /**
     * Loads the cached hot-service reply into hotServiceList without redrawing anything. initData
     * calls it before it notifies the adapter, which then shows the result.
     */
    public void getHotServiceCache() {
        String json = ACache.get(getActivity()).getAsString("HotServiceListData");
        if (json != null) {

            HotServiceData hotServiceData = new Gson().fromJson(json, HotServiceData.class);
            if (hotServiceData != null) {
                hotServiceList.clear();
                hotServiceList.addAll(hotServiceData.getData());
            }
        }
    }

    /**
     * Only a RESULT_OK from the city picker that carries both a non-empty name and a non-empty
     * code changes the app's city and the label. A cancelled pick or a missing extra leaves both
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case CHANGE_CITY_CODE:
                    if (!TextUtils.isEmpty(data.getStringExtra("cityName")) && !TextUtils.isEmpty(data.getStringExtra("cityCode"))) {
                        CaiboApp.getInstance().setCityCode(data.getStringExtra("cityCode"));
                        CaiboApp.getInstance().city = data.getStringExtra("cityName");
                        mCity.setText(showFiveCityText(CaiboApp.getInstance().city));
                    }
                    break;
            }
        }

    }

    /**
     * Names longer than five characters are cut to their first four characters plus "...", so a
     * six-character name shows as four characters and three dots, while a five-character name is
     * shown whole. city must not be null, since length() is called before the emptiness check.
     */
    public static String showFiveCityText(String city) {
        if (city.length() > 5) {
            city = city.substring(0, 4) + "...";
        }
        return TextUtils.isEmpty(city) ? "" : city;
    }

    private HomeBannerAdapter bannerAdapter;
    private MyPageChangeListener pageChangeListener;

    /**
     * Builds a new banner adapter over bannarList, wraps it in InfinitePagerAdapter and starts on
     * page size * 20 so the user can swipe in both directions. Example: with 3 banners the pager
     * starts at page 60, which MyPageChangeListener maps to dot 60 % 3 = 0. Auto-scroll every 4000
     * ms begins two seconds later.
     */
    public void initViewPager(CCAutoScrollViewPager viewPager, RelativeLayout home_banner_bg, LinearLayout mDotsLinearLayout) {
        bannerAdapter = new HomeBannerAdapter(bannarList, getActivity(), home_banner_bg);
        viewPager.setAdapter(new InfinitePagerAdapter(bannerAdapter));
        // The old listener is removed first, because update can run many times on the same pager,
        // and each run would otherwise add one more listener that updates the dots.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new MyPageChangeListener(mDotsLinearLayout);
        viewPager.addOnPageChangeListener(pageChangeListener);
        viewPager.setCurrentItem(bannarList.size() * 20);//默认在中间，使用户看不到边界
        viewPager.setInterval(4000);
        viewPager.setScrollDurationFactor(3.5);
        myHomePtrFrameLayout.setViewPager(viewPager);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewPager.startAutoScroll();
            }
        }, 2000);
    }

    /**
     * 初始化轮播点
     */
    public void initcoverflowpoint(int pagerN, LinearLayout mDotsLinearLayout) {
        //防止重叠清空动态添加的点
        mDotsLinearLayout.removeAllViews();
        // Adds one unselected dot per banner, with 4 dp margins on each side; at density 2.0 each
        // margin is 8 px.
        while (pagerN > 0) {
            ImageView imageView = new ImageView(getActivity());
            LinearLayout.LayoutParams lLayout = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

            lLayout.gravity = Gravity.CENTER_HORIZONTAL;
            lLayout.rightMargin = (int) (4 * getResources().getDisplayMetrics().density);
            lLayout.leftMargin = (int) (4 * getResources().getDisplayMetrics().density);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_unselect));
            mDotsLinearLayout.addView(imageView, lLayout);
            pagerN--;
        }
    }

    /**
     * 更改轮播点状态
     */
    public void coverflowpointSelected(int position, LinearLayout mDotsLinearLayout) {
        //周围的点设置默认状态
        this.coverflowpointNormal(mDotsLinearLayout);
        //更改状态
        ImageView imageView = (ImageView) mDotsLinearLayout.getChildAt(position);
        // position must be an existing dot index. Callers pass 0 or a page index already reduced
        // modulo the banner count.
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_select));
    }

    /**
     * 设置轮播点默认状态
     */
    public void coverflowpointNormal(LinearLayout mDotsLinearLayout) {
        // Every child of the strip is cast to ImageView, so only the dots added by
        // initcoverflowpoint may live in this layout.
        for (int i = 0; i < mDotsLinearLayout.getChildCount(); i++) {
            ImageView imageView = (ImageView) mDotsLinearLayout.getChildAt(i);
            imageView.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_unselect));
        }
    }

    /**
     * Rows are laid out as position 0 for the banner, 1 to n for the n top services, n + 1 for the
     * three-service block, then one row per hot service. Example: with 8 top services and 2 hot
     * services, getItemCount is 12, giving banner 0, services 1 to 8, block 9, and hot services 10
     * and 11.
     */
    public class CCHomeFragmentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final static int TYPE_SERVICELIST = 65281;
        public final static int TYPE_THREESERVICELIST = 65282;
        public final static int TYPE_HOTSERVICELIST = 65283;
        public final static int TYPE_HOMEBANNER = 65284;
        /**
         * The banner and three-service holders are created once and kept, so the fragment can
         * reach them directly to refresh, pause or restart them.
         */
        public HolderTypeHomeBanner mHodlerTypeHomeBanner = null;
        public HolderTypeThreeService mHolderTypeThreeService = null;
        HomeNoBusinessDialog homeNoBusinessDialog;


        private Context context;

        public CCHomeFragmentRecyclerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            switch (viewType) {
                case TYPE_SERVICELIST:
                    return new HolderTypeService(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_header_view, parent, false));
                case TYPE_THREESERVICELIST:
                    // After its first creation, the kept holder is returned again on every later
                    // request for this view type.
                    if (mHolderTypeThreeService == null) {
                        mHolderTypeThreeService = new HolderTypeThreeService(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_center, parent, false));
                    }
                    return mHolderTypeThreeService;
                case TYPE_HOTSERVICELIST:
                    return new HolderTypeHotService(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homepage_service_new_seventeen, parent, false));
                case TYPE_HOMEBANNER:
                    if (mHodlerTypeHomeBanner == null) {
                        mHodlerTypeHomeBanner = new HolderTypeHomeBanner(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cc_home_banner, parent, false));
                    }
                    return mHodlerTypeHomeBanner;
                default:
                    return null;
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only service and hot-service rows are bound by position. The banner and
            // three-service rows are refreshed through their own methods.
            if (holder instanceof HolderTypeService) {
                bindTypeService((HolderTypeService) holder, position);
            } else if (holder instanceof HolderTypeHotService) {
                bindTypeHotService((HolderTypeHotService) holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // The two fixed rows, banner and three-service block, are always counted, even when
            // both lists are empty.
            return topServiceList.size() + 2 + hotServiceList.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HOMEBANNER;
            } else if (position <= topServiceList.size()) {
                return TYPE_SERVICELIST;
            } else if (position == topServiceList.size() + 1) {
                return TYPE_THREESERVICELIST;
            } else {
                return TYPE_HOTSERVICELIST;
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
                // Service cells take one of the four spans. Every other type fills the whole row,
                // and the default of 4 covers the banner.
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        switch (getItemViewType(position)) {
                            case TYPE_SERVICELIST:
                                return 1;
                            case TYPE_THREESERVICELIST:
                            case TYPE_HOTSERVICELIST:
                                return gridManager.getSpanCount();
                            default:
                                return 4;
                        }
                    }
                });
            }
        }

        //服务功能
        private void bindTypeService(HolderTypeService holder, final int position) {
            if (topServiceList.size() > 0) {
                // Subtracting one maps the list position to a topServiceList index, since the
                // banner holds position 0: position 1 is entry 0.
                final int finalPosition = position - 1;
                GlideUtil.setLocalImageHead(context, topServiceList.get(finalPosition).getPic(), holder.iv_home_header_view, R.drawable.icon_home_service_circle_default, R.drawable.icon_home_service_circle_default);
                holder.tv_home_header_view.setText(topServiceList.get(finalPosition).getName());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (topServiceList != null && topServiceList.size() > 0) {
                            HomePageListData.PageItem service = topServiceList.get(finalPosition);
                            String code = service.getCode();
                            // A service with openStatus "0" only shows the not-in-business dialog
                            // and opens nothing.
                            if (!TextUtils.isEmpty(service.getOpenStatus()) && service.getOpenStatus().equals("0")) {
                                homeNoBusinessDialog = new HomeNoBusinessDialog(context, service.getName());
                                homeNoBusinessDialog.show();
                                return;
                            }
                            // Code "011" requires a login, so a logged-out user is sent to the
                            // login screen instead. context must be a MainActivity here, or the
                            // cast fails.
                            if ("011".equals(code)) {//未登录时先跳转登录
                                MainActivity mainActivity = (MainActivity) context;
                                if (!MainActivity.isLogin()) {
                                    Intent intent = new Intent(context, MGNewLoginActivity.class);
                                    context.startActivity(intent);
                                    return;
                                }
                            }
                            // Every other open service, and "011" for a logged-in user, goes to
                            // MGServiceListActivityFactory, which needs context to be a
                            // BaseActivity.
                            MGServiceListActivityFactory.startActivity((BaseActivity) context, service);
                        }
                    }
                });
            }
        }

        //热门服务
        private void bindTypeHotService(HolderTypeHotService holder, final int position) {
            // Both lists must be non-empty. If topServiceList is empty, hot-service rows are left
            // unbound even when hot services exist.
            if (hotServiceList.size() > 0 && topServiceList.size() > 0) {
                // Hot rows start after the banner, the n top services and the block, so the index
                // is position - n - 2. Example: with n = 8, position 10 gives index 0.
                final int finalPosition = position - topServiceList.size() - 2;
                final HotServiceData.DataEntity pageItem = hotServiceList.get(finalPosition);
                holder.tv_name.setText(pageItem.getServiceName());
                holder.tv_desc.setText(pageItem.getDescrip());
                if (StringUtil.checkNull(pageItem.getHotServicePic())) {
                    GlideUtil.setHomeOverrideImage(context, "", holder.sevice_img, dip2px(95), dip2px(61), R.drawable.hotservice_default_bg, R.drawable.hotservice_default_bg);
                } else {
                    GlideUtil.setHomeOverrideImage(context, pageItem.getHotServicePic(), holder.sevice_img, dip2px(95), dip2px(61), R.drawable.hotservice_default_bg, R.drawable.hotservice_default_bg);
                }
                holder.ll_homepage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the booking flow for this hot service; the host activity must be a
                        // BaseActivity for the cast.
                        MGMakeAppoimentActivityFactory.startActivity((BaseActivity) getActivity(), pageItem);
                    }
                });
            }
        }

        /**
         * Binds its views and fills them at once in its constructor. The fragment's loaders call
         * update again each time news or service data changes.
         */
        public class HolderTypeThreeService extends RecyclerView.ViewHolder {

            CCPaoMaDengView paoMaDengView;

            LinearLayout home_advantage_ll;

            RelativeLayout[] rlService;

            ImageView[] ivServiceImage;

            TextView[] tvServiceName;

            TextView[] tvServiceDesc;

            public HolderTypeThreeService(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                update();
            }

            public void update() {
                if (yiDianNewsList.size() > 0) {

                    // Starts the news strip only when news items exist. An empty list leaves
                    // whatever the strip was already showing.
                    paoMaDengView.startWithList(yiDianNewsList);
                }


                final int size = bottomThreeServiceList.size();
                // Tiles are filled only when at least three recommended services exist. With
                // fewer, every tile keeps its previous text, picture and click handler.
                if (size > 2) {
                    for (int i = 0; i < size; i++) {
                        tvServiceName[i].setText(bottomThreeServiceList.get(i).getName());
                        tvServiceDesc[i].setText(bottomThreeServiceList.get(i).getDescrip());
                        // An item with role "003" and service "005" gets a trailing badge. Every
                        // other item has any badge removed, because this reused view may have
                        // shown one before.
                        if (bottomThreeServiceList.get(i).getRole_code().equals("003") && bottomThreeServiceList.get(i).getService_code().equals("005")) {
                            Drawable drawable = getResources().getDrawable(R.drawable.icon_vip_home);//获取右边图片资源
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());//调用setBounds方法设置绘制边界
                            tvServiceName[i].setCompoundDrawables(null, null, drawable, null); //设置到右边显示
                            tvServiceName[i].setCompoundDrawablePadding(dip2px(5));
                        } else {
                            tvServiceName[i].setCompoundDrawables(null, null, null, null);
                        }
                        GlideUtil.setHomeCacheNormalImage(context, bottomThreeServiceList.get(i).getImage(), ivServiceImage[i], -1, -1);
                        // Copies the loop index into a final variable so each tile's handler keeps
                        // its own index.
                        final int finalI = i;
                        rlService[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The handler reads the list at click time, so it checks again
                                // that three entries are still present before indexing.
                                if (bottomThreeServiceList.size() < 3) {
                                    return;
                                }
                                HomePageListData.PageItem bottomThreeService = bottomThreeServiceList.get(finalI);
                                MGServiceListActivityFactory.startActivity((BaseActivity) context, bottomThreeService);
                            }
                        });
                    }
                }
                // Opens a fixed web page in WebviewCanGoBackActivity, with the title passed as an
                // extra. The handler is set on every update call, whatever the list sizes.
                home_advantage_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WebviewCanGoBackActivity.class);
                        intent.putExtra("h5_url", "http://m.homecare.example/hzb/message/youshi.shtml");
                        intent.putExtra("title", "平台优势");
                        startActivity(intent);
                    }
                });
            }

        }

        public class HolderTypeService extends RecyclerView.ViewHolder {

            ImageView iv_home_header_view;

            TextView tv_home_header_view;

            public HolderTypeService(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class HolderTypeHotService extends RecyclerView.ViewHolder {

            TextView tv_name;

            TextView tv_desc;

            RelativeLayout ll_homepage;

            ImageView sevice_img;

            ImageView zhi_img;

            ImageView bao_img;

            public HolderTypeHotService(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class HolderTypeHomeBanner extends RecyclerView.ViewHolder {
            CCAutoScrollViewPager mViewpager;
            LinearLayout mDotsLinearLayout;

            RelativeLayout home_banner_bg;


            public HolderTypeHomeBanner(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            /**
             * Rebuilds the dots, marks the first, and creates a fresh pager adapter. Nothing
             * happens while bannarList is empty.
             */
            public void update() {
                if (bannarList.size() > 0) {
                    initcoverflowpoint(bannarList.size(), mDotsLinearLayout);
                    coverflowpointSelected(0, mDotsLinearLayout);
                    initViewPager(mViewpager, home_banner_bg, mDotsLinearLayout);
                    bannerAdapter.notifyDataSetChanged();
                }
            }

            /**
             * Resumes auto-scroll after two seconds. Every call posts its own delayed start.
             */
            public void reStartBanner() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewpager.startAutoScroll();
                    }
                }, 2000);
            }
        }

    }

    /**
     * Shared banner list. HomeBannerAdapter keeps a reference to this same list rather than a
     * copy, so clearing or refilling it changes what the adapter reads.
     */
    public ArrayList<BannarData.BannarContent> bannarList = new ArrayList<>();


    /**
     * Pager adapter with one full-size ImageView per banner. A tap on a banner acts according to
     * the banner's jump type.
     */
    public class HomeBannerAdapter extends PagerAdapter {

        private ArrayList<ImageView> imageViews;
        private ArrayList<BannarData.BannarContent> mList;
        Context mContext;
        RelativeLayout home_banner_bg;

        public HomeBannerAdapter(ArrayList<BannarData.BannarContent> list, Context context, RelativeLayout home_banner_bg) {
            mList = list;
            mContext = context;
            this.home_banner_bg = home_banner_bg;
            // The list is filled with one null per banner so that set(position, ...) in
            // instantiateItem works for every index from the start.
            imageViews = new ArrayList<>(mList.size());
            for (int i = 0; i < mList.size(); i++) {
                imageViews.add(null);
            }
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(final ViewGroup container, final int position) {
            ImageView view = imageViews.get(position);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
            // A new ImageView is created on every instantiation. imageViews records only the
            // latest one per position.
            view = new ImageView(mContext);
            view.setLayoutParams(params);
            view.setScaleType(ImageView.ScaleType.FIT_XY);

            // The image is requested at the full display width and dip2px(190) in height.
            GlideUtil.setHomeBannerOverrideImage(mContext, mList.get(position).getPIC_URL(), view, getActivity().getWindowManager().getDefaultDisplay().getWidth(), dip2px(190), -1, -1);

            view.setTag(position);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BannarData.BannarContent mbannarContent = mList.get(position);
                    // Each field becomes "" when it is null or empty, so the comparisons below
                    // never call methods on null.
                    String jumpType = TextUtils.isEmpty(mbannarContent.getJUMP_TYPE()) ? "" : mbannarContent.getJUMP_TYPE();
                    String user_id = TextUtils.isEmpty(mbannarContent.getUSER_ID()) ? "" : mbannarContent.getUSER_ID();
                    String role_code = TextUtils.isEmpty(mbannarContent.getROLECODE()) ? "" : mbannarContent.getROLECODE();
                    String distance = TextUtils.isEmpty(mbannarContent.getDISTANCE()) ? "" : mbannarContent.getDISTANCE();
                    String service_code = TextUtils.isEmpty(mbannarContent.getSERVICE_CODE()) ? "" : mbannarContent.getSERVICE_CODE();
                    String rolne_name = TextUtils.isEmpty(mbannarContent.getROLENAME()) ? "" : mbannarContent.getROLENAME();
                    String activity_title = TextUtils.isEmpty(mbannarContent.getACTIVITY_TITLE()) ? "" : mbannarContent.getACTIVITY_TITLE();

                    Intent intent = null;
                    // The jump type decides the action. "1" opens a provider page when a role code
                    // exists; "2" calls the host listener; "3" opens an H5 page with account
                    // extras; "4" hands the URL to an outside app; "5" opens the voice page; "6"
                    // the medicine list; "7" a login-gated page; "11" the first attached service
                    // by code. Any other type, or a failed condition, does nothing.
                    if ("1".equals(jumpType) && !TextUtils.isEmpty(role_code)) {

                        intent = BaseHomePageNewActivity.getIntent(getActivity(), user_id, role_code, 1, distance, service_code);

                    } else if ("2".equals(jumpType)) {
                        mOnBannarListener.onBannarSelect();
                    } else if ("3".equals(jumpType)) {
                        if (!TextUtils.isEmpty(mbannarContent.getANDROID_URL())) {

                            intent = new Intent(getActivity(), ServiceProductionActivity.class);
                            // URLs containing "mobile" get the logged-in user's phone number
                            // appended after "&", so they must already carry a query string.
                            // Video-show URLs get the user id after "?". A missing account or
                            // value appends an empty string.
                            if (mbannarContent.getANDROID_URL().contains("mobile") && isLogin()) {
                                String userId = (CaiboApp.getInstance().getCurrentAccount() != null && CaiboApp.getInstance().getCurrentAccount().userMobile != null ? CaiboApp.getInstance().getCurrentAccount().userMobile : "");
                                intent.putExtra("h5_url", mbannarContent.getANDROID_URL() + "&userPhone=" + userId);
                            } else if (mbannarContent.getANDROID_URL().contains("nurseTest/videoShow")) {
                                String userId = (CaiboApp.getInstance().getCurrentAccount() != null && CaiboApp.getInstance().getCurrentAccount().userId != null ? CaiboApp.getInstance().getCurrentAccount().userId : "");
                                intent.putExtra("h5_url", mbannarContent.getANDROID_URL() + "?userId=" + userId);
                            } else {
                                intent.putExtra("h5_url", mbannarContent.getANDROID_URL());
                            }

                            intent.putExtra("bannerData", mbannarContent);
                        }

                    } else if ("4".equals(jumpType)) {
                        intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(mbannarContent.getANDROID_URL()));
                    } else if ("5".equals(jumpType)) {
                        intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                    } else if ("6".equals(jumpType)) {
                        String service_code1 = "";
                        if (mbannarContent.getGOTO_SECOND_TYPE() != null) {
                            service_code1 = mbannarContent.getGOTO_SECOND_TYPE();
                        }
                        gotoMedicineList(service_code1);
                    } else if ("7".equals(jumpType)) {
                        if (isLogin()) {
                            // A logged-in user with status "2" and a non-empty URL gets that URL
                            // with the user id appended directly. Otherwise a dialog asks them to
                            // complete their profile, and a callback with tag -1 opens
                            // PersonalInfoActivity.
                            if (CaiboApp.getInstance().getCurrentAccount().userStatus.equals("2") && !TextUtils.isEmpty(mbannarContent.getANDROID_URL())) {
                                intent = new Intent(getActivity(), ServiceProductionActivity.class);
                                intent.putExtra("h5_url", mbannarContent.getANDROID_URL() + (CaiboApp.getInstance().getCurrentAccount().userId));
                            } else {
                                AlarmDialog mLogoutDialog = new AlarmDialog(getActivity(), 1, new IRespCallBack() {
                                    @Override
                                    public boolean callback(int tag, Object... params) {
                                        if (tag == -1) {
                                            Intent it = new Intent(getActivity(), PersonalInfoActivity.class);
                                            startActivity(it);
                                            return true;
                                        } else {
                                            return true;
                                        }
                                    }
                                }, "", "请先完善信息");
                                mLogoutDialog.setSmallmessage("再返回首页领取流量");
                                mLogoutDialog.setStr_okbtn("我就不领");
                                mLogoutDialog.setStr_cancelbtn("完善信息");
                                mLogoutDialog.show();
                                return;
                            }
                        } else {//没有登录，点击去登录
                            intent = new Intent(getActivity(), MGNewLoginActivity.class);
                        }
                    } else if ("11".equals(jumpType) && mbannarContent.getHomeSerList().size() > 0) {
                        HomePageListData.PageItem service = mbannarContent.getHomeSerList().get(0);
                        String code = service.getCode();
                        if (!TextUtils.isEmpty(service.getOpenStatus()) && service.getOpenStatus().equals("0")) {
                            homeNoBusinessDialog = new HomeNoBusinessDialog(getActivity(), service.getName());
                            homeNoBusinessDialog.show();
                            return;
                        }
                        // A code with no mapping below leaves intent null, so the tap does
                        // nothing.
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
                            intent = new Intent(getActivity(), TzMedicallyExaminedListActivity.class);
                        } else if ("017".equals(code)) {
                            intent = new Intent(getActivity(), IntelligentGuideSearchActivity.class);
                        } else if ("020".equals(code)) {
                            intent = new Intent(getActivity(), TzPzHomeActivity.class);
                        } else if ("021".equals(code)) {
                            intent = new Intent(getActivity(), MyVipCenterListActivity.class);
                        }
                        // The chosen service is passed along as the "item" extra for the screen
                        // opened.
                        if (intent != null) {
                            intent.putExtra("item", service);
                        }
                    }
                    if (intent != null) {
                        startActivity(intent);
                    }
                }
            });

            imageViews.set(position, view);
            container.addView(view, params);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the page view that instantiateItem returned for this page.
            container.removeView((View) object);
        }

        @Override
        public void startUpdate(ViewGroup container) {

        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager saves no state for these pages.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }

    }

    /**
     * Maps the pager's page index onto a dot index by taking it modulo the banner count. Example:
     * with 4 banners, page 81 lights dot 1.
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        LinearLayout mDotsLinearLayout;

        public MyPageChangeListener(LinearLayout linearLayout) {
            this.mDotsLinearLayout = linearLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            //此行代码兼容java.lang.ArithmeticException: divide by zero的解决办法
            if (bannerAdapter.getCount() == 0) return;
            final int selectItem = position % bannerAdapter.getCount();

            // Also skips dot updates while bannarList is empty, so no dot is looked up in an empty
            // strip.
            if (bannerAdapter == null || bannarList.size() <= 0) return;
            coverflowpointSelected(selectItem, mDotsLinearLayout);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
