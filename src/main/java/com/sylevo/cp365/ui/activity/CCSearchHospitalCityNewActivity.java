/*
 * Lets the user pick a city and returns the choice to the caller: tapping any city puts cityName
 * and cityCode extras on a RESULT_OK intent and finishes the activity. onCreate sets up a
 * three-column grid backed by CCChangeCityRecyclerAdapter, then getData fetches all cities, fills
 * hotList and mCityListData, and turns the latter into the pinyin-sorted sourceDateList that the
 * adapters read. The grid shows the stored city in row 0, then the hot cities three to a row, then
 * the sorted cities at full width with a letter header on the first city of each letter. Touching
 * a letter on the SideBar scrolls to that letter's first city.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.caibodata.AllCityData;
import com.sylevo.cp365.customview.CCScrollGridLayoutManager;
import com.sylevo.cp365.customview.FullyGridLayoutManager;
import com.sylevo.cp365.customview.FullyLinearLayoutManager;
import com.sylevo.cp365.customview.SCLSmoothScrollLinearLayoutManager;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.sortlistview.CharacterParser;
import com.sylevo.cp365.sortlistview.PinyinComparator;
import com.sylevo.cp365.sortlistview.SideBar;
import com.sylevo.cp365.sortlistview.SortModel;
import com.sylevo.cp365.util.CaiboSetting;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.functions.Action1;

public class CCSearchHospitalCityNewActivity extends BaseActivity {
    RecyclerView mRecyclerView;
    /**
     * Refers to the activity itself; the header adapter built in initRecyclerView inflates its
     * cells with it.
     */
    Context mContext = this;
    SideBar sideBar;

    private String city = "";
    private boolean isLocating = false;
    /**
     * Code of the most recently chosen city. Click handlers write it before putting it on the
     * result intent. The name-lookup handlers leave it at its previous value, initially empty,
     * when no entry matches.
     */
    private String cityCode = "";

    /**
     * Full city list from the server. getData replaces this reference with the response list, and
     * its size drives getItemCount.
     */
    private List<AllCityData.DataEntity> mCityListData = new ArrayList<>();
    /**
     * Hot cities in server order. The same list instance is cleared and refilled, and it fills
     * grid positions 1 through hotList.size().
     */
    private List<AllCityData.DataEntity> hotList = new ArrayList<>();
    /**
     * Sorted display entries built one per mCityListData element by filledDataCity. The sorted
     * section starts at grid position hotList.size() + 1.
     */
    private List<SortModel> sourceDateList = new ArrayList<>();
    CCChangeCityRecyclerAdapter ccAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hos_city_new);
        city = CaiboSetting.getStringAttr(this, "CITY", "");

        // The parser and comparator must exist before getData, because its success callback calls
        // filledDataCity, which uses both.
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // The adapter is created before the fetch so the success callback can call
        // ccAdapter.notifyDataSetChanged. Until then all three lists are empty, and getItemCount
        // is 0 + 1 + 0, so only the stored-city row shows.
        initCCRecyclerView();
        getData();

    }

    /**
     * Installs a three-span layout manager and the sectioned adapter, then wires the SideBar.
     * mRecyclerView and sideBar are dereferenced at once, so they must already be bound when this
     * runs.
     */
    private void initCCRecyclerView() {
        CCScrollGridLayoutManager gridLayoutManager = new CCScrollGridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        ccAdapter = new CCChangeCityRecyclerAdapter(this);
        mRecyclerView.setAdapter(ccAdapter);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                final int position = ccAdapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns -1 when no sorted city starts with the touched
                // letter, and then nothing scrolls.
                if (position != -1) {
                    // The sorted index is shifted past the stored-city row and the hot cities.
                    // With six hot cities and the first C city at sorted index 20, the target is
                    // 20 + 6 + 1 = 27. The instant jump lands near that row, and the smooth scroll
                    // posted 10 ms later moves it the rest of the way.
                    mRecyclerView.scrollToPosition(position + hotList.size()+1);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRecyclerView.smoothScrollToPosition(position + hotList.size()+1);
                        }
                    }, 10);
                }
            }
        });
    }

    /**
     * Single adapter for all three row kinds. It maps each grid position into hotList or
     * sourceDateList by subtracting the rows before it. As a SectionIndexer, its section values
     * are the character codes of sort letters, not indexes into getSections.
     */
    public class CCChangeCityRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
        /**
         * View-type ids: getItemViewType gives TYPE_SERVICELIST for position 0,
         * TYPE_THREESERVICELIST for hot cities and TYPE_HOTSERVICELIST for sorted cities.
         */
        public static final int TYPE_SERVICELIST = 0xff01;
        public static final int TYPE_THREESERVICELIST = 0xff02;
        public static final int TYPE_HOTSERVICELIST = 0xff03;
        public static final int TYPE_HOMEBANNER = 0xff04;

        private Context context;

        public CCChangeCityRecyclerAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each type inflates its own layout; sorted-city rows use searchhos_sort_item, the
            // same layout MyCityListAdapter inflates.
            switch (viewType) {
                case TYPE_SERVICELIST:
                    return new HolderTypeService(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_hos_header_top, parent, false));
                case TYPE_THREESERVICELIST:
                    return new HolderTypeThreeService(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_hos_city, parent, false));
                case TYPE_HOTSERVICELIST:
                    return new HolderTypeHotService(LayoutInflater.from(parent.getContext()).inflate(R.layout.searchhos_sort_item, parent, false));
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Dispatches on the holder class rather than the view type, and each bind method
            // converts the raw adapter position itself.
            if (holder instanceof HolderTypeService) {
                bindTypeService((HolderTypeService) holder, position);
            } else if (holder instanceof HolderTypeThreeService) {
                bindTypeThreeService((HolderTypeThreeService) holder, position);
            } else if (holder instanceof HolderTypeHotService) {
                bindTypeHotService((HolderTypeHotService) holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // One stored-city row, plus every hot city, plus every sorted city: for example 1 + 6
            // + 300 = 307. It counts mCityListData, which filledDataCity maps one-to-one into
            // sourceDateList, so both sizes agree after a successful fetch.
            return mCityListData.size() + 1 + hotList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With six hot cities, position 0 is the stored-city row, positions 1 to 6 are hot
            // cities, and position 7 onwards are sorted cities.
            if (position == 0) {
                return TYPE_SERVICELIST;
            } else if (position <= hotList.size()) {
                return TYPE_THREESERVICELIST;
            } else {
                return TYPE_HOTSERVICELIST;
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            // The span lookup is installed only if the layout manager present at attach time is a
            // GridLayoutManager. initCCRecyclerView sets the layout manager before the adapter so
            // it is in place here.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
                ((GridLayoutManager) layoutManager).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // With three spans, the stored-city row and each sorted city take the full
                        // width. Hot cities take one span each, so they lay out three per row.
                        switch (getItemViewType(position)) {
                            case TYPE_SERVICELIST:
                                return gridManager.getSpanCount();
                            case TYPE_THREESERVICELIST:
                                return 1;
                            case TYPE_HOTSERVICELIST:
                                return gridManager.getSpanCount();
                            default:
                                return 3;
                        }
                    }
                });
            }
        }

        /**
         * Shows the stored CITY setting. Tapping it returns the stored CITY and CITYCODE settings,
         * falling back to the literal defaults when they are absent, and leaves cityCode
         * unchanged.
         */
        private void bindTypeService(CCChangeCityRecyclerAdapter.HolderTypeService holder, int postion) {
            holder.tvLocateCity.setText(CaiboSetting.getStringAttr(CCSearchHospitalCityNewActivity.this, "CITY", "北京市"));
            holder.tvLocateCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(true);
                    Intent intent = new Intent();
                    intent.putExtra("cityName", CaiboSetting.getStringAttr(
                            CCSearchHospitalCityNewActivity.this, "CITY", "北京市"));
                    intent.putExtra("cityCode", CaiboSetting.getStringAttr(
                            CCSearchHospitalCityNewActivity.this, "CITYCODE", "131"));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
        }

        private void bindTypeThreeService(CCChangeCityRecyclerAdapter.HolderTypeThreeService holder, final int postion) {
            // Position 1 is the first hot city, so position p reads hotList[p - 1].
            final int showPosition = postion - 1;
            holder.tvHotCity.setText(hotList.get(showPosition).getCityName());
            holder.tvHotCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.setSelected(true);
                    cityCode = hotList.get(showPosition).getCityCode();
                    String hotCity = hotList.get(showPosition).getCityName();
                    Intent intent = new Intent();
                    intent.putExtra("cityName", hotCity);
                    intent.putExtra("cityCode", cityCode);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            // Visible only on positions 3, 6, 9 and so on, which is the third cell of each
            // hot-city row, since those rows start at position 1.
            holder.rightHotView.setVisibility((postion % 3 == 0) ? View.VISIBLE : View.GONE);

            holder.itemView.setTag(postion);
        }

        private void bindTypeHotService(CCChangeCityRecyclerAdapter.HolderTypeHotService holder, int postion) {
            // Removes the stored-city row and the hot cities from the position: with six hot
            // cities, position 7 maps to sorted index 0.
            final int showPositon = postion - 1 - hotList.size();
            SortModel mContent = sourceDateList.get(showPositon);
            int section = getSectionForPosition(showPositon);
            // The letter header appears only on the first sorted city with that letter. For sort
            // letters A, B, B, index 1 shows B and index 2 hides it.
            if (showPositon == getPositionForSection(section)) {
                holder.tvLetter.setVisibility(View.VISIBLE);
                holder.tvLetter.setText(mContent.getSortLetters());
            } else {
                holder.tvLetter.setVisibility(View.GONE);
            }
            holder.tvTitle.setText(sourceDateList.get(showPositon).getName());
            holder.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Looks the code up by name in mCityListData. With duplicate names the last
                    // match wins, and with no match cityCode keeps whatever it held before.
                    String cityName = sourceDateList.get(showPositon).getName();
                    for (int i = 0; i < mCityListData.size(); i++) {
                        if (cityName.equals(mCityListData.get(i).getCityName())) {
                            cityCode = mCityListData.get(i).getCityCode();
                        }
                    }

                    Intent intent = new Intent();
                    intent.putExtra("cityName", cityName);
                    intent.putExtra("cityCode", cityCode);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            });
            holder.itemView.setTag(showPositon);
        }

        @Override
        public int getPositionForSection(int i) {
            if (sourceDateList.size() > 0) {
                for (int j = 0; j < sourceDateList.size(); j++) {
                    String sortStr = sourceDateList.get(j).getSortLetters();
                    char firstChar = sortStr.toUpperCase().charAt(0);
                    if (firstChar == i) {
                        return j;
                    }
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Returns the first sort letter as its character code, which is what
            // getPositionForSection compares against; a '#' entry yields 35.
            return sourceDateList.get(position).getSortLetters().charAt(0);
        }

        @Override
        public Object[] getSections() {
            return null;
        }


        /**
         * Holder for row 0; tvLocateCity is filled from locate_city_tv by ButterKnife.bind.
         */
        public class HolderTypeService extends RecyclerView.ViewHolder {
            TextView tvLocateCity;

            public HolderTypeService(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holder for a hot-city cell, with the city name in tvHotCity and rightHotView shown only
         * on every third cell.
         */
        public class HolderTypeThreeService extends RecyclerView.ViewHolder {
            TextView tvHotCity;
            View rightHotView;

            public HolderTypeThreeService(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        /**
         * Holder for sorted-city rows, with tvLetter as the letter header and tvTitle as the city
         * name.
         */
        public class HolderTypeHotService extends RecyclerView.ViewHolder {
            TextView tvLetter;
            TextView tvTitle;

            public HolderTypeHotService(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }



    /**
     * Views and adapters for a header-based list: initHeaderView inflates the two header views,
     * and initRecyclerView combines them with MyCityListAdapter through HeaderViewRecyclerAdapter.
     */
    View headerviewTop;
    FullyLinearLayoutManager linearManager;
    RecyclerView mHeadviewRecyclerview;
    TextView tvLocateCity;
    View headerView;
    HeaderViewRecyclerAdapter headerViewRecyclerAdapter;
    private MyCityListAdapter mAdapter;
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    SearchHosCityHeaderViewAdapter headerviewAdapter;

    /**
     * Must run after initHeaderView, which creates headerviewTop, headerView and
     * mHeadviewRecyclerview used here. It sets mRecyclerView's layout manager, adapter and SideBar
     * listener, replacing whatever initCCRecyclerView installed.
     */
    private void initRecyclerView() {
        FullyGridLayoutManager gridManager = new FullyGridLayoutManager(this, 3);
        mHeadviewRecyclerview.setHasFixedSize(true);
        mHeadviewRecyclerview.setLayoutManager(gridManager);

        SCLSmoothScrollLinearLayoutManager smoothScrollLinearLayoutManager = new SCLSmoothScrollLinearLayoutManager(this);
        linearManager = new FullyLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(smoothScrollLinearLayoutManager);
        //设置适配器
        headerviewAdapter = new SearchHosCityHeaderViewAdapter(mContext, new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                view.setSelected(true);
                cityCode = hotList.get(position).getCityCode();
                String hotCity = hotList.get(position).getCityName();
                Intent intent = new Intent();
                intent.putExtra("cityName", hotCity);
                intent.putExtra("cityCode", cityCode);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        mHeadviewRecyclerview.setAdapter(headerviewAdapter);
        mAdapter = new MyCityListAdapter(this);
        // The wrapped adapter gets two header rows before the sorted cities, in the order added:
        // headerviewTop, then headerView.
        headerViewRecyclerAdapter=new HeaderViewRecyclerAdapter(mAdapter);
        headerViewRecyclerAdapter.addHeaderView(headerviewTop);
        headerViewRecyclerAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(headerViewRecyclerAdapter);
        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Reads the city name from the clicked row's second child. This relies on
                // searchhos_sort_item having a LinearLayout root with the title TextView at child
                // index 1.
                LinearLayout layout = (LinearLayout) view;
                TextView textView = (TextView) layout.getChildAt(1);
                String cityName = textView.getText().toString();
                for (int i = 0; i < mCityListData.size(); i++) {
                    if (cityName.equals(mCityListData.get(i).getCityName())) {
                        cityCode = mCityListData.get(i).getCityCode();
                    }
                }

                Intent intent = new Intent();
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityCode", cityCode);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    // Adds 2 to skip the two header rows: a letter whose first sorted city is at
                    // index 20 scrolls to adapter position 22.
                    mRecyclerView.smoothScrollToPosition(position+2);
                }
            }
        });
    }

    /**
     * Inflates both header views against mRecyclerView without attaching them. Tapping the
     * stored-city header returns empty cityName and cityCode extras.
     */
    public void initHeaderView(){
        SCLSmoothScrollLinearLayoutManager smoothScrollLinearLayoutManager = new SCLSmoothScrollLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(smoothScrollLinearLayoutManager);

        headerviewTop=LayoutInflater.from(this).inflate(R.layout.search_hos_header_top, mRecyclerView, false);

        headerView=LayoutInflater.from(this).inflate(R.layout.search_hos_city_header, mRecyclerView, false);
        mHeadviewRecyclerview=(RecyclerView)headerView.findViewById(R.id.include_recyclerview);
        tvLocateCity=(TextView)headerviewTop.findViewById(R.id.locate_city_tv);

        tvLocateCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(true);
                Intent intent = new Intent();
                intent.putExtra("cityName", "");
                intent.putExtra("cityCode", "");
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Shows the loading dialog and subscribes to the city request through bindObservable. Every
     * outcome, including an error, closes the dialog.
     */
    private void getData() {
        showImageLogoDialog();
        bindObservable(mAppClient.getAllCity()
                , new Action1<AllCityData>() {
                    @Override
                    public void call(AllCityData baseData) {
                        // The lists change only when the code equals "0000" and the data is
                        // non-empty; otherwise the previous lists stay as they are.
                        if ("0000".equals(baseData.getCode())) {
                            if (baseData.getData().size() > 0) {
                                mCityListData.clear();
                                sourceDateList.clear();
                                hotList.clear();
                                // mCityListData now refers to the response's list, while hotList
                                // keeps its instance and is refilled. All three lists are replaced
                                // before notifyDataSetChanged, so the next layout sees matching
                                // sizes.
                                mCityListData = baseData.getData();
                                hotList.addAll(baseData.getHotCity());
                                sourceDateList = filledDataCity(mCityListData);
                                ccAdapter.notifyDataSetChanged();
                                closeImageLogoDialog();
                            } else {
                                closeImageLogoDialog();
                            }
                        } else {
                            closeImageLogoDialog();
                        }
                    }
                }
                , new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        // super.call lets ErrorAction handle the failure first, and then the
                        // dialog is closed.
                        super.call(throwable);
                        closeImageLogoDialog();
                    }
                });
    }

    /**
     * Builds one SortModel per city holding its name, its full uppercase pinyin and its first
     * letter. It passes the unsorted list to the SideBar, then sorts it with pinyinComparator and
     * returns the new list. The input list is only read.
     */
    private List<SortModel> filledDataCity(List<AllCityData.DataEntity> dataList) {
        List<SortModel> mSortList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {
            SortModel mSortModel = new SortModel();
            mSortModel.setName(dataList.get(i).getCityName());
            String pinyin = characterParser.getSelling(dataList.get(i).getCityName());
            //多音字城市手动指定拼音
            if (dataList.get(i).getCityName().equals("重庆市")) {
                pinyin = "chongqingshi";
            } else if (dataList.get(i).getCityName().equals("漯河市")) {
                pinyin = "luoheshi";
            } else if (dataList.get(i).getCityName().equals("濮阳市")) {
                pinyin = "puyangshi";
            } else if (dataList.get(i).getCityName().equals("泸州市")) {
                pinyin = "luzhoushi";
            } else if (dataList.get(i).getCityName().equals("亳州市")) {
                pinyin = "bozhoushi";
            } else if (dataList.get(i).getCityName().equals("衢州市")) {
                pinyin = "quzhoushi";
            }
            // The uppercased pinyin drives sorting: "chongqingshi" becomes "CHONGQINGSHI" with
            // sort letter "C". A first character outside A-Z gives "#" for both fields.
            String sortString = pinyin.toUpperCase();
            if (sortString.substring(0, 1).matches("[A-Z]")) {
                mSortModel.setSortAllLetters(sortString);
                mSortModel.setSortLetters(sortString.substring(0, 1).toUpperCase());
            } else {
                mSortModel.setSortLetters("#");
                mSortModel.setSortAllLetters("#");
            }
            mSortList.add(mSortModel);
        }

        // removeB receives the list before it is sorted.
        sideBar.removeB(mSortList);
        sideBar.postInvalidate();

        //根据a-z进行排序
        Collections.sort(mSortList, pinyinComparator);
        return mSortList;
    }

    /**
     * Click callback shared by both list adapters; position is the adapter position stored in the
     * clicked view's tag.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * 头部view 适配器
     */
    class SearchHosCityHeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        private Context mContext;
        public OnRecyclerViewItemClickListener mOnRecyclerViewListener;


        public SearchHosCityHeaderViewAdapter(Context context, OnRecyclerViewItemClickListener listener) {
            mContext = context;
            mOnRecyclerViewListener = listener;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            HeaderViewViewHolder vh;
            View view;
            view = LayoutInflater.from(mContext).inflate(R.layout.item_search_hos_city, parent, false);
            vh = new HeaderViewViewHolder(view);
            // The adapter itself is the click listener for every cell, and it learns which cell
            // was tapped from the tag set in onBindViewHolder.
            view.setOnClickListener(this);
            return vh;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            HeaderViewViewHolder headerHolder = (HeaderViewViewHolder) holder;
            headerHolder.tvHotCity.setText(hotList.get(position).getCityName());
            // The tag must be set on every bind, because onClick unboxes it with an int cast.
            headerHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return hotList.size();
        }

        @Override
        public int getItemViewType(int position) {

            return super.getItemViewType(position);

        }

        @Override
        public void onClick(View v) {
            // Clicks are ignored while no listener is set.
            if (mOnRecyclerViewListener != null) {
                mOnRecyclerViewListener.onItemClick(v, (int) v.getTag());
            }
        }


        class HeaderViewViewHolder extends RecyclerView.ViewHolder {
            TextView tvHotCity;

            public HeaderViewViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }


    }

    /**
     * Flat sorted-city list with the same first-of-letter header logic as
     * CCChangeCityRecyclerAdapter, except that positions index sourceDateList directly. Clicks
     * pass the row's tag to the listener given to setOnItemClickListener.
     */
    class MyCityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, SectionIndexer {
        private Context mContext;
        public OnRecyclerViewItemClickListener mOnRecyclerViewListener = null;


        public MyCityListAdapter(Context context) {
            this.mContext = context;
        }

        public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
            this.mOnRecyclerViewListener = listener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchhos_sort_item, parent, false);
            v.setOnClickListener(this);
            return new CityListViewHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            CityListViewHolder cityHolder = (CityListViewHolder) holder;
            final SortModel mContent = sourceDateList.get(position);
            int section = getSectionForPosition(position);
            // A letter header shows only on the first row of each letter, found by comparing this
            // position with the first position of its section.
            if (position == getPositionForSection(section)) {
                cityHolder.tvLetter.setVisibility(View.VISIBLE);
                cityHolder.tvLetter.setText(mContent.getSortLetters());
            } else {
                cityHolder.tvLetter.setVisibility(View.GONE);
            }
            cityHolder.tvTitle.setText(sourceDateList.get(position).getName());
            // onClick reads this tag back as the position passed to the listener.
            cityHolder.itemView.setTag(position);

        }

        @Override
        public int getItemCount() {
            return sourceDateList.size();
        }

        @Override
        public void onClick(View v) {
            if (mOnRecyclerViewListener != null) {
                mOnRecyclerViewListener.onItemClick(v, (int) v.getTag());
            }
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {
            // Scans up to getItemCount, which is sourceDateList.size(), and returns -1 when
            // nothing matches, including for an empty list.
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = sourceDateList.get(i).getSortLetters();
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == sectionIndex) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public int getSectionForPosition(int position) {
            return sourceDateList.get(position).getSortLetters().charAt(0);
        }


    }

    /**
     * Row holder for MyCityListAdapter, with tvLetter for the letter header and tvTitle for the
     * city name.
     */
    class CityListViewHolder extends RecyclerView.ViewHolder {
        TextView tvLetter;
        TextView tvTitle;

        public CityListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
