/*
 * Searches for doctors across tabs, with one tab per role entry fetched from the server. The first
 * non-empty keyword submitted from the search box triggers the role request. Its reply fills
 * roleItemData, builds one SearchDoctorFragment per role, attaches them to the pager through
 * MyAdapter and runs the search on the current tab. Later submits and page changes pass the
 * keyword to the shown fragment through SearchCallBack. mFragments and mFragmentTitles are shared
 * by the adapter and the activity and grow in step, index for index.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.RoleData;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.customview.tabview.TabLayout;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.fragment.SearchDoctorFragment;
import com.sylevo.cp365.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class SearchTabActivity extends BaseActivity {
    public static final String TAG = LogUtils.makeLogTag(SearchTabActivity.class);
    public TextView tv_search_title_back;
    MyAutoCompleteTextView tv_search;
    ViewPager viewPager;//找专家viewpager
    TabLayout tabLayout;


    SearchDoctorFragment mSearchDoctorFragment;//找专家fragment
    /**
     * True when the submitted text differs from the previous keyword; it tells the fragment
     * whether the keyword changed.
     */
    boolean isNeedGetData = false;
    /**
     * Last submitted keyword; it starts empty, so the first non-empty submit always counts as
     * changed.
     */
    String keyWord = "";

    /**
     * Cleared on the first non-empty submit, before the role list arrives, so tabs are requested
     * once per activity unless that request fails.
     */
    boolean isFirst = true;//是否是第一次加载
    /**
     * Set by MyAdapter.getItem to the last position it was asked for.
     */
    int mIndex = 0;
    MyAdapter mAdapter;
    /**
     * Fragment currently shown by addFragmentToStack; it is hidden when a different one is shown.
     */
    Fragment lastshowFragment;

    private final List<Fragment> mFragments = new ArrayList<>();
    private final List<String> mFragmentTitles = new ArrayList<>();
    /**
     * Roles from the last successful reply; getRoleItemData hands out this same list, not a copy.
     */
    ArrayList<RoleData.RoleListEntity> roleItemData = new ArrayList<>();

    void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchtab);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        mAdapter = new MyAdapter(getSupportFragmentManager());
        keyWord = "";
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Every page selection resets the hint and reruns the search on the newly selected tab
            // with needGetData true, even if the keyword has not changed.
            @Override
            public void onPageSelected(int position) {
                tv_search.setHint(R.string.searchhint_text_new);//改变搜索框的hint

                // getItem returns the stored fragment and also records the position in mIndex; the
                // cast holds because this class only adds SearchDoctorFragment instances.
                SearchDoctorFragment searchDoctorFragment = (SearchDoctorFragment) mAdapter.getItem(position);
                searchDoctorFragment.searchCallBack(true, keyWord);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }


        });


        // Actions delivered without a KeyEvent return false and search nothing. A key event that
        // is a press or the Enter key is consumed even when the box is empty.
        tv_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && (event.getAction() == KeyEvent.ACTION_DOWN || event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // Example: if the previous keyword is "heart" and the box still holds "heart",
                    // this gives false; if the box holds "lung", it gives true.
                    isNeedGetData = keyWord.equals(tv_search.getText().toString()) ? false : true;
                    keyWord = tv_search.getText() == null ? "" : tv_search.getText().toString();
                    if (!TextUtils.isEmpty(keyWord)) {
                        // The first submit only builds the tabs; the reply then searches the first
                        // shown tab itself, so no callback is made here.
                        if (isFirst) {
                            getTitleZhiChengList();//请求 找专家列表，显示fragment
                            isFirst = false;
                        } else {
                            // Guards a submit that arrives after the role request was sent but
                            // before its tabs exist; the latest keyword is still used once the
                            // tabs are built.
                            if (mFragments.size() > 0)
                                ((SearchCallBack) mFragments.get(viewPager.getCurrentItem())).searchCallBack(isNeedGetData, keyWord);
                        }
                        // The keyboard is hidden only after a non-empty submit.
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(tv_search.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Bound to the search button; it closes the screen, while the search itself runs from the
     * editor action.
     */
    void search() {
        finish();
    }

    public ArrayList<RoleData.RoleListEntity> getRoleItemData() {
        return roleItemData;
    }

    /**
     * Serves the activity's fragment lists to the pager. getCount follows mFragments, so fragments
     * are added before setAdapter is called.
     */
    class MyAdapter extends FragmentStatePagerAdapter {//FragmentStatePagerAdapter与FragmentPagerAdapter的区别主要在于destroyItem方法不同。
        //FragmentStatePagerAdapter中当切换到页面不是当前页面也不是相邻页面，就会将页面清空，然后移除该页面。
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        public void addFragment(Fragment fragment, String title) {
            mFragments.add(fragment);
            mFragmentTitles.add(title);
        }


        @Override
        public Fragment getItem(int position) {
            mIndex = position;
            Log.d("TAG", position + "position:" + mIndex + "mIndex");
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

    //获取职称列表，按职称生成各个fragment
    private void getTitleZhiChengList() {
        // On code "0000" with a non-empty list the tabs are built; an empty list changes nothing,
        // another code shows the server message, and a request error lets the next submit ask again.
        bindObservable(mAppClient.getProfessionList(""), new Action1<RoleData>() {
            @Override
            public void call(RoleData iResultBase) {
                if (iResultBase.getCode().equals("0000")) {
                    if (iResultBase.getRoleList().size() > 0) {
                        roleItemData.clear();
                        roleItemData.addAll(iResultBase.getRoleList());
                        // Tab building is posted to the pager's message queue, so it runs on the
                        // UI thread as a separate message after this callback returns.
                        viewPager.post(new Runnable() {
                            @Override
                            public void run() {

                                for (int i = 0; i < roleItemData.size(); i++) {
                                    SearchDoctorFragment searchDoctorFragment = new SearchDoctorFragment();
                                    // fragment需要的参数，放在bundle
                                    Bundle bundle = new Bundle();
                                    bundle.putString("Role_name", roleItemData.get(i).getRoleName());
                                    bundle.putString("Role_id", roleItemData.get(i).getRoleId());
                                    // The tab's position as a string, e.g. "0" for the first role.
                                    bundle.putString("index0", "" + i);
                                    searchDoctorFragment.setArguments(bundle);
                                    // 添加到适配器
                                    mAdapter.addFragment(searchDoctorFragment, roleItemData.get(i).getRoleName());
                                }
                                // 展示
                                viewPager.setAdapter(mAdapter);
                                // A limit equal to the tab count keeps every page alive, so
                                // FragmentStatePagerAdapter destroys none of them while swiping.
                                viewPager.setOffscreenPageLimit(roleItemData.size());
                                tabLayout.setupWithViewPager(viewPager);
                                // Six or more roles select tab mode 0, and five or fewer select
                                // mode 1; e.g. 6 roles give 0 and 5 give 1.
                                if (roleItemData.size() > 5) {
                                    tabLayout.setTabMode(0);
                                } else {
                                    tabLayout.setTabMode(1);
                                }
                                tabLayout.setVisibility(View.VISIBLE);
                                hideKeyboard();
                                // Runs the keyword that is waiting on the tab shown first, forcing
                                // a load with needGetData true.
                                if (mFragments.size() > 0)
                                    ((SearchCallBack) mFragments.get(viewPager.getCurrentItem())).searchCallBack(true, keyWord);

                            }
                        });
                    }
                } else {
                    showToast(iResultBase.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                isFirst = true;
            }
        });
    }

    /**
     * Shows f in main_content and hides the previous one, adding f to the manager on first use.
     * Calling it again with the fragment already shown does nothing.
     */
    public void addFragmentToStack(Fragment f) {
        if (lastshowFragment != null && lastshowFragment == f) {
            return;
        }
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        if (lastshowFragment != null) {
            trans.hide(lastshowFragment);
        }
        if (!f.isAdded()) {
            LogUtils.LOGD(TAG, "add fragment " + f);
            trans.add(R.id.main_content, f);
        } else {
            LogUtils.LOGD(TAG, "show fragment " + f);
            trans.show(f);
        }
        lastshowFragment = f;
        trans.commit();
    }


    /**
     * Each page fragment is cast to this. needGetData is true when the keyword changed, or when
     * the tab was just built or selected.
     */
    public interface SearchCallBack {
        public void searchCallBack(boolean needGetData, String keywords);
    }

    public interface SearchFragmentGoneView {
        public void goneView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
