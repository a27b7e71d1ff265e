/*
 * Shows health check-up content as swipeable tabs, each backed by a HealthCheckUpFragment, plus a
 * popup grid that lists the same tabs for quick jumps. onCreate wires pull-to-refresh to initData,
 * which reads the launching Intent. From there it either builds one tab from the passed item, or
 * requests a service list through mAppClient and builds one tab per returned entry. mListData
 * holds one TabMoreData per tab with at most one marked checked. Both the pager's page listener
 * and the popup's row clicks clear and re-mark it, which keeps the grid and the pager in step.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.FrjyAddedServiceData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.TabMoreData;
import com.sylevo.cp365.customview.FullyGridLayoutManager;
import com.sylevo.cp365.customview.tabview.TabLayout;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.fragment.HealthCheckUpFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HealthCheckUpListActivity extends BaseActivity {

    /**
     * When non-empty, typeCode replaces each returned entry's own sub-service code in every tab's
     * fragment. The empty default makes TextUtils.isEmpty pick the entry's code instead.
     */
    private String typeCode = "";
    String type = "";
    String healthPlanOrderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.health_checkup_layout);
        AppBarLayout appBarLayout = findViewById(R.id.appbar);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Pull-to-refresh is enabled only while the app bar is fully expanded.
                if (verticalOffset >= 0) {
                    mSwipeRefreshLayout.setEnabled(true);
                } else {
                    mSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        // The spinner starts 20 px above the top and comes to rest 100 px down; true lets it scale
        // as it appears.
        mSwipeRefreshLayout.setProgressViewOffset(true, -20, 100);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.blue_swip, R.color.green_swip);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // The first load and every refresh run this same path, and each run builds fresh adapters
        // rather than patching the old ones.
        initData();
    }

    private String roleCode;
    private String serviceCode;
    private HomePageListData.PageItem pageItem;

    /**
     * Re-reads the launching Intent on every call, so a refresh repeats the same request with the
     * same codes. Without an "item" extra, no tabs are built.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent.hasExtra("type")) {
            type = intent.getStringExtra("type");
        }
        if (intent.hasExtra("item")) {
            // pageItem is kept in a field because the asynchronous callback later reads its name.
            pageItem = (HomePageListData.PageItem) intent.getSerializableExtra("item");
            roleCode = pageItem.getRole_code();
            serviceCode = pageItem.getService_code();
            typeCode = pageItem.getTypeCode();
            getSupportActionBar().setTitle(pageItem.getName());
            // A physical-examination type equal to "018" builds a single tab from the item's own
            // codes, with no request, and stops the spinner at once. Any other value, including
            // null, takes the request branch.
            if (TextUtils.equals("018", pageItem.getPhysicalExaminationType())) {
                String subServiceCode = pageItem.getSubServiceCode();
                String physicalExaminationType = pageItem.getPhysicalExaminationType();
                PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
                healthPlanOrderId = pageItem.getHealthPlanOrderId();
                pagerAdapter.addFragment(HealthCheckUpFragment.newInstance(pageItem.getRole_code(), pageItem.getService_code(), subServiceCode, physicalExaminationType, healthPlanOrderId), pageItem.getName());
                mViewPager.setAdapter(pagerAdapter);
                tabLayout.setupWithViewPager(mViewPager);
                mSwipeRefreshLayout.setRefreshing(false);
            } else {
                // The callback runs when the added-service response arrives; failures go to
                // ErrorAction instead.
                bindObservable(mAppClient.getSmjyAddedService(roleCode, serviceCode, "", type),
                        new Action1<FrjyAddedServiceData>() {
                            @Override
                            public void call(FrjyAddedServiceData frjyAddedServiceData) {
                                // The spinner stops on every response. A code other than "0000"
                                // then leaves the existing tabs and popup entries untouched.
                                mSwipeRefreshLayout.setRefreshing(false);
                                if (frjyAddedServiceData.getCode().equals("0000")) {
                                    PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
                                    // Clearing before the loop makes a refresh replace the popup's
                                    // entries rather than append to them. The new PagerAdapter
                                    // likewise replaces every page.
                                    mListData.clear();
                                    for (int i = 0; i < frjyAddedServiceData.getData().size(); i++) {
                                        pagerAdapter.addFragment(
                                                HealthCheckUpFragment.newInstance(frjyAddedServiceData.getData().get(i).getRoleType(),
                                                        frjyAddedServiceData.getData().get(i).getServiceCode(),
                                                        TextUtils.isEmpty(typeCode) ? frjyAddedServiceData.getData().get(i).getSubServiceCode() : typeCode, pageItem.getName()),
                                                frjyAddedServiceData.getData().get(i).getService());
                                        TabMoreData tabMoreData = new TabMoreData();
                                        // Only entry 0 starts checked, matching the pager's
                                        // initial page.
                                        if (i == 0) {
                                            tabMoreData.setTabCheck(true);
                                        } else {
                                            tabMoreData.setTabCheck(false);
                                        }
                                        tabMoreData.setTabName(frjyAddedServiceData.getData().get(i).getService());
                                        mListData.add(tabMoreData);
                                        // Runs on each iteration but builds the popup only on the
                                        // first one, because initPopupWindow does nothing once the
                                        // window exists. On later loads the notifyDataSetChanged
                                        // below refreshes the existing grid. An empty list never
                                        // creates the popup.
                                        initPopupWindow();
                                    }
                                    // moreAdapter stays null until some response has produced at
                                    // least one entry, as on the "018" path.
                                    if (moreAdapter != null) {
                                        moreAdapter.notifyDataSetChanged();
                                    }
                                    mViewPager.setAdapter(pagerAdapter);
                                    tabLayout.setupWithViewPager(mViewPager);
                                    tabLayout.setTabMode(0);

                                }
                            }
                        }, new ErrorAction(this));
            }
            mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i2) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Skipped while no popup exists, so the single-tab path ignores page changes
                    // here. Indexing mListData by position relies on it holding one entry per
                    // pager page.
                    if (moreAdapter != null) {
                        int size = mListData.size();
                        for (int j = 0; j < size; j++) {
                            mListData.get(j).setTabCheck(false);
                        }
                        mListData.get(position).setTabCheck(true);
                        moreAdapter.notifyDataSetChanged();
                    }

                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        }
    }

    /**
     * Keeps fragments and titles in two parallel lists indexed by page position. initData adds
     * every page before calling setAdapter, since getCount is read straight from
     * mFragments.size().
     */
    class PagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitles.get(position);
        }
    }

    private PopupWindow mHeadPopupclly;
    private View mPopupHeadViewy;
    ArrayList<TabMoreData> mListData = new ArrayList<>();

    /**
     * Toggles the popup: dismisses it if showing, otherwise drops it below tabLayout. Before the
     * first successful load it does nothing, because the window has not been built.
     */
    private void popupHeadWindowcll() {
        if (mHeadPopupclly != null) {
            if (mHeadPopupclly.isShowing()) {
                mHeadPopupclly.dismiss();
            } else {
                showAsDropDown(mHeadPopupclly, tabLayout, 0, 0);
            }
        }
    }

    private RecyclerView recyclerView;

    /**
     * Builds the popup and its grid adapter once. Later calls return immediately, and moreAdapter
     * keeps reading the shared mListData.
     */
    private void initPopupWindow() {
        if (mHeadPopupclly == null) {
            mPopupHeadViewy = View.inflate(this, R.layout.popup_more_tab, null);
            recyclerView = mPopupHeadViewy.findViewById(R.id.tab_more_recyclerview);

            // The window fills the parent in both dimensions; the final true makes it focusable,
            // so it takes key and back events.
            mHeadPopupclly = new PopupWindow(mPopupHeadViewy, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mHeadPopupclly.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            mHeadPopupclly.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            // A background drawable is set together with outside-touchable so that a tap outside
            // the content dismisses the popup.
            mHeadPopupclly.setBackgroundDrawable(new BitmapDrawable());
            mHeadPopupclly.setOutsideTouchable(true);
            // Three tab names per row.
            recyclerView.setLayoutManager(new FullyGridLayoutManager(this, 3));
            moreAdapter = new TabMoreAdapter();
            recyclerView.setAdapter(moreAdapter);
            moreAdapter.notifyDataSetChanged();

        }

    }

    TabMoreAdapter moreAdapter;

    public class TabMoreAdapter extends RecyclerView.Adapter<TabMoreAdapter.TabMoreViewHolder> {

        @NonNull
        @Override
        public TabMoreViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            getLayoutInflater();
            return new TabMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.flowlayout_item_tab, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull TabMoreViewHolder holder, final int position) {
            holder.flowItemTv.setText(mListData.get(position).getTabName());
            holder.flowItemTv.setChecked(mListData.get(position).isTabCheck());
            holder.flowItemTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Mirrors onPageSelected: clear every flag, mark this row, redraw the grid,
                    // move the pager, then close the popup. If the page actually changes,
                    // setCurrentItem also fires onPageSelected, which repeats the same marking.
                    int size = mListData.size();
                    for (int j = 0; j < size; j++) {
                        mListData.get(j).setTabCheck(false);
                    }
                    mListData.get(position).setTabCheck(true);
                    moreAdapter.notifyDataSetChanged();
                    mViewPager.setCurrentItem(position);
                    if (mHeadPopupclly != null) {
                        mHeadPopupclly.dismiss();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return mListData.size();
        }

        public class TabMoreViewHolder extends RecyclerView.ViewHolder {
            CheckedTextView flowItemTv;

            public TabMoreViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * From API 24 the popup's height is capped to the screen space below the anchor's visible
     * bottom edge. Example: a 1920 px screen with the anchor's bottom at 400 gives a height of
     * 1520. Older versions show it with the height it already has.
     */
    public static void showAsDropDown(PopupWindow popup, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= 24) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height =
                    anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popup.setHeight(height);
            popup.showAsDropDown(anchor, xoff, yoff);
        } else {
            popup.showAsDropDown(anchor, xoff, yoff);
        }
    }

    /**
     * Filled by HealthCheckUpListActivity$$ViewBinder when the activity is bound, and set back to
     * null by its unbind.
     */
    ImageView topImg;
    TabLayout tabLayout;
    ViewPager mViewPager;
    ImageView healthCheckupTabImg;

    /**
     * Called by the binder on debounced taps of healthCheckupTabImg.
     */
    void showPopUpWindow() {
        popupHeadWindowcll();
    }
}
