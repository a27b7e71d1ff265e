/*
 * Lets the user pick a city from a server-loaded list and returns the choice to the caller as
 * "cityName" and "cityCode" extras with RESULT_OK. onCreate builds the views and calls getData. On
 * success, getData fills listData, the pinyin-sorted sourceDateList and hotList, then wires the
 * side bar, row clicks and the text filter. MGHotCityListAdapter reads those lists plus the city
 * and isLocating fields to show a location row, the hot cities, then the sorted cities. Each
 * onResume starts a location request whose callback rewrites city and cityCode, and typing swaps
 * in a SortAdapter over matching cities.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;
import android.widget.Toast;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.ILocateCallback;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.AllCityData;
import com.sylevo.cp365.caibodata.HospitalNameData;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.sortlistview.CharacterParser;
import com.sylevo.cp365.sortlistview.PinyinComparator;
import com.sylevo.cp365.sortlistview.SideBar;
import com.sylevo.cp365.sortlistview.SortAdapter;
import com.sylevo.cp365.sortlistview.SortModel;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

/**
 * 搜索城市
 */
public class ChangeCityActivity extends BaseActivity {
    /**
     * Key under which getAllList and saveSearcHistory keep the comma-joined history string in
     * CaiboSetting.
     */
    private static final String SEARCHHISTORY = "SEARCHHISTORY";

    /**
     * Adapter for the unfiltered list; it reads sourceDateList, hotList, city and isLocating
     * directly, so changes to them show only after notifyDataSetChanged.
     */
    private MGHotCityListAdapter adapter;

    private ListView listView;
    private SideBar sideBar;
    private TextView dialog;
    private MyAutoCompleteTextView mClearEditText;
    private TextView addTv;
    // 汉字转换成拼音的类
    private CharacterParser characterParser;

    /**
     * 根据拼音来排列ListView里面的数据类
     */
    private PinyinComparator pinyinComparator;
    /**
     * Copy of the search box text, refreshed on every text change.
     */
    String hospital = "";
    /**
     * Starts as the saved "CITY" setting and is replaced by the located city name; whenever it is
     * non-empty, row 0 shows it.
     */
    String city = "";
    /**
     * Filled only by the location callback.
     */
    String cityCode = "";
    /**
     * True from the start of a location request until its callback; when city is empty, row 0 uses
     * it to choose between the locating and the failure text.
     */
    boolean isLocating = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_changecity);

        // Reading the saved city first lets row 0 show it while the first location request is
        // still running.
        city = CaiboSetting.getStringAttr(this,"CITY","");

        sideBar = (SideBar) findViewById(R.id.sidrbar);
        mClearEditText = (MyAutoCompleteTextView) findViewById(R.id.clearEditText);
        listView = (ListView) findViewById(R.id.listView);
        adapter = new MGHotCityListAdapter();
        listView.setAdapter(adapter);
        dialog = (TextView) findViewById(R.id.dialog);
        addTv = (TextView) findViewById(R.id.search_add_tv);
        sideBar.setTextView(dialog);


        // 实例化汉字转拼音类
        characterParser = CharacterParser.getInstance();

        pinyinComparator = new PinyinComparator();


        // City data is loaded whether or not a city was saved earlier. onResume runs location.
        getData();
        // The editor action listener is installed the first time the search box gains focus, and
        // set again on each later focus.
        mClearEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    initData();
                }
            }
        });
        // This check runs once per creation, while location itself runs on every onResume.
        if(!isOPen(ChangeCityActivity.this)){
            showOpenGps(ChangeCityActivity.this);
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the location row is refreshed each time.
        locateCurrentPos();
    }

    private void locateCurrentPos() {
        // Set before the request so a refresh during the wait shows the locating text; if
        // locateUser throws, the flag stays true.
        isLocating = true;

        try {
            CaiboApp.getInstance().locateUser(new ILocateCallback() {
                @Override
                public void onLocate(String cityName, String cityCodeTemp) {
                    isLocating = false;
                    city = cityName;
                    cityCode = cityCodeTemp;
                    // getItem reads city and isLocating on each call, so this refresh is what
                    // updates row 0.
                    adapter.notifyDataSetChanged();
                }
            });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    private void getData() {
        // The loading dialog is closed in the success callback; the error path is handed to
        // ErrorAction.
        showImageLogoDialog();

        LogUtils.LOGD("TAG","-----getData-1------"+System.currentTimeMillis());
        bindObservable(mAppClient.getAllCity(), new Action1<AllCityData>() {
            @Override
            public void call(AllCityData allCityData) {
                closeImageLogoDialog();

                // Only a response with code "0000" and a non-empty data list replaces the lists
                // and installs the listeners below. Any other response leaves the previous lists
                // in place and installs no handlers.
                if ("0000".equals(allCityData.getCode())) {
                    if (allCityData.getData().size() > 0) {
                        listData.clear();
                        sourceDateList.clear();
                     // listData now refers to the response's own list; sourceDateList is rebuilt
                     // from it and sorted by pinyin.
                     listData = allCityData.getData();
                    sourceDateList = filledDataCity(listData);
                    hotList.clear();
                    hotList.addAll(allCityData.getHotCity());

                        // The refresh comes after all three lists are replaced, since getCount and
                        // getItem read them on every call.
                        adapter.notifyDataSetChanged();
                            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

                                @Override
                                public void onTouchingLetterChanged(String s) {
                                    // 该字母首次出现的位置

                                    int position = adapter.getPositionForSection(s.charAt(0));
                                    // -1 means no city's sort letter matches the touched letter,
                                    // so the list stays where it is.
                                    if (position != -1) {
                                        listView.setSelection(position);
                                    }
                                }
                            });

                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The adapter is taken from the list view, not the field,
                                    // because filtering swaps in a SortAdapter; the position
                                    // belongs to whichever list is shown.
                                    SortModel bean = (SortModel) listView.getAdapter().getItem(position);
                                    hideKeyboard();
                                    String cityName = bean.getName();
                                    String cityCode = "";
                                    // The code is found by matching the display name against
                                    // listData; with duplicate names the last match wins.
                                    for(int i =0;i<listData.size();i++){
                                        if (bean.getName().toString().equals(listData.get(i).getCityName())){
                                            cityCode = listData.get(i).getCityCode();
                                        }
                                    }
                                    // A row with no known code gives an empty code, such as the
                                    // locating or failure text in row 0. The click then does
                                    // nothing and the screen stays open.
                                    if (!TextUtils.isEmpty(cityCode) && cityCode.length() > 1){

                                        Intent resultIntent = new Intent();
                                        resultIntent.putExtra("cityName", cityName);
                                        resultIntent.putExtra("cityCode", cityCode);

                                        ChangeCityActivity.this.setResult(RESULT_OK, resultIntent);
                                        finish();
                                    }


                                }
                            });

                            adapter.notifyDataSetChanged();

                            mClearEditText.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    hospital = mClearEditText.getText().toString();

                                    // Before any cities are loaded, typing just puts the main
                                    // adapter back.
                                    if (sourceDateList.size() > 0) {
                                        filterData(s.toString());
                                    } else {
                                        listView.setAdapter(adapter);
                                    }

                                }

                                @Override
                                public void afterTextChanged(Editable s) {

                                }

                            });

                        }



                }

            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {

                super.call(throwable);

            }
        });


    }

    /**
     * Builds SortModels from plain names: the first pinyin letter, upper-cased, becomes the sort
     * letter, or "#" when it is not A–Z.
     */
    private List<SortModel> filledData(String[] date) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < date.length; i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(date[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(date[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setSortLetters(sortString.toUpperCase());
            } else {
                sortModel.setSortLetters("#");
            }

            mSortList.add(sortModel);
            // Sorting after every add leaves the list in comparator order once the loop ends.
            Collections.sort(mSortList, pinyinComparator);


        }

        return mSortList;

    }


    /**
     * Works like filledDataCity for hospital entries, without the spelling overrides;
     * SortDataAsyncTask calls it inside doInBackground.
     */
    private List<SortModel> filledDataOther(ArrayList<HospitalNameData.DataEntity> hosData) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < hosData.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(hosData.get(i).getName());
            //拼音
            String pinyin = characterParser.getSelling(hosData.get(i).getName()).toUpperCase();
            // The full upper-case pinyin goes into sortAllLetters; a name whose pinyin does not
            // start with A–Z goes under "#" in both fields.
            if (pinyin.substring(0, 1).matches("[A-Z]")) {
                sortModel.setSortAllLetters(pinyin);
                sortModel.setSortLetters(pinyin.substring(0, 1).toUpperCase());
            } else {
                sortModel.setSortLetters("#");
                sortModel.setSortAllLetters("#");
            }

            mSortList.add(sortModel);

        }
        // The side bar is given the unsorted list and redrawn before sorting.
        sideBar.removeB(mSortList);
        sideBar.postInvalidate();
        Collections.sort(mSortList, pinyinComparator);

        return mSortList;
    }

    /**
     * Turns city entries into SortModels keyed by upper-case pinyin. For example, a name whose
     * pinyin is "beijingshi" gets sortAllLetters "BEIJINGSHI" and sort letter "B"; names not
     * starting with A–Z go under "#".
     */
    private List<SortModel> filledDataCity(List<AllCityData.DataEntity> hosData) {
        List<SortModel> mSortList = new ArrayList<>();
        String pinyin = "";
        for (int i = 0; i < hosData.size(); i++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(hosData.get(i).getCityName());
            //拼音
            pinyin = characterParser.getSelling(hosData.get(i).getCityName());

            // For these six names, the parser's result is replaced by a fixed spelling before
            // upper-casing, so they sort and index under that spelling's first letter.
            if(hosData.get(i).getCityName().equals("重庆市")){
                pinyin="chongqingshi";
            }else if(hosData.get(i).getCityName().equals("漯河市")){
                pinyin="luoheshi";
            }else if(hosData.get(i).getCityName().equals("濮阳市")){
                pinyin="puyangshi";
            }else if(hosData.get(i).getCityName().equals("泸州市")){
                pinyin="luzhoushi";
            }else if(hosData.get(i).getCityName().equals("亳州市")){
                pinyin="bozhoushi";
            }else if(hosData.get(i).getCityName().equals("衢州市")){
                pinyin="quzhoushi";
            }

             pinyin = pinyin.toUpperCase();
            if (pinyin.substring(0, 1).matches("[A-Z]")) {
                sortModel.setSortAllLetters(pinyin);
                sortModel.setSortLetters(pinyin.substring(0, 1).toUpperCase());
            } else {
                sortModel.setSortLetters("#");
                sortModel.setSortAllLetters("#");
            }

            mSortList.add(sortModel);

        }
        sideBar.removeB(mSortList);
        sideBar.postInvalidate();
        // Sorted last, so getPositionForSection finds each letter's first row in comparator order.
        Collections.sort(mSortList, pinyinComparator);

        return mSortList;
    }

    /**
     * Keeps a city when the typed text occurs anywhere in its name, or when its pinyin from
     * getSelling starts with the text.
     */
    private void filterData(String filterStr) {
            List<SortModel> filterDateList = new ArrayList<>();

            if (TextUtils.isEmpty(filterStr)) {
                // Empty text shows the whole sorted list through a SortAdapter, without the
                // location and hot-city rows; since no copy is made, the sort below reorders
                // sourceDateList itself.
                filterDateList = sourceDateList;
            } else {
                filterDateList.clear();

                for (SortModel sortModel : sourceDateList) {
                    String name = sortModel.getName();
                    if (name.indexOf(filterStr.toString()) != -1 || characterParser.getSelling(name).startsWith(filterStr.toString())) {
                        filterDateList.add(sortModel);
                    }
                }
            }
            // 根据a-z进行排序
            Collections.sort(filterDateList, pinyinComparator);
            // A new adapter is made on each text change and replaces whatever the list view
            // showed.
            SortAdapter searchResultAdapter = new SortAdapter(this, filterDateList);
            listView.setAdapter(searchResultAdapter);
    }
        /**
         * 搜索执行操作
         */
    private void initData(){
        // Empty input only shows a short toast prompt; both branches return false, so the editor's
        // default action still runs.
        mClearEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                if (TextUtils.isEmpty(textView.getText().toString())) {
                    Toast.makeText(ChangeCityActivity.this, "请输入医院名或关键词", Toast.LENGTH_SHORT).show();
                    return false;
                }
                return false;
            }
        });
    }


    /**
     * Holds the row views so recycled rows skip findViewById.
     */
    protected final class ViewHolder {
        TextView tvTitle;
        TextView tvLetter;
    }

    /**
     * Reads history stored oldest first and returns it newest first. When ten or more entries are
     * stored, one entry (the oldest) is dropped, so 12 stored entries give 11.
     */
    public ArrayList<String> getAllList() {
        ArrayList<String> listNow = new ArrayList<String>();

        List<String> list = new ArrayList<String>();

        String temp = CaiboSetting.getStringAttr(ChangeCityActivity.this, SEARCHHISTORY, "");
        if (!TextUtils.isEmpty(temp)) {
            String[] items = temp.split(",");
            // Arrays.asList gives a fixed-size list, so the entries are copied into listNow before
            // the remove below.
            list = Arrays.asList(items);
            Collections.reverse(list);

            listNow.addAll(list);
            if (listNow.size() >= 10) {
                listNow.remove(listNow.size() - 1);
            }
        }

        return listNow;
    }

    private void saveSearcHistory(ArrayList<String> searchHistory) {
        // Reverses the caller's list in place, turning the newest-first order from getAllList back
        // into oldest first before joining with commas.
        Collections.reverse(searchHistory);
        StringBuilder s = new StringBuilder();
        for (String item : searchHistory) {
            if (s.length() == 0)
                s.append(item);
            else
                s.append(",").append(item);
        }

        // An empty list stores an empty string, which getAllList treats as no history.
        CaiboSetting.setStringAttr(ChangeCityActivity.this, SEARCHHISTORY, s.toString());
    }

    public ArrayList<String> getHistoryList() {

        return getAllList();
    }


    private void initView() {

    }

    /**
     * Runs filledDataOther in doInBackground over the list passed to the constructor.
     */
    class SortDataAsyncTask extends AsyncTask<Void, Integer, List> {
        private Context context;
        ArrayList<HospitalNameData.DataEntity> arrayList;
        SortDataAsyncTask(Context context, ArrayList<HospitalNameData.DataEntity> list){
            this.context = context;
            this.arrayList = list;
        }
        @Override
        protected List doInBackground(Void... voids) {
            return filledDataOther(arrayList);
        }
    }


    /**
     * These start as empty lists, so before loading getCount is 1 and only the location row shows.
     */
    private List<SortModel> sourceDateList = new ArrayList<>();
    private List<AllCityData.DataEntity> hotList = new ArrayList<>();
    List<AllCityData.DataEntity> listData = new ArrayList<>();

    /**
     * Position 0 is the location row and positions 1 to hotList.size() are the hot cities; every
     * later position p maps to sourceDateList index p − 1 − hotList.size().
     */
    protected class MGHotCityListAdapter extends BaseAdapter implements SectionIndexer {


        public MGHotCityListAdapter() {

        }

        @Override
        public int getCount() {
            // The +1 is the location row; for example, 8 hot cities and 300 sorted cities give 309
            // rows.
            return sourceDateList.size() + hotList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // Location and hot rows are built fresh on each call, with their section label in both
            // sort fields, so getView shows that label as their header.
            if (position == 0) {
                SortModel txt = new SortModel();
                if (city != null && city.length() != 0 ) {
                    txt.setName(city);
                } else {
                    if (isLocating) {
                        txt.setName("定位中...");
                    } else {
                        txt.setName("定位失败");
                    }
                }
                txt.setSortAllLetters("定位城市");
                txt.setSortLetters("定位城市");
                return txt;
            } else if (position > 0 && position < hotList.size() + 1) {
                SortModel txt = new SortModel();
                txt.setName(hotList.get(position - 1).getCityName());
                txt.setSortAllLetters("热门城市");
                txt.setSortLetters("热门城市");
                return txt;
            } else {
                // With 8 hot cities, position 9 is sourceDateList index 0.
                return sourceDateList.get(position - 1 - hotList.size());
            }
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final SortModel pb = (SortModel) getItem(position);
            ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                // Inflated without a parent, so the list view supplies the row's layout params.
                convertView = LayoutInflater.from(ChangeCityActivity.this).inflate(R.layout.searchhos_sort_item, null);
                holder.tvTitle = (TextView) convertView.findViewById(R.id.title);
                holder.tvLetter = (TextView) convertView.findViewById(R.id.catalog);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // A header appears only on the first row of its section: row 0, row 1, and the first
            // city of each letter.
            int section = getSectionForPosition(position);
            if (position == getPositionForSection(section)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(pb.getSortLetters());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }


            holder.tvTitle.setText(pb.getName());

            return convertView;
        }


        @Override
        public int getPositionForSection(int section) {
            // 0 is the located city, 1 the hot cities; both sit at their own position
            if (section == 0 || section == 1) {
                return section;
            }

            // Letter sections are char codes, so 'B' is 66. The scan returns the first row with
            // that sort letter, shifted past the location and hot rows: with 8 hot cities and the
            // first "B" city at index 3, the result is 12.
            for (int i = 0; i < sourceDateList.size(); i++) {
                char firstChar = sourceDateList.get(i).getSortLetters().toUpperCase().charAt(0);
                if (firstChar==section) {
                    return i + 1 + hotList.size();
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            if (position < 1) {
                return 0;
            } else if (position > 0 && position < hotList.size() + 1) {
                return 1;
            } else {
                // Returns the char code of the row's sort letter, the same value
                // getPositionForSection compares against.
                return sourceDateList.get(position - 1 - hotList.size()).getSortLetters().charAt(0);
            }
        }

        @Override
        public Object[] getSections() {
            // No section labels are supplied; jumping by letter goes through the side bar
            // listener, which calls getPositionForSection directly.
            return new Object[0];
        }
    }


}
