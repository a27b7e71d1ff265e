/*
 * Shows a city picker as one scrolling list. Two header views come first: the stored location city
 * on top, then a three-column grid of hot cities. All cities follow, ordered by PinyinComparator
 * and grouped under letter labels, with a side bar that jumps to a letter. onCreate builds the
 * headers, wires the adapters, then requests the city list. The response fills the shared lists
 * mCityListData, hotList and sourceDateList, which the adapters read on every bind. Each of the
 * three pick paths puts "cityName" and "cityCode" into an Intent, sets RESULT_OK and finishes the
 * activity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.adapter.HeaderViewRecyclerAdapter;
import com.sylevo.cp365.caibodata.AllCityData;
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

/**
 * 挂号搜索城市页面
 */
public class SearchHospitalCityNewActivity extends BaseActivity {

    /**
     * This field and sideBar are set by the companion ViewBinder's bind and set back to null by
     * its unbind.
     */
    RecyclerView mRecyclerView;
    SideBar sideBar;
    private MyCityListAdapter mAdapter;
    private String city = "";

    /**
     * Written by both list click listeners just before it goes into the result Intent, so its last
     * value is shared between them.
     */
    private String cityCode = "";
    private CharacterParser characterParser;
    private PinyinComparator pinyinComparator;
    /**
     * The full server city list, used to map a tapped name back to its code; replaced by the
     * response's own list reference when data arrives.
     */
    private List<AllCityData.DataEntity> mCityListData = new ArrayList<>();

    /**
     * Backs the hot-city grid adapter; cleared and refilled in place, never reassigned.
     */
    private List<AllCityData.DataEntity> hotList = new ArrayList<>();

    RecyclerView mHeadviewRecyclerview;
    /**
     * One sorted entry per city in mCityListData; this is what MyCityListAdapter indexes into.
     */
    private List<SortModel> sourceDateList = new ArrayList<>();
    TextView tvLocateCity;

    SearchHosCityHeaderViewAdapter headerviewAdapter;

    FullyLinearLayoutManager linearManager;
    /**
     * Wraps mAdapter so that the two header views come before the city rows.
     */
    HeaderViewRecyclerAdapter headerViewRecyclerAdapter;
    View headerView,headerviewTop;
    Context mContext=this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_hos_city_new);
        city = CaiboSetting.getStringAttr(SearchHospitalCityNewActivity.this, "CITY", "");
        characterParser = CharacterParser.getInstance();
        pinyinComparator = new PinyinComparator();
        // initHeaderView must run before initRecyclerView, which uses headerviewTop, headerView
        // and mHeadviewRecyclerview; in the other order those references are still null when the
        // adapters are built.
        initHeaderView();
        initRecyclerView();
        // The city list is fetched whether or not a city is stored.
        getData();
    }

    private void initRecyclerView() {
        // Hot cities are laid out three per row inside the second header.
        FullyGridLayoutManager gridLayoutManager = new FullyGridLayoutManager(this,3);//参数：上下文环境/显示列数
        mHeadviewRecyclerview.setHasFixedSize(true);
        mHeadviewRecyclerview.setLayoutManager(gridLayoutManager);

        SCLSmoothScrollLinearLayoutManager layoutManager = new SCLSmoothScrollLinearLayoutManager(SearchHospitalCityNewActivity.this);
        linearManager = new FullyLinearLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);

        //-----适配器
        headerviewAdapter = new SearchHosCityHeaderViewAdapter(mContext,new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position is the tag set in onBindViewHolder, an index into hotList.
                v.setSelected(true);
                cityCode = hotList.get(position).getCityCode();
                String cityName = hotList.get(position).getCityName();
                Intent intent = new Intent();
                //把返回数据存入Intent
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityCode", cityCode);
                //设置返回数据
                SearchHospitalCityNewActivity.this.setResult(RESULT_OK, intent);
                SearchHospitalCityNewActivity.this.finish();

            }
        });

        mHeadviewRecyclerview.setAdapter(headerviewAdapter);

        mAdapter = new MyCityListAdapter(this);
        headerViewRecyclerAdapter = new HeaderViewRecyclerAdapter(mAdapter);
        headerViewRecyclerAdapter.addHeaderView(headerviewTop);
        headerViewRecyclerAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(headerViewRecyclerAdapter);

        mAdapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The row view must be a LinearLayout whose second child is the name TextView, or
                // these casts throw.
                LinearLayout linerarLayout = (LinearLayout) v;
                TextView textView = (TextView) linerarLayout.getChildAt(1);
                String cityName = textView.getText().toString();
                // Linear lookup by name: if several entries share the name, the last code wins; if
                // none match, cityCode keeps its earlier value.
                for (int i = 0; i < mCityListData.size(); i++) {
                    if (cityName.equals(mCityListData.get(i).getCityName())) {
                        cityCode = mCityListData.get(i).getCityCode();
                    }
                }
                Intent intent = new Intent();
                //把返回数据存入Intent
                intent.putExtra("cityName", cityName);
                intent.putExtra("cityCode", cityCode);
                //设置返回数据
                SearchHospitalCityNewActivity.this.setResult(RESULT_OK, intent);
                SearchHospitalCityNewActivity.this.finish();


            }
        });

        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // getPositionForSection returns an index into sourceDateList, so it is shifted
                // past the headers. For example, a first 'C' at index 5 scrolls to adapter
                // position 7. A value of -1 means no city has that letter.
                if (position != -1) {//加上两个头部视图
                    mRecyclerView.smoothScrollToPosition(position + 2);
                }
            }
        });

    }
    /**
     * Inflates both headers with mRecyclerView as layout parent but not attached; they are
     * attached only when headerViewRecyclerAdapter adds them.
     */
    public void initHeaderView() {
        SCLSmoothScrollLinearLayoutManager layoutManager = new SCLSmoothScrollLinearLayoutManager(SearchHospitalCityNewActivity.this);
        mRecyclerView.setLayoutManager(layoutManager);
        headerviewTop= LayoutInflater.from(this).inflate(R.layout.search_hos_header_top, mRecyclerView, false);
        headerView = LayoutInflater.from(this).inflate(R.layout.search_hos_city_header, mRecyclerView, false);
        mHeadviewRecyclerview = (RecyclerView) headerView.findViewById(R.id.include_recyclerview);
         tvLocateCity=(TextView) headerviewTop.findViewById(R.id.locate_city_tv) ;//当前定位城市文本

        // Shows the stored city, or the given default when none is stored.
        tvLocateCity.setText(CaiboSetting.getStringAttr(SearchHospitalCityNewActivity.this, "CITY", "北京市"));
        //选择定位城市
        tvLocateCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(true);
                Intent intent = new Intent();
                //把返回数据存入Intent
                intent.putExtra("cityName", CaiboSetting.getStringAttr(SearchHospitalCityNewActivity.this, "CITY", "北京市"));
                // Both stored values are read again at click time, so the same defaults apply if
                // nothing has been saved.
                intent.putExtra("cityCode", CaiboSetting.getStringAttr(SearchHospitalCityNewActivity.this, "CITYCODE", "131"));
                //设置返回数据
                SearchHospitalCityNewActivity.this.setResult(RESULT_OK, intent);
                SearchHospitalCityNewActivity.this.finish();

            }

        });

    }


    /**
     * Shows a loading dialog and subscribes to the all-city request. On a matching code with data,
     * the lists are refreshed and the dialog is then closed. Any other code closes it directly,
     * and the error path closes it after ErrorAction's own handling.
     */
    private void getData() {
        showImageLogoDialog();
        bindObservable(mAppClient.getAllCity(), new Action1<AllCityData>() {
            @Override
            public void call(AllCityData allCityData) {
                // Only a response whose code equals "0000" is applied.
                if ("0000".equals(allCityData.getCode())) {
                    if (allCityData.getData().size() > 0) {
                        mCityListData.clear();
                        sourceDateList.clear();
                        hotList.clear();
                        // mCityListData and sourceDateList take new references while hotList is
                        // refilled in place; the adapters read these fields on each call, so both
                        // see the new data after notifyDataSetChanged.
                        mCityListData = allCityData.getData();
                        hotList.addAll(allCityData.getHotCity());
                        sourceDateList = filledDataCity(mCityListData);

                        headerviewAdapter.notifyDataSetChanged();
                        mAdapter.notifyDataSetChanged();
                        closeImageLogoDialog();

                    }

                } else {
                    closeImageLogoDialog();
                }
            }

        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeImageLogoDialog();
            }
        });
    }
    /**
     * 为城市列表填充数据
     */
    private List<SortModel> filledDataCity(List<AllCityData.DataEntity> cityList) {
        // Builds one SortModel per city in input order, before sorting; an empty input yields an
        // empty list.
        List<SortModel> sortModelList = new ArrayList<>();
        for (int a = 0; a < cityList.size(); a++) {
            SortModel sortModel = new SortModel();
            sortModel.setName(cityList.get(a).getCityName());
            String pinyin = characterParser.getSelling(cityList.get(a).getCityName());
            // For these six names the parser's spelling is replaced by a fixed one, which sets
            // their section letter and sort key.
            if(cityList.get(a).getCityName().equals("重庆市")){
                pinyin="chongqingshi";
            }else if(cityList.get(a).getCityName().equals("漯河市")){
                pinyin="luoheshi";
            }else if(cityList.get(a).getCityName().equals("濮阳市")){
                pinyin="puyangshi";
            }else if(cityList.get(a).getCityName().equals("泸州市")){
                pinyin="luzhoushi";
            }else if(cityList.get(a).getCityName().equals("亳州市")){
                pinyin="bozhoushi";
            }else if(cityList.get(a).getCityName().equals("衢州市")){
                pinyin="quzhoushi";
            }

            String sortString = pinyin.toUpperCase();
            // An uppercased spelling that starts with A–Z gives that letter as section and the
            // whole spelling as sort key; for example, "chongqingshi" gives "CHONGQINGSHI" and
            // "C". Anything else goes under "#".
            if (sortString.substring(0, 1).matches("[A-Z]")) {
                sortModel.setSortAllLetters(sortString);
                sortModel.setSortLetters(sortString.substring(0, 1).toUpperCase());
            } else {
                sortModel.setSortLetters("#");
                sortModel.setSortAllLetters("#");
            }
            sortModelList.add(sortModel);
        }

        // The side bar is handed the list before it is sorted, then redrawn with postInvalidate,
        // which can be called from any thread.
        sideBar.removeB(sortModelList);
        sideBar.postInvalidate();
        // onBindViewHolder labels only the first row of each letter, so the order must keep rows
        // with the same letter next to each other.
        Collections.sort(sortModelList, pinyinComparator);

        return sortModelList;
    }

    /**
     * Section indexes are the character codes of each row's first sort letter, so 'C' is section
     * 67 and '#' is 35.
     */
    class MyCityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements View.OnClickListener, SectionIndexer {

        private Context mContext;
        public OnRecyclerViewItemClickListener mOnRecyclerViewListener = null;

        public MyCityListAdapter(Context context) {
            mContext = context;
        }

        public void setOnItemClickListener(OnRecyclerViewItemClickListener mOnRecyclerViewListener) {
            this.mOnRecyclerViewListener = mOnRecyclerViewListener;
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.searchhos_sort_item, parent, false);
            // The adapter itself handles every row click and turns it into a list index through
            // the view's tag.
            view.setOnClickListener(this);
            return new CityListViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final CityListViewHolder cityListViewHolder = (CityListViewHolder) viewHolder;

            final SortModel sortModel = sourceDateList.get(position);
            int section = getSectionForPosition(position);
            // The letter label appears only on the first row of its section; for example, with
            // rows A, C, C the second C row hides it.
            if (position == getPositionForSection(section)) {
                cityListViewHolder.tvLetter.setVisibility(View.VISIBLE);
                cityListViewHolder.tvLetter.setText(sortModel.getSortLetters());
            } else {
                cityListViewHolder.tvLetter.setVisibility(View.GONE);
            }
            cityListViewHolder.tvTitle.setText(sourceDateList.get(position).getName());

            // The tag is the index in sourceDateList, not the outer adapter position, which counts
            // the two headers.
            viewHolder.itemView.setTag(position);
        }

        @Override
        public int getItemCount() {
            return sourceDateList.size();
        }

        @Override
        public void onClick(View v) {
            if (mOnRecyclerViewListener != null) {
                // The row view itself is passed on so the listener can read the shown name from
                // it.
                mOnRecyclerViewListener.onItemClick(v, (int) v.getTag());
            }
        }

        @Override
        public Object[] getSections() {
            return null;
        }

        @Override
        public int getPositionForSection(int sectionIndex) {

            // Linear scan from the top returns the first row whose uppercased letter matches, or
            // -1 when none does.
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
            // Unlike getPositionForSection this does not uppercase the letter; the two agree
            // because filledDataCity stores only uppercase letters or "#".
            return sourceDateList.get(position).getSortLetters().charAt(0);
        }
    }

    /**
     * ButterKnife fills both annotated fields from the inflated searchhos_sort_item row.
     */
    class CityListViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.itemhos_sort_letter)
        TextView tvLetter;
        @Bind(R.id.itemhos_sort_tv)
        TextView tvTitle;

        public CityListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Shared by both adapters; position is the row's tag, an index into that adapter's own list.
     */
    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View v, int position);
    }
    /**
     * Backs the hot-city grid from hotList and takes its click listener in the constructor rather
     * than through a setter.
     */
    class SearchHosCityHeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {
        private Context mContext;
        public OnRecyclerViewItemClickListener mOnRecyclerViewListener;

        public SearchHosCityHeaderViewAdapter(Context context, OnRecyclerViewItemClickListener onRecyclerViewItemClickListener) {
            mContext = context;
            this.mOnRecyclerViewListener = onRecyclerViewItemClickListener;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_search_hos_city, parent, false);
            RecyclerView.ViewHolder holder = new SearchHosCityHeaderViewAdapter.HeaderViewViewHolder(view);
            view.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            //initData
            SearchHosCityHeaderViewAdapter.HeaderViewViewHolder mViewHolder = (SearchHosCityHeaderViewAdapter.HeaderViewViewHolder) holder;
            mViewHolder.tvHotCity.setText(hotList.get(position).getCityName());

            // The tag is the index into hotList that the click listener uses.
            holder.itemView.setTag(position);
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
            if (mOnRecyclerViewListener != null) {
                mOnRecyclerViewListener.onItemClick(v, (int) v.getTag());
            }
        }

        /**
         * Binds the single hot-city label of an item_search_hos_city row.
         */
        class HeaderViewViewHolder extends RecyclerView.ViewHolder {
            @Bind(R.id.tv_hot_city)
            TextView tvHotCity;


            public HeaderViewViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
