/*
 * Hosts two pages in a ViewPager under a custom TabLayout: a PsychologyTestFragment first and a
 * DiscoveryFragment second, labelled from mTitles. onViewCreated runs initView once the views are
 * bound; initView builds the pages, links the tab strip to the pager and gives each tab a custom
 * text view. The tab listener shows the selected tab at 24sp in allcolor and unselected tabs at
 * 16sp in text_102, and moves the pager to the chosen tab.
 */
package com.sylevo.cp365.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.tabview.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class NewDiscoveryFragment extends BaseFragment {

    TabLayout fragmentDiscoveryTab;
    ViewPager fragmentDiscoveryViewpager;
    private List<Fragment> mFragmentList;
    DiscoverFragmentAdaper mDiscoverFragmentAdaper;
    /**
     * Order matches the page order. Both loops in initView assume exactly two entries.
     */
    private String[] mTitles = {"小测试", "小知识"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_discovery_new, null);
        ButterKnife.bind(this, view);

        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();

    }
    private void initView() {
        mFragmentList=new ArrayList<Fragment>();
        // Index 0 becomes the test page and index 1 the discovery page, matching the order of
        // mTitles.
        for (int i = 0; i <2; i++) {
            BaseFragment fragment;
            if (i==0){
                fragment = new PsychologyTestFragment();
            }else {
                fragment = new DiscoveryFragment();
            }
            mFragmentList.add(fragment);
        }
        // Pages go through this fragment's child manager, not the activity's fragment manager.
        mDiscoverFragmentAdaper = new DiscoverFragmentAdaper(getChildFragmentManager(), mFragmentList, mTitles);
        fragmentDiscoveryViewpager.setAdapter(mDiscoverFragmentAdaper);
        fragmentDiscoveryTab.setupWithViewPager(fragmentDiscoveryViewpager);
        fragmentDiscoveryTab.setTabMode(0);
        for (int i=0;i<2;i++){
            // Tab text comes from these custom views, and each label starts in the text_102
            // colour.
            fragmentDiscoveryTab.getTabAt(i).setCustomView(getActivity().getLayoutInflater().inflate(R.layout.tab_item_text,null));
            TextView textView = (TextView) fragmentDiscoveryTab.getTabAt(i).getCustomView().findViewById(R.id.tv_tab);
            textView.setText(mTitles[i]);
            textView.setTextColor(getResources().getColor(R.color.text_102));
            // The first tab starts in the selected style, because the pager opens on page 0 and
            // onTabSelected has not run for it.
            if (i==0){
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
                textView.setTextColor(getResources().getColor(R.color.allcolor));
            }
        }
        fragmentDiscoveryViewpager.setCurrentItem(0);
        fragmentDiscoveryTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,24);
                textView.setTextColor(getResources().getColor(R.color.allcolor));
                // Keeps the pager in step with tab taps.
                fragmentDiscoveryViewpager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Guarded because a tab may have no custom view; onTabSelected does no such check.
                if (tab.getCustomView()!=null){
                    TextView textView = (TextView) tab.getCustomView().findViewById(R.id.tv_tab);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    textView.setTextColor(getResources().getColor(R.color.text_102));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields once the view is destroyed, so the fragment keeps no stale
        // views.
        ButterKnife.unbind(this);
    }

    class DiscoverFragmentAdaper extends FragmentPagerAdapter {

        private List<Fragment> listFragment = null;
        private String[] listTTitle = null;

        public DiscoverFragmentAdaper(FragmentManager fm, List<Fragment> listFragment, String[] listTTitle) {
            super(fm);
            this.listFragment = listFragment;
            this.listTTitle = listTTitle;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance created in initView. FragmentPagerAdapter calls this only when
            // it has no fragment for the position yet.
            return listFragment.get(position);
        }

        @Override
        public int getCount() {
            return listFragment.size();
        }


    }


}
