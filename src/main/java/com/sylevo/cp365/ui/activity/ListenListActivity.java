/*
 * Builds one tab per dictionary entry returned by a psyDictionary request. Each tab holds an
 * MGListenListFragment for that entry's id and is titled with styled text. Nothing is shown until
 * the request succeeds; then the pager gets its adapter and the tab strip is attached to it. The
 * visible fragment reloads its data whenever a page is selected and whenever the screen resumes.
 * mAdapter is created only in the success callback and is shared with onResume and the page
 * listener.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.Spannable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.PsyDictionaryData;
import com.sylevo.cp365.customview.tabview.TabLayout;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.HtmlFontUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ListenListActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager mViewPager;
    PagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_layout);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // On the first resume, mAdapter is still null because the request has not answered. The
        // bound check skips an empty adapter: with no tabs, 0 - 1 >= 0 is false.
        if (mAdapter != null && mViewPager != null
                && mAdapter.getCount() - 1 >= mViewPager.getCurrentItem()) {
            // The cast relies on every page being an MGListenListFragment, which holds for the
            // pages added in initData.
            MGListenListFragment fragment = (MGListenListFragment) mAdapter
                    .getItem(mViewPager.getCurrentItem());
            fragment.initData();
        }
    }

    private void initData() {
        bindObservable(mAppClient.psyDictionary("6"), new Action1<PsyDictionaryData>() {
            @Override
            public void call(final PsyDictionaryData data) {
                // Tabs are built only when the response code equals "0000"; any other code leaves
                // the pager without an adapter.
                if (data.getCode().equals("0000")) {
                    mAdapter = new PagerAdapter(getSupportFragmentManager());
                    for (int i = 0; i < data.getData().size(); i++) {
                        MGListenListFragment listenListFragment = MGListenListFragment.newInstance(data.getData().get(i).getPfsnId());
                        Spannable title = null;
                        // "A#B" becomes a two-line title: A at 16sp, B at 12sp. "A#" splits into
                        // one part (trailing empties are dropped) and is shown whole at 16sp. A
                        // name without '#' is also shown whole at 16sp.
                        if (data.getData().get(i).getPfsnlName().contains("#")) {
                            // More cases: "A#B#C" splits into three parts and C is not shown. "#B"
                            // splits into an empty first part and B, giving a blank 16sp first
                            // line over B.
                            if(data.getData().get(i).getPfsnlName().split("#").length>=2) {
                                String split = data.getData().get(i).getPfsnlName().split("#")[0];
                                String split2 = data.getData().get(i).getPfsnlName().split("#")[1];
                                // Each part is styled at its own size, and the two are joined by a
                                // newline before conversion to the Spannable title.
                                title = new HtmlFontUtil().toHtmlFormat(
                                        new HtmlFontUtil().getHtmlStr(getDensityBySP(16), split) +
                                                "\n" +
                                                new HtmlFontUtil().getHtmlStr(getDensityBySP(12), split2));
                            }else{
                                title = new HtmlFontUtil().toHtmlFormat(new HtmlFontUtil().getHtmlStr(getDensityBySP(16), data.getData().get(i).getPfsnlName()));
                            }
                        } else {
                            title = new HtmlFontUtil().toHtmlFormat(new HtmlFontUtil().getHtmlStr(getDensityBySP(16), data.getData().get(i).getPfsnlName()));
                        }
                        // Fragments and titles are added in pairs, so position i in both lists
                        // matches entry i of the response.
                        mAdapter.addFragment(listenListFragment, title);
                    }
                    mViewPager.setAdapter(mAdapter);
                    tabLayout.setupWithViewPager(mViewPager);

                    // Keeps up to three pages on each side of the current one alive instead of
                    // destroying them.
                    mViewPager.setOffscreenPageLimit(3);
                    // For example, four entries give scrollable tabs, while three or fewer give
                    // fixed tabs.
                    if (mAdapter.getCount() > 3){
                        // scrollable tabs
                        tabLayout.setTabMode(0);
                    }else {
                        // fixed tabs
                        tabLayout.setTabMode(1);
                    }
                    mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

                        @Override
                        public void onPageScrolled(int i, float v, int i1) {

                        }

                        @Override
                        public void onPageSelected(int i) {
                            // Every selection reloads the newly shown page, even one that was
                            // loaded before.
                            MGListenListFragment fragment = (MGListenListFragment) mAdapter
                                    .getItem(i);
                            fragment.initData();
                        }

                        @Override
                        public void onPageScrollStateChanged(int i) {

                        }
                    });

                }
            }
        }, new ErrorAction(this));
    }

    class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Both lists grow together through addFragment and are read by index. getItem returns the
         * stored fragment rather than creating one.
         */
        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<Spannable> mFragmentTitles = new ArrayList<>();

        public PagerAdapter(final FragmentManager fm) {
            super(fm);
        }
        public void addFragment(final Fragment fragment, final Spannable title) {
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
}
