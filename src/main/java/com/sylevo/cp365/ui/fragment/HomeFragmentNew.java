/*
 * Builds a home screen as one RecyclerView with a banner row at position 0, a service-grid row at
 * position 1, and one row per hot service after that. The service list, the banners and the hot
 * services each come from their own request; cached JSON in ACache is shown first when present,
 * and each successful reply replaces the lists and is written back. initData splits the service
 * list into topServiceList (non-recommended items, shown four to a page in child fragments) and
 * bottomThreeServiceList (the first three recommended items). The adapter's two single-instance
 * holders read these shared lists whenever their update methods run. Scroll offset drives toolbar
 * opacity, and pull-to-refresh reruns initData and getBannerData, with the hot-service reply
 * ending the refresh animation.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import com.google.gson.Gson;
import com.google.zxing.activity.CaptureActivity;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.InfinitePagerAdapter;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.BlueToothOmrData;
import com.sylevo.cp365.caibodata.CountADPicData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.caibodata.ServiceItemData;
import com.sylevo.cp365.callback.CommonCallBack;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.ScrollViewListener;
import com.sylevo.cp365.customview.FullyGridLayoutManager;
import com.sylevo.cp365.customview.MyHomePtrFrameLayout;
import com.sylevo.cp365.customview.autoscrollviewpager.CCAutoScrollViewPager;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.dialog.RegisterRedPacketDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.AdWebViewActivity;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.ui.activity.BaseHomePageNewActivity;
import com.sylevo.cp365.ui.activity.BlueToothDeviceActivity;
import com.sylevo.cp365.ui.activity.BlueToothDeviceBindedActivity;
import com.sylevo.cp365.ui.activity.CCSearchHospitalCityNewActivity;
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
import com.sylevo.cp365.ui.activity.MyOrderListActivity;
import com.sylevo.cp365.ui.activity.MyVipCenterListActivity;
import com.sylevo.cp365.ui.activity.NurseWorkerActivity;
import com.sylevo.cp365.ui.activity.PersonalInfoActivity;
import com.sylevo.cp365.ui.activity.ProlactinWorkerActivity;
import com.sylevo.cp365.ui.activity.RegisterActivity;
import com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity;
import com.sylevo.cp365.ui.activity.ServiceProductionActivity;
import com.sylevo.cp365.ui.activity.TzMedicallyExaminedListActivity;
import com.sylevo.cp365.ui.activity.TzPzHomeActivity;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;
import com.sylevo.cp365.ui.activity.WebviewCanGoBackActivity;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StatisticsUtils;

import de.greenrobot.event.EventBus;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.functions.Action1;

/**
 * Receives the list's accumulated scroll offset through onScroll. The host activity must implement
 * OnBannarSelectListener, because onAttach casts it to that interface.
 */
public class HomeFragmentNew extends BaseFragment implements ScrollViewListener {

    /**
     * The field has the same name as its type, so inside this class a qualified name such as
     * HomeFragmentNewRecyclerAdapter.mHolderTypeThreeService resolves to this field, because Java
     * prefers a variable over a type. The field is null until onCreateView runs, which is why
     * every use below checks it first.
     */
    HomeFragmentNewRecyclerAdapter HomeFragmentNewRecyclerAdapter;

    @Bind(R.id.myPtrFrameLayout)
    MyHomePtrFrameLayout myHomePtrFrameLayout;

    @Bind(R.id.guahao_home_bottom_ll)
    RelativeLayout guahaoHomeBottomLl;

    @Bind(R.id.rv_type)
    RecyclerView rvType;

    @Bind(R.id.cc_home_toolbar)
    RelativeLayout mToolBar;

    @Bind(R.id.search_img)
    public ImageView mHomesearchImg;

    @Bind(R.id.homesearch)
    ImageView mTitle;

    @Bind(R.id.cc_tv_city)
    public TextView mCity;

    /**
     * When true, the next onResume, or onHiddenChanged with hidden false, reloads the service list
     * and banners once and then clears the flag.
     */
    public boolean needRefreshData = false;
    
    HomeNoBusinessDialog homeNoBusinessDialog;

    /**
     * Request code for the city picker started by jumpToChangeCity; onActivityResult acts only on
     * results carrying this code.
     */
    static final int CHANGE_CITY_CODE = 1000;
    /**
     * Holds the last value passed to onHiddenChanged, so a pending reload waits until the fragment
     * is visible again.
     */
    boolean hiddenStatus = false;//fragment影藏和展示状态

    /**
     * Set only by pull-to-refresh. Once true, initData neither shows nor closes the loading
     * dialog, for that load and for every later one.
     */
    private boolean isRefresh = false;
    /**
     * Full service list in server order; the two lists below are derived from it on every load.
     */
    private List<HomePageListData.PageItem> homeServiceList = new ArrayList<>();
    /**
     * Service items whose isRecommend is not "1"; HolderTypeThreeService pages these four to a
     * page.
     */
    private List<HomePageListData.PageItem> topServiceList = new ArrayList<>();
    /**
     * Holds at most the first three items whose isRecommend is "1", in list order; the
     * three-service row fills only when it reaches three.
     */
    private List<HomePageListData.PageItem> bottomThreeServiceList = new ArrayList<>();

    /**
     * Page count for the top service grid, computed in HolderTypeThreeService.update as topSize
     * divided by four, rounded up.
     */
    int discuss = 0;
    int topSize = 0;

    private boolean isFirstRefresh = false;//判断是否是第一次加载banner内容

    /**
     * Value "1" makes the unpaid-order bar visible, together with the other conditions checked in
     * the service-list reply.
     */
    private String unPayOrderCount = "";
    /**
     * Ad-image fields filled from the service-list reply only; a cached render does not restore
     * them, so they keep their earlier values.
     */
    private String pageH5 = "";
    private String picH5 = "";
    private String titleH5 = "";
    private String contentH5 = "";
    private String shareH5Url = "";
    private String sharePic = "";
    private String jumpType = "";
    /**
     * The service list's update time. It is passed as the Glide signature for the ad image and the
     * grid pages, so a new value makes Glide load those images again instead of using its cached
     * copy.
     */
    private String upDateTimes ="";
    Handler mBannerHadnler = new Handler();
    public String num = "";

    /**
     * Called for banner items whose jump type is "2"; the host activity decides what happens.
     */
    public interface OnBannarSelectListener {
        void onBannarSelect();
    }

    private OnBannarSelectListener mOnBannarListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException right at attach time if the host activity does not
        // implement the listener.
        mOnBannarListener = (OnBannarSelectListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_cc_home, null);
        // Binds the @Bind fields; this must happen before any of them is used below, and
        // onDestroyView unbinds them.
        ButterKnife.bind(this, rootView);

        getPreHomeData();

        CaiboApp.getInstance().setShowDealingNum(true);
        // With no city set yet, falls back to the fixed city name and its code "131", so the
        // header and later requests always have a city.
        if (CaiboApp.getInstance().city == null || CaiboApp.getInstance().city.length() == 0) {
            CaiboApp.getInstance().city = "北京市";
            CaiboApp.getInstance().setCityCode("131");
        }
        mCity.setText(showFiveCityText(CaiboApp.getInstance().city));

        // A span count of one makes the grid a single vertical column, one row per item.
        rvType.setLayoutManager(new FullyGridLayoutManager(rvType.getContext(), 1, GridLayoutManager.VERTICAL, false));

        HomeFragmentNewRecyclerAdapter = new HomeFragmentNewRecyclerAdapter(getActivity());

        rvType.setHasFixedSize(true);
        rvType.setAdapter(HomeFragmentNewRecyclerAdapter);
        // The listener keeps its own running total of the vertical scroll, because RecyclerView
        // reports only per-step deltas.
        rvType.addOnScrollListener(new RecyclerView.OnScrollListener() {

            private int scrollY = 0;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading through the application-context Glide manager is paused while the
                // list is dragged or flinging, and resumed once it settles.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    Glide.with(getActivity().getApplicationContext()).resumeRequests();
                }else {
                    Glide.with(getActivity().getApplicationContext()).pauseRequests();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adds each delta to the running total before passing it on. For example, deltas
                // of 30 and 40 give onScroll(30) and then onScroll(70); scrolling back up with a
                // delta of -70 brings it to 0.
                HomeFragmentNew.this.onScroll(scrollY += dy);
            }
        });

        // Banners and the service list start loading together; the hot-service request is chained
        // from the service-list reply.
        getBannerData();
        initData();
        myHomePtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the content is already at its top, so a normal
                // upward scroll is not taken as a pull.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Restores the transparent toolbar look before reloading. isRefresh is set before
                // initData so the loading dialog is skipped, because the pull header already shows
                // progress.
                resetTitleView();
                isRefresh = true;
                initData();
                getBannerData();
            }
        });

        // Hides the toolbar while the pull header has moved the content down and shows it again
        // once the offset returns to 0.
        myHomePtrFrameLayout.setPositionChangeListener(new MyHomePtrFrameLayout.PositionChangedListener() {
            @Override
            public void onPositionChanged(int positionY) {
                if (positionY == 0) {
                    mToolBar.setVisibility(View.VISIBLE);
                } else {
                    mToolBar.setVisibility(View.GONE);
                }
            }
        });

        // Resets the flag on each view creation so the unpaid-order bar can appear again;
        // goneOrderBottomView sets it false.
        CaiboSetting.setBooleanAttr(getActivity(), "key_unpay", true);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Puts the toolbar into its top-of-list state once the view exists, because no scroll
        // callback has arrived yet.
        resetTitleView();
    }

    /**
     * Shows the cached service list at once if there is one, then requests a fresh list. On
     * success the list replaces the lists, gets cached and triggers getHotService; on failure the
     * built-in fallback data is used only when nothing was cached.
     */
    public void initData() {
        // 取本地保存的服务列表数据
        String homePageServiceListData = ACache.get(getActivity()).getAsString("HomePageServiceListData");
        if(homePageServiceListData != null){
            // The hot-service cache is loaded only on this path, so the first rows can be drawn
            // from cache together with the service list.
            getHotServiceCache();
            Gson mgson = new Gson();
            HomePageListData cacheHomePageListData = mgson.fromJson(homePageServiceListData, HomePageListData.class);
            // All three lists are cleared before refilling, so items from a previous load never
            // mix with new ones.
            homeServiceList.clear();
            topServiceList.clear();
            bottomThreeServiceList.clear();
            homeServiceList.addAll(cacheHomePageListData.getData());
            topServiceList.addAll(homeServiceList);
            upDateTimes = cacheHomePageListData.getUpdateTime();
            // 顶部列表去掉推荐项，推荐项取前三个放入底部列表
            Iterator<HomePageListData.PageItem> iterator = topServiceList.iterator();
            while (iterator.hasNext()){
                if ("1".equals(iterator.next().getIsRecommend())){
                    iterator.remove();
                }
            }
            // Takes recommended items in list order and stops at three. For example, with flags
            // A=0, B=1, C=1, D=0, E=1, F=1, the bottom list is B, C, E and the top list is A, D.
            for (int i = 0; i < homeServiceList.size(); i++) {
                if ("1".equals(homeServiceList.get(i).getIsRecommend())){
                    bottomThreeServiceList.add(homeServiceList.get(i));
                    if (bottomThreeServiceList.size() == 3) {
                        break;
                    }
                }
            }

            if (HomeFragmentNewRecyclerAdapter != null) {
                HomeFragmentNewRecyclerAdapter.notifyDataSetChanged();
                // onBindViewHolder binds only hot-service rows, so the single banner and
                // three-service holders are refreshed only through explicit calls like these.
                if (HomeFragmentNewRecyclerAdapter.mHolderTypeThreeService != null) {
                    HomeFragmentNewRecyclerAdapter.mHolderTypeThreeService.update();
                }

                if (HomeFragmentNewRecyclerAdapter.mHodlerTypeHomeBanner != null) {
                    // Starts the banner's auto-scroll again two seconds later, after the dataset
                    // change.
                    HomeFragmentNewRecyclerAdapter.mHodlerTypeHomeBanner.reStartBanner();
                }
            }
        }


        // The modal loading dialog appears only for loads that were not started by a pull, because
        // the pull header shows its own progress.
        if (!isRefresh) {
            showDialog("正在加载,请稍后");
        }
        bindObservable(mAppClient.getHomePageListData("1"),
                new Action1<HomePageListData>() {
                    @Override
                    public void call(HomePageListData data) {
                        if (!isRefresh) {
                            closeDialog();
                        }
                        Gson mgson = new Gson();
                        homeServiceList.clear();
                        topServiceList.clear();
                        bottomThreeServiceList.clear();
                        // Keeps the reply's unpaid-order flag, ad-image fields and update time in
                        // fields; HolderTypeThreeService.update and the ad click read them later.
                        unPayOrderCount = data.getPayOrdr();
                        pageH5 = data.getPageH5();
                        picH5 = data.getPicH5();
                        titleH5 = data.getTitleH5();
                        contentH5 = data.getContentH5();
                        shareH5Url = data.getShareH5Url();
                        jumpType = data.getJumpType();
                        sharePic = data.getSharePic();
                        upDateTimes = data.getUpdateTime();
                        // The bar shows only when the flag is exactly "1", the user is logged in
                        // and key_unpay is still true; otherwise it is hidden.
                        if (!TextUtils.isEmpty(unPayOrderCount) && unPayOrderCount.equals("1") && isLogin() && CaiboSetting.getBooleanAttr(getActivity(), "key_unpay",true)) {
                            guahaoHomeBottomLl.setVisibility(View.VISIBLE);
                        } else {
                            guahaoHomeBottomLl.setVisibility(View.GONE);
                        }
                        homeServiceList.addAll(data.getData());
                        topServiceList.addAll(homeServiceList);
                        // 顶部列表去掉推荐项，推荐项取前三个放入底部列表
                        Iterator<HomePageListData.PageItem> iterator = topServiceList.iterator();
                        while (iterator.hasNext()){
                            HomePageListData.PageItem item = iterator.next();
                            // Tests null first and then equals, so the result matches the
                            // "1".equals form used in the other loops.
                            if (item.getIsRecommend()!=null && item.getIsRecommend().equals("1") ){
                                iterator.remove();
                            }
                        }

                        for (int i = 0; i < homeServiceList.size(); i++) {
                            // Items with a null isRecommend are skipped here, as in the loop above.
                            if ("1".equals(homeServiceList.get(i).getIsRecommend())){
                                bottomThreeServiceList.add(homeServiceList.get(i));
                                if (bottomThreeServiceList.size() == 3) {
                                    break;
                                }
                            }
                        }
                        // The hot-service request starts only after the service list arrives; its
                        // reply is what ends the pull-to-refresh animation on this path.
                        getHotService();


                        // The whole reply is cached, but a cached render reads back only the item
                        // list and update time.
                        ACache.get(getActivity()).put("HomePageServiceListData", mgson.toJson(data));

                        // The red-packet dialog shows once for each new activity id. For example,
                        // if the stored id is "A", a reply with "A" sets redpacket_register to
                        // false and shows nothing, while a reply with "B" sets it to true, stores
                        // "B" and shows the dialog.
                        if (data.getActivity() != null && !TextUtils.isEmpty(data.getActivity().getActivityName()) && !TextUtils.isEmpty(data.getActivity().getActivityId())) {
                            if (CaiboSetting.getStringAttr(getActivity(), "redpacket_registerid", "").equals(data.getActivity().getActivityId())) {
                                CaiboSetting.setBooleanAttr(getActivity(), "redpacket_register", false);
                            } else {
                                CaiboSetting.setBooleanAttr(getActivity(), "redpacket_register", true);
                            }

                            CaiboSetting.setStringAttr(getActivity(), "redpacket_registerid", data.getActivity().getActivityId());
                            if (CaiboSetting.getBooleanAttr(getActivity(), "redpacket_register")) {
                                showRegisterDialog(data);
                            }
                        }
                        
                        mBannerHadnler.post(new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                }, new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the refresh animation is ended here, because this path never
                        // reaches the hot-service success callback.
                        if (myHomePtrFrameLayout != null) {
                            myHomePtrFrameLayout.refreshComplete();
                        }
                        if(!isRefresh){
                            closeDialog();
                        }
                        Toast.makeText(getActivity(), "数据获取功能列表失败，请检查网络", Toast.LENGTH_LONG).show();
                        // 取本地保存的服务列表数据
                        String homePageServiceListData = ACache.get(getActivity()).getAsString("HomePageServiceListData");
                        if(homePageServiceListData == null){
                            homeServiceList.clear();
                            homeServiceList.addAll(homeData.getHomeData().getServiceLise());
                            topServiceList.clear();
                            bottomThreeServiceList.clear();
                            topServiceList.addAll(homeServiceList);
                            // 顶部列表去掉推荐项，推荐项取前三个放入底部列表
                            Iterator<HomePageListData.PageItem> iterator = topServiceList.iterator();
                            while (iterator.hasNext()){
                                if (iterator.next().getIsRecommend().equals("1")){
                                    iterator.remove();
                                }
                            }
                            for (int i = 0; i < homeServiceList.size(); i++) {
                                if (homeServiceList.get(i).getIsRecommend().equals("1")){
                                    bottomThreeServiceList.add(homeServiceList.get(i));
                                    if (bottomThreeServiceList.size() == 3) {
                                        break;
                                    }
                                }
                            }
                        }

                        // Likewise, built-in hot services are used only when none were ever
                        // cached.
                        String cacheHotServiceData = ACache.get(getActivity()).getAsString("HotServiceListData");
                        if(cacheHotServiceData == null){
                            hotServiceList.clear();
                            hotServiceList.addAll(homeData.getHomeData().getHotService());
                        }

                        if (HomeFragmentNewRecyclerAdapter != null) {
                            if (HomeFragmentNewRecyclerAdapter.mHolderTypeThreeService != null) {
                                HomeFragmentNewRecyclerAdapter.mHolderTypeThreeService.update();
                            }
                            HomeFragmentNewRecyclerAdapter.notifyDataSetChanged();
                        }
                        // The hot-service request is still made after a failure, so that list and
                        // the refresh state can recover independently.
                        getHotService();
                    }
                });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Stores the state first, because the reload check below must see the new value.
        hiddenStatus = hidden;

        // Applies alpheTemp, the opacity last computed by onScroll, to whatever background the
        // toolbar currently has.
        mToolBar.getBackground().setAlpha(alpheTemp);
        // A reload requested while the fragment was hidden runs now that it is shown; clearing the
        // flag afterwards limits it to one run.
        if (needRefreshData && !hiddenStatus) {
            initData();
            getBannerData();
            needRefreshData = false;
        }
        Log.d("homefragmentStatus", "onHiddenChanged" + hidden);
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {
        Log.d("homefragmentStatus", "onResume");
        super.onResume();

        // With no current account the unpaid-order bar is hidden on every resume, whatever the
        // last reply said.
        if (CaiboApp.getInstance().getCurrentAccount() == null) {
            guahaoHomeBottomLl.setVisibility(View.GONE);
        }

        if (needRefreshData && !hiddenStatus) {
            initData();
            getBannerData();
            needRefreshData = false;
        }

    }

    // The close mark on the unpaid-order bar hides it until the view is created again.
    void goneOrderBottomView() {
        guahaoHomeBottomLl.setVisibility(View.GONE);
        // Storing false also stops a later service-list reply from showing the bar again, because
        // that reply checks this flag.
        CaiboSetting.setBooleanAttr(getActivity(), "key_unpay", false);
    }

    /**
     * Shows cached banners first, then requests fresh ones. A reply replaces the list only when
     * its code is "0000" and it holds at least one banner.
     */
    public void getBannerData() {
        String cacheBannerData = ACache.get(getActivity()).getAsString("banner");
        if (cacheBannerData != null) {
            isFirstRefresh = false;
            Gson gson = new Gson();
            BannarData bannar = gson.fromJson(cacheBannerData, BannarData.class);
            // The list is cleared before the size check, so a cached reply with no banners leaves
            // it empty without a redraw.
            bannarList.clear();

            if (bannar.getData().size() > 0) {
                bannarList.addAll(bannar.getData());
                if (HomeFragmentNewRecyclerAdapter != null) {
                    HomeFragmentNewRecyclerAdapter.notifyDataSetChanged();
                    if (HomeFragmentNewRecyclerAdapter.mHodlerTypeHomeBanner != null) {
                        // update rebuilds the dots and a new banner adapter from bannarList;
                        // notifyDataSetChanged alone would not do that for this holder.
                        HomeFragmentNewRecyclerAdapter.mHodlerTypeHomeBanner.update();
                    }
                }
            }
        } else {
            isFirstRefresh = true;
        }
        bindObservable(mAppClient.getBannar(), new Action1<BannarData>() {
            @Override
            public void call(BannarData data) {
                // Other reply codes leave both the list and the cache untouched.
                if (data.getCode().equals("0000")) {
                    Gson mgson = new Gson();
                    if (data.getData().size() > 0) {
                        bannarList.clear();
                        bannarList.addAll(data.getData());
                        if (HomeFragmentNewRecyclerAdapter != null) {
                            HomeFragmentNewRecyclerAdapter.notifyDataSetChanged();
                            if (HomeFragmentNewRecyclerAdapter.mHodlerTypeHomeBanner != null) {
                                HomeFragmentNewRecyclerAdapter.mHodlerTypeHomeBanner.update();
                            }
                        }
                    }
                    // A successful reply is cached even when it holds no banners, so the next
                    // cached render starts with an empty list.
                    ACache.get(getActivity()).put("banner", mgson.toJson(data));
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                isFirstRefresh = true;
            }
        });
    }

    //注册红包弹窗
    private void showRegisterDialog(HomePageListData data) {
        if (data.getActivity() != null) {
            new RegisterRedPacketDialog(getActivity(), new IRespCallBack() {
                @Override
                public boolean callback(int status, Object... arg) {
                    if (!CaiboApp.getInstance().isLogin()) {
                        Intent i3 = new Intent(getActivity(), RegisterActivity.class);
                        startActivity(i3);
                    }
                    return true;
                }
            }, data.getActivity().getActivityPrice(), data.getActivity().getActivityName()).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView, so the @Bind fields must not be used after
        // this.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Requests the service list for codes "008", "", "011" and opens the medicine list with the
     * item whose code equals serviceCode. An empty serviceCode or no match passes a null selectedItem.
     */
    private void gotoMedicineList(final String serviceCode) {
        bindObservable(mAppClient.getServiceData("008","","011"), new Action1<ServiceItemData>() {
            @Override
            public void call(ServiceItemData data) {
                // The dialog is closed when the reply arrives, whichever path opened one.
                closeDialog();
                List<ServiceItemData.ServiceItem> serviceList = new ArrayList<>();
                serviceList.addAll(data.getData());
                ServiceItemData.ServiceItem selectedItem = null;
                if (serviceCode.length() > 0) {
                    for (int i = 0; i < serviceList.size(); i++) {
                        if (serviceList.get(i).getCode().equals(serviceCode)) {
                            selectedItem = serviceList.get(i);
                            break;
                        }
                    }
                }
                Intent i = new Intent(getActivity(), MGMedicineListActivity.class);
                i.putExtra("selectedItem", selectedItem);
                // The cast works because serviceList is created as an ArrayList; each item has to
                // be Parcelable for the extra to be written.
                i.putParcelableArrayListExtra("items", (ArrayList<? extends Parcelable>) serviceList);
                startActivity(i);
            }
        }, new ErrorAction(getActivity()) {
            @Override
            public void call(Throwable e) {
                super.call(e);
                closeDialog();
            }
        });
    }

    void jumpToChangeCity() {
        // The chosen city comes back through onActivityResult under CHANGE_CITY_CODE.
        Intent intent = new Intent(getActivity(), CCSearchHospitalCityNewActivity.class);
        startActivityForResult(intent, CHANGE_CITY_CODE);
    }

    void jumpToSearchTab() {
        // Logged-in users get the CaptureActivity scanner; everyone else is sent to the login
        // screen.
        if (isLogin()) {
            Intent i3 = new Intent(getActivity(), CaptureActivity.class);
            getActivity().startActivity(i3);
        } else {
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }

    void jumpToOrderList() {
        if (isLogin()) {
            // The tab index 1 is passed both to the intent factory and as the "nowIndex" extra.
            Intent intent = MyOrderListActivity.getOrderListIntent(getActivity(), 1);
            intent.putExtra("nowIndex", 1);
            startActivity(intent);
        } else {
            startActivity(new Intent(getActivity(), MGNewLoginActivity.class));
        }
    }

    // 标题栏背景透明度，0为全透明，255为不透明
    int alpheTemp = 0;

    @Override
    public void onScroll(int scrollY) {
        if(scrollY <= 0){
            mToolBar.setBackgroundResource(R.drawable.home_toolbar_default_bg);
            alpheTemp = 0;
            mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_icon_rwm_white));
            mTitle.setImageDrawable(null);
            mCity.setTextColor(getResources().getColor(R.color.white));
            Drawable drawable= getResources().getDrawable(R.drawable.icon_arrow_down_white);
            // setCompoundDrawables draws a drawable only if its bounds are already set, so they
            // are sized to the drawable's own minimum dimensions first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCity.setCompoundDrawables(null,null,drawable,null);
        }else if(scrollY >= dip2px(64)){
            // setBackgroundColor installs a color drawable, so the next line can set its alpha
            // directly; 255 means fully opaque.
            mToolBar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            mToolBar.getBackground().setAlpha(255);
            alpheTemp = 255;
            mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_icon_rwm_black));
            mTitle.setImageDrawable(getResources().getDrawable(R.drawable.home_title_grey_icon));
            mCity.setTextColor(getResources().getColor(R.color.text_51));
            Drawable drawable= getResources().getDrawable(R.drawable.icon_home_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCity.setCompoundDrawables(null,null,drawable,null);
        }else{
            mToolBar.setBackgroundColor(getResources().getColor(R.color.toolbar_bg));
            // The cast to float makes the division fractional; integer division would give 0 for
            // every offset below the threshold.
            alpheTemp = (int) ((float) scrollY / dip2px(64) * 255);
            mToolBar.getBackground().setAlpha((int) ((float) scrollY / dip2px(64) * 255));
            mTitle.setImageDrawable(getResources().getDrawable(R.drawable.home_title_grey_icon));
            mCity.setTextColor(getResources().getColor(R.color.text_51));
            Drawable drawable= getResources().getDrawable(R.drawable.icon_home_down);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCity.setCompoundDrawables(null,null,drawable,null);
            mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_icon_rwm_black));
        }
    }

    /**
     * Matches the scroll-at-top branch of onScroll but leaves alpheTemp unchanged.
     */
    private void resetTitleView(){
        mToolBar.setBackgroundResource(R.drawable.home_toolbar_default_bg);
        mHomesearchImg.setImageDrawable(getResources().getDrawable(R.drawable.home_icon_rwm_white));
        mTitle.setImageDrawable(null);
        mCity.setTextColor(getResources().getColor(R.color.white));
        Drawable drawable= getResources().getDrawable(R.drawable.icon_arrow_down_white);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mCity.setCompoundDrawables(null,null,drawable,null);
    }

    /**
     * Requests hot services. On a "0000" reply it replaces hotServiceList, refreshes the rows and
     * the holders, and caches the reply; any reply or failure ends the pull-to-refresh animation.
     */
    public void getHotService() {
        bindObservable(mAppClient.getHotService(),
                new Action1<HotServiceData>() {
                    @Override
                    public void call(final HotServiceData data) {
                        // The refresh animation ends 200 ms after the reply, whatever its code.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(myHomePtrFrameLayout != null){
                                    myHomePtrFrameLayout.refreshComplete();
                                }
                            }
                        },200);
                        // Cleared only on a "0000" reply; any other code leaves the list as it is.
                        if (data.getCode().equals("0000")) {
                            hotServiceList.clear();
                            Gson mgson = new Gson();
                            // An empty successful reply leaves the list cleared, so every
                            // hot-service row disappears.
                            if (data.getData().size() > 0) {
                                hotServiceList.addAll(data.getData());
                            }

                            if (HomeFragmentNewRecyclerAdapter != null) {
                                HomeFragmentNewRecyclerAdapter.notifyDataSetChanged();
                                if (HomeFragmentNewRecyclerAdapter.mHolderTypeThreeService != null) {
                                    HomeFragmentNewRecyclerAdapter.mHolderTypeThreeService.update();
                                }

                                if(HomeFragmentNewRecyclerAdapter.mHodlerTypeHomeBanner != null){
                                    HomeFragmentNewRecyclerAdapter.mHodlerTypeHomeBanner.reStartBanner();
                                }
                            }

                            // Only successful replies are cached, so a failed code keeps the
                            // previous cached copy.
                            ACache.get(getActivity()).put("HotServiceListData", mgson.toJson(data));
                        }
                    }
                }, new ErrorAction(getActivity()) {
                    @Override
                    public void call(Throwable e) {
                        if (myHomePtrFrameLayout != null) {
                            myHomePtrFrameLayout.refreshComplete();
                        }
                    }
                });
    }

    /**
     * 取热门服务缓存
     */
    public void getHotServiceCache() {
        String strCacheHotServiceList = ACache.get(getActivity()).getAsString("HotServiceListData");
        if(strCacheHotServiceList != null){
            Gson gson = new Gson();
            HotServiceData cacheHomePageListData = gson.fromJson(strCacheHotServiceList, HotServiceData.class);
            if(cacheHomePageListData != null){
                hotServiceList.clear();
                hotServiceList.addAll(cacheHomePageListData.getData());
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // Cancelled or failed results are ignored before any request code is checked.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CHANGE_CITY_CODE) {
            // Both the name and the code must be non-empty; otherwise the current city stays.
            if (!TextUtils.isEmpty(data.getStringExtra("cityName")) && !TextUtils.isEmpty(data.getStringExtra("cityCode"))) {
                CaiboApp.getInstance().setCityCode(data.getStringExtra("cityCode"));
                CaiboApp.getInstance().city = data.getStringExtra("cityName");
                mCity.setText(showFiveCityText(CaiboApp.getInstance().city));
                // The reload is posted on the main looper one second later rather than run inside
                // the result callback.
                Handler handler = new Handler(getActivity().getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        HomeFragmentNew.this.initData();
                        HomeFragmentNew.this.getBannerData();
                    }
                }, 1000);
            }
        }
    }

    /**
     * Names longer than five characters keep their first four and get "..." appended: a
     * six-character name "ABCDEF" becomes "ABCD...", while a five-character name is returned
     * unchanged. An empty name returns "".
     */
    public static String showFiveCityText(String cityName) {
        if (cityName.length() > 5) {
            cityName = cityName.substring(0, 4) + "...";
        }
        return TextUtils.isEmpty(cityName) ? "" : cityName;
    }


    /**
     * Moves the selected dot as the banner pager changes page.
     */
    public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        LinearLayout mDotsLinearLayout;

        public MyPageChangeListener(LinearLayout dotsLinearLayout) {
            this.mDotsLinearLayout = dotsLinearLayout;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {//InfinitePagerAdapter 循环实现，arg0一直会加（切换一次）
            // Returns early when there are no banners, so the modulo below never divides by zero.
            if (bannerAdapter.getCount() == 0) {
                return;
            }
            int index = arg0 % bannerAdapter.getCount();
            if(bannerAdapter != null) {
                if (bannarList.size() > 0) {
                    coverflowpointSelected(index, mDotsLinearLayout);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * Holds the top-grid page fragments and the adapter over them; both are rebuilt on each
     * HolderTypeThreeService.update.
     */
    private MyMidFragmentAdapter myMidFragmentAdapter;
    private List<TzHomeMiddleFragment> mMidListFragment = new ArrayList<>();

    /**
     * Shared banner data: getBannerData refills it, and HomeBannerAdapter and MyPageChangeListener
     * read it.
     */
    public ArrayList<BannarData.BannarContent> bannarList = new ArrayList<>();
    private ArrayList<HotServiceData.DataEntity> hotServiceList = new ArrayList<>();

    /**
     * Recreated by initViewPager; the listener is kept so the old one can be removed before a new
     * one is added.
     */
    private HomeBannerAdapter bannerAdapter;
    private MyPageChangeListener mBannerPageChangeListener;

    /**
     * Maps rows to the banner holder (position 0), the three-service holder (position 1) and
     * hot-service holders (position 2 onward).
     */
    public class HomeFragmentNewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int TYPE_HOMEBANNER = 0xff04;
        public static final int TYPE_THREESERVICELIST = 0xff02;
        public static final int TYPE_HOTSERVICELIST = 0xff03;

        public HolderTypeHomeBanner mHodlerTypeHomeBanner = null;
        public HolderTypeThreeService mHolderTypeThreeService = null;
        HomeNoBusinessDialog homeNoBusinessDialog;

        private Context context;

        public HomeFragmentNewRecyclerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_THREESERVICELIST:
                    // Only one instance of the three-service holder is ever made and it is
                    // returned on every request, so outer code can refresh it through update.
                    if (mHolderTypeThreeService == null) {
                        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tz_home_mid_layout, parent, false);
                        mHolderTypeThreeService = new HolderTypeThreeService(view);
                    }
                    viewHolder = mHolderTypeThreeService;
                    break;
                case TYPE_HOTSERVICELIST:
                    View hotServiceLists = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_homepage_service_new_seventeen, parent, false);
                    viewHolder = new HolderTypeHotService(hotServiceLists);
                    break;
                case TYPE_HOMEBANNER:
                    // The banner holder follows the same single-instance rule, so getBannerData
                    // and the other loaders can reach its view pager.
                    if (mHodlerTypeHomeBanner == null) {
                        View bannerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cc_home_banner, parent, false);
                        mHodlerTypeHomeBanner = new HolderTypeHomeBanner(bannerView);
                    }
                    viewHolder = mHodlerTypeHomeBanner;
                    break;

            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The banner and three-service rows are not bound here; their contents change only
            // through their update and reStartBanner methods.
            if (holder instanceof HolderTypeHotService) {
                bindTypeHotService((HolderTypeHotService) holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // The first two rows are the fixed banner and three-service rows, so there are always
            // at least two rows, even with no hot services.
            return hotServiceList.size() + 2;
        }

        private void bindTypeHotService(HolderTypeHotService holder, int position) {
            if (hotServiceList.size() > 0) {
               // Row positions start after the two fixed rows, so row 2 shows hot service 0 and
               // row 5 shows hot service 3.
               final HotServiceData.DataEntity pageItem = hotServiceList.get(position - 2);
                holder.tv_name.setText(pageItem.getServiceName());
                holder.tv_desc.setText(pageItem.getDescrip());
                holder.buyNumTv.setText("已有"+pageItem.getSubscribeNum()+"人购买");

                // 价格显示
                StringBuffer stringBuffer = new StringBuffer();
                if (!TextUtils.isEmpty(pageItem.getSinglePrice())) {

                    // Removes every ".00", so "99.00" becomes "99" and "99.50" stays as it is.
                    String strPrice = pageItem.getSinglePrice().replace(".00", "");
                    stringBuffer.append("￥").append(strPrice);
                } else {

                    stringBuffer.append("");
                }

                if (!TextUtils.isEmpty(pageItem.getServiceTime())) {
                    stringBuffer.append("/");
                    // A service time of "1" adds just the unit, while other values keep their
                    // count. For example, price "99.00" with time "3" gives "￥99/3次", and with
                    // time "1" gives "￥99/次".
                    String times = pageItem.getServiceTime().equals("1")?"次":pageItem.getServiceTime() + "次";
                    stringBuffer.append(times);
                } else {

                    stringBuffer.append("");
                }
                holder.servicePriceTv.setText(stringBuffer.toString());

                // 原价显示
                if(TextUtils.isEmpty(pageItem.getOriginalPrice())){
                    holder.servicePriceOldTv.setText("");
                    holder.servicePriceOldTv.setVisibility(View.INVISIBLE);
                }else{
                    String strOldPrice = pageItem.getOriginalPrice().replace(".00","");
                    // The unit is added only when a service time is set, as for the current price.
                    String times = TextUtils.isEmpty(pageItem.getServiceTime()) ? "" : "/" + (pageItem.getServiceTime().equals("1")?"次":pageItem.getServiceTime() + "次");
                    String strOldPriceWithStyle = "￥"+strOldPrice+times;
                    holder.servicePriceOldTv.setText(strOldPriceWithStyle);
                    // setFlags replaces the paint's flags, so anti-aliasing is set again together
                    // with the strike-through.
                    holder.servicePriceOldTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
                    holder.servicePriceOldTv.setVisibility(View.VISIBLE);
                }
                GlideUtil.setNormalImage(context, pageItem.getHotServicePic(), holder.sevice_img, R.drawable.default_healthcheckup_head
                        , R.drawable.default_healthcheckup_head);

                holder.ll_homepage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The click casts the host activity to BaseActivity and lets the factory
                        // choose the booking screen for the item.
                        MGMakeAppoimentActivityFactory.startActivity((BaseActivity) getActivity(), pageItem);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HOMEBANNER;
            } else if (position == 1) {
                return TYPE_THREESERVICELIST;
            } else {
                return TYPE_HOTSERVICELIST;
            }
        }

        /**
         * The banner row: an auto-scrolling pager with a dot strip under it.
         */
        public class HolderTypeHomeBanner extends RecyclerView.ViewHolder {

            @Bind(R.id.cc_home_viewpager)
            CCAutoScrollViewPager mViewpager;

            @Bind(R.id.viewpager_dots)
            LinearLayout mDotsLinearLayout;

            @Bind(R.id.home_banner_bg)
            RelativeLayout home_banner_bg;

            public HolderTypeHomeBanner(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }

            public void update() {
                // Does nothing with no banners. Otherwise it rebuilds one dot per banner, marks
                // the first one, and installs a new adapter over bannarList.
                if (bannarList.size() > 0) {
                    initcoverflowpoint(bannarList.size(), mDotsLinearLayout);
                    coverflowpointSelected(0, mDotsLinearLayout);
                    initViewPager(mViewpager, home_banner_bg, mDotsLinearLayout);
                    bannerAdapter.notifyDataSetChanged();
                }
            }

            public void reStartBanner(){
                // Auto-scroll starts again after two seconds, whatever state the pager is in.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewpager.startAutoScroll();
                    }
                },2000);
            }

        }

        /**
         * The service row: the three recommended cards, the ad image, and the paged grid of top
         * services.
         */
        public class HolderTypeThreeService extends RecyclerView.ViewHolder {
            @Bind(R.id.rl_service1)
            RelativeLayout[] rlService;
            @Bind(R.id.iv_service_img1)
            ImageView[] ivServiceImage;
            @Bind(R.id.tv_service_name)
            TextView[] tvServiceName;
            @Bind(R.id.tv_service_desc)
            TextView[] tvServiceDesc;

            @Bind(R.id.iv_service_hot)
            ImageView[] imgService;

            @Bind(R.id.home_advantage_img)
            ImageView home_advantage_img;

            @Bind(R.id.home_advantage_ll)
            LinearLayout home_advantage_ll;

            @Bind(R.id.ll_rv_type)
            LinearLayout mServiceTypeRl;

            @Bind(R.id.tv_rv_type)
            ViewPager mServiceTypeViewPager;

            @Bind(R.id.ll_rv_typedot)
            LinearLayout mServiceTypeDotLl;

            private MyMidPageChangeListener mMidPageChangeListener;

            public HolderTypeThreeService(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // Fills the views as soon as they are bound, using whatever the shared lists hold
                // at that moment.
                update();
            }


            public void update() {
                int threeSize = bottomThreeServiceList.size();
                // Because the list is capped at three, the cards fill only when exactly three
                // recommended items exist; otherwise they keep their earlier contents.
                if (threeSize > 2) {
                    for (int i = 0; i < threeSize; i++) {
                        tvServiceName[i].setText(bottomThreeServiceList.get(i).getName());
                        tvServiceDesc[i].setText(bottomThreeServiceList.get(i).getDescrip());
                        // Only an item with role code "003" and service code "005" gets the
                        // icon_vip_home drawable at the end of its name; every other card has its
                        // end drawable cleared.
                        if (bottomThreeServiceList.get(i).getRole_code().equals("003") && bottomThreeServiceList.get(i).getService_code().equals("005") ) {
                            Drawable drawable = HomeFragmentNew.this.getResources().getDrawable(R.drawable.icon_vip_home);
                            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                            tvServiceName[i].setCompoundDrawables(null,null,drawable,null);
                            tvServiceName[i].setCompoundDrawablePadding(dip2px(5));
                        } else {
                            tvServiceName[i].setCompoundDrawables(null,null,null,null);
                        }

                        GlideUtil.setHomeCacheNormalImage(context, bottomThreeServiceList.get(i).getImage(), ivServiceImage[i], -1, -1);
                        if (!TextUtils.isEmpty(bottomThreeServiceList.get(i).getTipPic())) {
                            GlideUtil.setHomeCacheNormalImage(context, bottomThreeServiceList.get(i).getTipPic(), imgService[i], -1, -1);
                        } else {
                            imgService[i].setImageDrawable(null);
                        }
                        final int finalI = i;
                        rlService[i].setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The size is checked again at click time, because the list may
                                // have been refilled since the listener was set.
                                if (bottomThreeServiceList.size() < 3) {
                                    return;
                                }

                                final HomePageListData.PageItem item = bottomThreeServiceList.get(finalI);
                                MGServiceListActivityFactory.startActivity((BaseActivity) context, item);

                                StatisticsUtils.buriedPointForNurseServices(getActivity(), item.getCode(),"");

                            }
                        });
                    }
                }
                //广告图片引导
                if(!TextUtils.isEmpty(picH5)){
                    home_advantage_ll.setVisibility(View.VISIBLE);
                    GlideUtil.setNormalImageSign(getActivity(), picH5, home_advantage_img,
                            new ObjectKey(upDateTimes), R.drawable.icon_home_tz_picc_renbao, R.drawable.icon_home_tz_picc_renbao);
                } else {
                    home_advantage_ll.setVisibility(View.GONE);
                }
                home_advantage_ll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //搜索广告图
                        if(!TextUtils.isEmpty(pageH5)){
                            BannarData.BannarContent bannarContent = new BannarData.BannarContent();
                            bannarContent.setSHARE_URL(shareH5Url);
                            bannarContent.setACTIVITY_TITLE(titleH5);
                            bannarContent.setSHARE_TITLE(titleH5);
                            bannarContent.setSHARE_ICON(sharePic);
                            bannarContent.setREMARK(contentH5);
                            bannarContent.setJUMP_TYPE(jumpType);
                            Intent intent = new Intent(getActivity(), ServiceProductionActivity.class);
                            intent.putExtra("h5_url", pageH5);
                            intent.putExtra("bannerData", bannarContent);
                            intent.putExtra("isnnedShowTitle", true);
                            intent.putExtra("homesharevoucher", true);
                            startActivity(intent);
                        } else {//跳转到平台优势H5
                            Intent intentAd = new Intent(getActivity(), WebviewCanGoBackActivity.class);
                            intentAd.putExtra("h5_url", "http://m.app.example/message/youshi.shtml");
                            intentAd.putExtra("title","平台优势");
                            startActivity(intentAd);
                        }
                    }
                });

                if ( topServiceList.size() > 0) {
                    topSize = topServiceList.size();
                    // Pages are four items each, rounded up. For example, 10 items give discuss 2,
                    // jiSize 2, and then 3 pages; 8 items give 2 pages and jiSize 0.
                    discuss = topSize / 4;
                    int jiSize = topSize % 4;
                    if (jiSize > 0) {
                        discuss++;
                    }
                    // Dots are shown only when there is more than one page; INVISIBLE keeps their
                    // space in the layout.
                    if (discuss > 1) {
                        mServiceTypeDotLl.setVisibility(View.VISIBLE);
                        initcovermidflowpoint(discuss, mServiceTypeDotLl);
                    } else {
                        mServiceTypeDotLl.setVisibility(View.INVISIBLE);
                    }
                    // FragmentPagerAdapter reuses an already added fragment found by its position
                    // tag instead of calling getItem, so the old page fragments are removed from
                    // the child manager before the list is cleared and rebuilt.
                    if (myMidFragmentAdapter != null) {
                        myMidFragmentAdapter.setFragments(mMidListFragment);
                    }
                    mMidListFragment.clear();

                    for (int i = 0; i < discuss; i++) {
                        TzHomeMiddleFragment tzHomeMiddleFragment = new TzHomeMiddleFragment();
                        // Each page gets the image signature, the full top list, its page index,
                        // the page count and the remainder, and it reports taps as positions in
                        // topServiceList.
                        tzHomeMiddleFragment.setTopServiceList(new ObjectKey(upDateTimes), topServiceList,i,discuss,jiSize,new CommonCallBack() {
                            @Override
                            public void callBack(int position) {
                                if (topServiceList != null && topServiceList.size() > 0) {
                                    final HomePageListData.PageItem item = topServiceList.get(position);
                                    String code = item.getCode();
                                    // An item with openStatus "0" shows the no-business dialog and
                                    // goes no further.
                                    if(!TextUtils.isEmpty(item.getOpenStatus()) && item.getOpenStatus().equals("0")){
                                        homeNoBusinessDialog = new HomeNoBusinessDialog(context, item.getName());
                                        homeNoBusinessDialog.show();
                                        return;
                                    }

                                    // Code "011", or isNeedLogin "1", requires login; && binds
                                    // tighter than ||, so the isNeedLogin pair is tested as one
                                    // condition.
                                    if("011".equals(code) || (!TextUtils.isEmpty(item.getIsNeedLogin())) && item.getIsNeedLogin().equals("1")) {
                                        MainActivity activity = (MainActivity) context;
                                        if (!activity.isLogin()) {
                                            Intent intent = new Intent(context, MGNewLoginActivity.class);
                                            context.startActivity(intent);
                                            return;
                                        }
                                    }
                                    // Code "023" first fetches the user's devices. If getXdt is
                                    // "0" and getXyj is null or empty, BlueToothDeviceActivity
                                    // opens; otherwise BlueToothDeviceBindedActivity opens.
                                    // Nothing opens unless the reply code is "0000".
                                    if("023".equals(code)){
                                        bindObservable(mAppClient.getUserDeviceData("1", "50", getUserId()), new Action1<BlueToothOmrData>() {
                                            @Override
                                            public void call(BlueToothOmrData bluetoothOmrData) {
                                                if (bluetoothOmrData.getCode().equals("0000")) {
                                                    Intent intent = null;
                                                    if(bluetoothOmrData.getData().getXdt().equals("0") && (bluetoothOmrData.getData().getXyj() == null || bluetoothOmrData.getData().getXyj().size() == 0)){
                                                        intent = new Intent(getActivity(), BlueToothDeviceActivity.class);
                                                    }else{
                                                        intent = new Intent(getActivity(), BlueToothDeviceBindedActivity.class);
                                                    }
                                                    startActivity(intent);

                                                    StatisticsUtils.buriedPointForNurseServices((Activity) getActivity(), code,"");
                                                }
                                            }
                                        }, new ErrorAction(getActivity()));
                                    } else {
                                        // Every other code goes to the service-list factory and is
                                        // then recorded through StatisticsUtils.
                                        MGServiceListActivityFactory.startActivity((BaseActivity) context, item);

                                        StatisticsUtils.buriedPointForNurseServices((Activity) context, code,"");

                                    }
                                }
                            }

                            @Override
                            public void callBack() {

                            }
                        });
                        mMidListFragment.add(tzHomeMiddleFragment);
                    }
                    // A new adapter on the child fragment manager is built on every update, over
                    // the same list object that was just refilled.
                    myMidFragmentAdapter = new MyMidFragmentAdapter(HomeFragmentNew.this.getChildFragmentManager(), mMidListFragment);
                    mServiceTypeViewPager.setAdapter(myMidFragmentAdapter);
                    // The previous listener is removed so only one of them moves the dots.
                    if (mMidPageChangeListener != null) {
                        mServiceTypeViewPager.removeOnPageChangeListener(mMidPageChangeListener);
                    }
                    mMidPageChangeListener = new MyMidPageChangeListener(mServiceTypeDotLl);
                    mServiceTypeViewPager.addOnPageChangeListener(mMidPageChangeListener);
                    // Every rebuild returns the grid to its first page, and the first dot is
                    // marked to match.
                    mServiceTypeViewPager.setCurrentItem(0);
                    if (discuss > 1) {
                        coverflowpointmidSelected(0, mServiceTypeDotLl);
                    }
                    myMidFragmentAdapter.notifyDataSetChanged();
                    mServiceTypeRl.setVisibility(View.VISIBLE);
                } else {
                    mServiceTypeRl.setVisibility(View.GONE);
                }
            }

        }

        public class HolderTypeHotService extends RecyclerView.ViewHolder {

            @Bind(R.id.hot_service_ll)
            RelativeLayout ll_homepage;

            @Bind(R.id.tv_service_name)
            TextView tv_name;

            @Bind(R.id.tv_service_desc)
            TextView tv_desc;

            @Bind(R.id.home_service_item_tv_price)
            TextView servicePriceTv;

            @Bind(R.id.home_service_item_tv_price_old)
            TextView servicePriceOldTv;

            @Bind(R.id.home_service_item_tv_buyer)
            TextView buyNumTv;

            @Bind(R.id.iv_service_img)
            ImageView sevice_img;

            public HolderTypeHotService(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    public class MyMidFragmentAdapter extends FragmentPagerAdapter {
        /**
         * Holds the caller's list by reference, so clearing or refilling mMidListFragment changes
         * this adapter's pages directly.
         */
        private List<TzHomeMiddleFragment> list_fragment;
        private FragmentManager fm;

        public MyMidFragmentAdapter(FragmentManager fm, List<TzHomeMiddleFragment> list_fragment) {
            super(fm);
            this.fm = fm;
            this.list_fragment = list_fragment;
        }

        @Override
        public Fragment getItem(int arg0) {
            return list_fragment.get(arg0);
        }

        @Override
        public int getCount() {
            return list_fragment.size();
        }
        /**
         * Removes every current page fragment in one transaction and runs it at once, so the
         * removal is finished before new fragments with the same position tags are added.
         */
        public void setFragments(List<TzHomeMiddleFragment> fragments) {
            if(list_fragment != null){
                FragmentTransaction ft = fm.beginTransaction();
                for(Fragment f : list_fragment){
                    ft.remove(f);
                }
                ft.commit();
                fm.executePendingTransactions();
            }
            notifyDataSetChanged();
        }

    }

    /**
     * Builds banner pages in code. An entry whose STATE is "1" becomes an empty frame; every other
     * entry becomes a full-width image that opens content by its jump type.
     */
    public class HomeBannerAdapter extends PagerAdapter {
        private ArrayList<BannarData.BannarContent> mList;
        Context mContext;
        /**
         * Records the view made for each position; the constructor's null entries let
         * instantiateItem store into any slot.
         */
        private ArrayList<View> imageViews;
        RelativeLayout home_banner_bg;

        public HomeBannerAdapter(ArrayList<BannarData.BannarContent> mList, Context mContext, RelativeLayout home_banner_bg) {
            this.mList = mList;
            this.mContext = mContext;
            this.home_banner_bg = home_banner_bg;
            // Pre-filled with nulls so set(position) works for any position.
            final int size = mList.size();
            imageViews = new ArrayList<View>(size);
            for (int i = 0; i < size; i++) {
                imageViews.add(null);
            }
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity is the test
            // here.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View itemView;
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            if ("1".equals(mList.get(position).getSTATE()))//STATE根据这个字段 说明这一个是不是推荐的
            {
                FrameLayout view = new FrameLayout(mContext);
                FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                view.setLayoutParams(params3);
                itemView = view;
            } else {

                ImageView imageView = new ImageView(mContext);
                imageView.setLayoutParams(params);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                // The image request is sized to the display width by dip2px(190), and FIT_XY
                // stretches it to fill the page.
                GlideUtil.setHomeBannerOverrideImage(mContext, mList.get(position).getPIC_URL(), imageView, getActivity().getWindowManager().getDefaultDisplay().getWidth(), dip2px(190), -1, -1);
                itemView = imageView;
                imageView.setTag(position);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BannarData.BannarContent content = mList.get(position);
                        String type = content.getJUMP_TYPE();

                        // Each tap is reported for the banner id; the reply is ignored, and
                        // navigation does not wait for it.
                        bindObservable(mAppClient.countStartADPic(content.getBANNER_ID(), "1"), new Action1<CountADPicData>() {
                            @Override
                            public void call(CountADPicData ad) {

                            }
                        }, new ErrorAction(getActivity()));

                        // Every field defaults to an empty string, so the intents below never
                        // receive null for them.
                        String f_subCusId = "";
                        String f_organCode = "";
                        String f_distance = "";
                        String f_serviceCode = "";
                        String f_roleCode = "";
                        String f_organName = "";
                        Intent intent = null;
                        if (!TextUtils.isEmpty(content.getUSER_ID())) {
                            f_subCusId = content.getUSER_ID();
                        }
                        if (!TextUtils.isEmpty(content.getROLECODE())) {
                            f_organCode = content.getROLECODE();
                        }
                        if (!TextUtils.isEmpty(content.getDISTANCE())) {
                            f_distance = content.getDISTANCE();
                        }
                        if (!TextUtils.isEmpty(content.getSERVICE_CODE())) {
                            f_serviceCode = content.getSERVICE_CODE();
                        }
                        if (!TextUtils.isEmpty(content.getROLENAME())) {
                            f_organName = content.getROLENAME();
                        }
                        if (!TextUtils.isEmpty(content.getACTIVITY_TITLE())) {
                            f_roleCode = content.getACTIVITY_TITLE();
                        }

                        // Type "1" opens a provider home page only when ROLECODE is set; type "2"
                        // only notifies the host activity and builds no intent.
                        if ("1".equals(type) && !TextUtils.isEmpty(f_organCode)) {
                            intent = BaseHomePageNewActivity.getIntent(getActivity(), f_subCusId, f_organCode, 1, f_distance, f_serviceCode);
                        } else if ("2".equals(type)) {
                            mOnBannarListener.onBannarSelect();
                        } else if ("3".equals(type)) {
                            if (!TextUtils.isEmpty(content.getANDROID_URL())) {
                                intent = new Intent(getActivity(), ServiceProductionActivity.class);
                                // A URL containing "mobile", for a logged-in user, gets
                                // "&userPhone=" and the phone number, which is empty when none is
                                // stored. A URL containing "nurseTest/videoShow" gets "?userId="
                                // instead.
                                if (content.getANDROID_URL().contains("mobile") && isLogin()) {
                                    String phone = "";
                                    if (CaiboApp.getInstance().getCurrentAccount() != null) {
                                        if (CaiboApp.getInstance().getCurrentAccount().userMobile != null) {
                                            phone = CaiboApp.getInstance().getCurrentAccount().userMobile;
                                        }
                                    }
                                    intent.putExtra("h5_url", content.getANDROID_URL() + "&userPhone=" + phone);
                                } else if (content.getANDROID_URL().contains("nurseTest/videoShow")) {
                                    String userId = "";
                                    if (CaiboApp.getInstance().getCurrentAccount() != null) {
                                        if (CaiboApp.getInstance().getCurrentAccount().userId != null) {
                                            userId = CaiboApp.getInstance().getCurrentAccount().userId;
                                        }
                                    }
                                    intent.putExtra("h5_url", content.getANDROID_URL() + "?userId=" + userId);
                                } else {
                                    intent.putExtra("h5_url", content.getANDROID_URL());
                                }
                                intent.putExtra("homesharevoucher", true);
                                intent.putExtra("isnnedShowTitle", true);
                                intent.putExtra("bannerData", content);
                            }
                        } else if ("13".equals(type)){
                            // Type "13" requires SHARE_URL but loads ANDROID_URL, and it adds the
                            // sharepic extra.
                            if (!TextUtils.isEmpty(content.getSHARE_URL())){
                                intent = new Intent(getActivity(), ServiceProductionActivity.class);
                                intent.putExtra("h5_url", content.getANDROID_URL());
                                intent.putExtra("homesharevoucher", true);
                                intent.putExtra("sharepic", true);
                                intent.putExtra("bannerData", content);
                                intent.putExtra("isnnedShowTitle", true);
                            }
                        }else if ("4".equals(type)) {//跳转到浏览器
                            // Type "4" hands ANDROID_URL to the system ACTION_VIEW handler instead
                            // of an in-app screen.
                            intent = new Intent();
                            intent.setAction(Intent.ACTION_VIEW);
                            Uri content_url = Uri.parse(content.getANDROID_URL());
                            intent.setData(content_url);
                        } else if ("5".equals(type)) {//语音文字
                            intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                        } else if ("6".equals(type)) {
                            String str = "";
                            String secondType = content.getGOTO_SECOND_TYPE();
                            if (secondType != null) {
                                str = secondType;
                            }
                            // Type "6" opens the medicine list through an async request, so no
                            // intent is started here.
                            gotoMedicineList(str);
                            intent = null;
                        } else if ("7".equals(type)) {//我要领流量
                            if (isLogin()) {
                                // The user ID is appended directly to the URL. Users whose
                                // userStatus is not "2" get a dialog whose right button opens
                                // PersonalInfoActivity.
                                if (CaiboApp.getInstance().getCurrentAccount().userStatus.equals("2") && !TextUtils.isEmpty(content.getANDROID_URL())) {
                                    intent = new Intent(getActivity(), ServiceProductionActivity.class);
                                    intent.putExtra("h5_url", content.getANDROID_URL() + CaiboApp.getInstance().getCurrentAccount().userId);
                                } else {
                                    AlarmDialog dialog = new AlarmDialog(getActivity(), AlarmDialog.LEFTRIGHTMODE, new IRespCallBack() {
                                        @Override
                                        public boolean callback(int status, Object... arg) {
                                            if (status == AlarmDialog.RIGHTCODE) {
                                                Intent i3 = new Intent(getActivity(), PersonalInfoActivity.class);
                                                startActivity(i3);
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

                        } else if ("11".equals(type)) {//跳转到首页服务
                            // Type "11" acts only on the first entry of HomeSerList; a code not
                            // listed below leaves the intent null, so nothing opens.
                            if (content.getHomeSerList().size() > 0) {
                                HomePageListData.PageItem item = content.getHomeSerList().get(0);
                                String code = item.getCode();


                                if(!TextUtils.isEmpty(item.getOpenStatus()) && item.getOpenStatus().equals("0")){
                                    homeNoBusinessDialog = new HomeNoBusinessDialog(getActivity(), item.getName());
                                    homeNoBusinessDialog.show();
                                    return ;
                                }

                                if ("000".equals(code)) {//无诊预约
                                    intent = new Intent(getActivity(), RegisterWithDiagnosisActivity.class);
                                } else if ("001".equals(code)) {
                                    intent = new Intent(getActivity(), HealthCheckUpListActivity.class);
                                } else if ("002".equals(code)) {//居家输液
                                    intent = new Intent(getActivity(), InjectionInfusionActivity.class);
                                } else if ("003".equals(code)) {//慢性病诊疗
                                    intent = new Intent(getActivity(), ChornicDiseaseVisicActivity.class);
                                } else if ("007".equals(code)) {//专人护工
                                    intent = new Intent(getActivity(), NurseWorkerActivity.class);
                                } else if ("008".equals(code)) {//产妇服务
                                    intent = new Intent(getActivity(), MaternalServiceActivity.class);
                                } else if ("009".equals(code)) {//催乳师
                                    intent = new Intent(getActivity(), ProlactinWorkerActivity.class);
                                } else if ("010".equals(code)) {
                                    intent = new Intent(getActivity(), InternationalHealthCareActivity.class);
                                } else if ("011".equals(code)) {
                                    intent = new Intent(getActivity(), MGMTHDeseaseListActivity.class);
                                } else if ("012".equals(code)) {//语音文字
                                    intent = new Intent(getActivity(), VoiceTextViewActivity.class);
                                } else if ("013".equals(code)) {//医疗器械
                                    intent = new Intent(getActivity(), Medical_InstrumentsActivity.class);
                                } else if ("014".equals(code)) {
                                    intent = new Intent(getActivity(), HealthCheckUpListActivity.class);
                                } else if ("015".equals(code)) {
                                    intent = new Intent(getActivity(), HomeEndowmentListActivity.class);
                                } else if ("016".equals(code)) {
                                    intent = new Intent(getActivity(), TzMedicallyExaminedListActivity.class);
                                } else if ("017".equals(code)) {//智能导诊
                                    intent = new Intent(getActivity(), IntelligentGuideSearchActivity.class);
                                } else if ("020".equals(code)) {
                                    intent = new Intent(getActivity(), TzPzHomeActivity.class);
                                } else if ("021".equals(code)) {//会员中心
                                    intent = new Intent(getActivity(), MyVipCenterListActivity.class);
                                }
                                if (intent != null){
                                    intent.putExtra("item", item);
                                }
                            }
                        } else if ("14".equals(type)) {
                            intent = new Intent(getActivity(), AdWebViewActivity.class);
                            intent.putExtra("h5_url", content.getANDROID_URL());
                        } else if ("12".equals(type)) {
                            if (isLogin()) {
                                intent = new Intent(getActivity(), ServiceProductionActivity.class);
                                // Type "12" appends the access token for logged-in users;
                                // otherwise MainActivity's JumpToLogin runs and no intent is
                                // built.
                                intent.putExtra("h5_url", content.getH5_URL() + "&token=" + CaiboApp.getInstance().getAccesstoken());
                            } else {
                                MainActivity activity = (MainActivity) getActivity();
                                activity.JumpToLogin();
                            }
                        }
                        // Paths that built no intent end here without navigating.
                        if(intent != null)
                            startActivity(intent);
                    }
                });
            }
            // The view is stored, added to the container and returned as the page key that
            // isViewFromObject checks.
            imageViews.set(position, itemView);
            container.addView(itemView, params);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned for this page.
            container.removeView((View) object);
        }

        @Override
        public Parcelable saveState() {
            // Returns no saved state, so restoreState below has nothing to restore.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public void startUpdate(ViewGroup container) {
        }
    }

    public void initViewPager(final CCAutoScrollViewPager mViewpager, RelativeLayout home_banner_bg, LinearLayout mDotsLinearLayout) {
        // A new adapter is built over the shared bannarList each time and wrapped in
        // InfinitePagerAdapter so swiping can continue past the last banner.
        bannerAdapter = new HomeBannerAdapter(bannarList, getActivity(), home_banner_bg);
        mViewpager.setAdapter(new InfinitePagerAdapter(bannerAdapter));
        // Removes the previous listener so the dots follow only the current pager adapter.
        if (mBannerPageChangeListener != null) {
            mViewpager.removeOnPageChangeListener(mBannerPageChangeListener);
        }
        mBannerPageChangeListener = new MyPageChangeListener(mDotsLinearLayout);
        mViewpager.addOnPageChangeListener(mBannerPageChangeListener);//注意传参
        // Starts far along the wrapped range so there is room to swipe backward. For example, 3
        // banners start at 60, and 60 % 3 = 0 shows the first banner.
        mViewpager.setCurrentItem(bannarList.size() * 20);
        // Pages change every 4000 ms, and the 3.5 factor stretches each page-turn animation.
        mViewpager.setInterval(4000);
        mViewpager.setScrollDurationFactor(3.5);
        // Tells the pull layout which pager to watch, so horizontal banner swipes are not taken as
        // a pull.
        myHomePtrFrameLayout.setViewPager(mViewpager);//解决viewpager和refreshlayout事件的冲突
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewpager.startAutoScroll();
            }
        }, 2000);
    }

    /**
     * Adds one unselected dot per banner with a 4 dp margin on each side. At density 3 that is 12
     * px per side.
     */
    public void initcoverflowpoint(int pigsize, LinearLayout mDotsLinearLayout) {
        mDotsLinearLayout.removeAllViews();
        for (int y = 0; y < pigsize; y++) {
            ImageView view = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.rightMargin = (int) (4 * getResources().getDisplayMetrics().density);
            params.leftMargin = (int) (4 * getResources().getDisplayMetrics().density);
            view.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_unselect));
            mDotsLinearLayout.addView(view, params);
        }
    }

    /**
     * Resets every dot and then marks the one at position; the index must be below the dot count.
     */
    public void coverflowpointSelected(int position, LinearLayout mDotsLinearLayout) {
        coverflowpointNormal(mDotsLinearLayout);
        ImageView view = (ImageView) mDotsLinearLayout.getChildAt(position);
        view.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_select));
    }

    public void coverflowpointNormal(LinearLayout mDotsLinearLayout) {
        for (int y = 0; y < mDotsLinearLayout.getChildCount(); y++) {
            ImageView view = (ImageView) mDotsLinearLayout.getChildAt(y);
            view.setImageDrawable(getResources().getDrawable(R.drawable.icon_home_vp_unselect));
        }
    }


    /**
     * Moves the top-grid dots as its page changes. That pager is not wrapped, so the modulo leaves
     * the page index unchanged.
     */
    public class MyMidPageChangeListener implements ViewPager.OnPageChangeListener {

        LinearLayout mDotsLinearLayout;

        public MyMidPageChangeListener(LinearLayout dotsLinearLayout) {
            this.mDotsLinearLayout = dotsLinearLayout;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // Returns early when no pages exist, so the modulo below never divides by zero.
            if (myMidFragmentAdapter == null || myMidFragmentAdapter.getCount() == 0) {
                return;
            }
            int index = arg0 % myMidFragmentAdapter.getCount();
            if (myMidFragmentAdapter != null) {
                if (topServiceList.size() > 0 ) {
                    // Dots exist only when there is more than one page, so a single page never
                    // marks one.
                    if(discuss>1){
                        coverflowpointmidSelected(index, mDotsLinearLayout);
                    }
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    /**
     * Uses the grid's own dot drawables and centered gravity, but otherwise matches
     * initcoverflowpoint.
     */
    public void initcovermidflowpoint(int pigsize, LinearLayout mDotsLinearLayout) {
        mDotsLinearLayout.removeAllViews();
        for (int y = 0; y < pigsize; y++) {
            ImageView view = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER;
            params.rightMargin = (int) (4 * getResources().getDisplayMetrics().density);
            params.leftMargin = (int) (4 * getResources().getDisplayMetrics().density);
            view.setImageDrawable(getResources().getDrawable(R.drawable.tzhome_icon_n));
            mDotsLinearLayout.addView(view, params);
        }
    }

    /**
     * Marks the current page in the top-grid dot strip after resetting all of them with
     * coverflowpointmidNormal.
     */
    public void coverflowpointmidSelected(int position, LinearLayout mDotsLinearLayout) {
        coverflowpointmidNormal(mDotsLinearLayout);
        ImageView view = (ImageView) mDotsLinearLayout.getChildAt(position);
        view.setImageDrawable(getResources().getDrawable(R.drawable.tzhomeicon_s));
    }

    public void coverflowpointmidNormal(LinearLayout mDotsLinearLayout) {
        for (int y = 0; y < mDotsLinearLayout.getChildCount(); y++) {
            ImageView view = (ImageView) mDotsLinearLayout.getChildAt(y);
            view.setImageDrawable(getResources().getDrawable(R.drawable.tzhome_icon_n));
        }
    }
}
