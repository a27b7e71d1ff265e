/*
 * Shows the user's orders as four swipeable tabs, each a MyOrderListFragment built with its tab
 * index as an argument. onCreate reads the title choice and the starting tab from the intent, then
 * builds the fragments. Two posted runnables run in order on the pager: the first attaches the
 * adapter and tab strip, the second selects nowIndex.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.tabview.TabLayout;
import com.sylevo.cp365.ui.fragment.MyOrderListFragment;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListActivity extends BaseActivity {

    public static final int TYPE_MYASK = 0;
    public static final int TYPE_MYORDER = 1;

    private static final String KEY_TYPE = "KEY_TYPE";
    private int type;

    /**
     * The titles line up by index with the fragments built in initData: index 0 is "全部", and the
     * remaining three indices match the other three titles.
     */
    private String[] mTitles = {"全部", "待付款", "待服务","待评价"};
    private List<MyOrderListFragment> mFragmentList;
    private String queryStatus = "";

    MyOrderListAdapter myOrderListAdapter;
    TabLayout mTabLayout;

    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myorderlist);
        ButterKnife.bind(this);
        getIntentBundle();
         
        initData();
    }

    MyOrderListFragment myOrderListFragment;
    private void initData() {

        mFragmentList = new ArrayList<>();
        // The loop bound of 4 matches mTitles.length. getPageTitle indexes mTitles by position, so
        // a fragment without a title would fail there.
        for (int i = 0; i < 4; i++) {
            myOrderListFragment = new MyOrderListFragment();
            // Each fragment receives its index as a string ("0" to "3"), matching its tab title.
            myOrderListFragment = myOrderListFragment.newInstance(i + "");
            mFragmentList.add(myOrderListFragment);
        }
        mViewPager.post(new Runnable() {
            @Override
            public void run() {

                myOrderListAdapter = new MyOrderListAdapter(getSupportFragmentManager(), mFragmentList, mTitles);
                mViewPager.setAdapter(myOrderListAdapter);
                // With four pages, a limit of 4 keeps every fragment alive when switching tabs.
                mViewPager.setOffscreenPageLimit(4);

                mTabLayout.setupWithViewPager(mViewPager);
                mTabLayout.setTabMode(1);
            }
        });
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The adapter stays null until the posted runnable runs, so scroll events before
                // that are ignored.
                if (myOrderListAdapter != null){
                    myOrderListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Posting after the adapter setup lets it run first. Selecting a page before an adapter is
        // set has no pages to choose from.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                mViewPager.setCurrentItem(nowIndex);
            }
        });
    }

    public class MyOrderListAdapter extends FragmentPagerAdapter {
        private List<MyOrderListFragment> list_fragment;
        private String list_Title[];

        public MyOrderListAdapter(FragmentManager fm, List<MyOrderListFragment> list, String[] list_Title) {
            super(fm);
            this.list_fragment = list;
            this.list_Title = list_Title;
        }

        @Override
        public Fragment getItem(int position) {
            return list_fragment.get(position);
        }

        @Override
        public int getCount() {
            return list_fragment.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return list_Title[position];
        }

    }

    public static Intent getOrderListIntent(Context context, int type) {
        Intent intent = new Intent(context, MyOrderListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        intent.putExtras(bundle);
        return intent;
    }

    private int nowIndex = 0;
    private void getIntentBundle() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            type = bundle.getInt(KEY_TYPE);
        }
        // Any type other than 0 gets the appointments title. MyOnlineAskListActivity's menu passes
        // TYPE_MYORDER, so it opens as "我的预约".
        if (type == TYPE_MYASK) {
            getSupportActionBar().setTitle("我的问诊");
        } else {
            getSupportActionBar().setTitle("我的预约");
        }
        // Without a "nowIndex" extra the first tab (index 0, "全部") is selected.
        if (getIntent().hasExtra("nowIndex")){
            nowIndex = getIntent().getIntExtra("nowIndex", 0);
        }

    }

}
