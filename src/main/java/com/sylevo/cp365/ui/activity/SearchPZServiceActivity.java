/*
 * Searches hospitals and doctors by a typed keyword and shows both result sets in one sectioned
 * list, with a stored per-user search history shown while the box is empty. onCreate reads the
 * user id and the forwarded page item, hooks up the text box, the keyboard action and
 * pull-to-refresh, then draws the stored history. Every search, whether from the keyboard, a
 * history entry or a pull, goes through initSupportData, which sends a hospital request and a
 * doctor request. Each success or error callback rewrites its own list and refreshes the shared
 * adapter. PzSearchAdapter derives every row's type and list index from the two list sizes, and
 * row taps open follow-up screens carrying the page item.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.SearchGhHospitaData;
import com.sylevo.cp365.caibodata.SearchGhdoctorData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.functions.Action1;

public class SearchPZServiceActivity extends BaseActivity {
    AppCompatEditText EtSearchOrder;
    ImageView IvSearchOrderDelete;
    RecyclerView RvSearchOrder;
    FrameLayout fl_support;
    LinearLayout search_result_rl;
    ImageView search_result_iv;
    TextView searchResultTips;
    public LinearLayout ll_history;
    LinearLayout ll_history_content;
    TextView tv_delete_all_his;
    /**
     * Created in initRecyclerview; the callbacks and the text watcher call notifyDataSetChanged on
     * it, so it must exist before any of them run.
     */
    public PzSearchAdapter mAdapter;

    /**
     * Empty when no account is signed in; it is sent with both search requests and appended to the
     * history storage key, so each user keeps a separate history.
     */
    String userId = "";

    /**
     * The current search term; initSupportData searches only when it is non-empty, and the
     * adapter's title rows pass it on to the listing screen.
     */
    private String keyWord="";

    /**
     * Search history, oldest first; initSupportData appends to it and drops index 0 when it
     * already holds five, and updateHistoryData reloads it from storage.
     */
    public ArrayList<String> historyList = new ArrayList<>();


    /**
     * Shared click handler for three views, told apart by id: the clear icon resets the box and
     * both result lists, the cancel title closes the screen, and delete-all empties and saves the
     * history.
     */
    void removeKeyword(View view) {
        switch (view.getId()) {
            case R.id.search_order_etdelete_img:
                // setText("") runs the text watcher's empty branch before the lists are cleared
                // here; updateHistoryData then redraws the history from storage.
                EtSearchOrder.setText("");
                keyWord="";
                hospitalList.clear();
                doctorList.clear();
                mAdapter.notifyDataSetChanged();
                updateHistoryData();
                break;
            case R.id.search_order_top_title_cancletv:
                finish();
                break;
            case R.id.tv_delete_all_his:
                // With an empty history there is nothing to save, so the tap does nothing.
                if(historyList.size()>0){
                    historyList.clear();
                    // Saving the empty list under the same per-user key makes updateHistoryData
                    // read it back as empty and show the default tip.
                    CaiboSetting.setObject(SearchPZServiceActivity.this, historyList,"pzhistorylist"+userId);
                    updateHistoryData();
                }
                break;
        }
    }


    RecyclerViewUtil mRecyclerViewUtil;

    /**
     * Reset to 0 on each search and compared with 0 before the empty-result tip is shown.
     */
    private int mPageNum = 0;

    /**
     * Sent as the string "3" with every request, alongside the page number.
     */
    private final static int PAGECOUNT = 3;

    /**
     * Each response callback clears its own list before filling it, so a new search replaces
     * earlier results rather than appending to them.
     */
    private List<SearchGhdoctorData.DataBean> doctorList = new ArrayList<>();

    private List<SearchGhHospitaData.DataBean> hospitalList = new ArrayList<>();

    /**
     * Page item passed in under the "item" extra; it is only forwarded to the screens this one
     * opens.
     */
    HomePageListData.PageItem item;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_pz_service);

        // A null account leaves userId empty, so the history key becomes just the prefix.
        userId = CaiboApp.getInstance().getCurrentAccount() == null ? "" : CaiboApp.getInstance().getCurrentAccount().userId;
        item=(HomePageListData.PageItem)getIntent().getSerializableExtra("item");
        EtSearchOrder.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box never searches; it either shows the default tip when there is no
                // history, or clears the results and redraws the history entries.
                if (TextUtils.isEmpty(s)) {
                    keyWord = "";
                    if(null==historyList||historyList.size()==0) {
                        ll_history.setVisibility(View.GONE);
                        search_result_rl.setVisibility(View.VISIBLE);
                        search_result_iv.setBackgroundResource(R.drawable.icon_pz_doctor);
                        searchResultTips.setText("最好医生、最好医院为您提供\n最佳诊疗方向");
                    }else {
                        ll_history.setVisibility(View.VISIBLE);
                        search_result_rl.setVisibility(View.GONE);
                        ll_history_content.removeAllViews();
                        doctorList.clear();
                        hospitalList.clear();
                        mAdapter.notifyDataSetChanged();
                        // Each entry becomes a tappable row that writes itself into the box and
                        // searches; keyWord is set after setText because the watcher's own copy
                        // would drop a leading space.
                        for (final String historyItem : historyList) {
                            View itemhistory = View.inflate(SearchPZServiceActivity.this, R.layout.item_search_history_tv, null);
                            ((TextView)itemhistory.findViewById(R.id.search_his_tv)).setText(historyItem);
                            itemhistory.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    EtSearchOrder.setText(historyItem);
                                    keyWord=historyItem;
                                    initSupportData();
                                }
                            });
                            ll_history_content.addView(itemhistory);
                        }
                    }
                    IvSearchOrderDelete.setVisibility(View.INVISIBLE);
                } else {
                    // Only one leading space is removed, so "  ab" becomes " ab". Typing stores
                    // the term but does not search.
                    if (s.toString().startsWith(" ")) {
                        keyWord = s.toString().substring(1, s.toString().length());
                    } else {
                        keyWord = s.toString();
                    }
                    IvSearchOrderDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        EtSearchOrder.setHint("请输入医院/医生姓名");
        // initRecyclerview creates mAdapter, which the watcher and the clear button notify, so it
        // runs before the history is shown.
        initRecyclerview();
        EtSearchOrder.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only key events are handled here: IME action buttons that pass a null event fall
                // through and return false. The event is consumed even when the box is empty, with
                // no search.
                if (event != null && (event.getAction() == KeyEvent.ACTION_DOWN || event.getAction() == KeyEvent.KEYCODE_ENTER)) {
                    // Reads the box directly, so here a leading space is kept, unlike in the
                    // watcher.
                    keyWord = EtSearchOrder.getText() == null ? "" : EtSearchOrder.getText().toString();
                    if (!TextUtils.isEmpty(keyWord)) {
                        initSupportData();
                        // 隐藏软键盘
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(EtSearchOrder.getWindowToken(), 0);
                    }
                    return true;
                }
                return false;
            }
        });
        // Shows the stored history on first display, or the default tip when there is none.
        updateHistoryData();
    }


    /**
     * Runs one search for keyWord by sending the hospital and doctor requests with page 0 and size
     * 3, each with its own success and error callback. With an empty keyWord it only ends the
     * pull-to-refresh, so the refresh header does not stay open.
     */
    private void initSupportData() {
        if (!TextUtils.isEmpty(keyWord)) {
            showDialog("加载中...");
            mPageNum=0;

            // Both requests use the same userId, keyWord, page and size; the doctor callback's
            // empty-state check reads hospitalList as it stands when that reply is handled.
            bindObservable(mAppClient.searchGhHospitaByKeyWord(userId, keyWord, "" + mPageNum, PAGECOUNT + ""), new Action1<SearchGhHospitaData>() {
                @Override
                public void call(SearchGhHospitaData searchGhHospitaData) {
                    // Clearing before the code check means a reply whose code is not "0000" still
                    // empties the hospital results.
                    hospitalList.clear();
                    if (searchGhHospitaData.getCode().equals("0000")) {
                        ll_history.setVisibility(View.GONE);
                        // The match is exact and case-sensitive, so "abc" and "ABC" are kept as
                        // two entries; a term already in the history is neither moved nor saved
                        // again.
                        boolean inhistory=false;
                        for(String historyKeyWord:historyList){
                            if(keyWord.equals(historyKeyWord)) {
                                inhistory=true;
                                break;
                            }
                        }
                        if(!inhistory){
                            // At exactly five entries the oldest (index 0) is dropped first, so
                            // adding a sixth term leaves five.
                            if(historyList.size()==5){
                                historyList.remove(0);
                            }
                            historyList.add(keyWord);
                            CaiboSetting.setObject(SearchPZServiceActivity.this, historyList,"pzhistorylist"+userId);
                        }

                        List<SearchGhHospitaData.DataBean> hospitals = searchGhHospitaData.getData();
                        // A null data list is treated as no hospitals.
                        if (hospitals != null) {
                            hospitalList.addAll(hospitals);
                        }
                    }
                    // Hides the tip only when hospitals arrived; showing it is left to the doctor
                    // callback.
                    if (hospitalList.size() > 0) {
                        search_result_rl.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    super.call(throwable);
                    // A failed hospital request leaves the hospital section empty.
                    hospitalList.clear();
                    mAdapter.notifyDataSetChanged();
                }
            });
            bindObservable(mAppClient.searchGhdoctorByKeyWord(userId, keyWord, "" + mPageNum, PAGECOUNT + ""), new Action1<SearchGhdoctorData>() {
                @Override
                public void call(SearchGhdoctorData data) {
                    // The doctor callback, not the hospital one, ends the refresh and closes the
                    // loading dialog opened above.
                    mPtrFrameLayout.refreshComplete();
                    closeDialog();
                    // The tip is hidden first and shown again below only when both lists are
                    // empty.
                    search_result_rl.setVisibility(View.GONE);
                    doctorList.clear();
                    if(isKeyBoradOpen()){
                        hideKeyboard();
                    }
                    if (data.getCode().equals("0000")) {

                            if (null == data.getData() || data.getData().size() <= 0) {
                                // Empty doctors and no hospitals shows the no-results tip; with
                                // hospitals present, the list still has a doctor header but no
                                // doctor rows.
                                if (hospitalList.size() == 0&&mPageNum==0) {
                                    search_result_rl.setVisibility(View.VISIBLE);
                                    search_result_iv.setBackgroundResource(R.drawable.icon_pz_empty);
                                    searchResultTips.setText("非常抱歉，没有搜到相关内容\n替换个关键词试试");
                                }else {
                                    search_result_rl.setVisibility(View.GONE);
                                }
                                mAdapter.notifyDataSetChanged();

                            }else {
                                search_result_rl.setVisibility(View.GONE);
                                List<SearchGhdoctorData.DataBean> doctors = data.getData();
                                doctorList.addAll(doctors);
                                mAdapter.notifyDataSetChanged();
                            }

                    } else {
                        // Any code other than "0000" is handled like an empty doctor reply, and
                        // doctorList stays cleared.
                        if (hospitalList.size() == 0&&mPageNum==0) {
                            search_result_rl.setVisibility(View.VISIBLE);
                            search_result_iv.setBackgroundResource(R.drawable.icon_pz_empty);
                            searchResultTips.setText("非常抱歉，没有搜到相关内容\n替换个关键词试试");
                        }else {
                            search_result_rl.setVisibility(View.GONE);
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }, new ErrorAction(this) {
                @Override
                public void call(Throwable throwable) {
                    // super.call runs the base error handling before the screen is restored;
                    // doctorList keeps its old entries on this path.
                    super.call(throwable);
                    if(isKeyBoradOpen()){
                        hideKeyboard();
                    }
                    mPtrFrameLayout.refreshComplete();
                    closeDialog();
                    if (hospitalList.size() == 0&&mPageNum==0) {
                        search_result_rl.setVisibility(View.VISIBLE);
                        search_result_iv.setBackgroundResource(R.drawable.icon_pz_empty);
                        searchResultTips.setText("非常抱歉，没有搜到相关内容\n替换个关键词试试");
                    }else {
                        search_result_rl.setVisibility(View.GONE);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            });


        }else {
            mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * Sets up the vertical result list with PzSearchAdapter and makes pull-to-refresh rerun
     * initSupportData for the current keyWord.
     */
    public void initRecyclerview() {
        RvSearchOrder.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // setHasFixedSize tells RecyclerView that adapter changes do not alter its own size, so it
        // skips relayout of itself on them.
        RvSearchOrder.setHasFixedSize(true);
        // 设置适配器
        mAdapter = new PzSearchAdapter(this);
        RvSearchOrder.setAdapter(mAdapter);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the list content is at its top, per PtrDefaultHandler's
                // content check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                initSupportData();
            }
        });

    }

    /**
     * Presents both result lists as one sequence: title, hospitals, title, doctors. With 2
     * hospitals and 3 doctors, position 0 is a title, 1–2 are hospitals, 3 is a title and 4–6 are
     * doctors, 7 rows in all.
     */
    public class PzSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Distinct view-type values returned by getItemViewType and switched on in
         * onCreateViewHolder.
         */
        public static final int TYPE_TITLE = 0xFF01;
        public static final int TYPE_DOCTOR = 0xFF02;
        public static final int TYPE_HOSPITAL = 0xFF03;

        private Context mContext;

        public PzSearchAdapter(Context context) {
            mContext = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_TITLE:
                    return new PzTitleViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.pz_search_title, parent, false));
                case TYPE_DOCTOR:
                    return new PzDoctorViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.pz_search_doctor, parent, false));
                case TYPE_HOSPITAL:
                    return new PzHospitalViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.pz_search_hospital, parent, false));
            }
            // Any unknown type falls back to a hospital row.
            return new PzHospitalViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pz_search_hospital, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof PzTitleViewHolder) {
               final PzTitleViewHolder titleViewHolder = (PzTitleViewHolder) holder;
               // Title rows occur only at 0 and at hospitalList.size()+1; each sets its own label
               // and a listener that opens the full listing, so a recycled title gets both
               // replaced.
               if (position==0){
                   titleViewHolder.titleName.setText("医院");
                   titleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           Intent intent = new Intent(SearchPZServiceActivity.this, TzPzAllDoctorActivity.class);
                           intent.putExtra("item", item);
                           // Sends "allHospital" under type to the same screen that the doctor
                           // header opens with "allDoctor".
                           intent.putExtra("type", "allHospital");
                           intent.putExtra("title", "全部医院");
                           intent.putExtra("keyWords", keyWord);
                           startActivity(intent);
                       }
                   });
               }else if (position==hospitalList.size()+1){
                   titleViewHolder.titleName.setText("医生");
                   titleViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           Intent intent = new Intent(SearchPZServiceActivity.this, TzPzAllDoctorActivity.class);
                           intent.putExtra("item", item);
                           intent.putExtra("type", "allDoctor");
                           intent.putExtra("title", "全部医生");
                           intent.putExtra("keyWords", keyWord);
                           startActivity(intent);

                       }
                   });
               }

            } else if(holder instanceof PzHospitalViewHolder){
                bindHospitalItem((PzHospitalViewHolder) holder, position);
            }else if(holder instanceof PzDoctorViewHolder){
                bindDoctorItem((PzDoctorViewHolder) holder,position);
            }
        }

        @Override
        public int getItemCount() {
            // Both lists empty gives 0 rows, hiding both titles. Otherwise each section counts its
            // title even when empty: 0 hospitals and 2 doctors gives 1 + 3 = 4.
            if(hospitalList.size()==0&&doctorList.size()==0){
                return 0;
            }else {
                return (hospitalList.size()>0?hospitalList.size()+1:1)+(doctorList.size()>0?1+doctorList.size():1);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Must agree with getItemCount and the index arithmetic in the bind methods; with 0
            // hospitals, position 1 equals hospitalList.size()+1 and is the doctor title.
            if (position == 0) {
                return TYPE_TITLE;
            } else if (position <= hospitalList.size()) {
                return TYPE_HOSPITAL;
            }else if(position == (hospitalList.size()+1)){
                return TYPE_TITLE;
            }else {
                return TYPE_DOCTOR;
            }

        }

        private void bindDoctorItem(PzDoctorViewHolder holder,int position){
            if(doctorList.size()>0){
                 // Doctor rows start after the hospital title, the hospitals and the doctor title:
                 // with 2 hospitals, position 4 maps to index 4 - 2 - 2 = 0.
                 final SearchGhdoctorData.DataBean itemData = doctorList.get(position - hospitalList.size() - 2);
                GlideUtil.setCircleOverrideImage(getApplication(),
                        itemData.getHeadPic(), holder.item_pz_doctor_img,
                        55, 55,
                        R.drawable.icon_intell_doctor_default, R.drawable.icon_intell_doctor_default);
                holder.item_pz_doctor_name_tv.setText(itemData.getDoctor());
                holder.item_pz_doctor_department_tv.setText(itemData.getTitle() + "  " + itemData.getPosition());
                holder.item_pz_doctor_hospital_tv.setText(itemData.getHospitalName() + " | " + itemData.getSubDepartName());
                holder.item_pz_doctor_desc_tv.setText(itemData.getIntro());
                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        jumpToMakeOrderActivity(itemData.getSubDepartName(),itemData.getDepartId(),itemData.getSubDepartId(),
                                itemData.getDepartName(),itemData.getHospitalId(),itemData.getHospitalName(),
                                itemData.getHospitalPic(),itemData.getCityCode(),item,
                                itemData.getDoctorId(), itemData.getDoctor());
                    }

                });
            }

        }

        /**
         * Opens TzRegistrationWriteInfoActivity for one doctor. From bindDoctorItem, selectTecName
         * receives the sub-department name, the two department ids go to department1 and
         * department2, the department name goes to departmentName and the city code to cityCode.
         */
        public void jumpToMakeOrderActivity(String selectTecName, String selectOffOneId, String selectOffTwoId, String selectOffOneName,
                                            String selectHospitalId, String selectHospitalName, String selectHospitalPic,
                                            String selectRegionId, HomePageListData.PageItem item,
                                            String doctoId, String doctorName) {

            Intent intent = new Intent();
            intent.putExtra("selecttechoff", selectTecName);
            intent.putExtra("department1", selectOffOneId);
            intent.putExtra("department2", selectOffTwoId);
            intent.putExtra("departmentName", selectOffOneName);
            intent.putExtra("item",item);
            intent.putExtra("cityCode",selectRegionId);

            intent.putExtra("hospitalId", selectHospitalId);
            intent.putExtra("hospitalName", selectHospitalName);
            intent.putExtra("hospitalPic", selectHospitalPic);

            intent.putExtra("doctorId", doctoId);
            intent.putExtra("doctorName", doctorName);

            intent.setClass(SearchPZServiceActivity.this, TzRegistrationWriteInfoActivity.class);
            startActivity(intent);
        }

        private void bindHospitalItem(PzHospitalViewHolder holder, int position){
            if(hospitalList.size()>0){
                // Hospital rows sit right after the first title, so position 1 is index 0.
                final SearchGhHospitaData.DataBean itemData = hospitalList.get(position-1);
                GlideUtil.setNormalImage(mContext, itemData.getHospitalPic(),
                        holder.item_pzhome_hospital_img, -1, -1);
                holder.item_pzhome_hospital_name_tv.setText(itemData.getName());
                holder.item_pzhome_hospital_department_tv.setText(itemData.getCity()+" | "+itemData.getGrade());
                holder.hospital_doctornum_tv.setText(itemData.getHospitalNum()+"位医生");

                // The else branch clears text that a recycled holder may still show from an
                // earlier hospital.
                if(!TextUtils.isEmpty(itemData.getIntroduction())){
                    holder.item_pzhome_hospital_desc_tv.setText("简介："+itemData.getIntroduction());
                }else {
                    holder.item_pzhome_hospital_desc_tv.setText("");
                }

                holder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        Intent intent=new Intent(SearchPZServiceActivity.this,ChooseTechOffTwoGHActivity.class);
                        // The hospital id is made a string by concatenation; doctorId and
                        // doctorName are sent empty, unlike on the doctor-row path.
                        intent.putExtra("hospitalId",""+itemData.getHospitalId());
                        intent.putExtra("hospitalName",itemData.getName());
                        intent.putExtra("hospitalPic", itemData.getHospitalPic());
                        intent.putExtra("doctorId", "");
                        intent.putExtra("doctorName","");

                        intent.putExtra("cityCode",itemData.getCityCode());
                        intent.putExtra("item",item);
                        startActivity(intent);
                    }

                });

            }

        }

        /**
         * Each holder binds its views in the constructor through ButterKnife.bind, so the fields
         * are set before onBindViewHolder runs.
         */
        public class PzTitleViewHolder extends RecyclerView.ViewHolder {
            TextView titleName;
            public PzTitleViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class PzHospitalViewHolder extends RecyclerView.ViewHolder {
            ImageView item_pzhome_hospital_img;
            TextView item_pzhome_hospital_name_tv;
            TextView item_pzhome_hospital_department_tv;
            TextView hospital_doctornum_tv;
            TextView item_pzhome_hospital_desc_tv;
            public PzHospitalViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        public class PzDoctorViewHolder extends RecyclerView.ViewHolder {
            CircleImageView item_pz_doctor_img;
            TextView item_pz_doctor_name_tv;
            TextView item_pz_doctor_department_tv;
            TextView item_pz_doctor_hospital_tv;
            TextView item_pz_doctor_desc_tv;
            public PzDoctorViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

    }
    /**
     * Reloads the history from storage under the per-user key and redraws it. With nothing stored
     * it clears historyList and shows the default tip; otherwise it replaces historyList with the
     * stored entries and builds one row per entry.
     */
    private void updateHistoryData(){
        if((null==CaiboSetting.getObject(this,historyList,"pzhistorylist"+userId))||(((Collection<String>)CaiboSetting.getObject(this,historyList,"pzhistorylist"+userId)).size()==0)){
            historyList.clear();
            ll_history.setVisibility(View.GONE);
            search_result_rl.setVisibility(View.VISIBLE);
            search_result_iv.setBackgroundResource(R.drawable.icon_pz_doctor);
            searchResultTips.setText("最好医生、最好医院为您提供\n最佳诊疗方向");
        }else {
            historyList.clear();
            historyList.addAll((Collection<String>)CaiboSetting.getObject(this,historyList,"pzhistorylist"+userId));
            ll_history.setVisibility(View.VISIBLE);
            search_result_rl.setVisibility(View.GONE);
            ll_history_content.removeAllViews();
            for (final String historyItem : historyList) {
                View itemhistory = View.inflate(SearchPZServiceActivity.this, R.layout.item_search_history_tv, null);
                TextView history_tv= itemhistory.findViewById(R.id.search_his_tv);
                history_tv.setText(historyItem);
                // Here the listener sits only on the entry's text, while the watcher's version
                // listens on the whole inflated row.
                history_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EtSearchOrder.setText(historyItem);
                        keyWord = historyItem;
                        initSupportData();
                    }
                });
                ll_history_content.addView(itemhistory);
            }
        }

    }

}
