/*
 * Runs a two-stage search screen. Each edit to the text field sends a keyword query, and the
 * entries that come back fill a suggestion list. Picking a suggestion runs a second query by name
 * and id, and its result fills a tabbed pager holding two fragments. The flag isNeedGetHotData and
 * the counter hotQuerySeq are shared between the text watcher, the suggestion clicks and the
 * keyword callback. Together they stop the text set by a pick from firing a new query, and they
 * drop late answers to older queries. The start, data and no-data layouts are toggled to show the
 * state of the current search.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.DisseaseData;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.IntelligentGuideHospitalData;
import com.sylevo.cp365.customview.tabview.TabLayout;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.ui.fragment.IntelligentGuideDoctorFragment;
import com.sylevo.cp365.ui.fragment.IntelligentGuideHospitalFragment;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class IntelligentGuideSearchActivity extends BaseActivity {

    /**
     * Assigned on every inquiry tap before it is read, so its initial value is never used.
     */
    private String h5_url = "";
    private static final String H5_URL = "http://open.guide-clinic.example/chunyuDiagnose.action";
    private static final String CESHI_H5_URL = "http://topen.guide-clinic.example/chunyuDiagnose.action";//测试环境
    private String userid = "";
    /**
     * Page item from the launching intent. initDatas copies out its role and service codes, and
     * the item itself is passed on to both result fragments.
     */
    HomePageListData.PageItem item;

    AutoCompleteTextView intelligentguideSearchEt;
    ImageView intelligentguideDeleteImg;
    TextView intelligentguideCancleTv;
    LinearLayout intelligentguideStartLl;
    TabLayout intelligentguideTabs;
    ViewPager intelligentguideViewpager;
    LinearLayout intelligentguideDataLl;
    LinearLayout intelligentguideNodataLl;
    View intelligentguideSearchLine;
    RecyclerView mSugRecyclerView;
    MyPagerAdapter mAdapter;
    String roleType;
    String serviceCode;
    private SugAdapter sugAdapter = null;
    ArrayList<DisseaseData.RetListBean> sugList = new ArrayList<>();
    TextView intelligentguideDataTv;

    String h5_introduction = "";
    String serviceTitle = "";

    /**
     * False only between a suggestion pick and the text change that its setText causes. The
     * watcher skips that one query and sets the flag back to true.
     */
    boolean isNeedGetHotData = true;

    /**
     * Increased for every keyword query and for every suggestion pick. A keyword response is
     * applied only if its captured number still equals this counter.
     */
    private int hotQuerySeq = 0;

    void clearEditStr() {
        intelligentguideSearchEt.setText("");
    }

    void cancleSearch() {
        finish();
    }

    /**
     * Opens the online inquiry page with the user id added as a query parameter. Without a login
     * or a current account it opens the login screen instead. userid is read from the current
     * account on every tap.
     */
    void jumpToInquiry() {
        //判断是否登录
        if (isLogin()) {
            h5_url = H5_URL;
            if (CaiboApp.getInstance().getCurrentAccount() != null) {
                userid = CaiboApp.getInstance().getCurrentAccount().userId;
                Intent intent = new Intent(this, WebviewCanGoBackActivity.class);
                // The id is appended after a leading question mark, so the base address must not
                // already carry a query string.
                intent.putExtra("h5_url", h5_url + "?userId=" + userid);
                intent.putExtra("title", "在线问诊");
                startActivity(intent);
            } else {
                startActivity(new Intent(this, MGNewLoginActivity.class));
            }
        } else {
            startActivity(new Intent(this, MGNewLoginActivity.class));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before initView, which dereferences the bound view fields. Those
        // fields must already be bound by the time initView runs.
        setContentView(R.layout.activity_intelligentguidesearch);
        initDatas();
        initView();
    }

    private void initDatas() {
        // Requires a Serializable "item" extra. Without it getSerializableExtra returns null and
        // the next line throws a NullPointerException.
        item = (HomePageListData.PageItem) getIntent().getSerializableExtra("item");
        roleType = item.getRole_code();
        serviceCode = item.getService_code();
    }

    private void initView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mSugRecyclerView.setLayoutManager(mLayoutManager);
        sugAdapter = new SugAdapter();
        mSugRecyclerView.setAdapter(sugAdapter);

        // Starting state: only the start layout shows until a search result arrives.
        intelligentguideStartLl.setVisibility(View.VISIBLE);
        intelligentguideDataLl.setVisibility(View.GONE);
        intelligentguideNodataLl.setVisibility(View.GONE);
        intelligentguideSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change reaches the query below, including clearing the field to empty. The
                // delete icon only tracks whether any text is left.
                if (!TextUtils.isEmpty(s)) {
                    intelligentguideDeleteImg.setVisibility(View.VISIBLE);
                } else {
                    intelligentguideDeleteImg.setVisibility(View.GONE);
                }
                // Example: a pick sets the flag to false, and its setText lands here. The query is
                // skipped and the flag is reset, so the next keystroke queries again.
                if (isNeedGetHotData) {
                    getHotListData(s.toString());
                } else {
                    isNeedGetHotData = true;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        //延迟300 弹出软键盘
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                showOrhideKeyBoard();
            }
        };
        handler.sendEmptyMessageDelayed(0, 300);
    }

    public void getHotListData(String name) {
        // Example: typing a, then ab, issues queries 1 and 2. If the answer to query 1 arrives
        // after query 2 was sent, seq 1 no longer equals 2, and that answer is ignored.
        final int seq = ++hotQuerySeq;
        bindObservable(mAppClient.searchDiseaseByKeyWord(name), new Action1<DisseaseData>() {
            @Override
            public void call(DisseaseData disseaseData) {
                // Responses with any other code leave the list and its visibility as they were.
                if (seq == hotQuerySeq && disseaseData.getCode().equals("0000")) {
                    sugList.clear();
                    // An empty result still clears the list and shows the now empty view.
                    if (disseaseData.getRetList().size() > 0) {
                        sugList.addAll(disseaseData.getRetList());
                    }
                    sugAdapter.notifyDataSetChanged();
                    mSugRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        }, new ErrorAction(this));
    }

    public void getSearchData(String illness, String illnessId) {
        // roleType comes from the launching item. The remaining arguments after the name and id
        // are fixed strings.
        bindObservable(mAppClient.getGhGuideHospitals(illness, illnessId, "1", roleType, "", "0"), new Action1<IntelligentGuideHospitalData>() {
            @Override
            public void call(IntelligentGuideHospitalData intelligentGuideHospitalData) {
                if (intelligentGuideHospitalData.getCode().equals("0000")) {
                    intelligentguideStartLl.setVisibility(View.GONE);
                    // The department text is updated only when a recommendation is present.
                    // Otherwise it keeps the text from the previous search.
                    if (intelligentGuideHospitalData.getData().getRecommendDepart() != null) {
                        intelligentguideDataTv.setText(intelligentGuideHospitalData.getData().getRecommendDepart().getDepart().getDepartName());
                    }
                    if (intelligentGuideHospitalData.getData().getHospitalDepart().size() > 0) {
                        intelligentguideDataLl.setVisibility(View.VISIBLE);
                        intelligentguideNodataLl.setVisibility(View.GONE);

                        if (intelligentGuideHospitalData.getData().getItemList().size() > 0) {
                            // If several entries have the code "001", the last one wins. If none
                            // has it, both fields keep the values from an earlier search or stay
                            // empty.
                            for (IntelligentGuideHospitalData.DataBean.ItemListBean itemListBean : intelligentGuideHospitalData.getData().getItemList()) {
                                if (itemListBean.getCode().equals("001")) {
                                    h5_introduction = itemListBean.getH5_introduction();
                                    serviceTitle = itemListBean.getName();
                                }
                            }
                        }
                        // Both fragments get the same hospital list and the same search terms. A
                        // new adapter and new fragments are built for every successful search that
                        // has results.
                        IntelligentGuideHospitalFragment intelligentGuideHospitalFragment = IntelligentGuideHospitalFragment.newInstance(intelligentGuideHospitalData.getData().getHospitalDepart(), illness, illnessId, item, h5_introduction, serviceTitle);
                        IntelligentGuideDoctorFragment intelligentGuideDoctorFragment = IntelligentGuideDoctorFragment.newInstance(intelligentGuideHospitalData.getData().getHospitalDepart(), illness, illnessId, item, h5_introduction, serviceTitle);
                        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
                        mAdapter.addFragment(intelligentGuideHospitalFragment, "权威医院");
                        mAdapter.addFragment(intelligentGuideDoctorFragment, "权威医生");
                        intelligentguideViewpager.setAdapter(mAdapter);
                        intelligentguideTabs.setupWithViewPager(intelligentguideViewpager);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        intelligentguideDataLl.setVisibility(View.GONE);
                        intelligentguideNodataLl.setVisibility(View.VISIBLE);
                    }
                }
            }
        }, new ErrorAction(this));
    }


    /**
     * Keeps fragments and titles in two parallel lists. addFragment appends to both, so index n of
     * each list belongs to page n.
     */
    class MyPagerAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragments = new ArrayList<>();
        private final List<String> mFragmentTitles = new ArrayList<>();

        public MyPagerAdapter(FragmentManager fm) {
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

    public class SugAdapter extends RecyclerView.Adapter<SugAdapter.SugViewHolder> {
        @Override
        public SugAdapter.SugViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(IntelligentGuideSearchActivity.this).inflate(R.layout.intelligentguide_search_dropdown_item, parent, false);
            SugViewHolder holder = new SugViewHolder(root);
            return holder;
        }

        @Override
        public void onBindViewHolder(final SugAdapter.SugViewHolder holder, final int position) {
            // The row text is read from sugList at bind time. The click handler below reads the
            // name and id again from the same position.
            holder.sugTv.setText(sugList.get(position).getName());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is cleared before setText because setText calls onTextChanged at
                    // once. Raising the counter makes any keyword answer still in flight fail its
                    // sequence check, so that answer cannot reopen the list hidden below.
                    isNeedGetHotData = false;
                    hotQuerySeq++;
                    intelligentguideSearchEt.setText(sugList.get(position).getName());
                    // The search runs with the picked entry's name and id. Its result toggles the
                    // start, data and no-data layouts.
                    getSearchData(sugList.get(position).getName(), sugList.get(position).getOid());
                    hideKeyboard();
                    mSugRecyclerView.setVisibility(View.GONE);
                }
            });
        }

        @Override
        public int getItemCount() {
            // The row count follows sugList, so the list must be refreshed with
            // notifyDataSetChanged after sugList is changed, as the keyword callback does.
            return sugList.size();
        }

        public class SugViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.intelligentguide_expand_search_tv)
            TextView sugTv;

            public SugViewHolder(View root) {
                super(root);
                // Fills the @Bind field sugTv from the inflated row. Each holder binds once, when
                // it is created, and is reused for later positions.
                ButterKnife.bind(this, root);
            }
        }

    }

}
