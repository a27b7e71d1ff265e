/*
 * Shows a paged list of either doctors or hospitals found for a keyword, chosen by the "type"
 * extra, and opens a booking or department screen when a row is tapped. onCreate reads the intent
 * extras and builds the list. Every onResume and every pull-down calls doRefreshData, which resets
 * the page window to 0..10 and replaces the matching list with the first page. Scrolling to the
 * end triggers doLoadMoreData, which asks for the next window of ten and appends it. The two lists
 * and mType are shared with the inner PzAllAdapter, which reads them to count, type and fill rows.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.SearchGhHospitaData;
import com.sylevo.cp365.caibodata.SearchGhdoctorData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.customview.RecyclerViewUtil;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.GlideUtil;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class TzPzAllDoctorActivity extends BaseActivity {

    /**
     * Set by TzPzAllDoctorActivity$$ViewBinder from the layout's include_recyclerview view;
     * initView needs it to be non-null.
     */
    RecyclerView includeRecyclerview;

    PzAllAdapter mAdapter;
    /**
     * Drives load-more at the list's end and is told through onLoadComplete and onLoadMoreFailed
     * how each request ended.
     */
    RecyclerViewUtil mRecyclerViewUtil;

    /**
     * These defaults are overwritten in initData by the intent extras.
     */
    String mTitle = "全部医生";
    String mType = "allDoctor";
    String keyWords = "";
    HomePageListData.PageItem item;

    /**
     * pageStart and pageEnd are sent as the request window; a refresh resets them to 0 and 10, and
     * each non-empty load-more moves both up by 10. pageCount is the page size, and a reply with
     * fewer items than this counts as the last page.
     */
    int pageStart = 0;
    int pageEnd = 10;
    int pageCount = 10;

    /**
     * Only the list matching mType ever receives data, because every refresh and load-more
     * branches on mType, which is set once in initData.
     */
    private List<SearchGhdoctorData.DataBean> doctorList = new ArrayList<>();
    private List<SearchGhHospitaData.DataBean> hospitalList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tzpzalldoctor_layout);
        initData();
    }

    private void initData() {
        item = (HomePageListData.PageItem) getIntent().getSerializableExtra("item");
        mTitle = getIntent().getStringExtra("title");
        mType = getIntent().getStringExtra("type");
        keyWords = getIntent().getStringExtra("keyWords");
        getSupportActionBar().setTitle(mTitle);
        // initView runs only after mType and keyWords are read, so the first refresh in onResume
        // already knows what to search.
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from the first page whenever the screen comes back to the front, including after
        // returning from a screen opened by a row tap, so earlier load-more pages are dropped.
        doRefreshData();
    }

    private void initView() {
        includeRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PzAllAdapter();
        includeRecyclerview.setAdapter(mAdapter);
        // The refresh callback does nothing; refreshing goes through mPtrFrameLayout's handler
        // below, and only the load-more callback leads to a request.
        mRecyclerViewUtil = new RecyclerViewUtil(new RecyclerViewUtil.RecyclerCallBack() {
            @Override
            public void doRefresh() {
            }

            @Override
            public void doLoadMore() {
                doLoadMoreData();
            }
        }, includeRecyclerview, mAdapter, true);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when the list content is scrolled to its top, as decided
                // by the library's default check.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                doRefreshData();
            }
        });

    }

    public void doRefreshData() {
        showDialog("加载中...");
        // Resetting the window means a refresh always asks for items 0 to 10, for example after
        // two load-mores had moved it to 20..30.
        pageStart = 0;
        pageEnd = 10;
        // Any type other than "allHospital" is treated as a doctor search.
        if (mType.equals("allHospital")) {
            refreshHospitalData();
        } else {
            refreshDoctorData();
        }
    }

    private void refreshDoctorData() {
        // The window bounds are sent as strings, for example "0" and "10" on a refresh.
        Observable<SearchGhdoctorData> mObservable = mAppClient.searchGhdoctorByKeyWord(getUserId_2(), keyWords, pageStart + "", pageEnd + "");
        bindObservable(mObservable,
                new Action1<SearchGhdoctorData>() {
                    @Override
                    public void call(SearchGhdoctorData searchGhdoctorData) {
                        closeDialog();
                        mPtrFrameLayout.refreshComplete();
                        // Only the reply code "0000" updates the list; any other code leaves the
                        // old rows shown, though the dialog and refresh indicator are already
                        // closed.
                        if (searchGhdoctorData.getCode().equals("0000")) {
                            // The list is cleared before adding, so a refresh replaces rather than
                            // appends, and an empty reply leaves the list empty.
                            doctorList.clear();
                            if (searchGhdoctorData.getData().size() > 0) {
                                doctorList.addAll(searchGhdoctorData.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                            // Passes true when the page came back short, for example 7 items <
                            // pageCount 10, and false for a full page of 10.
                            mRecyclerViewUtil.onLoadComplete(searchGhdoctorData.getData().size() < pageCount);
                        }

                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // After the shared error handling, the pull indicator is stopped so the
                        // header does not stay open.
                        mPtrFrameLayout.refreshComplete();
                    }
                }
        );
    }

    /**
     * Hospital counterpart of refreshDoctorData, applying the same window, reply-code check and
     * list replacement to hospitalList.
     */
    private void refreshHospitalData() {
        Observable<SearchGhHospitaData> mObservable = mAppClient.searchGhHospitaByKeyWord(getUserId_2(), keyWords, pageStart + "", pageEnd + "");
        bindObservable(mObservable,
                new Action1<SearchGhHospitaData>() {
                    @Override
                    public void call(SearchGhHospitaData searchGhHospitaData) {
                        closeDialog();
                        mPtrFrameLayout.refreshComplete();
                        if (searchGhHospitaData.getCode().equals("0000")) {
                            hospitalList.clear();
                            if (searchGhHospitaData.getData().size() > 0) {
                                hospitalList.addAll(searchGhHospitaData.getData());
                            }
                            mAdapter.notifyDataSetChanged();
                            mRecyclerViewUtil.onLoadComplete(searchGhHospitaData.getData().size() < pageCount);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        mPtrFrameLayout.refreshComplete();
                    }
                }
        );

    }

    public void doLoadMoreData() {
        if (mType.equals("allHospital")) {
            loadmoreHospitalData();
        } else {
            loadmoreDoctorData();
        }
    }

    private void loadmoreDoctorData() {
        // Requests the window after the current one without first changing pageStart or pageEnd:
        // from 0..10 it asks for "10" and "20".
        Observable<SearchGhdoctorData> mObservable = mAppClient.searchGhdoctorByKeyWord(getUserId_2(), keyWords, (pageStart + 10) + "", (pageEnd + 10) + "");
        bindObservable(mObservable,
                new Action1<SearchGhdoctorData>() {
                    @Override
                    public void call(SearchGhdoctorData searchGhdoctorData) {
                        if (searchGhdoctorData.getCode().equals("0000")) {
                            if (searchGhdoctorData.getData().size() > 0) {
                                doctorList.addAll(searchGhdoctorData.getData());
                                // The window advances only when items arrived, so after an empty
                                // reply the next load-more asks for the same window again.
                                pageStart += 10;
                                pageEnd += 10;
                            }
                            mAdapter.notifyDataSetChanged();
                            mRecyclerViewUtil.onLoadComplete(searchGhdoctorData.getData().size() < pageCount);
                        } else {
                            // Any code other than "0000" reports the load-more to the helper as
                            // failed.
                            mRecyclerViewUtil.onLoadMoreFailed();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        mPtrFrameLayout.refreshComplete();
                        mRecyclerViewUtil.onLoadMoreFailed();
                    }
                }
        );

    }

    /**
     * Hospital counterpart of loadmoreDoctorData: a non-empty page for window 10..20 is appended
     * and moves pageStart to 10 and pageEnd to 20.
     */
    private void loadmoreHospitalData() {
        Observable<SearchGhHospitaData> mObservable = mAppClient.searchGhHospitaByKeyWord(getUserId_2(), keyWords, (pageStart + 10) + "", (pageEnd + 10) + "");
        bindObservable(mObservable,
                new Action1<SearchGhHospitaData>() {
                    @Override
                    public void call(SearchGhHospitaData data) {
                        if (data.getCode().equals("0000")) {
                            if (data.getData().size() > 0) {
                                hospitalList.addAll(data.getData());
                                pageStart += 10;
                                pageEnd += 10;
                            }
                            mAdapter.notifyDataSetChanged();
                            mRecyclerViewUtil.onLoadComplete(data.getData().size() < pageCount);
                        } else {
                            mRecyclerViewUtil.onLoadMoreFailed();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        mPtrFrameLayout.refreshComplete();
                        mRecyclerViewUtil.onLoadMoreFailed();
                    }
                }
        );

    }


    /**
     * Builds rows from doctorList or hospitalList according to mType. It holds no data of its own
     * and reads the activity's fields directly, so notifyDataSetChanged must follow each change to
     * those lists.
     */
    public class PzAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static final int TYPE_DOCTOR = 0x0000ff02;
        public static final int TYPE_HOSPITAL = 0x0000ff03;

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_DOCTOR:
                    return new PzDoctorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pz_search_doctor, parent, false));
                case TYPE_HOSPITAL:
                    return new PzHospitalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pz_search_hospital, parent, false));
                // Any unknown view type falls back to the hospital row layout.
                default:
                    return new PzHospitalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.pz_search_hospital, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatch goes by the holder's class rather than the view type, so each holder is
            // filled from the list that matches its layout.
            if (holder instanceof PzHospitalViewHolder) {
                bindHospitalItem((PzHospitalViewHolder) holder, position);
            } else if (holder instanceof PzDoctorViewHolder) {
                bindDoctorItem((PzDoctorViewHolder) holder, position);
            }
        }

        @Override
        public int getItemCount() {
            // Adds both sizes; because only the list matching mType holds data, this equals that
            // list's size, for example 0 hospitals + 12 doctors gives 12 rows.
            return hospitalList.size() + doctorList.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Every row gets the same type, decided by mType alone and not by position.
            if (mType.equals("allHospital")) {
                return TYPE_HOSPITAL;
            }
            return TYPE_DOCTOR;
        }

        private void bindDoctorItem(PzDoctorViewHolder holder, final int position) {
            // position indexes doctorList directly, which relies on hospitalList being empty for a
            // doctor search.
            final SearchGhdoctorData.DataBean mData = doctorList.get(position);
            // Loads the head picture at 55 by 55 into the circular view, with icon_pz_doctor
            // passed for both fallback images.
            GlideUtil.setCircleOverrideImage(holder.itemView.getContext(), mData.getHeadPic(), holder.item_pz_doctor_img, 55, 55, R.drawable.icon_pz_doctor, R.drawable.icon_pz_doctor);
            holder.item_pz_doctor_name_tv.setText(mData.getDoctor());
            // Title and position are joined by two spaces; hospital and sub-department are joined
            // by " | ".
            holder.item_pz_doctor_department_tv.setText(mData.getTitle() + "  " + mData.getPosition());
            holder.item_pz_doctor_hospital_tv.setText(mData.getHospitalName() + " | " + mData.getSubDepartName());
            holder.item_pz_doctor_desc_tv.setText(mData.getIntro());
            // The listener is set anew on each bind, so a recycled row view always opens the
            // doctor it currently shows; mData is final so the click sees this row's bean.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    jumpToMakeOrderActivity(mData.getSubDepartName(), mData.getDepartId(), mData.getSubDepartId(), mData.getDepartName(), mData.getHospitalId(), mData.getHospitalName(), mData.getHospitalPic(), mData.getCityCode(), item, mData.getDoctorId(), mData.getDoctor());
                }
            });
        }


        /**
         * Copies each argument into an extra under a fixed key and starts
         * TzRegistrationWriteInfoActivity with them.
         */
        public void jumpToMakeOrderActivity(String selectTechOff, String department1, String department2, String departmentName, String hospitalId, String hospitalName, String hospitalPic, String cityCode, HomePageListData.PageItem item, String doctorId, String doctorName) {
            Intent intent = new Intent();
            intent.putExtra("selecttechoff", selectTechOff);
            intent.putExtra("department1", department1);
            intent.putExtra("department2", department2);
            intent.putExtra("departmentName", departmentName);
            intent.putExtra("item", item);
            intent.putExtra("cityCode", cityCode);
            intent.putExtra("hospitalId", hospitalId);
            intent.putExtra("hospitalName", hospitalName);
            intent.putExtra("hospitalPic", hospitalPic);
            intent.putExtra("doctorId", doctorId);
            intent.putExtra("doctorName", doctorName);
            intent.setClass(TzPzAllDoctorActivity.this, TzRegistrationWriteInfoActivity.class);
            startActivity(intent);

        }

        private void bindHospitalItem(PzHospitalViewHolder holder, int position) {
            // As in bindDoctorItem, position indexes hospitalList directly, relying on doctorList
            // being empty for a hospital search.
            final SearchGhHospitaData.DataBean mData = hospitalList.get(position);
            GlideUtil.setCircleOverrideImage(holder.itemView.getContext(), mData.getHospitalPic(), holder.item_pzhome_hospital_img, 55, 55, R.drawable.icon_intell_hospital_default, R.drawable.icon_intell_hospital_default);
            holder.item_pzhome_hospital_name_tv.setText(mData.getName());
            holder.item_pzhome_hospital_department_tv.setText(mData.getCity() + " | " + mData.getGrade());
            // The value of getHospitalNum is shown with a suffix appended, so 12 becomes "12位医生".
            holder.hospital_doctornum_tv.setText(mData.getHospitalNum() + "位医生");

            // The description is always set, to an empty string when there is no introduction, so
            // a recycled row never keeps the previous hospital's text.
            if (!TextUtils.isEmpty(mData.getIntroduction())) {
                holder.item_pzhome_hospital_desc_tv.setText("简介：" + mData.getIntroduction());
            } else {
                holder.item_pzhome_hospital_desc_tv.setText("");
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(TzPzAllDoctorActivity.this, ChooseTechOffTwoGHActivity.class);
                    // Appending "" turns the hospital id into a string, so the extra is stored as
                    // a String whatever type getHospitalId returns.
                    intent.putExtra("hospitalId", mData.getHospitalId() + "");
                    intent.putExtra("hospitalName", mData.getName());
                    intent.putExtra("hospitalPic", mData.getHospitalPic());
                    intent.putExtra("doctorId", "");
                    intent.putExtra("doctorName", "");
                    intent.putExtra("cityCode", mData.getCityCode());
                    intent.putExtra("item", item);
                    startActivity(intent);
                }
            });
        }

        public class PzHospitalViewHolder extends RecyclerView.ViewHolder {

            ImageView item_pzhome_hospital_img;
            TextView item_pzhome_hospital_name_tv;
            TextView item_pzhome_hospital_department_tv;
            TextView hospital_doctornum_tv;
            TextView item_pzhome_hospital_desc_tv;

            public PzHospitalViewHolder(View itemView) {
                super(itemView);
                // Fills the five view fields through
                // TzPzAllDoctorActivity$PzAllAdapter$PzHospitalViewHolder$$ViewBinder; they stay
                // null until this call returns.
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
                // Fills the five doctor row fields through the matching
                // PzDoctorViewHolder$$ViewBinder.
                ButterKnife.bind(this, itemView);
            }
        }

    }

}
