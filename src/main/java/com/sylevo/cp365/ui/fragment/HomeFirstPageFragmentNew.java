/*
 * Builds the home screen: a toolbar that fades in as the page scrolls, an auto-scrolling banner
 * pager with dot indicators, a header grid of page items with three recommended image tiles, a
 * list of hot services, online counts per role and a marquee of recent orders. Each loader first
 * applies JSON cached in ACache, then requests fresh data through mAppClient with bindObservable,
 * caches the reply and refills shared lists (banners, allPageItems, hotServices) in place before
 * notifying the adapters that hold them. onCreateView binds views, fills the header, runs the
 * first loads, starts a ten-minute online-count timer and wires pull-to-refresh to reload
 * everything. A successful home page reply chains into loadOrderMessage, and onDestroyView cancels
 * the timers and clears handler queues.
 */
package com.sylevo.cp365.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.adapter.HomeHeaderViewAdapter;
import com.sylevo.cp365.adapter.InfinitePagerAdapter;
import com.sylevo.cp365.caibodata.BannarData;
import com.sylevo.cp365.caibodata.HomeNewOrderList;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.HomePageOnlineNumData;
import com.sylevo.cp365.caibodata.HotServiceData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.callback.ScrollViewListener;
import com.sylevo.cp365.customview.CCPaoMaDengView;
import com.sylevo.cp365.customview.FullyGridLayoutManager;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.MyHomePtrFrameLayout;
import com.sylevo.cp365.customview.TzShowHideTitleScrollView;
import com.sylevo.cp365.customview.autoscrollviewpager.AutoScrollViewPager;
import com.sylevo.cp365.dialog.HomeNoBusinessDialog;
import com.sylevo.cp365.dialog.RegisterRedPacketDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.activity.MyOrderListActivity;
import com.sylevo.cp365.ui.activity.SearchHospitalCityNewActivity;
import com.sylevo.cp365.ui.activity.SearchTabActivity;
import com.sylevo.cp365.util.ACache;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import de.greenrobot.event.EventBus;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import rx.functions.Action1;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements ScrollViewListener so the scroll view reports its vertical offset to onScroll, which
 * drives the toolbar fade.
 */
public class HomeFirstPageFragmentNew extends BaseFragment implements
		ScrollViewListener {
	@Bind(R.id.toolbar)
	RelativeLayout mToolBar;
	@Bind(R.id.title_iv)
	ImageView mTitle;
	@Bind(R.id.search_iv)
	public ImageView mHomesearchImg;
	@Bind(R.id.city_tv)
	public TextView mCity;
	@Bind(R.id.home_scrollview)
	TzShowHideTitleScrollView mScrollView;
	@Bind(R.id.myptrframelayout)
	MyHomePtrFrameLayout myHomePtrFrameLayout;
	@Bind(R.id.home_advertisement_viewpager)
	AutoScrollViewPager mViewpager;
	@Bind(R.id.home_advertisement_dots_ll)
	LinearLayout mDotsLinearLayout;
	@Bind(R.id.home_banner_bg)
	RelativeLayout home_banner_bg;
	/**
	 * Rebuilt by initBannerPager each time banners are applied; it is wrapped in
	 * InfinitePagerAdapter, so pager positions can exceed its count and are reduced modulo the
	 * count in onPageSelected.
	 */
	HomeBannerAdapter bannerAdapter;
	/**
	 * A single instance is kept so initBannerPager can remove it before adding it again, leaving
	 * one registration after any number of reloads.
	 */
	private MyPageChangeListener pageChangeListener = new MyPageChangeListener();
	@Bind(R.id.message_info)
	public TextView tvMessageInfo;
	@Bind(R.id.ll_message)
	LinearLayout ll_message;
	@Bind(R.id.scrollview_ll)
	LinearLayout ll_scrollview;
	/**
	 * Scheduled in onCreateView and cancelled with its task in onDestroyView.
	 */
	private Timer refreshTimer;
	private TimerTask refreshTask;
	/**
	 * Holds hotServices by reference; loadRecommendations refills that list and notifies this
	 * adapter.
	 */
	MyRecyclerViewAdapter serviceAdapter;
	/**
	 * Lives inside headView, which becomes the header row of rvType; loadHomeData gives it a
	 * four-column grid and headAdapter over allPageItems.
	 */
	RecyclerView headRecyclerView;
	@Bind(R.id.homepage_rv_type)
	RecyclerView rvType;
	HomeHeaderViewAdapter headAdapter;
	View headView;
	FullyGridLayoutManager gridLayoutManager;
	ImageView leftIv;
	ImageView rightTopIv;
	ImageView rightBottomIv;
	HeaderViewRecyclerAdapter headerAdapter;

	TextView nurseOnlineNumTv;
	TextView homecareOnlineNumTv;
	TextView guahaoOnlineNumTv;
	TextView messageTv;
	LinearLayout successMessageLl;

	String selectedCode;
	OnBannarSelectListener bannarSelectListener;
	List<HomePageListData.PageItem> pageData;
	List<HomePageOnlineNumData.OnlineItem> onlineItems;

	/**
	 * Shared with headAdapter, so it is cleared and refilled in place rather than replaced,
	 * keeping the adapter on the same list.
	 */
	List<HomePageListData.PageItem> allPageItems = new ArrayList<HomePageListData.PageItem>();
	List<BannarData.BannarContent> bannerContents;
	Timer bannerTimer;

	/**
	 * Stays false until the first home page reply; while false, loadHomeData shows the loading
	 * dialog and that reply may show the red packet dialog.
	 */
	boolean hasLoaded = false;
	/**
	 * Update time of the last banner set applied from the network; a later reply with the same
	 * non-empty time and a non-empty list does not rebuild the pager.
	 */
	String lastUpdateTime = "";

	private int selectedIndex = -1;
	private int initialOffset = 0;
	/**
	 * Its queue is cleared and the field set to null in onDestroyView.
	 */
	Handler autoScrollHandler = new HomeFirstPageFragmentNew$1(this);

	private long retryDelay = 3 * 1000;

	/**
	 * Created with the fragment on the main thread; the refresh task posts through it from the
	 * timer thread.
	 */
	Handler mainHandler = new Handler();

	private String cityCode = "";
	private String cityName = "";

	/**
	 * Marquee inside headView; loadOrderMessage fills it with up to five orders or hides it.
	 */
	CCPaoMaDengView paoMaDengView;
	HomeNoBusinessDialog noBusinessDialog;
	/**
	 * The host activity must implement this interface, because onAttach casts the activity to it
	 * and the cast throws ClassCastException otherwise.
	 */
	public interface OnBannarSelectListener {

	}

	@OnClick(R.id.search_ll)
	void jumpToSearchTab(){
		// Bound by ButterKnife to the search bar container; starts SearchTabActivity from the host
		// activity.
		Intent i=new Intent( getActivity(),SearchTabActivity.class);
		getActivity().startActivity(i);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		bannarSelectListener = (OnBannarSelectListener) activity;
	}

	@Override
	@Nullable
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with a null parent, so the root layout parameters are not resolved against
		// container.
		View view = inflater
				.inflate(R.layout.fragment_home_firstpage_new, null);
		// Views must be bound before any field below is touched; the EventBus registration made
		// here is undone in onDestroyView.
		ButterKnife.bind(this, view);
		registerEventBus();

		mScrollView.setScrollViewListener(this);
		// Written as true on every view creation; closeMessage is the other place that writes this
		// key, storing false.
		CaiboSetting.putBoolean(CaiboApp.getInstance(), "IsShowDealingNum", true);

		// When no city has been chosen yet, a default city name and the code "131" are stored
		// app-wide before the label is filled.
		if (CaiboApp.getInstance().city == null
				|| CaiboApp.getInstance().city.length() == 0) {
			CaiboApp.getInstance().city = "北京市";
			CaiboApp.getInstance().setCityCode("131");
		}
		mCity.setText(formatCityName(CaiboApp.getInstance().city
				));

		// With two spans, positions 0, 3, 6 and so on fill both columns and the rest take one
		// each, e.g. position 4 gives 4 % 3 = 1, span 1.
		gridLayoutManager = new FullyGridLayoutManager(getActivity(), 2);
		gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
					@Override
					public int getSpanSize(int position) {
						int pos = position % 3;
						return pos == 0 ? 2 : 1;
					}
				});
		// loadHomeData, called further down, replaces this grid manager with a
		// FullyLinearLayoutManager on rvType.
		rvType.setLayoutManager(gridLayoutManager);
		// Inflated against rvType without attaching, so it gets RecyclerView layout parameters;
		// loadHomeData adds it as the header of rvType.
		headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.home_head_view_gridview, rvType, false);
		headRecyclerView = (RecyclerView) headView
				.findViewById(R.id.home_head_view_recyclerview);
		leftIv = (ImageView) headView.findViewById(R.id.home_left_iv);
		rightTopIv = (ImageView) headView.findViewById(R.id.home_right_top_iv);
		rightBottomIv = (ImageView) headView
				.findViewById(R.id.home_right_bottom_iv);
		nurseOnlineNumTv = (TextView) headView
				.findViewById(R.id.home_nurse_online_num_tv);
		homecareOnlineNumTv = (TextView) headView
				.findViewById(R.id.home_homecare_online_num_tv);
		guahaoOnlineNumTv = (TextView) headView
				.findViewById(R.id.home_guahao_online_num_tv);
		successMessageLl = (LinearLayout) headView
				.findViewById(R.id.ll_successed_message);

		paoMaDengView = (CCPaoMaDengView) headView
				.findViewById(R.id.pao_ma_deng);

		// Each recommended tile gets its own listener; fillRecommendImages fills the three tiles
		// from the first three recommended items in order.
		leftIv.setOnClickListener(new HomeFirstPageFragmentNew$16(this));

		rightTopIv.setOnClickListener(new HomeFirstPageFragmentNew$17(this));

		rightBottomIv.setOnClickListener(new HomeFirstPageFragmentNew$18(this));

		// The timer starts with a delay of 0, so an online-count request goes out right away,
		// besides the one made by onResume.
		refreshTimer = new Timer();
		loadBanner();
		loadHomeData();
		// Refresh the online numbers every ten minutes
		refreshTask = new TimerTask() {
			@Override
			public void run() {
				// The task runs on the timer's own thread; posting through mainHandler starts the
				// request from the main thread.
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						loadOnlineNumber();
					}
				});
			}
		};
		// The period is 10 * 60 * 1000 = 600000 ms.
		refreshTimer.schedule(refreshTask, 0, 10 * 60 * 1000);
		// A pull reloads all three sources; the banner and home page callbacks end the refresh on
		// success or failure.
		myHomePtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				loadOnlineNumber();
				loadBanner();
				loadHomeData();

			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				// The library's default check allows a pull only when the content is scrolled to
				// its top.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame,
						content, header);
			}
		});
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after onCreateView, so the toolbar views are already bound.
		initTitleStyle();
	}

	/**
	 * Applies the same look as the scrollY <= 0 branch of onScroll, so the toolbar starts in its
	 * unscrolled state.
	 */
	final void initTitleStyle() {
		mToolBar.setBackgroundResource(R.drawable.home_toolbar_default_bg);
		mHomesearchImg.setImageDrawable(getResources().getDrawable(
				R.drawable.home_title_grey_search));
		mTitle.setImageDrawable(getResources().getDrawable(
				R.drawable.home_title_white_icon));
		mCity.setTextColor(getResources().getColor(R.color.white));
		Drawable drawable = getResources().getDrawable(
				R.drawable.icon_arrow_down_white);
		// setCompoundDrawables draws nothing without bounds, so the arrow's bounds are set to its
		// own minimum size first.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		mCity.setCompoundDrawables(null, null, drawable, null);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Reapplies the alpha last computed in onScroll. It starts at 0, before any scroll.
		mToolBar.getBackground().setAlpha(toolbarAlpha);
		super.onHiddenChanged(hidden);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Online counts are refreshed each time the fragment resumes, besides the timer runs.
		loadOnlineNumber();
	}

	/**
	 * Keeps a reference to the list it is given; getCount reads its size when called, so refilling
	 * banners and notifying changes the page count.
	 */
	public class HomeBannerAdapter extends PagerAdapter {

		ArrayList<BannarData.BannarContent> banners;
		Context context;

		public HomeBannerAdapter(ArrayList<BannarData.BannarContent> banners,
				Context context) {
			this.banners = banners;
			this.context = context;
		}

		@Override
		public int getCount() {
			return banners.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Each page gets a fresh ImageView filling the pager, with the default big picture as
			// placeholder while GlideUtil loads the banner URL.
			ImageView imageView = new ImageView(context);
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			imageView.setLayoutParams(lp);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);
			GlideUtil.loadImage(context, banners.get(position).getPIC_URL(),
					imageView, R.drawable.background_default_bigpic, -1,
					new BitmapTransformation[0]);
			// The container behind the pager gets the default picture as background each time a
			// page is built.
			home_banner_bg
					.setBackgroundResource(R.drawable.background_default_bigpic);

			imageView.setTag(position);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
			// The view itself is the page key, which isViewFromObject matches by identity and
			// destroyItem removes.
			container.addView(imageView, lp);
			return imageView;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public Parcelable saveState() {
			// Returning null keeps no pager state across a restore.
			return null;
		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {

		}

		@Override
		public void startUpdate(ViewGroup container) {
		}
	}

	public class MyPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		/**
		 * Only this callback acts; it moves the selected dot to the shown banner.
		 */
		@Override
		public void onPageSelected(int position) {
			if (bannerAdapter.getCount() != 0) {
				// Reduces the unbounded pager position to a banner index, e.g. with 3 banners
				// position 301 becomes 301 % 3 = 2.
				position = position % bannerAdapter.getCount();
				if (bannerAdapter != null && banners.size() > 0) {
					selectDot(position);
				}
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}

	/**
	 * Pages come from a prebuilt list of image views; each page key is the view at that index, and
	 * destroyItem removes the view at the same index.
	 */
	public class BannarPagerAdapter extends PagerAdapter {
		private List<ImageView> imageViews;
		HomeFirstPageFragmentNew fragment;

		public int getCount() {
			return imageViews.size();
		}

		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		public Object instantiateItem(ViewGroup container, final int position) {
			imageViews.get(position).setOnClickListener(
					new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						}
					});
			container.addView(imageViews.get(position));
			return imageViews.get(position);
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(imageViews.get(position));
		}

	}

	// Message 100 of the banner timer moves the pager on by one page.
	final void onTimerTick() {
		// The index only grows; onPageSelected reduces it modulo the banner count to pick the dot.
		mViewpager.setCurrentItem(mViewpager.getCurrentItem() + 1);
	}

	/**
	 * Clears the strip and adds count unselected dots, each followed by a 5 dp right margin
	 * converted with the display density, e.g. density 2.0 gives 10 px; a count of 0 or below
	 * leaves the strip empty.
	 */
	public final void addDotIndicators(int count) {
		mDotsLinearLayout.removeAllViews();
		while (count > 0) {
			ImageView view = new ImageView(getActivity());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			lp.gravity = Gravity.CENTER_HORIZONTAL;
			lp.rightMargin = (int) (5 * this.getResources()
					.getDisplayMetrics().density);
			view.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_pager_unselect));
			mDotsLinearLayout.addView(view, lp);
			count--;
		}
	}

	/**
	 * Resets every dot to unselected, then marks the one at index; index must be below the child
	 * count, since getChildAt returns null past the end and the call on it throws
	 * NullPointerException.
	 */
	public final void selectDot(int index) {
		for (int i = 0; i < mDotsLinearLayout.getChildCount(); i++) {
			((ImageView) mDotsLinearLayout.getChildAt(i))
					.setImageDrawable(getResources().getDrawable(
							R.drawable.icon_pager_unselect));
		}
		((ImageView) mDotsLinearLayout.getChildAt(index))
				.setImageDrawable(getResources().getDrawable(
						R.drawable.icon_pager_select));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		ButterKnife.unbind(this);
		EventBus.getDefault().unregister(this);
		if (refreshTask != null) {
			refreshTask.cancel();
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		if (autoScrollHandler != null) {
			autoScrollHandler.removeCallbacksAndMessages(null);
			autoScrollHandler = null;
		}
		if (bannerTimer != null) {
			bannerTimer.cancel();
			timerHandler.removeCallbacksAndMessages(null);
		}
	}

	@OnClick(R.id.city_tv)
	void jumpToChangeCity() {
		Intent intent = new Intent(getActivity(),
				SearchHospitalCityNewActivity.class);
		// Request code 1000 is the one onActivityResult checks to read the chosen city.
		startActivityForResult(intent, 1000);
	}

	/**
	 * Handles the banner timer's messages; onDestroyView clears its queue only when bannerTimer is
	 * set.
	 */
	Handler timerHandler = new HomeFirstPageFragmentNew$19(this);

	ArrayList<String> urls = new ArrayList<String>();

	int bannerIndex = -1;

	/**
	 * Last background alpha set by onScroll, from 0 to 255; onHiddenChanged applies it again.
	 */
	int toolbarAlpha = 0;

	@Override
	public final void onScroll(int scrollY) {

		if (scrollY <= 0) {
			mToolBar.setBackgroundResource(R.drawable.home_toolbar_default_bg);
			toolbarAlpha = 0;
			mHomesearchImg.setImageDrawable(getResources().getDrawable(
					R.drawable.home_title_grey_search));
			mTitle.setImageDrawable(getResources().getDrawable(
					R.drawable.home_title_white_icon));
			mCity.setTextColor(getResources().getColor(R.color.white));
			Drawable drawable = getResources().getDrawable(
					R.drawable.icon_arrow_down_white);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mCity.setCompoundDrawables(null, null, drawable, null);
		} else if (scrollY >= dip2px(64)) {
			mToolBar.setBackgroundColor(getResources().getColor(
					R.color.toolbar_bg));
			mToolBar.getBackground().setAlpha(255);
			toolbarAlpha = 255;
			mHomesearchImg.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_home_search));
			mTitle.setImageDrawable(getResources().getDrawable(
					R.drawable.home_title_grey_icon));
			mCity.setTextColor(getResources().getColor(R.color.text_51));
			Drawable drawable = getResources().getDrawable(
					R.drawable.icon_home_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mCity.setCompoundDrawables(null, null, drawable, null);
			mScrollView.getChildAt(0);
		} else {
			mToolBar.setBackgroundColor(getResources().getColor(
					R.color.toolbar_bg));
			// The float product avoids integer division, which would give 0 for every scrollY
			// below the threshold; with a threshold of 128 px, scrollY 32 gives 32 / 128 * 255 =
			// 63.75, truncated to 63.
			toolbarAlpha = (int) (1.0f * scrollY / dip2px(64) * 255);
			mToolBar.getBackground().setAlpha(
					(int) (1.0f * scrollY / dip2px(64) * 255));
			mTitle.setImageDrawable(getResources().getDrawable(
					R.drawable.home_title_grey_icon));
			mCity.setTextColor(getResources().getColor(R.color.text_51));
			Drawable drawable = getResources().getDrawable(
					R.drawable.icon_home_down);
			drawable.setBounds(0, 0, drawable.getMinimumWidth(),
					drawable.getMinimumHeight());
			mCity.setCompoundDrawables(null, null, drawable, null);
			mHomesearchImg.setImageDrawable(getResources().getDrawable(
					R.drawable.icon_home_search));
		}
	}

	/**
	 * Rebuilt by loadOrderMessage from the latest orders.
	 */
	String messageText = "";

	/**
	 * String form of the dealing count from the last order reply; it stays "" until a reply with
	 * data arrives.
	 */
	public String dealingCount = "";

	@OnClick(R.id.ll_successed_message)
	public void jumpToOrderList() {
		if (!TextUtils.isEmpty(dealingCount) && !dealingCount.equals("0")) {
			startActivity(MyOrderListActivity.getOrderListIntent(getActivity(), MyOrderListActivity.TYPE_MYORDER));
		}
	}

	@OnClick(R.id.ll_message_close)
	public void closeMessage() {
		if (ll_message != null) {
			ll_message.setVisibility(View.GONE);
			CaiboSetting.putBoolean(CaiboApp.getInstance(), "IsShowDealingNum", false);
		}

	}

	/**
	 * Shared with serviceAdapter and refilled in place by loadHomeData from cache and by
	 * loadRecommendations from the network.
	 */
	ArrayList<HotServiceData.DataEntity> hotServices = new ArrayList<HotServiceData.DataEntity>();

	/**
	 * Rebuilt by fillRecommendImages; only its first three items are used.
	 */
	ArrayList<HomePageListData.PageItem> recommendItems = new ArrayList<HomePageListData.PageItem>();

	/**
	 * Names longer than 5 characters keep the first 4 plus "...". A 6-character name becomes 4
	 * characters plus "...", while a 5-character name is unchanged. cityName must be non-null, because
	 * length() is read before the empty check.
	 */
	private static String formatCityName(String cityName) {
		if (cityName.length() > 5) {
			cityName = cityName.substring(0, 4) + "...";
		}
		return TextUtils.isEmpty(cityName)?"":cityName;
	}

	/**
	 * Binds one row per hot service and reports row clicks to clickListener with the holder's
	 * position.
	 */
	public class MyRecyclerViewAdapter extends
			RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private List<HotServiceData.DataEntity> services;
		private MyClickListener clickListener;

		public MyRecyclerViewAdapter(List<HotServiceData.DataEntity> services,
				MyClickListener clickListener) {
			this.services = services;
			this.clickListener = clickListener;
		}

		@Override
		public int getItemCount() {
			// Counts the outer hotServices list; loadHomeData builds this adapter over that same
			// list, so count and binding agree.
			return hotServices.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
				final int position) {

			// Positions past the end of services get blank text instead of an index error.
			if (position >= services.size()) {
				((ViewHolder) holder).tv_name.setText("");
				((ViewHolder) holder).tv_desc.setText("");
			} else {
				HotServiceData.DataEntity service = services.get(position);
				((ViewHolder) holder).tv_name.setText(service.getServiceName());
				((ViewHolder) holder).tv_desc.setText(service.getDescrip());
				// Role code "002" shows both badge images and any other code hides them, which
				// also resets recycled holders; getRoleCode must be non-null.
				if (service.getRoleCode().equals("002")) {
					((ViewHolder) holder).zhi_img.setVisibility(View.VISIBLE);
					((ViewHolder) holder).bao_img.setVisibility(View.VISIBLE);
				} else {
					((ViewHolder) holder).zhi_img.setVisibility(View.GONE);
					((ViewHolder) holder).bao_img.setVisibility(View.GONE);
				}
				if (!StringUtil.isEmpty((Object) service.getHotServicePic())) {
					GlideUtil.loadImage(getActivity(),
							service.getHotServicePic(),
							((ViewHolder) holder).sevice_img,
							R.drawable.hotservice_default_bg, -1,
							new BitmapTransformation[0]);
				} else {
					// An empty picture still goes through GlideUtil with "", so the hot service
					// placeholder is requested for this holder.
					GlideUtil.loadImage(getActivity(), "",
							((ViewHolder) holder).sevice_img,
							R.drawable.hotservice_default_bg, -1,
							new BitmapTransformation[0]);
				}
			}
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(
				ViewGroup parent, int viewType) {
			// Inflated with the parent but not attached, so RecyclerView supplies the layout
			// parameters.
			View v = LayoutInflater.from(getActivity()).inflate(
					R.layout.item_homepage_service_new_seventeen, parent, false);
			return new ViewHolder(v, clickListener);
		}

		class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

			@Bind(R.id.sevice_img)
			ImageView sevice_img;
			@Bind(R.id.name_tv)
			TextView tv_name;
			@Bind(R.id.desc_tv)
			TextView tv_desc;
			@Bind(R.id.homepage_ll)
			RelativeLayout ll_homepage;
			@Bind(R.id.zhi_img)
			ImageView zhi_img;
			@Bind(R.id.bao_img)
			ImageView bao_img;

			private MyClickListener clickListener;


			/**
			 * The whole row view is the click target.
			 */
			public ViewHolder(View view, MyClickListener clickListener) {
				super(view);
				ButterKnife.bind(this, view);
				this.clickListener = clickListener;
				view.setOnClickListener(this);
			}

			@Override
			public void onClick(View view) {
				if (clickListener != null) {
					clickListener.onItemClick(getPosition());
				}
			}
		}
	}

	/**
	 * Shared with HomeBannerAdapter and cleared and refilled in place by loadBanner.
	 */
	public ArrayList<BannarData.BannarContent> banners = new ArrayList<BannarData.BannarContent>();

	/**
	 * Works in two stages: the JSON cached under "banner" is applied first when it has items and
	 * its update time is empty or differs from lastUpdateTime, then the network reply is cached
	 * and applied under its own checks.
	 */
	public final void loadBanner() {
		String bannerStr = ACache.get(getActivity()).getAsString("banner");
		if (bannerStr != null) {
			// The cache stage never sets lastUpdateTime, so a network reply with items and the
			// same time is still applied after it.
			BannarData data = new Gson().fromJson(bannerStr, BannarData.class);
			if (StringUtil.isEmpty((Object) data.getUpdateTime())
					|| !data.getUpdateTime().equals(lastUpdateTime)) {
				if (data.getData().size() > 0) {
					banners.clear();
					banners.addAll(data.getData());
					addDotIndicators(banners.size());
					selectDot(0);
					initBannerPager();
					bannerAdapter.notifyDataSetChanged();
				}
			}
		}
		bindObservable(mAppClient.getBannar(),
				new Action1<BannarData>() {
					@Override
					public void call(BannarData data) {
						// The reply is cached before any check, so the next loadBanner shows it at
						// once.
						ACache.get(getActivity()).put(
								"banner", new Gson().toJson(data));
						if (StringUtil.isEmpty((Object) data.getUpdateTime())
								|| (data.getData().size() == 0)
								|| !data.getUpdateTime().equals(lastUpdateTime)) {
							// An empty list removes the pager adapter and the dots so no stale
							// pages stay on screen; banners is cleared in every case that reaches
							// here.
							if (data.getData().size() == 0 && mViewpager.getAdapter() != null) {
								mViewpager.setAdapter(null);
								mDotsLinearLayout.removeAllViews();
							}
							banners.clear();
							if (data.getData().size() > 0) {
								home_banner_bg
										.setBackgroundResource(R.drawable.background_default_bigpic);
								banners.addAll(data.getData());
								addDotIndicators(banners.size());
								selectDot(0);
								initBannerPager();
								bannerAdapter.notifyDataSetChanged();
								// lastUpdateTime changes only for a non-empty list with a time,
								// e.g. a reply timed "T" with 3 items stores "T", and a later "T"
								// reply with items skips the rebuild.
								if (!StringUtil.isEmpty((Object) data.getUpdateTime())) {
									lastUpdateTime = data.getUpdateTime();
								}
							}
						}
						// refreshComplete is called only while a pull is in progress, so loads
						// started from onCreateView leave the header alone.
						if (myHomePtrFrameLayout.isRefreshing()) {
							myHomePtrFrameLayout.refreshComplete();
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(Throwable throwable) {
						if (myHomePtrFrameLayout.isRefreshing()) {
							myHomePtrFrameLayout.refreshComplete();
						}
					}
				});
	}

	/**
	 * Sets a four-column grid on the header list and a linear manager on rvType on every call,
	 * fills hotServices and allPageItems from cache, builds fresh adapters with headView above the
	 * service rows, then starts the hot service and home page requests.
	 */
	public final void loadHomeData() {
		FullyGridLayoutManager manager1 = new FullyGridLayoutManager(getActivity(),4);
		headRecyclerView.setHasFixedSize(true);
		headRecyclerView.setLayoutManager(manager1);

		FullyLinearLayoutManager manager = new FullyLinearLayoutManager(
				getActivity());
		rvType.setHasFixedSize(true);
		rvType.setLayoutManager(manager);

		String hotServiceStr = ACache.get(getActivity()).getAsString("HotServiceData");
		if (hotServiceStr != null) {
			HotServiceData data = new Gson().fromJson(hotServiceStr,
					HotServiceData.class);
			if (data != null) {
				hotServices.clear();
				hotServices.addAll(data.getData());
			}
		}

		// A fresh list on every call; loadOnlineNumber clears and refills it.
		onlineItems = new ArrayList<HomePageOnlineNumData.OnlineItem>();
		String homepageStr = ACache.get(getActivity()).getAsString(
				"HomePageListData");
		if (homepageStr != null) {
			HomePageListData data = new Gson().fromJson(homepageStr,
					HomePageListData.class);
			// The cached page list, when present, fills the lists before the adapters are built.
			allPageItems.clear();
			pageData = data.getData();
			allPageItems.addAll(pageData);

			fillRecommendImages();
		}

		// A new header adapter on every call, reading allPageItems by reference.
		headAdapter = new HomeHeaderViewAdapter(getActivity(), allPageItems,
				new HomeFirstPageFragmentNew$5(this));
		headRecyclerView.setAdapter(headAdapter);

		serviceAdapter = new MyRecyclerViewAdapter(hotServices,
				new MyClickListener() {
					@Override
					public void onItemClick(int position) {
					}
				});
		// The wrapper shows headView as the first row, with the service rows below it.
		HeaderViewRecyclerAdapter adapter = new HeaderViewRecyclerAdapter(serviceAdapter);
		adapter.addHeaderView(headView);
		rvType.setAdapter(adapter);
		headAdapter.notifyDataSetChanged();
		if (!hasLoaded) {
			showDialog("正在加载,请稍后");
		}
		// Hot services load on their own request; its callback notifies serviceAdapter.
		loadRecommendations();
		bindObservable(mAppClient.getHomePage(),
				new Action1<HomePageListData>() {
					@Override
					public void call(HomePageListData data) {
						// Only a non-null list replaces the cache and the items; the dialog check,
						// hasLoaded and refreshComplete run either way.
						if (data.getData() != null) {
							ACache.get(getActivity()).put(
									"HomePageListData", new Gson().toJson(data));
							allPageItems.clear();
							pageData = data.getData();
							allPageItems.addAll(pageData);
							fillRecommendImages();
							if (headAdapter != null) {
								headAdapter.notifyDataSetChanged();
							}
						}
						if (!hasLoaded) {
							showRedPacketDialog(data);
						}
						hasLoaded = true;
						if (myHomePtrFrameLayout.isRefreshing()) {
							myHomePtrFrameLayout.refreshComplete();
						}
						// The order message is fetched after each successful home page reply and
						// cached under this key.
						loadOrderMessage("HomeNewOrderList");
					}
				}, new ErrorAction(getActivity()) {
					@Override
					public void call(Throwable throwable) {
						// ErrorAction's own handling runs first, then the pull-to-refresh is
						// ended.
						super.call(throwable);
						if (myHomePtrFrameLayout.isRefreshing()) {
							myHomePtrFrameLayout.refreshComplete();
						}
					}
				});

	}

	/**
	 * Shows the dialog only when the reply carries an activity, passing its price and name; the
	 * callback just returns true.
	 */
	private void showRedPacketDialog(HomePageListData data) {
		if (data.getActivity() != null) {
			new RegisterRedPacketDialog(getActivity(), new IRespCallBack() {
				@Override
				public boolean callback(int code, Object... args) {
					return true;
				}
			}, data.getActivity().getActivityPrice(),
					data.getActivity().getActivityName()).show();
		}
	}

	private void loadOrderMessage(final String cacheKey) {
		// Arguments are passed as fixed values; the reply is cached under cacheKey before the null
		// checks.
		bindObservable(mAppClient.getNewOrderList("008", "", "011"),
				new Action1<HomeNewOrderList>() {
					@Override
					public void call(HomeNewOrderList homeNewOrderList) {
						ACache.get(getActivity()).put(cacheKey,
								new Gson().toJson(homeNewOrderList));
						if (homeNewOrderList == null || homeNewOrderList.data == null) {
							return;
						}
						// The count is turned into a string, e.g. 3 becomes "3"; a non-empty,
						// non-zero value shows the message bar and marquee, otherwise both are
						// hidden.
						dealingCount = homeNewOrderList.data.getDealingcount() + "";
						if (!dealingCount.equals("") && !dealingCount.equals("0")) {
							ll_message.setVisibility(View.VISIBLE);
							paoMaDengView.setVisibility(View.VISIBLE);
							if (homeNewOrderList.data.getOrderinfos() != null) {
								messageText = "";
								// The marquee shows at most five orders
								int count = Math.min(5, homeNewOrderList.data
										.getOrderinfos().size());
								for (int j = 0; j < count; j++) {
									// Each order adds its user name, a run of spaces, its
									// description and a longer run of spaces, all joined into one
									// marquee line.
									messageText = messageText
											+ homeNewOrderList.data
													.getOrderinfos().get(j)
													.getUsername()
											+ "        "
											+ homeNewOrderList.data
													.getOrderinfos().get(j)
													.getDesc()
											+ "                   ";
								}
								paoMaDengView.init(CaiboApp.getInstance(), messageText, false,
										true);
							}
						} else {
							ll_message.setVisibility(View.GONE);
							paoMaDengView.setVisibility(View.GONE);
						}
						// The success message container is shown after any reply with data,
						// whatever the count.
						successMessageLl.setVisibility(View.VISIBLE);
					}
				}, new ErrorAction(getActivity()) {
				});
	}

	/**
	 * Copies the reply into onlineItems and writes each count, wrapped in fixed text, into the
	 * label for role "001", "002" or "003"; other role codes are skipped, e.g. count 12 for "001"
	 * goes into nurseOnlineNumTv.
	 */
	final void loadOnlineNumber() {
		bindObservable(mAppClient.getHomePageOnlineNum(),
				new Action1<HomePageOnlineNumData>() {
					@Override
					public void call(HomePageOnlineNumData onlineNumData) {
						if (onlineNumData.getData() != null) {
							onlineItems.clear();
							onlineItems.addAll(onlineNumData.getData());
							for (HomePageOnlineNumData.OnlineItem onlineItem : onlineNumData
									.getData()) {
								if (onlineItem.getRoleCode().equals("001")) {
									nurseOnlineNumTv.setText("在线"
											+ onlineItem.getOnlineCount()
											+ "人");
								} else if (onlineItem.getRoleCode()
										.equals("002")) {
									homecareOnlineNumTv.setText("在线"
											+ onlineItem.getOnlineCount()
											+ "人");
								} else if (onlineItem.getRoleCode()
										.equals("003")) {
									guahaoOnlineNumTv.setText("在线"
											+ onlineItem.getOnlineCount()
											+ "人");
								}
							}
						}
					}
				}, new ErrorAction(getActivity()) {
				});
	}

	/**
	 * Builds a new adapter over banners, wraps it for endless paging, registers the page listener
	 * once and starts auto scroll every 4000 ms.
	 */
	final void initBannerPager() {
		bannerAdapter = new HomeBannerAdapter(banners, getActivity());
		mViewpager.setAdapter(new InfinitePagerAdapter(bannerAdapter));
		mViewpager.removeOnPageChangeListener(pageChangeListener);
		mViewpager.addOnPageChangeListener(pageChangeListener);
		// Starts far from position 0, leaving room to swipe backward; with 4 banners it starts at
		// 300, which onPageSelected reduces to 300 % 4 = 0.
		mViewpager.setCurrentItem((banners.size() - 1) * 100);
		mViewpager.setInterval(4000);
		mViewpager.startAutoScroll();
		myHomePtrFrameLayout.setViewPager(mViewpager);
	}

	/**
	 * Caches and applies the reply only when it and its list are non-null, refilling hotServices
	 * in place.
	 */
	public final void loadRecommendations() {
		bindObservable(mAppClient.getHotService(), new Action1<HotServiceData>() {
			@Override
			public void call(HotServiceData data) {
				if (data != null && data.getData() != null) {
					ACache.get(getActivity()).put("HotServiceData",
							new Gson().toJson(data));
					hotServices.clear();
					hotServices.addAll(data.getData());
					if (serviceAdapter != null) {
						serviceAdapter.notifyDataSetChanged();
					}
				}
			}
		}, new ErrorAction(getActivity()) {
		});
	}

	/**
	 * Collects the recommended items in list order and, when there are at least three, fills the
	 * three tiles from the first three; with fewer, the tiles keep what they showed.
	 */
	public final void fillRecommendImages() {
		recommendItems.clear();
		for (int i = 0; i < allPageItems.size(); i++) {
			// Only items with isRecommend "1" are picked, in list order.
			if ("1".equals(allPageItems.get(i).getIsRecommend())) {
				recommendItems.add(allPageItems.get(i));
			}
		}
		if (recommendItems.size() >= 3) {

			// An empty image string uses a bundled drawable instead of a download; getImage must
			// be non-null.
			if (recommendItems.get(0).getImage().equals("")) {
				// The drawable must be a BitmapDrawable for this cast to hold.
				Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.home_nurse_img_first)).getBitmap();
				setFullWidthBitmap(getActivity(), leftIv, bitmap);
			} else {
				// ImageLoader loads the URL into the tile, and on completion the tile is resized
				// to the loaded bitmap.
				ImageLoader.getInstance().displayImage(recommendItems.get(0).getImage(), leftIv, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						setFullWidthBitmap(getActivity(), leftIv, loadedImage);
					}
				});
			}
			if (recommendItems.get(1).getImage().equals("")) {
				Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.home_care_img_first)).getBitmap();
				setFullWidthBitmap(getActivity(), rightTopIv, bitmap);
			} else {
				ImageLoader.getInstance().displayImage(recommendItems.get(1).getImage(), rightTopIv, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						setFullWidthBitmap(getActivity(), rightTopIv, loadedImage);
					}
				});
			}
			if (recommendItems.get(2).getImage().equals("")) {
				Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.home_medicine_therapy_first)).getBitmap();
				setFullWidthBitmap(getActivity(), rightBottomIv, bitmap);
			} else {
				ImageLoader.getInstance().displayImage(recommendItems.get(2).getImage(), rightBottomIv, new SimpleImageLoadingListener() {
					@Override
					public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
						setFullWidthBitmap(getActivity(), rightBottomIv, loadedImage);
					}
				});
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for request 1000 is handled; the chosen code and name are stored app-wide
		// and the label is refreshed.
		super.onActivityResult(requestCode, resultCode, data);

		getActivity();
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == 1000) {
				CaiboApp.getInstance().setCityCode(data.getStringExtra("cityCode"));
				CaiboApp.getInstance().city = data.getStringExtra("cityName");
				// formatCityName reads the length first, so the result must carry a non-null
				// "cityName" extra.
				mCity.setText(formatCityName(CaiboApp.getInstance().city));
			}
		}
	}

	/**
	 * Sizes iv to the full screen width while keeping the bitmap's aspect ratio; activity and bm
	 * must be non-null and iv must already have layout parameters.
	 */
	public static void setFullWidthBitmap(Activity activity, ImageView iv,Bitmap bm){
		DisplayMetrics dm=new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The height is scaled by the screen width over the bitmap width, and the width becomes
		// the full screen width. For example, a screen 540 px wide and a 1080x600 bitmap give a
		// scale of 0.5 and a height of 300.
		float scale=(float)dm.widthPixels/bm.getWidth();
		ViewGroup.LayoutParams params=iv.getLayoutParams();
		params.width=dm.widthPixels;
		params.height=(int) (bm.getHeight()*scale);
		iv.setScaleType(ImageView.ScaleType.FIT_XY);
		iv.setLayoutParams(params);
		iv.setImageBitmap(bm);
		if(bm!=null&&bm.isRecycled()){
			bm.recycle();
		}
	}
}
