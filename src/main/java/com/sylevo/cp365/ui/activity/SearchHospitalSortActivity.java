/*
 * Lets the user pick a hospital for a city and returns it to the caller. Loading a city's data
 * fetches hot hospitals, shown as tappable header rows, and the full hospital list. A background
 * task turns that list into pinyin-sorted rows indexed by a letter side bar. Typing a keyword and
 * pressing Enter runs a separate search whose matches replace mList and show in their own list. A
 * comma-joined search history kept in CaiboSetting is shown and edited alongside. Every selection
 * path finishes with RESULT_OK and an intent carrying hospitalName, hospital (the id) and
 * cityCode.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.SearchContentAdapter;
import com.sylevo.cp365.adapter.SearchHistoryAdapter;
import com.sylevo.cp365.caibodata.HospitalGHSjData;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.dialog.AlarmDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.sortlistview.CharacterParser;
import com.sylevo.cp365.sortlistview.PinyinComparator;
import com.sylevo.cp365.sortlistview.SideBar;
import com.sylevo.cp365.sortlistview.SortAdapter;
import com.sylevo.cp365.sortlistview.SortModel;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * Three ListViews take turns on screen: the sorted city list with its side bar, the search
 * history, and the keyword results. Each handler sets their visibility explicitly rather than
 * relying on earlier state.
 */
public class SearchHospitalSortActivity extends BaseActivity {

    private MyAutoCompleteTextView mClearEditText;
    private ListView listView;

    private ListView mSearchHistory;
    private ListView mSearchContent;
    private TextView addTv;
    LinearLayout ll_content, ll_headview;
    //下面的悬浮字母
    private TextView dialog;
    private SideBar sideBar;
    /**
     * 汉字转换成拼音的类
     */
    private CharacterParser characterParser;
    /**
     * Sorted rows currently behind the side-bar list; SortDataAsyncTask replaces them wholesale,
     * and filterData reads them as its source.
     */
    private List<SortModel> sourceDateList = new ArrayList<>();

    private PinyinComparator pinyinComparator;
    private SortAdapter adapter;
    private SearchContentAdapter contentAdapter;
    /**
     * Request code that ties the launch in chooseCity to its branch in onActivityResult.
     */
    private static final int REQUEST_CITY = 7;
    private String searchKey;
    private SearchHistoryAdapter mSearchHistoryAdapter;
    /**
     * newCityCode stays empty until a city is picked in the chooser, so keyword searches made
     * before that send no city; cityCode is the app-wide code used only for the first load.
     */
    String hospital = "", city = "", cityCode = "", newCityCode = "";
    View headerView;
    /**
     * Shared by getData and getHospitalData, so whichever response arrived last owns it; both the
     * sorted-list click and the search-result click resolve hospitals against it.
     */
    ArrayList<HospitalGHSjData.DataEntity.HospitalsEntity> mList = new ArrayList<>();
    /**
     * Hot hospitals of the current city; header-row taps look up their id and city code here.
     */
    ArrayList<HospitalGHSjData.DataEntity.HotHospitalsEntity> mHotHospitalsList = new ArrayList<>();
    ArrayList<String> listData = new ArrayList<>();
    private SortDataAsyncTask sortDataAsyncTask;
    private LinearLayout searchhosCityLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searchhos_sort);
        // City name and code come from the application singleton, so the first list shown matches
        // the app's current city.
        city = CaiboApp.getInstance().city;
        cityCode = CaiboApp.getInstance().getCityCode();
        sideBar = (SideBar) findViewById(R.id.sidrbar);
        mClearEditText = (MyAutoCompleteTextView) findViewById(R.id.clearEditText);
        listView = (ListView) findViewById(R.id.listView);
        dialog = (TextView) findViewById(R.id.dialog);
        mSearchHistory = (ListView) findViewById(R.id.search_history);
        mSearchContent = (ListView) findViewById(R.id.search_content);
        addTv = (TextView) findViewById(R.id.search_add_tv);
        searchhosCityLl = (LinearLayout) findViewById(R.id.searchhos_city_ll);
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        addTv.setText(city);
        // If StringUtil.checkNull flags the stored code, nothing is fetched and the list stays
        // empty until a city is chosen.
        if (!StringUtil.checkNull(cityCode)) {
            getData(cityCode, "");
        }

        mClearEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus swaps the sorted list and side bar for the history list; losing
                // focus changes nothing.
                if (b) {
                    listView.setVisibility(View.GONE);
                    sideBar.setVisibility(View.GONE);
                    dialog.setVisibility(View.GONE);
                    mSearchHistory.setVisibility(b ? View.VISIBLE : View.GONE);
                }
            }
        });
        //对于搜索框的输入监听
        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                //判断是否是回车键
                if (keyEvent != null && keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    String sms = textView.getText().toString();
                    // An empty box shows a prompt instead of searching, but the event is still
                    // consumed.
                    if (!TextUtils.isEmpty(sms)) {
                        // initData creates the history adapter first, and insertHistory then
                        // updates that adapter with the new term.
                        initData(sms);
                        mSearchHistory.setVisibility(View.GONE);
                        searchKey = sms;
                        hospital = sms;
                        insertHistory(searchKey);
                    } else {
                        Toast.makeText(SearchHospitalSortActivity.this, "请输入医院名或关键词", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

    }

    /**
     * The chooser's answer arrives in onActivityResult under REQUEST_CITY.
     */
    void chooseCity() {
        Intent intent = new Intent(this, SearchHospitalCityNewActivity.class);
        startActivityForResult(intent, REQUEST_CITY);
    }

    /**
     * Runs a keyword search against the hospitals endpoint, scoped to the city when one is given;
     * the results fill mList and the search-content list.
     */
    private void getHospitalData(String key, String city) {
        showDialog("正在联网，请稍后...");
        bindObservable(mAppClient.getGhSjHospitalsData(key, TextUtils.isEmpty(city) ? "" : city, ""), new Action1<HospitalGHSjData>() {
            @Override
            public void call(HospitalGHSjData data) {
                closeDialog();
                // mList is emptied before the code check, so a non-success or empty response also
                // leaves no earlier results behind.
                mList.clear();
                if ("0000".equals(data.getCode())) {
                    // A fresh adapter is set only for a non-empty result; for zero hits the
                    // existing adapter is just notified, and it then shows the emptied mList.
                    if (data.getData().getHospitals().size() > 0) {
                        mSearchContent.setVisibility(View.VISIBLE);
                        mList.addAll(data.getData().getHospitals());
                        contentAdapter = new SearchContentAdapter(SearchHospitalSortActivity.this, mList);
                        // Both header and footer lists are null, so row positions equal mList
                        // indexes, as the item-click handler in initData assumes.
                        mSearchContent.setAdapter(new HeaderViewListAdapter(null, null, contentAdapter));
                    }
                    if (contentAdapter != null) {
                        contentAdapter.notifyDataSetChanged();
                    }
                } else {
                    closeDialog();
                    IRespCallBack callBack = new IRespCallBack() {

                        @Override
                        public boolean callback(int type, Object... msg) {
                            return true;
                        }
                    };
                    new AlarmDialog(SearchHospitalSortActivity.this, 2, callBack, "提示", "挂号三甲医院信息不存在").show();
                }
            }
        }, new ErrorAction(this) {
            // On a failed request the old results are dropped and the same not-found dialog is
            // shown as for a non-success code.
            @Override
            public void call(Throwable throwable) {
                closeDialog();
                mList.clear();
                if (contentAdapter != null) {
                    contentAdapter.notifyDataSetChanged();
                }
                IRespCallBack callBacks = new IRespCallBack() {

                    @Override
                    public boolean callback(int type, Object... msg) {
                        return true;
                    }
                };
                new AlarmDialog(SearchHospitalSortActivity.this, 2, callBacks, "提示", "挂号三甲医院信息不存在").show();
            }
        });
    }

    /**
     * Loads everything for one city: it resets the screen to the sorted-list state, fills the
     * hot-hospital header and hands the full hospital list to SortDataAsyncTask. The task's
     * onPostExecute also closes the logo dialog opened here.
     */
    private void getData(String citycode, String key) {
        showImageLogoDialog();
        LogUtils.LOGD("TAG", "-----getData-1------" + System.currentTimeMillis());
        bindObservable(mAppClient.getGhSjHospitalsData(key, citycode, ""), new Action1<HospitalGHSjData>() {
            @Override
            public void call(HospitalGHSjData data) {
                closeImageLogoDialog();
                mList.clear();
                mHotHospitalsList.clear();
                sourceDateList.clear();
                // The header is inflated and bound once, then reused across city reloads.
                if (headerView == null) {
                    headerView = getLayoutInflater().inflate(R.layout.activity_search_hospital_sort_listview_header, listView, false);
                    ll_content = (LinearLayout) headerView.findViewById(R.id.content_ll);
                    ll_headview = (LinearLayout) headerView.findViewById(R.id.headview_ll);
                    listView.addHeaderView(headerView, null, false);
                }
                // Old hot-hospital rows are cleared and the header is detached. The header is then
                // attached again only when this response has hot hospitals, so it is added at most
                // once per reload.
                if (ll_content.getChildCount() > 0) {
                    ll_content.removeAllViews();
                }
                listView.removeHeaderView(headerView);
                headerView.setVisibility(View.GONE);
                mSearchHistory.setVisibility(View.GONE);
                mSearchContent.setVisibility(View.GONE);
                dialog.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                // Only a "0000" code counts as success; any other code shows the not-found dialog
                // and hides the side bar.
                if ("0000".equals(data.getCode())) {
                    if (data.getData().getHotHospitals().size() > 0) {
                        listView.addHeaderView(headerView, null, false);
                        headerView.setVisibility(View.VISIBLE);
                        mHotHospitalsList.addAll(data.getData().getHotHospitals());
                        LogUtils.LOGD("TAG", "-----getData-2------" + System.currentTimeMillis());
                        // Inflates one row per hot hospital and tags each with its hospital id, so
                        // the click handler can find the matching entry again.
                        for (int i = 0; i < mHotHospitalsList.size(); i++) {
                            View view = getLayoutInflater().inflate(R.layout.activity_search_hospital_sort_listview_header_item, null);
                            final TextView tv = (TextView) view.findViewById(R.id.header_title);
                            tv.setText(mHotHospitalsList.get(i).getName());
                            tv.setTag(mHotHospitalsList.get(i).getHospitalId());
                            ll_content.addView(view);
                            tv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (isKeyBoradOpen()) {
                                        hideKeyBoadr(mClearEditText);
                                    }
                                    String hosID = "", hosCityCode = "";
                                    // The tag holds the id, so the scan finds this row's entry;
                                    // with duplicate ids the last one wins, because the loop does
                                    // not stop early.
                                    for (int i = 0; i < mHotHospitalsList.size(); i++) {
                                        if (tv.getTag().equals(mHotHospitalsList.get(i).getHospitalId())) {
                                            hosID = mHotHospitalsList.get(i).getHospitalId();
                                            hosCityCode = mHotHospitalsList.get(i).getCityCode();
                                        }
                                    }
                                    Intent intent = new Intent();
                                    intent.putExtra("hospitalName", tv.getText().toString());
                                    intent.putExtra("hospital", hosID);
                                    intent.putExtra("cityCode", hosCityCode);
                                    setResult(RESULT_OK, intent);
                                    finish();
                                }
                            });
                        }
                    } else {
                        listView.removeHeaderView(headerView);
                    }
                    // Sorting runs off the UI thread and the list view gets its adapter only when
                    // the task finishes; with no hospitals the task is not started.
                    if (data.getData().getHospitals().size() > 0) {
                        mList.addAll(data.getData().getHospitals());
                        sortDataAsyncTask = new SortDataAsyncTask(SearchHospitalSortActivity.this, mList);
                        sortDataAsyncTask.execute();
                        sideBar.setVisibility(View.VISIBLE);
                    }
                } else {
                    closeImageLogoDialog();
                    IRespCallBack callBack = new IRespCallBack() {

                        @Override
                        public boolean callback(int type, Object... msg) {
                            return true;
                        }
                    };
                    new AlarmDialog(SearchHospitalSortActivity.this, 2, callBack, "提示", "挂号三甲医院信息不存在").show();
                    sideBar.setVisibility(View.GONE);
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                // On failure the whole result area is hidden and the lists are emptied, and the
                // sorted adapter is notified of the change.
                closeImageLogoDialog();
                mList.clear();
                sourceDateList.clear();
                listView.setVisibility(View.GONE);
                sideBar.setVisibility(View.GONE);
                dialog.setVisibility(View.GONE);
                mSearchHistory.setVisibility(View.GONE);
                mSearchContent.setVisibility(View.GONE);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                IRespCallBack callBackss = new IRespCallBack() {
                    @Override
                    public boolean callback(int type, Object... msg) {
                        return true;
                    }
                };
                new AlarmDialog(SearchHospitalSortActivity.this, 2, callBackss, "提示", "挂号三甲医院信息不存在").show();
            }
        });
    }

    /**
     * 为ListView填充数据
     */
    private List<SortModel> filledData(String[] date) {
        // Builds one row per name, keyed by the first pinyin letter, or "#" when that character is
        // not A–Z. The list is re-sorted after each addition, so it comes back in PinyinComparator
        // order.
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            //正则表达式配置是否包含字母   A到Z
            String pinyin = characterParser.getSelling(date[i]);
            // Example: a name whose pinyin starts with "b" gets section "B", while one whose first
            // pinyin character is a digit goes under "#".
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }
            mSortList.add(sortModel);
            Collections.sort(mSortList, pinyinComparator);
        }
        return mSortList;
    }

    /**
     * Builds the sorted rows for the hospital list in the background, then installs them on the UI
     * thread along with the side-bar, history and item-click wiring.
     */
    class SortDataAsyncTask extends AsyncTask<Void, Integer, List> {

        ArrayList<HospitalGHSjData.DataEntity.HospitalsEntity> arrayList;
        private Context context;

        SortDataAsyncTask(Context context, ArrayList<HospitalGHSjData.DataEntity.HospitalsEntity> mArrayList) {
            this.context = context;
            // The task holds a reference to mList, not a copy, so it reads whatever mList contains
            // when doInBackground runs.
            this.arrayList = mArrayList;
        }

        @Override
        protected List doInBackground(Void... params) {
            // Runs on a worker thread: only pinyin conversion and sorting happen here, with no
            // view access.
            return filledDataOther(arrayList);
        }

        @Override
        protected void onPostExecute(List sortModelArrayList) {
            closeImageLogoDialog();
            // The sorted result becomes both the filter source and the side bar's letter data
            // before the adapter is built from it.
            sourceDateList = sortModelArrayList;
            sideBar.removeB(sortModelArrayList);
            sideBar.invalidate();
            adapter = new SortAdapter(SearchHospitalSortActivity.this, sortModelArrayList);
            listView.setAdapter(new HeaderViewListAdapter(null, null, adapter));
            listView.setVisibility(View.VISIBLE);
            sideBar.setVisibility(View.VISIBLE);
            mSearchHistory.setVisibility(View.GONE);
            mSearchContent.setVisibility(View.GONE);
            //历史记录
            mSearchHistoryAdapter = new SearchHistoryAdapter(getHistoryList());
            mSearchHistoryAdapter.setCallback(mHistoryCallback);
            mSearchHistory.setAdapter(mSearchHistoryAdapter);

            //设置右侧触摸监听
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                @Override
                public void onTouchingLetterChanged(String s) {
                    //该字母首次出现的位置
                    int position = adapter.getPositionForSection(s.charAt(0));
                    if (position != -1) {
                        // Positions count from the first data row, so the header count is added.
                        // Example: with the hot-hospital header present and the letter's first row
                        // at 3, the list jumps to 4.
                        listView.setSelection(position + listView.getHeaderViewsCount());
                    }

                }
            });
            //ListView各个item的点击事件
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The row's second child is taken as its name text, and the name is the only
                    // link back to the hospital data.
                    TextView tv = (TextView) ((LinearLayout) view).getChildAt(1);
                    if (isKeyBoradOpen()) {
                        hideKeyBoadr(mClearEditText);
                    }
                    String hosID = "", hosCityCode = "";
                    // Names are matched against mList, so two hospitals with the same name resolve
                    // to the later one. A name that is not found leaves the id and city code
                    // empty.
                    for (int j = 0; j < mList.size(); j++) {
                        if (tv.getText().toString().equals(mList.get(j).getName())) {
                            hosID = mList.get(j).getHospitalId();
                            hosCityCode = mList.get(j).getCityCode();
                        }
                    }
                    Intent intent = new Intent();
                    intent.putExtra("hospitalName", tv.getText().toString());
                    intent.putExtra("hospital", hosID);
                    intent.putExtra("cityCode", hosCityCode);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Unlike filledData, this keeps the full upper-case pinyin as sortAllLetters and sorts only
     * once, after the loop.
     */
    private List<SortModel> filledDataOther(ArrayList<HospitalGHSjData.DataEntity.HospitalsEntity> str) {
        List<SortModel> mSortList = new ArrayList<>();
        for (int i = 0; i < str.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(str.get(i).getName());
            //正则表达式配置是否包含字母   A到Z
            String pinyin = characterParser.getSelling(str.get(i).getName()).toUpperCase();
            String sortString = pinyin.substring(0, 1);
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortAllLetters(pinyin);
                sortModel.setSortLetters(pinyin.substring(0, 1).toUpperCase());
            } else {
                sortModel.setSortLetters("#");
                sortModel.setSortAllLetters("#");
            }
            mSortList.add(sortModel);
        }
        Collections.sort(mSortList, pinyinComparator);
        return mSortList;
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        List<SortModel> filterDateList = new ArrayList<>();

        // An empty filter reuses sourceDateList itself, so the sort below reorders that list in
        // place. Otherwise a new list collects names that contain the text or whose pinyin starts
        // with it.
        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = sourceDateList;
        } else {
            filterDateList.clear();
            for (SortModel sortModel : sourceDateList) {
                String name = sortModel.getName();
                // Both tests compare the text as typed, with no case conversion on either side.
                if ((name.indexOf(filterStr.toString()) != -1) || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                    filterDateList.add(sortModel);
                }
            }
        }
        //根据a-z进行排序
        Collections.sort(filterDateList, pinyinComparator);
        adapter.updateListView(filterDateList);
    }

    /**
     * Switches to search mode: hides the sorted list, starts the keyword request with the city
     * picked in the chooser, and reinstalls the history adapter and the search-list listeners.
     */
    private void initData(String key) {
        listView.setVisibility(View.GONE);
        sideBar.setVisibility(View.GONE);
        dialog.setVisibility(View.GONE);
        mSearchHistory.setVisibility(View.VISIBLE);
        mSearchContent.setVisibility(View.VISIBLE);
        // newCityCode, not cityCode, scopes the search, so before any city is chosen the search is
        // sent without a city.
        getHospitalData(key, newCityCode);
        //历史记录
        mSearchHistoryAdapter = new SearchHistoryAdapter(getHistoryList());
        mSearchHistoryAdapter.setCallback(mHistoryCallback);
        mSearchHistory.setAdapter(mSearchHistoryAdapter);

        mSearchContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The window token of the focused view is needed to hide the keyboard before
                // leaving.
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                Intent intent = new Intent();
                // Position i indexes mList directly, which holds because the search list has no
                // header rows.
                intent.putExtra("hospitalName", mList.get(i).getName());
                intent.putExtra("hospital", mList.get(i).getHospitalId());
                intent.putExtra("cityCode", mList.get(i).getCityCode());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mSearchContent.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                ((InputMethodManager) SearchHospitalSortActivity.this.getSystemService("input_method")).hideSoftInputFromWindow(SearchHospitalSortActivity.this
                        .getCurrentFocus().getWindowToken(), 2);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        //输入框的内容发生变化的监听
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the last search results. If StringUtil.checkNull judges the box
                // empty, history is hidden too; otherwise the sorted list is hidden and history is
                // shown.
                mSearchContent.setVisibility(View.GONE);
                if (StringUtil.checkNull(mClearEditText.getText().toString())) {
                    mSearchHistory.setVisibility(View.GONE);
                } else {
                    listView.setVisibility(View.GONE);
                    sideBar.setVisibility(View.GONE);
                    dialog.setVisibility(View.GONE);
                    mSearchHistory.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 获取所有的历史记录
     *
     * @return
     */
    public ArrayList<String> getAllList() {
        // History is stored oldest-first as one comma-joined string under SEARCHHISTORY and is
        // returned newest-first.
        ArrayList<String> list = new ArrayList<>();
        ArrayList<String> sourceDateList = new ArrayList<>();

        String historystr = CaiboSetting.getStringAttr(this, "SEARCHHISTORY", "");
        if (!TextUtils.isEmpty(historystr)) {
            String[] tmpArray = historystr.split(",");
            List<String> tmpList = Arrays.asList(tmpArray);
            // Arrays.asList is a view over tmpArray, so reversing it reverses the array. It is
            // copied into list because that view cannot grow or shrink.
            Collections.reverse(tmpList);
            list.addAll(tmpList);
            // At ten or more entries the last and oldest one is dropped. Example: ten stored terms
            // load as nine, insertHistory adds the new term at index 0, and ten are saved again.
            if (list.size() >= 10) {
                list.remove(list.size() - 1);
            }
        }
        return list;
    }


    public void insertHistory(String history) {
        ArrayList<String> list = getAllList();
        // A term already in history is not moved to the front, and nothing is saved or refreshed
        // for it.
        if (!list.contains(history)) {
            list.add(0, history);
            saveSearcHistory(list);
            mSearchHistoryAdapter.setHistories(getHistoryList());
            mSearchHistoryAdapter.notifyDataSetChanged();
        }
    }

    private void saveSearcHistory(ArrayList<String> list) {
        // Reversing turns the newest-first list back into the stored oldest-first order, and the
        // caller's list is reversed in place. Example: [c, b, a] is saved as "a,b,c".
        Collections.reverse(list);
        StringBuilder strBuilder = new StringBuilder();
        for (String historyStr : list) {
            if (strBuilder.length() == 0) {
                strBuilder.append(historyStr);
            } else {
                strBuilder.append(",").append(historyStr);
            }
        }
        CaiboSetting.setStringAttr(this, "SEARCHHISTORY", strBuilder.toString());
    }

    SearchHistoryAdapter.HistoryCallback mHistoryCallback = new SearchHistoryAdapter.HistoryCallback() {

        @Override
        public void deleteHistory(String history) {
            // The adapter's own list is edited first; then storage is rewritten and the adapter's
            // list is replaced by a fresh read, so both end up without the term.
            mSearchHistoryAdapter.getHistories().remove(history);
            ArrayList<String> list = getAllList();
            list.remove(history);
            saveSearcHistory(list);
            mSearchHistoryAdapter.setHistories(getHistoryList());
            mSearchHistoryAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemClicked(String history) {
            // Clearing and then appending leaves the cursor after the inserted term, and the
            // change fires any text watcher added by initData.
            mClearEditText.setText("");
            mClearEditText.append(history);
        }
    };

    public ArrayList<String> getHistoryList() {
        // Rereads storage on every call.
        return getAllList();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Hides the floating letter view each time the screen returns to the foreground.
        if (null != dialog) {
            dialog.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CITY:
                if (resultCode == RESULT_OK) {
                    // A result without a cityCode leaves the current city and list untouched.
                    if (!TextUtils.isEmpty(data.getStringExtra("cityCode"))) {
                        String mCityName = TextUtils.isEmpty(data.getStringExtra("cityName")) ? "" : data.getStringExtra("cityName");
                        newCityCode = TextUtils.isEmpty(data.getStringExtra("cityCode")) ? "131" : data.getStringExtra("cityCode");
                        addTv.setText(mCityName);
                        // The new code is kept in newCityCode so that later keyword searches use
                        // it too. The box and search lists are cleared so the screen shows the
                        // reloaded city list.
                        getData(newCityCode, "");
                        mClearEditText.setText("");
                        mSearchContent.setVisibility(View.GONE);
                        mSearchHistory.setVisibility(View.GONE);
                    }
                }
                break;
            default:
                break;

        }
    }
}
